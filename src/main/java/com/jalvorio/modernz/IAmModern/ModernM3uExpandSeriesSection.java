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
import java.util.Vector;
import org.json.JSONObject;
import org.videolan.libvlc.MediaPlayer;
import pl.droidsonroids.gif.GifImageView;

public class ModernM3uExpandSeriesSection extends LeanbackActivity {

    public View actionLayout;
    public View actionsContainer;
    public View actionsLayout;
    public boolean animating;
    public ListAdapter audioTrackAdapter;
    public ArrayList audioTracks;
    public boolean autoPlayPending;
    public boolean awaitingDirectPlay;
    public View backImageOverlay;
    public View backdropImage;
    public String backdropPath;
    public boolean backdropReady;
    public String backdropUrl;
    public View backdropView;
    public View backwardButton;
    public int backwardSeekAmount;
    public Runnable backwardSeekRunnable;
    public boolean backwardSeekScheduled;
    public boolean backwardSeeking;
    public View bufferingView;
    public boolean categoryApplied;
    public View categoryLoader;
    public long categoryRequestTime;
    public Runnable categoryRunnable;
    public TextView categoryTitleView;
    public VerticalGridView channelsListView;
    public ViewGroup childContainer;
    public String clockFormat;
    public Runnable clockRunnable;
    public Object clockView;
    public View collapsedView;
    public boolean compactBadge;
    public View contentLayout;
    public boolean controlsEnabled;
    public boolean controlsFocusable;
    public View controlsLayout;
    public boolean controlsReady;
    public boolean controlsVisible;
    public String coverUrl;
    public String currentEpisode;
    public StreamItem2 currentItem;
    public Object currentMedia;
    public static String currentName;
    public int currentSeekSpeed;
    public SeriesItem currentSeries;
    public TextView currentTimeView;
    public SimpleDateFormat dateFormat;
    public TextView dateView;
    public SimpleDateFormat dayFormat;
    public TextView dayView;
    public View defaultFocusView;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public boolean detailOpen;
    public View detailPanel;
    public View detailsContent;
    public View detailsLayout;
    public View detailsView;
    public boolean directPlayFinished;
    public View directPlayLoader;
    public Runnable directPlayRunnable;
    public long directPlayStartTime;
    public String durationText;
    public View emptyView;
    public Adapter episodeAdapter;
    public int episodeIndex;
    public Object episodeInfoMap;
    public ArrayList episodeItems;
    public View episodeLayout;
    public VerticalGridView episodeList;
    public boolean episodeListActive;
    public ListView episodeListView;
    public String episodeNumber;
    public Object episodePosterView;
    public TextView episodeView;
    public ArrayList episodes;
    public View episodesLayout;
    public boolean episodesLoaded;
    public View episodesLoader;
    public long episodesRequestTime;
    public Runnable episodesRunnable;
    public View errorLayout;
    public VideoPlayer exoPlayer;
    public ImageView extraIcon;
    public View extraLayout;
    public TextView extraText;
    public View fadeView;
    public boolean fastForwardActive;
    public Runnable fastForwardRunnable;
    public boolean favorite;
    public ImageView favoriteIcon;
    public TextView favoriteLabel;
    public String favoritesDb;
    public Object favoritesStore;
    public ImageView favouriteIcon;
    public TextView favouriteText;
    public Object favouritesManager;
    public View fifthButton;
    public ImageView fifthButtonIcon;
    public TextView fifthButtonLabel;
    public View firstButton;
    public ImageView firstButtonIcon;
    public TextView firstButtonLabel;
    public ArrayList firstRowItems;
    public boolean firstSeasonLoad;
    public boolean focusLastEpisode;
    public boolean focusLocked;
    public boolean focusRestored;
    public int focusedButtonIndex;
    public View forwardButton;
    public int forwardSeekAmount;
    public Runnable forwardSeekRunnable;
    public boolean forwardSeekScheduled;
    public boolean forwardSeeking;
    public View fourthButton;
    public ImageView fourthButtonIcon;
    public TextView fourthButtonLabel;
    public ArrayList fourthRowItems;
    public Handler handler;
    public View headerLayout;
    public boolean headerShown;
    public View headerView;
    public long hide_counter;
    public TextView hintText;
    public boolean inFavourites;
    public View infoBar;
    public View infoDetails;
    public boolean infoHidden;
    public Runnable infoHideRunnable;
    public View infoPanel;
    public boolean infoShowing;
    public long infoShownTime;
    public View infoTitle;
    public Dialog inputDialog;
    public boolean isAnimating;
    public boolean isAttached;
    public boolean isAutoResume;
    public boolean isAutoReturnPending;
    public boolean isBuffering;
    public boolean isClosing;
    public boolean isControlsEnabled;
    public boolean isExpanded;
    public boolean isFavorite;
    public boolean isOpen;
    public boolean isStopped;
    public ListView itemListView;
    public long lastInteractionTime;
    public int lastPosition;
    public long lastSelectionTime;
    public View loadedImageView;
    public Object loader;
    public boolean loaderFinished;
    public Runnable loaderRunnable;
    public long loaderStartTime;
    public View loaderView;
    public boolean loadingDetails;
    public View loadingView;
    public String logoUrl;
    public View logoView;
    public View lv;
    public View mainOptionsList;
    public MediaPlayer mediaPlayer;
    public View menuLayout;
    public ImageView moreIcon;
    public View moreLayout;
    public TextView moreText;
    public EditText nameInput;
    public Object networkImage1;
    public Object networkImage2;
    public Object networkImage3;
    public String networkLogo1;
    public String networkLogo2;
    public String networkLogo3;
    public View nextButton;
    public ArrayList openedSeriesIds;
    public ImageView optionIcon;
    public View optionLayout;
    public TextView optionText;
    public View optionsHeader;
    public String orgName;
    public View otherLayout;
    public View overlayLayout;
    public boolean overlayRequested;
    public boolean overlayShown;
    public boolean overlayVisible;
    public ArrayList overview;
    public Object panelView;
    public ArrayList pendingSeries;
    public ImageView playIcon;
    public View playLayout;
    public View playLoader;
    public View playPauseButton;
    public long playRequestTime;
    public boolean playRequested;
    public Runnable playRunnable;
    public TextView playText;
    public ScreenPlayer playbackControl;
    public boolean playerActive;
    public View playerControlsView;
    public View playerFocusView;
    public View playerLayout;
    public View playerView;
    public String positionText;
    public TextView positionView;
    public View posterImage;
    public Object preview;
    public boolean previewFocused;
    public Object previewPlayer;
    public View previousButton;
    public View primaryControl;
    public long progressPercent;
    public View progressTicker;
    public Object progressUpdating;
    public View progressView;
    public View qualityBadge;
    public View qualityBadgeFrame;
    public View qualityIcon;
    public String recordId;
    public Releasable releasable;
    public String releaseDate;
    public TextView releaseYearText;
    public boolean reloadPending;
    public String remainingText;
    public TextView remainingTimeView;
    public TextView remainingView;
    public boolean resetPending;
    public boolean resetRequested;
    public TextView resolutionText;
    public TextView resumeEpisodeView;
    public ImageView resumeIcon;
    public View resumeInfoView;
    public View resumeLayout;
    public ProgressBar resumeProgress;
    public TextView resumeText;
    public TextView resumeTimeLeft;
    public boolean rewindActive;
    public Runnable rewindRunnable;
    public View rootLayout;
    public ImageView sampleSeasonImage;
    public long savedPosition;
    public TextView searchField;
    public boolean searchFocused;
    public String searchQuery;
    public TextView search_bar_hint_txt;
    public View search_clear_txt;
    public Runnable search_hide_counter;
    public boolean search_on;
    public Object search_query;
    public boolean seasonDialogOpen;
    public ArrayList seasonEpisodes;
    public String seasonNumber;
    public int seasonPosition;
    public GifImageView seasonProgressBar;
    public Object seasonView;
    public View seasonsLayout;
    public ListView seasonsListView;
    public boolean seasonsLoaded;
    public boolean seasonsLoading;
    public View secondButton;
    public ImageView secondButtonIcon;
    public TextView secondButtonLabel;
    public ArrayList secondRowItems;
    public View secondaryControl;
    public boolean seekApplied;
    public boolean seekBackward;
    public View seekBar;
    public boolean seekForward;
    public Object seekFromPosition;
    public View seekIndicator;
    public boolean seekModeActive;
    public View seekOverlay;
    public long seekRequestTime;
    public Runnable seekRunnable;
    public Object seekSpeed1;
    public Object seekSpeed2;
    public Object seekSpeed3;
    public Object seekSpeed4;
    public Object seekSpeed5;
    public Object seekSpeed6;
    public int selectedAudioTrack;
    public String selectedCategory;
    public Object selectedIndex;
    public String selectedItem;
    public Object selectedPosition;
    public SeriesItem2 selectedSeries;
    public int selectedSubtitleTrack;
    public int selectedVideoTrack;
    public boolean selectionApplied;
    public boolean selectionArmed;
    public Runnable selectionRunnable;
    public Object seriesAdapter;
    public TextView seriesCountView;
    public Object seriesDetailTitle;
    public VerticalGridView seriesGrid;
    public String seriesId;
    public Vector seriesList;
    public String seriesName;
    public int showAddedDate;
    public ImageView sixthButtonIcon;
    public TextView sixthButtonLabel;
    public View slidingPanel;
    public TextView sp;
    public View srL;
    public boolean stopped;
    public String streamInfo;
    public int streamRetries;
    public static String streamType;
    public ArrayList streamUrl;
    public ListAdapter subtitleTrackAdapter;
    public ArrayList subtitleTracks;
    public String tagline;
    public TextView taglineText;
    public View thirdButton;
    public ImageView thirdButtonIcon;
    public TextView thirdButtonLabel;
    public TextView thirdButtonSubtitle;
    public TextView thirdButtonTitle;
    public ArrayList thirdRowItems;
    public DefaultTimeBar timeBar;
    public TimeFormatter timeFormatter;
    public TextView timeLeftView;
    public TextView titleView;
    public String tmdbId;
    public ListView trackListView;
    public int trackMenuType;
    public boolean trackOptionsOpen;
    public Object trackSelector;
    public View triggerView;
    public VideoPlayer videoPlayer;
    public String videoQuality;
    public MultiTypeArrayAdapter videoTrackAdapter;
    public ArrayList videoTracks;
    public MultiTypeArrayAdapter vlcAudioAdapter;
    public ArrayList vlcAudioTracks;
    public Object vlcPlayer;
    public MultiTypeArrayAdapter vlcSubtitleAdapter;
    public ArrayList vlcSubtitleTracks;
    public MultiTypeArrayAdapter vlcVideoAdapter;
    public ArrayList vlcVideoTracks;


