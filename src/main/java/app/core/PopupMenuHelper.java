/*
 * Shows either the overflow menu (mode 1) or a submenu (mode 0) for a MenuBarPresenter, and
 * records which popup field the presenter clears on dismiss. Both constructors hand the
 * presenter's popupCallback to the popup if one already exists. Dismissing the overflow popup also
 * calls close(true) on the presenter's menu, while dismissing a submenu only clears the submenu
 * reference.
 */
package app.core;

import android.content.Context;
import android.view.View;

public final class PopupMenuHelper
        extends PopupMenuBase {
    public final MenuBarPresenter owner;
    public final int mode;

    public PopupMenuHelper(MenuBarPresenter presenter, Context context, MenuBuilder menu, OverflowButton anchor) {
        super(context, menu, anchor, true);
        this.mode = 1;
        owner = presenter;
        // Gravity.END
        this.dropDownGravity = 8388613;
        PresenterCallback callback = (PresenterCallback) (presenterCallback = presenter.popupCallback);
        MenuPopupView shownPopup = this.popup;
        if (shownPopup != null) {
            shownPopup.setCallback(callback);
        }
    }

    public PopupMenuHelper(MenuBarPresenter presenter, Context context, SubMenuModel subMenu, View anchor) {
        super(context, subMenu, anchor, false);
        this.mode = 0;
        owner = presenter;
        // Submenus of items not shown as action buttons are anchored to the overflow button, or to
        // the menu view when there is no overflow button.
        if (!subMenu.item.isActionButton()) {
            View overflowButton = presenter.overflowButton;
            this.anchorView = overflowButton == null ? presenter.menuView : overflowButton;
        }
        PresenterCallback callback = (PresenterCallback) (presenterCallback = presenter.popupCallback);
        MenuPopupView shownPopup = this.popup;
        if (shownPopup != null) {
            shownPopup.setCallback(callback);
        }
    }

    @Override
    public final void dismiss() {
        // Mode 1 takes the default branch; only mode 0 breaks out to clear submenuPopup.
        switch (mode) {
            default: {
                MenuBuilder menu = owner.menu;
                if (menu != null) {
                    menu.close(true);
                }
                owner.overflowPopup = null;
                super.dismiss();
                return;
            }
            case 0: break;
        }
        owner.submenuPopup = null;
        super.dismiss();
    }
}
