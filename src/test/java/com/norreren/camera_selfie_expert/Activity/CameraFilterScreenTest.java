/*
 * Drives CameraFilterScreen under Robolectric with native graphics, so bitmaps hold real pixels.
 * Most tests write a generated PNG to app files, open the screen with its file URI, and read the
 * preview ImageView or the name centred in the filter strip. The save test taps Save and checks
 * the JPEGs, database rows and saved-image counter left behind. The shadow below makes getBitmap
 * decode file URIs and refuse every other scheme. An http URI therefore counts as unreadable and
 * reaches the screen's network path, which two tests cover, with and without a local HTTP server.
 */
package com.norreren.camera_selfie_expert.Activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.norreren.camera_selfie_expert.Global.DataBaseHelper;
import com.norreren.camera_selfie_expert.Global.SharedPreference;
import com.norreren.camera_selfie_expert.R;
import com.sun.net.httpserver.HttpServer;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = CameraFilterScreenTest.ShadowImagesMedia.class)
public class CameraFilterScreenTest {

    /**
     * Robolectric's own getBitmap answers a blank bitmap; this one reads what a file URI holds and,
     * as Android's resolver does for a scheme no provider serves, refuses the others.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImagesMedia {
        @Implementation
        public static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Refusing here is what sends an http URI down the screen's unreadable-image path.
            if (!"file".equals(uri.getScheme())) throw new FileNotFoundException(uri.toString());
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Folder under external storage where saved images are expected to land.
     */
    private final File album = new File(Environment.getExternalStorageDirectory(), "Selfie_Expert");

