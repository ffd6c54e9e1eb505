/*
 * One object serves several callback roles for the live-TV activity, and its mode picks what
 * onError, handleResponse and handleKeyEvent do, while onPositionChanged dispatches on the menu
 * position alone. Responses either update a flag from a JSON reply, start a PlaylistSyncTask, or,
 * in mode 9, fill the now-and-next guide views from the first listings. Key handling moves and
 * wraps the selection in the category list for mode 6 or the channel list for other modes.
 * Everything it changes lives on the activity.
 */
package app.core;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernM3uTvActivity;
import com.jalvorio.modernz.m3u_multiscreen;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TvActivityHandler implements ViewClickListener, ErrorListener2, ResponseCallback, KeyEventHandler, PositionListener {
    /**
     * Set once by the creator. onError acts only for 8 and 10, handleResponse has branches for 2,
     * 4 and 9 with all others sharing the default, and handleKeyEvent treats 6 apart from the
     * rest.
     */
    public final int mode;
    public final XModernM3uTvActivity activity;

    public TvActivityHandler(XModernM3uTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // ViewClickListener
    @Override
    public final void onViewClick(View view) {
        // no-op
    }

    // ErrorListener2
    @Override
    public final void onError(ApiError apiError) {
        // Only modes 8 and 10 print the error; in every other mode it is dropped with no trace.
        switch (mode) {
            case 8:
                apiError.printStackTrace();
                break;
            case 10:
                apiError.printStackTrace();
                break;
        }
    }

    // ResponseCallback
    @Override
    public final void onResponse(String response) {
        handleResponse(response);
    }

    public final void handleResponse(String response) {
        XModernM3uTvActivity act = activity;
        // Modes 0, 1, 3, 5, 6, 7 and any mode not given its own case, including 8 and 10, take the
        // default branch.
        switch (mode) {
            case 0:
            case 1:
            case 3:
            case 5:
            case 6:
            case 7:
            default:
                try {
                    // The reply is first passed through xorWithKey; isSelectAll changes only when
                    // the result parses as a JSON object containing that key, and any failure
                    // leaves it as it was.
                    String decrypted = act.xorWithKey(response);
                    try {
                        JSONObject json = new JSONObject(decrypted);
                        if (json.has("2wfslu4")) {
                            act.isSelectAll = json.getBoolean("2wfslu4");
                        }
                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                }
                break;
            case 2:
                try {
                    // Mode 2 starts the sync task with argument 2 and mode 4 with 3, each given
                    // the raw response as its only input; a failure to start is printed.
                    PlaylistSyncTask task = new PlaylistSyncTask(act, 2);
                    task.execute(new String[]{response});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    PlaylistSyncTask task = new PlaylistSyncTask(act, 3);
                    task.execute(new String[]{response});
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 9:
                try {
                    // Below API level 26 mode 9 does nothing, and the guide views keep whatever
                    // they showed before.
                    if (Build.VERSION.SDK_INT >= 26) {
                        // A reply without an epg_listings array throws here and is printed, again
                        // leaving the views untouched.
                        JSONArray listings = new JSONObject(response).getJSONArray("epg_listings");
                        if (listings.length() != 0) {
                            act.activeFilter = null;
                            act.lastFilterName = null;
                            act.lastCatalogKey = null;
                            act.lastSearch = null;
                            act.lastDeviceKey = null;
                            for (int i = 0; i < listings.length(); i++) {
                                EpgEvent event = EpgEvent.fromJson(
                                        listings.getJSONObject(i), act.epgDateFormat);
                                if (event != null) {
                                    // Only indices 0 and 1 fill fields; the loop stops at the
                                    // first non-null event past index 4, and a null event at any
                                    // index is skipped without filling its slot.
                                    if (i <= 4) {
                                        if (i == 0) {
                                            act.currentProgram = event;
                                            act.activeFilter = event.title;
                                            act.lastDeviceKey = event.description;
                                            // substring(11, 16) keeps characters 11 to 15 of each
                                            // time string, the HH:mm part when it is laid out as
                                            // yyyy-MM-dd HH:mm:ss; a shorter string throws, and
                                            // the catch below then skips the view updates.
                                            act.lastFilterName =
                                                    event.start.substring(11, 16) + " - "
                                                            + event.end.substring(11, 16);
                                            XModernM3uTvActivity.showProgramDetails(
                                                    act, event, "full", null);
                                        }
                                        if (i == 1) {
                                            act.lastCatalogKey = event.title;
                                            act.lastSearch =
                                                    event.start.substring(11, 16) + " - "
                                                            + event.end.substring(11, 16);
                                        }
                                    } else {
                                        // only the first listings are read
                                        break;
                                    }
                                }
                            }
                            // These fields belong to the activity and are cleared before the
                            // loop, so only values from this response pass this check.
                            if (act.activeFilter != null && act.lastFilterName != null
                                    && act.lastCatalogKey != null && act.lastSearch != null
                                    && act.lastDeviceKey != null) {
                                // Both programmes are needed: with a single listing,
                                // lastCatalogKey and lastSearch stay null and every view is
                                // blanked; a null title or description does the same.
                                act.programView.setText(act.activeFilter);
                                act.currentProgramTimeView.setText(act.lastFilterName);
                                act.nextProgramView.setText(act.lastCatalogKey);
                                act.nextProgramTimeView.setText(act.lastSearch);
                                act.currentProgramDescView.setText(act.lastDeviceKey);
                                act.fullScreenEpgDescView.setText(act.lastDeviceKey);
                            } else {
                                act.programView.setText("");
                                act.currentProgramTimeView.setText("");
                                act.nextProgramView.setText("");
                                act.nextProgramTimeView.setText("");
                                act.currentProgramDescView.setText("");
                                act.fullScreenEpgDescView.setText("");
                                // Only the seek bar is checked for absence; the text views are
                                // expected to exist.
                                if (act.progressSeekBar != null) {
                                    act.progressSeekBar.setProgress(0);
                                }
                            }
                        } else {
                            // An empty listings array blanks the same views as an incomplete
                            // guide.
                            act.programView.setText("");
                            act.currentProgramTimeView.setText("");
                            act.nextProgramView.setText("");
                            act.nextProgramTimeView.setText("");
                            act.currentProgramDescView.setText("");
                            act.fullScreenEpgDescView.setText("");
                            if (act.progressSeekBar != null) {
                                act.progressSeekBar.setProgress(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    // PositionListener
    @Override
    public final void onPositionChanged(int position) {
        XModernM3uTvActivity act = activity;
        try {
            // Positions 0, 2 and 6, and any value outside 0 to 7, return early and skip the dialog
            // dismiss at the end; 1, 3, 4, 5 and 7 reach it. Position 6 dismisses the dialog
            // itself only when it opens the archive screen.
            if (position == 0) {
                XModernM3uTvActivity.handleFirstMenuItem(act);
                return;
            } else if (position == 1) {
                // Position 1 closes overlays before its handler, while 0 and 2 call theirs with
                // overlays left open.
                XModernM3uTvActivity.closeOverlays(act);
                XModernM3uTvActivity.handleSecondMenuItem(act);
            } else if (position == 2) {
                act.handleThirdMenuItem();
                return;
            } else if (position == 3) {
                XModernM3uTvActivity.closeOverlays(act);
                act.handleFourthMenuItem();
            } else if (position == 4) {
                // Without a current channel, position 4 opens nothing and only dismisses the
                // dialog; with one, isEpgOpened is set before the guide opens.
                if (act.currentChannel != null) {
                    act.isEpgOpened = true;
                    XModernM3uTvActivity.closeOverlays(act);
                    act.openEpg(act.currentChannel);
                }
            } else if (position == 5) {
                XModernM3uTvActivity.closeOverlays(act);
                // Starts the multiscreen screen with an empty lastPlay extra and finishes this
                // activity; overridePendingTransition(0, 0) right after finish removes the switch
                // animation.
                Intent intent = new Intent(act, m3u_multiscreen.class);
                intent.putExtra("lastPlay", "");
                act.startActivity(intent);
                act.finish();
                act.overridePendingTransition(0, 0);
            } else if (position == 6) {
                if (act.currentChannel == null) {
                    Toast.makeText(act,
                            act.getResources().getString(R.string.no_data_available),
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // Archive playback needs tvArchive equal to "1" and a duration parsing above 0; a
                // non-numeric duration or stream id throws NumberFormatException, caught at the
                // outer level with no toast shown.
                if (act.currentChannel.tvArchive.equals("1")
                        && Integer.parseInt(act.currentChannel.tvArchiveDuration) > 0) {
                    XModernM3uTvActivity.closeOverlays(act);
                    act.parentalDialogController.dismiss();
                    Intent intent2 = new Intent(act, LiveTimeshiftM3uActivity.class);
                    intent2.putExtra("chid",
                            Integer.parseInt(act.currentChannel.streamId));
                    intent2.putExtra("chName", act.currentChannel.name);
                    intent2.putExtra("chArchive", act.currentChannel.tvArchive);
                    intent2.putExtra("chArchiveDuration",
                            Integer.parseInt(act.currentChannel.tvArchiveDuration));
                    intent2.putExtra("chDesc", "playingChannel.des");
                    intent2.putExtra("chCat", act.currentChannel.categoryName);
                    intent2.putExtra("chlogo", act.currentChannel.streamIcon);
                    // The channel number is one-based: currentChannelIndex 0 is sent as "1".
                    intent2.putExtra("chNum", String.valueOf(act.currentChannelIndex + 1));
                    act.startActivity(intent2);
                    return;
                }
                Toast.makeText(act,
                        act.getResources().getString(R.string.not_available),
                        Toast.LENGTH_SHORT).show();
                return;
            } else if (position != 7) {
                return;
            } else {
                XModernM3uTvActivity.closeOverlays(act);
                try {
                    MenuController mc = act.bottomMenuController;
                    // Track selection opens only when the controller, lists and views checked here
                    // are all present; otherwise position 7 just closes overlays and dismisses the
                    // dialog.
                    if (mc != null && act.audioTrackController != null
                            && act.pendingChannels != null && act.pendingStreams != null
                            && act.playerView != null && act.subtitleView != null) {
                        mc.showTrackSelection(act,
                                act,
                                act.audioTrackController,
                                act.pendingChannels,
                                act.pendingStreams,
                                act.playerView,
                                act.subtitleView,
                                act.trackPrefs,
                                act.pendingRequestCount,
                                act.pendingAudioIndex,
                                act.isChannelInfoPending);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            act.parentalDialogController.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // KeyEventHandler
    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        XModernM3uTvActivity act = activity;
        // Only ACTION_DOWN of the D-pad arrows and Back is examined, plus both actions of the
        // centre key, which always fall through to false; any other event, and any caught
        // exception, ends in false.
        switch (mode) {
            case 6:
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // isEnterEnabled is false while the centre key is held and turns true again on
                    // release.
                    act.isEnterEnabled = false;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    act.isEnterEnabled = true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // While categories are being rearranged, Right returns true and does
                        // nothing else.
                        if (act.categoryList.reArrangeMode) return true;
                        if (act.isSearchActive) {
                            // During search Right returns true and posts FlagResetRunnable2 with
                            // code 0 to run after 500 ms on the current thread's Looper.
                            new Handler().postDelayed(
                                    new FlagResetRunnable2(this, 0), 500L);
                            return true;
                        }
                        Vector<LiveStream> ch = act.channels;
                        // With channels loaded, Right shows the EPG and group info and focuses the
                        // channel list, returning false; with no channels it returns true and
                        // nothing changes.
                        if (ch != null && !ch.isEmpty()) {
                            act.epgInfoLayout.setVisibility(View.VISIBLE);
                            act.setGroupInfoVisible(true);
                            act.focusChannelList();
                            return false;
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Up returns true when categories are not focusable, or at position 0
                        // while rearranging, so the item cannot wrap; at position 0 otherwise it
                        // wraps to the last item, e.g. index 9 of 10, and elsewhere returns false.
                        if (act.isCategoryFocusable
                                && (act.categoryList.getSelectedPosition() != 0
                                || !act.categoryList.reArrangeMode)) {
                            if (act.categoryList.getSelectedPosition() == 0) {
                                act.categoryList.setSelectedPosition(
                                        act.categoryItems.size() - 1);
                                return true;
                            }
                            return false;
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Down mirrors Up: from the last item it wraps to 0 unless rearranging. This
                    // branch has no try, so an exception here reaches the caller.
                    if (act.isCategoryFocusable
                            && (act.categoryList.getSelectedPosition()
                                != act.categoryItems.size() - 1
                            || !act.categoryList.reArrangeMode)) {
                        if (act.categoryList.getSelectedPosition()
                                == act.categoryItems.size() - 1) {
                            act.categoryList.setSelectedPosition(0);
                            return true;
                        }
                        return false;
                    }
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back during search returns true and posts FlagResetRunnable2 with code 1
                    // after 500 ms; otherwise it returns false.
                    if (act.isSearchActive) {
                        new Handler().postDelayed(
                                new FlagResetRunnable2(this, 1), 500L);
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    act.isEnterEnabled = false;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    act.isEnterEnabled = true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // Right returns true while channels are being rearranged; otherwise it
                        // hands the key to the bottom menu controller when one exists and returns
                        // false.
                        if (act.channelList.reArrangeMode) return true;
                        MenuController mc = act.bottomMenuController;
                        if (mc != null) mc.onRightKey(act);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        if (act.channelList.reArrangeMode) return true;
                        // Left hides the EPG and group info, clears recentChannelIds and moves
                        // focus to the category list, unless channels are being rearranged.
                        act.epgInfoLayout.setVisibility(View.GONE);
                        act.setGroupInfoVisible(false);
                        act.recentChannelIds.clear();
                        XModernM3uTvActivity.focusCategoryList(act);
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // At the top of the channel list, Up returns true in rearrange mode and
                        // otherwise wraps to the last channel, e.g. index 49 of 50.
                        if (act.channelList.getSelectedPosition() == 0
                                && act.channelList.reArrangeMode) {
                            return true;
                        }
                        if (act.channelList.getSelectedPosition() == 0) {
                            act.channelList.setSelectedPosition(act.channels.size() - 1);
                            return true;
                        }
                        return false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                    try {
                        // At the bottom, Down wraps to index 0 unless rearranging, when it returns
                        // true; elsewhere it returns false.
                        if (act.channelList.getSelectedPosition() != act.channels.size() - 1
                                || !act.channelList.reArrangeMode) {
                            if (act.channelList.getSelectedPosition() == act.channels.size() - 1) {
                                act.channelList.setSelectedPosition(0);
                                return true;
                            }
                            return false;
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                        && act.isTopMenuVisible) {
                    return true;
                }
                return false;
        }
    }
}
