/*
 * Previews a picture, passed in as a URI string, under one of eighteen image filters and saves the
 * filtered result. onCreate reads the URI, decodes it through the content resolver and shows it
 * with the Lomo filter, which matches the carousel's starting item. If decoding fails and the
 * network is up, AsyncTaskLoadImage fetches the URI as a URL instead and keeps a grayscale copy in
 * bmpURLToBitmap. Each time the carousel settles, onScrollEnd decodes the source again and
 * replaces filteredBitmap with the filter named at that position. Save writes filteredBitmap to
 * external storage and a database row, then shows an interstitial ad if one has loaded.
 */
package com.norreren.camera_selfie_expert.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norreren.camera_selfie_expert.Adapter.AdapterFilter;
import com.norreren.camera_selfie_expert.Global.DataBaseHelper;
import com.norreren.camera_selfie_expert.Global.Global;
import com.norreren.camera_selfie_expert.Global.SharedPreference;
import com.norreren.camera_selfie_expert.Global.StaticDataUtility;
import com.norreren.camera_selfie_expert.Items.FilterItems;
import com.norreren.camera_selfie_expert.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import net.alhazmy13.imagefilter.ImageFilter;

public class CameraFilterScreen extends AppCompatActivity implements DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder>,
        DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>,
        DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder>, View.OnClickListener {

    private Context context = CameraFilterScreen.this;
    private static String TAG = CameraFilterScreen.class.getSimpleName();

    private TextView tvSave;
    private ImageView ivFilter, ivBack;
    private Uri uri;
    private DiscreteScrollView dsvFilter;
    private ArrayList<FilterItems> filterItems = new ArrayList<>();
    /**
     * bitmap is the most recently obtained source and gates saving in onClick; filteredBitmap is
     * the last filtered result, which Save writes; bmpURLToBitmap is the grayscale downloaded
     * copy, set only by AsyncTaskLoadImage, that onScrollEnd falls back to.
     */
    private Bitmap bmpURLToBitmap = null, bitmap = null, filteredBitmap = null;
    private DataBaseHelper dataBaseHelper;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_filter_screen);

        // uri must be read before setData and setFilterDataAndAdapter use it, and views must be
        // found before listeners are attached; setFilterDataAndAdapter runs last, so its Lomo
        // preview replaces the plain image set by setData.
        setInterstitialAd();
        getBundleData();
        initializeWidget();
        setWidgetOperations();
        setData();
        setFilterDataAndAdapter();
    }

    private void setInterstitialAd() {
        // Every listener callback is empty, so a failed load is silent; the ad is shown only from
        // the Save click, and only when isAdLoaded reports true.
        interstitialAd = new InterstitialAd(context, getResources().getString(R.string.interestial_ad_id));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitialAd.loadAd();
    }

    private void getBundleData() {
        // The caller must pass the image URI as a string extra under StaticDataUtility.IMAGE_URI;
        // the decoding, downloading and preview code all read this field.
        uri = Uri.parse(getIntent().getStringExtra(StaticDataUtility.IMAGE_URI));
    }

    private void initializeWidget() {
        ivFilter = findViewById(R.id.ivFilter);
        ivBack = findViewById(R.id.ivBack);
        dsvFilter = findViewById(R.id.dsvFilter);
        tvSave = findViewById(R.id.tvSave);

        dataBaseHelper = new DataBaseHelper(CameraFilterScreen.this);
    }

    private void setWidgetOperations() {
        tvSave.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    private void setData() {
        ivFilter.setImageURI(uri);
    }

    private void setFilterDataAndAdapter() {
        // The display names double as switch keys in onScrollEnd, so renaming an entry here
        // without renaming its case there leaves that item applying no filter; list order is
        // carousel order.
        filterItems.add(new FilterItems("Gray", "0"));
        filterItems.add(new FilterItems("Sketch style", "1"));
        filterItems.add(new FilterItems("Lomo", "2"));
        filterItems.add(new FilterItems("Old photo", "3"));
        filterItems.add(new FilterItems("Invert the colors", "4"));
        filterItems.add(new FilterItems("Old TV", "5"));
        filterItems.add(new FilterItems("Neon", "6"));
        filterItems.add(new FilterItems("Relief", "7"));
        filterItems.add(new FilterItems("Gotham style", "8"));
        filterItems.add(new FilterItems("Motion blur", "9"));
        filterItems.add(new FilterItems("Average blur", "10"));
        filterItems.add(new FilterItems("Pixelated", "11"));
        filterItems.add(new FilterItems("Block", "12"));
        filterItems.add(new FilterItems("Sharpen", "13"));
        filterItems.add(new FilterItems("Light", "14"));
        filterItems.add(new FilterItems("HDR", "15"));
        filterItems.add(new FilterItems("Gaussian blur", "16"));
        filterItems.add(new FilterItems("Soft glow", "17"));


        dsvFilter.setSlideOnFling(true);
        dsvFilter.setAdapter(new AdapterFilter(context, filterItems));
        dsvFilter.addOnItemChangedListener(this);
        dsvFilter.addScrollStateChangeListener(this);
        // Position 2 is "Lomo", the same filter applied to the initial preview below, so picture
        // and centered item agree on open; changing the start position or list order needs the
        // initial filter changed too.
        dsvFilter.scrollToPosition(2);
        dsvFilter.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        try {
            // When the content resolver cannot open the URI, the URI string is fetched as a web
            // address instead, and bitmap stays null until onScrollEnd substitutes the downloaded
            // copy, so Save writes nothing before then.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.LOMO);
            ivFilter.setImageBitmap(filteredBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            if (Global.isNetworkAvailable(context))
                new AsyncTaskLoadImage().execute(uri.toString());
            else
                Global.shortToast(context, "Please check your Internet connection..!");
        }
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {

    }

    @Override
    public void onScrollStart(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

    }

    @Override
    public void onScrollEnd(@NonNull RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

        // Decoding anew on each settle makes every filter start from the source rather than stack
        // on the previous result. On failure the grayscale download is used if present; otherwise
        // bitmap keeps its earlier value, and if that is null no filter runs.
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        } catch (IOException e) {
            e.printStackTrace();
            if (bmpURLToBitmap != null)
                bitmap = bmpURLToBitmap;

        }

        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();

            // Lomo radius: 95% of half the width (integer arithmetic)
            double lomoRadius = w / 2 * 95 / 100;

            // The selected name, not its position, picks the case; a name with no matching case
            // leaves filteredBitmap and the preview as they were.
            switch (filterItems.get(adapterPosition).getFilterName()) {
                case "Gray":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.GRAY);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Relief":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.RELIEF);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Average blur":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.AVERAGE_BLUR, 9);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Neon":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.NEON, 200, 50, 100);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Pixelated":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.PIXELATE, 9);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Old TV":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.TV);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Invert the colors":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.INVERT);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Block":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.BLOCK);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Old photo":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.OLD);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Sharpen":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.SHARPEN);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Light":
                    // A 1080 x 1920 source passes 540, 960 and the smaller half, 540.
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.LIGHT, w / 2, h / 2, Math.min(w / 2, h / 2));
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Lomo":
                    // Only here does LOMO get the computed radius; the initial preview and the
                    // download path call it without one.
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.LOMO, lomoRadius);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "HDR":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.HDR);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Gaussian blur":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.GAUSSIAN_BLUR, 1.2);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Soft glow":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.SOFT_GLOW, 0.60);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Sketch style":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.SKETCH);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Motion blur":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.MOTION_BLUR, 5, 1);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;

                case "Gotham style":
                    filteredBitmap = ImageFilter.applyFilter(bitmap, ImageFilter.Filter.GOTHAM);
                    ivFilter.setImageBitmap(filteredBitmap);
                    break;
            }

        }

    }

    @Override
    public void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable RecyclerView.ViewHolder currentHolder, @Nullable RecyclerView.ViewHolder newCurrent) {

    }

    /**
     * Writes the image as JPEG (quality 90) to Selfie_Expert on external storage, naming it from a
     * counter kept in shared preferences and recording name and path in the database before the
     * write; a failed write drops that row again and says so.
     */
    public void saveImage(Bitmap image) {

        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/Selfie_Expert");
        // The mkdirs result is ignored; if the folder cannot be made, opening the stream below
        // throws and the catch path runs.
        myDir.mkdirs();

        SharedPreference.CreateSharedPreferences(CameraFilterScreen.this, StaticDataUtility.sPREFERENCE_NAME);

        String iName;
        File file;
        // A stored "4" yields My_Image-5.jpg and stores "5"; with nothing stored the name is
        // My_Image-1.jpg. The counter is stored before the write, so a failed write still uses up
        // its number, and a stored value that is not an integer makes parseInt throw
        // NumberFormatException.
        if (SharedPreference.GetSharedPreference(CameraFilterScreen.this, StaticDataUtility.sPREFERENCE_NAME, StaticDataUtility.sSavedImageCount) != null) {

            int count = Integer.parseInt(SharedPreference.GetSharedPreference(CameraFilterScreen.this, StaticDataUtility.sPREFERENCE_NAME, StaticDataUtility.sSavedImageCount));
            count++;
            iName = "My_Image-" + count + ".jpg";
            file = new File(myDir, iName);
            SharedPreference.SavePreferences(StaticDataUtility.sSavedImageCount, String.valueOf(count));

            dataBaseHelper.addData(iName,file.getPath());
        } else {
            iName = "My_Image-1.jpg";
            file = new File(myDir, iName);
            SharedPreference.SavePreferences(StaticDataUtility.sSavedImageCount, "1");

            dataBaseHelper.addData(iName,file.getPath());
        }

        if (file.exists()) file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            Global.shortToast(context, iName + " Saved..!");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while opening or writing passes the name to deleteData to drop the row
            // added above; the counter is not rolled back.
            dataBaseHelper.deleteData(iName);
            Global.shortToast(context, iName + " not saved..!");
        }
    }

    /**
     * Runs only when the content resolver could not open the URI; its result becomes the grayscale
     * source for later filters.
     */
    public class AsyncTaskLoadImage extends AsyncTask<String, String, Bitmap> {
        private final String TAG = AsyncTaskLoadImage.class.getSimpleName();

        @Override
        protected Bitmap doInBackground(String... args) {
            Bitmap bitmap = null;
            // Any failure, including content that cannot be cast to InputStream, is caught and
            // yields null.
            try (InputStream in = (InputStream) new URL(args[0]).getContent()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // A null result makes getHeight throw; the catch swallows it, so bmpURLToBitmap stays
            // null and the preview is left untouched.
            try {
                int height = result.getHeight();
                int width = result.getWidth();
                // Redrawing through a saturation-0 color matrix into a new ARGB_8888 bitmap of the
                // same size makes bmpURLToBitmap a grayscale copy, so every later filter on this
                // path starts from a gray image.
                bmpURLToBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bmpURLToBitmap);
                Paint paint = new Paint();
                ColorMatrix colorMatrix = new ColorMatrix();
                colorMatrix.setSaturation(0);
                paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                canvas.drawBitmap(result, 0f, 0f, paint);

                // This Lomo preview is not stored in filteredBitmap and bitmap is still null, so
                // Save writes nothing until a carousel settle fills both.
                ivFilter.setImageBitmap(ImageFilter.applyFilter(bmpURLToBitmap, ImageFilter.Filter.LOMO));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.tvSave:
                // Only the source is checked, not filteredBitmap; the ad is offered after every
                // Save tap whether or not anything was written.
                if (bitmap != null) {
                    saveImage(filteredBitmap);
                }
                if(interstitialAd.isAdLoaded())
                    interstitialAd.show();
                break;

        }
    }

    @Override
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }
}
