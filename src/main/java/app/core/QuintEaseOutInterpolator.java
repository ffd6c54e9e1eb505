/*
 * Eases out with a quintic curve, f(t) = (t - 1)^5 + 1, for every mode: 0 maps to 0, 0.5 to
 * 0.96875 and 1 to 1.
 */
package app.core;

import android.view.animation.Interpolator;

public final class QuintEaseOutInterpolator implements Interpolator {
    public final int mode;

    public QuintEaseOutInterpolator(int i) {
        this.mode = i;
    }

    @Override
    public float getInterpolation(float input) {
        switch (this.mode) {
            default:
                float input2 = input - 1.0f;
                return (input2 * input2 * input2 * input2 * input2) + 1.0f;
        }
    }

}
