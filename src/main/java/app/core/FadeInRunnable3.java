/*
 * Runnable that plays a 100 ms FadeIn animation on the EPG content view, but only when the owner's
 * target activity has its controls hidden.
 */
package app.core;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInRunnable3 implements Runnable {

    public final DelayedAction2 owner;

    public FadeInRunnable3(DelayedAction2 delayedAction) {
        owner = delayedAction;
    }

    @Override
    public final void run() {
        try {
            // The owner's target is cast to ActivityLoadTask; a failed cast or a null along the
            // way is printed and swallowed.
            ActivityLoadTask callback = (ActivityLoadTask) owner.target;

            if (callback.activity.controlsHidden) {
                YoYo.with(Techniques.FadeIn).duration(100)
                        .repeat(0).playOn(callback.activity.epgContentView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
