/*
 * Wraps a menu click listener so it receives the item after the mapper converts it, and returns
 * that listener's handled result unchanged.
 */
package app.core;

import android.view.MenuItem;

public final class MenuItemClickWrapper implements MenuItem.OnMenuItemClickListener {

    public final MenuItem.OnMenuItemClickListener listener;

    public final MenuItemWrapper mapper;

    public MenuItemClickWrapper(MenuItemWrapper mapper, MenuItem.OnMenuItemClickListener listener) {
        this.mapper = mapper;
        this.listener = listener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        MenuItem wrapped = mapper.wrap(item);
        return listener.onMenuItemClick(wrapped);
    }
}
