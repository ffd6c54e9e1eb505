// Stand-in for BottomSheetBehavior (Material Components): moves a sheet view between its states
// (3 expanded, 4 collapsed, 5 hidden, 6 half expanded, 1 dragging, 2 settling) by offsetting it
// to the top that belongs to each state. Fields and methods keep the library's names, as its drag
// callback and saved state use them: state, fitToContents (expanded at fitToContentsOffset rather
// than expandedOffset), halfExpandedOffset, collapsedOffset, parentHeight (hidden), hideable,
// skipCollapsed, draggable, peekHeight, ignoreEvents, activePointerId, viewRef (the sheet view),
// nestedScrollingChildRef (its scrolling child); setState(state) sets the state,
// setStateInternal(state) records it, settleToState(view, state) settles there,
// shouldHide(view, yVelocity) says whether a release hides the sheet,
// startSettlingAnimation(state, top, view, settle) moves it, dispatchOnSlide(top) reports the move
// and getExpandedOffset() is the expanded top.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BottomSheetBehavior<V extends View> {

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }

    public int state = 4;
    public boolean fitToContents = true;
    public int expandedOffset;
    public int fitToContentsOffset;
    public int halfExpandedOffset;
    public int collapsedOffset;
    public int parentHeight;
    public boolean hideable;
    public boolean skipCollapsed = true;
    public boolean draggable = true;
    public int peekHeight;
    public boolean ignoreEvents;
    public int activePointerId = -1;
    public WeakReference<V> viewRef;
    public WeakReference<View> nestedScrollingChildRef;
    private final ArrayList<BottomSheetCallback> callbacks = new ArrayList<>();

    public void addBottomSheetCallback(BottomSheetCallback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void setSheet(V sheet) {
        viewRef = new WeakReference<>(sheet);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        if (state == this.state) {
            return;
        }
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet == null) {
            if (state == 3 || state == 4 || state == 6 || (hideable && state == 5)) {
                this.state = state;
            }
            return;
        }
        settleToState(sheet, state);
    }

    public void setStateInternal(int state) {
        if (this.state == state) {
            return;
        }
        this.state = state;
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet != null) {
            for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
                callback.onStateChanged(sheet, state);
            }
        }
    }

    public void settleToState(View view, int state) {
        int top;
        if (state == 4) {
            top = collapsedOffset;
        } else if (state == 6) {
            top = halfExpandedOffset;
        } else if (state == 3) {
            top = getExpandedOffset();
        } else if (hideable && state == 5) {
            top = parentHeight;
        } else {
            throw new IllegalArgumentException("Illegal state argument: " + state);
        }
        startSettlingAnimation(state, top, view, false);
    }

    public boolean shouldHide(View view, float yVelocity) {
        if (view.getTop() < collapsedOffset) {
            return false;
        }
        int peek = Math.max(1, peekHeight > 0 ? peekHeight : parentHeight - collapsedOffset);
        return Math.abs(view.getTop() + yVelocity * 0.1f - collapsedOffset) / peek > 0.5f;
    }

    public void startSettlingAnimation(int state, int top, View view, boolean settle) {
        if (settle) {
            setStateInternal(2);
        }
        view.offsetTopAndBottom(top - view.getTop());
        dispatchOnSlide(top);
        setStateInternal(state);
    }

    public void dispatchOnSlide(int top) {
        View sheet = viewRef == null ? null : viewRef.get();
        if (sheet == null || callbacks.isEmpty()) {
            return;
        }
        float slide = top > collapsedOffset || collapsedOffset == getExpandedOffset()
                ? (float) (collapsedOffset - top) / Math.max(1, parentHeight - collapsedOffset)
                : (float) (collapsedOffset - top) / (collapsedOffset - getExpandedOffset());
        for (BottomSheetCallback callback : new ArrayList<>(callbacks)) {
            callback.onSlide(sheet, slide);
        }
    }

    public int getExpandedOffset() {
        return fitToContents ? fitToContentsOffset : expandedOffset;
    }
}
