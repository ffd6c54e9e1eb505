/*
 * Handles three buttons of the VLC series player, chosen by action, and each branch first hides
 * the player controls. Action 0 builds a full-screen, untitled season info dialog. It inflates a
 * TV or phone layout, stores its views on the activity, fills text from the activity's cached
 * strings or the current series or item, loads three images with Glide, sets up the season list,
 * requests series details and shows the dialog. Action 1 opens the activity's menu dialog, and
 * other actions show an EpisodeInfoDialog labeled by season number or season ID depending on
 * isM3uSeries. Exceptions are caught and printed, so a failing step mostly skips only its own
 * block.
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
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

import pl.droidsonroids.gif.GifImageView;

public final class SeasonInfoClickListener implements View.OnClickListener {
    /**
     * The host activity whose fields the click handlers read and overwrite.
     */
    public final VlcTvSeriesPlayerActivity activity;
    public SeasonInfoClickListener(VlcTvSeriesPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    public final int action;

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                {
                    // Builds and shows the season info dialog.
                    int index = VlcTvSeriesPlayerActivity.NO_FLAGS;
                    activity.hideControlsNow();
                    // The same disk cache strategy is applied to all three image loads below.
                    CacheStrategy cacheStrategy = CacheStrategies.defaultStrategy;
                    try {
                        activity.episodeListShown = false;
                        activity.shouldFocusEpisode = true;
                        // Replaces any earlier dialog reference; the key, dismiss and layout
                        // settings below apply to this new dialog.
                        activity.activeDialog = new Dialog(activity);
                        View dialogView;
                        // AppConstants.isTv selects the TV layout variant.
                        if (AppConstants.isTv) {
                            dialogView = activity.getLayoutInflater().inflate(R.layout.new_season_info_dialog_tv_1, null);
                        } else {
                            dialogView = activity.getLayoutInflater().inflate(R.layout.new_season_info_dialog_1, null);
                        }
                        // The view references are written to activity fields, replacing those of
                        // any earlier dialog.
                        activity.seasonListView = (ListView) dialogView.findViewById(R.id.dialog_seasons_listview);
                        (activity.episodeList = (RearrangeLiveTvChannels) dialogView.findViewById(R.id.channels_list_view)).setNumColumns(1);
                        activity.thumbnailImage = (ImageView) dialogView.findViewById(R.id.logotop);
                        activity.episodeCountText = (TextView) dialogView.findViewById(R.id.nametop);
                        activity.ratingText = (TextView) dialogView.findViewById(R.id.imdtop);
                        activity.durationText = (TextView) dialogView.findViewById(R.id.addedtop);
                        activity.genreText = (TextView) dialogView.findViewById(R.id.genretop);
                        activity.posterImage = (ImageView) dialogView.findViewById(R.id.netLogo1);
                        activity.bannerImage = (ImageView) dialogView.findViewById(R.id.netLogo2);
                        activity.logoImage = (ImageView) dialogView.findViewById(R.id.netLogo3);
                        activity.subtitleText = (TextView) dialogView.findViewById(R.id.tagline);
                        activity.fadingTitleText = (FadingTextView5) dialogView.findViewById(R.id.description);
                        activity.loadingGifView = (GifImageView) dialogView.findViewById(R.id.cir_progress_bar);
                        try {
                            activity.episodeCountText.setText(activity.seriesName);
                            activity.episodeCountText.setSelected(true);
                            String logoUrl = activity.cachedGenre;
                            // The delayed PlayerTask2 with code 6 is posted 2.5 s later, only when
                            // cachedGenre is non-empty.
                            if (logoUrl != null && !logoUrl.equals("")) {
                                new Handler().postDelayed(new PlayerTask2(activity, 6), 2500L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Fallback: the thumbnail is hidden and the series name is shown as
                            // text.
                            activity.thumbnailImage.setVisibility(View.GONE);
                            activity.episodeCountText.setVisibility(View.VISIBLE);
                            activity.episodeCountText.setText(activity.seriesName);
                        }
                        // M3U series take rating and genre from ContentStore.currentSeries, and a
                        // null series leaves the layout text. Otherwise selectedItem supplies
                        // them, and both are cleared when it is null.
                        if (activity.isM3uSeries) {
                            SeriesItem2 series = ContentStore.currentSeries;
                            if (series != null) {
                                activity.ratingText.setText(series.rating);
                                activity.genreText.setText(ContentStore.currentSeries.genre);
                            }
                        } else {
                            VideoItem item = activity.selectedItem;
                            if (item == null) {
                                activity.ratingText.setText("");
                                activity.genreText.setText("");
                            } else {
                                activity.ratingText.setText(item.rating);
                                activity.genreText.setText(activity.selectedItem.genres);
                            }
                        }
                        try {
                            String releaseDate = activity.cachedYear;
                            // Only strings of at least four characters are used, and their first
                            // four are shown.
                            if (releaseDate != null && !releaseDate.isEmpty() && activity.cachedYear.length() > 3) {
                                activity.durationText.setText(activity.cachedYear.substring(0, 4));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            activity.subtitleText.setText(activity.cachedTitle + " ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String overview = activity.cachedPlot;
                            // The description falls back from cachedPlot to the M3U series plot,
                            // then to selectedItem.description. A null selectedItem throws into
                            // the catch and leaves the view unset.
                            if (overview != null && !overview.equals("")) {
                                activity.fadingTitleText.setText(activity.cachedPlot);
                            } else if (activity.isM3uSeries) {
                                SeriesItem2 series = ContentStore.currentSeries;
                                if (series != null) {
                                    activity.fadingTitleText.setText(series.plot);
                                }
                            } else {
                                activity.fadingTitleText.setText(activity.selectedItem.description);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Each image load has its own try, so one failure does not block the
                            // others. cachedCast, cachedRating and cachedDuration feed the poster,
                            // banner and logo views.
                            String url = activity.cachedCast;
                            if (url != null && !url.equals("")) {
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(activity).get(activity).load(activity.cachedCast).diskCacheStrategy(cacheStrategy)).loadInto(activity.posterImage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String url = activity.cachedRating;
                            if (url != null && !url.equals("")) {
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(activity).get(activity).load(activity.cachedRating).diskCacheStrategy(cacheStrategy)).loadInto(activity.bannerImage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String url = activity.cachedDuration;
                            if (url != null && !url.equals("")) {
                                ((ImageRequestBuilder) com.bumptech.glide.Glide.getRetriever(activity).get(activity).load(activity.cachedDuration).diskCacheStrategy(cacheStrategy)).loadInto(activity.logoImage);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.activeDialog.setOnKeyListener(new KeyboardBackListener(6, activity));
                        try {
                            if (activity.activeDialog != null) {
                                // The loading animation is made visible before
                                // requestSeriesDetails is called.
                                View progress = activity.loadingGifView;
                                if (progress != null) {
                                    progress.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.setupSeasonListView();
                        try {
                            // Keys the episode list does not handle go to VlcTvSeriesCallback.
                            // Details are then requested with tvSearchUrl and the series name.
                            activity.episodeList.setOnUnhandledKeyListener(new VlcTvSeriesCallback(activity, 0));
                            activity.requestSeriesDetails(AppConstants.tvSearchUrl, activity.seriesName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // requestWindowFeature must come before setContentView, or Android throws.
                        activity.activeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        activity.activeDialog.setContentView(dialogView);
                        activity.activeDialog.setCancelable(true);
                        try {
                            activity.activeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Multiplying by 1 keeps the full display size, so the dialog fills
                            // the screen.
                            int width = activity.getResources().getDisplayMetrics().widthPixels * 1;
                            int height = activity.getResources().getDisplayMetrics().heightPixels * 1;
                            activity.activeDialog.getWindow().setLayout(width, height);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // DismissHandler2 with code 11 handles dismissal.
                        activity.activeDialog.setOnDismissListener(new DismissHandler2(11, activity));
                        activity.activeDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 1:
                try {
                    int index = VlcTvSeriesPlayerActivity.NO_FLAGS;
                    activity.hideControlsNow();
                    VlcTvSeriesPlayerActivity.showVlcMenuDialog(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // M3U series label the info with "Season " plus seasonNumber; others pass the bare
            // stalkerSeasonId.
            default:
                try {
                    int index = VlcTvSeriesPlayerActivity.NO_FLAGS;
                    activity.hideControlsNow();
                    if (activity.isM3uSeries) {
                        new EpisodeInfoDialog().showInfo(activity, activity.isActivityVisible, activity.tmdbMediaType, activity.languageCode, activity.playingEpisode, "Season " + activity.seasonNumber);
                    } else {
                        new EpisodeInfoDialog().showInfo(activity, activity.isActivityVisible, activity.tmdbMediaType, activity.languageCode, activity.playingEpisode, "" + activity.stalkerSeasonId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
