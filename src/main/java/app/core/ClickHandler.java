/*
 * Click listener for the movie player activity whose kind picks the action. Kind 0 hides the
 * controls and opens the menu dialog. Any other kind hides them and opens a MovieInfoDialog built
 * from the activity's current movie, text fields and flags. Exceptions in either path are printed
 * and swallowed. A failing dialog therefore leaves the controls hidden without crashing the click.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.VlcNewMoviesPlayerActivity;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final VlcNewMoviesPlayerActivity activity;

    public ClickHandler(VlcNewMoviesPlayerActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        VlcNewMoviesPlayerActivity activity = this.activity;
        switch (i) {
            case 0:
                try {
                    int index = VlcNewMoviesPlayerActivity.DEFAULT_INDEX;
                    activity.hideControls();
                    VlcNewMoviesPlayerActivity.showMenuDialog(activity);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    int index = VlcNewMoviesPlayerActivity.DEFAULT_INDEX;
                    activity.hideControls();
                    // The arguments are the activity's field values at click time, passed in this
                    // fixed order to showDialogFromItem.
                    new MovieInfoDialog().showDialogFromItem(activity, activity.currentMovie, activity.yearText, activity.detailsText, activity.extraText, activity.plotText, activity.titleText, activity.isResumed, activity.qualityLabel, activity.isSmallScreen);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
