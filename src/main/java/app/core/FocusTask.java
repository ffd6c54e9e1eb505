package app.core;

import android.view.View;

public final class FocusTask implements Runnable {
    public FocusTask(LoadingPanel host, int action) { this.action = action; this.owner = host; }

    public final int action;
    public final LoadingPanel owner;

    @Override
    public final void run() {
        switch (action) {
            case 0: AppConfig.flagSwitch = true; break;
            case 1:
                owner.toggle.setVisibility(View.VISIBLE);
                owner.progress.setVisibility(View.GONE);
                ((LiveEditGroupsFragment) owner.host).smartGroupingLayout.setFocusable(true);
                break;
            default: AppConfig.flagSwitch = false; break;
        }
    }
}
