/*
 * Watches a view's layout and, when its bounds really change, puts a refresh runnable on the
 * handler, replacing any run of that runnable still waiting so a burst of changes gives one run.
 * Each of the twelve constructors takes a different section type, stores it in one field typed as
 * LeanbackActivity, records a variant from 0 to 11 in constructor order, and builds the runnable
 * from one of three classes with a constructor-specific number and a reference back to this
 * listener. The listener does nothing until it is registered on a view and the handler's looper
 * runs the posted work.
 */
package app.core;

import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.LeanbackActivity;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {
    /**
     * One field can hold all twelve section types because each constructor assigns its section to
     * a LeanbackActivity reference.
     */
    public final LeanbackActivity section;
    public final Handler handler;
    /**
     * Made once per instance, so removeCallbacks finds the same object that an earlier post
     * queued.
     */
    public final Runnable refreshRunnable;
    /**
     * Set by each constructor and never read in this class.
     */
    public final int variant;

    public LayoutChangeHandler(HomeModernMoviesM3uSection section, Handler handler) {
        this.variant = 0;
        this.section = section;
        this.handler = handler;
        // The runnable gets this listener, which gives it access to the section and handler
        // fields; the number passed with it differs in each constructor and its meaning lies in
        // the runnable class.
        this.refreshRunnable = new UiActionRunnable(10, this);
    }

    public LayoutChangeHandler(HomeModernMoviesSection section, Handler handler) {
        this.variant = 1;
        this.section = section;
        this.handler = handler;
        this.refreshRunnable = new UiActionRunnable(17, this);
    }

    public LayoutChangeHandler(HomeModernSeriesM3uSection section, Handler handler) {
        this.variant = 2;
        this.section = section;
        this.handler = handler;
        this.refreshRunnable = new UiActionRunnable(21, this);
    }

    public LayoutChangeHandler(HomeModernSeriesSection section, Handler handler) {
        this.variant = 3;
        this.section = section;
        this.handler = handler;
        // From here on the runnable is a PosterLoader instead of a UiActionRunnable, still with
        // this listener.
        this.refreshRunnable = new PosterLoader(1, this);
    }

    public LayoutChangeHandler(ModernM3uExpandMoviesSection section, Handler handler) {
        this.variant = 4;
        this.section = section;
        this.handler = handler;
        this.refreshRunnable = new PosterLoader(3, this);
    }

    public LayoutChangeHandler(ModernM3uExpandSeriesSection section, Handler handler) {
        this.variant = 5;
        this.section = section;
        this.handler = handler;
        this.refreshRunnable = new PosterLoader(10, this);
    }

    public LayoutChangeHandler(ModernMoviesM3uSection section, Handler handler) {
        this.variant = 6;
        this.section = section;
        this.handler = handler;
        this.refreshRunnable = new PosterLoader(17, this);
    }

    public LayoutChangeHandler(ModernMoviesSection section, Handler handler) {
        this.variant = 7;
        this.section = section;
        this.handler = handler;
        this.refreshRunnable = new PosterLoader(24, this);
    }

    public LayoutChangeHandler(ModernSeriesM3uSection section, Handler handler) {
        this.variant = 8;
        this.section = section;
        this.handler = handler;
        this.refreshRunnable = new PosterLoader(29, this);
    }

    public LayoutChangeHandler(ModernSeriesSection section, Handler handler) {
        this.variant = 9;
        this.section = section;
        this.handler = handler;
        // The last three constructors use DelayedRunnable3.
        this.refreshRunnable = new DelayedRunnable3(10, this);
    }

    public LayoutChangeHandler(ModernStalkerExpandMoviesSection section, Handler handler) {
        this.variant = 10;
        this.section = section;
        this.handler = handler;
        this.refreshRunnable = new DelayedRunnable3(16, this);
    }

    public LayoutChangeHandler(ModernStalkerExpandSeriesSection section, Handler handler) {
        this.variant = 11;
        this.section = section;
        this.handler = handler;
        this.refreshRunnable = new DelayedRunnable3(24, this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // All four edges are compared, so a layout pass that leaves the bounds the same posts
        // nothing, while a right edge moving from 100 to 120 posts a refresh.
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            // Removing first means several changes before the looper runs result in a single
            // queued run instead of one per change.
            handler.removeCallbacks(refreshRunnable);
            handler.post(refreshRunnable);
        }
    }
}
