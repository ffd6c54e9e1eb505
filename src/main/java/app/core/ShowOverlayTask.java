/*
 * Runnable that works only while l0 is set, revealing a movies section's overlay. It shows i1, O0
 * and V0, puts U0's text into V0, clears a1, and fades F0 in over 1500 ms.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ShowOverlayTask implements Runnable {
    public final HomeModernMoviesM3uSection section;

    public ShowOverlayTask(HomeModernMoviesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void run() {
        HomeModernMoviesM3uSection section = this.section;
        try {
            // When l0 is false, nothing changes.
            if (section.l0) {
                section.i1.setVisibility(View.VISIBLE);
                section.O0.setVisibility(View.VISIBLE);
                section.getClass();
                section.a1 = false;
                section.V0.setText(section.U0);
                section.V0.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(section.F0);
            }
        } catch (Exception e) {
            // An exception is printed, and every step after the one that failed is skipped.
            e.printStackTrace();
        }
    }
}
