package com.jalvorio.modernz.HaiderLiveTimeShift;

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

import java.security.GeneralSecurityException;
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
import java.util.TimeZone;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.core.RetryPolicy;
import app.core.ArchiveProgram;
import app.core.ExitDialogClickListener;
import app.core.EpgResponseHandler;
import app.core.AllowAllHostnameVerifier;
import app.core.MenuItemUtils;
import app.core.Callback3;
import app.core.TrustAllManager;
import app.core.LiveTimeshiftTask2;
import app.core.GoToLiveClickListener;
import app.core.ActionTask;
import app.core.MenuController;
import app.core.DrawableUtils;
import app.core.PlayerEventListener6;
import app.core.HttpClientBuilder;
import app.core.TimeInterval;
import app.core.PlayerConfig;
import app.core.Assertions;
import app.core.ScreenPlayer;
import app.core.LocaleHelper;
import app.core.Base64Alphabets;
import app.core.BaseActivity;
import app.core.RequestQueue;
import app.core.HeaderedApiRequest;
import app.core.TimeFormatter;
import app.core.CommonHelpers;
import app.core.PlayerBuilder;
import app.core.Request3;
import app.core.PlayerStateHandler;
import app.core.ApiClient;
import app.core.DelayedTask2;
import app.core.AppConstants;

import pl.droidsonroids.gif.GifImageView;

/**
 * All state lives in public fields that the static helpers below read and write through the
 * activity reference they receive. The seek methods, the guide lookups and the key handler
 * therefore share one position (currentDate, currentTime, dayOffset) and one currentProgram.
 */
public class LiveTimeshiftM3uActivity extends BaseActivity {
    /**
     * Fallback for the int intent extras "chid" and "chArchiveDuration" when the launching intent
     * does not carry them.
     */
    public static final int DEFAULT_VALUE = 0;
    public String channelName;
    public String channelLogoUrl;
    public String channelNumber;
    public String channelCategory;
    public String archiveFlag;
    /**
     * Value of the "chArchiveDuration" extra; onCreate copies it into archiveDuration, which
     * onLeftClick compares with dayOffset.
     */
    public int archiveDurationMinutes;
    /**
     * Date part of the playback position in yyyy-MM-dd form. onCreate sets it to today's device
     * date, and the seek methods move it one day at a time with getPreviousDate and getNextDate.
     */
    public String currentDate = "";
    /**
     * Days between the position's date and today. onLeftClick adds one when it wraps back past
     * midnight; onRightClick and playNextProgram subtract one when the position moves into the
     * next day. The left limit applies only when this equals archiveDuration, and the right limits
     * only when it is zero or less.
     */
    public int dayOffset = 0;
    /**
     * Time part of the playback position as zero-padded HH:mm:ss; the guide lookups join it with
     * currentDate and parse the pair with inputFormat.
     */
    public String currentTime;
    public int clickCount = 0;
    /**
     * Scratch values written by the seek arithmetic in onLeftClick and onRightClick; later in
     * those methods, local ints of the same names shadow them.
     */
    public int hours;
    public int minutes;
    public long seconds;

    public TextView info;
    public RelativeLayout infoRL;
    /**
     * Seek bar value in seconds from midnight, set by setSeekBarProgress. Both seek methods read a
     * value of 0 as the sign that the position has reached midnight.
     */
    public float progressValue;
    /**
     * Wall-clock time at which onCreate ran. On the day where dayOffset equals archiveDuration,
     * onLeftClick refuses to step back while the position is no more than one step past this time.
     */
    public String recordStartTime;
    /**
     * Copy of archiveDurationMinutes, compared with dayOffset to detect the oldest reachable day.
     */
    public int archiveDuration;
    public ImageView chanLogo;
    public boolean isWideScreen;
    public int channelId;
    public TextView catName;
    public TextView resolution;

    public Dialog exitDialog;
    public Dialog goToLiveExitDialog;
    public RelativeLayout fullInfoRL;
    public RelativeLayout topInfoRL;
    public LinearLayout bottonInfoRL;
    public RelativeLayout middleView;
    public GifImageView loading;

    public ImageView playPauseIcon;
    public ImageView backwardIcon;
    public ImageView forwardIcon;
    public TextView chanName;
    public TextView chanNum;
    public TextView runTimeTv;

    public TextView ProgramName;
    public TextView fullInfo;


    public TextView livedate;
    public SignSeekBar progressBar;


    public TextView no_recordings_found_for_tv;
    public ImageView alinkSampleImg;
    public SharedPreferences intervalPreferences;

    public boolean isDestroyed = false;


    /**
     * Seek step in minutes; onCreate loads it from the "timeIntervalPreferencesmintime" preference
     * with 1 as default. A value of 0 makes onLeftClick subtract nothing.
     */
    public int selectedTime = 1;


    /**
     * Seek step choices in minutes (1, 2, 5 and 10), added in onCreate.
     */
    public final ArrayList<TimeInterval> timeList = new ArrayList<>();

    public PlayerView playerView;


    public SharedPreferences bannerPreferences;
    /**
     * Chooses ".m3u8" over ".ts" as the extension of the timeshift URL. It is read from
     * M3U8_FORMAT_PREF after loadSharedPreferences may have reset that preference.
     */
    public boolean m3u8Format;
    public boolean streamUrldrill;
    public long bannerTimeInmsec;
    public ImageView vodQuality;
    /**
     * 0 when the USE_GET preference is set, otherwise 1. It is passed as the method to
     * HeaderedApiRequest, and when it is 0, startPlayback also calls ApiClient.appendQuery with
     * preferenceMap.
     */
    public int requestMethod = 1;

    /**
     * Upper bound that onRightClick checks through secondsBetween. It must therefore hold a
     * "yyyy-MM-dd HH:mm:ss" value, because secondsBetween splits it on the space and on colons.
     */
    public String lastDate;
    public String lastTimeText;
    public ScreenPlayer player;
    /**
     * Uptime stamps (SystemClock.uptimeMillis) of the latest request to show the sample image and
     * the bottom bar. Each show call refreshes them, even when the view is already visible.
     */
    public long lastControlsShown;
    public long lastBottomShown;

    public String streamBaseUrl;
    /**
     * Set to ".m3u8" or ".ts" by playSameProgramStream just before it builds the URL.
     */
    public String streamExtension = "";
    /**
     * Position with seconds zeroed, recorded by playSameProgramStream when it starts a stream.
     */
    public String programStartTime;
    public HashMap preferenceMap;

    /**
     * While true, onKeyDown consumes every D-pad left, right, up, down and center press without
     * acting on it.
     */
    public boolean isFirstPress = true;
    /**
     * Set true by a seek that passes the limits in onLeftClick or onRightClick;
     * playSameProgramStream sets it false again.
     */
    public boolean isSeeking = false;
    /**
     * True from onCreate, onResume or onRestart until onPause.
     */
    public boolean isActive;

    /**
     * Carries hideTopRunnable. It is posted when the center key resumes playback, and removed when
     * the center key pauses, in onPause and in onDestroy, so no pending run outlives the player.
     */
    public final Handler hideTopHandler = new Handler();

    /**
     * Final and reused: saveTimeShiftObjectOfCurrentProgram overwrites its fields in place, so
     * every reader sees the latest match without a new reference being handed out.
     */
    public final ArchiveProgram currentProgram = new ArchiveProgram();

    /**
     * Guide lists keyed by yyyy-MM-dd date. The searches below read only the list for currentDate
     * and those of its previous and next days, so a program must be stored under a date within one
     * day of any position it covers.
     */
    public final HashMap<String, Vector<ArchiveProgram>> currentDateProgramMap = new HashMap<>();
    /**
     * Guide entries by program id. getCurrentProgramKey, getCurrentProgramName and
     * playSameProgramStream read the entry for currentProgram.id rather than currentProgram
     * itself, so an id missing here makes them fall back to their defaults.
     */
    public final HashMap<Object, ArchiveProgram> programIdMap = new HashMap<>();
    /**
     * Dates scanned in list order by isNextToLiveProgramStream. Each must have a list in
     * currentDateProgramMap, or the scan stops at the first gap.
     */
    public final ArrayList<String> allDateList = new ArrayList<>();

    public PlayerEventListener6 playerEventListener;

    /**
     * Returned by getNextDate and getPreviousDate when the date cannot be parsed.
     */
    public final String emptyString = "";

