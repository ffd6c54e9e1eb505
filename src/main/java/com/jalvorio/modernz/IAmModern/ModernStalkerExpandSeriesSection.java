package com.jalvorio.modernz.IAmModern;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.VerticalGridView;

import com.jalvorio.modernz.Config.FadingTextView;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.Rearrange.RearrangeLiveTvChannels;
import com.jalvorio.modernz.StalkerTvSeriesDetailActivity;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import app.core.AppConstants;
import app.core.BackdropRequestListener;
import app.core.BooleanCallback;
import app.core.ChangeListener;
import app.core.CompletionListener;
import app.core.ContentItem;
import app.core.DataSet;
import app.core.GridSectionAdapter;
import app.core.HostVerifier;
import app.core.ImageLoader;
import app.core.IndexCallback;
import app.core.IndexCallback2;
import app.core.ListSectionAdapter;
import app.core.MediaHelper;
import app.core.OverlayManager;
import app.core.PlaybackHistoryDb;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.Refreshable2;
import app.core.Releasable;
import app.core.RequestHelper;
import app.core.ResultListener3;
import app.core.SeasonEntry;
import app.core.SeasonReloadTask;
import app.core.SectionAdapter;
import app.core.SectionCallback;
import app.core.SectionController;
import app.core.SectionParser;
import app.core.SectionRepository;
import app.core.SectionRunnable;
import app.core.SectionTask;
import app.core.SelectionListener;
import app.core.SeriesDetails;
import app.core.SeriesProgressDb;
import app.core.SslHelper;
import app.core.TimeCalc;
import app.core.UpdateCallback;
import app.core.VideoItem;
import app.core.ViewHelper;
import app.core.ge;
import app.core.ih2;
import app.core.k40;
import app.core.kb2;
import app.core.n32;
import app.core.o32;
import app.core.oz;
import app.core.pl1;
import app.core.q20;
import app.core.qq2;
import app.core.ry;
import app.core.t4;
import app.core.t43;
import app.core.u50;
import app.core.u90;
import app.core.xy;
import app.core.y9;

import org.json.JSONObject;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

import pl.droidsonroids.gif.GifImageView;

public class ModernStalkerExpandSeriesSection extends LeanbackActivity implements Refreshable, PlayerEventListener2, BooleanCallback, ChangeListener, Refreshable2, ResultListener3, IndexCallback, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, IndexCallback2, UpdateCallback, CompletionListener, Releasable, SelectionListener {

