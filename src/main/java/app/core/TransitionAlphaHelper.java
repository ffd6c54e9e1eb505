/*
 * Reads and writes a view's transition alpha, falling back to plain alpha. A static flag starts
 * true. The first NoSuchMethodError from the transition-alpha methods clears it for every
 * instance, and after that all calls go straight to getAlpha and setAlpha.
 */
package app.core;

import android.view.View;

public abstract class TransitionAlphaHelper extends TimeFormatter {
    public static boolean transitionAlphaSupported;

    public TransitionAlphaHelper() {
        super(7);

    }

    public float getAlphaCompat(final View view) {
        if (TransitionAlphaHelper.transitionAlphaSupported) {
            try {
                return view.getTransitionAlpha();
            }
            catch (NoSuchMethodError noSuchMethodError) {
                TransitionAlphaHelper.transitionAlphaSupported = false;
            }
        }
        return view.getAlpha();
    }

    public void setAlphaCompat(final View view, final float n) {
        if (TransitionAlphaHelper.transitionAlphaSupported) {
            try {
                view.setTransitionAlpha(n);
                return;
            }
            catch (NoSuchMethodError noSuchMethodError) {
                // After the flag is cleared, control falls through to setAlpha, so the value is
                // still applied on the call that failed.
                TransitionAlphaHelper.transitionAlphaSupported = false;
            }
        }
        view.setAlpha(n);
    }

    static {
        TransitionAlphaHelper.transitionAlphaSupported = true;
    }
}
