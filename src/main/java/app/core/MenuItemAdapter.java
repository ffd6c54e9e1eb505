/*
 * List adapter over a MenuBuilder's items that leaves out the currently checked item.
 * updateCheckedPosition stores that item's index in checkedPosition. getCount then reports one
 * fewer item, and getItem shifts positions at or past the index up by one so the list skips it.
 * includeHidden chooses between the refreshed full item list and the visible items.
 * notifyDataSetChanged recomputes the index before it notifies.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {
    public final boolean includeHidden;
    /**
     * -1 means there is no checked item to skip, so counts and positions pass through unchanged.
     */
    public int checkedPosition = -1;
    public final LayoutInflater inflater;
    public final int itemLayout;

    public boolean forceShowIcon;
    public final MenuBuilder menu;

    public MenuItemAdapter(MenuBuilder menu, LayoutInflater inflater, boolean includeHidden, int itemLayout) {
        this.includeHidden = includeHidden;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayout = itemLayout;
        updateCheckedPosition();
    }

    public final void updateCheckedPosition() {
        MenuBuilder menu = this.menu;
        MenuItemData checkedItem = menu.checkedItem;
        // The index is searched in the refreshed full list by reference identity; no checked item,
        // or no match, leaves -1.
        if (checkedItem != null) {
            menu.refreshItems();
            ArrayList itemList = menu.items;
            int size = itemList.size();
            for (int i = 0; i < size; i++) {
                if (((MenuItemData) itemList.get(i)) == checkedItem) {
                    this.checkedPosition = i;
                    return;
                }
            }
        }
        this.checkedPosition = -1;
    }

    @Override
    public final MenuItemData getItem(int position) {
        ArrayList itemList;
        boolean includeHidden = this.includeHidden;
        MenuBuilder menu = this.menu;
        if (includeHidden) {
            menu.refreshItems();
            itemList = menu.items;
        } else {
            itemList = menu.getVisibleItems();
        }
        int i = this.checkedPosition;
        // E.g. with the checked item at 2: positions 0 and 1 map to 0 and 1, and position 2 maps
        // to 3.
        if (i >= 0 && position >= i) {
            position++;
        }
        return (MenuItemData) itemList.get(position);
    }

    @Override
    public final int getCount() {
        ArrayList itemList;
        boolean includeHidden = this.includeHidden;
        MenuBuilder menu = this.menu;
        if (includeHidden) {
            menu.refreshItems();
            itemList = menu.items;
        } else {
            itemList = menu.getVisibleItems();
        }
        int i = this.checkedPosition;
        return i < 0 ? itemList.size() : itemList.size() - 1;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(this.itemLayout, parent, false);
        }
        int groupId = getItem(position).groupId;
        int previousPosition = position - 1;
        // The first row compares its group with itself, so it never gets a divider; later rows get
        // one only when their group differs from the row above.
        int previousGroupId = previousPosition >= 0 ? getItem(previousPosition).groupId : groupId;
        ((ListMenuItemView) convertView).setGroupDividerEnabled(this.menu.isGroupDividerEnabled() && groupId != previousGroupId);
        MenuItemView itemView = (MenuItemView) convertView;
        if (this.forceShowIcon) {
            ((ListMenuItemView) convertView).setForceShowIcon(true);
        }
        itemView.setItemData(((MenuItemData) getItem(position)));
        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The index is recomputed first so that views rebuilt after the notification read the new
        // count and positions.
        updateCheckedPosition();
        super.notifyDataSetChanged();
    }
}
