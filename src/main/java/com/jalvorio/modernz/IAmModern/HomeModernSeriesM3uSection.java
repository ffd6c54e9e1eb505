package com.jalvorio.modernz.IAmModern;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import app.core.ScreenPlayer;
import app.core.SeriesInfo;
import app.core.SeriesItem;
import app.core.SeriesItem2;
import app.core.TimeFormatter;
import app.core.TrackListAdapter;
import app.core.VideoPlayer;
import com.jalvorio.modernz.LeanbackActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;
import pl.droidsonroids.gif.GifImageView;

public class HomeModernSeriesM3uSection extends LeanbackActivity {

    public static String DEFAULT_TAG;
    public View M0;
    public View N0;
    public View O0;
    public View P0;
    public View Q0;
    public View T0;
    public View actionLayout;
    public View actionsContainer;
    public View actionsLayout;
    public static String activeCategory;
    public Object alternatePlayer;
    public boolean animating;
    public TrackListAdapter audioAdapter;
    public int audioSelection;
    public ArrayList audioTrackVector;
    public ArrayList audioTracks;
    public MultiTypeArrayAdapter audioVectorAdapter;
    public boolean autoPlayPending;
    public View b1;
    public View backButton;
    public View backImageOverlay;
    public View backdropImage;
    public ArrayList backdropList;
    public String backdropPath;
    public String backdropUrl;
    public View backdropView;
    public ArrayList<String> backdrops;
    public ImageView backgroundImage;
    public boolean backwardPending;
    public Runnable backwardRunnable;
    public int backwardSeconds;
    public boolean backwardSeeking;
    public Object baseFragment;
    public TextView bottomTimeText;
    public ArrayList castList;
    public ArrayList<CastMember> castMembers;
    public String castText;
    public VerticalGridView channelsListView;
    public Runnable clockRunnable;
    public boolean clockRunning;
    public Runnable clockTask;
    public TextView clockText;
    public View closeButton;
    public boolean closing;
    public View contentGrid;
    public View contentLayout;
    public View contentView;
    public View controlRow;
    public ImageView controlRowIcon;
    public TextView controlRowText;
    public View controlsLayout;
    public boolean controlsReady;
    public boolean controlsVisible;
    public String coverUrl;
    public String currentEpisode;
    public Object currentEpisodeTitle;
    public StreamItem2 currentItem;
    public static String currentName;
    public SeriesItem currentSeries;
    public float currentSpeed;
    public no arguments currentStreamUrl;
    public TextView currentTimeView;
    public String currentUrl;
    public SimpleDateFormat dateFormat;
    public TextView dateText;
    public SimpleDateFormat dayFormat;
    public TextView dayText;
    public View defaultFocus;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public View detailLayout;
    public boolean detailOpen;
    public String detailTitle;
    public ViewGroup detailsContainer;
    public View detailsLayout;
    public boolean detailsOpened;
    public boolean detailsShown;
    public ArrayList directorList;
    public ArrayList<CastMember> directors;
    public String durationString;
    public View emptyView;
    public Adapter episodeAdapter;
    public ListView episodeGrid;
    public int episodeIndex;
    public Object episodeInfoMap;
    public ArrayList episodeItems;
    public TextView episodeLabel;
    public View episodeLayout;
    public VerticalGridView episodeList;
    public AdapterView episodeListView;
    public String episodeNumber;
    public boolean episodePlaying;
    public View episodeRow;
    public ImageView episodeRowIcon;
    public TextView episodeRowText;
    public TextView episodeText;
    public TextView episodeTitleText;
    public Vector episodeVector;
    public ArrayList episodes;
    public View episodesButton;
    public ImageView episodesIcon;
    public View episodesLayout;
    public TextView episodesText;
    public boolean episodesVisible;
    public View errorText;
    public View extraRow;
    public View fallbackView;
    public View favoriteButton;
    public ImageView favoriteIcon;
    public TextView favoriteText;
    public boolean favourite;
    public ImageView favouriteIcon;
    public TextView favouriteLabel;
    public ArrayList favouritesStore;
    public View fifthControl;
    public View fifthOptionButton;
    public ImageView fifthOptionIcon;
    public TextView fifthOptionLabel;
    public View firstControl;
    public String firstNetwork;
    public Object firstNetworkImage;
    public View firstOptionButton;
    public ImageView firstOptionIcon;
    public TextView firstOptionLabel;
    public boolean firstSeasonLoad;
    public View firstTab;
    public boolean focusDown;
    public Object focusEffect;
    public boolean focusEffectActive;
    public boolean focusLastEpisode;
    public boolean focusLocked;
    public boolean focusRequested;
    public View forwardButton;
    public boolean forwardPending;
    public Runnable forwardRunnable;
    public int forwardSeconds;
    public boolean forwardSeeking;
    public View fourthControl;
    public View fourthOptionButton;
    public ImageView fourthOptionIcon;
    public TextView fourthOptionLabel;
    public View groupNameTV;
    public Handler handler;
    public boolean hasMorePages;
    public ImageView headerIcon;
    public View headerLayout;
    public View headerRow;
    public TextView headerText;
    public View headerView;
    public Runnable hideRunnable;
    public TextView hintText;
    public View hudBottomView;
    public boolean hudHidden;
    public View hudOverlayView;
    public Runnable hudRunnable;
    public long hudShownTime;
    public View hudSideView;
    public View hudTopView;
    public boolean hudVisible;
    public ImageView infoIcon;
    public View infoLayout;
    public boolean infoLoaded;
    public View infoPanel;
    public boolean infoRunning;
    public Runnable infoTask;
    public TextView infoText;
    public boolean isActive;
    public boolean isAnimating;
    public boolean isAutoResume;
    public boolean isAutoReturnPending;
    public boolean isBuffering;
    public boolean isControlsEnabled;
    public boolean isDimmed;
    public boolean isFavorite;
    public boolean isFavorited;
    public boolean isFavourite;
    public boolean isFirstPage;
    public boolean isFullscreen;
    public boolean isLoading;
    public boolean isLoadingPage;
    public boolean isSeriesWallAnimating;
    public boolean isStopped;
    public boolean isTrailerPlaying;
    public boolean isTrailerReady;
    public String languageCode;
    public int lastFocusIndex;
    public long lastHideTime;
    public long lastNoticeTime;
    public long lastQueueTime;
    public long lastSeekTime;
    public long lastSelectionTime;
    public long lastSettingsTime;
    public View leftFocusView;
    public TextView leftTimeText;
    public View listLayout;
    public View loadingIndicator;
    public View loadingOverlay;
    public View loadingView;
    public View logoTopLL;
    public String logoUrl;
    public View logoView;
    public Object mainContainer;
    public ViewGroup mainLayout;
    public MediaPlayer mediaPlayer;
    public Object mediaSource;
    public boolean menuClosing;
    public View menuLayout;
    public boolean menuVisible;
    public TextView negativeTimeText;
    public float normalSpeed;
    public Runnable noticeRunnable;
    public boolean noticeShown;
    public View noticeView;
    public View o1;
    public boolean openRequested;
    public View optionRow;
    public ImageView optionRowIcon;
    public TextView optionRowText;
    public String orgName;
    public boolean overlayHidden;
    public View overlayView;
    public ArrayList overview;
    public int pageIndex;
    public Collection pendingEpisodes;
    public boolean pendingRefresh;
    public String pendingTitle;
    public View playBtn;
    public View playButton;
    public ImageView playIcon;
    public Object playIntent;
    public TextView playLabel;
    public boolean playPressed;
    public TextView playText;
    public ScreenPlayer playbackControl;
    public Object playbackMedia;
    public long playbackPosition;
    public VideoPlayer player;
    public boolean playerActive;
    public View playerContainer;
    public VideoPlayer playerControl;
    public Object playerController;
    public View playerLayout;
    public View playerView;
    public TextView plotText;
    public View popupLayout;
    public boolean popupShown;
    public int position;
    public String positionString;
    public String positionText;
    public View posterFrame;
    public View posterImage;
    public View posterLayout;
    public View posterView;
    public View previewFrame;
    public GifImageView progressBar;
    public Object progressEnabled;
    public View progressHost;
    public long progressPercent;
    public Object progressRunning;
    public View qualityBadge;
    public View qualityDivider;
    public View qualityPreview;
    public boolean queueBusy;
    public boolean queueDone;
    public Runnable queueRunnable;
    public View queueView;
    public Object queuedIds;
    public String recordId;
    public String releaseDate;
    public TextView releaseYearText;
    public String remainingString;
    public TextView remainingTimeView;
    public ArrayList requestHistory;
    public HashMap requestParams;
    public boolean resetPending;
    public boolean resetRequested;
    public TextView resolutionText;
    public View resumeButton;
    public View resumeContainer;
    public ImageView resumeIcon;
    public View resumeLayout;
    public long resumePosition;
    public TextView resumeText;
    public int retryCount;
    public View rewindButton;
    public View rootLayout;
    public ImageView sampleSeasonImage;
    public int savedPosition;
    public ScreenPlayer screenPlayer;
    public boolean searchActive;
    public ImageView seasonImage;
    public ArrayList seasonItems;
    public TextView seasonLabel;
    public String seasonNumber;
    public View seasonRow;
    public ImageView seasonRowIcon;
    public TextView seasonRowText;
    public boolean seasonSelected;
    public TextView seasonText;
    public Vector seasons;
    public View seasonsButton;
    public View seasonsDialog;
    public boolean seasonsDialogOpen;
    public ImageView seasonsIcon;
    public View seasonsLayout;
    public ListView seasonsListView;
    public boolean seasonsLoading;
    public boolean seasonsMode;
    public GifImageView seasonsProgressBar;
    public TextView seasonsText;
    public boolean seasonsVisible;
    public String secondNetwork;
    public Object secondNetworkImage;
    public View secondOptionButton;
    public ImageView secondOptionIcon;
    public TextView secondOptionLabel;
    public View secondTab;
    public View seekBar;
    public View seekIndicator;
    public View seekPanel;
    public boolean seekPending;
    public Runnable seekRunnable;
    public boolean seeking;
    public Object selectedPosition;
    public int selectedSeasonIndex;
    public SeriesItem2 selectedSeries;
    public boolean selectionHandled;
    public View selectionLayout;
    public boolean selectionReady;
    public Runnable selectionRunnable;
    public View seriesBannerRL;
    public String seriesCategory;
    public TextView seriesFallbackText;
    public ImageView seriesFavouriteIV;
    public TextView seriesFavouriteTV;
    public View seriesHeaderView;
    public Object seriesIcon;
    public SeriesInfo seriesInfo;
    public View seriesInfoBY;
    public View seriesLogoImage;
    public String seriesName;
    public View seriesPlayInfoLL;
    public boolean seriesPlayScreenAllowed;
    public Object seriesPoster;
    public String seriesTitle;
    public TextView seriesTitleText;
    public boolean settingsHidden;
    public Runnable settingsTask;
    public View settingsView;
    public boolean shouldFadeIn;
    public View sideMenu;
    public ImageView sixthOptionIcon;
    public TextView sixthOptionLabel;
    public Object speedStep1;
    public Object speedStep2;
    public Object speedStep3;
    public Object speedStep4;
    public Object speedStep5;
    public boolean stopped;
    public static String streamType;
    public ArrayList streamUrl;
    public TrackListAdapter subtitleAdapter;
    public View subtitleFrame;
    public int subtitleSelection;
    public ArrayList subtitleTrackVector;
    public ArrayList subtitleTracks;
    public MultiTypeArrayAdapter subtitleVectorAdapter;
    public String tagline;
    public TextView taglineText;
    public String thirdNetwork;
    public Object thirdNetworkImage;
    public View thirdOptionButton;
    public ImageView thirdOptionIcon;
    public TextView thirdOptionLabel;
    public TextView thirdOptionSubtitle;
    public TextView thirdOptionTitle;
    public View thirdTab;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public String title;
    public View titleFadeTarget;
    public View titleFrame;
    public boolean titleHidden;
    public View titleText;
    public String tmdbId;
    public View topBar;
    public ListView trackListView;
    public View trackMenuHeader;
    public View trackMenuOptions;
    public boolean trackMenuRoot;
    public int trackMenuType;
    public Object trackSelector;
    public View trailerButton;
    public ImageView trailerIcon;
    public ArrayList trailerList;
    public TextView trailerText;
    public ArrayList<VideoItem2> trailers;
    public boolean useEpisodeFocus;
    public boolean useSmallBadge;
    public MultiTypeArrayAdapter videoAdapter;
    public VideoPlayer videoPlayer;
    public int videoSelection;
    public ArrayList videoTrackVector;
    public ArrayList videoTracks;
    public MultiTypeArrayAdapter videoVectorAdapter;
    public Object viewModel;


