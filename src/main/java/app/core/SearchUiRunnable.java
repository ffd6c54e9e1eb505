package app.core;

import com.jalvorio.modernz.XModernM3uTvActivity;

/**
 * Runs 300 ms after a search text change on the M3U live screen (UiActionRunnable2 action 24,
 * whose target is the screen's TextChangeWatcher). Kind 0 marks the search as active, so the next
 * change filters the list; kinds 1 (list restored) and 2 (list filtered) make the search field
 * usable again.
 */
public final class SearchUiRunnable implements Runnable {
    public final UiActionRunnable2 owner;
    public final int kind;

    public SearchUiRunnable(UiActionRunnable2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        try {
            XModernM3uTvActivity activity = (XModernM3uTvActivity) ((TextChangeWatcher) this.owner.target).target;
            switch (this.kind) {
                case 0:
                    activity.isSearchDialogShown = true;
                    return;
                default:
                    activity.searchEdit.setEnabled(true);
                    activity.searchEdit.setFocusable(true);
                    return;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
