package com.jalvorio.modernz.IAmModern;

import com.jalvorio.modernz.LeanbackActivity;
import org.json.JSONObject;

public class ModernSeriesSection extends LeanbackActivity {

    public Object E0;
    public static Object SECTION_LABEL;
    public Object actionLayout;
    public Object actionsContainer;
    public Object actionsLayout;
    public Object actionsPanel;
    public Object active;
    public Object activeSession;
    public Object allowElapseSeriesCategoryTimer;
    public Object animating;
    public Object audioTrackAdapter;
    public Object audioTrackPosition;
    public Object audioTracks;
    public Object autoPlayPending;
    public Object awaitingAutoPlay;
    public Object backImageOverlay;
    public Object backdropImage;
    public Object backdropLayout;
    public Object backdropPath;
    public Object backdropReady;
    public Object backdropUrl;
    public Object backdropView;
    public Object backdrops;
    public Object backgroundImage;
    public Object backgroundPanel;
    public Object backwardButton;
    public Object backwardHeld;
    public Object backwardRepeatRunnable;
    public Object backwardSeekAmount;
    public Object badgeView;
    public Object bottomBar;
    public Object busy;
    public Object c0;
    public Object castButton;
    public Object castIcon;
    public Object castLabel;
    public Object castMembers;
    public Object categoryIndex;
    public Object categoryKeyHandled;
    public Object categoryKeyOverlay;
    public Object categoryKeyRunnable;
    public Object categoryKeyTime;
    public Object categoryLoading;
    public Object channelsListView;
    public Object clockDateView;
    public Object clockDayView;
    public Object clockRunnable;
    public Object clockTimeView;
    public Object compactLayout;
    public Object configFlag;
    public Object contentLayout;
    public Object contentView;
    public Object controlsFocusable;
    public Object controlsHidden;
    public Object controlsHideRunnable;
    public Object controlsLayout;
    public Object controlsMode;
    public Object controlsPanel;
    public Object controlsReady;
    public Object controlsRoot;
    public Object controlsShownAt;
    public Object controlsVisible;
    public Object coverUrl;
    public Object currentCategory;
    public Object currentChannel;
    public Object currentEpisode;
    public Object currentEpisodeNumber;
    public Object currentItem;
    public Object currentPage;
    public Object currentSeason;
    public Object currentSeekSpeed;
    public Object currentSeries;
    public Object currentSeriesCategoryToast;
    public Object currentStream;
    public Object currentTimeText;
    public Object currentTimeView;
    public Object dateFormat;
    public Object dayFormat;
    public Object defaultFocusView;
    public Object descriptionLayout;
    public Object descriptionText;
    public Object descriptionTopText;
    public Object descriptionTopValue;
    public Object detailDialog;
    public Object detailOpen;
    public Object detailsButton;
    public Object detailsContainer;
    public Object detailsInfoLayout;
    public Object detailsLabel;
    public Object detailsLayout;
    public Object directors;
    public Object disableCategoryItemSound;
    public Object durationText;
    public Object elapseSeriesCategoryRunnable;
    public Object elapseSeriesCategoryTimer;
    public Object emptyView;
    public Object episodeAdapter;
    public Object episodeChangeRequested;
    public Object episodeImage;
    public Object episodeImageList;
    public Object episodeImageUrl;
    public Object episodeIndex;
    public Object episodeInfoMap;
    public Object episodeItems;
    public Object episodeLayout;
    public Object episodeList;
    public Object episodeNameList;
    public Object episodeNumber;
    public Object episodeNumbers;
    public Object episodeRecycler;
    public Object episodeSelected;
    public Object episodeSwitchTime;
    public Object episodeText;
    public Object episodeTitleText;
    public Object episodeTitleView;
    public Object episodeTitles;
    public Object episodes;
    public Object episodesButton;
    public Object episodesContainer;
    public Object episodesFocusView;
    public Object episodesHeader;
    public Object episodesLabel;
    public Object episodesLayout;
    public Object episodesLoaded;
    public Object episodesPanel;
    public Object externalPlayer;
    public Object extraOptionIcon;
    public Object extraOptionLabel;
    public Object extraOptionLayout;
    public Object fadeAnimating;
    public Object fadeFinished;
    public Object fadeOutView;
    public Object fadingView;
    public Object favorite;
    public Object favoriteIcon;
    public Object favoriteLabel;
    public Object favoriteText;
    public Object favouriteButton;
    public Object favouriteIcon;
    public Object favouriteLabel;
    public Object favouriteSelected;
    public Object favouriteState;
    public Object favouritesDb;
    public Object fifthButton;
    public Object fifthButtonIcon;
    public Object fifthButtonText;
    public Object firstButton;
    public Object firstButtonIcon;
    public Object firstButtonText;
    public Object firstEntry;
    public Object firstRowItems;
    public Object firstSeasonLoad;
    public Object firstTabButton;
    public Object focusHandler;
    public Object focusInitialized;
    public Object focusLastEpisode;
    public Object focusView;
    public Object focusedTab;
    public Object footerView;
    public Object foregroundView;
    public Object forwardButton;
    public Object forwardHeld;
    public Object forwardRepeatActive;
    public Object forwardRepeatRunnable;
    public Object forwardSeekAmount;
    public Object forwardSeekRunnable;
    public Object forwardSeeking;
    public Object fourthButton;
    public Object fourthButtonIcon;
    public Object fourthButtonText;
    public Object fourthRowItems;
    public Object hasBackdrop;
    public Object hasMore;
    public Object headerView;
    public Object hintText;
    public Object infoButton;
    public Object infoIcon;
    public Object infoLabel;
    public Object infoLayout;
    public Object infoPanel;
    public Object internalPlayer;
    public Object isActive;
    public Object isAnimating;
    public Object isAutoResume;
    public Object isAutoReturnPending;
    public Object isBuffering;
    public Object isClosing;
    public Object isCollapsed;
    public Object isControlsEnabled;
    public Object isFadingOut;
    public Object isFavorite;
    public Object isFirstLoad;
    public Object isLoadingMore;
    public Object isStopped;
    public Object isoCode;
    public Object itemsListView;
    public Object lastFocusedView;
    public Object lastInteractionTime;
    public Object lastPosition;
    public Object leftFocusView;
    public Object listLayout;
    public Object listOptionIcon;
    public Object listOptionLabel;
    public Object listOptionLayout;
    public Object loading;
    public Object loadingComplete;
    public Object loadingImage;
    public Object loadingIndicator;
    public Object loadingView;
    public Object logoHandler;
    public Object logoPath;
    public Object logoUrl;
    public Object logoView;
    public Object macAddress;
    public Object mainLayout;
    public Object mediaController;
    public Object mediaPlayer;
    public Object menuButton;
    public Object menuIcon;
    public Object menuKeyHandled;
    public Object menuKeyOverlay;
    public Object menuKeyRunnable;
    public Object menuKeyTime;
    public Object menuLabel;
    public Object menuLayout;
    public Object menuOptionIcon;
    public Object menuOptionLabel;
    public Object menuOptionLayout;
    public Object moreOptionLayout;
    public Object networkCheckDomain;
    public Object networkCheckTime;
    public Object networkLogo1;
    public Object networkLogo2;
    public Object networkLogo3;
    public Object networkLogoView1;
    public Object networkLogoView2;
    public Object networkLogoView3;
    public Object nextButton;
    public Object orgName;
    public Object overlayActive;
    public Object overlayLayout;
    public Object overlayView;
    public Object overlayVisible;
    public Object overview;
    public Object pendingEpisodes;
    public Object pendingKeyHandled;
    public Object pendingKeyOverlay;
    public Object pendingKeyRunnable;
    public Object pendingKeyTime;
    public Object pendingNames;
    public Object pendingSeason;
    public Object placeholder1;
    public Object placeholder2;
    public Object placeholder3;
    public Object placeholder4;
    public Object placeholder5;
    public Object playButton;
    public Object playIcon;
    public Object playLabel;
    public Object playLayout;
    public Object playPauseButton;
    public Object playbackControl;
    public Object playbackController;
    public Object playerShown;
    public Object playerView;
    public Object position;
    public Object posterFrame;
    public Object posterImage;
    public Object posterLayout;
    public Object posterView;
    public Object previousButton;
    public Object previousSeriesCategoryPosition;
    public Object primaryActionView;
    public Object progressBar;
    public Object progressHandler;
    public Object progressPercent;
    public Object progressUpdatesEnabled;
    public Object progressView;
    public Object qualityBadge;
    public Object qualityBadgeFrame;
    public Object qualityIcon;
    public Object qualityLabel;
    public Object ratingLayout;
    public Object releasable;
    public Object releaseDate;
    public Object releaseDateView;
    public Object reloadSeasons;
    public Object remainingLabel;
    public Object remainingTimeText;
    public Object remainingTimeView;
    public Object requestParams;
    public Object resetAllowed;
    public Object resetPending;
    public Object resolutionText;
    public Object response;
    public Object restartPending;
    public Object resumeIcon;
    public Object resumeInfoView;
    public Object resumeLabel;
    public Object resumeLayout;
    public Object resumePosition;
    public Object resumeProgressBar;
    public Object resumeTitleView;
    public Object retryCount;
    public Object rewindRepeatActive;
    public Object rewindSeekRunnable;
    public Object rewindSeeking;
    public Object rootLayout;
    public Object rowKeyHandled;
    public Object rowKeyOverlay;
    public Object rowKeyRunnable;
    public Object rowKeyTime;
    public Object rowsContainer;
    public Object sampleSeasonImage;
    public Object scrolledDown;
    public Object searchDialog;
    public Object searchField;
    public Object searchInput;
    public Object searchQuery;
    public Object seasonButton;
    public Object seasonDialogVisible;
    public Object seasonIcon;
    public Object seasonId;
    public Object seasonImage;
    public Object seasonItems;
    public Object seasonLabel;
    public Object seasonList;
    public Object seasonLogoUrl;
    public Object seasonNumber;
    public Object seasonPosition;
    public Object seasonProgressGif;
    public Object seasonText;
    public Object seasonTitle;
    public Object seasonTitleText;
    public Object seasonTitleView;
    public Object seasonsDialog;
    public Object seasonsListView;
    public Object seasonsLoaded;
    public Object seasonsReady;
    public Object secondButton;
    public Object secondButtonIcon;
    public Object secondButtonText;
    public Object secondRowItems;
    public Object secondTabButton;
    public static Object sectionTag;
    public Object sectionTitle;
    public Object seekActive;
    public Object seekApplied;
    public Object seekBar;
    public Object seekBasePosition;
    public Object seekControls;
    public Object seekEnabled;
    public Object seekKeyTime;
    public Object seekOverlay;
    public Object seekRunnable;
    public Object seekSpeedFifth;
    public Object seekSpeedFirst;
    public Object seekSpeedFourth;
    public Object seekSpeedIcon;
    public Object seekSpeedOff;
    public Object seekSpeedSecond;
    public Object seekSpeedThird;
    public Object seekingBackward;
    public Object seekingForward;
    public Object selectedCommand;
    public Object selectedEntry;
    public Object selectedItem;
    public Object selectedSeason;
    public Object selectedSeries;
    public Object seriesEntries;
    public Object seriesId;
    public Object seriesInfo;
    public Object seriesItem;
    public Object seriesItems;
    public Object seriesKeyHandled;
    public Object seriesKeyOverlay;
    public Object seriesKeyRunnable;
    public Object seriesKeyTime;
    public Object seriesLogo;
    public Object seriesName;
    public Object seriesTitle;
    public Object seriesUrl;
    public Object settingsHeader;
    public Object settingsMenu;
    public Object settingsMenuOpen;
    public Object showingSeasons;
    public Object sixthButtonIcon;
    public Object sixthButtonText;
    public Object spinnerView;
    public Object stopped;
    public static Object streamType;
    public Object streamUrl;
    public Object subtitleTrackAdapter;
    public Object subtitleTrackPosition;
    public Object subtitleTracks;
    public Object tagline;
    public Object taglineView;
    public Object thirdButton;
    public Object thirdButtonIcon;
    public Object thirdButtonInfo;
    public Object thirdButtonSubtitle;
    public Object thirdButtonTitle;
    public Object thirdRowItems;
    public Object thirdTabButton;
    public Object threshHoldDown;
    public Object timeBar;
    public Object timeFormat;
    public Object timeFormatter;
    public Object timeLeftView;
    public Object timeoutSeconds;
    public Object title;
    public Object titleText;
    public Object tmdbId;
    public Object toggleActive;
    public Object toggleIcon;
    public Object toggleText;
    public Object topBar;
    public Object trackListMode;
    public Object trackListView;
    public Object trackPlayer;
    public Object trailerButton;
    public Object trailerIcon;
    public Object trailerLabel;
    public Object trailers;
    public Object v5;
    public Object videoOptionAdapter;
    public Object videoOptionPosition;
    public Object videoOptions;
    public Object videoPlayer;
    public Object viewHasFocus;
    public Object visitedSeries;
    public Object vlcAudioTrackAdapter;
    public Object vlcAudioTracks;
    public Object vlcSubtitleTrackAdapter;
    public Object vlcSubtitleTracks;
    public Object vlcVideoOptionAdapter;
    public Object vlcVideoOptions;