    public Object M() {
        return null;
    }

    public static void applySelection(HomeModernSeriesM3uSection section) {
    }

    public Object buildMediaSource() {
        return null;
    }

    public void continuePlayback() {
    }

    public Object decodeResponse(String arg0) {
        return null;
    }

    public Object decryptString(String arg0) {
        return null;
    }

    public Object finishControlsTransition() {
        return null;
    }

    public static void handleEmptySource(HomeModernSeriesM3uSection section) {
    }

    public void handleFetchError(String arg0) {
    }

    public static void handleItemSelected(HomeModernSeriesM3uSection section, int arg1) {
    }

    public boolean hasResumeEpisode() {
        return false;
    }

    public static boolean hasValue(HomeModernSeriesM3uSection section, JSONObject arg1, String arg2) {
        return false;
    }

    public Object hideLoading() {
        return null;
    }

    public void hideMenu() {
    }

    public static void hideOverlay(HomeModernSeriesM3uSection section) {
    }

    public boolean isFavorite() {
        return false;
    }

    public boolean isFavourite() {
        return false;
    }

    public boolean isFavouriteSeries() {
        return false;
    }

    public boolean isInFavorites() {
        return false;
    }

    public boolean isPlayerReady() {
        return false;
    }

    public static void loadBackdrop(HomeModernSeriesM3uSection section) {
    }

