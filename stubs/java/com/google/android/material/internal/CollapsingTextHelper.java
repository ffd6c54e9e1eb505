// Stand-in for CollapsingTextHelper (Material Components): keeps how far a text field's hint has
// moved from its expanded place (inside the field, 0) to its collapsed place (above it, 1) and
// moves the hint view it is given accordingly.
package com.google.android.material.internal;

import android.view.View;

public final class CollapsingTextHelper {
    private final View hintView;
    private float expansionFraction;

    public CollapsingTextHelper(View hintView) {
        this.hintView = hintView;
    }

    public float getExpansionFraction() {
        return expansionFraction;
    }

    public void setExpansionFraction(float fraction) {
        expansionFraction = Math.max(0f, Math.min(1f, fraction));
        if (hintView != null) {
            float scale = 1f - 0.25f * expansionFraction;
            hintView.setScaleX(scale);
            hintView.setScaleY(scale);
            hintView.setPivotX(0f);
        }
    }
}
