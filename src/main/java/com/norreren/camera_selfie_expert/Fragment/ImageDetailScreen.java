/*
 * Shows one saved image, decoded from its file path, together with its name. Both values come in
 * through the constructor and stay in fields until onCreateView reads them to fill the inflated
 * layout.
 */
package com.norreren.camera_selfie_expert.Fragment;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norreren.camera_selfie_expert.R;

/** One saved image of MyAlbumsScreen, shown over the grid with its name. */
@SuppressLint("ValidFragment")
public class ImageDetailScreen extends Fragment {

    private String sImageName, sImagePath;

    public ImageDetailScreen(String sImageName, String sImagePath) {
        this.sImageName = sImageName;
        this.sImagePath = sImagePath;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_image_detail_screen, container, false);
        ((ImageView) view.findViewById(R.id.ivImageDetail)).setImageBitmap(BitmapFactory.decodeFile(sImagePath));
        ((TextView) view.findViewById(R.id.tvImageName)).setText(sImageName);
        return view;
    }
}
