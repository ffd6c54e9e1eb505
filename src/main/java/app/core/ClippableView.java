package app.core;

import android.widget.PopupWindow;

/**
 * A popup window (the drop-down of a list popup) that can be kept inside the screen with
 * setIsClippedToScreen.
 */
public class ClippableView extends PopupWindow {
}
