/*
 * Runnable posted for a ListPopup that acts according to mode. Mode 1 hides the list selection and
 * requests a relayout. Any other mode shows the popup again when its list is attached, has more
 * items than visible children, and has no more visible children than maxHeight. Both branches do
 * nothing when the popup has no list view.
 */
package app.core;

import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class PopupTask implements Runnable {

    public final int mode;
    public final ListPopup popup;

    public PopupTask(ListPopup pop, int mode) {
        this.mode = mode;
        this.popup = pop;
    }

    @Override
    public final void run() {
        switch (mode) {
            default:
                Presenter2 listView = popup.listView;
                if (listView != null) {
                    WeakHashMap weakHashMap = ViewCompat.tagMap;
                    if (listView.isAttachedToWindow() && popup.listView.getCount() > popup.listView.getChildCount() && popup.listView.getChildCount() <= popup.maxHeight) {
                        // The input method mode is set before show, so the popup shown again does
                        // not need the soft keyboard.
                        popup.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                        popup.show();
                    }
                }
                break;
            case 1:
                Presenter2 popupList = popup.listView;
                if (popupList != null) {
                    popupList.setListSelectionHidden(true);
                    popupList.requestLayout();
                }
                break;
        }
    }
}
