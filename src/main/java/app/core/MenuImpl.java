/*
 * Adapts a MenuBuilder to the platform Menu interface by forwarding each Menu method, with its
 * arguments in the same order, to the builder held in menu. Whatever the builder returns,
 * including items and submenus, is handed back unchanged, so the wrapper keeps no menu state of
 * its own.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

/** The android.view.Menu that an ActionMode.Callback sees for a MenuBuilder: every call goes to the builder. */
public final class MenuImpl implements Menu {
  public final Context context;
  public final MenuBuilder menu;

  /**
   * Both arguments are stored as given. Because every item lives in the builder, changes made
   * through this wrapper and changes made on the builder directly are seen by both.
   */
  public MenuImpl(Context context, MenuBuilder menu) {
    this.context = context;
    this.menu = menu;
  }

  /**
   * The returned item is the builder's own object, so later setters on it change the builder's
   * menu.
   */
  @Override
  public final android.view.MenuItem add(CharSequence a0) {
    return menu.add(a0);
  }

  @Override
  public final android.view.MenuItem add(int a0) {
    return menu.add(a0);
  }

  @Override
  public final android.view.MenuItem add(int a0, int a1, int a2, CharSequence a3) {
    return menu.add(a0, a1, a2, a3);
  }

  @Override
  public final android.view.MenuItem add(int a0, int a1, int a2, int a3) {
    return menu.add(a0, a1, a2, a3);
  }

  /**
   * Submenus come from the builder as well, so items added to them belong to the builder's tree
   * and not to this wrapper.
   */
  @Override
  public final android.view.SubMenu addSubMenu(CharSequence a0) {
    return menu.addSubMenu(a0);
  }

  @Override
  public final android.view.SubMenu addSubMenu(int a0) {
    return menu.addSubMenu(a0);
  }

  @Override
  public final android.view.SubMenu addSubMenu(int a0, int a1, int a2, CharSequence a3) {
    return menu.addSubMenu(a0, a1, a2, a3);
  }

  @Override
  public final android.view.SubMenu addSubMenu(int a0, int a1, int a2, int a3) {
    return menu.addSubMenu(a0, a1, a2, a3);
  }

  /**
   * The output array a7 is passed on as is, so anything the builder writes into it reaches the
   * caller.
   */
  @Override
  public final int addIntentOptions(int a0, int a1, int a2, android.content.ComponentName a3, android.content.Intent[] a4, android.content.Intent a5, int a6, android.view.MenuItem[] a7) {
    return menu.addIntentOptions(a0, a1, a2, a3, a4, a5, a6, a7);
  }

  @Override
  public final void removeItem(int a0) {
    menu.removeItem(a0);
  }

  @Override
  public final void removeGroup(int a0) {
    menu.removeGroup(a0);
  }

  /**
   * Clearing acts on the shared builder, so every other holder of that builder also sees an empty
   * menu.
   */
  @Override
  public final void clear() {
    menu.clear();
  }

  @Override
  public final void setGroupCheckable(int a0, boolean a1, boolean a2) {
    menu.setGroupCheckable(a0, a1, a2);
  }

  @Override
  public final void setGroupVisible(int a0, boolean a1) {
    menu.setGroupVisible(a0, a1);
  }

  @Override
  public final void setGroupEnabled(int a0, boolean a1) {
    menu.setGroupEnabled(a0, a1);
  }

  @Override
  public final boolean hasVisibleItems() {
    return menu.hasVisibleItems();
  }

  @Override
  public final android.view.MenuItem findItem(int a0) {
    return menu.findItem(a0);
  }

  @Override
  public final int size() {
    return menu.size();
  }

  @Override
  public final android.view.MenuItem getItem(int a0) {
    return menu.getItem(a0);
  }

  @Override
  public final void close() {
    menu.close();
  }

  /**
   * Shortcut handling and its boolean result are left entirely to the builder; the wrapper adds no
   * key matching of its own.
   */
  @Override
  public final boolean performShortcut(int a0, android.view.KeyEvent a1, int a2) {
    return menu.performShortcut(a0, a1, a2);
  }

  @Override
  public final boolean isShortcutKey(int a0, android.view.KeyEvent a1) {
    return menu.isShortcutKey(a0, a1);
  }

  @Override
  public final boolean performIdentifierAction(int a0, int a1) {
    return menu.performIdentifierAction(a0, a1);
  }

  @Override
  public final void setQwertyMode(boolean a0) {
    menu.setQwertyMode(a0);
  }

}
