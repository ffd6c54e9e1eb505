package app.core;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The drop-down list of a menu's visible items, anchored to a view. Picking an entry performs that
 * item of the menu; when the list closes the callback hears which menu it showed.
 */
public final class MenuPopupView {
    public final MenuBuilder menu;
    public final PopupMenu popup;
    public PresenterCallback callback;
    public boolean showing;

    public MenuPopupView(Context context, MenuBuilder menu, View anchor, int gravity, final Runnable onClosed) {
        this.menu = menu;
        this.popup = new PopupMenu(context, anchor, gravity);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible()) {
                popup.getMenu().add(item.getGroupId(), item.getItemId(), item.getOrder(), item.getTitle());
            }
        }
        popup.setOnMenuItemClickListener(picked -> menu.performIdentifierAction(picked.getItemId(), 0));
        // onClosed runs only when the list closed by itself (a pick, Back, a touch outside), not
        // after dismiss().
        popup.setOnDismissListener(closed -> {
            boolean closedByItself = showing;
            showing = false;
            if (callback != null) {
                callback.onAction(menu);
            }
            if (closedByItself) {
                onClosed.run();
            }
        });
    }

    public void setCallback(PresenterCallback callback) {
        this.callback = callback;
    }

    public void show() {
        showing = true;
        popup.show();
    }

    public void dismiss() {
        showing = false;
        popup.dismiss();
    }
}
