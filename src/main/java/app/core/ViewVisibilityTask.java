/*
 * Runnable whose kind selects its action. Kind 0 sets AppConfig.flagSwitch and kind 1 swaps the
 * owner's progress view for its toggle. Every other kind clears flagSwitch.
 */
package app.core;

import android.view.View;

public final class ViewVisibilityTask implements Runnable {
    public final int kind;
    public final SmartGroupingTask owner;

    public ViewVisibilityTask(SmartGroupingTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppConfig.flagSwitch = true;
                return;
            case 1:
                SmartGroupingTask owner = this.owner;
                owner.toggle.setVisibility(View.VISIBLE);
                owner.progress.setVisibility(View.GONE);
                ((SeriesEditGroupsFragment) owner.host).smartGroupingLayout.setFocusable(true);
                return;
            default:
                AppConfig.flagSwitch = false;
                return;
        }
    }
}
