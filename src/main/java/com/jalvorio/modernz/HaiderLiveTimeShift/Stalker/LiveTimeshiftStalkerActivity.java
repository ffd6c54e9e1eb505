/*
 * Drives time-shifted viewing of one channel. The playback position is held as the string pair
 * currentDate ("yyyy-MM-dd") and currentTime ("HH:mm:ss"). D-pad left and right move it in steps
 * of intervalMinutes, and the seek bar mirrors it as seconds since midnight. The EPG entries,
 * grouped per date in programsByDate and keyed by item id in programMap, are searched to fill the
 * shared currentTimeShiftObj with the program covering the position. From that program,
 * prepareUrlAndPlayStream and resumeTimeShift build a "/timeshift/..." URL and hand it to a
 * DelayedTask2 thread, while dayOffset counts how many days back from today the position sits,
 * bounded by archiveDays.
 */
package com.jalvorio.modernz.HaiderLiveTimeShift.Stalker;

import app.core.Assertions;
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
import android.widget.ListView;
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
import java.text.DateFormat;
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

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.DelayedTask2;
import app.core.ActivityClickAction;
import app.core.ActivityRunnable;
import app.core.ApiClient;
import app.core.AppConstants;
import app.core.Base64Alphabets;
import app.core.BaseActivity;
import app.core.Callback3;
import app.core.CommonHelpers;
import app.core.LocaleHelper;
import app.core.DataFetchTask;
import app.core.DpadFocusListener;
import app.core.DrawableLoader;
import app.core.ExitDialogListener;
import app.core.FocusColorListener6;
import app.core.LiveEpgListener;
import app.core.MenuController;
import app.core.MenuItemUtils;
import app.core.RequestQueue;
import app.core.OptionListAdapter;
import app.core.MultiTypeListAdapter;
import app.core.PlayerBuilder;
import app.core.PlayerConfig;
import app.core.PlayerStateHandler;
import app.core.ProgramEntry;
import app.core.RetryPolicy;
import app.core.HttpClientBuilder;
import app.core.StalkerRequest;
import app.core.MovieItem2;
import app.core.PlayerFactory;
import app.core.DefaultItemProvider;
import app.core.TaskDispatcher;
import app.core.TimeFormatter;
import app.core.TimeInterval;
import app.core.TimeshiftKeyListener;
import app.core.TimeshiftSpinnerListener;
import app.core.ScreenPlayer;

import pl.droidsonroids.gif.GifImageView;

public class LiveTimeshiftStalkerActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    private static final String LOG_TAG = "LiveTimeshiftStalker";

    public String archiveInfo;
    public String categoryName;
    public String channelNumber;
    public int channelId;
    /**
     * Taken from the "chArchiveDuration" intent extra; onCreate divides it by 24 into archiveDays,
     * so 72 gives 3 and 23 gives 0.
     */
    public int archiveDuration;
    public ScreenPlayer player;
    public PlayerView playerView;
    /**
     * Passed to ApiClient.clearCookies at the start of requestStream, only when requests use GET.
     */
    public HashMap cookieMap;
    public HashMap timeShiftParams;
    public SignSeekBar seekBar;
    public GifImageView loadingIndicator;
    public boolean isLargeScreen;
    /**
     * Upper bound for dayOffset: when dayOffset equals it, seekBackward refuses to step to within
     * one interval of startTime.
     */
    public int archiveDays;
    public TextView channelNumberView;
    public TextView channelNameView;
    public TextView infoTextView;
    public TextView runTimeView;
    public RelativeLayout infoLayout;
    public ImageView channelLogoView;
    /**
     * Wall-clock "HH:mm:ss" captured once in onCreate; seekBackward measures currentTime against
     * it to find the oldest reachable point on the last archive day.
     */
    public String startTime;
    public PlayerFactory mediaDataSourceFactory;
    public String programTitle;
    public ImageView playPauseIcon;
    public ImageView forwardIcon;
    public ImageView backwardIcon;
    /**
     * Time-of-day half of the position, paired with currentDate; every EPG lookup parses
     * currentDate + " " + currentTime with dateTimeFormat, so it must stay in "HH:mm:ss" form
     * between calls.
     */
    public String currentTime;
    /**
     * Set to the program start in resumeTimeShift and to the position with seconds zeroed in
     * prepareUrlAndPlayStream.
     */
    public String lastSeekTime;
    /**
     * Compared with the position through secondsBetween in seekForward; when the gap is at most
     * one step and dayOffset is 0 or less, forward seeking stops.
     */
    public String liveDateTime;
    public SharedPreferences bannerPrefs;
    /**
     * Chooses ".m3u8" instead of ".ts" as the stream URL extension; read from "M3U8_FORMAT_PREF",
     * which initPreferences forces to false on its first run.
     */
    public boolean useM3u8Format;
    public boolean useStreamUrlDrill;
    /**
     * False from onPause until onRestart or onResume; onResume rebuilds the player only while it
     * is false, so a resume that follows onRestart, which already rebuilt, does not build a second
     * player.
     */
    public boolean isActive;
    public long bannerDurationMs;
    public TextView dateView;
    public int retryCount;
    public TextView programNameView;
    public ImageView vodQualityView;
    public RelativeLayout middleLayout;
    public LinearLayout menuOptionsLayout;
    public LinearLayout infoOptionsLayout;
    /**
     * Hour, minute and second of the most recently computed position; each seek and
     * resumeTimeShift overwrites them, and in seekBackward they can be briefly negative before the
     * clamp to midnight.
     */
    public int liveHours;
    public MovieItem2 streamInfo;
    public int liveMinutes;
    public SharedPreferences timeIntervalPrefs;
    public long liveSeconds;
    public int networkDelay;
    public TextView noRecordingsView;
    public LinearLayout bottomInfoLayout;
    public RelativeLayout topInfoLayout;
    public TextView fullInfoView;
    public Dialog exitDialog;
    public RelativeLayout fullBlackLayout;
    public ImageView sampleImageView;
    /**
     * Seconds-since-midnight value last passed to the seek bar by setSeekPosition; both seek
     * methods test it for 0 to detect that the position reached midnight.
     */
    public float seekProgress;
    /**
     * Uptime of the latest showControls call, refreshed even when the sample image is already
     * visible.
     */
    public long sampleShownAt;
    public TextView categoryView;
    public boolean isSampleHidden;
    public TextView resolutionView;
    /**
     * Uptime at which the top, middle and bottom control layouts were last shown or re-shown.
     */
    public long controlsShownAt;
    public String channelName;
    public String channelDescription;
    public Dialog goLiveDialog;
    public String channelLogoUrl;
    public boolean isDestroyed = false;
    // 0 when requests use GET, 1 otherwise
    public int requestMethod = 1;
    public String playToken = "";
    public String streamCommand = "";
    /**
     * Seek step in minutes, loaded from "timeIntervalPreferencesmintime" with 1 as default;
     * onCreate offers 1, 2, 5 and 10.
     */
    public int intervalMinutes = 1;
    public final ArrayList<TimeInterval> intervalOptions = new ArrayList<>();
    public Vector programList = new Vector<>();
    public boolean isPlayerError = false;
    public String currentDate = "";
    /**
     * Reset to 0 by every seek that is allowed to move the position.
     */
    public int errorCount = 0;
    /**
     * Index of intervalMinutes within intervalOptions, or -1 when the saved value matches none of
     * them.
     */
    public int intervalIndex = 0;
    /**
     * Days between currentDate and today: seekBackward adds 1 when it crosses midnight backwards,
     * seekForward and playNextProgram subtract 1 when crossing forwards, and 0 means today.
     */
    public int dayOffset = 0;
    public final Handler handler = new Handler();
    /**
     * Set by both seek methods and cleared again by prepareUrlAndPlayStream.
     */
    public boolean isSeeking = false;
    /**
     * Uptime of the last "no more recordings" toast; the seek methods show another only after 4000
     * ms have passed.
     */
    public long lastToastTime = 0L;
    public String streamExtension = "";
    /**
     * Program covering the position. Being final, it is updated field by field in
     * saveCurrentProgram, so every holder of this reference sees the newly found program; it is
     * never null.
     */
    public final ProgramEntry currentTimeShiftObj = new ProgramEntry();
    /**
     * EPG entries grouped under their "yyyy-MM-dd" date; lookups read the list for currentDate and
     * for the days before and after it.
     */
    public final HashMap<String, Vector<ProgramEntry>> programsByDate = new HashMap<>();
    /**
     * EPG entries keyed by ProgramEntry.itemId; URL building reads start, end, startTimestamp,
     * programId and archiveFlag from here, looked up by currentTimeShiftObj.itemId.
     */
    public final HashMap<String, ProgramEntry> programMap = new HashMap<>();
    /**
     * Dates walked in order by isNextToLiveProgramStream; each should have a list in
     * programsByDate.
     */
    public final ArrayList<String> programDates = new ArrayList<>();
    /**
     * Returned by getNextDate and getPreviousDate when the date arithmetic fails.
     */
    public final String defaultDate = "";
    /**
     * Uptime of the last accepted center key; presses within 1000 ms of it are consumed without
     * effect.
     */
    public long lastCenterKeyTime = 0L;
    /**
     * Parses every position and EPG time; SimpleDateFormat is not thread-safe, so calls on these
     * shared instances must come from one thread at a time.
     */
    public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Same pattern as dateTimeFormat; used only to format the URL time when
     * AppConstants.serverTimezone is not empty.
     */
    public final SimpleDateFormat outputDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    /**
     * Formats the date label as full weekday name, " | ", two-digit day, full month name and
     * four-digit year.
     */
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("EEEE | dd.MMMM yyyy", Locale.ENGLISH);
    public final Handler uiHandler = new Handler();
    public final ActivityRunnable statusRunnable = new ActivityRunnable(this, 0);
    /**
     * Posted on handler when playback resumes and removed on pause, in onPause and in onDestroy.
     */
    public final ActivityRunnable progressRunnable = new ActivityRunnable(this, 2);
    /**
     * Posted 100 ms after showControls makes the sample image visible.
     */
    public final ActivityRunnable sampleImageRunnable = new ActivityRunnable(this, 3);
    /**
     * Posted 300 ms after the control layouts are shown by showBottomControls, showInfoBar or a
     * center-key resume.
     */
    public final ActivityRunnable hideControlsRunnable = new ActivityRunnable(this, 4);
    /**
     * Filled in onCreate and paired by index with menuIcons for the list in showTimeShiftMenu.
     */
    public final String[] menuTitles = new String[2];
    public final int[] menuIcons = new int[]{R.drawable.seekbar_icon_modern_live, R.drawable.url_format_icon};
    public final ArrayList cachedDates = new ArrayList<>();
    public OptionListAdapter trackSelector;
    /**
     * While true, seekBackward does not start a DataFetchTask for the previous day.
     */
    public boolean isFetching = true;
    /**
     * Dates whose data has been requested; seekBackward checks it before fetching the day before
     * currentDate.
     */
    public final ArrayList<String> requestedDates = new ArrayList<>();
    /**
     * Starts true; while true, D-pad up, down, center, left and right are consumed with no action.
     */
    public boolean isInputLocked = true;
    /**
     * Built once per activity instance from the platform default trust store and shared by
     * trustAllHosts and configureSsl.
     */
    public final TrustManager[] trustManagers = defaultTrustManagers();
    /**
     * Cleared whenever the controls are shown with an auto-hide scheduled, and set when a center
     * press pauses playback from the hidden-controls state.
     */
    public boolean controlsPinned = false;
    /**
     * While true, the center key is consumed; prepareUrlAndPlayStream clears it first thing.
     */
    public boolean isSwitching = false;

    /**
     * Initialising the factory with a null KeyStore loads the platform's default trusted
     * certificate store. Checked exceptions are wrapped in IllegalStateException because this runs
     * from a field initializer, so a failure aborts construction of the activity.
     */
    private static TrustManager[] defaultTrustManagers() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Finds the program whose half-open range [start, end) contains the position and copies its
     * fields into currentTimeShiftObj. It searches currentDate first, then the previous date,
     * since a program that began before midnight is stored under the day before, and then the next
     * date. For example, position 00:20:00 and a program 23:30:00 to 00:45:00 stored under the
     * previous date is matched in the second pass. When nothing matches, currentTimeShiftObj keeps
     * its earlier values.
     */
    public static void saveCurrentProgram(LiveTimeshiftStalkerActivity activity) {
        boolean isProgramFound = false; // flag to track if a matching program has been found
        HashMap<String, Vector<ProgramEntry>> programsByDate = activity.programsByDate;
        ProgramEntry currentTimeShiftObj = activity.currentTimeShiftObj;

        try {

            // The position and entry times are parsed outside the inner try, so an unparseable
            // entry jumps to the outer catch and ends the whole search.
            for (int j = 0; j < programsByDate.get(activity.currentDate).size(); j++) {
                String start_time = programsByDate.get(activity.currentDate).get(j).startTime;
                String end_time = programsByDate.get(activity.currentDate).get(j).endTime;
                Date gameStartDate = activity.dateTimeFormat.parse(activity.currentDate + " " + activity.currentTime);
                Date playStartDate = activity.dateTimeFormat.parse(start_time);
                Date playEndDate = activity.dateTimeFormat.parse(end_time);

                // Start is inclusive and end exclusive, so a position exactly at one program's end
                // belongs to the following program.
                if (gameStartDate.compareTo(playStartDate) >= 0 && gameStartDate.compareTo(playEndDate) < 0) {
                    // current position lies inside this program
                    try {
                        // Fields are copied in place rather than swapping the object because
                        // currentTimeShiftObj is final and shared.
                        currentTimeShiftObj.itemId = programsByDate.get(activity.currentDate).get(j).itemId;
                        currentTimeShiftObj.startTime = start_time;
                        currentTimeShiftObj.endTime = end_time;
                        currentTimeShiftObj.archiveFlag = programsByDate.get(activity.currentDate).get(j).archiveFlag;
                        currentTimeShiftObj.title = programsByDate.get(activity.currentDate).get(j).title;
                        currentTimeShiftObj.description = programsByDate.get(activity.currentDate).get(j).description;
                        currentTimeShiftObj.programId = programsByDate.get(activity.currentDate).get(j).programId;
                        currentTimeShiftObj.startTimestamp = programsByDate.get(activity.currentDate).get(j).startTimestamp;
                        isProgramFound = true; // mark as found and exit loop
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            // if no program is found for the selected date, check the previous date
            if (!isProgramFound) {
                String prevDate = activity.getPreviousDate(activity.currentDate);
                // The null check lets a date with no EPG list fall through to the next-date pass.
                for (int j = 0; programsByDate.get(prevDate) != null && j < programsByDate.get(prevDate).size(); j++) {
                    String start_time = programsByDate.get(prevDate).get(j).startTime;
                    String end_time = programsByDate.get(prevDate).get(j).endTime;
                    Date gameStartDate = activity.dateTimeFormat.parse(activity.currentDate + " " + activity.currentTime);
                    Date playStartDate = activity.dateTimeFormat.parse(start_time);
                    Date playEndDate = activity.dateTimeFormat.parse(end_time);

                    if (gameStartDate.compareTo(playStartDate) >= 0 && gameStartDate.compareTo(playEndDate) < 0) {
                        // current position lies inside this program
                        try {
                            currentTimeShiftObj.itemId = programsByDate.get(prevDate).get(j).itemId;
                            currentTimeShiftObj.startTime = start_time;
                            currentTimeShiftObj.endTime = end_time;
                            currentTimeShiftObj.archiveFlag = programsByDate.get(prevDate).get(j).archiveFlag;
                            currentTimeShiftObj.title = programsByDate.get(prevDate).get(j).title;
                            currentTimeShiftObj.description = programsByDate.get(prevDate).get(j).description;
                            currentTimeShiftObj.programId = programsByDate.get(prevDate).get(j).programId;
                            currentTimeShiftObj.startTimestamp = programsByDate.get(prevDate).get(j).startTimestamp;
                            isProgramFound = true; // mark as found and exit loop
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // if no program is found for the previous date, check the next date
            if (!isProgramFound) {
                String nextDate = activity.getNextDate(activity.currentDate);
                // This last pass returns directly on a match since no later pass remains.
                for (int j = 0; j < programsByDate.get(nextDate).size(); j++) {
                    String start_time = programsByDate.get(nextDate).get(j).startTime;
                    String end_time = programsByDate.get(nextDate).get(j).endTime;
                    Date gameStartDate = activity.dateTimeFormat.parse(activity.currentDate + " " + activity.currentTime);
                    Date playStartDate = activity.dateTimeFormat.parse(start_time);
                    Date playEndDate = activity.dateTimeFormat.parse(end_time);

                    if (gameStartDate.compareTo(playStartDate) >= 0 && gameStartDate.compareTo(playEndDate) < 0) {
                        // current position lies inside this program
                        try {
                            currentTimeShiftObj.itemId = programsByDate.get(nextDate).get(j).itemId;
                            currentTimeShiftObj.startTime = start_time;
                            currentTimeShiftObj.endTime = end_time;
                            currentTimeShiftObj.archiveFlag = programsByDate.get(nextDate).get(j).archiveFlag;
                            currentTimeShiftObj.title = programsByDate.get(nextDate).get(j).title;
                            currentTimeShiftObj.description = programsByDate.get(nextDate).get(j).description;
                            currentTimeShiftObj.programId = programsByDate.get(nextDate).get(j).programId;
                            currentTimeShiftObj.startTimestamp = programsByDate.get(nextDate).get(j).startTimestamp;
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        } catch (Exception ex) {
            // Any failure only logs; the position and currentTimeShiftObj are left as they were.
            ex.printStackTrace();
            Log.d(LOG_TAG, "saveTimeShiftObjectofCurrentPrgError: " + ex.getMessage());
        }
    }

    /**
     * Builds the timeshift URL for the current position and starts a DelayedTask2 thread with it.
     * When the current program has no archive parameters ("0,0"), ActivityRunnable case 1 runs on
     * the UI thread instead and the method returns. Otherwise it clears isSwitching and isSeeking,
     * hides the sample image, converts the position to the time the server expects, and snaps
     * currentTime and lastSeekTime to whole minutes.
     */
    public static void prepareUrlAndPlayStream(LiveTimeshiftStalkerActivity activity) {
        String archiveStart = "";
        HashMap<String, ProgramEntry> programMap = activity.programMap;
        ProgramEntry currentTimeShift = activity.currentTimeShiftObj;
        try {
            activity.isSwitching = false;
            // getArchiveParams yields "0,0" when the program is missing from programMap, so an
            // unknown itemId never reaches URL building.
            if (activity.getArchiveParams().equals("0,0")) {
                activity.runOnUiThread(new ActivityRunnable(activity, 1));
                return;
            }
            activity.isSeeking = false;
            activity.isSampleHidden = true;
            activity.sampleImageView.setVisibility(View.GONE);

            String currentProgramstarttime, CurrentProgramEndtime;
            if (currentTimeShift != null)
                try {
                    // A missing programMap entry throws here and leaves the start (and below, the
                    // end) as an empty string.
                    currentProgramstarttime = programMap.get(currentTimeShift.itemId).startTime;
                } catch (Exception e) {
                    e.printStackTrace();
                    currentProgramstarttime = "";
                }
            else currentProgramstarttime = "";

            if (currentTimeShift != null) {
                try {
                    CurrentProgramEndtime = programMap.get(currentTimeShift.itemId).endTime;
                } catch (Exception e) {
                    e.printStackTrace();
                    CurrentProgramEndtime = "";
                }
            } else CurrentProgramEndtime = "";

            Log.d(LOG_TAG, "getCurrentProgramstarttime: " + currentProgramstarttime);
            Log.d(LOG_TAG, "getCurrentProgramEndtime: " + CurrentProgramEndtime);
            Log.d(LOG_TAG, "prepareUrlAndPlayStream: Constants.timeZoneIs " + AppConstants.serverTimezone);
            boolean timeZoneIsEmpty = AppConstants.serverTimezone.equals("");

            String datetime;
            // Without a server timezone the position is shifted by the gap between the EPG start
            // and the program's startTimestamp: datetime = position - (start - startTimestamp).
            // Example: start 20:00:00, startTimestamp 18:00:00, position 20:15:40 gives 18:15:40.
            // If any of the three parses fails, the resulting null Date throws at the subtraction
            // and the outer catch ends the call without starting a stream.
            if (timeZoneIsEmpty) {
                Date programStartDate;
                try {
                    programStartDate = activity.dateTimeFormat.parse(currentProgramstarttime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    programStartDate = null;
                }
                Date positionDate;
                try {
                    positionDate = activity.dateTimeFormat.parse(activity.currentDate + " " + activity.currentTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    positionDate = null;
                }
                if (currentTimeShift != null) {
                    try {
                        archiveStart = programMap.get(currentTimeShift.itemId).startTimestamp;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Date archiveStartDate;
                try {
                    archiveStartDate = activity.dateTimeFormat.parse(archiveStart);
                } catch (ParseException e) {
                    e.printStackTrace();
                    archiveStartDate = null;
                }
                long diff = programStartDate.getTime() - archiveStartDate.getTime();
                long currenttime = positionDate.getTime() - diff;
                datetime = activity.dateTimeFormat.format(new Date(currenttime));
            } else {
                // With a server timezone set, the position is parsed and re-formatted through
                // outputDateTimeFormat; splitting and rejoining currentTime keeps its three fields
                // as they are.
                datetime = activity.outputDateTimeFormat.format(activity.dateTimeFormat.parse(activity.currentDate + " "
                        + activity.currentTime.split(":")[0] + ":" + activity.currentTime.split(":")[1] + ":"
                        + activity.currentTime.split(":")[2]));
            }

            // datetime splits into date and time; seconds are dropped, so the URL segment is
            // "<date>:HH-mm", for example time 18:15:40 becomes "<date>:18-15".
            String[] timedate = datetime.split(" ");
            String startTime = timedate[1].split(":")[0];
            String startMinute2 = timedate[1].split(":")[1];
            // Hour, minute and second come from the unshifted currentTime, so the stored position
            // stays in local EPG time rather than server time.
            String startHour = activity.currentTime.split(":")[0];
            String startMinute = activity.currentTime.split(":")[1];
            String startSecond = activity.currentTime.split(":")[2];
            String duration = timedate[0] + ":" + startTime + "-" + startMinute2;

            // The minute count in the URL is the whole program length from minutesBetween, not the
            // time left; 20:00:00 to 21:30:00 gives 90.
            int betweenMinute = activity.minutesBetween(currentProgramstarttime, CurrentProgramEndtime);
            // Seconds are zeroed to match the minute resolution of the URL: 20:15:40 is stored
            // back as 20:15:00.
            activity.currentTime = startHour + ":" + startMinute + ":" + "00";
            activity.lastSeekTime = startHour + ":" + startMinute + ":" + "00";

            activity.streamExtension = (activity.useM3u8Format) ? ".m3u8" : ".ts";
            // Path segments are server URL, "timeshift", username, password, minutes,
            // date-and-time segment, then channel id with the chosen extension.
            String streamUrl = AppConstants.serverUrl + "/timeshift/" + AppConstants.serverUsername + "/" + AppConstants.serverPassword
                    + "/" + betweenMinute + "/" + duration + "/" + activity.channelId + activity.streamExtension;
            // The URL is handed to a new thread so this method returns without waiting on it.
            new Thread(new DelayedTask2(9, activity, streamUrl)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether an EPG entry with archiveFlag 1 and the same startTime string as
     * currentTimeShiftObj exists, searching currentDate, then the previous and next dates.
     * Matching is by exact start string, so "20:00:00" and "20:00" never match. A missing list for
     * any searched date throws, and the method then returns the result so far, which is FALSE at
     * that point.
     */
    public static Boolean hasArchiveForCurrentProgram(LiveTimeshiftStalkerActivity activity) {
        Boolean result = Boolean.FALSE;
        HashMap<String, Vector<ProgramEntry>> programsByDate = activity.programsByDate;
        ProgramEntry current = activity.currentTimeShiftObj;
        try {
            boolean isProgramFound = false;
            for (int j = 0; j < programsByDate.get(activity.currentDate).size(); j++) {
                if (programsByDate.get(activity.currentDate).get(j).archiveFlag == 1
                        && current.startTime.equals(programsByDate.get(activity.currentDate).get(j).startTime)) {
                    result = Boolean.TRUE;
                    isProgramFound = true;
                    break;
                }
            }
            if (!isProgramFound) {
                String prevDate = activity.getPreviousDate(activity.currentDate);
                for (int j = 0; j < programsByDate.get(prevDate).size(); j++) {
                    if (programsByDate.get(prevDate).get(j).archiveFlag == 1
                            && current.startTime.equals(programsByDate.get(prevDate).get(j).startTime)) {
                        result = Boolean.TRUE;
                        isProgramFound = true;
                        break;
                    }
                }
            }
            if (!isProgramFound) {
                String nextDate = activity.getNextDate(activity.currentDate);
                for (int j = 0; j < programsByDate.get(nextDate).size(); j++) {
                    if (programsByDate.get(nextDate).get(j).archiveFlag == 1
                            && current.startTime.equals(programsByDate.get(nextDate).get(j).startTime)) {
                        return Boolean.TRUE;
                    }
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns true when any loaded date holds an archived program (archiveFlag 1) starting at or
     * before the position. For each date in programDates it stops at the first such program and
     * moves to the next date through the labelled continue. The end time is parsed but unused, so
     * an unparseable end still skips that entry through the inner catch. Example: position
     * 10:00:00 on currentDate and an archived 09:00:00 program under any date gives true.
     */
    public static Boolean isNextToLiveProgramStream(LiveTimeshiftStalkerActivity activity) {
        boolean found = false;
        HashMap<String, Vector<ProgramEntry>> programsByDate = activity.programsByDate;
        try {
            dates:
            for (int i = 0; i < activity.programDates.size(); i++) {
                String date = activity.programDates.get(i);
                for (int j = 0; j < programsByDate.get(date).size(); j++) {
                    if (programsByDate.get(date).get(j).archiveFlag == 1) {
                        try {
                            String start_time = programsByDate.get(date).get(j).startTime;
                            String end_time = programsByDate.get(date).get(j).endTime;
                            Date positionDate = activity.dateTimeFormat.parse(activity.currentDate + " " + activity.currentTime);
                            Date playStartDate = activity.dateTimeFormat.parse(start_time);
                            activity.dateTimeFormat.parse(end_time);
                            if (positionDate.compareTo(playStartDate) >= 0) {
                                Log.d(LOG_TAG, "isNextToLiveProgramStream: got");
                                found = true;
                                continue dates;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found;
    }

    /**
     * Moves the position to the end time of currentTimeShiftObj, which under the half-open
     * matching in saveCurrentProgram is the start of the following program. It then moves the seek
     * bar, refreshes the program text and shows the sample image; it starts no stream request
     * itself.
     */
    public static void playNextProgram(LiveTimeshiftStalkerActivity activity) {

        Log.d(LOG_TAG, "playNextProgram: Called");
        ProgramEntry currentTimeShift = activity.currentTimeShiftObj;
        if (currentTimeShift == null) Log.d(LOG_TAG, "playNextProgram: currentTimeShiftObj == null");

        activity.currentTime = currentTimeShift.endTime.split(" ")[1];

        // Only a program crossing midnight ends on another date; then currentDate moves to the end
        // date, the label is redrawn and dayOffset drops by one day towards today. Example:
        // 23:30:00 to 00:45:00 moves the position to 00:45:00 of the next day.
        if (!currentTimeShift.startTime.split(" ")[0].equals(currentTimeShift.endTime.split(" ")[0])) {
            if (!currentTimeShift.endTime.split(" ")[0].equals(activity.currentDate)) {
                activity.currentDate = currentTimeShift.endTime.split(" ")[0];
                try {
                    Date d = activity.dateFormat.parse(activity.currentDate);
                    String formatedDate = activity.displayDateFormat.format(d);

                    activity.dateView.setText(formatedDate);
                } catch (ParseException e) {
                    // A parse failure is rethrown unchecked and escapes the method, unlike the
                    // caught and logged errors elsewhere.
                    throw new RuntimeException(e);
                }
                activity.dayOffset--;
            }
        }
        int hours = Integer.parseInt(activity.currentTime.split(":")[0]);
        int minutes = Integer.parseInt(activity.currentTime.split(":")[1]);
        // The seek bar gets seconds since midnight: 00:45:00 becomes 2700.
        activity.setSeekPosition(activity.toMillis(Integer.parseInt(activity.currentTime.split(":")[2]), hours, minutes));
        activity.updateProgramInfo();
        activity.showControls();
    }

    /**
     * Restarts playback from the beginning of the current program. It sets the date label, the
     * seek-bar value formatter, the run-time label and the position to the program's start, then
     * builds the same kind of timeshift URL as prepareUrlAndPlayStream and starts a DelayedTask2
     * thread with it. Program times are read from programMap by itemId; when absent, the empty
     * start string fails at the split and the outer catch ends the call.
     */
    public static void resumeTimeShift(LiveTimeshiftStalkerActivity activity) {
        String archiveStart = "";
        HashMap<String, ProgramEntry> programMap = activity.programMap;
        ProgramEntry currentTimeShift = activity.currentTimeShiftObj;
        try {

            Date currentDate = activity.dateFormat.parse(activity.currentDate);
            String formatedDate = activity.displayDateFormat.format(currentDate);

            activity.dateView.setText(formatedDate);

            activity.seekBar.setValueFormatListener(new LiveEpgListener(activity, 4));

            String currentProgramstarttime, CurrentProgramEndtime, pgmstartdate;
            if (currentTimeShift != null)
                try {
                    currentProgramstarttime = programMap.get(currentTimeShift.itemId).startTime;
                } catch (Exception e) {
                    e.printStackTrace();
                    currentProgramstarttime = "";
                }
            else currentProgramstarttime = "";

            if (currentTimeShift != null) {
                try {
                    CurrentProgramEndtime = programMap.get(currentTimeShift.itemId).endTime;
                } catch (Exception e) {
                    e.printStackTrace();
                    CurrentProgramEndtime = "";
                }
            } else CurrentProgramEndtime = "";

            // The start "yyyy-MM-dd HH:mm:ss" is split once; its time part feeds runTimeView,
            // currentTime, lastSeekTime and liveHours, liveMinutes and liveSeconds.
            activity.runTimeView.setText(currentProgramstarttime.split(" ")[1]);
            String[] startParts = currentProgramstarttime.split(" ");
            activity.currentTime = startParts[1];
            activity.lastSeekTime = currentProgramstarttime.split(" ")[1];
            pgmstartdate = startParts[0];
            String[] pgmstartdateparts = startParts[1].split(":");
            activity.liveHours = Integer.parseInt(pgmstartdateparts[0]);
            activity.liveMinutes = Integer.parseInt(pgmstartdateparts[1]);
            activity.liveSeconds = Integer.parseInt(pgmstartdateparts[2]);

            // Example: a start of 20:05:00 puts the seek bar at 72300 seconds.
            activity.setSeekPosition(activity.toMillis(activity.liveSeconds, activity.liveHours, activity.liveMinutes));

            boolean timeZoneIsEmpty = AppConstants.serverTimezone.equals("");

            String datetime;
            // Here diff = start - startTimestamp and the result start - diff reduces to
            // startTimestamp itself, so the URL time is the program's startTimestamp.
            if (timeZoneIsEmpty) {
                Date gameStartDate;
                Date playStartDate = null;
                try {
                    gameStartDate = activity.dateTimeFormat.parse(currentProgramstarttime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    gameStartDate = null;
                }
                if (currentTimeShift != null) {
                    try {
                        archiveStart = programMap.get(currentTimeShift.itemId).startTimestamp;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                try {
                    playStartDate = activity.dateTimeFormat.parse(archiveStart);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long diff = gameStartDate.getTime() - playStartDate.getTime();
                long currenttime = gameStartDate.getTime() - diff;
                datetime = activity.dateTimeFormat.format(new Date(currenttime));

            } else {
                // The fields are joined unpadded, such as 20:5:0; SimpleDateFormat parsing accepts
                // the single digits and outputDateTimeFormat writes them back padded.
                datetime = activity.outputDateTimeFormat.format(activity.dateTimeFormat.parse(pgmstartdate + " "
                        + activity.liveHours + ":" + activity.liveMinutes + ":" + activity.liveSeconds));
            }

            String[] timedate = datetime.split(" ");
            String duration = timedate[0] + ":" + timedate[1].split(":")[0] + "-" + timedate[1].split(":")[1];

            // As in prepareUrlAndPlayStream, the URL carries the full program length in minutes.
            int betweenMinute = activity.minutesBetween(currentProgramstarttime, CurrentProgramEndtime);

            activity.streamExtension = (activity.useM3u8Format) ? ".m3u8" : ".ts";
            String streamUrl = AppConstants.serverUrl + "/timeshift/" + AppConstants.serverUsername + "/" + AppConstants.serverPassword
                    + "/" + betweenMinute + "/" + duration + "/" + activity.channelId + activity.streamExtension;
            new Thread(new DelayedTask2(9, activity, streamUrl)).start();
            // Program text is refreshed after the thread starts, so it may run while the request
            // is still in flight.
            activity.updateProgramInfo();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one uncached StalkerRequest for streamUrl plus AppConstants.requestSuffix, using
     * requestMethod and LiveEpgListener cases 0 and 1 as the two callbacks. For GET the cookies in
     * cookieMap are cleared first; a failure there is logged and the request still goes out. Each
     * call creates its own RequestQueue.
     */
    public static void requestStream(LiveTimeshiftStalkerActivity activity, String streamUrl) {
        try {
            if (activity.requestMethod == 0) {
                ApiClient.clearCookies(activity.cookieMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue requestQueue = Assertions.newRequestQueue(activity);
        StalkerRequest stringRequest = new StalkerRequest(activity, activity.requestMethod,
                CommonHelpers.newBuilderWith(streamUrl).append(AppConstants.requestSuffix).toString(),
                new LiveEpgListener(activity, 0), new LiveEpgListener(activity, 1), 0);
        // Retry policy built with 12000 and 1, and caching is off so the same URL is fetched fresh
        // each time.
        stringRequest.retryPolicy = new RetryPolicy(12000, 1);
        stringRequest.shouldCache = false;
        requestQueue.add(stringRequest);
    }

    /**
     * Opens a full-screen, cancelable dialog, with TV or phone layout, holding a menu list of
     * menuTitles and menuIcons plus two option lists for seek-bar time and stream URL format.
     * TimeshiftSpinnerListener and TimeshiftKeyListener each receive both option lists, and each
     * option list's DpadFocusListener (index 0 or 1) receives the menu list. Any error only logs,
     * so the menu can fail to appear without notice.
     */
    public static void showTimeShiftMenu(LiveTimeshiftStalkerActivity activity) {
        try {
            Dialog dialog = new Dialog(activity);

            View myview;
            if (AppConstants.isTv == true) {
                myview = activity.getLayoutInflater().inflate(R.layout.time_shift_menu_dialog_layout_tv_1, null);
            } else {
                myview = activity.getLayoutInflater().inflate(R.layout.time_shift_menu_dialog_layout, null);
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(myview);
            dialog.setCancelable(true);

            // Reference views from the dialog layout
            ListView MenuOptionListView = myview.findViewById(R.id.timeshift_menu_options_listview);
            ListView seekBarListView = myview.findViewById(R.id.seekbar_listview);
            ListView urlFormatListView = myview.findViewById(R.id.url_format_listview);

            // Set adapter for the menu options listview
            MultiTypeListAdapter menuOptionsAdapter = new MultiTypeListAdapter(activity, activity.menuTitles, activity.menuIcons);
            MenuOptionListView.setAdapter(menuOptionsAdapter);

            // Set OnItemSelectedListener for MenuOptionListView
            MenuOptionListView.setOnItemSelectedListener(new TimeshiftSpinnerListener(activity, seekBarListView, urlFormatListView));

            // Set OnKeyListener for MenuOptionListView
            MenuOptionListView.setOnKeyListener(new TimeshiftKeyListener(activity, MenuOptionListView, seekBarListView, urlFormatListView));

            // Set OnKeyListeners for seekBarListView and urlFormatListView to handle dpad
            seekBarListView.setOnKeyListener(new DpadFocusListener(MenuOptionListView, 0));
            urlFormatListView.setOnKeyListener(new DpadFocusListener(MenuOptionListView, 1));

            try {
                // A transparent window background plus a layout of the full display size lets the
                // inflated layout define the visible shape.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int width = activity.getResources().getDisplayMetrics().widthPixels * 1;
                int height = activity.getResources().getDisplayMetrics().heightPixels * 1;

                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Show the dialog
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns end minus start in whole minutes from two "yyyy-MM-dd HH:mm:ss" strings, using the
     * times of day and only whether the dates differ. Same date: 10:00:00 to 11:30:00 gives 90.
     * Different dates add 1440, treating the end as the next day: 23:30:00 to 00:30:00 gives -1380
     * + 1440 = 60. Unparseable input returns 0.
     */
    public final int minutesBetween(String startdatetime, String enddatetime) {
        int diffirence = 0;
        try {
            String pgmstartdate = startdatetime.split(" ")[0];
            String pgmenddate = enddatetime.split(" ")[0];

            if (pgmstartdate.equals(pgmenddate)) {
                int pgmstarthour = Integer.parseInt(startdatetime.split(" ")[1].split(":")[0]);
                int pgmstartminute = Integer.parseInt(startdatetime.split(" ")[1].split(":")[1]);
                long start = toMillis(Integer.parseInt(startdatetime.split(" ")[1].split(":")[2]), pgmstarthour, pgmstartminute);

                int pgmendhour = Integer.parseInt(enddatetime.split(" ")[1].split(":")[0]);
                int pgmendminute = Integer.parseInt(enddatetime.split(" ")[1].split(":")[1]);
                // The int cast applies to the millisecond difference before dividing, and integer
                // division truncates, so 10:00:00 to 11:30:59 still gives 90.
                diffirence = (int) (toMillis(Integer.parseInt(enddatetime.split(" ")[1].split(":")[2]), pgmendhour, pgmendminute) - start) / (60 * 1000);
            } else {
                int pgmstarthour = Integer.parseInt(startdatetime.split(" ")[1].split(":")[0]);
                int pgmstartminute = Integer.parseInt(startdatetime.split(" ")[1].split(":")[1]);
                long start = toMillis(Integer.parseInt(startdatetime.split(" ")[1].split(":")[2]), pgmstarthour, pgmstartminute);

                int pgmendhour = Integer.parseInt(enddatetime.split(" ")[1].split(":")[0]);
                int pgmendminute = Integer.parseInt(enddatetime.split(" ")[1].split(":")[1]);
                // end falls on a later day, so wrap around midnight
                diffirence = (24 * 60) + (int) (toMillis(Integer.parseInt(enddatetime.split(" ")[1].split(":")[2]), pgmendhour, pgmendminute) - start) / (60 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffirence;
    }

    /**
     * Same structure as minutesBetween but in seconds: same date 10:00:00 to 10:02:30 gives 150.
     * Across dates the value is first taken in whole minutes and then multiplied by 60, so
     * 23:59:30 to 00:00:45 gives (-1438 + 1440) × 60 = 120. Unparseable input returns 0, which
     * seekForward treats as being within one step of live.
     */
    public final int secondsBetween(String startdatetime, String enddatetime) {
        int diffirence = 0;
        try {
            String pgmstartdate = startdatetime.split(" ")[0];
            String pgmenddate = enddatetime.split(" ")[0];

            if (pgmstartdate.equals(pgmenddate)) {
                int pgmstarthour = Integer.parseInt(startdatetime.split(" ")[1].split(":")[0]);
                int pgmstartminute = Integer.parseInt(startdatetime.split(" ")[1].split(":")[1]);
                long start = toMillis(Integer.parseInt(startdatetime.split(" ")[1].split(":")[2]), pgmstarthour, pgmstartminute);

                int pgmendhour = Integer.parseInt(enddatetime.split(" ")[1].split(":")[0]);
                int pgmendminute = Integer.parseInt(enddatetime.split(" ")[1].split(":")[1]);
                diffirence = (int) (toMillis(Integer.parseInt(enddatetime.split(" ")[1].split(":")[2]), pgmendhour, pgmendminute) - start) / (1000);
            } else {
                int pgmstarthour = Integer.parseInt(startdatetime.split(" ")[1].split(":")[0]);
                int pgmstartminute = Integer.parseInt(startdatetime.split(" ")[1].split(":")[1]);
                long start = toMillis(Integer.parseInt(startdatetime.split(" ")[1].split(":")[2]), pgmstarthour, pgmstartminute);

                int pgmendhour = Integer.parseInt(enddatetime.split(" ")[1].split(":")[0]);
                int pgmendminute = Integer.parseInt(enddatetime.split(" ")[1].split(":")[1]);
                // end falls on a later day, so wrap around midnight
                diffirence = ((24 * 60) + (int) (toMillis(Integer.parseInt(enddatetime.split(" ")[1].split(":")[2]), pgmendhour, pgmendminute) - start) / (60 * 1000)) * 60;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffirence;
    }

    /**
     * Argument order is second, hour, minute. Example: toMillis(30, 1, 2) = 30000 + 120000 +
     * 3600000 = 3750000; negative parts simply subtract.
     */
    public final long toMillis(long second, int hour, int minute) {
        return second * 1000L + (minute * 60000L + hour * 3600000L);
    }

    // Returns "programId,archiveFlag" of the current program, or "0,0" when unavailable
    public final String getArchiveParams() {
        String params = "0,0";
        ProgramEntry current = currentTimeShiftObj;
        if (current != null) {
            try {
                // Both lookups throw when itemId is not in programMap, which falls through to
                // "0,0".
                return programMap.get(current.itemId).programId + "," + programMap.get(current.itemId).archiveFlag;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return params;
    }

    /**
     * Parses the leading "yyyy-MM-dd" and adds one calendar day, so month and year ends roll over;
     * trailing text after the date is ignored by DateFormat.parse. A parse failure leaves date
     * null, setTime then throws, and defaultDate is returned.
     */
    public final String getNextDate(String currentDateTime) {
        try {

            String currentDateStr = currentDateTime;
            Date date = null;
            try {
                date = dateFormat.parse(currentDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, 1);
            return dateFormat.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultDate;
    }

    /**
     * Mirror of getNextDate that subtracts one calendar day, with the same failure path to
     * defaultDate.
     */
    public final String getPreviousDate(String currentDateTime) {
        try {

            String currentDateStr = currentDateTime;
            Date date = null;
            try {
                date = dateFormat.parse(currentDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.DATE, -1);
            return dateFormat.format(c.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultDate;
    }

    /**
     * Builds a new ScreenPlayer from a PlayerBuilder given a media-source supplier over a fresh
     * PlayerFactory and a track-selector supplier, attaches it to playerView, prepares it and
     * registers PlayerStateHandler case 7. It replaces player without releasing the old one;
     * onPause releases the player before onRestart or onResume calls this again.
     */
    public final void setupPlayer() {

        DefaultItemProvider httpDataSourceFactory = new DefaultItemProvider(1);
        mediaDataSourceFactory = new PlayerFactory(this, httpDataSourceFactory);

        Callback3 trackSelectionFactory = new Callback3();
        PlayerConfig b = new PlayerConfig(this);
        // bufferCount 2 is set on the PlayerConfig handed to the builder.
        b.bufferCount = 2;
        PlayerBuilder aVar = new PlayerBuilder(this, b);
        PlayerFactory sourceFactory = mediaDataSourceFactory;
        aVar.mediaSourceFactorySupplier = CommonHelpers.mediaSourceSupplier(!aVar.built, sourceFactory, 0, sourceFactory);
        aVar.trackSelectorSupplier = CommonHelpers.trackSelectorSupplier(!aVar.built, 1, trackSelectionFactory);
        // Checking !built and then setting built = true lets this builder produce at most one
        // player.
        Assertions.checkState(!aVar.built);
        aVar.built = true;
        player = new ScreenPlayer(aVar);
        playerView.setPlayer(player);
        // RESIZE_MODE_FILL stretches the video to the view's bounds without keeping its aspect
        // ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        player.prepare();
        player.addListener(new PlayerStateHandler(this, 7));
    }

    /**
     * Playback state 3 is Player.STATE_READY in the ExoPlayer Player interface that PlayerView
     * accepts; isPlaying additionally excludes ready-but-paused, and a null player gives false.
     */
    public final boolean isPlayerPlaying() {
        try {
            if (player != null) {
                return (player.getPlaybackState() == 3) && player.isPlaying();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Wires the menu and info option rows: clicks go to ActivityClickAction cases 2 and 3, and
     * focus changes go to FocusColorListener6 with each row's icon and label.
     */
    public final void bindViews() {
        try {

            menuOptionsLayout = findViewById(R.id.menu_options_1);
            infoOptionsLayout = findViewById(R.id.info_options_1);

            ImageView menuIconView = findViewById(R.id.m_icon_iv);
            TextView menuLabelView = findViewById(R.id.m_options_tv);
            ImageView infoIconView = findViewById(R.id.i_icon_iv);
            TextView infoLabelView = findViewById(R.id.i_info_tv);

            menuOptionsLayout.setOnClickListener(new ActivityClickAction(this, 2));

            infoOptionsLayout.setOnClickListener(new ActivityClickAction(this, 3));

            // Set focus change listeners
            menuOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(menuIconView, menuLabelView, 0));
            infoOptionsLayout.setOnFocusChangeListener(new FocusColorListener6(infoIconView, infoLabelView, 1));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Moves the position back by intervalMinutes, or from exactly 00:00:00 to 23:59:55 of the
     * previous day. On the last archive day it refuses, with a throttled toast, when the position
     * is within one step of startTime. After moving it updates the seek bar, program text and
     * sample image; it starts no stream request itself.
     */
    public final void seekBackward() {
        try {
            long diffCount;
            // diffCount is currentTime minus startTime in seconds, via java.time on API 26 and
            // later and Date arithmetic before; both compare times of day only.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter d = MenuItemUtils.timeFormatter(Locale.ENGLISH);
                LocalTime t1 = LocalTime.parse(startTime, d);
                LocalTime t2 = LocalTime.parse(currentTime, d);

                Duration duration = Duration.between(t1, t2);
                diffCount = duration.getSeconds();
            } else {
                Date startDate = timeFormat.parse(startTime);
                Date endDate = timeFormat.parse(currentTime);
                diffCount = (endDate.getTime() - startDate.getTime()) / 1000L;

                Log.d(LOG_TAG, "onLeftClick2: " + diffCount);
            }
            final int seekingDuration1 = intervalMinutes * 60;
            // Example: archiveDays 3, dayOffset 3, startTime 10:00:00 and a 5-minute step: at
            // 10:04:00 diffCount is 240, not above 300, so the step is refused. Midnight is
            // excluded from this check.
            if (dayOffset == archiveDays && diffCount <= seekingDuration1 && !currentTime.equals("00:00:00")) {
                Log.d(LOG_TAG, "onKeyDowncheckTime: " + diffCount + "    iter=" + dayOffset);
                Log.d(LOG_TAG, "onLeftClickdiff: " + startTime + "   " + currentTime);

                // At most one toast per 4 seconds of uptime; further presses inside that window do
                // nothing.
                if ((SystemClock.uptimeMillis() - lastToastTime) > 4000) {
                    lastToastTime = SystemClock.uptimeMillis();
                    Toast.makeText(this, getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                }
                return;
            }

            if (!isSeeking) {
                isSeeking = true;
            }

            errorCount = 0;
            if (!currentTime.equals("00:00:00")) {
                playPauseIcon.setVisibility(View.VISIBLE);
                Glide.getRetriever(this).get(this).load(R.drawable.pause_catchup).into(playPauseIcon);

                backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                forwardIcon.setBackgroundResource(R.drawable.forward1);
                Date LeftDate4;
                Date minimumTime = null;
                try {
                    LeftDate4 = timeFormat.parse(currentTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    LeftDate4 = null;
                }

                // minimumTime holds the step as a time of day, 5 as "00:05:00" and 10 as
                // "00:10:00"; subtracting it from currentTime gives the new position.
                if (intervalMinutes == 0) {
                    try {
                        minimumTime = timeFormat.parse("00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (intervalMinutes >= 10)
                            minimumTime = timeFormat.parse("00:" + intervalMinutes + ":00");
                        else if (intervalMinutes < 10)
                            minimumTime = timeFormat.parse("00:0" + intervalMinutes + ":00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                long diff = LeftDate4.getTime() - minimumTime.getTime();
                // convert the timestamp into hh:mm:ss
                liveHours = (int) (diff / 3600000L);
                liveMinutes = (int) (diff / 60000L) % 60;
                liveSeconds = (int) (diff / 1000L) % 60;
                String hourString = String.valueOf(liveHours);
                String minuteString = String.valueOf(liveMinutes);
                String secondString = String.valueOf(liveSeconds);
                int liveHours2 = Integer.parseInt(hourString);
                int liveMinutes2 = Integer.parseInt(minuteString);
                setSeekPosition((int) toMillis(Integer.parseInt(secondString), liveHours2, liveMinutes2));

                // Stepping past midnight makes diff negative: 00:02:00 minus 5 minutes is -180000
                // ms, so minutes is -3; any negative part forces seekProgress to 0, which below
                // pins the position to 00:00:00 instead of wrapping into the previous day.
                if (liveHours < 0) {
                    seekProgress = 0;
                }
                if (liveMinutes < 0) {
                    seekProgress = 0;
                }
                if (liveSeconds < 0) {
                    seekProgress = 0;
                }

                // Padding is skipped when seekProgress is 0 because currentTime is overwritten
                // with "00:00:00" just after.
                if (seekProgress != 0) {
                    if (liveHours < 10 && liveHours >= 0) {
                        hourString = "0" + String.valueOf(liveHours);
                    }
                    if (liveMinutes < 10 && liveMinutes >= 0) {
                        minuteString = "0" + String.valueOf(liveMinutes);
                    }
                    if (liveSeconds < 10 && liveSeconds >= 0) {
                        secondString = "0" + String.valueOf(liveSeconds);
                    }
                }

                currentTime = String.valueOf(hourString + ":" + minuteString + ":" + secondString);

                if (seekProgress == 0) {
                    currentTime = "00:00:00";
                    seekBar.setProgress(0);
                }

            } else {
                // From exactly midnight the step always lands on 23:59:55 of the previous day,
                // regardless of intervalMinutes, leaving 5 seconds before the day boundary; the
                // seek bar shows 86395.
                Date startDate;
                Date endDate = null;
                try {
                    startDate = timeFormat.parse("23:59:55");
                } catch (ParseException e) {
                    e.printStackTrace();
                    startDate = null;
                }
                try {
                    endDate = timeFormat.parse("00:00:00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long diff = startDate.getTime() - endDate.getTime();
                // convert the timestamp into hh:mm:ss
                liveHours = (int) (diff / 3600000L);
                liveMinutes = (int) (diff / 60000L) % 60;
                liveSeconds = (int) (diff / 1000L) % 60;
                String hourString = String.valueOf(liveHours);
                String minuteString = String.valueOf(liveMinutes);
                String secondString = String.valueOf(liveSeconds);

                if (liveHours < 10) {
                    hourString = "0" + String.valueOf(liveHours);
                }
                if (liveMinutes < 10) {
                    minuteString = "0" + String.valueOf(liveMinutes);
                }
                if (liveSeconds < 10) {
                    secondString = "0" + String.valueOf(liveSeconds);
                }

                currentTime = String.valueOf(hourString + ":" + minuteString + ":" + secondString);

                int liveHours2 = Integer.parseInt(hourString);
                int liveMinutes2 = Integer.parseInt(minuteString);
                setSeekPosition((int) toMillis(Integer.parseInt(secondString), liveHours2, liveMinutes2));

                try {
                    // Crossing into the previous day moves currentDate back, redraws the date
                    // label and adds 1 to dayOffset.
                    currentDate = getPreviousDate(currentDate);
                    Date d = dateFormat.parse(currentDate);
                    String formatedDate = displayDateFormat.format(d);
                    dateView.setText(formatedDate);
                    Log.d(LOG_TAG, "onLeftClickDatechange: " + currentDate);
                    dayOffset++;

                    // request data for the previous date if needed
                    if (!requestedDates.contains(currentDate) || requestedDates.contains(getPreviousDate(currentDate)) || isFetching) {
                        Log.d(LOG_TAG, "onLeftClick:NO NEED TO GET DATA FOR " + getPreviousDate(currentDate));
                    } else {
                        try {
                            Log.d(LOG_TAG, "onLeftClick: GET DATA FOR " + getPreviousDate(currentDate));
                            new DataFetchTask(this, 0).execute(new String[0]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (ParseException e) {
                    Log.d(LOG_TAG, "onLeftClickerror: " + e.getMessage());
                }
            }

            // Both branches end by refreshing the program text and showing the sample image.
            updateProgramInfo();
            showControls();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances the position by intervalMinutes, or from exactly 00:00:00 by 30 seconds; a step
     * reaching 24:00 lands on 00:00:00 of the next day. It refuses when the position is within one
     * step of liveDateTime on today or later (dayOffset 0 or less), or when, on today's date, it
     * is within one step of the wall clock.
     */
    public final void seekForward() {
        long diffCount;

        try {
            // diffCount is now minus the position in seconds; if either parse fails the method
            // returns without moving.
            String currentDateTime = dateTimeFormat.format(new Date());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter d = MenuItemUtils.dateTimeFormatter(Locale.ENGLISH);
                java.time.LocalDateTime t1 = java.time.LocalDateTime.parse(currentDate + " " + currentTime, d);
                java.time.LocalDateTime t2 = java.time.LocalDateTime.parse(currentDateTime, d);

                Duration duration = Duration.between(t1, t2);
                diffCount = duration.getSeconds();
            } else {
                Date startDate = dateTimeFormat.parse(currentDate + " " + currentTime);
                Date endDate = dateTimeFormat.parse(currentDateTime);
                diffCount = (endDate.getTime() - startDate.getTime()) / 1000L;

                Log.d(LOG_TAG, "onRightClick2: " + diffCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        boolean isTimeReset;
        try {
            // Both dates are parsed to midnight, so compareTo returning 0 below means the position
            // is on today's date.
            String today = dateFormat.format(new Date());
            Date gameStartDate;
            Date gamEndDate;
            try {
                gameStartDate = dateFormat.parse(currentDate);
            } catch (ParseException e) {
                e.printStackTrace();
                gameStartDate = null;
            }
            try {
                gamEndDate = dateFormat.parse(today);
            } catch (ParseException e) {
                e.printStackTrace();
                gamEndDate = null;
            }

            int diff2 = secondsBetween(currentDate + " " + currentTime, liveDateTime);
            int seekingDuration1 = intervalMinutes * 60;

            Log.d(LOG_TAG, "onRightClick: differ= " + diff2);
            Log.d(LOG_TAG, "onRightClick: seekSec= " + seekingDuration1);

            // The non-short-circuit & evaluates both sides. Example: step 2 minutes (120 s),
            // position 19:58:30, liveDateTime 20:00:00 on the same day gives diff2 90, so the step
            // is refused. This refusal also refreshes the program text and sample image, while the
            // second refusal below only toasts.
            if (diff2 <= seekingDuration1 & dayOffset <= 0) {
                Log.d(LOG_TAG, "onRightClick: Do you want to go live section ? " + diff2);
                Log.d(LOG_TAG, "onRightClick: Do you want to go live section ? " + currentDate + " " + currentTime + liveDateTime);

                if ((SystemClock.uptimeMillis() - lastToastTime) > 4000) {
                    lastToastTime = SystemClock.uptimeMillis();
                    Toast.makeText(this, getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                }
                updateProgramInfo();
                showControls();
                return;

            } else if (dayOffset <= 0 && gameStartDate.compareTo(gamEndDate) == 0 && diffCount <= seekingDuration1) {
                Log.d(LOG_TAG, "onKeyDowncheckTime: " + diffCount);
                if ((SystemClock.uptimeMillis() - lastToastTime) > 4000) {
                    lastToastTime = SystemClock.uptimeMillis();
                    Toast.makeText(this, getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                }
                return;
            }

            if (!isSeeking) {
                isSeeking = true;
            }

            errorCount = 0;
            // Whether the position is exactly midnight is recorded before it moves, choosing the
            // branch below.
            isTimeReset = currentTime.equals("00:00:00");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // From exactly midnight the result is always "00:00:30" whatever intervalMinutes is;
            // the overflow checks cannot trigger from this start.
            if (isTimeReset) {
                Date LeftDate4;

                try {
                    LeftDate4 = timeFormat.parse("00:00:00");
                } catch (ParseException e) {
                    e.printStackTrace();
                    LeftDate4 = null;
                }

                try {
                    timeFormat.parse("00:00:00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                liveHours = LeftDate4.getHours();
                liveMinutes = LeftDate4.getMinutes();
                liveSeconds = LeftDate4.getSeconds();

                // adding 30 seconds to the current time
                liveSeconds += 1 * 30;
                if (liveSeconds > 59) {
                    liveMinutes = liveMinutes + 1;
                    liveSeconds = liveSeconds - 60;
                }

                if (liveMinutes > 59) {
                    if (liveHours != 23) {
                        liveHours = liveHours + 1;
                    }
                    liveMinutes = liveMinutes - 60;
                }
                String hourString = String.valueOf(liveHours);
                String minuteString = String.valueOf(liveMinutes);
                String secondString = String.valueOf(liveSeconds);

                if (liveHours < 10) {
                    hourString = "0" + String.valueOf(liveHours);
                }
                if (liveMinutes < 10) {
                    minuteString = "0" + String.valueOf(liveMinutes);
                }
                if (liveSeconds < 10) {
                    secondString = "0" + String.valueOf(liveSeconds);
                }

                currentTime = String.valueOf(hourString + ":" + minuteString + ":" + secondString);
                int liveHours2 = Integer.parseInt(hourString);
                int liveMinutes2 = Integer.parseInt(minuteString);
                setSeekPosition((int) toMillis(Integer.parseInt(secondString), liveHours2, liveMinutes2));

            } else {
                playPauseIcon.setVisibility(View.VISIBLE);
                Glide.getRetriever(this).get(this).load(R.drawable.pause_catchup).into(playPauseIcon);

                forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                backwardIcon.setBackgroundResource(R.drawable.backward1);

                Date LeftDate4;

                try {
                    LeftDate4 = timeFormat.parse(currentTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                    LeftDate4 = null;
                }

                try {
                    timeFormat.parse("00:00:00");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The step is added to the minutes: 10:57:10 plus 5 gives minute 62, which carries
                // to 11:02:10.
                liveHours = LeftDate4.getHours() + 0;
                liveMinutes = LeftDate4.getMinutes() + intervalMinutes;
                liveSeconds = LeftDate4.getSeconds() + 0;

                if (liveSeconds > 59) {
                    liveMinutes = liveMinutes + 1;
                    liveSeconds = liveSeconds - 60;
                }

                // A carry into hour 24 zeroes all three fields: 23:58:40 plus 5 gives 00:00:00,
                // and seekProgress then becomes 0.
                if (liveMinutes > 59) {
                    liveHours = liveHours + 1;
                    if (liveHours == 24) {
                        liveHours = 0;
                        liveMinutes = 0;
                        liveSeconds = 0;
                    } else {
                        liveMinutes = liveMinutes - 60;
                    }

                }
                String hourString = String.valueOf(liveHours);
                String minuteString = String.valueOf(liveMinutes);
                String secondString = String.valueOf(liveSeconds);

                if (liveHours < 10) {
                    hourString = "0" + String.valueOf(liveHours);
                }
                if (liveMinutes < 10) {
                    minuteString = "0" + String.valueOf(liveMinutes);
                }
                if (liveSeconds < 10) {
                    secondString = "0" + String.valueOf(liveSeconds);
                }

                currentTime = String.valueOf(hourString + ":" + minuteString + ":" + secondString);

                int liveHours2 = Integer.parseInt(hourString);
                int liveMinutes2 = Integer.parseInt(minuteString);
                setSeekPosition((int) toMillis(Integer.parseInt(secondString), liveHours2, liveMinutes2));

                // seekProgress 0 here means the step wrapped past midnight: currentDate moves to
                // the next day, the label is redrawn and dayOffset drops by 1.
                if (seekProgress == 0) {
                    currentTime = "00:00:00";
                    seekBar.setProgress(0);
                    try {
                        currentDate = getNextDate(currentDate);
                        Date d = dateFormat.parse(currentDate);
                        String formatedDate = displayDateFormat.format(d);
                        dateView.setText(formatedDate);
                        Log.d(LOG_TAG, "onLeftClickDatechange: " + currentDate);
                        dayOffset -= 1;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            updateProgramInfo();
            showControls();
        } catch (Exception exp) {
            exp.printStackTrace();
        }

    }

    /**
     * Stops and releases the player and sets it to null, which null-guarded callers and onResume's
     * rebuild check rely on. If stop or release throws, the error is logged and player keeps its
     * reference.
     */
    public final void releasePlayer() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception ex) {
            Log.d(LOG_TAG, "releaseplayer: " + ex.getMessage());
        }
    }

    /**
     * Shows "title  HH:mm:ss - HH:mm:ss" from currentTimeShiftObj, for example "News  20:00:00 -
     * 21:00:00", and its description in infoTextView and fullInfoView. A start or end without a
     * time part throws before any view is set, leaving all three unchanged.
     */
    public final void updateProgramInfo() {
        try {
            if (currentTimeShiftObj != null) {
                String programName = currentTimeShiftObj.title;
                String startTime = currentTimeShiftObj.startTime.split(" ")[1];
                String endTime = currentTimeShiftObj.endTime.split(" ")[1];
                String programInfo = programName + "  " + startTime + " - " + endTime;

                programNameView.setText(programInfo);
                infoTextView.setText(currentTimeShiftObj.description);
                fullInfoView.setText(currentTimeShiftObj.description);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One-time step keyed on a marker in "live_timeshift_m3u_pref": on the first run, or after the
     * preferences were cleared, it forces M3U8_FORMAT_PREF to false in "Banner_Time_Pref" and
     * stores the marker; later runs change nothing. apply() updates the in-memory values at once,
     * so onCreate's later read of M3U8_FORMAT_PREF sees false.
     */
    public final void initPreferences() {
        try {
            SharedPreferences sharedPreferencesTimeshiftLive = getSharedPreferences("live_timeshift_m3u_pref", Context.MODE_PRIVATE);
            String ref = sharedPreferencesTimeshiftLive.getString("live_timeshift_m3u_pref_name", "");
            if (!ref.equalsIgnoreCase("goodStringSharedPrefName")) {
                SharedPreferences sharedPreferencesBanner = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3 = sharedPreferencesBanner.edit();
                editor3.putBoolean("M3U8_FORMAT_PREF", false);
                editor3.apply();
                SharedPreferences.Editor edit = sharedPreferencesTimeshiftLive.edit();
                edit.putString("live_timeshift_m3u_pref_name", "goodStringSharedPrefName");
                edit.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts milliseconds to seconds as a float, 3750000 becoming 3750.0; seekProgress is
     * assigned before the seek bar call so it holds even if that call throws.
     */
    public final void setSeekPosition(final long milliSeconds) {
        float progress = (float) milliSeconds / 1000;
        try {
            seekProgress = progress;
            seekBar.setProgress(progress);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading indicator, then shows at most one non-cancelable full-screen dialog at a
     * time, routing OK and Cancel to ActivityClickAction cases 0 and 1. A new Dialog is built
     * whenever the previous one is not showing.
     */
    public final void showGoLiveDialog() {
        try {
            loadingIndicator.setVisibility(View.GONE);
            if (goLiveDialog != null && goLiveDialog.isShowing()) {
                return;
            }

            goLiveDialog = new Dialog(this);
            final View view;

            if (AppConstants.isTv == true) {
                view = getLayoutInflater().inflate(R.layout.timeshift_go_to_live_dialog_tv_1, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.timeshift_go_to_live_dialog, null);

            }

            Button okButton = (Button) view.findViewById(R.id.exit_ok_button);
            Button cancelButton = (Button) view.findViewById(R.id.exit_cancel_button);

            goLiveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            goLiveDialog.setContentView(view);
            goLiveDialog.setCancelable(false);

            okButton.setOnClickListener(new ActivityClickAction(this, 0));

            cancelButton.setOnClickListener(new ActivityClickAction(this, 1));

            try {
                goLiveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;

                goLiveDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }

            goLiveDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * When the sample image is already visible only sampleShownAt is refreshed; otherwise
     * isSampleHidden is cleared, sampleImageRunnable is posted after 100 ms on a new Handler, and
     * the view is shown.
     */
    public final void showControls() {
        try {
            if (sampleImageView.getVisibility() == View.VISIBLE) {
                sampleShownAt = SystemClock.uptimeMillis();
            } else {
                isSampleHidden = false;
                new Handler().postDelayed(sampleImageRunnable, 100);
                sampleShownAt = SystemClock.uptimeMillis();
                sampleImageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as showControls for the top, middle and bottom layouts: if already visible only
     * controlsShownAt is refreshed, otherwise hideControlsRunnable is posted after 300 ms and the
     * three layouts are shown.
     */
    public final void showBottomControls() {
        try {
            if (bottomInfoLayout.getVisibility() == View.VISIBLE) {
                controlsShownAt = SystemClock.uptimeMillis();
            } else {
                controlsPinned = false;
                new Handler().postDelayed(hideControlsRunnable, 300);
                controlsShownAt = SystemClock.uptimeMillis();
                bottomInfoLayout.setVisibility(View.VISIBLE);
                topInfoLayout.setVisibility(View.VISIBLE);
                middleLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * With no overlay visible (black layer, info or bottom controls) back opens an exit dialog
     * whose buttons go to ExitDialogListener cases 0 and 1; exitDialog is assigned only after show
     * succeeds, and onKeyDown blocks seeking while it is showing. Otherwise back closes the
     * overlays: translations reset instantly, default backgrounds are restored and the layouts are
     * hidden. super.onBackPressed is never called.
     */
    @Override
    public final void onBackPressed() {
        if (fullBlackLayout.getVisibility() != View.VISIBLE
                && infoLayout.getVisibility() != View.VISIBLE
                && bottomInfoLayout.getVisibility() != View.VISIBLE) {

            try {
                Dialog dialog = new Dialog(LiveTimeshiftStalkerActivity.this);
                final View view;

                if (AppConstants.isTv == true) {
                    view = getLayoutInflater().inflate(R.layout.catchup_exit_player_dialog_tv, null);
                } else {
                    view = getLayoutInflater().inflate(R.layout.catchup_exit_player_dialog, null);
                }

                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                dialog.setContentView(view);

                Button okButton = (Button) view.findViewById(R.id.exit_ok_button);
                Button cancelButton = (Button) view.findViewById(R.id.exit_cancel_button);

                okButton.setOnClickListener(new ExitDialogListener(this, dialog, 0));

                cancelButton.setOnClickListener(new ExitDialogListener(this, dialog, 1));

                try {
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    int width = getResources().getDisplayMetrics().widthPixels * 1;
                    int height = getResources().getDisplayMetrics().heightPixels * 1;

                    dialog.getWindow().setLayout(width, height);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    dialog.show();
                    exitDialog = dialog;
                } catch (Exception sm) {
                    sm.printStackTrace();
                }

            } catch (Exception ex) {
                Log.d(LOG_TAG, "showPlayerExitDialogPleaseError: " + ex.getMessage());
            }
        } else {
            bottomInfoLayout.animate().
                    translationY(0)
                    .setDuration(0)
                    .setListener(null);
            middleLayout.animate().
                    translationY(0)
                    .setDuration(0)
                    .setListener(null);
            fullBlackLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            bottomInfoLayout.setBackground(DrawableLoader.getDrawable(LiveTimeshiftStalkerActivity.this, R.drawable.premium_bottom_part_back));
            topInfoLayout.setBackground(DrawableLoader.getDrawable(LiveTimeshiftStalkerActivity.this, R.drawable.premium_upper_part_back));

            bottomInfoLayout.setVisibility(View.GONE);
            middleLayout.setVisibility(View.GONE);
            topInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the layout, preferences, views and player view, reads the channel from the intent
     * extras, places the position at the current clock time on today, and starts TaskDispatcher
     * case 8 with the channel id on a background thread. Any exception is only logged, leaving the
     * activity partly set up.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            TimeFormatter.applyTo(this);
            // Window features must be requested before setContentView, or Android throws.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (AppConstants.isTv == true) {
                setContentView(R.layout.activity_live_timeshift_m3u_tv);
            } else {
                setContentView(R.layout.activity_live_timeshift_stalker);
            }

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            new MenuController(this);
            // The MenuController instance is discarded; large-screen detection comes from the
            // static call with the display metrics.
            isLargeScreen = MenuController.isLargeScreen(displayMetrics);

            bindViews();
            // initPreferences runs before M3U8_FORMAT_PREF is read below, so its first-run reset
            // takes effect in this session.
            initPreferences();

            menuTitles[0] = getResources().getString(R.string.Seekbar_Time);
            menuTitles[1] = getResources().getString(R.string.Stream_Url_Format);

            noRecordingsView = findViewById(R.id.no_recordings_found_for_tv);

            timeIntervalPrefs = getSharedPreferences("timeIntervalPreferences", Context.MODE_PRIVATE);
            bannerPrefs = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
            useM3u8Format = bannerPrefs.getBoolean("M3U8_FORMAT_PREF", false);
            useStreamUrlDrill = bannerPrefs.getBoolean("STREAM_URL_DRILL_PREF", false);
            bannerDurationMs = bannerPrefs.getLong("Banner_Time_Pref_IN_MSEC", 3000);
            vodQualityView = findViewById(R.id.vod_quality);
            // "USE_GET" true selects requestMethod 0.
            if (bannerPrefs.getBoolean("USE_GET", false)) {
                requestMethod = 0;
            } else {
                requestMethod = 1;
            }
            isDestroyed = false;

            seekBar = findViewById(R.id.progressBar);
            programNameView = findViewById(R.id.ProgramName);
            dateView = findViewById(R.id.livedate);
            sampleImageView = findViewById(R.id.alink_sample_img);
            playPauseIcon = findViewById(R.id.play_pause_icon);
            backwardIcon = findViewById(R.id.backward_icon);
            forwardIcon = findViewById(R.id.forward_icon);
            loadingIndicator = findViewById(R.id.loading);
            middleLayout = findViewById(R.id.middleView);
            bottomInfoLayout = findViewById(R.id.bottonInfoRL);
            topInfoLayout = findViewById(R.id.topInfoRL);
            infoLayout = findViewById(R.id.infoRL);
            infoTextView = findViewById(R.id.info);

            infoLayout.setVisibility(View.GONE);
            bottomInfoLayout.setVisibility(View.GONE);
            topInfoLayout.setVisibility(View.GONE);
            middleLayout.setVisibility(View.GONE);
            fullBlackLayout = findViewById(R.id.fullBlackImage);
            fullInfoView = findViewById(R.id.fullInfo);

            // A placeholder Dialog gives onKeyDown's exitDialog.isShowing() check a non-null
            // target before back is ever pressed.
            exitDialog = new Dialog(this);

            fullBlackLayout.setVisibility(View.GONE);

            categoryView = findViewById(R.id.catName);
            resolutionView = findViewById(R.id.resolution);
            channelNameView = findViewById(R.id.chanName);
            channelNumberView = findViewById(R.id.chanNum);
            channelLogoView = findViewById(R.id.chanLogo);
            runTimeView = findViewById(R.id.runTimeTv);
            final SimpleDateFormat testDF = new SimpleDateFormat("EEEE");
            final SimpleDateFormat testDates = new SimpleDateFormat("dd.MMMM yyyy");
            DateFormat OnlyTime = new SimpleDateFormat("HH:mm");
            playerView = (PlayerView) findViewById(R.id.playerView);
            playerView.setUseController(false);
            playerView.setShutterBackgroundColor(0);
            playerView.setBackgroundColor(Color.BLACK);
            isActive = true;

            intervalOptions.add(new TimeInterval(1));
            intervalOptions.add(new TimeInterval(2));
            intervalOptions.add(new TimeInterval(5));
            intervalOptions.add(new TimeInterval(10));

            intervalMinutes = timeIntervalPrefs.getInt("timeIntervalPreferencesmintime", 1);
            // indexOf returns -1 when no option equals the saved interval.
            intervalIndex = intervalOptions.indexOf(new TimeInterval(intervalMinutes));

            channelId = getIntent().getIntExtra("chid", 0);
            channelNumber = getIntent().getStringExtra("chNum");
            channelName = getIntent().getStringExtra("chName");
            categoryName = getIntent().getStringExtra("chCat");
            channelDescription = getIntent().getStringExtra("chDesc");
            channelLogoUrl = getIntent().getStringExtra("chlogo");
            archiveDuration = getIntent().getIntExtra("chArchiveDuration", 0);
            archiveInfo = getIntent().getStringExtra("chArchive");

            // currentTime, startTime and currentDate all come from now, so the position starts at
            // the live edge with dayOffset 0.
            currentTime = timeFormat.format(new Date());

            Log.d(LOG_TAG, "chArchive: " + archiveInfo + "  " + archiveDuration);

            Glide.getRetriever(LiveTimeshiftStalkerActivity.this).get(this).load(R.drawable.play_catchup).into(playPauseIcon);
            categoryView.setText(categoryName);
            // Hours in the archive extra become whole days: 72 gives 3.
            archiveDays = archiveDuration / 24;
            startTime = timeFormat.format(new Date());
            Glide.getRetriever(LiveTimeshiftStalkerActivity.this).get(LiveTimeshiftStalkerActivity.this).load(channelLogoUrl).into(channelLogoView);
            channelNumberView.setText(channelNumber + ". ");
            channelNameView.setText(channelName);

            currentDate = dateFormat.format(new Date());

            // TaskDispatcher is given the channel id, case 8 and this activity, and runs on its
            // own thread so onCreate returns at once.
            Thread thread = new Thread(new TaskDispatcher(channelId, 8, this));
            thread.start();

        } catch (Exception e) {
            Log.d(LOG_TAG, "onCreateError: " + e.getMessage());
        }

    }

    /**
     * Handles D-pad up, down, center, right and left, all ignored while isInputLocked is true; up
     * and down show the control layouts, center toggles playback, and left and right seek. Every
     * handled key except the locked and debounced cases still falls through to super.onKeyDown.
     */
    @Override
    public final boolean onKeyDown(final int keyCode, KeyEvent event) {
        ProgramEntry current = currentTimeShiftObj;
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (isInputLocked) {
                return true;
            }
            // While paused, and with the black layer hidden, the description overlay is shown with
            // the current program's text.
            if (player != null && !player.isPlaying() && fullBlackLayout.getVisibility() == View.GONE) {
                infoLayout.setVisibility(View.VISIBLE);
                infoTextView.setText(current.description);
            }
            showBottomControls();
            return super.onKeyDown(keyCode, event);
        }
        try {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (isInputLocked) {
                        return true;
                    }

                    if (isSwitching) {
                        return true;
                    }

                    // Center presses within 1000 ms of the last accepted one are consumed.
                    if ((SystemClock.uptimeMillis() - lastCenterKeyTime) < 1000) {
                        return true;
                    }

                    lastCenterKeyTime = SystemClock.uptimeMillis();

                    // Three cases: controls visible and playing pauses and shows the description;
                    // controls visible and not playing resumes, restarts progress updates and
                    // schedules auto-hide; controls hidden shows them and toggles playback,
                    // pinning the controls when it pauses. Nothing happens while the loading
                    // indicator is visible.
                    if (middleLayout.getVisibility() == View.VISIBLE && isPlayerPlaying() && loadingIndicator.getVisibility() == View.GONE) {
                        // already playing, so pause
                        player.setPlayWhenReady(false);
                        if (fullBlackLayout.getVisibility() == View.GONE) {
                            infoLayout.setVisibility(View.VISIBLE);
                            infoTextView.setText(current.description);
                        }
                        Glide.getRetriever(LiveTimeshiftStalkerActivity.this).get(this).load(R.drawable.play_glow_catchup).into(playPauseIcon);
                        // Removing the progress runnable stops progress updates while paused.
                        handler.removeCallbacks(progressRunnable);
                    } else if (middleLayout.getVisibility() == View.VISIBLE && !isPlayerPlaying() && loadingIndicator.getVisibility() == View.GONE) {
                        infoLayout.setVisibility(View.GONE);
                        player.setPlayWhenReady(true);
                        handler.postDelayed(progressRunnable, 0);
                        Glide.getRetriever(LiveTimeshiftStalkerActivity.this).get(this).load(R.drawable.pause_glow_catchup).into(playPauseIcon);
                        controlsPinned = false;
                        new Handler().postDelayed(hideControlsRunnable, 300);
                        controlsShownAt = SystemClock.uptimeMillis();
                    } else if (middleLayout.getVisibility() == View.GONE) {
                        topInfoLayout.setVisibility(View.VISIBLE);
                        middleLayout.setVisibility(View.VISIBLE);
                        bottomInfoLayout.setVisibility(View.VISIBLE);

                        infoLayout.setVisibility(View.VISIBLE);
                        infoTextView.setText(current.description);

                        playPauseIcon.requestFocus();

                        if (player != null) {
                            if (!player.isPlaying()) {
                                player.setPlayWhenReady(true);
                                Glide.getRetriever(LiveTimeshiftStalkerActivity.this).get(this).load(R.drawable.pause_glow_catchup).into(playPauseIcon);
                                handler.postDelayed(progressRunnable, 0);
                                showInfoBar();
                            } else {
                                controlsPinned = true;
                                player.setPlayWhenReady(false);
                                Glide.getRetriever(this).get(LiveTimeshiftStalkerActivity.this).load(R.drawable.play_glow_catchup).into(playPauseIcon);
                                handler.removeCallbacks(progressRunnable);
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:

                    if (isInputLocked) {
                        return true;
                    }
                    if (player != null && !player.isPlaying() && fullBlackLayout.getVisibility() == View.GONE) {
                        infoLayout.setVisibility(View.VISIBLE);
                        infoTextView.setText(current.description);
                    }
                    // Seeking is ignored while the exit dialog is showing; after a seek the
                    // control layouts are forced visible.
                    if (!exitDialog.isShowing()) {
                        seekForward();
                        bottomInfoLayout.setVisibility(View.VISIBLE);
                        topInfoLayout.setVisibility(View.VISIBLE);
                        middleLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isInputLocked) {
                        return true;
                    }
                    if (player != null && !player.isPlaying() && fullBlackLayout.getVisibility() == View.GONE) {
                        infoLayout.setVisibility(View.VISIBLE);
                        infoTextView.setText(current.description);
                    }
                    if (!exitDialog.isShowing()) {
                        seekBackward();
                        bottomInfoLayout.setVisibility(View.VISIBLE);
                        topInfoLayout.setVisibility(View.VISIBLE);
                        middleLayout.setVisibility(View.VISIBLE);
                    }
                    break;

                default:
                    break;
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike showBottomControls, it always reschedules hideControlsRunnable and re-shows the
     * layouts, even when they are already visible.
     */
    public final void showInfoBar() {
        try {
            controlsPinned = false;
            new Handler().postDelayed(hideControlsRunnable, 300);
            controlsShownAt = SystemClock.uptimeMillis();
            bottomInfoLayout.setVisibility(View.VISIBLE);
            topInfoLayout.setVisibility(View.VISIBLE);
            middleLayout.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Builds a TLS context from trustManagers, the platform defaults, and installs its socket
     * factory as the process-wide HttpsURLConnection default, affecting every later
     * HttpsURLConnection in the app.
     */
    public final void trustAllHosts() {
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(instance.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the builder the same kind of TLS context along with the first trust manager cast to
     * X509TrustManager; a failure, including a failed cast, is logged and leaves the builder
     * unchanged.
     */
    public final void configureSsl(HttpClientBuilder builder) {
        try {
            SSLContext instance = SSLContext.getInstance("TLS");
            instance.init(null, trustManagers, new SecureRandom());
            builder.sslSocketFactory(instance.getSocketFactory(), (X509TrustManager) trustManagers[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper before the activity uses it, so the
        // getString calls in onCreate go through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public final void onDestroy() {
        try {
            // isDestroyed is set before cleanup, and super.onDestroy runs only after the player is
            // released and progress callbacks are removed.
            isDestroyed = true;
            releasePlayer();
            handler.removeCallbacks(progressRunnable);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The player is released on every pause. It is rebuilt in onRestart, or in onResume after a
     * pause without a stop, and only while the "no recordings" view is hidden.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            Log.d(LOG_TAG, "onPause: called");

            // isActive false is what lets onResume rebuild the player after a pause that had no
            // stop.
            isActive = false;
            releasePlayer();
            handler.removeCallbacks(progressRunnable);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        try {

            Log.d(LOG_TAG, "onRestart: called");

            isActive = true;

            // The player is rebuilt only while the "no recordings" view is hidden.
            if (noRecordingsView.getVisibility() == View.GONE) {
                setupPlayer();
                showControls();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // After onRestart, isActive is already true, so this rebuild runs only for a pause
            // followed directly by resume; isActive is set true afterwards either way.
            if (!isActive && player == null && noRecordingsView.getVisibility() == View.GONE) {
                setupPlayer();
                showControls();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        isActive = true;
    }
}
