package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.widget.AdapterView;

import com.jalvorio.modernz.R;
import com.jalvorio.modernz.m3u_multiscreen;

import java.util.Vector;

public final class ChannelTask implements Runnable {
    public final int code;
    public final m3u_multiscreen screen;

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
                        if (!screen.isFocusLocked) {
                            new Handler().postDelayed(screen.keyListener, 100L);
                        }
                        return;
                    }
                    screen.isFocusLocked = true;
                    screen.loadingThumbnail.setVisibility(8);
                    Vector vector = screen.channels;
                    vector.clear();
                    String s = (String) screen.categories.get(screen.playbackMode);
                    if (s.equals(screen.getResources().getString(R.string.my_collection))) {
                        try {
                            if (!screen.autoPlay) {
                                screen.autoPlay = true;
                            }
                            screen.getResources().getString(R.string.my_collection);
                            ContentStore.favoriteIds.clear();
                            screen.isBusy = true;
                            for (String key : (Vector<String>) screen.channelCache.getChannelFavourites()) {
                                try {
                                    if (key.startsWith(AppConstants.playlistKey)
                                            && LiveStream.streamMap.get(key.substring(AppConstants.playlistKey.length())) != null) {
                                        vector.add((LiveStream) LiveStream.streamMap.get(key.substring(AppConstants.playlistKey.length())));
                                        ContentStore.favoriteIds.add(((LiveStream) LiveStream.streamMap.get(key.substring(AppConstants.playlistKey.length()))).id);
                                    }
                                } catch (Exception exception2) {
                                    exception2.printStackTrace();
                                }
                            }
                            screen.adapter.notifyDataSetChanged();
                            screen.channelList.invalidate();
                            screen.channelList.setSelection(0);
                            screen.showOverlay();
                        } catch (Exception exception2) {
                            exception2.printStackTrace();
                        }
                    } else {
                        screen.isBusy = false;
                        Category2 channelCategory = ContentStore.findCategory(s);
                        boolean locked = m3u_multiscreen.isCategoryLocked(screen, channelCategory.id);
                        Vector streams = channelCategory.streams;
                        if (locked) {
                            if (screen.autoPlay) {
                                screen.showPinDialog(channelCategory);
                            } else {
                                vector.addAll(streams);
                                screen.adapter.notifyDataSetChanged();
                                screen.channelList.invalidate();
                                screen.channelList.setSelection(0);
                            }
                        } else {
                            if (!screen.autoPlay) {
                                screen.autoPlay = true;
                            }
                            vector.addAll(streams);
                            screen.adapter.notifyDataSetChanged();
                            screen.channelList.invalidate();
                            screen.channelList.setSelection(0);
                        }
                        screen.showOverlay();
                    }
                    try {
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
                if (screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_second, screen, m3u_multiscreen.getStreamUrl(screen, screen.secondChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 17), screen.focusDelayMillis);
                return;
            }
            case 3: {
                if (screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_second, screen, m3u_multiscreen.getStreamUrl(screen, screen.secondChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 18), screen.focusDelayMillis);
                return;
            }
            case 4: {
                if (screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_second, screen, m3u_multiscreen.getStreamUrl(screen, screen.secondChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 19), screen.focusDelayMillis);
                return;
            }
            case 5: {
                if (screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_third, screen, m3u_multiscreen.getStreamUrl(screen, screen.thirdChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 20), screen.focusDelayMillis);
                return;
            }
            case 6: {
                String url;
                int titleRes = R.string.change_channel_third;
                if (screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    url = m3u_multiscreen.getStreamUrl(screen, screen.secondChannel.streamId);
                    titleRes = R.string.change_channel_second;
                } else if (screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    url = m3u_multiscreen.getStreamUrl(screen, screen.thirdChannel.streamId);
                } else {
                    if (screen.fourthChannel == null) {
                        return;
                    }
                    Log.e("condition", "Fourth Condition");
                    url = m3u_multiscreen.getStreamUrl(screen, screen.fourthChannel.streamId);
                    titleRes = R.string.change_channel_fourth;
                }
                m3u_multiscreen.openChannel(screen, url, screen.getResources().getString(titleRes));
                return;
            }
            case 7: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 22), screen.focusDelayMillis);
                return;
            }
            case 8: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 23), screen.focusDelayMillis);
                return;
            }
            case 9: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 24), screen.focusDelayMillis);
                return;
            }
            case 10: {
                if (screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_third, screen, m3u_multiscreen.getStreamUrl(screen, screen.thirdChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 25), screen.focusDelayMillis);
                return;
            }
            case 11: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                if (screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_third, screen, m3u_multiscreen.getStreamUrl(screen, screen.thirdChannel.streamId));
                }
                if (screen.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_fourth, screen, m3u_multiscreen.getStreamUrl(screen, screen.fourthChannel.streamId));
                }
                return;
            }
            case 12: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 27), screen.focusDelayMillis);
                return;
            }
            case 13: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 28), screen.focusDelayMillis);
                return;
            }
            case 14: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new ChannelChangeRunnable(this, 29), screen.focusDelayMillis);
                return;
            }
            case 15: {
                if (screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_second, screen, m3u_multiscreen.getStreamUrl(screen, screen.secondChannel.streamId));
                }
                new Handler().postDelayed(new IndexedChannelTask(0, this), screen.focusDelayMillis);
                return;
            }
            case 16: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                if (screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_second, screen, m3u_multiscreen.getStreamUrl(screen, screen.secondChannel.streamId));
                }
                if (screen.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_fourth, screen, m3u_multiscreen.getStreamUrl(screen, screen.fourthChannel.streamId));
                }
                return;
            }
            case 17: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new IndexedChannelTask(2, this), screen.focusDelayMillis);
                return;
            }
            case 18: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new IndexedChannelTask(3, this), screen.focusDelayMillis);
                return;
            }
            case 19: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                new Handler().postDelayed(new IndexedChannelTask(4, this), screen.focusDelayMillis);
                return;
            }
            case 20: {
                if (screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_second, screen, m3u_multiscreen.getStreamUrl(screen, screen.secondChannel.streamId));
                }
                new Handler().postDelayed(new IndexedChannelTask(5, this), screen.focusDelayMillis);
                return;
            }
            case 21: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                if (screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_second, screen, m3u_multiscreen.getStreamUrl(screen, screen.secondChannel.streamId));
                }
                if (screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_third, screen, m3u_multiscreen.getStreamUrl(screen, screen.thirdChannel.streamId));
                }
                return;
            }
            case 22: {
                if (screen.firstChannel != null) {
                    Log.e("condition", "first Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_first, screen, m3u_multiscreen.getStreamUrl(screen, screen.firstChannel.streamId));
                }
                return;
            }
            case 23: {
                if (screen.secondChannel != null) {
                    Log.e("condition", "second Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_second, screen, m3u_multiscreen.getStreamUrl(screen, screen.secondChannel.streamId));
                }
                return;
            }
            case 24: {
                if (screen.thirdChannel != null) {
                    Log.e("condition", "Third Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_third, screen, m3u_multiscreen.getStreamUrl(screen, screen.thirdChannel.streamId));
                }
                return;
            }
            case 25: {
                if (screen.fourthChannel != null) {
                    Log.e("condition", "Fourth Condition");
                    CommonHelpers.changeChannel(screen, R.string.change_channel_fourth, screen, m3u_multiscreen.getStreamUrl(screen, screen.fourthChannel.streamId));
                }
                return;
            }
            case 26: {
                try {
                    // Wait until the selection has settled before requesting the short EPG
                    if (SystemClock.uptimeMillis() - screen.lastSwitchTime <= 700L) {
                        if (!screen.switchHandled) {
                            new Handler().postDelayed(screen.switchRunnable, 100L);
                        }
                        return;
                    }
                    screen.switchHandled = true;
                    screen.switchIndicator.setVisibility(8);
                    boolean sameMode = screen.activeMode.equals(screen.listMode);
                    Vector vector = screen.channels;
                    AdapterView channelList = screen.channelList;
                    if (channelList == null) {
                        return;
                    }
                    int position = channelList.getSelectedItemPosition();
                    if (sameMode) {
                        if (Build.VERSION.SDK_INT < 26 || vector == null || vector.isEmpty()
                                || position >= vector.size()) {
                            return;
                        }
                    } else {
                        if (Build.VERSION.SDK_INT < 26 || vector == null || vector.isEmpty()
                                || position < 0) {
                            return;
                        }
                    }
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
                    synchronized (screen) {
                        try {
                            if (screen.requestQueue == null) {
                                screen.requestQueue = Assertions.newRequestQueue(screen);
                            }
                            screen.currentEpg = null;
                            screen.epgText = "";
                            EpgRequest request = new EpgRequest(0, url, new EpgResponseListener(0, screen, liveStream), new EpgErrorListener(screen, 2));
                            request.retryPolicy = new RequestTimeout(4000, 0);
                            request.shouldCache = false;
                            screen.requestQueue.add(request);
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
                    if (SystemClock.uptimeMillis() - screen.lastShownTime <= screen.delayMillis) {
                        if (!screen.inputReady) {
                            new Handler().postDelayed(screen.cleanupScheduler, 300L);
                        }
                        return;
                    }
                    screen.isLoading = false;
                    screen.inputReady = true;
                    screen.listSampleImageView.setVisibility(8);
                    if (screen.channelList == null) {
                        return;
                    }
                    Vector vector17 = screen.channels;
                    if (vector17 == null || vector17.isEmpty()) {
                        return;
                    }
                    // Queue at most the first 12 channels
                    int count = vector17.size() < 12 ? vector17.size() : 12;
                    screen.historyStack.clear();
                    for (int index = 0; index < count; ++index) {
                        screen.historyStack.add(Integer.valueOf(index));
                    }
                    if (!screen.historyStack.isEmpty()) {
                        int first = (Integer) screen.historyStack.poll();
                        if (first >= 0) {
                            String url = AppConstants.serverUrl + "/player_api.php?username=" + AppConstants.username + "&password=" + AppConstants.password
                                    + "&action=get_short_epg&stream_id=" + ((LiveStream) vector17.get(first)).streamId + "&limit=50";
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
