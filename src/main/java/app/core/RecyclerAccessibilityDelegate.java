/*
 * Accessibility delegate for a RecyclerView that forwards events, node info and actions to its
 * LayoutManager. It does so only after the view has finished a first layout and has no data-set
 * change or pending adapter updates since. While the layout is stale, only the base behaviour
 * applies, so the layout manager is not asked about items whose positions may be out of date.
 * itemDelegate is built with a reference back to this delegate.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerView recyclerView;
    public final ItemAccessibilityDelegate itemDelegate;

    public RecyclerAccessibilityDelegate(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.itemDelegate = new ItemAccessibilityDelegate(this);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(view, event);
        // Only events from a RecyclerView itself reach the layout manager; events from other views
        // keep the base handling.
        if (view instanceof RecyclerView) {
            RecyclerView recycler = this.recyclerView;
            // true while the adapter still has updates that are not laid out
            boolean b = recycler.mFirstLayoutComplete && !recycler.mDataSetHasChangedAfterLayout && !recycler.mAdapterHelper.hasPendingUpdates() ? false : true;
            if (!b) {
                // The state check reads this.recyclerView, while the event goes to the layout
                // manager of the view passed in.
                RecyclerView target = (RecyclerView) view;
                if (target.getLayoutManager() != null) {
                    target.getLayoutManager().onInitializeAccessibilityEvent(event);
                }
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeCompat info) {
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        // The platform delegate fills in the node first; the layout manager then adds to it.
        this.originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
        RecyclerView recycler = this.recyclerView;
        boolean b = recycler.mFirstLayoutComplete && !recycler.mDataSetHasChangedAfterLayout && !recycler.mAdapterHelper.hasPendingUpdates() ? false : true;
        if (!b && recycler.getLayoutManager() != null) {
            LayoutManager layoutManager = recycler.getLayoutManager();
            RecyclerView rv = layoutManager.mRecyclerView;
            // The layout manager is given its own RecyclerView's recycler and state.
            layoutManager.onInitializeAccessibilityNodeInfo(rv.mRecycler, rv.mState, info);
        }
    }

    @Override
    public final boolean performAccessibilityAction(View view, int action, Bundle args) {
        // Base handling wins; the layout manager is only tried when the base declines.
        boolean handled = super.performAccessibilityAction(view, action, args);
        if (handled) {
            return true;
        }
        RecyclerView recycler = this.recyclerView;
        boolean b = recycler.mFirstLayoutComplete && !recycler.mDataSetHasChangedAfterLayout && !recycler.mAdapterHelper.hasPendingUpdates() ? false : true;
        if (!b && recycler.getLayoutManager() != null) {
            LayoutManager layoutManager = recycler.getLayoutManager();
            RecyclerView rv = layoutManager.mRecyclerView;
            return layoutManager.performAccessibilityAction(rv.mRecycler, rv.mState, action);
        }
        // With a stale layout or no layout manager, the action is reported as not handled.
        return false;
    }
}
