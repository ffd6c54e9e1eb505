package app.core;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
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
                CacheStrategy cacheStrategy = CacheStrategies.imageCacheStrategy;
                try {
                    playerActivity.screenSizeReady = false;
                    playerActivity.firstFocus = true;
                    playerActivity.episodeDialog = new Dialog(playerActivity);
                    View inflate = AppConstants.isTv ? playerActivity.getLayoutInflater().inflate(R.layout.new_season_info_dialog_tv_1, null) : playerActivity.getLayoutInflater().inflate(R.layout.new_season_info_dialog_1, null);
                    playerActivity.episodeListView = (ListView) inflate.findViewById(R.id.dialog_seasons_listview);
                    playerActivity.channelList = (RearrangeLiveTvChannels) inflate.findViewById(R.id.channels_list_view);
                    playerActivity.channelList.setNumColumns(1);
                    playerActivity.backwardIcon = (ImageView) inflate.findViewById(R.id.logotop);
                    playerActivity.posterView = (TextView) inflate.findViewById(R.id.nametop);
                    playerActivity.ratingText = (TextView) inflate.findViewById(R.id.imdtop);
                    playerActivity.castText = (TextView) inflate.findViewById(R.id.addedtop);
                    playerActivity.titleText = (FadingTextViewLine1) inflate.findViewById(R.id.genretop);
                    playerActivity.logoIcon = (ImageView) inflate.findViewById(R.id.netLogo1);
                    playerActivity.shareIcon = (ImageView) inflate.findViewById(R.id.netLogo2);
                    playerActivity.castIcon = (ImageView) inflate.findViewById(R.id.netLogo3);
                    playerActivity.genreText = (TextView) inflate.findViewById(R.id.tagline);
                    playerActivity.fadingText = (FadingTextView5) inflate.findViewById(R.id.description);
                    playerActivity.loadingGif = (GifImageView) inflate.findViewById(R.id.cir_progress_bar);
                    try {
                        playerActivity.posterView.setText(playerActivity.orgName);
                        playerActivity.posterView.setSelected(true);
                        if (!(playerActivity.cachedTitle == null || playerActivity.cachedTitle.equals(""))) {
                            new Handler().postDelayed(new FevBottonSheet(playerActivity, 6), 2500);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        playerActivity.backwardIcon.setVisibility(8);
                        playerActivity.posterView.setVisibility(0);
                        playerActivity.posterView.setText(playerActivity.orgName);
                    }
                    if (playerActivity.isM3uSeries) {
                        SeriesItem2 seriesItem = ContentStore.currentSeries;
                        if (seriesItem != null) {
                            playerActivity.ratingText.setText(seriesItem.rating);
                            playerActivity.titleText.setText(ContentStore.currentSeries.genre);
                        }
                    } else if (playerActivity.seriesInfo == null) {
                        playerActivity.ratingText.setText("");
                        playerActivity.titleText.setText("");
                    } else {
                        playerActivity.ratingText.setText(playerActivity.seriesInfo.rating);
                        playerActivity.titleText.setText(playerActivity.seriesInfo.genre);
                    }
                    try {
                        if (!(playerActivity.cachedYear == null || playerActivity.cachedYear.isEmpty() || playerActivity.cachedYear.length() <= 3)) {
                            playerActivity.castText.setText(playerActivity.cachedYear.substring(0, 4));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        playerActivity.genreText.setText(playerActivity.cachedGenre + " ");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!(playerActivity.cachedInfo == null || playerActivity.cachedInfo.equals(""))) {
                            playerActivity.fadingText.setText(playerActivity.cachedInfo);
                        } else if (playerActivity.isM3uSeries) {
                            SeriesItem2 m3uSeries = ContentStore.currentSeries;
                            if (m3uSeries != null) {
                                playerActivity.fadingText.setText(m3uSeries.plot);
                            }
                        } else {
                            playerActivity.fadingText.setText(playerActivity.seriesInfo.plot);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!(playerActivity.cachedCast == null || playerActivity.cachedCast.equals(""))) {
                            ((ImageRequest3) com.bumptech.glide.a.c(playerActivity).d(playerActivity).p(playerActivity.cachedCast).e(cacheStrategy)).into(playerActivity.logoIcon);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!(playerActivity.cachedDirector == null || playerActivity.cachedDirector.equals(""))) {
                            ((ImageRequest3) com.bumptech.glide.a.c(playerActivity).d(playerActivity).p(playerActivity.cachedDirector).e(cacheStrategy)).into(playerActivity.shareIcon);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (!(playerActivity.cachedTitle2 == null || playerActivity.cachedTitle2.equals(""))) {
                            ((ImageRequest3) com.bumptech.glide.a.c(playerActivity).d(playerActivity).p(playerActivity.cachedTitle2).e(cacheStrategy)).into(playerActivity.castIcon);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    playerActivity.episodeDialog.setOnKeyListener(new KeyboardBackListener(2, playerActivity));
                    try {
                        if (!(playerActivity.episodeDialog == null || playerActivity.loadingGif == null)) {
                            playerActivity.loadingGif.setVisibility(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    playerActivity.setupEpisodeList();
                    try {
                        playerActivity.channelList.setOnUnhandledKeyListener(new TvSeriesCallback(playerActivity, 0));
                        playerActivity.searchMovieOnTmdb(AppConstants.tvSearchUrl, playerActivity.orgName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    playerActivity.episodeDialog.requestWindowFeature(1);
                    playerActivity.episodeDialog.setContentView(inflate);
                    playerActivity.episodeDialog.setCancelable(true);
                    try {
                        playerActivity.episodeDialog.getWindow().setBackgroundDrawableResource(17170445);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        playerActivity.episodeDialog.getWindow().setLayout((int) (((double) playerActivity.getResources().getDisplayMetrics().widthPixels) * 1.0d), (int) (((double) playerActivity.getResources().getDisplayMetrics().heightPixels) * 1.0d));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    playerActivity.episodeDialog.setOnDismissListener(new DismissHandler2(0, playerActivity));
                    playerActivity.episodeDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    playerActivity.hideControlsNow();
                    SubtitleSettingsHolder settingsHolder = new SubtitleSettingsHolder();
                    if (playerActivity.trackSelector != null && playerActivity.trackList != null && playerActivity.subtitleList != null && playerActivity.playerView != null && playerActivity.subtitleView != null) {
                        settingsHolder.showTrackDialog(playerActivity, playerActivity.trackSelector, playerActivity.trackList, playerActivity.subtitleList, playerActivity.sharedPrefs, playerActivity.savedAudioTrack, playerActivity.savedSubtitleTrack, playerActivity.screenSizeIndex, playerActivity.playerView, playerActivity.subtitleView, playerActivity.firstLaunch, playerActivity.screenSizeItems, playerActivity.fwdStepList, "ExoTvSeriesPlayerActivity", playerActivity.jumpTableLimit, playerActivity.player, playerActivity.jumpIntervalPosition);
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
                        episodeInfoDialog.showInfo(playerActivity, playerActivity.isResumed, playerActivity.mediaId, playerActivity.languageCode, playerActivity.playingEpisode, "Season " + playerActivity.seasonNumber);
                    } else {
                        episodeInfoDialog.showInfo(playerActivity, playerActivity.isResumed, playerActivity.mediaId, playerActivity.languageCode, playerActivity.playingEpisode, "" + playerActivity.stalkerSeasonNumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
