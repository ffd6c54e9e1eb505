package app.core;

import android.view.View;

/**
 * Told when a row of a list gains or loses focus (set as ItemClickSupport.selectionListener).
 */
public interface FocusListener {
    default void onItemFocusChange(int position, View view, boolean hasFocus) {
    }
}
