/*
 * Wires a menu shown in an alert dialog to the dialog's events. Clicks run the chosen item's
 * action, key presses become menu shortcuts, and dismissal hands the menu back to the list
 * presenter. A back or menu key is tracked from press to release, so only a full press closes the
 * menu and the dialog. The dialog and listHolder fields must be set before the events that use
 * them arrive.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogListener implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, TaskStateListener {
    public MenuAlertDialog dialog;
    public final MenuBuilder menu;
    public MenuPopupPresenter listHolder;

    public MenuDialogListener(MenuBuilder menuBuilder) {
        this.menu = menuBuilder;
    }

    @Override
    public final void onStateChanged(MenuBuilder menuBuilder, boolean isClosing) {
        // The dialog closes when the whole menu is closing or when the change concerns this menu;
        // a change for another menu that is not closing leaves it open.
        if (isClosing || menuBuilder == this.menu) {
            MenuAlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.close();
            }
        }
    }

    @Override
    public final boolean canRemove(MenuBuilder subMenu) {
        return false;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MenuPopupPresenter presenter = this.listHolder;
        // The adapter is created on the first click and cached on the presenter, so later clicks
        // reuse it to map the clicked position to a menu item.
        if (presenter.adapter == null) {
            presenter.adapter = new MenuListAdapter(presenter);
        }
        MenuListAdapter adapter = presenter.adapter;
        MenuItemData item = adapter.getItem(which);
        this.menu.performItemAction(item, null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.listHolder.setCurrent(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        MenuBuilder menuBuilder = this.menu;
        // Key codes 82 (menu) and 4 (back) are tracked; any other key goes straight to the menu as
        // a shortcut.
        if (keyCode != 82) {
            if (keyCode != 4) {
                return menuBuilder.performShortcut(keyCode, event, 0);
            }
        }
        // The first down event (action 0, no repeat) starts tracking and is consumed. A tracked,
        // uncancelled up event (action 1) closes the menu and the dialog. Any other case, or a
        // missing window, decor view or dispatcher state, falls through to the shortcut lookup.
        if (event.getAction() == 0 && event.getRepeatCount() == 0) {
            Window w = this.dialog.getWindow();
            if (w != null) {
                View decorView = w.getDecorView();
                if (decorView != null) {
                    KeyEvent.DispatcherState keyDispatcherState = decorView.getKeyDispatcherState();
                    if (keyDispatcherState != null) {
                        keyDispatcherState.startTracking(event, this);
                        return true;
                    }
                }
            }
        } else if (event.getAction() == 1 && !event.isCanceled()) {
            Window w2 = this.dialog.getWindow();
            if (w2 != null) {
                View decorView2 = w2.getDecorView();
                if (decorView2 != null) {
                    KeyEvent.DispatcherState keyDispatcherState2 = decorView2.getKeyDispatcherState();
                    if (keyDispatcherState2 != null && keyDispatcherState2.isTracking(event)) {
                        menuBuilder.close(true);
                        dialog.dismiss();
                        return true;
                    }
                }
            }
        }
        return menuBuilder.performShortcut(keyCode, event, 0);
    }
}
