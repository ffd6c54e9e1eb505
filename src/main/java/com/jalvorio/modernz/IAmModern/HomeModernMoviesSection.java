/*
 * One film's details screen with its own VLC player, built on LeanbackActivity. It shows the name,
 * year and genres, cast and plot, lets the user add or remove the film from the favourites, and
 * plays the film from the start or from the saved resume place. onCreate binds every view,
 * replaces the layout's plain progress bar with a DefaultTimeBar, reads the film from
 * ChannelRegistry.currentMovie and attaches the click and seek listeners. Play and Resume lead to
 * playMovie, which builds the LibVLC player on first use; onPlaybackStarted then starts the time
 * loop and applies any resume offset. The app.core helpers read and write the public fields and
 * call the static methods, and the Handler in screenView carries the delayed steps. onPause saves
 * the place and frees the player, and onDestroy removes every callback still queued on screenView.
 */
package com.jalvorio.modernz.IAmModern;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import android.view.SurfaceView;
import app.core.AppConfig;
import app.core.FavMoviesDbHelper;
import app.core.SeekListener;
import app.core.ChannelRegistry;
import app.core.HomeFadeClick;
import app.core.HomeFadeInTask;
import app.core.MediaUrlTask;
import app.core.PlayAnimationListener;
import app.core.PlaybackEventListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import app.core.Assertions;
import app.core.MovieDetailsCallback;
import app.core.Request;
import app.core.Channel;
import app.core.FocusHighlighter;
import app.core.HomeSectionRunnable;
import app.core.LiveStream;
import app.core.MovieItem2;
import app.core.RecentDatabase;
import app.core.ScreenPlayer;
import app.core.VodItem;
import app.core.TimeFormatter;
import app.core.VideoItem;
import app.core.VideoPlayer;
import app.core.PlayerController;
import com.bumptech.glide.Glide;
import com.jalvorio.modernz.LeanbackActivity;
import com.jalvorio.modernz.R;
import com.zhouyou.view.seekbar.SignSeekBar;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Vector;
import org.json.JSONObject;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Movies section screen (HomeModernMoviesSection): the poster grid of a category, the details panel of the
 * selected movie and the built-in player. Its listeners, tasks and runnables in app.core work
 * on the fields below.
 */
