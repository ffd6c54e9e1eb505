/*
 * Runnable that sets portalSampleSpinnerReady on the SettingActivity reached through
 * owner.host.target. Every index, 0 to 3 and any other, does the same thing, so index has no
 * effect on the result.
 */
package app.core;

import com.jalvorio.modernz.SettingActivity;

public final class SettingsEnableTask implements Runnable {
    public final int index;
    public final DelayedNavigator owner;

    public SettingsEnableTask(DelayedNavigator archivedSeriesEpisodeActivity, int i) {
        this.index = i;
        this.owner = archivedSeriesEpisodeActivity;
    }

    @Override
    public final void run() {
        int i = this.index;
        DelayedNavigator archivedSeriesEpisodeActivity = this.owner;
        // host.target must be a SettingActivity, or the cast throws ClassCastException when the
        // task runs.
        switch (i) {
            case 0:
                ((SettingActivity) archivedSeriesEpisodeActivity.host.target).portalSampleSpinnerReady = true;
                return;
            case 1:
                ((SettingActivity) archivedSeriesEpisodeActivity.host.target).portalSampleSpinnerReady = true;
                return;
            case 2:
                ((SettingActivity) archivedSeriesEpisodeActivity.host.target).portalSampleSpinnerReady = true;
                return;
            case 3:
                ((SettingActivity) archivedSeriesEpisodeActivity.host.target).portalSampleSpinnerReady = true;
                return;
            default:
                ((SettingActivity) archivedSeriesEpisodeActivity.host.target).portalSampleSpinnerReady = true;
                return;
        }
    }
}
