/*
 * Callback that receives the `View` a click was made on.
 */
package app.core;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view);
}
