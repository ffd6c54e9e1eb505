/*
 * Tests one MenuItemData and returns true when the item passes the filter.
 */
package app.core;

public interface Filter2 {
    boolean accept(MenuItemData data);
}