public class HomeModernMoviesSection extends LeanbackActivity {
    public ImageView K1;
    public TextView L1;
    public ImageView S0;
    public boolean T0;
    public static final String TAG = "HomeModernMoviesSection";
    public TextView U1;
    public LinearLayout actionsContainer;
    public SimpleDateFormat ampmFormat;
    public boolean animating;
    public boolean animationDone;
    public ArrayList audioTracks;
    /**
     * Like most fields below, it is public so the app.core listeners, tasks and runnables can
     * reach it directly.
     */
    public ImageView backdrop;
    public boolean backdropEnabled;
    public ImageView backdropImage;
    public String backdropUrl;
    public ArrayList backdrops;
    public RelativeLayout backgroundLayout;
    public ImageView backwardButton;
    public RelativeLayout bottomBar;
    public boolean bottomBarHidden;
    public Runnable bottomBarTask;
    /**
     * True while a fade-out of the bottom bar is under way; hideBottomBarStep clears it when the
     * bar reaches zero alpha or when the layout has no bar.
     */
    public boolean bottomStepPending;
    public View browsePanel;
    public TextView btnFifth;
    public TextView btnFourth;
    public View btnPlay;
    public TextView btnSecond;
    public TextView btnThird;
    public LinearLayout castButton;
    public ImageView castIcon;
    public ArrayList castMembers;
    public TextView castText;
    /**
     * Cleared by gatherSeek when a burst of seek presses begins, just before centerTask is posted.
     */
    public boolean centerHidden;
    /**
     * HomeSectionRunnable 8, built in onCreate; gatherSeek posts it 100 ms after the first press
     * of a burst.
     */
    public Runnable centerTask;
    public TextView clockAmPm;
    public TextView clockHour;
    public TextView clockMinute;
    public Runnable clockTask;
    public View contentLayout;
    public LinearLayout controlsContainer;
    public RelativeLayout controlsLayout;
    public View controlsOverlay;
    public Object currentExtra;
    /**
     * The film this screen shows. onCreate takes it from ChannelRegistry.currentMovie, and
     * loadData, the favourites calls and the resume keys all read it without a null check, so it
     * must be set before the screen opens.
     */
    public VodItem currentItem;
    public MovieItem2 currentMovie;
    public LiveStream currentStream;
    public String currentTimeText;
    public TextView currentTimeView;
    public String description;
    public TextView descriptionLabel;
    public TextView descriptionTopText;
    public String descriptionTopValue;
    public ImageView detailBackdrop;
    public View detailsContainer;
    public View detailsFrame;
    public View detailsOverlay;
    public RelativeLayout detailsPanel;
    public boolean detailsPending;
    public ArrayList directors;
    public String durationText;
    /**
     * Static, so its value is shared by every instance of the screen.
     */
    public static String errorTag;
    public PlayerController exoPlayer;
    public View fadeInView;
    public ImageView favoriteButton;
    public ImageView favoriteIcon;
    public boolean favoriteState;
    public TextView favoriteText;
    /**
     * Opened in onCreate as FavMoviesDbHelper(this, 0); toggleFavourite writes to it and onCreate
     * reads the saved state from it, both keyed by AppConfig.playlistKey.
     */
    public FavMoviesDbHelper favoritesDb;
    public ImageView favouriteIcon;
    public TextView favouriteLabel;
    public ImageView fifthMenuIcon;
    public TextView fifthMenuItem;
    public TextView fifthMenuLabel;
    public TextView firstButton;
    public boolean firstFocusDone;
    public ImageView firstIcon;
    public TextView firstLabel;
    public ImageView firstMenuIcon;
    public TextView firstMenuItem;
    public TextView firstMenuLabel;
    public boolean focusOnPlay;
    public Vector<Integer> focusOrder;
    public ImageView forwardButton;
    public ImageView fourthIcon;
    public TextView fourthLabel;
    public ImageView fourthMenuIcon;
    public TextView fourthMenuItem;
    public TextView fourthMenuLabel;
    public View headerLayout;
    public Runnable hideBottomBarTask;
    public Runnable hideHintTask;
    public Runnable hideTopBarTask;
    public boolean hintHidden;
    public boolean hintShown;
    public TextView hintView1;
    public TextView hintView2;
    public TextView hintView3;
    public TextView hintView4;
    public SimpleDateFormat hourFormat;
    public ImageView iconFourth;
    public ImageView iconPlay;
    public ImageView iconProgress;
    public ImageView iconSecond;
    public ImageView iconThird;
    public ImageView imageView;
    public View infoContainer;
    public TextView infoDetailText;
    public RelativeLayout infoLayout;
    public TextView infoTitleText;
    public View introView;
    /**
     * True only between onResume and onPause.
     */
    public boolean isActive;
    public boolean isAnimating;
    public boolean isFavorite;
    /**
     * The favourite state the screen acts on. onCreate sets it from the stored ids and
     * toggleFavourite flips it; the isFavorite field above is separate and is not read here.
     */
    public boolean isFavourite;
    public boolean isOverlayShown;
    /**
     * Set to true by onPlaybackStarted; updateFocusState reads it to choose the play/pause button
     * over the Play button.
     */
    public boolean isPlaying;
    public boolean isReady;
    public long lastBottomTouch;
    /**
     * SystemClock.uptimeMillis of the latest seek press, updated on every call to gatherSeek, not
     * only the first.
     */
    public long lastCenterTouch;
    public long lastHintTouch;
    public long lastPosition;
    public long lastSelectionTime;
    public long lastTouchTime;
    public TextView leftTimeView;
    public boolean loading;
    public View loadingOverlay;
    public TextView loadingText;
    public TextView loadingView;
    public TextView logoFallbackText;
    public ImageView logoImage;
    /**
     * Null until the first playMovie, and null again after stopPlayback. Every method that uses
     * it, except onPlaybackStarted, checks it first.
     */
    public MediaPlayer mediaPlayer;
    public View menuPanel;
    public TextView messageText;
    public SimpleDateFormat minuteFormat;
    public TextView moreButton;
    public ImageView moreIcon;
    public TextView moreText;
    public MovieItem2 movie;
    public TextView n1;
    public String originalLanguage;
    public boolean overlayDismissed;
    public View overlayLayout;
    public boolean overlayShowing;
    /**
     * Set only in onDestroy.
     */
    public boolean paused;
    public ImageView placeholderImage1;
    public ImageView placeholderImage2;
    public ImageView placeholderImage3;
    public ImageView placeholderImage4;
    public ImageView placeholderImage5;
    public ImageView playButton;
    public ImageView playIcon;
    public ImageView playPauseButton;
    public TextView playText;
    public ScreenPlayer playbackControl;
    public Object playbackManager;
    public RecentDatabase playbackStore;
    public View playerFrame;
    public View playerLayout;
    public View popupView;
    public int position;
    public ImageView posterImage;
    public View posterLayout;
    public ImageView posterView;
    public ImageView prevButton;
    public boolean previewHasFocus;
    /**
     * Wraps posterView, so it is created in onCreate only after posterView has been found.
     */
    public FocusHighlighter previewView;
    /** The playback time bar (position and buffered position of the preview video). */
    public DefaultTimeBar progressBar;
    public View progressLayout;
    public View progressPanel;
    public int progressPercent;
    public ArrayList<String> recentNames;
    public String remainingText;
    public TextView remainingTimeView;
    public TextView remainingView;
    public boolean resetDone;
    public boolean resetRequested;
    public TextView resumeButton;
    /**
     * The store read for the resume place and written in onPause, keyed by the film's name.
     * playbackStore is a second RecentDatabase opened the same way.
     */
    public RecentDatabase resumeDb;
    public ImageView resumeIcon;
    public TextView resumeLabel;
    /**
     * Milliseconds to jump to once playback starts. The Resume button sets it, and
     * onPlaybackStarted resets it to zero after the seek, so a later start (a retry, for example)
     * does not jump back again.
     */
    public long resumePosition;
    public long resumePositionMs;
    public TextView resumeText;
    public TextView resumeTimeLabel;
    public int retryCount;
    public View revealContainer;
    public View revealOverlay;
    public RelativeLayout rootLayout;
    /**
     * Guards the time loop: onPlaybackStarted posts the loop only while this is false, and
     * onDestroy clears it.
     */
    public boolean runtimeEnabled;
    public String runtimeText;
    public TextView runtimeView;
    public ImageView sampleImage;
    /**
     * Created with new Handler() inside onCreate, so it runs its tasks on the UI thread. onDestroy
     * clears it in one call, which is why the delayed steps go through it.
     */
    public Handler screenView;
    public String searchText;
    public TextView secondButton;
    public ImageView secondIcon;
    public TextView secondLabel;
    public ImageView secondMenuIcon;
    public TextView secondMenuItem;
    public TextView secondMenuLabel;
    public TextView secondMenuSubtitle;
    /**
     * VideoPlayer(this, 1); gatherSeek, onPlaybackStarted and onPause read or move the film's
     * position through it rather than through mediaPlayer.
     */
    public VideoPlayer sectionPlayer;
    /**
     * Together with seekForwardPending, marks that a seek burst is open; the next press while
     * either is true does not take a new seekBase.
     */
    public boolean seekBackPending;
    /**
     * The rewind total, a sum of negative numbers: two presses of the rewind button leave -20.
     */
    public int seekBackSeconds;
    public SignSeekBar seekBar;
    /**
     * The player's position, taken through sectionPlayer at the first press of a burst; the totals
     * are offsets from this point, not from where the film is when the burst ends.
     */
    public int seekBase;
    public boolean seekForwardPending;
    /**
     * The forward total in seconds: three presses of the forward button leave 30.
     */
    public int seekForwardSeconds;
    public LinearLayout seekOverlay;
    public boolean seekReady;
    public boolean seekResetDone;
    public int selectedCategory;
    public VodItem selectedItem;
    public Channel selectedMovie;
    public int selectedPosition;
    public boolean selectionHandled;
    public Runnable selectionRunnable;
    public View sidePanel;
    public TextView sixthMenuItem;
    public View splashLayout;
    public View splashView;
    public boolean stateRefreshPending;
    public static String streamType;
    /**
     * Set only by playMovie, and only after its null or empty check. retryLoad and startPlayback
     * replay it.
     */
    public String streamUrl;
    public View subControl;
    public ArrayList subtitleTracks;
    public TextView textFourth;
    public TextView textPlay;
    public TextView textProgress;
    public TextView textSecond;
    public TextView textThird;
    public TextView thirdButton;
    public ImageView thirdIcon;
    public TextView thirdLabel;
    public ImageView thirdMenuIcon;
    public TextView thirdMenuItem;
    public TextView thirdMenuLabel;
    public TimeFormatter timeFormatter;
    public TextView timeLeftText;
    public String title;
    public TextView titleText;
    public TextView topBar;
    public boolean topBarHidden;
    public boolean topBarShown;
    public Runnable topBarTask;
    /**
     * Same role as bottomStepPending, for the top bar and hideTopBarStep.
     */
    public boolean topStepPending;
    public TextView trailerButton;
    public ImageView trailerIcon;
    public TextView trailerText;
    public boolean transitionActive;
    public TextView urlText;
    public ArrayList videoItems;
    public ScreenPlayer videoPlayer;
    public VideoPlayer videoView;
    /**
     * FavMoviesDbHelper(this, 1); this screen constructs it but makes no calls on it.
     */
    public FavMoviesDbHelper watchHistory;
    public ProgressBar watchProgress;

