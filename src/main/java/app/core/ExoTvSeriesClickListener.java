/*
 * Handles clicks on the TV series player's controls; the type passed at construction picks one of
 * three actions. Type 0 builds and shows a full-screen season and episode dialog, type 1 opens the
 * track dialog of SubtitleSettingsHolder, and any other value shows an EpisodeInfoDialog for the
 * playing episode. Every branch first hides the player controls. Each branch runs inside try/catch
 * blocks that only print the stack trace, so a failure leaves playback running without the dialog.
 * For type 0 the dialog's views are stored in fields of the activity rather than in locals, so
 * other activity code, such as setupSeasonList and the delayed PlayerTask, can reach them after
 * this method returns.
 */
package app.core;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorio.modernz.Config.FadingTextView5;
import com.jalvorio.modernz.Config.FadingTextViewLine1;
import com.jalvorio.modernz.ExoTvSeriesPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;

import pl.droidsonroids.gif.GifImageView;

public final class ExoTvSeriesClickListener implements View.OnClickListener {
    /**
     * Picks the action in onClick: 0 for the season dialog, 1 for the track dialog, and any other
     * value for the episode info dialog.
     */
    public final int type;

    public final ExoTvSeriesPlayerActivity activity;

    public ExoTvSeriesClickListener(ExoTvSeriesPlayerActivity exoTvSeriesPlayerActivity, int i) {
        this.type = i;
        this.activity = exoTvSeriesPlayerActivity;
    }

