/*
 * Plays one movie stream full screen through LibVLC and runs the on-screen control layer used from
 * a remote or by touch. onCreate reads the movie details from the launching intent, binds the
 * views and calls startPlayback, which builds a fresh LibVLC player on the SurfaceView. VLC's
 * layout callback then drives resizeVideoSurface and the quality badge. Left/right keys and the
 * speed buttons do not move playback directly: they build a pending target from basePosition plus
 * a signed offset in seconds and show it on the progress bar. Next and previous pick a
 * neighbouring movie from the list named by panelCategory and request its details with an action
 * tag, while resume positions, favourites and history go to local stores.
 */
package com.jalvorio.modernz;

import app.core.Assertions;
import app.core.LocaleHelper;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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

import com.jalvorio.modernz.PremiumM3u.PM3uActorDetailActivity;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

import app.core.ApiClient;
import app.core.AppConstants;
import app.core.BaseActivity;
import app.core.CategoryStore;
import app.core.Channel3;
import app.core.ChannelGroups;
import app.core.CipherUtil;
import app.core.ContentStore;
import app.core.ActivityRunnable;
import app.core.DialogActionListener;
import app.core.FocusChangeHandler;
import app.core.IndexedKey;
import app.core.LayoutChangeListener;
import app.core.ListFocusKeyListener2;
import app.core.MenuNavKeyListener;
import app.core.LogHelper;
import app.core.M3uMoviesKeyListener;
import app.core.MenuController;
import app.core.MenuKeyListener;
import app.core.MultiTypeListAdapter;
import app.core.NamedCounter;
import app.core.RequestQueue;
import app.core.NetworkUtils;
import app.core.OptionsClickListener;
import app.core.FocusColorListener6;
import app.core.PlayerTabSelectedListener;
import app.core.RecentDatabase;
import app.core.Request3;
import app.core.ResponseDispatcher;
import app.core.ResumePlaybackClickListener;
import app.core.VideoPlayer;
import app.core.SeekListener;
import app.core.MovieItem2;
import app.core.SystemUiListener;
import app.core.TimeFormatter;
import app.core.RetryPolicy;
import app.core.ValueHolder3;
import app.core.VlcPlayerEventListener;
import app.core.VodRequest;
import app.core.VodResponseListener;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Owns the VLC player and the control overlay. It is the click listener for the five transport
 * buttons and the VLC video-output callback, so size changes reported by VLC arrive in
 * onNewVideoLayout. Its state is kept in public fields, and many helper objects are built with
 * this activity as an argument, so changing a field's meaning or type may reach beyond this class.
 */
public class VlcM3uMoviesPlayerActivity extends BaseActivity implements View.OnClickListener, IVLCVout.Callback, IVLCVout.OnNewVideoLayoutListener {

    public static final int defaultFlags = 0;

    /**
     * SharedPreferences file read by checkIfAudioTrackIsAvailable; the saved label sits under key
     * "selectedTrackLanguage" and is compared with the bracket text parsed from each VLC track
     * name.
     */
    public final String audioPrefName = "AudioTrackPref";
    /**
     * SharedPreferences file read by checkIfSubtitleIsAvailable under key
     * "selectedSubTitleLanguage"; a match selects that subtitle track, otherwise subtitles are set
     * to id -1.
     */
    public final String subtitlePrefName = "SubtitleTrackPref";
    /**
     * Position in audioTrackList of the track matching the saved language; stays 0 when nothing
     * matched.
     */
    public int selectedAudioIndex = 0;
    /**
     * Position in spuTrackList of the subtitle matching the saved language; stays 0 when nothing
     * matched.
     */
    public int selectedSubIndex = 0;
    /**
     * Position in screenSizeList of the saved screen size, set by applySavedScreenSize only when a
     * stored name matches.
     */
    public int selectedScreenIndex = 0;
    /**
     * Created anew in startPlayback and released in releasePlayer; null until the first
     * startPlayback call, which several static helpers check before touching tracks.
     */
    public MediaPlayer mediaPlayer = null;
    /**
     * Frame around the SurfaceView; resizeVideoSurface sets it to the size of the visible video
     * box, or to MATCH_PARENT while the video size is still unknown.
     */
    public FrameLayout videoFrame = null;
    public final Handler handler = new Handler();
    /**
     * Built once, on the first startPlayback, and added to videoFrame on each start so frame
     * layout changes can trigger a resize.
     */
    public LayoutChangeListener layoutChangeListener = null;
    /**
     * Coded video height from onNewVideoLayout; a zero width or height makes resizeVideoSurface
     * fall back to filling the parent.
     */
    public int videoHeight = 0;
    public int videoWidth = 0;
    /**
     * Visible height inside the coded frame; with visibleWidth it sets the aspect ratio and the
     * resolution text, e.g. 1280 x 536.
     */
    public int visibleHeight = 0;
    public int visibleWidth = 0;
    /**
     * Sample aspect ratio numerator and denominator from VLC; when they are equal pixels count as
     * square and the aspect is just visibleWidth / visibleHeight.
     */
    public int sarNum = 0;
    public int sarDen = 0;
    /**
     * Subtitle entries (IndexedKey) rebuilt on each checkIfSubtitleIsAvailable call; cleared
     * first, so old entries never survive a rebuild.
     */
    public final Vector spuTrackList = new Vector<>();
    /**
     * Audio entries (ValueHolder3) rebuilt by checkIfAudioTrackIsAvailable; holds only tracks
     * whose names carry bracket text.
     */
    public final Vector audioTrackList = new Vector<>();
    /**
     * The five named screen-size choices; fillScreenSizes must fill it before
     * applySavedScreenSize, which does nothing on an empty list.
     */
    public final Vector screenSizeList = new Vector<>();
    /**
     * Taken from intent extra "tmdbIdIs" and placed right after the base URL in loadMovieInfo;
     * empty when the extra is absent.
     */
    public String tmdbId = "";
    /**
     * Scratch list reused by next/previous for both the collection and the history panels; each
     * call clears and refills it before movieIndex is applied to it.
     */
    public final Vector favouriteMovies = new Vector<>();
    /**
     * Shown info fields copied from intent extras "age", "mActor" and "mDirector"; empty strings
     * when those extras are absent.
     */
    public String ageText = "";
    public String castNames = "";
    public String directorNames = "";
    /**
     * 0 or 1, chosen in onCreate from the boolean "USE_GET" in "Banner_Time_Pref" (true gives 0).
     * fetchVodInfo passes it to VodRequest and, when it is 0, first routes the params through
     * ApiClient.appendQuery.
     */
    public int requestMethod = 1;
    /**
     * Posts progressUpdater 500 ms after onCreate starts playback.
     */
    public final Handler delayHandler = new Handler();
    /**
     * Local store of per-movie playback positions keyed by movie name, with values stored as
     * strings; read by checkResumePosition and written by savePositionAndFinish.
     */
    public RecentDatabase movieStore = null;
    public String description = "";
    public String logoUrl = "";
    /**
     * Action tags handed to fetchVodInfo so the ResponseDispatcher can tell whether the requested
     * movie came from next or previous.
     */
    public final String nextAction = "nextmovie";
    public final String previousAction = "previousmovie";
    /**
     * Favourite store; ids are AppConstants.moviePrefix followed by the stream id, and
     * next/previous in the collection panel resolve the stored ids through MovieItem2.streamsById.
     */
    public ApiClient favouritesStore = null;
    /**
     * elapsedRealtime of the last manual seek press; compared with seekThrottleMs to decide
     * whether the seek step grows or restarts at 10 s.
     */
    public long lastSeekTime = 0L;
    // presses closer together than this count as one continued seek
    public final long seekThrottleMs = 500L;
    /**
     * Seconds added to forwardOffset per step. Manual presses set it to 10/30/60/120; speed ticks
     * set it to the speed number, with 0 at 1x.
     */
    public int forwardStep = 10;
    /**
     * Seconds taken from rewindOffset per step, chosen with the same rules as forwardStep.
     */
    public int rewindStep = 10;
    /**
     * Count of rapid presses in the current seek burst; reset to 0 when a press comes 500 ms or
     * more after the last one.
     */
    public int seekCount = 0;
    /**
     * Labels of the three top menu entries, rebuilt each time showMenuDialog opens.
     */
    public final Vector menuItems = new Vector<>();
    /**
     * Posted 20 s after onCreate sets the day, date and time labels.
     */
    public final ActivityRunnable clockRefreshRunnable = new ActivityRunnable(this, 6);
    public String statusText = "";
    /**
     * Posted on delayHandler 500 ms after playback starts in onCreate.
     */
    public final ActivityRunnable progressUpdater = new ActivityRunnable(this, 7);
    /**
     * Cleared each time the seek preview first appears, just before seekIndicatorRunnable is
     * posted 100 ms later.
     */
    public boolean speedHidePending = false;
    /**
     * Posted 100 ms after the seek preview layout is made visible by any of the four seek methods.
     */
    public final ActivityRunnable seekIndicatorRunnable = new ActivityRunnable(this, 8);
    /**
     * Set when playback is paused or the controls are hidden in the paused state, cleared when
     * showPlayerControls arms a new hide cycle.
     */
    public boolean pausedByUser = false;
    /**
     * Posted 200 ms after showPlayerControls makes the controls visible.
     */
    public final ActivityRunnable controlsHideRunnable = new ActivityRunnable(this, 0);
    /**
     * Last computed forward preview target in ms; becomes the new basePosition when the user
     * switches to rewinding while forwardActive is set.
     */
    public long forwardTarget = 0L;
    /**
     * Last computed rewind preview target in ms; may be zero or negative, and becomes basePosition
     * when the user switches to forward while rewindActive is set.
     */
    public long rewindTarget = 0L;
    /**
     * Set when a speed cycle starts from 1x in its direction and cleared by resetPlaybackSpeed and
     * by manual seeks.
     */
    public boolean forwardStartFresh = false;
    public boolean rewindStartFresh = false;
    /**
     * True means the next fast-forward click first resets speed to 1x; the click clears it and
     * resetPlaybackSpeed sets it again. After a rewind run, this makes the first forward click
     * start at 2x.
     */
    public boolean speedUpFlag = true;
    /**
     * Same rule as speedUpFlag for the rewind button.
     */
    public boolean speedDownFlag = true;
    /**
     * Current step on the speed ladder 1, 2, 4, 8, 16, 32; only these exact values are compared
     * with ==, so any other float matches none of the branches.
     */
    public float playbackSpeed = 1.0F;
    public final float normalSpeed = 1.0F;
    public final float speed2x = 2.0F;
    public final float speed4x = 4.0F;
    public final float speed8x = 8.0F;
    public final float speed16x = 16.0F;
    public final float speed32x = 32.0F;
    /**
     * Starts true, so the first forward step after launch takes basePosition from the player's
     * current position instead of a stale rewind target.
     */
    public boolean rewindRequested = true;
    /**
     * Posted 300 ms after forward speed first leaves 1x.
     */
    public final ActivityRunnable forwardSpeedTask = new ActivityRunnable(this, 2);
    /**
     * Posted 300 ms after rewind speed first leaves 1x.
     */
    public final ActivityRunnable rewindSpeedTask = new ActivityRunnable(this, 3);
    /**
     * Wrapper that supplies position, duration, start, pause and seek to this activity and to the
     * MediaController; its calls stand in for direct use of mediaPlayer in most of the code.
     */
    public final VideoPlayer player = new VideoPlayer(this, 12);
    /**
     * Attached to each new MediaPlayer in startPlayback so VLC playback events reach this
     * activity.
     */
    public final VlcPlayerEventListener eventListener = new VlcPlayerEventListener(this, this);
    /**
     * Sent as iso_code in the info request; replaced in onCreate by the saved language from
     * "f2languagepref" when one is stored.
     */
    public String languageCode = "en";
    /**
     * Ciphertext passed with secretKey's bytes to CipherUtil.decrypt in onCreate; the result is
     * stored in encryptedTag, and a failure is logged and leaves encryptedTag null.
     */
    public final String cipherText = "SfEKUuFdXs8EJTY_m2iQfA==";
    public final String secretKey = "REPLACE_WITH_SECRET_KEY";
    /**
     * Info texts cleared at the start of loadMovieInfo and filled from the response or by
     * fillMissingInfo.
     */
    public String languageText = "";
    public String yearText = "";
    public String castText = "";
    public String directorText = "";
    public String plotText = "";
    /**
     * "UHD", "HD" or "SD", set in onNewVideoLayout from the visible width.
     */
    public String qualityLabel = "";

