package com.jalvorio.modernz.IAmModern;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
    public Object J1;
    public Object Q;
    public Object R0;
    public Object T2;
    public Object U1;
    public Object U4;
    public Object V;
    public Object V3;
    public Object W;
    public Object W2;
    public Object X;
    public Object Y2;
    public Object Z4;
    public View actionLayout;
    public View actionsContainer;
    public boolean active;
    public Object activeDialog;
    public Object altAudioTrackAdapter;
    public Object altAudioTracks;
    public Object altPlayer;
    public Object altServerSubtitleAdapter;
    public Object altServerSubtitles;
    public Object altSubtitleTrackAdapter;
    public Object altSubtitleTracks;
    public boolean animating;
    public Object animationFinished;
    public Object aspectRatioButton;
    public Object aspectRatioIcon;
    public Object aspectRatioText;
    public ListAdapter audioTrackAdapter;
    public Object audioTrackIcon;
    public Object audioTrackLayout;
    public Object audioTrackText;
    public ArrayList audioTracks;
    public Object autoPlayPaused;
    public boolean autoPlayPending;
    public static Object b0;
    public Object b3;
    public Object backButton;
    public Object backIcon;
    public View backImageOverlay;
    public Object backdrop;
    public View backdropImage;
    public String backdropPath;
    public String backdropUrl;
    public View backdropView;
    public ArrayList<String> backdrops;
    public ImageView backgroundImage;
    public Object backgroundView;
    public View bottomBar;
    public Object bufferingView;
    public Object buttonsLayout;
    public Object c5;
    public ArrayList<CastMember> castMembers;
    public Object castPlaceholder;
    public Object categoryName;
    public Object channelAdapter;
    public VerticalGridView channelsListView;
    public Runnable clockRunnable;
    public Object closingInfo;
    public View contentLayout;
    public View contentView;
    public Object controlsEnabled;
    public boolean controlsHidden;
    public View controlsLayout;
    public View controlsPanel;
    public boolean controlsReady;
    public Object controlsRow;
    public boolean controlsVisible;
    public Object countText;
    public Object countText2;
    public String coverUrl;
    public String currentEpisode;
    public Object currentEpisodeNum;
    public String currentEpisodeNumber;
    public Object currentEpisodeTitle;
    public StreamItem2 currentItem;
    public static Object currentName;
    public SeriesItem currentSeries;
    public Object currentSpeed;
    public TextView currentTimeView;
    public Object d3;
    public SimpleDateFormat dateFormat;
    public Object dateText;
    public SimpleDateFormat dayFormat;
    public Object dayText;
    public View defaultFocusView;
    public View descriptionText;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public Object destroyed;
    public boolean detailOpen;
    public Object detailTitle;
    public Object detailsFocusView;
    public View detailsLayout;
    public Object detailsLoading;
    public Object detailsOverlay;
    public Object detailsPanel;
    public ArrayList<CastMember> directors;
    public Object durationLabel;
    public Object e2;
    public Object e3;
    public Adapter episodeAdapter;
    public Object episodeGrid;
    public int episodeIndex;
    public Object episodeInfoMap;
    public ArrayList episodeItems;
    public Object episodeLabel;
    public View episodeLayout;
    public VerticalGridView episodeList;
    public Object episodeNameText;
    public Object episodeNoText;
    public boolean episodeSelected;
    public ArrayList episodes;
    public Object episodesIcon;
    public boolean episodesLoaded;
    public Object episodesRow;
    public Object episodesText;
    public Object episodesVisible;
    public Object errorView;
    public Object exitRequested;
    public Object f2;
    public Object f3;
    public Object f5;
    public Object fadeOutStarted;
    public Object fadeView;
    public Object fallbackPlayer;
    public Object fastForwardRunnable;
    public Object fastForwarding;
    public ImageView favoriteIcon;
    public TextView favoriteLabel;
    public Object favoriteState;
    public TextView favoriteText;
    public Object favoritesManager;
    public ImageView favouriteIcon;
    public Object favouriteRow;
    public Object favouriteText;
    public View firstButton;
    public Object firstItems;
    public boolean firstSeasonLoad;
    public Object focusActive;
    public Object focusHelper;
    public boolean focusInitialized;
    public boolean focusLastEpisode;
    public Object focusTimeBar;
    public Object footerPanel;
    public View forwardButton;
    public Object forwardResetPending;
    public Object forwardSeconds;
    public Object forwarding;
    public Object fourthItems;
    public Object g2;
    public Object g3;
    public Object genrePlaceholder;
    public Object h2;
    public Object h3;
    public Object h5;
    public Object handler;
    public Object headerPanel;
    public Object hideControlsRunnable;
    public TextView hintText;
    public Object i2;
    public Object i3;
    public Object i5;
    public Object iconView;
    public Object imageView;
    public Object inFavorites;
    public Object infoBar;
    public View infoLayout;
    public Object infoOverlay;
    public Object infoOverlayDone;
    public Object infoOverlayRunnable;
    public Object infoOverlayShownAt;
    public View infoPanel;
    public Object infoShown;
    public boolean isActive;
    public boolean isAnimating;
    public Object isAttached;
    public boolean isAutoResume;
    public boolean isAutoReturnPending;
    public boolean isBuffering;
    public boolean isControlsEnabled;
    public Object isScrolledDown;
    public Object isSeasonListOpen;
    public boolean isStopped;
    public Object j2;
    public Object j3;
    public Object k2;
    public Object k3;
    public Object l3;
    public Object languageCode;
    public Object lastFocusedButton;
    public Object lastInteractionAt;
    public Object lastKeyAt;
    public int lastPosition;
    public Object lastSelectionTime;
    public View leftFocusView;
    public Object listFocused;
    public View listLayout;
    public Object listPanel;
    public boolean loading;
    public Object loadingDone;
    public Object loadingOverlay;
    public Object loadingRunnable;
    public Object loadingSeasons;
    public Object loadingShownAt;
    public View loadingView;
    public String logoUrl;
    public View logoView;
    public Object m2;
    public Object m3;
    public String macAddress;
    public ViewGroup mainLayout;
    public Object mainMenuVisible;
    public MediaPlayer mediaPlayer;
    public Object moreRow;
    public Object n2;
    public Object n3;
    public String networkCheckDomain;
    public int networkCheckTime;
    public Object networkLogoUrl1;
    public Object networkLogoUrl2;
    public Object networkLogoUrl3;
    public ImageView networkLogoView1;
    public ImageView networkLogoView2;
    public ImageView networkLogoView3;
    public View nextButton;
    public Object nextEnabled;
    public Object nextEpisodeButton;
    public Object nextEpisodeRequested;
    public Object nextIcon;
    public Object normalSpeed;
    public Object o3;
    public Object openedSeriesIds;
    public Object optionLayout1;
    public Object optionsLayout;
    public String orgName;
    public Object overlayController;
    public View overlayView;
    public ArrayList overview;
    public Object p0;
    public Object p3;
    public ImageView playIcon;
    public View playPauseButton;
    public Object playText;
    public ScreenPlayer playbackControl;
    public Object playbackMedia;
    public Object playbackModeIcon;
    public Object playbackUrl;
    public Object player;
    public Object playerContainer;
    public Object playerController;
    public View playerView;
    public Object plotPlaceholder;
    public Object popup;
    public Object popupDone;
    public Object popupRunnable;
    public Object popupShownAt;
    public int position;
    public Object positionLabel;
    public Object positionText;
    public Object posterArmed;
    public View posterImage;
    public View posterLayout;
    public Object posterUrl;
    public View posterView;
    public View previousButton;
    public Object primaryPollRunnable;
    public Object primaryPolling;
    public GifImageView progressBar;
    public Handler progressHandler;
    public long progressPercent;
    public Object progressUpdating;
    public View progressView;
    public Object q0;
    public Object q3;
    public View qualityBadge;
    public Object qualityDivider;
    public String qualityLabel;
    public Object qualityPreview;
    public Object r0;
    public Releasable releasable;
    public String releaseDate;
    public Object releaseYearText;
    public TextView remainingLabel;
    public Object remainingText;
    public String remainingTimeText;
    public TextView remainingTimeView;
    public Object remoteFlag;
    public Object requestHistory;
    public HashMap requestParams;
    public boolean resetPending;
    public Object resetReady;
    public TextView resolutionText;
    public Object resumeEpisodeText;
    public ImageView resumeIcon;
    public long resumePosition;
    public Object resumePositionMs;
    public Object resumeProgress;
    public Object resumeRow;
    public Object resumeText;
    public Object retryButton;
    public int retryCount;
    public Object retryView;
    public Object rewindButton;
    public Object rewindResetPending;
    public Object rewindRunnable;
    public Object rewindSeconds;
    public Object rewinding;
    public View rootLayout;
    public Object rowOverlay;
    public Object rowOverlayDone;
    public Object rowOverlayRunnable;
    public Object rowOverlayShownAt;
    public Object running;
    public Object s0;
    public Object s3;
    public ImageView sampleSeasonImage;
    public Object searchBox;
    public Dialog searchDialog;
    public EditText searchInput;
    public String searchQuery;
    public View seasonButton;
    public Object seasonChosen;
    public Object seasonDialogLayout;
    public Object seasonDialogOpen;
    public ArrayList seasonItems;
    public TextView seasonLabel;
    public Object seasonListLayout;
    public Object seasonListView;
    public Object seasonNoText;
    public String seasonNumber;
    public Object seasonProgressBar;
    public Object seasons;
    public Object seasonsList;
    public ListView seasonsListView;
    public Object seasonsMode;
    public Object seasonsVisible;
    public View secondButton;
    public Object secondItems;
    public Object secondaryPollRunnable;
    public Object secondaryPolling;
    public View seekBar;
    public int seekBasePosition;
    public Object seekDone;
    public boolean seekEnabled;
    public Object seekModeActive;
    public View seekOverlay;
    public Object seekPressedAt;
    public Runnable seekRunnable;
    public Object selectedAudioIndex;
    public Object selectedPosition;
    public Object selectedSeasonIndex;
    public SeriesItem2 selectedSeries;
    public Object selectedServerSubtitleIndex;
    public Object selectedSubtitleIndex;
    public Object selectedTrackList;
    public Object selectionEnabled;
    public Object selectionHandled;
    public Object selectionRunnable;
    public Object seriesCover;
    public Object seriesDescription;
    public String seriesId;
    public String seriesName;
    public String seriesTitle;
    public String seriesUrl;
    public Object serverSubtitleAdapter;
    public Object serverSubtitles;
    public Object settingsMenuView;
    public Object settingsTitleView;
    public Object showingIntro;
    public Object showingList;
    public Object shuffleButton;
    public Object shuffleIcon;
    public Object skipBackground;
    public Object speedLevel1;
    public Object speedLevel2;
    public Object speedLevel3;
    public Object speedLevel4;
    public Object speedLevel5;
    public Object startIcon;
    public Object startRow;
    public Object startText;
    public static String streamType;
    public ArrayList streamUrl;
    public Object subtitleIcon;
    public Object subtitleLabel;
    public ListAdapter subtitleTrackAdapter;
    public ArrayList subtitleTracks;
    public Object switchOverlay;
    public Object switchOverlayDone;
    public Object switchOverlayRunnable;
    public Object switchOverlayShownAt;
    public Object switchPending;
    public String tagline;
    public Object taglineText;
    public Object textInput;
    public View thirdButton;
    public Object thirdItems;
    public Object thresholdDown;
    public DefaultTimeBar timeBar;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public Object timeLeftText;
    public Object timeText;
    public int timeoutSeconds;
    public String title;
    public Object titlePlaceholder;
    public View titleText;
    public Object titleView;
    public String tmdbId;
    public View topBar;
    public Object topView;
    public ListView trackListView;
    public ImageView trailerIcon;
    public Object trailerRow;
    public Object trailerText;
    public ArrayList<VideoItem2> trailers;
    public Object useSmallBadge;
    public Object v3;
    public VideoPlayer videoPlayer;
    public Object videoView;
    public Object x0;
    public Object x2;
    public Object yearPlaceholder;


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

    public Object decodeResponse(String arg0) {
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

    public static Object hasValue(ModernSeriesM3uSection section, JSONObject arg1, String arg2) {
        return null;
    }

    public Object hideLoading() {
        return null;
    }

    public Object i1() {
        return null;
    }

    public Object isFavorite() {
        return null;
    }

    public Object isResumeMode() {
        return null;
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

    public Object shouldReloadSource() {
        return null;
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
