package com.jalvorio.modernz.IAmModern;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import app.core.Releasable;
import app.core.ScreenPlayer;
import app.core.SeriesItem;
import app.core.SeriesItem2;
import app.core.TimeFormatter;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.jalvorio.modernz.LeanbackActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;
import pl.droidsonroids.gif.GifImageView;

public class ModernSeriesM3uSection extends LeanbackActivity {

    public boolean E0;
    public View J1;
    public View Q;
    public View R0;
    public View T2;
    public boolean U1;
    public ListView U4;
    public View V;
    public View V3;
    public View W;
    public Object W2;
    public View X;
    public View Y2;
    public ArrayList Z4;
    public View actionLayout;
    public View actionsContainer;
    public boolean active;
    public Dialog activeDialog;
    public MultiTypeArrayAdapter altAudioTrackAdapter;
    public ArrayList altAudioTracks;
    public Object altPlayer;
    public MultiTypeArrayAdapter altServerSubtitleAdapter;
    public ArrayList altServerSubtitles;
    public MultiTypeArrayAdapter altSubtitleTrackAdapter;
    public ArrayList altSubtitleTracks;
    public boolean animating;
    public boolean animationFinished;
    public View aspectRatioButton;
    public ImageView aspectRatioIcon;
    public TextView aspectRatioText;
    public ListAdapter audioTrackAdapter;
    public ImageView audioTrackIcon;
    public View audioTrackLayout;
    public TextView audioTrackText;
    public ArrayList audioTracks;
    public boolean autoPlayPaused;
    public boolean autoPlayPending;
    public static View b0;
    public TextView b3;
    public View backButton;
    public ImageView backIcon;
    public View backImageOverlay;
    public View backdrop;
    public View backdropImage;
    public String backdropPath;
    public String backdropUrl;
    public View backdropView;
    public ArrayList<String> backdrops;
    public ImageView backgroundImage;
    public View backgroundView;
    public View bottomBar;
    public View bufferingView;
    public View buttonsLayout;
    public boolean c5;
    public ArrayList<CastMember> castMembers;
    public View castPlaceholder;
    public Object categoryName;
    public OptionsAdapter channelAdapter;
    public VerticalGridView channelsListView;
    public Runnable clockRunnable;
    public boolean closingInfo;
    public View contentLayout;
    public View contentView;
    public boolean controlsEnabled;
    public boolean controlsHidden;
    public View controlsLayout;
    public View controlsPanel;
    public boolean controlsReady;
    public View controlsRow;
    public boolean controlsVisible;
    public TextView countText;
    public TextView countText2;
    public String coverUrl;
    public String currentEpisode;
    public Object currentEpisodeNum;
    public String currentEpisodeNumber;
    public Object currentEpisodeTitle;
    public StreamItem2 currentItem;
    public static String currentName;
    public SeriesItem currentSeries;
    public float currentSpeed;
    public TextView currentTimeView;
    public TextView d3;
    public SimpleDateFormat dateFormat;
    public TextView dateText;
    public SimpleDateFormat dayFormat;
    public TextView dayText;
    public View defaultFocusView;
    public View descriptionText;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public Object destroyed;
    public boolean detailOpen;
    public String detailTitle;
    public View detailsFocusView;
    public View detailsLayout;
    public boolean detailsLoading;
    public View detailsOverlay;
    public View detailsPanel;
    public ArrayList<CastMember> directors;
    public String durationLabel;
    public View e2;
    public TextView e3;
    public Adapter episodeAdapter;
    public View episodeGrid;
    public int episodeIndex;
    public Object episodeInfoMap;
    public ArrayList episodeItems;
    public TextView episodeLabel;
    public View episodeLayout;
    public VerticalGridView episodeList;
    public TextView episodeNameText;
    public TextView episodeNoText;
    public boolean episodeSelected;
    public ArrayList episodes;
    public ImageView episodesIcon;
    public boolean episodesLoaded;
    public View episodesRow;
    public TextView episodesText;
    public boolean episodesVisible;
    public View errorView;
    public boolean exitRequested;
    public View f2;
    public TextView f3;
    public int f5;
    public boolean fadeOutStarted;
    public View fadeView;
    public Object fallbackPlayer;
    public Runnable fastForwardRunnable;
    public boolean fastForwarding;
    public ImageView favoriteIcon;
    public TextView favoriteLabel;
    public boolean favoriteState;
    public TextView favoriteText;
    public Object favoritesManager;
    public ImageView favouriteIcon;
    public View favouriteRow;
    public TextView favouriteText;
    public View firstButton;
    public ArrayList firstItems;
    public boolean firstSeasonLoad;
    public boolean focusActive;
    public Object focusHelper;
    public boolean focusInitialized;
    public boolean focusLastEpisode;
    public boolean focusTimeBar;
    public View footerPanel;
    public View forwardButton;
    public boolean forwardResetPending;
    public int forwardSeconds;
    public boolean forwarding;
    public ArrayList fourthItems;
    public View g2;
    public TextView g3;
    public View genrePlaceholder;
    public View h2;
    public TextView h3;
    public boolean h5;
    public Handler handler;
    public View headerPanel;
    public Runnable hideControlsRunnable;
    public TextView hintText;
    public View i2;
    public TextView i3;
    public boolean i5;
    public ImageView iconView;
    public View imageView;
    public boolean inFavorites;
    public View infoBar;
    public View infoLayout;
    public View infoOverlay;
    public boolean infoOverlayDone;
    public Runnable infoOverlayRunnable;
    public long infoOverlayShownAt;
    public View infoPanel;
    public boolean infoShown;
    public boolean isActive;
    public boolean isAnimating;
    public boolean isAttached;
    public boolean isAutoResume;
    public boolean isAutoReturnPending;
    public boolean isBuffering;
    public boolean isControlsEnabled;
    public boolean isScrolledDown;
    public boolean isSeasonListOpen;
    public boolean isStopped;
    public View j2;
    public TextView j3;
    public View k2;
    public ImageView k3;
    public ImageView l3;
    public String languageCode;
    public int lastFocusedButton;
    public long lastInteractionAt;
    public long lastKeyAt;
    public int lastPosition;
    public long lastSelectionTime;
    public View leftFocusView;
    public boolean listFocused;
    public View listLayout;
    public Object listPanel;
    public boolean loading;
    public boolean loadingDone;
    public View loadingOverlay;
    public Runnable loadingRunnable;
    public boolean loadingSeasons;
    public long loadingShownAt;
    public View loadingView;
    public String logoUrl;
    public View logoView;
    public boolean m2;
    public ImageView m3;
    public String macAddress;
    public ViewGroup mainLayout;
    public boolean mainMenuVisible;
    public MediaPlayer mediaPlayer;
    public View moreRow;
    public boolean n2;
    public ImageView n3;
    public String networkCheckDomain;
    public int networkCheckTime;
    public String networkLogoUrl1;
    public String networkLogoUrl2;
    public String networkLogoUrl3;
    public ImageView networkLogoView1;
    public ImageView networkLogoView2;
    public ImageView networkLogoView3;
    public View nextButton;
    public boolean nextEnabled;
    public View nextEpisodeButton;
    public boolean nextEpisodeRequested;
    public ImageView nextIcon;
    public float normalSpeed;
    public ImageView o3;
    public ArrayList openedSeriesIds;
    public View optionLayout1;
    public View optionsLayout;
    public String orgName;
    public Dialog overlayController;
    public View overlayView;
    public ArrayList overview;
    public ArrayList p0;
    public ImageView p3;
    public ImageView playIcon;
    public View playPauseButton;
    public TextView playText;
    public ScreenPlayer playbackControl;
    public Object playbackMedia;
    public View playbackModeIcon;
    public Object playbackUrl;
    public VideoPlayer player;
    public View playerContainer;
    public Object playerController;
    public View playerView;
    public View plotPlaceholder;
    public View popup;
    public boolean popupDone;
    public Runnable popupRunnable;
    public long popupShownAt;
    public int position;
    public String positionLabel;
    public String positionText;
    public boolean posterArmed;
    public View posterImage;
    public View posterLayout;
    public String posterUrl;
    public View posterView;
    public View previousButton;
    public Runnable primaryPollRunnable;
    public boolean primaryPolling;
    public GifImageView progressBar;
    public Handler progressHandler;
    public long progressPercent;
    public Object progressUpdating;
    public View progressView;
    public ArrayList q0;
    public ImageView q3;
    public View qualityBadge;
    public View qualityDivider;
    public String qualityLabel;
    public View qualityPreview;
    public ArrayList r0;
    public Releasable releasable;
    public String releaseDate;
    public TextView releaseYearText;
    public TextView remainingLabel;
    public String remainingText;
    public String remainingTimeText;
    public TextView remainingTimeView;
    public Object remoteFlag;
    public ArrayList requestHistory;
    public HashMap requestParams;
    public boolean resetPending;
    public boolean resetReady;
    public TextView resolutionText;
    public TextView resumeEpisodeText;
    public ImageView resumeIcon;
    public long resumePosition;
    public int resumePositionMs;
    public ProgressBar resumeProgress;
    public View resumeRow;
    public TextView resumeText;
    public View retryButton;
    public int retryCount;
    public View retryView;
    public View rewindButton;
    public boolean rewindResetPending;
    public Runnable rewindRunnable;
    public int rewindSeconds;
    public boolean rewinding;
    public View rootLayout;
    public View rowOverlay;
    public boolean rowOverlayDone;
    public Runnable rowOverlayRunnable;
    public long rowOverlayShownAt;
    public boolean running;
    public ArrayList s0;
    public TextView s3;
    public ImageView sampleSeasonImage;
    public TextView searchBox;
    public Dialog searchDialog;
    public EditText searchInput;
    public String searchQuery;
    public View seasonButton;
    public boolean seasonChosen;
    public View seasonDialogLayout;
    public boolean seasonDialogOpen;
    public ArrayList seasonItems;
    public TextView seasonLabel;
    public View seasonListLayout;
    public ListView seasonListView;
    public TextView seasonNoText;
    public String seasonNumber;
    public GifImageView seasonProgressBar;
    public ArrayList seasons;
    public ListView seasonsList;
    public ListView seasonsListView;
    public boolean seasonsMode;
    public boolean seasonsVisible;
    public View secondButton;
    public ArrayList secondItems;
    public Runnable secondaryPollRunnable;
    public boolean secondaryPolling;
    public View seekBar;
    public int seekBasePosition;
    public boolean seekDone;
    public boolean seekEnabled;
    public boolean seekModeActive;
    public View seekOverlay;
    public long seekPressedAt;
    public Runnable seekRunnable;
    public int selectedAudioIndex;
    public Object selectedPosition;
    public int selectedSeasonIndex;
    public SeriesItem2 selectedSeries;
    public int selectedServerSubtitleIndex;
    public int selectedSubtitleIndex;
    public int selectedTrackList;
    public boolean selectionEnabled;
    public boolean selectionHandled;
    public Runnable selectionRunnable;
    public Object seriesCover;
    public String seriesDescription;
    public String seriesId;
    public String seriesName;
    public String seriesTitle;
    public String seriesUrl;
    public MultiTypeArrayAdapter serverSubtitleAdapter;
    public ArrayList serverSubtitles;
    public View settingsMenuView;
    public View settingsTitleView;
    public boolean showingIntro;
    public boolean showingList;
    public View shuffleButton;
    public ImageView shuffleIcon;
    public Object skipBackground;
    public float speedLevel1;
    public Object speedLevel2;
    public Object speedLevel3;
    public Object speedLevel4;
    public Object speedLevel5;
    public ImageView startIcon;
    public View startRow;
    public TextView startText;
    public static String streamType;
    public ArrayList streamUrl;
    public ImageView subtitleIcon;
    public TextView subtitleLabel;
    public ListAdapter subtitleTrackAdapter;
    public ArrayList subtitleTracks;
    public View switchOverlay;
    public boolean switchOverlayDone;
    public Runnable switchOverlayRunnable;
    public long switchOverlayShownAt;
    public boolean switchPending;
    public String tagline;
    public TextView taglineText;
    public EditText textInput;
    public View thirdButton;
    public ArrayList thirdItems;
    public int thresholdDown;
    public DefaultTimeBar timeBar;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public TextView timeLeftText;
    public TextView timeText;
    public int timeoutSeconds;
    public String title;
    public View titlePlaceholder;
    public View titleText;
    public TextView titleView;
    public String tmdbId;
    public View topBar;
    public View topView;
    public ListView trackListView;
    public ImageView trailerIcon;
    public View trailerRow;
    public TextView trailerText;
    public ArrayList<VideoItem2> trailers;
    public boolean useSmallBadge;
    public View v3;
    public VideoPlayer videoPlayer;
    public VideoPlayer videoView;
    public boolean x0;
    public View x2;
    public View yearPlaceholder;


