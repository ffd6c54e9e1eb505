/*
 * Declares what a popup list offers its owner: showing state and dismissal, selection, bounds and
 * offsets, background, prompt and title text, the list adapter and the drop-down width.
 */
package app.core;

import android.graphics.drawable.Drawable;
import android.widget.ListAdapter;

public interface PopupWindowControl {
    boolean isShowing();

    void setSelection(int i);

    int getSelectedPosition();

    void dismiss();

    void setBounds(int i, int j);

    int getVerticalOffset();

    Drawable getBackground();

    CharSequence getPromptText();

    void setTitle(CharSequence text);

    void setBackground(Drawable drawable);

    void setHorizontalOffset(int h);

    void setAdapter(ListAdapter adapter);

    void setDropDownWidth(int i);
}
