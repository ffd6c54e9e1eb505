package app.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * The list shown inside a drop-down popup. It also takes the touches forwarded from the view that
 * opened the popup, so a drag from that view selects an item and lifting the finger picks it.
 */
public class Presenter2 extends ListView {
    public boolean listSelectionHidden;

    public Presenter2(Context context) {
        super(context);
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }

    /**
     * Handles a forwarded touch of the given pointer, in this list's coordinates. Returns false
     * when forwarding should stop: the gesture was cancelled, the pointer is gone, or the finger
     * was lifted (after clicking the item under it, if any).
     */
    public boolean forwardEvent(MotionEvent event, int pointerId) {
        int pointerIndex = event.findPointerIndex(pointerId);
        int action = event.getActionMasked();
        if (pointerIndex < 0 || action == MotionEvent.ACTION_CANCEL) {
            setPressed(false);
            return false;
        }
        int position = pointToPosition((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
        if (position == INVALID_POSITION) {
            return action != MotionEvent.ACTION_UP;
        }
        View child = getChildAt(position - getFirstVisiblePosition());
        setListSelectionHidden(false);
        setSelection(position);
        if (action == MotionEvent.ACTION_UP) {
            performItemClick(child, position, getItemIdAtPosition(position));
            return false;
        }
        return true;
    }
}