    static public String streamType = "videoextractor";
    public RelativeLayout relativeLayout1;
    public String string1;
    public TextView textView1;
    public ImageView imageView1;
    public boolean flag1;
    public Dialog dialog;
    public HorizontalGridView horizontalGridView;
    public String currentStreamUrl;
    public TextView textView2;
    public ImageView imageView2;
    public SslHelper sslHelper;
    public int intValue1;
    public TextView textView3;
    public ImageView imageView3;
    public long longValue1;
    public SurfaceHolder surfaceHolder;
    public int intValue2;
    public ImageView imageView4;
    public TextView textView4;
    public ImageView imageView5;
    public LibVLC libVlc;
    public boolean flag2;
    public boolean flag3;
    public ImageView imageView6;
    public String string2;
    public ImageView imageView7;
    public boolean flag4;
    public SharedPreferences preferences;
    public RelativeLayout relativeLayout2;
    public TextView textView5;
    public SurfaceView videoSurface;
    public ImageView imageView8;
    public FadingTextView fadingTextView;
    public TextView textView6;
    public long longValue2;
    public String string3;
    public TextView textView7;
    public MediaController mediaController;
    public boolean flag5;
    public TextView seasonText;
    public LinearLayout linearLayout1;
    public TextView episodeText;
    public SectionController sectionController;
    public LinearLayout linearLayout2;
    public int intValue3;
    public boolean flag6;
    public ImageView imageView9;
    public String seasonId;
    public ImageView imageView10;
    public VideoItem seriesItem;
    public int intValue4;
    public boolean flag7;
    public long longValue3;
    public ImageView imageView11;
    public SeriesDetails seriesDetails;
    public boolean flag8;
    public long longValue4;
    public boolean flag9;
    public ImageView imageView12;
    public boolean flag10;
    public ImageView imageView13;
    public SeriesProgressDb progressDb;
    public SubtitleView subtitleView;
    public Vector vector1;
    public boolean flag11;
    public ImageView imageView14;
    public long startPosition;
    public boolean flag12;
    public Vector vector2;
    public boolean flag13;
    public ImageView imageView15;
    public View view1;
    public Vector vector3;
    public String string4;
    public TextView resumeTimeText;
    public View view2;
    public int intValue5;
    public RelativeLayout resumeLayout;
    public SectionRepository sectionRepository;
    public View view3;
    public u50 progressHelper;
    public TextView resumeTitleText;
    public qq2 exoPlayer;
    public ListView listView1;
    public TextView textView8;
    public ProgressBar episodeProgressBar;
    public PlayerView playerView;
    public SectionAdapter listViewAdapter;
    public TextView textView9;
    public ProgressBar resumeProgressBar;
    public RearrangeLiveTvChannels rearrangeChannels;
    public TextView textView10;
    public LinearLayout linearLayout3;
    public RelativeLayout relativeLayout3;
    public boolean flag14;
    public SectionCallback sectionCallback;
    public LinearLayout linearLayout4;
    public GifImageView loadingGif1;
    public LinearLayout linearLayout5;
    public GifImageView gifImageView1;
    public FrameLayout previewFrame;
    public GifImageView loadingGif2;
    public String string5;
    public ListView listView2;
    public LinearLayout linearLayout6;
    public GifImageView loadingGif3;
    public ImageLoader imageLoader1;
    public LinearLayout linearLayout7;
    public MediaHelper mediaHelper;
    public GifImageView loadingGif4;
    public ImageLoader imageLoader2;
    public RelativeLayout relativeLayout4;
    public DefaultTimeBar timeBar;
    public GifImageView loadingGif5;
    public ImageView backdropImage;
    public boolean flag15;
    public boolean flag16;
    public GifImageView gifImageView2;
    public RelativeLayout detailsPanel;
    public TextView textView11;
    public RelativeLayout relativeLayout5;
    public GifImageView gifImageView3;
    public TextView resumeEpisodeText;
    public DataSet dataSet1;
    public GifImageView gifImageView4;
    public ListSectionAdapter listAdapter1;
    public TextView episodeTimeLeftText;
    public DataSet dataSet2;
    public GifImageView gifImageView5;
    public LinearLayout resumeButton;
    public TextView textView12;
    public ListSectionAdapter listAdapter2;
    public SectionAdapter sectionAdapter1;
    public GifImageView gifImageView6;
    public LinearLayout linearLayout8;
    public TextView textView13;
    public long longValue5;
    public SectionAdapter sectionAdapter2;
    public GifImageView gifImageView7;
    public LinearLayout linearLayout9;
    public TextView textView14;
    public SectionAdapter sectionAdapter3;
    public GifImageView gifImageView8;
    public LinearLayout linearLayout10;
    public TextView textView15;
    public ImageView imageView16;
    public SectionAdapter sectionAdapter4;
    public GifImageView gifImageView9;
    public LinearLayout linearLayout11;
    public TextView textView16;
    public ImageView imageView17;
    public long longValue6;
    public ArrayList arrayList1;
    public TextView textView17;
    public LinearLayout resumeEpisodeLayout;
    public TextView textView18;
    public long longValue7;
    public boolean flag17;
    public ArrayList arrayList2;
    public TextView textView19;
    public LinearLayout linearLayout12;
    public ImageView imageView18;
    public boolean flag18;
    public ArrayList arrayList3;
    public TextView textView20;
    public FrameLayout frameLayout1;
    public ImageView imageView19;
    public boolean flag19;
    public TextView textView21;
    public ImageView imageView20;
    public Vector seasons;
    public boolean flag20;
    public boolean flag21;
    public TextView textView22;
    public ImageView imageView21;
    public SeasonEntry currentSeason;
    public GridSectionAdapter gridSectionAdapter;
    public boolean playRequested;
    public TextView textView23;
    public ImageView imageView22;
    public SeasonEntry seasonEntry;
    public VerticalGridView verticalGridView;
    public String string6;
    public TextView textView24;
    public ImageView imageView23;
    public ViewHelper viewHelper;
    public TextView textView25;
    public ImageView imageView24;
    public String currentEpisode;
    public boolean flag22;
    public ImageView imageView25;
    public LinearLayout linearLayout13;
    public TextView textView26;
    public ImageView imageView26;
    public TextView textView27;
    public ImageView imageView27;
    public ImageView imageView28;
    public TextView textView28;
    public ImageView imageView29;
    public String string7;
    public TextView textView29;
    public ImageView imageView30;
    public TextView textView30;
    public OverlayManager overlayManager;
    public TextView textView31;
    public ImageView imageView31;
    public TextView textView32;
    public TextView textView33;
    public RelativeLayout relativeLayout6;
    public TextView textView34;
    public RelativeLayout relativeLayout7;
    public EditText editText;
    public ImageView imageView32;
    public boolean flag23;
    public TextView textView35;
    public ImageView imageView33;
    public String string8;
    public long longValue8;
    public final String string9;
    public final String string10;
    public int intValue6;
    public int intValue7;
    public int intValue8;
    public final Vector vector4;
    public final Vector trackList;
    public long longValue9;
    public final int intValue9;
    public int intValue10;
    public final ArrayList seasonNames;
    public final ArrayList seasonIds;
    public final ArrayList seasonUrls;
    public final ArrayList seasonCovers;
    public final String string11;
    public final String string12;
    public boolean flag24;
    public final ArrayList seasonItems;
    public String seasonsSource;
    public String string13;
    public String string14;
    public String string15;
    public String string16;
    public boolean flag25;
    public String string17;
    public boolean seasonsLoaded;
    public PlaybackHistoryDb historyDb;
    public final Handler uiHandler;
    public int intValue11;
    public String string18;
    public String backdropUrl;
    public boolean flag26;
    public long longValue10;
    public boolean flag27;
    public boolean flag28;
    public int intValue12;
    public int intValue13;
    public int intValue14;
    public final Handler delayHandler;
    public int intValue15;
    public int intValue16;
    public boolean refreshRequested;
    public boolean closedForRefresh;
    public int intValue17;
    public boolean flag29;
    public final SectionRunnable runnable1;
    public final SimpleDateFormat dateFormat1;
    public final SimpleDateFormat dateFormat2;
    public final SimpleDateFormat dateFormat3;
    public final SectionRunnable runnable2;
    public long longValue11;
    public long longValue12;
    public boolean flag30;
    public boolean flag31;
    public boolean flag32;
    public boolean flag33;
    public float floatValue1;
    public final float floatValue2;
    public final float floatValue3;
    public final float floatValue4;
    public final float floatValue5;
    public final float floatValue6;
    public final float floatValue7;
    public boolean flag34;
    public final SectionRunnable runnable3;
    public final SectionRunnable runnable4;
    public boolean flag35;
    public final SectionRunnable runnable5;
    public final SectionRunnable seasonRetryRunnable;
    public final SectionRunnable runnable6;
    public final ArrayList episodeNames;
    public String string19;
    public String string20;
    public String string21;
    public int intValue18;
    public boolean flag36;
    public final SectionRunnable runnable7;
    public final SectionRunnable runnable8;
    public FrameLayout videoSurfaceFrame;
    public MediaPlayer vlcPlayer;
    public int intValue19;
    public int intValue20;
    public int intValue21;
    public int intValue22;
    public int intValue23;
    public int intValue24;
    public final SectionParser sectionParser;
    public final RequestHelper requestHelper;
    public final HashMap valueMap;
    public String string22;
    public String string23;
    public boolean flag37;
    public final ArrayList arrayList4;
    public String string24;
    public int intValue25;
    public boolean flag38;
    public boolean flag39;
    public final SectionRunnable runnable9;
    public final ArrayList arrayList5;
    public String string25;
    public String string26;
    public final SimpleDateFormat dateFormat4;
    public boolean flag40;
    public int intValue26;
    public boolean flag41;
    public int intValue27;
    public String string27;
    public boolean flag42;
    public final SectionRunnable runnable10;
    public final SectionRunnable runnable11;