    public TextView endDurationView;
    /**
     * uptimeMillis when the controls were last shown or kept open, refreshed while a hide is
     * pending.
     */
    public long controlsShownAt;
    public TimeFormatter timeFormatter;
    public String movieName;
    /**
     * Playback position in ms from which seek offsets are measured; reset from the player or from
     * the other direction's target when the seek direction changes.
     */
    public long basePosition;
    public MediaController mediaController;
    public SurfaceView surfaceView;
    public boolean speedLabelHidden;
    public SurfaceHolder surfaceHolder;
    public LibVLC libVlc;
    public LinearLayout forwardBackwardLayout;
    public TextView secForwardView;
    /**
     * Signed seconds accumulated since basePosition; forwardOffset only grows and rewindOffset
     * only shrinks, and each direction zeroes the other's offset on entry.
     */
    public int forwardOffset;
    public int rewindOffset;
    /**
     * Marks which direction produced the last preview target, so a direction switch continues from
     * that target instead of the player position.
     */
    public boolean forwardActive;
    public boolean rewindActive;
    /**
     * True from onCreate until checkResumePosition has run once with it set, so the resume
     * decision is made a single time per launch.
     */
    public boolean pendingResume;
    public String videoUrl;
    /**
     * Display size snapped to common heights and widths in onCreate, e.g. a reported 1200 height
     * becomes 1080.
     */
    public int screenHeight;
    public int screenWidth;
    public TextView dayView;
    public TextView dateView;
    public TextView timeView;
    /**
     * Set by forward seeks and cleared by the first rewind step after them; tells a rewind step
     * where to take basePosition from.
     */
    public boolean forwardRequested;
    /**
     * True while a hide of the controls is armed; lets showPlayerControls refresh the timestamp
     * instead of posting another hide task.
     */
    public boolean controlsHidePending;
    public TextView vodNameView;
    /**
     * Movie title from intent extra "orgName"; shown in vodNameView and used as the search query
     * for movie info.
     */
    public String orgName;
    public boolean isLargeScreen;
    /**
     * Set false in onCreate; while false, a left/right key with the controls visible only
     * refreshes the controls instead of seeking.
     */
    public boolean allowSeekWithControls;
    public boolean startFromBeginning;
    /**
     * True until the first forward key, which then swaps the forward/backward icons once and
     * clears it.
     */
    public boolean forwardIconHighlight;
    public boolean backwardIconHighlight;
    public ImageView qualityBadge;
    public ImageView logoView;
    /**
     * From intent "isMovieResume"; with a stored position, true resumes there without asking.
     */
    public boolean resumeMovie;
    /**
     * Localized panel name deciding which list next/previous walk: all movies, collection,
     * history, or the current category.
     */
    public String panelCategory;
    public String streamId;
    public String macAddress;
    public String genre;
    public String year;
    public String rating;
    public boolean visibleActive;
    public ImageView playPauseButton;
    public ImageView nextButton;
    public ImageView prevButton;
    public ImageView forwardButton;
    public ImageView backwardButton;
    public RequestQueue requestQueue;
    public String encryptedTag;
    public String favouriteLabel;
    /**
     * Index of the playing movie in the list chosen by panelCategory or in the cached actor list;
     * next/previous change it before requesting the new movie.
     */
    public int movieIndex;
    public int categoryIndex;
    public String username;
    public String password;
    /**
     * Query params for get_vod_info, rebuilt by next/previous before each fetchVodInfo call.
     */
    public HashMap requestParams;
    public CategoryStore historyStore;
    /**
     * Movie chosen by the last next/previous call; null when the end of the list was reached.
     */
    public MovieItem2 nextMovie;
    /**
     * "normal" or "abnormal" from intent "NormalOrAbnormal"; "abnormal" makes next/previous walk
     * PM3uActorDetailActivity.cachedMovies.
     */
    public String playbackMode;
    public SimpleDateFormat dayFormat;
    public SimpleDateFormat dateFormat;
    public SimpleDateFormat timeFormat;
    public TextView speedView;
    public ImageView speedIcon;
    public String currentMovieName;
    public LinearLayout menuOptionsLayout;
    public LinearLayout infoOptionsLayout;
    /**
     * Set by savePositionAndFinish and onDestroy once the screen is shutting down.
     */
    public boolean destroyed;
    public RelativeLayout controlsLayout;
    public TextView resolutionView;
    public DefaultTimeBar progressBar;
    /**
     * uptimeMillis of the last seek step, refreshed by each of the four seek methods.
     */
    public long lastInteractionTime;
    public TextView startDurationView;

