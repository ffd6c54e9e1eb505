package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Shows a menu as a drop-down anchored to a view. The popup is built on the first show. dismiss
 * closes it and forgets it; it is also called when the popup closed by itself.
 */
public class PopupMenuBase {
    public final Context context;
    public final MenuBuilder menu;
    public View anchorView;
    public final boolean overflowOnly;
    public int dropDownGravity = Gravity.START;
    public Object presenterCallback;
    public MenuPopupView popup;

    public PopupMenuBase(Context context, MenuBuilder menu, View anchorView, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
    }

    public boolean isShowing() {
        return popup != null && popup.showing;
    }

    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        if (popup == null) {
            popup = new MenuPopupView(context, menu, anchorView, dropDownGravity, this::dismiss);
            popup.setCallback((PresenterCallback) presenterCallback);
        }
        popup.show();
    }

    public void dismiss() {
        MenuPopupView shown = popup;
        popup = null;
        if (shown != null && shown.showing) {
            shown.dismiss();
        }
    }
}
