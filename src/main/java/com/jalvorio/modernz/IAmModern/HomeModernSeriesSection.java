package com.jalvorio.modernz.IAmModern;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.leanback.widget.VerticalGridView;
import app.core.Category;
import app.core.Channel;
import app.core.ScreenPlayer;
import app.core.SeriesItem;
import app.core.SeriesItem2;
import app.core.TimeFormatter;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.jalvorio.modernz.LeanbackActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;
import pl.droidsonroids.gif.GifImageView;

public class HomeModernSeriesSection extends LeanbackActivity {

    public View ButtonsFrame;
    public boolean EpisodesClicked;
    public View SeasonHeading;
    public View actionLayout;
    public View actionsContainer;
    public Object activePlayer;
    public boolean animating;
    public MultiTypeArrayAdapter audioAdapter;
    public ArrayList audioList;
    public ListAdapter audioTrackAdapter;
    public ArrayList audioTracks;
    public boolean autoPlayPending;
    public View auxControlButton;
    public View backImageOverlay;
    public View backdropImage;
    public ArrayList backdropList;
    public boolean backdropLoaded;
    public String backdropPath;
    public View backgroundOverlay;
    public View backwardButton;
    public boolean backwardRepeatActive;
    public Runnable backwardRepeatRunnable;
    public View bottomBar;
    public View btnTrailer;
    public View buttonsLayout;
    public View castButton;
    public ImageView castIcon;
    public TextView castLabel;
    public ArrayList castList;
    public String castText;
    public View categoriesLayout;
    public int categoryIndex;
    public Object categoryName;
    public String channelName;
    public Object channelsList;
    public VerticalGridView channelsListView;
    public Runnable clockRunnable;
    public View closeButton;
    public ImageView closeIcon;
    public TextView closeLabel;
    public boolean closeRequested;
    public boolean compactBadges;
    public boolean completionFlag;
    public View contentLayout;
    public View contentView;
    public View controlsContainer;
    public boolean controlsEnabled;
    public boolean controlsHidden;
    public View controlsLayout;
    public View controlsOverlay;
    public boolean controlsReady;
    public boolean controlsShowing;
    public String coverUrl;
    public Channel currentChannel;
    public Object currentEntry;
    public String currentEpisode;
    public View currentRowView;
    public SeriesItem currentSeries;
    public float currentSpeed;
    public TextView currentTimeView;
    public SimpleDateFormat dateFormat;
    public TextView dateText;
    public SimpleDateFormat dayFormat;
    public TextView dayText;
    public View defaultFocusView;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public View detailLayout;
    public boolean detailOpen;
    public View detailPanel;
    public View detailsButton;
    public ViewGroup detailsContainer;
    public View detailsLayout;
    public View detailsPanel;
    public boolean detailsVisible;
    public ArrayList directorList;
    public ArrayList displayList;
    public View emptyLayout;
    public TextView emptyText;
    public View emptyView;
    public Adapter episodeAdapter;
    public boolean episodeDialogVisible;
    public ListView episodeGrid;
    public int episodeIndex;
    public Object episodeInfoMap;
    public TextView episodeLabel;
    public View episodeLayout;
    public VerticalGridView episodeList;
    public ListView episodeListView;
    public Object episodeSource;
    public TextView episodeText;
    public ArrayList<String> episodeTitles;
    public TextView episodeView;
    public View episodesButton;
    public ImageView episodesIcon;
    public TextView episodesLabel;
    public boolean episodesLoaded;
    public boolean episodesLoading;
    public TextView episodesText;
    public View episodesView;
    public boolean episodesVisible;
    public View episodesrecyclerview;
    public boolean episodeviewactive;
    public boolean exitPending;
    public ImageView extraIcon;
    public View extraLayout;
    public TextView extraText;
    public View fadeInView;
    public Object fallbackPlayer;
    public boolean fastForwardActive;
    public Runnable fastForwardRunnable;
    public ImageView favoriteIcon;
    public TextView favoriteLabel;
    public TextView favoriteText;
    public boolean favourite;
    public View favouriteButton;
    public ImageView favouriteIcon;
    public TextView favouriteLabel;
    public Object favouriteStore;
    public TextView favouriteText;
    public View firstMenuItem;
    public Object firstNetworkImage;
    public String firstNetworkLogo;
    public boolean firstPage;
    public ArrayList firstRowItems;
    public boolean firstSeasonLoad;
    public Object focusAnimationView;
    public boolean focusLastEpisode;
    public boolean focusOnTimeBar;
    public boolean focusReady;
    public View footerView;
    public String formattedDuration;
    public String formattedPosition;
    public String formattedRemaining;
    public View forwardButton;
    public boolean forwardPending;
    public boolean forwardRepeatActive;
    public Runnable forwardRepeatRunnable;
    public int forwardSeconds;
    public ArrayList fourthRowItems;
    public boolean fullscreen;
    public Handler handler;
    public boolean hasDetails;
    public boolean hasMore;
    public View headerView;
    public Runnable hideControlsRunnable;
    public TextView hintText;
    public ImageView iconView;
    public ImageView imdbImageView;
    public boolean inFavorites;
    public ArrayList indexQueue;
    public boolean indicatorHandled;
    public Runnable indicatorRunnable;
    public long indicatorTime;
    public View indicatorView;
    public View infoButton;
    public ImageView infoIcon;
    public View infoOverlay;
    public View infoPanel;
    public TextView infoText;
    public View infoView;
    public boolean isActive;
    public boolean isAnimating;
    public boolean isAutoResume;
    public boolean isAutoReturnPending;
    public boolean isBuffering;
    public boolean isCollapsed;
    public boolean isControlsEnabled;
    public boolean isFavorite;
    public boolean isFavourite;
    public boolean isLoading;
    public boolean isMovieFav;
    public boolean isPosterFocused;
    public boolean isStopped;
    public boolean isTransitioning;
    public ArrayList items;
    public String language;
    public long lastInteractionTime;
    public int lastPosition;
    public long lastUpdateTime;
    public View listView;
    public boolean loadHandled;
    public View loadIndicator;
    public long loadRequestTime;
    public Runnable loadRunnable;
    public View loaderlayout;
    public boolean loading;
    public boolean loadingEpisodes;
    public View loadingView;
    public TextView loadingtextview;
    public String logoUrl;
    public View logoView;
    public View mainContent;
    public View mainControlButton;
    public MediaPlayer mediaPlayer;
    public View menuControlButton;
    public View menuLayout;
    public View menuView;
    public String messageText;
    public TextView messageView;
    public ImageView moreIcon;
    public View moreLayout;
    public TextView moreText;
    public boolean movedDown;
    public Object moviename;
    public View nextRowView;
    public View nextbuttons;
    public float normalSpeed;
    public boolean onbackpressed_UPNEXT;
    public ImageView optionIcon;
    public View optionLayout;
    public TextView optionText;
    public String orgName;
    public View overlayFocusView;
    public View overlayLayer;
    public boolean overlayOpen;
    public View overlayPanel;
    public View overlayView;
    public boolean overlayVisible;
    public ArrayList overview;
    public int pageIndex;
    public ArrayList pageItems;
    public boolean pageLoading;
    public int pendingSeason;
    public boolean pendingStateEnabled;
    public boolean pickingTrack;
    public View playButton;
    public ImageView playIcon;
    public TextView playLabel;
    public View playLayout;
    public TextView playText;
    public String playUrl;
    public ScreenPlayer playbackControl;
    public boolean playbackPending;
    public VideoPlayer player;
    public Object playerHolder;
    public View playerView;
    public View playerview;
    public int position;
    public String positionLabel;
    public String posterUrl;
    public View posterView;
    public Object prefs;
    public View priorityFocusView;
    public GifImageView progressBar;
    public Handler progressHandler;
    public View progressLayout;
    public Object progressLoopActive;
    public long progressPercent;
    public TextView progressText;
    public boolean progressUpdatesEnabled;
    public View progressView;
    public MultiTypeArrayAdapter qualityAdapter;
    public View qualityBadge;
    public View qualityBadgeFrame;
    public View qualityIcon;
    public Vector qualityTracks;
    public TextView ratingview;
    public String releaseDate;
    public TextView releaseYearText;
    public TextView remainingLabel;
    public String remainingTimeText;
    public TextView remainingTimeView;
    public Object requestOptions;
    public boolean resetPending;
    public boolean resetRequested;
    public TextView resolutionText;
    public String response;
    public View resumeButton;
    public ImageView resumeIcon;
    public TextView resumeLabel;
    public View resumeLayout;
    public ProgressBar resumeProgressBar;
    public View resumeProgressContainer;
    public TextView resumeText;
    public TextView resumeTitleText;
    public int retryCount;
    public boolean rewindActive;
    public boolean rewindPending;
    public Runnable rewindRunnable;
    public int rewindSeconds;
    public View rootLayout;
    public boolean searchActive;
    public boolean searchHandled;
    public View searchIndicator;
    public EditText searchInput;
    public long searchRequestTime;
    public Runnable searchRunnable;
    public View seasonButton;
    public ImageView seasonIcon;
    public ImageView seasonImage;
    public ArrayList seasonItems;
    public TextView seasonLabel;
    public String seasonNumber;
    public Object seasonView;
    public View seasonsButton;
    public ImageView seasonsIcon;
    public ListView seasonsList;
    public ListView seasonsListView;
    public boolean seasonsMode;
    public TextView seasonsText;
    public View seasonsView;
    public View secondMenuItem;
    public Object secondNetworkImage;
    public String secondNetworkLogo;
    public ArrayList secondRowItems;
    public View secondaryContent;
    public boolean sectionActive;
    public boolean seekApplied;
    public View seekBar;
    public int seekBasePosition;
    public boolean seekEnabled;
    public View seekOverlay;
    public long seekRequestTime;
    public Runnable seekRunnable;
    public boolean seekingBackward;
    public boolean seekingForward;
    public int selectedAudio;
    public Object selectedChannel;
    public Category selectedEntry;
    public String selectedEpisode;
    public int selectedMenuIndex;
    public Object selectedPosition;
    public int selectedSeason;
    public int selectedSeasonIndex;
    public String selectedSeasonUrl;
    public SeriesItem2 selectedSeries;
    public static String selectedSeriesId;
    public int selectedSubtitle;
    public int selectedVideo;
    public AdapterView selectionList;
    public String seriesCmd;
    public ArrayList seriesEntries;
    public ArrayList seriesHistory;
    public String seriesId;
    public String seriesItem;
    public View seriesLayout;
    public Vector<SeriesItem> seriesList;
    public String seriesLogoUrl;
    public String seriesName;
    public TextView seriesNameText;
    public String seriesTitle;
    public Collection sourceList;
    public Object speed16x;
    public Object speed2x;
    public Object speed4x;
    public Object speed8x;
    public View speedIcon;
    public boolean startupFlag;
    public static String streamType;
    public ArrayList streamUrl;
    public MultiTypeArrayAdapter subtitleAdapter;
    public ArrayList subtitleList;
    public ListAdapter subtitleTrackAdapter;
    public ArrayList subtitleTracks;
    public String tagline;
    public TextView taglineText;
    public float targetSpeed;
    public View thirdMenuItem;
    public Object thirdNetworkImage;
    public String thirdNetworkLogo;
    public ArrayList thirdRowItems;
    public DefaultTimeBar timeBar;
    public SimpleDateFormat timeFormat;
    public TimeFormatter timeFormatter;
    public TextView timeLeftText;
    public TextView timeText;
    public String title;
    public View titleText;
    public String tmdbId;
    public View topBar;
    public ListView trackList;
    public int trackMode;
    public View trailerButton;
    public ImageView trailerIcon;
    public TextView trailerLabel;
    public TextView trailerText;
    public View trailingLayout;
    public MultiTypeArrayAdapter videoAdapter;
    public Object videoList;
    public VideoPlayer videoPlayer;
    public ArrayList videoTracks;
    public Object viewedTitles;


