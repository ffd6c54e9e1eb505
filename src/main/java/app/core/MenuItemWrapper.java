/*
 * Adapts an ExtendedMenuItem to the platform MenuItem interface by pure delegation: each override
 * forwards its arguments unchanged to the wrapped item and returns that item's result. The wrapper
 * holds no state of its own beyond the two final fields set at construction. Because nothing is
 * cached, every read reflects the item's current state, and a write made through the wrapper shows
 * on the item itself.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/** The android.view.MenuItem that an ActionMode.Callback sees for an item of a MenuBuilder: every call goes to the item. */
public final class MenuItemWrapper implements MenuItem {
  public final Context context;
  /**
   * The one object every call is forwarded to; it is final, so a wrapper never switches to another
   * item.
   */
  public final ExtendedMenuItem item;

  /**
   * No null check is made here, so a null item makes each later call throw NullPointerException
   * rather than the constructor.
   */
  public MenuItemWrapper(Context context, ExtendedMenuItem item) {
    this.context = context;
    this.item = item;
  }

  @Override
  public final int getItemId() {
    return item.getItemId();
  }

  @Override
  public final int getGroupId() {
    return item.getGroupId();
  }

  @Override
  public final int getOrder() {
    return item.getOrder();
  }

  @Override
  public final android.view.MenuItem setTitle(CharSequence a0) {
    // The setters return what the item returns, not this wrapper, so a caller chaining calls
    // continues on the returned object and the rest of the chain bypasses the wrapper.
    return item.setTitle(a0);
  }

  @Override
  public final android.view.MenuItem setTitle(int a0) {
    return item.setTitle(a0);
  }

  @Override
  public final CharSequence getTitle() {
    return item.getTitle();
  }

  @Override
  public final android.view.MenuItem setTitleCondensed(CharSequence a0) {
    return item.setTitleCondensed(a0);
  }

  @Override
  public final CharSequence getTitleCondensed() {
    return item.getTitleCondensed();
  }

  @Override
  public final android.view.MenuItem setIcon(android.graphics.drawable.Drawable a0) {
    return item.setIcon(a0);
  }

  @Override
  public final android.view.MenuItem setIcon(int a0) {
    return item.setIcon(a0);
  }

  @Override
  public final android.graphics.drawable.Drawable getIcon() {
    return item.getIcon();
  }

  @Override
  public final android.view.MenuItem setIntent(android.content.Intent a0) {
    return item.setIntent(a0);
  }

  @Override
  public final android.content.Intent getIntent() {
    return item.getIntent();
  }

  /**
   * Both characters pass through in the order MenuItem.setShortcut defines them: numeric first,
   * then alphabetic.
   */
  @Override
  public final android.view.MenuItem setShortcut(char a0, char a1) {
    return item.setShortcut(a0, a1);
  }

  @Override
  public final android.view.MenuItem setNumericShortcut(char a0) {
    return item.setNumericShortcut(a0);
  }

  @Override
  public final char getNumericShortcut() {
    return item.getNumericShortcut();
  }

  @Override
  public final android.view.MenuItem setAlphabeticShortcut(char a0) {
    return item.setAlphabeticShortcut(a0);
  }

  @Override
  public final char getAlphabeticShortcut() {
    return item.getAlphabeticShortcut();
  }

  @Override
  public final android.view.MenuItem setCheckable(boolean a0) {
    return item.setCheckable(a0);
  }

  @Override
  public final boolean isCheckable() {
    return item.isCheckable();
  }

  @Override
  public final android.view.MenuItem setChecked(boolean a0) {
    return item.setChecked(a0);
  }

  @Override
  public final boolean isChecked() {
    return item.isChecked();
  }

  @Override
  public final android.view.MenuItem setVisible(boolean a0) {
    return item.setVisible(a0);
  }

  @Override
  public final boolean isVisible() {
    return item.isVisible();
  }

  @Override
  public final android.view.MenuItem setEnabled(boolean a0) {
    return item.setEnabled(a0);
  }

  @Override
  public final boolean isEnabled() {
    return item.isEnabled();
  }

  @Override
  public final boolean hasSubMenu() {
    return item.hasSubMenu();
  }

  @Override
  public final android.view.SubMenu getSubMenu() {
    // The submenu comes back as the item gives it, without being wrapped the way the item itself
    // is.
    return item.getSubMenu();
  }

  @Override
  public final android.view.MenuItem setOnMenuItemClickListener(android.view.MenuItem.OnMenuItemClickListener a0) {
    return item.setOnMenuItemClickListener(a0);
  }

  @Override
  public final android.view.ContextMenu.ContextMenuInfo getMenuInfo() {
    return item.getMenuInfo();
  }

  @Override
  public final void setShowAsAction(int a0) {
    // This is the one void override, so nothing is returned; setShowAsActionFlags below is the
    // form that returns a MenuItem for chaining.
    item.setShowAsAction(a0);
  }

  @Override
  public final android.view.MenuItem setShowAsActionFlags(int a0) {
    return item.setShowAsActionFlags(a0);
  }

  @Override
  public final android.view.MenuItem setActionView(android.view.View a0) {
    return item.setActionView(a0);
  }

  @Override
  public final android.view.MenuItem setActionView(int a0) {
    return item.setActionView(a0);
  }

  @Override
  public final android.view.View getActionView() {
    return item.getActionView();
  }

  @Override
  public final android.view.MenuItem setActionProvider(android.view.ActionProvider a0) {
    return item.setActionProvider(a0);
  }

  @Override
  public final android.view.ActionProvider getActionProvider() {
    return item.getActionProvider();
  }

  @Override
  public final boolean expandActionView() {
    // The expand and collapse results are the item's own booleans, passed back untouched, so a
    // refusal by the item reaches the caller as false.
    return item.expandActionView();
  }

  @Override
  public final boolean collapseActionView() {
    return item.collapseActionView();
  }

  @Override
  public final boolean isActionViewExpanded() {
    return item.isActionViewExpanded();
  }

  @Override
  public final android.view.MenuItem setOnActionExpandListener(android.view.MenuItem.OnActionExpandListener a0) {
    return item.setOnActionExpandListener(a0);
  }

}
