package com.jalvorio.modernz;

import android.app.Dialog;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import app.core.AppConstants;
import app.core.BaseActivity;
import app.core.ChannelListAdapter4;
import app.core.ChannelTask;
import app.core.ClientHelper;
import app.core.DialogClickHandler;
import app.core.LiveStream;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.RequestQueue;
import app.core.VideoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;

/**
 * Multiscreen activity with up to four player slots. Each slot pairs a VideoPlayer, a FrameLayout
 * container and a PlayerView, and handleBackPress treats a slot as populated only when its
 * VideoPlayer is non-null.
 */
public class m3u_multiscreen extends BaseActivity implements Refreshable, PlayerEventListener2 {
    public String channelGroup;
    public String channelId;
    public String channelName;
    public String channelTitle;
    public ClientHelper channelCache = null;
    public VideoPlayer firstPlayer;
    public VideoPlayer secondPlayer;
    public VideoPlayer thirdPlayer;
    public VideoPlayer fourthPlayer2;
    public FrameLayout firstPlayerContainer;
    public FrameLayout secondPlayerContainer;
    public FrameLayout thirdPlayerContainer;
    public FrameLayout fourthPlayerContainer;
    public PlayerView firstPlayer2;
    public PlayerView secondPlayer2;
    public PlayerView thirdPlayerView;
    public PlayerView fourthPlayer;
    public String lastError;
    public LiveStream firstCallback;
    public LiveStream centerChannelSource;
    public LiveStream rightChannelSource;
    public LiveStream extraChannelSource;
    public boolean focusFailed;
    public long delayMillis;
    public boolean isActive;
    public String lastFocusLabelAlt;
    public HashMap channelHeaders;
    public String lastTitle = null;
    public RequestQueue epgHelper;
    public String currentCategory;
    public boolean exitDialogPending;
    public boolean destroyed;
    public ChannelListAdapter4 channelListAdapter;
    public static final int PLAYER_COUNT;
    public final ClientHelper bufferCache = new ClientHelper(8);

    public final LinkedList historyStack = new LinkedList<>();
    public final Vector errorLog = new Vector<>();

    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public int hideDelayMillis = 5000;
    public boolean highlightPending = false;
    public final int focusDelayMillis;

