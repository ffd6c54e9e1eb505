/*
 * Receives a view's clicks and its focus gains and losses.
 */
package app.core;

import android.view.View;

public interface ViewCallback {
    void onItemClicked(View view);

    void onItemFocusChanged(View view, boolean hasFocus);
}
