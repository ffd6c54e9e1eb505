/*
 * Holds the views and flags for a loading indicator, plus a DeferredAction of type 8 bound to this
 * instance and a Handler on the creating thread's looper.
 */
package app.core;

import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public final class LoadingState {
    public ViewGroup container;
    public final boolean enabled;
    public final Handler handler;
    public final DeferredAction hideRunnable;
    public boolean loading;
    public ProgressBar progressBar;

    public LoadingState() {
        this.handler = new Handler();
        this.enabled = true;
        this.hideRunnable = new DeferredAction(8, this);
    }
}