    public void Search_result_cl() {
    }

    public void closePlayer() {
    }

    public Object currentSource() {
        return null;
    }

    public String decodeResponse(String arg0) {
        return null;
    }

    public Object decryptString(String arg0) {
        return null;
    }

    public Object finishControlsTransition() {
        return null;
    }

    public void finishSeek() {
    }

    public void focusEpisodeList() {
    }

    public void handleMenuClick() {
    }

    public void handleOptionsClick() {
    }

    public static void handlePendingSelection(ModernM3uExpandSeriesSection section) {
    }

    public void handleSettingsClick() {
    }

    public void hideControls() {
    }

    public Object hideLoading() {
        return null;
    }

    public boolean isFavorite() {
        return false;
    }

    public boolean isInFavourites() {
        return false;
    }

    public static void loadBackdrop(ModernM3uExpandSeriesSection section) {
    }

    public void loadDetails(String arg0) {
    }

    public void loadSeasonData() {
    }

    public static void loadStreamInfo(ModernM3uExpandSeriesSection section) {
    }

    public void onDialogConfirmed() {
    }

    public static void onDialogDeclined(ModernM3uExpandSeriesSection section) {
    }

    public static void onLoaderFinished(ModernM3uExpandSeriesSection section) {
    }

    public void onPlaybackEnded() {
    }

