package app.core;

import android.content.Context;

/**
 * A sub-menu: the menu opened from an item of parentMenu.
 */
public class NestedMenu extends MenuBuilder {
    public final MenuBuilder parentMenu;

    public NestedMenu(Context context, MenuBuilder parentMenu) {
        super(context);
        this.parentMenu = parentMenu;
    }

    @Override
    public MenuBuilder getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