    public void loadDetails(String arg0) {
    }

    public void loadEpisodes() {
    }

    public static void loadSeasons() {
    }

    public static void loadSeasons(HomeModernSeriesM3uSection section) {
    }

    public void loadSeriesInfo() {
    }

    public boolean needsPlayerSetup() {
        return false;
    }

    public Object onAnimationComplete() {
        return null;
    }

    public void onLanguageRequestError() {
    }

    public void onMediaEnded() {
    }

    public void onPlaybackReady() {
    }

    public void onRequestError(String arg0) {
    }

    public static void openItem(HomeModernSeriesM3uSection section, int arg1) {
    }

    public void openSettings() {
    }

    public void pausePlayer() {
    }

    public Object playDefaultStream(ArrayList arg0) {
        return null;
    }

    public Object playStream(ArrayList arg0) {
        return null;
    }

    public void playUrl(String arg0) {
    }

    public Object playVideoStream(ArrayList arg0) {
        return null;
    }

    public Object prepareControlsTransition() {
        return null;
    }

    public static void prepareDetails(HomeModernSeriesM3uSection section) {
    }

    public void prepareDialog() {
    }

    public void prepareHeader() {
    }

    public static void refreshClock(HomeModernSeriesM3uSection section) {
    }

    public Object refreshContent() {
        return null;
    }

