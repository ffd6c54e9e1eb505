package com.jalvorio.modernz;

import android.app.Dialog;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.leanback.widget.HorizontalGridView;
import app.core.AppActivity;
import app.core.AppConfig;
import app.core.ChannelInfo2;
import app.core.ChannelListAdapter4;
import app.core.ChannelSwitchTask;
import app.core.DialogClickListener4;
import app.core.PlayerEventListener2;
import app.core.Refreshable;
import app.core.ScreenPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

// Multi-screen live TV activity showing up to four players side by side.
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {


    public ListView channelList, categoryList;
    public HorizontalGridView categoryGrid;
    public ChannelListAdapter4 channelAdapter;

    public int channelListSelectedIndex;

    public int layoutIndex;
    public int displayDurationMs;
    /**
     * Delay in milliseconds before each ChannelSwitchTask posted from handleBackPressed runs.
     */
    public final int delayMillis;


    public ImageView logoImage;
    public RelativeLayout bottomBar;
    public RelativeLayout mainContainer;
    public String lastGroup, lastMessage;
    public boolean exitDialogSuppressed;
    public boolean fullscreenPending;
    public boolean focusRestored;
    public boolean highlightPending;

    /**
     * A null stream marks an empty pane. handleBackPressed uses these to decide which panes to
     * restore and whether the exit dialog is offered.
     */
    public ScreenPlayer firstStream;
    public ScreenPlayer secondStream;
    public ScreenPlayer thirdStream;
    public ScreenPlayer fourthStream;

    /**
     * These channel fields, not the stream fields, decide which ChannelSwitchTask code is posted
     * on back press.
     */
    public ChannelInfo2 firstChannel, secondChannel, thirdChannel, fourthChannel;

    public PlayerView firstPlayerView;
    public FrameLayout firstPlayerContainer;
    public PlayerView secondPlayerView;
    public FrameLayout secondPlayerContainer;
    public PlayerView thirdPlayerView;
    public FrameLayout thirdPlayerContainer;
    public PlayerView fourthPlayerView;
    public FrameLayout fourthPlayerContainer;

    public final DisplayMetrics displayMetrics;


    /**
     * Back handling takes one of two paths chosen by highlightPending. When it is false, each
     * press does exactly one thing: clear focusRestored, show the exit dialog, or clear
     * exitDialogSuppressed. Any exception is logged and the press still returns normally. When it
     * is true, panes holding a stream are shown again and the focused pane gets its layout and a
     * delayed ChannelSwitchTask. After that, an enlarge method may run based on lastMessage and
     * lastGroup.
     */
    public final void handleBackPressed() {
        if (!this.highlightPending) {
            try {
                // A set focusRestored swallows exactly one press and is reset, so the next press
                // goes on to the dialog check.
                if (this.focusRestored) {
                    this.focusRestored = false;
                    return;
                } else if ((this.secondStream == null && this.thirdStream == null && this.firstStream == null && this.fourthStream == null) || !this.exitDialogSuppressed) {
                    Dialog dialog = new Dialog(this);
                    View inflate = AppConfig.isTvMode ? getLayoutInflater().inflate(R.layout.mulltiscreen_exit_dialog_tv, null) : getLayoutInflater().inflate(R.layout.mulltiscreen_exit_dialog, null);
                    Button button = (Button) inflate.findViewById(R.id.exit_ok_button);
                    Button button2 = (Button) inflate.findViewById(R.id.exit_cancel_button);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(inflate);
                    try {
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The OK button is wired with code 0 and cancel with code 1. The listener
                    // tells them apart by that value alone.
                    button.setOnClickListener(new DialogClickListener4(this, dialog, 0));
                    button2.setOnClickListener(new DialogClickListener4(this, dialog, 1));
                    try {
                        // Sizes the dialog window to the full display, so the transparent
                        // background covers the whole screen.
                        dialog.getWindow().setLayout(getResources().getDisplayMetrics().widthPixels * 1, getResources().getDisplayMetrics().heightPixels * 1);
                    } catch (Exception e2) {
                        e2.printStackTrace();

                    }

                    // show() is guarded on its own, so a failure here is logged without reaching
                    // the outer catch.
                    try {
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    this.exitDialogSuppressed = false;
                    return;
                }
            } catch (Exception e22) {
                e22.printStackTrace();
                return;
            }
        } else {
            ChannelSwitchTask con;
            Log.e("full_screen", this.lastMessage == null ? "No Message" : this.lastMessage);
            // Only panes whose ScreenPlayer is non-null are made visible and focusable again.
            // Panes without a stream keep whatever state they had.
            if (this.secondStream != null) {
                this.secondPlayerContainer.setVisibility(View.VISIBLE);
                this.secondPlayerView.setVisibility(View.VISIBLE);
                this.secondPlayerContainer.setFocusable(true);
                this.secondPlayerView.setFocusable(true);
            }
            if (this.thirdStream != null) {
                this.thirdPlayerContainer.setVisibility(View.VISIBLE);
                this.thirdPlayerView.setVisibility(View.VISIBLE);
                this.thirdPlayerContainer.setFocusable(true);
                this.thirdPlayerView.setFocusable(true);
            }
            if (this.firstStream != null) {
                this.firstPlayerContainer.setVisibility(View.VISIBLE);
                this.firstPlayerView.setVisibility(View.VISIBLE);
                this.firstPlayerContainer.setFocusable(true);
                this.firstPlayerView.setFocusable(true);
            }
            if (this.fourthStream != null) {
                this.fourthPlayerContainer.setVisibility(View.VISIBLE);
                this.fourthPlayerView.setVisibility(View.VISIBLE);
                this.fourthPlayerContainer.setFocusable(true);
                this.fourthPlayerView.setFocusable(true);
            }
            // Focus is tested in the order first, second, third, fourth, and only the first match
            // is handled. If none of the four views has focus, no task is posted.
            if (this.firstPlayerView.hasFocus()) {
                // Rearranging is skipped only when lastMessage contains the enlarge_screen text
                // and lastGroup is null or also contains it.
                if (!(this.lastMessage != null && this.lastMessage.contains(getResources().getString(R.string.enlarge_screen)) && (this.lastGroup == null || this.lastGroup.contains(getResources().getString(R.string.enlarge_screen))))) {
                    if (AppConfig.isTvMode) {
                        arrangeFirstScreenFocusTv();
                    } else {
                        arrangeFirstScreenFocus();
                    }
                }
                // Picks the task code from which of the other three channels are set. All three
                // set gives 2. Only second and third gives 3. Only second and fourth gives 4. Only
                // third and fourth gives 5. One or none gives 6. The other panes follow the same
                // pattern with codes 7–11, 12–16 and 17–21.
                if (this.secondChannel == null || this.thirdChannel == null || this.fourthChannel == null) {
                    if (this.secondChannel == null || this.thirdChannel == null || this.fourthChannel != null) {
                        if (this.secondChannel == null || this.thirdChannel != null || this.fourthChannel == null) {
                            if (this.secondChannel == null && this.thirdChannel != null && this.fourthChannel != null) {
                                con = new ChannelSwitchTask(this, 5);
                                // new Handler() binds to the calling thread's looper, so the task
                                // runs on that thread delayMillis later, after this method has
                                // returned.
                                new Handler().postDelayed(con, (long) this.delayMillis);
                            } else {
                                con = new ChannelSwitchTask(this, 6);
                                new Handler().postDelayed(con, (long) this.delayMillis);
                            }
                        } else {
                            con = new ChannelSwitchTask(this, 4);
                            new Handler().postDelayed(con, (long) this.delayMillis);
                        }
                    } else {
                        con = new ChannelSwitchTask(this, 3);
                        new Handler().postDelayed(con, (long) this.delayMillis);
                    }
                } else {
                    con = new ChannelSwitchTask(this, 2);
                    new Handler().postDelayed(con, (long) this.delayMillis);
                }
            } else if (this.secondPlayerView.hasFocus()) {
                if (!(this.lastMessage != null && this.lastMessage.contains(getResources().getString(R.string.enlarge_screen)) && (this.lastGroup == null || this.lastGroup.contains(getResources().getString(R.string.enlarge_screen))))) {
                    if (AppConfig.isTvMode) {
                        arrangeSecondScreenFocusTv();
                    } else {
                        arrangeSecondScreenFocus();
                    }
                }
                if (this.firstChannel == null || this.thirdChannel == null || this.fourthChannel == null) {
                    if (this.firstChannel == null || this.thirdChannel == null || this.fourthChannel != null) {
                        if (this.firstChannel == null || this.thirdChannel != null || this.fourthChannel == null) {
                            if (this.firstChannel == null && this.thirdChannel != null && this.fourthChannel != null) {
                                con = new ChannelSwitchTask(this, 10);
                                new Handler().postDelayed(con, (long) this.delayMillis);
                            } else {
                                con = new ChannelSwitchTask(this, 11);
                                new Handler().postDelayed(con, (long) this.delayMillis);
                            }
                        } else {
                            con = new ChannelSwitchTask(this, 8);
                            new Handler().postDelayed(con, (long) this.delayMillis);
                        }
                    } else {
                        con = new ChannelSwitchTask(this, 9);
                        new Handler().postDelayed(con, (long) this.delayMillis);
                    }
                } else {
                    con = new ChannelSwitchTask(this, 7);
                    new Handler().postDelayed(con, (long) this.delayMillis);
                }
            } else if (this.thirdPlayerView.hasFocus()) {
                if (!(this.lastMessage != null && this.lastMessage.contains(getResources().getString(R.string.enlarge_screen)) && (this.lastGroup == null || this.lastGroup.contains(getResources().getString(R.string.enlarge_screen))))) {
                    if (AppConfig.isTvMode) {
                        arrangeThirdScreenFocusTv();
                    } else {
                        arrangeThirdScreenFocus();
                    }
                }
                if (this.firstChannel == null || this.secondChannel == null || this.fourthChannel == null) {
                    if (this.firstChannel == null || this.secondChannel == null || this.fourthChannel != null) {
                        if (this.firstChannel == null || this.secondChannel != null || this.fourthChannel == null) {
                            if (this.firstChannel == null && this.secondChannel != null && this.fourthChannel != null) {
                                con = new ChannelSwitchTask(this, 15);
                                new Handler().postDelayed(con, (long) this.delayMillis);
                            } else {
                                con = new ChannelSwitchTask(this, 16);
                                new Handler().postDelayed(con, (long) this.delayMillis);
                            }
                        } else {
                            con = new ChannelSwitchTask(this, 14);
                            new Handler().postDelayed(con, (long) this.delayMillis);
                        }
                    } else {
                        con = new ChannelSwitchTask(this, 13);
                        new Handler().postDelayed(con, (long) this.delayMillis);
                    }
                } else {
                    con = new ChannelSwitchTask(this, 12);
                    new Handler().postDelayed(con, (long) this.delayMillis);
                }
            } else if (this.fourthPlayerView.hasFocus()) {
                if (!(this.lastMessage != null && this.lastMessage.contains(getResources().getString(R.string.enlarge_screen)) && (this.lastGroup == null || this.lastGroup.contains(getResources().getString(R.string.enlarge_screen))))) {
                    if (AppConfig.isTvMode) {
                        arrangeFourthScreenFocusTv();
                    } else {
                        arrangeFourthScreenFocus();
                    }
                }
                if (this.firstChannel == null || this.secondChannel == null || this.thirdChannel == null) {
                    if (this.firstChannel == null || this.secondChannel == null || this.thirdChannel != null) {
                        if (this.firstChannel == null || this.secondChannel != null || this.thirdChannel == null) {
                            if (this.firstChannel == null && this.secondChannel != null && this.thirdChannel != null) {
                                con = new ChannelSwitchTask(this, 20);
                                new Handler().postDelayed(con, (long) this.delayMillis);
                            } else {
                                con = new ChannelSwitchTask(this, 21);
                                new Handler().postDelayed(con, (long) this.delayMillis);
                            }
                        } else {
                            con = new ChannelSwitchTask(this, 19);
                            new Handler().postDelayed(con, (long) this.delayMillis);
                        }
                    } else {
                        con = new ChannelSwitchTask(this, 18);
                        new Handler().postDelayed(con, (long) this.delayMillis);
                    }
                } else {
                    con = new ChannelSwitchTask(this, 17);
                    new Handler().postDelayed(con, (long) this.delayMillis);
                }
            }
            // An exact, case-insensitive match of lastMessage to enlarge_screen_first wins over
            // everything else. Otherwise the first pane is matched only through lastGroup, while
            // the second, third and fourth panes accept a match on either string. If nothing
            // matches, no pane is enlarged.
            if (this.lastMessage == null || !this.lastMessage.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_first))) {
                String str = this.lastGroup;
                if (str != null && str.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_first))) {
                    if (AppConfig.isTvMode) {
                        enlargeFirstScreenTv();
                    } else {
                        enlargeFirstScreen();
                    }
                } else if (this.lastMessage != null && this.lastMessage.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second)) || this.lastGroup != null && this.lastGroup.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second))) {
                    if (AppConfig.isTvMode) {
                        enlargeSecondScreenTv();
                    } else {
                        enlargeSecondScreen();
                    }
                } else if (this.lastMessage != null && this.lastMessage.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third)) || this.lastGroup != null && this.lastGroup.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third))) {
                    if (AppConfig.isTvMode) {
                        enlargeThirdScreenTv();
                    } else {
                        enlargeThirdScreen();
                    }
                } else if (this.lastMessage != null && this.lastMessage.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth)) || this.lastGroup != null && this.lastGroup.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth))) {
                    if (AppConfig.isTvMode) {
                        enlargeFourthScreenTv();
                    } else {
                        enlargeFourthScreen();
                    }
                }
            } else if (AppConfig.isTvMode) {
                enlargeFirstScreenTv();
            } else {
                enlargeFirstScreen();
            }
        }
    }

}
