/*
 * Stand-in for the item transformer of com.yarolegovich:discrete-scrollview (see
 * DiscreteScrollView): scales an item from 1 at the centre down to the minimum scale one item away.
 */
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {

    private float minScale = 0.8f;

    /** position is the item's distance from the centre, in item widths. */
    public void transformItem(View item, float position) {
        float scale = 1 - Math.min(1, Math.abs(position)) * (1 - minScale);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            transformer.minScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return transformer;
        }
    }
}
