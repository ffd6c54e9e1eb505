package com.jalvorio.modernz.IAmModern;

import app.core.HttpDataSourceFactory;
import app.core.DetailsListener;
import app.core.CommonHelpers;
import app.core.RetryPolicy;
import app.core.Callback3;
import app.core.Assertions;
import app.core.AcceptAllHostnameVerifier;
import app.core.MediaItemBuilder2;
import app.core.VodItem;
import app.core.SeriesItem2;
import app.core.ScreenPlayer;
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

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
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
import app.core.ImageLoader;
import app.core.IndexCallback;
import app.core.IndexCallback2;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.Refreshable2;
import app.core.Releasable;
import app.core.ResultListener3;
import app.core.SectionRunnable;
import app.core.SectionTask;
import app.core.SelectionListener;
import app.core.SslHelper;
import app.core.UpdateCallback;
import app.core.VideoItem;
import app.core.ViewHelper;
import app.core.ImageRequest3;
import app.core.ScreenPlayer;

import org.json.JSONObject;
import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;

import pl.droidsonroids.gif.GifImageView;
import android.widget.BaseAdapter;
import app.core.AudioTrackHolder;
import app.core.Format2;
import app.core.IndexPointer;
import app.core.IndexedKey;
import app.core.ItemListAdapter;
import app.core.NamedCounter;
import app.core.RequestQueue;
import app.core.SeriesKeyListener;
import app.core.SeriesUiTask;
import app.core.TrackGroup;
import app.core.TrackGroup2;
import app.core.TrackListAdapter;
import app.core.TrackOption;
import app.core.TrackSelectionInfo;
import app.core.VideoPlayer;
import android.graphics.Color;
import android.os.SystemClock;
import android.widget.Toast;
import app.core.Category;
import app.core.CategoryInfo;
import app.core.ChannelRegistry;
import app.core.EpisodesAdapter2;
import app.core.FavoriteDbHelper2;
import app.core.PlayerEventListener6;
import app.core.PosterAdapter3;
import app.core.SeriesItem;
import app.core.TimeFormatter;
import app.core.ValueHolder3;
import android.view.ViewGroup;
import app.core.AppConfig;
import app.core.CodeModeTable;
import app.core.EpisodeInfoDialog;
import app.core.ExpandSectionItemClickListener;
import app.core.ExpandSeriesKeyListener;
import app.core.FadeOutClickListener7;
import app.core.GroupTask;
import app.core.PortalSession;
import app.core.PlayerBuilder;
import app.core.PlayerConfig;
import app.core.PlayerStateHandler;
import app.core.RecentDatabase;
import app.core.SectionFocusListener3;
import app.core.SeriesActionClickListener;
import app.core.SeriesClickListener;
import app.core.SeriesFadeOutClickListener2;
import app.core.SeriesResponseHandler5;
import app.core.SeriesSpinnerListener2;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import app.core.ActionTask;
import app.core.ApiClient;
import app.core.BandwidthMeterImpl;
import app.core.Base64Alphabets;
import app.core.DrmSessionProvider;
import app.core.ClickDispatcher;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.ImageRequest3;
import app.core.LayoutChangeHandler;
import app.core.LoadControlFactory;
import app.core.MediaItemSource;
import app.core.MediaSourceFactory;
import app.core.Format;
import app.core.MenuController;
import app.core.PlayerEventListener3;
import app.core.PlayerFactory;
import app.core.RemoteMediaSource;
import app.core.SeriesAnimationListener;
import app.core.SeriesAnimatorListener3;
import app.core.SeriesExpandListener2;
import org.videolan.libvlc.Media;
import android.content.Intent;
import com.jalvorio.modernz.Premium.PStalkerTvSeriesActorDetailActivity;
import app.core.CachePolicy;
import app.core.CastMember;
import app.core.CastSelection;
import app.core.ChannelSession;
import app.core.ConnectionConfig;
import app.core.TextChangeWatcher;
import app.core.VoiceResultCallback;
import app.core.FragmentTx;
import app.core.BackdropFadeInListener;
import app.core.ExpandSeriesFadeRunnable;
import app.core.MovieDetailsFragment;
import app.core.MovieInfo;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import app.core.AppUtils;
import app.core.CipherUtil;
import app.core.NetworkUtils;
import app.core.SeekListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import app.core.DismissHandler2;
import app.core.DownloadItem;
import app.core.HeadersRequest;
import app.core.ListLoadTask;
import app.core.Request3;
import app.core.SearchKeyboard;
import app.core.SeriesExpandListener;
import app.core.ShowDetailsCallback;
import app.core.VideoItem2;
import app.core.ViewUtils3;
import app.core.CacheStrategies;
import app.core.CacheStrategy;
import app.core.ConfigOption;
import java.util.Locale;
import app.core.Preconditions;
import app.core.StreamLoader2;

/**
 * Implements sixteen callback interfaces itself, so the adapters, fragment, requests and listener
 * objects it creates report straight back to this activity; the two libVLC interfaces supply the
 * surface callbacks and the onNewVideoLayout sizes that updateVideoLayout turns into view sizes.
 */
public class ModernStalkerExpandSeriesSection extends LeanbackActivity implements Refreshable, PlayerEventListener2, BooleanCallback, ChangeListener, Refreshable2, ResultListener3, IndexCallback, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener, IndexCallback2, UpdateCallback, CompletionListener, Releasable, SelectionListener, DetailsListener, MovieInfo {

    /**
     * Static, so the last value written is shared by every instance of this screen: playStream
     * writes "hlsvideo", "dashvideo" or "mpegvideo" for the source it builds, playHlsStream always
     * "hlsvideo" and playMpegStream always "mpegvideo"; "videoextractor" stays until one of them
     * runs.
     */
    static public String streamType = "videoextractor";
    public RelativeLayout relativeLayout1;
    public String string1;
    public TextView textView1;
    public ImageView imageView1;
    public boolean flag1;
    /**
     * The keyboard dialog built by showKeyboardDialog, a new one on each call; returnFromDetail
     * dismisses it when it is showing, and applyFetchedResults resets the count text to "1/total"
     * while it is open.
     */
    public Dialog detailDialog;
    public HorizontalGridView bottomSettingsGrid;
    /**
     * Written first thing in playStream; isEpisodeLoaded compares it with pendingUrl to decide
     * whether the chosen episode's link must be fetched again.
     */
    public String currentStreamUrl;
    public TextView textView2;
    public ImageView imageView2;
    public SslHelper sslHelper;
    public int intValue1;
    public TextView textView3;
    public ImageView imageView3;
    public long longValue1;
    /**
     * Taken from videoSurface by prepareVlcSurface; playWithVlc calls setKeepScreenOn on it, so
     * prepareVlcSurface has to run before playWithVlc or that call throws into its catch before
     * any VLC player exists.
     */
    public SurfaceHolder surfaceHolder;
    public int intValue2;
    public ImageView imageView4;
    public TextView textView4;
    public ImageView imageView5;
    /**
     * Created in playWithVlc with its option list and released in releasePlayers together with
     * vlcPlayer; releasePlayers only touches the VLC side while this is non-null.
     */
    public LibVLC libVlc;
    public boolean flag2;
    public boolean flag3;
    public ImageView imageView6;
    public String string2;
    public ImageView imageView7;
    public boolean flag4;
    /**
     * The "App_Tracks_Pref" file opened in onCreate; track code looks up a track's prefKey here,
     * with the key itself as the default, to get the language label it stores and compares.
     */
    public SharedPreferences appPrefs;
    public RelativeLayout relativeLayout2;
    public TextView textView5;
    public SurfaceView videoSurface;
    public ImageView imageView8;
    public FadingTextView descriptionTopText;
    public TextView textView6;
    public long longValue2;
    public String string3;
    public TextView textView7;
    public MediaController mediaController;
    public boolean flag5;
    public TextView seasonText;
    public LinearLayout linearLayout1;
    public TextView episodeText;
    public LinearLayout linearLayout2;
    public int intValue3;
    public boolean flag6;
    public ImageView imageView9;
    /**
     * The cmd of the season that showResumeEpisode settled on; it is the first argument of
     * ActionTask 11, and showResumeEpisode only starts that task while this is non-null.
     */
    public String seasonId;
    public ImageView imageView10;
    public int intValue4;
    public boolean flag7;
    public long longValue3;
    public ImageView imageView11;
    public boolean flag8;
    public long longValue4;
    public boolean flag9;
    public ImageView imageView12;
    public boolean flag10;
    public ImageView imageView13;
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
    public View view2;
    public int intValue5;
    public LinearLayout resumeLayout;
    public View view3;
    public ListView listView1;
    public TextView textView8;
    public ProgressBar episodeProgressBar;
    public PlayerView playerView;
    public TextView textView9;
    public ProgressBar resumeProgressBar;
    /**
     * The episode list; setupEpisodeAdapter and loadDefaultContent give it a new EpisodesAdapter2
     * each time, and onEpisodeListReady installs its unhandled-key listener.
     */
    public RearrangeLiveTvChannels episodeList;
    public TextView textView10;
    public LinearLayout linearLayout3;
    public RelativeLayout relativeLayout3;
    public boolean flag14;
    public LinearLayout linearLayout4;
    public GifImageView loadingGif1;
    public LinearLayout linearLayout5;
    public GifImageView gifImageView1;
    public GifImageView loadingGif2;
    public String string5;
    public ListView listView2;
    public LinearLayout linearLayout6;
    public GifImageView loadingGif3;
    public ImageLoader imageLoader1;
    public LinearLayout linearLayout7;
    public GifImageView loadingGif4;
    public ImageLoader imageLoader2;
    public RelativeLayout relativeLayout4;
    /**
     * Seek preview bar; every seek method moves it to the previewed target, and onCreate adds
     * SeekListener 16 to its listener list and starts it at 0.
     */
    public DefaultTimeBar seekBar;
    public GifImageView loadingGif5;
    /**
     * Target of loadBackdrop for the series backdrop; toggleLoadingOverlay and showMovieInfo also
     * load small logo images into the same view at 40x40 or 150x41.
     */
    public ImageView backdropImage;
    public boolean flag15;
    public boolean flag16;
    public GifImageView gifImageView2;
    /**
     * refreshSection closes the detail panel through hideDetailPanel when this view is visible and
     * records that in closedForRefresh.
     */
    public RelativeLayout detailsPanel;
    public TextView textView11;
    public RelativeLayout relativeLayout5;
    public GifImageView gifImageView3;
    public TextView resumeEpisodeText;
    public GifImageView gifImageView4;
    public TextView episodeTimeLeftText;
    public GifImageView gifImageView5;
    public LinearLayout resumeButton;
    public TextView textView12;
    public GifImageView gifImageView6;
    public LinearLayout linearLayout8;
    public TextView textView13;
    public long longValue5;
    public GifImageView gifImageView7;
    public LinearLayout linearLayout9;
    public TextView textView14;
    public GifImageView gifImageView8;
    public LinearLayout linearLayout10;
    public TextView textView15;
    public ImageView imageView16;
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
    /**
     * SeriesItem seasons from the last loadSeasons result; showResumeEpisode returns at once while
     * this is null or empty, so it does nothing before the first load ends.
     */
    public Vector seasons;
    public boolean flag20;
    public boolean flag21;
    public TextView textView22;
    public ImageView imageView21;
    /**
     * Season picked by showResumeEpisode or selectSeason; its series list holds the episode names,
     * and its name and cmd feed the static season number and seasonId.
     */
    public SeriesItem currentSeason;
    public TextView textView23;
    public ImageView imageView22;
    public SeriesItem seasonEntry;
    /**
     * Poster grid with seven columns (set in onCreate); onKeyDown treats positions 0 to 6 as the
     * first row, from which the UP key moves focus to the search input.
     */
    public VerticalGridView episodeGrid;
    public String string6;
    public TextView textView24;
    public ImageView imageView23;
    public ViewHelper viewHelper;
    public TextView textView25;
    public ImageView imageView24;
    /**
     * The item opened from the grid: its itemId starts every resume and history key, its cmd
     * decides whether prepareSeasons can load seasons, and its text fields fill the detail views.
     */
    public VideoItem currentEpisode;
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
    public TextView textView31;
    public ImageView imageView31;
    public TextView textView32;
    public TextView textView33;
    public RelativeLayout relativeLayout6;
    public TextView textView34;
    public RelativeLayout relativeLayout7;
    public EditText searchInput;
    public ImageView imageView32;
    public boolean flag23;
    public TextView textView35;
    public ImageView imageView33;
    public String string8;
    public long longValue8;
    public String string9;
    public String string10;
    public int intValue6;
    public int intValue7;
    public int intValue8;
    public Vector vector4;
    /**
     * Cleared by prepareVlcSurface before the VLC surface is prepared.
     */
    public final Vector trackList = new Vector<>();
    public long longValue9;
    public int intValue9;
    public int intValue10;
    /**
     * The four season lists are cleared together at the start of every prepareSeasons call, so
     * they never carry entries from an earlier series into a new load.
     */
    public final ArrayList seasonNames = new ArrayList<>();
    public final ArrayList seasonIds = new ArrayList<>();
    public final ArrayList seasonUrls = new ArrayList<>();
    public final ArrayList seasonCovers = new ArrayList<>();
    public String string11;
    public String string12;
    public boolean flag24;
    /**
     * Emptied by refreshSection when a season refresh starts.
     */
    public final ArrayList seasonItems = new ArrayList<>();
    /**
     * Copy of currentEpisode.cmd taken by prepareSeasons when that text is non-empty.
     */
    public String seasonsSource;
    public String string13;
    public String string14;
    public String string15;
    public String string16;
    public boolean flag25;
    public String string17;
    /**
     * Set to true on the UI thread once loadSeasons has stored a result; refreshSection sets it
     * back to false, and a failed request leaves it false.
     */
    public boolean seasonsLoaded;
    /**
     * Main-thread handler; toggleLoadingOverlay (when closing) and hideControls remove every
     * callback on it, which also drops the SeriesUiTask 11 that showMovieInfo may have posted
     * here.
     */
    public final Handler uiHandler = new Handler();
    public int intValue11;
    public String string18;
    /**
     * Backdrop address read by loadBackdrop; null, the text "null" and "" all select the bundled
     * try_back drawable instead of a network load.
     */
    public String backdropUrl;
    public boolean flag26;
    public long longValue10;
    public boolean flag27;
    public boolean flag28;
    public int intValue12;
    public int intValue13;
    public int intValue14;
    public final Handler delayHandler = new Handler();
    public int intValue15;
    public int intValue16;
    /**
     * Set by refreshSection; while true, prepareSeasons loads at once even when currentEpisode.cmd
     * is empty instead of rescheduling itself.
     */
    public boolean refreshRequested;
    /**
     * Records that refreshSection had to close a visible detailsPanel before reloading.
     */
    public boolean closedForRefresh;
    public int intValue17;
    public boolean flag29;
    public SectionRunnable runnable1;
    public SimpleDateFormat dateFormat1;
    public SimpleDateFormat dateFormat2;
    public SimpleDateFormat dateFormat3;
    public SectionRunnable runnable2;
    public long longValue11;
    public long longValue12;
    public boolean flag30;
    public boolean flag31;
    public boolean flag32;
    public boolean flag33;
    public float floatValue1;
    public float floatValue2;
    public float floatValue3;
    public float floatValue4;
    public float floatValue5;
    public float floatValue6;
    public float floatValue7;
    public boolean flag34;
    public SectionRunnable runnable3;
    public SectionRunnable runnable4;
    public boolean flag35;
    public SectionRunnable runnable5;
    /**
     * Re-enters prepareSeasons; prepareSeasons posts it 500 ms ahead while the opened item has no
     * cmd and no refresh was requested, so the screen keeps polling until the data is there.
     */
    public final Runnable seasonRetryRunnable = () -> prepareSeasons(this);
    public SectionRunnable runnable6;
    public final ArrayList episodeNames = new ArrayList<>();
    public String string19;
    public String string20;
    public String string21;
    public int intValue18;
    public boolean flag36;
    public SectionRunnable runnable7;
    public SectionRunnable runnable8;
    public FrameLayout videoSurfaceFrame;
    /**
     * libVLC player built by playWithVlc and cleared by releasePlayers; the VLC branches of the
     * track menus check it for null before acting.
     */
    public MediaPlayer vlcPlayer = null;
    public int intValue19;
    public int intValue20;
    public int intValue21;
    public int intValue22;
    public int intValue23;
    public int intValue24;
    /**
     * Shared with every EpisodesAdapter2 built here; it is cleared each time a season is selected
     * or the episode adapter is rebuilt, so cached rows from one season never show in another.
     */
    public final HashMap episodeCache = new HashMap<>();
    public String string22;
    public String string23;
    public boolean flag37;
    public final ArrayList arrayList4 = new ArrayList<>();
    public String string24;
    public int intValue25;
    public boolean flag38;
    public boolean flag39;
    public SectionRunnable runnable9;
    public final ArrayList arrayList5 = new ArrayList<>();
    public String string25;
    public String string26;
    public SimpleDateFormat dateFormat4;
    public boolean flag40;
    public int intValue26;
    public boolean flag41;
    public int intValue27;
    public String string27;
    public boolean flag42;
    public SectionRunnable runnable10;
    public SectionRunnable runnable11;
    public String mediaType;
    /**
     * The three VLC-side option lists that onTrackItemClick falls back to when the ScreenPlayer
     * lists are empty.
     */
    public Vector aspectRatioItems;
    public Vector audioTrackItems;
    public Vector subtitleTrackItems;
    /**
     * ScreenPlayer built by initPlayer and set to null by releasePlayers; most playback and seek
     * methods branch on it, using it when present and the VideoPlayer mediaPlayer path otherwise.
     */
    public ScreenPlayer mediaPlayer2;
    public TextView titleView;
    public LinearLayout bottomBar;
    public GifImageView loaderGif;
    public FrameLayout bottomBarFrame;
    public LinearLayout actionLayout;
    public GifImageView forwardGif;
    public GifImageView errorGif;
    public GifImageView centerLoadingGif;
    public TrackListAdapter audioTrackAdapter;
    /**
     * Request queue created on first use by loadLanguage, fetchSeriesDetails or startMovieRequest;
     * fetchEpisodeDetails uses a separate queue, currentItem.
     */
    public RequestQueue requestQueue;
    public TextView sortText;
    public TrackListAdapter subtitleTrackAdapter;
    public ItemListAdapter screenSizeAdapter;
    public ItemListAdapter audioAdapter;
    public ItemListAdapter subtitleAdapter;
    public GifImageView fadeGif;
    public LinearLayout aspectRatioLayout;
    public TextView countText2;
    public ItemListAdapter aspectRatioAdapter;
    /**
     * Text tracks from loadTracks; once at least one exists, index 0 holds the "Disable" row and
     * the real tracks sit at 1 and up.
     */
    public ArrayList subtitleTracks;
    public TextView airDateText;
    public LinearLayout audioLayout;
    public ImageView backButton;
    public boolean isChanged;
    /**
     * Video tracks from loadTracks, each labelled with its bitrate written as text.
     */
    public ArrayList videoTracks;
    public TextView audioTrackText;
    public ImageView nextButton;
    public TextView lengthText;
    /**
     * Names of the shared preference files holding the saved audio language (key
     * "selectedTrackLanguage") and subtitle language (key "selectedSubTitleLanguage").
     */
    public final String audioPrefsName = "AudioTrackPref";
    public final String subtitlePrefsName = "SubtitleTrackPref";
    /**
     * Rows currently chosen in the audio, subtitle and screen size menus; loadTracks and
     * onTrackItemClick keep them in step with the per-row markers.
     */
    public int selectedAudioIndex = 0;
    public int selectedSubtitleIndex = 0;
    public int selectedScreenSizeIndex = 0;
    /**
     * IndexPointer rows read by the ScreenPlayer branch of the screen size menu; the clicked row's
     * current field is set to its own position.
     */
    public final Vector screenSizeOptions = new Vector<>();
    public String currentTitle = "";
    /**
     * Which list onTrackItemClick works on: 1 audio, 2 subtitles, 3 screen size; any other value
     * makes it return without doing anything.
     */
    public int menuType;
    /**
     * Row index chosen in the track menu; it must be set before onTrackItemClick runs, and an
     * index outside the list throws into that method's catch.
     */
    public int clickedPosition = 0;
    /**
     * SeriesUiTask 22, posted by selectSeason 100 ms after the season overlay is first shown.
     */
    public final SeriesUiTask errorRunnable = new SeriesUiTask(this, 22);
    public int categoryIndex;
    public String categoryId2;
    public String eventKey;

    /**
     * Both are handed to every EpisodesAdapter2 built by setupEpisodeAdapter and
     * loadDefaultContent.
     */
    public String currentMediaUrl = "", currentEpisodeTitle = "";
    /**
     * Seek offsets in seconds: pendingSeek grows with each forward press and seekOffsetSeconds
     * falls with each backward press; both are multiplied by 1000 and added to seekBasePosition to
     * give a preview in milliseconds.
     */
    public int pendingSeek, seekOffsetSeconds;
    /**
     * isPrepared asks the next episode adapter rebuild to reselect the saved episode and is
     * cleared by it; the other three decide which position the next seek direction starts from
     * when the user switches between forward and backward.
     */
    public boolean isPrepared, fastForwardActive, isFastForwarding, useSavedPosition;
    public boolean controlsHidden2;
    public boolean isControlsEnabled;
    /**
     * currentPage is the least time in milliseconds between two DPAD_DOWN presses while
     * bottomBarFrame shows (200 until onCreate reads "threshHoldDown"); currentPage2 is the
     * forward step in seconds of fastForward; episodeIndex is passed to EpisodesAdapter2.
     */
    public int episodeIndex, currentPage = 200, currentPage2;

    /**
     * False until selectSeason has run once; from the second call on, selectSeason shows or
     * refreshes the season overlay.
     */
    public boolean isEpisodeSelected = false;
    /**
     * Milliseconds: seekBasePosition is where a run of seek presses started, seekTargetPosition
     * the fastForward preview, targetPosition the backward preview; lastSeekTime and lastSavedTime
     * are uptime stamps of the last seek press and the last showTopOverlay call.
     */
    public long seekBasePosition, seekTargetPosition, lastSeekTime, targetPosition, lastSavedTime;

    public String categoryId = "";
    /**
     * Compared with the six speed constants by exact float equality; setPlaybackSpeed writes it
     * and resetPlaybackState returns it to 1.0.
     */
    public float playbackSpeed = 1.0F;

    public Vector aspectRatioOptions, cachedList;
    /**
     * Declared as a List so it can hold both the ArrayList of TrackOption rows built by loadTracks
     * and the empty Vector that loadAudioTracks assigns.
     */
    public java.util.List audioTracks = new Vector<>();
    public Category categoryItem;

    /**
     * Episode names of the selected season, copied by selectSeason; indexOf on this list turns the
     * saved episode name into the row to select.
     */
    public final ArrayList episodeTitles = new ArrayList<>();
    public final ArrayList episodeItems = new ArrayList<>();
    public ArrayList episodeCache2;

    /**
     * SeriesUiTask 8, posted 100 ms after a seek method first makes the seek bar visible.
     */
    public final SeriesUiTask hideControlsTask = new SeriesUiTask(this, 8);
    /**
     * SeriesUiTask 13, posted 50 ms after showTopOverlay makes coverImage visible.
     */
    public final SeriesUiTask gestureTimer = new SeriesUiTask(this, 13);

    public GifImageView loadingGif13;
    public ImageView backdropImage2, coverImage, seasonOverlay;
    public TextView timeView, currentTimeView, remainingTimeView, hintText, durationLabel, durationView;
    public LinearLayout controlsRow, seekBarLayout;
    public RelativeLayout controlsLayout, actionPanel;
    public ItemListAdapter channelAdapter;
    public TrackListAdapter episodeAdapter2;
    public PosterAdapter3 gridAdapter;
    public EpisodesAdapter2 episodeAdapter;

    /**
     * isPlayable is one-shot: the next selectSeason call uses it to pick episodeIndex and then
     * clears it.
     */
    public boolean isCancelled, isSeriesLoaded, isBusy, isPlayable, isLive;
    /**
     * Created by initPlayer and handed to the player builder; applyTrackSelection passes the same
     * object to CommonHelpers to set or clear a renderer's track override.
     */
    public PlayerEventListener6 playbackTimer;


    public TimeFormatter timeFormatter;
    /**
     * Uptime stamp of the last time selectSeason showed or refreshed the season overlay.
     */
    public long seasonOverlayShownAt;

    /**
     * Speed presets; the seek step tables map them to 0, 2, 4, 8, 16 and 32 seconds per press, and
     * setPlaybackSpeed to the labels " x 1" to " x 32".
     */
    public final float defaultSpeed = 1.0F;
    public final float speed2x = 2.0F;
    public final float speed4x = 4.0F;
    public final float speed8x = 8.0F;
    public final float speed16x = 16.0F;
    public final float speed32x = 32.0F;
    /**
     * Favourites store (FavoriteDbHelper2 with argument 0); historyStore further down is the same
     * class with argument 1.
     */
    public FavoriteDbHelper2 dataRepository;
    public RelativeLayout mainMenuLayout;
    public String macAddress;
    public ImageView forwardButton;
    public TextView descriptionView;
    public ImageView backwardButton;
    public int currentIndex;
    public ImageView menuIcon;
    public View menuButton;
    public TextView menuLabel;
    public String seriesTitle;
    public boolean forwardActive;
    public ImageView logoView;
    public boolean backwardActive;
    public ImageView iconImage;
    public ImageView favoriteIcon;
    public boolean useSavedPosition2;
    /**
     * GroupTask(this, 6), the same object as clickHandler: it keeps the last season and episode
     * names per item id, read by storeSelectedSeries and written by upsertEntry.
     */
    public GroupTask historyDatabase;
    public ListView channelList;
    public ListView episodeList2;
    public GifImageView loadingGif;
    public LinearLayout optionLayout1;
    public LinearLayout audioTrackLayout;
    public LinearLayout optionLayout3;
    public ItemListAdapter sideAdapter;
    public ItemListAdapter optionsAdapter;
    public ArrayList historyItems;
    public TextView castText;
    public boolean autoPlayEnabled;
    public TextView clockView;
    public boolean isAutoResume;
    /**
     * Name of the chosen episode; it is the last part of the record key in saveLastPosition and
     * startEpisodePlayback and the second argument of ActionTask 11.
     */
    public String episodeKey;
    public ImageView backdropView;
    public ImageView favoriteButton;
    public TextView ratingView;
    public RelativeLayout controlsLayout3;
    public final Vector downloadedEpisodes = new Vector<>();
    public String configKey;
    public final ArrayList audioTrackList = new ArrayList<>();
    public String currentCategory = "";
    public String currentGenre;
    public String selectedLanguage;
    /**
     * RecentDatabase(this, 1) holding, per record key, a playback time and a total time as strings
     * that callers parse with Long.parseLong as milliseconds.
     */
    public RecentDatabase dataSource = null;
    public long lastUpdateTime = 0L;
    /**
     * True while the info overlay opened by toggleLoadingOverlay is up; most D-pad and media key
     * branches in onKeyDown only act while it is set.
     */
    public boolean controlsReady = false;
    public boolean detailOpen;
    /**
     * Backward seek step in seconds, written by the step tables of the backward seek methods; its
     * initial 10 is replaced before first use.
     */
    public int maxVisibleItems = 10;
    public boolean menuHidden;
    public long savedSeekPosition;
    public String nextImageUrl = "";
    /**
     * VLC video geometry: onNewVideoLayout stores the sizes reported by libVLC in the video*
     * fields, and updateVideoLayout sizes videoSurface and videoContainer from them.
     */
    public FrameLayout videoContainer = null;
    public int videoHeight = 0;
    public int videoWidth = 0;
    public int visibleHeight;
    public int visibleWidth;
    public int sarNum = 0;
    public int sarDen = 0;
	/**
	 * MenuController built in onCreate for the bottom settings grid; it also prepares the HTTPS
	 * client for playHlsStream and playMpegStream and opens items for onSelected.
	 */
	public MenuController httpFactoryListener;
	/**
	 * When set, applyFetchedResults opens the first item of the next loaded page once and clears
	 * it; onBackPressed and the search start in onCreate set it.
	 */
	public boolean exitRequested;
	public boolean pendingResume;
	/**
	 * fetchVideoDetails only starts ActionTask 11 while this is non-null.
	 */
	public String seriesUrl;
	public ImageView posterView;
	public ImageView coverView;
	public ImageView bannerView;
	public long resumePosition;
	public View detailDivider;
	public TextView titleText;
	public View dot3View;
	public RelativeLayout channelItems;
	public TextView headerText;
	public ProgressBar progressBar;
	public ProgressBar detailProgressBar;
	public LinearLayout infoLayout;
	public GifImageView bufferGif;
	public LinearLayout buttonsLayout;
	public GifImageView previewGif;
	public FavoriteDbHelper2 historyStore;
	public RelativeLayout emptyLayout;
	public GifImageView detailGif;
	public ImageView backImageView;
	public GifImageView searchGif;
	public TextView ratingText;
	public GifImageView playerGif;
	public GifImageView episodeGif;
	public LinearLayout movie_form;
	public TextView clockText;
	public ImageView logoImage;
	public boolean overlayShown;
	public TextView progressLabel;
	public FrameLayout episodeFrame;
	public boolean playerPrepared;
	/**
	 * True from the moment startNextDownload starts a ListLoadTask until applyFetchedResults
	 * handles its result; while set, startNextDownload does nothing.
	 */
	public boolean downloadRunning;
	/**
	 * Set in onDestroy; applyFetchedResults stops before touching views once it is set.
	 */
	public boolean isDestroyed;
	public TextView genreText;
	public TextView durationText;
	public String selectedCategory;
	public TextView castText2;
	public ImageView prevButton;
	public TextView countText3;
	public TextView statusText;
	public TextView errorText;
	public RelativeLayout noContentLayout;
	/**
	 * Set by showControls2 when it reveals the controls and cleared by showControls,
	 * showControlsAfterPlay and resumePlayback; resumePlayback only does its save and history work
	 * while it is set.
	 */
	public boolean autoPlayPending;
	public ImageView playPauseButton;
	public String searchQuery;
	public boolean controlsVisible;
	public String streamUrl = "";
	public String chapterName;
	public int lastEpisodeIndex = 0;
	/**
	 * Main-thread handler used for controlsHideTask; playStream removes that task before posting
	 * it again, so at most one copy from this handler is pending.
	 */
	public final Handler mainHandler = new Handler();
	public boolean isAudioMuted;
	/**
	 * Grid position that returnFromDetail selects again; onCreate starts it at 0.
	 */
	public int bufferPercent;
	public boolean controlsVisible2 = true;
	public String currentStream;
	public boolean isAutoReturnPending = true;
	/**
	 * SeriesUiTask 19, posted 500 ms after playback starts by playStream and resumePlayback.
	 */
	public final SeriesUiTask controlsHideTask = new SeriesUiTask(this, 19);
	public FrameLayout videoContainer2;
	/**
	 * Event listener that playWithVlc attaches to each new VLC MediaPlayer.
	 */
	public final PlayerEventListener3 networkClient = new PlayerEventListener3(this, this);
	/**
	 * Final, so never null; the seek and pause methods fall back to it when mediaPlayer2 is null,
	 * and playWithVlc binds the MediaController to it.
	 */
	public final VideoPlayer mediaPlayer = new VideoPlayer(this, 11);
	public SeriesUiTask errorRunnable2;
	/**
	 * DownloadItem queue for grid pages: the head is the load that is running or about to run, and
	 * applyFetchedResults removes index 0 after each result.
	 */
	public final ArrayList downloadQueue = new ArrayList<>();
	public String searchText;
	public String episodeTag = null;
	/**
	 * Page size of the last result; applyFetchedResults uses it as the number of rows inserted at
	 * the end of the grid adapter.
	 */
	public int qualityIndex;
	public boolean fetchComplete = false;
	/**
	 * Page index passed to queueDownload; each new search or category load resets it to 0.
	 */
	public int currentPage4;
	/**
	 * Lets a search result set the count text to "1/total" once; applyFetchedResults clears it
	 * after doing so.
	 */
	public boolean isAutoScrollEnabled = true;
    public static final int REQUEST_CATEGORY_DETAILS = 1;
    private static final String TAG = "ModernStalkerExpandSer";
    /**
     * Year text of the opened item; emptied by startMovieRequest, so bindSeriesDetails fills it
     * from currentEpisode only when the metadata response left it empty.
     */
    public String currentSearchKey;

