package com.jalvorio.modernz;

import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import app.core.ApiClient;
import app.core.AppConstants;
import app.core.Assertions;
import app.core.BaseActivity;
import app.core.CategoryDatabaseHelper;
import app.core.ChannelListAdapter4;
import app.core.ContentStore;
import app.core.EpgEvent;
import app.core.LayoutUpdater;
import app.core.LiveStream;
import app.core.PlayerClickListener;
import app.core.PlayerEventListener2;
import app.core.PlayerFocusListener;
import app.core.PlaylistErrorListener;
import app.core.PlaylistRequest;
import app.core.PlaylistResponseListener;
import app.core.Refreshable;
import app.core.Request3;
import app.core.RequestQueue;
import app.core.RetryPolicy;
import app.core.TimeFormatter;
import app.core.VideoPlayer;

// Multi-screen player activity: up to four players, each with its frame,
// progress bar and error label, plus the category and channel lists.
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {

    public static final int FOCUS_NONE;
    public VideoPlayer firstPlayer;
    public VideoPlayer secondPlayer;
    public VideoPlayer thirdPlayer;
    public VideoPlayer fourthPlayer2;
    public PlayerView firstPlayer2;
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayer2;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public PlayerView fourthPlayer;
    public FrameLayout fourthPlayerContainer;
    public RelativeLayout categoryContainer;
    public RelativeLayout categoryListLayout;
    public ProgressBar firstProgressBar;
    public ProgressBar progressBar2;
    public ProgressBar progressBar3;
    public ProgressBar fourthProgressBar;
    public TextView channelNameView;
    public TextView programTitleView;
    public TextView programTimeView;
    public TextView programDescView;
    public CategoryDatabaseHelper categoryStore;
    public CategoryDatabaseHelper channelStore;
    public ChannelListAdapter4 channelListAdapter;
    public final Vector categories = new Vector<>();
    public final Vector adultCategories = new Vector<>();
    public LiveStream firstCallback;
    public LiveStream epgTask;
    public LiveStream centerChannelSource;
    /**
     * SimpleDateFormat is not thread-safe. calculateProgress and updateProgress both use this one
     * instance, so they must not run on it concurrently.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    public boolean isBusy = false;
    public int pendingIndex = -1;
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public String lastTitle;
    public TimeFormatter epgManager;
    public String channelTitle;
    public String channelName;
    public String channelGroup;
    public HashMap channelHeaders;
    public RelativeLayout categoryChannelLayout;
    public int loadState;
    public int playbackMode;
    public boolean autoPlay = true;
    public boolean isActive;
    public boolean playerReady;
    public final Handler handler;

    public static void reloadPlaylist(m3u_multiscreen activity, boolean isRefresh) {
        try {
            // Headers are reset only for load state 0. A failure while clearing them is printed,
            // and the request is still sent.
            if (activity.loadState == 0) {
                ApiClient.clearHeaders(activity.channelHeaders);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = Assertions.getRequestQueue(activity);
        Request3 request = new PlaylistRequest(activity, activity.loadState,
                AppConstants.serverUrl + AppConstants.playerApiPath,
                new PlaylistResponseListener(activity, isRefresh, 1),
                new PlaylistErrorListener(activity, 1), 1);
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        queue.add(request);
    }

    // Stores how far the programme has run, in percent (at most 100), in the stream's progress.
    public static void calculateProgress(m3u_multiscreen activity, EpgEvent event, LiveStream stream) {
        try {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            String start = String.valueOf(event.startTime);
            DateFormat dateFormat = activity.timeFormat;
            // Formatting the current time and parsing it back keeps only hours and minutes, so
            // now, start and end all fall on the same base day. Their differences are then times
            // of day in milliseconds.
            String now = dateFormat.format(calendar.getTime());
            String end = String.valueOf(event.endTime);
            Date startDate = dateFormat.parse(start);
            Date nowDate = dateFormat.parse(now);
            Date endDate = dateFormat.parse(end);
            int progress;
            if (!start.contains("PM") && !start.contains("pm") || !now.contains("AM") && !now.contains("am")) {
                long elapsed = nowDate.getTime() - startDate.getTime();
                int hours = (int) (elapsed / 3600000L);
                int minutes = (int) (elapsed / 60000L) % 60;
                long seconds = (int) (elapsed / 1000L) % 60;
                // Splitting into hours, minutes and seconds and adding them back gives the elapsed
                // time cut to whole seconds. For start 20:00 and now 21:30 this is 5400 s. With
                // end 22:00 the duration is 7200 s.
                long elapsedSeconds = TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds;
                long duration = endDate.getTime() - startDate.getTime();
                int durationHours = (int) (duration / 3600000L);
                int durationMinutes = (int) (duration / 60000L) % 60;
                long durationSeconds = (int) (duration / 1000L) % 60;
                long durationMillis = (TimeUnit.HOURS.toSeconds(durationHours)
                        + TimeUnit.MINUTES.toSeconds(durationMinutes) + durationSeconds) * 1000L;
                long elapsedMillis = elapsedSeconds * 1000L;
                // A negative duration means the end time is earlier in the day than the start. For
                // example, start 23:00 and end 01:00 give 01:00 minus 23:00, which is -22 h.
                if (durationMillis < 0L) {
                    // The programme runs past midnight
                    Date dayEnd = dateFormat.parse("24:00");
                    Date dayStart = dateFormat.parse("00:00");
                    long untilMidnight = dayEnd.getTime() - startDate.getTime();
                    // For 23:00 to 01:00, one hour until midnight plus one hour after it gives
                    // 7,200,000 ms.
                    long wrappedDuration = endDate.getTime() - dayStart.getTime() + untilMidnight;
                    // Adding one day puts a current time after midnight on the same scale. For now
                    // 00:30, -81,000,000 + 86,400,000 = 5,400,000 ms, which is three quarters of
                    // 7,200,000.
                    progress = TimeFormatter.getProgressPercentage(elapsedMillis + 86400000L, wrappedDuration);
                } else {
                    progress = TimeFormatter.getProgressPercentage(elapsedMillis, durationMillis);
                }
            } else {
                long untilStart = startDate.getTime() - nowDate.getTime();
                int hours = (int) (untilStart / 3600000L);
                int minutes = (int) (untilStart / 60000L) % 60;
                long seconds = (int) (untilStart / 1000L) % 60;
                long elapsedSeconds = 86400L
                        - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds);
                long duration = endDate.getTime() - startDate.getTime();
                int durationHours = (int) (duration / 3600000L);
                int durationMinutes = (int) (duration / 60000L) % 60;
                long durationSeconds = (int) (duration / 1000L) % 60;
                long durationMillis = (86400L - (TimeUnit.HOURS.toSeconds(durationHours)
                        + TimeUnit.MINUTES.toSeconds(durationMinutes) + durationSeconds)) * 1000L;
                progress = TimeFormatter.getProgressPercentage(elapsedSeconds * 1000L, durationMillis);
            }
            if (progress > 100) {
                progress = 100;
            }
            stream.progress = progress;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Like calculateProgress, but keeps the start, current and end times in the activity's fields.
    public static void updateProgress(m3u_multiscreen activity, EpgEvent event, LiveStream stream) {
        // A null stream skips everything, including the three activity fields.
        if (stream != null) {
            try {
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                // channelTitle, channelName and channelGroup receive the start, current and end
                // strings before parsing. They keep these values even when parsing then fails and
                // progress stays unchanged.
                activity.channelTitle = String.valueOf(event.startTime);
                DateFormat dateFormat = activity.timeFormat;
                activity.channelName = dateFormat.format(calendar.getTime());
                activity.channelGroup = String.valueOf(event.endTime);
                Date startDate = dateFormat.parse(activity.channelTitle);
                Date nowDate = dateFormat.parse(activity.channelName);
                Date endDate = dateFormat.parse(activity.channelGroup);
                int progress;
                if (!activity.channelTitle.contains("PM") && !activity.channelTitle.contains("pm")
                        || !activity.channelName.contains("AM") && !activity.channelName.contains("am")) {
                    long elapsed = nowDate.getTime() - startDate.getTime();
                    int hours = (int) (elapsed / 3600000L);
                    int minutes = (int) (elapsed / 60000L) % 60;
                    long seconds = (int) (elapsed / 1000L) % 60;
                    long elapsedSeconds = TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds;
                    long duration = endDate.getTime() - startDate.getTime();
                    int durationHours = (int) (duration / 3600000L);
                    int durationMinutes = (int) (duration / 60000L) % 60;
                    long durationSeconds = (int) (duration / 1000L) % 60;
                    long durationMillis = (TimeUnit.HOURS.toSeconds(durationHours)
                            + TimeUnit.MINUTES.toSeconds(durationMinutes) + durationSeconds) * 1000L;
                    long elapsedMillis = elapsedSeconds * 1000L;
                    if (durationMillis < 0L) {
                        // The programme runs past midnight
                        Date dayEnd = dateFormat.parse("24:00");
                        Date dayStart = dateFormat.parse("00:00");
                        long untilMidnight = dayEnd.getTime() - startDate.getTime();
                        long wrappedDuration = endDate.getTime() - dayStart.getTime() + untilMidnight;
                        // This is the same arithmetic as in calculateProgress: overnight
                        // programmes are measured across midnight, with "24:00" parsed leniently
                        // as the next day.
                        progress = TimeFormatter.getProgressPercentage(elapsedMillis + 86400000L, wrappedDuration);
                    } else {
                        progress = TimeFormatter.getProgressPercentage(elapsedMillis, durationMillis);
                    }
                } else {
                    long untilStart = startDate.getTime() - nowDate.getTime();
                    int hours = (int) (untilStart / 3600000L);
                    int minutes = (int) (untilStart / 60000L) % 60;
                    long seconds = (int) (untilStart / 1000L) % 60;
                    long elapsedSeconds = 86400L
                            - (TimeUnit.HOURS.toSeconds(hours) + TimeUnit.MINUTES.toSeconds(minutes) + seconds);
                    long duration = endDate.getTime() - startDate.getTime();
                    int durationHours = (int) (duration / 3600000L);
                    int durationMinutes = (int) (duration / 60000L) % 60;
                    long durationSeconds = (int) (duration / 1000L) % 60;
                    long durationMillis = (86400L - (TimeUnit.HOURS.toSeconds(durationHours)
                            + TimeUnit.MINUTES.toSeconds(durationMinutes) + durationSeconds)) * 1000L;
                    progress = TimeFormatter.getProgressPercentage(elapsedSeconds * 1000L, durationMillis);
                }
                if (progress > 100) {
                    progress = 100;
                }
                stream.progress = progress;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Rebuilds categories for AppConstants.playlistId from the stored order, the current channel
     * names and the hidden list. Hidden entries are stored as the playlist id followed by the
     * category name, so one table serves several playlists.
     */
    public static void loadCategories(m3u_multiscreen activity) {
        try {
            ContentStore.channelNames.clear();
            activity.categoryStore = new CategoryDatabaseHelper(activity, 1);
            activity.channelStore = new CategoryDatabaseHelper(activity, 2);
            Vector savedCategories = activity.channelStore.loadCategories(AppConstants.playlistId);
            Vector hiddenCategories = activity.categoryStore.loadTvCategories("catptable");
            Vector categories = activity.categories;
            // On the first load for this playlist, the store gets the collection entry followed by
            // every channel name. The in-memory list mirrors that, with the collection at index 0.
            if (savedCategories.isEmpty()) {
                categories.clear();
                activity.channelStore.clearTable(AppConstants.playlistId);
                activity.channelStore.insertTvCategory(
                        activity.getResources().getString(R.string.my_collection), AppConstants.playlistId);
                activity.channelStore.insertCategoryNames(ContentStore.getChannelNames(), AppConstants.playlistId);
                categories.addAll(ContentStore.getChannelNames());
                categories.add(0, activity.getResources().getString(R.string.my_collection));
            } else {
                Vector adultCategories = activity.adultCategories;
                adultCategories.clear();
                categories.clear();
                // Drop stored categories that no longer exist and are neither hidden nor the collection
                for (String category : (Vector<String>) savedCategories) {
                    if (!ContentStore.getChannelNames().contains(category)
                            && !hiddenCategories.contains(AppConstants.playlistId + category)
                            && !category.equals(activity.getResources().getString(R.string.my_collection))) {
                        // The collection is kept even though it is never a channel name. Hidden
                        // categories are kept even when their channels are gone, so their hidden
                        // state survives.
                        activity.channelStore.deleteCategory(category, AppConstants.playlistId);
                    }
                }
                savedCategories.clear();
                savedCategories.addAll(activity.channelStore.loadCategories(AppConstants.playlistId));
                // Rows are cleared and inserted again in the order built below. categories is then
                // read back from the store rather than assembled here.
                activity.channelStore.clearTable(AppConstants.playlistId);
                // New categories go first, adult ones last
                for (String category : (Vector<String>) ContentStore.getChannelNames()) {
                    if (!savedCategories.contains(category)) {
                        // Only categories not yet stored are sorted here. An adult category saved
                        // earlier keeps its saved place.
                        if (!category.toLowerCase().contains("adults") && !category.toLowerCase().contains("adult")) {
                            activity.channelStore.insertTvCategory(category, AppConstants.playlistId);
                            continue;
                        }
                        adultCategories.add(category);
                    }
                }
                // The resulting order is: new non-adult categories, then the previously saved ones
                // in their saved order, then new adult ones.
                activity.channelStore.insertCategoryNames(savedCategories, AppConstants.playlistId);
                activity.channelStore.insertCategoryNames(adultCategories, AppConstants.playlistId);
                categories.addAll(activity.channelStore.loadCategories(AppConstants.playlistId));
                // Hidden categories stay in the store but are removed from the shown list by
                // stripping the playlist id prefix.
                for (String hidden : (Vector<String>) hiddenCategories) {
                    if (hidden.startsWith(AppConstants.playlistId)) {
                        categories.remove(hidden.substring(AppConstants.playlistId.length()));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This must run after the content view holding these ids is set. A view that is not found
     * comes back null, and the first setUseController call then throws.
     */
    public static void bindViews(m3u_multiscreen r3) {
        r3.firstPlayer2 = (PlayerView) r3.findViewById(R.id.first_player);
        r3.firstPlayerContainer = (FrameLayout) r3.findViewById(R.id.first_frame);
        r3.secondPlayer2 = (PlayerView) r3.findViewById(R.id.second_player);
        r3.secondPlayerContainer = (FrameLayout) r3.findViewById(R.id.second_frame);
        r3.thirdPlayerView = (PlayerView) r3.findViewById(R.id.third_player);
        r3.thirdPlayerContainer = (FrameLayout) r3.findViewById(R.id.third_frame);
        r3.fourthPlayer = (PlayerView) r3.findViewById(R.id.fourth_player);
        r3.fourthPlayerContainer = (FrameLayout) r3.findViewById(R.id.fourth_frame);
        r3.categoryContainer = (RelativeLayout) r3.findViewById(R.id.chan_list_layout);
        r3.categoryListLayout = (RelativeLayout) r3.findViewById(R.id.cat_list_layout);
        LinearLayout playerControlsLayout = (LinearLayout) r3.findViewById(R.id.player_controls_layout);
        TextView liveVodName = (TextView) r3.findViewById(R.id.live_vod_name);
        TextView liveVodGenre = (TextView) r3.findViewById(R.id.live_vod_genre);
        ImageView livePoster = (ImageView) r3.findViewById(R.id.live_poster);
        r3.firstPlayer2.setUseController(false);

        r3.secondPlayer2.setUseController(false);

        r3.thirdPlayerView.setUseController(false);

        r3.fourthPlayer.setUseController(false);

        // 3 is AspectRatioFrameLayout.RESIZE_MODE_FILL, so each video is stretched to fill its
        // view and its aspect ratio is ignored.
        r3.firstPlayer2.setResizeMode(3);
        r3.secondPlayer2.setResizeMode(3);
        r3.thirdPlayerView.setResizeMode(3);
        r3.fourthPlayer.setResizeMode(3);


        r3.categoryChannelLayout = (RelativeLayout) r3.findViewById(R.id.cat_chan_layout);

        // The index 0 to 3 given to each focus and click listener follows the slot order, first to
        // fourth, and must stay matched to the view it is set on.
        r3.firstPlayer2.setOnFocusChangeListener(new PlayerFocusListener(r3, 0));
        r3.secondPlayer2.setOnFocusChangeListener(new PlayerFocusListener(r3, 1));
        r3.thirdPlayerView.setOnFocusChangeListener(new PlayerFocusListener(r3, 2));
        r3.fourthPlayer.setOnFocusChangeListener(new PlayerFocusListener(r3, 3));

        // Error labels:
        r3.channelNameView = (TextView) r3.findViewById(R.id.error1);
        r3.programTitleView = (TextView) r3.findViewById(R.id.error2);
        r3.programTimeView = (TextView) r3.findViewById(R.id.error3);
        r3.programDescView = (TextView) r3.findViewById(R.id.error4);


        // Progress bars:
        r3.firstProgressBar = (ProgressBar) r3.findViewById(R.id.progressbar1);
        r3.progressBar2 = (ProgressBar) r3.findViewById(R.id.progressbar2);
        r3.progressBar3 = (ProgressBar) r3.findViewById(R.id.progressbar3);
        r3.fourthProgressBar = (ProgressBar) r3.findViewById(R.id.progressbar4);



        // The screen size is read once here into displayMetrics.
        r3.getWindowManager().getDefaultDisplay().getMetrics(r3.displayMetrics);

        ArrayList itemList = new ArrayList();
        // All four click listeners share this one list, so a change made through one is seen by
        // the others.
        r3.firstPlayer2.setOnClickListener(new PlayerClickListener(r3, itemList, 0));
        r3.secondPlayer2.setOnClickListener(new PlayerClickListener(r3, itemList, 1));
        r3.thirdPlayerView.setOnClickListener(new PlayerClickListener(r3, itemList, 2));
        r3.fourthPlayer.setOnClickListener(new PlayerClickListener(r3, itemList, 3));
    }

    // Hands the source to the first free player slot (actions 4 to 7); does nothing when all four are taken.
    public static void playInExtraSlot(m3u_multiscreen activity, String source) {
        try {
            LayoutUpdater updater;
            // Slots are tried first to fourth by whether their VideoPlayer field is null. The
            // choice is made on the calling thread, before the updater runs.
            if (activity.firstPlayer == null) {
                updater = new LayoutUpdater(activity, source, 4);
            } else if (activity.secondPlayer == null) {
                updater = new LayoutUpdater(activity, source, 5);
            } else if (activity.thirdPlayer == null) {
                updater = new LayoutUpdater(activity, source, 6);
            } else {
                if (activity.fourthPlayer2 != null) {
                    return;
                }
                updater = new LayoutUpdater(activity, source, 7);
            }
            // runOnUiThread runs the updater at once when already on the UI thread, and otherwise
            // posts it.
            activity.runOnUiThread(updater);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hands the source to the first free player slot (actions 0 to 3); does nothing when all four are taken.
    public static void playInFreeSlot(m3u_multiscreen activity, String source) {
        try {
            LayoutUpdater updater;
            // This uses the same slot order as playInExtraSlot; only the action numbers differ, 0
            // to 3 instead of 4 to 7.
            if (activity.firstPlayer == null) {
                updater = new LayoutUpdater(activity, source, 0);
            } else if (activity.secondPlayer == null) {
                updater = new LayoutUpdater(activity, source, 1);
            } else if (activity.thirdPlayer == null) {
                updater = new LayoutUpdater(activity, source, 2);
            } else {
                if (activity.fourthPlayer2 != null) {
                    return;
                }
                updater = new LayoutUpdater(activity, source, 3);
            }
            activity.runOnUiThread(updater);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
