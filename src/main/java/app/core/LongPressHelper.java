/*
 * Touch listener that detects a press on a view and then forwards the rest of the gesture to a
 * popup's content view. Subclasses supply the popup and decide whether forwarding may start or
 * stop. While not forwarding, a down event posts two delayed runnables. A move outside the view's
 * bounds, widened by the touch slop, cancels those runnables and may start forwarding. While
 * forwarding, each event is moved into the popup's coordinates and passed on until the popup stops
 * taking it. Detaching from the window resets the state.
 */
package app.core;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class LongPressHelper implements View.OnTouchListener, View.OnAttachStateChangeListener {

    public final View view;

    public final float touchSlop;

    public final int longPressTimeout;

    public final int tapTimeout;

    /**
     * Scratch array reused for screen coordinates on every forwarded event, so no array is
     * allocated per event.
     */
    public final int[] location = new int[2];

    public LongPressRunnable pressRunnable;

    public LongPressRunnable longPressRunnable;

    /**
     * True while events go to the popup; rewritten at the end of every onTouch call.
     */
    public boolean forwarding;

    /**
     * Pointer id captured on ACTION_DOWN and tracked through moves; reset to -1 on detach.
     */
    public int activePointerId;

    public LongPressHelper(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        tapTimeout = ViewConfiguration.getTapTimeout();
        // The long-press delay is the average of the system long-press timeout and the tap
        // timeout, so 500 ms and 100 ms give 300 ms.
        longPressTimeout = (ViewConfiguration.getLongPressTimeout() + tapTimeout) / 2;
    }

    public abstract PopupHost getPopup();

    public abstract boolean onForwardingStarted();

    /**
     * Removes both pending runnables, so an ended gesture, or a touch that left the bounds, cannot
     * fire them later.
     */
    public final void cancelPendingPress() {
        if (longPressRunnable != null) {
            view.removeCallbacks(longPressRunnable);
        }
        if (pressRunnable != null) {
            view.removeCallbacks(pressRunnable);
        }
    }

    /**
     * The default stop dismisses a showing popup and returns true, which ends forwarding in
     * onTouch.
     */
    public boolean onForwardingStopped() {
        final PopupHost presenter = getPopup();
        if (presenter != null && presenter.isShowing()) {
            presenter.dismiss();
        }
        return true;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean touching = forwarding;
        boolean active = false;
        if (touching) {
            boolean shown = false;
            PopupHost presenter = getPopup();
            if (presenter != null && presenter.isShowing()) {
                Presenter2 contentView = presenter.getPresenter();
                if (contentView != null && contentView.isShown()) {
                    // The copy has no history. It is shifted into screen coordinates by this
                    // view's position and then back by the content view's position, so the popup
                    // sees the touch at the same screen point. The copy is recycled after use.
                    MotionEvent halo = MotionEvent.obtainNoHistory(event);
                    int loc[] = location;
                    view.getLocationOnScreen(loc);
                    halo.offsetLocation(loc[0], loc[1]);
                    contentView.getLocationOnScreen(loc);
                    halo.offsetLocation(-loc[0], -loc[1]);
                    final boolean handled = contentView.forwardEvent(halo, activePointerId);
                    halo.recycle();
                    final int action = event.getActionMasked();
                    // Forwarding continues only if the popup handled the event and the event was
                    // neither an up nor a cancel.
                    shown = handled
                            && (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
                }
            }
            // When forwarding should end but onForwardingStopped returns false, forwarding stays
            // on.
            if (!shown && onForwardingStopped()) {
                active = false;
            } else {
                active = true;
            }
        } else {
            boolean targeted = false;
            if (view.isEnabled()) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        activePointerId = event.getPointerId(0);
                        if (pressRunnable == null) {
                            pressRunnable = new LongPressRunnable(this, 0);
                        }
                        view.postDelayed(pressRunnable, tapTimeout);
                        if (longPressRunnable == null) {
                            longPressRunnable = new LongPressRunnable(this, 1);
                        }
                        view.postDelayed(longPressRunnable, longPressTimeout);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int activeIndex = event.findPointerIndex(activePointerId);
                        if (activeIndex >= 0) {
                            final float x = event.getX(activeIndex);
                            final float y = event.getY(activeIndex);
                            final float slop = touchSlop;
                            // The hit box is the view's own size widened by touchSlop on every
                            // side: with slop 8 and width 100, x from -8 up to, but not including,
                            // 108 counts as inside.
                            boolean hitbox = x >= -slop && y >= -slop && x < view.getRight() - view.getLeft()
                                    + slop && y < view.getBottom() - view.getTop() + slop;
                            if (!hitbox) {
                                cancelPendingPress();
                                // Stops the parent from intercepting, so the rest of the gesture
                                // keeps arriving here.
                                view.getParent().requestDisallowInterceptTouchEvent(true);
                                targeted = true;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        cancelPendingPress();
                        break;
                    case MotionEvent.ACTION_UP:
                        cancelPendingPress();
                        break;
                }
            }
            if (targeted && onForwardingStarted()) {
                active = true;
            } else {
                active = false;
            }
            // When forwarding starts, a synthetic ACTION_CANCEL is fed to the view itself so it
            // drops its own press handling.
            if (active) {
                final long event2 = SystemClock.uptimeMillis();
                MotionEvent canceller = MotionEvent.obtain(event2, event2,
                        MotionEvent.ACTION_CANCEL, 0, 0, 0);
                view.onTouchEvent(canceller);
                canceller.recycle();
            }
        }
        forwarding = active;
        // Returns true both while forwarding and when forwarding was on as this event began, so
        // the event that ends forwarding is still consumed.
        return active || touching;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Detaching clears forwarding and the pointer id and removes the pending tap runnable.
        forwarding = false;
        activePointerId = -1;
        if (pressRunnable != null) {
            view.removeCallbacks(pressRunnable);
        }
    }
}
