package app.core;

import android.widget.PopupMenu;

/**
 * Shows the overflow items of an action menu row (ActionMenuView.mPresenter) in a popup.
 */
public final class OverflowMenuPresenter {
    public PopupMenu overflowPopup;

    /** Returns false when there is no overflow popup to show. */
    public boolean showOverflowMenu() {
        if (overflowPopup == null) {
            return false;
        }
        overflowPopup.show();
        return true;
    }
}
