/*
 * Runnable that shows a ProgressView for action 0. For any other action it hides the current
 * drawable first and then the view.
 */
package app.core;

import android.os.SystemClock;

public final class ProgressVisibilityRunnable implements Runnable {
    public final int action;
    public final ProgressView view;

    public ProgressVisibilityRunnable(ProgressView progressView, int i) {
        this.action = i;
        this.view = progressView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        ProgressView progressView = this.view;
        switch (i) {
            case 0:
                if (progressView.minShowTime > 0) {
                    SystemClock.uptimeMillis();
                }
                progressView.setVisibility(0);
                return;
            default:
                ((AnimatorHolder) progressView.getCurrentDrawable()).setVisible(false, false, true);
                // A null drawable counts as hidden, so the view becomes INVISIBLE, keeping its
                // layout space, once neither drawable is still visible.
                if ((progressView.getProgressDrawable() == null || !progressView.getProgressDrawable().isVisible())
                        && (progressView.getIndeterminateDrawable() == null || !progressView.getIndeterminateDrawable().isVisible())) {
                    progressView.setVisibility(4);
                }
                return;
        }
    }
}