    /**
     * Parses the joined position and the guide times in the device zone. timeZoneInputFormat has
     * the same pattern but gets its zone changed in playSameProgramStream, which is why the two
     * are separate instances. SimpleDateFormat keeps mutable state, so each instance may be used
     * by only one thread at a time.
     */
    public final SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public final SimpleDateFormat timeZoneInputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    /**
     * Times parsed by timeFormat all fall on the same epoch day, so subtracting two of them gives
     * the difference between the two times of day.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    /**
     * Text for the livedate label: a weekday name, a bar, then day, month name and year.
     */
    public final SimpleDateFormat displayDateFormat = new SimpleDateFormat("EEEE | dd.MMMM yyyy", Locale.ENGLISH);

    public final Handler uiHandler = new Handler();

    /**
     * Each LiveTimeshiftTask2 receives this activity and an int. hideTopRunnable goes on
     * hideTopHandler, showBottomInfo posts hideControlsCallback, and the overlay methods and the
     * center key post hideControlsRunnable.
     */
    public final LiveTimeshiftTask2 showBottomRunnable = new LiveTimeshiftTask2(this, 1);


    public final LiveTimeshiftTask2 hideTopRunnable = new LiveTimeshiftTask2(this, 4);

    /**
     * Holds the Seekbar_Time and Stream_Url_Format strings, loaded in onCreate after the content
     * view is set.
     */
    public final String[] statoos = new String[2];

    /**
     * Uptime of the last "no more recordings" toast. Both seek methods show a new one only after
     * more than 4000 ms, so holding a key does not stack toasts.
     */
    public long lastClickTime = 0;

    /**
     * Uptime of the last accepted center press; presses within 1000 ms of it are consumed without
     * effect.
     */
    public long lastKeyTime = 0;

    public final TrustManager[] trustAllCerts = {new TrustAllManager(2)};

    public final LiveTimeshiftTask2 hideControlsCallback = new LiveTimeshiftTask2(this, 0);

    /**
     * Cleared when showBottomInfo makes the sample image visible, and set by
     * playSameProgramStream.
     */
    public boolean isTopBarHidden;
    /**
     * Cleared whenever the bottom bar is shown; the center key sets it true when it pauses from a
     * hidden overlay.
     */
    public boolean isBottomRLHidden = false;

    public final LiveTimeshiftTask2 hideControlsRunnable = new LiveTimeshiftTask2(this, 3);

    /**
     * While true, the center key is ignored; playSameProgramStream clears it at its start.
     */
    public boolean isLiveOverlayActive = false;


