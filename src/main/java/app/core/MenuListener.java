/*
 * Callbacks from a menu builder: one for item selection, one for menu changes.
 */
package app.core;

import android.view.MenuItem;

public interface MenuListener {
    void onMenuItemSelected(MenuBuilder menu, MenuItem item);

    void onMenuChanged(MenuBuilder menu, MenuItemData itemData);
}
