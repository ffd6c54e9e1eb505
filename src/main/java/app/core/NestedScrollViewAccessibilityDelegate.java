/*
 * Makes a NestedScrollView report itself to accessibility services as a ScrollView and lets those
 * services page it vertically. Events carry the current scroll offsets and range. Node info offers
 * the backward/up and forward/down actions only where scrolling that way is possible.
 * performAccessibilityAction moves by one viewport height, clamped to the scroll range.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollViewAccessibilityDelegate extends AccessibilityDelegateBase {

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        NestedScrollView nsvHost = (NestedScrollView) host;
        event.setClassName(ScrollView.class.getName());
        // The view counts as scrollable only when the scroll range is positive.
        boolean scrollable = nsvHost.getScrollRange() > 0;
        event.setScrollable(scrollable);
        event.setScrollX(nsvHost.getScrollX());
        event.setScrollY(nsvHost.getScrollY());
        event.setMaxScrollX(nsvHost.getScrollX());
        event.setMaxScrollY(nsvHost.getScrollRange());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeCompat info) {
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        NestedScrollView nsvHost = (NestedScrollView) host;
        nodeInfo.setClassName(ScrollView.class.getName());
        if (nsvHost.isEnabled()) {
            // Actions are added only for an enabled view with a positive range. At offset 0 only
            // forward/down is offered, and at the end of the range only backward/up.
            final int scrollRange = nsvHost.getScrollRange();
            if (scrollRange > 0) {
                nodeInfo.setScrollable(true);
                if (nsvHost.getScrollY() > 0) {
                    info.addAction(NodeAction.SCROLL_BACKWARD);
                    info.addAction(NodeAction.SCROLL_UP);
                }
                if (nsvHost.getScrollY() < scrollRange) {
                    info.addAction(NodeAction.SCROLL_FORWARD);
                    info.addAction(NodeAction.SCROLL_DOWN);
                }
            }
        }
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The base delegate gets the first chance, and only actions it leaves unhandled are paged
        // here.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        NestedScrollView nsvHost = (NestedScrollView) host;
        if (!nsvHost.isEnabled()) {
            return false;
        }
        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
            case android.R.id.accessibilityActionScrollUp: {
                // A page is the view height minus top and bottom padding: a height of 1000 with 50
                // above and 50 below gives 900, and from scrollY 400 the target is max(-500, 0) =
                // 0.
                final int viewportHeight = nsvHost.getHeight() - nsvHost.getPaddingBottom()
                        - nsvHost.getPaddingTop();
                int targetScrollY = Math.max(nsvHost.getScrollY() - viewportHeight, 0);
                if (targetScrollY != nsvHost.getScrollY()) {
                    // The x delta of minus scrollX also brings any horizontal offset back to zero.
                    // Returning false when the view is already at the top tells the caller nothing
                    // moved.
                    nsvHost.smoothScrollBy(0 - nsvHost.getScrollX(), targetScrollY - nsvHost.getScrollY(), true);
                    return true;
                }
                return false;
            }
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
            case android.R.id.accessibilityActionScrollDown: {
                final int viewportHeight = nsvHost.getHeight() - nsvHost.getPaddingBottom()
                        - nsvHost.getPaddingTop();
                // With scrollY 400, a page of 900 and a range of 2000, the target is min(1300,
                // 2000) = 1300. At scrollY 2000 the target equals the current offset, so false is
                // returned.
                int targetScrollY = Math.min(nsvHost.getScrollY() + viewportHeight,
                        nsvHost.getScrollRange());
                if (targetScrollY != nsvHost.getScrollY()) {
                    nsvHost.smoothScrollBy(0 - nsvHost.getScrollX(), targetScrollY - nsvHost.getScrollY(), true);
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
