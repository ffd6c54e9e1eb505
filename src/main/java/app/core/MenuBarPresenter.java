package app.core;

import android.view.View;

/**
 * Lays a menu out on a bar: the menu, the bar's view and its overflow button, the callback its
 * popups report to, and the overflow or sub-menu popup that is open (null when none is).
 */
public class MenuBarPresenter {
    public MenuBuilder menu;
    public View menuView;
    public OverflowButton overflowButton;
    public PresenterCallback popupCallback;
    public PopupMenuHelper overflowPopup;
    public PopupMenuHelper submenuPopup;
    // The posted DelayedTask2 (type 0) that opens the overflow popup; null once it has run.
    public Runnable pendingPopup;
}
