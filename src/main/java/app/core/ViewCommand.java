package app.core;

import android.view.View;

/**
 * An action run on a view, for example by an accessibility action. Returns whether it was done.
 */
public interface ViewCommand {
    boolean onClick(View view);
}
