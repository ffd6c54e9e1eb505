package com.jalvorio.modernz;

import android.app.Dialog;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import app.core.BaseActivity;
import app.core.CategoryDatabase;
import app.core.ChannelDatabase;
import app.core.ChannelListAdapter3;
import app.core.ChannelListAdapter4;
import app.core.ChannelListClickListener;
import app.core.ChannelPlayTask;
import app.core.Channel;
import app.core.CommonHelpers;
import app.core.AppConfig;
import app.core.ListLoadTask;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import app.core.TimeFormatter;
import com.google.android.exoplayer2.ui.PlayerView;
import java.util.Vector;

/**
 * Activity with up to four player slots beside the channel lists. Each slot has a ScreenPlayer, a
 * PlayerView and a FrameLayout.
 */
public class channels_list_for_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {

    public final int focusDelayMs;
    public boolean highlightPending;
    public Channel activeFragment;
    public Channel fourthSlotController;
    public Channel currentProgram;
    public Channel playerFragmentTwo;
    public final Vector pendingItems;
    /**
     * When set, the next back press outside highlight mode is consumed and clears this flag.
     */
    public boolean focusHandled;
    public RelativeLayout layoutContainer;

    public int focusIndex;
    public int channelSelection;
    public int guideSelection;

    public long lastUpdateTime;

    public String currentChannelId;
    public String currentName;
    public boolean autoEnlarge;
    public boolean autoShrink;
    public final Vector categories;
    public CategoryDatabase playbackController2;

    public ChannelListAdapter3 channelLoader;

    public ChannelDatabase channelDatabase;

    public boolean downloading;

    public ChannelListAdapter4 playbackController;

    public ListView channelList;
    public ListView channelList2;
    public TimeFormatter channelAdapter;

    public ListLoadTask adapterHolder;


    public ScreenPlayer firstChannel;
    public ScreenPlayer secondChannel;
    public ScreenPlayer thirdChannel;
    public ScreenPlayer fourthChannel;

    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerFrame;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerFrame;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerFrame;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerFrame;


    public final ChannelPlayTask delayedFocusTask;


    /**
     * When exit is armed and a player is running, the next back press clears this flag instead of
     * showing the exit dialog.
     */
    public boolean exitArmed;