    public void I0() {
    }

    public Object M() {
        return null;
    }

    public static void b0(ModernSeriesM3uSection section) {
    }

    public Object buildMediaSource() {
        return null;
    }

    public static void c0(ModernSeriesM3uSection section) {
    }

    public static void d0(ModernSeriesM3uSection section, int arg1) {
    }

    public String decodeResponse(String arg0) {
        return null;
    }

    public Object decryptString(String arg0) {
        return null;
    }

    public static void f0(ModernSeriesM3uSection section) {
    }

    public Object finishControlsTransition() {
        return null;
    }

    public void finishPlayback() {
    }

    public void focusEpisodeList() {
    }

    public static void g0(ModernSeriesM3uSection section) {
    }

    public void h1() {
    }

    public void handleDelayedAction() {
    }

    public void handleEpisodeError(String arg0) {
    }

    public void handleIdle() {
    }

    public static void handleItemSelected(ModernSeriesM3uSection section, int arg1) {
    }

    public void handleLoadError() {
    }

    public static boolean hasValue(ModernSeriesM3uSection section, JSONObject arg1, String arg2) {
        return false;
    }

    public Object hideLoading() {
        return null;
    }

    public boolean i1() {
        return false;
    }

    public boolean isFavorite() {
        return false;
    }

    public boolean isResumeMode() {
        return false;
    }