    /**
     * Adds one speed-driven rewind step to the preview without seeking. On a switch from forward,
     * basePosition becomes forwardTarget if forwardActive, else the player position. Each call
     * lowers rewindOffset by the speed number in seconds (1x adds 0), so at 8x from a base of
     * 600000 ms three calls give offset -24 and target 576000 ms. A target at or below 0 shows
     * 0:00 instead.
     */
    public static void updateRewindBySpeed(VlcM3uMoviesPlayerActivity activity) {
        VideoPlayer playerControl = activity.player;
        if (playerControl != null) {
            try {
                // Marking rewind and zeroing forwardOffset makes the next forward step restart its
                // offset from the current rewind target.
                activity.rewindRequested = true;
                activity.forwardOffset = 0;
                if (activity.forwardRequested) {
                    if (activity.forwardActive) {
                        activity.basePosition = activity.forwardTarget;
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.formatTime(activity.basePosition));
                    } else {
                        Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                        activity.basePosition = playerControl.getCurrentPosition();
                    }
                    activity.forwardRequested = false;
                }
                activity.forwardActive = false;
                activity.rewindActive = true;
                float currentSpeed = activity.playbackSpeed;
                // Speed to step: 2x gives 2 s per tick, 32x gives 32 s; any unlisted speed keeps
                // the previous rewindStep.
                if (currentSpeed == activity.normalSpeed) {
                    activity.rewindStep = 0;
                } else if (currentSpeed == activity.speed2x) {
                    activity.rewindStep = 2;
                } else if (currentSpeed == activity.speed4x) {
                    activity.rewindStep = 4;
                } else if (currentSpeed == activity.speed8x) {
                    activity.rewindStep = 8;
                } else if (currentSpeed == activity.speed16x) {
                    activity.rewindStep = 16;
                } else if (currentSpeed == activity.speed32x) {
                    activity.rewindStep = 32;
                }
                // When the preview is already shown only the target moves; otherwise the preview
                // is first made visible and seekIndicatorRunnable is posted.
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.rewindOffset -= activity.rewindStep;
                    // The offset is in seconds, so times 1000 turns it into ms before adding it to
                    // basePosition.
                    long target = activity.basePosition + activity.rewindOffset * 1000;
                    activity.rewindTarget = target;
                    // Positive targets update all labels and return; the rest fall through to the
                    // zero display below.
                    if (target > 0L) {
                        activity.secForwardView.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startDurationView.setText(TimeFormatter.formatTime(target));
                        activity.endDurationView.setText("-" + TimeFormatter.formatTime(playerControl.getDuration() - target));
                        return;
                    }
                    activity.secForwardView.setText("0:00 / " + TimeFormatter.formatTime(playerControl.getDuration()));
                    activity.progressBar.setPosition(0L);
                } else {
                    activity.speedHidePending = false;
                    new Handler().postDelayed(activity.seekIndicatorRunnable, 100L);
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                    activity.rewindOffset -= activity.rewindStep;
                    long target = activity.basePosition + activity.rewindOffset * 1000;
                    activity.rewindTarget = target;
                    if (target > 0L) {
                        activity.secForwardView.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startDurationView.setText(TimeFormatter.formatTime(target));
                        activity.endDurationView.setText("-" + TimeFormatter.formatTime(playerControl.getDuration() - target));
                        return;
                    }
                    activity.secForwardView.setText("0:00 / " + TimeFormatter.formatTime(playerControl.getDuration()));
                    activity.progressBar.setPosition(0L);
                }
                // Reached only when the target fell to 0 or below in either branch.
                activity.startDurationView.setText("00:00:00");
                activity.endDurationView.setText("-00:00:00");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds audioTrackList from VLC's audio tracks and re-applies the saved language. Returns
     * at once while no player exists, and an empty or null track array leaves the list empty with
     * no track change.
     */
    public static void checkIfAudioTrackIsAvailable(VlcM3uMoviesPlayerActivity activity) {
        try {
            if (activity.mediaPlayer == null) {
                return;
            }
            Vector audioTrackList = activity.audioTrackList;
            audioTrackList.clear();
            MediaPlayer.TrackDescription[] audioTracks = activity.mediaPlayer.getAudioTracks();
            if (audioTracks != null) {
                for (int i = 0; i < audioTracks.length; i++) {
                    MediaPlayer.TrackDescription trackDescription = audioTracks[i];
                    String name = trackDescription.name;
                    // Only names that contain "[" and are not "Disable" are listed, since the
                    // label is taken from the bracket text.
                    if (name != null && !name.isEmpty() && !trackDescription.name.equalsIgnoreCase("Disable") && trackDescription.name.contains("[")) {
                        try {
                            // Keeps the VLC id with the bracket text: "Audio [eng]" splits to
                            // "eng]" and the bracket is removed, giving "eng".
                            audioTrackList.add(new ValueHolder3(trackDescription.id, trackDescription.name.split("\\[")[1].replace("[", "").replace("]", "").trim()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // An empty default means that, with nothing saved, only a track whose label is
                // empty can match.
                String selAudioTrackStr = activity.getSharedPreferences(activity.audioPrefName, Context.MODE_PRIVATE).getString("selectedTrackLanguage", "");
                Log.d("ExoNewMoviesPlayerAct", "checkIfAudioTrackIsAvailable selAudioTrackStr: " + selAudioTrackStr);
                for (int i = 0; i < audioTrackList.size(); i++) {
                    // On a match the VLC track is switched by its id, the entry records its own
                    // position, every other entry gets -1, and the method stops.
                    if (((ValueHolder3) audioTrackList.get(i)).label.equals(selAudioTrackStr)) {
                        activity.mediaPlayer.setAudioTrack(((ValueHolder3) audioTrackList.get(i)).index);
                        ((ValueHolder3) audioTrackList.get(i)).selectedIndex = i;
                        for (int j = 0; j < audioTrackList.size(); j++) {
                            ValueHolder3 other = (ValueHolder3) audioTrackList.get(j);
                            if (j != i) {
                                other.selectedIndex = -1;
                            }
                        }
                        activity.selectedAudioIndex = i;
                        return;
                    }
                    // Until a match is found, each non-matching entry sets VLC audio id 0 and
                    // marks itself with 0; when nothing matches, that is the final state.
                    activity.mediaPlayer.setAudioTrack(0);
                    ((ValueHolder3) audioTrackList.get(i)).selectedIndex = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds spuTrackList from VLC's subtitle tracks and re-applies the saved subtitle language.
     * Same flow as the audio check, but names are parsed in more ways and a missing match sets
     * subtitle id -1.
     */
    public static void checkIfSubtitleIsAvailable(VlcM3uMoviesPlayerActivity activity) {
        try {
            if (activity.mediaPlayer == null) {
                return;
            }
            Vector spuTrackList = activity.spuTrackList;
            spuTrackList.clear();
            MediaPlayer.TrackDescription[] spuTracks = activity.mediaPlayer.getSpuTracks();
            if (spuTracks != null) {
                for (int i = 0; i < spuTracks.length; i++) {
                    MediaPlayer.TrackDescription trackDescription = spuTracks[i];
                    String name = trackDescription.name;
                    if (name != null && !name.isEmpty()) {
                        // Names starting with one of these four prefixes are parsed in the else
                        // branch from the text after "- "; all others go through the checks below.
                        if (!trackDescription.name.startsWith("English [CC]") && !trackDescription.name.startsWith("English [ForcedNarrative]") && !trackDescription.name.startsWith("French [ForcedNarrative]") && !trackDescription.name.startsWith("Italian [ForcedNarrative]")) {
                            // This exact name keeps the text before " -", giving "Filipino".
                            if (trackDescription.name.equals("Filipino - [fil]")) {
                                spuTrackList.add(new IndexedKey(trackDescription.id, trackDescription.name.split(" -")[0]));
                            } else if (trackDescription.name.contains("[")) {
                                try {
                                    // Bracketed names keep the bracket text, e.g. "Sub [fre]"
                                    // gives "fre".
                                    spuTrackList.add(new IndexedKey(trackDescription.id, trackDescription.name.split("\\[")[1].replace("[", "").replace("]", "").trim()));
                                    Log.i("afterTrim", trackDescription.name.split("\\[")[1].replace("[", "").replace("]", "").trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (trackDescription.name.equalsIgnoreCase("Disable")) {
                                spuTrackList.add(new IndexedKey(trackDescription.id, trackDescription.name));
                            }
                        } else {
                            // Text after the first "- " with brackets removed, e.g. "Track - [CC]"
                            // gives "CC".
                            spuTrackList.add(new IndexedKey(trackDescription.id, trackDescription.name.split("- ")[1].replace("[", "").replace("]", "").trim()));
                        }
                    }
                }
                // The saved label is compared with the parsed labels, not with VLC names.
                String selSubtitleTrackStr = activity.getSharedPreferences(activity.subtitlePrefName, Context.MODE_PRIVATE).getString("selectedSubTitleLanguage", "");
                Log.d("ExoNewMoviesPlayerAct", "checkIfSubtitleIsAvailable selSubtitleTrackStr: " + selSubtitleTrackStr);
                for (int i = 0; i < spuTrackList.size(); i++) {
                    if (((IndexedKey) spuTrackList.get(i)).label.equals(selSubtitleTrackStr)) {
                        // Selects the subtitle by VLC id and marks only this entry with its
                        // position; the others get -1.
                        activity.mediaPlayer.setSpuTrack(((IndexedKey) spuTrackList.get(i)).code);
                        ((IndexedKey) spuTrackList.get(i)).index = i;
                        for (int j = 0; j < spuTrackList.size(); j++) {
                            IndexedKey other = (IndexedKey) spuTrackList.get(j);
                            if (j != i) {
                                other.index = -1;
                            }
                        }
                        activity.selectedSubIndex = i;
                        return;
                    }
                    // Until a match, each non-matching entry sets id -1, which VLC treats as no
                    // subtitle, and marks itself 0.
                    activity.mediaPlayer.setSpuTrack(-1);
                    ((IndexedKey) spuTrackList.get(i)).index = 0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the five fixed screen-size names into screenSizeList in a fixed order; the order is the
     * position stored as count and selectedScreenIndex in applySavedScreenSize.
     */
    public static void fillScreenSizes(VlcM3uMoviesPlayerActivity activity) {
        Vector screenSizeList = activity.screenSizeList;
        try {
            screenSizeList.clear();
            screenSizeList.add(new NamedCounter("Fit To Screen"));
            screenSizeList.add(new NamedCounter("Fixed Width"));
            screenSizeList.add(new NamedCounter("Fixed Height"));
            screenSizeList.add(new NamedCounter("Fill The Screen"));
            screenSizeList.add(new NamedCounter("Zoom The Screen"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the screen size saved under "selectedScreenSize" (default "Fit To Screen") as a VLC
     * aspect ratio. For saved "Fixed Width", entry 0 does not match and sets 21:9, then entry 1
     * matches, sets 16:9, gets count 1, the others get -1, and selectedScreenIndex becomes 1.
     * mediaPlayer must already exist, as it is used unchecked.
     */
    public static void applySavedScreenSize(VlcM3uMoviesPlayerActivity activity) {
        Context applicationContext = activity.getApplicationContext();
        SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("ScreenSizesPref", Context.MODE_PRIVATE);
        Vector screenSizeList = activity.screenSizeList;
        for (int i = 0; i < screenSizeList.size(); i++) {
            NamedCounter namedCounter = (NamedCounter) screenSizeList.get(i);
            if (namedCounter.name.equals(sharedPreferences.getString("selectedScreenSize", "Fit To Screen"))) {
                String sizeText = namedCounter.name;
                // Fit To Screen and Fixed Height map to 21:9; Fixed Width, Fill The Screen and
                // Zoom The Screen map to 16:9.
                if (sizeText.equals("Fit To Screen")) {
                    activity.mediaPlayer.setAspectRatio("21:9");
                } else if (sizeText.equals("Fixed Width")) {
                    activity.mediaPlayer.setAspectRatio("16:9");
                } else if (sizeText.equals("Fixed Height")) {
                    activity.mediaPlayer.setAspectRatio("21:9");
                } else if (sizeText.equals("Fill The Screen") || sizeText.equals("Zoom The Screen")) {
                    activity.mediaPlayer.setAspectRatio("16:9");
                }
                namedCounter.count = i;
                for (int j = 0; j < screenSizeList.size(); j++) {
                    NamedCounter other = (NamedCounter) screenSizeList.get(j);
                    if (j != i) {
                        other.count = -1;
                    }
                }
                activity.selectedScreenIndex = i;
                return;
            }
            // Non-matching entries before the match leave 21:9 set; with no match at all, that is
            // the last ratio applied.
            activity.mediaPlayer.setAspectRatio("21:9");
            namedCounter.count = 0;
        }
    }

    /**
     * Decides once per launch whether to start, resume or ask, using the position stored for
     * movieName. It does nothing unless pendingResume is set and clears it at the end. A stored
     * position above the current duration is ignored, though pendingResume is still cleared. A
     * movie with no stored position just shows the controls.
     */
    public static void checkResumePosition(VlcM3uMoviesPlayerActivity activity) {
        VideoPlayer playerControl = activity.player;
        try {
            if (activity.pendingResume) {
                try {
                    activity.playPauseButton.setBackgroundResource(R.drawable.pause_back);
                    activity.progressBar.setDuration(playerControl.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.currentMovieName = activity.movieName;
                if (activity.movieStore.getNames().contains(activity.currentMovieName)) {
                    // The store keeps positions as strings; a non-numeric value throws and the
                    // outer catch ends the method before pendingResume is cleared.
                    int position = Integer.parseInt(activity.movieStore.getTimeOrZero(activity.currentMovieName));
                    if (position <= playerControl.getDuration()) {
                        // Start from beginning removes the saved record so the next launch does
                        // not offer to resume.
                        if (activity.startFromBeginning) {
                            try {
                                activity.movieStore.deleteRecord(activity.currentMovieName);
                                if (activity.mediaPlayer != null && playerControl != null) {
                                    playerControl.start();
                                }
                                activity.controlsLayout.setVisibility(View.GONE);
                                activity.playPauseButton.setBackgroundResource(R.drawable.pause_back);
                                activity.showPlayerControls();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (activity.resumeMovie) {
                            try {
                                activity.resetPlaybackSpeed();
                                if (activity.mediaPlayer != null && playerControl != null) {
                                    playerControl.start();
                                }
                                activity.controlsLayout.setVisibility(View.GONE);
                                activity.playPauseButton.setBackgroundResource(R.drawable.pause_back);
                                activity.showPlayerControls();
                                if (activity.mediaPlayer != null && playerControl != null) {
                                    playerControl.seekTo(position);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (activity.mediaPlayer != null && playerControl != null) {
                                playerControl.pause();
                            }
                            activity.pausedByUser = true;
                            activity.playPauseButton.setBackgroundResource(R.drawable.play_back);
                            Dialog lDialog = new Dialog(activity);
                            LayoutInflater li = activity.getLayoutInflater();
                            View dialogLayout;
                            // AppConstants.isTv selects the "_tv" layout variant here and in the
                            // other dialogs.
                            if (AppConstants.isTv) {
                                // The "_tv" layout variant is used when AppConstants.isTv is set.
                                dialogLayout = li.inflate(R.layout.new_app_player_dialog_tv_1, null);
                            } else {
                                dialogLayout = li.inflate(R.layout.new_app_player_dialog, null);
                            }
                            // requestWindowFeature has to come before setContentView, since
                            // Android rejects feature requests once content is set.
                            lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            lDialog.setContentView(dialogLayout);
                            try {
                                lDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Button resumeBtn = dialogLayout.findViewById(R.id.dialog_resume);
                            Button startBtn = dialogLayout.findViewById(R.id.dialog_start);
                            lDialog.setCancelable(true);
                            resumeBtn.setOnClickListener(new ResumePlaybackClickListener(activity, position, lDialog, 0));
                            startBtn.setOnClickListener(new DialogActionListener(activity, lDialog, 1));
                            try {
                                // The dialog window is sized to the full display in pixels so the
                                // transparent layout covers the screen.
                                int width = activity.getResources().getDisplayMetrics().widthPixels * 1;
                                int height = activity.getResources().getDisplayMetrics().heightPixels * 1;
                                lDialog.getWindow().setLayout(width, height);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                lDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    activity.playPauseButton.setBackgroundResource(R.drawable.pause_back);
                    activity.showPlayerControls();
                }
                activity.pendingResume = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the player menu with three entries (audio tracks, subtitle tracks, screen sizes). The
     * main and right panels start visible while the sub-menu, the four detail lists and the colour
     * grid start hidden. The listeners built here get these views and switch between them.
     */
    public static void showMenuDialog(VlcM3uMoviesPlayerActivity activity) {
        Vector menuItems = activity.menuItems;
        try {
            // Cleared first so reopening the menu does not add the three labels twice.
            menuItems.clear();
            menuItems.add(activity.getResources().getString(R.string.audio_tracks));
            menuItems.add(activity.getResources().getString(R.string.subtitle_tracks));
            menuItems.add(activity.getResources().getString(R.string.screen_sizes));
            Dialog lDialog = new Dialog(activity);
            LayoutInflater li = activity.getLayoutInflater();
            View menuLayout;
            if (AppConstants.isTv) {
                menuLayout = li.inflate(R.layout.new_vlc_menu_dialog_tv, null);
            } else {
                menuLayout = li.inflate(R.layout.new_vlc_menu_dialog, null);
            }

            RelativeLayout movieMainMenuLayout = menuLayout.findViewById(R.id.appforce2_movie_menu_layout);
            RelativeLayout movieRightMenuLayout = menuLayout.findViewById(R.id.appforce2_movie_right_menu_layout);
            RelativeLayout movieSubMenuLayout = menuLayout.findViewById(R.id.appforce2_movie_sub_menu_layout);

            movieMainMenuLayout.setVisibility(View.VISIBLE);
            movieRightMenuLayout.setVisibility(View.VISIBLE);
            movieSubMenuLayout.setVisibility(View.GONE);

            ListView optionsListView = menuLayout.findViewById(R.id.vod_options_listview);
            ListView subOptionsListView = menuLayout.findViewById(R.id.vod_sub_options_listview);

            optionsListView.setVisibility(View.VISIBLE);
            subOptionsListView.setVisibility(View.GONE);

            ListView audioTrackListView = menuLayout.findViewById(R.id.vod_audio_track_listview);
            ListView subtitleTrackListView = menuLayout.findViewById(R.id.vod_subtitle_track_listview);
            ListView screenSizeListView = menuLayout.findViewById(R.id.vod_screen_size_listview);
            ListView subtitleOptionsListView = menuLayout.findViewById(R.id.vod_subtitle_options_listview);

            audioTrackListView.setVisibility(View.GONE);
            subtitleTrackListView.setVisibility(View.GONE);
            screenSizeListView.setVisibility(View.GONE);
            subtitleOptionsListView.setVisibility(View.GONE);

            GridView foregroundColorGrid = menuLayout.findViewById(R.id.forground_color_grid);
            foregroundColorGrid.setVisibility(View.GONE);

            // The dialog key listener receives every panel and list so it can step back through
            // the menu levels.
            lDialog.setOnKeyListener(new MenuKeyListener(activity, movieSubMenuLayout, foregroundColorGrid, movieMainMenuLayout, movieRightMenuLayout, optionsListView, subOptionsListView, audioTrackListView, subtitleTrackListView, screenSizeListView, subtitleOptionsListView, 1));

            optionsListView.setAdapter(new MultiTypeListAdapter(activity, "yes", menuItems));
            // Selecting a top entry passes all lists and panels to PlayerTabSelectedListener.
            optionsListView.setOnItemSelectedListener(new PlayerTabSelectedListener(activity, audioTrackListView, movieMainMenuLayout, movieRightMenuLayout, movieSubMenuLayout, optionsListView, subOptionsListView, subtitleTrackListView, screenSizeListView, subtitleOptionsListView, foregroundColorGrid, 0));
            optionsListView.setOnKeyListener(new MenuNavKeyListener(activity, optionsListView, audioTrackListView, subtitleTrackListView, screenSizeListView, subtitleOptionsListView, 1));
            // Each detail list gets a key listener with its own index 0 to 3 that leads back to
            // optionsListView.
            audioTrackListView.setOnKeyListener(new ListFocusKeyListener2(optionsListView, 0));
            subtitleTrackListView.setOnKeyListener(new ListFocusKeyListener2(optionsListView, 1));
            screenSizeListView.setOnKeyListener(new ListFocusKeyListener2(optionsListView, 2));
            subtitleOptionsListView.setOnKeyListener(new ListFocusKeyListener2(optionsListView, 3));

            // The title feature must be dropped before setContentView, as Android does not accept
            // it afterwards.
            lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            lDialog.setContentView(menuLayout);
            lDialog.setCancelable(true);

            try {
                lDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int width = activity.getResources().getDisplayMetrics().widthPixels * 1;
                int height = activity.getResources().getDisplayMetrics().heightPixels * 1;
                lDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            lDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Speed-driven forward twin of updateRewindBySpeed. On a switch from rewind, basePosition
     * becomes rewindTarget if rewindActive, else the player position. Each call adds the speed
     * number in seconds, so at 4x from base 120000 ms two calls give offset 8 and target 128000
     * ms. A target past the duration shows the duration and "-00:00:00".
     */
    public static void updateForwardBySpeed(VlcM3uMoviesPlayerActivity activity) {
        VideoPlayer playerControl = activity.player;
        if (playerControl != null) {
            try {
                activity.forwardRequested = true;
                // Zeroing rewindOffset makes a later rewind step start from this forward target.
                activity.rewindOffset = 0;
                if (activity.rewindRequested) {
                    String message;
                    if (activity.rewindActive) {
                        activity.basePosition = activity.rewindTarget;
                        message = "forwardThePlaybackSpeedPlease: if";
                    } else {
                        activity.basePosition = playerControl.getCurrentPosition();
                        message = "forwardThePlaybackSpeedPlease: else";
                    }
                    Log.d("ExoNewMoviesPlayerAct", message);
                    activity.rewindRequested = false;
                }
                activity.forwardActive = true;
                activity.rewindActive = false;
                float currentSpeed = activity.playbackSpeed;
                // Speed to step: 2x adds 2 s per tick, 16x adds 16 s; 1x adds nothing.
                if (currentSpeed == activity.normalSpeed) {
                    activity.forwardStep = 0;
                } else if (currentSpeed == activity.speed2x) {
                    activity.forwardStep = 2;
                } else if (currentSpeed == activity.speed4x) {
                    activity.forwardStep = 4;
                } else if (currentSpeed == activity.speed8x) {
                    activity.forwardStep = 8;
                } else if (currentSpeed == activity.speed16x) {
                    activity.forwardStep = 16;
                } else if (currentSpeed == activity.speed32x) {
                    activity.forwardStep = 32;
                }
                if (activity.forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.forwardOffset += activity.forwardStep;
                    long target = activity.basePosition + activity.forwardOffset * 1000;
                    activity.forwardTarget = target;
                    // Targets inside the duration update all labels and return; the rest are
                    // clamped to the duration below.
                    if (target <= playerControl.getDuration()) {
                        activity.secForwardView.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startDurationView.setText(TimeFormatter.formatTime(target));
                        activity.endDurationView.setText("-" + TimeFormatter.formatTime(playerControl.getDuration() - target));
                        return;
                    }
                    activity.secForwardView.setText(TimeFormatter.formatTime(playerControl.getDuration()) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                    activity.progressBar.setPosition(playerControl.getDuration());
                    activity.startDurationView.setText(TimeFormatter.formatTime(playerControl.getDuration()));
                } else {
                    activity.speedHidePending = false;
                    new Handler().postDelayed(activity.seekIndicatorRunnable, 100L);
                    activity.lastInteractionTime = SystemClock.uptimeMillis();
                    activity.forwardBackwardLayout.setVisibility(View.VISIBLE);
                    activity.forwardOffset += activity.forwardStep;
                    long target = activity.basePosition + activity.forwardOffset * 1000;
                    activity.forwardTarget = target;
                    if (target <= playerControl.getDuration()) {
                        activity.secForwardView.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                        activity.progressBar.setPosition(target);
                        activity.startDurationView.setText(TimeFormatter.formatTime(target));
                        activity.endDurationView.setText("-" + TimeFormatter.formatTime(playerControl.getDuration() - target));
                        return;
                    }
                    activity.secForwardView.setText(TimeFormatter.formatTime(playerControl.getDuration()) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                    activity.progressBar.setPosition(playerControl.getDuration());
                    activity.startDurationView.setText(TimeFormatter.formatTime(playerControl.getDuration()));
                }
                // Reached only when the target passed the duration.
                activity.endDurationView.setText("-00:00:00");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a full-screen transparent confirm dialog; OK gets DialogActionListener mode 2 and
     * Cancel mode 0. Errors at any step are logged, and the dialog may then not appear.
     */
    public final void showExitDialog() {
        try {
            Dialog lDialog = new Dialog(this);
            LayoutInflater li = getLayoutInflater();
            View exitLayout;
            if (AppConstants.isTv) {
                exitLayout = li.inflate(R.layout.new_exit_player_dialog_tv_1, null);
            } else {
                exitLayout = li.inflate(R.layout.new_exit_player_dialog, null);
            }

            Button exitOk = exitLayout.findViewById(R.id.exit_ok_button);
            Button exitCancel = exitLayout.findViewById(R.id.exit_cancel_button);
            lDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            lDialog.setContentView(exitLayout);
            try {
                lDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            exitOk.setOnClickListener(new DialogActionListener(this, lDialog, 2));
            exitCancel.setOnClickListener(new DialogActionListener(this, lDialog, 0));
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                lDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                lDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Shows the controls or keeps them open. If they are already up while playback is paused, it
     * marks pausedByUser and arms no hide. If they are up with a hide armed, only controlsShownAt
     * moves forward. Otherwise it arms a hide by posting controlsHideRunnable after 200 ms and
     * makes the controls visible.
     */
    public final void showPlayerControls() {
        if (controlsLayout.getVisibility() == View.VISIBLE) {
            VideoPlayer playerControl = player;
            if (playerControl != null && !playerControl.isPlaying()) {
                pausedByUser = true;
                return;
            }
        }
        // Refreshing only the timestamp here avoids posting a second hide task while one is
        // pending.
        if (controlsLayout.getVisibility() == View.VISIBLE && controlsHidePending) {
            controlsShownAt = SystemClock.uptimeMillis();
        } else {
            pausedByUser = false;
            controlsHidePending = true;
            new Handler().postDelayed(controlsHideRunnable, 200L);
            controlsShownAt = SystemClock.uptimeMillis();
            controlsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fits the video surface inside the window while keeping the video's aspect. Example: a
     * 1920x1080 window and a 1280x536 visible area with square pixels give an aspect of 2.388.
     * Since 1.778 < 2.388 the height becomes 1920/2.388 = 804. A 1280x544 coded frame then gives a
     * 1920x816 surface inside a 1920x804 frame.
     */
    public final void resizeVideoSurface() {
        int screenWidth = getWindow().getDecorView().getWidth();
        int screenHeight = getWindow().getDecorView().getHeight();
        // A zero window side means layout has not finished; VLC is not given a window size then.
        if (screenWidth * screenHeight == 0) {
            Log.e("ExoNewMoviesPlayerAct", "Invalid surface size");
            return;
        }
        // VLC is told the full window size before the surface is sized.
        mediaPlayer.getVLCVout().setWindowSize(screenWidth, screenHeight);
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        // Unknown video size: fill the parent and clear aspect and scale so VLC fits the picture
        // itself.
        if (videoWidth * videoHeight == 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            surfaceView.setLayoutParams(params);
            ViewGroup.LayoutParams frameParams = videoFrame.getLayoutParams();
            frameParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            frameParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoFrame.setLayoutParams(frameParams);
            mediaPlayer.setAspectRatio(null);
            mediaPlayer.setScale(0.0F);
            return;
        }
        int currentWidth = params.width;
        // If the surface still fills the parent, aspect and scale are cleared so VLC's earlier
        // ratio does not affect the new fit.
        if (currentWidth == params.height && currentWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            mediaPlayer.setAspectRatio(null);
            mediaPlayer.setScale(0.0F);
        }
        double displayWidth = screenWidth;
        double displayHeight = screenHeight;
        boolean isPortrait = getResources().getConfiguration().orientation == 1;
        // the decor size may not yet follow the current orientation
        if (screenWidth > screenHeight && isPortrait || screenWidth < screenHeight && !isPortrait) {
            double swap = displayWidth;
            displayWidth = displayHeight;
            displayHeight = swap;
        }
        double videoAspect;
        // Equal SAR values mean square pixels; otherwise the width is scaled by sarNum/sarDen.
        if (sarDen == sarNum) {
            videoAspect = (double) visibleWidth / visibleHeight;
        } else {
            videoAspect = (double) visibleWidth * sarNum / sarDen / visibleHeight;
        }
        // fit the video inside the display keeping its aspect ratio
        if (displayWidth / displayHeight < videoAspect) {
            displayHeight = displayWidth / videoAspect;
        } else {
            displayWidth = displayHeight * videoAspect;
        }
        // The surface is scaled to the coded frame so the cropped visible part lands exactly on
        // the frame; ceil avoids a one-pixel gap.
        params.width = (int) Math.ceil(videoWidth * displayWidth / visibleWidth);
        params.height = (int) Math.ceil(videoHeight * displayHeight / visibleHeight);
        surfaceView.setLayoutParams(params);
        ViewGroup.LayoutParams frameParams = videoFrame.getLayoutParams();
        // floor keeps the frame from exceeding the window after rounding.
        frameParams.width = (int) Math.floor(displayWidth);
        frameParams.height = (int) Math.floor(displayHeight);
        videoFrame.setLayoutParams(frameParams);
        surfaceView.invalidate();
    }

    /**
     * Records the playing movie in history as moviePrefix plus streamId, once only. Movies whose
     * current playlist category contains "adult" are skipped; a null category name throws, which
     * is logged, and history is still written.
     */
    public final void addToHistory() {
        try {
            MovieItem2 current = ContentStore.currentPlaylist;
            if (current != null) {
                String categoryName = current.categoryName;
                if (categoryName.toLowerCase().contains("adults") || categoryName.toLowerCase().contains("adult")) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            CategoryStore store = historyStore;
            if (store != null && !store.getHistory().contains(AppConstants.moviePrefix + streamId)) {
                historyStore.addHistory(AppConstants.moviePrefix + streamId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Manual rewind by one step. Switching from forward takes basePosition from forwardTarget or
     * the player position. Presses under 500 ms apart grow the step: presses 2–6 of a burst step
     * 10 s, 7–11 step 30 s, 12–21 step 60 s, later ones 120 s. From base 300000 ms, three quick
     * presses give offset -30 and target 270000 ms. A target at or below 0 shows 0:00.
     */
    public final void rewindPlayback() {
        try {
            rewindRequested = true;
            forwardOffset = 0;
            VideoPlayer playerControl = player;
            if (forwardRequested) {
                if (forwardActive) {
                    basePosition = forwardTarget;
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in if " + TimeFormatter.formatTime(basePosition));
                } else {
                    Log.d("ExoNewMoviesPlayerAct", "backwardThePlaybackSpeedPlease: in else");
                    basePosition = playerControl.getCurrentPosition();
                }
                forwardRequested = false;
            }
            forwardActive = false;
            rewindActive = true;
            // A manual seek ends any speed-cycle start marks in both directions.
            forwardStartFresh = false;
            rewindStartFresh = false;
            // Controls are shown first so the seek preview appears with them.
            showPlayerControls();
            // repeated presses grow the seek step
            if (SystemClock.elapsedRealtime() - lastSeekTime < seekThrottleMs) {
                int count = seekCount;
                // A count of 5 hits this first branch, so the 30 s step begins at a count of 6.
                if (count >= 0 && count <= 5) {
                    rewindStep = 10;
                } else if (count >= 5 && count <= 10) {
                    rewindStep = 30;
                } else if (count > 10 && count <= 20) {
                    rewindStep = 60;
                } else {
                    rewindStep = 120;
                }
            } else {
                // A gap of 500 ms or more starts a new burst at 10 s.
                rewindStep = 10;
                seekCount = 0;
            }
            seekCount++;
            lastSeekTime = SystemClock.elapsedRealtime();
            // Defaults to the zero text used when the target falls to 0 or below.
            String remainingText = "-00:00:00";
            if (forwardBackwardLayout.getVisibility() == View.VISIBLE) {
                lastInteractionTime = SystemClock.uptimeMillis();
                rewindOffset -= rewindStep;
                long target = basePosition + rewindOffset * 1000;
                rewindTarget = target;
                if (target <= 0L) {
                    secForwardView.setText("0:00 / " + TimeFormatter.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(0L);
                    startDurationView.setText("00:00:00");
                } else {
                    secForwardView.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(target);
                    startDurationView.setText(TimeFormatter.formatTime(target));
                    remainingText = "-" + TimeFormatter.formatTime(playerControl.getDuration() - target);
                }
            } else {
                // First press: the preview layout is made visible and seekIndicatorRunnable is
                // posted after 100 ms.
                speedHidePending = false;
                new Handler().postDelayed(seekIndicatorRunnable, 100L);
                lastInteractionTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
                rewindOffset -= rewindStep;
                long target = basePosition + rewindOffset * 1000;
                rewindTarget = target;
                if (target <= 0L) {
                    secForwardView.setText("0:00 / " + TimeFormatter.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(0L);
                    startDurationView.setText("00:00:00");
                } else {
                    secForwardView.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(target);
                    startDurationView.setText(TimeFormatter.formatTime(target));
                    remainingText = "-" + TimeFormatter.formatTime(playerControl.getDuration() - target);
                }
            }
            endDurationView.setText(remainingText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring test used to block info lookups for adult categories. Any title
     * containing "adult", "xxx", "18+" or "porn" returns true; a null title throws, which is
     * logged, and gives false.
     */
    public final boolean isAdultTitle(String title) {
        try {
            return title.toLowerCase().contains("adults") || title.toLowerCase().contains("adult")
                    || title.toLowerCase().contains("xxx") || title.toLowerCase().contains("18+")
                    || title.toLowerCase().contains("porn");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes focusability from the five transport buttons so D-pad keys reach the activity's
     * onKeyDown instead of moving focus.
     */
    public final void disableButtonFocus() {
        try {
            playPauseButton.setFocusable(false);
            nextButton.setFocusable(false);
            prevButton.setFocusable(false);
            forwardButton.setFocusable(false);
            backwardButton.setFocusable(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests movie details for query and fills the info texts from the response. The fields are
     * cleared first so stale text from a previous movie cannot show. Adult categories skip the
     * request and go straight to fillMissingInfo. The request has a 5000 ms policy value, no
     * caching, and is sent through the shared request queue.
     */
    public final void loadMovieInfo(String baseUrl, String query) {
        try {
            languageText = "";
            yearText = "";
            castText = "";
            directorText = "";
            plotText = "";
            MovieItem2 current = ContentStore.currentPlaylist;
            if (current != null) {
                String categoryName = current.categoryName;
                if (categoryName != null && isAdultTitle(categoryName)) {
                    fillMissingInfo();
                    return;
                }
            }
            String requestUrl;
            try {
                // The literal "null", empty or "n/a" years are sent as an empty year parameter.
                if (year == null || year.equals("null") || year.isEmpty() || year.equalsIgnoreCase("n/a")) {
                    year = "";
                }
                try {
                    // The query is URL-encoded as UTF-8, so "Big Film" is sent as "Big+Film".
                    requestUrl = baseUrl + tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q="
                            + URLEncoder.encode(query, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    // Fallback that uses the charset name as a string if the first encode call
                    // throws.
                    requestUrl = baseUrl + tmdbId + "&iso_code=" + languageCode + "&year=" + year + "&q=" + URLEncoder.encode(query, "UTF-8");
                }
            } catch (Exception e) {
                // If URL building fails completely, only the base URL and the raw query are used.
                requestUrl = baseUrl + query;
                e.printStackTrace();
            }
            if (requestQueue == null) {
                requestQueue = Assertions.newRequestQueue(this);
            }
            Request3 request = new VodRequest(this, 0, requestUrl, new VodResponseListener(this, 1), new VodResponseListener(this, 2), 1);
            // A fresh policy per request, with caching turned off so repeated lookups reach the
            // server.
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure in building or queueing the request still leaves filled info texts.
            fillMissingInfo();
        }
    }

    /**
     * Manual fast-forward by one step, the mirror of rewindPlayback. Presses under 500 ms apart
     * grow the step by the same counts (10, 30, 60, 120 s). From base 60000 ms, two quick presses
     * give offset 20 and target 80000 ms. A target past the duration is clamped to the duration
     * with "-00:00:00" remaining.
     */
    public final void fastForwardPlayback() {
        try {
            forwardRequested = true;
            rewindOffset = 0;
            VideoPlayer playerControl = player;
            if (rewindRequested) {
                String message;
                if (rewindActive) {
                    basePosition = rewindTarget;
                    message = "forwardThePlaybackSpeedPlease: if";
                } else {
                    basePosition = playerControl.getCurrentPosition();
                    message = "forwardThePlaybackSpeedPlease: else";
                }
                Log.d("ExoNewMoviesPlayerAct", message);
                rewindRequested = false;
            }
            forwardActive = true;
            rewindActive = false;
            // A manual seek ends any speed-cycle start marks in both directions.
            forwardStartFresh = false;
            rewindStartFresh = false;
            showPlayerControls();
            // repeated presses grow the seek step
            if (SystemClock.elapsedRealtime() - lastSeekTime < seekThrottleMs) {
                int count = seekCount;
                if (count >= 0 && count <= 5) {
                    forwardStep = 10;
                } else if (count >= 5 && count <= 10) {
                    forwardStep = 30;
                } else if (count > 10 && count <= 20) {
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
                lastInteractionTime = SystemClock.uptimeMillis();
                forwardOffset += forwardStep;
                long target = basePosition + forwardOffset * 1000;
                forwardTarget = target;
                // A target within the duration updates every label and returns early.
                if (target <= playerControl.getDuration()) {
                    secForwardView.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(target);
                    startDurationView.setText(TimeFormatter.formatTime(target));
                    endDurationView.setText("-" + TimeFormatter.formatTime(playerControl.getDuration() - target));
                    return;
                }
                secForwardView.setText(TimeFormatter.formatTime(playerControl.getDuration()) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                progressBar.setPosition(playerControl.getDuration());
                startDurationView.setText(TimeFormatter.formatTime(playerControl.getDuration()));
            } else {
                speedHidePending = false;
                new Handler().postDelayed(seekIndicatorRunnable, 100L);
                lastInteractionTime = SystemClock.uptimeMillis();
                forwardBackwardLayout.setVisibility(View.VISIBLE);
                forwardOffset += forwardStep;
                long target = basePosition + forwardOffset * 1000;
                forwardTarget = target;
                if (target <= playerControl.getDuration()) {
                    secForwardView.setText(TimeFormatter.formatTime(target) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                    progressBar.setPosition(target);
                    startDurationView.setText(TimeFormatter.formatTime(target));
                    endDurationView.setText("-" + TimeFormatter.formatTime(playerControl.getDuration() - target));
                    return;
                }
                secForwardView.setText(TimeFormatter.formatTime(playerControl.getDuration()) + " / " + TimeFormatter.formatTime(playerControl.getDuration()));
                progressBar.setPosition(playerControl.getDuration());
                startDurationView.setText(TimeFormatter.formatTime(playerControl.getDuration()));
            }
            // Only reached when the target passed the duration.
            endDurationView.setText("-00:00:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends get_vod_info for the movie set up by next/previous. The success handler is a
     * ResponseDispatcher carrying the action tag, and errors go to VodResponseListener mode 0.
     * requestParams must be built before this call.
     */
    public final void fetchVodInfo(String action) {
        try {
            // With requestMethod 0, the params first go through ApiClient.appendQuery.
            if (requestMethod == 0) {
                ApiClient.appendQuery(requestParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Assertions.newRequestQueue hands back the process's one queue.
        Assertions.newRequestQueue(this).add(new VodRequest(this, requestMethod, AppConstants.serverUrl + AppConstants.playerApiPath, new ResponseDispatcher(this, action, 25), new VodResponseListener(this, 0), 0));
    }

    /**
     * Hides the speed icon and label; errors from missing views are logged.
     */
    public final void hideSpeedIndicator() {
        try {
            speedIcon.setVisibility(View.GONE);
            speedView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds or removes the current movie in favourites, deciding by whether favouriteLabel
     * currently reads "add". Adult categories get a not-allowed toast instead. With no
     * favouritesStore neither the label nor the store changes.
     */
    public final void toggleFavourite() {
        try {
            MovieItem2 current = ContentStore.currentPlaylist;
            if (current != null) {
                String categoryName = current.categoryName;
                if (categoryName.toLowerCase().contains("adults") || categoryName.toLowerCase().contains("adult")) {
                    Toast.makeText(this, getResources().getString(R.string.not_allowed), Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The label holds the toggle state: add flips it to "remove" and the next call takes
            // the remove branch.
            if (favouriteLabel.equals(getResources().getString(R.string.add_fav))) {
                if (favouritesStore != null) {
                    favouriteLabel = getResources().getString(R.string.remove_fav);
                    favouritesStore.addVodFavourite(AppConstants.moviePrefix + streamId);
                    Toast.makeText(this, getResources().getString(R.string.added_to_favourites), Toast.LENGTH_LONG).show();
                }
                return;
            }
            try {
                if (favouritesStore != null) {
                    favouriteLabel = getResources().getString(R.string.add_fav);
                    favouritesStore.removeVodFavourite(AppConstants.moviePrefix + streamId);
                    Toast.makeText(this, getResources().getString(R.string.removed_from_favourites), Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forward key handler. With the controls hidden, the first press swaps the icon highlights
     * once, button focus is dropped and a step is taken. With them visible and
     * allowSeekWithControls false, the press only keeps the controls open.
     */
    public final void handleForwardKey() {
        try {
            if (controlsLayout.getVisibility() == View.GONE) {
                if (forwardIconHighlight) {
                    forwardButton.setBackgroundResource(R.drawable.forward_color2);
                    backwardButton.setBackgroundResource(R.drawable.backward1);
                    forwardIconHighlight = false;
                }
                disableButtonFocus();
            } else {
                if (!allowSeekWithControls) {
                    showPlayerControls();
                    return;
                }
                if (forwardIconHighlight) {
                    forwardButton.setBackgroundResource(R.drawable.forward_color2);
                    backwardButton.setBackgroundResource(R.drawable.backward1);
                    forwardIconHighlight = false;
                }
                disableButtonFocus();
            }
            fastForwardPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewind key handler, mirror of handleForwardKey: hidden controls lead to a rewind step,
     * visible controls only stay open unless allowSeekWithControls is set.
     */
    public final void handleRewindKey() {
        try {
            if (controlsLayout.getVisibility() == View.GONE) {
                if (backwardIconHighlight) {
                    forwardButton.setBackgroundResource(R.drawable.forward1);
                    backwardButton.setBackgroundResource(R.drawable.backward_color2);
                    backwardIconHighlight = false;
                }
                disableButtonFocus();
            } else {
                if (!allowSeekWithControls) {
                    showPlayerControls();
                    return;
                }
                if (backwardIconHighlight) {
                    forwardButton.setBackgroundResource(R.drawable.forward1);
                    backwardButton.setBackgroundResource(R.drawable.backward_color2);
                    backwardIconHighlight = false;
                }
                disableButtonFocus();
            }
            rewindPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces this screen with a new instance for another movie. The current position is saved
     * and the current movie added to history before the new intent starts. Both resume flags are
     * false, so the new screen asks to resume if a position is stored for it. The extra keys here
     * must match those read in onCreate.
     */
    public final void openMovieActivity(String url, String description, String logo, String name, String focus, String streamId, String genre, String year, String age, String actor, String director, String rating, String tmdbIdIs) {
        try {
            savePositionAndFinish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            addToHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent movieIntent = new Intent(this, VlcM3uMoviesPlayerActivity.class);
        movieIntent.putExtra("url", url);
        movieIntent.putExtra("name", name);
        movieIntent.putExtra("description", description);
        movieIntent.putExtra("orgName", name);
        movieIntent.putExtra("logo", logo);
        movieIntent.putExtra("vodOrSeries", "vod");
        movieIntent.putExtra("mIndex", movieIndex);
        movieIntent.putExtra("catIndex", categoryIndex);
        movieIntent.putExtra("sFocus", focus);
        movieIntent.putExtra("streamId", streamId);
        movieIntent.putExtra("mGenre", genre);
        movieIntent.putExtra("mYear", year);
        movieIntent.putExtra("age", age);
        movieIntent.putExtra("tmdbIdIs", tmdbIdIs);
        movieIntent.putExtra("mActor", actor);
        movieIntent.putExtra("mDirector", director);
        movieIntent.putExtra("mRating", rating);
        if (playbackMode.equals("abnormal")) {
            movieIntent.putExtra("NormalOrAbnormal", "abnormal");
        } else {
            movieIntent.putExtra("NormalOrAbnormal", "normal");
        }
        try {
            String category = this.panelCategory;
            if (category != null) {
                movieIntent.putExtra("panelCategory", category);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        movieIntent.putExtra("isMovieResume", false);
        movieIntent.putExtra("isMovieFromStart", false);
        startActivity(movieIntent);
        // finish() may already have been called by savePositionAndFinish; the new activity is
        // started before this one ends.
        finish();
    }

    /**
     * Pauses only when playing, then shows the play icon and leaves the controls up; a paused
     * player is left as is.
     */
    public final void pausePlayback() {
        VideoPlayer playerControl = player;
        if (playerControl != null) {
            try {
                if (playerControl.isPlaying()) {
                    playerControl.pause();
                    playPauseButton.setBackgroundResource(R.drawable.play_back);
                    controlsLayout.setVisibility(View.VISIBLE);
                    pausedByUser = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Play/pause toggle that first resets the speed; if the reset throws, nothing is toggled.
     * Pausing leaves the controls up with no hide armed. Starting clears the pending flag so
     * showPlayerControls arms a fresh hide cycle.
     */
    public final void togglePlayPause() {
        try {
            resetPlaybackSpeed();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        VideoPlayer playerControl = player;
        if (playerControl == null) {
            return;
        }
        try {
            if (playerControl.isPlaying()) {
                playerControl.pause();
                playPauseButton.setBackgroundResource(R.drawable.play_back);
                playPauseButton.requestFocus();
                try {
                    pausedByUser = true;
                    // Clearing the pending flag keeps the controls up while paused.
                    controlsHidePending = false;
                    controlsLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            playerControl.start();
            playPauseButton.setBackgroundResource(R.drawable.pause_back);
            playPauseButton.requestFocus();
            try {
                controlsLayout.setVisibility(View.VISIBLE);
                // With the flag cleared, showPlayerControls takes its arming branch and posts a
                // new hide.
                controlsHidePending = false;
                showPlayerControls();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Next movie for the "abnormal" mode, walking PM3uActorDetailActivity.cachedMovies. At the
     * last index nothing is requested and nextMovie stays null; otherwise movieIndex moves up
     * before the VOD info request goes out with the next tag.
     */
    public final void playNextAbnormalMovie() {
        try {
            int index = movieIndex;
            Vector cachedMovies = PM3uActorDetailActivity.cachedMovies;
            Log.d("ExoNewMoviesPlayerAct", "playNextAbNormalMoviePlease: " + index + " " + cachedMovies.size());
            nextMovie = null;
            if (cachedMovies != null && !cachedMovies.isEmpty()) {
                int size = cachedMovies.size();
                int current = movieIndex;
                if (current + 1 < size) {
                    current++;
                    movieIndex = current;
                    nextMovie = (MovieItem2) cachedMovies.get(current);
                    if (nextMovie != null) {
                        // A new map per request so an earlier request's params are not changed.
                        requestParams = new HashMap<>();
                        requestParams.clear();
                        requestParams.put("username", AppConstants.username);
                        requestParams.put("password", AppConstants.password);
                        requestParams.put("action", "get_vod_info");
                        requestParams.put("vod_id", nextMovie.streamId);
                        fetchVodInfo(nextAction);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Next movie for normal mode, chosen by panelCategory: all movies, favourites, history, or the
     * current category's item list. movieIndex is advanced only when a next item exists, e.g.
     * index 4 in a 5-item list stays 4 and nothing is requested. A chosen movie triggers
     * get_vod_info with the next tag.
     */
    public final void playNextMovie() {
        try {
            String category = panelCategory;
            if (category == null) {
                return;
            }
            nextMovie = null;
            Object candidate = null;
            // Panel names are localized strings, so matching depends on the current locale's
            // resources.
            if (category.equals(getResources().getString(R.string.my_all))) {
                ChannelGroups allMovies = ContentStore.primaryCache;
                int size = allMovies.size;
                int next = movieIndex + 1;
                if (next < size) {
                    movieIndex = next;
                    // The position in the map's value order is used as the list index.
                    candidate = allMovies.values().toArray()[movieIndex];
                }
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                favouriteMovies.clear();
                ApiClient favourites = favouritesStore;
                if (favourites != null) {
                    // The collection is rebuilt from the stored favourite ids on each call. Ids
                    // without moviePrefix, or unknown to MovieItem2.streamsById, are left out, so
                    // movieIndex counts only movies that resolve.
                    for (String id : (Vector<String>) favourites.getVodFavourites()) {
                        try {
                            if (id.startsWith(AppConstants.moviePrefix)) {
                                HashMap streams = MovieItem2.streamsById;
                                if (streams.get(id.substring(AppConstants.moviePrefix.length())) != null) {
                                    favouriteMovies.add((MovieItem2) streams.get(id.substring(AppConstants.moviePrefix.length())));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!favouriteMovies.isEmpty() && movieIndex + 1 < favouriteMovies.size()) {
                        candidate = favouriteMovies.get(++movieIndex);
                    }
                }
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                favouriteMovies.clear();
                CategoryStore history = historyStore;
                if (history != null) {
                    // History is read newest first by walking the stored ids backwards, so index 0
                    // is the latest entry.
                    Vector items = history.getHistory();
                    int position = items.size();
                    while (--position >= 0) {
                        String id = (String) items.get(position);
                        if (id.startsWith(AppConstants.moviePrefix)) {
                            HashMap streams = MovieItem2.streamsById;
                            if (streams.get(id.substring(AppConstants.moviePrefix.length())) != null) {
                                favouriteMovies.add((MovieItem2) streams.get(id.substring(AppConstants.moviePrefix.length())));
                            }
                        }
                    }
                    if (!favouriteMovies.isEmpty() && movieIndex + 1 < favouriteMovies.size()) {
                        candidate = favouriteMovies.get(++movieIndex);
                    }
                }
            } else {
                MovieItem2 current = ContentStore.currentPlaylist;
                if (current != null && current.categoryName != null) {
                    Channel3 series = ContentStore.findSeries(current.categoryName);
                    if (series != null) {
                        ChannelGroups movies = series.items;
                        if (!movies.isEmpty()) {
                            int size = movies.size;
                            Log.d("ExoNewMoviesPlayerAct", "playNextMoviePlease: " + movieIndex + " " + size);
                            int next = movieIndex + 1;
                            if (next < size) {
                                movieIndex = next;
                                candidate = movies.values().toArray()[movieIndex];
                            }
                        }
                    }
                }
            }
            // candidate stays null when no list had a next item, and then no request is made.
            nextMovie = (MovieItem2) candidate;
            if (nextMovie != null) {
                requestParams = new HashMap<>();
                requestParams.clear();
                requestParams.put("username", AppConstants.username);
                requestParams.put("password", AppConstants.password);
                requestParams.put("action", "get_vod_info");
                requestParams.put("vod_id", nextMovie.streamId);
                fetchVodInfo(nextAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Previous movie in the "abnormal" mode; at index 0 nothing is requested and nextMovie stays
     * null.
     */
    public final void playPreviousAbnormalMovie() {
        try {
            int index = movieIndex;
            Vector cachedMovies = PM3uActorDetailActivity.cachedMovies;
            Log.d("ExoNewMoviesPlayerAct", "playPreviousAbNormalMoviePlease: " + index + " " + cachedMovies.size());
            nextMovie = null;
            if (cachedMovies != null && !cachedMovies.isEmpty()) {
                int current = movieIndex;
                if (current - 1 >= 0) {
                    current--;
                    movieIndex = current;
                    nextMovie = (MovieItem2) cachedMovies.get(current);
                    if (nextMovie != null) {
                        requestParams = new HashMap<>();
                        requestParams.clear();
                        requestParams.put("username", AppConstants.username);
                        requestParams.put("password", AppConstants.password);
                        requestParams.put("action", "get_vod_info");
                        requestParams.put("vod_id", nextMovie.streamId);
                        fetchVodInfo(previousAction);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Previous movie for normal mode, the mirror of playNextMovie. Each list is rebuilt the same
     * way and movieIndex only moves down when the index is above 0. The request uses the previous
     * tag.
     */
    public final void playPreviousMovie() {
        try {
            String category = panelCategory;
            if (category == null) {
                return;
            }
            nextMovie = null;
            Object candidate = null;
            if (category.equals(getResources().getString(R.string.my_all))) {
                Log.d("ExoNewMoviesPlayerAct", "playNextMoviePlease: " + movieIndex);
                int previous = movieIndex - 1;
                if (previous >= 0) {
                    movieIndex = previous;
                    candidate = ContentStore.primaryCache.values().toArray()[movieIndex];
                }
            } else if (panelCategory.equals(getResources().getString(R.string.my_collection))) {
                if (favouritesStore != null) {
                    favouriteMovies.clear();
                    for (String id : (Vector<String>) favouritesStore.getVodFavourites()) {
                        try {
                            if (id.startsWith(AppConstants.moviePrefix)) {
                                HashMap streams = MovieItem2.streamsById;
                                if (streams.get(id.substring(AppConstants.moviePrefix.length())) != null) {
                                    favouriteMovies.add((MovieItem2) streams.get(id.substring(AppConstants.moviePrefix.length())));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (!favouriteMovies.isEmpty()) {
                        int previous = movieIndex - 1;
                        if (previous >= 0) {
                            movieIndex = previous;
                            candidate = favouriteMovies.get(previous);
                        }
                    }
                }
            } else if (panelCategory.equals(getResources().getString(R.string.history))) {
                if (historyStore != null) {
                    favouriteMovies.clear();
                    // Newest first, matching the order used by playNextMovie so indexes agree in
                    // both directions.
                    Vector items = historyStore.getHistory();
                    int position = items.size();
                    while (--position >= 0) {
                        String id = (String) items.get(position);
                        if (id.startsWith(AppConstants.moviePrefix)) {
                            HashMap streams = MovieItem2.streamsById;
                            if (streams.get(id.substring(AppConstants.moviePrefix.length())) != null) {
                                favouriteMovies.add((MovieItem2) streams.get(id.substring(AppConstants.moviePrefix.length())));
                            }
                        }
                    }
                    if (!favouriteMovies.isEmpty()) {
                        int previous = movieIndex - 1;
                        if (previous >= 0) {
                            movieIndex = previous;
                            candidate = favouriteMovies.get(previous);
                        }
                    }
                }
            } else {
                MovieItem2 current = ContentStore.currentPlaylist;
                if (current != null && current.categoryName != null) {
                    Channel3 series = ContentStore.findSeries(current.categoryName);
                    if (series != null) {
                        ChannelGroups movies = series.items;
                        if (!movies.isEmpty()) {
                            int previous = movieIndex - 1;
                            if (previous >= 0) {
                                movieIndex = previous;
                                candidate = movies.values().toArray()[movieIndex];
                            }
                        }
                    }
                }
            }
            nextMovie = (MovieItem2) candidate;
            if (nextMovie != null) {
                requestParams = new HashMap<>();
                requestParams.clear();
                requestParams.put("username", AppConstants.username);
                requestParams.put("password", AppConstants.password);
                requestParams.put("action", "get_vod_info");
                requestParams.put("vod_id", nextMovie.streamId);
                fetchVodInfo(previousAction);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up the whole screen in a fixed order. Layout, request method and language come first,
     * then window flags, views, focus links and default state. Intent extras are read after that,
     * and playback starts only once every view it touches is bound. The info lookup comes last,
     * after orgName is known.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.setup(this);
        setContentView(AppConstants.isTv ? R.layout.activity_vlc_new_movies_player_tv : R.layout.activity_vlc_m3u_movies_player);
        // USE_GET true selects request method 0.
        if (getSharedPreferences("Banner_Time_Pref", 0).getBoolean("USE_GET", false)) {
            requestMethod = 0;
        } else {
            requestMethod = 1;
        }
        String savedLanguage = null;
        try {
            savedLanguage = getSharedPreferences("f2languagepref", 0).getString("f2languageis", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A saved language wins; otherwise a network lookup is queued with a separate response
        // pair.
        if (savedLanguage != null && !savedLanguage.isEmpty()) {
            languageCode = savedLanguage;
        } else {
            // no saved language: look it up from the network location
            try {
                if (requestQueue == null) {
                    requestQueue = Assertions.newRequestQueue(this);
                }
                Request3 request = new Request3(0, "https://lookup.example/mdb/api/ip-info?mac=" + macAddress, new VodResponseListener(this, 3), new VodResponseListener(this, 4));
                // A longer policy than the info lookup, with caching disabled.
                request.retryPolicy = new RetryPolicy(8000, 1);
                request.shouldCache = false;
                requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            menuOptionsLayout = findViewById(R.id.menu_options_1);
            infoOptionsLayout = findViewById(R.id.info_options_1);
            ImageView iconMenu = findViewById(R.id.m_icon_iv);
            TextView labelMenu = findViewById(R.id.m_options_tv);
            ImageView iconInfo = findViewById(R.id.i_icon_iv);
            TextView labelInfo = findViewById(R.id.i_info_tv);
            menuOptionsLayout.setOnClickListener(new OptionsClickListener(this, 0));
            infoOptionsLayout.setOnClickListener(new OptionsClickListener(this, 1));
            menuOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(iconMenu, labelMenu, 0));
            infoOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(iconInfo, labelInfo, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }

        username = AppConstants.username;
        password = AppConstants.password;
        // 128 is FLAG_KEEP_SCREEN_ON and 1024 is FLAG_FULLSCREEN.
        getWindow().addFlags(128);
        getWindow().addFlags(1024);
        getWindow().getDecorView().setSystemUiVisibility(8);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        timeFormatter = new TimeFormatter(8);
        HomeActivity.enterFullscreen(this);
        try {
            String[] macAddresses = NetworkUtils.getMacAddresses(this);
            // Colons in the address are replaced by spaces.
            macAddress = (macAddresses.length > 1 ? macAddresses[0] : macAddresses[0]).replace(":", " ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            encryptedTag = CipherUtil.decrypt(cipherText, secretKey.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        qualityBadge = findViewById(R.id.vod_quality);
        logoView = findViewById(R.id.logo_in_player);
        logoView.setVisibility(View.GONE);
        visibleActive = true;

        speedView = findViewById(R.id.playback_speed);
        speedIcon = findViewById(R.id.playback_speed_img);
        // Speed indicator starts hidden until a speed button is used.
        hideSpeedIndicator();
        progressBar = findViewById(R.id.progressBar);
        progressBar.setOnFocusChangeListener(new FocusChangeHandler(19, this));
        controlsLayout = findViewById(R.id.player_controls_layout);
        startDurationView = findViewById(R.id.start_duration);
        endDurationView = findViewById(R.id.end_duration);
        forwardBackwardLayout = findViewById(R.id.forward_backward_layout);
        // Seek preview starts hidden; the first seek step shows it.
        forwardBackwardLayout.setVisibility(View.GONE);
        secForwardView = findViewById(R.id.sec_forward);

        resolutionView = findViewById(R.id.channel_resolution);
        playPauseButton = findViewById(R.id.play_pause_icon);
        nextButton = findViewById(R.id.next_icon);
        prevButton = findViewById(R.id.prev_icon);
        forwardButton = findViewById(R.id.forward_icon);
        backwardButton = findViewById(R.id.backward_icon);
        playPauseButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        backwardButton.setOnClickListener(this);

        // Focus links keep D-pad movement inside the controls: up from any button goes to the
        // progress bar, left/right on the bar stay on it, and the ends of the button row wrap to
        // the menu and info entries.
        progressBar.setNextFocusDownId(R.id.play_pause_icon);
        progressBar.setNextFocusLeftId(R.id.progressBar);
        progressBar.setNextFocusRightId(R.id.progressBar);
        playPauseButton.setNextFocusUpId(R.id.progressBar);
        nextButton.setNextFocusUpId(R.id.progressBar);
        prevButton.setNextFocusUpId(R.id.progressBar);
        forwardButton.setNextFocusUpId(R.id.progressBar);
        backwardButton.setNextFocusUpId(R.id.progressBar);
        menuOptionsLayout.setNextFocusUpId(R.id.progressBar);
        infoOptionsLayout.setNextFocusUpId(R.id.progressBar);
        nextButton.setNextFocusRightId(R.id.menu_options_1);
        menuOptionsLayout.setNextFocusLeftId(R.id.next_icon);
        prevButton.setNextFocusLeftId(R.id.info_options_1);
        infoOptionsLayout.setNextFocusRightId(R.id.prev_icon);

        progressBar.setOnKeyListener(new M3uMoviesKeyListener(this, 5));
        // Play icon until playback is confirmed by checkResumePosition or a toggle.
        playPauseButton.setBackgroundResource(R.drawable.play_back);
        forwardIconHighlight = true;
        backwardIconHighlight = true;
        controlsHidePending = false;
        forwardStep = 10;
        rewindStep = 10;
        seekCount = 0;
        forwardOffset = 0;
        rewindOffset = 0;
        forwardActive = false;
        rewindActive = false;
        // Arms the one-time resume decision in checkResumePosition.
        pendingResume = true;
        orgName = "";
        allowSeekWithControls = false;
        genre = "";
        year = "";
        streamId = "";
        ageText = "";
        castNames = "";
        directorNames = "";
        rating = "";
        playbackMode = "normal";
        favouritesStore = new ApiClient(this);
        historyStore = new CategoryStore(this);
        if (favouritesStore != null) {
            // The favourite label is chosen by looking up moviePrefix plus streamId in the store.
            if (favouritesStore.getVodFavourites().contains(AppConstants.moviePrefix + streamId)) {
                favouriteLabel = getResources().getString(R.string.remove_fav);
            } else {
                favouriteLabel = getResources().getString(R.string.add_fav);
            }
        }
        String appTag = AppConstants.tag;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Log.d("ExoNewMoviesPlayerAct", "metrics density: " + metrics.density);
        WindowManager windowManager = (WindowManager) getSystemService("window");
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        LogHelper.appendAndLog(new StringBuilder("Height: "), screenHeight, "ExoNewMoviesPlayerAct");
        // Heights between 1000 and 1400 snap to 1080, and between 650 and 800 to 720; others are
        // kept.
        if (screenHeight > 1000 && screenHeight < 1400) {
            screenHeight = 1080;
        } else if (screenHeight > 650 && screenHeight < 800) {
            screenHeight = 720;
        }

        screenWidth = windowManager.getDefaultDisplay().getWidth();
        LogHelper.appendAndLog(new StringBuilder("Width: "), screenWidth, "ExoNewMoviesPlayerAct");
        // Widths between 1850 and 2000 snap to 1920, and between 1200 and 1350 to 1280.
        if (screenWidth > 1850 && screenWidth < 2000) {
            screenWidth = 1920;
        } else if (screenWidth > 1200 && screenWidth < 1350) {
            screenWidth = 1280;
        }
        new MenuController(this);
        isLargeScreen = MenuController.isLargeScreen(metrics);

        videoFrame = findViewById(R.id.video_surface_frame);
        surfaceView = findViewById(R.id.surface);
        surfaceHolder = surfaceView.getHolder();
        // Logs the 16:9 height for the width, e.g. 1920 gives 1080.
        LogHelper.logValue("onCreate: ", screenWidth * 9 / 16, "ExoNewMoviesPlayerAct");
        try {
            dayView = findViewById(R.id.vod_day);
            dateView = findViewById(R.id.vod_date);
            timeView = findViewById(R.id.vod_time);
            Calendar calendar = Calendar.getInstance();
            // Day name, "dd.MMMM yyyy" and 24-hour "HH:mm" in the default locale, refreshed by the
            // runnable posted 20 s later.
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("dd.MMMM yyyy");
            timeFormat = new SimpleDateFormat("HH:mm");
            dayView.setText(dayFormat.format(calendar.getTime()));
            dateView.setText(dateFormat.format(calendar.getTime()));
            timeView.setText(timeFormat.format(calendar.getTime()));
            new Handler().postDelayed(clockRefreshRunnable, 20000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (movieStore == null) {
            movieStore = new RecentDatabase(this, 0);
        }
        try {
            videoUrl = getIntent().getStringExtra("url");
            // Each optional extra keeps its field default when missing; a missing extras bundle
            // throws here and the rest of this block is skipped.
            if (getIntent().getExtras().containsKey("name")) {
                movieName = getIntent().getStringExtra("name");
            } else {
                movieName = "";
            }
            description = getIntent().getStringExtra("description");
            if (getIntent().getExtras().containsKey("mIndex")) {
                movieIndex = getIntent().getExtras().getInt("mIndex");
            }
            if (getIntent().getExtras().containsKey("catIndex")) {
                categoryIndex = getIntent().getExtras().getInt("catIndex");
            }
            if (getIntent().getExtras().containsKey("streamId")) {
                streamId = getIntent().getExtras().getString("streamId");
            }
            if (getIntent().getExtras().containsKey("mGenre")) {
                genre = getIntent().getExtras().getString("mGenre");
            }
            if (getIntent().getExtras().containsKey("mYear")) {
                year = getIntent().getExtras().getString("mYear");
            }
            if (getIntent().getExtras().containsKey("age")) {
                ageText = getIntent().getExtras().getString("age");
            }
            if (getIntent().getExtras().containsKey("mActor")) {
                castNames = getIntent().getExtras().getString("mActor");
            }
            if (getIntent().getExtras().containsKey("mDirector")) {
                directorNames = getIntent().getExtras().getString("mDirector");
            }
            if (getIntent().getExtras().containsKey("mRating")) {
                rating = getIntent().getExtras().getString("mRating");
            }
            if (getIntent().getExtras().containsKey("panelCategory")) {
                panelCategory = getIntent().getExtras().getString("panelCategory");
            }
            if (getIntent().getExtras().containsKey("isMovieResume")) {
                resumeMovie = getIntent().getExtras().getBoolean("isMovieResume");
            } else {
                resumeMovie = false;
            }
            if (getIntent().getExtras().containsKey("isMovieFromStart")) {
                startFromBeginning = getIntent().getExtras().getBoolean("isMovieFromStart");
            } else {
                startFromBeginning = false;
            }
            if (getIntent().getExtras().containsKey("tmdbIdIs")) {
                tmdbId = getIntent().getStringExtra("tmdbIdIs");
            } else {
                tmdbId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        vodNameView = findViewById(R.id.player_vod_name);
        if (getIntent().getExtras().containsKey("orgName")) {
            vodNameView.setText(getIntent().getStringExtra("orgName"));
            orgName = getIntent().getStringExtra("orgName");
        } else {
            vodNameView.setText("");
            orgName = "";
        }
        if (getIntent().getExtras().containsKey("vodOrSeries")) {
            getIntent().getStringExtra("vodOrSeries");
        }
        try {
            logoUrl = getIntent().getExtras().getString("logo");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Delayed task 5 runs 1 s after setup.
        new Handler().postDelayed(new ActivityRunnable(this, 5), 1000L);

        // Speed is reset before the player starts so no leftover speed state applies to the new
        // stream.
        resetPlaybackSpeed();
        startPlayback(videoUrl);
        progressBar.setPosition(0L);
        // Progress updates begin 500 ms after playback starts.
        delayHandler.postDelayed(progressUpdater, 500L);
        progressBar.addListener(new SeekListener(this, 18));
        try {
            prevButton.setOnKeyListener(new M3uMoviesKeyListener(this, 0));
            backwardButton.setOnKeyListener(new M3uMoviesKeyListener(this, 1));
            playPauseButton.setOnKeyListener(new M3uMoviesKeyListener(this, 2));
            forwardButton.setOnKeyListener(new M3uMoviesKeyListener(this, 3));
            nextButton.setOnKeyListener(new M3uMoviesKeyListener(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 15));
        try {
            // The mode is read only after playback has started; next/previous use it later.
            if (getIntent().getExtras().containsKey("NormalOrAbnormal")) {
                playbackMode = getIntent().getExtras().getString("NormalOrAbnormal", "normal");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The progress bar takes initial focus so left/right reach its key listener first.
            progressBar.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadMovieInfo(AppConstants.movieInfoUrl, orgName);
    }

    /**
     * Remote key dispatch. Back closes the top layer: the speed mode via a toggle, then the
     * visible controls, then the exit dialog, and is consumed each time. Other keys are handled
     * here and then passed on to super. Center is ignored while a transport button has focus,
     * since that button's own listener handles it.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        VideoPlayer playerControl = player;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (speedIcon.getVisibility() == View.VISIBLE) {
                togglePlayPause();
                return true;
            }
            // A paused player hides controls without arming a hide; a playing one uses
            // hideControls.
            if (controlsLayout.getVisibility() == View.VISIBLE) {
                ImageView sampleImage = findViewById(R.id.sample100_img);
                sampleImage.setVisibility(View.GONE);
                if (playerControl != null && !playerControl.isPlaying()) {
                    pausedByUser = true;
                    controlsHidePending = false;
                    controlsLayout.setVisibility(View.GONE);
                } else {
                    hideControls();
                }
                return true;
            }
            showExitDialog();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            showPlayerControls();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            if (playPauseButton.isFocused() || nextButton.isFocused() || prevButton.isFocused() || forwardButton.isFocused() || backwardButton.isFocused()) {
                return true;
            }
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            handleRewindKey();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            handleForwardKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            handleRewindKey();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            togglePlayPause();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            try {
                if (!playerControl.isPlaying() && playerControl != null) {
                    playerControl.start();
                    playPauseButton.setBackgroundResource(R.drawable.pause_back);
                    controlsHidePending = false;
                    showPlayerControls();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            try {
                if (playerControl.isPlaying() && playerControl != null) {
                    playerControl.pause();
                    playPauseButton.setBackgroundResource(R.drawable.play_back);
                    controlsLayout.setVisibility(View.VISIBLE);
                    pausedByUser = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
            showExitDialog();
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
            // The "abnormal" mode walks the cached actor list instead of the panel lists.
            if (playbackMode.equals("abnormal")) {
                playNextAbnormalMovie();
            } else {
                playNextMovie();
            }
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
            if (playbackMode.equals("abnormal")) {
                playPreviousAbnormalMovie();
            } else {
                playPreviousMovie();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * VLC reports a new video geometry here. The values are stored before resizeVideoSurface reads
     * them and the resolution text is set. The badge uses the visible width: above 1920 is UHD,
     * 1280 to 1920 is HD, below 1280 is SD, so 1920 counts as HD and 3840 as UHD. A zero size
     * leaves the badge unchanged.
     */
    @Override
    public final void onNewVideoLayout(IVLCVout vlcVout, int width, int height, int visibleWidth, int visibleHeight, int sarNum, int sarDen) {
        try {
            // Geometry is stored only once the views are bound.
            if (resolutionView != null) {
                this.videoWidth = width;
                this.videoHeight = height;
                this.visibleWidth = visibleWidth;
                this.visibleHeight = visibleHeight;
                this.sarNum = sarNum;
                this.sarDen = sarDen;
                resizeVideoSurface();
                if (this.visibleWidth != 0 && this.visibleHeight != 0) {
                    resolutionView.setText(this.visibleWidth + " x " + this.visibleHeight);
                } else if (resolutionView.getText().toString().isEmpty()) {
                    resolutionView.setText("");
                }
            }
            try {
                if (visibleWidth != 0 && visibleHeight != 0) {
                    if (visibleWidth > 1920) {
                        qualityLabel = "UHD";
                        // The badge image is loaded at 100x55 pixels.
                        Glide.getRetriever(this).get(this).load(R.drawable.uhd_icon).override(100, 55).into(qualityBadge);
                    } else if (visibleWidth >= 1280) {
                        qualityLabel = "HD";
                        Glide.getRetriever(this).get(this).load(R.drawable.hd_icon).override(100, 55).into(qualityBadge);
                    } else if (visibleWidth < 1280) {
                        qualityLabel = "SD";
                        Glide.getRetriever(this).get(this).load(R.drawable.sd_icon).override(100, 55).into(qualityBadge);
                    } else {
                        qualityBadge.setVisibility(View.GONE);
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
     * Starts url in a new LibVLC player. Any earlier player is released first so two engines never
     * share the surface. Output views are attached before play so frames have a target. The Media
     * object is released right after setMedia because the player holds its own reference. Failures
     * are logged and leave no player running.
     */
    public final void startPlayback(String url) {
        try {
            Log.d("Robin", "inside play channel ");
            releasePlayer();
            ArrayList<String> options = new ArrayList<>();
            // OpenSL ES audio output, time-stretched audio at changed rates, and verbose VLC
            // logging.
            options.add("--aout=opensles");
            options.add("--audio-time-stretch");
            options.add("-vvv");
            libVlc = new LibVLC(this, options);
            surfaceHolder.setKeepScreenOn(true);
            // Each call replaces the last (application name, HTTP user agent): the MAG200 one
            // is set last so that it is the one sent.
            libVlc.setUserAgent("X-User-Agent", "Model: MAG250; Link: Ethernet");
            libVlc.setUserAgent("User-Agent",
                    "Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 874 Mobile Safari/533.3");
            mediaPlayer = new MediaPlayer(libVlc);
            mediaPlayer.setEventListener(eventListener);
            IVLCVout vlcVout = mediaPlayer.getVLCVout();
            vlcVout.setVideoView(surfaceView);
            vlcVout.addCallback(this);
            // Attaching with this activity as the layout listener routes size changes to
            // onNewVideoLayout.
            vlcVout.attachViews(this);
            Media media = new Media(libVlc, Uri.parse(url));
            mediaPlayer.setMedia(media);
            media.release();
            mediaPlayer.play();
            mediaController = new MediaController(this);
            // The MediaController drives playback through the VideoPlayer wrapper, not
            // the VLC player directly.
            mediaController.setMediaPlayer(player);
            mediaController.setAnchorView(surfaceView);
            if (layoutChangeListener == null) {
                layoutChangeListener = new LayoutChangeListener(this);
            }
            // The listener is added on each start so frame layout changes call back into this
            // activity.
            videoFrame.addOnLayoutChangeListener(layoutChangeListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down the player in order: the player is released, its video output loses this callback
     * and its views, then the engine. libVlc is set to null so a second call returns at once.
     */
    public final void releasePlayer() {
        if (libVlc == null) {
            return;
        }
        mediaPlayer.release();
        IVLCVout vlcVout = mediaPlayer.getVLCVout();
        vlcVout.removeCallback(this);
        vlcVout.detachViews();
        libVlc.release();
        libVlc = null;
    }

    /**
     * Hides the controls with no hide armed and marks the screen as user-paused.
     */
    public final void hideControls() {
        try {
            pausedByUser = true;
            controlsHidePending = false;
            controlsLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to normal speed and re-arms both direction flags so the next speed click starts at
     * 2x. It also clears the cycle start marks, hides the indicator and posts task 4 after 150 ms.
     * It does not touch the seek offsets.
     */
    public final void resetPlaybackSpeed() {
        forwardActive = false;
        rewindActive = false;
        new Handler().postDelayed(new ActivityRunnable(this, 4), 150L);
        playbackSpeed = normalSpeed;
        speedUpFlag = true;
        speedDownFlag = true;
        forwardStartFresh = false;
        rewindStartFresh = false;
        hideSpeedIndicator();
    }

    /**
     * Fills only empty info fields with defaults. An empty yearText takes the first four
     * characters of year, or the no-information text when year is missing, "null" or "n/a". Cast
     * falls back to the no-information text and director stays empty. The plot is handled by
     * fillMissingPlot.
     */
    public final void fillMissingInfo() {
        try {
            languageText = "";
            if (yearText.equals("") || yearText.equals(null)) {
                yearText = year != null && !year.equals("null") && !year.isEmpty() && !year.equalsIgnoreCase("n/a")
                        ? year.substring(0, 4)
                        : getResources().getString(R.string.no_information);
            }
            if (castText.equals("") || castText.equals(null)) {
                castText = getResources().getString(R.string.no_information);
            }
            if (directorText.equals("") || directorText.equals(null)) {
                directorText = "";
            }
            if (plotText.equals("") || plotText.equals(null)) {
                fillMissingPlot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the current position under movieName before finishing. Existing names get their time
     * updated, new names get a record with the duration. Any failure is logged and finish() still
     * runs, so the screen closes even when nothing was saved.
     */
    public final void savePositionAndFinish() {
        try {
            destroyed = true;
            String name = movieName;
            VideoPlayer playerControl = player;
            long position = playerControl.getCurrentPosition();
            // A negative duration means there is no length to store against, so nothing is
            // written.
            if (playerControl.getDuration() >= 0) {
                if (movieStore.getNames().contains(name)) {
                    movieStore.updateTime(name, String.valueOf(position));
                } else {
                    movieStore.insertRecord(name, String.valueOf(position), String.valueOf(playerControl.getDuration()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Replaces a null, empty, "null" or "n/a" plot with the no-information text.
     */
    public final void fillMissingPlot() {
        try {
            if (plotText == null || plotText.equals("null") || plotText.isEmpty() || plotText.equalsIgnoreCase("n/a")) {
                plotText = getResources().getString(R.string.no_information);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rewind button. The first click after a reset returns to 1x, then playback is paused and
     * speed steps up: 1x goes to 2x and posts rewindSpeedTask after 300 ms. Later clicks go 4x,
     * 8x, 16x, 32x, and 32x wraps to 2x without posting the task again.
     */
    public final void onRewindClicked() {
        try {
            if (speedDownFlag) {
                resetPlaybackSpeed();
                speedDownFlag = false;
            }
            try {
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set even when the player was already paused, so the screen counts as user-paused
            // during speed seeking.
            pausedByUser = true;
            speedIcon.setBackgroundResource(R.drawable.backward_playback);
            float currentSpeed = playbackSpeed;
            // each press moves to the next speed, 32x wraps back to 2x
            if (currentSpeed == normalSpeed) {
                setPlaybackSpeed(speed2x);
                rewindStartFresh = true;
                new Handler().postDelayed(rewindSpeedTask, 300L);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fast-forward button, mirror of onRewindClicked: first click after a reset returns to 1x, the
     * entry to 2x posts forwardSpeedTask after 300 ms, and 32x wraps to 2x.
     */
    public final void onFastForwardClicked() {
        try {
            if (speedUpFlag) {
                resetPlaybackSpeed();
                speedUpFlag = false;
            }
            try {
                pausePlayback();
            } catch (Exception e) {
                e.printStackTrace();
            }
            pausedByUser = true;
            speedIcon.setBackgroundResource(R.drawable.forward_playback);
            float currentSpeed = playbackSpeed;
            // each press moves to the next speed, 32x wraps back to 2x
            if (currentSpeed == normalSpeed) {
                setPlaybackSpeed(speed2x);
                forwardStartFresh = true;
                new Handler().postDelayed(forwardSpeedTask, 300L);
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
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the speed and updates its label. 1x sets " x 1" and posts task 1 after 1.5 s without
     * showing the indicator. The listed faster speeds show " x N" with the indicator. An unlisted
     * value is stored but shows no label. Nothing happens when player is null.
     */
    public final void setPlaybackSpeed(float newSpeed) {
        if (player != null) {
            playbackSpeed = newSpeed;
            if (newSpeed == normalSpeed) {
                speedView.setText(" x 1");
                new Handler().postDelayed(new ActivityRunnable(this, 1), 1500L);
            } else {
                String speedLabel;
                if (newSpeed == speed2x) {
                    speedLabelHidden = false;
                    speedLabel = " x 2";
                } else if (newSpeed == speed4x) {
                    speedLabelHidden = false;
                    speedLabel = " x 4";
                } else if (newSpeed == speed8x) {
                    speedLabelHidden = false;
                    speedLabel = " x 8";
                } else if (newSpeed == speed16x) {
                    speedLabelHidden = false;
                    speedLabel = " x 16";
                } else {
                    if (newSpeed != speed32x) {
                        return;
                    }
                    speedLabelHidden = false;
                    speedLabel = " x 32";
                }
                speedView.setText(speedLabel);
                showSpeedIndicator();
            }
        }
    }

    /**
     * Shows the speed icon and label together; errors from missing views are logged.
     */
    public final void showSpeedIndicator() {
        try {
            speedIcon.setVisibility(View.VISIBLE);
            speedView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is wrapped before the base class gets it, so resources load in the app's chosen
     * locale.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    /**
     * Routes button clicks by view id; next and previous follow playbackMode like the media keys
     * do.
     */
    @Override
    public void onClick(View v) {
        try {
            int id = v.getId();
            if (id == R.id.backward_icon) {
                onRewindClicked();
            } else if (id == R.id.forward_icon) {
                onFastForwardClicked();
            } else if (id == R.id.movie_back) {
                showExitDialog();
            } else if (id == R.id.movie_favourite) {
                toggleFavourite();
            } else if (id == R.id.next_icon) {
                if (playbackMode.equals("abnormal")) {
                    playNextAbnormalMovie();
                } else {
                    playNextMovie();
                }
            } else if (id == R.id.play_pause_icon) {
                togglePlayPause();
            } else if (id == R.id.prev_icon) {
                if (playbackMode.equals("abnormal")) {
                    playPreviousAbnormalMovie();
                } else {
                    playPreviousMovie();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the screen destroyed and frees the VLC engine before the base teardown; releasePlayer
     * returns at once if onPause already released it.
     */
    @Override
    public final void onDestroy() {
        surfaceHolder = null;
        destroyed = true;
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Center key-ups are consumed so the default handling does not act on them after onKeyDown.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Leaving the screen resets the speed and frees the player, so nothing plays in the
     * background; onRestart builds a new one.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            visibleActive = false;
            resetPlaybackSpeed();
            Log.d("ExoNewMoviesPlayerAct", "onPause: called");
            releasePlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Coming back restarts the same URL in a new player with the controls hidden. pendingResume is
     * not set again here.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            resetPlaybackSpeed();
            Log.d("ExoNewMoviesPlayerAct", "onRestart exomoviesplayer: called");
            controlsLayout.setVisibility(View.GONE);
            playPauseButton.setBackgroundResource(R.drawable.pause_back);
            startPlayback(videoUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only marks the screen as visible again; playback resumes through onRestart.
     */
    @Override
    public final void onResume() {
        super.onResume();
        visibleActive = true;
        Log.d("ExoNewMoviesPlayerAct", "onResume: exomovies player");
    }

    /**
     * Required by the VLC output callback; surface creation needs no action here.
     */
    @Override
    public final void onSurfacesCreated(IVLCVout vlcVout) {
    }

    /**
     * Required by the VLC output callback; the player is released in onPause and onDestroy
     * instead.
     */
    @Override
    public final void onSurfacesDestroyed(IVLCVout vlcVout) {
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