    // Loads the series backdrop, falling back to the default background when no URL is set.
    public static void loadBackdrop(ModernStalkerExpandSeriesSection section) {
        try {
            String url = section.backdropUrl;
            ih2 request;
            if (url != null && !url.equals("null") && !section.backdropUrl.isEmpty()) {
                request = Glide.c(section).d(section).p(section.backdropUrl).k(1280, 720)
                        .e(q20.c)
                        .f(R.drawable.try_back);
                request.C(new BackdropRequestListener(section));
            } else {
                request = Glide.c(section).d(section).o(R.drawable.try_back).g();
            }
            request.z(section.backdropImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void refreshSection(ModernStalkerExpandSeriesSection section) {
        try {
            section.seasonItems.clear();
            section.refreshRequested = true;
            if (section.detailsPanel.getVisibility() == View.VISIBLE) {
                section.closedForRefresh = true;
                section.hideDetailsPanel();
            }
            section.seasonsLoaded = false;
            section.loadingGif1.setVisibility(View.GONE);
            section.loadingGif2.setVisibility(View.GONE);
            section.loadingGif3.setVisibility(View.GONE);
            section.loadingGif4.setVisibility(View.GONE);
            section.loadingGif5.setVisibility(View.GONE);
            new Handler().postDelayed(new SeasonReloadTask(section), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void prepareSeasons(ModernStalkerExpandSeriesSection section) {
        try {
            section.seasonNames.clear();
            section.seasonIds.clear();
            section.seasonUrls.clear();
            section.seasonCovers.clear();
            String seasonsInfo = section.seriesItem.seasonsInfo;
            if (seasonsInfo != null && !seasonsInfo.equals("")) {
                section.seasonsSource = section.seriesItem.seasonsInfo;
                String constantValue = AppConstants.value;
            } else {
                // Season data is not there yet: retry later unless a refresh was requested.
                if (!section.refreshRequested) {
                    new Handler().postDelayed(section.seasonRetryRunnable, 500L);
                    return;
                }
                String constantValue = AppConstants.value;
                String id = section.seriesItem.id;
            }
            section.loadSeasons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean hasKey(ModernStalkerExpandSeriesSection section, JSONObject object, String key) {
        return object != null && object.has(key) && !object.isNull(key);
    }

    // Shows the "continue watching" info of the last played episode of this series.
    public static void updateResumeInfo(ModernStalkerExpandSeriesSection section) {
        try {
            SeriesProgressDb progress = section.progressDb;
            if (progress != null) {
                ContentItem item = section.seriesItem;
                if (item != null) {
                    String season = progress.getSeason(item.id);
                    String episode = section.progressDb.getEpisode(section.seriesItem.id);
                    if (section.historyDb != null && season != null && episode != null && !season.equals("null")
                            && !episode.equals("null")) {
                        String key = section.seriesItem.id + season + episode;
                        if (section.historyDb.getKeys().contains(key) && section.previewFrame.getVisibility() == View.VISIBLE) {
                            if (!season.isEmpty() && !episode.isEmpty()) {
                                section.resumeLayout.setVisibility(View.VISIBLE);
                                section.resumeTitleText.setText(season + " Episode " + episode);
                                long position = Long.parseLong(section.historyDb.getPosition(key));
                                long duration = Long.parseLong(section.historyDb.getDuration(key));
                                int percent = u50.r(position, duration);
                                section.resumeProgressBar.setProgress(percent);
                                long minutes = TimeCalc.secondsLeft(duration / 100L, percent, duration, 1000L) / 60L;
                                if (minutes < 60L) {
                                    section.resumeTimeText.setText(minutes + "m " + section.getResources()
                                            .getString(R.string.Left_string));
                                    return;
                                }
                                int restMinutes = (int) (minutes % 60L);
                                int hours = (int) (minutes / 60L);
                                section.resumeTimeText.setText(hours + "h " + restMinutes + "m " + section.getResources()
                                        .getString(R.string.Left_string));
                            }
                            return;
                        }
                    }
                    section.resumeLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the resume row for the current episode and selects its season.
    public static void showResumeEpisode(ModernStalkerExpandSeriesSection section) {
        try {
            Vector seasons = section.seasons;
            if (seasons == null || seasons.isEmpty()) {
                return;
            }
            PlaybackHistoryDb history = section.historyDb;
            if (history == null) {
                return;
            }
            long position = Long.parseLong(history.getPosition(section.getHistoryKey()));
            long duration = Long.parseLong(section.historyDb.getDuration(section.getHistoryKey()));
            int percent = u50.r(position, duration);
            section.resumeEpisodeLayout.setVisibility(View.VISIBLE);
            section.resumeButton.setNextFocusUpId(R.id.resumeLL);
            section.episodeProgressBar.setProgress(percent);
            section.resumeEpisodeText.setText(StalkerTvSeriesDetailActivity.seasonName + " Episode " + StalkerTvSeriesDetailActivity.episodeName);
            section.seasonText.setText(StalkerTvSeriesDetailActivity.seasonName);
            section.episodeText.setText("Episode " + StalkerTvSeriesDetailActivity.episodeName);
            long minutes = TimeCalc.secondsLeft(duration / 100L, percent, duration, 1000L) / 60L;
            if (minutes < 60L) {
                section.episodeTimeLeftText.setText(minutes + "m "
                        + section.getResources().getString(R.string.Left_string));
            } else {
                int restMinutes = (int) (minutes % 60L);
                int hours = (int) (minutes / 60L);
                section.episodeTimeLeftText.setText(hours + "h " + restMinutes + "m "
                        + section.getResources().getString(R.string.Left_string));
            }
            int seasonIndex = -1;
            for (int i = 0; i < section.seasons.size(); i++) {
                if (((SeasonEntry) section.seasons.get(i)).name.equals(StalkerTvSeriesDetailActivity.seasonName)) {
                    seasonIndex = i;
                    break;
                }
            }
            if (seasonIndex >= 0) {
                ArrayList episodeNames = section.episodeNames;
                episodeNames.clear();
                episodeNames.addAll(((SeasonEntry) section.seasons.get(seasonIndex)).episodes);
                section.currentSeason = (SeasonEntry) section.seasons.get(seasonIndex);
                StalkerTvSeriesDetailActivity.selectedSeasonName = section.currentSeason.name;
                int episodeIndex = StalkerTvSeriesDetailActivity.episodeIndex = episodeNames.indexOf(StalkerTvSeriesDetailActivity.episodeName);
                section.currentEpisode = (String) section.currentSeason.episodes.get(episodeIndex);
                section.seasonId = section.currentSeason.seasonId;
                Log.d("ModernStalkerExpandSer", "b: " + episodeNames);
                Log.d("ModernStalkerExpandSer", "b: " + StalkerTvSeriesDetailActivity.selectedSeasonName);
                Log.d("ModernStalkerExpandSer", "b: " + StalkerTvSeriesDetailActivity.episodeIndex);
                Log.d("ModernStalkerExpandSer", "b: " + section.currentEpisode);
                Log.d("ModernStalkerExpandSer", "b: " + section.seasonId);
            }
            if (section.seasonId != null) {
                ArrayList episodes = section.currentSeason.episodes;
                if (episodes != null && episodes.size() > 0) {
                    if (!section.isEpisodeLoaded()) {
                        new SectionTask(11, section).execute(new String[]{section.seasonId, section.currentEpisode});
                        return;
                    }
                    section.resumeButton.setClickable(true);
                    section.resumeEpisodeLayout.setClickable(true);
                    section.resumeButton.setVisibility(View.VISIBLE);
                    section.resumeButton.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playStream(ModernStalkerExpandSeriesSection section, String url) {
        ge mediaSource;
        try {
            section.currentStreamUrl = url;
            section.stopPlayback();
            if (section.exoPlayer == null) {
                section.initializePlayer();
            }
            n32 clientBuilder = new n32();
            HostVerifier verifier = new HostVerifier(0);
            y9.e(verifier, clientBuilder.r);
            clientBuilder.r = verifier;
            if (url.startsWith("https://")) {
                SslHelper helper = section.sslHelper;
                if (helper != null) {
                    helper.configure(clientBuilder);
                }
            }
            o32 client = new o32(clientBuilder);
            ry transferListener = new ry();
            String constantValue = AppConstants.value;
            t43 httpFactory = new t43(client);
            xy dataSourceFactory = new xy(section, transferListener, httpFactory);
            new oz().c();
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u")
                    || lastPathSegment.contains("M3U8") || lastPathSegment.contains("M3U")) {
                streamType = "hlsvideo";
                t4 hlsExtractor = new t4();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.b = hlsExtractor;
                mediaSource = factory.a(pl1.a(Uri.parse(url)));
            } else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                streamType = "dashvideo";
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).a(pl1.a(Uri.parse(url)));
            } else {
                streamType = "mpegvideo";
                oz extractorsFactory = new oz();
                u90 extractorFactory = new u90(22, extractorsFactory);
                t43 drmProvider = new t43();
                u50 errorPolicy = new u50(-1);
                pl1 mediaItem = pl1.a(Uri.parse(url));
                k40 drmSessionManager = drmProvider.h(mediaItem);
                mediaSource = new kb2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, errorPolicy, 1048576);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            if (section.playRequested && section.previewFrame.getVisibility() == View.GONE) {
                section.exoPlayer.Z(mediaSource);
                section.exoPlayer.d(true);
            }
            if (section.hasSavedPosition()) {
                Log.d("ModernStalkerExpandSer", "playstream: if.. yes");
                long position = Long.parseLong(section.historyDb.getPosition(section.getHistoryKey()));
                section.exoPlayer.O(5, position);
                section.timeBar.setPosition(position);
            } else {
                Log.d("ModernStalkerExpandSer", "playstream: else.. no");
            }
            Log.d("ModernStalkerExpandSer", "playStream general: " + section.startPosition);
            long start = section.startPosition;
            if (start > 0L) {
                section.exoPlayer.O(5, start);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the ExoPlayer view and prepares the surface used by VLC.
    public static void prepareVlcSurface(ModernStalkerExpandSeriesSection section) {
        try {
            section.playerView.setVisibility(View.GONE);
            section.trackList.clear();
            section.stopPlayback();
            section.videoSurfaceFrame = section.findViewById(R.id.video_surface_frame);
            section.videoSurfaceFrame.setVisibility(View.VISIBLE);
            section.videoSurface = section.findViewById(R.id.surface);
            section.surfaceHolder = section.videoSurface.getHolder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
