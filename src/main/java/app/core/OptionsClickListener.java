package app.core;

import android.view.View;

import com.jalvorio.modernz.ExoM3uMoviesPlayerActivity;
import com.jalvorio.modernz.ExoNewMoviesPlayerActivity;
import com.jalvorio.modernz.VlcM3uMoviesPlayerActivity;

/**
 * Clicks on a movie player's two option buttons: kind 0 the menu (tracks, subtitles, screen
 * size), kind 1 the details of the movie. Serves the M3U VLC player, the M3U Exo player and the
 * movies player.
 */
public final class OptionsClickListener implements View.OnClickListener {
    public final BaseActivity activity;
    public final int kind;

    public OptionsClickListener(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        try {
            if (activity instanceof VlcM3uMoviesPlayerActivity) {
                VlcM3uMoviesPlayerActivity a = (VlcM3uMoviesPlayerActivity) activity;
                if (kind == 0) {
                    VlcM3uMoviesPlayerActivity.showMenuDialog(a);
                } else {
                    new MovieInfoDialog().showDialogFromFields(a, a.yearText, a.castText, a.directorText, a.plotText, a.languageText,
                            a.visibleActive, a.qualityLabel, a.movieName, a.panelCategory, a.rating, a.genre, a.castNames, a.directorNames,
                            a.isLargeScreen);
                }
            } else if (kind == 1 && activity instanceof ExoM3uMoviesPlayerActivity) {
                ExoM3uMoviesPlayerActivity a = (ExoM3uMoviesPlayerActivity) activity;
                new MovieInfoDialog().showDialogFromFields(a, a.movieYear, a.movieGenre, a.movieCast, a.movieRating, a.movieOverview,
                        a.isMovieResume, "", a.movieName, a.panelCategory, a.rating, a.genre, a.actor, a.director, AppConfig.isTv);
            } else if (kind == 1) {
                // The Exo players' menu is opened by their own keys; this button shows details.
                ExoNewMoviesPlayerActivity a = (ExoNewMoviesPlayerActivity) activity;
                new MovieInfoDialog().showDialogFromItem(a, a.currentMovie, a.ratingText, a.genreText, a.castText, a.plotText,
                        a.responseTitle, true, "", AppConfig.isTv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
