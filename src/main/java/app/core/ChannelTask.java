/*
 * Runs one of several deferred UI jobs for an m3u_multiscreen screen, chosen by the integer code
 * given at construction. Code 1 refills the shared channels vector from the selected category or
 * from the favourites collection. Code 26 and the default branch request short EPG data for
 * channels in that vector. Codes 2 through 25 push playlist paths for the screen's four channel
 * slots, and many of them then post a ChannelChangeRunnable or IndexedChannelTask after
 * focusDelayMillis. Code 1, code 26 and the default branch each compare the current time with a
 * timestamp on the screen, and repost a screen-owned runnable while input is still arriving. All
 * state lives on the screen object, which these tasks read and change directly.
 */
package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.m3u_multiscreen;

import java.util.Vector;

/**
 * Holds nothing but the branch code and the target screen, so many instances for one screen can be
 * queued on Handlers at the same time.
 */
public final class ChannelTask implements Runnable {
    /**
     * Selects the branch of run: values 1 to 26 have their own cases, and any other value,
     * including 0 or a negative number, goes to the default branch.
     */
    public final int code;
    /**
     * Screen whose fields every branch reads and writes; run copies it into a local before
     * switching.
     */
    public final m3u_multiscreen screen;

    /**
     * Stores the screen and the code only; nothing happens until the task is posted or run is
     * called.
     */
    public ChannelTask(m3u_multiscreen screen, int code) {
        this.code = code;
        this.screen = screen;
    }

