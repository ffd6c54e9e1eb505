package app.core;

import android.view.View;
import android.widget.OverScroller;

/**
 * The drag helper behind a swipe-to-dismiss gesture (a library internal under a short name): once
 * a swiped view is let go it slides it to its resting place. g() moves the view one frame further
 * and says whether the slide is still running, so its caller reposts itself until it ends.
 */
public class i93 {
    public View capturedView;
    public OverScroller scroller;

    public boolean g() {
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
