/* Plain stand-in for the Facebook Audience Network ad service (com.facebook.ads): no ad is ever served. */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    /** In dp. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