    public void onRequestError(String arg0) {
    }

    public void onSearchFocused() {
    }

    public void openSeries(String arg0) {
    }

    public void pauseForSeek() {
    }

    public void playHlsStream(ArrayList arg0) {
    }

    public void playMpegStream(ArrayList arg0) {
    }

    public void playSelectedStream() {
    }

    public void playUrl(ArrayList arg0) {
    }

    public void prepareCategoryChange() {
    }

    public Object prepareControlsTransition() {
        return null;
    }

    public void prepareResume() {
    }

    public Object refreshContent() {
        return null;
    }

    public void refreshDetails() {
    }

    public void refreshFavourites() {
    }

    public void reloadDetails() {
    }

    public void reloadEpisodes() {
    }

    public void resetSeasonViews() {
    }

    public void restartControlsTimer() {
    }

    public static void retryStreamInfo(ModernM3uExpandSeriesSection section) {
    }

    public void saveInput() {
    }

    public void searchSeries(String arg0) {
    }

    public static void selectPosition(ModernM3uExpandSeriesSection section, int arg1) {
    }

    public void setSeekSpeed(Object arg0) {
    }

    public static void showDetails(ModernM3uExpandSeriesSection section) {
    }

    public static void showEpisodes(ModernM3uExpandSeriesSection section) {
    }

    public Object showError(String arg0) {
        return null;
    }

    public void showNoDetails() {
    }

    public void showSeasonPanel() {
    }

    public void showSeriesDetails() {
    }

    public void startProgressUpdates() {
    }

    public void startStream(String arg0) {
    }

    public static void stepFastForward(ModernM3uExpandSeriesSection section) {
    }

    public static void stepRewind(ModernM3uExpandSeriesSection section) {
    }

    public void stopSeeking() {
    }

    public static void syncAudioTracks(ModernM3uExpandSeriesSection section) {
    }

    public static void syncPlayerState(ModernM3uExpandSeriesSection section) {
    }

    public static void syncSubtitleTracks(ModernM3uExpandSeriesSection section) {
    }

    public static void syncVideoTracks(ModernM3uExpandSeriesSection section) {
    }

    public void updateControls() {
    }

    public void updateFocus() {
    }

    public void updateOverlay() {
    }

}