    /**
     * Instance form of showControlsOverlay; when the layout has no overlay, nothing happens.
     */
    public void G0() {
        // Playback stopped: the controls come back.
        if (controlsOverlay != null) {
            controlsOverlay.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Hides the loading overlay. This is the same as the first step of onChanged, but with no
     * toast.
     */
    public static void Z(HomeModernMoviesSection section) {
        if (section.loadingOverlay != null) {
            section.loadingOverlay.setVisibility(View.GONE);
        }
    }
    /**
     * Changes only the background drawable of the play/pause button; it does not touch the player.
     */
    public static void showPauseIcon(HomeModernMoviesSection section) {
        if (section.playPauseButton != null) {
            section.playPauseButton.setBackgroundResource(R.drawable.pause_back);
        }
    }
    public static void showControlsOverlay(HomeModernMoviesSection section) {
        if (section.controlsOverlay != null) {
            section.controlsOverlay.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Writes the film's total length into currentTimeView and gives the same length in
     * milliseconds to the time bar. Nothing happens before playMovie has built the player, but
     * progressBar is not checked, so onCreate must have run.
     */
    public static void showDuration(HomeModernMoviesSection section) {
        if (section.mediaPlayer != null && section.currentTimeView != null) {
            // getLength is in milliseconds, and TimeFormatter.formatTime turns it into text. A
            // length that is not known yet gives a bar of zero length.
            section.currentTimeView.setText(TimeFormatter.formatTime(section.mediaPlayer.getLength()));
            section.progressBar.setDuration(section.mediaPlayer.getLength()); // the time bar's length, for its seeks (SeekListener 6)
        }
    }
    /**
     * Like hideLoading, resetControls and resetUi, this only hides loadingView, with a null check.
     */
    public void clearState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
    /**
     * Shows the bottom bar, starts the time loop at most once and applies a pending resume.
     * mediaPlayer is dereferenced without a check, so this may run only after playMovie has built
     * the player.
     */
    public static void onPlaybackStarted(HomeModernMoviesSection section) {
        section.topBarHidden = false;
        if (section.bottomBar != null) {
            section.bottomBar.setVisibility(View.VISIBLE);
        }
        // The film plays: its times follow the player (HomeSectionRunnable 3, which posts itself again while runtimeEnabled).
        section.isPlaying = true;
        // Example: a retry calls playMovie again and fires a second start. runtimeEnabled is
        // already true, so no second loop is posted and the times are not updated twice per tick.
        if (!section.runtimeEnabled) {
            section.runtimeEnabled = true;
            section.screenView.post(new HomeSectionRunnable(section, 3));
        }
        // Resume chosen: the film goes on from where it was left.
        if (section.resumePosition > 0L && section.mediaPlayer.getLength() > 0L) {
            // The cast to int holds any offset below about 24 days in milliseconds.
            section.sectionPlayer.seekTo((int) section.resumePosition);
            section.resumePosition = 0L;
        }
    }
    /** Forward (10 s) or rewind (-10 s): the presses add up from where the film is, and HomeSectionRunnable 8 seeks once they stop for a second. */
    public void gatherSeek(int seconds) {
        // Only the first press of a burst takes the starting point and schedules centerTask. Later
        // presses only add to the totals and move lastCenterTouch on.
        if (!seekForwardPending && !seekBackPending) {
            seekBase = sectionPlayer.getCurrentPosition();
            centerHidden = false;
            screenView.postDelayed(centerTask, 100L);
        }
        lastCenterTouch = SystemClock.uptimeMillis();
        // Any value that is not positive takes the rewind branch, so zero marks a rewind pending
        // while adding nothing.
        if (seconds > 0) {
            seekForwardPending = true;
            seekForwardSeconds += seconds;
        } else {
            seekBackPending = true;
            seekBackSeconds += seconds;
        }
    }
    /** The heart: the film goes into or out of the portal's film favourites (My Collection reads them); its colour and label follow (PlayAnimationListener). */
    public void toggleFavourite() {
        // The database call reads the old state, so the flip comes after it. Flipping first would
        // insert a film that is already stored, or delete one that is not.
        if (isFavourite) {
            favoritesDb.deleteFavChannel(currentItem, AppConfig.playlistKey);
        } else {
            favoritesDb.insertMovie(currentItem, AppConfig.playlistKey);
        }
        isFavourite = !isFavourite;
        // The listener is called directly, with null in place of an animation, so the icon and
        // label refresh at once.
        new PlayAnimationListener(this).onAnimationEnd(null);
    }
    /**
     * Only logs the action under the screen's tag; logSource does the same.
     */
    public void handleAction(String action) {
        Log.d("HomeModernMoviesSection", "action: " + action);
    }
    /**
     * The error path of playMovie: it takes the loading text away and shows the generic failure
     * toast. showErrorState does the same.
     */
    public void handleUnavailable() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    /** Whether the film was left on the way (the place the Stalker film player keeps under its name). */
    public boolean hasResumePosition() {
        // Long.parseLong throws NumberFormatException if the stored text is not a whole number.
        // currentItem must be set.
        return Long.parseLong(resumeDb.getTimeOrZero(currentItem.name)) > 0L;
    }
    public boolean hasSelection() {
        return currentItem != null;
    }
    /**
     * True only when the key exists and its value is not JSON null. A null json gives false rather
     * than throwing.
     */
    public static boolean hasValue(HomeModernMoviesSection section, JSONObject json, String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }
    /**
     * One step of the bottom bar's fade-out, repeated until the bar is gone. Example: from alpha
     * 1.0 the steps give 0.75, 0.5 and 0.25, and the fourth step gives 0, so the bar becomes GONE
     * and bottomStepPending is cleared.
     */
    public static void hideBottomBarStep(HomeModernMoviesSection section) {
        if (section.bottomBar == null) {
            section.bottomStepPending = false;
            return;
        }
        // Math.max keeps the alpha from going below zero. Starting from 0.1, one step gives 0
        // rather than -0.15, and the bar is hidden.
        float alpha = Math.max(0f, section.bottomBar.getAlpha() - 0.25f);
        section.bottomBar.setAlpha(alpha);
        if (alpha <= 0f) {
            section.bottomBar.setVisibility(View.GONE);
            section.bottomStepPending = false;
        }
    }
    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
    public void hideOverlay() {
        if (overlayLayout != null) {
            overlayLayout.setVisibility(View.GONE);
        }
    }
    /**
     * The top bar version of hideBottomBarStep, with the same 0.25 step and the same four steps
     * from full alpha.
     */
    public static void hideTopBarStep(HomeModernMoviesSection section) {
        if (section.topBar == null) {
            section.topStepPending = false;
            return;
        }
        float alpha = Math.max(0f, section.topBar.getAlpha() - 0.25f);
        section.topBar.setAlpha(alpha);
        if (alpha <= 0f) {
            section.topBar.setVisibility(View.GONE);
            section.topStepPending = false;
        }
    }
    public boolean isExternalPlayer() {
        // This screen plays in its own player.
        return false;
    }
    /**
     * This and isInFavorites both return isFavourite, the field that toggleFavourite flips.
     */
    public boolean isFavorite() {
        return isFavourite;
    }
    public boolean isInFavorites() {
        return isFavourite;
    }
    /**
     * playMovie sets streamUrl only after the same check, so this becomes true once a URL has been
     * accepted there.
     */
    public boolean isPlayable() {
        return streamUrl != null && !streamUrl.isEmpty();
    }
    /** The film home's row opened: its name, year, genres, cast and plot show, and the details panel comes in with Play focused (PlayAnimationListener). */
    public void loadData() {
        // currentItem must be set, since every line here dereferences it.
        titleText.setText(currentItem.name);
        // Year and genres share one line, with three spaces between them. For example, "2010" and
        // "Drama" give "2010   Drama".
        infoTitleText.setText(currentItem.year + "   " + currentItem.genres);
        castText.setText(currentItem.actors);
        // The plot is kept in a field, not put straight into a view.
        description = currentItem.description;
        // Called with run(), so the task runs here on the calling thread, before the fade starts.
        new HomeFadeInTask(this).run();
        // A 500 ms fade-in of the details panel, with PlayAnimationListener called when it ends.
        YoYo.with(Techniques.FadeIn).duration(500).withListener(new PlayAnimationListener(this)).playOn(detailsPanel);
    }
    public void logSource(String action) {
        Log.d("HomeModernMoviesSection", "action: " + action);
    }
    public static void onBottomBarHidden(HomeModernMoviesSection section) {
        section.bottomBarHidden = true;
    }
    /**
     * The overlay is always hidden, and the toast is shown only when noInformation is true.
     */
    public void onChanged(boolean noInformation) {
        if (loadingOverlay != null) {
            loadingOverlay.setVisibility(View.GONE);
        }
        if (noInformation) {
            Toast.makeText(this, getResources().getString(R.string.no_information), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Records when the selection moved and resets selectionHandled, so work waiting on the
     * selection can see a fresh change.
     */
    public static void onPositionSelected(HomeModernMoviesSection section) {
        section.lastSelectionTime = SystemClock.uptimeMillis();
        section.selectionHandled = false;
    }
    /**
     * Asks the metadata service about the selected title: baseUrl followed by the title, answered
     * by MovieDetailsCallback, which fills the section's details.
     */
    public static void openVideo(HomeModernMoviesSection section, String baseUrl, String title) {
        try {
            String url = baseUrl + java.net.URLEncoder.encode(title, "UTF-8");
            // One callback object is passed to Request in both callback places.
            MovieDetailsCallback callback = new MovieDetailsCallback(section, 1);
            Assertions.getQueue(section).add(new Request(0, url, callback, callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /** The portal makes the film's link off the UI thread (MediaUrlTask 1), which plays it (UiActionRunnable 18, playMovie). */
    public void openSelected() {
        // Each call starts another thread, so pressing Resume twice starts two link requests.
        new Thread(new MediaUrlTask(this, this, currentItem, 1)).start();
    }
    /**
     * Shows the loading text while the details are still on their way.
     */
    public static void prepareDetails(HomeModernMoviesSection section) {
        if (section.loadingView != null) {
            section.loadingView.setVisibility(View.VISIBLE);
        }
    }
    /** The film's details show again. */
    public void refreshContent() {
        loadData();
    }
    public void refreshState() {}
    /** The picture's view changed its size (LayoutChangeHandler): the player draws at the new size. */
    public void reloadMovies() {
        if (mediaPlayer != null) {
            mediaPlayer.getVLCVout().setWindowSize(playerLayout.getWidth(), playerLayout.getHeight());
        }
    }
    public void resetControls() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
    public void resetUi() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
    /**
     * Replays the last accepted URL. If no URL was ever accepted, streamUrl is null and playMovie
     * returns at once.
     */
    public static void retryLoad(HomeModernMoviesSection section) {
        section.playMovie(section.streamUrl);
    }
    public void showErrorState() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
    public void startPlayback() {
        playMovie(streamUrl);
    }
    public void updateControls() {
        if (controlsLayout != null) {
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * While the film plays, focus goes to the play/pause button; otherwise it goes to the Play
     * button. If the chosen view is not in the layout, focus stays where it is.
     */
    public void updateFocusState() {
        View target = isPlaying ? playPauseButton : playButton;
        if (target != null) {
            target.requestFocus();
        }
    }

    /** The screen that is showing, for the helpers that are called without one. */
    public static HomeModernMoviesSection instance;
    /**
     * Created on the first playMovie and set back to null by stopPlayback, at the same times as
     * mediaPlayer.
     */
    public LibVLC libVlc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so helpers that read instance can find this screen as soon as
        // it is being built.
        instance = this;
        // The layout must be set before the findViewById calls below; without it they all return
        // null.
        setContentView(R.layout.activity_home_modern_movies_section);
        K1 = (ImageView) findViewById(R.id.home_modern_movies_section_k1);
        L1 = (TextView) findViewById(R.id.home_modern_movies_section_l1);
        S0 = (ImageView) findViewById(R.id.home_modern_movies_section_s0);
        U1 = (TextView) findViewById(R.id.home_modern_movies_section_u1);
        actionsContainer = (LinearLayout) findViewById(R.id.home_modern_movies_section_actions_container);
        backdrop = (ImageView) findViewById(R.id.home_modern_movies_section_backdrop);
        backdropImage = (ImageView) findViewById(R.id.home_modern_movies_section_backdrop_image);
        backgroundLayout = (RelativeLayout) findViewById(R.id.home_modern_movies_section_background_layout);
        backwardButton = (ImageView) findViewById(R.id.home_modern_movies_section_backward_button);
        bottomBar = (RelativeLayout) findViewById(R.id.home_modern_movies_section_bottom_bar);
        browsePanel = findViewById(R.id.home_modern_movies_section_browse_panel);
        btnFifth = (TextView) findViewById(R.id.home_modern_movies_section_btn_fifth);
        btnFourth = (TextView) findViewById(R.id.home_modern_movies_section_btn_fourth);
        btnPlay = findViewById(R.id.home_modern_movies_section_btn_play);
        btnSecond = (TextView) findViewById(R.id.home_modern_movies_section_btn_second);
        btnThird = (TextView) findViewById(R.id.home_modern_movies_section_btn_third);
        castButton = (LinearLayout) findViewById(R.id.home_modern_movies_section_cast_button);
        castIcon = (ImageView) findViewById(R.id.home_modern_movies_section_cast_icon);
        castText = (TextView) findViewById(R.id.home_modern_movies_section_cast_text);
        clockAmPm = (TextView) findViewById(R.id.home_modern_movies_section_clock_am_pm);
        clockHour = (TextView) findViewById(R.id.home_modern_movies_section_clock_hour);
        clockMinute = (TextView) findViewById(R.id.home_modern_movies_section_clock_minute);
        contentLayout = findViewById(R.id.home_modern_movies_section_content_layout);
        controlsContainer = (LinearLayout) findViewById(R.id.home_modern_movies_section_controls_container);
        controlsLayout = (RelativeLayout) findViewById(R.id.home_modern_movies_section_controls_layout);
        controlsOverlay = findViewById(R.id.home_modern_movies_section_controls_overlay);
        currentTimeView = (TextView) findViewById(R.id.home_modern_movies_section_current_time_view);
        descriptionLabel = (TextView) findViewById(R.id.home_modern_movies_section_description_label);
        descriptionTopText = (TextView) findViewById(R.id.home_modern_movies_section_description_top_text);
        detailBackdrop = (ImageView) findViewById(R.id.home_modern_movies_section_detail_backdrop);
        detailsContainer = findViewById(R.id.home_modern_movies_section_details_container);
        detailsFrame = findViewById(R.id.home_modern_movies_section_details_frame);
        detailsOverlay = findViewById(R.id.home_modern_movies_section_details_overlay);
        detailsPanel = (RelativeLayout) findViewById(R.id.home_modern_movies_section_details_panel);
        fadeInView = findViewById(R.id.home_modern_movies_section_fade_in_view);
        favoriteButton = (ImageView) findViewById(R.id.home_modern_movies_section_favorite_button);
        favoriteIcon = (ImageView) findViewById(R.id.home_modern_movies_section_favorite_icon);
        favoriteText = (TextView) findViewById(R.id.home_modern_movies_section_favorite_text);
        favouriteIcon = (ImageView) findViewById(R.id.home_modern_movies_section_favourite_icon);
        favouriteLabel = (TextView) findViewById(R.id.home_modern_movies_section_favourite_label);
        fifthMenuIcon = (ImageView) findViewById(R.id.home_modern_movies_section_fifth_menu_icon);
        fifthMenuItem = (TextView) findViewById(R.id.home_modern_movies_section_fifth_menu_item);
        fifthMenuLabel = (TextView) findViewById(R.id.home_modern_movies_section_fifth_menu_label);
        firstButton = (TextView) findViewById(R.id.home_modern_movies_section_first_button);
        firstIcon = (ImageView) findViewById(R.id.home_modern_movies_section_first_icon);
        firstLabel = (TextView) findViewById(R.id.home_modern_movies_section_first_label);
        firstMenuIcon = (ImageView) findViewById(R.id.home_modern_movies_section_first_menu_icon);
        firstMenuItem = (TextView) findViewById(R.id.home_modern_movies_section_first_menu_item);
        firstMenuLabel = (TextView) findViewById(R.id.home_modern_movies_section_first_menu_label);
        forwardButton = (ImageView) findViewById(R.id.home_modern_movies_section_forward_button);
        fourthIcon = (ImageView) findViewById(R.id.home_modern_movies_section_fourth_icon);
        fourthLabel = (TextView) findViewById(R.id.home_modern_movies_section_fourth_label);
        fourthMenuIcon = (ImageView) findViewById(R.id.home_modern_movies_section_fourth_menu_icon);
        fourthMenuItem = (TextView) findViewById(R.id.home_modern_movies_section_fourth_menu_item);
        fourthMenuLabel = (TextView) findViewById(R.id.home_modern_movies_section_fourth_menu_label);
        headerLayout = findViewById(R.id.home_modern_movies_section_header_layout);
        hintView1 = (TextView) findViewById(R.id.home_modern_movies_section_hint_view1);
        hintView2 = (TextView) findViewById(R.id.home_modern_movies_section_hint_view2);
        hintView3 = (TextView) findViewById(R.id.home_modern_movies_section_hint_view3);
        hintView4 = (TextView) findViewById(R.id.home_modern_movies_section_hint_view4);
        iconFourth = (ImageView) findViewById(R.id.home_modern_movies_section_icon_fourth);
        iconPlay = (ImageView) findViewById(R.id.home_modern_movies_section_icon_play);
        iconProgress = (ImageView) findViewById(R.id.home_modern_movies_section_icon_progress);
        iconSecond = (ImageView) findViewById(R.id.home_modern_movies_section_icon_second);
        iconThird = (ImageView) findViewById(R.id.home_modern_movies_section_icon_third);
        imageView = (ImageView) findViewById(R.id.home_modern_movies_section_image_view);
        infoContainer = findViewById(R.id.home_modern_movies_section_info_container);
        infoDetailText = (TextView) findViewById(R.id.home_modern_movies_section_info_detail_text);
        infoLayout = (RelativeLayout) findViewById(R.id.home_modern_movies_section_info_layout);
        infoTitleText = (TextView) findViewById(R.id.home_modern_movies_section_info_title_text);
        introView = findViewById(R.id.home_modern_movies_section_intro_view);
        leftTimeView = (TextView) findViewById(R.id.home_modern_movies_section_left_time_view);
        loadingOverlay = findViewById(R.id.home_modern_movies_section_loading_overlay);
        loadingText = (TextView) findViewById(R.id.home_modern_movies_section_loading_text);
        loadingView = (TextView) findViewById(R.id.home_modern_movies_section_loading_view);
        logoFallbackText = (TextView) findViewById(R.id.home_modern_movies_section_logo_fallback_text);
        logoImage = (ImageView) findViewById(R.id.home_modern_movies_section_logo_image);
        menuPanel = findViewById(R.id.home_modern_movies_section_menu_panel);
        messageText = (TextView) findViewById(R.id.home_modern_movies_section_message_text);
        moreButton = (TextView) findViewById(R.id.home_modern_movies_section_more_button);
        moreIcon = (ImageView) findViewById(R.id.home_modern_movies_section_more_icon);
        moreText = (TextView) findViewById(R.id.home_modern_movies_section_more_text);
        n1 = (TextView) findViewById(R.id.home_modern_movies_section_n1);
        overlayLayout = findViewById(R.id.home_modern_movies_section_overlay_layout);
        placeholderImage1 = (ImageView) findViewById(R.id.home_modern_movies_section_placeholder_image1);
        placeholderImage2 = (ImageView) findViewById(R.id.home_modern_movies_section_placeholder_image2);
        placeholderImage3 = (ImageView) findViewById(R.id.home_modern_movies_section_placeholder_image3);
        placeholderImage4 = (ImageView) findViewById(R.id.home_modern_movies_section_placeholder_image4);
        placeholderImage5 = (ImageView) findViewById(R.id.home_modern_movies_section_placeholder_image5);
        playButton = (ImageView) findViewById(R.id.home_modern_movies_section_play_button);
        playIcon = (ImageView) findViewById(R.id.home_modern_movies_section_play_icon);
        playPauseButton = (ImageView) findViewById(R.id.home_modern_movies_section_play_pause_button);
        playText = (TextView) findViewById(R.id.home_modern_movies_section_play_text);
        playerFrame = findViewById(R.id.home_modern_movies_section_player_frame);
        playerLayout = findViewById(R.id.home_modern_movies_section_player_layout);
        popupView = findViewById(R.id.home_modern_movies_section_popup_view);
        posterImage = (ImageView) findViewById(R.id.home_modern_movies_section_poster_image);
        posterLayout = findViewById(R.id.home_modern_movies_section_poster_layout);
        posterView = (ImageView) findViewById(R.id.home_modern_movies_section_poster_view);
        prevButton = (ImageView) findViewById(R.id.home_modern_movies_section_prev_button);
        // The layout holds a plain bar at this place; the time bar takes its place, id and size.
        View progressHolder = findViewById(R.id.home_modern_movies_section_progress_bar);
        progressBar = new DefaultTimeBar(this);
        // The time bar takes the holder's id, so a later findViewById with the same id finds the
        // time bar.
        progressBar.setId(progressHolder.getId());
        progressBar.setFocusable(true);
        ViewGroup progressParent = (ViewGroup) progressHolder.getParent();
        int progressIndex = progressParent.indexOfChild(progressHolder);
        progressParent.removeViewAt(progressIndex);
        // Adding it at the holder's index with the holder's layout params keeps its place and size
        // among its siblings.
        progressParent.addView(progressBar, progressIndex, progressHolder.getLayoutParams());
        progressLayout = findViewById(R.id.home_modern_movies_section_progress_layout);
        progressPanel = findViewById(R.id.home_modern_movies_section_progress_panel);
        remainingTimeView = (TextView) findViewById(R.id.home_modern_movies_section_remaining_time_view);
        remainingView = (TextView) findViewById(R.id.home_modern_movies_section_remaining_view);
        resumeButton = (TextView) findViewById(R.id.home_modern_movies_section_resume_button);
        resumeIcon = (ImageView) findViewById(R.id.home_modern_movies_section_resume_icon);
        resumeLabel = (TextView) findViewById(R.id.home_modern_movies_section_resume_label);
        resumeText = (TextView) findViewById(R.id.home_modern_movies_section_resume_text);
        resumeTimeLabel = (TextView) findViewById(R.id.home_modern_movies_section_resume_time_label);
        revealContainer = findViewById(R.id.home_modern_movies_section_reveal_container);
        revealOverlay = findViewById(R.id.home_modern_movies_section_reveal_overlay);
        rootLayout = (RelativeLayout) findViewById(R.id.home_modern_movies_section_root_layout);
        runtimeView = (TextView) findViewById(R.id.home_modern_movies_section_runtime_view);
        sampleImage = (ImageView) findViewById(R.id.home_modern_movies_section_sample_image);
        secondButton = (TextView) findViewById(R.id.home_modern_movies_section_second_button);
        secondIcon = (ImageView) findViewById(R.id.home_modern_movies_section_second_icon);
        secondLabel = (TextView) findViewById(R.id.home_modern_movies_section_second_label);
        secondMenuIcon = (ImageView) findViewById(R.id.home_modern_movies_section_second_menu_icon);
        secondMenuItem = (TextView) findViewById(R.id.home_modern_movies_section_second_menu_item);
        secondMenuLabel = (TextView) findViewById(R.id.home_modern_movies_section_second_menu_label);
        secondMenuSubtitle = (TextView) findViewById(R.id.home_modern_movies_section_second_menu_subtitle);
        seekBar = (SignSeekBar) findViewById(R.id.home_modern_movies_section_seek_bar);
        seekOverlay = (LinearLayout) findViewById(R.id.home_modern_movies_section_seek_overlay);
        sidePanel = findViewById(R.id.home_modern_movies_section_side_panel);
        sixthMenuItem = (TextView) findViewById(R.id.home_modern_movies_section_sixth_menu_item);
        splashLayout = findViewById(R.id.home_modern_movies_section_splash_layout);
        splashView = findViewById(R.id.home_modern_movies_section_splash_view);
        subControl = findViewById(R.id.home_modern_movies_section_sub_control);
        textFourth = (TextView) findViewById(R.id.home_modern_movies_section_text_fourth);
        textPlay = (TextView) findViewById(R.id.home_modern_movies_section_text_play);
        textProgress = (TextView) findViewById(R.id.home_modern_movies_section_text_progress);
        textSecond = (TextView) findViewById(R.id.home_modern_movies_section_text_second);
        textThird = (TextView) findViewById(R.id.home_modern_movies_section_text_third);
        thirdButton = (TextView) findViewById(R.id.home_modern_movies_section_third_button);
        thirdIcon = (ImageView) findViewById(R.id.home_modern_movies_section_third_icon);
        thirdLabel = (TextView) findViewById(R.id.home_modern_movies_section_third_label);
        thirdMenuIcon = (ImageView) findViewById(R.id.home_modern_movies_section_third_menu_icon);
        thirdMenuItem = (TextView) findViewById(R.id.home_modern_movies_section_third_menu_item);
        thirdMenuLabel = (TextView) findViewById(R.id.home_modern_movies_section_third_menu_label);
        timeLeftText = (TextView) findViewById(R.id.home_modern_movies_section_time_left_text);
        titleText = (TextView) findViewById(R.id.home_modern_movies_section_title_text);
        topBar = (TextView) findViewById(R.id.home_modern_movies_section_top_bar);
        trailerButton = (TextView) findViewById(R.id.home_modern_movies_section_trailer_button);
        trailerIcon = (ImageView) findViewById(R.id.home_modern_movies_section_trailer_icon);
        trailerText = (TextView) findViewById(R.id.home_modern_movies_section_trailer_text);
        urlText = (TextView) findViewById(R.id.home_modern_movies_section_url_text);
        watchProgress = (ProgressBar) findViewById(R.id.home_modern_movies_section_watch_progress);
        audioTracks = new ArrayList<>();
        backdrops = new ArrayList<>();
        castMembers = new ArrayList<>();
        directors = new ArrayList<>();
        favoritesDb = new FavMoviesDbHelper(this, 0); // the portal's film favourites, as My Collection reads them
        focusOrder = new Vector<>();
        playbackStore = new RecentDatabase(this, 1);
        // Created after the views are found, because it wraps posterView.
        previewView = new FocusHighlighter(posterView);
        recentNames = new ArrayList<>();
        resumeDb = new RecentDatabase(this, 1);
        // Bound to the UI thread's looper because onCreate runs on that thread.
        screenView = new Handler();
        subtitleTracks = new ArrayList<>();
        timeFormatter = new TimeFormatter(8);
        videoItems = new ArrayList<>();
        watchHistory = new FavMoviesDbHelper(this, 1); // the films' history, as the History rows read it
        // The tasks are built once here and then reused, so each post and each removal refers to
        // the same objects.
        bottomBarTask = new HomeSectionRunnable(this, 7);
        centerTask = new HomeSectionRunnable(this, 8);
        clockTask = new HomeSectionRunnable(this, 9);
        hideHintTask = new HomeSectionRunnable(this, 4);
        topBarTask = new HomeSectionRunnable(this, 6);
        // The clock task shows the time and posts itself again.
        new Handler().post(clockTask);
        // The film home's row opened; the portal's link for it falls back to its cmd (UiActionRunnable 18).
        currentItem = ChannelRegistry.currentMovie;
        // selectedItem and selectedMovie refer to the same object as currentItem.
        selectedItem = currentItem;
        selectedMovie = currentItem;
        sectionPlayer = new VideoPlayer(this, 1); // the VLC player's length and place, for the time loop (HomeSectionRunnable 3)
        playButton.setOnClickListener(new HomeFadeClick(this)); // Play: the fade to the player, which plays the film
        // The first line that dereferences the film; it throws if ChannelRegistry.currentMovie was
        // null.
        searchText = currentItem.name;
        // The film counts as a favourite when its channelId is among the ids stored for the
        // current playlist key.
        isFavourite = favoritesDb.getVodIds(AppConfig.playlistKey).contains(currentItem.channelId);
        favoriteIcon.setOnClickListener(v -> toggleFavourite());
        // Each press adds 10 seconds to the open burst, and the rewind button adds -10; gatherSeek
        // collects them.
        forwardButton.setOnClickListener(v -> gatherSeek(10));
        backwardButton.setOnClickListener(v -> gatherSeek(-10));
        progressBar.addListener(new SeekListener(this, 6)); // the time bar seeks the film
        // Resume: the poster gives way to the player, which goes on from the saved place (onPlaybackStarted).
        resumeButton.setOnClickListener(v -> {
            posterView.setVisibility(View.GONE);
            // The place is read when the button is pressed, so a place saved by an earlier onPause
            // is used.
            resumePosition = Long.parseLong(resumeDb.getTimeOrZero(currentItem.name));
            openSelected();
        });
        screenView.post(new HomeSectionRunnable(this, 1)); // its details, once the screen shows
    }

    /** Plays a stream URL with the VLC player of this screen, making the player on first use. */
    public void playMovie(String url) {
        // A null or empty URL is ignored: streamUrl keeps its old value and the player is not
        // touched.
        if (url == null || url.isEmpty()) {
            return;
        }
        streamUrl = url;
        try {
            if (libVlc == null) {
                // LibVLC is built with an empty list of options.
                libVlc = new LibVLC(this, new ArrayList<String>());
            }
            // The player is built and attached to the surface only once. Later calls only swap the
            // media, so the event listener is registered a single time.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer(libVlc);
                // playerLayout must be a SurfaceView. If it is not, the cast throws, the catch
                // below handles it, and the user sees the failure toast.
                mediaPlayer.getVLCVout().setVideoView((SurfaceView) playerLayout);
                mediaPlayer.getVLCVout().attachViews(null);
                mediaPlayer.setEventListener(new PlaybackEventListener(this, this));
            }
            Media media = new Media(libVlc, Uri.parse(url));
            // The player is given the media before the local reference is released.
            mediaPlayer.setMedia(media);
            media.release();
            mediaPlayer.play();
            // The loading text goes away as soon as play() is called, not when the first frame
            // shows.
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            handleUnavailable();
        }
    }

    /** Moves the playing stream by the given number of milliseconds. */
    public void seekBy(long deltaMs) {
        // Passes this screen's current player to the ModernMoviesSection helper. The player is
        // passed as it is, even when it is null.
        ModernMoviesSection.seekBy(mediaPlayer, deltaMs);
    }

    /** Stops the stream and frees the VLC player. */
    public void stopPlayback() {
        // The fields are set to null afterwards, so the next playMovie builds a new LibVLC and a
        // new player.
        ModernMoviesSection.release(mediaPlayer, libVlc);
        mediaPlayer = null;
        libVlc = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume does not restart the film; the player was freed by onPause.
        isActive = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isActive = false;
        // Leaving keeps where the film got to, under its name (Resume next time).
        if (mediaPlayer != null && mediaPlayer.getLength() > 0L) {
            // Position and duration are stored as text under the film's name. hasResumePosition
            // and the Resume button read the place back.
            resumeDb.saveTime(currentItem.name, String.valueOf(sectionPlayer.getCurrentPosition()), String.valueOf(sectionPlayer.getDuration()));
        }
        // Must come after the save, because it frees the player and sets mediaPlayer to null.
        stopPlayback();
    }

    @Override
    public void onDestroy() {
        paused = true; // the clock (HomeSectionRunnable 9) posts itself on its own Handler; it ends with the screen
        // Ends the time loop, which posts itself again only while this is true.
        runtimeEnabled = false;
        // Removes every task still queued on screenView, including a pending seek burst and the
        // time loop's next tick.
        screenView.removeCallbacksAndMessages(null);
        stopPlayback();
        // The field is cleared only if it still points to this screen. A newer screen created
        // before this one is destroyed keeps its own reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

}