    public boolean CheckIfMovieExistsIN_FAV() {
        return false;
    }

    public void InitPlayers() {
    }

    public Object M() {
        return null;
    }

    public void applyDetails(String arg0) {
    }

    public void applyPendingState() {
    }

    public void cancelHideTask() {
    }

    public boolean checkFavourite() {
        return false;
    }

    public String decodeResponse(String arg0) {
        return null;
    }

    public Object decryptString(String arg0) {
        return null;
    }

    public void exitSection() {
    }

    public Object finishControlsTransition() {
        return null;
    }

    public void finishSeek() {
    }

    public void handleAction(String arg0) {
    }

    public void handleLoadError() {
    }

    public static boolean hasValidKey(HomeModernSeriesSection section, JSONObject arg1, String arg2) {
        return false;
    }

    public Object hideLoading() {
        return null;
    }

    public void hideOverlayViews() {
    }

    public boolean isFavorite() {
        return false;
    }

    public boolean isFavourite() {
        return false;
    }

    public static void loadBackdrop(HomeModernSeriesSection section) {
    }

    public static void loadCurrentEpisode(HomeModernSeriesSection section) {
    }

    public void loadDetails() {
    }

    public void loadEpisodes() {
    }

    public void loadSeasons() {
    }

    public void loadSeriesInfo() {
    }