    @Override
    public final void run() {
        m3u_multiscreen screen = this.screen;
        switch (this.code) {
            case 1: {
                try {
                    // Wait until the category selection has settled before reloading the list
                    if (SystemClock.uptimeMillis() - screen.lastFocusTime <= 500L) {
                        // Inside the 500 ms window the reload is retried by posting
                        // screen.keyListener 100 ms later, unless isFocusLocked is already set.
                        // For example, 300 ms after the last focus change, 300 ≤ 500, so nothing
                        // reloads now. Once a reload gets through it sets isFocusLocked, and later
                        // calls inside a window then return without posting a retry.
                        if (!screen.isFocusLocked) {
                            new Handler().postDelayed(screen.keyListener, 100L);
                        }
                        return;
                    }
                    screen.isFocusLocked = true;
                    screen.loadingThumbnail.setVisibility(View.GONE);
                    // vector aliases screen.channels, so the clear and every add below change the
                    // very list the adapter shows.
                    Vector vector = screen.channels;
                    vector.clear();
                    // playbackMode is used as the index of the selected entry in categories; an
                    // index out of range throws into the outer catch.
                    String s = (String) screen.categories.get(screen.playbackMode);
                    // The favourites collection is recognised by comparing the category name with
                    // the localized my_collection string.
                    if (s.equals(screen.getResources().getString(R.string.my_collection))) {
                        try {
                            if (!screen.autoPlay) {
                                screen.autoPlay = true;
                            }
                            screen.getResources().getString(R.string.my_collection);
                            // favoriteIds is rebuilt from scratch, so it holds only the stream ids
                            // of favourites that still resolve to a known stream.
                            ContentStore.favoriteIds.clear();
                            // isBusy is set only for the favourites view and is cleared for normal
                            // categories.
                            screen.isBusy = true;
                            // Each favourite key must start with AppConstants.playlistKey. The
                            // rest of the key is the stream name looked up in
                            // LiveStream.streamsByName, and keys whose name no longer resolves are
                            // skipped. The try around each key keeps one bad entry from stopping
                            // the loop.
                            for (String key : screen.channelCache.getChannelFavourites()) {
                                try {
                                    if (key.startsWith(AppConstants.playlistKey)
                                            && LiveStream.streamsByName.get(key.substring(AppConstants.playlistKey.length())) != null) {
                                        vector.add((LiveStream) LiveStream.streamsByName.get(key.substring(AppConstants.playlistKey.length())));
                                        ContentStore.favoriteIds.add(((LiveStream) LiveStream.streamsByName.get(key.substring(AppConstants.playlistKey.length()))).streamId);
                                    }
                                } catch (Exception exception2) {
                                    exception2.printStackTrace();
                                }
                            }
                            // The adapter is notified once, after the whole loop, and the
                            // selection goes back to the top row.
                            screen.channelAdapter.notifyDataSetChanged();
                            screen.channelList.invalidate();
                            screen.channelList.setSelection(0);
                            screen.showOverlay();
                        } catch (Exception exception2) {
                            exception2.printStackTrace();
                        }
                    } else {
                        screen.isBusy = false;
                        Category2 channelCategory = ContentStore.findCategory(s);
                        // An adult category is shown directly only while autoPlay is false. Once
                        // autoPlay is true, the PIN dialog is shown instead and channels stays
                        // empty here.
                        boolean locked = m3u_multiscreen.isAdultChannel(screen, channelCategory.name);
                        Vector streams = channelCategory.streams;
                        if (locked) {
                            if (screen.autoPlay) {
                                screen.showPinDialog(channelCategory);
                            } else {
                                vector.addAll(streams);
                                screen.channelAdapter.notifyDataSetChanged();
                                screen.channelList.invalidate();
                                screen.channelList.setSelection(0);
                            }
                        } else {
                            // Normal categories always load, and after this autoPlay is true, so a
                            // later visit to an adult category goes through the PIN dialog.
                            if (!screen.autoPlay) {
                                screen.autoPlay = true;
                            }
                            vector.addAll(streams);
                            screen.channelAdapter.notifyDataSetChanged();
                            screen.channelList.invalidate();
                            screen.channelList.setSelection(0);
                        }
                        // showOverlay runs for every normal category, including the path that
                        // opens the PIN dialog.
                        screen.showOverlay();
                    }
                    try {
                        // The first channel of the refreshed list becomes screen.epgTask. An empty
                        // list, for example behind the PIN dialog, leaves the previous value in
                        // place.
                        if (!vector.isEmpty()) {
                            screen.epgTask = (LiveStream) vector.get(0);
                        }
                    } catch (Exception exception1) {
                        exception1.printStackTrace();
                    }
                } catch (Exception exception0) {
                    exception0.printStackTrace();
                }
                return;
            }
            case 2: {
                // Codes 2, 3 and 4 refresh the second slot from centerChannelSource and then post
                // a ChannelChangeRunnable carrying 17, 18 or 19. The post happens even when the
                // slot source is null.
                if (screen.centerChannelSource != null) {
                    Log.e("condition", "second Condition");
                    // Each slot pairs a source with its own title string: firstCallback with
                    // change_channel_first, centerChannelSource with change_channel_second,
                    // rightChannelSource with change_channel_third and extraChannelSource with
                    // change_channel_fourth. The path comes from buildPlaylistPath using that
                    // source's streamId.
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_second, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.centerChannelSource.streamId));
                }
                // new Handler() binds to the calling thread's Looper, so run must execute on a
                // thread that has one, such as the main thread.
                new Handler().postDelayed(new ChannelChangeRunnable(this, 17), screen.focusDelayMillis);
                return;
            }
            case 3: {
                if (screen.centerChannelSource != null) {
                    Log.e("condition", "second Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_second, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.centerChannelSource.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 18), screen.focusDelayMillis);
                return;
            }
            case 4: {
                if (screen.centerChannelSource != null) {
                    Log.e("condition", "second Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_second, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.centerChannelSource.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 19), screen.focusDelayMillis);
                return;
            }
            case 5: {
                // Codes 5 and 10 refresh the third slot and differ only in the code they pass to
                // ChannelChangeRunnable, 20 or 25.
                if (screen.rightChannelSource != null) {
                    Log.e("condition", "Third Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_third, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.rightChannelSource.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 20), screen.focusDelayMillis);
                return;
            }
            case 6: {
                // Code 6 refreshes one slot through postShortEpgTask, picking the first non-null
                // source in the order center, right, extra; firstCallback is not considered.
                // titleRes starts at change_channel_third so the right-slot branch needs no
                // assignment. With all three sources null, nothing is posted.
                String url;
                int titleRes = R.string.change_channel_third;
                if (screen.centerChannelSource != null) {
                    Log.e("condition", "second Condition");
                    url = m3u_multiscreen.buildPlaylistPath(screen, screen.centerChannelSource.streamId);
                    titleRes = R.string.change_channel_second;
                } else if (screen.rightChannelSource != null) {
                    Log.e("condition", "Third Condition");
                    url = m3u_multiscreen.buildPlaylistPath(screen, screen.rightChannelSource.streamId);
                } else {
                    if (screen.extraChannelSource == null) {
                        return;
                    }
                    Log.e("condition", "Fourth Condition");
                    url = m3u_multiscreen.buildPlaylistPath(screen, screen.extraChannelSource.streamId);
                    titleRes = R.string.change_channel_fourth;
                }
                m3u_multiscreen.postShortEpgTask(screen, url, screen.getResources().getString(titleRes));
                return;
            }
            case 7: {
                // Codes 7, 8 and 9 refresh the first slot and chain to ChannelChangeRunnable with
                // 22, 23 and 24.
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 22), screen.focusDelayMillis);
                return;
            }
            case 8: {
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 23), screen.focusDelayMillis);
                return;
            }
            case 9: {
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 24), screen.focusDelayMillis);
                return;
            }
            case 10: {
                if (screen.rightChannelSource != null) {
                    Log.e("condition", "Third Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_third, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.rightChannelSource.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 25), screen.focusDelayMillis);
                return;
            }
            case 11: {
                // Code 11 refreshes every slot except the second, in slot order, and posts nothing
                // further. Codes 16 and 21 do the same but leave out the third and the fourth
                // slot.
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                if (screen.rightChannelSource != null) {
                    Log.e("condition", "Third Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_third, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.rightChannelSource.streamId));
                }
                if (screen.extraChannelSource != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_fourth, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.extraChannelSource.streamId));
                }
                return;
            }
            case 12: {
                // Codes 12, 13 and 14 refresh the first slot and chain with 27, 28 and 29.
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 27), screen.focusDelayMillis);
                return;
            }
            case 13: {
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 28), screen.focusDelayMillis);
                return;
            }
            case 14: {
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 29), screen.focusDelayMillis);
                return;
            }
            case 15: {
                if (screen.centerChannelSource != null) {
                    Log.e("condition", "second Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_second, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.centerChannelSource.streamId));
                }
                // Code 15 and codes 17 to 20 hand off to IndexedChannelTask with indexes 0, 2, 3,
                // 4 and 5. Codes 15 and 20 refresh the second slot first; codes 17 to 19 refresh
                // the first slot.
                new Handler().postDelayed(new IndexedChannelTask(0, this), screen.focusDelayMillis);
                return;
            }
            case 16: {
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                if (screen.centerChannelSource != null) {
                    Log.e("condition", "second Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_second, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.centerChannelSource.streamId));
                }
                if (screen.extraChannelSource != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_fourth, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.extraChannelSource.streamId));
                }
                return;
            }
            case 17: {
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                new Handler().postDelayed(new IndexedChannelTask(2, this), screen.focusDelayMillis);
                return;
            }
            case 18: {
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                new Handler().postDelayed(new IndexedChannelTask(3, this), screen.focusDelayMillis);
                return;
            }
            case 19: {
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                new Handler().postDelayed(new IndexedChannelTask(4, this), screen.focusDelayMillis);
                return;
            }
            case 20: {
                if (screen.centerChannelSource != null) {
                    Log.e("condition", "second Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_second, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.centerChannelSource.streamId));
                }
                new Handler().postDelayed(new IndexedChannelTask(5, this), screen.focusDelayMillis);
                return;
            }
            case 21: {
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                if (screen.centerChannelSource != null) {
                    Log.e("condition", "second Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_second, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.centerChannelSource.streamId));
                }
                if (screen.rightChannelSource != null) {
                    Log.e("condition", "Third Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_third, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.rightChannelSource.streamId));
                }
                return;
            }
            case 22: {
                // Codes 22 to 25 each refresh exactly one slot, first through fourth, and end
                // without posting anything.
                if (screen.firstCallback != null) {
                    Log.e("condition", "first Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_first, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.firstCallback.streamId));
                }
                return;
            }
            case 23: {
                if (screen.centerChannelSource != null) {
                    Log.e("condition", "second Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_second, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.centerChannelSource.streamId));
                }
                return;
            }
            case 24: {
                if (screen.rightChannelSource != null) {
                    Log.e("condition", "Third Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_third, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.rightChannelSource.streamId));
                }
                return;
            }
            case 25: {
                if (screen.extraChannelSource != null) {
                    Log.e("condition", "Fourth Condition");
                    CodeModeTable.setM3uResourceText(screen, R.string.change_channel_fourth, screen, m3u_multiscreen.buildPlaylistPath(screen, screen.extraChannelSource.streamId));
                }
                return;
            }
            case 26: {
                try {
                    // Wait until the selection has settled before requesting the short EPG
                    if (SystemClock.uptimeMillis() - screen.lastSwitchTime <= 700L) {
                        // Within 700 ms of lastSwitchTime the request is deferred by reposting
                        // screen.adScheduler after 100 ms, unless hasLoaded is already true. The
                        // first request that gets through sets hasLoaded, so later calls inside a
                        // window are dropped rather than retried.
                        if (!screen.hasLoaded) {
                            new Handler().postDelayed(screen.adScheduler, 100L);
                        }
                        return;
                    }
                    screen.hasLoaded = true;
                    screen.epgSampleImageView.setVisibility(View.GONE);
                    boolean sameMode = true; // the channel list always shows screen.channels here
                    Vector vector = screen.channels;
                    AdapterView channelList = screen.channelList;
                    // Without the channel list there is no selection to read, so no request is
                    // made.
                    if (channelList == null) {
                        return;
                    }
                    // The selected row indexes straight into channels. A position of -1 (nothing
                    // selected) or one at or past the end makes the method return before any
                    // request.
                    int position = channelList.getSelectedItemPosition();
                    if (sameMode) {
                        // On devices below API level 26 this branch never requests EPG data.
                        if (Build.VERSION.SDK_INT < 26 || vector == null || vector.isEmpty()
                                || position < 0 || position >= vector.size()) {
                            return;
                        }
                    } else {
                        if (Build.VERSION.SDK_INT < 26 || vector == null || vector.isEmpty()
                                || position < 0) {
                            return;
                        }
                    }
                    // For streamId 1234 the URL becomes serverUrl +
                    // /player_api.php?username=…&password=…&action=get_short_epg&stream_id=1234&limit=50,
                    // asking for at most 50 entries.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(AppConstants.serverUrl);
                    stringBuilder.append("/player_api.php?username=");
                    stringBuilder.append(AppConstants.username);
                    stringBuilder.append("&password=");
                    stringBuilder.append(AppConstants.password);
                    stringBuilder.append("&action=get_short_epg&stream_id=");
                    stringBuilder.append(((LiveStream) vector.get(position)).streamId);
                    stringBuilder.append("&limit=50");
                    String url = stringBuilder.toString();
                    LiveStream liveStream = (LiveStream) vector.get(position);
                    // Synchronizing on the screen means two tasks running this block at once
                    // cannot both create epgHelper.
                    synchronized (screen) {
                        try {
                            if (screen.epgHelper == null) {
                                screen.epgHelper = Assertions.newRequestQueue(screen);
                            }
                            // channelId is reset to empty before the new request is queued.
                            // EpgResponseListener gets the chosen stream object rather than the
                            // position, so a later change of selection does not redirect this
                            // response.
                            screen.channelId = "";
                            TextRequest request = new TextRequest(0, url, new EpgResponseListener(0, screen, liveStream), new EpgFailureListener(screen, 2));
                            // The request gets a RetryPolicy built from 4000 and 0, and caching is
                            // turned off before it is added to epgHelper.
                            request.retryPolicy = new RetryPolicy(4000, 0);
                            request.shouldCache = false;
                            screen.epgHelper.add(request);
                        } catch (Exception exception1) {
                            exception1.printStackTrace();
                        }
                    }
                } catch (Exception exception0) {
                    exception0.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    // The default branch waits for the screen's own delayMillis window after
                    // lastShownTime, retrying through cleanupScheduler every 300 ms until
                    // inputReady is set. For example, with delayMillis 1000, a call 400 ms after
                    // lastShownTime only reposts.
                    if (SystemClock.uptimeMillis() - screen.lastShownTime <= screen.delayMillis) {
                        if (!screen.inputReady) {
                            new Handler().postDelayed(screen.cleanupScheduler, 300L);
                        }
                        return;
                    }
                    screen.isLoading = false;
                    // Setting inputReady stops the retry posts for any later call inside the
                    // window.
                    screen.inputReady = true;
                    screen.listSampleImageView.setVisibility(View.GONE);
                    if (screen.channelList == null) {
                        return;
                    }
                    Vector vector17 = screen.channels;
                    // A null or empty channels vector returns here, leaving historyStack as it
                    // was.
                    if (vector17 == null || vector17.isEmpty()) {
                        return;
                    }
                    // Queue at most the first 12 channels
                    int count = vector17.size() < 12 ? vector17.size() : 12;
                    // historyStack is refilled with indexes 0 to count−1 in ascending order: 5
                    // channels give 0 to 4, and 30 channels give 0 to 11.
                    screen.historyStack.clear();
                    for (int index = 0; index < count; ++index) {
                        screen.historyStack.add(Integer.valueOf(index));
                    }
                    if (!screen.historyStack.isEmpty()) {
                        // poll removes the head index and the remaining indexes stay in
                        // historyStack; every index added above passes the >= 0 test.
                        int first = (Integer) screen.historyStack.poll();
                        if (first >= 0) {
                            String url = AppConstants.serverUrl + "/player_api.php?username=" + AppConstants.username + "&password=" + AppConstants.password
                                    + "&action=get_short_epg&stream_id=" + ((LiveStream) vector17.get(first)).streamId + "&limit=50";
                            // The EPG fetch for that channel runs on a new Thread through
                            // ShortEpgTask with code 18, so the network work stays off the calling
                            // thread.
                            new Thread(new ShortEpgTask(18, screen, url, (LiveStream) vector17.get(first))).start();
                        }
                    }
                } catch (Exception exception0) {
                    exception0.printStackTrace();
                }
                return;
            }
        }
    }
}
