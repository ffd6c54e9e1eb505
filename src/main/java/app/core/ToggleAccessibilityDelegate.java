/*
 * Accessibility delegate whose kind selects the node setup after default initialization. Kind 1
 * sets a hint on a CalendarFragment owner, and every other kind clears the collection info.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.jalvorio.modernz.R;

public final class ToggleAccessibilityDelegate extends AccessibilityDelegateBase {
    public final int kind;
    public final Object owner;

    public ToggleAccessibilityDelegate(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void initializeNodeInfo(View view, AccessibilityNodeCompat hostInfo) {
        AccessibilityNodeInfo info = hostInfo.nodeInfo;
        switch (this.kind) {
            case 0:
                this.delegate.onInitializeAccessibilityNodeInfo(view, info);
                hostInfo.setCollectionInfo(null);
                return;
            case 1:
                this.delegate.onInitializeAccessibilityNodeInfo(view, info);
                CalendarFragment calendarFragment = (CalendarFragment) this.owner;
                // Visibility 0 is View.VISIBLE, so the hint offers year selection while the day
                // frame shows and day selection otherwise. For kind 1, owner must be a
                // CalendarFragment or the cast throws.
                hostInfo.setHintText(calendarFragment.getResources().getString(calendarFragment.dayFrame.getVisibility() == 0 ? R.string.mtrl_picker_toggle_to_year_selection : R.string.mtrl_picker_toggle_to_day_selection));
                return;
            default:
                this.delegate.onInitializeAccessibilityNodeInfo(view, info);
                hostInfo.setCollectionInfo(null);
                return;
        }
    }
}