    public RelativeLayout controlsLayout2;

    public String currentTrackKey;


    public boolean controlsHidden = false;

    public String backgroundUrl;
    public boolean autoPlayEnabled2;

    /**
     * Description text shown in the detail views; like currentSearchKey it is emptied before a
     * lookup and filled from currentEpisode when nothing better arrived.
     */
    public String episodeTitle;
    public boolean focusRequested = true;
    public TextView addedTopText;
    /**
     * Elapsed-realtime stamp shared by the DPAD_DOWN throttle and the seek step ramps, so a DOWN
     * press also restarts the timing of the next seek burst.
     */
    public long lastKeyTimeMs = 0L;
    /**
     * Window in milliseconds within which backward presses count as one burst in seekBackward and
     * seekBackwardOnPlayer.
     */
    public final int maxRetries = 500;
    /**
     * Number of presses in the current seek burst; the step tables read it and the next press
     * raises it.
     */
    public int currentPage3 = 0;

    /**
     * Cleared before each lookup; when showMovieInfo finds it non-empty it posts SeriesUiTask 11,
     * and populateDetailViews delays swapping the logo for the name by 2.5 s.
     */
    public String errorMessage;
    public GifImageView bottomLoadingGif;
    public ArrayList audioTracks2;

    /**
     * Last forward preview target in milliseconds, written by the forward seek methods;
     * seekBackward and seekBackwardOnPlayer start from it when the direction flips from forward.
     */
    public long expandIcon;

    public boolean isPlayingNext;
    public ItemListAdapter episodeRequest;
    public ImageView btnDeactivate;
    public TextView nameInfoText;
    public GifImageView loadingGif11;
    public GifImageView dimGif;
    public boolean isBuffering2;
    public boolean controlsVisible3;

    /**
     * Set in onCreate from CipherUtil.encrypt of baseUrl and ambientLightKey; xorTransform uses it
     * as its key and returns null while it is null.
     */
    public String encryptedToken;
    /**
     * Client created anew by each subscribeTextUpdates call for the device text channel.
     */
    public ApiClient trackSelector;
    public TextView descriptionInfoText;
    public String currentCategory2;
    public TextView ageText;
    public boolean compactIcons;
    public LinearLayout backImageOverlay;
    public LinearLayout castDirectorLayout;
    public ImageView fullscreenIcon;
    public long lastActionTime;
    public boolean isPaused;
    public ImageView netLogo1InfoImage;
    public boolean isBuffering = false;
    public ImageView bannerImage;
    public boolean isResumed;
    public boolean isStopped;
    public MovieDetailsFragment detailFragment;
    public View dividerView;
    public ProgressBar bufferSpinner;
    public RelativeLayout bottomLayout;
    public FrameLayout contentFrame;
    public LinearLayout categoryLayout;
    public TextView durationInfoText;
    public TextView castDirectorTextView;
    public boolean inputLocked;
    public ImageView logoTopImage;
    public ImageView logoTopImage2;
    public TextView speedText;
    public ImageView coverImage2;
    public TextView yearInfoText;
    public TextView categoryInfoText;
    /**
     * These three lists, with audioTrackList, are handed to each MovieDetailsFragment built by
     * showBackdrops.
     */
    public final ArrayList episodeItems2 = new ArrayList<>();
    public final ArrayList cardItems = new ArrayList<>();
    public final ArrayList episodeItems3 = new ArrayList<>();
    /**
     * While true, onBackPressed returns at once; the fade-in branch of onBackPressed sets it false
     * if the animation cannot start.
     */
    public boolean isBusy2 = false;
    /**
     * Compared with currentStreamUrl by isEpisodeLoaded; showMovieInfo also loads it as the first
     * network logo image when it is non-empty.
     */
    public String pendingUrl;
    public boolean isPlaybackEnabled;
    public boolean infoLoaded;
    /**
     * Starting point that applyFastSeek uses when the direction flips from forward.
     */
    public long savedBasePosition;
    public String lastImageUrl = "";
    public String currentSeasonName;
    /**
     * SeriesUiTask 24, posted by onBackPressed 100 ms after resetSearchList.
     */
    public final SeriesUiTask focusRunnable = new SeriesUiTask(this, 24);
    public TextView imdInfoText;
    public TextView castInfoText;
    public ImageView aspectRatioIcon;
    public ImageView appforceLogo;
    public TextView directorInfoText;
    public ImageView nextIcon;
    public ImageView qualityIconInfo;
    public ImageView prevIcon;
    public RelativeLayout detailSection;
    public TextView resolutionText;
    public TextView fullScreenSeasonText;
    public TextView fullScreenEpisodeText;
    public ImageView netLogo1;
    public ImageView netLogo2;
    public ImageView netLogo3;
    /**
     * Same GroupTask object as historyDatabase; upsertEntry writes through this name.
     */
    public GroupTask clickHandler;
    public ImageView netLogo2InfoImage;
    public ImageView netLogo3InfoImage;
    public View dot2View;
    /**
     * Defaults set in onCreate and then replaced by the "networkCheckDomain" and
     * "networkCheckTime" extras; onRestart passes the time on to StreamLoader2.
     */
    public String networkCheckDomain;
    public TextView remainingTopText;
    public int networkCheckTime;
    public RelativeLayout resumeTopLayout;
    public View dot3InfoView;
    public TextView resumeTopSeasonText;
    public TextView nameText;
    public TextView dateText;
    public LinearLayout topLayout;
    public RelativeLayout textAreaInfoLayout;
    public boolean isFirstLoad = true;
    public LinearLayout infoBar;
    public LinearLayout textAreaLayout;
    public FrameLayout mainBrowseFrame;
    public LinearLayout seasonEpLayout;
    public ImageView backImage;
    public RelativeLayout infoRowLayout;
    public GifImageView infoGif2;
    public TextView episodeNameText2;
    public GifImageView infoGif3;
    public TextView remainingText;
    public GifImageView infoGif4;
    public GifImageView infoGif5;
    public TextView playText;
    public GifImageView infoGif6;
    public LinearLayout subtitleLayout;
    public TextView subtitleLabel;
    public GifImageView infoGif7;
    public GifImageView infoGif8;
    public LinearLayout startLayout;
    public TextView aspectRatioText;
    public ImageView topResumePoster;
    public LinearLayout selectSeasonLayout;
    public TextView catNameTopText;
    public ImageView resumeIcon2;
    public ImageView playIcon;
    public ImageView subtitleIcon;
    public ImageView audioTrackIcon;
    public TextView categoryNameText;
    public ImageView aspectRatioIcon2;
    public TextView timeTopText;
    public ImageView seasonIcon;
    /**
     * Read from the "isForSearch" extra; when true onCreate loads search results for "searchQuery"
     * instead of the category.
     */
    public boolean isForSearch;
    public ImageView imdbLogoInfo;
    public ImageView qualityIconTop;
    public ImageView playerLogoImage;
    public TextView addedTopInfoText;
    public ImageView playbackSpeedIcon;
    public TextView countText;
    public AppUtils channelTracker;
    public TextView genreTopInfo;
    public ImageView moreEpIcon;
    public TextView noSearchFoundText;
    public RelativeLayout noContentHistoryLayout;
    public TextView taglineTopInfo;
    public ImageView sampleTrackImage;
    public final ArrayList loadedItems = new ArrayList<>();
    /**
     * Inputs of the CipherUtil.encrypt call in onCreate, the second one as bytes; encodedValue and
     * cipherKey below hold the same two texts.
     */
    public final String baseUrl = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String ambientLightKey = "REPLACE_WITH_KEY";
    public final ArrayList cachedItems = new ArrayList<>();
    public String lastCategory;
    /**
     * SeriesUiTask 3, first posted one second after onCreate and also exposed as clockUpdateTask.
     */
    public final SeriesUiTask autoHideTask = new SeriesUiTask(this, 3);
    public boolean isAllCategory = true;
    public TextView infoText;
    public ImageView audioButton, backgroundImage;

    /**
     * The ListLoadTask that startNextDownload started last; it is cancelled before the next one
     * starts.
     */
    public ListLoadTask alertBuilder;

    public String genreName, contentType;

    public int videoVisibleWidth, videoVisibleHeight, videoSarNum, videoSarDen;

    public long lastPosition;
    /**
     * Second request queue, created on first use by fetchEpisodeDetails and kept apart from
     * requestQueue.
     */
    public RequestQueue currentItem;
    /**
     * Window in milliseconds within which forward presses count as one burst in seekForward and
     * seekForwardPlayer.
     */
    public final int DOUBLE_CLICK_TIME_DELTA = 500;
    public String settingsKey;
    /**
     * Forward step in seconds chosen by seekForward, seekForwardPlayer and seekWithSpeed.
     */
    public int seekStep;
    /**
     * SeriesUiTask 14, posted 200 ms after showControls2 reveals the controls.
     */
    public final SeriesUiTask debounceTimer = new SeriesUiTask(this, 14);
    public String seriesId;

    public final String encodedValue = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String cipherKey = "REPLACE_WITH_KEY";
    public String categoryId3 = "";
    public String sourcePage = "";
    public String languageCode = "en";

    public int renderMode = 0;
    public String playbackTitle = "";
    public int visibleItemCount = 10;

    public int columnCount = 1;
    public boolean isAutoReturnDisabled = false;

    /**
     * Day, date and time formats use the device's default locale; the clock* fields declared
     * further down are initialised from these same objects.
     */
    public final SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEEE");
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
    public final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");

    public final SeriesUiTask autoHideTimer = new SeriesUiTask(this, 3);

    public boolean isSpeedUp = false;

    /**
     * Numbered SeriesUiTask objects made once and reused, so removeCallbacks can find the same
     * instance that was posted.
     */
    public final SeriesUiTask progressRunnable = new SeriesUiTask(this, 6);
    public final SeriesUiTask updateTimeTask = new SeriesUiTask(this, 7);
    public final SeriesUiTask retryRunnable = new SeriesUiTask(this, 12);
    public String nextDescription = "";
    public boolean isAudioEnabled = true;
    public final SeriesUiTask infoHideTask = new SeriesUiTask(this, 20);
    public int displayAspectNum = 0;
    public int displayAspectDen = 0;

    /**
     * Same class and arguments as networkClient; playWithVlc attaches networkClient, not this one.
     */
    public final PlayerEventListener3 playerListener = new PlayerEventListener3(this, this);

    public final VideoPlayer playerControl = new VideoPlayer(this, 11);

    public String channelId = "";

    public final ArrayList queueList = new ArrayList<>();
    public int selectedActionIndex = 0;
    public boolean isFirstFocus = true;
    public boolean isAutoCancelEnabled = false;

    public final ArrayList currentSeries = new ArrayList<>();

    public String currentSeriesName = "";

    /**
     * Fixed English locale, so month and day names parse the same on every device.
     */
    public final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public int sourceIndex = 0;
    public boolean isAutoSkipEnabled = false;
    public int listState = 0;
    public String categoryKey = "";
    public boolean isListFocused = true;

    public final SeriesUiTask refreshTask = new SeriesUiTask(this, 23);
    public final SeriesUiTask focusTask = new SeriesUiTask(this, 24);

