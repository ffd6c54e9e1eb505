/*
 * Performs one step of an entrance sequence on an EntranceHost when onUpdate runs, with the step
 * chosen by mode. Mode 0 schedules the loading state's hide runnable one second later if loading
 * is enabled. Mode 2 ends loading, removes the progress bar, cancels that runnable and then hooks
 * a pre-draw listener on the root view. Mode 3 applies the host's layout. Mode 1 and the default
 * case cast the host to BaseFragment2 to release playback or turn off loading and controls.
 */
package app.core;

import android.view.View;
import android.widget.ProgressBar;

public final class EntranceStateTask extends SectionItem {

    public final int mode;
    public final EntranceHost target;

    public EntranceStateTask(EntranceHost target) {
        // This constructor fixes the name and mode 0; the two boolean flags are interpreted by
        // SectionItem.
        super("ENTRANCE_ON_PREPARED", true, false);
        this.mode = 0;
        this.target = target;
    }

    public EntranceStateTask(EntranceHost target, String name, int mode) {
        super(name);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onUpdate() {
        EntranceHost entranceHost = this.target;
        switch (this.mode) {
            case 0: {
                LoadingState loadingState = entranceHost.loadingState;
                if (loadingState.enabled) {
                    loadingState.loading = true;
                    loadingState.handler.postDelayed(loadingState.hideRunnable, 1000L);
                    return;
                }
                return;
            }
            case 1: {
                // This cast throws ClassCastException unless the host is a BaseFragment2, so mode
                // 1 and modes above 3 need such a host.
                BaseFragment2 fragment = (BaseFragment2) entranceHost;
                fragment.playerController.release();
                fragment.overlay.setVisible(false);
                fragment.overlay.hide();
                return;
            }
            case 2: {
                LoadingState loadingState = entranceHost.loadingState;
                loadingState.loading = false;

                // Hide loading indicator
                ProgressBar progressBar = loadingState.progressBar;
                if (progressBar != null) {
                    loadingState.container.removeView(progressBar);
                    loadingState.progressBar = null;
                }
                // Cancelling here stops a hide that mode 0 posted from running after the indicator
                // is already gone.
                loadingState.handler.removeCallbacks(loadingState.hideRunnable);

                View rootView = entranceHost.rootView;
                if (rootView != null) {
                    rootView.getViewTreeObserver().addOnPreDrawListener(new EntrancePreDrawListener(entranceHost, rootView));
                    // Invalidating requests a new draw pass, which gives the pre-draw listener
                    // just added a chance to fire.
                    rootView.invalidate();
                    return;
                }
                return;
            }
            case 3:
                entranceHost.applyLayout();
                return;
            default: {
                BaseFragment2 fragment = (BaseFragment2) entranceHost;
                fragment.setLoadingVisible(false);
                fragment.setControlsEnabled(false);
            }
        }
    }
}
