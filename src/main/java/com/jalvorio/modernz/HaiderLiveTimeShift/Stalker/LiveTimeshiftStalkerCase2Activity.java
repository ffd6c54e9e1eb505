/*
 * Plays a channel's timeshift archive by keeping a playback position as a yyyy-MM-dd date plus an
 * HH:mm:ss time and moving it with the D-pad by a chosen number of minutes. Program guide entries
 * are kept in per-day lists and in an id map. Each step updates the seek bar, the program title
 * and description, and a preview image. saveCurrentProgram copies the entry under the position
 * into currentProgram, which prepareUrlAndPlayStream then turns into a rewritten m3u8 URL handed
 * to a background thread. Key handlers, static helpers and task objects built with this activity
 * all share the public fields. The player is built in initPlayer, released on pause and destroy,
 * and rebuilt on restart.
 */
package com.jalvorio.modernz.HaiderLiveTimeShift.Stalker;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zhouyou.view.seekbar.SignSeekBar;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.AcceptAllHostnameVerifier10;
import app.core.DelayedTask2;
import app.core.AppConstants;
import app.core.Assertions;
import app.core.Base64Alphabets;
import app.core.BaseActivity;
import app.core.Callback3;
import app.core.ColorRes;
import app.core.CommonHelpers;
import app.core.DialogDismissListener;
import app.core.HttpClientBuilder;
import app.core.LiveTimeshiftTask;
import app.core.MenuController;
import app.core.MenuItemUtils;
import app.core.PlayerBuilder;
import app.core.PlayerConfig;
import app.core.PlayerEventListener6;
import app.core.PlayerStateHandler;
import app.core.LocaleHelper;
import app.core.ProgramEntry;
import app.core.TimeFormatter;
import app.core.TimeInterval;
import app.core.TimeshiftDialogClickListener;
import app.core.TimeshiftEpgLoader;
import app.core.TrustAllManager;
import app.core.ScreenPlayer;

import pl.droidsonroids.gif.GifImageView;

/**
 * Fields are public and the static helpers take the activity as a parameter, so tasks and
 * listeners constructed with `this` read and write the same state. dayOffset counts how many days
 * before today the position is. Stepping left over midnight raises it. Stepping right over
 * midnight, or playNextProgram moving into a new date, lowers it. onLeftClick refuses to step back
 * once it equals archiveDays and the position is within one interval of startTime.
 */
public class LiveTimeshiftStalkerCase2Activity extends BaseActivity {

    public static final int ZERO_VALUE;

    static {
        ZERO_VALUE = 0;
    }

    public TextView chanNumTv;
    public boolean isLargeScreen;
    public TextView chanNameTv;
    public ScreenPlayer player;
    public TextView runTimeTv;
    public PlayerView playerView;
    public ImageView chanLogoIv;
    public SignSeekBar seekBar;
    public PlayerEventListener6 playerListener;
    public GifImageView loadingGif;
    /**
     * Whole days the position may go back, set in onCreate by integer division of the archive
     * duration in hours by 24, so 72 gives 3 and 30 gives 1.
     */
    public int archiveDays;
    public TextView infoTv;
    public RelativeLayout infoLayout;
    /**
     * Time of day captured when the screen is created. onLeftClick measures the position against
     * it, so on the oldest allowed day stepping back stops within one interval of this time.
     */
    public String startTime;
    public String extraValue;
    public SharedPreferences bannerPrefs;
    public ImageView playPauseIcon;
    public boolean streamUrlDrill;
    public ImageView forwardIcon;
    public long bannerTimeMs;
    public ImageView backwardIcon;
    public ImageView qualityIcon;
    public SharedPreferences intervalPrefs;
    /**
     * Time of day of the position as zero-padded HH:mm:ss. Joined with playbackDate by a space, it
     * forms the string dateTimeFormat parses in every program lookup. Both step handlers treat the
     * exact value 00:00:00 as a day boundary.
     */
    public String playbackTime;
    public TextView noRecordingsTv;
    /**
     * Far end of the range that onRightClick passes to getDurationSeconds when checking how much
     * recording is left ahead of the position.
     */
    public String endDateTime;
    public String streamUrl;
    public boolean isActive;
    public TextView dateTv;
    public ImageView sampleImage;
    public TextView programNameTv;
    public long sampleShownAt;
    public RelativeLayout middleView;
    public boolean sampleHidden;
    /**
     * Scratch values written by the step handlers while computing a new time; they are overwritten
     * on every step, so they only hold meaning right after one.
     */
    public int hours;
    public int minutes;
    public long infoShownAt;
    public long seconds;
    public LinearLayout bottomInfoLayout;
    public Dialog goLiveDialog;
    public boolean liveDialogDismissed;
    public RelativeLayout topInfoLayout;
    public TextView fullInfoTv;
    public Dialog exitDialog;
    public RelativeLayout fullBlackLayout;
    /**
     * Last value passed to the seek bar, in seconds since midnight. Both step handlers test it for
     * exactly 0 to detect that a step landed on midnight or was clamped there.
     */
    public float progressSeconds;
    public TextView categoryTv;
    public TextView resolutionTv;
    public String channelName;
    public String channelLogo;
    public String channelArchive;
    public String channelCategory;
    public String channelNumber;
    public int channelId;
    public int archiveDuration;
    public boolean isDestroyed = false;
    /**
     * Step size in minutes for the left and right keys. onCreate loads it from
     * timeIntervalPreferences with a default of 1. It is also the threshold of the refusal checks,
     * compared as intervalMinutes * 60 seconds.
     */
    public int intervalMinutes = 1;
    /**
     * Selectable step sizes; onCreate fills it with 1, 2, 5 and 10 minutes.
     */
    public final ArrayList intervals = new ArrayList();
    public Vector programVector = new Vector();
    public boolean isPrepared = false;
    public String playbackDate = "";
    public int stepCount = 0;
    /**
     * Days between the position and today: 0 means today and positive values mean earlier days.
     */
    public int dayOffset = 0;
    /**
     * Handler bound to the thread that constructs the activity. progressTask is posted to it when
     * playback starts and removed on pause, in onPause and in onDestroy, so removal must use this
     * same handler.
     */
    public final Handler handler = new Handler();
    public boolean isSeeking = false;
    /**
     * Uptime of the last "no more recordings" toast. Both step handlers show the toast only when
     * more than 4000 ms have passed, so a held key yields at most one toast every four seconds.
     */
    public long lastToastTime = 0;
    /**
     * The single entry for the program under the position. saveCurrentProgram overwrites its
     * fields in place instead of replacing it, so every holder of the reference sees the change.
     * Being final and assigned here, it is never null, so the null checks on it always pass.
     */
    public final ProgramEntry currentProgram = new ProgramEntry();
    /**
     * Maps a yyyy-MM-dd key to a Vector of ProgramEntry for that day. Lookups cast values to
     * Vector and search the position's day, then the neighbouring days.
     */
    public final HashMap programsByDate = new HashMap();
    /**
     * Maps a program's itemId to its ProgramEntry. getCurrentEpgIds, getCurrentProgramRealTime and
     * prepareUrlAndPlayStream read the current program's fields through this map by
     * currentProgram.itemId rather than from currentProgram itself.
     */
    public final HashMap programsById = new HashMap();
    /**
     * Day keys that hasReachedLive walks; each key is expected to have a list in programsByDate.
     */
    public final ArrayList availableDates = new ArrayList();
    public final String emptyDate = "";
    /**
     * Uptime of the last accepted center press, used for a one-second debounce in onKeyDown.
     */
    public long lastCenterPress = 0;
    /**
     * Formatters fixed to English so digits and day and month names do not follow the device
     * locale. SimpleDateFormat is not thread-safe, so these shared instances hold up only while
     * used from one thread at a time.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Parses times alone, so every parsed value falls on the same epoch day and the difference of
     * two parsed times is an exact offset within one day.
     */
    public final SimpleDateFormat timeFormat =