    /** 60x40, a colour that changes across both sides and a white square near the centre. */
    private static byte[] sourcePng() {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        // At (0, 39) the colour is rgb(80, 216, 200). The white square covers x 26 to 34 and y 16
        // to 24, so (30, 20) is white.
        for (int x = 0; x < 60; x++)
            for (int y = 0; y < 40; y++)
                bitmap.setPixel(x, y, x > 25 && x < 35 && y > 15 && y < 25 ? Color.WHITE : Color.rgb(80 + 2 * x, 60 + 4 * y, 200 - 3 * x));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so decoding gives back exactly these pixels.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    private CameraFilterScreen open(String imageUri) {
        // The same extra key that DashBoardScreenTest reads back from the dashboard's intent.
        Intent intent = new Intent(context, CameraFilterScreen.class).putExtra("IMAGE_URI", imageUri);
        // setup() takes the activity through create, start, resume and visible, so the image is
        // loaded and views are laid out before the test reads them.
        return Robolectric.buildActivity(CameraFilterScreen.class, intent).setup().get();
    }

    private CameraFilterScreen openSource() throws IOException {
        File file = new File(context.getFilesDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(sourcePng());
        }
        return open(Uri.fromFile(file).toString());
    }

    private static Bitmap preview(CameraFilterScreen screen) {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ivFilter)).getDrawable()).getBitmap();
    }

    private static String centredFilter(DiscreteScrollView strip) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView item = (TextView) strip.getChildAt(i);
            // An item is centred when its midpoint sits at half the strip's width, that is, when
            // left plus right equals width. In a strip 1080 wide, an item from 440 to 640 matches.
            if (item.getLeft() + item.getRight() == strip.getWidth()) return item.getText().toString();
        }
        // Null when no child sits exactly at the centre, as while a scroll is still moving.
        return null;
    }

    @Test
    public void opensWithLomoPreviewAndLomoCentredInTheStrip() throws IOException {
        CameraFilterScreen screen = openSource();

        Bitmap preview = preview(screen);
        // The white square survives the default Lomo filter at the centre pixel (30, 20).
        assertEquals(Color.WHITE, preview.getPixel(30, 20));
        // Source green at (0, 39) is 60 + 4*39 = 216, so the preview there must fall below 108,
        // more than halving that corner's green.
        assertTrue(Color.green(preview.getPixel(0, 39)) < (60 + 4 * 39) / 2);
        DiscreteScrollView strip = screen.findViewById(R.id.dsvFilter);
        assertEquals(18, strip.getAdapter().getItemCount());
        assertEquals("Lomo", centredFilter(strip));
    }

    @Test
    public void eachFilterChosenInTheStripGivesItsOwnPreview() throws IOException {
        CameraFilterScreen screen = openSource();
        DiscreteScrollView strip = screen.findViewById(R.id.dsvFilter);

        Set<String> names = new HashSet<>();
        Set<Integer> previews = new HashSet<>();
        for (int position = 0; position < 18; position++) {
            // After each smooth scroll the looper gets two seconds, so the scroll settles and its
            // filter is applied before reading.
            strip.smoothScrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            names.add(centredFilter(strip));
            Bitmap preview = preview(screen);
            // 60 * 40 = 2400 ints cover the whole preview, which keeps the source size.
            int[] pixels = new int[60 * 40];
            preview.getPixels(pixels, 0, 60, 0, 0, 60, 40);
            // Hashing the pixel array lets the set count distinct previews. 18 entries means no
            // two filters gave the same picture.
            previews.add(Arrays.hashCode(pixels));
        }
        assertEquals(18, names.size());
        assertEquals(18, previews.size());
    }

    @Test
    public void saveWritesNumberedJpegsAndRecordsThem() throws IOException {
        CameraFilterScreen screen = openSource();

        // Two saves number their files from 1, so the second is My_Image-2.jpg.
        screen.findViewById(R.id.tvSave).performClick();
        screen.findViewById(R.id.tvSave).performClick();
        assertEquals("My_Image-2.jpg Saved..!", ShadowToast.getTextOfLatestToast());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode reads the type and size without loading pixels.
        BitmapFactory.decodeFile(new File(album, "My_Image-1.jpg").getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The saved JPEG keeps the 60-pixel source width.
        assertEquals(60, options.outWidth);
        Cursor cursor = new DataBaseHelper(context).getData();
        assertEquals(2, cursor.getCount());
        cursor.moveToLast();
        // Column 0 holds the file name and column 1 the full path inside the album folder.
        assertEquals("My_Image-2.jpg", cursor.getString(0));
        assertEquals(new File(album, "My_Image-2.jpg").getPath(), cursor.getString(1));
        assertTrue(new File(cursor.getString(1)).isFile());
        cursor.close();

        // SavePreferences takes no file name. The test relies on it writing to the file the screen
        // opened, so a stored count of 4 makes the next save number 5.
        SharedPreference.SavePreferences("sSavedImageCount", "4");
        screen.findViewById(R.id.tvSave).performClick();
        assertTrue(new File(album, "My_Image-5.jpg").isFile());
        assertEquals("5", SharedPreference.GetSharedPreference(context, "CameraSelfieExpertPreference", "sSavedImageCount"));
    }

    @Test
    public void preferencesAreDeletedByKeyAndClearedWhole() {
        // Creating "test" first makes it the file that the following SavePreferences calls write
        // to.
        SharedPreference.CreateSharedPreferences(context, "test");
        SharedPreference.SavePreferences("a", "1");
        SharedPreference.SavePreferences("b", "2");

        SharedPreference.DeletePreferences(context, "test", "a");
        // Deleting one key leaves the others, and a missing key reads back as null.
        assertNull(SharedPreference.GetSharedPreference(context, "test", "a"));
        assertEquals("2", SharedPreference.GetSharedPreference(context, "test", "b"));
        SharedPreference.ClearPreferences(context, "test");
        assertNull(SharedPreference.GetSharedPreference(context, "test", "b"));
    }

    @Test
    public void unreadableImageWithoutNetworkAsksForConnection() {
        // With no active network, the screen must stop after the failed getBitmap and show the
        // toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // The http URI is refused by the shadowed getBitmap, so the fallback path runs.
        open("http://127.0.0.1:9/photo.png");

        assertEquals("Please check your Internet connection..!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreadableImageIsFetchedAsUrlAndShownGrey() throws Exception {
        byte[] png = sourcePng();
        // Port 0 lets the system pick a free port, which is read back from getAddress().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Android hands back the body as a stream; the JVM would turn an image/* type into an ImageProducer.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
            // Declares the exact body length before writing the body.
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        try {
            CameraFilterScreen screen = open("http://127.0.0.1:" + server.getAddress().getPort() + "/photo.png");
            ImageView ivFilter = screen.findViewById(R.id.ivFilter);
            // The fetch finishes off the main thread, so the test polls up to 100 times at 50 ms,
            // about five seconds. Each round idles the main looper so the posted result can reach
            // the ImageView.
            for (int i = 0; i < 100 && ivFilter.getDrawable() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }

            // Equal, non-black red, green and blue at (10, 20) show that the fetched image was
            // shown in grey, not left blank.
            int pixel = preview(screen).getPixel(10, 20);
            assertNotEquals(Color.BLACK, pixel);
            assertEquals(Color.red(pixel), Color.green(pixel));
            assertEquals(Color.green(pixel), Color.blue(pixel));
        } finally {
            // Stopped at once, even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void backLeavesTheScreen() throws IOException {
        CameraFilterScreen screen = openSource();

        // The back arrow finishes the activity.
        screen.findViewById(R.id.ivBack).performClick();

        assertTrue(screen.isFinishing());
    }
}
