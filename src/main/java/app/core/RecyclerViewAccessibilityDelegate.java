/*
 * Accessibility delegate for RecyclerView items that sends each accessibility call to a per-view
 * delegate stored for that view, and to the base behaviour when none is stored. Node info and
 * actions first run a combined check on the owning RecyclerView through the helper and need a
 * layout manager. When both hold, the layout manager fills the node info before any per-view
 * delegate sees it. When they fail, node info and actions use only the base path.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

public final class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase  {

    public final RecyclerAccessibilityDelegate helper;

    /**
     * Maps an item view to its own AccessibilityDelegateBase. Keys are held weakly, so an entry
     * goes away once its view is no longer strongly reachable, and a missing entry sends the view
     * to the base behaviour.
     */
    public final WeakHashMap delegates = new WeakHashMap();

    public RecyclerViewAccessibilityDelegate(RecyclerAccessibilityDelegate recyclerdelegate) {
        helper = recyclerdelegate;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityevent) {
        // Same lookup-then-fallback pattern used by every simple dispatch method in this class.
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)delegates.get(view);
        if (delegate != null)
            return delegate.dispatchPopulateAccessibilityEvent(view, accessibilityevent);
        else
            return super.dispatchPopulateAccessibilityEvent(view, accessibilityevent);
    }

    @Override
    public final ResultHolder2 getAccessibilityNodeProvider(View view) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)delegates.get(view);
        if (delegate != null)
            return delegate.getAccessibilityNodeProvider(view);
        else
            return super.getAccessibilityNodeProvider(view);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityevent) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)delegates.get(view);
        if (delegate != null)
            delegate.onPopulateAccessibilityEvent(view, accessibilityevent);
        else
            super.onPopulateAccessibilityEvent(view, accessibilityevent);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeCompat info) {
        // flag is true when the combined recycler check fails or no layout manager exists; then
        // the layout manager and any stored delegate are skipped.
        boolean flag = !(helper.recyclerView.I && !com.jalvorio.modernz.R && !helper.recyclerView.r.g())
                || helper.recyclerView.getLayoutManager() == null;
        if (!flag) {
            helper.recyclerView.getLayoutManager().d0(view, info);
            AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)delegates.get(view);
            if (delegate != null) {
                delegate.onInitializeAccessibilityNodeInfo(view, info);
                return;
            }
        }
        // Reached on fallback, and also when the layout manager filled the info but no per-view
        // delegate exists. Either way the raw AccessibilityNodeInfo goes to originalDelegate.
        AccessibilityNodeInfo nodeInfo = info.nodeInfo;
        originalDelegate.onInitializeAccessibilityNodeInfo(view, nodeInfo);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityevent) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)delegates.get(view);
        if (delegate != null)
            delegate.onInitializeAccessibilityEvent(view, accessibilityevent);
        else
            super.onInitializeAccessibilityEvent(view, accessibilityevent);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewgroup, View view, AccessibilityEvent accessibilityevent) {
        // The lookup is keyed on the view group, not on the child that raised the event.
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)delegates.get(viewgroup);
        if (delegate != null)
            return delegate.onRequestSendAccessibilityEvent(viewgroup, view, accessibilityevent);
        else
            return super.onRequestSendAccessibilityEvent(viewgroup, view, accessibilityevent);
    }

    @Override
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        boolean flag = !(helper.recyclerView.I && !com.jalvorio.modernz.R && !helper.recyclerView.r.g())
                || helper.recyclerView.getLayoutManager() == null;
        // With the checks passing, a stored delegate's action is tried first, or else the base
        // handler. If that handler declines, the method returns false without trying the other.
        if (!flag) {
            androidx.recyclerview.widget.RecyclerView.LayoutManager layoutmanager = helper.recyclerView.getLayoutManager();
            AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)delegates.get(view);
            if (delegate != null) {
                flag = delegate.performAccessibilityAction(view, i, bundle);
                if (flag)
                    return true;
            } else if (super.performAccessibilityAction(view, i, bundle)) {
                return true;
            }

            layoutmanager.b.p.getClass();
            return false;
        }
        // When the checks fail, only the base handler runs and any stored per-view delegate is
        // ignored.
        return super.performAccessibilityAction(view, i, bundle);
    }

    @Override
    public final void sendAccessibilityEvent(View view, int i) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)delegates.get(view);
        if (delegate != null)
            delegate.sendAccessibilityEvent(view, i);
        else
            super.sendAccessibilityEvent(view, i);
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityevent) {
        AccessibilityDelegateBase delegate = (AccessibilityDelegateBase)delegates.get(view);
        if (delegate != null)
            delegate.sendAccessibilityEventUnchecked(view, accessibilityevent);
        else
            super.sendAccessibilityEventUnchecked(view, accessibilityevent);
    }
}
