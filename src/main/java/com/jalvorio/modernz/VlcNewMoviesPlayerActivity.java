/*
 * Full-screen movie player built on libVLC. It creates a LibVLC instance and MediaPlayer for the
 * intent's url, draws into a SurfaceView, and sizes that surface from the video geometry libVLC
 * reports. Remote keys and the on-screen icons share one set of seek fields (a base position,
 * forward and rewind offsets, and targets) that compute and show a target time on the time bar and
 * overlay, plus a speed value that steps from 1x to 32x. Resume positions are kept per movie name:
 * they are saved on exit and checked once when playback first starts. Next and previous walk a
 * list chosen by panelCategory and playerMode, and the player is released on pause and destroy and
 * rebuilt on restart or resume.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Vector;

import app.core.ActivityRunnable;
import app.core.AppConstants;
import app.core.Assertions;
import app.core.ValueHolder3;
import app.core.BaseActivity;
import app.core.MovieListState;
import app.core.ChannelRegistry;
import app.core.CipherUtil;
import app.core.ClickHandler;
import app.core.DialogClickListener8;
import app.core.TrackKey;
import app.core.FavMoviesDbHelper;
import app.core.FocusChangeHandler;
import app.core.FocusColorListener6;
import app.core.HeaderedApiRequest;
import app.core.ImageRequest3;
import app.core.LayoutChangeListener;
import app.core.ListFocusKeyListener;
import app.core.ListLoadTask;
import app.core.LogHelper;
import app.core.MenuController;
import app.core.PlayerTabSelectedListener;
import app.core.MenuKeyListener;
import app.core.MultiTypeListAdapter;
import app.core.MenuNavKeyListener;
import app.core.MovieInfoCallback;
import app.core.MovieLoadTask;
import app.core.NetworkUtils;
import app.core.BackgroundSyncTask;
import app.core.LocaleHelper;
import app.core.Request3;
import app.core.RequestQueue;
import app.core.ResumePlaybackClickListener;
import app.core.RecentDatabase;
import app.core.RetryPolicy;
import app.core.NamedCounter;
import app.core.VideoPlayer;
import app.core.SeekListener;
import app.core.VodItem;
import app.core.SystemUiListener;
import app.core.TimeFormatter;
import app.core.VlcEventHandler;
import app.core.VlcKeyListener;
import app.core.CategoryInfo;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Handles clicks on the five transport icons and receives libVLC surface and video-layout
 * callbacks directly. Nearly all state is held in public fields, which are shared with the
 * listener and runnable objects that take this activity in their constructors.
 */
