/*
 * Callback that returns a view looked up from a given view and index.
 */
package app.core;

import android.view.View;

public interface ViewFinder {
    public View findViewAt(View view, int index);
}
