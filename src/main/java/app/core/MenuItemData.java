/*
 * Implements MenuItem as a plain value holder: each setter stores its argument and returns this
 * for chaining, and each getter returns what was stored. Identity is fixed, with item id
 * android.R.id.home, group 0 and order 0. Submenus, menu info and action-view expansion are not
 * supported and always report absent or false. Show-as-action and expand listeners are accepted
 * and discarded.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A menu item that stands on its own, outside any menu: a bar's navigation (home) button handed
 * to the window callback as a selected item. It keeps what is set on it.
 */
public final class MenuItemData implements MenuItem {
    public final Context context;
    public final int groupId = 0;
    /**
     * Because this is final, a handler that compares getItemId with android.R.id.home always
     * matches this item, whatever else is set on it.
     */
    public final int itemId = android.R.id.home;
    public CharSequence title;
    public CharSequence titleCondensed;
    public Drawable icon;
    public Intent intent;
    public char numericShortcut;
    public char alphabeticShortcut;
    public boolean checkable;
    public boolean checked;
    /**
     * Visible and enabled start as true, while checkable and checked start as false.
     */
    public boolean visible = true;
    public boolean enabled = true;
    public View actionView;
    public ActionProvider actionProvider;
    /**
     * The listener is only stored; nothing in this class calls it.
     */
    public OnMenuItemClickListener clickListener;

    public MenuItemData(Context context, CharSequence title) {
        this.context = context;
        this.title = title;
    }

    @Override public int getItemId() { return this.itemId; }
    @Override public int getGroupId() { return this.groupId; }
    @Override public int getOrder() { return 0; }
    @Override public MenuItem setTitle(CharSequence title) { this.title = title; return this; }
    /**
     * The resource id is resolved through the stored context at call time, so the title follows
     * that context's locale. An unknown id throws Resources.NotFoundException.
     */
    @Override public MenuItem setTitle(int title) { return this.setTitle(this.context.getString(title)); }
    @Override public CharSequence getTitle() { return this.title; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { this.titleCondensed = title; return this; }
    /**
     * The condensed title falls back to the full title. For example, with title "Home" and no
     * condensed title set, this returns "Home".
     */
    @Override public CharSequence getTitleCondensed() { return this.titleCondensed != null ? this.titleCondensed : this.title; }
    @Override public MenuItem setIcon(Drawable icon) { this.icon = icon; return this; }
    /**
     * Context.getDrawable is used here, which needs API level 21 or higher.
     */
    @Override public MenuItem setIcon(int iconRes) { return this.setIcon(this.context.getDrawable(iconRes)); }
    @Override public Drawable getIcon() { return this.icon; }
    @Override public MenuItem setIntent(Intent intent) { this.intent = intent; return this; }
    @Override public Intent getIntent() { return this.intent; }
    /**
     * Both characters are stored exactly as given, with no case folding or validation.
     */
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
    /**
     * Show-as-action flags are dropped, and setShowAsActionFlags only returns this so that chained
     * calls keep working.
     */
    @Override public void setShowAsAction(int actionEnum) { }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { return this; }
    @Override public MenuItem setActionView(View view) { this.actionView = view; return this; }
    /**
     * The layout is inflated with a null parent, so the root element's layout_ attributes are not
     * applied to the resulting view.
     */
    @Override public MenuItem setActionView(int resId) { return this.setActionView(LayoutInflater.from(this.context).inflate(resId, null)); }
    @Override public View getActionView() { return this.actionView; }
    @Override public MenuItem setActionProvider(ActionProvider provider) { this.actionProvider = provider; return this; }
    @Override public ActionProvider getActionProvider() { return this.actionProvider; }
    /**
     * Expand and collapse report failure, and the expand listener is not kept, so no expand event
     * is ever delivered.
     */
    @Override public boolean expandActionView() { return false; }
    @Override public boolean collapseActionView() { return false; }
    @Override public boolean isActionViewExpanded() { return false; }
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return this; }
}
