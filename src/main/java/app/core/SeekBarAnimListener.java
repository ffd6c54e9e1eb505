/*
 * Animator listener for a SignSeekBar in which an action code chooses what happens when the
 * animation ends or is cancelled. For each action both callbacks do the same thing, so a cancelled
 * animation leaves the bar in the same state as a finished one.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zhouyou.view.seekbar.SignSeekBar;

public final class SeekBarAnimListener extends AnimatorListenerAdapter {
    public final int action;
    public final SignSeekBar seekBar;

    public SeekBarAnimListener(SignSeekBar signSeekBar, int i) {
        this.action = i;
        this.seekBar = signSeekBar;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int i = this.action;
        SignSeekBar signSeekBar = this.seekBar;
        switch (i) {
            case 0:
                // Action 0 only clears c0 and redraws.
                signSeekBar.c0 = false;
                signSeekBar.invalidate();
                return;
            default:
                // q is recomputed as U * (W - f0) / a0 + o_3; for example U = 100, W = 60, f0 =
                // 10, a0 = 50 and o_3 = 0 give q = 100. Then c0 is cleared and j0 is set before
                // the redraw.
                signSeekBar.q = ((signSeekBar.U * (signSeekBar.W - signSeekBar.f0)) / signSeekBar.a0) + signSeekBar.o_3;
                signSeekBar.c0 = false;
                signSeekBar.j0 = true;
                signSeekBar.invalidate();
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.action;
        SignSeekBar signSeekBar = this.seekBar;
        switch (i) {
            case 0:
                signSeekBar.c0 = false;
                signSeekBar.invalidate();
                return;
            default:
                signSeekBar.q = ((signSeekBar.U * (signSeekBar.W - signSeekBar.f0)) / signSeekBar.a0) + signSeekBar.o_3;
                signSeekBar.c0 = false;
                signSeekBar.j0 = true;
                signSeekBar.invalidate();
                return;
        }
    }
}
