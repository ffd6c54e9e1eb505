package app.core;

import android.view.View;

/**
 * Told when a row of a list is long-pressed (set as ItemClickSupport.pendingListener).
 */
public interface ClickListener2 {
    void onItemLongClick(int position, View view);
}
