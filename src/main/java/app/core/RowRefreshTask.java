package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

/**
 * Posted by M3uMainFragment once all rows are loaded. Action 0 refreshes the host section, any
 * other action hides its loading view.
 */
public final class RowRefreshTask implements Runnable {
    public final M3uMainFragment owner;
    public final int action;

    public RowRefreshTask(M3uMainFragment owner, int action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public final void run() {
        try {
            // Nothing happens without a host activity; a host of another class fails the cast,
            // which is printed.
            if (owner.getActivity() == null) {
                return;
            }
            ModernMoviesM3uSection section = (ModernMoviesM3uSection) owner.getActivity();
            if (action == 0) {
                section.refreshContent(true);
            } else {
                section.loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
