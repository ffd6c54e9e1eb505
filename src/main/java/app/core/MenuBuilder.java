/*
 * Keeps a Menu as one list of Item entries sorted by order. Every add overload goes through
 * addItem, which inserts the new item behind all items of equal or lower order. Group setters,
 * removals and lookups scan that list. findShortcut picks the alphabetic or numeric shortcut by
 * qwertyMode, and performShortcut and performIdentifierAction both end in Item.invoke. Item is an
 * inner class, so it loads strings, drawables and layouts and starts activities through the menu's
 * context; adding a sub-menu throws UnsupportedOperationException.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import java.util.ArrayList;

/**
 * The menu of an ActionMode2: an ordered list of items, each with its ids, title, icon and
 * state. Sub-menus are not kept. Performing an item runs its click listener, then its intent.
 */
public class MenuBuilder implements Menu {
  public final Context context;
  /**
   * Holds Item objects in ascending order; a list index is the position getItem and size refer to.
   */
  public final ArrayList items = new ArrayList();
  /**
   * Chooses which shortcut findShortcut compares: alphabetic when true, numeric when false.
   */
  public boolean qwertyMode;
  // Told when the menu closes; null when nobody listens.
  public MenuCallback callback;

  public MenuBuilder(Context context) {
    this.context = context;
  }

  public final MenuItem addItem(int groupId, int itemId, int order, CharSequence title) {
    Item item = new Item(groupId, itemId, order, title);
    // Scans back from the end. With orders [0, 1, 1, 3] and a new order 1, the index goes 4 → 3,
    // stops at the second 1, and the item lands at index 3.
    int index = this.items.size();
    // Items stay sorted by order; equal orders keep the order they were added in.
    while (index > 0 && ((Item) this.items.get(index - 1)).order > order) {
      index--;
    }

    this.items.add(index, item);
    return item;
  }

  @Override
  public MenuItem add(CharSequence title) {
    // Title-only adds use group 0, id 0 and order 0, so they sort among other order-0 items by
    // when they were added.
    return this.addItem(0, 0, 0, title);
  }

  @Override
  public MenuItem add(int titleRes) {
    return this.addItem(0, 0, 0, this.context.getString(titleRes));
  }

  @Override
  public MenuItem add(int groupId, int itemId, int order, CharSequence title) {
    return this.addItem(groupId, itemId, order, title);
  }

  @Override
  public MenuItem add(int groupId, int itemId, int order, int titleRes) {
    return this.addItem(groupId, itemId, order, this.context.getString(titleRes));
  }

  @Override
  public SubMenu addSubMenu(CharSequence title) {
    // Every addSubMenu overload throws, so code that builds sub-menus fails here rather than
    // getting a detached SubMenu.
    throw new UnsupportedOperationException("sub-menus are not kept");
  }

  @Override
  public SubMenu addSubMenu(int titleRes) {
    throw new UnsupportedOperationException("sub-menus are not kept");
  }

  @Override
  public SubMenu addSubMenu(int groupId, int itemId, int order, CharSequence title) {
    throw new UnsupportedOperationException("sub-menus are not kept");
  }

  @Override
  public SubMenu addSubMenu(int groupId, int itemId, int order, int titleRes) {
    throw new UnsupportedOperationException("sub-menus are not kept");
  }

