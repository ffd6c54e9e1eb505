package app.core;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvorio.modernz.Config.FadingTextView5;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.VlcTvSeriesPlayerActivity;

import pl.droidsonroids.gif.GifImageView;

public final class SeasonInfoClickListener implements View.OnClickListener {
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
                    int index = VlcTvSeriesPlayerActivity.defaultIndex;
                    activity.hideControlsNow();
                    CacheStrategy cacheStrategy = CacheStrategies.defaultStrategy;
                    try {
                        activity.episodeListShown = false;
                        activity.seasonListShown = true;
                        activity.seasonDialog = new Dialog(activity);
                        View dialogView;
                        if (AppSettings.isTvLayout) {
                            dialogView = activity.getLayoutInflater().inflate(R.layout.new_season_info_dialog_tv_1, null);
                        } else {
                            dialogView = activity.getLayoutInflater().inflate(R.layout.new_season_info_dialog_1, null);
                        }
                        activity.seasonsListView = (ListView) dialogView.findViewById(R.id.dialog_seasons_listview);
                        (activity.channelsListView = (RearrangeLiveTvChannels) dialogView.findViewById(R.id.channels_list_view)).setNumColumns(1);
                        activity.logoView = (ImageView) dialogView.findViewById(R.id.logotop);
                        activity.nameView = (TextView) dialogView.findViewById(R.id.nametop);
                        activity.imdbView = (TextView) dialogView.findViewById(R.id.imdtop);
                        activity.addedView = (TextView) dialogView.findViewById(R.id.addedtop);
                        activity.genreView = (TextView) dialogView.findViewById(R.id.genretop);
                        activity.networkLogoView1 = (ImageView) dialogView.findViewById(R.id.netLogo1);
                        activity.networkLogoView2 = (ImageView) dialogView.findViewById(R.id.netLogo2);
                        activity.networkLogoView3 = (ImageView) dialogView.findViewById(R.id.netLogo3);
                        activity.taglineView = (TextView) dialogView.findViewById(R.id.tagline);
                        activity.descriptionView = (FadingTextView5) dialogView.findViewById(R.id.description);
                        activity.progressView = (GifImageView) dialogView.findViewById(R.id.cir_progress_bar);
                        try {
                            activity.nameView.setText(activity.seriesName);
                            activity.nameView.setSelected(true);
                            String logoUrl = activity.logoUrl;
                            if (logoUrl != null && !logoUrl.equals("")) {
                                new Handler().postDelayed(new PlayerRunnable(activity, 6), 2500L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            activity.logoView.setVisibility(8);
                            activity.nameView.setVisibility(0);
                            activity.nameView.setText(activity.seriesName);
                        }
                        if (activity.isM3uSeries) {
                            SeriesInfo series = SeriesState.currentSeries;
                            if (series != null) {
                                activity.imdbView.setText(series.rating);
                                activity.genreView.setText(SeriesState.currentSeries.genre);
                            }
                        } else {
                            VideoItem item = activity.videoItem;
                            if (item == null) {
                                activity.imdbView.setText("");
                                activity.genreView.setText("");
                            } else {
                                activity.imdbView.setText(item.rating);
                                activity.genreView.setText(activity.videoItem.genre);
                            }
                        }
                        try {
                            String releaseDate = activity.releaseDate;
                            if (releaseDate != null && !releaseDate.isEmpty() && activity.releaseDate.length() > 3) {
                                activity.addedView.setText(activity.releaseDate.substring(0, 4));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            activity.taglineView.setText(activity.tagline + " ");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String overview = activity.overview;
                            if (overview != null && !overview.equals("")) {
                                activity.descriptionView.setText(activity.overview);
                            } else if (activity.isM3uSeries) {
                                SeriesInfo series = SeriesState.currentSeries;
                                if (series != null) {
                                    activity.descriptionView.setText(series.plot);
                                }
                            } else {
                                activity.descriptionView.setText(activity.videoItem.description);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String url = activity.networkLogoUrl1;
                            if (url != null && !url.equals("")) {
                                ((ImageRequestBuilder) com.bumptech.glide.a.c(activity).d(activity).p(activity.networkLogoUrl1).e(cacheStrategy)).loadInto(activity.networkLogoView1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String url = activity.networkLogoUrl2;
                            if (url != null && !url.equals("")) {
                                ((ImageRequestBuilder) com.bumptech.glide.a.c(activity).d(activity).p(activity.networkLogoUrl2).e(cacheStrategy)).loadInto(activity.networkLogoView2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            String url = activity.networkLogoUrl3;
                            if (url != null && !url.equals("")) {
                                ((ImageRequestBuilder) com.bumptech.glide.a.c(activity).d(activity).p(activity.networkLogoUrl3).e(cacheStrategy)).loadInto(activity.networkLogoView3);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.seasonDialog.setOnKeyListener(new DialogKeyListener(6, activity));
                        try {
                            if (activity.seasonDialog != null) {
                                View progress = activity.progressView;
                                if (progress != null) {
                                    progress.setVisibility(0);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.prepareSeasonLists();
                        try {
                            activity.channelsListView.setOnUnhandledKeyListener(new ChannelKeyListener(activity, 0));
                            activity.loadSeasons(AppSettings.seriesSource, activity.seriesName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.seasonDialog.requestWindowFeature(1);
                        activity.seasonDialog.setContentView(dialogView);
                        activity.seasonDialog.setCancelable(true);
                        try {
                            activity.seasonDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            int width = activity.getResources().getDisplayMetrics().widthPixels * 1;
                            int height = activity.getResources().getDisplayMetrics().heightPixels * 1;
                            activity.seasonDialog.getWindow().setLayout(width, height);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        activity.seasonDialog.setOnDismissListener(new DialogDismissListener(11, activity));
                        activity.seasonDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
            case 1:
                try {
                    int index = VlcTvSeriesPlayerActivity.defaultIndex;
                    activity.hideControlsNow();
                    VlcTvSeriesPlayerActivity.showEpisodesDialog(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    int index = VlcTvSeriesPlayerActivity.defaultIndex;
                    activity.hideControlsNow();
                    if (activity.isM3uSeries) {
                        new EpisodeInfoDialog().showInfo(activity, activity.isActivityVisible, activity.serverPassword, activity.languageProvider, activity.playingEpisode, "Season " + activity.seasonNumber);
                    } else {
                        new EpisodeInfoDialog().showInfo(activity, activity.isActivityVisible, activity.serverPassword, activity.languageProvider, activity.playingEpisode, "" + activity.stalkerSeasonId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