    public Object M() {
        return null;
    }

    public static void animateDetailsIn(ModernSeriesSection section) {
    }

    public static void animateDetailsOut(ModernSeriesSection section) {
    }

    public void cancelControlsTimer() {
    }

    public void clearSeasonState() {
    }

    public Object createSource() {
        return null;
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

    public void focusSeasonsDialog() {
    }

    public void handleDetailsFailure() {
    }

    public void handleLoadFailure() {
    }

    public static void handlePendingKey(ModernSeriesSection section) {
    }

    public void handlePlaybackEnd() {
    }

    public static Object hasValue(ModernSeriesSection section, JSONObject arg1, String arg2) {
        return null;
    }

    public void hideControls() {
    }

    public Object hideLoading() {
        return null;
    }

    public Object isFavorite() {
        return null;
    }

    public Object isFavourite() {
        return null;
    }

    public Object isInFavorites() {
        return null;
    }

    public Object isPlayerActive() {
        return null;
    }

    public static void loadBackdrop(ModernSeriesSection section) {
    }

    public static void loadEpisodes() {
    }

    public static void loadEpisodes(ModernSeriesSection section) {
    }

    public void loadSeasons() {
    }

    public static void loadSelectedSeries(ModernSeriesSection section) {
    }

    public static void loadSeriesItems(ModernSeriesSection section) {
    }

    public Object onAnimationEnded() {
        return null;
    }

    public void onDetailLoadError() {
    }

    public void onPlaybackEnded() {
    }

    public void onPosterAction(String arg0) {
    }

    public void onSeekFinished() {
    }

    public void openInfoOverlay() {
    }

    public void openSettingsOverlay() {
    }

    public static void playEpisode(ModernSeriesSection section, int arg1) {
    }

    public Object prepareControlsTransition() {
        return null;
    }

    public void prepareDetails() {
    }

    public void prepareResumeViews() {
    }

    public void prepareSeasonViews() {
    }

    public void prepareSeasonsDialog() {
    }

    public static void refreshAudioTracks(ModernSeriesSection section) {
    }

    public Object refreshContent() {
        return null;
    }

    public void refreshEpisode() {
    }

    public void refreshLayout() {
    }

    public static void refreshPlaybackInfo(ModernSeriesSection section) {
    }

    public static void refreshSubtitleTracks(ModernSeriesSection section) {
    }

    public static void refreshVideoOptions(ModernSeriesSection section) {
    }

    public static void reloadSection() {
    }

    public static void reloadSection(ModernSeriesSection section) {
    }

    public static void repeatBackward(ModernSeriesSection section) {
    }

    public static void repeatForward(ModernSeriesSection section) {
    }

    public void reportError(String arg0) {
    }

    public void reportFailure(String arg0) {
    }

    public void resetEpisodeViews() {
    }

    public void restartPlayback() {
    }

    public static void retryLoad(ModernSeriesSection section) {
    }

    public void scheduleControlsHide() {
    }

    public void scrollToTop() {
    }

    public static void searchSeries(ModernSeriesSection section, String arg1, String arg2) {
    }

    public static void seriesGotFocus(ModernSeriesSection section, int arg1) {
    }

    public void setContentVisible(boolean arg0) {
    }

    public void setLoadingState(boolean arg0) {
    }

    public Object shouldShowDetails() {
        return null;
    }

    public static void showDetails() {
    }

    public static void showDetails(ModernSeriesSection section) {
    }

    public static void showDetails(String arg0) {
    }

    public Object showEpisodeDetails() {
        return null;
    }

    public Object showError(String arg0) {
        return null;
    }

    public void showError(boolean arg0) {
    }

    public static void showSeriesDetails(ModernSeriesSection section) {
    }

    public void startPlayback() {
    }

    public void startProgressUpdates() {
    }

    public void startSelectedStream() {
    }

    public void stopCurrentStream() {
    }

    public void stopSeekRepeat() {
    }

    public static void updateSectionState(ModernSeriesSection section) {
    }

}
