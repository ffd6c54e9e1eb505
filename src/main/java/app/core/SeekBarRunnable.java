/*
 * Runs one of two actions on a SignSeekBar when posted. Mode 0 requests a new layout. Any other
 * mode sets j0 to false and then calls a().
 */
package app.core;

import com.zhouyou.view.seekbar.SignSeekBar;

public final class SeekBarRunnable implements Runnable {
    public final int mode;
    public final SignSeekBar bar;

    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.bar.j0 = false;
                this.bar.a();
                return;
            }
            // This is the last case, so it needs no return or break.
            case 0: {
                this.bar.requestLayout();
            }
        }
    }

    public SeekBarRunnable(SignSeekBar bar, int n) {
        this.mode = n;
        this.bar = bar;
    }
}