    public void l1(String arg0) {
    }

    public static void loadBackdrop(ModernSeriesM3uSection section) {
    }

    public void loadSeasons() {
    }

    public void loadSeries(String arg0) {
    }

    public void onDetailsUnavailable() {
    }

    public void onExtraControlClicked() {
    }

    public void onMediaEnded() {
    }

    public void onPlaybackFinished() {
    }

    public void onPlaybackReady() {
    }

    public static void onPopupHidden(ModernSeriesM3uSection section) {
    }

    public void onSecondaryControlClicked() {
    }

    public static void openSeriesDetails(ModernSeriesM3uSection section) {
    }

    public Object playHlsStream(ArrayList arg0) {
        return null;
    }

    public Object playMpegStream(ArrayList arg0) {
        return null;
    }

    public void playStream(ArrayList arg0) {
    }

    public void playUrl(ArrayList arg0) {
    }

    public void playUrl(Object arg0) {
    }

    public static void pollPrimary(ModernSeriesM3uSection section) {
    }

    public static void pollSecondary(ModernSeriesM3uSection section) {
    }

    public Object prepareControlsTransition() {
        return null;
    }

    public void prepareSeasonDialog() {
    }

    public void prepareSeasonsView() {
    }

    public void prepareSeek() {
    }

    public Object refresh(boolean arg0) {
        return null;
    }

