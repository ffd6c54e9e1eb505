/*
 * Contract for a component initialised with a context and menu builder that checks, accepts and
 * removes menu items, takes listeners and is later released.
 */
package app.core;

import android.content.Context;

public interface Controller3 {
    void init(Context context, MenuBuilder item);

    void release();

    boolean isReady();

    boolean canPlay(MenuItemData item);

    void addListener(TaskStateListener stp);

    boolean accept(ItemFilter position);

    void setCurrent(MenuBuilder url, boolean current);

    boolean remove(MenuItemData item);
}