    /**
     * Back handling has two modes. While a player is highlighted, it restores all running players
     * and re-lays them out. Otherwise it may show the exit dialog. highlightPending is never
     * cleared here.
     */
    public final void handleBack() {

        if (highlightPending) {
            // Substitutes a fixed text because Log does not accept a null message.
            Log.e("full_screen", currentChannelId == null ? "No Message" : currentChannelId);

            // Show every active player again and make it focusable
            if (secondChannel != null) {
                secondPlayerFrame.setVisibility(View.VISIBLE);
                secondPlayerView.setVisibility(View.VISIBLE);
                secondPlayerFrame.setFocusable(true);
                secondPlayerView.setFocusable(true);
            }

            if (thirdChannel != null) {
                thirdPlayerFrame.setVisibility(View.VISIBLE);
                thirdPlayerView.setVisibility(View.VISIBLE);
                thirdPlayerFrame.setFocusable(true);
                thirdPlayerView.setFocusable(true);
            }

            if (firstChannel != null) {
                firstPlayerFrame.setVisibility(View.VISIBLE);
                firstPlayerView.setVisibility(View.VISIBLE);
                firstPlayerFrame.setFocusable(true);
                firstPlayerView.setFocusable(true);
            }
            if (fourthChannel != null) {
                fourthPlayerFrame.setVisibility(View.VISIBLE);
                fourthPlayerView.setVisibility(View.VISIBLE);
                fourthPlayerFrame.setFocusable(true);
                fourthPlayerView.setFocusable(true);
            }


            // Re-layout around the focused player, then schedule the follow-up task for the remaining slots
            if (firstPlayerView.hasFocus()) {

                // The layout is re-applied only when the current id is null, fails the
                // enlarge_screen check, or a non-null name fails it. The same test guards all four
                // slot branches.
                if (currentChannelId == null || !CommonHelpers.containsChannelResource(this, R.string.enlarge_screen, currentChannelId) ||
                        (currentName != null && !CommonHelpers.containsChannelResource(this, R.string.enlarge_screen, currentName))) {

                    if (AppConfig.isTv) {
                        updatePlayerLayout2();
                    } else {
                        collapseLayout();
                    }
                }


                // Picks one of five task codes from which of the other three slots' Channel fields
                // are set. Codes 2–5 cover all three set or exactly one missing. Code 6 covers two
                // or more missing.
                if (activeFragment != null && playerFragmentTwo != null && fourthSlotController != null) {
                    // Handler() binds to the calling thread's looper, so the task runs on this
                    // thread about focusDelayMs later, after the layout change above has been
                    // applied.
                    new Handler().postDelayed(new ChannelPlayTask(this, 2), focusDelayMs);
                } else if (activeFragment != null && playerFragmentTwo != null && fourthSlotController == null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 3), focusDelayMs);
                } else if (activeFragment != null && playerFragmentTwo == null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 4), focusDelayMs);
                } else if (activeFragment == null && playerFragmentTwo != null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 5), focusDelayMs);
                } else {
                    new Handler().postDelayed(new ChannelPlayTask(this, 6), focusDelayMs);
                }


            } else if (secondPlayerView.hasFocus()) {

                if (currentChannelId == null || !CommonHelpers.containsChannelResource(this, R.string.enlarge_screen, currentChannelId) ||
                        (currentName != null && !CommonHelpers.containsChannelResource(this, R.string.enlarge_screen, currentName))) {

                    if (AppConfig.isTv) {
                        updatePlayerLayout3();
                    } else {
                        updatePlayerLayouts();
                    }
                }

                // This slot uses codes 7–11 and never looks at activeFragment. Each slot branch
                // skips a different one of the four Channel fields.
                if (currentProgram != null && playerFragmentTwo != null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 7), focusDelayMs);
                } else if (currentProgram != null && playerFragmentTwo == null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 8), focusDelayMs);
                } else if (currentProgram != null && playerFragmentTwo != null && fourthSlotController == null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 9), focusDelayMs);
                } else if (currentProgram == null && playerFragmentTwo != null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 10), focusDelayMs);
                } else {
                    new Handler().postDelayed(new ChannelPlayTask(this, 11), focusDelayMs);
                }

            } else if (thirdPlayerView.hasFocus()) {


                if (currentChannelId == null || !CommonHelpers.containsChannelResource(this, R.string.enlarge_screen, currentChannelId) ||
                        (currentName != null && !CommonHelpers.containsChannelResource(this, R.string.enlarge_screen, currentName))) {

                    if (AppConfig.isTv) {
                        updateLayout2();
                    } else {
                        applyLayout();
                    }
                }

                // This slot uses codes 12–16 and never looks at playerFragmentTwo.
                if (currentProgram != null && activeFragment != null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 12), focusDelayMs);
                } else if (currentProgram != null && activeFragment != null && fourthSlotController == null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 13), focusDelayMs);
                } else if (currentProgram != null && activeFragment == null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 14), focusDelayMs);
                } else if (currentProgram == null && activeFragment != null && fourthSlotController != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 15), focusDelayMs);
                } else {
                    new Handler().postDelayed(new ChannelPlayTask(this, 16), focusDelayMs);
                }


            } else if (fourthPlayerView.hasFocus()) {


                if (currentChannelId == null || !CommonHelpers.containsChannelResource(this, R.string.enlarge_screen, currentChannelId) ||
                        (currentName != null && !CommonHelpers.containsChannelResource(this, R.string.enlarge_screen, currentName))) {

                    if (AppConfig.isTv) {
                        applyFourthLayout();
                    } else {
                        layoutPlayerGrid();
                    }
                }


                // This slot uses codes 17–21 and never looks at fourthSlotController.
                if (currentProgram != null && activeFragment != null && playerFragmentTwo != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 17), focusDelayMs);
                } else if (currentProgram != null && activeFragment != null && playerFragmentTwo == null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 18), focusDelayMs);
                } else if (currentProgram != null && activeFragment == null && playerFragmentTwo != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 19), focusDelayMs);
                } else if (currentProgram == null && activeFragment != null && playerFragmentTwo != null) {
                    new Handler().postDelayed(new ChannelPlayTask(this, 20), focusDelayMs);
                } else {
                    new Handler().postDelayed(new ChannelPlayTask(this, 21), focusDelayMs);
                }


            }

            // This block runs after the focus branch, so a match here applies a second layout on
            // top of the first. The id is tested before the name at each level, and the first
            // match in the order first, second, third, fourth wins. Comparison ignores case.
            if (currentChannelId == null ||
                    !currentChannelId.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_first))) {

                if (currentName == null ||
                        !currentName.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_first))) {

                    if (currentChannelId == null ||
                            !currentChannelId.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second))) {
                        if (currentName == null ||
                                !currentName.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second))) {

                            if (currentChannelId == null ||
                                    !currentChannelId.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third))) {
                                if (currentName == null ||
                                        !currentName.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third))) {

                                    if (currentChannelId == null ||
                                            !currentChannelId.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth))) {
                                        if (currentName == null ||
                                                !currentName.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth))) {
                                            // Neither id nor name matches any of the four names,
                                            // so no further layout is applied.
                                            return;
                                        }
                                    }

                                    if (AppConfig.isTv) {
                                        // Reached only on a match with enlarge_screen_fourth.
                                        arrangePlayers();
                                    } else {
                                        layoutPlayers();

                                    }
                                    return;

                                }

                            }
                            if (AppConfig.isTv) {
                                // Reached only on a match with enlarge_screen_third.
                                applyMultiScreenLayout();
                            } else {
                                applyPlayerLayout();
                            }
                            return;
                        }
                    }

                    if (AppConfig.isTv) {
                        // Reached only on a match with enlarge_screen_second.
                        updatePlayerLayout();
                    } else {
                        applyCompactLayout();
                    }
                    return;
                }
            }

            // Reached only when the id or the name matches enlarge_screen_first.
            if (AppConfig.isTv) {
                applyDefaultLayout();
            } else {
                updateLayout();
            }
        } else {

            try {
                // A set focusHandled swallows exactly one back press and is cleared by it. No
                // dialog is shown and exitArmed is left as is.
                if (focusHandled) {
                    focusHandled = false;
                } else {

                    // Ask before leaving when no player is running or the exit was not armed
                    if (firstChannel == null && secondChannel == null && thirdChannel == null && fourthChannel == null || !exitArmed) {
                        final Dialog dialog = new Dialog(channels_list_for_multiscreen.this);

                        View dialogView;

                        if (AppConfig.isTv) {
                            dialogView = getLayoutInflater().inflate(R.layout.mulltiscreen_exit_dialog_tv, null);

                        } else {
                            dialogView = getLayoutInflater().inflate(R.layout.mulltiscreen_exit_dialog, null);

                        }


                        Button ok = (Button) dialogView.findViewById(R.id.exit_ok_button);
                        Button cancel = (Button) dialogView.findViewById(R.id.exit_cancel_button);


                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(dialogView);


                        // Each dialog step has its own try block, so a failure while styling or
                        // sizing the window still lets show() run.
                        try {
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }


                        // Listener code 0 is bound to the OK button and code 1 to Cancel. The
                        // dialog is passed along with the code.
                        ok.setOnClickListener(new ChannelListClickListener(this, dialog, 0));

                        cancel.setOnClickListener(new ChannelListClickListener(this, dialog, 1));

                        try {
                            DisplayMetrics metrics = getResources().getDisplayMetrics();
                            int deviceWidth = metrics.widthPixels;
                            int deviceHeight = metrics.heightPixels;
                            deviceWidth = deviceWidth * 1;
                            deviceHeight = deviceHeight * 1;
                            // Sizes the dialog window to the full display width and height in
                            // pixels.
                            dialog.getWindow().setLayout(deviceWidth, deviceHeight);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }

                        try {
                            dialog.show();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } else {
                        exitArmed = false;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
