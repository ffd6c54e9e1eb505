/*
 * Accessibility delegate for a chip that forwards node, focus and action requests to the fc0 host,
 * which tracks virtual children by integer id. Integer.MIN_VALUE in the host's k and l fields
 * means no child holds that focus. Actions on id -1 go to the host view itself. Click actions on
 * children 0 and 1 are carried out on the Chip held by the host.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.WeakHashMap;

import app.core.e93;
import app.core.fc0;
import app.core.fn;
import app.core.n83;
import app.core.w1;
import app.core.x1;

public final class ChipAccessibilityHelper extends w1 {
    public final fc0 host;

    public ChipAccessibilityHelper(fc0 touchHelper) {
        super();
        this.host = touchHelper;
    }

    @Override
    public final x1 a(int virtualId) {
        // AccessibilityNodeInfo.obtain copies the node the host builds for this id, so the caller
        // gets its own instance rather than the host's.
        AccessibilityNodeInfo info = AccessibilityNodeInfo.obtain(this.host.n(virtualId).a);
        return new x1(info);
    }

    @Override
    public final x1 c(int focusType) {
        fc0 accessibilityHelper = this.host;
        // Type 2 reads k, which the focus action below sets and clears. Any other type reads l.
        int focusedId = focusType == 2 ? accessibilityHelper.k : accessibilityHelper.l;
        if (focusedId != Integer.MIN_VALUE) {
            return a(focusedId);
        }
        return null;
    }

    @Override
    public final boolean f(int virtualId, int action, Bundle bundle) {
        fc0 accessibilityHelper = this.host;
        View view = accessibilityHelper.i;
        // Id -1 stands for the host view, so the action and bundle are passed to n83.j with that
        // view. Other ids are virtual children.
        if (virtualId != -1) {
            boolean performed = true;
            // Action 1 (ACTION_FOCUS) and 2 (ACTION_CLEAR_FOCUS) are handled entirely by the
            // host's p and j.
            if (action == 1) {
                return accessibilityHelper.p(virtualId);
            }
            if (action == 2) {
                return accessibilityHelper.j(virtualId);
            }
            // 64 is ACTION_ACCESSIBILITY_FOCUS and 128 ACTION_CLEAR_ACCESSIBILITY_FOCUS. Every
            // other action reaches the chip branch, which acts only on click (16) and otherwise
            // returns false.
            if (action != 64) {
                if (action != 128) {
                    performed = false;
                    fn chipHelper = (fn) accessibilityHelper;
                    if (action == 16) {
                        Chip chip = chipHelper.q;
                        // Child 0 is the chip body, and its result comes from performClick. Child
                        // 1 plays the click sound and sends the D.q(1, 1) event in every case, but
                        // it reports success only when onCloseIconClickListener is set.
                        if (virtualId == 0) {
                            return chip.performClick();
                        }
                        if (virtualId == 1) {
                            chip.playSoundEffect(0);
                            View.OnClickListener listener = chip.onCloseIconClickListener;
                            if (listener != null) {
                                listener.onClick(chip);
                                performed = true;
                            }
                            chip.D.q(1, 1);
                        }
                    }
                    return performed;
                }
                // Clearing works only for the child that currently holds accessibility focus. k is
                // reset, the view redrawn and event 65536 (focus cleared) sent for that child.
                if (accessibilityHelper.k == virtualId) {
                    accessibilityHelper.k = Integer.MIN_VALUE;
                    view.invalidate();
                    accessibilityHelper.q(virtualId, 65536);
                } else {
                    performed = false;
                }
                return performed;
            }
            AccessibilityManager accessibilityManager = accessibilityHelper.h;
            // Focus is granted only while touch exploration is on. Otherwise, or when this child
            // already has focus, the action returns false.
            if (accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled()) {
                int previous = accessibilityHelper.k;
                if (previous != virtualId) {
                    // A previously focused child first loses focus with its own cleared event, so
                    // at most one child is focused. Event 32768 then announces the new one.
                    if (previous != Integer.MIN_VALUE) {
                        accessibilityHelper.k = Integer.MIN_VALUE;
                        accessibilityHelper.i.invalidate();
                        accessibilityHelper.q(previous, 65536);
                    }
                    accessibilityHelper.k = virtualId;
                    view.invalidate();
                    accessibilityHelper.q(virtualId, 32768);
                    return performed;
                }
            }
            performed = false;
            return performed;
        } else {
            WeakHashMap weakHashMap = e93.a;
            return n83.j(view, action, bundle);
        }
    }
}
