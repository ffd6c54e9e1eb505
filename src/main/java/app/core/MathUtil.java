package app.core;

import android.view.View;
import android.widget.ListView;

/**
 * Auto-scrolls a list while a drag rests near its edge; DeferredAction 5 is its frame runnable.
 * fadeState holds the timing and endAlpha the scroll speed in px per ms (its sign gives the
 * direction). targetView receives the cancel event and the frame callbacks.
 */
public final class MathUtil {
    public final FadeState fadeState = new FadeState();
    public final View targetView;
    public final ListView listView;
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;

    public MathUtil(ListView listView) {
        this.listView = listView;
        this.targetView = listView;
    }

    /** Scrolling goes on while the list can still move in the scroll direction. */
    public final boolean shouldAnimate() {
        int direction = (int) Math.signum(fadeState.endAlpha);
        return direction != 0 && listView.canScrollList(direction);
    }
}