    // Loads the series backdrop, falling back to the default background when no URL is set.
    public static void loadBackdrop(ModernStalkerExpandSeriesSection section) {
        // The try covers the whole chain, so a failing Glide call only prints and leaves the old
        // image in place.
        try {
            String url = section.backdropUrl;
            ImageRequest3 request;
            // The literal text "null" counts as no address, as do null and "".
            if (url != null && !url.equals("null") && !section.backdropUrl.isEmpty()) {
                // A network backdrop is requested at 1280x720 with the disk strategy from
                // CacheStrategies, and try_back is shown if the load fails.
                request = Glide.getRetriever(section).get(section).load(section.backdropUrl).override(1280, 720)
                        .diskCacheStrategy(CacheStrategies.c)
                        .error(R.drawable.try_back);
                request.C(new BackdropRequestListener(section));
            } else {
                request = Glide.getRetriever(section).get(section).load(R.drawable.try_back).centerCrop();
            }
            // Both branches end here, so backdropImage gets a request whichever source was chosen.
            request.into(section.backdropImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a full season reload: the old season items go, refreshRequested lets prepareSeasons
     * load even with no season data, an open detail panel is closed, seasonsLoaded is reset and
     * the five text placeholder gifs are hidden. prepareSeasons runs 100 ms later on the looper of
     * the calling thread, so this is meant for the UI thread.
     */
    public static void refreshSection(ModernStalkerExpandSeriesSection section) {
        try {
            section.seasonItems.clear();
            section.refreshRequested = true;
            if (section.detailsPanel.getVisibility() == View.VISIBLE) {
                // Recorded so that whatever closes or reopens the panel later can tell it was
                // closed by this refresh rather than by the user.
                section.closedForRefresh = true;
                section.hideDetailPanel();
            }
            section.seasonsLoaded = false;
            section.loadingGif1.setVisibility(View.GONE);
            section.loadingGif2.setVisibility(View.GONE);
            section.loadingGif3.setVisibility(View.GONE);
            section.loadingGif4.setVisibility(View.GONE);
            section.loadingGif5.setVisibility(View.GONE);
            // The new Handler is bound to the calling thread's looper; the 100 ms delay lets the
            // hide above take effect before loading starts.
            new Handler().postDelayed(() -> prepareSeasons(section), 100L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gate before loadSeasons: it clears the four season lists, then loads at once when the opened
     * item has a cmd or a refresh was requested, and otherwise reposts itself every 500 ms through
     * seasonRetryRunnable. A null currentEpisode throws inside the try, which only prints, so the
     * polling stops there.
     */
    public static void prepareSeasons(ModernStalkerExpandSeriesSection section) {
        try {
            section.seasonNames.clear();
            section.seasonIds.clear();
            section.seasonUrls.clear();
            section.seasonCovers.clear();
            // The opened item's cmd decides the path; "" and null are treated alike.
            String seasonsInfo = section.currentEpisode.cmd;
            if (seasonsInfo != null && !seasonsInfo.equals("")) {
                section.seasonsSource = section.currentEpisode.cmd;
                String constantValue = AppConstants.value;
            } else {
                // Season data is not there yet: retry later unless a refresh was requested.
                if (!section.refreshRequested) {
                    // Returns before loadSeasons, so nothing loads until a later call finds cmd
                    // filled in or refreshRequested set.
                    new Handler().postDelayed(section.seasonRetryRunnable, 500L);
                    return;
                }
                String constantValue = AppConstants.value;
                String id = section.currentEpisode.itemId;
            }
            // Reached on both paths once there is no more waiting; loadSeasons does the network
            // work on its own thread.
            section.loadSeasons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Asks the portal for the seasons of currentEpisode (the series opened) off the UI thread, keeps them (also in the
    // shared tag list that selectSeason reads) and then shows the resume row when the series has a saved episode.
    public void loadSeasons() {
        // The two fields are copied into finals before the thread starts, so the request goes out
        // for the item and category current at this moment even if the fields change meanwhile.
        final VideoItem series = currentEpisode;
        final Category category = categoryItem;
        new Thread(() -> {
            try {
                // Device code, host and token come from PortalSession statics; the two "0"
                // arguments are passed as they stand. A failure is printed on the worker thread
                // and nothing is posted, so seasonsLoaded stays false.
                Vector result = ApiClient.getSeasons(PortalSession.deviceCode, PortalSession.getHost(), PortalSession.authToken, category, series, "0", "0");
                // Fields and views are only changed back on the UI thread.
                runOnUiThread(() -> {
                    seasons = result;
                    // The shared Vector is cleared and refilled instead of replaced, so adapters
                    // already holding it, such as channelAdapter from setupChannelList, see the
                    // new seasons.
                    ChannelRegistry.tagList.clear();
                    ChannelRegistry.tagList.addAll(result);
                    seasonsLoaded = true;
                    // Called only after seasons is set, because showResumeEpisode returns at once
                    // while seasons is empty.
                    showResumeEpisode(this);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    // True when the stream playing is the link fetched for the chosen episode (ActionTask 11).
    public boolean isEpisodeLoaded() {
        // A null mediaPlayer2 gives false even when the two URLs match, so after a release the
        // link is fetched again; a null currentStreamUrl also gives false.
        return mediaPlayer2 != null && currentStreamUrl != null && currentStreamUrl.equals(pendingUrl);
    }

    /**
     * True when the object exists, has the key and the value is not JSON null; an empty string
     * value still counts as present, and the section argument plays no part.
     */
    public static boolean hasKey(ModernStalkerExpandSeriesSection section, JSONObject object, String key) {
        return object != null && object.has(key) && !object.isNull(key);
    }

    // Shows the "continue watching" info of the last played episode of this series.
    public static void updateResumeInfo(ModernStalkerExpandSeriesSection section) {
        try {
            // historyDatabase gives the last season and episode names stored for the item; both
            // must be non-null and not the text "null" before any record is looked up.
            GroupTask progress = section.historyDatabase;
            if (progress != null) {
                VideoItem item = section.currentEpisode;
                if (item != null) {
                    String season = progress.getSeasonName(item.itemId);
                    String episode = section.historyDatabase.getEpisodeName(section.currentEpisode.itemId);
                    if (section.dataSource != null && season != null && episode != null && !season.equals("null")
                            && !episode.equals("null")) {
                        // Same key layout as buildSelectionKey: item id, season name and episode
                        // name joined with no separator.
                        String key = section.currentEpisode.itemId + season + episode;
                        // The row only shows while a record exists and bottomBarFrame is visible;
                        // if either fails, execution drops to the GONE line below.
                        if (section.dataSource.getNames().contains(key) && section.bottomBarFrame.getVisibility() == View.VISIBLE) {
                            // With an empty season or episode name the row is left as it was and
                            // the method returns without hiding it.
                            if (!season.isEmpty() && !episode.isEmpty()) {
                                section.resumeTopLayout.setVisibility(View.VISIBLE);
                                section.resumeTopSeasonText.setText(season + " Episode " + episode);
                                long position = Long.parseLong(section.dataSource.getTimeOrZero(key));
                                long duration = Long.parseLong(section.dataSource.getTotalTimeOrZero(key));
                                int percent = TimeFormatter.progressPercent(position, duration);
                                section.bufferSpinner.setProgress(percent);
                                // The helper is given duration / 100, the percent, the duration
                                // and 1000; its result divided by 60 gives whole minutes. Under 60
                                // the text reads e.g. "45m " followed by the Left_string resource.
                                long minutes = ViewUtils3.remainingSeconds(duration / 100L, percent, duration, 1000L) / 60L;
                                if (minutes < 60L) {
                                    section.remainingTopText.setText(minutes + "m " + section.getResources()
                                            .getString(R.string.Left_string));
                                    return;
                                }
                                // An hour or more is split into hours and the rest: 135 minutes
                                // gives hours 2 and restMinutes 15, shown as "2h 15m " plus
                                // Left_string.
                                int restMinutes = (int) (minutes % 60L);
                                int hours = (int) (minutes / 60L);
                                section.remainingTopText.setText(hours + "h " + restMinutes + "m " + section.getResources()
                                        .getString(R.string.Left_string));
                            }
                            return;
                        }
                    }
                    // Reached when the names or the record are missing or the frame is hidden; a
                    // null historyDatabase or item skips even this and leaves the row as it was.
                    section.resumeTopLayout.setVisibility(View.GONE);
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
            RecentDatabase history = section.dataSource;
            // buildSelectionKey also runs storeSelectedSeries, so the static savedSeason and
            // savedEpisode read below are fresh after this check; with no record for them the
            // resume row is not touched.
            if (history == null || !history.getNames().contains(section.buildSelectionKey())) {
                return; // only a series with a saved episode has a resume row
            }
            // The key is rebuilt for each lookup, and each build reads the history store again.
            long position = Long.parseLong(history.getTimeOrZero(section.buildSelectionKey()));
            long duration = Long.parseLong(section.dataSource.getTotalTimeOrZero(section.buildSelectionKey()));
            int percent = TimeFormatter.progressPercent(position, duration);
            section.resumeLayout.setVisibility(View.VISIBLE);
            // Up from the play row now leads to the resume row that is about to be shown.
            section.optionLayout1.setNextFocusUpId(R.id.resumeLL);
            section.detailProgressBar.setProgress(percent);
            // Example: savedSeason "Season 2" and savedEpisode "5" show "Season 2 Episode 5" in
            // the resume row and "Episode 5" in the full-screen text.
            section.episodeNameText2.setText(StalkerTvSeriesDetailActivity.savedSeason + " Episode " + StalkerTvSeriesDetailActivity.savedEpisode);
            section.seasonText.setText(StalkerTvSeriesDetailActivity.savedSeason);
            section.fullScreenEpisodeText.setText("Episode " + StalkerTvSeriesDetailActivity.savedEpisode);
            long minutes = ViewUtils3.remainingSeconds(duration / 100L, percent, duration, 1000L) / 60L;
            if (minutes < 60L) {
                section.remainingText.setText(minutes + "m "
                        + section.getResources().getString(R.string.Left_string));
            } else {
                int restMinutes = (int) (minutes % 60L);
                int hours = (int) (minutes / 60L);
                section.remainingText.setText(hours + "h " + restMinutes + "m "
                        + section.getResources().getString(R.string.Left_string));
            }
            // Linear search by exact name; with no match seasonIndex stays -1 and currentSeason,
            // episodeKey and seasonId keep their earlier values.
            int seasonIndex = -1;
            for (int i = 0; i < section.seasons.size(); i++) {
                if (((SeriesItem) section.seasons.get(i)).name.equals(StalkerTvSeriesDetailActivity.savedSeason)) {
                    seasonIndex = i;
                    break;
                }
            }
            if (seasonIndex >= 0) {
                ArrayList episodeNames = section.episodeNames;
                episodeNames.clear();
                // The season's episode names are copied into episodeNames so indexOf can find the
                // saved episode's position.
                episodeNames.addAll(((SeriesItem) section.seasons.get(seasonIndex)).series);
                section.currentSeason = (SeriesItem) section.seasons.get(seasonIndex);
                StalkerTvSeriesDetailActivity.seasonNumber = section.currentSeason.name;
                // Published to the static episodeIndex as well; a saved episode not in this season
                // gives -1, and the get on the next line then throws into the outer catch,
                // skipping the link request and focus steps.
                int episodeIndex = StalkerTvSeriesDetailActivity.episodeIndex = episodeNames.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                section.episodeKey = (String) section.currentSeason.series.get(episodeIndex);
                section.seasonId = section.currentSeason.cmd;
                Log.d("ModernStalkerExpandSer", "b: " + episodeNames);
                Log.d("ModernStalkerExpandSer", "b: " + StalkerTvSeriesDetailActivity.seasonNumber);
                Log.d("ModernStalkerExpandSer", "b: " + StalkerTvSeriesDetailActivity.episodeIndex);
                Log.d("ModernStalkerExpandSer", "b: " + section.episodeKey);
                Log.d("ModernStalkerExpandSer", "b: " + section.seasonId);
            }
            // seasonId may also be left over from an earlier season when no season matched above.
            if (section.seasonId != null) {
                ArrayList episodes = section.currentSeason.series;
                if (episodes != null && episodes.size() > 0) {
                    // The link is only requested when the playing stream is not already this
                    // episode's, so reopening the same episode does not restart it.
                    if (!section.isEpisodeLoaded()) {
                        // ActionTask 11 gets the season cmd and the episode name;
                        // fetchVideoDetails starts the same task with seriesUrl in the first place
                        // instead.
                        new ActionTask(11, section).execute(new String[]{section.seasonId, section.episodeKey});
                    }
                    // The play and resume rows become clickable only here, once a link request is
                    // under way or the stream is already playing, and focus lands on the play row.
                    section.optionLayout1.setClickable(true);
                    section.resumeLayout.setClickable(true);
                    section.optionLayout1.setVisibility(View.VISIBLE);
                    section.optionLayout1.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays url on a new ScreenPlayer: old players are released, initPlayer builds one, a source
     * type is chosen from the last path segment, and the source is attached only while
     * controlsReady is set and bottomBarFrame is GONE. It then seeks to the stored resume time
     * when a record exists and afterwards to startPosition when that is positive, so a positive
     * startPosition wins.
     */
    public static void playStream(ModernStalkerExpandSeriesSection section, String url) {
        Format mediaSource;
        try {
            // Written before anything else so that isEpisodeLoaded matches this URL once the new
            // player exists.
            section.currentStreamUrl = url;
            section.releasePlayers();
            // releasePlayers just cleared mediaPlayer2 unless releasing threw, so in the normal
            // case a fresh player is built on every call.
            if (section.mediaPlayer2 == null) {
                section.initPlayer();
            }
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            AcceptAllHostnameVerifier verifier = new AcceptAllHostnameVerifier(0);
            ApiClient.areEqual(verifier, clientBuilder.verifier);
            clientBuilder.verifier = verifier;
            // The helper only sees the builder for HTTPS addresses and only when it was set.
            if (url.startsWith("https://")) {
                SslHelper helper = section.sslHelper;
                if (helper != null) {
                    helper.configure(clientBuilder);
                }
            }
            // One HttpClient feeds one HttpDataSourceFactory, which PlayerFactory combines with
            // the bandwidth meter; all three source types below load through that factory.
            HttpClient client = new HttpClient(clientBuilder);
            BandwidthMeterImpl transferListener = new BandwidthMeterImpl();
            String constantValue = AppConstants.value;
            HttpDataSourceFactory httpFactory = new HttpDataSourceFactory(client);
            PlayerFactory dataSourceFactory = new PlayerFactory(section, transferListener, httpFactory);
            new LoadControlFactory().build();
            // Only the last path segment decides the type, so a query string has no effect:
            // ".../index.m3u8?token=1" has segment "index.m3u8" and picks HLS, ".../manifest.mpd"
            // picks DASH, and a URL with no path gives "" and the progressive branch.
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (lastPathSegment == null) lastPathSegment = "";
            // Upper and lower case are listed separately; a mixed spelling such as "M3u8" matches
            // none and goes to the progressive branch.
            if (lastPathSegment.contains("m3u8") || lastPathSegment.contains("m3u")
                    || lastPathSegment.contains("M3U8") || lastPathSegment.contains("M3U")) {
                streamType = "hlsvideo";
                Base64Alphabets hlsExtractor = new Base64Alphabets();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                factory.b = hlsExtractor;
                mediaSource = factory.createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
            } else if (lastPathSegment.contains("mpd") || lastPathSegment.contains("MPD")) {
                streamType = "dashvideo";
                mediaSource = new DashMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(url)));
            } else {
                // Everything that is neither HLS nor DASH is built as a progressive
                // RemoteMediaSource with the DRM manager from DrmSessionProvider and the error
                // policy object.
                streamType = "mpegvideo";
                LoadControlFactory extractorsFactory = new LoadControlFactory();
                ClickDispatcher extractorFactory = new ClickDispatcher(22, extractorsFactory);
                DrmSessionProvider drmProvider = new DrmSessionProvider();
                TimeFormatter errorPolicy = new TimeFormatter(-1);
                MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(url));
                MediaSourceFactory drmSessionManager = drmProvider.get(mediaItem);
                mediaSource = new RemoteMediaSource(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, errorPolicy, 1048576);
            }
        } catch (Exception e) {
            // Any failure while building returns here, leaving the new player prepared but without
            // a source.
            e.printStackTrace();
            return;
        }
        try {
            // Both conditions must hold to start playing; otherwise the source is built but never
            // set, and the seeks below run on a player with no source.
            if (section.controlsReady && section.bottomBarFrame.getVisibility() == View.GONE) {
                section.mediaPlayer2.setMediaSource(mediaSource);
                section.mediaPlayer2.setPlayWhenReady(true);
                // The seek bar and times follow the episode (SeriesUiTask 19), as resumePlayback starts them for VLC.
                section.isAutoReturnPending = true;
                section.mainHandler.removeCallbacks(section.controlsHideTask);
                section.mainHandler.postDelayed(section.controlsHideTask, 500L);
            }
            // isFavorite here means that a resume record exists for the stored season and episode;
            // it does not look at favourites.
            if (section.isFavorite()) {
                Log.d("ModernStalkerExpandSer", "playstream: if.. yes");
                long position = Long.parseLong(section.dataSource.getTimeOrZero(section.buildSelectionKey()));
                // The seek bar is moved to the same saved position so the preview matches before
                // the player reports progress.
                section.mediaPlayer2.seekTo(5, position);
                section.seekBar.setPosition(position);
            } else {
                Log.d("ModernStalkerExpandSer", "playstream: else.. no");
            }
            Log.d("ModernStalkerExpandSer", "playStream general: " + section.startPosition);
            long start = section.startPosition;
            // A positive startPosition is applied after the saved time, so it is the position
            // playback starts from.
            if (start > 0L) {
                section.mediaPlayer2.seekTo(5, start);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the ExoPlayer view and prepares the surface used by VLC.
    public static void prepareVlcSurface(ModernStalkerExpandSeriesSection section) {
        try {
            // The ExoPlayer view is hidden so the VLC surface frame shown below is the visible
            // video.
            section.playerView.setVisibility(View.GONE);
            section.trackList.clear();
            // Both players are released before the VLC surface is claimed.
            section.releasePlayers();
            section.videoSurfaceFrame = section.findViewById(R.id.video_surface_frame);
            section.videoSurfaceFrame.setVisibility(View.VISIBLE);
            section.videoSurface = section.findViewById(R.id.surface);
            // playWithVlc needs this holder, so this method has to run before it.
            section.surfaceHolder = section.videoSurface.getHolder();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the subtitle, audio and video lists from the ExoPlayer selection info and then
     * reapplies the saved audio and subtitle languages. The three lists are replaced before the
     * null check, so a null info leaves all of them empty. Each format is filed by the type
     * mediaPlayer2 reports for its renderer, and saved choices are matched through appPrefs, which
     * maps a track's prefKey to a language label.
     */
    public static void loadTracks(ModernStalkerExpandSeriesSection section, TrackSelectionInfo selectionInfo) {
        section.subtitleTracks = new ArrayList<>();
        section.audioTracks = new ArrayList<>();
        section.videoTracks = new ArrayList<>();
        if (selectionInfo == null) {
            return;
        }
        // Renderer, then group, then format: a renderer with one group of three audio formats
        // yields three rows that all carry group index 0 and that renderer's index.
        for (int renderer = 0; renderer < selectionInfo.rendererCount; renderer++) {
            TrackGroup2 groups = selectionInfo.trackGroups[renderer];
            for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                TrackGroup trackGroup = groups.getTrackGroup(groupIndex);
                for (int formatIndex = 0; formatIndex < trackGroup.length; formatIndex++) {
                    Format2 format = trackGroup.formats[formatIndex];
                    // mediaPlayer2 must exist here, since the renderer type comes from it.
                    switch (section.mediaPlayer2.getRendererType(renderer)) {
                        case 1: // audio
                            section.audioTracks.add(new TrackOption(groupIndex, groups, renderer, format.label));
                            break;
                        case 2: // video
                            // The label is the bitrate as text, e.g. 2500000 becomes "2500000".
                            section.videoTracks.add(new TrackOption(groupIndex, groups, renderer,
                                    String.valueOf(format.bitrate)));
                            break;
                        case 3: // text, closed captions left out
                            if (!format.sampleMimeType.equals("application/cea-608")) {
                                section.subtitleTracks.add(new TrackOption(groupIndex, groups, renderer, format.label));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        // Restore the saved audio language
        try {
            // "" when nothing was saved.
            String language = section.getApplicationContext().getSharedPreferences(section.audioPrefsName, Context.MODE_PRIVATE)
                    .getString("selectedTrackLanguage", "");
            Log.d("ModernStalkerExpandSer", "checkAudioTrack: " + language);
            if (language.isEmpty()) {
                java.util.List tracks = section.audioTracks;
                // Without a saved language the first of several audio tracks is selected
                if (tracks != null && !tracks.isEmpty() && section.audioTracks.size() > 1) {
                    TrackOption option = (TrackOption) section.audioTracks.get(0);
                    TrackGroup2 group = option.group;
                    int trackIndex = option.trackIndex;
                    // A row whose group is null or has no group at that index clears the override
                    // for renderer -1 instead.
                    TrackGroup trackGroup = group == null ? null : group.getTrackGroup(trackIndex);
                    if (trackGroup == null) {
                        section.applyTrackSelection(-1, null, -1);
                    } else {
                        section.applyTrackSelection(trackIndex, option.group, option.renderer);
                        String id = trackGroup.formats[0].id;
                    }
                }
            } else {
                // Walks the audio rows for the first whose label, looked up through appPrefs,
                // equals the saved language; rows without a prefKey are skipped.
                for (int i = 0; i < section.audioTracks.size(); i++) {
                    TrackOption option = (TrackOption) section.audioTracks.get(i);
                    String key = option.prefKey;
                    if (key == null) {
                        continue;
                    }
                    // With the key missing from appPrefs the key itself is compared, so a prefKey
                    // that equals the saved label also matches.
                    String saved = section.appPrefs.getString(key, key);
                    if (saved != null && saved.equals(language)) {
                        int trackIndex = option.trackIndex;
                        TrackGroup2 group = option.group;
                        TrackGroup trackGroup = group == null ? null : group.getTrackGroup(trackIndex);
                        if (trackGroup == null) {
                            section.applyTrackSelection(-1, null, -1);
                        } else {
                            section.applyTrackSelection(trackIndex, group, option.renderer);
                            String id = trackGroup.formats[0].id;
                        }
                        // The matched row's marker holds its own index, every other row's marker
                        // becomes -1, and selectedAudioIndex holds the same index.
                        option.selectedIndex = i;
                        for (int j = 0; j < section.audioTracks.size(); j++) {
                            TrackOption other = (TrackOption) section.audioTracks.get(j);
                            if (j != i) {
                                other.selectedIndex = -1;
                            }
                        }
                        section.selectedAudioIndex = i;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Restore the saved subtitle language
        if (section.subtitleTracks.size() > 0) {
            // Its null group and renderer -1 send a later choice of this row through the branch
            // that clears the override.
            section.subtitleTracks.add(0, new TrackOption(-1, null, -1, "Disable"));
            try {
                String language = section.getApplicationContext().getSharedPreferences(section.subtitlePrefsName, Context.MODE_PRIVATE)
                        .getString("selectedSubTitleLanguage", "");
                Log.d("ModernStalkerExpandSer", "checkSubTitleTrack: " + language);
                // With no saved subtitle language nothing is applied and subtitleView keeps its
                // current visibility.
                if (language.isEmpty()) {
                    return;
                }
                // Same matching as for audio, but a match also shows or hides subtitleView and
                // ends the method.
                for (int i = 0; i < section.subtitleTracks.size(); i++) {
                    TrackOption option = (TrackOption) section.subtitleTracks.get(i);
                    String key = option.prefKey;
                    if (key == null) {
                        continue;
                    }
                    String saved = section.appPrefs.getString(key, key);
                    if (saved != null && saved.equals(language)) {
                        int trackIndex = option.trackIndex;
                        TrackGroup2 group = option.group;
                        TrackGroup trackGroup = group == null ? null : group.getTrackGroup(trackIndex);
                        if (trackGroup == null) {
                            section.applyTrackSelection(-1, null, -1);
                        } else {
                            section.applyTrackSelection(trackIndex, group, option.renderer);
                            String id = trackGroup.formats[0].id;
                        }
                        option.selectedIndex = i;
                        for (int j = 0; j < section.subtitleTracks.size(); j++) {
                            TrackOption other = (TrackOption) section.subtitleTracks.get(j);
                            if (j != i) {
                                other.selectedIndex = -1;
                            }
                        }
                        // Index 0 is the "Disable" entry
                        if (i == 0) {
                            section.subtitleView.setVisibility(View.GONE);
                        } else {
                            section.subtitleView.setVisibility(View.VISIBLE);
                        }
                        section.selectedSubtitleIndex = i;
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Installs SeriesResponseHandler5 5 as the episode list's unhandled-key listener, then, while
     * actionLayout is visible, shows loaderGif and either fetches season details for the current
     * season (when currentTitle is set) or posts SeriesUiTask 21 one second later. A failure to
     * install the listener ends the method before any of that.
     */
    public static void onEpisodeListReady(ModernStalkerExpandSeriesSection section) {
        try {
            section.episodeList.setOnUnhandledKeyListener(new SeriesResponseHandler5(section, 5));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Nothing more happens while the action layout is hidden.
            if (section.actionLayout.getVisibility() != View.VISIBLE) {
                return;
            }
            try {
                View view = section.loaderGif;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String title = section.currentTitle;
            if (title != null && !title.isEmpty()) {
                // fetchSeasonInfo takes the second word of the season name as its number, e.g.
                // "Season 3" gives "3".
                section.fetchSeasonInfo(section.currentSeason.name);
                return;
            }
            new Handler().postDelayed(new SeriesUiTask(section, 21), 1000L);
        } catch (Exception e) {
            try {
                // On failure the loader gif shown above is hidden again through hideBackdrop.
                section.hideBackdrop();
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Applies the row clicked in the track menu: menuType 1 is audio, 2 subtitles, 3 screen size.
     * Each type uses the ScreenPlayer lists when they have rows and the VLC lists otherwise, the
     * VLC ones only while vlcPlayer exists. The choice is written to shared preferences so
     * loadTracks, loadAudioTracks, loadSubtitleTracks, applySavedScreenSize and
     * restoreScreenSizeMode can reapply it, and every other row's marker is set to -1 before the
     * adapter redraws.
     */
    public static void onTrackItemClick(ModernStalkerExpandSeriesSection section) {
        try {
            int type = section.menuType;
            if (type == 1) {
                // Audio tracks
                java.util.List tracks = section.audioTracks;
                String prefsName = section.audioPrefsName;
                if (tracks != null && !tracks.isEmpty()) {
                    // The clicked position becomes the selected index at once; a position outside
                    // the list throws into the outer catch.
                    int position = section.selectedAudioIndex = section.clickedPosition;
                    TrackOption option = (TrackOption) section.audioTracks.get(position);
                    TrackGroup2 group = option.group;
                    int trackIndex = option.trackIndex;
                    TrackGroup trackGroup = group == null ? null : group.getTrackGroup(trackIndex);
                    if (trackGroup == null) {
                        section.applyTrackSelection(-1, null, -1);
                    } else {
                        section.applyTrackSelection(trackIndex, option.group, option.renderer);
                        String id = trackGroup.formats[0].id;
                    }
                    option.selectedIndex = section.clickedPosition;
                    SharedPreferences.Editor editor = section.getApplicationContext()
                            .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                    SharedPreferences preferences = section.appPrefs;
                    String key = option.prefKey;
                    // The saved label is the appPrefs value for the track's key, or the key
                    // itself, which is the same lookup loadTracks uses when matching, so the
                    // choice is found again next time.
                    editor.putString("selectedTrackLanguage", preferences.getString(key, key));
                    editor.apply();
                    for (int i = 0; i < section.audioTracks.size(); i++) {
                        TrackOption other = (TrackOption) section.audioTracks.get(i);
                        if (i != section.clickedPosition) {
                            other.selectedIndex = -1;
                        }
                    }
                    BaseAdapter adapter = section.audioTrackAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                // VLC fallback: used only when there are no ScreenPlayer audio rows.
                Vector items = section.audioTrackItems;
                if (items == null || items.isEmpty() || section.vlcPlayer == null) {
                    return;
                }
                int position = section.selectedAudioIndex = section.clickedPosition;
                ValueHolder3 holder = (ValueHolder3) section.audioTrackItems.get(position);
                MediaPlayer player = section.vlcPlayer;
                int trackId = holder.index;
                String label = holder.label;
                player.setAudioTrack(trackId);
                holder.selectedIndex = section.clickedPosition;
                Log.d("ModernStalkerExpandSer", "onItemClick: " + label);
                // The VLC label is saved only when App_Tracks_Pref already holds it as one of its
                // values; otherwise the track plays but is not remembered.
                if (section.getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE).getAll().containsValue(label)) {
                    SharedPreferences.Editor editor = section.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                    editor.putString("selectedTrackLanguage", label);
                    editor.apply();
                }
                for (int i = 0; i < section.audioTrackItems.size(); i++) {
                    ValueHolder3 other = (ValueHolder3) section.audioTrackItems.get(i);
                    if (i != section.clickedPosition) {
                        other.selectedIndex = -1;
                    }
                }
                BaseAdapter adapter = section.audioAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            if (type == 2) {
                // Subtitle tracks
                ArrayList tracks = section.subtitleTracks;
                String prefsName = section.subtitlePrefsName;
                if (tracks != null && !tracks.isEmpty()) {
                    int position = section.selectedSubtitleIndex = section.clickedPosition;
                    TrackOption option = (TrackOption) section.subtitleTracks.get(position);
                    TrackGroup2 group = option.group;
                    int renderer = option.renderer;
                    TrackGroup2 optionGroup = option.group;
                    int trackIndex = option.trackIndex;
                    TrackGroup trackGroup = group == null ? null : group.getTrackGroup(trackIndex);
                    if (trackGroup == null) {
                        section.applyTrackSelection(-1, null, -1);
                        Log.d("ModernStalkerExpandSer", "onItemClick: if called...");
                    } else {
                        Log.d("ModernStalkerExpandSer",
                                "onItemClick: else called..." + trackIndex + " " + optionGroup + " " + renderer);
                        section.applyTrackSelection(trackIndex, optionGroup, renderer);
                        String id = trackGroup.formats[0].id;
                    }
                    option.selectedIndex = section.clickedPosition;
                    SharedPreferences.Editor editor = section.getApplicationContext()
                            .getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                    SharedPreferences preferences = section.appPrefs;
                    String key = option.prefKey;
                    editor.putString("selectedSubTitleLanguage", preferences.getString(key, key));
                    editor.apply();
                    for (int i = 0; i < section.subtitleTracks.size(); i++) {
                        TrackOption other = (TrackOption) section.subtitleTracks.get(i);
                        if (i != section.clickedPosition) {
                            other.selectedIndex = -1;
                        }
                    }
                    // Position 0 is the "Disable" entry
                    if (section.clickedPosition == 0) {
                        section.subtitleView.setVisibility(View.GONE);
                    } else {
                        section.subtitleView.setVisibility(View.VISIBLE);
                    }
                    BaseAdapter adapter = section.subtitleTrackAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    return;
                }
                Vector items = section.subtitleTrackItems;
                if (items == null || items.isEmpty() || section.vlcPlayer == null) {
                    return;
                }
                int position = section.selectedSubtitleIndex = section.clickedPosition;
                IndexedKey item = (IndexedKey) section.subtitleTrackItems.get(position);
                MediaPlayer player = section.vlcPlayer;
                int trackId = item.code;
                String label = item.label;
                player.setSpuTrack(trackId);
                item.index = section.clickedPosition;
                Log.d("ModernStalkerExpandSer", "onItemClick: " + label);
                // For VLC subtitles "Disable" is always saved, so switching subtitles off is
                // remembered even though it is not a language.
                if (section.getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE).getAll().containsValue(label)
                        || label.equals("Disable")) {
                    SharedPreferences.Editor editor = section.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
                    editor.putString("selectedSubTitleLanguage", label);
                    editor.apply();
                }
                for (int i = 0; i < section.subtitleTrackItems.size(); i++) {
                    IndexedKey other = (IndexedKey) section.subtitleTrackItems.get(i);
                    if (i != section.clickedPosition) {
                        other.index = -1;
                    }
                }
                BaseAdapter adapter = section.subtitleAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            if (type != 3) {
                return;
            }
            // Screen size
            Vector options = section.screenSizeOptions;
            // "Zoom The Screen" is the starting name, kept for position 4, which sets no name of
            // its own; positions above 4 save "". Example: position 2 sets
            // RESIZE_MODE_FIXED_HEIGHT and saves "Fixed Height".
            String screenSize = "Zoom The Screen";
            if (options != null && !options.isEmpty()) {
                section.selectedScreenSizeIndex = section.clickedPosition;
                // rebuildItemList refills downloadedEpisodes, which restoreScreenSizeMode walks
                // later.
                section.rebuildItemList();
                IndexPointer pointer = (IndexPointer) options.get(section.clickedPosition);
                int position = section.clickedPosition;
                pointer.current = position;
                if (position == 0) {
                    section.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    screenSize = "Fit To Screen";
                } else if (position == 1) {
                    section.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    screenSize = "Fixed Width";
                } else if (position == 2) {
                    section.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    screenSize = "Fixed Height";
                } else if (position == 3) {
                    section.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    screenSize = "Fill The Screen";
                } else if (position == 4) {
                    section.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                } else {
                    screenSize = "";
                }
                SharedPreferences.Editor editor = section.getApplicationContext()
                        .getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE).edit();
                editor.putString("selectedScreenSize", screenSize);
                editor.apply();
                BaseAdapter adapter = section.screenSizeAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            // VLC fallback: the row's name picks a forced ratio; "Fit To Screen" and "Fixed
            // Height" give 21:9, "Fixed Width", "Fill The Screen" and "Zoom The Screen" give 16:9,
            // and any other name leaves the ratio as it is.
            Vector ratios = section.aspectRatioItems;
            if (ratios == null || ratios.isEmpty()) {
                return;
            }
            if (section.vlcPlayer == null) {
                return;
            }
            int position = section.selectedScreenSizeIndex = section.clickedPosition;
            NamedCounter ratio = (NamedCounter) section.aspectRatioItems.get(position);
            String name = ratio.name;
            if (name.equals("Fit To Screen")) {
                section.vlcPlayer.setAspectRatio("21:9");
            } else if (name.equals("Fixed Width")) {
                section.vlcPlayer.setAspectRatio("16:9");
            } else if (name.equals("Fixed Height")) {
                section.vlcPlayer.setAspectRatio("21:9");
            } else if (name.equals("Fill The Screen") || name.equals("Zoom The Screen")) {
                section.vlcPlayer.setAspectRatio("16:9");
            }
            ratio.count = section.clickedPosition;
            Log.d("ModernStalkerExpandSer", "onItemClick: " + name);
            SharedPreferences.Editor editor = section.getApplicationContext()
                    .getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE).edit();
            editor.putString("selectedScreenSize", name);
            editor.apply();
            for (int i = 0; i < section.aspectRatioItems.size(); i++) {
                NamedCounter other = (NamedCounter) section.aspectRatioItems.get(i);
                if (i != section.clickedPosition) {
                    other.count = -1;
                }
            }
            BaseAdapter adapter = section.aspectRatioAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the VLC audio list: audioTracks is replaced with an empty Vector, audioTrackItems
     * is filled from vlcPlayer.getAudioTracks with a short label per track, and then the saved
     * "selectedTrackLanguage" is looked for among those labels. With vlcPlayer null both lists
     * simply end up empty.
     */
    public static void loadAudioTracks(ModernStalkerExpandSeriesSection section) {
        try {
            section.audioTracks = new Vector();
            section.audioTrackItems = new Vector();
            if (section.vlcPlayer != null) {
                section.audioTrackItems.clear();
                MediaPlayer.TrackDescription[] audioTracks = section.vlcPlayer.getAudioTracks();
                if (audioTracks != null) {
                    for (int i = 0; i < audioTracks.length; i++) {
                        String trackName = audioTracks[i].name;
                        // Only names with a '[' that are not "Disable" become rows.
                        if (trackName != null && !trackName.isEmpty() && !audioTracks[i].name.equalsIgnoreCase("Disable") && audioTracks[i].name.contains("[")) {
                            try {
                                // The label is the text after the first '[' with brackets removed
                                // and trimmed: "Track 1 - [English]" gives "English". A failure on
                                // one name skips only that track.
                                section.audioTrackItems.add(new ValueHolder3(audioTracks[i].id, audioTracks[i].name.split("\\[")[1].replace("[", "").replace("]", "").trim()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    String selAudioTrackStr = section.getSharedPreferences(section.audioPrefsName, Context.MODE_PRIVATE).getString("selectedTrackLanguage", "");
                    Log.d("ModernStalkerExpandSer", "checkIfAudioTrackIsAvailable selAudioTrackStr: " + selAudioTrackStr);
                    for (int index = 0; index < section.audioTrackItems.size(); index++) {
                        // The first row whose label equals the saved language is applied, marked
                        // and ends the method.
                        if (((ValueHolder3) section.audioTrackItems.get(index)).label.equals(selAudioTrackStr)) {
                            section.vlcPlayer.setAudioTrack(((ValueHolder3) section.audioTrackItems.get(index)).index);
                            ((ValueHolder3) section.audioTrackItems.get(index)).selectedIndex = index;
                            for (int trackIndex = 0; trackIndex < section.audioTrackItems.size(); trackIndex++) {
                                ValueHolder3 trackModel = (ValueHolder3) section.audioTrackItems.get(trackIndex);
                                if (trackIndex != index) {
                                    trackModel.selectedIndex = -1;
                                }
                            }
                            section.selectedAudioIndex = index;
                            return;
                        }
                        section.vlcPlayer.setAudioTrack(0);
                        ((ValueHolder3) section.audioTrackItems.get(index)).selectedIndex = 0;
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Builds cachedList of IndexedKey rows from VLC's subtitle tracks, deriving a short label per
     * name, then looks for the saved "selectedSubTitleLanguage" among those labels and applies it
     * when found. With vlcPlayer null cachedList ends up empty.
     */
    public static void loadSubtitleTracks(ModernStalkerExpandSeriesSection section) {
        try {
            section.cachedList = new Vector();
            if (section.vlcPlayer != null) {
                section.cachedList.clear();
                MediaPlayer.TrackDescription[] spuTracks = section.vlcPlayer.getSpuTracks();
                if (spuTracks != null) {
                    for (int i = 0; i < spuTracks.length; i++) {
                        String trackName = spuTracks[i].name;
                        if (trackName != null && !trackName.isEmpty()) {
                            // Names starting with these fixed language-and-kind prefixes keep the
                            // part after "- " without brackets: "English [CC] - [eng]" gives
                            // "eng".
                            if (spuTracks[i].name.startsWith("English [CC]")) {
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split("- ")[1].replace("[", "").replace("]", "").trim()));
                            } else if (spuTracks[i].name.startsWith("English [ForcedNarrative]")) {
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split("- ")[1].replace("[", "").replace("]", "").trim()));
                            } else if (spuTracks[i].name.startsWith("French [ForcedNarrative]")) {
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split("- ")[1].replace("[", "").replace("]", "").trim()));
                            } else if (spuTracks[i].name.startsWith("Italian [ForcedNarrative]")) {
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split("- ")[1].replace("[", "").replace("]", "").trim()));
                            } else if (spuTracks[i].name.equals("Filipino - [fil]")) {
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split(" -")[0]));
                            } else if (spuTracks[i].name.contains("[")) {
                                try {
                                    section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name.split("\\[")[1].replace("[", "").replace("]", "").trim()));
                                    Log.i("afterTrim", spuTracks[i].name.split("\\[")[1].replace("[", "").replace("]", "").trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (spuTracks[i].name.equalsIgnoreCase("Disable")) {
                                section.cachedList.add(new IndexedKey(spuTracks[i].id, spuTracks[i].name));
                            }
                        }
                    }
                    String selectedSubtitle = section.getSharedPreferences(section.subtitlePrefsName, Context.MODE_PRIVATE).getString("selectedSubTitleLanguage", "");
                    Log.d("ModernStalkerExpandSer", "checkIfSubtitleIsAvailable selSubtitleTrackStr: " + selectedSubtitle);
                    for (int trackIndex = 0; trackIndex < section.cachedList.size(); trackIndex++) {
                        if (((IndexedKey) section.cachedList.get(trackIndex)).label.equals(selectedSubtitle)) {
                            section.vlcPlayer.setSpuTrack(((IndexedKey) section.cachedList.get(trackIndex)).code);
                            ((IndexedKey) section.cachedList.get(trackIndex)).index = trackIndex;
                            for (int otherIndex = 0; otherIndex < section.cachedList.size(); otherIndex++) {
                                IndexedKey selectedIndexModel = (IndexedKey) section.cachedList.get(otherIndex);
                                if (otherIndex != trackIndex) {
                                    selectedIndexModel.index = -1;
                                }
                            }
                            section.selectedSubtitleIndex = trackIndex;
                            return;
                        }
                        section.vlcPlayer.setSpuTrack(-1);
                        ((IndexedKey) section.cachedList.get(trackIndex)).index = 0;
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Fills aspectRatioOptions with the five screen size names in the order 0 to 4 that
     * restoreScreenSizeMode and the ScreenPlayer branch of onTrackItemClick also use.
     */
    public static void loadScreenSizes(ModernStalkerExpandSeriesSection section) {
        try {
            section.aspectRatioOptions = new Vector();
            section.aspectRatioOptions.clear();
            section.aspectRatioOptions.add(new NamedCounter("Fit To Screen"));
            section.aspectRatioOptions.add(new NamedCounter("Fixed Width"));
            section.aspectRatioOptions.add(new NamedCounter("Fixed Height"));
            section.aspectRatioOptions.add(new NamedCounter("Fill The Screen"));
            section.aspectRatioOptions.add(new NamedCounter("Zoom The Screen"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the saved screen size name ("Fit To Screen" when none) to vlcPlayer by finding it in
     * aspectRatioOptions and marking that entry while every other entry gets -1. There is no try,
     * so loadScreenSizes must have run and vlcPlayer must exist, or the exception reaches the
     * caller.
     */
    public static void applySavedScreenSize(ModernStalkerExpandSeriesSection section) {
        SharedPreferences sharedPreferences = section.getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        String savedSize = sharedPreferences.getString("selectedScreenSize", "Fit To Screen");
        for (int index = 0; index < section.aspectRatioOptions.size(); index++) {
            NamedCounter opt = (NamedCounter) section.aspectRatioOptions.get(index);
            if (opt.name.equals(savedSize)) {
                String name = opt.name;
                // Same mapping as the VLC branch of onTrackItemClick: "Fit To Screen" and "Fixed
                // Height" give 21:9, the other three names 16:9.
                if (!name.equals("Fit To Screen")) {
                    if (name.equals("Fixed Width")) {
                        section.vlcPlayer.setAspectRatio("16:9");
                    } else if (name.equals("Fixed Height")) {
                        section.vlcPlayer.setAspectRatio("21:9");
                    } else if (name.equals("Fill The Screen")) {
                        section.vlcPlayer.setAspectRatio("16:9");
                    } else if (name.equals("Zoom The Screen")) {
                        section.vlcPlayer.setAspectRatio("16:9");
                    }
                } else {
                    section.vlcPlayer.setAspectRatio("21:9");
                }
                opt.count = index;
                for (int i = 0; i < section.aspectRatioOptions.size(); i++) {
                    NamedCounter other = (NamedCounter) section.aspectRatioOptions.get(i);
                    if (i != index) {
                        other.count = -1;
                    }
                }
                section.selectedScreenSizeIndex = index;
                return;
            }
            section.vlcPlayer.setAspectRatio("21:9");
            opt.count = 0;
        }
    }

    /**
     * Makes the season at position in ChannelRegistry.tagList current: its name and index go to
     * statics, its episode names are copied into episodeTitles and channelAdapter redraws. A
     * pending isPlayable picks the episode to focus, the saved episode's index or 0. From the
     * second call on, the season overlay is shown, or, when it already shows, only its time stamp
     * is refreshed.
     */
    public static void selectSeason(ModernStalkerExpandSeriesSection section, int position) {
        try {
            // Rows cached for the previous season must not appear in this one.
            section.episodeCache.clear();
            Vector seasons = ChannelRegistry.tagList;
            section.currentSeason = (SeriesItem) seasons.get(position);
            AppConstants.seasonName = section.currentSeason.name;

            section.episodeTitles.clear();
            section.episodeTitles.addAll(((SeriesItem) seasons.get(position)).series);

            StalkerTvSeriesDetailActivity.seasonIndex = position;
            Log.d("ModernStalkerExpandSer", "POS: " + position);
            Log.d("ModernStalkerExpandSer", "SS: " + AppConstants.seasonName);
            Log.d("ModernStalkerExpandSer", "SSEL: " + section.episodeTitles);
            Log.d("ModernStalkerExpandSer", "SI: " + StalkerTvSeriesDetailActivity.seasonIndex);

            if (section.isPlayable) {
                if (StalkerTvSeriesDetailActivity.savedEpisode != null && !StalkerTvSeriesDetailActivity.savedEpisode.isEmpty()) {
                    // indexOf gives -1 when the saved episode is not in this season.
                    section.episodeIndex = section.episodeTitles.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                } else {
                    section.episodeIndex = 0;
                }
                section.isPlayable = false;
            }

            // The first call only sets the flag below, so opening the screen does not flash the
            // overlay.
            if (section.isEpisodeSelected) {
                if (section.seasonOverlay.getVisibility() == View.VISIBLE) {
                    section.seasonOverlayShownAt = SystemClock.uptimeMillis();
                } else {
                    section.isSeriesLoaded = false;
                    // isSeriesLoaded is cleared before errorRunnable (SeriesUiTask 22) runs 100 ms
                    // later.
                    new Handler().postDelayed(section.errorRunnable, 100L);
                    section.seasonOverlayShownAt = SystemClock.uptimeMillis();
                    section.seasonOverlay.setVisibility(View.VISIBLE);
                }
            }
            section.isEpisodeSelected = true;
            section.channelAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the episode list adapter for episodeTitles while actionLayout is visible, then
     * selects the saved episode (when isPrepared is set and one is stored) or the first row. A new
     * adapter is built on every call, so it picks up the current episodeIndex and titles.
     */
    public static void setupEpisodeAdapter(ModernStalkerExpandSeriesSection section) {
        try {
            section.hideBackdrop();
            Log.d("ModernStalkerExpandSer", "loadNonTmdbContent: selected item id not found");
            section.episodeCache.clear();
            if (section.actionLayout.getVisibility() == View.VISIBLE) {
                section.episodeAdapter = new EpisodesAdapter2(section, section.episodeTitles, section, section.currentMediaUrl, section, section.episodeIndex, section.currentEpisodeTitle, section.categoryId2, section, section, section.episodeCache, section);
                section.episodeList.setAdapter(section.episodeAdapter);
                try {
                    // isPrepared is one-shot and is cleared below whichever branch runs.
                    if (section.isPrepared && StalkerTvSeriesDetailActivity.savedEpisode != null && !StalkerTvSeriesDetailActivity.savedEpisode.isEmpty()) {
                        Log.d("ModernStalkerExpandSer", "lastEpisode: " + StalkerTvSeriesDetailActivity.savedEpisode);
                        int indexOf = section.episodeTitles.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                        Log.d("ModernStalkerExpandSer", "lastEpisodeIndex: " + indexOf);
                        section.episodeList.setSelectedPositionSmooth(indexOf);
                        section.episodeList.requestFocus();
                    } else {
                        section.episodeList.setSelectedPositionSmooth(0);
                    }
                    section.isPrepared = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Shows coverImage and stamps lastSavedTime; when it already shows only the stamp is
     * refreshed, otherwise isChanged is cleared and gestureTimer (SeriesUiTask 13) is posted 50 ms
     * later.
     */
    public static void showTopOverlay(ModernStalkerExpandSeriesSection section) {
        try {
            if (section.coverImage.getVisibility() == View.VISIBLE) {
                section.lastSavedTime = SystemClock.uptimeMillis();
            } else {
                section.isChanged = false;
                new Handler().postDelayed(section.gestureTimer, 50L);
                section.lastSavedTime = SystemClock.uptimeMillis();
                section.coverImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two independent parts. With a grid and an opened item outside category index 1, the item is
     * added to or removed from favourites under AppConstants.playlistKey, refused with a toast
     * when its category has censored == 1, and its grid cell redraws. Then, while controlsLayout
     * shows, the star row's text, isCancelled and tint follow checkFavorite, which looks under
     * seriesCategory instead.
     */
    public static void toggleFavourite(ModernStalkerExpandSeriesSection section) {
        try {
            if (section.episodeGrid != null && section.currentEpisode != null) {
                CategoryInfo catItem = section.categoryItem;
                if (section.categoryIndex != 1) {
                    try {
                        if (catItem != null && catItem.censored == 1) {
                            Toast.makeText(section, section.getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (section.dataRepository != null) {
                            if (section.dataRepository.containsVodId(section.currentEpisode.itemId, AppConstants.playlistKey)) {
                                section.dataRepository.deleteFavorite(section.currentEpisode, AppConstants.playlistKey);
                                Toast.makeText(section, section.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                            } else {
                                section.dataRepository.insertVod(section.currentEpisode, AppConstants.playlistKey);
                                Toast.makeText(section, section.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                            }
                            // Reloads ChannelRegistry.urlList so the favourite ids match the store
                            // before the cell redraws.
                            section.reloadItems();
                            if (section.gridAdapter != null && section.episodeGrid != null && section.episodeGrid.getSelectedPosition() != -1) {
                                // Only the cell at the selected position is redrawn.
                                section.gridAdapter.observers.notifyItemRangeChanged(section.episodeGrid.getSelectedPosition(), 1);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (section.controlsLayout.getVisibility() == View.VISIBLE && section.dataRepository != null) {
                if (section.checkFavorite()) {
                    Toast.makeText(section, section.getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                    section.isCancelled = true;
                    section.durationLabel.setText(section.getResources().getString(R.string.remove_fav));
                    // A focused row gets the brighter tint (#d40b23 red for a favourite, white
                    // otherwise) and an unfocused one the darker (#870111 or grey).
                    if (section.controlsRow.hasFocus()) {
                        section.backButton.setColorFilter(Color.parseColor("#d40b23"));
                    } else {
                        section.backButton.setColorFilter(Color.parseColor("#870111"));
                    }
                } else {
                    Toast.makeText(section, section.getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                    section.isCancelled = false;
                    section.durationLabel.setText(section.getResources().getString(R.string.add_fav));
                    if (section.controlsRow.hasFocus()) {
                        section.backButton.setColorFilter(Color.parseColor("#ffffff"));
                    } else {
                        section.backButton.setColorFilter(Color.parseColor("#8A8A89"));
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Speed-based forward preview on the ScreenPlayer: each press adds 0, 2, 4, 8, 16 or 32
     * seconds for speeds 1x to 32x to pendingSeek, and the preview is seekBasePosition plus
     * pendingSeek seconds, clamped at the duration. Without a ScreenPlayer it hands over to
     * seekWithSpeed.
     */
    public static void fastForward(ModernStalkerExpandSeriesSection section) {
        try {
            if (section.mediaPlayer2 == null) {
                section.seekWithSpeed();
                return;
            }
            section.fastForwardActive = true;
            section.seekOffsetSeconds = 0;
            // Coming from a backward run, the base is the backward preview (targetPosition) when
            // useSavedPosition is set, and the current position otherwise.
            if (section.isBusy) {
                if (section.useSavedPosition) {
                    section.seekBasePosition = section.targetPosition;
                    Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: if");
                } else {
                    section.seekBasePosition = section.mediaPlayer2.getCurrentPosition();
                    Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: else");
                }
                section.isBusy = false;
            }
            section.isFastForwarding = true;
            section.useSavedPosition = false;
            // Seconds added per step for the current playback speed
            if (section.playbackSpeed == section.defaultSpeed) {
                section.currentPage2 = 0;
            } else if (section.playbackSpeed == section.speed2x) {
                section.currentPage2 = 2;
            } else if (section.playbackSpeed == section.speed4x) {
                section.currentPage2 = 4;
            } else if (section.playbackSpeed == section.speed8x) {
                section.currentPage2 = 8;
            } else if (section.playbackSpeed == section.speed16x) {
                section.currentPage2 = 16;
            } else if (section.playbackSpeed == section.speed32x) {
                section.currentPage2 = 32;
            }
            // A visible seek bar is just advanced; otherwise it is first shown and
            // hideControlsTask is posted 100 ms later.
            if (section.seekBarLayout.getVisibility() == View.VISIBLE) {
                section.lastSeekTime = SystemClock.uptimeMillis();
                section.pendingSeek += section.currentPage2;
                // Example: base 60000 ms and two presses at 4x give pendingSeek 8 and a preview of
                // 68000 ms.
                section.seekTargetPosition = section.seekBasePosition + (section.pendingSeek * 1000);
                // Past the end, the labels show the duration twice and "-00:00:00" left.
                if (section.seekTargetPosition > section.mediaPlayer2.getDuration()) {
                    section.timeView.setText(section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()) + " / " + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.seekBar.setPosition(section.mediaPlayer2.getDuration());
                    section.currentTimeView.setText(section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.remainingTimeView.setText("-00:00:00");
                } else {
                    section.timeView.setText(section.timeFormatter.formatTime(section.seekTargetPosition) + " / " + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.seekBar.setPosition(section.seekTargetPosition);
                    section.currentTimeView.setText(section.timeFormatter.formatTime(section.seekTargetPosition));
                    section.remainingTimeView.setText("-" + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration() - section.seekTargetPosition));
                }
            } else {
                section.controlsHidden2 = false;
                new Handler().postDelayed(section.hideControlsTask, 100L);
                section.lastSeekTime = SystemClock.uptimeMillis();
                section.seekBarLayout.setVisibility(View.VISIBLE);
                section.pendingSeek += section.currentPage2;
                section.seekTargetPosition = section.seekBasePosition + (section.pendingSeek * 1000);
                if (section.seekTargetPosition > section.mediaPlayer2.getDuration()) {
                    section.timeView.setText(section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()) + " / " + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.seekBar.setPosition(section.mediaPlayer2.getDuration());
                    section.currentTimeView.setText(section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.remainingTimeView.setText("-00:00:00");
                } else {
                    section.timeView.setText(section.timeFormatter.formatTime(section.seekTargetPosition) + " / " + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration()));
                    section.seekBar.setPosition(section.seekTargetPosition);
                    section.currentTimeView.setText(section.timeFormatter.formatTime(section.seekTargetPosition));
                    section.remainingTimeView.setText("-" + section.timeFormatter.formatTime(section.mediaPlayer2.getDuration() - section.seekTargetPosition));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity that shows series categories and episodes and plays them through both an
     * ExoPlayer-based VideoPlayer and a libVLC MediaPlayer. The listener classes created here receive
     * this activity and its public fields.
     */
    // Moves the seek target back by the step of the current playback speed and updates the time labels.
    public static void seekAndRefreshTime(ModernStalkerExpandSeriesSection section) {
        try {
            if (section.mediaPlayer2 == null) {
                // Without a ScreenPlayer the link is fetched again through reloadPlayer instead of
                // seeking.
                section.reloadPlayer();
                return;
            }
            // isBusy tells the next forward press to start from this backward preview.
            section.isBusy = true;
            section.pendingSeek = 0;
            if (section.fastForwardActive) {
                if (section.isFastForwarding) {
                    // Flipping from a forward run starts from its preview, seekTargetPosition,
                    // when isFastForwarding is set.
                    section.seekBasePosition = section.seekTargetPosition;
                    Log.d("ModernStalkerExpandSer", "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.format(section.seekBasePosition));
                } else {
                    Log.d("ModernStalkerExpandSer", "backwardThePlaybackSpeedPlease: in else");
                    section.seekBasePosition = section.mediaPlayer2.getCurrentPosition();
                }
                section.fastForwardActive = false;
            }
            section.isFastForwarding = false;
            section.useSavedPosition = true;
            float speed = section.playbackSpeed;
            if (speed == section.defaultSpeed) {
                // Same step table as fastForward, stored in maxVisibleItems; at 1x the step is 0.
                section.maxVisibleItems = 0;
            } else if (speed == section.speed2x) {
                section.maxVisibleItems = 2;
            } else if (speed == section.speed4x) {
                section.maxVisibleItems = 4;
            } else if (speed == section.speed8x) {
                section.maxVisibleItems = 8;
            } else if (speed == section.speed16x) {
                section.maxVisibleItems = 16;
            } else if (speed == section.speed32x) {
                section.maxVisibleItems = 32;
            }
            if (section.seekBarLayout.getVisibility() != View.VISIBLE) {
                section.controlsHidden2 = false;
                new Handler().postDelayed(section.hideControlsTask, 100L);
                section.lastSeekTime = SystemClock.uptimeMillis();
                section.seekBarLayout.setVisibility(View.VISIBLE);
                section.seekOffsetSeconds -= section.maxVisibleItems;
                // Example: base 120000 ms and two presses at 4x give an offset of -8 and a preview
                // of 112000 ms.
                section.targetPosition = section.seekBasePosition + (section.seekOffsetSeconds * 1000);
                // A preview at or before 0 shows zero on every label and the bar.
                if (section.targetPosition <= 0) {
                    section.timeView.setText("0:00 / " + TimeFormatter.format(section.mediaPlayer2.getDuration()));
                    section.seekBar.setPosition(0);
                    section.currentTimeView.setText("00:00:00");
                    section.remainingTimeView.setText("-00:00:00");
                    return;
                }
                section.timeView.setText(TimeFormatter.format(section.targetPosition) + " / " + TimeFormatter.format(section.mediaPlayer2.getDuration()));
                section.seekBar.setPosition(section.targetPosition);
                section.currentTimeView.setText(TimeFormatter.format(section.targetPosition));
                section.remainingTimeView.setText("-" + TimeFormatter.format(section.mediaPlayer2.getDuration() - section.targetPosition));
                return;
            }
            section.lastSeekTime = SystemClock.uptimeMillis();
            section.seekOffsetSeconds -= section.maxVisibleItems;
            section.targetPosition = section.seekBasePosition + (section.seekOffsetSeconds * 1000);
            if (section.targetPosition <= 0) {
                section.timeView.setText("0:00 / " + TimeFormatter.format(section.mediaPlayer2.getDuration()));
                section.seekBar.setPosition(0);
                section.currentTimeView.setText("00:00:00");
                section.remainingTimeView.setText("-00:00:00");
                return;
            }
            section.timeView.setText(TimeFormatter.format(section.targetPosition) + " / " + TimeFormatter.format(section.mediaPlayer2.getDuration()));
            section.seekBar.setPosition(section.targetPosition);
            section.currentTimeView.setText(TimeFormatter.format(section.targetPosition));
            section.remainingTimeView.setText("-" + TimeFormatter.format(section.mediaPlayer2.getDuration() - section.targetPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uses the stored language; otherwise asks the server for it by MAC address.
    public final void loadLanguage() {
        try {
            // The saved language lives in "f2languagepref" under "f2languageis"; a non-empty value
            // ends the method without any request.
            String languageIs = getSharedPreferences("f2languagepref", 0).getString("f2languageis", "");
            if (languageIs != null && !languageIs.isEmpty()) {
                selectedLanguage = languageIs;
                return;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }
        try {
            if (requestQueue == null) {
                requestQueue = Assertions.createRequestQueue(this);
            }
            // The request carries macAddress; success and failure go to SeriesResponseHandler5 0
            // and 1.
            Request3 request = new Request3(0, "https://service.example/api/ip-info?mac=" + macAddress, new SeriesResponseHandler5(this, 0), new SeriesResponseHandler5(this, 1));
            request.retryPolicy = new RetryPolicy(8000, 1);
            // With caching off every call goes to the network.
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sizes the VLC surface and its container to fit the window while keeping the video's aspect,
     * using the values onNewVideoLayout stored. It has no try, so vlcPlayer, videoSurface and
     * videoContainer must exist; an exception goes back to onNewVideoLayout, which catches it.
     */
    public final void updateVideoLayout() {
        int winWidth = getWindow().getDecorView().getWidth();
        int winHeight = getWindow().getDecorView().getHeight();
        // A zero width or height (before the first layout) gives a zero product and nothing is
        // changed.
        if (winWidth * winHeight == 0) {
            Log.e("ModernStalkerExpandSer", "Invalid surface size");
            return;
        }
        vlcPlayer.getVLCVout().setWindowSize(winWidth, winHeight);
        ViewGroup.LayoutParams layoutParams = videoSurface.getLayoutParams();
        // With no video size yet, surface and container fill their parent (-1 is MATCH_PARENT) and
        // VLC is left to scale with no forced ratio.
        if (videoWidth * videoHeight == 0) {
            layoutParams.width = -1;
            layoutParams.height = -1;
            videoSurface.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = videoContainer.getLayoutParams();
            layoutParams2.width = -1;
            layoutParams2.height = -1;
            videoContainer.setLayoutParams(layoutParams2);
            vlcPlayer.setAspectRatio(null);
            vlcPlayer.setScale(0.0f);
        } else {
            if (layoutParams.width == layoutParams.height && layoutParams.width == -1) {
                vlcPlayer.setAspectRatio(null);
                vlcPlayer.setScale(0.0f);
            }
            double winWidth2 = winWidth;
            double winHeight2 = winHeight;
            boolean isPortrait = getResources().getConfiguration().orientation == 1;
            // Width and height are swapped when the window's shape disagrees with the configured
            // orientation (1 is portrait).
            if ((winWidth > winHeight && isPortrait) || (winWidth < winHeight && !isPortrait)) {
                double swap = winWidth2;
                winWidth2 = winHeight2;
                winHeight2 = swap;
            }
            double videoAspect;
            // Equal numerator and denominator mean square pixels. Example: visible 720x576 with
            // 16/15 gives 720 × 16 / 15 / 576 ≈ 1.333.
            if (videoSarDen == videoSarNum) {
                videoAspect = (double) videoVisibleWidth / videoVisibleHeight;
            } else {
                videoAspect = (double) videoVisibleWidth * videoSarNum / videoSarDen / videoVisibleHeight;
            }
            // A window wider than the video keeps its height and narrows: 1920x1080 (1.778) with
            // 1.333 gives 1440x1080; a narrower window keeps its width instead.
            if (winWidth2 / winHeight2 < videoAspect) {
                winHeight2 = winWidth2 / videoAspect;
            } else {
                winWidth2 = winHeight2 * videoAspect;
            }
            // The surface is sized for the whole decoded frame so its visible part fills the
            // container: a 1920x1088 frame showing 1920x1080 in a 1920x1080 window gets a
            // 1920x1088 surface.
            layoutParams.width = (int) Math.ceil(videoWidth * winWidth2 / videoVisibleWidth);
            layoutParams.height = (int) Math.ceil(videoHeight * winHeight2 / videoVisibleHeight);
            videoSurface.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams2 = videoContainer.getLayoutParams();
            layoutParams2.width = (int) Math.floor(winWidth2);
            layoutParams2.height = (int) Math.floor(winHeight2);
            videoContainer.setLayoutParams(layoutParams2);
            videoSurface.invalidate();
        }
    }

    /**
     * Copies the last season and episode names stored for the opened item from historyDatabase
     * into the static savedSeason and savedEpisode; without a store or an item the statics keep
     * their values. buildSelectionKey, isFavorite and isRemainingTimeZero call it first so they
     * read current names.
     */
    public final void storeSelectedSeries() {
        GroupTask database = historyDatabase;
        if (database != null) {
            VideoItem entry = currentEpisode;
            if (entry != null) {
                StalkerTvSeriesDetailActivity.savedSeason = database.getSeasonName(entry.itemId);
                StalkerTvSeriesDetailActivity.savedEpisode = historyDatabase.getEpisodeName(currentEpisode.itemId);
            }
        }
    }

    /**
     * True only when a resume record exists and less than one second is left. The rest is the
     * duration minus duration / 100 × percent, with whole-number division: 3,000,000 ms at 99 %
     * leaves 30,000 ms and gives false; 2,999,950 ms at 100 % leaves 50 ms and gives true.
     * onChanged uses it to focus the play row instead of the season row.
     */
    public final boolean isRemainingTimeZero() {
        try {
            if (isFavorite()) {
                storeSelectedSeries();
                long position = Long.parseLong(dataSource.getTimeOrZero(buildSelectionKey()));
                long duration = Long.parseLong(dataSource.getTotalTimeOrZero(buildSelectionKey()));
                int progressPercent = TimeFormatter.percent(position, duration);
                long remaining = duration - duration / 100 * progressPercent;
                long min = remaining / 1000 / 60;
                long sec = remaining / 1000;
                Log.d("ModernStalkerExpandSer", "zeroSecRemainingMin: " + min);
                Log.d("ModernStalkerExpandSer", "zeroSecRemainingSec: " + sec);
                return sec == 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Record key for the stored season and episode of the opened item: item id, savedSeason and
     * savedEpisode joined with no separator, or "" when any of them is missing or anything throws.
     * Callers then look up "" in the history store.
     */
    public final String buildSelectionKey() {
        try {
            storeSelectedSeries();
            if (currentEpisode != null && StalkerTvSeriesDetailActivity.savedSeason != null && !StalkerTvSeriesDetailActivity.savedSeason.isEmpty() && StalkerTvSeriesDetailActivity.savedEpisode != null && !StalkerTvSeriesDetailActivity.savedEpisode.isEmpty()) {
                return currentEpisode.itemId + StalkerTvSeriesDetailActivity.savedSeason + StalkerTvSeriesDetailActivity.savedEpisode;
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Menu callback; it only hides the main menu.
     */
    @Override
    public final void onMenuHidden() {
        hideMainMenu();
    }

    /**
     * True when any category in ChannelRegistry.enList has id "*"; onCreate then runs its search
     * in the "All" category instead of the named one.
     */
    public final boolean hasWildcardFilter() {
        try {
            for (int i = 0; i < ChannelRegistry.enList.size(); i++) {
                if (((Category) ChannelRegistry.enList.get(i)).id.equals("*")) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Disables the search input, hides the menu and its icon and posts SeriesUiTask 2 400 ms
     * later; onMenuHidden and refresh2 both come here.
     */
    public final void hideMainMenu() {
        try {
            View input = searchInput;
            if (input != null) {
                input.setFocusable(false);
                searchInput.setEnabled(false);
            }
            menuHidden = true;
            Log.d("ModernStalkerExpandSer", "hideMainMenuPlease: called...");
            mainMenuLayout.setVisibility(View.GONE);
            menuIcon.setVisibility(View.GONE);
            new Handler().postDelayed(new SeriesUiTask(this, 2), 400L);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Hides the speed indicator pair: favoriteButton is the playback speed icon (see onCreate) and
     * durationView its label. showFavoriteViews shows them again.
     */
    public final void hideOverlayViews() {
        try {
            favoriteButton.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the ScreenPlayer. PlayerEventListener6 goes into the builder's track selector
     * supplier and is kept as playbackTimer for applyTrackSelection; Callback3 goes into the load
     * control supplier. checkState plus built = true lets the builder be used once. The player is
     * stored as both mediaPlayer2 and player, shown in playerView in fill mode, prepared and given
     * PlayerStateHandler 20.
     */
    public final void initPlayer() {
        Base64Alphabets playerDefaults = new Base64Alphabets();
        this.playbackTimer = new PlayerEventListener6(this, playerDefaults);
        Callback3 bufferSettings = new Callback3();
        PlayerConfig playerConfig = new PlayerConfig(this);
        playerConfig.extensionMode = 2;
        PlayerBuilder playerBuilder = new PlayerBuilder(this, playerConfig);
        PlayerEventListener6 timer = this.playbackTimer;
        playerBuilder.trackSelectorSupplier = CodeModeTable.createRequestFromConfig(!playerBuilder.built, timer, 0, timer);
        playerBuilder.loadControlSupplier = CodeModeTable.createRequest(!playerBuilder.built, 1, bufferSettings);
        Assertions.checkState(!playerBuilder.built);
        playerBuilder.built = true;
        ScreenPlayer player = this.player = mediaPlayer2 = new ScreenPlayer(playerBuilder);
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        mediaPlayer2.prepare();
        mediaPlayer2.addListener(new PlayerStateHandler(this, 20));
    }

    /**
     * Refills downloadedEpisodes with one IndexPointer per entry of audioTracks; onTrackItemClick
     * calls it before applying a screen size and restoreScreenSizeMode walks the result.
     */
    public final void rebuildItemList() {
        try {
            downloadedEpisodes.clear();
            for (int i = 0; i < audioTracks.size(); i++) {
                downloadedEpisodes.add(new IndexPointer(((Integer) audioTracks.get(i)).intValue()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same rebuild as setupEpisodeAdapter; fetchEpisodeDetails falls back to it when the detail
     * request cannot be queued, and url is only logged.
     */
    public final void loadDefaultContent(String url) {
        try {
            hideBackdrop();
            Log.d("ModernStalkerExpandSer", "loadDefaultContentPlease: ".concat(url));
            episodeCache.clear();
            if (actionLayout.getVisibility() == View.VISIBLE) {
                episodeAdapter = new EpisodesAdapter2(this,
                        episodeTitles,
                        this,
                        currentMediaUrl,
                        this,
                        episodeIndex, currentEpisodeTitle, categoryId2,
                        this,
                        this,
                        episodeCache,
                        this);
                episodeList.setAdapter(episodeAdapter);

                try {
                    // Reselect the last watched episode when one is stored.
                    if (isPrepared && StalkerTvSeriesDetailActivity.savedEpisode != null && !StalkerTvSeriesDetailActivity.savedEpisode.isEmpty()) {
                        Log.d("ModernStalkerExpandSer", "lastEpisode: " + StalkerTvSeriesDetailActivity.savedEpisode);
                        int lastEpisodeIndex = episodeTitles.indexOf(StalkerTvSeriesDetailActivity.savedEpisode);
                        Log.d("ModernStalkerExpandSer", "lastEpisodeIndex: " + lastEpisodeIndex);
                        episodeList.setSelectedPositionSmooth(lastEpisodeIndex);
                        episodeList.requestFocus();
                    } else {
                        episodeList.setSelectedPositionSmooth(0);
                    }
                    isPrepared = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the detail rows and the track list. The number given to each listener picks its
     * behaviour inside that class, so views sharing a class act differently. It must run after
     * onCreate's lookups and its alias assignments (audioLayout, controlsRow, optionLayout3),
     * since a null view throws into the catch and leaves the remaining listeners unset.
     */
    public final void setupListeners() {
        try {
            audioLayout.setOnFocusChangeListener(new SectionFocusListener3(this, 0));
            audioLayout.setOnClickListener(new SeriesActionClickListener(this, 0));
            optionLayout1.setOnClickListener(new SeriesFadeOutClickListener2(this));
            optionLayout1.setOnFocusChangeListener(new SectionFocusListener3(this, 1));
            resumeLayout.setOnClickListener(new FadeOutClickListener7(this));
            resumeLayout.setOnFocusChangeListener(new SectionFocusListener3(this, 2));
            audioTrackLayout.setOnClickListener(new SeriesActionClickListener(this, 2));
            audioTrackLayout.setOnFocusChangeListener(new SectionFocusListener3(this, 3));
            optionLayout3.setOnClickListener(new SeriesActionClickListener(this, 3));
            optionLayout3.setOnFocusChangeListener(new SectionFocusListener3(this, 4));
            aspectRatioLayout.setOnClickListener(new SeriesActionClickListener(this, 4));
            aspectRatioLayout.setOnFocusChangeListener(new SectionFocusListener3(this, 5));
            controlsRow.setOnClickListener(new SeriesActionClickListener(this, 6));
            controlsRow.setOnFocusChangeListener(new SectionFocusListener3(this, 6));
            controlsRow.setOnKeyListener(new ExpandSeriesKeyListener(this, 1));
            episodeList2.setOnKeyListener(new ExpandSeriesKeyListener(this, 2));
            episodeList2.setOnItemSelectedListener(new SeriesSpinnerListener2(this, 0));
            episodeList2.setOnItemClickListener(new ExpandSectionItemClickListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the season list to ChannelRegistry.tagList through one adapter made on first use, then
     * selects the stored season (savedSeason) or the first row, and sets its listeners.
     */
    public final void setupChannelList() {
        try {
            if (channelAdapter == null) {
                channelAdapter = new ItemListAdapter(this, ChannelRegistry.tagList, 8, 0);
            }
            channelList.setAdapter(channelAdapter);
            try {
                // With a stored season that is not in the list, neither selection nor focus
                // changes.
                if (StalkerTvSeriesDetailActivity.savedSeason != null && !StalkerTvSeriesDetailActivity.savedSeason.isEmpty() && ChannelRegistry.tagList != null) {
                    // Focus only moves here when the stored category is found.
                    for (int i = 0; i < ChannelRegistry.tagList.size(); i++) {
                        if (((SeriesItem) ChannelRegistry.tagList.get(i)).name.equals(StalkerTvSeriesDetailActivity.savedSeason)) {
                            channelList.setSelection(i);
                            channelList.requestFocus();
                            break;
                        }
                    }
                } else {
                    channelList.setSelection(0);
                    channelList.requestFocus();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            channelList.setOnItemSelectedListener(new SeriesSpinnerListener2(this, 1));
            channelList.setOnItemClickListener(new ExpandSectionItemClickListener(this, 1));
            channelList.setOnFocusChangeListener(new SectionFocusListener3(this, 7));
            channelList.setOnKeyListener(new ExpandSeriesKeyListener(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Right or fast-forward key while controlsReady. When the player controls are hidden or the
     * item is live, the icon pair is reset once (forwardActive guards it), the buttons lose focus
     * and seekForward runs; with the controls showing on non-live content only showControls2 runs.
     * Exceptions are dropped silently.
     */
    public final void resetForwardIcons() {
        try {
            if (controlsLayout3.getVisibility() == View.GONE) {
                if (forwardActive) {
                    forwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.forward_color2);
                    backwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.backward1);
                    forwardActive = false;
                }
            } else if (isLive) {
                if (forwardActive) {
                    forwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.forward_color2);
                    backwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.backward1);
                    forwardActive = false;
                }
            } else {
                showControls2();
                return;
            }
            disableButtonFocus();
            seekForward();
        } catch (Exception ignored) {
        }
    }

    /**
     * Select key, first match wins: the episode info dialog for the selected episode while
     * actionLayout shows; the series info dialog while controlsReady or detailOpen; otherwise,
     * with an opened item, the info overlay is toggled.
     */
    public final void handleSelect() {
        try {
            if (actionLayout.getVisibility() == View.VISIBLE) {
                new EpisodeInfoDialog().showSelectedInfo(
                        channelList,
                        this,
                        isAutoResume,
                        currentTitle,
                        selectedLanguage,
                        episodeList,
                        episodeTitles, AppConfig.seasonName);
            } else if (controlsReady || detailOpen) {
                new EpisodeInfoDialog().showInfo(this, isAutoResume, currentTitle, selectedLanguage, episodeKey, StalkerTvSeriesDetailActivity.seasonNumber);
            } else if (currentEpisode != null) {
                toggleLoadingOverlay();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Left or rewind key while controlsReady; mirror of resetForwardIcons with backwardActive
     * guarding the icon reset and seekBackward doing the seek.
     */
    public final void resetBackwardIcons() {
        try {
            if (controlsLayout3.getVisibility() == View.GONE) {
                if (backwardActive) {
                    forwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.forward1);
                    backwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.backward_color2);
                    backwardActive = false;
                }
            } else if (isLive) {
                if (backwardActive) {
                    forwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.forward1);
                    backwardButton.setBackgroundResource(com.jalvorio.modernz.R.drawable.backward_color2);
                    backwardActive = false;
                }
            } else {
                showControls2();
                return;
            }
            disableButtonFocus();
            seekBackward();
        } catch (Exception ignored) {
        }
    }

	/**
	 * Run when playback resumes in the series view. While autoPlayPending, it posts
	 * controlsHideTask 500 ms later, shows the pause icon, adds the item to historyStore under
	 * AppConfig.playlistKey if absent, saves the position and posts SeriesUiTask 17 after 100 ms.
	 * In every case the six detail rows become clickable and SeriesUiTask 18 runs 200 ms later.
	 */
	public final void resumePlayback() {
		try {
			this.currentIndex = 0;
			if (this.autoPlayPending) {
				this.isAutoReturnPending = true;
				this.mainHandler.postDelayed(this.controlsHideTask, 500L);
				this.playPauseButton.setBackgroundResource(R.drawable.pause_back);
				try {
					if (this.historyStore != null && (this.currentEpisode != null)) {

						if (!this.historyStore.containsVodId(this.currentEpisode.itemId, AppConfig.playlistKey)) {
							this.historyStore.insertVod(this.currentEpisode, AppConfig.playlistKey);
						}
					}
				} catch (Exception exception3) {
					exception3.printStackTrace();
				}
				try {
					if (this.currentEpisode != null) {
						this.saveLastPosition();
					}
				} catch (Exception exception4) {
					exception4.printStackTrace();
				}
				new Handler().postDelayed(new SeriesUiTask(this, 17), 100L);
			}
			this.autoPlayPending = false;
			this.resumeLayout.setClickable(true);
			this.optionLayout1.setClickable(true);
			this.audioLayout.setClickable(true);
			this.audioTrackLayout.setClickable(true);
			this.optionLayout3.setClickable(true);
			this.aspectRatioLayout.setClickable(true);
			new Handler().postDelayed(new SeriesUiTask(this, 18), 200L);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Goes from the details view back to the grid: saves the position, releases both players,
	 * hides every detail row and layout, slides bottomBarFrame back to 0 over 200 ms, shows the
	 * count and search again, closes the keyboard dialog and refocuses the grid at bufferPercent.
	 */
	public final void returnFromDetail() {
		try {

			Log.d("ModernStalkerExpandSer", "onBackFromDetail: called");
			this.isAudioMuted = true;
			this.isAutoReturnPending = false;
			this.autoPlayPending = true;
			// The position is saved before release because saveLastPosition reads it from the live
			// player, and releasePlayers clears that reference.
			this.saveLastPosition();
			this.releasePlayers();
			this.lastEpisodeIndex = 0;
			this.castText2.setVisibility(View.GONE);
			this.detailDivider.setVisibility(View.GONE);
			this.nextButton.setImageResource(R.drawable.unnamed);
			this.nextButton.setVisibility(View.GONE);
			this.dot3View.setVisibility(View.GONE);
			this.chapterName = "";
			this.backImageView.setVisibility(View.VISIBLE);
			this.channelItems.setVisibility(View.VISIBLE);
			this.buttonsLayout.setVisibility(View.GONE);
			this.resumeLayout.setVisibility(View.GONE);
			this.optionLayout1.setVisibility(View.GONE);
			this.audioLayout.setVisibility(View.GONE);
			this.audioTrackLayout.setVisibility(View.GONE);
			this.optionLayout3.setVisibility(View.GONE);
			this.aspectRatioLayout.setVisibility(View.GONE);
			this.movie_form.setVisibility(View.GONE);
			this.episodeList.setVisibility(View.GONE);
			this.episodeFrame.setVisibility(View.GONE);
			this.controlsLayout.setVisibility(View.GONE);
			// Blocking descendants keeps focus from landing inside the hidden info frame.
			this.episodeFrame.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
			try {
				this.bottomBarFrame.animate().translationY(0.0f).setDuration(200L)
						.setListener(new SeriesAnimatorListener3(this, 2));
			} catch (Exception exception2) {
				this.controlsVisible = false;
				exception2.printStackTrace();
			}
			this.countText3.setVisibility(View.VISIBLE);
			this.searchInput.setVisibility(View.VISIBLE);
			if ((this.detailDialog != null) && (this.detailDialog.isShowing()))
				this.detailDialog.dismiss();
			// The cell at the current selection redraws so its state matches the stores before the
			// selection moves.
			this.gridAdapter.observers.notifyItemRangeChanged(this.episodeGrid.getSelectedPosition(), 1);
			try {
				this.episodeGrid.setSelectedPosition(this.bufferPercent);
				this.episodeGrid.requestFocus();
			} catch (Exception exception3) {
				exception3.printStackTrace();
				// If restoring the position fails, the grid falls back to the first item.
				this.episodeGrid.setSelectedPosition(0);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * 500 ms fade-in of bottomBar; SeriesExpandListener2 handles the animation events, and a
	 * failure to start clears controlsVisible.
	 */
	public final void fadeInHeader() {
		try {
			YoYo.with(Techniques.FadeIn).duration(500L).repeat(0).withListener(new SeriesExpandListener2(this))
					.playOn(this.bottomBar);
		} catch (Exception exception) {
			this.controlsVisible = false;
			exception.printStackTrace();
		}
	}

	/**
	 * 500 ms fade-in of actionLayout with SeriesAnimatorListener3 1 as the animation listener.
	 */
	public final void fadeInFooter() {
		try {
			YoYo.with(Techniques.FadeIn).duration(500L).repeat(0).withListener(new SeriesAnimatorListener3(this, 1))
					.playOn(this.actionLayout);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Starts a search from the input while it has focus: spaces become "%20" in searchText ("star
	 * wars" gives "star%20wars"), the category is "All" when b is true or the one named by
	 * searchQuery otherwise, its loaded children are cleared, it is marked as a search (selected),
	 * the grid is emptied and page 0 is queued. Without a matching category nothing is queued.
	 */
	public final void onMainSearch(String query, boolean b) {
		String channelItems;
		Category channelItems12;
		try {
			if (this.searchInput.hasFocus()) {
				this.progressLabel.setText(this.getResources().getString(R.string.my_all));
				this.searchText = query.replaceAll(" ", "%20");
				this.episodeTag = null;
				channelItems = "All";
				if (!b) {
					channelItems = this.searchQuery;
				}
				channelItems12 = Category.findByTitle(channelItems);
				if (channelItems12 != null) {
					Vector children = channelItems12.children;
					if (children != null) {
						children.clear();
					}
					channelItems12.selected = true;
					this.gridAdapter = null;
					this.episodeGrid.setAdapter(null);
					this.episodeGrid.invalidate();
					Log.d("ModernStalkerExpandSer", "onMainSearch: " + this.searchText);
					this.currentPage4 = 0;
					this.queueDownload(channelItems12, this.currentPage4, 1);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	// Back with a non-empty search clears the text and shows the current category again: its
	// old results are dropped and paging restarts at page 0, as a new search does.
	public final void resetSearchList() {
		try {
			this.searchText = "";
			Category channelItems12 = Category.findByTitle(this.searchQuery);
			if (channelItems12 != null) {
				Vector children = channelItems12.children;
				if (children != null) {
					children.clear();
				}
				// selected false puts the category back in browse mode, which applyFetchedResults
				// reads when choosing which empty view to show.
				channelItems12.selected = false;
				this.gridAdapter = null;
				this.episodeGrid.setAdapter(null);
				this.episodeGrid.invalidate();
				this.currentPage4 = 0;
				this.queueDownload(channelItems12, this.currentPage4, 1);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	// The episode list reports the chosen episode here; it is handled like a chosen item.
	@Override
	public final void onIndexSelected(int index) {
		onItemChosen(index);
	}

	/**
	 * Handles a finished page load. An empty page shows the no-content layout when browsing, or
	 * the no-result text and refocused search input when searching. Otherwise it updates count and
	 * layouts, creates the grid adapter on the first page or reports the new rows, and opens the
	 * first item once when exitRequested is set. Every path that gets through pops the head of
	 * downloadQueue and starts the next load.
	 */
	public final void applyFetchedResults(Category channelItems12) {
		if (channelItems12 != null) {
			try {
				// Stored before the empty check so the insert notifications below know how many
				// rows arrived.
				this.qualityIndex = channelItems12.pageSize;
				Vector children = channelItems12.children;
				if (children.size() == 0) {
					if (!channelItems12.selected) {
						// empty category
						try {
							Glide.getRetriever(this).get(this).load(R.drawable.try_back).centerCrop()
									.into(this.backImageView);
							this.noContentLayout.setVisibility(View.VISIBLE);
							this.emptyLayout.setVisibility(View.GONE);
							this.countText3.setText("0/0");
							this.countText3.setVisibility(View.GONE);
							// Pops the DownloadItem whose load just ended; downloadRunning false
							// lets startNextDownload run the next one.
							this.downloadQueue.remove(0);
							this.downloadRunning = false;
							this.startNextDownload();
							this.fetchComplete = true;
							return;
						} catch (Exception exception2) {
							exception2.printStackTrace();
						}
					} else {
						// empty search result
						try {
							Glide.getRetriever(this).get(this).load(R.drawable.try_back).centerCrop()
									.into(this.backImageView);
							this.noSearchFoundText.setVisibility(View.VISIBLE);
							this.emptyLayout.setVisibility(View.GONE);
							this.countText3.setText("0/0");
							this.countText3.setVisibility(View.GONE);
							this.downloadQueue.remove(0);
							this.downloadRunning = false;
							this.startNextDownload();
							this.fetchComplete = true;
							// The search input is enabled and focused so the user can type again
							// after an empty result.
							this.searchInput.setEnabled(true);
							this.searchInput.setFocusable(true);
							this.searchInput.requestFocus();
							return;
						} catch (Exception exception2) {
							exception2.printStackTrace();
						}
					}
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
		}
		try {
			// A destroyed activity stops here, leaving its queue entry in place.
			if (this.isDestroyed) {
				return;
			}
			// Category indexes 1 and 2 skip revealing the count and layouts.
			if ((this.categoryIndex != 1) && (this.categoryIndex != 2)) {
				if ((this.countText3.getVisibility() == View.GONE) && (this.controlsLayout.getVisibility() == View.GONE)
						&& !this.controlsVisible) {
					this.countText3.setVisibility(View.VISIBLE);
				}
				if (this.emptyLayout.getVisibility() == View.GONE) {
					this.emptyLayout.setVisibility(View.VISIBLE);
				}
				if (this.noSearchFoundText.getVisibility() == View.VISIBLE) {
					this.noSearchFoundText.setVisibility(View.GONE);
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			return;
		}
		try {
			if ((this.detailDialog != null) && this.detailDialog.isShowing()) {
				// The total comes from the category; while the keyboard dialog shows the count is
				// reset every time.
				this.countText3.setText("1/" + channelItems12.total);
			} else if ((channelItems12 != null) && (channelItems12.selected) && (this.isAutoScrollEnabled)) {
				this.countText3.setText("1/" + channelItems12.total);
				this.isAutoScrollEnabled = false;
			}
		} catch (Exception exception7) {
			exception7.printStackTrace();
		}

		try {
			if (this.gridAdapter == null) {
				// A new adapter is only made while the grid has no children; otherwise the next
				// page is reported as inserted rows.
				if (this.episodeGrid.getChildCount() == 0) {
					this.gridAdapter = new PosterAdapter3(this, this, channelItems12, 1);
					this.episodeGrid.setAdapter(this.gridAdapter);
					this.episodeGrid.invalidate();
					// Example: 40 items after a page of 20 reports rows 20 to 39 as inserted.
					this.gridAdapter.notifyItemRangeInserted(this.gridAdapter.getItemCount() - this.qualityIndex,
							this.qualityIndex);
				}
			} else {
				this.episodeGrid.invalidate();
				this.gridAdapter.notifyItemRangeInserted(this.gridAdapter.getItemCount() - this.qualityIndex,
						this.qualityIndex);
			}
		} catch (Exception exception8) {
			exception8.printStackTrace();
			return;
		}
		try {
			// open the first episode once after the list arrives
			if (this.exitRequested) {
				this.exitRequested = false;
				if (channelItems12 != null) {
					Vector children = channelItems12.children;
					if (children != null && children.size() > 0 && !children.isEmpty()
							&& (this.currentEpisode = (VideoItem) children.get(0)) != null) {
						this.isAudioMuted = true;
						this.durationText.setVisibility(View.VISIBLE);
						this.durationText.setText(this.currentEpisode.name);
						this.loadEpisodeDetails(AppConfig.tvSearchUrl, this.currentEpisode.name);
					}
				}
			}
		} catch (Exception exception9) {
			exception9.printStackTrace();
		}
		try {
			// Reached after a non-empty page, or after an empty page whose handling threw.
			this.downloadQueue.remove(0);
			this.downloadRunning = false;
			this.startNextDownload();
			this.fetchComplete = true;
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Pauses whichever player exists, ScreenPlayer first and VideoPlayer otherwise, shows the play
	 * icon and the controls; nothing happens when the chosen player is not playing.
	 */
	public final void pausePlayback() {

		try {

			if (this.mediaPlayer2 != null) {
				if (!this.mediaPlayer2.isPlaying()) {
					return;
				}
				this.mediaPlayer2.setPlayWhenReady(false);
				this.playPauseButton.setBackgroundResource(R.drawable.play_back);
			} else {
				if (this.mediaPlayer == null || !this.mediaPlayer.isPlaying()) {
					return;
				}
				this.mediaPlayer.pause();
				this.playPauseButton.setBackgroundResource(R.drawable.play_back);
			}
			this.controlsLayout3.setVisibility(View.VISIBLE);
			this.controlsVisible2 = true;
		} catch (Exception exception4) {
			exception4.printStackTrace();

		}

	}

	/**
	 * resetPlaybackState runs first, so a toggle always returns the speed to 1x and clears the
	 * seek flags before pausing or playing; pausing shows the controls, playing shows them through
	 * showControlsAfterPlay.
	 */
	public final void togglePlayPause() {

		try {
			this.resetPlaybackState();
			if (this.mediaPlayer2 != null) {
				if (this.mediaPlayer2.isPlaying()) {
					this.mediaPlayer2.setPlayWhenReady(false);
					this.playPauseButton.setBackgroundResource(R.drawable.play_back);
					this.playPauseButton.requestFocus();
					this.showControls();
				} else {
					this.mediaPlayer2.setPlayWhenReady(true);
					this.playPauseButton.setBackgroundResource(R.drawable.pause_back);
					this.playPauseButton.requestFocus();
					this.showControlsAfterPlay();
				}
			} else if (this.mediaPlayer != null) {
				if (this.mediaPlayer.isPlaying()) {
					this.mediaPlayer.pause();
					this.playPauseButton.setBackgroundResource(R.drawable.play_back);
					this.playPauseButton.requestFocus();
					this.showControls();
				} else {
					this.mediaPlayer.start();
					this.playPauseButton.setBackgroundResource(R.drawable.pause_back);
					this.playPauseButton.requestFocus();
					this.showControlsAfterPlay();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * Restarts the current episode from zero: its resume record is deleted, playback is set to
	 * play and the player seeks to 0; with controlsReady the controls show and pendingResume is
	 * cleared. A null store, item or player throws into the catch.
	 */
	public final void startEpisodePlayback() {
		try {
			// The record key joins the series id, the season number and episodeKey with no
			// separator. For example, "Show" + "2" + "5" gives "Show25", the same key as "Show" +
			// "25" + "" would.
			String recordKey = this.currentEpisode.itemId + StalkerTvSeriesDetailActivity.seasonNumber + this.episodeKey;
			this.dataSource.deleteRecord(recordKey);
			this.mediaPlayer2.setPlayWhenReady(true);
			this.mediaPlayer2.seekTo(5, 0L);
			if (this.controlsReady) {
				this.pendingResume = false;
				this.showControls2();
			}
		} catch (Exception exception2) {
			exception2.printStackTrace();
		}
	}

	/**
	 * HLS-only counterpart of playStream: a fresh player and HLS source are built, the source is
	 * set only while isAutoResume holds and bottomBarFrame is GONE, then the player seeks to the
	 * stored resume time and after that to resumePosition when it is positive. The HTTPS client
	 * setup goes through httpFactoryListener instead of sslHelper.
	 */
	public final void playHlsStream(String url) {
		try {
			this.releasePlayers();
			if (this.mediaPlayer2 == null)
				this.initPlayer();
			HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
			AcceptAllHostnameVerifier channelConfig = new AcceptAllHostnameVerifier(2);
			ApiClient.areEqual(channelConfig, httpClientBuilder.verifier);
			httpClientBuilder.verifier = channelConfig;
			if (url.startsWith("https://") && this.httpFactoryListener != null) {
				this.httpFactoryListener.configureHttps(httpClientBuilder);
			}
			HttpClient httpClient = new HttpClient(httpClientBuilder);
			BandwidthMeterImpl bandwidthMeterImpl = new BandwidthMeterImpl();

			HttpDataSourceFactory DIYHttpDataSourceFactory = new HttpDataSourceFactory(
					httpClient);

			PlayerFactory defaultDataSourceFactory = new PlayerFactory(this, bandwidthMeterImpl,
					DIYHttpDataSourceFactory);
			new LoadControlFactory().build();
			streamType = "hlsvideo";
			Base64Alphabets uRLKeyBase64Rule = new Base64Alphabets();
			HlsMediaSource.Factory hlsMediaSource$Factory = new HlsMediaSource.Factory(defaultDataSourceFactory);
			hlsMediaSource$Factory.b = uRLKeyBase64Rule;
			Format defaultMediaSourceFactory = hlsMediaSource$Factory
					.createMediaSource(MediaItemSource.fromUri(Uri.parse(url)));
			// onPause clears isAutoResume, so a link that arrives while the screen is paused is
			// not played.
			if (this.isAutoResume && this.bottomBarFrame.getVisibility() == View.GONE) {
				this.mediaPlayer2.setMediaSource(defaultMediaSourceFactory);
				this.mediaPlayer2.setPlayWhenReady(true);
			}
			if (this.isFavorite()) {
				long savedPosition = Long.parseLong(this.dataSource.getTimeOrZero(this.buildSelectionKey()));
				this.mediaPlayer2.seekTo(5, savedPosition);
				this.seekBar.setPosition(savedPosition);
			}
			Log.d("ModernStalkerExpandSer", "playHlsStream hls: " + this.resumePosition);
			long resumeAt = this.resumePosition;
			if (resumeAt > 0L) {
				this.mediaPlayer2.seekTo(5, resumeAt);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * While the detail actions, the player controls or the overlay are up, it sets isAutoResume,
	 * resets speed and seek state and fetches the stream link again through fetchVideoDetails;
	 * onResume checks the same three conditions before posting SeriesUiTask 4.
	 */
	public final void reloadPlayer() {
		try {
			if ((this.actionLayout.getVisibility() == View.VISIBLE) || (this.controlsLayout.getVisibility() == View.VISIBLE)
					|| this.controlsReady) {
				this.isAutoResume = true;
				this.resetPlaybackState();
				this.fetchVideoDetails();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Progressive-stream counterpart of playHlsStream, with the same start condition and seeks;
	 * the source is a RemoteMediaSource built as in playStream's last branch.
	 */
	public final void playMpegStream(String url) {
		try {
			this.releasePlayers();
			if (this.mediaPlayer2 == null)
				this.initPlayer();
			HttpClientBuilder httpClientBuilder = new HttpClientBuilder();
			AcceptAllHostnameVerifier channelConfig = new AcceptAllHostnameVerifier(1);
			ApiClient.areEqual(channelConfig, httpClientBuilder.verifier);
			httpClientBuilder.verifier = channelConfig;
			if (url.startsWith("https://") && this.httpFactoryListener != null) {
				this.httpFactoryListener.configureHttps(httpClientBuilder);
			}
			HttpClient httpClient = new HttpClient(httpClientBuilder);
			BandwidthMeterImpl bandwidthMeterImpl = new BandwidthMeterImpl();

			HttpDataSourceFactory DIYHttpDataSourceFactory = new HttpDataSourceFactory(
					httpClient);
			PlayerFactory defaultDataSourceFactory = new PlayerFactory(this, bandwidthMeterImpl,
					DIYHttpDataSourceFactory);
			new LoadControlFactory().build();
			streamType = "mpegvideo";
			ClickDispatcher defaultLoadErrorHandlingPolicy = new ClickDispatcher(22, new LoadControlFactory());

			DrmSessionProvider defaultExtractorsFactory = new DrmSessionProvider();
			TimeFormatter constantContinueLoadingPolicy = new TimeFormatter(-1);
			MediaItemBuilder2 mediaItem = MediaItemSource.fromUri(Uri.parse(url));
			MediaSourceFactory defaultMediaSourceFactory = defaultExtractorsFactory.get(mediaItem);
			RemoteMediaSource mediaSourceF = new RemoteMediaSource(
					mediaItem, defaultDataSourceFactory, defaultLoadErrorHandlingPolicy, defaultMediaSourceFactory,
					constantContinueLoadingPolicy, 1048576);
			if (this.isAutoResume && this.bottomBarFrame.getVisibility() == View.GONE) {
				this.mediaPlayer2.setMediaSource(mediaSourceF);
				this.mediaPlayer2.setPlayWhenReady(true);
			}
			if (this.isFavorite()) {
				long savedPosition = Long.parseLong(this.dataSource.getTimeOrZero(this.buildSelectionKey()));
				this.mediaPlayer2.seekTo(5, savedPosition);
				this.seekBar.setPosition(savedPosition);
			}
			Log.d("ModernStalkerExpandSer", "playMpegStream mpeg: " + this.resumePosition);
			long resumeAt = this.resumePosition;
			if (resumeAt > 0L) {
				this.mediaPlayer2.seekTo(5, resumeAt);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}

	/**
	 * Confirm callback; acts as the select key through handleSelect.
	 */
	@Override
	public final void onConfirm() {
		try {
			this.handleSelect();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Plays url through libVLC: earlier players are released, a LibVLC is built with OpenSL ES
	 * audio output, audio time stretching and verbose logging, its MediaPlayer draws on
	 * videoSurface with this activity as surface and layout callback, and playback starts.
	 * prepareVlcSurface must already have set videoSurface and surfaceHolder.
	 */
	public final void playWithVlc(String url) {
		try {
			Handler handler = new Handler();

			this.releasePlayers();
			ArrayList<String> options = new ArrayList<String>();
			options.add("--aout=opensles");
			options.add("--audio-time-stretch");
			options.add("-vvv");
			this.libVlc = new LibVLC(this, options);
			this.surfaceHolder.setKeepScreenOn(true);
			// Each call replaces the last (application name, HTTP user agent): the MAG200 one
			// is set last so that it is the one sent.
			this.libVlc.setUserAgent("X-User-Agent", "Model: MAG250; Link: Ethernet");
			this.libVlc.setUserAgent(
					"User-Agent",
					"Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 874 Mobile Safari/533.3");
			this.vlcPlayer = new MediaPlayer(this.libVlc);
			this.vlcPlayer.setEventListener(this.networkClient);
			IVLCVout iVLCVout = this.vlcPlayer.getVLCVout();
			iVLCVout.setVideoView(this.videoSurface);
			iVLCVout.addCallback(this);
			iVLCVout.attachViews(this);
			// The Media object is released right after setMedia because the player keeps its own
			// reference to it.
			Media media = new Media(this.libVlc, Uri.parse(url));
			this.vlcPlayer.setMedia(media);
			media.release();
			this.vlcPlayer.play();
			this.mediaController = new MediaController(this);
			// The MediaController drives the VideoPlayer mediaPlayer, not the VLC player.
			this.mediaController.setMediaPlayer(this.mediaPlayer);
			this.mediaController.setAnchorView(this.videoSurface);
			LayoutChangeHandler onLayoutChangeListener = new LayoutChangeHandler(this,
					handler);
			// Layout changes of videoContainer2 go to LayoutChangeHandler; if this step throws,
			// playback has already started.
			this.videoContainer2.addOnLayoutChangeListener(onLayoutChangeListener);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Cancel callback; nothing to undo here.
	 */
	@Override
	public final void onCancel() {
	}

	// A long press on an episode of the list asks for its details, as the select key does.
	@Override
	public final void onDetailsReady() {
		onConfirm();
	}

	/**
	 * Starts ActionTask 11 with seriesUrl and episodeKey; nothing happens while seriesUrl is null.
	 */
	public final void fetchVideoDetails() {
		try {
			if (this.seriesUrl != null)
				new ActionTask(11, this).execute(new String[] { this.seriesUrl, this.episodeKey });
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	@Override
	public final void onItemChosen(int index) {
		try {
			// actionLayout fades out first, and the listener acts on the chosen index when the
			// animation reports back.
			YoYo.with(Techniques.FadeOut).duration(700L).repeat(0)
					.withListener(new SeriesAnimationListener(this, index, 5))
					.playOn(actionLayout);
		} catch (Exception exception) {
			this.controlsVisible = false;
			exception.printStackTrace();
		}
	}

    /**
     * Subscribes to a push channel named after this device: the first device id with its colons
     * removed, so "AA:BB:CC" gives the channel "update-text-on-device-AABBCC". The text-updated
     * and text-ended events go to VoiceResultCallback 0 and 1. showKeyboardDialog calls it on each
     * opening, creating a new client each time.
     */
    public final void subscribeTextUpdates() {
        try {
            String deviceId = ApiClient.getDeviceIds(this)[0];
            deviceId = deviceId.replace(":", "");

            ConnectionConfig options = new ConnectionConfig();
            options.configure();
            String contactSupport = AppConstants.supportText;
            trackSelector = new ApiClient(options);
            // disconnect is called on the new client before subscribing.
            trackSelector.disconnect();
            ChannelSession channel = trackSelector.subscribe("update-text-on-device-" + deviceId);
            channel.bind("App\\Events\\TextUpdatedEvent", new VoiceResultCallback(this, 0));
            channel.bind("App\\Events\\TextUpdateEndedEvent", new VoiceResultCallback(this, 1));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPlaybackIdle() {
    }

    /**
     * Replaces ChannelRegistry.urlList with the favourite ids stored under seriesCategory;
     * onCreate calls it at start and toggleFavourite after each change.
     */
    public final void reloadItems() {
        try {
            ChannelRegistry.urlList.clear();
            ChannelRegistry.urlList.addAll(dataRepository.loadVodIds(AppConstants.seriesCategory));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void notifyDone() {
    }


    // Releasable: the episode list hands the screen back to release the players.
    @Override
    public final void release() {
        releasePlayers();
    }

    /**
     * Stops and releases the ScreenPlayer and clears both its references, then detaches and
     * releases the VLC player and LibVLC. The VLC side is only released while libVlc exists and
     * has a player; the final VideoPlayer mediaPlayer is left alone.
     */
    public final void releasePlayers() {
        try {
            ScreenPlayer videoPlayer = mediaPlayer2;
            if (videoPlayer != null) {
                videoPlayer.stop();
                videoPlayer.release();
                mediaPlayer2 = this.player = null;
            }
            try {
                if (libVlc != null) {
                    MediaPlayer player = vlcPlayer;
                    if (player != null) {
                        IVLCVout vlcVout = player.getVLCVout();
                        if (vlcVout != null) {
                            // The callback is removed and the views detached before release, so no
                            // surface or layout callback arrives for a released player.
                            vlcVout.removeCallback(this);
                            vlcVout.detachViews();
                        }
                        player.release();
                        vlcPlayer = null;
                        libVlc.release();
                        libVlc = null;

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the seek flags back to neutral and the speed to 1x, marks the controls visible, hides
     * the speed indicator and posts SeriesUiTask 9 after 150 ms.
     */
    public final void resetPlaybackState() {
        isFastForwarding = false;
        useSavedPosition = false;
        new Handler().postDelayed(new SeriesUiTask(this, 9), 150);
        playbackSpeed = defaultSpeed;
        controlsVisible2 = true;
        focusRequested = true;
        isPlayingNext = false;
        isBuffering2 = false;
        hideOverlayViews();
    }

    /**
     * Opens the actor screen for a cast member while a category is set. The member travels in the
     * static CastSelection.member; the intent carries the category id, name and background URL,
     * and the result comes back with request code 1. autoPlayEnabled2 is cleared so onStop does
     * not block episodeFrame's focus.
     */
    @Override
    public final void onResult(CastMember actorInfo) {
        try {
            if (categoryItem != null) {
                autoPlayEnabled2 = false;
                CastSelection.member = actorInfo;
                Intent intent = new Intent(this, PStalkerTvSeriesActorDetailActivity.class);
                intent.putExtra("catId", categoryItem.id);
                intent.putExtra("catName", categoryItem.name);
                intent.putExtra("backgroundIs", backgroundUrl);
                startActivityForResult(intent, REQUEST_CATEGORY_DETAILS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the top detail texts from currentEpisode once the metadata lookup is over, using the
     * no_information text where a field is missing, then hides the placeholder gifs, shows
     * showMovieInfo when the overlay is open, blanks the three network logos and posts
     * ExpandSeriesFadeRunnable after 100 ms. Each block has its own try, so one failing field
     * leaves the others.
     */
    public final void bindSeriesDetails() {
        try {
            try {
                errorMessage = "";
                ImageRequest3 request;
                try {
                    // An empty backgroundUrl falls back to the try_back drawable; a network
                    // backdrop is loaded at 1280x720 with BackdropFadeInListener.
                    if (!backgroundUrl.equals("") && !backgroundUrl.equals(null)) {
                        request = Glide.getRetriever(this).get(this).loadUrl(backgroundUrl).resize(1280, 720).withCachePolicy(CachePolicy.STANDARD).withError(R.drawable.try_back);
                        request.withListener(new BackdropFadeInListener(this));
                    } else {
                        request = Glide.getRetriever(this).get(this).loadResource(R.drawable.try_back).configure();
                    }
                    request.showIn(backImageView);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    TextView view;
                    // "n/a" dates in any case show as blank.
                    if (currentEpisode.dateAdded == null || currentEpisode.dateAdded.equalsIgnoreCase("n/a")) {
                        airDateText.setText("");
                    } else {
                        airDateText.setText(currentEpisode.dateAdded);
                    }
                    if (currentEpisode.name.equalsIgnoreCase("N/A")) {
                        view = this.titleView;
                        view.setText(getResources().getString(R.string.no_information));
                    } else if (currentEpisode.name != null) {
                        titleView.setText(currentEpisode.name);
                    } else {
                        view = this.titleView;
                        view.setText(getResources().getString(R.string.no_information));
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    // The three metadata fields are filled here only when still empty, so values
                    // set by the metadata response win; startMovieRequest empties them before each
                    // request.
                    if (episodeTitle.equals("") || episodeTitle.equals(null)) {
                        if (currentEpisode.description == null || currentEpisode.description.isEmpty() || currentEpisode.description.equalsIgnoreCase("n/a")) {
                            episodeTitle = getResources().getString(R.string.no_information);
                        } else {
                            episodeTitle = currentEpisode.description;
                        }
                        descriptionTopText.setText(episodeTitle);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    if (currentSearchKey.equals("") || currentSearchKey.equals(null)) {
                        if (currentEpisode.year.isEmpty() || currentEpisode.year == null || currentEpisode.year.equalsIgnoreCase("N/A") || currentEpisode.year.equals("null")) {
                            currentSearchKey = getResources().getString(R.string.no_information);
                            addedTopText.setText(currentSearchKey);
                        } else {
                            // Example: "2019-05-01" shows as "2019".
                            currentSearchKey = currentEpisode.year;
                            if (currentSearchKey.equals("No Information")) {
                                addedTopText.setText(currentSearchKey);
                            } else {
                                // Only the year is shown
                                addedTopText.setText(currentSearchKey.substring(0, 4));
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    if (currentTrackKey.equals("") || currentTrackKey.equals(null)) {
                        currentTrackKey = "";
                        castText.setText("");
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    // isActive and controlsVisible3 are both set true in one step.
                    isActive = controlsVisible3 = true;
                    if (controlsLayout2.getVisibility() == View.VISIBLE) {
                        isAudioMuted = true;
                        showMovieInfo();
                    }
                    loadingGif1.setVisibility(View.GONE);

                    bufferGif.setVisibility(View.GONE);
                    loadingGif.setVisibility(View.GONE);
                    errorGif.setVisibility(View.GONE);
                    loadingGif5.setVisibility(View.GONE);
                    controlsHidden = false;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
                try {
                    Glide.getRetriever(this).get(this).loadResource(R.drawable.unnamed).resize(40, 40).showIn(favoriteIcon);

                    Glide.getRetriever(this).get(this).loadResource(R.drawable.unnamed).resize(40, 40).showIn(backdropView);

                    Glide.getRetriever(this).get(this).loadResource(R.drawable.unnamed).resize(40, 40).showIn(logoView);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    new Handler().postDelayed(new ExpandSeriesFadeRunnable(this), 100);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e22) {
            e22.printStackTrace();
        }
    }

    // XORs the string with encryptedToken used as a repeating key.
    public final String xorTransform(String s) {
        try {
            String key = encryptedToken;
            if (s != null) {
                if (key != null) {
                    char[] keyChars = key.toCharArray();
                    char[] inputChars = s.toCharArray();
                    int length = inputChars.length;
                    int keyLength = keyChars.length;
                    char[] output = new char[length];
                    // Each character is XORed with the key character at the same position modulo
                    // the key length; with key "ab", the input "AB" gives two spaces, since
                    // 'a'^'A' and 'b'^'B' are both 32. Applying it again with the same key gives
                    // the input back.
                    for (int i = 0; i < length; i++) {
                        output[i] = (char) (keyChars[i % keyLength] ^ inputChars[i]);
                    }
                    return new String(output);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final void onChanged(boolean z) {
        try {
            buttonsLayout.setVisibility(View.VISIBLE);

            audioLayout.setFocusable(true);

            resumeLayout.setFocusable(true);

            controlsRow.setFocusable(true);

            if (controlsLayout.getVisibility() == View.VISIBLE) {
                if (resumeLayout.getVisibility() == View.VISIBLE) {
                    optionLayout1.setNextFocusUpId(R.id.resumeLL);
                } else {
                    optionLayout1.setNextFocusUpId(R.id.playLL);
                }
                LinearLayout target = isRemainingTimeZero() ? optionLayout1 : audioLayout;
                target.requestFocus();
            }
            Log.d(TAG, "requestPlay: " + z);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the playing position under item id + seasonNumber + episodeKey, updating the time of
     * an existing record or inserting time and duration, then records the episode per item through
     * upsertEntry. The ScreenPlayer path saves whenever that player exists; the VideoPlayer path
     * only saves while it is not playing and libVlc exists. Example key: "123" + "Season 1" +
     * "Episode 4" gives "123Season 1Episode 4".
     */
    public final void saveLastPosition() {
        try {
            Log.d(TAG, "saveSeriesLastTime: " + currentEpisode.itemId + StalkerTvSeriesDetailActivity.seasonNumber + episodeKey);
            ScreenPlayer videoPlayer = mediaPlayer2;
            if (videoPlayer != null) {
                String key = currentEpisode.itemId + StalkerTvSeriesDetailActivity.seasonNumber + episodeKey;
                long currentPosition = videoPlayer.getCurrentPosition();
                // A negative duration skips saving.
                if (videoPlayer.getDuration() >= 0) {
                    // An existing record only gets its time updated; its stored duration stays.
                    if (dataSource.getNames().contains(key)) {
                        dataSource.updateTime(key, String.valueOf(currentPosition));
                    } else {
                        RecentDatabase recentDatabase = dataSource;
                        long duration = videoPlayer.getDuration();
                        recentDatabase.insertRecord(key, String.valueOf(currentPosition), String.valueOf(duration));
                    }
                }
            } else {
                VideoPlayer playerControl = mediaPlayer;
                if (playerControl != null && !playerControl.isPlaying() && libVlc != null) {
                    String key = currentEpisode.itemId + StalkerTvSeriesDetailActivity.seasonNumber + episodeKey;
                    long position = playerControl.getCurrentPosition();
                    if (playerControl.getDuration() >= 0) {
                        if (dataSource.getNames().contains(key)) {
                            dataSource.updateTime(key, String.valueOf(position));
                        } else {
                            RecentDatabase recentDatabase = dataSource;
                            long duration = playerControl.getDuration();
                            recentDatabase.insertRecord(key, String.valueOf(position), String.valueOf(duration));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Runs even when saving the position failed, so the history of the last episode per
            // item still updates.
            upsertEntry(currentEpisode.itemId, StalkerTvSeriesDetailActivity.seasonNumber, episodeKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Backward seek preview with a step that grows during quick bursts of presses: each press
     * lowers seekOffsetSeconds by the chosen step and shows seekBasePosition plus that offset on
     * every label; this method only moves the preview. Without a ScreenPlayer it hands over to
     * seekBackwardOnPlayer.
     */
    public final void seekBackward() {
        try {
            if (mediaPlayer2 == null) {
                seekBackwardOnPlayer();
                return;
            }
            isBusy = true;
            pendingSeek = 0;
            if (fastForwardActive) {
                if (isFastForwarding) {
                    // Flipping from a forward run starts from the last forward preview kept in
                    // expandIcon.
                    seekBasePosition = expandIcon;
                    Log.d(TAG, "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.format(seekBasePosition));
                } else {
                    Log.d(TAG, "backwardThePlaybackSpeedPlease: in else");
                    seekBasePosition = mediaPlayer2.getCurrentPosition();
                }
                fastForwardActive = false;
            }
            isFastForwarding = false;
            useSavedPosition = true;
            isPlayingNext = false;
            isBuffering2 = false;

            showControls2();
            // Repeated presses in quick succession make the seek step larger
            if (SystemClock.elapsedRealtime() - lastKeyTimeMs < maxRetries) {
                // The count read here picks the step in seconds: 0 to 5 gives 10, 6 to 10 gives
                // 30, 11 to 20 gives 60, and any other count gives 120. A press more than
                // maxRetries ms after the previous one resets the count to 0 and the step to 10.
                // The count is raised after the step is chosen, so the first press of a burst uses
                // step 10.
                int pressCount = this.currentPage3;
                if (pressCount < 0 || pressCount > 5) {
                    if (pressCount < 5 || pressCount > 10) {
                        if (pressCount >= 11 && pressCount <= 20) {
                            maxVisibleItems = 60;
                        } else {
                            maxVisibleItems = 120;
                        }
                    } else {
                        maxVisibleItems = 30;
                    }
                } else {
                    maxVisibleItems = 10;
                }
            } else {
                maxVisibleItems = 10;
                this.currentPage3 = 0;
            }
            this.currentPage3++;
            lastKeyTimeMs = SystemClock.elapsedRealtime();
            String s = "-00:00:00";
            if (seekBarLayout.getVisibility() == View.VISIBLE) {
                lastSeekTime = SystemClock.uptimeMillis();
                seekOffsetSeconds = seekOffsetSeconds - maxVisibleItems;
                // Example: base 300000 ms and three quick presses of 10 s give an offset of -30
                // and a preview of 270000 ms.
                targetPosition = seekBasePosition + seekOffsetSeconds * 1000;
                if (targetPosition > 0) {
                    timeView.setText(TimeFormatter.format(targetPosition) + " / " + TimeFormatter.format(mediaPlayer2.getDuration()));
                    seekBar.setPosition(targetPosition);

                    currentTimeView.setText(TimeFormatter.format(targetPosition));

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("-");
                    long remaining = mediaPlayer2.getDuration() - targetPosition;
                    stringBuilder.append(TimeFormatter.format(remaining));
                    s = stringBuilder.toString();
                } else {
                    this.timeView.setText("0:00 / " + TimeFormatter.format(mediaPlayer2.getDuration()));
                    seekBar.setPosition(0);
                    currentTimeView.setText("00:00:00");
                }
            } else {
                controlsHidden2 = false;
                new Handler().postDelayed(hideControlsTask, 100);
                lastSeekTime = SystemClock.uptimeMillis();
                seekBarLayout.setVisibility(View.VISIBLE);
                seekOffsetSeconds = seekOffsetSeconds - maxVisibleItems;
                targetPosition = seekBasePosition + seekOffsetSeconds * 1000;
                if (targetPosition > 0) {
                    timeView.setText(TimeFormatter.format(targetPosition) + " / " + TimeFormatter.format(mediaPlayer2.getDuration()));
                    seekBar.setPosition(targetPosition);

                    currentTimeView.setText(TimeFormatter.format(targetPosition));

                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("-");
                    long remaining = mediaPlayer2.getDuration() - targetPosition;
                    stringBuilder.append(TimeFormatter.format(remaining));
                    s = stringBuilder.toString();
                } else {
                    this.timeView.setText("0:00 / " + TimeFormatter.format(mediaPlayer2.getDuration()));
                    seekBar.setPosition(0);
                    currentTimeView.setText("00:00:00");
                }
            }
            remainingTimeView.setText(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Favourite state under seriesCategory; throws when dataRepository or currentEpisode is null,
     * which toggleFavourite's checks guard against.
     */
    public final boolean checkFavorite() {
        return dataRepository.containsVodId(currentEpisode.itemId, AppConstants.seriesCategory);
    }

    /**
     * VideoPlayer counterpart of seekBackward, with the same step table and burst window; here
     * each branch writes the remaining time itself.
     */
    public final void seekBackwardOnPlayer() {
        VideoPlayer playerControl = mediaPlayer;
        if (playerControl != null) {
            try {
                isBusy = true;
                pendingSeek = 0;
                if (fastForwardActive) {
                    if (isFastForwarding) {
                        seekBasePosition = expandIcon;
                        Log.d(TAG, "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.format(seekBasePosition));
                    } else {
                        Log.d(TAG, "backwardThePlaybackSpeedPlease: in else");
                        seekBasePosition = playerControl.getCurrentPosition();
                    }
                    fastForwardActive = false;
                }
                isFastForwarding = false;
                useSavedPosition = true;
                isPlayingNext = false;
                isBuffering2 = false;

                showControls2();
                // Repeated presses in quick succession make the seek step larger
                if (SystemClock.elapsedRealtime() - lastKeyTimeMs < maxRetries) {
                    // Same step table as seekBackward: counts 0 to 5 step 10 s, 6 to 10 step 30,
                    // 11 to 20 step 60, any other count 120. A slow press restarts the count.
                    int pressCount = this.currentPage3;
                    if (pressCount < 0 || pressCount > 5) {
                        if (pressCount < 5 || pressCount > 10) {
                            if (pressCount >= 11 && pressCount <= 20) {
                                maxVisibleItems = 60;
                            } else {
                                maxVisibleItems = 120;
                            }
                        } else {
                            maxVisibleItems = 30;
                        }
                    } else {
                        maxVisibleItems = 10;
                    }
                } else {
                    maxVisibleItems = 10;
                    this.currentPage3 = 0;
                }
                this.currentPage3++;
                lastKeyTimeMs = SystemClock.elapsedRealtime();
                if (seekBarLayout.getVisibility() == View.VISIBLE) {
                    lastSeekTime = SystemClock.uptimeMillis();
                    seekOffsetSeconds = seekOffsetSeconds - maxVisibleItems;
                    targetPosition = seekBasePosition + seekOffsetSeconds * 1000;
                    if (targetPosition > 0) {
                        timeView.setText(TimeFormatter.format(targetPosition) + " / " + TimeFormatter.format(playerControl.getDuration()));
                        seekBar.setPosition(targetPosition);

                        currentTimeView.setText(TimeFormatter.format(targetPosition));

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("-");
                        long remaining = playerControl.getDuration() - targetPosition;
                        stringBuilder.append(TimeFormatter.format(remaining));
                        remainingTimeView.setText(stringBuilder.toString());
                    } else {
                        timeView.setText("0:00 / " + TimeFormatter.format(playerControl.getDuration()));
                        seekBar.setPosition(0);
                        currentTimeView.setText("00:00:00");
                        remainingTimeView.setText("-00:00:00");
                    }
                } else {
                    controlsHidden2 = false;
                    new Handler().postDelayed(hideControlsTask, 100);
                    lastSeekTime = SystemClock.uptimeMillis();
                    seekBarLayout.setVisibility(View.VISIBLE);
                    seekOffsetSeconds = seekOffsetSeconds - maxVisibleItems;
                    targetPosition = seekBasePosition + seekOffsetSeconds * 1000;
                    if (targetPosition > 0) {
                        timeView.setText(TimeFormatter.format(targetPosition) + " / " + TimeFormatter.format(playerControl.getDuration()));
                        seekBar.setPosition(targetPosition);

                        currentTimeView.setText(TimeFormatter.format(targetPosition));

                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("-");
                        long remaining = playerControl.getDuration() - targetPosition;
                        stringBuilder.append(TimeFormatter.format(remaining));
                        remainingTimeView.setText(stringBuilder.toString());
                    } else {
                        timeView.setText("0:00 / " + TimeFormatter.format(playerControl.getDuration()));
                        seekBar.setPosition(0);
                        currentTimeView.setText("00:00:00");
                        remainingTimeView.setText("-00:00:00");
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wires the search input's key, focus, click and text-change handling; onCreate calls it after
     * the input has been found and disabled.
     */
    public final void setSearchListeners() {
        try {
            searchInput.setOnKeyListener(new ExpandSeriesKeyListener(this, 4));
            searchInput.setOnFocusChangeListener(new SectionFocusListener3(this, 8));
            searchInput.setOnClickListener(new SeriesActionClickListener(this, 9));
            searchInput.addTextChangedListener(new TextChangeWatcher(4, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity that serves as its own listener for many callbacks. It passes itself five times to
     * MovieDetailsFragment in showBackdrops, so that fragment reports back through this class.
     */
    // Moves the seek preview back by as many seconds as the current speed step.
    public final void applyFastSeek() {
        VideoPlayer player = mediaPlayer;
        if (player != null) {
            try {
                isBusy = true;
                pendingSeek = 0;

                if (fastForwardActive) {
                    if (isFastForwarding) {
                        // Flipping from a forward run starts from savedBasePosition here, not
                        // expandIcon.
                        seekBasePosition = savedBasePosition;
                        Log.d("ModernStalkerExpandSer", "backwardThePlaybackSpeedPlease: in if " + timeFormatter.formatTime(seekBasePosition));
                    } else {
                        Log.d("ModernStalkerExpandSer", "backwardThePlaybackSpeedPlease: in else");
                        seekBasePosition = player.getCurrentPosition();
                    }
                    fastForwardActive = false;
                }

                isFastForwarding = false;
                useSavedPosition = true;

                // Same speed table as fastForward; a speed matching no preset keeps the previous
                // step.
                if (playbackSpeed == defaultSpeed) {
                    maxVisibleItems = 0;
                } else if (playbackSpeed == speed2x) {
                    maxVisibleItems = 2;
                } else if (playbackSpeed == speed4x) {
                    maxVisibleItems = 4;
                } else if (playbackSpeed == speed8x) {
                    maxVisibleItems = 8;
                } else if (playbackSpeed == speed16x) {
                    maxVisibleItems = 16;
                } else if (playbackSpeed == speed32x) {
                    maxVisibleItems = 32;
                }

                if (seekBarLayout.getVisibility() == View.VISIBLE) {
                    lastSeekTime = SystemClock.uptimeMillis();
                    seekOffsetSeconds -= maxVisibleItems;
                    targetPosition = seekBasePosition + seekOffsetSeconds * 1000;

                    if (targetPosition > 0) {
                        timeView.setText(timeFormatter.formatTime(targetPosition) + " / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(targetPosition);
                        currentTimeView.setText(timeFormatter.formatTime(targetPosition));
                        remainingTimeView.setText("-" + timeFormatter.formatTime(player.getDuration() - targetPosition));
                    } else {
                        timeView.setText("0:00 / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(0L);
                        currentTimeView.setText("00:00:00");
                        remainingTimeView.setText("-" + "00:00:00");
                    }
                } else {
                    controlsHidden2 = false;
                    new Handler().postDelayed(hideControlsTask, 100L);

                    lastSeekTime = SystemClock.uptimeMillis();
                    seekBarLayout.setVisibility(View.VISIBLE);
                    seekOffsetSeconds -= maxVisibleItems;
                    targetPosition = seekBasePosition + seekOffsetSeconds * 1000;

                    if (targetPosition > 0) {
                        timeView.setText(timeFormatter.formatTime(targetPosition) + " / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(targetPosition);
                        currentTimeView.setText(timeFormatter.formatTime(targetPosition));
                        remainingTimeView.setText("-" + timeFormatter.formatTime(player.getDuration() - targetPosition));
                    } else {
                        timeView.setText("0:00 / " + timeFormatter.formatTime(player.getDuration()));
                        seekBar.setPosition(0L);
                        currentTimeView.setText("00:00:00");
                        remainingTimeView.setText("-" + "00:00:00");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the speed and shows its label; every preset above 1x also clears isResumed and shows
     * the speed indicator at once, while 1x posts SeriesUiTask 5 after 1.5 s. Other values are
     * stored but change no label.
     */
    public final void setPlaybackSpeed(float speed) {
        try {
            playbackSpeed = speed;

            if (speed == defaultSpeed) {
                speedText.setText(" x 1");
                new Handler().postDelayed(new SeriesUiTask(this, 5), 1500L);
            } else if (speed == speed2x) {
                isResumed = false;
                speedText.setText(" x 2");
                showFavoriteViews();
            } else if (speed == speed4x) {
                isResumed = false;
                speedText.setText(" x 4");
                showFavoriteViews();
            } else if (speed == speed8x) {
                isResumed = false;
                speedText.setText(" x 8");
                showFavoriteViews();
            } else if (speed == speed16x) {
                isResumed = false;
                speedText.setText(" x 16");
                showFavoriteViews();
            } else if (speed == speed32x) {
                isResumed = false;
                speedText.setText(" x 32");
                showFavoriteViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void hideDetailPanel() {
        try {
            // Slides controlsLayout back to its resting position over 100 ms. The listener of the
            // slide up (ExpandSeriesKeyListener) is dropped, as no end action follows.
            controlsLayout.animate().translationY(0f).setDuration(100).setListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides loaderGif only; backdropImage is not touched.
     */
    public final void hideBackdrop() {
        try {
            View view = loaderGif;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * While controlsLayout shows, puts a new MovieDetailsFragment into movie_info_frame with the
     * four detail lists and this activity as its five callbacks, then asks it to refresh; the
     * caller name is only logged.
     */
    public final void showBackdrops(String caller) {
        try {
            Log.d("ModernStalkerExpandSer", "showBackDrops: called from ".concat(caller));

            if (controlsLayout.getVisibility() == View.VISIBLE) {
                episodeFrame.setVisibility(View.VISIBLE);
                detailFragment = new MovieDetailsFragment(episodeItems3, audioTrackList, episodeItems2, cardItems, this, this, this, this, this);
                FragmentTx transaction = new FragmentTx(fragmentManager());
                transaction.replace(R.id.movie_info_frame, detailFragment, "classicmoviedetailsection");
                transaction.commit(false);
                detailFragment.refreshDetails();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when RecentDatabase holds a resume record for the stored season and episode of the
     * opened item; favourites are not consulted. storeSelectedSeries runs first so the statics are
     * current.
     */
    public final boolean isFavorite() {
        try {
            storeSelectedSeries();

            if (dataSource != null && currentEpisode != null) {
                String seriesTitle = StalkerTvSeriesDetailActivity.savedSeason;
                if (seriesTitle != null && !seriesTitle.isEmpty()) {
                    String seriesId = StalkerTvSeriesDetailActivity.savedEpisode;
                    if (seriesId != null && !seriesId.isEmpty()) {
                        // Stored key: series id followed by the saved season and episode.
                        String seriesUrl = currentEpisode.itemId + StalkerTvSeriesDetailActivity.savedSeason + StalkerTvSeriesDetailActivity.savedEpisode;
                        return dataSource.getNames().contains(seriesUrl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Closes or opens the info overlay controlsLayout2. Closing clears controlsReady, drops all
     * uiHandler callbacks, blanks every info text and logo and hides it. Opening disables search,
     * sets controlsReady, shows the overlay on a translucent black background with placeholder
     * gifs in place of the texts, and posts SeriesUiTask 10 after 600 ms.
     */
    public final void toggleLoadingOverlay() {
        try {
            if (controlsLayout2.getVisibility() == View.VISIBLE) {
                controlsReady = false;
                uiHandler.removeCallbacksAndMessages(null);
                Glide.getRetriever(this).get(this).load(R.drawable.unnamed).into(backdropImage2);
                nameInfoText.setVisibility(View.VISIBLE);
                isAudioMuted = true;
                emptyLayout.setVisibility(View.VISIBLE);

                lastUpdateTime = SystemClock.uptimeMillis();
                nameInfoText.setText("");
                clockView.setText("");
                categoryInfoText.setText("");
                lengthText.setText("");
                descriptionView.setText("");
                yearInfoText.setText("");
                castInfoText.setText("");
                ageText.setText("");
                descriptionInfoText.setText("");

                bottomLayout.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                logoTopImage.setVisibility(View.GONE);

                try {
                    Glide.getRetriever(this).get(this).load(R.drawable.unnamed)
                            .override(40, 40)
                            .into(netLogo1InfoImage);

                    Glide.getRetriever(this).get(this).load(R.drawable.unnamed)
                            .override(40, 40)
                            .into(bannerImage);

                    Glide.getRetriever(this).get(this).load(R.drawable.unnamed)
                            .override(40, 40)
                            .into(backdropImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                controlsLayout2.setVisibility(View.GONE);

                iconImage.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);

            } else {
                searchInput.setFocusable(false);
                searchInput.setEnabled(false);
                isAudioMuted = true;
                controlsReady = true;
                emptyLayout.setVisibility(View.INVISIBLE);

                lastUpdateTime = SystemClock.uptimeMillis();
                // ARGB colour: black with alpha 0xD8, which is 216 of 255.
                controlsLayout2.setBackgroundColor(Color.parseColor("#D8000000"));
                controlsLayout2.setVisibility(View.VISIBLE);
                nameInfoText.setVisibility(View.GONE);

                clockView.setVisibility(View.GONE);
                categoryInfoText.setVisibility(View.GONE);
                lengthText.setVisibility(View.GONE);
                descriptionView.setVisibility(View.GONE);
                yearInfoText.setVisibility(View.GONE);
                castInfoText.setVisibility(View.GONE);
                ageText.setVisibility(View.GONE);

                castDirectorLayout.setVisibility(View.GONE);
                logoTopImage.setVisibility(View.GONE);
                backdropImage2.setVisibility(View.GONE);

                centerLoadingGif.setVisibility(View.VISIBLE);
                forwardGif.setVisibility(View.VISIBLE);

                loadingGif2.setVisibility(View.VISIBLE);
                dimGif.setVisibility(View.VISIBLE);

                bottomLoadingGif.setVisibility(View.VISIBLE);
                loadingGif11.setVisibility(View.VISIBLE);

                fadeGif.setVisibility(View.VISIBLE);

                loadingGif13.setVisibility(View.VISIBLE);

                new Handler().postDelayed(new SeriesUiTask(this, 10), 600L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test; "adult" alone covers "adults", so a name such as
     * "Adulthood" also matches, and "XXX Movies" or "18+ Films" match too. A null name throws and
     * gives false.
     */
    public final boolean isAdultContent(String categoryName) {
        try {
            return categoryName.toLowerCase().contains("adults") ||
                    categoryName.toLowerCase().contains("adult") ||
                    categoryName.toLowerCase().contains("xxx") ||
                    categoryName.toLowerCase().contains("18+") ||
                    categoryName.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Acts only once infoLoaded is set: swaps the placeholder gifs for the info texts, fills them
     * from currentEpisode and the metadata fields, and loads three logos from pendingUrl,
     * categoryId and currentCategory, using a blank 40x40 image where an address is empty.
     */
    public final void showMovieInfo() {
        try {
            if (infoLoaded) {
                centerLoadingGif.setVisibility(View.GONE);
                forwardGif.setVisibility(View.GONE);

                loadingGif2.setVisibility(View.GONE);
                dimGif.setVisibility(View.GONE);

                bottomLoadingGif.setVisibility(View.GONE);
                loadingGif11.setVisibility(View.GONE);

                fadeGif.setVisibility(View.GONE);

                loadingGif13.setVisibility(View.GONE);

                nameInfoText.setVisibility(View.VISIBLE);

                clockView.setVisibility(View.VISIBLE);
                categoryInfoText.setVisibility(View.VISIBLE);
                lengthText.setVisibility(View.VISIBLE);
                descriptionView.setVisibility(View.VISIBLE);
                yearInfoText.setVisibility(View.VISIBLE);
                castInfoText.setVisibility(View.VISIBLE);
                ageText.setVisibility(View.VISIBLE);

                castDirectorLayout.setVisibility(View.VISIBLE);
                logoTopImage.setVisibility(View.VISIBLE);

                // The quality badge uses the mediaType-style names "HD", "UHD" and "SD"; any other
                // non-empty value hides it, and "" leaves it as it was.
                if (!chapterName.isEmpty()) {
                    iconImage.setVisibility(View.VISIBLE);
                    dividerView.setVisibility(View.VISIBLE);

                    if (chapterName.equals("HD")) {
                        // compactIcons, set in onCreate from the screen metrics, picks the 40x20
                        // size over 57x31.
                        if (compactIcons) {
                            Glide.getRetriever(this).get(this)
                                    .load(R.drawable.hd_icon)
                                    .override(40, 20)
                                    .into(iconImage);
                        } else {
                            Glide.getRetriever(this).get(this)
                                    .load(R.drawable.hd_icon)
                                    .override(57, 31)
                                    .into(iconImage);
                        }
                    } else if (chapterName.equals("UHD")) {
                        if (compactIcons) {
                            Glide.getRetriever(this).get(this)
                                    .load(R.drawable.uhd_icon)
                                    .override(40, 20)
                                    .into(iconImage);
                        } else {
                            Glide.getRetriever(this).get(this)
                                    .load(R.drawable.uhd_icon)
                                    .override(57, 31)
                                    .into(iconImage);
                        }
                    } else if (chapterName.equals("SD")) {
                        if (compactIcons) {
                            Glide.getRetriever(this).get(this)
                                    .load(R.drawable.sd_icon)
                                    .override(40, 20)
                                    .into(iconImage);
                        } else {
                            Glide.getRetriever(this).get(this)
                                    .load(R.drawable.sd_icon)
                                    .override(57, 31)
                                    .into(iconImage);
                        }
                    } else {
                        iconImage.setVisibility(View.GONE);
                        dividerView.setVisibility(View.GONE);
                    }
                }

                bottomLayout.setVisibility(View.VISIBLE);

                nameInfoText.setText(currentEpisode.name);

                if (currentEpisode.category != null) {
                    categoryInfoText.setText(currentEpisode.category);
                }

                try {
                    if (currentSearchKey.equalsIgnoreCase(getResources().getString(R.string.no_information))) {
                        yearInfoText.setText(getResources().getString(R.string.no_information));
                    } else {
                        // The first four characters of the date text are the year; a shorter text
                        // throws into this try only.
                        yearInfoText.setText(currentSearchKey.substring(0, 4));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (currentTrackKey != null &&
                        !currentTrackKey.isEmpty() &&
                        !currentTrackKey.equalsIgnoreCase("N/A") &&
                        !currentTrackKey.equals("null")) {
                    lengthText.setText(currentTrackKey);
                } else {
                    lengthText.setText("");
                }

                if (!currentEpisode.actors.isEmpty() &&
                        !currentEpisode.actors.equalsIgnoreCase("N/A") &&
                        !currentEpisode.actors.equals("null")) {
                    castInfoText.setText(currentEpisode.actors);
                } else {
                    castInfoText.setText(getResources().getString(R.string.no_information));
                }

                if (!currentEpisode.director.isEmpty() &&
                        !currentEpisode.director.equalsIgnoreCase("N/A") &&
                        !currentEpisode.director.equals("null")) {
                    ageText.setText(currentEpisode.director);
                } else {
                    ageText.setText(getResources().getString(R.string.no_information));
                }

                descriptionInfoText.setText(episodeTitle);


                try {
                    if (pendingUrl != null && !pendingUrl.isEmpty()) {
                        Glide.getRetriever(this).get(this)
                                .load(pendingUrl)
                                .override(150, 41)
                                .into(netLogo1InfoImage);
                    } else {
                        Glide.getRetriever(this).get(this)
                                .load(R.drawable.unnamed)
                                .override(40, 40)
                                .into(netLogo1InfoImage);
                    }

                    if (categoryId != null && !categoryId.isEmpty()) {
                        Glide.getRetriever(this).get(this)
                                .load(categoryId)
                                .override(150, 41)
                                .into(bannerImage);
                    } else {
                        Glide.getRetriever(this).get(this)
                                .load(R.drawable.unnamed)
                                .override(40, 40)
                                .into(bannerImage);
                    }

                    if (currentCategory != null && !currentCategory.isEmpty()) {
                        Glide.getRetriever(this).get(this)
                                .load(currentCategory)
                                .override(150, 41)
                                .into(backdropImage);
                    } else {
                        Glide.getRetriever(this).get(this)
                                .load(R.drawable.unnamed)
                                .override(40, 40)
                                .into(backdropImage);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (currentEpisode.rating != null) {
                    descriptionView.setText(currentEpisode.rating);
                } else {
                    descriptionView.setText("");
                }

                if (!currentEpisode.duration.equalsIgnoreCase("N/A") &&
                        !currentEpisode.duration.equals(null) &&
                        !currentEpisode.duration.equalsIgnoreCase("Null") &&
                        !currentEpisode.duration.isEmpty()) {
                    clockView.setText(currentEpisode.duration);
                } else {
                    clockView.setText(getResources().getString(R.string.no_information));
                }

                // A non-empty errorMessage posts SeriesUiTask 11 on uiHandler after 1.6 s, which
                // closing the overlay cancels.
                if (errorMessage == null || errorMessage.equals("")) {
                    errorMessage = "";
                    nextButton.setVisibility(View.GONE);

                } else {
                    uiHandler.postDelayed(new SeriesUiTask(this, 11), 1600L);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back walks a fixed list of screen states and acts on the first that matches, from the
     * innermost layer out: the action layer, the search text, the info overlay, the speed
     * indicator, the player controls and the detail view; only an empty search on the browse view
     * closes the activity. While isBusy2 is set the key is ignored.
     */
    @Override
    public final void onBackPressed() {
        if (isBusy2) return;

        // categoryLayout is actionLayout (aliased in onCreate); with isBuffering set the action
        // layer closes and the season header swaps its logo for the name.
        if (categoryLayout.getVisibility() == View.VISIBLE && isBuffering) {
            try {
                isPlaybackEnabled = true;
                backImageOverlay.setBackgroundColor(Color.parseColor("#00000000"));

                if (isStopped) detailOpen = false;
                isBuffering = false;

                categoryLayout.setVisibility(View.GONE);
                hideBackdrop();

                Glide.getRetriever(this).get(this)
                        .load(R.drawable.unnamed)
                        .into((ImageView) findViewById(R.id.logotop_se));

                findViewById(R.id.logotop_se).setVisibility(View.GONE);
                findViewById(R.id.nametop_se).setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (contentFrame.getVisibility() == View.VISIBLE && controlsLayout2.getVisibility() == View.GONE) {
            // A non-empty search is cleared first; otherwise the activity closes.
            try {
                if (inputLocked || searchInput.getText().toString().isEmpty()) {
                    super.onBackPressed();
                    return;
                }

                currentSeasonName = "";
                searchInput.setText("");
                searchInput.setEnabled(false);
                searchInput.setFocusable(false);

                // The next loaded page will open its first item.
                exitRequested = true;
                // A second Back while fullscreenIcon shows only refreshes lastActionTime.
                if (fullscreenIcon.getVisibility() == View.VISIBLE) {
                    lastActionTime = SystemClock.uptimeMillis();
                    return;
                }

                isPaused = false;
                durationText.setText("");
                emptyLayout.setVisibility(View.VISIBLE);

                if (errorText.getVisibility() == View.VISIBLE) {
                    errorText.setVisibility(View.GONE);
                }

                resetSearchList();
                new Handler().postDelayed(focusRunnable, 100L);

                lastActionTime = SystemClock.uptimeMillis();
                fullscreenIcon.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (categoryLayout.getVisibility() == View.VISIBLE) {
            try {
                YoYo.with(Techniques.FadeIn)
                        .duration(500L)
                        .repeat(0)
                        .withListener(new SeriesExpandListener2(this))
                        .playOn(actionLayout);
            } catch (Exception e) {
                isBusy2 = false;
                e.printStackTrace();
            }

        } else if (contentFrame.getVisibility() == View.VISIBLE && !isPlaybackEnabled && controlsLayout2.getVisibility() == View.VISIBLE) {
            try {
                if (currentEpisode == null) return;
                toggleLoadingOverlay();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isPlaybackEnabled && controlsLayout2.getVisibility() == View.VISIBLE) {
            try {
                if (currentEpisode == null) return;
                toggleLoadingOverlay();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isPlaybackEnabled && favoriteButton.getVisibility() == View.VISIBLE) {
            // With the speed indicator showing, Back toggles playback, which also resets the speed
            // to 1x.
            togglePlayPause();

        } else if (isPlaybackEnabled && controlsLayout3.getVisibility() == View.VISIBLE) {
            try {
                controlsVisible = true;
                isActive = controlsVisible3 = false;

                controlsLayout3.setVisibility(View.GONE);
                coverImage2.setVisibility(View.GONE);
                actionPanel.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isPlaybackEnabled && !detailOpen) {
            try {
                hideControls();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (controlsLayout.getVisibility() == View.VISIBLE && !isPlaybackEnabled && controlsLayout2.getVisibility() == View.VISIBLE) {
            try {
                if (currentEpisode == null) return;
                toggleLoadingOverlay();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (controlsLayout.getVisibility() == View.VISIBLE && !isPlaybackEnabled && episodeList2.getVisibility() == View.VISIBLE) {
            buttonsLayout.setVisibility(View.VISIBLE);
            episodeFrame.setVisibility(View.VISIBLE);
            episodeList2.setVisibility(View.GONE);

        } else if (controlsLayout.getVisibility() == View.VISIBLE && !isPlaybackEnabled) {
            try {
                returnFromDetail();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (isPlaybackEnabled && detailOpen) {
            fadeInFooter();
        }
    }

    /**
     * Builds the screen: picks the TV or phone layout, finds the views and gives many of them
     * second names used by the listener classes, resets the static resume fields of
     * StalkerTvSeriesDetailActivity, opens the history and favourite stores, starts the clock
     * task, looks up the language and queues page 0 of search results, the "All" category or the
     * current category.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.init(this);
        timeFormatter = new TimeFormatter(8);
        channelTracker = new AppUtils();
        setContentView(AppConfig.isTv ? R.layout.activity_modern_stalker_expand_series_tv : R.layout.activity_stalker_expand_modern_series);

        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomSettingsGrid = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            mainMenuLayout.setVisibility(View.GONE);
            // The MenuController is made before the other views because later steps use it for the
            // subtitle style and HTTPS setup.
            httpFactoryListener = new MenuController(this, bottomSettingsGrid, this, this);
            httpFactoryListener.init();
            TextView menuMacText = (TextView) findViewById(R.id.menu_mac_text1);
            TextView menuSnText = (TextView) findViewById(R.id.menu_sn_text);
            appforceLogo = (ImageView) findViewById(R.id.appforce2_img);
            appforceLogo.setVisibility(View.GONE);
            httpFactoryListener.setInfoViews(menuMacText, menuSnText);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        appPrefs = getSharedPreferences("App_Tracks_Pref", Context.MODE_PRIVATE);

        playerLogoImage = (ImageView) findViewById(R.id.logo_in_player);

        hintText = (TextView) findViewById(R.id.name_in_player);
        seekBar = (DefaultTimeBar) findViewById(R.id.progressBar);
        currentTimeView = (TextView) findViewById(R.id.controller_movie_duration);
        remainingTimeView = (TextView) findViewById(R.id.controller_movie_total_time);
        actionPanel = (RelativeLayout) findViewById(R.id.top_resolution_and_quality);
        // Each clock view is also stored under its clock* name for the clock task.
        nameText = clockDayText = (TextView) findViewById(R.id.vod_day);
        dateText = clockDateText = (TextView) findViewById(R.id.vod_date);
        sortText = clockTimeText = (TextView) findViewById(R.id.vod_time);
        aspectRatioIcon = (ImageView) findViewById(R.id.vod_quality);
        resolutionText = (TextView) findViewById(R.id.vod_resolution);

        controlsLayout = (RelativeLayout) findViewById(R.id.player_controls_layout);
        playPauseButton = (ImageView) findViewById(R.id.play_pause_icon);
        forwardButton = (ImageView) findViewById(R.id.forward_icon);
        backImageView = (ImageView) findViewById(R.id.backward_icon);
        nextIcon = (ImageView) findViewById(R.id.next_icon);
        prevIcon = (ImageView) findViewById(R.id.prev_icon);
        playPauseButton.setBackgroundResource(R.drawable.play_back);
        seekBarLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        seekBarLayout.setVisibility(View.GONE);
        timeView = (TextView) findViewById(R.id.sec_forward);
        durationView = (TextView) findViewById(R.id.playback_speed);
        playbackSpeedIcon = (ImageView) findViewById(R.id.playback_speed_img);
        moreEpIcon = (ImageView) findViewById(R.id.more_ep_icon);

        try {
            episodeList2 = (ListView) findViewById(R.id.tracks_list);
            optionLayout1 = (LinearLayout) findViewById(R.id.playLL);
            playIcon = (ImageView) findViewById(R.id.play_icon);
            playText = (TextView) findViewById(R.id.play_txt);
            resumeLayout = (LinearLayout) findViewById(R.id.resumeLL);
            resumeIcon2 = (ImageView) findViewById(R.id.resume_icon);
            countText = (TextView) findViewById(R.id.resume_txt);
            episodeNameText2 = (TextView) findViewById(R.id.resumeSE_Text);
            detailProgressBar = (ProgressBar) findViewById(R.id.progressDetail);
            remainingText = (TextView) findViewById(R.id.remaining);

            selectSeasonLayout = (LinearLayout) findViewById(R.id.selectSeasonLL);
            seasonIcon = (ImageView) findViewById(R.id.ss_icon);
            seasonText = (TextView) findViewById(R.id.ss_txt);

            audioTrackLayout = (LinearLayout) findViewById(R.id.audioTrackLL);
            audioTrackIcon = (ImageView) findViewById(R.id.audio_track_icon);
            audioTrackText = (TextView) findViewById(R.id.audio_track_txt);

            subtitleLayout = (LinearLayout) findViewById(R.id.subtitleLL);
            subtitleIcon = (ImageView) findViewById(R.id.subtitle_icon);
            subtitleLabel = (TextView) findViewById(R.id.subtitle_txt);

            aspectRatioLayout = (LinearLayout) findViewById(R.id.aspectratioLL);
            aspectRatioIcon2 = (ImageView) findViewById(R.id.aspect_ratio_icon);
            aspectRatioText = (TextView) findViewById(R.id.aspect_ratio_txt);

            startLayout = (LinearLayout) findViewById(R.id.startLL);
            backButton = (ImageView) findViewById(R.id.star_icon);
            durationLabel = (TextView) findViewById(R.id.star_txt);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            // D-pad focus order between the seek bar and the player buttons
            seekBar.setNextFocusDownId(R.id.play_pause_icon);
            seekBar.setNextFocusLeftId(R.id.progressBar);
            seekBar.setNextFocusRightId(R.id.progressBar);

            playPauseButton.setNextFocusUpId(R.id.progressBar);
            forwardButton.setNextFocusUpId(R.id.progressBar);
            backImageView.setNextFocusUpId(R.id.progressBar);
            nextIcon.setNextFocusUpId(R.id.progressBar);
            prevIcon.setNextFocusUpId(R.id.progressBar);
            moreEpIcon.setNextFocusUpId(R.id.progressBar);

            nextIcon.setNextFocusRightId(R.id.more_ep_icon);
            prevIcon.setNextFocusLeftId(R.id.more_ep_icon);

            moreEpIcon.setNextFocusLeftId(R.id.next_icon);
            moreEpIcon.setNextFocusRightId(R.id.prev_icon);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // favoriteButton and playbackSpeedIcon are the same view, so hiding one hides the other.
        favoriteButton = playbackSpeedIcon;
        actionLayout = (LinearLayout) findViewById(R.id.modern_stalker_expand_series_action_layout);
        bottomBarFrame = (FrameLayout) findViewById(R.id.modern_stalker_expand_series_bottom_bar_frame);
        bottomBar = (LinearLayout) findViewById(R.id.modern_stalker_expand_series_bottom_bar);
        channelItems = (RelativeLayout) findViewById(R.id.modern_stalker_expand_series_channel_items);
        hideOverlayViews();
        sampleTrackImage = (ImageView) findViewById(R.id.sample_track_selection_img);
        topResumePoster = (ImageView) findViewById(R.id.top_Resume_Img_Poster);
        coverImage = (ImageView) findViewById(R.id.sample_img_poster);
        fullscreenIcon = (ImageView) findViewById(R.id.sample_img_search);
        resumeTopLayout = (RelativeLayout) findViewById(R.id.resumeLLTop);
        resumeTopSeasonText = (TextView) findViewById(R.id.resumeSETextTop);
        bufferSpinner = (ProgressBar) findViewById(R.id.progressDetailTop);
        remainingTopText = (TextView) findViewById(R.id.remainingTop);
        // Other parts of this screen name some of these views differently; they are the same views.
        backwardButton = backImageView;
        controlsLayout3 = controlsLayout;
        categoryLayout = actionLayout;
        contentFrame = bottomBarFrame;
        audioLayout = selectSeasonLayout;
        controlsRow = startLayout;
        movie_form = controlsRow;
        speedText = durationView;
        infoText = resolutionText;
        resumeIcon = resumeIcon2;
        episodeNameText = episodeNameText2;
        castIcon = seasonIcon;
        nextText = seasonText;
        countText2 = remainingText;
        optionLayout3 = subtitleLayout;
        shuffleIcon = subtitleIcon;
        seek_bar = seekBar;
        playButtonLayout = optionLayout1;
        continue_watching_layout = resumeLayout;
        resumeEpisodeText = episodeNameText2;
        resumeProgressBar = detailProgressBar;
        resumeTimeLeftText = episodeTimeLeftText = remainingText;
        episodeInfoLayout = detailProgressBar;
        seekbar_layout = seekBarLayout;
        seek_text_view = currentTimeView;
        timeLeftText = remainingTimeView;
        progressHandler = mainHandler;
        playerView = (PlayerView) findViewById(R.id.playerView);
        playerView.setUseController(false);
        playerView.setShutterBackgroundColor(Color.TRANSPARENT);
        playerView.setBackgroundColor(Color.BLACK);
        // subtitleView starts hidden; loadTracks and onTrackItemClick show it when a real subtitle
        // track is chosen.
        subtitleView = playerView.getSubtitleView();
        subtitleView.setVisibility(View.GONE);
        if (httpFactoryListener != null) {
            MenuController.applySubtitleStyle(this, subtitleView);
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.compactIcons = MenuController.isLargeScreen(metrics);
        infoBar = findViewById(R.id.info);
        mainBrowseFrame = findViewById(R.id.main_browse_fragment);
        seasonEpLayout = (LinearLayout) findViewById(R.id.season_ep_layout);
        seasonEpLayout.setVisibility(View.GONE);
        try {
            // A failure leaves encryptedToken null, and xorTransform then returns null.
            encryptedToken = CipherUtil.encrypt(baseUrl, ambientLightKey.getBytes());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            String[] networkInfo = NetworkUtils.getNetworkInfo(this);
            macAddress = networkInfo.length > 1 ? networkInfo[0] : networkInfo[0];
            // Colons become spaces, so "AA:BB:CC" becomes "AA BB CC" before it goes into the
            // language request.
            macAddress = macAddress.replace(":", " ");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        detailOpen = false;
        currentIndex = 0;
        isLive = false;
        isFirstLoad = false;
        isControlsEnabled = true;
        isAutoResume = true;
        autoPlayEnabled2 = true;
        forwardActive = true;
        backwardActive = true;
        networkCheckDomain = "http://www.google.com";
        networkCheckTime = 9;
        exitRequested = false;
        fetchComplete = false;
        bufferPercent = 0;
        // The statics are shared with the detail activity and are cleared here so earlier resume
        // names do not match this screen's items.
        StalkerTvSeriesDetailActivity.savedSeason = "";
        StalkerTvSeriesDetailActivity.savedEpisode = "";
        StalkerTvSeriesDetailActivity.seasonIndex = 0;
        StalkerTvSeriesDetailActivity.seasonNumber = "";
        StalkerTvSeriesDetailActivity.episodeIndex = 0;
        buttonsLayout = findViewById(R.id.buts);
        emptyLayout = findViewById(R.id.fullRL);
        netLogo1InfoImage = findViewById(R.id.netLogo1Info);
        netLogo2InfoImage = findViewById(R.id.netLogo2Info);
        netLogo3InfoImage = findViewById(R.id.netLogo3Info);
        controlsLayout2 = detailSection = findViewById(R.id.detailSection);
        detailSection.setVisibility(View.GONE);
        episodeFrame = findViewById(R.id.movie_info_frame);
        detailDivider = dot2View = findViewById(R.id.dot2);
        castText2 = timeTopText = findViewById(R.id.timetop);
        dot3InfoView = findViewById(R.id.dot3Info);
        // Record, history and favourite stores; historyDatabase and clickHandler name the same
        // GroupTask.
        dataSource = new RecentDatabase(this, 1);
        historyDatabase = clickHandler = new GroupTask(this, 6);
        dataRepository = new FavoriteDbHelper2(this, 0);
        historyStore = new FavoriteDbHelper2(this, 1);
        // The no-argument Handler binds to the main looper because onCreate runs on the UI thread.
        // autoHideTask therefore first runs there one second from now; it repeats as clockUpdateTask.
        new Handler().postDelayed(autoHideTask, 1000);
        // The task fields below name already-built SeriesUiTask objects under the names the
        // listener classes use.
        clockUpdateTask = autoHideTask;
        fast_forward_first_click_off = progressRunnable;
        delayTimer = rewindTask = updateTimeTask;
        seekApplyTask = hideControlsTask;
        dismissRunnable = trackSelectTask = infoHideTask;
        categoryRefreshTask = focusRunnable;

        loadLanguage();

        infoRowLayout = findViewById(R.id.infoRL);
        backImage = posterView = findViewById(R.id.backImage);
        backImageOverlay = findViewById(R.id.backImageTrans);
        castDirectorLayout = findViewById(R.id.CastDirectorLL);
        textAreaInfoLayout = findViewById(R.id.textAreaInfo);
        nameInfoText = findViewById(R.id.nameInfo);
        nameInfoText.setSelected(true);
        categoryInfoText = findViewById(R.id.catInfo);
        addedTopInfoText = findViewById(R.id.addedtopInfo);
        taglineTopInfo = findViewById(R.id.taglineTopInfo);
        genreTopInfo = findViewById(R.id.genretopInfo);
        descriptionView = findViewById(R.id.descriptionInfo);
        imdInfoText = findViewById(R.id.imdInfo);
        qualityIconInfo = findViewById(R.id.qualityIVInfo);
        castInfoText = findViewById(R.id.castInfo);
        directorInfoText = findViewById(R.id.directorInfo);
        logoImage = findViewById(R.id.logoInfo);
        imdbLogoInfo = findViewById(R.id.imdb_logo_info);
        durationText = (TextView) findViewById(R.id.nametop);
        durationText.setSelected(true);
        logoTopImage = (ImageView) findViewById(R.id.logotop);
        categoryNameText = findViewById(R.id.catName);
        airDateText = findViewById(R.id.imdtop);
        addedTopText = findViewById(R.id.addedtop);
        titleView = (TextView) findViewById(R.id.genretop);
        favoriteIcon = netLogo1 = (ImageView) findViewById(R.id.netLogo1);
        backdropView = netLogo2 = (ImageView) findViewById(R.id.netLogo2);
        logoView = netLogo3 = (ImageView) findViewById(R.id.netLogo3);
        castText = (TextView) findViewById(R.id.taglineTop);
        descriptionTopText = findViewById(R.id.descriptiontop);
        catNameTopText = findViewById(R.id.catNameTop);
        dot3View = findViewById(R.id.dot3);
        nextButton = qualityIconTop = findViewById(R.id.qualityIVtop);
        textAreaLayout = (LinearLayout) findViewById(R.id.textArea);
        topLayout = infoLayout = (LinearLayout) findViewById(R.id.topLL);
        loadingGif1 = findViewById(R.id.text_placeholder1);
        bufferGif = loadingGif2 = findViewById(R.id.text_placeholder2);
        loadingGif = loadingGif3 = findViewById(R.id.text_placeholder3);
        errorGif = loadingGif4 = findViewById(R.id.text_placeholder4);
        loadingGif5 = findViewById(R.id.text_placeholder5);
        centerLoadingGif = findViewById(R.id.text_placeholder1Info);
        infoGif2 = findViewById(R.id.text_placeholder2Info);
        infoGif3 = findViewById(R.id.text_placeholder3Info);
        infoGif4 = findViewById(R.id.text_placeholder4Info);
        infoGif5 = findViewById(R.id.text_placeholder5Info);
        infoGif6 = findViewById(R.id.text_placeholder6Info);
        infoGif7 = findViewById(R.id.text_placeholder7Info);
        infoGif8 = findViewById(R.id.text_placeholder8Info);
        fullScreenSeasonText = findViewById(R.id.full_screen_season_tv);
        fullScreenEpisodeText = findViewById(R.id.full_screen_episode_tv);
        seriesNameText = fullScreenSeasonText;
        episodeText = fullScreenEpisodeText;

        Glide
                .getRetriever(this)
                .get(this)
                .load(R.drawable.try_back)
                .centerCrop()
                .into(backImage);
        setupListeners();
        playPauseButton.setOnClickListener(new SeriesActionClickListener(this, 1));
        forwardButton.setOnClickListener(new SeriesActionClickListener(this, 5));
        backImageView.setOnClickListener(new SeriesActionClickListener(this, 7));
        nextIcon.setOnClickListener(new SeriesActionClickListener(this, 8));
        prevIcon.setOnClickListener(new SeriesActionClickListener(this, 10));
        seekBar.setOnFocusChangeListener(new SectionFocusListener3(this, 9));
        seekBar.setOnKeyListener(new ExpandSeriesKeyListener(this, 0));
        // The bar starts at 0 and SeekListener 16 is added straight to its listener list.
        seekBar.setPosition(0);
        DefaultTimeBar timeBar = seekBar;
        SeekListener p = new SeekListener(this, 16);
        timeBar.listeners.add(p);

        resetPlaybackState();
        moreEpIcon.setOnClickListener(new SeriesActionClickListener(this, 0));
        countText3 = (TextView) findViewById(R.id.count);
        countText3.setVisibility(View.VISIBLE);
        noSearchFoundText = (TextView) findViewById(R.id.no_search_found);
        noContentHistoryLayout = (RelativeLayout) findViewById(R.id.no_content_history);
        noSearchFoundText.setVisibility(View.GONE);
        noContentHistoryLayout.setVisibility(View.GONE);
        searchInput = findViewById(R.id.searchedit);
        searchInput.setShowSoftInputOnFocus(false);
        searchInput.setText("");
        searchInput.setFocusable(false);
        searchInput.setEnabled(false);

        setSearchListeners();

        durationText.setText("");
        categoryNameText.setText("");
        reloadItems();
        episodeGrid = findViewById(R.id.chan_list);
        // Seven columns, matching the "< 7" first-row test for the UP key in onKeyDown.
        episodeGrid.setNumColumns(7);
        episodeGrid.setAdapter(null);

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                currentSeasonName = extras.getString("headername", "");
                categoryIndex = extras.getInt("categoryIndex");
                catNameTopText.setText(currentSeasonName);
                // A missing "threshHoldDown" extra gives 0, and the DOWN throttle then never
                // consumes a press.
                currentPage = extras.getInt("threshHoldDown");
                networkCheckTime = extras.getInt("networkCheckTime");
                networkCheckDomain = extras.getString("networkCheckDomain");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no current category an empty Category(0) stands in, so the non-search path below
        // still has a category to queue.
        Category l = ChannelRegistry.currentEn;
        if (l == null) {
            Log.d("ModernStalkerExpandSer", "onCreate: null");
            l = new Category(0);
        } else {
            Log.d("ModernStalkerExpandSer", "onCreate: not null " + l.name);
        }
        try {
            // Missing extras throw here and the search path is skipped.
            isForSearch = getIntent().getExtras().getBoolean("isForSearch", false);
            if (isForSearch) {
                // Opened from a search: load the query's results instead of the category
                searchQuery = getIntent().getExtras().getString("searchQuery", "");

                exitRequested = true;

                durationText.setText("");
                emptyLayout.setVisibility(View.VISIBLE);
                if (noSearchFoundText.getVisibility() == View.VISIBLE) {
                    noSearchFoundText.setVisibility(View.GONE);
                }
                hideControls();
                searchInput.setText(searchQuery);
                searchInput.setSelection(searchQuery.length());
                catNameTopText.setText(getResources().getString(R.string.my_all));
                boolean hasWildcard = hasWildcardFilter();
                // The raw query was put into the text box first; only the copy kept for the
                // request gets "%20".
                searchQuery = searchQuery.replaceAll(" ", "%20");
                episodeTag = null;
                Category en = null;
                if (hasWildcard) {
                    en = ChannelRegistry.findEnByName("All");
                } else {
                    en = ChannelRegistry.findEnByName(currentSeasonName);
                }
                // Without a matching category onCreate ends here with nothing queued.
                if (en == null) {
                    return;
                }

                if (en.children != null) en.children.clear();
                en.selected = true;
                gridAdapter = null;
                episodeGrid.setAdapter(null);
                episodeGrid.invalidate();
                Log.d("ModernStalkerExpandSer", "onMainSearch: " + searchQuery);
                currentPage4 = 0;
                queueDownload(en, currentPage4, 1);

                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Category index 0 loads "All" in browse mode; any other index loads the current
            // category.
            if (categoryIndex == 0) {
                gridAdapter = null;
                isAllCategory = true;
                Category en = ChannelRegistry.findEnByName("All");
                if (en != null) {
                    if (en.children != null) en.children.clear();
                    en.selected = false;
                    currentPage4 = 0;
                    queueDownload(en, currentPage4, 1);
                }
            } else {
                gridAdapter = null;
                if (l.children != null) l.children.clear();
                l.selected = false;
                currentPage4 = 0;
                queueDownload(l, currentPage4, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * D-pad and media keys; most branches only act while controlsReady. A consumed DOWN or CENTER
     * returns true; every other path ends in super.onKeyDown, so the system still sees the key.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            case KeyEvent.KEYCODE_DPAD_DOWN:

                if (bottomBarFrame.getVisibility() == View.VISIBLE) {
                    // Example with currentPage 200: a DOWN press 150 ms after the last one is
                    // consumed and the stamp is not moved.
                    if (SystemClock.elapsedRealtime() - lastKeyTimeMs < currentPage) {
                        return true;
                    }
                    lastKeyTimeMs = SystemClock.elapsedRealtime();
                }

                if (controlsReady) {
                    showControls2();
                }

                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (controlsReady) {
                    showControls2();
                } else {
                    try {
                        if (controlsLayout2.getVisibility() == View.GONE) {
                            if (episodeGrid != null) {
                                // Positions 0 to 6 are the first row of the seven-column grid.
                                if (episodeGrid.getSelectedPosition() != -1 && episodeGrid.getSelectedPosition() < 7) {
                                    searchInput.setEnabled(true);
                                    searchInput.setFocusable(true);
                                    searchInput.requestFocus();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                try {
                    if (controlsReady) {
                        resetBackwardIcons();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:

                try {
                    if (controlsReady) {
                        resetForwardIcons();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
                if (controlsReady) {
                    // While a player button has focus, CENTER is consumed here so the button's own
                    // click handles it.
                    if (playPauseButton.isFocused() || forwardButton.isFocused() || (backgroundImage != null && backgroundImage.isFocused())
                            || nextIcon.isFocused() || (audioButton != null && audioButton.isFocused())) {
                        return true;
                    }
                }

            // Without a break above, an unconsumed CENTER also runs this case and toggles playback
            // while controlsReady.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (controlsReady) {
                    togglePlayPause();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (controlsReady) {
                    resetForwardIcons();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                if (controlsReady) {
                    resetBackwardIcons();
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (controlsReady) {
                    try {
                        if (mediaPlayer2 != null && !mediaPlayer2.isPlaying()) {
                            mediaPlayer2.setPlayWhenReady(true);
                            playPauseButton.setBackgroundResource(R.drawable.pause_back);
                            playPauseButton.requestFocus();
                            showControlsAfterPlay();
                        }
                    } catch (Exception ignored) {
                        // ignored
                    }
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (controlsReady) {
                    try {
                        if (mediaPlayer2 != null && mediaPlayer2.isPlaying()) {
                            mediaPlayer2.setPlayWhenReady(false);
                            playPauseButton.setBackgroundResource(R.drawable.play_back);
                            playPauseButton.requestFocus();
                            showControls();
                        }
                    } catch (Exception ignored) {
                        // ignored
                    }
                }
                break;
            case KeyEvent.KEYCODE_MEDIA_STOP:
                // STOP fades in the header when no detail is open and the footer when one is, but
                // only while the overlay and the speed indicator are hidden.
                if ((controlsReady && !detailOpen) && controlsLayout2.getVisibility() == View.GONE && favoriteButton.getVisibility() == View.GONE) {
                    fadeInHeader();
                } else if ((controlsReady && detailOpen) && controlsLayout2.getVisibility() == View.GONE && favoriteButton.getVisibility() == View.GONE) {
                    fadeInFooter();
                }
                break;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the head of downloadQueue when nothing runs: the previous ListLoadTask is cancelled,
     * a first-page load (startIndex 0 and endIndex 1, as queueDownload(category, 0, 1) gives)
     * empties the grid first, and a new ListLoadTask is run. applyFetchedResults later pops the
     * head and calls back here.
     */
    public final void startNextDownload() {
        if (downloadQueue.isEmpty() || downloadRunning) return;
        final DownloadItem item = (DownloadItem) downloadQueue.get(0);
        downloadRunning = true;
        if (alertBuilder != null) alertBuilder.cancel();

        if (item.startIndex == 0 && item.endIndex == 1) {
            episodeGrid.setAdapter(null);
            episodeGrid.invalidate();
            gridAdapter = null;
        }
        alertBuilder = new ListLoadTask(this, this, item.category, item.startIndex, item.endIndex, 4);
        alertBuilder.execute(new String[0]);
    }

    /**
     * Opens the key of episodeItems3 at position through the MenuController; autoPlayEnabled2 is
     * cleared so onStop leaves episodeFrame's focus alone.
     */
    @Override
    public final void onSelected(int position) {
        try {
            autoPlayEnabled2 = false;
            if (httpFactoryListener != null)
                httpFactoryListener.openItem(((VideoItem2) episodeItems3.get(position)).key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the position, then posts SeriesUiTask 15 after 100 ms and SeriesUiTask 16 after 980
     * ms.
     */
    public final void startInitialLoad() {
        try {
            isAutoReturnPending = false;
            isControlsEnabled = true;
            saveLastPosition();
            new Handler().postDelayed(new SeriesUiTask(this, 15), 100);
            new Handler().postDelayed(new SeriesUiTask(this, 16), 980);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a page load unless an equal DownloadItem is already queued, by DownloadItem's own
     * equals, then tries to start it. A duplicate still calls startNextDownload, which does
     * nothing while a load runs.
     */
    public final void queueDownload(Category category, int idx, int kind) {
        DownloadItem item = new DownloadItem(category, idx, kind);
        boolean exists = false;
        for (Object existing : downloadQueue) {
            if (((DownloadItem) existing).equals(item)) {
                exists = true;
                ViewUtils3.logDebugFormatted("found same download item ", idx, " ", kind, "downloads");
                break;
            }
        }
        if (!exists) downloadQueue.add(item);
        startNextDownload();
    }

    /**
     * Fades out the info block, tagline and description over 450 ms, once: controlsHidden blocks
     * repeats until bindSeriesDetails clears it. Pending uiHandler tasks are dropped first, and
     * SeriesExpandListener handles the events of the last fade.
     */
    public final void hideControls() {
        try {
            if (!controlsHidden) {
                uiHandler.removeCallbacksAndMessages(null);
                controlsHidden = true;
                logoTopImage.setVisibility(View.GONE);
                YoYo.with(Techniques.FadeOut).duration(450).repeat(0).playOn(infoLayout);
                YoYo.with(Techniques.FadeOut).duration(450).repeat(0).playOn(castText);
                YoYo.with(Techniques.FadeOut).duration(450).repeat(0).withListener(new SeriesExpandListener(this)).playOn(descriptionTopText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the on-screen keyboard in a dialog at the bottom, 98 % of the screen width and 41 % of
     * its height, so 1920x1080 gives 1881x442. SearchKeyboard types into searchInput; the accept
     * row goes to SeriesActionClickListener 11 and dismissal to DismissHandler2 8. Each call
     * builds a new dialog and subscribes to the device text channel again.
     */
    public final void showKeyboardDialog() {

        try {

            detailDialog = new Dialog(this);

            View keyboardView;
            if (AppConfig.isTv) {
                keyboardView = getLayoutInflater()
                        .inflate(R.layout.f2_modern_live_search_keyboard_tv, null);
            } else {
                keyboardView = getLayoutInflater()
                        .inflate(R.layout.f2_modern_live_search_keyboard, null);
            }

            searchInput.onCreateInputConnection(new EditorInfo());

            detailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            detailDialog.setContentView(keyboardView);

            SearchKeyboard customKeyboardViewTV = new SearchKeyboard(this, keyboardView, searchInput, detailDialog, "ModernStalkerExpandSeriesSection");
            customKeyboardViewTV.bindViews();

            try {
                detailDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.41);
                detailDialog.getWindow().setLayout(width, height);
                detailDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e.printStackTrace();
            }

            RelativeLayout doneLayout = keyboardView.findViewById(R.id.accept_layout);

            doneLayout.setOnClickListener(new SeriesActionClickListener(this, 11));

            detailDialog.setOnDismissListener(new DismissHandler2(8, this));


            subscribeTextUpdates();
            detailDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the name, logo, top panel and controls, clears autoPlayPending and then lets
     * showControls2 start its timer.
     */
    public final void showControlsAfterPlay() {

        try {

            hintText.setVisibility(View.VISIBLE);
            playerLogoImage.setVisibility(View.VISIBLE);
            actionPanel.setVisibility(View.VISIBLE);
            controlsLayout3.setVisibility(View.VISIBLE);

            autoPlayPending = false;

            showControls2();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reapplies the saved ScreenPlayer resize mode: each entry of downloadedEpisodes maps its
     * start 0 to 4 to a screen size name, and the first entry matching the saved name sets
     * playerView's mode to its list position i, marks itself and sets every other marker to -1.
     * The resize constants 0 to 4 are FIT, FIXED_WIDTH, FIXED_HEIGHT, FILL and ZOOM, so the mode
     * matches the name when each entry's start equals its position.
     */
    public final void restoreScreenSizeMode() {

        SharedPreferences prefs = getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);

        for (int i = 0; i < downloadedEpisodes.size(); i++) {
            IndexPointer param = (IndexPointer) downloadedEpisodes.get(i);

            String screenSizeType = "";
            switch (param.start) {
                case 0: {
                    screenSizeType = "Fit To Screen";
                    break;
                }
                case 1: {
                    screenSizeType = "Fixed Width";
                    break;
                }
                case 2: {
                    screenSizeType = "Fixed Height";
                    break;
                }
                case 3: {
                    screenSizeType = "Fill The Screen";
                    break;
                }
                case 4: {
                    screenSizeType = "Zoom The Screen";
                    break;
                }
            }

            String selectedScreenSize = prefs.getString("selectedScreenSize", "Fit To Screen");
            if (screenSizeType.equals(selectedScreenSize)) {
                playerView.setResizeMode(i);
                param.current = i;
                for (int j = 0; j < downloadedEpisodes.size(); j++) {
                    IndexPointer param2 = (IndexPointer) downloadedEpisodes.get(j);
                    if (j != i) {
                        param2.current = -1;
                    }
                }
                selectedScreenSizeIndex = i;
                break;
            }

            // Entries before the saved one reset the surface to mode 3.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            param.current = 0;

        }
    }

    @Override
    public final void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        try {

            if (infoText != null) {

                videoWidth = width;
                videoHeight = height;
                videoVisibleWidth = visibleWidth;
                videoVisibleHeight = visibleHeight;
                videoSarNum = sarNum;
                videoSarDen = sarDen;

                updateVideoLayout();

                if (videoVisibleWidth != 0 && videoVisibleHeight != 0) {
                    // Example: "1920x1080"; a zero size leaves the text as it was.
                    infoText.setText(videoVisibleWidth + "x" + videoVisibleHeight);
                } else {
                    if (infoText.getText().toString().isEmpty()) {
                        infoText.setText("");
                    }
                }
            }

            try {

                // Runs only when a nonzero visible width and height were reported. Badges go by
                // visible width: above
                // 1920 is UHD, 1280 to 1920 is HD (so 1920 itself is HD), and below 1280 is SD.
                if (videoVisibleWidth != 0 && videoVisibleHeight != 0) {

                    if (videoVisibleWidth > 1920) {

                        nextButton.setVisibility(View.VISIBLE);
                        dot3View.setVisibility(View.VISIBLE);

                        mediaType = "UHD";

                        Glide.getRetriever(this).get(this).load(R.drawable.uhd_icon).override(100, 55).into(logoImage);
                        if (compactIcons) {
                            Glide.getRetriever(this).get(this).load(R.drawable.uhd_icon).override(40, 20).into(nextButton);
                        } else {
                            Glide.getRetriever(this).get(this).load(R.drawable.uhd_icon).override(57, 31).into(nextButton);
                        }
                    } else {
                        if (videoVisibleWidth >= 1280) {

                            nextButton.setVisibility(View.VISIBLE);
                            dot3View.setVisibility(View.VISIBLE);

                            mediaType = "HD";


                            Glide.getRetriever(this).get(this).load(R.drawable.hd_icon).override(100, 55).into(logoImage);


                            if (compactIcons) {
                                Glide.getRetriever(this).get(this).load(R.drawable.hd_icon).override(40, 20).into(nextButton);
                            } else {
                                Glide.getRetriever(this).get(this).load(R.drawable.hd_icon).override(57, 31).into(nextButton);
                            }


                        } else {

                            if (videoVisibleWidth < 1280) {
                                nextButton.setVisibility(View.VISIBLE);
                                dot3View.setVisibility(View.VISIBLE);

                                mediaType = "SD";

                                Glide.getRetriever(this).get(this).load(R.drawable.sd_icon).override(100, 55).into(logoImage);

                                if (compactIcons) {
                                    Glide.getRetriever(this).get(this).load(R.drawable.sd_icon).override(40, 20).into(nextButton);
                                } else {
                                    Glide.getRetriever(this).get(this).load(R.drawable.sd_icon).override(57, 31).into(nextButton);
                                }

                            } else {
                                logoImage.setVisibility(View.GONE);
                                nextButton.setVisibility(View.GONE);
                                dot3View.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the name, logo, top panel and controls, marks them visible and clears autoPlayPending,
     * without starting the hide timer.
     */
    public final void showControls() {

        try {

            controlsVisible = true;

            autoPlayPending = false;

            hintText.setVisibility(View.VISIBLE);
            playerLogoImage.setVisibility(View.VISIBLE);
            actionPanel.setVisibility(View.VISIBLE);
            controlsLayout3.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the speed icon and its label; setPlaybackSpeed calls it for every preset above 1x.
     */
    public final void showFavoriteViews() {
        try {


            favoriteButton.setVisibility(View.VISIBLE);
            durationView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes focus off the five player buttons while a D-pad seek runs; a null view throws into the
     * catch and the buttons after it keep their focusability.
     */
    public final void disableButtonFocus() {
        try {

            playPauseButton.setFocusable(false);
            forwardButton.setFocusable(false);
            backgroundImage.setFocusable(false);
            nextIcon.setFocusable(false);
            audioButton.setFocusable(false);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests full metadata for currentTitle with credits, images and videos appended, skipping
     * adult categories; without a title it goes straight to onChanged(true). The response goes to
     * SeriesResponseHandler5 3 and errors to SeriesResponseHandler5 4.
     */
    public final void fetchSeriesDetails() {
        try {
            if (currentTitle != null && !currentTitle.isEmpty()) {
                String apiUrl = "https://api.themoviedb.org/3/tv/" + currentTitle + "?api_key=" + AppConfig.apiKey + "&append_to_response=credits,images,videos&include_video_language=en," + genreName;


                try {
                    if (currentEpisode.category != null && isAdultContent(currentEpisode.category)) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (requestQueue == null) {
                    requestQueue = Assertions.createRequestQueue(this);
                }

                Request3 request = new Request3(0, apiUrl, new SeriesResponseHandler5(this, 3), new SeriesResponseHandler5(this, 4));

                RetryPolicy retryPolicy = new RetryPolicy(6000, 1);
                request.retryPolicy = retryPolicy;
                request.shouldCache = false;

                requestQueue.add(request);
            } else {
                onChanged(true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up details for the opened item by name: resets the metadata fields, fills the quick
     * fields from currentEpisode, binds at once without a request for adult categories, and
     * otherwise queues a HeadersRequest built from url, the item's tmdbId, genreName, the year and
     * the encoded name; ShowDetailsCallback 0 gets the response and SeriesResponseHandler5 2 the
     * error.
     */
    public final void startMovieRequest(String url, final String searchQuery) {
        String searchYear = "";
        try {

            Glide.getRetriever(this).get(this).load(R.drawable.unnamed).override(40, 40).into(favoriteIcon);
            Glide.getRetriever(this).get(this).load(R.drawable.unnamed).override(40, 40).into(backdropView);
            Glide.getRetriever(this).get(this).load(R.drawable.unnamed).override(40, 40).into(logoView);

        } catch (Exception e) {
            e.printStackTrace();
        }


        try {

            episodeTitle = "";
            currentTrackKey = "";
            currentSearchKey = "";
            backgroundUrl = "";
            errorMessage = "";

            try {
                castText.setVisibility(View.INVISIBLE);
                logoTopImage.setVisibility(View.GONE);

                if (currentEpisode.year != null && !currentEpisode.year.equalsIgnoreCase("n/a")) {
                    airDateText.setText(currentEpisode.year);
                } else {
                    airDateText.setText("");
                }

                if (currentEpisode.description != null && !currentEpisode.description.equalsIgnoreCase("N/A")) {
                    titleView.setText(currentEpisode.description);
                } else {
                    titleView.setText(getResources().getString(R.string.no_information));
                }

                if (currentEpisode.category != null) {
                    categoryNameText.setText(currentEpisode.category);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (currentEpisode.category != null && isAdultContent(currentEpisode.category)) {
                    bindSeriesDetails();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {

                // A "No Information" year is sent as an empty year parameter.
                if (!currentEpisode.year.equals("No Information")) {
                    searchYear = currentEpisode.year;
                }

                try {
                    // URLEncoder writes spaces as '+', so "My Show" is sent as "My+Show".
                    url = url + currentEpisode.tmdbId + "&iso_code=" + genreName + "&year=" + searchYear + "&q=" + URLEncoder.encode(searchQuery, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    url = url + currentEpisode.tmdbId + "&iso_code=" + genreName + "&year=" + searchYear + "&q=" + URLEncoder.encode(searchQuery, "UTF-8");
                }

            } catch (Exception e) {
                // If building the full address fails, the raw name is appended unencoded and the
                // request still goes out.
                url += searchQuery;
                e.printStackTrace();
            }


            if (requestQueue == null) {
                requestQueue = Assertions.createRequestQueue(this);
            }

            Request3 request = new HeadersRequest(url, new ShowDetailsCallback(this, searchQuery, 0), new SeriesResponseHandler5(this, 2), 0);
            RetryPolicy retryPolicy = new RetryPolicy(5000, 0);
            request.retryPolicy = retryPolicy;
            request.shouldCache = false;

            requestQueue.add(request);


        } catch (Exception e) {
            e.printStackTrace();
            // Any other failure still fills the details from what currentEpisode holds.
            bindSeriesDetails();
        }
    }

    /**
     * Takes the second word of a season name as its number, "Season 3" giving "3", and requests
     * that season's details for currentTitle and contentType; a name with no space throws into the
     * catch and nothing is requested.
     */
    public final void fetchSeasonInfo(String url) {
        try {
            String[] seasonParam = url.split(" ");
            String baseAddress = AppConfig.baseAddress;
            fetchEpisodeDetails("https://metadata.example/mdb/api/v3/media/" + currentTitle + "/" + contentType + "/season/" + seasonParam[1] + "?iso_code=" + genreName,
                    url);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Copies the top detail texts into the season layer's *_se views and loads up to three network
     * logos from categoryId, currentCategory and currentCategory2; failing to find any view ends
     * it at once.
     */
    public final void populateDetailViews() {

        CacheStrategy options = CacheStrategies.DEFAULT;

        ImageView logoTop;
        TextView nameTop;
        TextView imdbtop;
        TextView addedtop;
        TextView genretop;
        TextView tagline;
        TextView description;
        ImageView netLogo1;
        ImageView netLogo2;
        ImageView netLogo3;

        try {
            logoTop = findViewById(R.id.logotop_se);
            nameTop = findViewById(R.id.nametop_se);
            imdbtop = findViewById(R.id.imdtop_se);
            addedtop = findViewById(R.id.addedtop_se);
            genretop = findViewById(R.id.genretop_se);
            tagline = findViewById(R.id.tagline_se);
            description = findViewById(R.id.description_se);
            netLogo1 = findViewById(R.id.netLogo1_se);
            netLogo2 = findViewById(R.id.netLogo2_se);
            netLogo3 = findViewById(R.id.netLogo3_se);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            nameTop.setText(currentEpisode.name);
            nameTop.setSelected(true);

            // With an errorMessage, the swap from logo to name waits 2.5 s.
            if(errorMessage!=null && !errorMessage.equals("")) {
                new Handler().postDelayed(() -> { logoTop.setVisibility(View.GONE); nameTop.setVisibility(View.VISIBLE); }, 2500L);
            }else{
                logoTop.setVisibility(View.GONE);
                nameTop.setVisibility(View.VISIBLE);
                nameTop.setText(currentEpisode.name);
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
                logoTop.setVisibility(View.GONE);
                nameTop.setVisibility(View.VISIBLE);
                nameTop.setText(currentEpisode.name);
            } catch (Exception ex) {
                ex.printStackTrace();
                return;
            }
        }

        // The season layer repeats what the top detail views already show.
        try {
            imdbtop.setText(airDateText.getText().toString());
            genretop.setText(titleView.getText().toString());
            addedtop.setText(addedTopText.getText().toString());
            tagline.setText(castText.getText().toString());
            description.setText(descriptionTopText.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }



        try {
            if(categoryId!=null && !categoryId.equals("")) {
                ImageRequest3 ext_about_builder =
                        Glide.getRetriever(this)
                                .get(this)
                                .load(categoryId)
                                .apply(options);
                ext_about_builder.into(netLogo1);
            }
        } catch (Exception e) {
        }

        try {
            if (currentCategory != null && !currentCategory.equals("")) {

                ImageRequest3 ext_about_builder =
                        Glide.getRetriever(this)
                                .get(this)
                                .load(currentCategory)
                                .apply(options);
                ext_about_builder.into(netLogo2);


            }
        } catch (Exception e) {

        }
        try {
            if (currentCategory2 != null && !currentCategory2.equals("")) {
                ImageRequest3 ext_about_builder =
                        Glide.getRetriever(this)
                                .get(this)
                                .load(currentCategory2)
                                .apply(options);
                ext_about_builder.into(netLogo3);


            }
        } catch (Exception e) {

        }


    }


    /**
     * Refresh callback; it only hides the main menu.
     */
    @Override
    public final void refresh2() {
        hideMainMenu();
    }

    // Queues a request for the episode details at the given URL
    public final void fetchEpisodeDetails(String url,String seriesId) {


        try {
            if (currentItem == null) {
                // A separate queue from requestQueue, created on first use.
                currentItem = Assertions.newQueue(this);
            }

            HeadersRequest ext_detail =

                    new HeadersRequest(url,
                            new ShowDetailsCallback(this,seriesId, 1),
                            new SeriesResponseHandler5(this, 6),
                            1);

            ext_detail.retryPolicy = new RetryPolicy(6000, 1);
            ext_detail.shouldCache = false;
            currentItem.add(ext_detail);

        } catch (Exception e) {
            // If the request cannot be built or queued, the episode list is built without details.
            loadDefaultContent("fetchEpisodesDetailVolley outer catch");
            e.printStackTrace();
        }
    }



    // Shows the controls layout, hint and action panel; when paused, only marks the controls as visible
    public final void showControls2() {

        try {
            // While the controls show and the player is paused, only the flag is set and the hide
            // timer is not started again.
            if (controlsLayout3.getVisibility() == View.VISIBLE) {
                if( mediaPlayer2!=null && !mediaPlayer2.isPlaying()) {

                    controlsVisible = true;
                    return;
                }
                if( mediaPlayer2==null && mediaPlayer!=null && !mediaPlayer.isPlaying() && libVlc!=null) {

                    controlsVisible = true;
                    return;

                }


            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Already showing with the timer pending: only the time stamp below is refreshed.
            if (controlsLayout3.getVisibility() == View.VISIBLE && autoPlayPending) {


            } else {
                controlsVisible = false;
                autoPlayPending = true;

                controlsLayout3.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.VISIBLE);
                playerLogoImage.setVisibility(View.VISIBLE);
                actionPanel.setVisibility(View.VISIBLE);



                new Handler().postDelayed(debounceTimer, 200L);
            }

            // Stamped on every call that gets past the paused check.
            lastPosition = SystemClock.uptimeMillis();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public final void refresh() {


    }


    // Moves focus to the episode grid, or to the search input when the grid is empty
    public final void focusEpisodeList() {
        try {
            View target;
            if (episodeGrid != null && episodeGrid.getChildCount() > 0) {


                if (searchInput.getText().toString().length() == 0) {

                    target = episodeGrid;
                } else {
                    // With search text in the box, the first result is selected before focus
                    // moves.
                    episodeGrid.setSelectedPosition(0);
                    target = episodeGrid;

                }


            } else {
                target = searchInput;


            }
            target.requestFocus();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }






    // Seeks forward; falls back to the default media player when there is no video player
    public final void seekForward() {

        try {
            // mediaPlayer2 is the ScreenPlayer whatever the local name says; without it
            // seekForwardPlayer uses the VideoPlayer.
            ScreenPlayer localVlcPlayer = mediaPlayer2;
            if (localVlcPlayer == null) {

                seekForwardPlayer();
                return;
            }



            fastForwardActive = true;
            seekOffsetSeconds = 0;

            // Coming from a backward run, the base is the backward preview when useSavedPosition
            // is set, and the current position otherwise.
            if (isBusy) {
                if (useSavedPosition) {
                    seekBasePosition = targetPosition;
                    Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: if");
                } else {
                    seekBasePosition = localVlcPlayer.getCurrentPosition();
                    Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: else");
                }

                isBusy = false;
            }

            isFastForwarding = true;
            useSavedPosition = false;
            isPlayingNext = false;
            isBuffering2 = false;
            showControls2();

            // repeated presses within the time delta use longer seek steps
            if (SystemClock.elapsedRealtime() - lastKeyTimeMs < DOUBLE_CLICK_TIME_DELTA) {

                // Steps for presses inside the 500 ms window: counts 0 to 5 give 10 s, 6 to 10
                // give 30, 11 to 20 give 60, higher counts 120. Six quick presses from a fresh
                // burst move the preview by 60 s.
                if (currentPage3 >= 0 && currentPage3 <= 5) {
                    seekStep = 10;
                } else if (currentPage3 >= 5 && currentPage3 <= 10) {
                    seekStep = 30;
                } else if (currentPage3 >= 11 && currentPage3 <= 20) {
                    seekStep = 60;
                } else {
                    seekStep = 120;
                }
            } else {
                seekStep = 10;
                currentPage3 = 0;
            }

            currentPage3++;
            lastKeyTimeMs = SystemClock.elapsedRealtime();
            if ( seekBarLayout.getVisibility() == View.VISIBLE) {


                lastSeekTime = SystemClock.uptimeMillis();
                pendingSeek += seekStep;

                long posMs = seekBasePosition + pendingSeek * 1000;

                // Kept in expandIcon so a backward press can start from this preview.
                expandIcon = posMs;
                // A preview equal to the duration still counts as in range.
                if (posMs <= localVlcPlayer.getDuration()) {
                    timeView.setText(timeFormatter.format( posMs) + " / " + timeFormatter.format(localVlcPlayer.getDuration()));



                    seekBar.setPosition(posMs);
                    currentTimeView.setText(timeFormatter.format( posMs));
                    remainingTimeView.setText("-" + timeFormatter.format(localVlcPlayer.getDuration() - posMs));



                } else {
                    timeView.setText(timeFormatter.format( localVlcPlayer.getDuration()) + " / " + timeFormatter.format( localVlcPlayer.getDuration() ));
                    seekBar.setPosition(localVlcPlayer.getDuration());
                    currentTimeView.setText(timeFormatter.format( localVlcPlayer.getDuration()));
                    remainingTimeView.setText("-00:00:00");

                }
            } else {
                controlsHidden2 = false;
                new Handler().postDelayed(
                        hideControlsTask,
                        100L);


                lastSeekTime = SystemClock.uptimeMillis();

                seekBarLayout.setVisibility(View.VISIBLE);
                pendingSeek += seekStep;

                long posMs = seekBasePosition + pendingSeek * 1000;

                expandIcon = posMs;
                if (posMs <= localVlcPlayer.getDuration()) {
                    timeView.setText(timeFormatter.format( posMs) + " / " + timeFormatter.format(localVlcPlayer.getDuration()));

                    seekBar.setPosition(posMs);
                    currentTimeView.setText(timeFormatter.format( posMs));
                    remainingTimeView.setText("-" + timeFormatter.format(localVlcPlayer.getDuration() - posMs));

                } else {
                    timeView.setText(timeFormatter.format( localVlcPlayer.getDuration()) + " / " + timeFormatter.format( localVlcPlayer.getDuration() ));
                    seekBar.setPosition(localVlcPlayer.getDuration());
                    currentTimeView.setText(timeFormatter.format( localVlcPlayer.getDuration()));
                    remainingTimeView.setText("-00:00:00");

                }

            }
        }catch (Exception e) {
            e.printStackTrace();
        }


    }

    // Updates the stored entry for the series, or adds it when missing
    public final void upsertEntry(String seriesId, String episodeId, String title) {

        try {


            if (clickHandler != null) {

                if ( clickHandler.hasSeries(seriesId) == true) {

                    Log.d("ModernStalkerExpandSer", "update please..." + seriesId + " " + episodeId + " " + title);
                    clickHandler.updateSeriesEpisode(seriesId, episodeId, title);
                } else {
                    Log.d("ModernStalkerExpandSer", "add please..." + seriesId + " " + episodeId + " " + title);
                    clickHandler.insertSeriesEpisode(seriesId, episodeId, title);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Seeks forward using the default media player
    public final void seekForwardPlayer() {

        if (mediaPlayer != null) {

            try {
                // Same steps as seekForward, applied to the VideoPlayer.
                fastForwardActive = true;
                seekOffsetSeconds = 0;

                if (isBusy) {

                    if (useSavedPosition) {
                        seekBasePosition = targetPosition;
                        Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        seekBasePosition = mediaPlayer.getCurrentPosition();
                        Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: else");
                    }

                    isBusy = false;
                }

                isFastForwarding = true;
                useSavedPosition = false;
                isPlayingNext = false;
                isBuffering2 = false;
                showControls2();

                // repeated presses within the time delta use longer seek steps
                if (SystemClock.elapsedRealtime() - lastKeyTimeMs < DOUBLE_CLICK_TIME_DELTA) {

                    if (currentPage3 >= 0 && currentPage3 <= 5) {
                        seekStep = 10;
                    } else if (currentPage3 >= 5 && currentPage3 <= 10) {
                        seekStep = 30;
                    } else if (currentPage3 >= 11 && currentPage3 <= 20) {
                        seekStep = 60;
                    } else {
                        seekStep = 120;
                    }
                } else {
                    seekStep = 10;
                    currentPage3 = 0;
                }

                currentPage3++;
                lastKeyTimeMs = SystemClock.elapsedRealtime();
                if (seekBarLayout.getVisibility() == View.VISIBLE) {


                    lastSeekTime = SystemClock.uptimeMillis();
                    pendingSeek += seekStep;

                    long posMs = seekBasePosition + pendingSeek * 1000;

                    expandIcon = posMs;

                    if (posMs <= mediaPlayer.getDuration()) {


                        timeView.setText(timeFormatter.format(posMs) + " / " + timeFormatter.format(mediaPlayer.getDuration()));
                        seekBar.setPosition(posMs);
                        currentTimeView.setText(timeFormatter.format(posMs));
                        remainingTimeView.setText("-" + timeFormatter.format(mediaPlayer.getDuration() - posMs));
                    } else {
                        timeView.setText(timeFormatter.format(mediaPlayer.getDuration()) + " / " + timeFormatter.format(mediaPlayer.getDuration()));
                        seekBar.setPosition(mediaPlayer.getDuration());
                        currentTimeView.setText(timeFormatter.format(mediaPlayer.getDuration()));
                        remainingTimeView.setText("-00:00:00");

                    }
                } else {

                    controlsHidden2 = false;
                    new Handler().postDelayed(
                            hideControlsTask,
                            100L);


                    lastSeekTime = SystemClock.uptimeMillis();

                    seekBarLayout.setVisibility(View.VISIBLE);
                    pendingSeek += seekStep;

                    long posMs = seekBasePosition + pendingSeek * 1000;

                    expandIcon = posMs;

                    if (posMs <= mediaPlayer.getDuration()) {
                        timeView.setText(timeFormatter.format(posMs) + " / " + timeFormatter.format(mediaPlayer.getDuration()));
                        seekBar.setPosition(posMs);
                        currentTimeView.setText(timeFormatter.format(posMs));
                        remainingTimeView.setText("-" + timeFormatter.format(mediaPlayer.getDuration() - posMs));
                    } else {

                        timeView.setText(timeFormatter.format(mediaPlayer.getDuration()) + " / " + timeFormatter.format(mediaPlayer.getDuration()));
                        seekBar.setPosition(mediaPlayer.getDuration());
                        currentTimeView.setText(timeFormatter.format(mediaPlayer.getDuration()));
                        remainingTimeView.setText("-00:00:00");


                    }

                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    // Clears the track override for the renderer when index is -1, otherwise selects the given track group
    public final void applyTrackSelection(int index, TrackGroup2 exoTrackSelectionView, int rendererId) {

        // Index -1 clears the override for the renderer, which is how the "Disable" row and rows
        // without a group turn a track off.
        if(index==-1){ CommonHelpers.clearTrackOverride(playbackTimer,rendererId);}
        else{
            ConfigOption exoTrackSelection2 = new ConfigOption(index, 0, new int[]{0});
            CommonHelpers.setTrackOverride(playbackTimer,rendererId,exoTrackSelectionView,exoTrackSelection2);
        }


    }



    // Advances the seek position by a step that depends on the playback speed
    public final void seekWithSpeed() {
        if (mediaPlayer != null) {

            try {

                fastForwardActive = true;
                seekOffsetSeconds = 0;


                if (isBusy) {
                    if (useSavedPosition) {
                        seekBasePosition = targetPosition;
                        Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: if");
                    } else {
                        seekBasePosition = mediaPlayer.getCurrentPosition();
                        Log.d("ModernStalkerExpandSer", "forwardThePlaybackSpeedPlease: else");
                    }


                    isBusy = false;
                }

                isFastForwarding = true;
                useSavedPosition = false;

                // seek step from the playback speed
                if (playbackSpeed == defaultSpeed) seekStep = 0;
                else if (playbackSpeed == speed2x) seekStep = 2;
                else if (playbackSpeed == speed4x) seekStep = 4;
                else if (playbackSpeed == speed8x) seekStep = 8;
                else if (playbackSpeed == speed16x) seekStep = 16;
                else if (playbackSpeed == speed32x) seekStep = 32;

                // The first press shows the seek bar and posts hideControlsTask; later presses
                // only move the preview.
                if (!(seekBarLayout.getVisibility() == View.VISIBLE)) {


                    controlsHidden2 = false;
                    new Handler().postDelayed(
                            hideControlsTask,
                            100L);


                    lastSeekTime = SystemClock.uptimeMillis();

                    seekBarLayout.setVisibility(View.VISIBLE);
                    pendingSeek += seekStep;

                    long posMs = seekBasePosition + pendingSeek * 1000;

                    expandIcon = posMs;
                    if (posMs <= mediaPlayer.getDuration()) {
                        timeView.setText(timeFormatter.format( posMs) + " / " + timeFormatter.format(mediaPlayer.getDuration()));
                        seekBar.setPosition(posMs);
                        currentTimeView.setText(timeFormatter.format( posMs));
                        remainingTimeView.setText("-" + timeFormatter.format(mediaPlayer.getDuration() - posMs));

                    } else {
                        timeView.setText(timeFormatter.format( mediaPlayer.getDuration()) + " / " + timeFormatter.format( mediaPlayer.getDuration() ));
                        seekBar.setPosition(mediaPlayer.getDuration());
                        currentTimeView.setText(timeFormatter.format( mediaPlayer.getDuration()));
                        remainingTimeView.setText("-00:00:00");


                    }




                }
                else{


                    lastSeekTime = SystemClock.uptimeMillis();
                    pendingSeek += seekStep;

                    long posMs = seekBasePosition + pendingSeek * 1000;

                    expandIcon = posMs;

                    if (posMs <= mediaPlayer.getDuration()) {
                        timeView.setText(timeFormatter.format( posMs) + " / " + timeFormatter.format(mediaPlayer.getDuration()));

                        seekBar.setPosition(posMs);
                        currentTimeView.setText(timeFormatter.format( posMs));
                        remainingTimeView.setText("-" + timeFormatter.format(mediaPlayer.getDuration() - posMs));
                    } else {
                        timeView.setText(timeFormatter.format( mediaPlayer.getDuration()) + " / " + timeFormatter.format( mediaPlayer.getDuration() ));
                        seekBar.setPosition(mediaPlayer.getDuration());
                        currentTimeView.setText(timeFormatter.format( mediaPlayer.getDuration()));
                        remainingTimeView.setText("-00:00:00");


                    }

                }

            }catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Every resource and service lookup of this activity goes through the wrapped context.
        super.attachBaseContext(Preconditions.wrapContext(newBase));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 7274 is ignored.
        if (requestCode == 7274) {
            return;
        }

        try {
            // Code 1 is the actor screen started by onResult; its return posts SeriesUiTask 0
            // after 100 ms, and code 22 posts SeriesUiTask 1 after 500 ms.
            if (requestCode == 1) {
                new Handler().postDelayed(new SeriesUiTask(this, 0), 100L);
            } else if (requestCode == 22) {
                new Handler().postDelayed(new SeriesUiTask(this, 1), 500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        try {

            // Players are released before isDestroyed is set; from then on applyFetchedResults
            // ignores late page results.
            releasePlayers();

            this.isDestroyed = true;


        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();

    }

    @Override
    public final void onPause() {
        super.onPause();

        // isAutoResume false keeps a link arriving while paused from starting playback; the
        // players are released on every pause.
        this.isAutoResume = false;
        releasePlayers();
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        try {
            // StreamLoader2 gets the series id, the network check time, the destroyed flag and a
            // tag naming this screen.
            new StreamLoader2(0).configure(this, seriesId, networkCheckTime, isDestroyed, "ModernSeriesMore");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        // SeriesUiTask 4 is posted 500 ms after resume while the detail actions, the player
        // controls or the overlay are up.
        this.isAutoResume = true;

        try {
            if (actionLayout.getVisibility() == View.VISIBLE || controlsLayout.getVisibility() == View.VISIBLE || controlsReady) {
                Handler handler = new Handler();
                handler.postDelayed(new SeriesUiTask(this,4),500L);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onStop() {
        super.onStop();

        try {

            // Opening the actor screen or an item through onSelected clears autoPlayEnabled2, so
            // the info frame's focus is left alone in those cases.
            if(autoPlayEnabled2){
                this.episodeFrame.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onSurfacesCreated(IVLCVout ivlcVout) {
    }

    @Override
    public final void onSurfacesDestroyed(IVLCVout ivlcVout) {
    }
    // ---- members named by the screen's listeners and tasks ----
    public View actionsContainer;
    public Runnable adapterRunnable;
    public boolean backYears;
    public boolean backward;
    public int backwardSeconds;
    public View bottomNavContainer;
    public View buttonContainerSeries;
    public ImageView castIcon;
    public Runnable categoryRefreshTask;
    public TextView categoryTitleText;
    public View channeListLayout;
    /**
     * Field initialisers run in declaration order, so dateFormat, dayOfWeekFormat and
     * shortTimeFormat already exist when these three copy them.
     */
    public SimpleDateFormat clockDateFormat = dateFormat;
    public TextView clockDateText;
    public SimpleDateFormat clockDayFormat = dayOfWeekFormat;
    public TextView clockDayText;
    public SimpleDateFormat clockTimeFormat = shortTimeFormat;
    public TextView clockTimeText;
    public Runnable clockUpdateTask;
    public View closeIcon;
    public View continue_watching_layout;
    public View controlsOverlay;
    public SeriesItem currentEpisode2;
    public Runnable delayTimer;
    public Runnable dismissRunnable;
    public boolean dismissing;
    public boolean doubleTapListener;
    public SimpleDateFormat durationFormat;
    public View episodeInfoLayout;
    public TextView episodeNameText;
    public ArrayList<String> episodeNumbers;
    public View episodeOverlay;
    public Runnable fast_forward_first_click_off;
    public View fifthActionLayout;
    public boolean forward;
    public int forwardSeconds;
    public ImageView fourthActionIcon;
    public TextView fourthActionLabel;
    public View fourthActionLayout;
    public Object genreFilter;
    public View genreLoaderView;
    public ItemListAdapter glideRequest;
    public boolean isActive;
    public boolean isCount;
    public boolean isCount2;
    public boolean isFastForward;
    public boolean isListLoading;
    public boolean isListener;
    public boolean isProgressActive;
    public boolean isReceiverControlEnabled;
    public boolean isRewinding;
    public boolean isSearchFocused;
    public boolean isSeekApplied;
    public boolean isSeriesInit;
    public boolean isSkipNeeded;
    public boolean isTaskRun2;
    public boolean isTimerStart;
    public boolean isToggleCheck;
    public boolean isToggleRun;
    public long lastControlsTouchTime;
    public long lastGenreTapTime;
    public long lastSeasonTapTime;
    public long lastSeekTapTime;
    public long lastTrackTapTime;
    public View levelValue;
    public int listMode;
    public int loadRetryCount;
    public String logoUrl;
    public TextView nextText;
    public View playButtonLayout;
    public TextView playLabel;
    public View play_media_item;
    public View play_volume;
    public ScreenPlayer player;
    public View player_controls_items;
    public String posterImageSource;
    public ImageView posterImageView;
    public Handler progressHandler;
    public View receiver_middle_container;
    public View receiver_optional_items;
    public View receiver_previous;
    public View receiver_tv_channel_logo;
    public ViewGroup receiver_tv_scroll_list;
    public ImageView resumeIcon;
    public TextView resumeLabel;
    public TextView resumeTimeLeftText;
    public Runnable rewindTask;
    public boolean runApiOnNewlyAdded;
    public SeriesItem seasonData;
    public ImageView secondActionIcon;
    public TextView secondActionLabel;
    public View secondActionLayout;
    public Runnable seekApplyTask;
    public String seekBack;
    public long seekPosition;
    public long seekStartPosition;
    public String seekTime;
    public String seekTimes;
    public long seekToPosition;
    public DefaultTimeBar seek_bar;
    public TextView seek_text_view;
    public View seekbar_layout;
    public VodItem selectedItem;
    public SeriesItem2 selectedSeries;
    public String seriesAPI;
    public Object seriesGridAdapter;
    public TextView seriesNameText;
    public SeriesItem seriesSeason;
    public ListView series_gridview;
    public ImageView shuffleIcon;
    public TextView subtitleTextView;
    public View successMessageLayout;
    public View swipeHintLayout1;
    public ImageView thirdActionIcon;
    public TextView thirdActionLabel;
    public View thirdActionLayout;
    public TextView timeLeftText;
    public int timeProgress;
    public View trackLoaderView;
    public Runnable trackSelectTask;
    public ArrayList<String> yearList;
    public android.widget.AdapterView<?> yearScroller;

    /**
     * Same as xorTransform, keyed by encryptedToken.
     */
    public String decryptString(String arg0) {
        return xorTransform(arg0);
    }

    public void finishControlsTransition() {
    }

    public void getSeriesData() {
    }

    /**
     * Delegates to hasKey: true for any present value that is not JSON null, including "".
     */
    public static boolean hasNonEmptyString(ModernStalkerExpandSeriesSection section, JSONObject json, String key) {
        return hasKey(section, json, key);
    }

    public void hideControlsImagePlay() {
    }

    // The opened card's details: looked up by the series name (ShowDetailsCallback binds them).
    public static void initSeriesData(ModernStalkerExpandSeriesSection section) {
        // The details lookup is keyed by the opened item's name and sent to the search URL from
        // AppConfig.
        section.loadEpisodeDetails(AppConfig.tvSearchUrl, section.currentEpisode.name);
    }

    /**
     * Same as loadBackdrop.
     */
    public static void loadBackgroundImage(ModernStalkerExpandSeriesSection section) {
        loadBackdrop(section);
    }

    /**
     * Goes straight to startMovieRequest with the URL and name.
     */
    public void loadEpisodeDetails(String url, String name) {
        startMovieRequest(url, name);
    }

    /**
     * Same as pausePlayback.
     */
    public void pause() {
        pausePlayback();
    }

    public void prepareControlsTransition() {
    }

    public void prepareExpandedState() {
    }

    public void refreshLayout() {
    }

    public void removeView() {
    }

    public static void resetView(ModernStalkerExpandSeriesSection section) {
    }

    // Posted 300 ms after the season list is set (SeriesActionClickListener 0, SeriesAnimatorListener3
    // 1): the episodes of the season the list stands on show.
    public static void restoreOverlay(ModernStalkerExpandSeriesSection section) {
        try {
            int position = section.channelList.getSelectedItemPosition();
            // With nothing selected (-1) the first season is used, and the episode list is then
            // rebuilt for it.
            selectSeason(section, position < 0 ? 0 : position);
            setupEpisodeAdapter(section);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as seekAndRefreshTime.
     */
    public static void rewind(ModernStalkerExpandSeriesSection section) {
        seekAndRefreshTime(section);
    }

    public void setPlayback() {
    }

    public void setupGenreSection(String arg0, String arg1) {
    }

    public void show() {
    }

    public void showLargeView() {
    }

    public void showSearchDialog() {
    }

    /**
     * Same as updateResumeInfo.
     */
    public static void updateResumeProgress(ModernStalkerExpandSeriesSection section) {
        updateResumeInfo(section);
    }

    // ---- end of members named by the listeners and tasks ----

    public static void applyTaskState(ModernStalkerExpandSeriesSection section) {
    }
}
