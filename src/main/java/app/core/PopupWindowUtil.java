/*
 * Static helper that shows a popup below an anchor view with x and y offsets and a gravity.
 */
package app.core;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowUtil {
    public static void showDropDown(PopupWindow popupWindow, View view, int i, int i2, int i3) {
        popupWindow.showAsDropDown(view, i, i2, i3);
    }
}
