/*
 * Checks MyAlbumsScreen against rows written through DataBaseHelper: the grid built from them, the
 * detail shown for a tapped image, and the way back out. It also checks DataBaseHelper's update
 * and delete by name. saveImage writes a real JPEG and records its name and path, and each image's
 * width tells which file a view is showing.
 */
package com.norreren.camera_selfie_expert.Activity;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norreren.camera_selfie_expert.Global.DataBaseHelper;
import com.norreren.camera_selfie_expert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyAlbumsScreenTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DataBaseHelper dataBaseHelper = new DataBaseHelper(context);

    /** Writes a JPEG of that width, 10 high, and records it as a saved image. */
    private void saveImage(String name, int width) throws IOException {
        // Written to app files, so the recorded path can be decoded by BitmapFactory.
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        dataBaseHelper.addData(name, file.getPath());
    }

    private static MyAlbumsScreen open() {
        return Robolectric.buildActivity(MyAlbumsScreen.class).setup().get();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static int imageWidth(View parent, int id) {
        return ((BitmapDrawable) ((ImageView) parent.findViewById(id)).getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void gridShowsEachSavedImageWithItsName() throws IOException {
        // With nothing recorded, the grid is empty.
        RecyclerView empty = open().findViewById(R.id.rvMyAlbum);
        assertEquals(0, empty.getAdapter().getItemCount());

        saveImage("My_Image-1.jpg", 30);
        saveImage("My_Image-2.jpg", 40);
        // Opened again after saving, so the new screen reads both rows.
        RecyclerView grid = open().findViewById(R.id.rvMyAlbum);

        assertEquals(2, grid.getAdapter().getItemCount());
        // The grid lays images out in two columns.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Rows appear in the order saved, so the second child is My_Image-2.jpg and shows the
        // 40-wide image.
        assertEquals("My_Image-2.jpg", text(grid.getChildAt(1), R.id.tvImageName));
        assertEquals(40, imageWidth(grid.getChildAt(1), R.id.ivMyAlbum));
    }

    @Test
    public void tappedImageShowsItsDetailUntilBack() throws IOException {
        saveImage("My_Image-1.jpg", 30);
        MyAlbumsScreen screen = open();
        View detail = screen.findViewById(R.id.flMyAlbum), toolbar = screen.findViewById(R.id.tbMyAlbum);

        ((RecyclerView) screen.findViewById(R.id.rvMyAlbum)).getChildAt(0).performClick();
        // Idling the main looper lets the fragment transaction started by the tap take effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("My_Image-1.jpg", text(detail, R.id.tvImageName));
        assertEquals(30, imageWidth(detail, R.id.ivImageDetail));
        // While the detail shows, the toolbar is hidden.
        assertEquals(View.GONE, toolbar.getVisibility());

        // Back first removes the detail and restores the toolbar titled My Album, without leaving
        // the screen.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(detail.findViewById(R.id.ivImageDetail));
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("My Album", text(toolbar, R.id.tvTitle));
        assertFalse(screen.isFinishing());

        // With no detail open, the back arrow finishes the screen.
        screen.findViewById(R.id.ivBack).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void dataBaseHelperUpdatesAndDeletesEveryRowOfAName() {
        // isDataBaseCreated is false before any row is added and true afterwards.
        assertFalse(dataBaseHelper.isDataBaseCreated());
        dataBaseHelper.addData("a.jpg", "/old/a.jpg");
        // Two rows share the name a.jpg.
        dataBaseHelper.addData("a.jpg", "/old/a2.jpg");
        dataBaseHelper.addData("b.jpg", "/b.jpg");
        assertTrue(dataBaseHelper.isDataBaseCreated());

        // updateData rewrites the path of every row with that name, and deleteData removes them
        // all, leaving the remaining rows in insertion order.
        dataBaseHelper.updateData("a.jpg", "/new/a.jpg");
        assertEquals("a.jpg=/new/a.jpg a.jpg=/new/a.jpg b.jpg=/b.jpg ", rows());
        dataBaseHelper.deleteData("a.jpg");
        assertEquals("b.jpg=/b.jpg ", rows());
    }

    /**
     * Lists each row as name=path followed by a space, in cursor order.
     */
    private String rows() {
        StringBuilder rows = new StringBuilder();
        Cursor cursor = dataBaseHelper.getData();
        while (cursor.moveToNext())
            rows.append(cursor.getString(0)).append('=').append(cursor.getString(1)).append(' ');
        cursor.close();
        return rows.toString();
    }
}
