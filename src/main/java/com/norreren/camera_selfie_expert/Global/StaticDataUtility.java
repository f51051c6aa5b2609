/*
 * Constants shared across the app: the preference file name, its keys, and request codes for
 * camera and gallery image selection.
 */
package com.norreren.camera_selfie_expert.Global;

public class StaticDataUtility {
    public static final String sPREFERENCE_NAME = "CameraSelfieExpertPreference";
    public static final String sSavedImageCount = "sSavedImageCount";
    public final static String IMAGE_URI = "IMAGE_URI";

    /**
     * Each code is reused for both an activity result and a permission request, so the values only
     * tell camera from gallery within one callback.
     */
    public static final int CAMERA_IMAGE_SELECTION_ACTIVITY_RESULT = 0;
    public static final int CAMERA_IMAGE_SELECTION_PERMISSION_RESULT = 0;
    public static final int GALLERY_IMAGE_SELECTION_ACTIVITY_RESULT = 1;
    public static final int GALLERY_IMAGE_SELECTION_PERMISSION_RESULT = 1;
}