    public void refreshDetails() {
    }

    public void refreshFavourites() {
    }

    public static void refreshInfo(HomeModernSeriesM3uSection section) {
    }

    public void refreshLayout() {
    }

    public void refreshList() {
    }

    public void refreshOverlay() {
    }

    public void refreshPlayback() {
    }

    public void reloadDetails(String arg0) {
    }

    public Object reloadSeries() {
        return null;
    }

    public void resetLayout() {
    }

    public void resetPlaybackViews() {
    }

    public void resetSeasons() {
    }

    public void resetState() {
    }

    public void restoreFocus() {
    }

    public static void resumeEpisode(HomeModernSeriesM3uSection section) {
    }

    public static void retryLoad(HomeModernSeriesM3uSection section) {
    }

    public Object selectedEpisode() {
        return null;
    }

    public void setSeekSpeed(Object arg0) {
    }

    public void setSource(String arg0) {
    }

    public void setUpLogo() {
    }

    public void setupSeasonsList() {
    }

    public void showControls() {
    }

    public static void showDetails(HomeModernSeriesM3uSection section) {
    }

    public static void showDetails(String arg0) {
    }

    public Object showError(String arg0) {
        return null;
    }

    public void showLoadError(boolean arg0) {
    }

    public void showNoDetails() {
    }

    public void startLoad() {
    }

    public void startPlayback() {
    }

    public void startPlayer() {
    }

    public void stopSeeking() {
    }

    public void stopTrailer() {
    }

    public void toggleControls() {
    }

    public static void updateAudioInfo(HomeModernSeriesM3uSection section) {
    }

    public void updateControls() {
    }

    public static void updateSpeedInfo(HomeModernSeriesM3uSection section) {
    }

    public static void updateSubtitleInfo(HomeModernSeriesM3uSection section) {
    }

    public static void updateUi(HomeModernSeriesM3uSection section) {
    }

    public static void updateVideoInfo(HomeModernSeriesM3uSection section) {
    }

}
