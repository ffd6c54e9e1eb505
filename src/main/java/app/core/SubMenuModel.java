package app.core;

import android.content.Context;

/**
 * The sub-menu opened from an item of a menu bar; item is the item that opens it.
 */
public class SubMenuModel extends NestedMenu {
    public final MenuBuilder.Item item;

    public SubMenuModel(Context context, MenuBuilder parentMenu, MenuBuilder.Item item) {
        super(context, parentMenu);
        this.item = item;
    }
}
