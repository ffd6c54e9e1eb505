/*
 * Runs one of two UI actions against the `ModernSeriesM3uSection` hosting a
 * `TvSeriesM3uMainFragment`. `action` 0 asks the host to refresh, and any other value hides the
 * host's loading view. Both paths skip the work when the fragment has no host. Any exception,
 * including a failed cast when the host is another activity type, is printed instead of thrown.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

public final class ModernSeriesRefreshTask implements Runnable
{
    public final int action;
    public final TvSeriesM3uMainFragment owner;
    
    public ModernSeriesRefreshTask(final TvSeriesM3uMainFragment owner, final int action) {
        this.action = action;
        this.owner = owner;
    }
    
    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                try {
                    final TvSeriesM3uMainFragment owner = this.owner;
                    // The host is fetched once to test for null and again to cast, so both calls
                    // must return the same activity.
                    if (owner.getHostActivity() != null) {
                        ((ModernSeriesM3uSection)owner.getHostActivity()).refresh(true);
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            }
            default: {
                try {
                    final TvSeriesM3uMainFragment owner2 = this.owner;
                    if (owner2.getHostActivity() != null) {
                        final ModernSeriesM3uSection m3uSection = (ModernSeriesM3uSection)owner2.getHostActivity();
                        try {
                            // The inner catch means an error hiding the loading view is printed
                            // separately from an error reaching the host.
                            m3uSection.loadingView.setVisibility(View.GONE);
                        }
                        catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                }
                catch (Exception ex3) {
                    ex3.printStackTrace();
                }
                break;
            }
        }
    }
}
