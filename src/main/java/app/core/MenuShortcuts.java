/*
 * Static pass-through that sets a menu item's alphabetic shortcut key together with its modifier
 * mask.
 */
package app.core;

import android.view.MenuItem;

public abstract class MenuShortcuts {
    public static void setAlphabeticShortcut(MenuItem item, char alphaChar, int alphaModifiers) {
        item.setAlphabeticShortcut(alphaChar, alphaModifiers);
    }
}
