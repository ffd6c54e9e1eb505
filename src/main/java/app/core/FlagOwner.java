/*
 * Links callbacks from the TV screen's widgets back into XModernTvActivity, reading and writing
 * its shared fields. onResponse updates a boolean from a response string, and onPositionChanged
 * runs the menu entry at the chosen position. handleKeyEvent steers D-pad keys for the category
 * grid in mode 3 and for the channel grid in any other mode. Key handling returns true to consume
 * a key and false to let normal handling continue. The view-click and load-error callbacks do
 * nothing.
 */
package app.core;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.XModernTvActivity;
import com.jalvorio.modernz.channels_list_for_multiscreen;

import org.json.JSONObject;

public final class FlagOwner implements ResponseCallback, ErrorListener2, PositionListener, KeyEventHandler, ViewClickListener {

    /**
     * Picks the key-handling branch: 3 means the category grid, and any other value means the
     * channel grid. onResponse and onPositionChanged ignore it.
     */
    public final int mode;
    public final XModernTvActivity activity;

    public FlagOwner(XModernTvActivity context, int kind) {
        this.mode = kind;
        this.activity = context;
    }

    @Override
    public final void onResponse(String response) {
        XModernTvActivity xmtv = this.activity;
        try {
            // The raw response goes through the activity's decodeResponse before JSON parsing.
            // When the key is absent, or decoding or parsing throws, responseFlag keeps its
            // previous value.
            JSONObject jsonObject = new JSONObject(xmtv.decodeResponse(response));
            if (jsonObject.has("2wfslu4")) {
                xmtv.responseFlag = jsonObject.getBoolean("2wfslu4");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPositionChanged(int position) {
        XModernTvActivity xmtv = this.activity;
        try {
            // Position 0 runs its action without dismissing menuDialog. Positions 1, 3, 4, 5 and 7
            // reach the shared dismiss at the end, while 2, 6 and anything above 7 return first.
            if (position == 0) {
                XModernTvActivity.runFirstMenuAction(xmtv);
            } else {
                if (position == 1) {
                    XModernTvActivity.prepareMenuAction(xmtv);
                    XModernTvActivity.runSecondMenuAction(xmtv);
                } else if (position == 2) {
                    xmtv.runThirdMenuAction();
                    return;
                } else if (position == 3) {
                    XModernTvActivity.prepareMenuAction(xmtv);
                    xmtv.runFourthMenuAction();
                } else if (position == 4) {
                    // With no current channel nothing runs, but the menu is still dismissed below.
                    if (xmtv.currentChannel != null) {
                        xmtv.channelActionRequested = true;
                        XModernTvActivity.prepareMenuAction(xmtv);
                        xmtv.runChannelMenuAction(xmtv.currentChannel);
                    }
                } else if (position == 5) {
                    XModernTvActivity.prepareMenuAction(xmtv);
                    // The multiscreen list starts with an empty lastPlay extra, this activity
                    // finishes, and overridePendingTransition(0, 0) turns off the switch
                    // animation. The dismiss below still runs afterwards.
                    Intent intent = new Intent(xmtv, channels_list_for_multiscreen.class);
                    intent.putExtra("lastPlay", "");
                    xmtv.startActivity(intent);
                    xmtv.finish();
                    xmtv.overridePendingTransition(0, 0);
                } else if (position == 6) {
                    String string;
                    if (xmtv.currentChannel != null) {
                        // Timeshift opens only when archive is "1" and archiveDuration / 24 is
                        // positive. Otherwise, or with no current channel, a short toast is shown
                        // and the menu stays open.
                        if (xmtv.currentChannel.archive.equals("1") && xmtv.currentChannel.archiveDuration / 24 > 0) {
                            XModernTvActivity.prepareMenuAction(xmtv);
                            xmtv.menuDialog.dismiss();
                            Intent intent2 = new Intent(xmtv, LiveTimeshiftStalkerActivity.class);
                            intent2.putExtra("chid", xmtv.currentChannel.channelId);
                            intent2.putExtra("chName", xmtv.currentChannel.name);
                            intent2.putExtra("chArchive", xmtv.currentChannel.archive);
                            intent2.putExtra("chArchiveDuration", xmtv.currentChannel.archiveDuration);
                            intent2.putExtra("chDesc", xmtv.currentChannel.description);
                            intent2.putExtra("chCat", xmtv.currentChannel.category);
                            intent2.putExtra("chlogo", xmtv.currentChannel.logoUrl);
                            // chNum is the 1-based display number, so index 0 is sent as "1".
                            intent2.putExtra("chNum", String.valueOf(xmtv.currentChannelIndex + 1));
                            xmtv.startActivity(intent2);
                            return;
                        }
                        string = xmtv.getResources().getString(R.string.not_available);
                    } else {
                        string = xmtv.getResources().getString(R.string.no_data_available);
                    }
                    Toast.makeText(xmtv, string, Toast.LENGTH_SHORT).show();
                    return;
                } else if (position == 7) {
                    XModernTvActivity.prepareMenuAction(xmtv);
                    try {
                        // Track options open only when every player object they need is present.
                        // Any exception is logged and the menu is still dismissed.
                        if (xmtv.playerHelper != null && xmtv.player != null && xmtv.audioTracks != null && xmtv.allTracks != null && xmtv.playerView != null && xmtv.subtitleView != null) {
                            xmtv.playerHelper.showTrackOptions(xmtv, xmtv, xmtv.player, xmtv.audioTracks, xmtv.allTracks, xmtv.playerView, xmtv.subtitleView, xmtv.playerOptions, xmtv.selectedAudioIndex, xmtv.selectedSubTitleIndex, xmtv.playerTag);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    return;
                }
                xmtv.menuDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onViewClick(View view) {
    }

    @Override
    public final boolean handleKeyEvent(KeyEvent event) {
        switch (mode) {
            case 3:
                XModernTvActivity xmtv = activity;
                // Centre-key down and up only record centerKeyReleased and never consume the
                // event.
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    xmtv.centerKeyReleased = false;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    xmtv.centerKeyReleased = true;
                } else {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // Right is swallowed while the grid is being rearranged. While
                            // channels load, the key is consumed and FlagResetRunnable3 with code
                            // 0 is posted after 500 ms. Once channels exist, the panel is shown
                            // and refreshed, and false lets the key continue. An empty channel
                            // list consumes the key.
                            if (xmtv.categoryGrid.reArrangeMode) {
                                return true;
                            }
                            if (xmtv.loadingChannels) {
                                new Handler().postDelayed(new FlagResetRunnable3(this, 0), 500);
                                return true;
                            }
                            if (xmtv.channels != null && !xmtv.channels.isEmpty()) {
                                xmtv.channelPanel.setVisibility(View.VISIBLE);
                                xmtv.setChannelPanelShown(true);
                                xmtv.refreshChannelPanel();
                                return false;
                            }
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // Up is blocked when category navigation is off, or when rearranging
                            // at the top row. At the top without rearranging it wraps to the last
                            // category, so with 12 categories it goes from 0 to 11. Other
                            // positions fall through to false.
                            if (!xmtv.categoryNavigationEnabled || xmtv.categoryGrid.getSelectedPosition() == 0 && xmtv.categoryGrid.reArrangeMode) {
                                return true;
                            }
                            if (xmtv.categoryGrid.getSelectedPosition() == 0) {
                                xmtv.categoryGrid.setSelectedPosition(xmtv.categories.size() - 1);
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Down mirrors Up: the last row wraps to 0 unless the grid is being
                        // rearranged, and with navigation off the key is consumed.
                        if (!xmtv.categoryNavigationEnabled || xmtv.categoryGrid.getSelectedPosition() == xmtv.categories.size() - 1 && xmtv.categoryGrid.reArrangeMode) {
                            return true;
                        }
                        if (xmtv.categoryGrid.getSelectedPosition() == xmtv.categories.size() - 1) {
                            xmtv.categoryGrid.setSelectedPosition(0);
                            return true;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Back is consumed while channels load, and FlagResetRunnable3 with code 1
                        // is posted after 500 ms. Otherwise Back passes through.
                        if (xmtv.loadingChannels) {
                            new Handler().postDelayed(new FlagResetRunnable3(this, 1), 500);
                            return true;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            default:
                XModernTvActivity xmtv2 = this.activity;
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    xmtv2.centerKeyReleased = false;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    xmtv2.centerKeyReleased = true;
                } else {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // Right is consumed while rearranging. Otherwise the player helper
                            // handles it and the key still returns false.
                            if (xmtv2.channelGrid.reArrangeMode) {
                                return true;
                            }
                            if (xmtv2.playerHelper != null) {
                                xmtv2.playerHelper.handleRightKey(xmtv2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            if (xmtv2.channelGrid.reArrangeMode) {
                                return true;
                            }
                            // Left closes the channel panel: it hides the panel, records it as
                            // hidden, drops any selected channels and returns focus to the
                            // categories.
                            xmtv2.channelPanel.setVisibility(View.GONE);
                            xmtv2.setChannelPanelShown(false);
                            xmtv2.selectedChannels.clear();
                            XModernTvActivity.restoreCategoryFocus(xmtv2);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            // Up and Down wrap around the channel grid as they do in the category
                            // grid, based on the channels list size, but with no navigation
                            // switch.
                            if (xmtv2.channelGrid.getSelectedPosition() == 0 && xmtv2.channelGrid.reArrangeMode) {
                                return true;
                            }
                            if (xmtv2.channelGrid.getSelectedPosition() == 0) {
                                xmtv2.channelGrid.setSelectedPosition(xmtv2.channels.size() - 1);
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                        try {
                            if (xmtv2.channelGrid.getSelectedPosition() == xmtv2.channels.size() - 1 && xmtv2.channelGrid.reArrangeMode) {
                                return true;
                            }
                            if (xmtv2.channelGrid.getSelectedPosition() == xmtv2.channels.size() - 1) {
                                xmtv2.channelGrid.setSelectedPosition(0);
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && xmtv2.blockBackKey) {
                        return true;
                    }
                    return false;
                }
                return false;
        }
    }

    @Override
    public final void onEvent(LoadException2 loadException) {
    }
}