    /**
     * While highlightPending is set, back restores every populated slot and re-lays out the screen
     * around the focused one instead of leaving. Otherwise it consumes a pending flag or asks
     * before exiting.
     */
    public final void handleBackPress() {
        String msg;
        if (highlightPending) {
            msg = lastError;
            Log.e("full_screen", msg == null ? "No Message" : msg);
            // Only populated slots are made visible and focusable again; the container and view of
            // such a slot must be non-null or this throws.
            if (secondPlayer != null) {
                secondPlayerContainer.setVisibility(View.VISIBLE);
                secondPlayer2.setVisibility(View.VISIBLE);
                secondPlayerContainer.setFocusable(true);
                secondPlayer2.setFocusable(true);
            }

            if (thirdPlayer != null) {
                thirdPlayerContainer.setVisibility(View.VISIBLE);
                thirdPlayerView.setVisibility(View.VISIBLE);
                thirdPlayerContainer.setFocusable(true);
                thirdPlayerView.setFocusable(true);
            }

            if (firstPlayer != null) {
                firstPlayerContainer.setVisibility(View.VISIBLE);
                firstPlayer2.setVisibility(View.VISIBLE);
                firstPlayerContainer.setFocusable(true);
                firstPlayer2.setFocusable(true);
            }

            if (fourthPlayer2 != null) {
                fourthPlayerContainer.setVisibility(View.VISIBLE);
                fourthPlayer.setVisibility(View.VISIBLE);
                fourthPlayerContainer.setFocusable(true);
                fourthPlayer.setFocusable(true);
            }


            // The first PlayerView found holding focus wins, checked from first to fourth. If none
            // has focus, no layout runs and no task is posted.
            if (firstPlayer2.hasFocus()) {
                String focusMsg = lastError;
                String expectedTitle;
                // The layout call is skipped only when lastError contains the enlarge_screen text
                // and lastFocusLabelAlt is null or also contains it. A null lastError always
                // triggers the relayout.
                if (!(focusMsg != null && focusMsg.contains(expectedTitle = getResources()
                        .getString(com.jalvorio.modernz.R.string.enlarge_screen))
                        && ((focusMsg = lastFocusLabelAlt) == null || focusMsg.contains(expectedTitle)))) {
                    if (AppConstants.isTv) {
                        layoutPlayers4();
                    } else {
                        layoutPlayers3();
                    }
                }

                // The task code records which of the other three slots still have a source. All
                // three present, and each case with exactly one missing, get their own code; one
                // or none present fall to the last code. For example, center and right set with
                // extra null gives 3.
                if (centerChannelSource != null && rightChannelSource != null && extraChannelSource != null) {
                    // A Handler built without a Looper uses the calling thread's, so the task runs
                    // focusDelayMillis later on this thread, after this method has returned.
                    new Handler().postDelayed(new ChannelTask(this, 2), (long) focusDelayMillis);
                } else if (centerChannelSource != null && rightChannelSource != null && extraChannelSource == null) {
                    new Handler().postDelayed(new ChannelTask(this, 3), (long) focusDelayMillis);
                } else if (centerChannelSource != null && rightChannelSource == null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 4), (long) focusDelayMillis);
                } else if (centerChannelSource == null && rightChannelSource != null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 5), (long) focusDelayMillis);
                } else {
                    new Handler().postDelayed(new ChannelTask(this, 6), (long) focusDelayMillis);
                }
            } else if (secondPlayer2.hasFocus()) {
                String focusMsg = lastError;
                String expectedTitle;
                if (!(focusMsg != null && focusMsg.contains(expectedTitle = getResources()
                        .getString(com.jalvorio.modernz.R.string.enlarge_screen))
                        && ((focusMsg = lastFocusLabelAlt) == null || focusMsg.contains(expectedTitle)))) {
                    if (AppConstants.isTv) {
                        arrangePlayers3();
                    } else {
                        applyPlayerLayout2();
                    }
                }

                // Same scheme as the first slot, but the conditions are tested in a different
                // order: code 8 means right is missing and 9 means extra is missing.
                if (firstCallback != null && rightChannelSource != null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 7), (long) focusDelayMillis);
                } else if (firstCallback != null && rightChannelSource == null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 8), (long) focusDelayMillis);
                } else if (firstCallback != null && rightChannelSource != null && extraChannelSource == null) {
                    new Handler().postDelayed(new ChannelTask(this, 9), (long) focusDelayMillis);
                } else if (firstCallback == null && rightChannelSource != null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 10), (long) focusDelayMillis);
                } else {
                    new Handler().postDelayed(new ChannelTask(this, 11), (long) focusDelayMillis);
                }
            } else if (thirdPlayerView.hasFocus()) {
                String focusMsg = lastError;
                String expectedTitle;
                if (!(focusMsg != null && focusMsg.contains(expectedTitle = getResources()
                        .getString(com.jalvorio.modernz.R.string.enlarge_screen))
                        && ((focusMsg = lastFocusLabelAlt) == null || focusMsg.contains(expectedTitle)))) {
                    if (AppConstants.isTv) {
                        layoutPlayers6();
                    } else {
                        layoutPlayers5();
                    }
                }

                if (firstCallback != null && centerChannelSource != null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 12), (long) focusDelayMillis);
                } else if (firstCallback != null && centerChannelSource != null && extraChannelSource == null) {
                    new Handler().postDelayed(new ChannelTask(this, 13), (long) focusDelayMillis);
                } else if (firstCallback != null && centerChannelSource == null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 14), (long) focusDelayMillis);
                } else if (firstCallback == null && centerChannelSource != null && extraChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 15), (long) focusDelayMillis);
                } else {
                    new Handler().postDelayed(new ChannelTask(this, 16), (long) focusDelayMillis);
                }
            } else if (fourthPlayer.hasFocus()) {
                String focusMsg = lastError;
                String expectedTitle;
                if (!(focusMsg != null && focusMsg.contains(expectedTitle = getResources()
                        .getString(com.jalvorio.modernz.R.string.enlarge_screen))
                        && ((focusMsg = lastFocusLabelAlt) == null || focusMsg.contains(expectedTitle)))) {
                    if (AppConstants.isTv) {
                        arrangePlayers4();
                    } else {
                        layoutPlayers7();
                    }
                }

                if (firstCallback != null && centerChannelSource != null && rightChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 17), (long) focusDelayMillis);
                } else if (firstCallback != null && centerChannelSource != null && rightChannelSource == null) {
                    new Handler().postDelayed(new ChannelTask(this, 18), (long) focusDelayMillis);
                } else if (firstCallback != null && centerChannelSource == null && rightChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 19), (long) focusDelayMillis);
                } else if (firstCallback == null && centerChannelSource != null && rightChannelSource != null) {
                    new Handler().postDelayed(new ChannelTask(this, 20), (long) focusDelayMillis);
                } else {
                    new Handler().postDelayed(new ChannelTask(this, 21), (long) focusDelayMillis);
                }
            }

            // This runs after the focus branch, so an enlarge_screen_* label can apply a second
            // layout on top of the one chosen above. lastError and lastFocusLabelAlt are each
            // compared ignoring case, and a match in either selects that screen. The first through
            // fourth labels are tried in order.
            if ((lastError == null || !lastError.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_first))) &&
                    (lastFocusLabelAlt == null || !lastFocusLabelAlt.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_first)))) {
                if ((lastError == null || !lastError.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second))) &&
                        (lastFocusLabelAlt == null || !lastFocusLabelAlt.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second)))) {
                    if ((lastError == null || !lastError.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third))) &&
                            (lastFocusLabelAlt == null || !lastFocusLabelAlt.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third)))) {
                        if ((lastError == null || !lastError.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth)))
                                && (lastFocusLabelAlt == null || !lastFocusLabelAlt.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth)))) {
                            // Neither string names one of the four screens, so no further layout
                            // change is made.
                            return;
                        }
                        if (AppConstants.isTv) {
                            updatePlayerLayout();
                        } else {
                            arrangePlayers();
                        }
                    } else {
                        if (AppConstants.isTv) {
                            layoutPlayers();
                        } else {
                            updateLayout();
                        }
                    }
                } else {
                    if (AppConstants.isTv) {
                        layoutPlayers2();
                    } else {
                        arrangePlayers2();
                    }
                }
            } else {
                if (AppConstants.isTv) {
                    applyPlayerLayout();
                } else {
                    enlargeFirstScreen();
                }
            }
        } else {
            try { // exit confirmation dialog
                // A set focusFailed swallows exactly one back press and is cleared, so the next
                // press can reach the dialog.
                if (focusFailed) {
                    focusFailed = false;
                } else if ((firstPlayer != null || secondPlayer != null || thirdPlayer != null || fourthPlayer2 != null)
                        && exitDialogPending) {
                    exitDialogPending = false;
                } else {
                    Dialog exitDialog = new Dialog(this);
                    View dialogView;
                    if (AppConstants.isTv) {
                        dialogView = getLayoutInflater().inflate(com.jalvorio.modernz.R.layout.mulltiscreen_exit_dialog_tv, null);
                    } else {
                        dialogView = getLayoutInflater().inflate(com.jalvorio.modernz.R.layout.mulltiscreen_exit_dialog, null);
                    }

                    Button okBtn = dialogView.findViewById(com.jalvorio.modernz.R.id.exit_ok_button);
                    Button cancelBtn = dialogView.findViewById(com.jalvorio.modernz.R.id.exit_cancel_button);

                    // 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView,
                    // otherwise the window rejects it.
                    exitDialog.requestWindowFeature(1);
                    exitDialog.setContentView(dialogView);
                    try {
                        // A failure here is only logged, so the dialog still shows with the
                        // default background.
                        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both handlers receive the dialog instance; codes 0 and 1 distinguish the OK
                    // button from cancel.
                    okBtn.setOnClickListener(new DialogClickHandler(this, exitDialog, 0));
                    cancelBtn.setOnClickListener(new DialogClickHandler(this, exitDialog, 1));

                    try {
                        // Multiplying by 1 keeps the full display size, so the dialog window
                        // covers the whole screen, e.g. 1920 by 1080 on a 1080p display.
                        int width = getResources().getDisplayMetrics().widthPixels * 1;
                        int height = getResources().getDisplayMetrics().heightPixels * 1;
                        exitDialog.getWindow().setLayout(width, height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // An exception from show() is logged, and the press is consumed without
                        // leaving the activity.
                        exitDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
