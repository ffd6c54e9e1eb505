package app.core;

import android.view.View;

/**
 * A row long-press listener that asks for the row to be reordered.
 */
public interface PositionClickListener extends ClickListener2 {
    void onReorderRequested(int position, View view);

    @Override
    default void onItemLongClick(int position, View view) {
        onReorderRequested(position, view);
    }
}