    public static void loadSeriesResponse(HomeModernSeriesSection section, String arg1) {
    }

    public void onDetailsUnavailable() {
    }

    public void onEpisodesLoadFailed(String arg0) {
    }

    public static void onIndicatorHidden(HomeModernSeriesSection section) {
    }

    public void onMoveUp() {
    }

    public void onPlaybackEnded() {
    }

    public void onPlaybackStarted() {
    }

    public void onUrlReady() {
    }

    public static void openSeries(HomeModernSeriesSection section, String arg1, String arg2) {
    }

    public Object playDefaultStream(ArrayList arg0) {
        return null;
    }

    public static void playDirectly(HomeModernSeriesSection section) {
    }

    public Object playVideoStream(ArrayList arg0) {
        return null;
    }

    public Object prepareControlsTransition() {
        return null;
    }

    public static void prepareDetailView(HomeModernSeriesSection section) {
    }

    public void prepareDetails() {
    }

    public void prepareResumeViews() {
    }

    public Object refreshContent() {
        return null;
    }

    public void refreshControls() {
    }

    public void refreshLayout() {
    }

    public void refreshPanel() {
    }

    public static void refreshSelection(HomeModernSeriesSection section) {
    }

    public void reloadContent() {
    }

    public void reloadSeries() {
    }

