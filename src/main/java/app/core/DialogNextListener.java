package app.core;

import android.app.Dialog;
import android.view.View;

import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;

/**
 * "Next" button of the episode-end dialog of ExoTvSeriesPlayerActivity. The dialog is closed;
 * when a next episode was found it is played (M3U series walk their episode list, the other
 * source asks the portal), otherwise the player is left.
 */
public final class DialogNextListener implements View.OnClickListener {
    public final ExoTvSeriesPlayerActivity activity;
    public final Dialog dialog;
    public final boolean foundNext;
    public final boolean isSeries;
    public final int kind;

    public DialogNextListener(ExoTvSeriesPlayerActivity activity, Dialog dialog, boolean foundNext, boolean isSeries, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.foundNext = foundNext;
        this.isSeries = isSeries;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!this.foundNext) {
                this.activity.finish();
            } else if (this.activity.isM3uSeries) {
                this.activity.nextEpisodeInList(this.activity.nextEpisodeAction);
            } else {
                this.activity.nextEpisode(this.activity.nextEpisodeAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
