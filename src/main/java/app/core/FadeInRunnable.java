/*
 * Runnable that fades in the host activity's epgInfoContentLayout over 100 ms with no repeat, but
 * only while that activity's isVisibleToUser is true. The host is cast to XModernM3uTvActivity, so
 * a host of any other type throws ClassCastException, which is caught and logged.
 */
package app.core;

import com.jalvorio.modernz.XModernM3uTvActivity;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInRunnable implements Runnable {
    public final ResponseDispatcher owner;

    public FadeInRunnable(ResponseDispatcher dispatcher) {
        this.owner = dispatcher;
    }

    @Override
    public final void run() {
        var activity = owner;
        try {
            if (((XModernM3uTvActivity) activity.host).isVisibleToUser) {
                YoYo.with(Techniques.FadeIn)
                        .duration(100L)
                        .repeat(0)
                        .playOn(((XModernM3uTvActivity) owner.host).epgInfoContentLayout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
