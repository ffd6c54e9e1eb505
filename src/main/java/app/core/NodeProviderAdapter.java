/*
 * Backs a platform node provider with a bridge object for virtual views. Node creation unwraps the
 * bridge's compat node and returns null when the bridge returns null. Text search checks the
 * bridge for null and then returns null. performAction returns the bridge's result.
 */
package app.core;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;
import java.util.Objects;

public abstract class NodeProviderAdapter extends AccessibilityNodeProvider {

    public final ResultHolder2 mBridge;

    public NodeProviderAdapter(ResultHolder2 bridge) {
        mBridge = bridge;
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {

        AccessibilityNodeCompat compat = mBridge.createAccessibilityNodeInfo(virtualViewId);

        return (compat == null) ? null : compat.info;
    }

    @Override
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(
            String text, int virtualViewId) {

        Objects.requireNonNull(mBridge);
        return null;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {

        return mBridge.performAction(virtualViewId , action , arguments);
    }

}
