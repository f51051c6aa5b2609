/*
 * Lists saved images from the database in a two-column grid and opens one in a detail fragment.
 * Each row's imageName and imagePath become a MyAlbumItem for AdapterMyAlbum.
 * redirectToImageDetailScreen hides the toolbar and swaps ImageDetailScreen into flMyAlbum on the
 * back stack, and onBackPressed shows the toolbar again and resets the title. A banner ad sits in
 * llBanner from onCreate until onDestroy releases it.
 */
package com.norreren.camera_selfie_expert.Activity;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreren.camera_selfie_expert.Adapter.AdapterMyAlbum;
import com.norreren.camera_selfie_expert.Fragment.ImageDetailScreen;
import com.norreren.camera_selfie_expert.Global.DataBaseHelper;
import com.norreren.camera_selfie_expert.Items.MyAlbumItem;
import com.norreren.camera_selfie_expert.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class MyAlbumsScreen extends AppCompatActivity implements View.OnClickListener, AdapterMyAlbum.SavedImageClick {

    private Context context = MyAlbumsScreen.this;

    private RecyclerView rvMyAlbum;
    private Toolbar tbMyAlbum;
    private DataBaseHelper dataBaseHelper;
    private Cursor cursor;
    private ImageView ivBack;
    private TextView tvTitle, tvError;
    private AdView adView;
    private LinearLayout llBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_albums_screen);

        setBannerAd();
        initializeWidget();
        setWidgetOperations();
        setMyAlbumListingAdapter();
    }

    private void setBannerAd() {
        // setBannerAd finds llBanner itself, so it can run before initializeWidget.
        adView = new AdView(this, getResources().getString(R.string.banner_ad_id), AdSize.BANNER_HEIGHT_50);
        llBanner = findViewById(R.id.llBanner);
        llBanner.addView(adView);
        adView.loadAd();
    }

    private void initializeWidget() {
        tbMyAlbum = findViewById(R.id.tbMyAlbum);
        dataBaseHelper = new DataBaseHelper(MyAlbumsScreen.this);
        rvMyAlbum = findViewById(R.id.rvMyAlbum);
        tvError = findViewById(R.id.tvError);
        ivBack = findViewById(R.id.ivBack);
        tvTitle = findViewById(R.id.tvTitle);
    }

    private void setWidgetOperations() {
        ivBack.setOnClickListener(this);
    }

    private void setMyAlbumListingAdapter() {
        ArrayList<MyAlbumItem> myAlbumList = new ArrayList<>();

        // The list is read once, in onCreate, and not refreshed later in this class. With an empty
        // table isAfterLast is already true after moveToFirst, so the loop is skipped and the grid
        // stays empty; the cursor is closed once its rows are copied.
        cursor = dataBaseHelper.getData();
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            String sImageName = cursor.getString(cursor.getColumnIndex("imageName"));
            String sImagePath = cursor.getString(cursor.getColumnIndex("imagePath"));
            myAlbumList.add(new MyAlbumItem(sImageName, sImagePath));
            cursor.moveToNext();
        }
        cursor.close();

        rvMyAlbum.setLayoutManager(new GridLayoutManager(context, 2));
        rvMyAlbum.setAdapter(new AdapterMyAlbum(context, myAlbumList));
    }

    @Override
    public void redirectToImageDetailScreen(String sImageName, String sImagePath) {
        // The toolbar is hidden while the detail fragment fills flMyAlbum; addToBackStack lets
        // Back pop the fragment, and onBackPressed restores the toolbar.
        tbMyAlbum.setVisibility(View.GONE);
        ImageDetailScreen imageDetailScreen = new ImageDetailScreen(sImageName, sImagePath);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.replace(R.id.flMyAlbum, imageDetailScreen);
        fragmentTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Runs after every back press, from the system or from ivBack, so the toolbar and "My
        // Album" title come back whether a detail fragment was popped or the activity is
        // finishing.
        super.onBackPressed();
        tbMyAlbum.setVisibility(View.VISIBLE);
        tvTitle.setText("My Album");

    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
