/*
 * Passes sub-text to EditorInfo as surrounding text starting at editor offset zero.
 */
package app.core;

import android.view.inputmethod.EditorInfo;

public abstract class EditorInfoCompat {
    public static void setInitialSurroundingSubText(EditorInfo editorInfo, CharSequence subText) {
        editorInfo.setInitialSurroundingSubText(subText, 0);
    }
}
