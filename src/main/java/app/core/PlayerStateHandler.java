package app.core;

import android.app.Activity;

/**
 * Player listener of one screen: holds the screen's activity and the kind that tells the screen
 * tasks (HomeSectionTask, StreamActionTask, PlaybackUiUpdater, TimeshiftRetryTask,
 * LiveTimeshiftUpdateTask, ClickHandler3, ConditionTask) which screen they act on.
 */
public final class PlayerStateHandler implements PlayerEventListener2 {
    public final Activity activity;
    public final int kind;

    public PlayerStateHandler(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }
}