    public static void repeatBackwardStep(HomeModernSeriesSection section) {
    }

    public static void repeatForwardStep(HomeModernSeriesSection section) {
    }

    public void reportError(String arg0) {
    }

    public void resetPlaybackViews() {
    }

    public void resetState() {
    }

    public void restartHideTimer() {
    }

    public void retryFetch() {
    }

    public static void retryLoad(HomeModernSeriesSection section) {
    }

    public static void runDefaultTask(HomeModernSeriesSection section) {
    }

    public static void selectSeason(HomeModernSeriesSection section, int arg1) {
    }

    public void setLoadState(boolean arg0) {
    }

    public void setPlaybackSpeed(float arg0) {
    }

    public boolean shouldPlayDirectly() {
        return false;
    }

    public void showDetails() {
    }

    public Object showError(String arg0) {
        return null;
    }

    public static void showSeasons(HomeModernSeriesSection section) {
    }

    public void showSeasonsLayout() {
    }

    public static void showSeriesDetails(HomeModernSeriesSection section) {
    }

    public void stopPreview() {
    }

    public static void syncPlaybackInfo(HomeModernSeriesSection section) {
    }

    public static void syncPlaybackViews(HomeModernSeriesSection section) {
    }

    public static void syncPlayerControls(HomeModernSeriesSection section) {
    }

    public static void syncTrackOptions(HomeModernSeriesSection section) {
    }

    public void updatePlaybackUi() {
    }

}