    @Override
    public final void onClick(View v) {
        int i = this.type;
        ExoTvSeriesPlayerActivity playerActivity = this.activity;
        switch (i) {
            case 0:
                playerActivity.hideControlsNow();
                // Read once here and shared by all three Glide image loads below, so they all use
                // the same disk cache strategy.
                CacheStrategy cacheStrategy = CacheStrategies.imageCacheStrategy;
                try {
                    playerActivity.screenSizeReady = false;
                    playerActivity.focusCurrentEpisode = true;
                    // A new Dialog is built on every click and replaces whatever episodeDialog
                    // held before.
                    playerActivity.episodeDialog = new Dialog(playerActivity);
                    // Both the TV and the phone layout must contain every id looked up below.
                    // findViewById returns null for a missing id, the first call on that view then
                    // throws, and the outer catch skips showing the dialog.
                    View inflate = AppConstants.isTv ? playerActivity.getLayoutInflater().inflate(R.layout.new_season_info_dialog_tv_1, null) : playerActivity.getLayoutInflater().inflate(R.layout.new_season_info_dialog_1, null);
                    playerActivity.seasonListView = (ListView) inflate.findViewById(R.id.dialog_seasons_listview);
                    playerActivity.episodeGrid = (RearrangeLiveTvChannels) inflate.findViewById(R.id.channels_list_view);
                    // Forced to a single column.
                    playerActivity.episodeGrid.setNumColumns(1);
                    playerActivity.backwardIcon = (ImageView) inflate.findViewById(R.id.logotop);
                    playerActivity.infoTitleText = (TextView) inflate.findViewById(R.id.nametop);
                    playerActivity.infoGenreText = (TextView) inflate.findViewById(R.id.imdtop);
                    playerActivity.infoYearText = (TextView) inflate.findViewById(R.id.addedtop);
                    playerActivity.fadingTitleText = (FadingTextViewLine1) inflate.findViewById(R.id.genretop);
                    playerActivity.infoRatingImage = (ImageView) inflate.findViewById(R.id.netLogo1);
                    playerActivity.infoQualityImage = (ImageView) inflate.findViewById(R.id.netLogo2);
                    playerActivity.infoBackdropImage = (ImageView) inflate.findViewById(R.id.netLogo3);
                    playerActivity.infoCastText = (TextView) inflate.findViewById(R.id.tagline);
                    playerActivity.fadingPlotText = (FadingTextView5) inflate.findViewById(R.id.description);
                    playerActivity.loadingGif = (GifImageView) inflate.findViewById(R.id.cir_progress_bar);
                    try {
                        playerActivity.infoTitleText.setText(playerActivity.orgName);
                        // Selecting the TextView is what lets a marquee-ellipsized title scroll.
                        playerActivity.infoTitleText.setSelected(true);
                        if (!(playerActivity.infoTitle == null || playerActivity.infoTitle.equals(""))) {
                            // The PlayerTask is posted only when infoTitle is non-empty and runs
                            // 2500 ms later. The no-argument Handler binds to the looper of the
                            // current thread, which is the UI thread inside onClick.
                            new Handler().postDelayed(new PlayerTask(playerActivity, 6), 2500);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Fallback when setting the title fails: the logo is hidden and the plain
                        // title text is shown in its place.
                        playerActivity.backwardIcon.setVisibility(View.GONE);
                        playerActivity.infoTitleText.setVisibility(View.VISIBLE);
                        playerActivity.infoTitleText.setText(playerActivity.orgName);
                    }
                    // The rating and genre come from ContentStore.currentSeries for M3U series,
                    // otherwise from vodInfo. Both texts are blanked when vodInfo is null.
                    if (playerActivity.isM3uSeries) {
                        SeriesItem2 seriesItem = ContentStore.currentSeries;
                        if (seriesItem != null) {
                            playerActivity.infoGenreText.setText(seriesItem.rating);
                            playerActivity.fadingTitleText.setText(ContentStore.currentSeries.genre);
                        }
                    } else if (playerActivity.vodInfo == null) {
                        playerActivity.infoGenreText.setText("");
                        playerActivity.fadingTitleText.setText("");
                    } else {
                        playerActivity.infoGenreText.setText(playerActivity.vodInfo.rating);
                        playerActivity.fadingTitleText.setText(playerActivity.vodInfo.genres);
                    }
                    try {
                        // Only values of at least four characters are cut to their first four: a
                        // 10-character value keeps characters 0 to 3. A 3-character value leaves
                        // the layout's text untouched.
                        if (!(playerActivity.infoYear == null || playerActivity.infoYear.isEmpty() || playerActivity.infoYear.length() <= 3)) {
                            playerActivity.infoYearText.setText(playerActivity.infoYear.substring(0, 4));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // String concatenation here cannot fail; the trailing space is kept as
                        // part of the text.
                        playerActivity.infoCastText.setText(playerActivity.infoRating + " ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The plot text is chosen in order: infoGenre if non-empty, then the M3U
                        // series plot, then vodInfo.description. If vodInfo is null, the last
                        // choice throws, the catch swallows it, and the layout's own text stays.
                        if (!(playerActivity.infoGenre == null || playerActivity.infoGenre.equals(""))) {
                            playerActivity.fadingPlotText.setText(playerActivity.infoGenre);
                        } else if (playerActivity.isM3uSeries) {
                            SeriesItem2 m3uSeries = ContentStore.currentSeries;
                            if (m3uSeries != null) {
                                playerActivity.fadingPlotText.setText(m3uSeries.plot);
                            }
                        } else {
                            playerActivity.fadingPlotText.setText(playerActivity.vodInfo.description);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!(playerActivity.infoCast == null || playerActivity.infoCast.equals(""))) {
                            // Each of the three image loads has its own try, so one bad URL does
                            // not stop the others. Glide's retriever ties each request to the
                            // activity's lifecycle.
                            com.bumptech.glide.Glide.getRetriever(playerActivity).get(playerActivity).load(playerActivity.infoCast).diskCacheStrategy(cacheStrategy).into(playerActivity.infoRatingImage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!(playerActivity.infoDirector == null || playerActivity.infoDirector.equals(""))) {
                            com.bumptech.glide.Glide.getRetriever(playerActivity).get(playerActivity).load(playerActivity.infoDirector).diskCacheStrategy(cacheStrategy).into(playerActivity.infoQualityImage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!(playerActivity.infoRuntime == null || playerActivity.infoRuntime.equals(""))) {
                            com.bumptech.glide.Glide.getRetriever(playerActivity).get(playerActivity).load(playerActivity.infoRuntime).diskCacheStrategy(cacheStrategy).into(playerActivity.infoBackdropImage);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    playerActivity.episodeDialog.setOnKeyListener(new KeyboardBackListener(2, playerActivity));
                    try {
                        // The loading gif is made visible before setupSeasonList and the search
                        // start. episodeDialog was just assigned, so in practice only the gif
                        // check matters.
                        if (!(playerActivity.episodeDialog == null || playerActivity.loadingGif == null)) {
                            playerActivity.loadingGif.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs after every view field above is assigned, so the season list can be
                    // built from the activity's fields.
                    playerActivity.setupSeasonList();
                    try {
                        playerActivity.episodeGrid.setOnUnhandledKeyListener(new TvSeriesCallback(playerActivity, 0));
                        // Shares its try with the key listener above, so an exception there also
                        // skips the search for orgName.
                        playerActivity.searchMovieOnTmdb(AppConstants.tvSearchUrl, playerActivity.orgName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Android requires window features to be requested before content is set, so
                    // this call must stay ahead of setContentView.
                    playerActivity.episodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    playerActivity.episodeDialog.setContentView(inflate);
                    playerActivity.episodeDialog.setCancelable(true);
                    try {
                        playerActivity.episodeDialog.getWindow().setBackgroundDrawableResource(17170445);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // The 1.0 factor keeps the full display size: a 1920x1080 display gives a
                        // 1920x1080 dialog.
                        playerActivity.episodeDialog.getWindow().setLayout((int) (((double) playerActivity.getResources().getDisplayMetrics().widthPixels) * 1.0d), (int) (((double) playerActivity.getResources().getDisplayMetrics().heightPixels) * 1.0d));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    playerActivity.episodeDialog.setOnDismissListener(new DismissHandler2(0, playerActivity));
                    // Shown only after layout, listeners and size are set. Any exception earlier
                    // jumps to the outer catch and the dialog never appears.
                    playerActivity.episodeDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    playerActivity.hideControlsNow();
                    SubtitleSettingsHolder settingsHolder = new SubtitleSettingsHolder();
                    // All five player objects must be non-null. Otherwise the click only hides the
                    // controls.
                    if (playerActivity.trackSelector != null && playerActivity.audioTracks != null && playerActivity.subtitleTracks != null && playerActivity.playerView != null && playerActivity.subtitleView != null) {
                        // The activity passes its own class name as a string along with all its
                        // track and screen settings.
                        settingsHolder.showTrackDialog(playerActivity, playerActivity.trackSelector, playerActivity.audioTracks, playerActivity.subtitleTracks, playerActivity.tracksPrefs, playerActivity.savedAudioTrack, playerActivity.savedSubtitleTrack, playerActivity.screenSizeIndex, playerActivity.playerView, playerActivity.subtitleView, playerActivity.firstLaunch, playerActivity.screenSizeItems, playerActivity.screenModes, "ExoTvSeriesPlayerActivity", playerActivity.controlsHideSeconds, playerActivity.player, playerActivity.jumpIntervalPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    playerActivity.hideControlsNow();
                    EpisodeInfoDialog episodeInfoDialog = new EpisodeInfoDialog();
                    if (playerActivity.isM3uSeries) {
                        // M3U series label the season as text: currentSeasonNumber 2 gives "Season
                        // 2".
                        episodeInfoDialog.showInfo(playerActivity, playerActivity.playAllowed, playerActivity.mediaType, playerActivity.languageCode, playerActivity.playingEpisode, "Season " + playerActivity.currentSeasonNumber);
                    } else {
                        // Other series pass only the bare number: stalkerSeasonNumber 2 gives "2".
                        episodeInfoDialog.showInfo(playerActivity, playerActivity.playAllowed, playerActivity.mediaType, playerActivity.languageCode, playerActivity.playingEpisode, "" + playerActivity.stalkerSeasonNumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
