/*
 * Applies a deferred change to a ProgressView when run, with kind choosing which change.
 */
package app.core;

public final class ViewUpdater extends UpdateTask {
    public final int kind;
    public final ProgressView progressView;

    public ViewUpdater(final ProgressView progressView, final int kind) {
        this.kind = kind;
        this.progressView = progressView;
    }

    @Override
    public final void run() {
        final ProgressView progressView = this.progressView;
        switch (this.kind) {
            case 0: {
                // The bar is set to 0 without animation before the pending value is applied, so an
                // animated update, when pendingAnimated is set, starts from zero.
                progressView.setIndeterminate(false);
                progressView.updateProgress(0, false);
                progressView.updateProgress(progressView.pendingProgress, progressView.pendingAnimated);
            } break;

            default: {
                // Other kinds restore savedVisibility unless keepCurrentVisibility is set.
                if (!progressView.keepCurrentVisibility) {
                    progressView.setVisibility(progressView.savedVisibility);
                }
            }
        }
    }
}