  /** One item per activity that answers the intents, as Menu.addIntentOptions describes. */
  @Override
  public int addIntentOptions(int groupId, int itemId, int order, ComponentName caller, Intent[] specifics, Intent intent, int flags, MenuItem[] outSpecificItems) {
    android.content.pm.PackageManager pm = this.context.getPackageManager();
    java.util.List<android.content.pm.ResolveInfo> found = pm.queryIntentActivityOptions(caller, specifics, intent, 0);
    // Without FLAG_APPEND_TO_GROUP the group's earlier items are removed first, so calling again
    // replaces them instead of doubling them.
    if ((flags & FLAG_APPEND_TO_GROUP) == 0) {
      this.removeGroup(groupId);
    }

    for (int i = 0; i < found.size(); i++) {
      android.content.pm.ResolveInfo info = found.get(i);
      // A negative specificIndex means the activity matched the general intent; otherwise the
      // matching entry of specifics is copied.
      Intent target = new Intent(info.specificIndex < 0 ? intent : specifics[info.specificIndex]);
      // The explicit component makes the item start exactly the resolved activity.
      target.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName, info.activityInfo.name));
      MenuItem item = this.add(groupId, itemId, order, info.loadLabel(pm)).setIcon(info.loadIcon(pm)).setIntent(target);
      // Only slots of specifics that matched are filled; other slots of outSpecificItems are left
      // as they were.
      if (outSpecificItems != null && info.specificIndex >= 0) {
        outSpecificItems[info.specificIndex] = item;
      }
    }

    // Every resolved activity added one item, so this count equals the items added.
    return found.size();
  }

  @Override
  public void removeItem(int id) {
    // Scans from the end and stops at the first hit, so with duplicate ids only the item nearest
    // the end is removed.
    for (int i = this.items.size() - 1; i >= 0; i--) {
      if (((Item) this.items.get(i)).itemId == id) {
        this.items.remove(i);
        return;
      }
    }
  }

  @Override
  public void removeGroup(int groupId) {
    // Walking backwards lets remove(i) shift only indices that were already visited.
    for (int i = this.items.size() - 1; i >= 0; i--) {
      if (((Item) this.items.get(i)).groupId == groupId) {
        this.items.remove(i);
      }
    }
  }

  @Override
  public void clear() {
    this.items.clear();
  }

  @Override
  public void setGroupCheckable(int group, boolean checkable, boolean exclusive) {
    // Only the checkable flag is stored; the exclusive argument is not kept.
    for (Object o : this.items) {
      if (((Item) o).groupId == group) {
        ((Item) o).checkable = checkable;
      }
    }
  }

  @Override
  public void setGroupVisible(int group, boolean visible) {
    for (Object o : this.items) {
      if (((Item) o).groupId == group) {
        ((Item) o).visible = visible;
      }
    }
  }

  @Override
  public void setGroupEnabled(int group, boolean enabled) {
    for (Object o : this.items) {
      if (((Item) o).groupId == group) {
        ((Item) o).enabled = enabled;
      }
    }
  }

  @Override
  public boolean hasVisibleItems() {
    // An empty menu, or one whose items are all hidden, returns false.
    for (Object o : this.items) {
      if (((Item) o).visible) {
        return true;
      }
    }

    return false;
  }

  @Override
  public MenuItem findItem(int id) {
    // With duplicate ids the first item in list order is returned; null when none matches.
    for (Object o : this.items) {
      if (((Item) o).itemId == id) {
        return (Item) o;
      }
    }

    return null;
  }

  @Override
  public int size() {
    return this.items.size();
  }

  @Override
  public MenuItem getItem(int index) {
    // The index is a position in the order-sorted list; an index out of range throws
    // IndexOutOfBoundsException.
    return (MenuItem) this.items.get(index);
  }

  @Override
  public void close() {
  }

  /** Closes the menu; allMenusAreClosing is set when the whole chain of sub-menus closes with it. */
  public void close(boolean allMenusAreClosing) {
    // The flag is ignored, and close() does nothing here, so the callback is not told.
    close();
  }

  /** The menu at the top of a chain of sub-menus; a menu that is no sub-menu is its own root. */
  public MenuBuilder getRootMenu() {
    // Sub-menus are never kept, so every MenuBuilder is its own root.
    return this;
  }

  public final Item findShortcut(int keyCode, KeyEvent event) {
    // getUnicodeChar gives 0 for keys with no character; the shortcut != 0 test below keeps such
    // keys from matching items that have no shortcut.
    char pressed = Character.toLowerCase((char) event.getUnicodeChar());
    for (Object o : this.items) {
      Item item = (Item) o;
      // Both sides are lowercased, so in qwerty mode an alphabetic shortcut 'S' matches a pressed
      // 's'.
      char shortcut = this.qwertyMode ? item.alphabeticShortcut : item.numericShortcut;
      // Disabled items are skipped, and the first enabled match in list order wins.
      if (item.enabled && shortcut != 0 && Character.toLowerCase(shortcut) == pressed) {
        return item;
      }
    }

    return null;
  }

  @Override
  public boolean performShortcut(int keyCode, KeyEvent event, int flags) {
    Item item = this.findShortcut(keyCode, event);
    // The flags are ignored. The result is true only when an item matched and its invoke handled
    // the action.
    return item != null && item.invoke();
  }

  @Override
  public boolean isShortcutKey(int keyCode, KeyEvent event) {
    // Because findShortcut skips disabled items, their shortcuts do not count as shortcut keys.
    return this.findShortcut(keyCode, event) != null;
  }

  @Override
  public boolean performIdentifierAction(int id, int flags) {
    Item item = (Item) this.findItem(id);
    // The enabled check is needed here because findItem, unlike findShortcut, returns disabled
    // items too.
    return item != null && item.enabled && item.invoke();
  }

  @Override
  public void setQwertyMode(boolean isQwerty) {
    this.qwertyMode = isQwerty;
  }

  /** One entry of the menu. */
  public final class Item implements ExtendedMenuItem {
    public final int groupId;
    public final int itemId;
    public final int order;
    public CharSequence title;
    public CharSequence titleCondensed;
    public Drawable icon;
    public Intent intent;
    public char numericShortcut;
    public char alphabeticShortcut;
    public boolean checkable;
    public boolean checked;
    /**
     * New items start visible and enabled; checkable, checked and showAsAction start at false or
     * 0.
     */
    public boolean visible = true;
    public boolean enabled = true;
    public int showAsAction;
    public View actionView;
    public ActionProvider actionProvider;
    public boolean actionViewExpanded;
    public OnMenuItemClickListener clickListener;
    public OnActionExpandListener expandListener;

    public Item(int groupId, int itemId, int order, CharSequence title) {
      this.groupId = groupId;
      this.itemId = itemId;
      this.order = order;
      this.title = title;
    }

    /** Whether the item shows as a button on the bar rather than in the overflow menu. */
    public final boolean isActionButton() {
      // Only the ALWAYS and IF_ROOM bits count; NEVER (0) or WITH_TEXT alone gives false.
      return (this.showAsAction & (SHOW_AS_ACTION_ALWAYS | SHOW_AS_ACTION_IF_ROOM)) != 0;
    }

    /** The click listener first; when it does not consume the click, the intent is started. */
    public final boolean invoke() {
      // A listener that returns false does not stop the intent: the intent still starts and invoke
      // returns true.
      if (this.clickListener != null && this.clickListener.onMenuItemClick(this)) {
        return true;
      }

      if (this.intent != null) {
        MenuBuilder.this.context.startActivity(this.intent);
        return true;
      }

      // Reached when there is no consuming listener and no intent, so the action counts as
      // unhandled.
      return false;
    }

    @Override public int getItemId() { return this.itemId; }
    @Override public int getGroupId() { return this.groupId; }
    @Override public int getOrder() { return this.order; }
    @Override public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    @Override public MenuItem setTitle(int title) { return this.setTitle(MenuBuilder.this.context.getString(title)); }
    @Override public CharSequence getTitle() { return this.title; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { this.titleCondensed = title; return this; }
    /**
     * Falls back to the full title when no condensed title was set.
     */
    @Override public CharSequence getTitleCondensed() { return this.titleCondensed != null ? this.titleCondensed : this.title; }
    @Override public MenuItem setIcon(Drawable icon) { this.icon = icon; return this; }
    @Override public MenuItem setIcon(int iconRes) { return this.setIcon(MenuBuilder.this.context.getDrawable(iconRes)); }
    @Override public Drawable getIcon() { return this.icon; }
    @Override public MenuItem setIntent(Intent intent) { this.intent = intent; return this; }
    @Override public Intent getIntent() { return this.intent; }
    @Override public MenuItem setShortcut(char numericChar, char alphaChar) { this.numericShortcut = numericChar; this.alphabeticShortcut = alphaChar; return this; }
    @Override public MenuItem setNumericShortcut(char numericChar) { this.numericShortcut = numericChar; return this; }
    @Override public char getNumericShortcut() { return this.numericShortcut; }
    @Override public MenuItem setAlphabeticShortcut(char alphaChar) { this.alphabeticShortcut = alphaChar; return this; }
    @Override public char getAlphabeticShortcut() { return this.alphabeticShortcut; }
    @Override public MenuItem setCheckable(boolean checkable) { this.checkable = checkable; return this; }
    @Override public boolean isCheckable() { return this.checkable; }
    @Override public MenuItem setChecked(boolean checked) { this.checked = checked; return this; }
    @Override public boolean isChecked() { return this.checked; }
    @Override public MenuItem setVisible(boolean visible) { this.visible = visible; return this; }
    @Override public boolean isVisible() { return this.visible; }
    @Override public MenuItem setEnabled(boolean enabled) { this.enabled = enabled; return this; }
    @Override public boolean isEnabled() { return this.enabled; }
    @Override public boolean hasSubMenu() { return false; }
    @Override public SubMenu getSubMenu() { return null; }
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { this.clickListener = listener; return this; }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    @Override public void setShowAsAction(int actionEnum) { this.showAsAction = actionEnum; }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { this.showAsAction = actionEnum; return this; }
    @Override public MenuItem setActionView(View view) { this.actionView = view; return this; }
    /**
     * Inflating with a null root means the layout's root layout_ attributes are not applied.
     */
    @Override public MenuItem setActionView(int resId) { return this.setActionView(android.view.LayoutInflater.from(MenuBuilder.this.context).inflate(resId, null)); }
    @Override public View getActionView() { return this.actionView; }
    @Override public MenuItem setActionProvider(ActionProvider provider) { this.actionProvider = provider; return this; }
    @Override public ActionProvider getActionProvider() { return this.actionProvider; }

    @Override
    public boolean expandActionView() {
      // Expansion fails when there is no action view or the listener refuses; with no listener it
      // always succeeds when a view exists.
      if (this.actionView == null || (this.expandListener != null && !this.expandListener.onMenuItemActionExpand(this))) {
        return false;
      }

      this.actionViewExpanded = true;
      return true;
    }

    @Override
    public boolean collapseActionView() {
      // Only the listener can refuse collapsing; unlike expanding, no action view is required.
      if (this.expandListener != null && !this.expandListener.onMenuItemActionCollapse(this)) {
        return false;
      }

      this.actionViewExpanded = false;
      return true;
    }

    @Override public boolean isActionViewExpanded() { return this.actionViewExpanded; }
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { this.expandListener = listener; return this; }
  }
}
