package app.core;

import android.view.View;
import android.widget.OverScroller;

/**
 * The drag helper behind a swipe-to-dismiss gesture: once a swiped view is let go it slides it to
 * its resting place. continueSettling() moves the view one frame further and says whether the
 * slide is still running, so its caller reposts itself until it ends.
 */
public class ViewDragHelper {
    public View capturedView;
    public OverScroller scroller;

    public boolean continueSettling() {
        if (capturedView == null || scroller == null) {
            return false;
        }
        boolean running = scroller.computeScrollOffset();
        capturedView.offsetLeftAndRight(scroller.getCurrX() - capturedView.getLeft());
        if (!running) {
            capturedView = null;
        }
        return running;
    }
}
