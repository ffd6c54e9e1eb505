/*
 * Reacts to a view's bounds changing by re-posting a per-activity task on that activity's handler.
 * Each constructor fixes the kind and builds the task from a code and a reference back to this
 * listener. onLayoutChange switches on the kind to cast the stored activity and pick its handler
 * field. Removing the task before posting it collapses a burst of layout changes into one queued
 * run.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;
import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

/**
 * Layout-change listener shared by the three VLC player activities.
 *
 * Kind 0 = VlcM3uMoviesPlayerActivity, 1 = VlcNewMoviesPlayerActivity,
 *       2 = VlcTvSeriesPlayerActivity.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {

    /**
     * Chooses which handler field onLayoutChange uses and which cast it applies; it is final and
     * set only by the constructors, so it is always 0, 1 or 2 and matches the activity type passed
     * in.
     */
    public final int kind;
    // Activity reference (VlcM3uMoviesPlayerActivity / VlcNewMoviesPlayerActivity
    // / VlcTvSeriesPlayerActivity) captured at construction.
    public final BaseActivity activity;
    // Runnable posted to the activity's handler when the view bounds change.
    public final UiActionRunnable2 layoutTask;

    public LayoutChangeListener(VlcM3uMoviesPlayerActivity a) {
        kind = 0;
        activity = a;
        // The task gets this listener and a code that differs per constructor (16, 18 or 21); it
        // is built once and reused for every post.
        layoutTask = new UiActionRunnable2(16, this);
    }

    public LayoutChangeListener(VlcNewMoviesPlayerActivity a) {
        kind = 1;
        activity = a;
        layoutTask = new UiActionRunnable2(18, this);
    }

    public LayoutChangeListener(VlcTvSeriesPlayerActivity a) {
        kind = 2;
        activity = a;
        layoutTask = new UiActionRunnable2(21, this);
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        final BaseActivity a = activity;
        final int k = kind;
        final UiActionRunnable2 task = layoutTask;
        switch (k) {
            case 0: {
                // A relayout that leaves all four edges where they were posts nothing.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    VlcM3uMoviesPlayerActivity ma = (VlcM3uMoviesPlayerActivity) a;
                    // Removing first keeps at most one copy queued, so three layout passes before
                    // the handler runs still run the task once, not three times.
                    ma.handler.removeCallbacks(task);
                    ma.handler.post(task);
                }
                break;
            }
            case 1: {
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    VlcNewMoviesPlayerActivity na = (VlcNewMoviesPlayerActivity) a;
                    na.uiHandler.removeCallbacks(task);
                    na.uiHandler.post(task);
                }
                break;
            }
            // Reached only for kind 2, since no constructor sets any other value.
            default: {
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    VlcTvSeriesPlayerActivity sa = (VlcTvSeriesPlayerActivity) a;
                    sa.mainHandler.removeCallbacks(task);
                    sa.mainHandler.post(task);
                }
                break;
            }
        }
    }
}
