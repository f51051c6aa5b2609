/*
 * Holds one saved image's display name and file path, which AdapterMyAlbum binds and passes on
 * when the image is tapped.
 */
package com.norreren.camera_selfie_expert.Items;

public class MyAlbumItem {
    private String imageName, imagePath;

    public MyAlbumItem(String imageName, String imagePath) {
        this.imageName = imageName;
        this.imagePath = imagePath;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImagePath() {
        return imagePath;
    }
}
