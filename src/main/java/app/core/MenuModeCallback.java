package app.core;

import android.view.MenuItem;

/**
 * Told by a menu when one of its items is chosen and when the menu switches its display mode
 * (ActionMenuView.mMenuBuilderCallback hears the mode changes of the action row's menu).
 */
public interface MenuModeCallback {
    boolean onMenuItemSelected2(MenuBuilder menu, MenuItem item);

    void onMenuModeChange(MenuBuilder menu);
}