    // Copies the program airing at the current date and time (looking at the current, previous and next day) into currentProgram.
    public static void saveTimeShiftObjectOfCurrentProgram(LiveTimeshiftM3uActivity activity) {
        HashMap<String, Vector<ArchiveProgram>> map = activity.currentDateProgramMap;
        DateFormat format = activity.inputFormat;
        ArchiveProgram current = activity.currentProgram;
        try {
            // Shared by the three passes. Once a program matches, the remaining iterations and the
            // previous-day and next-day passes are skipped.
            boolean found = false;
            // If the current or next day has no list in the map, get() returns null. The resulting
            // exception ends the whole search in the outer catch, and later days are not tried.
            Vector<ArchiveProgram> programs = map.get(activity.currentDate);
            for (int i = 0; i < programs.size() && !found; i++) {
                ArchiveProgram program = programs.get(i);
                String start = program.startTime;
                String end = program.endTime;
                // The interval test is half-open: start inclusive, end exclusive. With the
                // position at 21:00:00, a program from 20:00:00 to 21:00:00 is rejected and one
                // from 21:00:00 to 22:00:00 is taken. All three strings go through inputFormat, so
                // guide times must be "yyyy-MM-dd HH:mm:ss".
                Date now = format.parse(activity.currentDate + " " + activity.currentTime);
                Date startDate = format.parse(start);
                Date endDate = format.parse(end);
                if (now.compareTo(startDate) >= 0 && now.compareTo(endDate) < 0) {
                    try {
                        // Fields are copied one by one into the shared instance rather than
                        // replacing it. If no program matches, currentProgram keeps the values of
                        // the previous match.
                        current.id = program.id;
                        current.startTime = start;
                        current.endTime = end;
                        current.nowPlaying = program.nowPlaying;
                        current.title = program.title;
                        current.description = program.description;
                        current.hasArchive = program.hasArchive;
                        found = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (!found) {
                // Covers guide entries stored under the day before currentDate, such as one that
                // spans midnight into the position. An absent list is allowed by the null check in
                // the loop condition.
                String previousDate = activity.getPreviousDate(activity.currentDate);
                Vector<ArchiveProgram> previousPrograms = map.get(previousDate);
                for (int i = 0; previousPrograms != null && i < previousPrograms.size() && !found; i++) {
                    ArchiveProgram program = previousPrograms.get(i);
                    String start = program.startTime;
                    String end = program.endTime;
                    Date now = format.parse(activity.currentDate + " " + activity.currentTime);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(end);
                    if (now.compareTo(startDate) >= 0 && now.compareTo(endDate) < 0) {
                        try {
                            current.id = program.id;
                            current.startTime = start;
                            current.endTime = end;
                            current.nowPlaying = program.nowPlaying;
                            current.title = program.title;
                            current.description = program.description;
                            current.hasArchive = program.hasArchive;
                            found = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (!found) {
                // Last fallback: searches the list stored under the following date with the same
                // interval test.
                String nextDate = activity.getNextDate(activity.currentDate);
                Vector<ArchiveProgram> nextPrograms = map.get(nextDate);
                for (int i = 0; i < nextPrograms.size() && !found; i++) {
                    ArchiveProgram program = nextPrograms.get(i);
                    String start = program.startTime;
                    String end = program.endTime;
                    Date now = format.parse(activity.currentDate + " " + activity.currentTime);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(end);
                    if (now.compareTo(startDate) >= 0 && now.compareTo(endDate) < 0) {
                        try {
                            current.id = program.id;
                            current.startTime = start;
                            current.endTime = end;
                            current.nowPlaying = program.nowPlaying;
                            current.title = program.title;
                            current.description = program.description;
                            current.hasArchive = program.hasArchive;
                            found = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("LiveTimeshiftM3u", "saveTimeShiftObjectofCurrentPrgError: " + e.getMessage());
        }
    }

    // Tells whether the current program is marked as now playing on the current, previous or next day.
    public static Boolean isCurrentProgramNowPlaying(LiveTimeshiftM3uActivity activity) {
        // Stays FALSE unless a flagged entry is found. Any exception is caught below, so a missing
        // day list or a null startTime also gives FALSE unless a match was already made.
        Boolean result = Boolean.FALSE;
        HashMap<String, Vector<ArchiveProgram>> map = activity.currentDateProgramMap;
        ArchiveProgram current = activity.currentProgram;
        try {
            boolean found = false;
            Vector<ArchiveProgram> programs = map.get(activity.currentDate);
            for (int i = 0; i < programs.size(); i++) {
                // A guide entry matches when its nowPlaying flag is 1 and its start time string is
                // identical to currentProgram.startTime; the times are compared as text, not
                // parsed.
                if (programs.get(i).nowPlaying == 1 && current.startTime.equals(programs.get(i).startTime)) {
                    result = Boolean.TRUE;
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Reached only without a match on currentDate. The previous day's list is read
                // without a null check, so a missing list ends the search through the catch.
                String previousDate = activity.getPreviousDate(activity.currentDate);
                Vector<ArchiveProgram> previousPrograms = map.get(previousDate);
                for (int i = 0; i < previousPrograms.size(); i++) {
                    if (previousPrograms.get(i).nowPlaying == 1
                            && current.startTime.equals(previousPrograms.get(i).startTime)) {
                        result = Boolean.TRUE;
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                String nextDate = activity.getNextDate(activity.currentDate);
                Vector<ArchiveProgram> nextPrograms = map.get(nextDate);
                for (int i = 0; i < nextPrograms.size(); i++) {
                    if (nextPrograms.get(i).nowPlaying == 1
                            && current.startTime.equals(nextPrograms.get(i).startTime)) {
                        // A match on the next day returns at once; the two earlier passes set
                        // result and fall through to the final return instead.
                        return Boolean.TRUE;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    // Tells whether the current position has reached a program that is marked as now playing.
    public static Boolean isNextToLiveProgramStream(LiveTimeshiftM3uActivity activity) {
        // Scans every date in allDateList and, for each entry flagged nowPlaying, tests whether
        // the position is at or after its start. With a flagged program starting at 20:00:00 on
        // currentDate, a position of 20:05:00 on that date gives true; 19:55:00 gives false unless
        // another flagged entry started earlier.
        boolean found = false;
        try {
            for (int i = 0; i < activity.allDateList.size(); i++) {
                String date = activity.allDateList.get(i);
                Vector<ArchiveProgram> programs = activity.currentDateProgramMap.get(date);
                // A date without a list throws here, outside the inner try, so the scan stops and
                // the value found so far is returned.
                for (int j = 0; j < programs.size(); j++) {
                    if (programs.get(j).nowPlaying == 1) {
                        try {
                            String start = programs.get(j).startTime;
                            String end = programs.get(j).endTime;
                            Date now = activity.inputFormat.parse(activity.currentDate + " " + activity.currentTime);
                            Date startDate = activity.inputFormat.parse(start);
                            // The end time is parsed only so that an entry with an unreadable end
                            // throws and is skipped by the inner catch; it plays no part in the
                            // comparison.
                            activity.inputFormat.parse(end);
                            if (now.compareTo(startDate) >= 0) {
                                Log.d("LiveTimeshiftM3u", "isNextToLiveProgramStream: got");
                                found = true;
                                // Leaves only the inner loop. The outer loop moves on to the next
                                // date, but found stays true.
                                break;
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
     * Moves the position to the end of currentProgram, which the half-open matching of
     * saveTimeShiftObjectOfCurrentProgram treats as the start of the following entry, then
     * refreshes the seek bar and labels. It neither reloads the stream nor looks up the next
     * program itself.
     */
    public static void playNextProgram(LiveTimeshiftM3uActivity activity) {
        Log.d("LiveTimeshiftM3u", "playNextProgram: Called");
        ArchiveProgram nextProgram = activity.currentProgram;
        if (nextProgram == null) {
            Log.d("LiveTimeshiftM3u", "playNextProgram: currentTimeShiftObj == null");
        }
        // The time part of endTime becomes the new position, so endTime must be a date and a time
        // separated by a single space.
        activity.currentTime = nextProgram.endTime.split(" ")[1];
        // Only a program whose start and end dates differ, and whose end date is not already
        // currentDate, moves the date. For a program from D 23:30:00 to D+1 00:30:00 played on D,
        // currentDate becomes D+1, livedate is redrawn and dayOffset drops by one.
        if (!nextProgram.startTime.split(" ")[0].equals(nextProgram.endTime.split(" ")[0])
                && !nextProgram.endTime.split(" ")[0].equals(activity.currentDate)) {
            String end = nextProgram.endTime.split(" ")[0];
            activity.currentDate = end;
            try {
                activity.livedate.setText(activity.displayDateFormat.format(activity.dateFormat.parse(end)));
            } catch (ParseException e) {
                // A malformed end date here aborts the call with an unchecked exception instead of
                // being logged.
                throw new RuntimeException(e);
            }
            activity.dayOffset--;
        }

        int hours = Integer.parseInt(activity.currentTime.split(":")[0]);
        int minutes = Integer.parseInt(activity.currentTime.split(":")[1]);
        int seconds = Integer.parseInt(activity.currentTime.split(":")[2]);

        // The bar value is seconds since midnight: 00:30:00 gives toMillis(0, 0, 30) = 1,800,000
        // ms and a bar value of 1800.0.
        activity.setSeekBarProgress(activity.toMillis(seconds, hours, minutes));
        activity.updateProgramInfo();
        activity.showBottomInfo();
    }

    /**
     * Sends a request to the given base URL with AppConstants.playerApiPath appended, using the
     * method chosen by requestMethod. Two EpgResponseHandler instances bound to this activity
     * receive the outcome.
     */
    public static void startPlayback(LiveTimeshiftM3uActivity activity, String url) {
        try {
            // Only requestMethod 0 has the preference map appended by ApiClient.appendQuery. A
            // failure there is logged, and the request is still sent.
            if (activity.requestMethod == 0) {
                ApiClient.appendQuery(activity.preferenceMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new queue is created from this activity on each call.
        RequestQueue requestQueue = Assertions.newRequestQueue(activity);
        String apiUrl = CommonHelpers.newBuilderWith(url).append(AppConstants.playerApiPath).toString();


        Request3 playerApiRequest = new HeaderedApiRequest(activity, activity.requestMethod, apiUrl, new EpgResponseHandler(activity), new EpgResponseHandler(activity), 10);

        playerApiRequest.retryPolicy = new RetryPolicy(12000, 1);
        playerApiRequest.shouldCache = false;
        requestQueue.add(playerApiRequest);
    }

    /**
     * Builds the timeshift URL for the position and the current guide entry and hands it to a
     * DelayedTask2 thread, unless getCurrentProgramKey reports "0,0".
     */
    public static void playSameProgramStream(LiveTimeshiftM3uActivity activity) {
        try {
            Log.d("LiveTimeshiftM3u", "run: same program not running");
            activity.isLiveOverlayActive = false;
            // Key "0,0" comes from a guide entry with hasArchive 0 and nowPlaying 0, or from a
            // failed lookup of currentProgram.id. In both cases a LiveTimeshiftTask2 with the int
            // 2 runs on the UI thread instead, and no URL is built.
            if (activity.getCurrentProgramKey().equals("0,0")) {
                activity.runOnUiThread(new LiveTimeshiftTask2(activity, 2));
                return;
            }
            activity.isSeeking = false;
            activity.isTopBarHidden = true;
            activity.alinkSampleImg.setVisibility(View.GONE);


            try {
                // getCurrentProgramName returns the guide entry's start time as "yyyy-MM-dd
                // HH:mm:ss", and endTime below is that entry's end; together they give the program
                // length.
                String currentProgram = activity.getCurrentProgramName();
                String endTime = "";
                try {
                    ArchiveProgram currentProgramObj = activity.currentProgram;
                    if (currentProgramObj != null) {
                        endTime = activity.programIdMap.get(currentProgramObj.id).endTime;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String a = activity.getCurrentProgramName().split(" ")[0];
                DateFormat s = activity.timeZoneInputFormat;
                // The zone is set on timeZoneInputFormat, not on inputFormat, so the position is
                // parsed in the device zone and rendered in AppConstants.serverTimezone. If the server
                // zone is one hour ahead, 20:15:42 becomes "<date>:21-15".
                s.setTimeZone(TimeZone.getTimeZone(AppConstants.serverTimezone));

                // The position is parsed with inputFormat in the device zone and printed with
                // timeZoneInputFormat. split[0] is the resulting date and split[1] its time.
                String startDate = s.format(activity.inputFormat.parse(activity.currentDate + " " + activity.currentTime));
                String[] split = startDate.split(" ");
                startDate = split[1].split(":")[0];
                String startMin = split[1].split(":")[1];
                String startDateGMT = activity.currentTime.split(":")[0];
                String startMinGMT = activity.currentTime.split(":")[1];
                String startSecGMT = activity.currentTime.split(":")[2];
                // The start segment takes the form yyyy-MM-dd:HH-mm, with no seconds.
                startDate = split[0] + ":" + startDate + "-" + startMin;
                // Program length in minutes: 20:00:00 to 21:30:00 gives 90, and 23:30:00 on one
                // day to 00:30:00 the next gives 1440 - 1380 = 60. If the guide entry is missing,
                // both strings are empty and the length is 0.
                int lengthMinutes = activity.minutesBetween(currentProgram, endTime);
                // The device-zone position is cut to the minute, matching the minute-precision
                // start segment: 20:15:42 becomes 20:15:00 in both currentTime and
                // programStartTime.
                activity.currentTime = startDateGMT + ":" + startMinGMT + ":00";
                activity.programStartTime = startDateGMT + ":" + startMinGMT + ":00";
                activity.streamExtension = activity.m3u8Format ? ".m3u8" : ".ts";
                // URL path: server base, "timeshift", the configured username and password, length
                // in minutes, converted start, then the channel id with the chosen extension.
                String channelBaseUrl = AppConstants.serverUrl + "/timeshift/" + AppConstants.username + "/" + AppConstants.password + "/" + lengthMinutes + "/" + startDate + "/" + activity.channelId + activity.streamExtension;
                // The URL is handed to a DelayedTask2 with the int 8 on a new thread, and this
                // method returns without waiting for it.
                new Thread(new DelayedTask2(8, activity, channelBaseUrl)).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Whole minutes from a to b, both "yyyy-MM-dd HH:mm:ss". Only the time parts are subtracted;
     * when the dates differ, 1440 is added, treating b as the day after a. For a = D 22:00:00 and
     * b = D+1 01:00:00 the time difference is -1260 minutes, so the result is 180. Any parse or
     * split failure returns 0.
     */
    public final int minutesBetween(String a, String b) {
        int diffMinutes = 0;
        try {
            if (a.split(" ")[0].equals(b.split(" ")[0])) {

                int h = Integer.parseInt(a.split(" ")[1].split(":")[0]);
                int m = Integer.parseInt(a.split(" ")[1].split(":")[1]);
                int s = Integer.parseInt(a.split(" ")[1].split(":")[2]);
                long startMillis = toMillis(s, h, m);

                h = Integer.parseInt(b.split(" ")[1].split(":")[0]);
                m = Integer.parseInt(b.split(" ")[1].split(":")[1]);
                s = Integer.parseInt(b.split(" ")[1].split(":")[2]);
                long endMillis = toMillis(s, h, m);

                long diff = endMillis - startMillis;
                // Division truncates toward zero, so a partial minute is dropped: 20:00:00 to
                // 20:01:59 gives 1.
                diffMinutes = (int) diff / (60 * 1000);
            } else {

                int h = Integer.parseInt(a.split(" ")[1].split(":")[0]);
                int m = Integer.parseInt(a.split(" ")[1].split(":")[1]);
                int s = Integer.parseInt(a.split(" ")[1].split(":")[2]);
                long startMillis = toMillis(s, h, m);

                h = Integer.parseInt(b.split(" ")[1].split(":")[0]);
                m = Integer.parseInt(b.split(" ")[1].split(":")[1]);
                s = Integer.parseInt(b.split(" ")[1].split(":")[2]);
                long endMillis = toMillis(s, h, m);

                long diff = endMillis - startMillis;
                diffMinutes = 1440 + (int) diff / (60 * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffMinutes;
    }


    /**
     * Seconds from a to b, parsed the same way as in minutesBetween. On one date the result is
     * exact. Across dates it is computed in whole minutes plus 1440 and then multiplied by 60: for
     * D 23:50:00 to D+1 00:10:00, -1420 minutes becomes 20, that is 1200 seconds. Failures return
     * 0.
     */
    public final int secondsBetween(String a, String b) {
        int diffSeconds = 0;
        try {
            if (a.split(" ")[0].equals(b.split(" ")[0])) {

                int h = Integer.parseInt(a.split(" ")[1].split(":")[0]);
                int m = Integer.parseInt(a.split(" ")[1].split(":")[1]);
                int s = Integer.parseInt(a.split(" ")[1].split(":")[2]);
                long startMillis = toMillis(s, h, m);

                h = Integer.parseInt(b.split(" ")[1].split(":")[0]);
                m = Integer.parseInt(b.split(" ")[1].split(":")[1]);
                s = Integer.parseInt(b.split(" ")[1].split(":")[2]);
                long endMillis = toMillis(s, h, m);

                diffSeconds = (int) (endMillis - startMillis) / 1000;
            } else {

                int h = Integer.parseInt(a.split(" ")[1].split(":")[0]);
                int m = Integer.parseInt(a.split(" ")[1].split(":")[1]);
                int s = Integer.parseInt(a.split(" ")[1].split(":")[2]);
                long startMillis = toMillis(s, h, m);

                h = Integer.parseInt(b.split(" ")[1].split(":")[0]);
                m = Integer.parseInt(b.split(" ")[1].split(":")[1]);
                s = Integer.parseInt(b.split(" ")[1].split(":")[2]);
                long endMillis = toMillis(s, h, m);

                long diff = endMillis - startMillis;
                diffSeconds = (1440 + (int) diff / (60 * 1000)) * 60;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return diffSeconds;
    }


    /**
     * Milliseconds since midnight for a time of day, with arguments in the order seconds, hours,
     * minutes. 01:02:03 is toMillis(3, 1, 2) = 3000 + 120,000 + 3,600,000 = 3,723,000. Negative
     * parts are not rejected and give a negative total.
     */
    public final long toMillis(long s, int h, int m) {
        return s * 1000L + (m * 60000L + h * 3600000L);
    }

    /**
     * Joins the guide entry's hasArchive and nowPlaying values with a comma, for example "1,0". It
     * returns "0,0" when currentProgram.id has no entry in programIdMap, because the lookup then
     * throws and is caught.
     */
    public final String getCurrentProgramKey() {
        String programKey = "0,0";
        if (this.currentProgram != null) {
            try {
                return new StringBuilder().append(programIdMap.get(currentProgram.id).hasArchive).append(",").append(programIdMap.get(currentProgram.id).nowPlaying).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return programKey;
    }

    /**
     * Returns the start time of the guide entry for currentProgram.id, not its title, or an empty
     * string when the entry is missing.
     */
    public final String getCurrentProgramName() {
        String programName = "";
        try {
            if (this.currentProgram != null) {
                programName = programIdMap.get(currentProgram.id).startTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return programName;
    }

    /**
     * Adds one calendar day to a yyyy-MM-dd string, and Calendar carries month and year changes.
     * An unparseable input leaves parsed null, setTime then throws, and the outer catch returns
     * emptyString.
     */
    public final String getNextDate(String date) {
        DateFormat format = dateFormat;
        try {
            Date parsed;
            try {
                parsed = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                parsed = null;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            calendar.add(Calendar.DATE, 1);
            return format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return emptyString;
        }
    }

    /**
     * Same as getNextDate but subtracts one day, with the same empty result on bad input.
     */
    public final String getPreviousDate(String date) {
        DateFormat format = dateFormat;
        try {
            Date parsed;
            try {
                parsed = format.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
                parsed = null;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsed);
            calendar.add(Calendar.DATE, -1);
            return format.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return emptyString;
        }
    }

    /**
     * Creates a fresh player and attaches it to playerView; onRestart calls it after onPause has
     * released the previous one. Each call needs a new PlayerBuilder, because built is set to true
     * after the track selector and load control are assigned.
     */
    public final void setupPlayer() {
        Base64Alphabets factory = new Base64Alphabets();
        playerEventListener = new PlayerEventListener6(this, factory);
        Callback3 loadControl = new Callback3();


        PlayerConfig config = new PlayerConfig(LiveTimeshiftM3uActivity.this);
        config.rendererMode = 2;


        PlayerBuilder builder = new PlayerBuilder(this, config);
        PlayerEventListener6 listener = this.playerEventListener;
        // The same PlayerEventListener6 instance is passed twice and is also kept in
        // playerEventListener.
        builder.trackSelector = CommonHelpers.createRequestFromConfig(!builder.built, listener, 0, listener);
        builder.loadControl = CommonHelpers.createRequest(!builder.built, 1, loadControl);
        Assertions.checkState(!builder.built);
        builder.built = true;
        player = new ScreenPlayer(builder);
        playerView.setPlayer(player);
        // RESIZE_MODE_FILL stretches the video to the view's size without keeping its aspect
        // ratio.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        player.prepare();
        // The PlayerStateHandler listener is added only after prepare().
        player.addListener(new PlayerStateHandler(this, 6));
    }

    /**
     * True only when a player exists, its playback state equals 3 and play-when-ready is set. Any
     * other state, a paused request, a released player or an exception gives false.
     */
    public final boolean isPlaying() {
        try {
            if (this.player == null) {
                return false;
            } else {

                return player.getPlaybackState() == 3 && player.getPlayWhenReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Steps the position back by selectedTime minutes, or from 00:00:00 to 23:59:55 of the
     * previous day, unless the oldest-day limit applies, then updates the seek bar and labels. It
     * changes only the stored position; the stream is not reloaded here.
     */
    public final void onLeftClick() {
        try {
            int apiVersion = Build.VERSION.SDK_INT;
            Date startDate = null;


            long diffInSec = 0;

            // Seconds from recordStartTime to the position, comparing times of day only. java.time
            // is used from API 26 and SimpleDateFormat below it; both give 40 for 20:00:00 to
            // 20:00:40, and a negative value when the position is earlier in the day.
            if (apiVersion >= Build.VERSION_CODES.O) {
                DateTimeFormatter sdf = MenuItemUtils.timeFormatter(Locale.ENGLISH);
                LocalTime start = LocalTime.parse(recordStartTime, sdf);
                LocalTime end = LocalTime.parse(currentTime, sdf);

                Duration dd = Duration.between(start, end);
                diffInSec = dd.getSeconds();
            } else {
                Date startTime = timeFormat.parse(recordStartTime);
                Date curTime = timeFormat.parse(currentTime);

                diffInSec = (curTime.getTime() - startTime.getTime()) / 1000L;
                Log.d("LiveTimeshiftM3u", "onLeftClick2: " + diffInSec);
            }
            // One step in seconds, for example 300 for a 5-minute step.
            int secondDiff = selectedTime * 60;
            // On the day where dayOffset equals archiveDuration, a position no more than one step
            // past recordStartTime, or earlier than it, cannot go back further. Midnight is
            // exempt, so it can still roll to the previous day.
            if (dayOffset == this.archiveDuration && diffInSec <= secondDiff && !currentTime.equals("00:00:00")) {

                Log.d("LiveTimeshiftM3u", "onKeyDowncheckTime: " + diffInSec + "    iter=" + dayOffset);
                Log.d("LiveTimeshiftM3u", "onLeftClickdiff: " + recordStartTime + "   " + currentTime);
                long currentTime = SystemClock.uptimeMillis();
                // The toast appears at most once every 4000 ms of uptime, and the position stays
                // unchanged.
                if (currentTime - lastClickTime > 4000) {
                    lastClickTime = SystemClock.uptimeMillis();
                    Toast.makeText(this, getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                }
            } else {
                if (!isSeeking) {
                    this.isSeeking = true;
                }
                clickCount = 0;
                // At midnight the position wraps to 23:59:55 of the previous day, five seconds
                // back whatever the step. The 86,395,000 ms difference yields 23, 59 and 55, the
                // bar goes to 86395.0, the date moves back and dayOffset rises by one.
                if (currentTime.equals("00:00:00")) {
                    Date start = null;
                    Date end = null;
                    try {
                        end = timeFormat.parse("23:59:55");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        start = timeFormat.parse("00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        long diff = end.getTime() - start.getTime();
                        this.hours = (int) (diff / 3600000);
                        this.minutes = (int) (diff / 60000) % 60;
                        this.seconds = (int) (diff / 1000L) % 60;
                        String h = String.valueOf(hours);
                        String m = String.valueOf(minutes);
                        String s = String.valueOf(seconds);
                        if (hours < 10) {
                            h = "0" + hours;
                        }
                        if (minutes < 10) {
                            m = "0" + minutes;
                        }
                        if (seconds < 10) {
                            s = "0" + seconds;
                        }
                        currentTime = h + ":" + m + ":" + s;
                        int hours = Integer.parseInt(h);
                        int minutes = Integer.parseInt(m);
                        int seconds = Integer.parseInt(s);
                        setSeekBarProgress((int) toMillis(seconds, hours, minutes));

                        currentDate = getPreviousDate(this.currentDate);
                        this.livedate.setText(displayDateFormat.format(dateFormat.parse(currentDate)));
                        Log.d("LiveTimeshiftM3u", "onLeftClickDatechange: " + currentDate);
                        this.dayOffset++;
                    } catch (ParseException e) {
                        Log.d("LiveTimeshiftM3u", "onLeftClickerror: " + e.getMessage());
                    }


                } else {

                    // Show the pause icon
                    playPauseIcon.setVisibility(View.VISIBLE);
                    Glide.getRetriever(this).get(this).load(R.drawable.pause_catchup).into(playPauseIcon);

                    backwardIcon.setBackgroundResource(R.drawable.backward_color2);
                    forwardIcon.setBackgroundResource(R.drawable.forward1);
                    Date curTime = null;
                    try {
                        curTime = timeFormat.parse(currentTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The step is parsed as a time of day, "00:05:00" for 5 or "00:10:00" for 10,
                    // so subtracting it from the parsed position subtracts that many minutes.
                    if (selectedTime == 0) {
                        try {
                            startDate = timeFormat.parse("00:00:00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (selectedTime >= 10) {

                        try {
                            startDate = timeFormat.parse("00:" + selectedTime + ":00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (selectedTime < 10) {
                        try {
                            startDate = timeFormat.parse("00:0" + selectedTime + ":00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                    // For 10:03:20 minus 5 minutes the difference is 35,900,000 ms, giving 9, 58
                    // and 20. For 00:02:00 minus 5 it is -180,000 ms, giving 0, -3 and 0, so the
                    // bar is briefly set to -180.0.
                    long diff = curTime.getTime() - startDate.getTime();
                    this.hours = (int) (diff / 3600000);
                    this.minutes = (int) (diff / 60000) % 60;
                    this.seconds = (int) (diff / 1000L) % 60;
                    String h = String.valueOf(hours);
                    String m = String.valueOf(minutes);
                    String s = String.valueOf(seconds);
                    int hours = Integer.parseInt(h);
                    int minutes = Integer.parseInt(m);
                    int seconds = Integer.parseInt(s);
                    setSeekBarProgress((int) toMillis(seconds, hours, minutes));
                    // Any negative part means the step went past midnight. progressValue 0 then
                    // makes the code below pin the position at 00:00:00 with the bar at 0, and the
                    // next left press wraps to the previous day. A step that lands exactly on
                    // 00:00:00 ends the same way.
                    if (hours < 0) {
                        progressValue = 0.0f;
                    }
                    if (minutes < 0) {
                        progressValue = 0.0f;
                    }
                    if (seconds < 0) {
                        progressValue = 0.0f;
                    }
                    // Zero-padding applies only to a non-zero bar; with a zero bar the text is
                    // replaced by "00:00:00" anyway.
                    if (progressValue != 0.0f) {
                        if (hours < 10 && hours >= 0) {
                            h = "0" + hours;
                        }
                        if (minutes < 10 && minutes >= 0) {
                            m = "0" + minutes;
                        }
                        if (seconds < 10 && seconds >= 0) {
                            s = "0" + seconds;
                        }
                    }
                    currentTime = h + ":" + m + ":" + s;
                    if (progressValue == 0.0f) {
                        this.currentTime = "00:00:00";
                        progressBar.setProgress(0.0f);
                    }
                }
                // Labels are refreshed from currentProgram as it stands; this method does not
                // search the guide for the program at the new position.
                updateProgramInfo();
                showBottomInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps the position forward by selectedTime minutes, or from 00:00:00 to 00:00:30. It does
     * nothing but toast when the position is already within one step of lastDate or of the current
     * wall-clock time. A forward step that reaches hour 24 lands on 00:00:00 of the next day.
     */
    public final void onRightClick() {
        long diffInSec = 0;
        try {
            // Wall-clock now, in the same pattern as the position. diffInSec becomes the seconds
            // from the position to now, for example 600 when the position is 20:00:00 and now is
            // 20:10:00 on the same date.
            String currentTime = inputFormat.format(new Date());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter sdf = MenuItemUtils.dateTimeFormatter(Locale.ENGLISH);
                String a = this.currentDate + " " + this.currentTime;
                String b = currentTime;
                // Both paths compare the full date and time, so a position on an earlier day counts
                // its whole distance from now.
                java.time.LocalDateTime start = java.time.LocalDateTime.parse(a, sdf);
                java.time.LocalDateTime end = java.time.LocalDateTime.parse(b, sdf);

                Duration dd = Duration.between(start, end);
                diffInSec = dd.getSeconds();

            } else {
                Date curTime = inputFormat.parse(this.currentDate + " " + this.currentTime);
                Date endTime = inputFormat.parse(currentTime);
                long diff = endTime.getTime() - curTime.getTime();
                diffInSec = diff / 1000L;
                Log.d("LiveTimeshiftM3u", "onRightClick2: " + diffInSec);
            }


        } catch (Exception e) {
            // If either time cannot be parsed, the press does nothing.
            e.printStackTrace();
            return;
        }
        try {
            // Both dates are reduced to day precision, so compareTo below tests only whether the
            // position lies on today's date.
            String todayDate = dateFormat.format(new Date());
            Date startDate = null;
            try {
                startDate = dateFormat.parse(currentDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date todayDateObj = null;
            try {
                todayDateObj = dateFormat.parse(todayDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            int secondDiff = selectedTime * 60;

            // First limit: within one step of lastDate while dayOffset is zero or less. With a
            // 2-minute step, a position 90 seconds before lastDate gives 90 <= 120 and the toast;
            // the labels are still refreshed.
            if (secondsBetween(currentDate + " " + currentTime, lastDate) <= secondDiff && dayOffset <= 0) {
                long currentTime = SystemClock.uptimeMillis();
                if (currentTime - lastClickTime > 4000) {
                    lastClickTime = SystemClock.uptimeMillis();
                    Toast.makeText(this, getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                }
                updateProgramInfo();
                showBottomInfo();
            } else if (dayOffset <= 0 && startDate.compareTo(todayDateObj) == 0 && diffInSec <= secondDiff) {


                // Second limit: the position is on today's date and within one step of now. Only
                // the throttled toast is shown; the overlay is not refreshed.
                long currentTime = SystemClock.uptimeMillis();
                if (currentTime - lastClickTime > 4000) {
                    lastClickTime = SystemClock.uptimeMillis();
                    Toast.makeText(this, getResources().getString(R.string.no_more_rec_available), Toast.LENGTH_LONG).show();
                }
            } else {
                if (!isSeeking) {
                    isSeeking = true;
                }
                clickCount = 0;
                // From 00:00:00 the position moves only 30 seconds, to 00:00:30 with a bar of
                // 30.0; the date is not changed here.
                if (currentTime.equals("00:00:00")) {
                    Date curTime = null;
                    try {
                        curTime = timeFormat.parse("00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        timeFormat.parse("00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    this.hours = curTime.getHours();
                    this.minutes = curTime.getMinutes();
                    this.seconds = curTime.getSeconds();
                    this.seconds = (int) (this.seconds + 30);
                    if (this.seconds > 59) {
                        this.minutes++;
                        this.seconds = (int) (this.seconds - 60);
                    }
                    if (this.minutes > 59) {
                        int i = this.hours;
                        if (i != 23) {
                            this.hours = i + 1;
                        }
                        this.minutes -= 60;
                    }
                    String h = String.valueOf(hours);
                    String m = String.valueOf(minutes);
                    String s = String.valueOf(seconds);
                    if (hours < 10) {
                        h = "0" + hours;
                    }
                    if (minutes < 10) {
                        m = "0" + minutes;
                    }
                    if (seconds < 10) {
                        s = "0" + seconds;
                    }
                    this.currentTime = h + ":" + m + ":" + s;
                    int hours = Integer.parseInt(h);
                    int minutes = Integer.parseInt(m);
                    int seconds = Integer.parseInt(s);
                    this.setSeekBarProgress((int) toMillis(seconds, hours, minutes));

                } else {

                    // Show the pause icon
                    playPauseIcon.setVisibility(View.VISIBLE);
                    Glide.getRetriever(this).get(this).load(R.drawable.pause_catchup).into(playPauseIcon);
                    forwardIcon.setBackgroundResource(R.drawable.forward_color2);
                    backwardIcon.setBackgroundResource(R.drawable.backward1);
                    Date curTime = null;
                    try {
                        curTime = timeFormat.parse(currentTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        timeFormat.parse("00:00:00");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The step is added to the minutes with manual carry: 10:58:10 plus 5 gives
                    // minutes 63, carried to 11:03:10.
                    this.hours = curTime.getHours() + 0;
                    this.minutes = curTime.getMinutes() + selectedTime;
                    this.seconds = curTime.getSeconds() + 0;
                    if (seconds > 59) {
                        minutes++;
                        seconds -= 60;
                    }
                    // Reaching hour 24 resets every part to 00:00:00 and drops any leftover
                    // minutes, so 23:58:10 plus 5 ends at midnight exactly, not at 00:03:10.
                    if (minutes > 59) {
                        hours++;
                        if (hours == 24) {
                            hours = 0;
                            minutes = 0;
                            seconds = 0;
                        } else {
                            minutes -= 60;
                        }
                    }
                    String h = String.valueOf(hours);
                    String m = String.valueOf(minutes);
                    String s = String.valueOf(seconds);
                    if (hours < 10) {
                        h = "0" + hours;
                    }
                    if (minutes < 10) {
                        m = "0" + minutes;
                    }
                    if (seconds < 10) {
                        s = "0" + seconds;
                    }
                    currentTime = h + ":" + m + ":" + s;
                    int hours = Integer.parseInt(h);
                    int minutes = Integer.parseInt(m);
                    int seconds = Integer.parseInt(s);
                    setSeekBarProgress((int) toMillis(seconds, hours, minutes));
                    // A zero bar after a forward step means midnight was crossed: the date moves
                    // to the next day, livedate is redrawn and dayOffset drops by one.
                    if (progressValue == 0.0f) {
                        currentTime = "00:00:00";
                        progressBar.setProgress(0.0f);
                        try {
                            currentDate = getNextDate(this.currentDate);
                            livedate.setText(displayDateFormat.format(dateFormat.parse(currentDate)));
                            Log.d("LiveTimeshiftM3u", "onLeftClickDatechange: " + currentDate);
                            this.dayOffset--;
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                updateProgramInfo();
                showBottomInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the player, then clears the field so isPlaying and the key handlers see
     * no player and setupPlayer can attach a new one. Because of the null check, a second call
     * does nothing.
     */
    public final void releasePlayer() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            Log.d("LiveTimeshiftM3u", "releaseplayer: " + e.getMessage());
        }
    }

    /**
     * Writes the title with the time parts of start and end, for example "News  20:00:00 -
     * 21:00:00", and puts the description into both info views. A start or end without a space
     * throws on the first line, so none of the three views change.
     */
    public final void updateProgramInfo() {
        if (this.currentProgram != null) {
            try {
                ProgramName.setText(currentProgram.title + "  " + currentProgram.startTime.split(" ")[1] + " - " + currentProgram.endTime.split(" ")[1]);
                info.setText(currentProgram.description);
                fullInfo.setText(currentProgram.description);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * While the marker in "live_timeshift_m3u_pref" is not "goodStringSharedPrefName",
     * M3U8_FORMAT_PREF is forced to false and the marker is then written, so later launches keep
     * the stored format choice. onCreate calls this before reading M3U8_FORMAT_PREF; apply()
     * updates the in-memory preferences at once, so that read already sees false.
     */
    public final void loadSharedPreferences() {
        try {
            SharedPreferences sharedPrefs = getSharedPreferences("live_timeshift_m3u_pref", Context.MODE_PRIVATE);
            String prefValue = sharedPrefs.getString("live_timeshift_m3u_pref_name", "");


            if (!prefValue.equalsIgnoreCase("goodStringSharedPrefName")) {
                SharedPreferences bannerPrefs = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor bannerEditor = bannerPrefs.edit();
                bannerEditor.putBoolean("M3U8_FORMAT_PREF", false);
                bannerEditor.apply();

                SharedPreferences.Editor prefEditor = sharedPrefs.edit();
                prefEditor.putString("live_timeshift_m3u_pref_name", "goodStringSharedPrefName");
                prefEditor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts milliseconds from midnight to the bar's seconds, for example 3,723,000 ms to
     * 3723.0. progressValue is stored before the bar is touched, so the seek methods can test it
     * even if updating the bar throws.
     */
    public final void setSeekBarProgress(long progress) {
        float value = ((float) progress) / 1000.0f;
        try {
            progressValue = value;
            progressBar.setProgress(progressValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading indicator and shows a full-window confirm dialog whose OK and Cancel
     * buttons get GoToLiveClickListener with 0 and 1. If the previous dialog is still showing,
     * nothing else happens, so repeated calls do not stack dialogs. setCancelable(false) keeps the
     * back key from dismissing it.
     */
    public final void showGoToLiveDialog() {
        try {
            loading.setVisibility(View.GONE);
            if (goToLiveExitDialog != null && goToLiveExitDialog.isShowing()) {
                return;
            } else {
                goToLiveExitDialog = new Dialog(this);
            }

            View dialogView = null;
            // TV builds use a separate layout, and both layouts must contain exit_ok_button and
            // exit_cancel_button.
            if (AppConstants.isTv)
                dialogView = getLayoutInflater().inflate(R.layout.timeshift_go_to_live_dialog_tv_1, null);
            else
                dialogView = getLayoutInflater().inflate(R.layout.timeshift_go_to_live_dialog, null);


            Button Okbtn = dialogView.findViewById(R.id.exit_ok_button);
            Button Cancelbtn = dialogView.findViewById(R.id.exit_cancel_button);


            goToLiveExitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            goToLiveExitDialog.setContentView(dialogView);
            goToLiveExitDialog.setCancelable(false);
            Okbtn.setOnClickListener(new GoToLiveClickListener(this, 0));
            Cancelbtn.setOnClickListener(new GoToLiveClickListener(this, 1));

            try {
                goToLiveExitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The window is sized to the full display in pixels over a transparent background.
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                goToLiveExitDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            goToLiveExitDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the sample image and posts hideControlsCallback after 100 ms only when the image was
     * hidden. While the image is visible, a call just refreshes lastControlsShown, so this method
     * posts at most once per showing.
     */
    public final void showBottomInfo() {
        try {
            if (alinkSampleImg.getVisibility() == View.VISIBLE) {
                lastControlsShown = SystemClock.uptimeMillis();
            } else {
                isTopBarHidden = false;
                Handler handler = new Handler();
                handler.postDelayed(hideControlsCallback, 100);
                lastControlsShown = SystemClock.uptimeMillis();
                alinkSampleImg.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for the top bar, bottom bar and middle view: hideControlsRunnable is posted 300
     * ms later only when the bottom bar was hidden; otherwise only lastBottomShown moves forward.
     */
    public final void showTopAndBottomInfo() {
        try {
            if (bottonInfoRL.getVisibility() == View.VISIBLE) {
                lastBottomShown = SystemClock.uptimeMillis();
            } else {
                isBottomRLHidden = false;
                new Handler().postDelayed(hideControlsRunnable, 300);
                lastBottomShown = SystemClock.uptimeMillis();
                bottonInfoRL.setVisibility(View.VISIBLE);
                topInfoRL.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unconditional form of showTopAndBottomInfo: each call posts another hideControlsRunnable,
     * even when the bars are already visible.
     */
    public final void showControlsOverlay() {
        try {
            isBottomRLHidden = false;
            new Handler().postDelayed(hideControlsRunnable, 300);
            lastBottomShown = SystemClock.uptimeMillis();
            bottonInfoRL.setVisibility(View.VISIBLE);
            topInfoRL.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a TLS context from the platform's default X509 trust manager and installs its socket
     * factory as the process-wide default for HttpsURLConnection. Any failure is logged, and the
     * previous default stays in place.
     */
    public final void setupTrustAllSsl() {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new X509TrustManager[]{platformTrustManager()}, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back first closes any visible overlay. Only when the full-info panel, the info panel and the
     * bottom bar are all hidden does it open the exit confirmation instead.
     */
    @Override
    public final void onBackPressed() {
        if (fullInfoRL.getVisibility() != View.VISIBLE &&
                infoRL.getVisibility() != View.VISIBLE &&
                bottonInfoRL.getVisibility() != View.VISIBLE) {
            try {
                Dialog exitDialog = new Dialog(this);

                View dialogView;
                if (AppConstants.isTv) {
                    dialogView = getLayoutInflater().inflate(
                            R.layout.catchup_exit_player_dialog_tv, null
                    );
                } else {
                    dialogView = getLayoutInflater().inflate(
                            R.layout.catchup_exit_player_dialog, null
                    );
                }

                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.setContentView(dialogView);


                Button okButton = dialogView.findViewById(R.id.exit_ok_button);

                Button cancelButton =
                        dialogView.findViewById(R.id.exit_cancel_button);

                okButton.setOnClickListener(new ExitDialogClickListener(this, exitDialog, 0));

                cancelButton.setOnClickListener(new ExitDialogClickListener(this, exitDialog, 1));

                try {
                    exitDialog.getWindow()
                            .setBackgroundDrawableResource(android.R.color.transparent);
                    int width = getResources().getDisplayMetrics().widthPixels * 1;

                    int height =
                            getResources().getDisplayMetrics().heightPixels * 1;

                    exitDialog.getWindow().setLayout(width, height);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    exitDialog.show();
                    // The field is replaced only after show() succeeds. onKeyDown checks it so
                    // that left and right presses go to the base class while the dialog is open.
                    this.exitDialog = exitDialog;
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } catch (Exception e) {
                Log.d(
                        "LiveTimeshiftM3u",
                        "showPlayerExitDialogPleaseError: " + e.getMessage()
                );
            }
        } else {
            // Translations are reset to 0 without animation and the default backgrounds restored
            // before all panels are hidden.
            bottonInfoRL.animate().translationY(0).setDuration(0).setListener(null);
            middleView.animate().translationY(0).setDuration(0).setListener(null);
            fullInfoRL.setVisibility(View.GONE);
            infoRL.setVisibility(View.GONE);
            bottonInfoRL.setBackground(DrawableUtils.getDrawable(this, R.drawable.premium_bottom_part_back));
            topInfoRL.setBackground(DrawableUtils.getDrawable(this, R.drawable.premium_upper_part_back));
            bottonInfoRL.setVisibility(View.GONE);
            middleView.setVisibility(View.GONE);
            topInfoRL.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters: loadSharedPreferences runs before M3U8_FORMAT_PREF is read, views are bound
     * before intent values are written into them, and the position is set to the current device
     * time before ActionTask starts. Any exception is only logged, leaving a partly set-up screen.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            TimeFormatter.init(this);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (AppConstants.isTv) {
                setContentView(R.layout.activity_live_timeshift_m3u_tv);
            } else {
                setContentView(R.layout.activity_live_timeshift_m3u);
            }
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
            new MenuController(this);
            // isWideScreen comes from the metrics of the default display.
            isWideScreen = MenuController.isLargeScreen(localDisplayMetrics);
            loadSharedPreferences();
            statoos[0] = getResources().getString(R.string.Seekbar_Time);
            statoos[1] = getResources().getString(R.string.Stream_Url_Format);
            no_recordings_found_for_tv = findViewById(R.id.no_recordings_found_for_tv);

            intervalPreferences = getSharedPreferences("timeIntervalPreferences", Context.MODE_PRIVATE);


            bannerPreferences = getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
            m3u8Format = bannerPreferences.getBoolean("M3U8_FORMAT_PREF", false);
            streamUrldrill = bannerPreferences.getBoolean("STREAM_URL_DRILL_PREF", false);
            // Defaults when unset: M3U8_FORMAT_PREF and STREAM_URL_DRILL_PREF false,
            // Banner_Time_Pref_IN_MSEC 3000.
            bannerTimeInmsec = bannerPreferences.getLong("Banner_Time_Pref_IN_MSEC", 3000L);
            vodQuality = findViewById(R.id.vod_quality);
            if (bannerPreferences.getBoolean("USE_GET", false)) {
                requestMethod = 0;
            } else {
                requestMethod = 1;
            }


            isDestroyed = false;
            progressBar = findViewById(R.id.progressBar);
            ProgramName = findViewById(R.id.ProgramName);
            livedate = findViewById(R.id.livedate);
            alinkSampleImg = findViewById(R.id.alink_sample_img);
            playPauseIcon = findViewById(R.id.play_pause_icon);
            backwardIcon = findViewById(R.id.backward_icon);
            forwardIcon = findViewById(R.id.forward_icon);
            loading = findViewById(R.id.loading);
            middleView = findViewById(R.id.middleView);
            bottonInfoRL = findViewById(R.id.bottonInfoRL);
            topInfoRL = findViewById(R.id.topInfoRL);
            infoRL = findViewById(R.id.infoRL);
            // All overlays start hidden, and a key press or a show call brings them up.
            infoRL.setVisibility(View.GONE);
            info = findViewById(R.id.info);
            bottonInfoRL.setVisibility(View.GONE);
            topInfoRL.setVisibility(View.GONE);
            middleView.setVisibility(View.GONE);
            fullInfoRL = findViewById(R.id.fullBlackImage);
            fullInfo = findViewById(R.id.fullInfo);
            // A placeholder dialog, not shown here, so onKeyDown can call exitDialog.isShowing()
            // before back has ever been pressed.
            exitDialog = new Dialog(this);
            fullInfoRL.setVisibility(View.GONE);
            catName = findViewById(R.id.catName);
            resolution = findViewById(R.id.resolution);
            chanName = findViewById(R.id.chanName);
            chanNum = findViewById(R.id.chanNum);
            chanLogo = findViewById(R.id.chanLogo);

            runTimeTv = findViewById(R.id.runTimeTv);
            new SimpleDateFormat("EEEE");
            new SimpleDateFormat("dd.MMMM yyyy");
            new SimpleDateFormat("HH:mm");
            playerView = (PlayerView) findViewById(R.id.playerView);
            // The built-in controller is off; play, pause and seeking come from onKeyDown instead.
            playerView.setUseController(false);
            playerView.setShutterBackgroundColor(0);
            playerView.setBackgroundColor(Color.parseColor("#000000"));
            isActive = true;
            timeList.add(new TimeInterval(1));
            timeList.add(new TimeInterval(2));
            timeList.add(new TimeInterval(5));
            timeList.add(new TimeInterval(10));
            // The stored step, 1 minute by default.
            selectedTime = intervalPreferences.getInt("timeIntervalPreferencesmintime", 1);
            timeList.indexOf(new TimeInterval(selectedTime));
            // Channel data arrives as intent extras; a missing "chid" or "chArchiveDuration"
            // becomes 0.
            channelId = this.getIntent().getIntExtra("chid", DEFAULT_VALUE);
            channelNumber = this.getIntent().getStringExtra("chNum");
            channelName = this.getIntent().getStringExtra("chName");
            channelCategory = this.getIntent().getStringExtra("chCat");
            this.getIntent().getStringExtra("chDesc");
            channelLogoUrl = this.getIntent().getStringExtra("chlogo");
            archiveDurationMinutes = this.getIntent().getIntExtra("chArchiveDuration", DEFAULT_VALUE);
            archiveFlag = this.getIntent().getStringExtra("chArchive");
            // Position, recordStartTime and currentDate all start at the device's current time, so
            // the first left step is measured against this moment.
            currentTime = timeFormat.format(new Date());
            Log.d(
                    "LiveTimeshiftM3u",
                    "chArchive: " + archiveFlag + "  " + archiveDurationMinutes
            );
            Glide.getRetriever(this).get(this).load(R.drawable.play_catchup).into(playPauseIcon);
            catName.setText(channelCategory);
            archiveDuration = archiveDurationMinutes;
            recordStartTime = timeFormat.format(new Date());
            Glide.getRetriever(this).get(this).load(channelLogoUrl).into(chanLogo);
            chanNum.setText(channelNumber + ". ");
            chanName.setText(channelName);
            currentDate = dateFormat.format(new Date());
            // Starts the ActionTask with the int 7 and the channel id as its only string argument;
            // onCreate does not wait for it.
            ActionTask futureImpl = new ActionTask(7, this);
            futureImpl.execute(new String[]{String.valueOf(channelId)});
        } catch (Exception e32) {
            String exception = "onCreateError: ";
            Log.d(
                    "LiveTimeshiftM3u",
                    exception + e32.getMessage()
            );
        }
    }

    /**
     * Handles D-pad keys. Every path that does not return early still ends in super.onKeyDown, so
     * the base class also sees presses handled here.
     */
    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        ArchiveProgram currentMap = this.currentProgram;
        if (i == KeyEvent.KEYCODE_DPAD_LEFT) {
            try {
                // Presses are consumed while isFirstPress is set.
                if (isFirstPress) {
                    return true;
                }
                // While playback is paused and the full-info panel is hidden, the info panel shows
                // the description of currentProgram.
                if (player != null && !player.getPlayWhenReady()) {
                    if (fullInfoRL.getVisibility() == View.GONE) {
                        infoRL.setVisibility(View.VISIBLE);
                        info.setText(currentMap.description);
                    }
                }
                // With the exit dialog open, the key goes to the base class and no seek happens.
                if (exitDialog.isShowing()) {
                    return super.onKeyDown(i, keyEvent);
                }
                // After the step, the three overlay views are made visible directly, without the
                // hide runnable that showTopAndBottomInfo would post.
                onLeftClick();
                bottonInfoRL.setVisibility(View.VISIBLE);
                topInfoRL.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
            try {
                if (isFirstPress) {
                    return true;
                }
                if (player != null && !player.getPlayWhenReady()) {
                    if (fullInfoRL.getVisibility() == View.GONE) {
                        infoRL.setVisibility(View.VISIBLE);
                        info.setText(currentMap.description);
                    }
                }
                if (exitDialog.isShowing()) {
                    return super.onKeyDown(i, keyEvent);
                }
                // Same sequence as the left key, using onRightClick.
                onRightClick();
                bottonInfoRL.setVisibility(View.VISIBLE);
                topInfoRL.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == KeyEvent.KEYCODE_DPAD_DOWN || i == KeyEvent.KEYCODE_DPAD_UP) {

            if (isFirstPress) {
                return true;
            }
            if (player != null && !player.getPlayWhenReady()) {
                if (fullInfoRL.getVisibility() == View.GONE) {
                    infoRL.setVisibility(View.VISIBLE);
                    info.setText(currentMap.description);
                }
            }
            // Up and down only show the overlay, which schedules its own delayed hide.
            showTopAndBottomInfo();

        } else if (i == KeyEvent.KEYCODE_DPAD_CENTER) {
            try {
                if (isFirstPress) {
                    return true;
                }
                if (isLiveOverlayActive) {
                    return true;
                }
                // Presses within one second of the last accepted one are consumed.
                if (SystemClock.uptimeMillis() - lastKeyTime < 1000) {
                    return true;
                }
                lastKeyTime = SystemClock.uptimeMillis();
                // Overlay up, playing and not loading: pause, show the description, switch to the
                // play icon and cancel hideTopRunnable.
                if (middleView.getVisibility() == View.VISIBLE && isPlaying() && loading.getVisibility() == View.GONE) {
                    player.setPlayWhenReady(false);
                    if (fullInfoRL.getVisibility() == View.GONE) {
                        infoRL.setVisibility(View.VISIBLE);
                        info.setText(currentMap.description);
                    }
                    Glide.getRetriever(this).get(this).load(R.drawable.play_glow_catchup).into(playPauseIcon);
                    hideTopHandler.removeCallbacks(hideTopRunnable);
                } else if (middleView.getVisibility() == View.VISIBLE && !isPlaying() && loading.getVisibility() == View.GONE) {
                    infoRL.setVisibility(View.GONE);
                    player.setPlayWhenReady(true);
                    hideTopHandler.postDelayed(hideTopRunnable, 0);
                    Glide.getRetriever(this).get(this).load(R.drawable.pause_glow_catchup).into(playPauseIcon);
                    isBottomRLHidden = false;
                    new Handler().postDelayed(hideControlsRunnable, 300);
                    lastBottomShown = SystemClock.uptimeMillis();
                } else if (middleView.getVisibility() == View.GONE) {
                    topInfoRL.setVisibility(View.VISIBLE);
                    middleView.setVisibility(View.VISIBLE);
                    bottonInfoRL.setVisibility(View.VISIBLE);
                    infoRL.setVisibility(View.VISIBLE);
                    info.setText(currentMap.description);
                    playPauseIcon.requestFocus();
                    if (player != null) {
                        if (player.getPlayWhenReady()) {
                            isBottomRLHidden = true;
                            player.setPlayWhenReady(false);
                            Glide.getRetriever(this).get(this).load(R.drawable.play_glow_catchup).into(playPauseIcon);
                            hideTopHandler.removeCallbacks(hideTopRunnable);
                        } else {
                            player.setPlayWhenReady(true);
                            Glide.getRetriever(this).get(this).load(R.drawable.pause_glow_catchup).into(playPauseIcon);
                            hideTopHandler.postDelayed(hideTopRunnable, 0);
                            showControlsOverlay();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Builds the same TLS context as setupTrustAllSsl, but passes the factory, together with the
     * trust manager it was built from, to an HttpClientBuilder instead of changing the process
     * default.
     */
    public final void setupSslSocketFactory(HttpClientBuilder builder) {
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            X509TrustManager trustManager = platformTrustManager();
            sc.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sc.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialising with a null KeyStore loads the platform's default trusted certificates. The
     * first X509TrustManager found is returned; if there is none, an IllegalStateException is
     * thrown, which both callers catch and log.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * The context is passed through LocaleHelper.wrap before the activity attaches it, so
     * resources loaded afterwards come through the wrapped context.
     */
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    /**
     * isDestroyed is set before the player is released and the pending hideTopRunnable removed;
     * super.onDestroy runs last, outside the try.
     */
    @Override
    public final void onDestroy() {
        try {
            isDestroyed = true;
            releasePlayer();
            hideTopHandler.removeCallbacks(hideTopRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * The player is released on every pause, so returning to the screen needs setupPlayer again;
     * exceptions here are dropped without logging.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            Log.d("LiveTimeshiftM3u", "onPause: called");
            isActive = false;
            releasePlayer();
            hideTopHandler.removeCallbacks(hideTopRunnable);
        } catch (Exception e) {
        }
    }

    /**
     * onRestart follows onStop. The player is rebuilt and the sample image shown only when the
     * no-recordings message is hidden.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        try {
            Log.d("LiveTimeshiftM3u", "onRestart: called");
            isActive = true;
            if (no_recordings_found_for_tv.getVisibility() == View.GONE) {
                setupPlayer();
                showBottomInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only marks the screen active; the player is not rebuilt here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        isActive = true;
    }
}