    public Object refreshContent() {
        return null;
    }

    public void refreshDetails() {
    }

    public void reloadContent() {
    }

    public static void reloadSeries(ModernSeriesM3uSection section) {
    }

    public void reportError(String arg0) {
    }

    public void requestDetails(String arg0) {
    }

    public void resetControls() {
    }

    public void resetSeasonState() {
    }

    public void resetSeekMode() {
    }

    public static void resetState(ModernSeriesM3uSection section) {
    }

    public void restoreTopLayout() {
    }

    public static void resumeEpisode(ModernSeriesM3uSection section) {
    }

    public static void retryLoad(ModernSeriesM3uSection section) {
    }

    public void runPrimaryAction() {
    }

    public void runSecondaryAction() {
    }

    public void scheduleHideControls() {
    }

    public void setContentVisible(boolean arg0) {
    }

    public void setLoadFailed(boolean arg0) {
    }

    public void setLoadingState(boolean arg0) {
    }

    public void setPlaybackSpeed(float arg0) {
    }

    public boolean shouldReloadSource() {
        return false;
    }

    public void showControls() {
    }

    public static void showDetails() {
    }

    public static void showDetails(ModernSeriesM3uSection section) {
    }

    public static void showDetails(String arg0) {
    }

    public void showEpisodeList() {
    }

    public Object showError(String arg0) {
        return null;
    }

    public void showResumeOptions() {
    }

    public void showSeasonDialog() {
    }

    public static void showSeriesInfo(ModernSeriesM3uSection section) {
    }

    public void startPlayback() {
    }

    public void startStream(String arg0) {
    }

    public void stopPlayback() {
    }

    public static void updateAudioInfo(ModernSeriesM3uSection section) {
    }

    public void updateFavorites() {
    }

    public static void updateSpeedInfo(ModernSeriesM3uSection section) {
    }

    public static void updateSubtitleInfo(ModernSeriesM3uSection section) {
    }

    public static void updateVideoInfo(ModernSeriesM3uSection section) {
    }

}
