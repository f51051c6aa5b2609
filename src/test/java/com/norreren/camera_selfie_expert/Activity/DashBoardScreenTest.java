/*
 * Runs DashBoardScreen through its three buttons under Robolectric. Permissions are either granted
 * up front or answered by calling onRequestPermissionsResult directly. The started capture or pick
 * intents are checked with their request codes, and fake results are fed back through
 * receiveResult. The CameraFilterScreen intent that follows is then read for the image URI it
 * carries.
 */
package com.norreren.camera_selfie_expert.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.norreren.camera_selfie_expert.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DashBoardScreenTest {

    /**
     * JUnit makes a new instance for each test, so every test gets a freshly set-up dashboard.
     */
    private final DashBoardScreen dashBoard = Robolectric.buildActivity(DashBoardScreen.class).setup().get();
    private final ShadowActivity shadow = shadowOf(dashBoard);

    /**
     * Takes the next started intent, checks that it targets CameraFilterScreen and returns its
     * IMAGE_URI extra.
     */
    private String openedImageUri() {
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(CameraFilterScreen.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("IMAGE_URI");
    }

    @Test
    public void cameraPhotoIsSavedAndOpensFilterScreen() {
        // Granting up front makes checkPermissions return true, so the click starts the camera at
        // once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dashBoard.findViewById(R.id.btnCamera).performClick();

        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera capture is expected under request code 0, the gallery pick under 1.
        assertEquals(0, capture.requestCode);
        // The result carries a 64x48 bitmap in the "data" extra, where the dashboard reads the
        // camera's photo.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)));

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The extra is a file URI whose path is the saved JPEG, and its size must match the
        // bitmap, 64 by 48.
        BitmapFactory.decodeFile(Uri.parse(openedImageUri()).getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        assertEquals(64, options.outWidth);
        assertEquals(48, options.outHeight);
    }

    @Test
    public void galleryChoiceReachesFilterScreenUnchanged() {
        // Nothing is granted, so the click only requests READ_EXTERNAL_STORAGE.
        dashBoard.findViewById(R.id.btnGallery).performClick();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadow.getLastRequestedPermission().requestedPermissions[0]);
        // Answers that request as granted under code 1, which onRequestPermissionsResult routes to
        // the gallery.
        dashBoard.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(1, pick.requestCode);
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));

        // The content URI is passed on as the very same string.
        assertEquals("content://media/external/images/media/7", openedImageUri());
    }

    @Test
    public void refusedPermissionOpensNothing() {
        dashBoard.findViewById(R.id.btnCamera).performClick();
        // The camera's permission request goes out under code 0.
        assertEquals(0, shadow.getLastRequestedPermission().requestCode);
        // Clears earlier started intents, so the final check sees only what the answer starts.
        shadow.clearNextStartedActivities();
        // One of the two permissions is denied, so no intent may follow.
        dashBoard.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void myAlbumsButtonOpensMyAlbums() {
        dashBoard.findViewById(R.id.btnMyAlbums).performClick();

        assertEquals(MyAlbumsScreen.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