public class VlcNewMoviesPlayerActivity extends BaseActivity implements View.OnClickListener, IVLCVout.Callback,
        IVLCVout.OnNewVideoLayoutListener {
    public static final int DEFAULT_INDEX;
    public TextView vodDateView;
    public TextView vodTimeView;
    public TextView vodNameView;
    /**
     * When false, a forward or rewind key pressed while the controls are showing only refreshes
     * the controls and does not seek. When true, those keys seek whether or not the controls are
     * visible. onCreate sets it to false.
     */
    public boolean controlsLocked;
    /**
     * True from onCreate until the first forward key press. That press swaps the forward and
     * backward icon backgrounds once and then clears the flag.
     */
    public boolean forwardHighlighted;
    /**
     * Rewind counterpart of forwardHighlighted: the first rewind key press sets the icon
     * backgrounds once and then clears it.
     */
    public boolean backwardHighlighted;
    public ImageView playPauseIcon;
    public ImageView nextIcon;
    public String currentKey;
    public ImageView prevIcon;
    /**
     * Set to true when the resume position is saved and again in onDestroy, just before the
     * activity finishes or is torn down.
     */
    public boolean isStopped;
    public ImageView forwardIcon;
    public MediaController mediaController;
    public ImageView backwardIcon;
    /**
     * True after a forward seek step. The next rewind step uses it to reset seekBaseMs, either to
     * the last forward target or to the live position, and then clears it.
     */
    public boolean afterForward;
    public SurfaceView surfaceView;
    public String favouriteLabel;
    public SurfaceHolder surfaceHolder;
    /**
     * Movie being played. It starts from ChannelRegistry.currentMovie and is replaced when next or
     * previous navigation moves to another item.
     */
    public VodItem currentMovie;
    public LibVLC libVlc;
    /**
     * Category list of the current movie. It supplies items, total and pageSize for paging, and
     * its censored flag blocks favourites and history writes.
     */
    public MovieListState currentCategory;
    /**
     * From the isMovieFromStart extra. If a resume record exists, onPlaybackStarted deletes it and
     * plays from the start without asking, and this is checked before resumeMovie.
     */
    public boolean resumeFromStart;
    /**
     * From the isMovieResume extra. If a resume record exists, onPlaybackStarted seeks to the
     * saved position without showing the dialog.
     */
    public boolean resumeMovie;
    public boolean fromOldSection;
    public ImageView vodQualityIcon;
    /**
     * Name of the list the movie was opened from. It is compared with the my_all, my_collection
     * and history strings to choose which list next and previous walk, and it is empty when the
     * extra is missing.
     */
    public String panelCategory;
    public ImageView logoView;
    /**
     * Position of the current movie in whichever list next and previous walk. It comes from the
     * mIndex extra, moves by one per step, and is passed on to the relaunched activity by
     * openMovie.
     */
    public int currentIndex;
    public int categoryIndex;
    public String macAddress;
    public MovieLoadTask metadataTask;
    public boolean isResumed;
    public FavMoviesDbHelper historyStore;
    public RequestQueue requestQueue;
    /**
     * True while the auto-hide timer that showControls started is counting. Pausing, hiding or
     * pinning the controls sets it back to false.
     */
    public boolean controlsTimerActive;
    public String encryptedId;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public FavMoviesDbHelper favouriteStore;
    public RelativeLayout playerControlsLayout;
    public TextView channelResolutionView;
    public TextView speedLabel;
    public DefaultTimeBar progressBar;
    public ImageView speedIcon;
    public TextView startDurationView;
    public String playerMode;
    public TextView endDurationView;
    public LinearLayout menuOptionsLayout;
    public TimeFormatter timeFormatter;
    public LinearLayout infoOptionsLayout;
    public boolean isSmallScreen;
    public String movieName;
    /**
     * Uptime in milliseconds when the seek overlay was shown or last refreshed. Every seek step
     * updates it while the overlay is visible.
     */
    public long seekOverlayShownAt;
    public LinearLayout forwardBackwardLayout;
    public TextView secForwardView;
    /**
     * Seconds added to seekBaseMs by consecutive forward steps. Each rewind step resets it to 0,
     * so a change of direction starts counting afresh.
     */
    public int forwardOffsetSec;
    public ListLoadTask activeDownload;
    /**
     * Seconds (zero or negative) added to seekBaseMs by consecutive rewind steps. Each forward
     * step resets it to 0.
     */
    public int rewindOffsetSec;
    /**
     * Guards the download queue so that only one ListLoadTask is started at a time;
     * dequeueDownload sets it to true before starting one.
     */
    public boolean downloadRunning;
    /**
     * Uptime of the latest showControls call made while the controls were already up with the
     * timer running.
     */
    public long lastControlsTouch;
    /**
     * True while the most recent seek step went forward. The next rewind step then takes
     * forwardTargetMs as its base instead of the live position.
     */
    public boolean isForwarding;
    /**
     * True while the most recent seek step went backward. The next forward step then takes
     * rewindTargetMs as its base.
     */
    public boolean isRewinding;
    /**
     * One-shot flag, true from onCreate. onPlaybackStarted does its resume check only while this
     * is set and clears it afterwards, so the check runs once per activity instance.
     */
    public boolean needsPlay;
    public String videoUrl;
    /**
     * Position in milliseconds that seek offsets are added to. Example: base 60000 with
     * forwardOffsetSec 30 gives a target of 90000.
     */
    public long seekBaseMs;
    /**
     * Display height in pixels, snapped to 1080 or 720 when it falls near those values.
     */
    public int screenHeight;
    /**
     * Display width in pixels, snapped to 1920 or 1280 when it falls near those values.
     */
    public int screenWidth;
    public boolean speedIndicatorHidden;
    public TextView vodDayView;
    public final String audioTrackPrefName;
    public final String subtitleTrackPrefName;
    /**
     * List position of the audio track that matched the saved language, or 0 when no track
     * matched.
     */
    public int audioTrackIndex;
    /**
     * List position of the subtitle track that matched the saved language, or 0 when no track
     * matched.
     */
    public int subtitleTrackIndex;
    /**
     * Position in screenSizes of the size that applySavedScreenSize applied.
     */
    public int screenSizeIndex;
    /**
     * ValueHolder3 entries built from libVLC subtitle descriptions, each holding the libVLC track
     * id and a cleaned label. It is rebuilt on every call to checkIfSubtitleIsAvailable.
     */
    public final Vector subtitleTracks;
    /**
     * ValueHolder3 entries for audio tracks, rebuilt on every call to
     * checkIfAudioTrackIsAvailable.
     */
    public final Vector audioTracks;
    public MediaPlayer vlcPlayer;
    public FrameLayout videoSurfaceFrame;
    public final Handler uiHandler;
    public LayoutChangeListener layoutListener;
    /**
     * Video geometry from the last onNewVideoLayout callback: coded size, visible size and sample
     * aspect ratio. All are 0 until libVLC reports a layout, and updateVideoSize then fills the
     * window.
     */
    public int videoHeight;
    public int videoWidth;
    public int visibleHeight;
    public int visibleWidth;
    public int sarNum;
    public int sarDen;
    /**
     * Handler that carries progressTask, first posted 500 ms after playback is requested in
     * onCreate.
     */
    public final Handler handler;
    /**
     * Resume-position store keyed by movie name, with times kept as decimal strings in
     * milliseconds. onCreate creates it if it is still null.
     */
    public RecentDatabase resumeStore;
    /**
     * Key passed to MovieLoadTask or openMovie when next was pressed; previousKey marks a previous
     * step.
     */
    public final String nextKey;
    public final String previousKey;
    public int vodId;
    /**
     * NamedCounter entries for the five screen-size choices, in the order that
     * applySavedScreenSize's index refers to.
     */
    public final Vector screenSizes;
    /**
     * elapsedRealtime of the last forward or rewind key step. A press within seekWindowMs of it
     * counts as part of a run of presses.
     */
    public long lastSeekTime;
    /**
     * Window of 500 ms. Key presses closer together than this raise the seek step size.
     */
    public final long seekWindowMs;
    /**
     * Seconds per forward step. Key seeks use 10, 30, 60 or 120, and the speed-driven path uses 0
     * to 32.
     */
    public int forwardStep;
    public int rewindStep;
    /**
     * Number of key seek steps in the current run of quick presses. It is reset to 0 when a press
     * comes after the window has passed.
     */
    public int seekCount;
    /**
     * Labels for the player menu dialog, filled again each time showMenuDialog runs.
     */
    public final Vector menuItems;
    /**
     * Posted 20 s after onCreate, once the day, date and time labels are first filled.
     */
    public final ActivityRunnable clockTask;
    public String pendingName;
    /**
     * Posted on handler 500 ms after onCreate starts playback.
     */
    public final ActivityRunnable progressTask;
    public boolean seekPending;
    /**
     * Posted 100 ms after the seek overlay becomes visible. It is not posted again while the
     * overlay stays up.
     */
    public final ActivityRunnable seekTask;
    /**
     * FIFO of TrackKey page requests. enqueueDownload skips duplicates by equals, and the head is
     * read by dequeueDownload.
     */
    public final ArrayList downloadQueue;
    /**
     * True pins the controls open: set while paused, while the speed is being stepped, or when the
     * controls are hidden on purpose.
     */
    public boolean keepControls;
    /**
     * Posted 200 ms after showControls reveals the controls.
     */
    public final ActivityRunnable hideControlsTask;
    /**
     * Target in milliseconds of the last forward step. It becomes the base if the user turns to
     * rewind.
     */
    public long forwardTargetMs;
    /**
     * Target in milliseconds of the last rewind step. It may be zero or negative before the
     * display clamps it.
     */
    public long rewindTargetMs;
    /**
     * Set when a forward speed run starts at 1x and forwardResetTask is posted. Every key seek and
     * every speed reset clears it.
     */
    public boolean forwardSpeedPending;
    public boolean rewindSpeedPending;
    /**
     * True until the first forward speed press after a reset. That press first resets the speed to
     * 1x, so a run always starts from 2x.
     */
    public boolean firstForwardPress;
    public boolean firstRewindPress;
    /**
     * Current speed multiplier. It is compared with == against the constants below to pick step
     * sizes and labels.
     */
    public float playbackSpeed;
    /**
     * Speed constants are powers of two, which float holds exactly, so the == checks across this
     * class match without rounding.
     */
    public final float speed1x;
    public final float speed2x;
    public final float speed4x;
    public final float speed8x;
    public final float speed16x;
    public final float speed32x;
    public boolean afterRewind;
    public final ActivityRunnable forwardResetTask;
    public final ActivityRunnable rewindResetTask;
    /**
     * VideoPlayer wrapper used for position, duration, start, pause and seek; vlcPlayer is the
     * libVLC MediaPlayer that playUrl creates.
     */
    public final VideoPlayer player;
    /**
     * Set as the event listener on each new MediaPlayer in playUrl.
     */
    public final VlcEventHandler vlcEventHandler;
    /**
     * Language sent as iso_code in movie-info requests. It defaults to "en" and is replaced from
     * the f2languagepref preference when one is saved.
     */
    public String languageCode;
    public final String encryptionKey;
    public final String encryptionSeed;
    /**
     * Movie-info texts. fetchMovieInfo clears them; fillMissingInfo fills empty ones from
     * currentMovie.
     */
    public String titleText;
    public String yearText;
    public String detailsText;
    public String extraText;
    public String plotText;
    /**
     * Set to UHD, HD or SD by onNewVideoLayout from the visible width.
     */
    public String qualityLabel;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Moves the rewind preview by one speed-based step, up to 32 s for each call. The step comes
     * from playbackSpeed (1x gives 0, 2x gives 2 s, up to 32x giving 32 s), so repeated calls at a
     * fixed speed move the target back steadily. Example: base 600000 ms at 4x over three calls
     * gives offsets -4, -8 and -12, so the target is 588000. It does nothing when player is null.
     */
    public static void backwardThePlaybackSpeed(VlcNewMoviesPlayerActivity activity) {
        VideoPlayer player = activity.player;
        if (player != null) {
            try {
                // Marks a rewind and clears the forward offset, so a later forward step starts
                // again from its own base.
                activity.afterRewind = true;
                activity.forwardOffsetSec = 0;
                // Coming off a forward run, the base becomes the last forward target if still
                // forwarding, otherwise the live position, so the rewind continues from what was
                // on screen.
                if (activity.afterForward) {
                    // continue from where the last forward seek ended
                    if (activity.isForwarding) {
                        activity.seekBaseMs = activity.forwardTargetMs;
                        Log.d("ExoNewMoviesPlayerAct",
                                "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.format(activity.seekBaseMs));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.seekBaseMs = player.getCurrentPosition();
                    }
                    activity.afterForward = false;
                }
                activity.isForwarding = false;
                activity.isRewinding = true;
                // Exact float comparison against the speed constants. A speed outside the set
                // leaves rewindStep unchanged.
                float speed = activity.playbackSpeed;
                if (speed == activity.speed1x) {
                    activity.rewindStep = 0;
                } else if (speed == activity.speed2x) {
                    activity.rewindStep = 2;
                } else if (speed == activity.speed4x) {
                    activity.rewindStep = 4;
                } else if (speed == activity.speed8x) {
                    activity.rewindStep = 8;
                } else if (speed == activity.speed16x) {
                    activity.rewindStep = 16;
                } else if (speed == activity.speed32x) {
                    activity.rewindStep = 32;
                }
                // If the overlay is already showing, only its timestamp is refreshed; otherwise
                // seekTask is queued once and the overlay appears.
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.seekOverlayShownAt = SystemClock.uptimeMillis();
                } else {
                    activity.seekPending = false;
                    new Handler().postDelayed(activity.seekTask, 100L);
                    activity.seekOverlayShownAt = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                }
                // Compound assignment: the offset grows more negative with each call and the new
                // value is also used for the target.
                int offset = activity.rewindOffsetSec -= activity.rewindStep;
                // Offset seconds to milliseconds: base 90000 with offset -12 gives 78000.
                long target = activity.seekBaseMs + offset * 1000;
                activity.rewindTargetMs = target;
                // Positive targets show the time, elapsed and remaining. Zero or below shows 0 and
                // the full duration remaining instead of a negative time.
                if (target > 0L) {
                    activity.secForwardView.setText(
                            TimeFormatter.format(target) + " / " + TimeFormatter.format(player.getDuration()));
                    activity.progressBar.setPosition(target);
                    activity.startDurationView.setText(TimeFormatter.format(target));
                    activity.endDurationView.setText("-" + TimeFormatter.format(player.getDuration() - target));
                    return;
                }
                activity.secForwardView.setText("0:00 / " + TimeFormatter.format(player.getDuration()));
                activity.progressBar.setPosition(0L);
                activity.startDurationView.setText("00:00:00");
                activity.endDurationView.setText("-00:00:00");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds audioTracks from libVLC and reselects the track whose label equals the language
     * saved under selectedTrackLanguage. It returns without change if there is no MediaPlayer, and
     * any exception is only printed.
     */
    public static void checkIfAudioTrackIsAvailable(VlcNewMoviesPlayerActivity activity) {
        Vector tracks = activity.audioTracks;
        try {
            if (activity.vlcPlayer == null) {
                return;
            }
            // Clearing first keeps the list from growing across calls.
            tracks.clear();
            MediaPlayer.TrackDescription[] descriptions = activity.vlcPlayer.getAudioTracks();
            if (descriptions != null) {
                for (int index = 0; index < descriptions.length; index++) {
                    MediaPlayer.TrackDescription description = descriptions[index];
                    String name = description.name;
                    // Only named tracks other than "Disable" that contain a bracketed part are
                    // listed.
                    if (name != null && !name.isEmpty() && !description.name.equalsIgnoreCase("Disable")
                            && description.name.contains("[")) {
                        try {
                            // The label is the text after the first "[", with brackets removed and
                            // trimmed; "Track 2 - [Spanish]" gives "Spanish".
                            tracks.add(new ValueHolder3(description.id,
                                    description.name.split("\\[")[1].replace("[", "").replace("]", "").trim()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Saved language from the AudioTrackPref preferences. When none is saved it is
                // empty and only a track with an empty label could match.
                String savedLanguage = activity.getSharedPreferences(activity.audioTrackPrefName, Context.MODE_PRIVATE)
                        .getString("selectedTrackLanguage", "");
                Log.d("ExoNewMoviesPlayerAct", "checkIfAudioTrackIsAvailable selAudioTrackStr: " + savedLanguage);
                for (int index = 0; index < tracks.size(); index++) {
                    // On the first label match, libVLC switches to that track id, the entry stores
                    // its list position, every other entry gets -1, and the method returns.
                    if (((ValueHolder3) tracks.get(index)).label.equals(savedLanguage)) {
                        activity.vlcPlayer.setAudioTrack(((ValueHolder3) tracks.get(index)).index);
                        ((ValueHolder3) tracks.get(index)).selectedIndex = index;
                        for (int other = 0; other < tracks.size(); other++) {
                            ValueHolder3 item = (ValueHolder3) tracks.get(other);
                            if (other != index) {
                                item.selectedIndex = -1;
                            }
                        }
                        // Kept so the menu can show which audio entry is selected.
                        activity.audioTrackIndex = index;
                        return;
                    }
                    activity.vlcPlayer.setAudioTrack(0);
                    ((ValueHolder3) tracks.get(index)).selectedIndex = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds subtitleTracks from libVLC's SPU tracks and reselects the one matching
     * selectedSubTitleLanguage from SubtitleTrackPref. Labels depend on the form of the
     * description name, shown in the branches below. It returns without change if there is no
     * MediaPlayer.
     */
    public static void checkIfSubtitleIsAvailable(VlcNewMoviesPlayerActivity activity) {
        Vector tracks = activity.subtitleTracks;
        try {
            if (activity.vlcPlayer == null) {
                return;
            }
            tracks.clear();
            MediaPlayer.TrackDescription[] descriptions = activity.vlcPlayer.getSpuTracks();
            if (descriptions != null) {
                for (int index = 0; index < descriptions.length; index++) {
                    MediaPlayer.TrackDescription description = descriptions[index];
                    String name = description.name;
                    if (name != null && !name.isEmpty()) {
                        // These four forms skip the bracket parsing and go to the final branch,
                        // which keeps the text after "- " without brackets.
                        if (!description.name.startsWith("English [CC]")
                                && !description.name.startsWith("English [ForcedNarrative]")
                                && !description.name.startsWith("French [ForcedNarrative]")
                                && !description.name.startsWith("Italian [ForcedNarrative]")) {
                            // This exact name keeps the text before " -", so the label is
                            // "Filipino".
                            if (description.name.equals("Filipino - [fil]")) {
                                tracks.add(new ValueHolder3(description.id, description.name.split(" -")[0]));
                            } else if (description.name.contains("[")) {
                                try {
                                    tracks.add(new ValueHolder3(description.id,
                                            description.name.split("\\[")[1].replace("[", "").replace("]", "")
                                            .trim()));
                                    Log.i("afterTrim",
                                            description.name.split("\\[")[1].replace("[", "").replace("]", "")
                                            .trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (description.name.equalsIgnoreCase("Disable")) {
                                tracks.add(new ValueHolder3(description.id, description.name));
                            }
                        } else {
                            // For example "English [CC] - [eng]" splits on "- " into "eng". A name
                            // with no "- " throws, and the outer catch then ends the whole
                            // rebuild.
                            tracks.add(new ValueHolder3(description.id,
                                    description.name.split("- ")[1].replace("[", "").replace("]", "").trim()));
                        }
                    }
                }
                // Same reselection as for audio: the first matching label sets the libVLC SPU id
                // and marks the other entries -1.
                String savedLanguage = activity.getSharedPreferences(activity.subtitleTrackPrefName, Context.MODE_PRIVATE)
                        .getString("selectedSubTitleLanguage", "");
                Log.d("ExoNewMoviesPlayerAct", "checkIfSubtitleIsAvailable selSubtitleTrackStr: " + savedLanguage);
                for (int index = 0; index < tracks.size(); index++) {
                    if (((ValueHolder3) tracks.get(index)).label.equals(savedLanguage)) {
                        activity.vlcPlayer.setSpuTrack(((ValueHolder3) tracks.get(index)).index);
                        ((ValueHolder3) tracks.get(index)).selectedIndex = index;
                        for (int other = 0; other < tracks.size(); other++) {
                            ValueHolder3 item = (ValueHolder3) tracks.get(other);
                            if (other != index) {
                                item.selectedIndex = -1;
                            }
                        }
                        activity.subtitleTrackIndex = index;
                        return;
                    }
                    activity.vlcPlayer.setSpuTrack(-1);
                    ((ValueHolder3) tracks.get(index)).selectedIndex = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills screenSizes with the five fixed choices. applySavedScreenSize matches saved names
     * against these exact strings, so the names and their order must stay in step with it.
     */
    public static void loadScreenSizes(VlcNewMoviesPlayerActivity activity) {
        Vector sizes = activity.screenSizes;
        try {
            sizes.clear();
            sizes.add(new NamedCounter("Fit To Screen"));
            sizes.add(new NamedCounter("Fixed Width"));
            sizes.add(new NamedCounter("Fixed Height"));
            sizes.add(new NamedCounter("Fill The Screen"));
            sizes.add(new NamedCounter("Zoom The Screen"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the saved screen-size name as a libVLC aspect ratio and marks its entry. It needs
     * screenSizes filled and vlcPlayer non-null, and the default is "Fit To Screen".
     */
    public static void applySavedScreenSize(VlcNewMoviesPlayerActivity activity) {
        SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        Vector sizes = activity.screenSizes;
        for (int index = 0; index < sizes.size(); index++) {
            NamedCounter item = (NamedCounter) sizes.get(index);
            // The saved value is read again for each entry; the first entry whose name equals it
            // is applied.
            if (item.name.equals(prefs.getString("selectedScreenSize", "Fit To Screen"))) {
                String name = item.name;
                // Fit To Screen and Fixed Height map to 21:9; Fixed Width, Fill The Screen and
                // Zoom The Screen map to 16:9.
                if (name.equals("Fit To Screen")) {
                    activity.vlcPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fixed Width")) {
                    activity.vlcPlayer.setAspectRatio("16:9");
                } else if (name.equals("Fixed Height")) {
                    activity.vlcPlayer.setAspectRatio("21:9");
                } else if (name.equals("Fill The Screen") || name.equals("Zoom The Screen")) {
                    activity.vlcPlayer.setAspectRatio("16:9");
                }
                // The chosen entry stores its own index and the others get -1. Example: a saved
                // "Fixed Width" gives 16:9, count 1 and screenSizeIndex 1.
                item.count = index;
                for (int other = 0; other < sizes.size(); other++) {
                    NamedCounter otherItem = (NamedCounter) sizes.get(other);
                    if (other != index) {
                        otherItem.count = -1;
                    }
                }
                activity.screenSizeIndex = index;
                return;
            }
            activity.vlcPlayer.setAspectRatio("21:9");
            item.count = 0;
        }
    }

    /**
     * One-shot start handler, doing work only while needsPlay is set. It shows the pause icon and
     * sets the time bar duration, then looks up a resume record under the movie name. With a
     * record, the intent flags choose between from start, resume, or asking in a dialog; without
     * one, the controls are simply shown.
     */
    public static void onPlaybackStarted(VlcNewMoviesPlayerActivity activity) {
        VideoPlayer player = activity.player;
        try {
            if (activity.needsPlay) {
                try {
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    if (player != null) {
                        // Duration in milliseconds from the wrapper, so the time bar spans the
                        // whole movie.
                        activity.progressBar.setDuration(player.getDuration());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The resume key is the name extra, the same key that saveResumePositionAndFinish
                // writes under.
                activity.currentKey = activity.movieName;
                if (activity.resumeStore.getNames().contains(activity.currentKey)) {
                    // Saved time is a decimal string of milliseconds. A non-numeric value throws
                    // and the outer catch skips the rest, leaving needsPlay set.
                    int savedPosition = Integer.parseInt(activity.resumeStore.getTimeOrZero(activity.currentKey));
                    Log.d("DevLog", "channelTime: " + savedPosition + " " + player.getDuration());
                    // A saved time past the duration takes no branch here: no dialog and no seek,
                    // and needsPlay is still cleared.
                    if (savedPosition <= player.getDuration()) {
                        if (activity.resumeFromStart) {
                            try {
                                // Starting over deletes the record, so a later start finds nothing
                                // to resume.
                                activity.resumeStore.deleteRecord(activity.currentKey);
                                if (activity.vlcPlayer != null && player != null) {
                                    player.start();
                                }
                                activity.playerControlsLayout.setVisibility(View.GONE);
                                activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                                activity.showControls();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (activity.resumeMovie) {
                            try {
                                // Speed is reset before the seek so the resumed movie plays at
                                // normal rate.
                                activity.resetPlaybackSpeed();
                                if (activity.vlcPlayer != null && player != null) {
                                    player.start();
                                }
                                activity.playerControlsLayout.setVisibility(View.GONE);
                                activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                                activity.showControls();
                                if (activity.vlcPlayer != null && player != null) {
                                    // The seek comes after start and showing the controls. The
                                    // position is an int of milliseconds, so 125000 resumes at
                                    // 2:05.
                                    player.seekTo(savedPosition);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // ask whether to resume or start over
                            if (activity.vlcPlayer != null && player != null) {
                                // Playback is held and the controls pinned while the dialog waits,
                                // so the movie does not run behind it.
                                player.pause();
                            }
                            activity.keepControls = true;
                            activity.playPauseIcon.setBackgroundResource(R.drawable.play_back);
                            Dialog dialog = new Dialog(activity);
                            View dialogView;
                            // TV builds use their own dialog layout; both layouts must contain
                            // dialog_resume and dialog_start.
                            if (AppConstants.isTv) {
                                dialogView = activity.getLayoutInflater()
                                        .inflate(R.layout.new_app_player_dialog_tv_1, null);
                            } else {
                                dialogView = activity.getLayoutInflater()
                                        .inflate(R.layout.new_app_player_dialog, null);
                            }
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(dialogView);
                            try {
                                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Button resumeButton = (Button) dialogView.findViewById(R.id.dialog_resume);
                            Button startButton = (Button) dialogView.findViewById(R.id.dialog_start);
                            dialog.setCancelable(true);
                            resumeButton.setOnClickListener(
                                    new ResumePlaybackClickListener(activity, savedPosition, dialog, 1));
                            startButton.setOnClickListener(new DialogClickListener8(activity, dialog, 1));
                            try {
                                // Width and height are the full display size, so the transparent
                                // dialog covers the screen.
                                dialog.getWindow().setLayout(
                                        activity.getResources().getDisplayMetrics().widthPixels * 1,
                                        activity.getResources().getDisplayMetrics().heightPixels * 1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                dialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // No record for this name: play as normal and show the controls on their
                    // timer.
                    activity.playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    activity.showControls();
                }
                activity.needsPlay = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the player menu with Audio, Subtitle and Screen-size entries. The main list is shown
     * and every sub-list hidden; the wired listeners switch between these panes as keys and
     * selections arrive.
     */
    public static void showMenuDialog(VlcNewMoviesPlayerActivity activity) {
        Vector items = activity.menuItems;
        try {
            // Clearing stops the three labels from repeating when the menu is opened again.
            items.clear();
            items.add(activity.getResources().getString(R.string.audio_tracks));
            items.add(activity.getResources().getString(R.string.subtitle_tracks));
            items.add(activity.getResources().getString(R.string.screen_sizes));
            Dialog dialog = new Dialog(activity);
            View dialogView = AppConstants.isTv
                    ? activity.getLayoutInflater().inflate(R.layout.new_vlc_menu_dialog_tv, null)
                    : activity.getLayoutInflater().inflate(R.layout.new_vlc_menu_dialog, null);
            RelativeLayout menuLayout = (RelativeLayout) dialogView.findViewById(R.id.appforce2_movie_menu_layout);
            RelativeLayout rightMenuLayout = (RelativeLayout) dialogView
                    .findViewById(R.id.appforce2_movie_right_menu_layout);
            RelativeLayout subMenuLayout = (RelativeLayout) dialogView
                    .findViewById(R.id.appforce2_movie_sub_menu_layout);
            // Start state: main and right panes visible, sub-menu pane hidden.
            menuLayout.setVisibility(View.VISIBLE);
            rightMenuLayout.setVisibility(View.VISIBLE);
            subMenuLayout.setVisibility(View.GONE);
            ListView optionsList = (ListView) dialogView.findViewById(R.id.vod_options_listview);
            ListView subOptionsList = (ListView) dialogView.findViewById(R.id.vod_sub_options_listview);
            optionsList.setVisibility(View.VISIBLE);
            subOptionsList.setVisibility(View.GONE);
            ListView audioTrackList = (ListView) dialogView.findViewById(R.id.vod_audio_track_listview);
            ListView subtitleTrackList = (ListView) dialogView.findViewById(R.id.vod_subtitle_track_listview);
            ListView screenSizeList = (ListView) dialogView.findViewById(R.id.vod_screen_size_listview);
            ListView subtitleOptionsList = (ListView) dialogView.findViewById(R.id.vod_subtitle_options_listview);
            // Track, size and subtitle-option lists start hidden, and the listeners reveal the one
            // that matches the selected entry.
            audioTrackList.setVisibility(View.GONE);
            subtitleTrackList.setVisibility(View.GONE);
            screenSizeList.setVisibility(View.GONE);
            subtitleOptionsList.setVisibility(View.GONE);
            GridView colorGrid = (GridView) dialogView.findViewById(R.id.forground_color_grid);
            colorGrid.setVisibility(View.GONE);
            // The dialog key listener gets every pane and list so it can step back through nested
            // panes.
            dialog.setOnKeyListener(new MenuKeyListener(activity, subMenuLayout, colorGrid, menuLayout,
                    rightMenuLayout, optionsList, subOptionsList, audioTrackList, subtitleTrackList, screenSizeList,
                    subtitleOptionsList, 2));
            // MultiTypeListAdapter over the three labels; its "yes" argument is passed as given.
            optionsList.setAdapter(new MultiTypeListAdapter(activity, "yes", items));
            optionsList.setOnItemSelectedListener(new PlayerTabSelectedListener(activity, audioTrackList, menuLayout,
                    rightMenuLayout, subMenuLayout, optionsList, subOptionsList, subtitleTrackList, screenSizeList,
                    subtitleOptionsList, colorGrid, 1));
            optionsList.setOnKeyListener(new MenuNavKeyListener(activity, optionsList, audioTrackList,
                    subtitleTrackList, screenSizeList, subtitleOptionsList, 2));
            // Each sub-list's key listener gets the main list and its own index, 0 to 3, matching
            // the order of the lists above.
            audioTrackList.setOnKeyListener(new ListFocusKeyListener(optionsList, 0));
            subtitleTrackList.setOnKeyListener(new ListFocusKeyListener(optionsList, 1));
            screenSizeList.setOnKeyListener(new ListFocusKeyListener(optionsList, 2));
            subtitleOptionsList.setOnKeyListener(new ListFocusKeyListener(optionsList, 3));
            // requestWindowFeature must run before setContentView, because Android rejects window
            // features requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                dialog.getWindow().setLayout(activity.getResources().getDisplayMetrics().widthPixels * 1,
                        activity.getResources().getDisplayMetrics().heightPixels * 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forward counterpart of backwardThePlaybackSpeed. Each call adds the speed's step (0 at 1x up
     * to 32 s at 32x) to the forward offset and shows the target clamped to the duration. Example:
     * base 60000 ms at 8x over two calls gives 76000 ms.
     */
    public static void forwardThePlaybackSpeed(VlcNewMoviesPlayerActivity activity) {
        VideoPlayer player = activity.player;
        if (player != null) {
            try {
                activity.afterForward = true;
                activity.rewindOffsetSec = 0;
                // Coming off a rewind, the base becomes the last rewind target if still rewinding,
                // otherwise the live position.
                if (activity.afterRewind) {
                    // continue from where the last rewind seek ended
                    String message;
                    if (activity.isRewinding) {
                        activity.seekBaseMs = activity.rewindTargetMs;
                        message = "forwardThePlaybackSpeedPlease: if";
                    } else {
                        activity.seekBaseMs = player.getCurrentPosition();
                        message = "forwardThePlaybackSpeedPlease: else";
                    }
                    Log.d("ExoNewMoviesPlayerAct", message);
                    activity.afterRewind = false;
                }
                activity.isForwarding = true;
                activity.isRewinding = false;
                float speed = activity.playbackSpeed;
                if (speed == activity.speed1x) {
                    activity.forwardStep = 0;
                } else if (speed == activity.speed2x) {
                    activity.forwardStep = 2;
                } else if (speed == activity.speed4x) {
                    activity.forwardStep = 4;
                } else if (speed == activity.speed8x) {
                    activity.forwardStep = 8;
                } else if (speed == activity.speed16x) {
                    activity.forwardStep = 16;
                } else if (speed == activity.speed32x) {
                    activity.forwardStep = 32;
                }
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.seekOverlayShownAt = SystemClock.uptimeMillis();
                } else {
                    activity.seekPending = false;
                    new Handler().postDelayed(activity.seekTask, 100L);
                    activity.seekOverlayShownAt = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                }
                // The offset accumulates: at 2x the first call gives 2 s and the third gives 6 s
                // past the base.
                int offset = activity.forwardOffsetSec += activity.forwardStep;
                long target = activity.seekBaseMs + offset * 1000;
                activity.forwardTargetMs = target;
                // A target beyond the duration shows the duration as both times and no time
                // remaining, and the progress bar sits at the end.
                if (target <= player.getDuration()) {
                    activity.secForwardView.setText(
                            TimeFormatter.format(target) + " / " + TimeFormatter.format(player.getDuration()));
                    activity.progressBar.setPosition(target);
                    activity.startDurationView.setText(TimeFormatter.format(target));
                    activity.endDurationView.setText("-" + TimeFormatter.format(player.getDuration() - target));
                    return;
                }
                activity.secForwardView.setText(TimeFormatter.format(player.getDuration()) + " / "
                        + TimeFormatter.format(player.getDuration()));
                activity.progressBar.setPosition(player.getDuration());
                activity.startDurationView.setText(TimeFormatter.format(player.getDuration()));
                activity.endDurationView.setText("-00:00:00");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the full-screen exit confirmation. OK and Cancel both get DialogClickListener8 with
     * the dialog, using modes 2 and 0.
     */
    public final void showExitDialog() {
        try {
            Dialog dialog = new Dialog(this);
            View dialogView;
            // TV builds inflate their own layout, which must hold exit_ok_button and
            // exit_cancel_button.
            if (AppConstants.isTv) {
                dialogView = getLayoutInflater().inflate(R.layout.new_exit_player_dialog_tv_1, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.new_exit_player_dialog, null);
            }
            Button ok_btn = (Button) dialogView.findViewById(R.id.exit_ok_button);
            Button cancel_btn = (Button) dialogView.findViewById(R.id.exit_cancel_button);
            // Window feature before content, as Android requires.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(dialogView);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            ok_btn.setOnClickListener(new DialogClickListener8(this, dialog, 2));
            cancel_btn.setOnClickListener(new DialogClickListener8(this, dialog, 0));
            try {
                dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 1, getResources().getDisplayMetrics().heightPixels * 1);
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            try {
                dialog.show();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Shows the controls or keeps them open. Visible and paused pins them; visible with the timer
     * running only refreshes lastControlsTouch; any other case shows them and queues
     * hideControlsTask after 200 ms.
     */
    public final void showControls() {
        VideoPlayer sectionPlayerControl = this.player;
        // Paused playback keeps the controls up, so the user always sees the play icon while
        // stopped.
        if (playerControlsLayout.getVisibility() == View.VISIBLE && sectionPlayerControl != null && !sectionPlayerControl.isPlaying()) {
            keepControls = true;
        } else if (playerControlsLayout.getVisibility() == View.VISIBLE && controlsTimerActive) {
            lastControlsTouch = SystemClock.uptimeMillis();
        } else {
            // Fresh showing: unpin, mark the timer active, queue the hide task, then make the
            // layout visible.
            keepControls = false;
            controlsTimerActive = true;
            new Handler().postDelayed(hideControlsTask, 200L);
            lastControlsTouch = SystemClock.uptimeMillis();
            playerControlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fits the video into the window from the last onNewVideoLayout geometry. It tells libVLC the
     * window size, then sets the frame to the largest box with the video's aspect ratio and scales
     * the surface by coded over visible size so cropping lines up.
     */
    public final void updateVideoSize() {
        View decorView = getWindow().getDecorView();
        int displayWidth = decorView.getWidth();
        int displayHeight = decorView.getHeight();
        // A zero-area window means layout has not happened yet, so nothing is resized.
        if (displayWidth * displayHeight == 0) {
            Log.e("ExoNewMoviesPlayerAct", "Invalid surface size");
            return;
        }
        // libVLC needs the window size to scale its output.
        vlcPlayer.getVLCVout().setWindowSize(displayWidth, displayHeight);
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        // Before libVLC reports a size, both views fill their parent (-1 is MATCH_PARENT) and
        // libVLC's own aspect ratio and scale are cleared.
        if (videoWidth * videoHeight == 0) {
            layoutParams.width = -1;
            layoutParams.height = -1;
            surfaceView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams lp = videoSurfaceFrame.getLayoutParams();
            lp.width = -1;
            lp.height = -1;
            videoSurfaceFrame.setLayoutParams(lp);
            vlcPlayer.setAspectRatio(null);
            vlcPlayer.setScale(0.0F);
            return;
        }
        // Coming from the fill-parent state, libVLC's forced ratio and scale are cleared before an
        // explicit size is given.
        if (layoutParams.width == layoutParams.height && layoutParams.width == -1) {
            vlcPlayer.setAspectRatio(null);
            vlcPlayer.setScale(0.0F);
        }
        double width = displayWidth;
        double height = displayHeight;
        // Orientation 1 is portrait; a window whose sides disagree with it has width and height
        // swapped.
        boolean isPortrait = getResources().getConfiguration().orientation == 1;
        if ((displayWidth > displayHeight && isPortrait) || (displayWidth < displayHeight && !isPortrait)) {
            double swap = width;
            width = height;
            height = swap;
        }
        double videoAr;
        // Square pixels use the visible size alone; otherwise the width is scaled by
        // sarNum/sarDen. Example: 720x576 with SAR 16:15 gives 720*16/15/576, about 1.333.
        if (sarDen == sarNum) {
            videoAr = (double) visibleWidth / visibleHeight;
        } else {
            videoAr = (double) visibleWidth * sarNum / sarDen / visibleHeight;
        }
        // Letterbox or pillarbox. On a 1920x1080 window a 1.333 video is narrower, so the width
        // becomes 1080*1.333 = 1440 and the height stays 1080.
        if (width / height < videoAr) {
            height = width / videoAr;
        } else {
            width = height * videoAr;
        }
        // Ceiling on the surface size avoids a one-pixel gap; coded 1920x1088 over visible
        // 1920x1080 grows the surface height a little beyond the frame.
        layoutParams.width = (int) Math.ceil(videoWidth * width / visibleWidth);
        layoutParams.height = (int) Math.ceil(videoHeight * height / visibleHeight);
        surfaceView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams lp2 = videoSurfaceFrame.getLayoutParams();
        // Floor on the frame keeps it within the window.
        lp2.width = (int) Math.floor(width);
        lp2.height = (int) Math.floor(height);
        videoSurfaceFrame.setLayoutParams(lp2);
        surfaceView.invalidate();
    }

    /**
     * Key-driven rewind step. Quick repeated presses grow the jump from 10 s up to 120 s; the
     * target is previewed on the overlay and time bar and saved in rewindTargetMs. It cancels any
     * pending speed run and shows the controls.
     */
    public final void seekBackward() {
        try {
            afterRewind = true;
            forwardOffsetSec = 0;
            VideoPlayer player = this.player;
            // Same base hand-over as backwardThePlaybackSpeed: continue from the last forward
            // target, or from the live position.
            if (afterForward) {
                if (isForwarding) {
                    seekBaseMs = forwardTargetMs;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.format(seekBaseMs));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    seekBaseMs = player.getCurrentPosition();
                }
                afterForward = false;
            }
            isForwarding = false;
            isRewinding = true;
            // Key seeks cancel pending speed runs.
            forwardSpeedPending = false;
            rewindSpeedPending = false;
            showControls();
            // repeated presses within the window jump further back
            if (SystemClock.elapsedRealtime() - lastSeekTime < seekWindowMs) {
                // seekCount is read before it is incremented. A press that starts a run gives 10 s
                // and sets count 1; presses 2 to 6 in the window give 10 s, 7 to 11 give 30 s, 12
                // to 21 give 60 s, and later ones 120 s.
                if (seekCount >= 0 && seekCount <= 5) {
                    rewindStep = 10;
                } else if (seekCount >= 5 && seekCount <= 10) {
                    rewindStep = 30;
                } else if (seekCount > 10 && seekCount <= 20) {
                    rewindStep = 60;
                } else {
                    rewindStep = 120;
                }
            } else {
                // A press after the 500 ms window starts a new run at 10 s.
                rewindStep = 10;
                seekCount = 0;
            }
            seekCount++;
            lastSeekTime = SystemClock.elapsedRealtime();
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                seekOverlayShownAt = SystemClock.uptimeMillis();
            } else {
                seekPending = false;
                new Handler().postDelayed(seekTask, 100L);
                seekOverlayShownAt = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
            }
            // Example: base 300000 ms and three quick presses give offsets -10, -20 and -30, so
            // the target is 270000.
            int offset = rewindOffsetSec -= rewindStep;
            long target = seekBaseMs + offset * 1000;
            rewindTargetMs = target;
            String remaining = "-00:00:00";
            // Targets at or below zero display as 0:00 with the full duration remaining.
            if (target <= 0L) {
                secForwardView.setText("0:00 / " + TimeFormatter.format(player.getDuration()));
                progressBar.setPosition(0L);
                startDurationView.setText("00:00:00");
            } else {
                secForwardView.setText(TimeFormatter.format(target) + " / " + TimeFormatter.format(player.getDuration()));
                progressBar.setPosition(target);
                startDurationView.setText(TimeFormatter.format(target));
                remaining = "-" + TimeFormatter.format(player.getDuration() - target);
            }
            endDurationView.setText(remaining);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the lower-cased text contains adults, adult, xxx, 18+ or porn; "Adult Movies"
     * returns true. A null text throws, the exception is caught, and the result is false.
     */
    public final boolean isAdultContent(String text) {
        try {
            if (!text.toLowerCase().contains("adults") && !text.toLowerCase().contains("adult") && !text.toLowerCase().contains("xxx")
                    && !text.toLowerCase().contains("18+") && !text.toLowerCase().contains("porn")) {
                return false;
            }
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * Starts a ListLoadTask for the queue head when the queue is non-empty and nothing is running.
     * The head is only read here, not removed, and downloadRunning is set before the task starts.
     */
    public final void dequeueDownload() {
        ArrayList queue = this.downloadQueue;
        if (!queue.isEmpty() && !downloadRunning) {
            TrackKey item = (TrackKey) queue.get(0);
            downloadRunning = true;
            ListLoadTask previous = this.activeDownload;
            // Any previous task is cancelled before the new one replaces it.
            if (previous != null) {
                previous.cancel();
            }
            Log.d("ExoNewMoviesPlayerAct", "dequeueDownload: ");
            // The TrackKey's track, groupIndex and trackIndex are passed with mode 6; execute runs
            // it in the background.
            activeDownload = new ListLoadTask(this, this, item.track, item.groupIndex, item.trackIndex, 6);
            activeDownload.execute(new String[0]);
        }
    }

    /**
     * Makes all five transport icons non-focusable; onForwardKey and onRewindKey call it before
     * seeking.
     */
    public final void clearIconFocus() {
        try {
            playPauseIcon.setFocusable(false);
            nextIcon.setFocusable(false);
            prevIcon.setFocusable(false);
            forwardIcon.setFocusable(false);
            backwardIcon.setFocusable(false);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Queues a page request (category, start page, end page) unless an equal TrackKey is already
     * waiting, then tries to start the queue. Duplicate requests are logged and dropped, and the
     * dequeue attempt runs either way.
     */
    public final void enqueueDownload(MovieListState category, int startPage, int endPage) {
        TrackKey item = new TrackKey(category, startPage, endPage);
        Iterator iterator = downloadQueue.iterator();
        boolean found = false;
        while (iterator.hasNext()) {
            if (((TrackKey) iterator.next()).equals(item)) {
                LogHelper.logPair("found same download item ", startPage, " ", endPage, "downloads");
                found = true;
                break;
            }
        }
        if (!found) {
            downloadQueue.add(item);
        }
        // Runs even for duplicates, so a queue stalled while idle gets another start attempt.
        dequeueDownload();
    }

    /**
     * Requests movie details from the search base in the first argument. The URL carries the tmdb
     * id, language, year and the URL-encoded title in the second argument; the response goes to
     * MovieInfoCallback. Adult categories skip the network and take the local fallback.
     */
    public final void fetchMovieInfo(String name, String prevNameInProgress) {
        try {
            String year = "";
            titleText = "";
            yearText = "";
            detailsText = "";
            extraText = "";
            plotText = "";
            String categoryId = currentMovie.category;
            // Adult categories are never sent to the info service.
            if (categoryId != null && isAdultContent(categoryId)) {
                fillMissingInfo();
                return;
            }
            String finalUrl;
            try {
                // A year of "No Information" is sent empty. A null year throws, and the URL falls
                // back to base plus raw title.
                if (!currentMovie.year.equals("No Information")) {
                    year = currentMovie.year;
                }
                try {
                    // Example: base plus tmdbId, then "&iso_code=en&year=2019&q=" and the title
                    // with spaces encoded as "+".
                    finalUrl = name + currentMovie.tmdbId + "&iso_code=" + languageCode + "&year=" + year
                            + "&q=" + URLEncoder.encode(prevNameInProgress, StandardCharsets.UTF_8.toString());
                } catch (Exception e2) {
                    // Encoding by charset name, for when the StandardCharsets form throws.
                    finalUrl = name + currentMovie.tmdbId + "&iso_code=" + languageCode + "&year=" + year
                            + "&q=" + URLEncoder.encode(prevNameInProgress, "UTF-8");
                }
            } catch (Exception e3) {
                finalUrl = name + prevNameInProgress;
                e3.printStackTrace();
            }
            // The request queue is created lazily and reused.
            if (requestQueue == null) {
                requestQueue = Assertions.newRequestQueue(this);
            }
            // HeaderedApiRequest with method 0 and mode 19; the two MovieInfoCallback objects
            // (modes 0 and 1) are its listeners.
            Request3 request = new HeaderedApiRequest(this, 0, finalUrl,
                    new MovieInfoCallback(this, 0), new MovieInfoCallback(this, 1), 19);
            // Five-second timeout with no retries, and caching off so details are fetched fresh.
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e4) {
            e4.printStackTrace();
            fillMissingInfo();
        }
    }

    /**
     * Key-driven forward step, the mirror of seekBackward. Jumps grow from 10 s to 120 s with
     * quick presses, and the target is clamped to the duration on screen.
     */
    public final void seekForward() {
        try {
            afterForward = true;
            rewindOffsetSec = 0;
            VideoPlayer player = this.player;
            // Coming off a rewind, continue from the rewind target if still rewinding, otherwise
            // from the live position.
            if (afterRewind) {
                String message;
                if (isRewinding) {
                    seekBaseMs = rewindTargetMs;
                    message = "forwardThePlaybackSpeedPlease: if";
                } else {
                    seekBaseMs = player.getCurrentPosition();
                    message = "forwardThePlaybackSpeedPlease: else";
                }
                Log.d("ExoNewMoviesPlayerAct", message);
                afterRewind = false;
            }
            isForwarding = true;
            isRewinding = false;
            forwardSpeedPending = false;
            rewindSpeedPending = false;
            showControls();
            // repeated presses within the window jump further ahead
            if (SystemClock.elapsedRealtime() - lastSeekTime < seekWindowMs) {
                // Same table as rewind: presses 1 to 6 of a run give 10 s, 7 to 11 give 30 s, 12
                // to 21 give 60 s, and later ones 120 s.
                if (seekCount >= 0 && seekCount <= 5) {
                    forwardStep = 10;
                } else if (seekCount >= 5 && seekCount <= 10) {
                    forwardStep = 30;
                } else if (seekCount > 10 && seekCount <= 20) {
                    forwardStep = 60;
                } else {
                    forwardStep = 120;
                }
            } else {
                forwardStep = 10;
                seekCount = 0;
            }
            seekCount++;
            lastSeekTime = SystemClock.elapsedRealtime();
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                seekOverlayShownAt = SystemClock.uptimeMillis();
            } else {
                seekPending = false;
                new Handler().postDelayed(seekTask, 100L);
                seekOverlayShownAt = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
            }
            // Example: base 60000 ms and two quick presses give offsets 10 and 20, so the target
            // is 80000.
            int offset = forwardOffsetSec += forwardStep;
            long target = seekBaseMs + offset * 1000;
            forwardTargetMs = target;
            // Within the duration it shows time and remaining; past it, it shows the end.
            if (target <= player.getDuration()) {
                secForwardView.setText(TimeFormatter.format(target) + " / " + TimeFormatter.format(player.getDuration()));
                progressBar.setPosition(target);
                startDurationView.setText(TimeFormatter.format(target));
                endDurationView.setText("-" + TimeFormatter.format(player.getDuration() - target));
                return;
            }
            secForwardView.setText(TimeFormatter.format(player.getDuration()) + " / " + TimeFormatter.format(player.getDuration()));
            progressBar.setPosition(player.getDuration());
            startDurationView.setText(TimeFormatter.format(player.getDuration()));
            endDurationView.setText("-00:00:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the speed icon and label. onKeyDown uses the icon's visibility to decide what Back
     * does.
     */
    public final void hideSpeedIndicator() {
        try {
            speedIcon.setVisibility(View.GONE);
            speedLabel.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes the current movie in the favourites store for the playlist, flipping
     * favouriteLabel and showing a toast. It is refused for censored categories and does nothing
     * when the movie or category is missing.
     */
    public final void toggleFavourite() {
        try {
            if (currentMovie == null) {
                return;
            }
            CategoryInfo category = currentCategory;
            if (category == null) {
                return;
            }
            // Censored categories show not_allowed and change nothing.
            if (category.censored == 1) {
                Toast.makeText(this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                return;
            }
            // The label's text decides the direction: the add_fav text means add, anything else
            // means remove. favouriteLabel is null when there was no movie at create time, and the
            // outer catch absorbs that.
            if (favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                if (favouriteStore != null) {
                    favouriteLabel = getResources().getString(R.string.remove_fav);
                    // The label flips before the insert, so a failure still leaves it showing
                    // remove.
                    favouriteStore.insertMovie(currentMovie, AppConstants.playlistKey);
                    Toast.makeText(this, getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                }
                return;
            }
            try {
                if (favouriteStore != null) {
                    favouriteLabel = getResources().getString(R.string.add_fav);
                    favouriteStore.deleteFavChannel(currentMovie, AppConstants.playlistKey);
                    Toast.makeText(this, getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Forward key handler. With the controls hidden, or with controlsLocked set, it clears icon
     * focus and seeks forward. With the controls visible and unlocked, the press only refreshes
     * the controls.
     */
    public final void onForwardKey() {
        try {
            if (playerControlsLayout.getVisibility() == View.GONE) {
                // First press only: set the highlight backgrounds and drop the flag.
                if (forwardHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardHighlighted = false;
                }
                clearIconFocus();
            } else if (!controlsLocked) {
                showControls();
                return;
            } else {
                if (forwardHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    forwardHighlighted = false;
                }
                clearIconFocus();
            }
            // Reached only in the hidden or locked cases.
            seekForward();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Rewind key handler with the same three cases as onForwardKey, ending in seekBackward.
     */
    public final void onRewindKey() {
        try {
            if (playerControlsLayout.getVisibility() == View.GONE) {
                if (backwardHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    backwardHighlighted = false;
                }
                clearIconFocus();
            } else if (!controlsLocked) {
                showControls();
                return;
            } else {
                if (backwardHighlighted) {
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    backwardHighlighted = false;
                }
                clearIconFocus();
            }
            seekBackward();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Leaves this movie and relaunches the player for another. It saves the resume position (which
     * also calls finish), records the current movie in history unless censored, then starts a new
     * instance with the given url, description, logo and name plus the current navigation state.
     * The fifth argument goes in the sFocus extra.
     */
    public final void openMovie(String name, String category, String icon, String filePath, String prevNameInProgress) {
        try {
            // Runs first so the old movie's position is stored before the new activity reads the
            // resume store.
            saveResumePositionAndFinish();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // Censored categories never reach history; a movie already in history for this
            // playlist is not added again.
            if (currentCategory.censored != 1) {
                FavMoviesDbHelper store = historyStore;
                if (store != null) {
                    VodItem contentInfo = ChannelRegistry.currentMovie;
                    if (contentInfo != null && !store.containsVodId(contentInfo.channelId, AppConstants.playlistKey)) {
                        historyStore.insertMovie(ChannelRegistry.currentMovie, AppConstants.playlistKey);
                    }
                }
            }
        } catch (Exception e3) {
            try {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }
        // The first argument becomes url and the fourth both name and orgName, so the new
        // instance's resume key is that fourth argument.
        Intent intent = new Intent(this, VlcNewMoviesPlayerActivity.class);
        intent.putExtra("url", name);
        intent.putExtra("description", category);
        intent.putExtra("logo", icon);
        intent.putExtra("name", filePath);
        intent.putExtra("orgName", filePath);
        intent.putExtra("vodOrSeries", "vod");
        intent.putExtra("mIndex", currentIndex);
        intent.putExtra("catIndex", categoryIndex);
        intent.putExtra("sFocus", prevNameInProgress);
        intent.putExtra("panelCategory", panelCategory);
        // Carries the mode over, so next and previous in the new instance walk the same kind of
        // list.
        if (playerMode.equals("abnormal")) {
            intent.putExtra("NormalOrAbnormal", "abnormal");
        } else {
            intent.putExtra("NormalOrAbnormal", "normal");
        }
        intent.putExtra("isFromOldSection", fromOldSection);
        // Both flags false: if a resume record exists for the new movie, it will ask in the
        // dialog.
        intent.putExtra("isMovieResume", false);
        intent.putExtra("isMovieFromStart", false);
        startActivity(intent);
        // finish again after startActivity, so only the new instance stays on the stack.
        finish();
    }

    /**
     * Pauses only when playing and a libVLC player exists, then shows the play icon and pins the
     * controls.
     */
    public final void pausePlayback() {
        VideoPlayer player2 = this.player;
        if (player2 != null) {
            try {
                if (player2.isPlaying() && vlcPlayer != null) {
                    player2.pause();
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    playerControlsLayout.setVisibility(View.VISIBLE);
                    keepControls = true;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Play/pause toggle. The speed is reset first so a speed run ends on any toggle; pausing pins
     * the controls, and playing shows them on the auto-hide timer.
     */
    public final void togglePlayPause() {
        try {
            resetPlaybackSpeed();
            VideoPlayer player2 = this.player;
            if (player2 == null) {
                return;
            }
            // Pausing keeps focus on the play icon and the controls pinned.
            if (player2.isPlaying()) {
                if (vlcPlayer != null) {
                    player2.pause();
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    playPauseIcon.requestFocus();
                    try {
                        keepControls = true;
                        controlsTimerActive = false;
                        playerControlsLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                return;
            }
            // Resuming clears the timer flag so showControls takes its fresh-show branch and
            // queues the hide task.
            if (vlcPlayer != null) {
                player2.start();
                playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                playPauseIcon.requestFocus();
                try {
                    playerControlsLayout.setVisibility(View.VISIBLE);
                    controlsTimerActive = false;
                    showControls();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Next movie in the actor list from ActorDetailActivity. It also finds the movie's category by
     * name and makes it current; without a category nothing is played. Streamable items load on a
     * new thread, and others relaunch the player, both tagged "natural".
     */
    public final void playNextActorMovie() {
        try {
            Vector list = ActorDetailActivity.actorList;
            if (list == null || list.isEmpty()) {
                return;
            }
            // At the last item nothing happens, and the index is left as it was.
            if (currentIndex + 1 < list.size()) {
                int currentIndex2 = currentIndex + 1;
                currentIndex = currentIndex2;
                currentMovie = (VodItem) list.get(currentIndex2);
                VodItem contentItem = currentMovie;
                if (contentItem != null) {
                    ChannelRegistry.currentMovie = contentItem;
                    // Category lookup is by the movie's category name through ChannelRegistry.
                    currentCategory = ChannelRegistry.findUbByName(contentItem.category);
                    MovieListState contentSection = currentCategory;
                    if (contentSection != null) {
                        ChannelRegistry.currentChannelCategory = contentSection;
                        Log.d("ExoNewMoviesPlayerAct", ": " + currentCategory.name + " <==> " + currentMovie.name);
                        // Streamable items load through MovieLoadTask in this activity after
                        // cancelling any earlier one; others go through openMovie.
                        if (currentMovie.isStreamable()) {
                            MovieLoadTask movieLoadTask = metadataTask;
                            if (movieLoadTask != null) {
                                movieLoadTask.cancel();
                            }
                            metadataTask = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, "natural", 4);
                            new Thread(metadataTask).start();
                        } else {
                            openMovie(currentMovie.cmd, currentMovie.description, currentMovie.logoUrl, currentMovie.name, "natural");
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Moves to the next item in the list that panelCategory names: the shared vbList for my_all
     * from the old section, favourites, reversed history, or the category's own items. The last
     * two branches queue the next page when the last loaded item is reached. Nothing happens at
     * the end of a list or when the needed state is missing.
     */
    public final void playNextMovie() {
        try {
            if (panelCategory == null) {
                return;
            }
            // The my_all list is used only when the movie came from the old section; otherwise a
            // my_all panel falls through to the category branch.
            if (panelCategory.equals(getResources().getString(R.string.my_all)) && fromOldSection) {
                if (currentCategory == null || currentMovie == null) {
                    return;
                }
                Vector contentList = ChannelRegistry.vbList;
                int size = contentList.size();
                if (currentIndex + 1 < size) {
                    int currentIndex2 = currentIndex + 1;
                    currentIndex = currentIndex2;
                    MovieListState contentSection = currentCategory;
                    // load the next page when the last loaded item is reached
                    if (size < contentSection.total && currentIndex2 + 1 == size) {
                        // Example: 40 items loaded of 100, pageSize 20, moving to index 39 gives
                        // page 40/20 = 2, so pages 2 to 3 are queued.
                        int nextPage = (currentIndex2 + 1) / contentSection.pageSize;
                        enqueueDownload(contentSection, nextPage, nextPage + 1);
                    }
                    VodItem contentItem = (VodItem) contentList.get(currentIndex);
                    ChannelRegistry.currentMovie = contentItem;
                    // Only ChannelRegistry.currentMovie is updated here; the field currentMovie
                    // keeps the previous movie until a reload sets it.
                    if (contentItem.isStreamable()) {
                        MovieLoadTask movieLoadTask = metadataTask;
                        if (movieLoadTask != null) {
                            movieLoadTask.cancel();
                        }
                        metadataTask = new MovieLoadTask(this, this, contentItem.cmd, contentItem, nextKey, 4);
                        new Thread(metadataTask).start();
                    } else {
                        openMovie(contentItem.cmd, contentItem.description, contentItem.logoUrl, contentItem.name, nextKey);
                    }
                }
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                FavMoviesDbHelper store = this.favouriteStore;
                if (store == null) {
                    return;
                }
                // Favourites are read fresh from the store, so the index refers to its current
                // order.
                Vector favList = store.getMovies(AppConstants.playlistKey);
                if (!favList.isEmpty() && currentIndex + 1 < favList.size()) {
                    int currentIndex3 = currentIndex + 1;
                    currentIndex = currentIndex3;
                    currentMovie = (VodItem) favList.get(currentIndex3);
                    ChannelRegistry.currentMovie = currentMovie;
                    if (currentMovie.isStreamable()) {
                        MovieLoadTask movieLoadTask2 = metadataTask;
                        if (movieLoadTask2 != null) {
                            movieLoadTask2.cancel();
                        }
                        metadataTask = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, nextKey, 4);
                        new Thread(metadataTask).start();
                    } else {
                        openMovie(currentMovie.cmd, currentMovie.description, currentMovie.logoUrl, currentMovie.name, nextKey);
                    }
                }
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                if (historyStore == null) {
                    return;
                }
                // History is walked in reverse of getMoviesList's order; currentIndex is a
                // position in the reversed list.
                Vector historyReversed = new Vector();
                historyReversed.clear();
                Vector historyList = historyStore.getMoviesList(AppConstants.playlistKey);
                for (int i = historyList.size() - 1; i >= 0; i--) {
                    historyReversed.add((VodItem) historyList.get(i));
                }
                if (!historyReversed.isEmpty() && currentIndex + 1 < historyReversed.size()) {
                    int currentIndex4 = currentIndex + 1;
                    currentIndex = currentIndex4;
                    currentMovie = (VodItem) historyReversed.get(currentIndex4);
                    ChannelRegistry.currentMovie = currentMovie;
                    if (currentMovie.isStreamable()) {
                        MovieLoadTask movieLoadTask3 = metadataTask;
                        if (movieLoadTask3 != null) {
                            movieLoadTask3.cancel();
                        }
                        metadataTask = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, nextKey, 4);
                        new Thread(metadataTask).start();
                    } else {
                        openMovie(currentMovie.cmd, currentMovie.description, currentMovie.logoUrl, currentMovie.name, nextKey);
                    }
                }
            } else if (currentCategory != null && currentMovie != null) {
                // Category branch: bounded by loaded items, not by total.
                int size = currentCategory.items.size();
                if (currentIndex + 1 < size) {
                    int currentIndex5 = currentIndex + 1;
                    currentIndex = currentIndex5;
                    MovieListState contentSection2 = currentCategory;
                    // load the next page when the last loaded item is reached
                    if (size < contentSection2.total && currentIndex5 + 1 == size) {
                        // Same page arithmetic as above, using this category's pageSize.
                        int nextPage2 = (currentIndex5 + 1) / contentSection2.pageSize;
                        enqueueDownload(contentSection2, nextPage2, nextPage2 + 1);
                    }
                    VodItem contentItem2 = (VodItem) currentCategory.items.get(currentIndex);
                    ChannelRegistry.currentMovie = contentItem2;
                    if (contentItem2.isStreamable()) {
                        MovieLoadTask movieLoadTask4 = metadataTask;
                        if (movieLoadTask4 != null) {
                            movieLoadTask4.cancel();
                        }
                        metadataTask = new MovieLoadTask(this, this, contentItem2.cmd, contentItem2, nextKey, 4);
                        new Thread(metadataTask).start();
                    } else {
                        openMovie(contentItem2.cmd, contentItem2.description, contentItem2.logoUrl, contentItem2.name, nextKey);
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Previous movie in the actor list, the mirror of playNextActorMovie. It does nothing at index
     * 0 or when the list is empty.
     */
    public final void playPreviousActorMovie() {
        try {
            Vector list = ActorDetailActivity.actorList;
            // The index is checked before decrementing, so it never goes below 0.
            if (list == null || list.isEmpty() || currentIndex - 1 < 0) {
                return;
            }
            currentIndex--;
            currentMovie = (VodItem) list.get(currentIndex);
            VodItem contentItem = currentMovie;
            if (contentItem != null) {
                ChannelRegistry.currentMovie = contentItem;
                currentCategory = ChannelRegistry.findUbByName(contentItem.category);
                MovieListState contentSection = currentCategory;
                if (contentSection != null) {
                    ChannelRegistry.currentChannelCategory = contentSection;
                    Log.d("ExoNewMoviesPlayerAct", ": " + currentCategory.name + " <==> " + currentMovie.name);
                    if (currentMovie.isStreamable()) {
                        MovieLoadTask movieLoadTask = metadataTask;
                        if (movieLoadTask != null) {
                            movieLoadTask.cancel();
                        }
                        metadataTask = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, "natural", 4);
                        new Thread(metadataTask).start();
                    } else {
                        openMovie(currentMovie.cmd, currentMovie.description, currentMovie.logoUrl, currentMovie.name, "natural");
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Previous item in the list that panelCategory names, with the same four branches as
     * playNextMovie but without paging. Each branch stops at index 0.
     */
    public final void playPreviousMovie() {
        try {
            if (panelCategory == null) {
                return;
            }
            // my_all from the old section walks ChannelRegistry.vbList.
            if (panelCategory.equals(getResources().getString(R.string.my_all)) && fromOldSection) {
                if (currentCategory == null || currentMovie == null) {
                    return;
                }
                Vector contentList = ChannelRegistry.vbList;
                if (currentIndex - 1 < 0) {
                    return;
                }
                currentIndex--;
                currentMovie = (VodItem) contentList.get(currentIndex);
                ChannelRegistry.currentMovie = currentMovie;
                if (currentMovie.isStreamable()) {
                    MovieLoadTask movieLoadTask = metadataTask;
                    if (movieLoadTask != null) {
                        movieLoadTask.cancel();
                    }
                    metadataTask = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, previousKey, 4);
                    new Thread(metadataTask).start();
                } else {
                    openMovie(currentMovie.cmd, currentMovie.description, currentMovie.logoUrl, currentMovie.name, previousKey);
                }
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                FavMoviesDbHelper store = this.favouriteStore;
                if (store == null) {
                    return;
                }
                Vector contentList2 = store.getMovies(AppConstants.playlistKey);
                // An empty favourites list or index 0 stops here.
                if (contentList2.isEmpty() || currentIndex - 1 < 0) {
                    return;
                }
                currentIndex--;
                currentMovie = (VodItem) contentList2.get(currentIndex);
                ChannelRegistry.currentMovie = currentMovie;
                if (currentMovie.isStreamable()) {
                    MovieLoadTask movieLoadTask2 = metadataTask;
                    if (movieLoadTask2 != null) {
                        movieLoadTask2.cancel();
                    }
                    metadataTask = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, previousKey, 4);
                    new Thread(metadataTask).start();
                } else {
                    openMovie(currentMovie.cmd, currentMovie.description, currentMovie.logoUrl, currentMovie.name, previousKey);
                }
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                if (historyStore == null) {
                    return;
                }
                // History is reversed again, so previous and next agree on positions.
                Vector reversedHistory = new Vector();
                reversedHistory.clear();
                Vector historyList = historyStore.getMoviesList(AppConstants.playlistKey);
                for (int i = historyList.size() - 1; i >= 0; i--) {
                    reversedHistory.add((VodItem) historyList.get(i));
                }
                if (!reversedHistory.isEmpty() && currentIndex - 1 >= 0) {
                    currentIndex--;
                    currentMovie = (VodItem) reversedHistory.get(currentIndex);
                    ChannelRegistry.currentMovie = currentMovie;
                    if (currentMovie.isStreamable()) {
                        MovieLoadTask movieLoadTask3 = metadataTask;
                        if (movieLoadTask3 != null) {
                            movieLoadTask3.cancel();
                        }
                        metadataTask = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, previousKey, 4);
                        new Thread(metadataTask).start();
                    } else {
                        openMovie(currentMovie.cmd, currentMovie.description, currentMovie.logoUrl, currentMovie.name, previousKey);
                    }
                }
            } else if (currentCategory != null && currentMovie != null) {
                // Category branch: the index is checked before decrementing.
                if (currentIndex - 1 < 0) {
                    return;
                }
                currentIndex--;
                currentMovie = (VodItem) currentCategory.items.get(currentIndex);
                ChannelRegistry.currentMovie = currentMovie;
                if (currentMovie.isStreamable()) {
                    MovieLoadTask movieLoadTask4 = metadataTask;
                    if (movieLoadTask4 != null) {
                        movieLoadTask4.cancel();
                    }
                    metadataTask = new MovieLoadTask(this, this, currentMovie.cmd, currentMovie, previousKey, 4);
                    new Thread(metadataTask).start();
                } else {
                    openMovie(currentMovie.cmd, currentMovie.description, currentMovie.logoUrl, currentMovie.name, previousKey);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sets up the player screen in order: layout, language, menu buttons, full-screen window,
     * views and focus links, movie and store state, screen size, clock, then intent extras. It
     * then starts playback, queues the progress updater, wires the key listeners, and finally
     * requests the movie info. Intent extras are expected; a missing bundle throws in the
     * unguarded reads.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.setup(this);
        // TV builds use their own layout, which must have the same view ids.
        if (AppConstants.isTv) {
            setContentView(R.layout.activity_vlc_new_movies_player_tv);
        } else {
            setContentView(R.layout.activity_vlc_new_movies_player);
        }
        boolean hasSavedLanguage = false;
        try {
            // A saved language code replaces the "en" default.
            String savedLanguage = getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).getString("f2languageis", "");
            if (savedLanguage != null && !savedLanguage.isEmpty()) {
                languageCode = savedLanguage;
                hasSavedLanguage = true;
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (!hasSavedLanguage) {
            // no saved language yet, ask the server for one
            try {
                // The fallback request uses modes 2 and 3 of MovieInfoCallback, an 8 s timeout
                // with one retry, and no cache.
                if (requestQueue == null) {
                    requestQueue = Assertions.newRequestQueue(this);
                }
                Request3 request3 = new Request3(
                        0,
                        "https://geo-info.example/mdb/api/ip-info?mac=" + macAddress,
                        new MovieInfoCallback(this, 2),
                        new MovieInfoCallback(this, 3)
                );
                request3.retryPolicy = new RetryPolicy(8000, 1);
                request3.shouldCache = false;
                requestQueue.add(request3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Menu and Info buttons: click modes 0 and 1, with focus listeners that recolour their
            // icon and text.
            menuOptionsLayout = (LinearLayout) findViewById(R.id.menu_options_1);
            infoOptionsLayout = (LinearLayout) findViewById(R.id.info_options_1);
            ImageView menuIcon = (ImageView) findViewById(R.id.m_icon_iv);
            TextView menuText = (TextView) findViewById(R.id.m_options_tv);
            ImageView infoIcon = (ImageView) findViewById(R.id.i_icon_iv);
            TextView infoText = (TextView) findViewById(R.id.i_info_tv);
            menuOptionsLayout.setOnClickListener(new ClickHandler(this, 0));
            infoOptionsLayout.setOnClickListener(new ClickHandler(this, 1));
            menuOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(menuIcon, menuText, 0));
            infoOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(infoIcon, infoText, 1));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Keep the screen on and full-screen while playing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        timeFormatter = new TimeFormatter(8);
        HomeActivity.enterFullscreen(this);
        try {
            String[] macInfo = NetworkUtils.getMacAddresses(this);
            // MAC colons become spaces; an empty array throws and leaves macAddress unset.
            macAddress = (macInfo.length > 1 ? macInfo[0] : macInfo[0]).replace(":", " ");
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            // The decrypted value is kept in encryptedId; on failure it stays null.
            encryptedId = CipherUtil.decrypt(encryptionKey, encryptionSeed.getBytes());
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        isResumed = true;
        speedLabel = (TextView) findViewById(R.id.playback_speed);
        speedIcon = (ImageView) findViewById(R.id.playback_speed_img);
        vodQualityIcon = (ImageView) findViewById(R.id.vod_quality);
        logoView = (ImageView) findViewById(R.id.logo_in_player);
        logoView.setVisibility(View.GONE);
        // The speed indicator starts hidden, so Back takes its normal path.
        hideSpeedIndicator();
        progressBar = (DefaultTimeBar) findViewById(R.id.progressBar);
        progressBar.setOnFocusChangeListener(new FocusChangeHandler(20, this));
        playerControlsLayout = (RelativeLayout) findViewById(R.id.player_controls_layout);
        startDurationView = (TextView) findViewById(R.id.start_duration);
        endDurationView = (TextView) findViewById(R.id.end_duration);
        forwardBackwardLayout = (LinearLayout) findViewById(R.id.forward_backward_layout);
        forwardBackwardLayout.setVisibility(View.GONE);
        secForwardView = (TextView) findViewById(R.id.sec_forward);
        channelResolutionView = (TextView) findViewById(R.id.channel_resolution);
        playPauseIcon = (ImageView) findViewById(R.id.play_pause_icon);
        nextIcon = (ImageView) findViewById(R.id.next_icon);
        prevIcon = (ImageView) findViewById(R.id.prev_icon);
        forwardIcon = (ImageView) findViewById(R.id.forward_icon);
        backwardIcon = (ImageView) findViewById(R.id.backward_icon);
        playPauseIcon.setOnClickListener(this);
        nextIcon.setOnClickListener(this);
        prevIcon.setOnClickListener(this);
        forwardIcon.setOnClickListener(this);
        backwardIcon.setOnClickListener(this);
        // D-pad links: down from the time bar goes to play/pause, left and right stay on the bar,
        // up from every icon goes to the bar, and next, menu, info and prev link sideways in a
        // ring.
        progressBar.setNextFocusDownId(R.id.play_pause_icon);
        progressBar.setNextFocusLeftId(R.id.progressBar);
        progressBar.setNextFocusRightId(R.id.progressBar);
        playPauseIcon.setNextFocusUpId(R.id.progressBar);
        nextIcon.setNextFocusUpId(R.id.progressBar);
        prevIcon.setNextFocusUpId(R.id.progressBar);
        forwardIcon.setNextFocusUpId(R.id.progressBar);
        backwardIcon.setNextFocusUpId(R.id.progressBar);
        menuOptionsLayout.setNextFocusUpId(R.id.progressBar);
        infoOptionsLayout.setNextFocusUpId(R.id.progressBar);
        nextIcon.setNextFocusRightId(R.id.menu_options_1);
        menuOptionsLayout.setNextFocusLeftId(R.id.next_icon);
        prevIcon.setNextFocusLeftId(R.id.info_options_1);
        infoOptionsLayout.setNextFocusRightId(R.id.prev_icon);
        // The time bar's key listener is VlcKeyListener mode 5.
        progressBar.setOnKeyListener(new VlcKeyListener(this, 5));
        playPauseIcon.setBackgroundResource(R.drawable.play_back);
        // Highlight flags start true so the first key seek sets the icons.
        forwardHighlighted = true;
        backwardHighlighted = true;
        controlsTimerActive = false;
        forwardStep = 10;
        rewindStep = 10;
        seekCount = 0;
        forwardOffsetSec = 0;
        rewindOffsetSec = 0;
        isForwarding = false;
        isRewinding = false;
        // Armed for the single resume check in onPlaybackStarted.
        needsPlay = true;
        controlsLocked = false;
        playerMode = "normal";
        panelCategory = "";
        // Movie and category come from the shared registry set by the screen that opened the
        // player.
        currentMovie = ChannelRegistry.currentMovie;
        currentCategory = ChannelRegistry.currentChannelCategory;
        // Two FavMoviesDbHelper instances: mode 0 for favourites, mode 1 for history.
        favouriteStore = new FavMoviesDbHelper(this, 0);
        historyStore = new FavMoviesDbHelper(this, 1);
        if (favouriteStore != null) {
            VodItem movie = currentMovie;
            if (movie != null) {
                Resources resources = getResources();
                // Label set to remove_fav when the movie is already a favourite, otherwise
                // add_fav, as toggleFavourite expects.
                favouriteLabel = favouriteStore.containsVodId(movie.channelId, AppConstants.playlistKey)
                        ? resources.getString(R.string.remove_fav) : resources.getString(R.string.add_fav);
            }
        }
        String defaultValue = AppConstants.defaultValue;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("ExoNewMoviesPlayerAct", "metrics density: " + metrics.density);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        LogHelper.appendAndLog(new StringBuilder("Height: "), screenHeight, "ExoNewMoviesPlayerAct");
        // Snapping: heights from 1001 to 1399 become 1080 and 651 to 799 become 720, so 1200 gives
        // 1080; others such as 1440 stay.
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        LogHelper.appendAndLog(new StringBuilder("Width: "), screenWidth, "ExoNewMoviesPlayerAct");
        // Widths from 1851 to 1999 become 1920 and 1201 to 1349 become 1280, so 1900 gives 1920.
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }
        new MenuController(this);
        isSmallScreen = MenuController.isLargeScreen(metrics);
        videoSurfaceFrame = (FrameLayout) findViewById(R.id.video_surface_frame);
        surfaceView = (SurfaceView) findViewById(R.id.surface);
        // The holder is used by playUrl to keep the screen on.
        surfaceHolder = surfaceView.getHolder();
        LogHelper.logValue("onCreate: ", screenWidth * 9 / 16, "ExoNewMoviesPlayerAct");
        try {
            vodDayView = (TextView) findViewById(R.id.vod_day);
            vodDateView = (TextView) findViewById(R.id.vod_date);
            vodTimeView = (TextView) findViewById(R.id.vod_time);
            // Day, date and time labels are filled once now.
            Calendar calendar = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            vodDayView.setText(dayFormat.format(calendar.getTime()));
            vodDateView.setText(dateFormat.format(calendar.getTime()));
            vodTimeView.setText(timeFormat.format(calendar.getTime()));
            new Handler().postDelayed(clockTask, 20000L);
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        // Resume store is created only if not yet present.
        if (resumeStore == null) {
            resumeStore = new RecentDatabase(this, 1);
        }
        try {
            if (getIntent().getExtras().containsKey("cmd")) {
                getIntent().getExtras().getString("cmd");
            }
            if (getIntent().getExtras().containsKey("epPos")) {
                getIntent().getExtras().getInt("epPos");
            }
            if (getIntent().getExtras().containsKey("seasonNo")) {
                getIntent().getExtras().getInt("seasonNo");
            }
            if (getIntent().getExtras().containsKey("seasonNameNumberIs")) {
                getIntent().getExtras().getString("seasonNameNumberIs");
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        try {
            // Navigation position and category index from the opener; they stay 0 when missing.
            if (getIntent().getExtras().containsKey("mIndex")) {
                currentIndex = getIntent().getExtras().getInt("mIndex");
            }
            if (getIntent().getExtras().containsKey("catIndex")) {
                categoryIndex = getIntent().getExtras().getInt("catIndex");
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        try {
            if (getIntent().getExtras().containsKey("panelCategory")) {
                panelCategory = getIntent().getExtras().getString("panelCategory");
            } else {
                panelCategory = "";
            }
            if (getIntent().getExtras().containsKey("isFromOldSection")) {
                fromOldSection = getIntent().getExtras().getBoolean("isFromOldSection");
            } else {
                // isFromOldSection defaults to true when the opener did not send it.
                fromOldSection = true;
            }
            if (getIntent().getExtras().containsKey("isMovieResume")) {
                resumeMovie = getIntent().getExtras().getBoolean("isMovieResume");
            } else {
                resumeMovie = false;
            }
            if (getIntent().getExtras().containsKey("isMovieFromStart")) {
                resumeFromStart = getIntent().getExtras().getBoolean("isMovieFromStart");
            } else {
                resumeFromStart = false;
            }
        } catch (Exception e8) {
            e8.printStackTrace();
        }
        vodNameView = (TextView) findViewById(R.id.player_vod_name);
        // Stream URL to play and reopen; a missing extra leaves it null.
        videoUrl = getIntent().getStringExtra("url");
        vodId = getIntent().getIntExtra("vId", 0);
        // The name extra is the resume-store key; without it every movie shares the empty key.
        if (getIntent().getExtras().containsKey("name")) {
            movieName = getIntent().getStringExtra("name");
        } else {
            movieName = "";
        }
        if (getIntent().getExtras().containsKey("orgName")) {
            vodNameView.setText(getIntent().getStringExtra("orgName"));
            getIntent().getStringExtra("orgName");
        } else {
            vodNameView.setText("");
        }
        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            getIntent().getStringExtra("vodOrSeries");
        }
        new Handler().postDelayed(new ActivityRunnable(this, 5), 1000L);
        // Speed reset before the first play so the indicator and flags start clean.
        resetPlaybackSpeed();
        playUrl(videoUrl);
        progressBar.setPosition(0L);
        handler.postDelayed(progressTask, 500L);
        DefaultTimeBar defaultTimeBar = this.progressBar;
        // SeekListener mode 19 is added to the time bar's listener list to hear scrubbing.
        defaultTimeBar.listeners.add(new SeekListener(this, 19));
        try {
            // Mode "abnormal" sends next and previous to the actor list; the default is "normal".
            if (getIntent().getExtras().containsKey("NormalOrAbnormal")) {
                playerMode = getIntent().getExtras().getString("NormalOrAbnormal", "normal");
            }
        } catch (Exception e9) {
            e9.printStackTrace();
        }
        playerMode.equals("abnormal");
        try {
            // Key listeners on prev, backward, play/pause, forward and next use modes 0 to 4 in
            // that order.
            prevIcon.setOnKeyListener(new VlcKeyListener(this, 0));
            backwardIcon.setOnKeyListener(new VlcKeyListener(this, 1));
            playPauseIcon.setOnKeyListener(new VlcKeyListener(this, 2));
            forwardIcon.setOnKeyListener(new VlcKeyListener(this, 3));
            nextIcon.setOnKeyListener(new VlcKeyListener(this, 4));
        } catch (Exception e10) {
            e10.printStackTrace();
        }
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 16));
        try {
            // Background task given the VOD id and URL as strings.
            new BackgroundSyncTask(0).execute(new String[]{String.valueOf(vodId), videoUrl});
        } catch (Exception e11) {
            e11.printStackTrace();
        }
        try {
            // Initial focus on the time bar, so D-pad keys start from there.
            progressBar.requestFocus();
        } catch (Exception e12) {
            e12.printStackTrace();
        }
        // Info is requested only when a current movie exists, using its name as the search title.
        VodItem movie = currentMovie;
        if (movie != null) {
            fetchMovieInfo(AppConstants.searchUrl, movie.name);
        }
    }

    /**
     * Remote key routing. Back steps out layer by layer: speed run, then controls, then exit
     * dialog. The media and D-pad keys map to play, pause, seek and next or previous, and
     * everything except the cases that return true is also passed to the superclass.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        VideoPlayer sectionPlayerControl = this.player;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // During a speed run, Back stops it through togglePlayPause.
            if (speedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            // With the controls up, Back hides them and the sample image. When paused they are
            // pinned hidden; otherwise hideControls does the same.
            if (playerControlsLayout.getVisibility() == View.VISIBLE) {
                ((ImageView) findViewById(R.id.sample100_img)).setVisibility(View.GONE);
                if (sectionPlayerControl != null && !sectionPlayerControl.isPlaying()) {
                    keepControls = true;
                    controlsTimerActive = false;
                    playerControlsLayout.setVisibility(View.GONE);
                } else {
                    hideControls();
                }
                return true;
            }
            // With nothing else to close, Back asks before leaving.
            showExitDialog();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            showControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Center on a focused transport icon is consumed here without toggling.
            if (playPauseIcon.isFocused() || nextIcon.isFocused() || prevIcon.isFocused() || forwardIcon.isFocused() || backwardIcon.isFocused()) {
                return true;
            }
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // D-pad left and media rewind both step back; right and media fast-forward both step
            // forward.
            onRewindKey();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            onForwardKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            onRewindKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            try {
                // Starts only if not playing; the controls are shown on a fresh timer.
                if (!sectionPlayerControl.isPlaying() && sectionPlayerControl != null) {
                    sectionPlayerControl.start();
                    playPauseIcon.setBackgroundResource(R.drawable.pause_back);
                    controlsTimerActive = false;
                    showControls();
                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                // Media pause pins the controls while paused.
                if (sectionPlayerControl.isPlaying()) {
                    sectionPlayerControl.pause();
                    playPauseIcon.setBackgroundResource(R.drawable.play_back);
                    playerControlsLayout.setVisibility(View.VISIBLE);
                    keepControls = true;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            // Next and previous keys follow playerMode, as the next and previous icons do.
            if (playerMode.equals("abnormal")) {
                playNextActorMovie();
            } else {
                playNextMovie();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            if (playerMode.equals("abnormal")) {
                playPreviousActorMovie();
            } else {
                playPreviousMovie();
            }
        }
        // Handled keys other than the cases returning true still reach the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * libVLC callback with new video geometry. It stores the sizes and SAR, refits the surface,
     * shows "w x h" of the visible area and loads a quality badge.
     */
    @Override
    public final void onNewVideoLayout(IVLCVout vout, int width, int height, int visibleWidth2, int visibleHeight2, int sarNum2, int sarDen2) {
        try {
            // Geometry is stored only once the view fields exist, so a callback before setup
            // changes nothing.
            if (channelResolutionView != null) {
                videoWidth = width;
                videoHeight = height;
                visibleWidth = visibleWidth2;
                visibleHeight = visibleHeight2;
                sarNum = sarNum2;
                sarDen = sarDen2;
                updateVideoSize();
                // A zero visible size leaves the label as it was.
                if (visibleWidth != 0 && visibleHeight != 0) {
                    channelResolutionView.setText(visibleWidth + " x " + visibleHeight);
                } else if (channelResolutionView.getText().toString().isEmpty()) {
                    channelResolutionView.setText("");
                }
            }
            try {
                // The quality icon is only loaded once the resolution label is filled. Thresholds
                // on visibleWidth: above 1920 is UHD (3840 gives UHD), 1280 to 1920 is HD (1920
                // gives HD), anything below is SD (720 gives SD). qualityLabel is set to match.
                if (!channelResolutionView.getText().toString().isEmpty()) {
                    int i = visibleWidth;
                    ImageRequest3 request;
                    if (i > 1920) {
                        qualityLabel = "UHD";
                        request = Glide.getRetriever(this).get(this).load(R.drawable.uhd_icon).override(100, 55);
                    } else if (i >= 1280) {
                        qualityLabel = "HD";
                        request = Glide.getRetriever(this).get(this).load(R.drawable.hd_icon).override(100, 55);
                    } else {
                        if (i >= 1280) {
                            vodQualityIcon.setVisibility(View.GONE);
                            return;
                        }
                        qualityLabel = "SD";
                        request = Glide.getRetriever(this).get(this).load(R.drawable.sd_icon).override(100, 55);
                    }
                    // Glide scales the chosen badge to 100x55 into the quality icon.
                    request.into(vodQualityIcon);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    /**
     * Builds a fresh libVLC pipeline for the URL. It releases any old one, creates LibVLC with the
     * options, sets user agents, makes a MediaPlayer with the event handler, attaches the
     * SurfaceView, then sets the media and plays. Failures are printed and leave libVlc as far as
     * it got.
     */
    public final void playUrl(String url) {
        try {
            Log.d("DevLog", "inside play channel ");
            // Releasing first means repeated calls never hold two players.
            releasePlayer();
            ArrayList<String> options = new ArrayList<>();
            // OpenSL ES audio output, time stretching for changed rates, and verbose logging.
            options.add("--aout=opensles");
            options.add("--audio-time-stretch");
            options.add("-vvv");
            libVlc = new LibVLC(this, options);
            surfaceHolder.setKeepScreenOn(true);
            // libVLC takes (application name, HTTP user agent) and each call replaces the last, so
            // the MAG200 user agent is set last and goes with every request for the stream;
            // libVLC has no call for other headers, so X-User-Agent is not sent.
            libVlc.setUserAgent("X-User-Agent", "Model: MAG250; Link: Ethernet");
            libVlc.setUserAgent("User-Agent", "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 874 Mobile Safari/533.3");
            vlcPlayer = new MediaPlayer(libVlc);
            // Events from this MediaPlayer go to vlcEventHandler.
            vlcPlayer.setEventListener(vlcEventHandler);
            IVLCVout vout = vlcPlayer.getVLCVout();
            vout.setVideoView(surfaceView);
            vout.addCallback(this);
            // Views are attached after the callback is added, so the first layout reaches this
            // activity.
            vout.attachViews(this);
            Media m = new Media(libVlc, Uri.parse(url));
            vlcPlayer.setMedia(m);
            // The Media is released after setMedia, since the MediaPlayer keeps its own reference.
            m.release();
            vlcPlayer.play();
            // The MediaController is driven by the player wrapper and anchored to the surface.
            mediaController = new MediaController(this);
            mediaController.setMediaPlayer(player);
            mediaController.setAnchorView(surfaceView);
            if (layoutListener == null) {
                layoutListener = new LayoutChangeListener(this);
            }
            // The layout listener is created once but added on every call, so the frame can refit
            // when its size changes.
            videoSurfaceFrame.addOnLayoutChangeListener(layoutListener);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Frees the MediaPlayer, detaches libVLC from the surface and releases LibVLC. Null libVlc is
     * the "nothing to release" marker.
     */
    public final void releasePlayer() {
        if (libVlc == null) {
            return;
        }
        vlcPlayer.release();
        IVLCVout vout = vlcPlayer.getVLCVout();
        vout.removeCallback(this);
        vout.detachViews();
        libVlc.release();
        // Clearing the field lets onResume see that a new player is needed.
        libVlc = null;
    }

    /**
     * Hides the controls and pins them hidden, with the auto-hide timer marked inactive.
     */
    public final void hideControls() {
        try {
            keepControls = true;
            controlsTimerActive = false;
            playerControlsLayout.setVisibility(View.GONE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns to 1x: clears seek direction flags and pending speed flags and hides the indicator.
     * ActivityRunnable mode 4 is posted after 150 ms.
     */
    public final void resetPlaybackSpeed() {
        isForwarding = false;
        isRewinding = false;
        new Handler().postDelayed(new ActivityRunnable(this, 4), 150L);
        playbackSpeed = speed1x;
        // Both first-press flags are re-armed, so the next speed press on either side restarts
        // from 2x.
        firstForwardPress = true;
        firstRewindPress = true;
        forwardSpeedPending = false;
        rewindSpeedPending = false;
        hideSpeedIndicator();
    }

    /**
     * Fills the info fields that are empty. The year comes from the movie unless it is empty, N/A
     * or "null"; details get the duration, extra stays empty, and the plot comes from the
     * description.
     */
    public final void fillMissingInfo() {
        try {
            titleText = "";
            if (yearText.equals("") || yearText.equals(null)) {
                // A year of null, empty, N/A or "null" shows no_information instead.
                yearText = (currentMovie.year != null && !currentMovie.year.isEmpty() && !currentMovie.year.equalsIgnoreCase("N/A") && !currentMovie.year.equals("null")) ? currentMovie.year : getResources().getString(R.string.no_information);
            }
            if (detailsText.equals("") || detailsText.equals(null)) {
                detailsText = currentMovie.duration;
            }
            if (extraText.equals("") || extraText.equals(null)) {
                extraText = "";
            }
            if (plotText.equals("") || plotText.equals(null)) {
                loadDescription();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Stores the current position under the movie name, updating an existing record or inserting
     * one with the duration, and then finishes the activity. finish runs even if saving throws.
     */
    public final void saveResumePositionAndFinish() {
        try {
            isStopped = true;
            String key = this.movieName;
            VideoPlayer sectionPlayerControl = this.player;
            long currentPosition = sectionPlayerControl.getCurrentPosition();
            // A negative duration skips saving.
            if (sectionPlayerControl.getDuration() >= 0) {
                if (resumeStore.getNames().contains(key)) {
                    resumeStore.updateTime(key, String.valueOf(currentPosition));
                } else {
                    // New records also keep the duration as a string.
                    resumeStore.insertRecord(key, String.valueOf(currentPosition), String.valueOf(sectionPlayerControl.getDuration()));
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        finish();
    }

    /**
     * Plot text is the movie description unless it is null, empty or "n/a", in which case
     * no_information is used.
     */
    public final void loadDescription() {
        try {
            plotText = (currentMovie.description != null && !currentMovie.description.isEmpty() && !currentMovie.description.equalsIgnoreCase("n/a")) ? currentMovie.description : getResources().getString(R.string.no_information);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Backward icon click: pauses, pins the controls and steps the rewind speed. Each click moves
     * one step: 1x to 2x, then 4x, 8x, 16x, 32x and back to 2x.
     */
    public final void increaseRewindSpeed() {
        float currentSpeed;
        try {
            // The first click in a run resets to 1x and also re-arms the forward flag, so
            // switching sides starts over.
            if (firstRewindPress) {
                resetPlaybackSpeed();
                firstRewindPress = false;
            }
            try {
                pausePlayback();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            keepControls = true;
            speedIcon.setBackgroundResource(R.drawable.backward_playback);
            currentSpeed = playbackSpeed;
        } catch (Exception e3) {
            e3.printStackTrace();
            return;
        }
        try {
            // step through 2x, 4x, 8x, 16x, 32x and wrap back to 2x
            if (currentSpeed == speed1x) {
                // Only the 1x to 2x step marks a pending rewind and posts rewindResetTask after
                // 300 ms.
                setPlaybackSpeed(speed2x);
                rewindSpeedPending = true;
                new Handler().postDelayed(rewindResetTask, 300L);
            } else if (currentSpeed == speed2x) {
                setPlaybackSpeed(speed4x);
            } else if (currentSpeed == speed4x) {
                setPlaybackSpeed(speed8x);
            } else if (currentSpeed == speed8x) {
                setPlaybackSpeed(speed16x);
            } else if (currentSpeed == speed16x) {
                setPlaybackSpeed(speed32x);
            } else if (currentSpeed == speed32x) {
                setPlaybackSpeed(speed2x);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Forward icon click, the mirror of increaseRewindSpeed: pause, pin the controls, show the
     * forward speed icon, and cycle 2x to 32x. The first click resets to 1x, and only the 1x to 2x
     * step posts forwardResetTask after 300 ms.
     */
    public final void increaseForwardSpeed() {
        float currentSpeed;
        try {
            if (firstForwardPress) {
                resetPlaybackSpeed();
                firstForwardPress = false;
            }
            try {
                pausePlayback();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            keepControls = true;
            speedIcon.setBackgroundResource(R.drawable.forward_playback);
            currentSpeed = playbackSpeed;
        } catch (Exception e3) {
            e3.printStackTrace();
            return;
        }
        try {
            // step through 2x, 4x, 8x, 16x, 32x and wrap back to 2x
            if (currentSpeed == speed1x) {
                setPlaybackSpeed(speed2x);
                forwardSpeedPending = true;
                new Handler().postDelayed(forwardResetTask, 300L);
            } else if (currentSpeed == speed2x) {
                setPlaybackSpeed(speed4x);
            } else if (currentSpeed == speed4x) {
                setPlaybackSpeed(speed8x);
            } else if (currentSpeed == speed8x) {
                setPlaybackSpeed(speed16x);
            } else if (currentSpeed == speed16x) {
                setPlaybackSpeed(speed32x);
            } else if (currentSpeed == speed32x) {
                setPlaybackSpeed(speed2x);
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Records the speed and updates the label and indicator. It does nothing without a player
     * wrapper.
     */
    public final void setPlaybackSpeed(float speedTarget) {
        VideoPlayer sectionPlayerControl = this.player;
        if (sectionPlayerControl != null) {
            playbackSpeed = speedTarget;
            // At 1x the label reads " x 1", ActivityRunnable mode 1 is posted after 1500 ms, and
            // the indicator is not shown.
            if (speedTarget == speed1x) {
                speedLabel.setText(" x 1");
                new Handler().postDelayed(new ActivityRunnable(this, 1), 1500L);
                return;
            }
            // Higher speeds clear speedIndicatorHidden and show the icon with " x N".
            if (speedTarget == speed2x) {
                speedIndicatorHidden = false;
                speedLabel.setText(" x 2");
                showSpeedIndicator();
            } else if (speedTarget == speed4x) {
                speedIndicatorHidden = false;
                speedLabel.setText(" x 4");
                showSpeedIndicator();
            } else if (speedTarget == speed8x) {
                speedIndicatorHidden = false;
                speedLabel.setText(" x 8");
                showSpeedIndicator();
            } else if (speedTarget == speed16x) {
                speedIndicatorHidden = false;
                speedLabel.setText(" x 16");
                showSpeedIndicator();
            } else if (speedTarget == speed32x) {
                speedIndicatorHidden = false;
                speedLabel.setText(" x 32");
                showSpeedIndicator();
            }
        }
    }

    /**
     * Shows the speed icon and label together.
     */
    public final void showSpeedIndicator() {
        try {
            speedIcon.setVisibility(View.VISIBLE);
            speedLabel.setVisibility(View.VISIBLE);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Sets the defaults: empty track and menu lists, zero video geometry, the 500 ms seek window,
     * 10 s steps, speed 1x, and the runnables built on this instance with their modes.
     */
    public VlcNewMoviesPlayerActivity() {
        audioTrackPrefName = "AudioTrackPref";
        subtitleTrackPrefName = "SubtitleTrackPref";
        audioTrackIndex = 0;
        subtitleTrackIndex = 0;
        screenSizeIndex = 0;
        subtitleTracks = new Vector<>();
        audioTracks = new Vector<>();
        vlcPlayer = null;
        videoSurfaceFrame = null;
        uiHandler = new Handler();
        layoutListener = null;
        videoHeight = 0;
        videoWidth = 0;
        visibleHeight = 0;
        visibleWidth = 0;
        sarNum = 0;
        sarDen = 0;
        handler = new Handler();
        resumeStore = null;
        nextKey = "nextmovie";
        previousKey = "previousmovie";
        vodId = 0;
        screenSizes = new Vector<>();
        lastSeekTime = 0L;
        seekWindowMs = 500L;
        forwardStep = 10;
        rewindStep = 10;
        seekCount = 0;
        menuItems = new Vector<>();
        clockTask = new ActivityRunnable(this, 6);
        pendingName = "";
        progressTask = new ActivityRunnable(this, 7);
        seekPending = false;
        seekTask = new ActivityRunnable(this, 8);
        downloadQueue = new ArrayList<>();
        keepControls = false;
        hideControlsTask = new ActivityRunnable(this, 0);
        forwardTargetMs = 0L;
        rewindTargetMs = 0L;
        forwardSpeedPending = false;
        rewindSpeedPending = false;
        firstForwardPress = true;
        firstRewindPress = true;
        // Playback starts at the 1x constant, so the first speed press moves to 2x.
        playbackSpeed = 1.0F;
        speed1x = 1.0F;
        speed2x = 2.0F;
        speed4x = 4.0F;
        speed8x = 8.0F;
        speed16x = 16.0F;
        speed32x = 32.0F;
        // Starting with afterRewind and afterForward true makes the first forward or rewind seek
        // take its base from the current position.
        afterRewind = true;
        afterForward = true;
        forwardResetTask = new ActivityRunnable(this, 2);
        rewindResetTask = new ActivityRunnable(this, 3);
        // VideoPlayer mode 13 wraps this activity; it exists before onCreate, so null checks on it
        // always pass.
        player = new VideoPlayer(this, 13);
        vlcEventHandler = new VlcEventHandler(this, this);
        // Default info language until a saved one replaces it.
        languageCode = "en";
        encryptionKey = "SfEKUuFdXs8EJTY_m2iQfA==";
        encryptionSeed = "REPLACE_WITH_KEY";
        titleText = "";
        yearText = "";
        detailsText = "";
        extraText = "";
        plotText = "";
        qualityLabel = "";
    }

    /**
     * Wraps the base context with LocaleHelper, so resources resolve in the app's chosen locale.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Click routing by view id: the speed icons step speed, play/pause toggles, next and prev
     * follow playerMode, back asks to exit, and favourite toggles. Unknown ids are ignored.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.backward_icon:
                    increaseRewindSpeed();
                    return;
                case R.id.forward_icon:
                    increaseForwardSpeed();
                    return;
                case R.id.movie_back:
                    showExitDialog();
                    return;
                case R.id.movie_favourite:
                    toggleFavourite();
                    return;
                case R.id.next_icon:
                    // "abnormal" walks the actor list; any other mode walks the panel list.
                    if (playerMode.equals("abnormal")) {
                        playNextActorMovie();
                    } else {
                        playNextMovie();
                    }
                    return;
                case R.id.play_pause_icon:
                    togglePlayPause();
                    return;
                case R.id.prev_icon:
                    if (playerMode.equals("abnormal")) {
                        playPreviousActorMovie();
                    } else {
                        playPreviousMovie();
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Drops the surface holder, marks the activity stopped and frees libVLC before the superclass
     * teardown.
     */
    @Override
    public final void onDestroy() {
        surfaceHolder = null;
        isStopped = true;
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Center release is consumed; other key releases go to the default handling.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    /**
     * Playback is fully released on pause, not just paused, so leaving the screen frees the
     * decoder. onRestart or onResume builds a new player.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            isResumed = false;
            // Speed reset so a paused speed run does not survive leaving the screen.
            resetPlaybackSpeed();
            Log.d("ExoNewMoviesPlayerAct", "onPause: called");
            releasePlayer();
            // Background task mode 1 runs with no arguments.
            new BackgroundSyncTask(1).execute(new Integer[0]);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Coming back from stopped: speed reset, controls hidden, pause icon shown, and a new player
     * built.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            resetPlaybackSpeed();
            playerControlsLayout.setVisibility(View.GONE);
            playPauseIcon.setBackgroundResource(R.drawable.pause_back);
            // Building here sets libVlc, so the onResume that follows restart finds it present and
            // does not build a second one.
            playUrl(videoUrl);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Marks the activity resumed and builds a player only if none exists, which covers resuming
     * after onPause released it.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        if (libVlc == null) {
            playUrl(videoUrl);
        }
        Log.d("ExoNewMoviesPlayerAct", "onResume: exomovies player");
    }

    /**
     * Required by IVLCVout.Callback; surfaces are attached in playUrl, so nothing is done here.
     */
    @Override
    public final void onSurfacesCreated(IVLCVout vout) {
    }

    /**
     * Required by IVLCVout.Callback; the player is released in onPause and onDestroy instead.
     */
    @Override
    public final void onSurfacesDestroyed(IVLCVout vout) {
    }

    /**
     * Touch events are left to the default handling.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        event.getAction();
        return super.onTouchEvent(event);
    }
}