            new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);

    /**
     * Formats the date label with full weekday name, day, full month name and year, separated as
     * the pattern shows.
     */
    public final SimpleDateFormat displayDateFormat =
            new SimpleDateFormat("EEEE | dd.MMMM yyyy", Locale.ENGLISH);
    public final Handler uiHandler = new Handler();
    public final LiveTimeshiftTask pendingTask = new LiveTimeshiftTask(this, 1);
    /**
     * Runnable posted to handler when playback starts and removed when it pauses.
     */
    public final LiveTimeshiftTask progressTask = new LiveTimeshiftTask(this, 4);
    /**
     * Holds the Seekbar_Time string loaded in onCreate.
     */
    public final String[] seekbarLabels = new String[1];
    /**
     * While true, crossing midnight backwards in onLeftClick never starts another guide load; it
     * starts as true.
     */
    public boolean fetchBlocked = true;
    public final ArrayList loadedDates = new ArrayList();
    /**
     * Starts as true; while set, every D-pad key onKeyDown handles is swallowed by returning true
     * early.
     */
    public boolean keysLocked = true;
    public final TrustManager[] trustManagers = {new TrustAllManager(2)};
    /**
     * Posted by showSampleImage 100 ms after the preview image is shown.
     */
    public final LiveTimeshiftTask sampleTask = new LiveTimeshiftTask(this, 0);
    /**
     * Cleared whenever the info overlay is scheduled with hideInfoTask, and set when a center
     * press pauses from the hidden-overlay state.
     */
    public boolean infoPinned = false;
    /**
     * Posted 300 ms after the info overlay is shown, by showInfo, forceShowInfo and the center-key
     * resume path.
     */
    public final LiveTimeshiftTask hideInfoTask = new LiveTimeshiftTask(this, 3);
    /**
     * When true, onKeyDown ignores the center key entirely.
     */
    public boolean centerLocked = false;

    /**
     * Finds the guide entry whose range holds the position and copies its fields into
     * currentProgram. It searches the position's own day first, then the previous day, then the
     * next day, and stops at the first match. If nothing matches, currentProgram keeps its old
     * values.
     */
    public static void saveCurrentProgram(LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerActivity) {
        ProgramEntry currentTimeShiftObj = liveTimeshiftStalkerActivity.currentProgram;
        try {
            boolean found = false;
            // A position lies in a program when start <= position < end. A position equal to one
            // program's end therefore matches the next program, not the one ending there.
            for (int i = 0; i < ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).size(); i++) {
                String progStartTimeST = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).get(i)).startTime;
                String progEndTimeET = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).get(i)).endTime;
                // Dates are compared as full timestamps, so entries stored under another day still
                // match correctly across midnight.
                Date currentDate0 = liveTimeshiftStalkerActivity.dateTimeFormat.parse(liveTimeshiftStalkerActivity.playbackDate + " " + liveTimeshiftStalkerActivity.playbackTime);
                Date startTimeOfProgramDoNotShow = liveTimeshiftStalkerActivity.dateTimeFormat.parse(progStartTimeST);
                Date endTimeOfProgramDoNotShow = liveTimeshiftStalkerActivity.dateTimeFormat.parse(progEndTimeET);
                if (currentDate0.compareTo(startTimeOfProgramDoNotShow) >= 0 && currentDate0.compareTo(endTimeOfProgramDoNotShow) < 0) {
                    try {
                        currentTimeShiftObj.itemId = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).get(i)).itemId;
                        currentTimeShiftObj.startTime = progStartTimeST;
                        currentTimeShiftObj.endTime = progEndTimeET;
                        currentTimeShiftObj.nowPlaying = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).get(i)).nowPlaying;
                        currentTimeShiftObj.title = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).get(i)).title;
                        currentTimeShiftObj.description = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).get(i)).description;
                        currentTimeShiftObj.archiveFlag = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).get(i)).archiveFlag;
                        currentTimeShiftObj.channelId = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).get(i)).channelId;
                        found = true;

                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // A program that starts late on one day and ends after midnight can be stored under
            // the earlier day's key. For a position such as 00:20:00 inside a 23:30–01:00 show,
            // the match is then only found in the previous day's list.
            if (!found) {
                String previousDate = liveTimeshiftStalkerActivity.getPreviousDate(liveTimeshiftStalkerActivity.playbackDate);
                // The null check in the loop condition makes a previous day that is absent from
                // the map end this search quietly.
                for (int i = 0; liveTimeshiftStalkerActivity.programsByDate.get(previousDate) != null && i < ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDate)).size(); i++) {
                    String progStartTime2 = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDate)).get(i)).startTime;
                    String progEndTime2 = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDate)).get(i)).endTime;
                    Date currentDate2 = liveTimeshiftStalkerActivity.dateTimeFormat.parse(liveTimeshiftStalkerActivity.playbackDate + " " + liveTimeshiftStalkerActivity.playbackTime);
                    Date startDate2 = liveTimeshiftStalkerActivity.dateTimeFormat.parse(progStartTime2);
                    Date endDate2 = liveTimeshiftStalkerActivity.dateTimeFormat.parse(progEndTime2);
                    if (currentDate2.compareTo(startDate2) >= 0 && currentDate2.compareTo(endDate2) < 0) {
                        try {
                            currentTimeShiftObj.itemId = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDate)).get(i)).itemId;
                            currentTimeShiftObj.startTime = progStartTime2;
                            currentTimeShiftObj.endTime = progEndTime2;
                            currentTimeShiftObj.nowPlaying = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDate)).get(i)).nowPlaying;
                            currentTimeShiftObj.title = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDate)).get(i)).title;
                            currentTimeShiftObj.description = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDate)).get(i)).description;
                            currentTimeShiftObj.archiveFlag = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDate)).get(i)).archiveFlag;
                            currentTimeShiftObj.channelId = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDate)).get(i)).channelId;
                            found = true;
                            break;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
            // The next day is searched last. Its list is read without a null check, so when that
            // day is absent from the map the lookup throws and the outer catch logs it, leaving
            // currentProgram unchanged.
            if (!found) {
                String nextDate = liveTimeshiftStalkerActivity.getNextDate(liveTimeshiftStalkerActivity.playbackDate);
                for (int i = 0; i < ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDate)).size(); i++) {
                    String progStartTime3 = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDate)).get(i)).startTime;
                    String progEndTime3 = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDate)).get(i)).endTime;
                    Date currentDate3 = liveTimeshiftStalkerActivity.dateTimeFormat.parse(liveTimeshiftStalkerActivity.playbackDate + " " + liveTimeshiftStalkerActivity.playbackTime);
                    Date startDate3 = liveTimeshiftStalkerActivity.dateTimeFormat.parse(progStartTime3);
                    Date endDate3 = liveTimeshiftStalkerActivity.dateTimeFormat.parse(progEndTime3);
                    if (currentDate3.compareTo(startDate3) >= 0 && currentDate3.compareTo(endDate3) < 0) {
                        try {
                            currentTimeShiftObj.itemId = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDate)).get(i)).itemId;
                            currentTimeShiftObj.startTime = progStartTime3;
                            currentTimeShiftObj.endTime = progEndTime3;
                            currentTimeShiftObj.nowPlaying = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDate)).get(i)).nowPlaying;
                            currentTimeShiftObj.title = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDate)).get(i)).title;
                            currentTimeShiftObj.description = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDate)).get(i)).description;
                            currentTimeShiftObj.archiveFlag = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDate)).get(i)).archiveFlag;
                            currentTimeShiftObj.channelId = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDate)).get(i)).channelId;
                            // Returning here has the same effect as setting found, since no step
                            // follows this last search.
                            return;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
            Log.d("LiveTimeshiftStalker", "saveTimeShiftObjectofCurrentPrgError: " + e3.getMessage());
        }
    }

    /**
     * Reports whether currentProgram is an entry flagged nowPlaying == 1. The match is by
     * identical start string, checked on the position's day, then the previous day, then the next
     * day. An exception anywhere, such as a day with no list, makes the answer false.
     */
    public static Boolean isCurrentProgramLive(LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerActivity) {
        boolean isLive = false;
        ProgramEntry timeShiftObj = liveTimeshiftStalkerActivity.currentProgram;
        try {
            for (int i = 0; i < ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).size(); i++) {
                if (((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).get(i)).nowPlaying == 1) {
                    if (timeShiftObj.startTime.equals(((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(liveTimeshiftStalkerActivity.playbackDate)).get(i)).startTime)) {
                        isLive = true;
                        break;
                    }
                }
            }
            // Each later day is searched only when the earlier ones had no matching flagged entry.
            if (!isLive) {
                String previousDay = liveTimeshiftStalkerActivity.getPreviousDate(liveTimeshiftStalkerActivity.playbackDate);
                for (int i = 0; i < ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDay)).size(); i++) {
                    if (((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDay)).get(i)).nowPlaying == 1) {
                        if (timeShiftObj.startTime.equals(((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(previousDay)).get(i)).startTime)) {
                            isLive = true;
                            break;
                        }
                    }
                }
            }
            if (!isLive) {
                String nextDay = liveTimeshiftStalkerActivity.getNextDate(liveTimeshiftStalkerActivity.playbackDate);
                for (int i = 0; i < ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDay)).size(); i++) {
                    if (((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDay)).get(i)).nowPlaying == 1) {
                        if (timeShiftObj.startTime.equals(((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get(nextDay)).get(i)).startTime)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return Boolean.valueOf(isLive);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reports whether the position is at or after the start of any entry flagged nowPlaying == 1
     * among the days in availableDates. The break leaves only the inner loop, so later days are
     * still scanned, but none can reset the flag once it is true.
     */
    public static Boolean hasReachedLive(LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerActivity) {
        boolean reached = false;
        try {
            for (int i = 0; i < liveTimeshiftStalkerActivity.availableDates.size(); i++) {
                for (int j = 0; j < ((Vector) liveTimeshiftStalkerActivity.programsByDate.get((String) liveTimeshiftStalkerActivity.availableDates.get(i))).size(); j++) {
                    if (((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get((String) liveTimeshiftStalkerActivity.availableDates.get(i))).get(j)).nowPlaying == 1) {
                        String startTimeOfProgramDoNotShowIsLive = ((ProgramEntry) ((Vector) liveTimeshiftStalkerActivity.programsByDate.get((String) liveTimeshiftStalkerActivity.availableDates.get(i))).get(j)).startTime;
                        try {
                            Date currentTime = liveTimeshiftStalkerActivity.dateTimeFormat.parse(liveTimeshiftStalkerActivity.playbackDate + " " + liveTimeshiftStalkerActivity.playbackTime);
                            Date startTime = liveTimeshiftStalkerActivity.dateTimeFormat.parse(startTimeOfProgramDoNotShowIsLive);
                            // Equal timestamps count as reached, so a position exactly at the
                            // flagged entry's start gives true.
                            if (currentTime.compareTo(startTime) >= 0) {
                                reached = true;
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
            return Boolean.valueOf(reached);
        } catch (Exception e2) {
            e2.printStackTrace();
            return reached;
        }
    }

    /**
     * Moves the position to the end time of currentProgram and refreshes the seek bar, the program
     * texts and the preview image. It changes only the position; it does not call
     * saveCurrentProgram or prepareUrlAndPlayStream itself.
     */
    public static void playNextProgram(LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerActivity) {
        Log.d("LiveTimeshiftStalker", "playNextProgram: Called");
        ProgramEntry timeShiftObj = liveTimeshiftStalkerActivity.currentProgram;
        if (timeShiftObj == null) {
            Log.d("LiveTimeshiftStalker", "playNextProgram: currentTimeShiftObj == null");
        }
        liveTimeshiftStalkerActivity.playbackTime = timeShiftObj.endTime.split(" ")[1];
        // The date changes only when the program spans two dates and its end date differs from
        // playbackDate. Example: a program from 23:30 on one day to 00:45 on the next, played from
        // the first day, moves playbackDate to the second day. dayOffset drops by one because the
        // position is a day closer to today. A parse failure is rethrown unchecked, not swallowed.
        if (!(timeShiftObj.startTime.split(" ")[0].equals(timeShiftObj.endTime.split(" ")[0]) || timeShiftObj.endTime.split(" ")[0].equals(liveTimeshiftStalkerActivity.playbackDate))) {
            liveTimeshiftStalkerActivity.playbackDate = timeShiftObj.endTime.split(" ")[0];
            try {
                liveTimeshiftStalkerActivity.dateTv.setText(liveTimeshiftStalkerActivity.displayDateFormat.format(liveTimeshiftStalkerActivity.dayFormat.parse(liveTimeshiftStalkerActivity.playbackDate)));
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }
            liveTimeshiftStalkerActivity.dayOffset--;
        }
        // Seconds since midnight of the new time drive the seek bar. Example: 00:45:00 gives
        // toMillis(0, 0, 45) = 2,700,000 ms, shown as 2700.
        int hours = Integer.parseInt(liveTimeshiftStalkerActivity.playbackTime.split(":")[0]);
        int mints = Integer.parseInt(liveTimeshiftStalkerActivity.playbackTime.split(":")[1]);
        int seconds1 = Integer.parseInt(liveTimeshiftStalkerActivity.playbackTime.split(":")[2]);
        long prgressTime = liveTimeshiftStalkerActivity.toMillis(seconds1, hours, mints);
        liveTimeshiftStalkerActivity.setProgress(prgressTime);
        liveTimeshiftStalkerActivity.updateProgramInfo();
        liveTimeshiftStalkerActivity.showSampleImage();
    }

    /**
     * Builds a time-shifted m3u8 URL for the position and starts a DelayedTask2 thread with it.
     * currentProgram must already be resolved and its itemId must be present in programsById,
     * otherwise parsing fails and the method returns through the outer catch without starting
     * anything.
     */
    public static void prepareUrlAndPlayStream(LiveTimeshiftStalkerCase2Activity liveTimeshiftStalkerActivity) {
        SimpleDateFormat pars2 = liveTimeshiftStalkerActivity.dateTimeFormat;

        HashMap map = liveTimeshiftStalkerActivity.programsById;
        ProgramEntry timeShiftObj = liveTimeshiftStalkerActivity.currentProgram;

        try {
            Log.d("LiveTimeshiftStalker", "run: same program not running");
            String getCurrentProgEPGurl = liveTimeshiftStalkerActivity.getCurrentEpgIds();
            // The literal "0,0" is both the fallback of getCurrentEpgIds and the value for an
            // entry whose two flags are zero. Either case runs mode-2 LiveTimeshiftTask on the UI
            // thread instead of building a URL.
            if (getCurrentProgEPGurl.equals("0,0")) {
                liveTimeshiftStalkerActivity.runOnUiThread(new LiveTimeshiftTask(liveTimeshiftStalkerActivity, 2));
            } else {
                // Seeking ends and the preview image is hidden before the stream starts;
                // sampleHidden is set together with the GONE visibility.
                liveTimeshiftStalkerActivity.isSeeking = false;
                liveTimeshiftStalkerActivity.sampleHidden = true;
                liveTimeshiftStalkerActivity.sampleImage.setVisibility(View.GONE);
                String currentProgramstarttime = "";
                String currentProgramEndtime = "";

                // When the id lookup fails, the start stays an empty string. That cannot be
                // parsed, so currentProgramstarttime2 remains null and getTime throws into the
                // outer catch, ending the method before any URL is built.
                try {
                    if (timeShiftObj != null)
                        currentProgramstarttime = ((ProgramEntry) map.get(timeShiftObj.itemId)).startTime;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (timeShiftObj != null)
                        currentProgramEndtime = ((ProgramEntry) map.get(timeShiftObj.itemId)).endTime;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                Log.d("LiveTimeshiftStalker", "getCurrentProgramstarttime: " + currentProgramstarttime);
                Log.d("LiveTimeshiftStalker", "getCurrentProgramEndtime: " + currentProgramEndtime);
                Log.d("LiveTimeshiftStalker", "prepareUrlAndPlayStream: Constants.timeZoneIs " + AppConstants.serverTimezone);

                Date currentProgramstarttime2 = null;
                try {
                    currentProgramstarttime2 = pars2.parse(currentProgramstarttime);
                } catch (ParseException e3) {
                    e3.printStackTrace();
                }

                Log.d("LiveTimeshiftStalker", "prepareUrlAndPlayStream: " + liveTimeshiftStalkerActivity.playbackDate + " " + liveTimeshiftStalkerActivity.playbackTime);

                Date currentTime1 = null;
                try {
                    currentTime1 = pars2.parse(liveTimeshiftStalkerActivity.playbackDate + " " + liveTimeshiftStalkerActivity.playbackTime);
                } catch (ParseException e4) {
                    e4.printStackTrace();
                }

                // The offset diff is in seconds and maps guide time onto the value stored in the
                // entry. The request time is that stored value plus the position's offset into the
                // program. Example: program start 5000 s, stored value 4400 s, position 5300 s
                // gives diff 600 and time_now_X_mod 4700, which is 4400 + (5300 - 5000).
                long sttim = currentProgramstarttime2.getTime();
                long sttimX = sttim / 1000;

                // getCurrentProgramRealTime must return digits; its empty fallback makes parseLong
                // throw and ends the method in the outer catch.
                long real_time = Long.parseLong(liveTimeshiftStalkerActivity.getCurrentProgramRealTime());
                Log.d("LiveTimeshiftStalker", "prepareUrlAndPlayStream: getCurrentProgramRealTime " + liveTimeshiftStalkerActivity.getCurrentProgramRealTime());
                long diff = sttimX - real_time;
                Log.d("LiveTimeshiftStalker", "prepareUrlAndPlayStream: difference " + diff);

                long time_now = currentTime1.getTime();
                long time_now_X = time_now / 1000;
                long time_now_X_mod = time_now_X - diff;


                String stunixtimeForSeekbar = pars2.format(new Date(time_now_X_mod));

                String m3u8Url2 = "";

                // The URL keeps the first five "/"-separated segments of streamUrl and rewrites
                // the last one. Example: a last segment "name-A-B.m3u8Q" becomes
                // "name-T-4000.m3u8Q", where T is time_now_X_mod and Q is whatever followed
                // ".m3u8" in the original. So the first dash-part and the suffix survive, while A
                // and B are replaced.
                m3u8Url2 = liveTimeshiftStalkerActivity.streamUrl.split("/")[0] + "/" + liveTimeshiftStalkerActivity.streamUrl.split("/")[1] + "/" + liveTimeshiftStalkerActivity.streamUrl.split("/")[2] + "/" + liveTimeshiftStalkerActivity.streamUrl.split("/")[3] + "/" + liveTimeshiftStalkerActivity.streamUrl.split("/")[4].split("-")[0] + "-" + time_now_X_mod + "-4000.m3u8" + liveTimeshiftStalkerActivity.streamUrl.split("/")[4].split("-")[2].split(".m3u8")[1];

                // Loading runs on a new plain thread, so the UI thread is not blocked while the
                // URL is handled.
                Thread thread = new Thread(new DelayedTask2(10, liveTimeshiftStalkerActivity, m3u8Url2));
                thread.start();
            }
        } catch (Exception e5) {
            e5.printStackTrace();
        }
    }

    /**
     * Returns the difference between startdate and enddate in seconds.
     *
     * @param startdate Start Date Of Timeshift Program.
     * @param enddate   End Date Of Timeshift Program.
     * @return Difference b/w startdate and enddate in seconds
     */
    public final int getDurationSeconds(String startdate, String enddate) {
        // Result stays 0 when either string cannot be split or parsed, since the catch falls
        // through to the final return.
        int progDurationINsec = 0;
        try {
            // Same date: the difference of the two times of day. Example: 10:00:00 to 11:30:00
            // gives 5,400,000 ms, so 5400 seconds.
            if (startdate.split(" ")[0].equals(enddate.split(" ")[0])) {
                int hours = Integer.parseInt(startdate.split(" ")[1].split(":")[0]);
                int mints = Integer.parseInt(startdate.split(" ")[1].split(":")[1]);
                int seconds = Integer.parseInt(startdate.split(" ")[1].split(":")[2]);
                long S_Date_Long = toMillis(seconds, hours, mints);
                hours = Integer.parseInt(enddate.split(" ")[1].split(":")[0]);
                mints = Integer.parseInt(enddate.split(" ")[1].split(":")[1]);
                seconds = Integer.parseInt(enddate.split(" ")[1].split(":")[2]);
                long End_Date_Long = toMillis(seconds, hours, mints);
                int duration = (int) (End_Date_Long - S_Date_Long);
                duration = duration / 1000;
                progDurationINsec = duration;


            } else {
                // Different dates: the end is taken to be on the next day. The negative minute
                // difference is shifted by 1440 minutes (one day) and then converted to seconds.
                int hours = Integer.parseInt(startdate.split(" ")[1].split(":")[0]);
                int mints = Integer.parseInt(startdate.split(" ")[1].split(":")[1]);
                int seconds = Integer.parseInt(startdate.split(" ")[1].split(":")[2]);
                long S_Date_Long = toMillis(seconds, hours, mints);
                hours = Integer.parseInt(enddate.split(" ")[1].split(":")[0]);
                mints = Integer.parseInt(enddate.split(" ")[1].split(":")[1]);
                seconds = Integer.parseInt(enddate.split(" ")[1].split(":")[2]);
                long End_Date_Long = toMillis(seconds, hours, mints);
                int duration = (int) (End_Date_Long - S_Date_Long);
                // Integer division drops leftover seconds before the day shift. Example: 23:30:30
                // to 00:15:00 gives -83,730,000 ms, so -1395 minutes, then 45 minutes, then 2700
                // seconds.
                duration = duration / 60000;

                duration = 1440 + duration;
                duration = duration * 60;
                progDurationINsec = duration;
                return progDurationINsec;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progDurationINsec;
    }

    /**
     * Converts hours, minutes and seconds to milliseconds.
     */
    public final long toMillis(long Sec, int Hour, int Min) {
        // Parameters are in the order seconds, hours, minutes. Example: 01:02:03 passed as
        // toMillis(3, 1, 2) gives 3,000 + 120,000 + 3,600,000 = 3,723,000 ms.
        return (Sec * 1000) + ((Min * 60) * 1000L) + ((Hour * 3600) * 1000L);
    }

    /**
     * @return The current program's two ids as "first,second", or "0,0" when unavailable
     */
    public final String getCurrentEpgIds() {
        // Looks up currentProgram.itemId in programsById. A missing entry throws inside the try
        // and leaves the "0,0" fallback in place.
        String toReturnEPGid_ITERid = "0,0";
        ProgramEntry timeShiftObj = this.currentProgram;
        if (timeShiftObj != null) {
            try {
                HashMap map = this.programsById;
                toReturnEPGid_ITERid =
                        ((ProgramEntry) map.get(timeShiftObj.itemId)).archiveFlag + "," + ((ProgramEntry) map.get(timeShiftObj.itemId)).nowPlaying;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return toReturnEPGid_ITERid;
    }

    /**
     * @return The current program's stored start time (in seconds), or an empty string
     */
    public final String getCurrentProgramRealTime() {
        // The digits come from the entry's channelId field, which prepareUrlAndPlayStream parses
        // as a long number of seconds. A missing entry leaves the empty fallback.
        String CurrentProgramStartTimeUnix = "";
        try {
            if (this.currentProgram != null)
                CurrentProgramStartTimeUnix = ((ProgramEntry) programsById.get(this.currentProgram.itemId)).channelId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CurrentProgramStartTimeUnix;
    }

    /**
     * Returns the day after the given date.
     *
     * @param currentDateOfTimeShiftProgrammeObject date in "yyyy-MM-dd" format
     * @return Next date in "yyyy-MM-dd" format
     */
    public final String getNextDate(String currentDateOfTimeShiftProgrammeObject) {
        Date currentDate;
        SimpleDateFormat dateFormat = dayFormat;
        try {
            // get date from string date and set calendar object
            try {
                // An unparsable input leaves currentDate null, so Calendar.setTime throws and the
                // outer catch returns an empty string.
                currentDate = dateFormat.parse(currentDateOfTimeShiftProgrammeObject);
            } catch (ParseException e) {
                e.printStackTrace();
                currentDate = null;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            // Calendar.add carries over month and year ends, so the last day of a month yields the
            // first of the next month.
            calendar.add(Calendar.DATE, 1);  // number of days to add
            String tomorrow = dateFormat.format(calendar.getTime());
            return tomorrow;
        } catch (Exception e0) {
            e0.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the day before the given date.
     *
     * @param currentDateOfTimeShiftProgrammeObject date in "yyyy-MM-dd" format
     * @return Previous date in "yyyy-MM-dd" format
     */
    public final String getPreviousDate(String currentDateOfTimeShiftProgrammeObject) {
        Date currentDate;
        SimpleDateFormat dateFormat = dayFormat;
        try {
            try {
                // An unparsable input leaves currentDate null, so setTime throws and the method
                // returns emptyDate.
                currentDate = dateFormat.parse(currentDateOfTimeShiftProgrammeObject);
            } catch (ParseException e) {
                e.printStackTrace();
                currentDate = null;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(currentDate);
            // Subtracting a day also carries across month and year starts, giving the last day of
            // the previous month or year.
            calendar.add(Calendar.DATE, -1);
            String yesterday = dateFormat.format(calendar.getTime());
            return yesterday;
        } catch (Exception e0) {
            e0.printStackTrace();
        }
        return emptyDate;
    }

    /**
     * Builds the player, attaches it to playerView and prepares it. Both suppliers are assigned
     * while buildCalled is still false, and the flag is set just before ScreenPlayer is
     * constructed from the builder. RESIZE_MODE_FILL stretches video to the view, ignoring its
     * aspect ratio. The state listener is added only after prepare.
     */
    public final void initPlayer() {

        playerListener = new PlayerEventListener6(this, new Base64Alphabets());
        Callback3 dataSourceFactory = new Callback3();
        PlayerConfig loadControl = new PlayerConfig(this);
        loadControl.extensionRendererMode = 2;
        PlayerBuilder builder = new PlayerBuilder(this, loadControl);
        builder.trackSelectorSupplier = CommonHelpers.createTrackSelectorSupplier(!builder.buildCalled, playerListener, 0, playerListener);
        builder.loadControlSupplier = CommonHelpers.createLoadControlSupplier(!builder.buildCalled, 1, dataSourceFactory);
        Assertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        player = new ScreenPlayer(builder);
        playerView.setPlayer(player);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        player.prepare();
        player.addListener(new PlayerStateHandler(this, 8));
    }

    /**
     * Counts as playing only when the playback state is 3 and play-when-ready is set. Any other
     * state, a paused player or a null player gives false.
     */
    public final boolean isPlaying() {
        try {
            ScreenPlayer exoplayer = player;
            if (exoplayer != null) {
                return (exoplayer.getPlaybackState() == 3 && player.getPlayWhenReady());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Steps the position back by intervalMinutes, or across midnight to 23:59:55 of the previous
     * day, then refreshes the program texts and shows the preview image. It moves only the date,
     * time and seek bar, not the stream.
     */
    public final void onLeftClick() {
        try {
            long diff;
            // Both branches compute the seconds from startTime to playbackTime, with java.time on
            // API 26 and later and Date arithmetic before. Example: startTime 14:00:00 and
            // playbackTime 14:03:00 give 180.
            if (Build.VERSION.SDK_INT >= 26) {
                DateTimeFormatter timeOfDayFormat =
                        MenuItemUtils.ofTime(Locale.ENGLISH);
                LocalTime currentTime = LocalTime.parse(startTime, timeOfDayFormat);
                LocalTime dailyOccurrenceTime = LocalTime.parse(playbackTime, timeOfDayFormat);
                Duration duration = Duration.between(currentTime, dailyOccurrenceTime);
                diff = duration.getSeconds();
            } else {
                Date mDate = timeFormat.parse(startTime);
                Date mDate2 = timeFormat.parse(playbackTime);
                diff = (mDate2.getTime() - mDate.getTime()) / 1000;
                Log.d("LiveTimeshiftStalker", "onLeftClick2: " + diff);
            }

            // Already at the oldest recorded position
            if (dayOffset == archiveDays && diff <= (intervalMinutes * 60) && !playbackTime.equals("00:00:00")) {
                Log.d("LiveTimeshiftStalker", "onKeyDowncheckTime: " + diff + "    iter=" + dayOffset);
                Log.d("LiveTimeshiftStalker", "onLeftClickdiff: " + startTime + "   " + playbackTime);
                if (SystemClock.uptimeMillis() - this.lastToastTime > 4000) {
                    this.lastToastTime = SystemClock.uptimeMillis();
                    Toast.makeText(this, getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                }
                return;
            }

            if (!this.isSeeking) {
                this.isSeeking = true;
            }
            this.stepCount = 0;
            // Midnight moves to 23:59:55 of the previous day. The 86,395,000 ms difference splits
            // into 23 hours, 59 minutes and 55 seconds.
            if (playbackTime.equals("00:00:00")) {
                Date mDate2 = null;
                try {
                    mDate2 = timeFormat.parse("23:59:55");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Date LastDate = null;
                try {
                    LastDate = timeFormat.parse("00:00:00");
                } catch (ParseException e2) {
                    e2.printStackTrace();
                }

                long diff2 = mDate2.getTime() - LastDate.getTime();

                this.hours = (int) (diff2 / (1000 * 60 * 60));
                this.minutes = (int) (diff2 / (1000 * 60)) % 60;
                this.seconds = (int) (diff2 / 1000) % 60;
                String e0Str = String.valueOf(this.hours);
                String f0Str = String.valueOf(this.minutes);
                String g0Str = String.valueOf(this.seconds);

                if (this.hours < 10) {
                    e0Str = "0" + this.hours;
                }
                if (this.minutes < 10) {
                    f0Str = "0" + this.minutes;
                }
                if (this.seconds < 10) {
                    g0Str = "0" + this.seconds;
                }
                playbackTime = e0Str + ":" + f0Str + ":" + g0Str;
                long setProg = toMillis(Integer.parseInt(g0Str), Integer.parseInt(e0Str), Integer.parseInt(f0Str));
                this.setProgress((int) setProg);
                // The date changes only after the seek bar is set, and the label and dayOffset
                // follow it inside the try.
                playbackDate = getPreviousDate(playbackDate);

                String mDate1 = playbackDate;

                try {
                    dateTv.setText(displayDateFormat.format(dayFormat.parse(mDate1)));
                    Log.d("LiveTimeshiftStalker", "onLeftClickDatechange: " + playbackDate);
                    dayOffset = dayOffset + 1;

                    // Another guide load (mode 0) starts only when the new day is already loaded,
                    // the day before it is not, and fetchBlocked is false. So guide data for the
                    // preceding day is requested once the position enters a loaded day.
                    if (!loadedDates.contains(playbackDate) || loadedDates.contains(getPreviousDate(playbackDate)) || fetchBlocked) {
                        Log.d("LiveTimeshiftStalker", "onLeftClick:NO NEED TO GET DATA FOR " + getPreviousDate(playbackDate));
                    } else {
                        try {
                            Log.d("LiveTimeshiftStalker", "onLeftClick: GET DATA FOR " + getPreviousDate(playbackDate));
                            new TimeshiftEpgLoader(this, 0).execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (ParseException e) {
                    Log.d("LiveTimeshiftStalker", "onLeftClickerror: " + e.getMessage());
                }
            } else {
                // The pause icon shows and the backward icon is highlighted while stepping back.
                playPauseIcon.setVisibility(View.VISIBLE);
                Glide.getRetriever(this).get(this).loadResource(R.drawable.pause_catchup).into(playPauseIcon);
                backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                forwardIcon.setBackgroundResource(R.drawable.forward1);

                Date mDate = null;
                try {
                    mDate = timeFormat.parse(playbackTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                Date nowDate = null;
                // The interval becomes a time "00:MM:00", zero-padded below ten, so 5 parses as
                // 00:05:00 and 10 as 00:10:00.
                if (intervalMinutes == 0) {
                    try {
                        nowDate = timeFormat.parse("00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (intervalMinutes >= 10) {
                            nowDate = timeFormat.parse("00:" + intervalMinutes + ":00");
                        } else if (intervalMinutes < 10) {
                            nowDate = timeFormat.parse("00:0" + intervalMinutes + ":00");
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                // Step back by the selected interval
                long diff2 = mDate.getTime() - nowDate.getTime();
                this.hours = (int) (diff2 / (1000 * 60 * 60));
                this.minutes = (int) (diff2 / (1000 * 60)) % 60;
                this.seconds = (int) (diff2 / 1000) % 60;
                String e0Str = String.valueOf(this.hours);
                String f0Str = String.valueOf(this.minutes);
                String g0Str = String.valueOf(this.seconds);
                long setProg = toMillis(Integer.parseInt(g0Str), Integer.parseInt(e0Str), Integer.parseInt(f0Str));
                // setProgress runs before the clamp. For a negative result it first stores a
                // negative progressSeconds, which the checks below then reset to 0.
                this.setProgress((int) setProg);
                if (this.hours < 0) {
                    progressSeconds = 0f;
                }
                if (this.minutes < 0) {
                    progressSeconds = 0f;
                }
                if (this.seconds < 0) {
                    progressSeconds = 0f;
                }

                // Zero-padding applies only to unclamped results. A clamped or exact-midnight
                // result is replaced by 00:00:00, with the seek bar set to 100.
                if (!(progressSeconds == 0.0f)) {
                    if (this.hours < 10 && this.hours >= 0) {
                        e0Str = "0" + this.hours;
                    }
                    if (this.minutes < 10 && this.minutes >= 0) {
                        f0Str = "0" + this.minutes;
                    }
                    if (this.seconds < 10 && this.seconds >= 0) {
                        g0Str = "0" + this.seconds;
                    }
                }
                playbackTime = e0Str + ":" + f0Str + ":" + g0Str;
                if (progressSeconds == 0.0f) {
                    playbackTime = "00:00:00";
                    seekBar.setProgress(100f);
                }
            }

            // Both branches end here, so the program texts and preview refresh after every
            // accepted step.
            updateProgramInfo();
            showSampleImage();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Steps the position forward by intervalMinutes, or from midnight by 30 seconds, unless too
     * little recording is left or the position is too close to now. It crosses to the next date
     * when a step reaches 24:00.
     */
    public final void onRightClick() {

        try {
            long diff;
            // diff is the number of seconds from the position to the current wall-clock time,
            // computed with java.time on API 26 and later.
            String nowDateTime = dateTimeFormat.format(new Date());
            if (Build.VERSION.SDK_INT >= 26) {
                DateTimeFormatter dtf =
                        MenuItemUtils.ofDateTime(Locale.ENGLISH);
                java.time.LocalDateTime currentTime = java.time.LocalDateTime.parse(playbackDate + " " + playbackTime, dtf);
                java.time.LocalDateTime dailyOccurrenceTime = java.time.LocalDateTime.parse(nowDateTime, dtf);
                Duration duration = Duration.between(currentTime, dailyOccurrenceTime);
                diff = duration.getSeconds();

            } else {
                String mDate = playbackDate + " " + playbackTime;
                Date curDateTime = dateTimeFormat.parse(mDate);
                long diff2 = dateTimeFormat.parse(nowDateTime).getTime() - curDateTime.getTime();
                diff = diff2 / 1000;
                Log.d("LiveTimeshiftStalker", "onRightClick2: " + diff);
            }

            String todayDates;
            Date chDte;
            Date todays;

            // chDte and todays are compared as whole days, which tells whether the position is on
            // today's date.
            todayDates = dayFormat.format(new Date());
            chDte = null;
            try {
                chDte = dayFormat.parse(playbackDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            todays = null;
            try {
                todays = dayFormat.parse(todayDates);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Seconds of recording left between the position and endDateTime, using
            // getDurationSeconds' same-date or next-date rule.
            int option_value = getDurationSeconds(playbackDate + " " + playbackTime, endDateTime);

            // Not enough recording left ahead of the current position
            if (option_value <= (intervalMinutes * 60) & dayOffset <= 0) {
                if (SystemClock.uptimeMillis() - this.lastToastTime > 4000) {
                    this.lastToastTime = SystemClock.uptimeMillis();
                    Toast.makeText(this, getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                }
                updateProgramInfo();
                showSampleImage();

            } else if ((dayOffset <= 0) && (chDte.compareTo(todays) == 0) && (diff <= (intervalMinutes * 60))) {
                Log.d("LiveTimeshiftStalker", "onKeyDowncheckTime: " + diff);
                if (SystemClock.uptimeMillis() - this.lastToastTime > 4000) {
                    this.lastToastTime = SystemClock.uptimeMillis();
                    Toast.makeText(this, getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                }

            } else {

                if (!this.isSeeking) {
                    this.isSeeking = true;
                }
                this.stepCount = 0;
                // From midnight the position moves 30 seconds to 00:00:30. The carry checks cannot
                // trigger from zero.
                if (playbackTime.equals("00:00:00")) {

                    Date mDate = null;
                    try {
                        mDate = timeFormat.parse("00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        timeFormat.parse("00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The deprecated Date getters read local fields of a time parsed alone, so
                    // they return the parsed hour, minute and second.
                    this.hours = mDate.getHours();
                    this.minutes = mDate.getMinutes();

                    this.seconds = mDate.getSeconds() + 30;
                    if (seconds > 59) {
                        this.minutes = minutes + 1;
                        this.seconds = seconds - 60;
                    }

                    if (minutes > 59) {
                        if (hours != 23) {
                            this.hours = hours + 1;
                        }
                        this.minutes = minutes - 60;

                    }

                    String e0Str = String.valueOf(this.hours);
                    String f0Str = String.valueOf(this.minutes);
                    String g0Str = String.valueOf(seconds);

                    if (this.hours < 10) {
                        e0Str = "0" + this.hours;
                    }
                    if (this.minutes < 10) {
                        f0Str = "0" + this.minutes;
                    }
                    if (seconds < 10) {
                        g0Str = "0" + seconds;
                    }
                    playbackTime = e0Str + ":" + f0Str + ":" + g0Str;

                    int Hour = Integer.parseInt(e0Str);
                    int Min = Integer.parseInt(f0Str);
                    int Sec = Integer.parseInt(g0Str);
                    long setProg = toMillis(Sec, Hour, Min);
                    this.setProgress((int) setProg);

                } else {
                    playPauseIcon.setVisibility(View.VISIBLE);
                    Glide.getRetriever(this).get(this).loadResource(R.drawable.pause_catchup).into(playPauseIcon);
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);

                    Date mDate = null;
                    try {
                        mDate = timeFormat.parse(playbackTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        timeFormat.parse("00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    //Incrementing Hours/Mints/seconds
                    this.hours = mDate.getHours() + 0;
                    this.minutes = mDate.getMinutes() + intervalMinutes;
                    this.seconds = 0 + mDate.getSeconds();
                    if (seconds > 59) {
                        this.minutes = minutes + 1;
                        this.seconds = seconds - 60;
                    }
                    if (minutes > 59) {
                        this.hours = hours + 1;
                        // Reaching hour 24 resets the time to 00:00:00. Example: 23:58:10 plus 5
                        // becomes 00:00:00, which makes progressSeconds 0 below.
                        if (hours == 24) {
                            this.hours = 0;
                            this.minutes = 0;
                            this.seconds = 0;
                        } else {
                            this.minutes = minutes - 60;
                        }
                    }


                    String e0Str = String.valueOf(this.hours);
                    String f0Str = String.valueOf(this.minutes);
                    String g0Str = String.valueOf(seconds);
                    if (this.hours < 10) {
                        e0Str = "0" + this.hours;
                    }
                    if (this.minutes < 10) {
                        f0Str = "0" + this.minutes;
                    }
                    if (seconds < 10) {
                        g0Str = "0" + seconds;
                    }
                    playbackTime = e0Str + ":" + f0Str + ":" + g0Str;


                    int Hour = Integer.parseInt(e0Str);
                    int Min = Integer.parseInt(f0Str);
                    int Sec = Integer.parseInt(g0Str);
                    long setProg = toMillis(Sec, Hour, Min);
                    this.setProgress((int) setProg);

                    // A step that lands on 00:00:00 moves to the next date. The seek bar resets to
                    // 0, the label updates and dayOffset drops by one.
                    if (progressSeconds == 0.0f) {
                        playbackTime = "00:00:00";
                        seekBar.setProgress(0f);
                        try {
                            playbackDate = getNextDate(playbackDate);
                            String mDate2 = playbackDate;
                            dateTv.setText(displayDateFormat.format(dayFormat.parse(mDate2)));
                            Log.d("LiveTimeshiftStalker", "onLeftClickDatechange: " + playbackDate);
                            dayOffset = dayOffset - 1;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }

                updateProgramInfo();
                showSampleImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Stops, releases and clears the player. isPlaying then reports false and the key handlers
     * skip player calls until initPlayer builds a new one.
     */
    public final void releasePlayer() {
        try {
            ScreenPlayer exoplayer = player;
            if (exoplayer != null) {
                exoplayer.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            Log.d("LiveTimeshiftStalker", "releaseplayer: " + e.getMessage());
        }
    }

    /**
     * Shows the title followed by the start and end times of day, e.g. "News  20:00:00 -
     * 20:30:00". The same description goes into both the info text and the full-info text.
     */
    public final void updateProgramInfo() {
        String programLine = "";
        ProgramEntry timeShiftObj = this.currentProgram;
        if (timeShiftObj != null) {
            try {
                programLine = timeShiftObj.title + "  " + timeShiftObj.startTime.split(" ")[1] + " - " + timeShiftObj.endTime.split(" ")[1];
                programNameTv.setText(programLine);
                infoTv.setText(timeShiftObj.description);
                fullInfoTv.setText(timeShiftObj.description);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs once per install. While the marker string in live_timeshift_m3u_pref differs from the
     * literal, it writes M3U8_FORMAT_PREF as false into Banner_Time_Pref and then stores the
     * marker. Later launches skip this, so a value changed afterwards is kept.
     */
    public final void initPreferences() {
        try {
            SharedPreferences mpref =
                    getSharedPreferences("live_timeshift_m3u_pref", Context.MODE_PRIVATE); //here 0 means private
            String gotStringSharedPref = mpref.getString("live_timeshift_m3u_pref_name", "");
            //if not set yet, set the defaults
            if (!gotStringSharedPref.equalsIgnoreCase("goodStringSharedPrefName")) {
                SharedPreferences.Editor speditor = getSharedPreferences("Banner_Time_Pref",
                        Context.MODE_PRIVATE).edit();// MODE_PRIVATE
                speditor.putBoolean("M3U8_FORMAT_PREF", false);
                speditor.apply();
                //set value to avoid next time
                SharedPreferences.Editor Ed =
                        mpref.edit();
                Ed.putString("live_timeshift_m3u_pref_name", "goodStringSharedPrefName");
                Ed.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts milliseconds to seconds for the seek bar. Example: 3,723,000 becomes 3723.0. The
     * field is assigned before the seek bar call, so it holds the value even if that call throws.
     */
    public final void setProgress(long prg) {

        float progress = prg / 1000f;

        try {
            this.progressSeconds = progress;
            seekBar.setProgress(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Builds the dialog only when none is showing, so repeated calls do not stack dialogs. It is
     * not cancelable, so only its two buttons close it. The loading animation is hidden first.
     */
    public final void showGoToLiveDialog() {

        try {
            this.loadingGif.setVisibility(View.GONE);
            if (this.goLiveDialog == null || !this.goLiveDialog.isShowing()) {
                this.goLiveDialog = new Dialog(this);
                View leaveDialogBox = null;
                if (AppConstants.isTv) {
                    leaveDialogBox = getLayoutInflater().inflate(R.layout.timeshift_go_to_live_dialog_tv_1, null);
                } else {
                    leaveDialogBox = getLayoutInflater().inflate(R.layout.timeshift_go_to_live_dialog, null);
                }
                Button ok = (Button) leaveDialogBox.findViewById(R.id.exit_ok_button);
                Button cancel = (Button) leaveDialogBox.findViewById(R.id.exit_cancel_button);

                this.goLiveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                this.goLiveDialog.setContentView(leaveDialogBox);
                this.goLiveDialog.setCancelable(false);
                ok.setOnClickListener(new DialogDismissListener(this, 0));

                cancel.setOnClickListener(new DialogDismissListener(this, 1));
                try {
                    // A transparent window background sized to the full display lets the inflated
                    // layout supply its own look.
                    this.goLiveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    int width = getResources().getDisplayMetrics().widthPixels * 1;
                    int height = getResources().getDisplayMetrics().heightPixels * 1;
                    this.goLiveDialog.getWindow().setLayout(width, height);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                this.goLiveDialog.show();

            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }

    }

    /**
     * When the preview is already visible, only its timestamp moves forward, which extends its
     * display. Otherwise it is shown, sampleHidden is cleared and sampleTask is posted after 100
     * ms.
     */
    public final void showSampleImage() {
        try {
            if (sampleImage.getVisibility() == View.VISIBLE) {
                this.sampleShownAt = SystemClock.uptimeMillis();
            } else {
                this.sampleHidden = false;
                new Handler().postDelayed(this.sampleTask, 100);
                this.sampleShownAt = SystemClock.uptimeMillis();
                sampleImage.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * When the bottom overlay is already visible, only infoShownAt is renewed. Otherwise all three
     * overlay parts appear and hideInfoTask is posted after 300 ms.
     */
    public final void showInfo() {

        try {
            if (bottomInfoLayout.getVisibility() == View.VISIBLE) {
                this.infoShownAt = SystemClock.uptimeMillis();
            } else {
                this.infoPinned = false;
                new Handler().postDelayed(this.hideInfoTask, 300);
                this.infoShownAt = SystemClock.uptimeMillis();
                bottomInfoLayout.setVisibility(View.VISIBLE);
                topInfoLayout.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Same as showInfo but without the visibility check, so each call posts another hideInfoTask
     * even if one is already pending.
     */
    public final void forceShowInfo() {

        try {
            this.infoPinned = false;
            new Handler().postDelayed(this.hideInfoTask, 300);
            this.infoShownAt = SystemClock.uptimeMillis();
            bottomInfoLayout.setVisibility(View.VISIBLE);
            topInfoLayout.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Initializes a TLS context with null key and trust managers, so the platform defaults apply.
     * Its socket factory is then installed as the process-wide default for HttpsURLConnection.
     */
    public final void trustAllHosts() {
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null,
                    new SecureRandom());
            // Create an ssl socket factory with the platform's default trust managers
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the default trust-manager factory with a null KeyStore, which selects the
     * platform's default store. It passes the first X509TrustManager found, together with a TLS
     * socket factory built on it, to the given HttpClientBuilder. If none is found, null is passed
     * as the manager.
     */
    public final void trustAllCertificates(HttpClientBuilder log) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager defaultTrustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    defaultTrustManager = (X509TrustManager) tm;
                    break;
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{defaultTrustManager}, new SecureRandom());
            log.sslSocketFactory(sslContext.getSocketFactory(), defaultTrustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onBackPressed() {

        // The exit dialog is offered only when no overlay is showing; otherwise back closes the
        // overlays first, so two presses are needed to reach the dialog.
        if (!(this.fullBlackLayout.getVisibility() == View.VISIBLE) && !(this.infoLayout.getVisibility() == View.VISIBLE) && !(this.bottomInfoLayout.getVisibility() == View.VISIBLE)) {
            try {
                Dialog exitDialog = new Dialog(this);
                View leaveDialogBox = null;
                if (AppConstants.isTv) {
                    leaveDialogBox = getLayoutInflater().inflate(R.layout.catchup_exit_player_dialog_tv, null);
                } else {
                    leaveDialogBox = getLayoutInflater().inflate(R.layout.catchup_exit_player_dialog, null);
                }
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.setContentView(leaveDialogBox);
                Button ok = (Button) leaveDialogBox.findViewById(R.id.exit_ok_button);
                Button cancel = (Button) leaveDialogBox.findViewById(R.id.exit_cancel_button);
                ok.setOnClickListener(new TimeshiftDialogClickListener(this, exitDialog, 0));
                cancel.setOnClickListener(new TimeshiftDialogClickListener(this, exitDialog, 1));
                try {
                    exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    int width = getResources().getDisplayMetrics().widthPixels * 1;
                    int height = getResources().getDisplayMetrics().heightPixels * 1;
                    exitDialog.getWindow().setLayout(width, height);

                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                try {
                    exitDialog.show();
                    // The field is replaced only after show succeeds, so onKeyDown's isShowing
                    // checks see this dialog.
                    this.exitDialog = exitDialog;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                Log.d("LiveTimeshiftStalker", "showPlayerExitDialogPleaseError: " + e.getMessage());
            }

        } else {
            // Zero-duration animations snap any translation back to 0 before the overlays are
            // hidden.
            this.bottomInfoLayout.animate().translationY(0.0f).setDuration(0).setListener(null);
            middleView.animate().translationY(0.0f).setDuration(0).setListener(null);

            this.fullBlackLayout.setVisibility(View.GONE);
            this.infoLayout.setVisibility(View.GONE);

            this.bottomInfoLayout.setBackground(ColorRes.getDrawable(this, R.drawable.premium_bottom_part_back));
            this.topInfoLayout.setBackground(ColorRes.getDrawable(this, R.drawable.premium_upper_part_back));
            this.bottomInfoLayout.setVisibility(View.GONE);
            this.middleView.setVisibility(View.GONE);
            this.topInfoLayout.setVisibility(View.GONE);

        }


    }

    /**
     * Binds views, reads intent extras and preferences, then sets the position to the current date
     * and time and starts the guide load last. Any failure is only logged, which can leave later
     * fields unset.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        try {
            TimeFormatter.setup(this);

            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (AppConstants.isTv) {
                this.setContentView(R.layout.activity_live_timeshift_m3u_tv);
            } else {
                this.setContentView(R.layout.activity_live_timeshift_stalker);
            }

            DisplayMetrics dis = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dis);
            new MenuController(this);
            this.isLargeScreen = MenuController.isLargeScreen(dis);
            // initPreferences runs before Banner_Time_Pref is read, so its one-time value is
            // already written.
            initPreferences();
            seekbarLabels[0] = getResources().getString(R.string.Seekbar_Time);
            noRecordingsTv = findViewById(R.id.no_recordings_found_for_tv);
            intervalPrefs = getSharedPreferences("timeIntervalPreferences", Context.MODE_PRIVATE); //here 0 means private
            bannerPrefs = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE); // MODE_PRIVATE;
            bannerPrefs.getBoolean("M3U8_FORMAT_PREF", false);
            streamUrlDrill = bannerPrefs.getBoolean("STREAM_URL_DRILL_PREF", false);
            // Banner display time in milliseconds, defaulting to 3000.
            bannerTimeMs = bannerPrefs.getLong("Banner_Time_Pref_IN_MSEC", 3000L);
            ImageView autoImg = (ImageView) findViewById(R.id.vod_quality);
            qualityIcon = autoImg;
            bannerPrefs.getBoolean("USE_GET", false);
            isDestroyed = false;

            seekBar = (SignSeekBar) findViewById(R.id.progressBar);
            programNameTv = (TextView) findViewById(R.id.ProgramName);
            dateTv = (TextView) findViewById(R.id.livedate);
            sampleImage = (ImageView) findViewById(R.id.alink_sample_img);
            playPauseIcon = (ImageView) findViewById(R.id.play_pause_icon);
            backwardIcon = (ImageView) findViewById(R.id.backward_icon);
            forwardIcon = (ImageView) findViewById(R.id.forward_icon);
            loadingGif = (GifImageView) findViewById(R.id.loading);
            middleView = (RelativeLayout) findViewById(R.id.middleView);
            bottomInfoLayout = (LinearLayout) findViewById(R.id.bottonInfoRL);
            topInfoLayout = (RelativeLayout) findViewById(R.id.topInfoRL);

            infoLayout = (RelativeLayout) findViewById(R.id.infoRL);
            infoLayout.setVisibility(View.GONE);

            infoTv = (TextView) findViewById(R.id.info);
            bottomInfoLayout.setVisibility(View.GONE);
            topInfoLayout.setVisibility(View.GONE);
            middleView.setVisibility(View.GONE);
            fullBlackLayout = findViewById(R.id.fullBlackImage);
            fullInfoTv = (TextView) findViewById(R.id.fullInfo);
            // A placeholder dialog keeps exitDialog non-null for onKeyDown's isShowing checks
            // before back is ever pressed.
            exitDialog = new Dialog(this);
            fullBlackLayout.setVisibility(View.GONE);

            categoryTv = (TextView) findViewById(R.id.catName);
            resolutionTv = (TextView) findViewById(R.id.resolution);
            chanNameTv = (TextView) findViewById(R.id.chanName);
            chanNumTv = (TextView) findViewById(R.id.chanNum);
            chanLogoIv = (ImageView) findViewById(R.id.chanLogo);
            runTimeTv = (TextView) findViewById(R.id.runTimeTv);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE");
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd.MMMM yyyy");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");

            playerView = (PlayerView) findViewById(R.id.playerView);
            playerView.setUseController(false);
            playerView.setShutterBackgroundColor(Color.TRANSPARENT);
            playerView.setBackgroundColor(Color.BLACK);

            this.isActive = true;
            this.intervals.add(new TimeInterval(1));
            this.intervals.add(new TimeInterval(2));
            this.intervals.add(new TimeInterval(5));
            this.intervals.add(new TimeInterval(10));
            // The stored step size defaults to 1 minute when never saved.
            int option_value = this.intervalPrefs.getInt("timeIntervalPreferencesmintime", 1);
            this.intervalMinutes = option_value;
            this.intervals.indexOf(new TimeInterval(option_value));
            this.channelId = getIntent().getIntExtra("chid", 0);
            this.channelNumber = getIntent().getStringExtra("chNum");
            this.channelName = getIntent().getStringExtra("chName");
            this.channelCategory = getIntent().getStringExtra("chCat");
            getIntent().getStringExtra("chDesc");
            this.channelLogo = getIntent().getStringExtra("chlogo");
            this.archiveDuration = getIntent().getIntExtra("chArchiveDuration", 0);
            this.channelArchive = getIntent().getStringExtra("chArchive");

            Date mDate1 = new Date();
            // Position and startTime both take the current time of day, from separate Date
            // objects, so playback begins at now.
            this.playbackTime = timeFormat.format(mDate1);
            Log.d("LiveTimeshiftStalker", "chArchive: " + this.channelArchive + "  " + this.archiveDuration);

            Glide.getRetriever(this).get(this).loadResource(R.drawable.play_catchup).into(playPauseIcon);
            categoryTv.setText(channelCategory);
            archiveDays = archiveDuration / 24;
            Date mDate = new Date();
            startTime = timeFormat.format(mDate);
            Glide.getRetriever(this).get(this).loadUrl(channelLogo).into(chanLogoIv);
            chanNumTv.setText(channelNumber + ". ");
            chanNameTv.setText(channelName);
            this.playbackDate = dayFormat.format(new Date());


            // The mode-1 guide load starts only after every field it might read has been set.
            new TimeshiftEpgLoader(this, 1).execute(new String[0]);

        } catch (Exception e) {
            Log.d("LiveTimeshiftStalker", "onCreateError: " + e.getMessage());
        }


    }

    /**
     * Dispatches D-pad keys. Left and right step the position and show the overlays. Up and down
     * show the info overlay. Center toggles play and pause or reveals the overlays. Unless a lock
     * returns early, the key is also passed on to super.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {

        ProgramEntry timeShiftObj = this.currentProgram;

        try {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (keysLocked) {
                    return true;
                }
                // While paused with the black layer hidden, any arrow key also shows the info
                // panel with the program description.
                if (this.player != null && !this.player.getPlayWhenReady() && this.fullBlackLayout.getVisibility() == View.GONE) {
                    this.infoLayout.setVisibility(View.VISIBLE);
                    this.infoTv.setText(timeShiftObj.description);
                }
                // Steps are ignored while the exit dialog is showing, so arrow keys there move
                // dialog focus instead of the position.
                if (!this.exitDialog.isShowing()) {

                    onLeftClick();
                    this.bottomInfoLayout.setVisibility(View.VISIBLE);
                    this.topInfoLayout.setVisibility(View.VISIBLE);
                    this.middleView.setVisibility(View.VISIBLE);
                }

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

                if (keysLocked) {
                    return true;
                }
                if (this.player != null && !this.player.getPlayWhenReady() && this.fullBlackLayout.getVisibility() == View.GONE) {
                    this.infoLayout.setVisibility(View.VISIBLE);
                    this.infoTv.setText(timeShiftObj.description);
                }
                if (!this.exitDialog.isShowing()) {

                    onRightClick();
                    this.bottomInfoLayout.setVisibility(View.VISIBLE);
                    this.topInfoLayout.setVisibility(View.VISIBLE);
                    this.middleView.setVisibility(View.VISIBLE);
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {

                if (keysLocked) {
                    return true;
                }
                if (this.player != null && !this.player.getPlayWhenReady() && this.fullBlackLayout.getVisibility() == View.GONE) {
                    this.infoLayout.setVisibility(View.VISIBLE);
                    this.infoTv.setText(timeShiftObj.description);
                }

                showInfo();

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (keysLocked) {
                    return true;
                }
                if (centerLocked) {
                    return true;
                }
                // Center presses less than 1000 ms apart are swallowed. Example: presses at uptime
                // 5000 and 5600 ms act only on the first.
                if (SystemClock.uptimeMillis() - this.lastCenterPress < 1000) {
                    return true;
                }
                this.lastCenterPress = SystemClock.uptimeMillis();


                // Three cases. With the overlay visible and playing, pause and stop progressTask.
                // With it visible and not playing, resume and schedule the overlay hide. With it
                // hidden, show everything and toggle playback. Both visible cases require the
                // loading animation to be gone.
                if (this.middleView.getVisibility() == View.VISIBLE && isPlaying() && this.loadingGif.getVisibility() == View.GONE) {
                    player.setPlayWhenReady(false); // Pause

                    if (fullBlackLayout.getVisibility() == View.GONE) {
                        infoLayout.setVisibility(View.VISIBLE);
                        infoTv.setText(timeShiftObj.description);
                    }

                    Glide.getRetriever(this).get(this).loadResource(R.drawable.play_glow_catchup).into(this.playPauseIcon);

                    this.handler.removeCallbacks(this.progressTask);
                } else if (this.middleView.getVisibility() == View.VISIBLE && !isPlaying() && this.loadingGif.getVisibility() == View.GONE) {
                    infoLayout.setVisibility(View.GONE);
                    player.setPlayWhenReady(true);
                    this.handler.postDelayed(this.progressTask, 0);
                    Glide.getRetriever(this).get(this).loadResource(R.drawable.pause_glow_catchup).into(this.playPauseIcon);
                    this.infoPinned = false;
                    new Handler().postDelayed(this.hideInfoTask, 300);
                    this.infoShownAt = SystemClock.uptimeMillis();
                } else if (this.middleView.getVisibility() == View.GONE) {
                    this.topInfoLayout.setVisibility(View.VISIBLE);
                    this.middleView.setVisibility(View.VISIBLE);
                    this.bottomInfoLayout.setVisibility(View.VISIBLE);
                    this.infoLayout.setVisibility(View.VISIBLE);
                    this.infoTv.setText(timeShiftObj.description);
                    this.playPauseIcon.requestFocus();

                    // Toggles from the hidden state. Resuming posts progressTask and schedules the
                    // hide. Pausing sets infoPinned and removes progressTask.
                    if (player != null) {
                        if (!player.getPlayWhenReady()) {
                            player.setPlayWhenReady(true);
                            Glide.getRetriever(this).get(this).loadResource(R.drawable.pause_glow_catchup).into(this.playPauseIcon);
                            this.handler.postDelayed(this.progressTask, 0);
                            forceShowInfo();
                        } else {
                            this.infoPinned = true;
                            player.setPlayWhenReady(false);
                            Glide.getRetriever(this).get(this).loadResource(R.drawable.play_glow_catchup).into(this.playPauseIcon);
                            this.handler.removeCallbacks(this.progressTask);
                        }
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Handled keys fall through to super as well, except the early returns for locks and
        // debounce.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Releases the player and stops progressTask. onResume does not rebuild the player; onRestart
     * does.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            Log.d("LiveTimeshiftStalker", "onPause: called");
            this.isActive = false;
            releasePlayer();
            this.handler.removeCallbacks(this.progressTask);
        } catch (Exception e0) {
            e0.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.isActive = true;
    }


    /**
     * Rebuilds the player and shows the preview only when the no-recordings text is hidden.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            Log.d("LiveTimeshiftStalker", "onRestart: called");
            this.isActive = true;
            if (noRecordingsTv.getVisibility() == View.GONE) {
                initPlayer();
                showSampleImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the screen destroyed and releases the player before the superclass teardown runs.
     */
    @Override
    public final void onDestroy() {
        try {
            this.isDestroyed = true;
            releasePlayer();
            this.handler.removeCallbacks(this.progressTask);
        } catch (Exception e0) {
            e0.printStackTrace();
        }
        super.onDestroy();
    }


    /**
     * Wraps the base context with LocaleHelper before the activity uses it, so resources resolve
     * through the wrapped context.
     */
    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }


}
