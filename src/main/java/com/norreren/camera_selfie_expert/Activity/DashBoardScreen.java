/*
 * Gets an image into CameraFilterScreen, from the camera or the gallery, and opens MyAlbumsScreen.
 * A button click first goes through checkPermissions. When every permission is already granted,
 * the capture or pick intent starts at once. Otherwise the system is asked, and
 * onRequestPermissionsResult starts the intent once all are granted, telling the two flows apart
 * by their request codes from StaticDataUtility. onActivityResult then turns the answer into a URI
 * string and passes it to CameraFilterScreen under the IMAGE_URI extra. A camera bitmap is saved
 * to a JPEG first, while a gallery URI is taken as it is.
 */
package com.norreren.camera_selfie_expert.Activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.norreren.camera_selfie_expert.Global.StaticDataUtility;
import com.norreren.camera_selfie_expert.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Hub opened by the splash: takes a photo or picks one from the gallery for CameraFilterScreen, or
 * opens My Albums.
 */
public class DashBoardScreen extends AppCompatActivity implements View.OnClickListener {

    /**
     * The activity itself, used wherever a Context is needed for permission checks and explicit
     * intents.
     */
    private Context context = DashBoardScreen.this;

    private Button btnCamera, btnGallery, btnMyAlbums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board_screen);

        // Order matters: setWidgetOperations calls setOnClickListener on the buttons that
        // initializeWidget looks up, so it must run second.
        initializeWidget();
        setWidgetOperations();
    }

    private void initializeWidget() {
        btnCamera = findViewById(R.id.btnCamera);
        btnGallery = findViewById(R.id.btnGallery);
        btnMyAlbums = findViewById(R.id.btnMyAlbums);
    }

    private void setWidgetOperations() {
        btnCamera.setOnClickListener(this);
        btnGallery.setOnClickListener(this);
        btnMyAlbums.setOnClickListener(this);
    }

    /** Asks for the permissions that are missing; true when all are granted already. */
    private boolean checkPermissions(int requestCode, String... permissions) {
        // Stops at the first missing permission and requests the whole list under requestCode, not
        // only the missing ones. The answer arrives later in onRequestPermissionsResult with the
        // same code. An empty list returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return false;
            }
        }
        return true;
    }

    private void openCamera() {
        // No output location is given, so the camera app returns its photo as a bitmap in the
        // "data" extra, which onActivityResult reads.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), StaticDataUtility.CAMERA_IMAGE_SELECTION_ACTIVITY_RESULT);
    }

    private void openGallery() {
        // The gallery answers with the chosen image's content URI as the result's data.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                StaticDataUtility.GALLERY_IMAGE_SELECTION_ACTIVITY_RESULT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single refusal ends here. With the camera's two permissions, results {GRANTED, DENIED}
        // open nothing.
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) return;
        }
        // An empty result, as when the request is interrupted, passes the loop without any check,
        // so it is stopped here.
        if (grantResults.length == 0) return;

        if (requestCode == StaticDataUtility.CAMERA_IMAGE_SELECTION_PERMISSION_RESULT) openCamera();
        else if (requestCode == StaticDataUtility.GALLERY_IMAGE_SELECTION_PERMISSION_RESULT) openGallery();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick, or a result without data, leaves the dashboard as it is.
        if (resultCode != RESULT_OK || data == null) return;

        // Stays null for an unknown request code or a failed save, and then no screen opens.
        String sImageUri = null;
        if (requestCode == StaticDataUtility.CAMERA_IMAGE_SELECTION_ACTIVITY_RESULT)
            sImageUri = saveCameraImage((Bitmap) data.getExtras().get("data"));
        else if (requestCode == StaticDataUtility.GALLERY_IMAGE_SELECTION_ACTIVITY_RESULT)
            sImageUri = data.getData().toString();

        if (sImageUri != null) {
            Intent intent = new Intent(context, CameraFilterScreen.class);
            intent.putExtra(StaticDataUtility.IMAGE_URI, sImageUri);
            startActivity(intent);
        }
    }

    /** Writes the camera's photo as a JPEG in the app's own files and returns its Uri, or null. */
    private String saveCameraImage(Bitmap bitmap) {
        // The name is fixed, so each new capture replaces the file written by the one before.
        File file = new File(getFilesDir(), "camera_image.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Returned as a file: URI string, so the filter screen receives a URI string here, as it
        // does for a gallery pick.
        return Uri.fromFile(file).toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCamera:
                // The camera flow needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is
                // missing, opening waits for onRequestPermissionsResult.
                if (checkPermissions(StaticDataUtility.CAMERA_IMAGE_SELECTION_PERMISSION_RESULT,
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    openCamera();
                break;

            case R.id.btnGallery:
                // The gallery flow needs only READ_EXTERNAL_STORAGE.
                if (checkPermissions(StaticDataUtility.GALLERY_IMAGE_SELECTION_PERMISSION_RESULT,
                        Manifest.permission.READ_EXTERNAL_STORAGE))
                    openGallery();
                break;

            case R.id.btnMyAlbums:
                // My Albums opens without any permission check.
                startActivity(new Intent(context, MyAlbumsScreen.class));
                break;
        }
    }
}
