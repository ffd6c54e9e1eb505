/*
 * Requests focus on the defaultFocusView of the host listener's section when run. Mode 0 and every
 * other mode do the same thing, so the stored mode does not change the result.
 */
package app.core;

public final class FocusRunnable4 implements Runnable {
    public final int mode;
    public final SeriesClickListener host;

    public FocusRunnable4(SeriesClickListener seriesClickListener, int i) {
        this.mode = i;
        this.host = seriesClickListener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.host.section.defaultFocusView.requestFocus();
                return;
            default:
                this.host.section.defaultFocusView.requestFocus();
                return;
        }
    }
}
