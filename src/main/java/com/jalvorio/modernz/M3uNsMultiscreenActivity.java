package com.jalvorio.modernz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.google.android.exoplayer2.ui.PlayerView;
import app.core.PlayerEventListener2;
import app.core.ShortEpgTask;
import app.core.Refreshable;
import app.core.AppState;
import app.core.NamedList2;
import app.core.ScreenPlayer;
import app.core.MultiscreenListKeyListener;
import app.core.MultiscreenListClickListener;
import app.core.ChannelLayoutTask;
import app.core.ChannelItem2;
import app.core.AppActivity;
import android.view.Gravity;
import android.widget.Toast;
import android.widget.ImageView;
import android.app.Dialog;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import app.core.AppConfig;
import app.core.ChannelListAdapter4;
import app.core.ChannelSwitchTask;
import app.core.DialogClickListener4;
import android.graphics.drawable.Drawable;
import app.core.Interpolator2;
import app.core.ViewUtils3;
import android.app.ActionBar;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.poovam.pinedittextfield.SquarePinField;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Vector;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import app.core.ActivityDataSetter;
import app.core.Base64Alphabets;
import app.core.BandwidthMeterImpl;
import app.core.CategoryDatabaseHelper;
import app.core.DrmSessionProvider;
import app.core.HttpDataSourceFactory;
import app.core.AcceptAllHostnameVerifier;
import app.core.MediaItemSource;
import app.core.MediaSourceFactory;
import app.core.Format;
import app.core.ApiClient;
import app.core.ClickDispatcher;
import app.core.ApiClient;
import app.core.ColorRes;
import app.core.ColorResolver;
import app.core.ContentStore;
import app.core.LocaleHelper;
import app.core.EmptyTrustManager2;
import app.core.PlayerFocusListener;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.ItemSelectedListener;
import app.core.LoadControlFactory;
import app.core.MediaItemBuilder2;
import app.core.MenuController;
import app.core.MenuState;
import app.core.OptionsAdapter;
import app.core.PinKeyboardController;
import app.core.PlayerFactory;
import app.core.RemoteMediaSource;
import app.core.TimeFormatter;
import app.core.ViewBackgroundTarget;

/**
 * Multiscreen view with up to four player slots. A slot's ScreenPlayer field is null while the
 * slot is free, and every layout method below picks positions from which of these fields are null.
 */
public class M3uNsMultiscreenActivity extends AppActivity implements Refreshable, PlayerEventListener2 {

    public ListView categoryList, channelList;
    public RelativeLayout channelListLayout, categoryListLayout, categoryChannelLayout;
    public FrameLayout firstPlayerContainer, secondPlayerContainer, thirdPlayerContainer, fourthPlayerContainer;
    public PlayerView firstPlayerView, secondPlayerView, thirdPlayerView, fourthPlayerView;
    public ScreenPlayer firstStream, secondStream, thirdStream, fourthStream;

    public HorizontalGridView gridView;
    public TextView errorText1, errorText2;
    public int channelListSelectedIndex;

    /**
     * Layout margins are given in dp and multiplied by this density, so it must hold the screen
     * metrics before any rearrangement runs. Example: at density 1.5, 130dp becomes 195px, and 3dp
     * becomes 4px because the int cast truncates 4.5.
     */
    public final DisplayMetrics displayMetrics = new DisplayMetrics();
    public boolean focusRestored;
    /**
     * Also used as the selected row of the category list when focus falls back to it. The value -1
     * is mapped to row 0.
     */
    public int layoutIndex;
    // کانتینر پلیر چهارم
    public TextView statusText;

    // main containers and players
    public RelativeLayout mainContainer;
    public HorizontalGridView channelGrid;

    public ImageView logoImage;
    public TextView nameText;
    public int displayDurationMs;
    public TextView info_text;
    public HorizontalGridView categoryGrid;
    public ChannelListAdapter4 channelAdapter;
    /**
     * Delay in milliseconds before each ChannelSwitchTask posted from handleBackPressed runs.
     */
    public final int delayMillis = 1000;
    public RelativeLayout bottomBar;
    public String lastGroup, lastMessage;
    public boolean exitDialogSuppressed;
    public boolean fullscreenPending;
    /**
     * A one-shot request to draw the highlight background on the first view. updateLayout clears
     * it on the first pass that lays out the first frame.
     */
    public boolean highlightPending;

    /**
     * These channel fields, not the stream fields, decide which ChannelSwitchTask code is posted
     * on back press.
     */
    public ChannelItem2 firstChannel, secondChannel, thirdChannel, fourthChannel, selectedChannel;
    public long lastTouchTime;
    // Activation data (poster id) set by ActivityDataSetter.setActivityData.
    public int posterId;
    // True while no category rebuild (hideMenuTask) is waiting, so the next selection posts one.
    public boolean sampleImageHidden = true;

    public int screenState;

    public boolean initialized;
    public boolean destroyed;
    public final Vector categories = new Vector<>();
    public final Vector adultCategories = new Vector<>();
    public final Vector channels = new Vector<>();

    public CategoryDatabaseHelper catalogDb;
    public CategoryDatabaseHelper channelDb;
    public TextView errorText3;
    public ProgressBar progressBar1, progressBar2, progressBar3, progressBar4;
    public ImageView sampleImage, epgSampleImage;
    public HorizontalGridView settingsGridView;
    public ApiClient controller = null;

    public final ChannelSwitchTask hideMenuTask = new ChannelSwitchTask(this, 0);

    public final TrustManager[] trustManagers = new TrustManager[]{new EmptyTrustManager2(1)};

    /**
     * These handlers are created with the activity, so they post to the looper of the thread that
     * constructs it.
     */
    public final ChannelSwitchTask task2 = new ChannelSwitchTask(this, 22);
    public final Handler handler = new Handler();

    public final ChannelSwitchTask task3 = new ChannelSwitchTask(this, 23);
    public final Handler handler3 = new Handler();
    public final ChannelSwitchTask task4 = new ChannelSwitchTask(this, 24);
    public final Handler handler4 = new Handler();
    public final ChannelSwitchTask task5 = new ChannelSwitchTask(this, 25);
    public final Handler handler5 = new Handler();

    public final String keyUpPress = "keyUpPress";
    public final String keyDownPress = "keyDownPress";

    // Slot codes 1-4 open the channel in the first free player slot.
    public static void openChannelInSlot(M3uNsMultiscreenActivity context, String channelUrl) {
        try {
            ChannelLayoutTask newTask = null;
            // Slots are tried in order 1 to 4, so a channel always lands in the lowest-numbered
            // free slot. With all four taken, the URL is dropped and nothing is shown.
            if (context.firstStream == null) {
                newTask = new ChannelLayoutTask(context, channelUrl, 1);
            } else if (context.secondStream == null) {
                newTask = new ChannelLayoutTask(context, channelUrl, 2);
            } else if (context.thirdStream == null) {
                newTask = new ChannelLayoutTask(context, channelUrl, 3);
            } else if (context.fourthStream == null) {
                newTask = new ChannelLayoutTask(context, channelUrl, 4);
            }
            // runOnUiThread runs the task at once when already on the UI thread and posts it
            // otherwise, so the caller's thread does not matter.
            if (newTask != null) {
                context.runOnUiThread(newTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openTvPlayerActivity(M3uNsMultiscreenActivity context) {
        try {
            // A missing "tvstyleis" key counts as the normal style. Any value other than the two
            // named styles opens the premium player.
            SharedPreferences pref = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
            String style = pref.getString("tvstyleis", "normalstyle");
            if (style.equals("normalstyle")) {
                Intent intent = new Intent(context, M3uNormalTvPlayerActivity.class);
                context.startActivity(intent);
            } else if (style.equals("classicstyle")) {
                Intent intent = new Intent(context, M3uClassicTvPlayerActivity.class);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, M3uPremiumTvPlayerActivity.class);
                context.startActivity(intent);
            }
            // The multiscreen screen closes after launching the player, and the zero transition
            // removes the switch animation.
            context.finish();
            context.overridePendingTransition(0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focus goes to the first slot, in order 1 to 4, whose player is at full volume. Only when no
     * player is at full volume does focus fall back to whichever list is visible.
     */
    @Override
    public final void restoreFocus() {
        if (firstStream != null && firstStream.getVolume() == 1.0f) {
            firstPlayerView.requestFocus();
        } else if (secondStream != null && secondStream.getVolume() == 1.0f) {
            secondPlayerView.requestFocus();
        } else if (thirdStream != null && thirdStream.getVolume() == 1.0f) {
            thirdPlayerView.requestFocus();
        } else if (fourthStream != null && fourthStream.getVolume() == 1.0f) {
            fourthPlayerView.requestFocus();
        } else {
            if (channelListLayout.getVisibility() == View.VISIBLE) {
                channelList.requestFocus();
                // -1 means no row has been picked yet, so the list opens at its top.
                channelList.setSelection(channelListSelectedIndex != -1 ? channelListSelectedIndex : 0);
            } else if (categoryListLayout.getVisibility() == View.VISIBLE) {
                categoryList.requestFocus();
                categoryList.setSelection(layoutIndex != -1 ? layoutIndex : 0);
            }
        }
        // This runs on every path, so the menu is hidden and focusRestored is set even when no
        // list is visible and nothing took focus.
        hideMenu();
        focusRestored = true;
    }

    // Slot codes 5-8 target the first free player slot with the alternate open mode.
    public static void openChannelInExtraSlot(M3uNsMultiscreenActivity context, String channelUrl) {
        try {
            ChannelLayoutTask newTask = null;
            // Uses the same slot order as openChannelInSlot, with codes 5 to 8 mapping to slots 1
            // to 4 in turn. With all four taken, nothing happens.
            if (context.firstStream == null) {
                newTask = new ChannelLayoutTask(context, channelUrl, 5);
            } else if (context.secondStream == null) {
                newTask = new ChannelLayoutTask(context, channelUrl, 6);
            } else if (context.thirdStream == null) {
                newTask = new ChannelLayoutTask(context, channelUrl, 7);
            } else if (context.fourthStream == null) {
                newTask = new ChannelLayoutTask(context, channelUrl, 8);
            }
            if (newTask != null) {
                context.runOnUiThread(newTask);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Releases the first player and rearranges the remaining ones on screen.
    public static void releaseFirstPlayer(M3uNsMultiscreenActivity context) {
        // Cleared on every call, even when the first slot was already empty.
        context.firstChannel = null;
        if (context.firstStream != null) {
            context.firstStream.release();
            context.firstStream = null;
            // The slot is made unfocusable as well as hidden so D-pad navigation cannot land on an
            // empty player.
            context.firstPlayerContainer.setFocusable(false);
            context.firstPlayerContainer.setFocusableInTouchMode(false);
            context.firstPlayerContainer.setVisibility(View.GONE);
            context.firstPlayerView.setFocusable(false);
            context.firstPlayerView.setFocusableInTouchMode(false);
            context.firstPlayerView.setVisibility(View.GONE);
        }
        // Each block below matches one combination of the remaining slots 2 to 4, and exactly one
        // of them applies. Positions in dp: top row 3, bottom row 270, single row 130; columns 2
        // left, 280 centre, 480 right.
        if (context.secondStream != null && context.thirdStream == null && context.fourthStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            // A lone remaining player is centred in the single row.
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
        }
        // With three left, the second player sits centred on top and the third and fourth fill the
        // bottom row left and right.
        if (context.secondStream != null && context.thirdStream != null && context.fourthStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
            // Left from the second player points at itself, so the key cannot move focus off it to
            // the left.
            context.secondPlayerView.setNextFocusLeftId(R.id.second_player);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (270 * context.displayMetrics.density);
            params2.leftMargin = (int) (2 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params2);
            context.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) context.fourthPlayerContainer.getLayoutParams();
            params3.topMargin = (int) (270 * context.displayMetrics.density);
            params3.leftMargin = (int) (480 * context.displayMetrics.density);
            context.fourthPlayerContainer.setLayoutParams(params3);
        }
        // The third and fourth players share the single row, left and right.
        if (context.secondStream == null && context.thirdStream != null && context.fourthStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (2 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params);
            context.thirdPlayerView.requestFocus();
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.fourthPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (130 * context.displayMetrics.density);
            params2.leftMargin = (int) (480 * context.displayMetrics.density);
            context.fourthPlayerContainer.setLayoutParams(params2);
        }
        if (context.secondStream == null && context.thirdStream == null && context.fourthStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.fourthPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.fourthPlayerContainer.setLayoutParams(params);
            context.fourthPlayerView.requestFocus();
        }
        if (context.secondStream == null && context.thirdStream != null && context.fourthStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params);
            context.thirdPlayerView.requestFocus();
        }
        // Two remaining players are stacked in the centre column, the second over the third, with
        // down and up keys linking them.
        if (context.secondStream != null && context.thirdStream != null && context.fourthStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
            context.secondPlayerView.setNextFocusDownId(R.id.third_player);
            context.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (270 * context.displayMetrics.density);
            params2.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params2);
        }
        // Same stacking as above, with the fourth player in the lower place.
        if (context.secondStream != null && context.fourthStream != null && context.thirdStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
            context.secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            context.fourthPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.fourthPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (270 * context.displayMetrics.density);
            params2.leftMargin = (int) (280 * context.displayMetrics.density);
            context.fourthPlayerContainer.setLayoutParams(params2);
        }
        if (context.secondStream == null && context.thirdStream == null && context.fourthStream == null) {
            // No player left: bring the channel lists back
            context.categoryChannelLayout.setVisibility(View.VISIBLE);
            context.channelListLayout.setVisibility(View.VISIBLE);
            context.categoryList.setFocusable(true);
            context.channelList.setFocusable(true);
            context.channelList.setFocusableInTouchMode(true);
            context.categoryList.setNextFocusRightId(R.id.chan_list);
            context.channelList.requestFocus();
            if (context.firstStream != null) {
                context.firstPlayerContainer.setFocusable(false);
                context.firstPlayerContainer.setFocusableInTouchMode(false);
                context.firstPlayerView.setFocusable(false);
                context.firstPlayerView.setFocusableInTouchMode(false);
            }
            if (context.secondStream != null) {
                context.secondPlayerContainer.setFocusable(false);
                context.secondPlayerContainer.setFocusableInTouchMode(false);
                context.secondPlayerView.setFocusable(false);
                context.secondPlayerView.setFocusableInTouchMode(false);
            }
            if (context.thirdStream != null) {
                context.thirdPlayerContainer.setFocusable(false);
                context.thirdPlayerContainer.setFocusableInTouchMode(false);
                context.thirdPlayerView.setFocusable(false);
                context.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (context.fourthStream != null) {
                context.fourthPlayerContainer.setFocusable(false);
                context.fourthPlayerContainer.setFocusableInTouchMode(false);
                context.fourthPlayerView.setFocusable(false);
                context.fourthPlayerView.setFocusableInTouchMode(false);
            }
        }
    }

    // Releases the second player in the TV layout and lays out the slots that remain through the
    // TV grid of the first remaining slot (first, then third, then fourth).
    public static void removeSecondScreenAlternate(M3uNsMultiscreenActivity context) {
        if (context.secondStream != null) {
            context.secondStream.release();
            context.secondStream = null;
            context.secondPlayerContainer.setFocusable(false);
            context.secondPlayerContainer.setFocusableInTouchMode(false);
            context.secondPlayerContainer.setVisibility(View.GONE);
            context.secondPlayerView.setFocusable(false);
            context.secondPlayerView.setFocusableInTouchMode(false);
            context.secondPlayerView.setVisibility(View.GONE);
        }
        if (context.firstStream != null) {
            context.layoutPlayers3();
        } else if (context.thirdStream != null) {
            context.layoutPlayers5();
        } else if (context.fourthStream != null) {
            context.arrangePlayersWithFourthStream();
        }
    }

    // Releases the third player in the TV layout and lays out the slots that remain through the
    // TV grid of the first remaining slot (first, then second, then fourth).
    public static void removeThirdScreenAlternate(M3uNsMultiscreenActivity context) {
        if (context.thirdStream != null) {
            context.thirdStream.release();
            context.thirdStream = null;
            context.thirdPlayerContainer.setFocusable(false);
            context.thirdPlayerContainer.setFocusableInTouchMode(false);
            context.thirdPlayerContainer.setVisibility(View.GONE);
            context.thirdPlayerView.setFocusable(false);
            context.thirdPlayerView.setFocusableInTouchMode(false);
            context.thirdPlayerView.setVisibility(View.GONE);
        }
        if (context.firstStream != null) {
            context.layoutPlayers3();
        } else if (context.secondStream != null) {
            context.updateLayout2();
        } else if (context.fourthStream != null) {
            context.arrangePlayersWithFourthStream();
        }
    }

    // Releases the fourth player and rearranges the remaining ones on screen.
    public static void arrangePlayers(M3uNsMultiscreenActivity context) {
        // Counterpart of releaseFirstPlayer for the fourth slot, matching combinations of slots 1
        // to 3. Unlike releaseFirstPlayer, it leaves fourthChannel as it is.
        if (context.fourthStream != null) {
            context.fourthStream.release();
            context.fourthStream = null;
            context.fourthPlayerContainer.setFocusable(false);
            context.fourthPlayerContainer.setFocusableInTouchMode(false);
            context.fourthPlayerContainer.setVisibility(View.GONE);
            context.fourthPlayerView.setFocusable(false);
            context.fourthPlayerView.setFocusableInTouchMode(false);
            context.fourthPlayerView.setVisibility(View.GONE);
        }
        if (context.thirdStream != null && context.secondStream == null && context.firstStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params);
            context.thirdPlayerView.requestFocus();
        }
        // The first and second players share the single row, left and right.
        if (context.thirdStream == null && context.firstStream != null && context.secondStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (2 * context.displayMetrics.density);
            context.firstPlayerContainer.setLayoutParams(params);
            context.firstPlayerView.requestFocus();

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (130 * context.displayMetrics.density);
            params2.leftMargin = (int) (480 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params2);
        }
        // The first and third players are stacked in the centre column, the first on top, with
        // down and up keys linking them.
        if (context.firstStream != null && context.thirdStream != null && context.secondStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.firstPlayerContainer.setLayoutParams(params);
            context.firstPlayerView.requestFocus();
            context.firstPlayerView.setNextFocusDownId(R.id.third_player);
            context.thirdPlayerView.setNextFocusUpId(R.id.first_player);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (270 * context.displayMetrics.density);
            params2.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params2);
        }
        if (context.secondStream != null && context.thirdStream != null && context.firstStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
            context.secondPlayerView.setNextFocusDownId(R.id.third_player);
            context.thirdPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (270 * context.displayMetrics.density);
            params2.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params2);
        }
        if (context.firstStream == null && context.secondStream == null && context.thirdStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params);
            context.thirdPlayerView.requestFocus();
        }
        if (context.firstStream == null && context.secondStream != null && context.thirdStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params);
            context.secondPlayerView.requestFocus();
        }
        if (context.firstStream != null && context.secondStream == null && context.thirdStream == null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int) (130 * context.displayMetrics.density);
            params.leftMargin = (int) (280 * context.displayMetrics.density);
            context.firstPlayerContainer.setLayoutParams(params);
            context.firstPlayerView.requestFocus();
        }
        // With three left, the first and second fill the top row left and right and the third sits
        // centred below. Up from the third leads to the first, and the third takes focus.
        if (context.firstStream != null && context.secondStream != null && context.thirdStream != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) context.firstPlayerContainer.getLayoutParams();
            params.topMargin = (int) (3 * context.displayMetrics.density);
            params.leftMargin = (int) (2 * context.displayMetrics.density);
            context.firstPlayerContainer.setLayoutParams(params);

            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) context.secondPlayerContainer.getLayoutParams();
            params2.topMargin = (int) (3 * context.displayMetrics.density);
            params2.leftMargin = (int) (480 * context.displayMetrics.density);
            context.secondPlayerContainer.setLayoutParams(params2);
            context.secondPlayerView.setNextFocusDownId(R.id.third_player);

            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) context.thirdPlayerContainer.getLayoutParams();
            params3.topMargin = (int) (270 * context.displayMetrics.density);
            params3.leftMargin = (int) (280 * context.displayMetrics.density);
            context.thirdPlayerContainer.setLayoutParams(params3);
            context.thirdPlayerView.requestFocus();
            context.thirdPlayerView.setNextFocusUpId(R.id.first_player);

        }
        if (context.firstStream == null && context.secondStream == null && context.thirdStream == null) {
            // No player left: bring the channel lists back
            context.categoryChannelLayout.setVisibility(View.VISIBLE);
            context.channelListLayout.setVisibility(View.VISIBLE);
            context.categoryList.setFocusable(true);
            context.channelList.setFocusable(true);
            context.channelList.setFocusableInTouchMode(true);
            context.categoryList.setNextFocusRightId(R.id.chan_list);
            context.channelList.requestFocus();
            if (context.firstStream != null) {
                context.firstPlayerContainer.setFocusable(false);
                context.firstPlayerContainer.setFocusableInTouchMode(false);
                context.firstPlayerView.setFocusable(false);
                context.firstPlayerView.setFocusableInTouchMode(false);
            }
            if (context.secondStream != null) {
                context.secondPlayerContainer.setFocusable(false);
                context.secondPlayerContainer.setFocusableInTouchMode(false);
                context.secondPlayerView.setFocusable(false);
                context.secondPlayerView.setFocusableInTouchMode(false);
            }
            if (context.thirdStream != null) {
                context.thirdPlayerContainer.setFocusable(false);
                context.thirdPlayerContainer.setFocusableInTouchMode(false);
                context.thirdPlayerView.setFocusable(false);
                context.thirdPlayerView.setFocusableInTouchMode(false);
            }
            if (context.fourthStream != null) {
                context.fourthPlayerContainer.setFocusable(false);
                context.fourthPlayerContainer.setFocusableInTouchMode(false);
                context.fourthPlayerView.setFocusable(false);
                context.fourthPlayerView.setFocusableInTouchMode(false);
            }
        }
    }

    public static NamedList2 findChannelByName(String name) {
        NamedList2 foundChannel = null;
        // Scans AppState.liveRecents in order and returns the first exact, case-sensitive name
        // match. Returns null when nothing matches or the list is empty.
        for (NamedList2 channel : (Vector<NamedList2>) ContentStore.liveRecents) {
            if (channel.name.equals(name)) {
                foundChannel = channel;
                break;
            }
        }
        return foundChannel;
    }

    public static void postMessage(M3uNsMultiscreenActivity context, String url, String buttonId) {
        try {
            // The task is built and run on the UI thread; any exception while doing so is only
            // logged.
            ShortEpgTask newTask = new ShortEpgTask(10, context, buttonId, url);
            context.runOnUiThread(newTask);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activity that hosts up to four stream players. A player counts as active when its VideoPlayer
     * field is non-null, and arrangePlayers builds the layout from that.
     */
    /**
     * Lays out the visible players: the fourth player is shown large on top,
     * the other active players as small tiles below it, with D-pad focus links between them.
     */
    public final void arrangePlayers() {
       // Each branch tests the exact set of non-null streams, so the seven branches are mutually
       // exclusive and at most one runs per call. Every branch needs the fourth stream. If it is
       // null, or if it is the only stream, nothing is changed. Views of null streams are not
       // resized or moved here. Focus links are only ever added, so links set by an earlier layout
       // stay on the views.
       if (thirdStream != null && fourthStream != null && firstStream == null &&
                secondStream == null) {
            // This cast needs the container's parent to be a RelativeLayout, otherwise it throws
            // ClassCastException. The margins place the container from the parent's top-left
            // corner.
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            // Sizes are dp multiplied by density, then truncated by the int cast. At density 2.0
            // the big player is 1800 x 1012 px. 506 is 900 * 9 / 16 rounded, which keeps a 16:9
            // shape.
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            // This cast needs the player view to sit directly in a FrameLayout. The view gets the
            // same size as its container, so centre gravity only has an effect if the two sizes
            // drift apart.
            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            // Tiles are 300 x 169 dp, a third of the big player's width. 169 is 300 * 9 / 16
            // rounded, giving the same 16:9 shape. At density 1.5 the height truncates from 253.5
            // to 253 px.
            thirdContainerParams.width = (int) (300 * displayMetrics.density);
            thirdContainerParams.height = (int) (169 * displayMetrics.density);
            // The tile row starts at 530 dp. That is the big player's 16 dp top margin, plus its
            // 506 dp height, plus an 8 dp gap.
            thirdContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // A single 300 dp tile at 450 dp spans 450..750, centred under the big player. The big
            // player spans 150..1050, so its centre is also at 600 dp.
            thirdContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (300 * displayMetrics.density);
            thirdViewParams.height = (int) (169 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            // Down from the big player goes to its only tile, and up from the tile comes back. No
            // left or right links exist for a lone tile.
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);

        }
        if (firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (300 * displayMetrics.density);
            firstViewParams.height = (int) (169 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);

            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);

        }
        if (secondStream != null && fourthStream != null && firstStream == null && thirdStream == null) {
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (300 * displayMetrics.density);
            secondViewParams.height = (int) (169 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);

            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
        }
        // With first, second and fourth active, two tiles sit at 300 and 600 dp. Together they
        // cover 300..900, which is centred at 600 under the big player.
        if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // Second takes the left slot, 300..600 dp.
            secondContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (300 * displayMetrics.density);
            secondViewParams.height = (int) (169 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);

            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // First takes the right slot, 600..900 dp.
            firstContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (300 * displayMetrics.density);
            firstViewParams.height = (int) (169 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);

            // Down from the big player lands on first, which is the right-hand tile in this
            // layout.
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);


        }
        // Same two-tile pattern as above, with third on the left at 300 dp and first on the right
        // at 600 dp.
        if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {
            Toast.makeText(this, "Player 1 3 4 are visible", Toast.LENGTH_LONG).show();
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (300 * displayMetrics.density);
            firstViewParams.height = (int) (169 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);

            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (300 * displayMetrics.density);
            thirdContainerParams.height = (int) (169 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (300 * displayMetrics.density);
            thirdViewParams.height = (int) (169 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            // Down lands on third, the left tile. The left and right links join the two tiles
            // without wrapping around.
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.first_player);
            firstPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // Same two-tile pattern, with third on the left at 300 dp and second on the right at 600
        // dp.
        if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (300 * displayMetrics.density);
            thirdContainerParams.height = (int) (169 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (300 * displayMetrics.density);
            thirdViewParams.height = (int) (169 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (300 * displayMetrics.density);
            secondViewParams.height = (int) (169 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);

            // Down lands on third, the left tile. The left and right links join the two tiles
            // without wrapping around.
            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // Three tiles at 150, 450 and 750 dp fill 150..1050 with no gaps, exactly the big player's
        // width. Each tile's left edge sits 300 dp after the previous one.
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (900 * displayMetrics.density);
            fourthContainerParams.height = (int) (506 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);

            FrameLayout.LayoutParams fourthViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (900 * displayMetrics.density);
            fourthViewParams.height = (int) (506 * displayMetrics.density);
            fourthViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);

            fourthPlayerView.setFocusable(true);
            updateFocusHighlight();

            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (300 * displayMetrics.density);
            firstContainerParams.height = (int) (169 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // First is the leftmost tile and shares the big player's 150 dp left edge.
            firstContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);

            FrameLayout.LayoutParams firstViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (300 * displayMetrics.density);
            firstViewParams.height = (int) (169 * displayMetrics.density);
            firstViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);

            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (300 * displayMetrics.density);
            secondContainerParams.height = (int) (169 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);

            FrameLayout.LayoutParams secondViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (300 * displayMetrics.density);
            secondViewParams.height = (int) (169 * displayMetrics.density);
            secondViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);


            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (300 * displayMetrics.density);
            thirdContainerParams.height = (int) (169 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // Third ends at 1050 dp, lining up with the big player's right edge.
            thirdContainerParams.leftMargin = (int) (750 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);

            FrameLayout.LayoutParams thirdViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (300 * displayMetrics.density);
            thirdViewParams.height = (int) (169 * displayMetrics.density);
            thirdViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);

            // Down enters the row at first, the leftmost tile. Left and right step through first,
            // second and third without wrapping, and up from any tile returns to the big player.
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayerView.setNextFocusRightId(R.id.third_player);

        }

    }

    /**
     * This activity holds up to four stream slots. Each slot pairs a ScreenPlayer with a PlayerView
     * inside its own FrameLayout container, and the fourth slot is always drawn as the large tile.
     */
    /**
     * Lays out the players with the fourth one large on top and the other active
     * ones small below it, and wires D-pad focus navigation between them.
     */
    public final void arrangePlayers2() {

        // third and fourth streams active
        if (thirdStream != null && fourthStream != null &&
                firstStream == null && secondStream == null) {

            // Each branch below needs fourthStream set and fixes whether every other slot is null,
            // so at most one branch runs per call. If fourthStream is null, or it is the only slot
            // set, no branch matches and every view keeps its previous layout params.
            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            // Every size and margin is given in dp, scaled by density, then truncated by the int
            // cast. At density 1.5 the large tile is 900 by 600 px; at 2.0 it is 1200 by 800 px.
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            // Changing fields on the returned params does not by itself re-lay out the view.
            // Passing them back through setLayoutParams is what requests the new layout.
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            // This cast needs the player view's parent to be a FrameLayout; any other parent type
            // throws ClassCastException.
            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            // The view is given the same size as its container. Gravity CENTER therefore only has
            // an effect if the container ends up larger than this.
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            // Only the large view is made focusable here. The small views keep whatever
            // focusability they already had.
            fourthPlayerView.setFocusable(true);

            // This runs after the large tile is resized but before any small tile in this branch
            // is repositioned.
            updateFocusHighlight();

            // This cast needs the container's parent to be a RelativeLayout; any other parent type
            // throws ClassCastException. In a RelativeLayout, leftMargin and topMargin are what
            // place the tile.
            RelativeLayout.LayoutParams thirdPlayerParams = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            thirdPlayerParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerParams.height = (int) (120 * displayMetrics.density);
            // The small row starts at 420 dp because the large tile ends at 16 + 400 = 416 dp,
            // which leaves a 4 dp gap below it.
            thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            // A single small tile at 350 dp spans 350 to 550 dp, so its centre is 450 dp. That
            // matches the centre of the large tile, 150 + 600 / 2 = 450 dp.
            thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            // Focus links are only added here, never cleared. Links set by an earlier call with a
            // different mix of streams stay on these views until a later branch overwrites them.
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
        }

        // first and fourth streams active
        if (firstStream != null && fourthStream != null &&
                secondStream == null && thirdStream == null) {

            // The large-tile setup repeats in every branch with the same values. Only the second,
            // third and fourth combination differs, in its top margin.
            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerParams = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            firstPlayerParams.width = (int) (200 * displayMetrics.density);
            firstPlayerParams.height = (int) (120 * displayMetrics.density);
            // With just one small tile, the first tile sits in the centred 350 dp slot, like the
            // lone tile in the other two-stream branches.
            firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            firstPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams)
                    firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (200 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (120 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            // With one small tile there is no sideways link to set. Only down from the large view
            // and up from the small one are linked.
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
        }

        // second and fourth streams active
        if (secondStream != null && fourthStream != null &&
                firstStream == null && thirdStream == null) {

            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams secondPlayerParams = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            secondPlayerParams.width = (int) (200 * displayMetrics.density);
            secondPlayerParams.height = (int) (120 * displayMetrics.density);
            secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            secondPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams)
                    secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (200 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (120 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
        }

        // first, second and fourth streams active
        if (firstStream != null && secondStream != null &&
                fourthStream != null && thirdStream == null) {

            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams secondPlayerParams = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            secondPlayerParams.width = (int) (200 * displayMetrics.density);
            secondPlayerParams.height = (int) (120 * displayMetrics.density);
            secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            secondPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams)
                    secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (200 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (120 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            RelativeLayout.LayoutParams firstPlayerParams = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            firstPlayerParams.width = (int) (200 * displayMetrics.density);
            firstPlayerParams.height = (int) (120 * displayMetrics.density);
            firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            // With two small tiles, the one at 150 dp lines up with the large tile's left edge.
            // The one at 350 dp butts against it, so together they cover 150 to 550 dp.
            firstPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams)
                    firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (200 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (120 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            // Down from the large tile lands on the first tile, which is the left slot at 150 dp.
            // Up from either small tile returns to the large one.
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            // Left and right links join the two small tiles in both directions, so sideways moves
            // stay inside the row.
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
        }

        // first, third and fourth streams active
        if (firstStream != null && thirdStream != null && fourthStream != null
                && secondStream == null) {

            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerParams = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            firstPlayerParams.width = (int) (200 * displayMetrics.density);
            firstPlayerParams.height = (int) (120 * displayMetrics.density);
            firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            firstPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams)
                    firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (200 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (120 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerViewParams);

            RelativeLayout.LayoutParams thirdPlayerParams = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            thirdPlayerParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.third_player);
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.first_player);
            firstPlayerView.setNextFocusLeftId(R.id.third_player);
        }

        // second, third and fourth streams active
        if (secondStream != null && thirdStream != null && fourthStream != null
                && firstStream == null) {

            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            // Only this combination uses a 10 dp top margin. The large tile then ends at 10 + 400
            // = 410 dp, so the gap above the small row at 420 dp is 10 dp instead of 4.
            fourthPlayerParams.topMargin = (int) (10 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams thirdPlayerParams = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            thirdPlayerParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            RelativeLayout.LayoutParams secondPlayerParams = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            secondPlayerParams.width = (int) (200 * displayMetrics.density);
            secondPlayerParams.height = (int) (120 * displayMetrics.density);
            secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            secondPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams)
                    secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (200 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (120 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.third_player);
        }

        // all four streams active
        if (firstStream != null && secondStream != null && thirdStream != null
                && fourthStream != null) {

            RelativeLayout.LayoutParams fourthPlayerParams = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            fourthPlayerParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerParams.topMargin = (int) (16 * displayMetrics.density);
            fourthPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams)
                    fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (600 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (400 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);
            fourthPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams firstPlayerParams = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            firstPlayerParams.width = (int) (200 * displayMetrics.density);
            firstPlayerParams.height = (int) (120 * displayMetrics.density);
            firstPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            firstPlayerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstPlayerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams)
                    firstPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (200 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (120 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerViewParams);

            RelativeLayout.LayoutParams secondPlayerParams = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            secondPlayerParams.width = (int) (200 * displayMetrics.density);
            secondPlayerParams.height = (int) (120 * displayMetrics.density);
            secondPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            // In the full layout the second tile takes the middle slot at 350 dp, centred under
            // the large tile. The first tile takes the left slot and the third the right.
            secondPlayerParams.leftMargin = (int) (350 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondPlayerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams)
                    secondPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (200 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (120 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerViewParams);

            RelativeLayout.LayoutParams thirdPlayerParams = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            thirdPlayerParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerParams.topMargin = (int) (420 * displayMetrics.density);
            // Three 200 dp tiles at 150, 350 and 550 dp cover 150 to 750 dp, exactly the span of
            // the large tile above them.
            thirdPlayerParams.leftMargin = (int) (550 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (200 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (120 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // D-pad focus navigation
            fourthPlayerView.setNextFocusDownId(R.id.first_player);
            // Each of the three small tiles sends up to the large tile, whichever tile currently
            // has focus.
            firstPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusUpId(R.id.fourth_player);
            thirdPlayerView.setNextFocusUpId(R.id.fourth_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            // Left and right links chain first to second to third in both directions. The outer
            // ends of the chain get no link from this branch.
            secondPlayerView.setNextFocusRightId(R.id.third_player);
        }
    }

    /**
     * Activity that shows up to four streams at once: one large main player and a row of smaller
     * players beneath it. Each slot has a stream, a FrameLayout container and a PlayerView.
     */
    /**
     * Sizes and places the player containers and views, and sets D-pad focus links, based on which
     * streams are non-null. The main player always holds firstStream. If firstStream is null, or
     * it is the only stream, no branch matches and nothing changes.
     */
    public final void applyPlayerLayout(){
        // Each branch checks all four streams, so at most one branch runs per call. Players whose
        // stream is null are not touched here and keep whatever layout params they already had.
        if(firstStream != null && secondStream != null && thirdStream == null && fourthStream == null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // All sizes are in dp, scaled by density and truncated by the int cast. At density 2.0
            // the main player is 1800x1012 px. At 1.5, the bottom height 169 becomes 253.5 and is
            // truncated to 253 px. 900x506 and 300x169 are both close to 16:9.
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            // The player view's parent must be a FrameLayout, or this cast throws. The view is
            // given the same size as its container, so gravity only matters if the container is
            // later resized.
            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            // Makes the main view a D-pad focus target before the focus highlight is updated.
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // Bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            // The bottom row starts at 530 dp: 16 dp top margin + 506 dp main height + 8 dp gap.
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // A single bottom tile at 450 dp spans 450–750 dp. Its centre is 600 dp, the same as
            // the main player's centre (150 + 900 / 2).
            secondParams.leftMargin = (int) (450 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            // The focus links go both ways, so pressing down and then up returns to the main
            // player.
            secondPlayerView.setNextFocusUpId(R.id.first_player);
        }
        if(firstStream != null && secondStream != null && thirdStream != null && fourthStream == null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // With two bottom tiles, 300–600 and 600–900 dp meet at 600 dp, so the pair stays
            // centred under the main player.
            secondParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondView);

            // Second bottom player
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (600 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdView = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdView.width = (int) (300 * displayMetrics.density);
            thirdView.height = (int) (169 * displayMetrics.density);
            thirdView.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            secondPlayerView.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);

        }
        // Same geometry as the first, second and third case, but the fourth player fills the
        // right-hand tile in place of the third.
        if(firstStream != null && secondStream != null && fourthStream != null && thirdStream == null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            secondParams.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondView);

            // Second bottom player
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthView = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthView.width = (int) (300 * displayMetrics.density);
            fourthView.height = (int) (169 * displayMetrics.density);
            fourthView.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            // Right from the second player skips the empty third slot and goes straight to the
            // fourth.
            secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.second_player);

        }
        // All four streams: the three bottom tiles fill the main player's exact width.
        if(firstStream != null && secondStream != null && thirdStream != null && fourthStream != null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            // The tiles at 150, 450 and 750 dp span 150–450, 450–750 and 750–1050 dp. Together
            // that is exactly the main player's 150–1050 dp range.
            secondParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondView);

            // Second bottom player
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdView = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdView.width = (int) (300 * displayMetrics.density);
            thirdView.height = (int) (169 * displayMetrics.density);
            thirdView.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdView);

            // Third bottom player
            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthParams.width = (int) (300 * displayMetrics.density);
            fourthParams.height = (int) (169 * displayMetrics.density);
            fourthParams.topMargin = (int) (530 * displayMetrics.density);
            fourthParams.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams fourthView = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthView.width = (int) (300 * displayMetrics.density);
            fourthView.height = (int) (169 * displayMetrics.density);
            fourthView.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.second_player);
            secondPlayerView.setNextFocusUpId(R.id.first_player);
            // Focus moves left and right across the row as second ↔ third ↔ fourth. Up from third
            // and fourth has no explicit target, so Android's default focus search decides it.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.second_player);
            secondPlayerView.setNextFocusRightId(R.id.third_player);
        }
        // With secondStream null, the third player moves into the centred single-tile slot. Here
        // "second" in the local names refers to the slot, not to secondPlayerContainer.
        if(firstStream != null && thirdStream != null && secondStream == null && fourthStream == null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            secondParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(secondView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

        }
        // With secondStream null, the fourth player alone takes the centred single-tile slot.
        if(firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            secondParams.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(secondView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Second missing: the third and fourth players take the left (300 dp) and right (600 dp)
        // tiles of the two-tile row. Down from the main player goes to the third player.
        if(firstStream != null && thirdStream != null && fourthStream != null && secondStream == null){
            // Main player
            RelativeLayout.LayoutParams mainParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            mainParams.width = (int) (900 * displayMetrics.density);
            mainParams.height = (int) (506 * displayMetrics.density);
            mainParams.topMargin = (int) (16 * displayMetrics.density);
            mainParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(mainParams);

            FrameLayout.LayoutParams mainView = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            mainView.width = (int) (900 * displayMetrics.density);
            mainView.height = (int) (506 * displayMetrics.density);
            mainView.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(mainView);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // First bottom player
            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            secondParams.width = (int) (300 * displayMetrics.density);
            secondParams.height = (int) (169 * displayMetrics.density);
            secondParams.topMargin = (int) (530 * displayMetrics.density);
            secondParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams secondView = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            secondView.width = (int) (300 * displayMetrics.density);
            secondView.height = (int) (169 * displayMetrics.density);
            secondView.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(secondView);

            // Second bottom player
            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            thirdParams.width = (int) (300 * displayMetrics.density);
            thirdParams.height = (int) (169 * displayMetrics.density);
            thirdParams.topMargin = (int) (530 * displayMetrics.density);
            thirdParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams thirdView = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdView.width = (int) (300 * displayMetrics.density);
            thirdView.height = (int) (169 * displayMetrics.density);
            thirdView.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdView);

            // Focus navigation
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * Shows up to four ScreenPlayer streams at once: one large player on top and smaller ones in a row
     * below it. arrangePlayers3 sets their sizes and D-pad focus links.
     */
    /**
     * Applies one of seven fixed layouts, chosen by which streams are present. The conditions
     * exclude each other, so at most one block runs. Every layout needs firstStream. If
     * firstStream is null, or no other stream is set, nothing changes. Each container's parent
     * must be a RelativeLayout, or the cast of its params throws ClassCastException. Containers
     * and views of absent streams are not resized or hidden here. Focus links are only set, never
     * cleared, so a link from an earlier call stays until a later block overwrites it.
     */
    public final void arrangePlayers3() {

        // Arrange players based on which streams are present

        if (firstStream != null && secondStream != null && thirdStream == null && fourthStream == null) {

            // Two streams: first large on top, second below

            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // The (int) cast truncates. At density 1.5 the main player is 900 x 600 px with a 24
            // px top margin. At 1.33, the 16 dp margin gives 21 px.
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            // Changing the params object alone does not move the view. setLayoutParams hands the
            // params back and requests a new layout pass.
            firstPlayerContainer.setLayoutParams(firstParams);

            // The player view sits in a FrameLayout, so its params are FrameLayout.LayoutParams.
            // Gravity CENTER keeps it centred if the container ends up larger than the view.
            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            // Only the main player is made focusable here. The small players keep whatever
            // focusability they already had.
            firstPlayerView.setFocusable(true);
            // Every block calls this right after the main player is resized and made focusable,
            // before any small player changes.
            updateFocusHighlight();



            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            // 200 dp is one third of the main player's 600 dp, so three small players fit exactly
            // under it.
            secondParams.width = (int) (200 * displayMetrics.density);

            secondParams.height = (int) (120 * displayMetrics.density);

            // The main player ends at 16 + 400 = 416 dp from the top, so a 420 dp top margin
            // leaves a 4 dp gap above the small row.
            secondParams.topMargin = (int) (420 * displayMetrics.density);

            // A single small player at 350 dp with width 200 has its centre at 450 dp. That
            // matches the main player's centre (150 + 600 / 2). The third-only and fourth-only
            // layouts use the same slot.
            secondParams.leftMargin = (int) (350 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pv2);



            // Set DPAD navigation for two streams

            firstPlayerView.setNextFocusDownId(R.id.second_player);

            // Down from the main player always goes to the leftmost small player present: the
            // second, else the third, else the fourth. Up from a small player returns to the main
            // one.
            secondPlayerView.setNextFocusUpId(R.id.first_player);

        }

        // Two small players at 150 and 350 dp cover 150 to 550 dp. That is the left two thirds of
        // the main player's width, left-aligned with it.
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream == null) {

            // Three streams: first large on top, second and third below


            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();



            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondParams.width = (int) (200 * displayMetrics.density);

            secondParams.height = (int) (120 * displayMetrics.density);

            secondParams.topMargin = (int) (420 * displayMetrics.density);

            secondParams.leftMargin = (int) (150 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pv2);




            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdParams.width = (int) (200 * displayMetrics.density);

            thirdParams.height = (int) (120 * displayMetrics.density);

            thirdParams.topMargin = (int) (420 * displayMetrics.density);

            thirdParams.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams pv3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pv3.width = (int) (200 * displayMetrics.density);
            pv3.height = (int) (120 * displayMetrics.density);
            pv3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pv3);



            // Set DPAD navigation for three streams

            firstPlayerView.setNextFocusDownId(R.id.second_player);

            secondPlayerView.setNextFocusUpId(R.id.first_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            // Down from the main player reaches only the second player. The third is reached
            // sideways from there.
            secondPlayerView.setNextFocusRightId(R.id.third_player);

            thirdPlayerView.setNextFocusLeftId(R.id.second_player);

        }

        // Same geometry as the block above, with the fourth player in the 350 dp slot that the
        // third uses there.
        if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {

            // Three streams: first large on top, second and fourth below


            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();



            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondParams.width = (int) (200 * displayMetrics.density);

            secondParams.height = (int) (120 * displayMetrics.density);

            secondParams.topMargin = (int) (420 * displayMetrics.density);

            secondParams.leftMargin = (int) (150 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pv2);




            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthParams.width = (int) (200 * displayMetrics.density);

            fourthParams.height = (int) (120 * displayMetrics.density);

            fourthParams.topMargin = (int) (420 * displayMetrics.density);

            fourthParams.leftMargin = (int) (350 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams pv3 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pv3.width = (int) (200 * displayMetrics.density);
            pv3.height = (int) (120 * displayMetrics.density);
            pv3.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pv3);



            // Set DPAD navigation for three streams

            firstPlayerView.setNextFocusDownId(R.id.second_player);

            secondPlayerView.setNextFocusUpId(R.id.first_player);

            fourthPlayerView.setNextFocusUpId(R.id.first_player);

            // Second and fourth are linked sideways, just as second and third are in the
            // three-stream block above.
            secondPlayerView.setNextFocusRightId(R.id.fourth_player);

            fourthPlayerView.setNextFocusLeftId(R.id.second_player);

        }

        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
            // Four streams: first large on top, three in a row below


            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();



            RelativeLayout.LayoutParams secondParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondParams.width = (int) (200 * displayMetrics.density);

            secondParams.height = (int) (120 * displayMetrics.density);

            secondParams.topMargin = (int) (420 * displayMetrics.density);

            secondParams.leftMargin = (int) (150 * displayMetrics.density);

            secondPlayerContainer.setLayoutParams(secondParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pv2);




            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdParams.width = (int) (200 * displayMetrics.density);

            thirdParams.height = (int) (120 * displayMetrics.density);

            thirdParams.topMargin = (int) (420 * displayMetrics.density);

            thirdParams.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams pv3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pv3.width = (int) (200 * displayMetrics.density);
            pv3.height = (int) (120 * displayMetrics.density);
            pv3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pv3);




            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthParams.width = (int) (200 * displayMetrics.density);

            fourthParams.height = (int) (120 * displayMetrics.density);

            fourthParams.topMargin = (int) (420 * displayMetrics.density);

            // The three small players sit at 150, 350 and 550 dp, each 200 dp wide, with no gaps.
            // The row ends at 750 dp, which is exactly the main player's right edge (150 + 600).
            fourthParams.leftMargin = (int) (550 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams pv4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pv4.width = (int) (200 * displayMetrics.density);
            pv4.height = (int) (120 * displayMetrics.density);
            pv4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pv4);



            // Set DPAD navigation for four streams

            firstPlayerView.setNextFocusDownId(R.id.second_player);

            secondPlayerView.setNextFocusUpId(R.id.first_player);

            // Sideways links chain the row as second, third, fourth. The ends have no Left or
            // Right link set here.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);

            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

            thirdPlayerView.setNextFocusLeftId(R.id.second_player);

            secondPlayerView.setNextFocusRightId(R.id.third_player);

        }

        // The second stream is absent, so the third takes the centred single slot at 350 dp.
        if (firstStream != null && thirdStream != null && secondStream == null && fourthStream == null) {

            // Two streams: first large on top, third below


            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();



            RelativeLayout.LayoutParams thirdParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdParams.width = (int) (200 * displayMetrics.density);

            thirdParams.height = (int) (120 * displayMetrics.density);

            thirdParams.topMargin = (int) (420 * displayMetrics.density);

            thirdParams.leftMargin = (int) (350 * displayMetrics.density);

            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pv2);



            // Set DPAD navigation for two streams

            firstPlayerView.setNextFocusDownId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);

        }


        // The second and third streams are absent, so the fourth takes the centred single slot at
        // 350 dp.
        if (firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {

            // Two streams: first large on top, fourth below


            RelativeLayout.LayoutParams firstParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();



            RelativeLayout.LayoutParams fourthParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthParams.width = (int) (200 * displayMetrics.density);

            fourthParams.height = (int) (120 * displayMetrics.density);

            fourthParams.topMargin = (int) (420 * displayMetrics.density);

            fourthParams.leftMargin = (int) (350 * displayMetrics.density);

            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams pv2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pv2);



            // Set DPAD navigation for two streams

            firstPlayerView.setNextFocusDownId(R.id.fourth_player);

            fourthPlayerView.setNextFocusUpId(R.id.first_player);

        }

        // Without the second stream, the third moves to the 150 dp left slot that the second uses
        // elsewhere. The fourth takes 350 dp.
        if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {

            // Three streams:
            // Row 1: first
            // Row 2: third + fourth

            // ================= FIRST =================
            RelativeLayout.LayoutParams firstParams =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstParams.width = (int) (600 * displayMetrics.density);
            firstParams.height = (int) (400 * displayMetrics.density);
            firstParams.topMargin = (int) (16 * displayMetrics.density);
            firstParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstParams);

            FrameLayout.LayoutParams pv1 =
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();

            pv1.width = (int) (600 * displayMetrics.density);
            pv1.height = (int) (400 * displayMetrics.density);
            pv1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pv1);
            firstPlayerView.setFocusable(true);
            updateFocusHighlight();

            // ================= THIRD (BOTTOM LEFT) =================
            RelativeLayout.LayoutParams thirdParams =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdParams.width = (int) (200 * displayMetrics.density);
            thirdParams.height = (int) (120 * displayMetrics.density);
            thirdParams.topMargin = (int) (420 * displayMetrics.density);
            thirdParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdParams);

            FrameLayout.LayoutParams pv2 =
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            pv2.width = (int) (200 * displayMetrics.density);
            pv2.height = (int) (120 * displayMetrics.density);
            pv2.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pv2);

            // ================= FOURTH (BOTTOM RIGHT) =================
            RelativeLayout.LayoutParams fourthParams =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthParams.width = (int) (200 * displayMetrics.density);
            fourthParams.height = (int) (120 * displayMetrics.density);
            fourthParams.topMargin = (int) (420 * displayMetrics.density);
            fourthParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthParams);

            FrameLayout.LayoutParams pv3 =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();

            pv3.width = (int) (200 * displayMetrics.density);
            pv3.height = (int) (120 * displayMetrics.density);
            pv3.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pv3);


            // ================= DPAD =================

            // First ↔ Third
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            // The third is the leftmost small player here, so Down from the main player lands on
            // it.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            // First ↔ Fourth
            fourthPlayerView.setNextFocusUpId(R.id.first_player);

            // Third ↔ Fourth
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            // Third and fourth link to each other sideways, and both lead Up to the main player.
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

        }

    }

    /**
     * Activity that shows up to four ScreenPlayer streams, each in a PlayerView inside its own
     * FrameLayout container. A null ScreenPlayer field marks that slot as inactive when arrangeLayout
     * picks a layout.
     */
    // Places the third stream large on top and the other active streams small below it,
    // and links their focus, for each combination of active streams that includes the third.
    public final void arrangeLayout() {
        // The seven conditions test different null patterns, so at most one block runs per call.
        // If thirdStream is null, or it is the only non-null stream, no block matches and nothing
        // changes. Containers of null streams are never resized, hidden or moved here, so they
        // keep whatever params they had before.
        if (this.thirdStream != null && this.fourthStream != null && this.firstStream == null && this.secondStream == null) {
            // This cast requires the container's parent to be a RelativeLayout, or it throws
            // ClassCastException. The margins position the container from that parent's top-left
            // corner.
            RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            // Sizes and margins are in dp, scaled by display density and truncated to whole pixels
            // by the int cast. At density 1.5 the large tile is 1350 x 759 px, and the small
            // tile's 169 dp gives 253.5, cast to 253. Both tiles are close to 16:9 (900 * 9 / 16 =
            // 506.25, 300 * 9 / 16 = 168.75).
            thirdContainerParams.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            // Calling setLayoutParams is what requests a new layout pass. Editing the fields of
            // the fetched params object alone would not be applied until some other layout
            // occurred.
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams);
            // This cast requires the player view's parent to be a FrameLayout. The view gets the
            // same size as its container, so it fills the container exactly.
            FrameLayout.LayoutParams thirdPlayerParams = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams.height = (int) (this.displayMetrics.density * 506.0f);
            // 17 is Gravity.CENTER (CENTER_VERTICAL 16 | CENTER_HORIZONTAL 1), which centers the
            // player inside its container.
            thirdPlayerParams.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams);
            // In every branch the third view is made focusable before updateFocusHighlight is
            // called. The focusability of the small views is not changed by this method.
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (this.displayMetrics.density * 300.0f);
            fourthContainerParams.height = (int) (this.displayMetrics.density * 169.0f);
            // 530 = 16 top margin + 506 large-tile height + an 8 dp gap, so the small row starts
            // just below the large tile.
            fourthContainerParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            // A single small tile at left 450 with width 300 is centered at 600 dp. That is the
            // same center as the large tile (150 + 900 / 2 = 600).
            fourthContainerParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams);
            FrameLayout.LayoutParams fourthPlayerParams = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            fourthPlayerParams.width = (int) (this.displayMetrics.density * 300.0f);
            fourthPlayerParams.height = (int) (this.displayMetrics.density * 169.0f);
            fourthPlayerParams.gravity = 17;
            this.fourthPlayerView.setLayoutParams(fourthPlayerParams);
            // D-pad down from the large tile goes to this small tile, and up returns to the large
            // one. Without explicit ids the framework chooses the target by geometry.
            this.thirdPlayerView.setNextFocusDownId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.third_player);
        }
        // Same arrangement as the block above, with firstPlayerView as the single small tile.
        if (this.firstStream != null && this.thirdStream != null && this.secondStream == null && this.fourthStream == null) {
            RelativeLayout.LayoutParams thirdContainerParams2 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams2.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams2.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams2.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams2.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams2);
            FrameLayout.LayoutParams thirdPlayerParams2 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams2.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams2.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams2.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams2);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (this.displayMetrics.density * 300.0f);
            firstContainerParams.height = (int) (this.displayMetrics.density * 169.0f);
            firstContainerParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            firstContainerParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams);
            FrameLayout.LayoutParams firstPlayerParams = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            firstPlayerParams.width = (int) (this.displayMetrics.density * 300.0f);
            firstPlayerParams.height = (int) (this.displayMetrics.density * 169.0f);
            firstPlayerParams.gravity = 17;
            this.firstPlayerView.setLayoutParams(firstPlayerParams);
            this.thirdPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.third_player);
        }
        // Same arrangement again, with secondPlayerView as the single small tile.
        if (this.secondStream != null && this.thirdStream != null && this.firstStream == null && this.fourthStream == null) {
            RelativeLayout.LayoutParams thirdContainerParams3 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams3.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams3.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams3.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams3.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams3);
            FrameLayout.LayoutParams thirdPlayerParams3 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams3.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams3.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams3.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams3);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (this.displayMetrics.density * 300.0f);
            secondContainerParams.height = (int) (this.displayMetrics.density * 169.0f);
            secondContainerParams.topMargin = (int) (this.displayMetrics.density * 530.0f);
            secondContainerParams.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams);
            FrameLayout.LayoutParams secondPlayerParams = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            secondPlayerParams.width = (int) (this.displayMetrics.density * 300.0f);
            secondPlayerParams.height = (int) (this.displayMetrics.density * 169.0f);
            secondPlayerParams.gravity = 17;
            this.secondPlayerView.setLayoutParams(secondPlayerParams);
            this.thirdPlayerView.setNextFocusDownId(R.id.second_player);
            this.secondPlayerView.setNextFocusUpId(R.id.third_player);
        }
        // With two small tiles at lefts 300 and 600, the row spans 300..900 dp and is centered at
        // 600, under the large tile.
        if (this.firstStream != null && this.secondStream != null && this.thirdStream != null && this.fourthStream == null) {
            RelativeLayout.LayoutParams thirdContainerParams4 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams4.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams4.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams4.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams4.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams4);
            FrameLayout.LayoutParams thirdPlayerParams4 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams4.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams4.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams4.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams4);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstContainerParams2 = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            firstContainerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            firstContainerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            firstContainerParams2.topMargin = (int) (this.displayMetrics.density * 530.0f);
            firstContainerParams2.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams2);
            FrameLayout.LayoutParams firstPlayerParams2 = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            firstPlayerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            firstPlayerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            firstPlayerParams2.gravity = 17;
            this.firstPlayerView.setLayoutParams(firstPlayerParams2);
            RelativeLayout.LayoutParams secondContainerParams2 = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            secondContainerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            secondContainerParams2.topMargin = (int) (this.displayMetrics.density * 530.0f);
            secondContainerParams2.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams2);
            FrameLayout.LayoutParams secondPlayerParams2 = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            secondPlayerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            secondPlayerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            secondPlayerParams2.gravity = 17;
            this.secondPlayerView.setLayoutParams(secondPlayerParams2);
            // Focus links set here are never cleared by this method. A link from an earlier call,
            // such as firstPlayerView's right link, stays in place until a later branch overwrites
            // it.
            this.thirdPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.third_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.third_player);
            this.secondPlayerView.setNextFocusUpId(R.id.third_player);
            // Left and right links are set in pairs, so moving right and then left returns to the
            // same tile.
            this.firstPlayerView.setNextFocusRightId(R.id.second_player);
            this.secondPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        // Two-tile row as in the block above, with fourthPlayerView taking the right slot at 600.
        if (this.firstStream != null && this.thirdStream != null && this.fourthStream != null && this.secondStream == null) {
            RelativeLayout.LayoutParams thirdContainerParams5 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams5.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams5.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams5.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams5.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams5);
            FrameLayout.LayoutParams thirdPlayerParams5 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams5.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams5.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams5.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams5);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstContainerParams3 = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            firstContainerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            firstContainerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            firstContainerParams3.topMargin = (int) (this.displayMetrics.density * 530.0f);
            firstContainerParams3.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams3);
            FrameLayout.LayoutParams firstPlayerParams3 = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            firstPlayerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            firstPlayerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            firstPlayerParams3.gravity = 17;
            this.firstPlayerView.setLayoutParams(firstPlayerParams3);
            RelativeLayout.LayoutParams fourthContainerParams2 = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            fourthContainerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            fourthContainerParams2.topMargin = (int) (this.displayMetrics.density * 530.0f);
            fourthContainerParams2.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams2);
            FrameLayout.LayoutParams fourthPlayerParams2 = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            fourthPlayerParams2.width = (int) (this.displayMetrics.density * 300.0f);
            fourthPlayerParams2.height = (int) (this.displayMetrics.density * 169.0f);
            fourthPlayerParams2.gravity = 17;
            this.fourthPlayerView.setLayoutParams(fourthPlayerParams2);
            this.thirdPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.third_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.third_player);
            this.firstPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        // Two-tile row with second on the left at 300 and fourth on the right at 600. Down from
        // the large tile goes to second.
        if (this.secondStream != null && this.thirdStream != null && this.fourthStream != null && this.firstStream == null) {
            RelativeLayout.LayoutParams thirdContainerParams6 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams6.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams6.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams6.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams6.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams6);
            FrameLayout.LayoutParams thirdPlayerParams6 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams6.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams6.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams6.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams6);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams secondContainerParams3 = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            secondContainerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            secondContainerParams3.topMargin = (int) (this.displayMetrics.density * 530.0f);
            secondContainerParams3.leftMargin = (int) (this.displayMetrics.density * 300.0f);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams3);
            FrameLayout.LayoutParams secondPlayerParams3 = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            secondPlayerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            secondPlayerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            secondPlayerParams3.gravity = 17;
            this.secondPlayerView.setLayoutParams(secondPlayerParams3);
            RelativeLayout.LayoutParams fourthContainerParams3 = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            fourthContainerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            fourthContainerParams3.topMargin = (int) (this.displayMetrics.density * 530.0f);
            fourthContainerParams3.leftMargin = (int) (this.displayMetrics.density * 600.0f);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams3);
            FrameLayout.LayoutParams fourthPlayerParams3 = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            fourthPlayerParams3.width = (int) (this.displayMetrics.density * 300.0f);
            fourthPlayerParams3.height = (int) (this.displayMetrics.density * 169.0f);
            fourthPlayerParams3.gravity = 17;
            this.fourthPlayerView.setLayoutParams(fourthPlayerParams3);
            this.thirdPlayerView.setNextFocusDownId(R.id.second_player);
            this.secondPlayerView.setNextFocusUpId(R.id.third_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.third_player);
            this.secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }
        // Three small tiles at lefts 150, 450 and 750 span 150..1050 dp, matching the large tile's
        // left and right edges exactly.
        if (this.firstStream != null && this.thirdStream != null && this.secondStream != null && this.fourthStream != null) {
            RelativeLayout.LayoutParams thirdContainerParams7 = (RelativeLayout.LayoutParams) this.thirdPlayerContainer.getLayoutParams();
            thirdContainerParams7.width = (int) (this.displayMetrics.density * 900.0f);
            thirdContainerParams7.height = (int) (this.displayMetrics.density * 506.0f);
            thirdContainerParams7.topMargin = (int) (this.displayMetrics.density * 16.0f);
            thirdContainerParams7.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.thirdPlayerContainer.setLayoutParams(thirdContainerParams7);
            FrameLayout.LayoutParams thirdPlayerParams7 = (FrameLayout.LayoutParams) this.thirdPlayerView.getLayoutParams();
            thirdPlayerParams7.width = (int) (this.displayMetrics.density * 900.0f);
            thirdPlayerParams7.height = (int) (this.displayMetrics.density * 506.0f);
            thirdPlayerParams7.gravity = 17;
            this.thirdPlayerView.setLayoutParams(thirdPlayerParams7);
            this.thirdPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams firstContainerParams4 = (RelativeLayout.LayoutParams) this.firstPlayerContainer.getLayoutParams();
            firstContainerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            firstContainerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            firstContainerParams4.topMargin = (int) (this.displayMetrics.density * 530.0f);
            firstContainerParams4.leftMargin = (int) (this.displayMetrics.density * 150.0f);
            this.firstPlayerContainer.setLayoutParams(firstContainerParams4);
            FrameLayout.LayoutParams firstPlayerParams4 = (FrameLayout.LayoutParams) this.firstPlayerView.getLayoutParams();
            firstPlayerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            firstPlayerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            firstPlayerParams4.gravity = 17;
            this.firstPlayerView.setLayoutParams(firstPlayerParams4);
            RelativeLayout.LayoutParams secondContainerParams4 = (RelativeLayout.LayoutParams) this.secondPlayerContainer.getLayoutParams();
            secondContainerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            secondContainerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            secondContainerParams4.topMargin = (int) (this.displayMetrics.density * 530.0f);
            secondContainerParams4.leftMargin = (int) (this.displayMetrics.density * 450.0f);
            this.secondPlayerContainer.setLayoutParams(secondContainerParams4);
            FrameLayout.LayoutParams secondPlayerParams4 = (FrameLayout.LayoutParams) this.secondPlayerView.getLayoutParams();
            secondPlayerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            secondPlayerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            secondPlayerParams4.gravity = 17;
            this.secondPlayerView.setLayoutParams(secondPlayerParams4);
            RelativeLayout.LayoutParams fourthContainerParams4 = (RelativeLayout.LayoutParams) this.fourthPlayerContainer.getLayoutParams();
            fourthContainerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            fourthContainerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            fourthContainerParams4.topMargin = (int) (this.displayMetrics.density * 530.0f);
            fourthContainerParams4.leftMargin = (int) (this.displayMetrics.density * 750.0f);
            this.fourthPlayerContainer.setLayoutParams(fourthContainerParams4);
            FrameLayout.LayoutParams fourthPlayerParams4 = (FrameLayout.LayoutParams) this.fourthPlayerView.getLayoutParams();
            fourthPlayerParams4.width = (int) (this.displayMetrics.density * 300.0f);
            fourthPlayerParams4.height = (int) (this.displayMetrics.density * 169.0f);
            fourthPlayerParams4.gravity = 17;
            this.fourthPlayerView.setLayoutParams(fourthPlayerParams4);
            // Down from the large tile enters the leftmost small tile. Left and right links then
            // move along the row 1, 2, 4, and every small tile's up link returns to the large
            // tile.
            this.thirdPlayerView.setNextFocusDownId(R.id.first_player);
            this.firstPlayerView.setNextFocusUpId(R.id.third_player);
            this.secondPlayerView.setNextFocusUpId(R.id.third_player);
            this.fourthPlayerView.setNextFocusUpId(R.id.third_player);
            this.firstPlayerView.setNextFocusRightId(R.id.second_player);
            this.secondPlayerView.setNextFocusLeftId(R.id.first_player);
            this.secondPlayerView.setNextFocusRightId(R.id.fourth_player);
            this.fourthPlayerView.setNextFocusLeftId(R.id.second_player);
        }
    }

    /**
     * Screen that shows up to four stream players and, through applyLayout, arranges them as one large
     * tile on top with small tiles in a row beneath it.
     */
        /**
         * Checks seven fixed null/non-null patterns of the four streams. Each condition names all
         * four fields, so at most one branch runs per call. Every branch needs thirdStream and
         * always makes the third player the large tile. Any other pattern, such as a single
         * stream, first plus second without third, or no streams, returns without touching any
         * view. It mutates views, so it must run on the UI thread.
         */
        public final void applyLayout() {
            // Third and fourth players active
            if (thirdStream != null && fourthStream != null && firstStream == null && secondStream == null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                // dp to px with the cast truncating toward zero: at density 1.5, 600dp gives 900px
                // and 400dp gives 600px. At density 1.33125, 200dp gives 266.25, which becomes
                // 266px.
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                // With the 400dp height, the large tile covers 16dp to 416dp vertically.
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                // With the 600dp width, the large tile spans 150dp to 750dp horizontally. Every
                // small-tile margin below is measured against this span.
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                // getLayoutParams hands back the view's own params object. setLayoutParams is what
                // requests a new layout so the edited values take effect.
                thirdPlayerContainer.setLayoutParams(params3);

                // The cast requires the player view's parent to be a FrameLayout, just as the
                // container cast above requires a RelativeLayout parent. A different parent type
                // throws ClassCastException here.
                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                // The view is the same size as its container, so centring adds no offset. It only
                // matters if the two sizes are changed apart.
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                // Runs after the third view has been made focusable, and before any small tile has
                // been resized.
                updateFocusHighlight(); // Apply focus to large player

                // Fourth Player: small, below the large player
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
                params4.width = (int) (200 * displayMetrics.density); // 200dp
                params4.height = (int) (120 * displayMetrics.density); // 120dp
                // 420dp is the large tile's 16dp top plus its 400dp height plus a 4dp gap. With
                // the 120dp height, the row ends at 540dp, so the parent needs that much height to
                // show it whole.
                params4.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                // 350dp centres the 200dp tile under the large one: 350 + 100 = 450, and 150 + 300
                // = 450.
                params4.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                fourthPlayerContainer.setLayoutParams(params4);

                FrameLayout.LayoutParams playerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                playerParams4.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams4.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams4.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(playerParams4);

                // Set focus navigation
                thirdPlayerView.setNextFocusDownId(R.id.fourth_player);
                // Only up and down are linked in a one-small-tile layout. Links set by an earlier
                // call for another pattern are never cleared here, so they stay in force.
                fourthPlayerView.setNextFocusUpId(R.id.third_player);
            }
                // First and third only. The first player takes the centred small slot that the
                // fourth player uses in the branch above.
                if (firstStream != null && thirdStream != null && secondStream == null && fourthStream == null) {
                    // Third Player: Large (top)
                    RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                    params3.width = (int) (600 * displayMetrics.density); // 600dp
                    params3.height = (int) (400 * displayMetrics.density); // 400dp
                    params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                    params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                    thirdPlayerContainer.setLayoutParams(params3);

                    FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                    playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                    playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                    playerParams3.gravity = Gravity.CENTER;
                    thirdPlayerView.setLayoutParams(playerParams3);
                    thirdPlayerView.setFocusable(true);
                    updateFocusHighlight(); // Apply focus to large player

                    // First Player: small, below the large player
                    RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
                    params2.width = (int) (200 * displayMetrics.density); // 200dp
                    params2.height = (int) (120 * displayMetrics.density); // 120dp
                    params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                    params2.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                    firstPlayerContainer.setLayoutParams(params2);

                    FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                    playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                    playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                    playerParams2.gravity = Gravity.CENTER;
                    firstPlayerView.setLayoutParams(playerParams2);


                    // Set focus navigation
                    thirdPlayerView.setNextFocusDownId(R.id.first_player);
                    // The ids given here are looked up in the view hierarchy when the D-pad moves.
                    // Each must be the id of a view that can take focus, or the move falls back to
                    // the default search.
                    firstPlayerView.setNextFocusUpId(R.id.third_player);
            }

            // Second and third only. Same geometry as the two branches above, with the second
            // player in the centred slot.
            if (secondStream != null && thirdStream != null && firstStream == null && fourthStream == null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                thirdPlayerContainer.setLayoutParams(params3);

                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                updateFocusHighlight(); // Apply focus to large player

                // Second Player: small, below the large player
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
                params2.width = (int) (200 * displayMetrics.density); // 200dp
                params2.height = (int) (120 * displayMetrics.density); // 120dp
                params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params2.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                secondPlayerContainer.setLayoutParams(params2);

                FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams2.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(playerParams2);


                // Set focus navigation
                thirdPlayerView.setNextFocusDownId(R.id.second_player);
                secondPlayerView.setNextFocusUpId(R.id.third_player);
            }
            // First, second and third. The two small tiles sit at 150dp and 350dp, so they cover
            // 150dp to 550dp: flush with the large tile's left edge, with 550dp to 750dp left
            // empty.
            if (firstStream != null && thirdStream != null && secondStream != null && fourthStream == null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                thirdPlayerContainer.setLayoutParams(params3);

                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                updateFocusHighlight(); // Apply focus to large player

                // First Player: small, bottom-left
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
                params2.width = (int) (200 * displayMetrics.density); // 200dp
                params2.height = (int) (120 * displayMetrics.density); // 120dp
                params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                // 150dp lines this tile's left edge up with the large tile's left edge.
                params2.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                firstPlayerContainer.setLayoutParams(params2);

                FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams2.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(playerParams2);

                // Second Player: small, right of the first
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
                params4.width = (int) (200 * displayMetrics.density); // 200dp
                params4.height = (int) (120 * displayMetrics.density); // 120dp
                params4.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                // 150 + 200 = 350, so this tile touches the first one with no horizontal gap.
                params4.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                secondPlayerContainer.setLayoutParams(params4);

                FrameLayout.LayoutParams playerParams4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                playerParams4.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams4.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams4.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(playerParams4);

                // Set focus navigation
                thirdPlayerView.setNextFocusDownId(R.id.first_player);
                firstPlayerView.setNextFocusUpId(R.id.third_player);
                fourthPlayerView.setNextFocusUpId(R.id.third_player);
                secondPlayerView.setNextFocusUpId(R.id.third_player);
                firstPlayerView.setNextFocusRightId(R.id.second_player);
                secondPlayerView.setNextFocusLeftId(R.id.first_player);
            }
            // First, third and fourth. The geometry matches the branch above, with the fourth
            // player in the right-hand slot.
            if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                thirdPlayerContainer.setLayoutParams(params3);

                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                updateFocusHighlight(); // Apply focus to large player

                // First Player: small, bottom-left
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
                params2.width = (int) (200 * displayMetrics.density); // 200dp
                params2.height = (int) (120 * displayMetrics.density); // 120dp
                params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params2.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                firstPlayerContainer.setLayoutParams(params2);

                FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams2.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(playerParams2);

                // Fourth Player: small, right of the first
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
                params4.width = (int) (200 * displayMetrics.density); // 200dp
                params4.height = (int) (120 * displayMetrics.density); // 120dp
                params4.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params4.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                fourthPlayerContainer.setLayoutParams(params4);

                FrameLayout.LayoutParams playerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                playerParams4.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams4.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams4.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(playerParams4);

                // Set focus navigation
                thirdPlayerView.setNextFocusDownId(R.id.first_player);
                firstPlayerView.setNextFocusUpId(R.id.third_player);
                fourthPlayerView.setNextFocusUpId(R.id.third_player);
                // Only the two tiles that are present are linked sideways. No right link is set
                // from the fourth tile, so the default focus search handles that key.
                firstPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.first_player);
            }
            // Second, third and fourth. The second player takes the left slot and the fourth
            // player takes the right slot.
            if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                thirdPlayerContainer.setLayoutParams(params3);

                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                updateFocusHighlight(); // Apply focus to large player

                // Second Player: small, bottom-left
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
                params2.width = (int) (200 * displayMetrics.density); // 200dp
                params2.height = (int) (120 * displayMetrics.density); // 120dp
                params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params2.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                secondPlayerContainer.setLayoutParams(params2);

                FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams2.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(playerParams2);

                // Fourth Player: small, right of the second
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
                params4.width = (int) (200 * displayMetrics.density); // 200dp
                params4.height = (int) (120 * displayMetrics.density); // 120dp
                params4.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params4.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                fourthPlayerContainer.setLayoutParams(params4);

                FrameLayout.LayoutParams playerParams4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                playerParams4.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams4.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams4.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(playerParams4);

                // Set focus navigation
                thirdPlayerView.setNextFocusDownId(R.id.second_player);
                secondPlayerView.setNextFocusUpId(R.id.third_player);
                fourthPlayerView.setNextFocusUpId(R.id.third_player);
                secondPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.second_player);
            }
            // All four streams. The three small tiles sit at 150dp, 350dp and 550dp, each 200dp
            // wide, so together they span exactly the 600dp of the large tile.
            if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
                // Third Player: Large (top)
                RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
                params3.width = (int) (600 * displayMetrics.density); // 600dp
                params3.height = (int) (400 * displayMetrics.density); // 400dp
                params3.topMargin = (int) (16 * displayMetrics.density); // 16dp from top
                params3.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                thirdPlayerContainer.setLayoutParams(params3);

                FrameLayout.LayoutParams playerParams3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
                playerParams3.width = (int) (600 * displayMetrics.density); // 600dp
                playerParams3.height = (int) (400 * displayMetrics.density); // 400dp
                playerParams3.gravity = Gravity.CENTER;
                thirdPlayerView.setLayoutParams(playerParams3);
                thirdPlayerView.setFocusable(true);
                updateFocusHighlight(); // Apply focus to large player

                // First Player: small, bottom-left
                RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
                params2.width = (int) (200 * displayMetrics.density); // 200dp
                params2.height = (int) (120 * displayMetrics.density); // 120dp
                params2.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params2.leftMargin = (int) (150 * displayMetrics.density); // 150dp from left
                firstPlayerContainer.setLayoutParams(params2);

                FrameLayout.LayoutParams playerParams2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
                playerParams2.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams2.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams2.gravity = Gravity.CENTER;
                firstPlayerView.setLayoutParams(playerParams2);

                // Second Player: small, bottom-middle
                RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
                params4.width = (int) (200 * displayMetrics.density); // 200dp
                params4.height = (int) (120 * displayMetrics.density); // 120dp
                params4.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                params4.leftMargin = (int) (350 * displayMetrics.density); // 350dp from left
                secondPlayerContainer.setLayoutParams(params4);

                FrameLayout.LayoutParams playerParams4 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
                playerParams4.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams4.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams4.gravity = Gravity.CENTER;
                secondPlayerView.setLayoutParams(playerParams4);

                // Fourth Player: small, bottom-right
                RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
                params5.width = (int) (200 * displayMetrics.density); // 200dp
                params5.height = (int) (120 * displayMetrics.density); // 120dp
                params5.topMargin = (int) (420 * displayMetrics.density); // 420dp from top (bottom area)
                // 550 + 200 = 750, which is the large tile's right edge. Moving this tile or
                // widening it breaks that alignment.
                params5.leftMargin = (int) (550 * displayMetrics.density); // 550dp from left
                fourthPlayerContainer.setLayoutParams(params5);

                FrameLayout.LayoutParams playerParams5 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
                playerParams5.width = (int) (200 * displayMetrics.density); // 200dp
                playerParams5.height = (int) (120 * displayMetrics.density); // 120dp
                playerParams5.gravity = Gravity.CENTER;
                fourthPlayerView.setLayoutParams(playerParams5);

                // Set focus navigation (for D-pad)
                thirdPlayerView.setNextFocusDownId(R.id.first_player);
                firstPlayerView.setNextFocusUpId(R.id.third_player);
                secondPlayerView.setNextFocusUpId(R.id.third_player);
                fourthPlayerView.setNextFocusUpId(R.id.third_player);
                firstPlayerView.setNextFocusRightId(R.id.second_player);
                secondPlayerView.setNextFocusLeftId(R.id.first_player);
                secondPlayerView.setNextFocusRightId(R.id.fourth_player);
                fourthPlayerView.setNextFocusLeftId(R.id.second_player);
            }

        }

    /**
     * Activity holding four stream slots, each a ScreenPlayer paired with a PlayerView inside its own
     * FrameLayout container; layoutPlayers treats a null ScreenPlayer as an inactive slot.
     */
    // The second player is shown large on top, the other active players small in a row below it.
    public final void layoutPlayers(){
        // Every dp value here is scaled by density and truncated by the int cast. For example, 16
        // dp becomes 24 px at density 1.5 and 32 px at 2.0.
        int topMargin = (int) (16 * displayMetrics.density);
        // Two active slots (first and second): the single small tile sits at left 450 dp. Its 300
        // dp width puts its centre at 600 dp, the same as the centre of the big player (150 + 900
        // / 2).
        if(firstStream!=null &&  secondStream!=null  && thirdStream == null && fourthStream==null){
            // The local names follow the on-screen role, not the field:
            // "firstPlayerContainerParams" is the big top slot and belongs to
            // secondPlayerContainer. The cast needs the container to be a child of a
            // RelativeLayout. getLayoutParams must not return null here, or this line throws.
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // 900 x 506 is about 16:9 (900 * 9 / 16 = 506.25). The small tiles use 300 x 169,
            // which is also about 16:9 (168.75).
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            // The same params object is edited in place. Calling setLayoutParams again is what
            // makes the view request a new layout; editing the fields alone would not resize it on
            // screen.
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);
            updateFocusHighlight();

            // The player view is cast to FrameLayout.LayoutParams, so it must sit directly inside
            // its FrameLayout container. It is sized the same as its container and centred in it.
            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            // The big player must be focusable so D-pad navigation can land on it and move down to
            // the row of tiles.
            secondPlayerView.setFocusable(true);
            // Focus targets are set by resource id, in both directions: down from the big player
            // to the tile, and up from the tile back.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            // The big player ends at 16 + 506 = 522 dp, so a row top of 530 dp leaves an 8 dp gap
            // below it.
            secondPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(secondPlayerViewParams);
        }
        // First, second and third active: two tiles at 300 and 600 dp span 300 to 900 dp, again
        // centred on 600 dp.
        if(firstStream!=null &&  secondStream!=null && thirdStream != null && fourthStream==null){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);

            updateFocusHighlight();
            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            // This is 300 dp here but 450 dp in the two-player branch, because the tile row is
            // re-centred for each count of tiles.
            secondPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(secondPlayerViewParams);

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            // Down from the big player goes to the leftmost tile. Left and right link the tiles in
            // on-screen order: first, then third.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        // Same layout as the branch above, with the fourth slot taking the right-hand tile
        // position that third takes there.
        if(firstStream!=null &&  secondStream!=null && fourthStream !=null && thirdStream == null ){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);

            updateFocusHighlight();

            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(secondPlayerViewParams);

            // The "third" names here hold the fourth player's params; the fourth container takes
            // the right-hand tile at 600 dp.
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdPlayerViewParams);

            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            // Right from the first tile skips the null third slot and goes straight to the fourth.
            firstPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        // All four active: three tiles at 150, 450 and 750 dp span 150 to 1050 dp, exactly the
        // width of the big player above them.
        if(firstStream!=null &&  secondStream!=null && thirdStream != null && fourthStream !=null ){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);

            updateFocusHighlight();
            RelativeLayout.LayoutParams secondPlayerContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            secondPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            secondPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            secondPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            secondPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(secondPlayerContainerParams);

            FrameLayout.LayoutParams secondPlayerViewParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            secondPlayerViewParams.width = (int) (300 * displayMetrics.density);
            secondPlayerViewParams.height = (int) (169 * displayMetrics.density);
            secondPlayerViewParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(secondPlayerViewParams);

            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            // At density 1.5, 169 dp gives 253.5 px, truncated to 253.
            fourthPlayerContainerParams.height = (int) (169  * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthPlayerContainerParams.leftMargin = (int) (750 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);

            // Horizontal focus runs first, third, fourth from left to right, with each neighbour
            // linked both ways. Only the first tile gets an explicit up link here.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            firstPlayerView.setNextFocusRightId(R.id.third_player);
        }

        // First slot inactive, second and third active: third is the only tile and takes the
        // centred 450 dp position.
        if(secondStream!=null &&  thirdStream!=null  && firstStream == null && fourthStream==null){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            // The "thirdPlayerContainerParams" local here really is the third container; in the
            // branch below, the same name holds the fourth container's params.
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);
            // With the first slot inactive, down from the big player goes to the third tile
            // instead of the first.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // Mirrors the second-and-third branch, with the fourth slot as the single centred tile.
        if(secondStream!=null &&  fourthStream!=null  && firstStream == null && thirdStream==null){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            // The fourth container's params, under the "third" name.
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (450 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(thirdPlayerViewParams);

            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // First slot inactive, other three active: third and fourth take the two-tile positions at
        // 300 and 600 dp.
        if(secondStream!=null &&  thirdStream!=null && fourthStream != null && firstStream==null){
            RelativeLayout.LayoutParams firstPlayerContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            firstPlayerContainerParams.width = (int) (900 * displayMetrics.density);
            firstPlayerContainerParams.height = (int) (506 * displayMetrics.density);
            firstPlayerContainerParams.topMargin = topMargin;
            firstPlayerContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(firstPlayerContainerParams);

            FrameLayout.LayoutParams firstPlayerViewParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            firstPlayerViewParams.width = (int) (900 * displayMetrics.density);
            firstPlayerViewParams.height = (int) (506 * displayMetrics.density);
            firstPlayerViewParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(firstPlayerViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            RelativeLayout.LayoutParams thirdPlayerContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdPlayerContainerParams.width = (int) (300* displayMetrics.density);
            thirdPlayerContainerParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            thirdPlayerContainerParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdPlayerContainerParams);

            FrameLayout.LayoutParams thirdPlayerViewParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdPlayerViewParams.width = (int) (300 * displayMetrics.density);
            thirdPlayerViewParams.height = (int) (169 * displayMetrics.density);
            thirdPlayerViewParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerViewParams);

            RelativeLayout.LayoutParams fourthPlayerContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthPlayerContainerParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerContainerParams.height = (int) (169  * displayMetrics.density);
            fourthPlayerContainerParams.topMargin = (int) (530 * displayMetrics.density);
            fourthPlayerContainerParams.leftMargin = (int) (600 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthPlayerContainerParams);

            FrameLayout.LayoutParams fourthPlayerViewParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthPlayerViewParams.width = (int) (300 * displayMetrics.density);
            fourthPlayerViewParams.height = (int) (169 * displayMetrics.density);
            fourthPlayerViewParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerViewParams);

            // Down from the big player goes to the leftmost tile, third. Left and right link the
            // third and fourth tiles both ways.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * Multi-stream player for up to 4 simultaneous streams.
     * The second stream is shown in a large player (600x400 dp), the other
     * streams in small players (200x120 dp) on a row below it.
     */
    /**
     * Sizes and positions the player containers for whichever streams are non-null. Every handled
     * combination includes secondStream. The seven conditions are mutually exclusive, so at most
     * one block runs. If secondStream is null, or is the only stream, nothing changes. Containers
     * of null streams are never touched here and keep whatever params they already had. Every size
     * is a dp value multiplied by density and truncated by the int cast.
     */
    public final void layoutPlayers2() {
        // Streams 1 and 2 only: firstPlayerView goes alone in the middle slot at 350 dp. In the
        // three- and four-stream layouts it sits in the left slot at 150 dp instead.
        if (secondStream != null && firstStream != null && thirdStream == null && fourthStream == null) {
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // At density 2.0 this gives 1200 x 800 px with a 300 px left margin and a 32 px top
            // margin. At a fractional density the cast truncates: 16 dp at 1.33125 is 21.3, which
            // becomes 21 px.
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            // The object returned by getLayoutParams is edited in place and then passed back
            // through setLayoutParams so the new values are applied and a layout pass is
            // requested. The cast above requires the container's parent to be a RelativeLayout, or
            // it throws ClassCastException.
            secondPlayerContainer.setLayoutParams(secondContainerParams);
            updateFocusHighlight();
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);
            secondPlayerView.setFocusable(true);
            // Focus links are only ever set in this method, never cleared. A link set by an
            // earlier call with another stream combination stays unless the current block
            // overwrites it. For example, after the four-stream layout, firstPlayerView still points
            // right to thirdPlayerView when the layout later switches to streams 1 and 2.
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);

            final RelativeLayout.LayoutParams firstContainerParams = 
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (200 * displayMetrics.density);
            firstContainerParams.height = (int) (120 * displayMetrics.density);

            // The bottom row has three slots, each 200 dp wide, starting at 150, 350 and 550 dp.
            // They abut (150-350, 350-550, 550-750), so together they span exactly the 150-750 dp
            // width of the large player above. The row's top of 420 dp sits 4 dp below the large
            // player's bottom edge (16 + 400 = 416).
            firstContainerParams.topMargin = (int) (420 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);
            
            final FrameLayout.LayoutParams firstViewParams = 
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);
        }
        // Streams 1, 2 and 3: first takes the left slot (150 dp) and third the middle slot (350
        // dp). The right slot stays unused.
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream == null) {
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            
            final RelativeLayout.LayoutParams firstContainerParams = 
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (200 * displayMetrics.density);
            firstContainerParams.height = (int) (120 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (420 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);
            
            final FrameLayout.LayoutParams firstViewParams = 
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);
            
            final RelativeLayout.LayoutParams thirdContainerParams = 
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (200 * displayMetrics.density);
            thirdContainerParams.height = (int) (120 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);
            
            final FrameLayout.LayoutParams thirdViewParams = 
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);
            
            // Set focus navigation
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            // Left and right links form the chain first <-> third along the bottom row. Up from
            // either small player returns to the large one.
            firstPlayerView.setNextFocusRightId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        // Streams 1, 2 and 4: fourth takes the middle slot at 350 dp that third uses in the
        // previous block, and first stays in the left slot.
        if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            
            // First player at bottom left
            final RelativeLayout.LayoutParams firstContainerParams = 
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (200 * displayMetrics.density);
            firstContainerParams.height = (int) (120 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (420 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);
            
            final FrameLayout.LayoutParams firstViewParams = 
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);
            
            // Setup fourth player
            final RelativeLayout.LayoutParams fourthContainerParams = 
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (200 * displayMetrics.density);
            fourthContainerParams.height = (int) (120 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (420 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);
            
            final FrameLayout.LayoutParams fourthViewParams = 
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);
            
            // Set focus navigation
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            // The bottom-row chain here is first <-> fourth, since third is absent.
            firstPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.first_player);
        }
        
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
            // 4 STREAMS LAYOUT:
            // Second player on top, players 1, 3 and 4 on the bottom row
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            
            // First player at bottom left
            final RelativeLayout.LayoutParams firstContainerParams = 
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstContainerParams.width = (int) (200 * displayMetrics.density);
            firstContainerParams.height = (int) (120 * displayMetrics.density);
            firstContainerParams.topMargin = (int) (420 * displayMetrics.density);
            firstContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstContainerParams);
            
            final FrameLayout.LayoutParams firstViewParams = 
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstViewParams.width = (int) (200 * displayMetrics.density);
            firstViewParams.height = (int) (120 * displayMetrics.density);
            firstViewParams.gravity = android.view.Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstViewParams);
            
            // Setup third player (bottom middle)
            final RelativeLayout.LayoutParams thirdContainerParams = 
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (200 * displayMetrics.density);
            thirdContainerParams.height = (int) (120 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);
            
            final FrameLayout.LayoutParams thirdViewParams = 
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);
            
            // Setup fourth player (bottom right)
            final RelativeLayout.LayoutParams fourthContainerParams = 
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (200 * displayMetrics.density);
            fourthContainerParams.height = (int) (120 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (420 * displayMetrics.density);
            // With all four streams the right slot at 550 dp is used. The bottom row is then first
            // (150), third (350), fourth (550), matching the chain set below.
            fourthContainerParams.leftMargin = (int) (550 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);
            
            final FrameLayout.LayoutParams fourthViewParams = 
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);
            
            // Set focus navigation for 4 streams
            secondPlayerView.setNextFocusDownId(R.id.first_player);
            firstPlayerView.setNextFocusUpId(R.id.second_player);
            // Left and right form the chain first <-> third <-> fourth. Of the small players, only
            // first gets an explicit up link back to secondPlayerView in this block.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusLeftId(R.id.first_player);
            firstPlayerView.setNextFocusRightId(R.id.third_player);
        }

        // Streams 2 and 3 only: third sits alone in the middle slot. Its center at 350 + 100 = 450
        // dp lines up with the large player's center at 150 + 300 = 450 dp.
        if (secondStream != null && thirdStream != null && firstStream == null && fourthStream == null) {
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            
            final RelativeLayout.LayoutParams thirdContainerParams = 
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (200 * displayMetrics.density);
            thirdContainerParams.height = (int) (120 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);
            
            final FrameLayout.LayoutParams thirdViewParams = 
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);
            
            // Set focus navigation
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        
        // Streams 2 and 4 only: fourth sits alone in the middle slot at 350 dp, centered under the
        // large player, the same way as in the streams 2 and 3 layout above.
        if (secondStream != null && fourthStream != null && firstStream == null && thirdStream == null) {
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            
            final RelativeLayout.LayoutParams fourthContainerParams = 
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (200 * displayMetrics.density);
            fourthContainerParams.height = (int) (120 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (420 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (350 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);
            
            final FrameLayout.LayoutParams fourthViewParams = 
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);
            
            // Set focus navigation
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }
        
        // Without player 1, third moves to the left slot at 150 dp and fourth to the right slot at
        // 550 dp. The middle slot at 350 dp stays empty.
        if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {
            // 3 STREAMS LAYOUT (without player 1):
            // player 2 on first row, player 3 and player 4 on second row
            
            // Large second player on top
            final RelativeLayout.LayoutParams secondContainerParams = 
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondContainerParams.width = (int) (600 * displayMetrics.density);
            secondContainerParams.height = (int) (400 * displayMetrics.density);
            secondContainerParams.topMargin = (int) (16 * displayMetrics.density);
            secondContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondContainerParams);
            
            final FrameLayout.LayoutParams secondViewParams = 
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondViewParams.width = (int) (600 * displayMetrics.density);
            secondViewParams.height = (int) (400 * displayMetrics.density);
            secondViewParams.gravity = android.view.Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondViewParams);
            secondPlayerView.setFocusable(true);
            updateFocusHighlight();
            
            final RelativeLayout.LayoutParams thirdContainerParams = 
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdContainerParams.width = (int) (200 * displayMetrics.density);
            thirdContainerParams.height = (int) (120 * displayMetrics.density);
            thirdContainerParams.topMargin = (int) (420 * displayMetrics.density);
            thirdContainerParams.leftMargin = (int) (150 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdContainerParams);
            
            final FrameLayout.LayoutParams thirdViewParams = 
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdViewParams.width = (int) (200 * displayMetrics.density);
            thirdViewParams.height = (int) (120 * displayMetrics.density);
            thirdViewParams.gravity = android.view.Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdViewParams);
            
            // Setup fourth player
            final RelativeLayout.LayoutParams fourthContainerParams = 
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthContainerParams.width = (int) (200 * displayMetrics.density);
            fourthContainerParams.height = (int) (120 * displayMetrics.density);
            fourthContainerParams.topMargin = (int) (420 * displayMetrics.density);
            fourthContainerParams.leftMargin = (int) (550 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthContainerParams);
            
            final FrameLayout.LayoutParams fourthViewParams = 
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthViewParams.width = (int) (200 * displayMetrics.density);
            fourthViewParams.height = (int) (120 * displayMetrics.density);
            fourthViewParams.gravity = android.view.Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthViewParams);
            
            // Set focus navigation
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }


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
                    View inflate = AppConfig.isTv ? getLayoutInflater().inflate(R.layout.mulltiscreen_exit_dialog_tv, null) : getLayoutInflater().inflate(R.layout.mulltiscreen_exit_dialog, null);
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
                    if (AppConfig.isTv) {
                        layoutPlayers3();
                    } else {
                        updateLayout();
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
                    if (AppConfig.isTv) {
                        updateLayout2();
                    } else {
                        layoutPlayers4();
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
                    if (AppConfig.isTv) {
                        layoutPlayers5();
                    } else {
                        arrangePlayers4();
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
                    if (AppConfig.isTv) {
                        arrangePlayersWithFourthStream();
                    } else {
                        arrangeAllPlayers();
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
                String group = this.lastGroup;
                if (group != null && group.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_first))) {
                    if (AppConfig.isTv) {
                        arrangePlayers3();
                    } else {
                        applyPlayerLayout();
                    }
                } else if (this.lastMessage != null && this.lastMessage.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second)) || this.lastGroup != null && this.lastGroup.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_second))) {
                    if (AppConfig.isTv) {
                        layoutPlayers2();
                    } else {
                        layoutPlayers();
                    }
                } else if (this.lastMessage != null && this.lastMessage.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third)) || this.lastGroup != null && this.lastGroup.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_third))) {
                    if (AppConfig.isTv) {
                        applyLayout();
                    } else {
                        arrangeLayout();
                    }
                } else if (this.lastMessage != null && this.lastMessage.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth)) || this.lastGroup != null && this.lastGroup.equalsIgnoreCase(getResources().getString(R.string.enlarge_screen_fourth))) {
                    if (AppConfig.isTv) {
                        arrangePlayers2();
                    } else {
                        arrangePlayers();
                    }
                }
            } else if (AppConfig.isTv) {
                arrangePlayers3();
            } else {
                applyPlayerLayout();
            }
        }
    }

    /**
     * Shows up to four streams at once on a D-pad driven screen. A slot counts as active when its
     * ScreenPlayer field is non-null. updateLayout turns the set of active slots into frame positions
     * and focus links.
     */
    // Positions the player frames for the current combination of active streams and links D-pad focus between them.
    public final void updateLayout() {


        // The eight branches cover every active set that includes firstStream, and their
        // conditions exclude one another, so at most one branch runs per call. A branch only
        // touches the frames of active slots; inactive frames keep their last size and position.
        // Focus links are only ever added here, never cleared, so links from an earlier, larger
        // layout stay on the views. All sizes are dp scaled by density and truncated to int. At
        // density 1.5 a frame is 954 x 537 px, from 636 x 358 dp, which is about 16:9.
        if ((firstStream != null && secondStream == null && thirdStream == null && fourthStream == null)) {

            // The container must be a child of a RelativeLayout and the player view a child of a
            // FrameLayout; otherwise these casts throw ClassCastException.
            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();


            // With a single stream, the frame sits 330 dp from the left and 180 dp from the top,
            // so its right edge is at 966 dp and its bottom at 538 dp.
            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (330 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (180 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            // The flag is cleared before the focus call, so the highlight is applied on one layout
            // pass only. Later passes just move focus to the first view.
            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            // The view is given the same 636 x 358 dp as its container and centred, so it fills
            // the frame exactly.
            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

        }

        if (secondStream != null && firstStream != null && thirdStream == null && fourthStream == null) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();


            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            // The two frames sit side by side. The first spans 2 to 638 dp and the second starts
            // at 640 dp, leaving a 2 dp gap between them. Both use a 180 dp top margin, so the
            // pair stays on the same row as the single-frame layout.
            firstScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (180 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            // Only left and right links are set here; this layout has no up or down neighbours.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            RelativeLayout.LayoutParams secondScreenLayoutFrameParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenLayoutFrameParams.topMargin = (int) (180 * displayMetrics.density);
            secondScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondScreenLayoutFrameParams);

            FrameLayout.LayoutParams secondScreenFrameParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondScreenFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenFrameParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondScreenFrameParams);

        }

        // With three streams, the first and second frames form the top row and the third sits
        // below them at 300 dp from the left. The top row spans 3 to 361 dp and the bottom row
        // starts at 362 dp, so there is a 1 dp gap and the layout ends at 720 dp.
        if ((firstStream != null && secondStream != null && thirdStream != null && fourthStream == null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            // In the multi-frame branches, focus is moved only after the first view has been
            // resized and made focusable.
            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams secondScreenLayoutFrameParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondScreenLayoutFrameParams);

            FrameLayout.LayoutParams secondScreenFrameParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondScreenFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenFrameParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondScreenFrameParams);

            RelativeLayout.LayoutParams thirdScreenLayoutFrameParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            thirdScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdScreenLayoutFrameParams);

            FrameLayout.LayoutParams thirdScreenFrameParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdScreenFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenFrameParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdScreenFrameParams);

            // Down from either top frame goes to the third frame. Up from the third frame always
            // returns to the first frame, never to the second.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }

        // This is the same arrangement as the first, second and third case, but the fourth frame
        // takes the bottom slot at 300 dp in place of the third.
        if ((firstStream != null && secondStream != null && fourthStream != null && thirdStream == null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams secondScreenLayoutFrameParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondScreenLayoutFrameParams);

            FrameLayout.LayoutParams secondScreenFrameParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondScreenFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenFrameParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondScreenFrameParams);

            RelativeLayout.LayoutParams fourthScreenLayoutFrameParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            fourthScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthScreenLayoutFrameParams);

            FrameLayout.LayoutParams fourthScreenFrameParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthScreenFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenFrameParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthScreenFrameParams);

            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth frame returns to the first frame, and down from either top frame
            // reaches the fourth.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }

        // A full 2 x 2 grid: columns at 2 and 640 dp, rows at 3 and 362 dp, covering 1276 x 720 dp
        // in total.
        if ((firstStream != null && secondStream != null && thirdStream != null && fourthStream != null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams secondScreenLayoutFrameParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            secondScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondScreenLayoutFrameParams);

            FrameLayout.LayoutParams secondScreenFrameParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondScreenFrameParams.width = (int) (636 * displayMetrics.density);
            secondScreenFrameParams.height = (int) (358 * displayMetrics.density);
            secondScreenFrameParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondScreenFrameParams);

            // The third frame moves to the left column here, instead of the 300 dp slot it takes
            // when only three frames are shown.
            RelativeLayout.LayoutParams thirdScreenLayoutFrameParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            thirdScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdScreenLayoutFrameParams);

            FrameLayout.LayoutParams thirdScreenFrameParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdScreenFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenFrameParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdScreenFrameParams);

            RelativeLayout.LayoutParams fourthScreenLayoutFrameParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            fourthScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthScreenLayoutFrameParams);

            FrameLayout.LayoutParams fourthScreenFrameParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthScreenFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenFrameParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthScreenFrameParams);

            // Each frame links to its row neighbour and its column neighbour, so every frame can
            // be reached from every other by D-pad moves.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // The first and third frames are stacked in one column at 300 dp from the left. Only up
        // and down links apply.
        if ((firstStream != null && thirdStream != null && secondStream == null && fourthStream == null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }


            // The third frame keeps the same left margin as the first, so the two line up
            // vertically.
            RelativeLayout.LayoutParams thirdScreenLayoutFrameParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            thirdScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdScreenLayoutFrameParams);

            FrameLayout.LayoutParams thirdScreenFrameParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdScreenFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenFrameParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdScreenFrameParams);

            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // This is the same stacked column as the first and third case, with the fourth frame in
        // the lower slot.
        if ((firstStream != null && fourthStream != null && secondStream == null && thirdStream == null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams fourthScreenLayoutFrameParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            fourthScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthScreenLayoutFrameParams);

            FrameLayout.LayoutParams fourthScreenFrameParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthScreenFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenFrameParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthScreenFrameParams);

            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
        }

        // The first frame is alone on the top row at 300 dp. The third and fourth frames share the
        // bottom row at 2 and 640 dp, the same bottom positions as in the full grid.
        if ((firstStream != null && thirdStream != null && fourthStream != null && secondStream == null)) {

            RelativeLayout.LayoutParams firstScreenLayoutFrameParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenLayoutFrameParams.topMargin = (int) (3 * displayMetrics.density);
            firstScreenLayoutFrameParams.leftMargin = (int) (300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstScreenLayoutFrameParams);

            FrameLayout.LayoutParams firstScreenFrameParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstScreenFrameParams.width = (int) (636 * displayMetrics.density);
            firstScreenFrameParams.height = (int) (358 * displayMetrics.density);
            firstScreenFrameParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstScreenFrameParams);
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable focusedBackground = Interpolator2.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight);
                firstPlayerView.setBackground(focusedBackground);
            } else {
                firstPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams thirdScreenLayoutFrameParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            thirdScreenLayoutFrameParams.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdScreenLayoutFrameParams);

            FrameLayout.LayoutParams thirdScreenFrameParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdScreenFrameParams.width = (int) (636 * displayMetrics.density);
            thirdScreenFrameParams.height = (int) (358 * displayMetrics.density);
            thirdScreenFrameParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdScreenFrameParams);

            RelativeLayout.LayoutParams fourthScreenLayoutFrameParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthScreenLayoutFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenLayoutFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenLayoutFrameParams.topMargin = (int) (362 * displayMetrics.density);
            fourthScreenLayoutFrameParams.leftMargin = (int) (640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthScreenLayoutFrameParams);

            FrameLayout.LayoutParams fourthScreenFrameParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthScreenFrameParams.width = (int) (636 * displayMetrics.density);
            fourthScreenFrameParams.height = (int) (358 * displayMetrics.density);
            fourthScreenFrameParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthScreenFrameParams);


            // Down from the first frame always lands on the third frame. Up from either bottom
            // frame returns to the first frame, the only frame above them.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * Activity that tiles up to four video streams. Which of the four VideoPlayer fields are non-null
     * decides the arrangement applied by layoutPlayers3. Each PlayerView sits in its own FrameLayout
     * container, and the container is what gets positioned.
     */
	// Positions the player containers for the current combination of active streams
	// and wires D-pad focus between the visible players.
	public final void layoutPlayers3() {
		// Each branch pins the null state of all four streams, so at most one branch runs per
		// call. The eight branches cover every combination with firstStream set. When firstStream
		// is null nothing is laid out and no focus is moved.
		if (firstStream != null && secondStream == null && thirdStream == null && fourthStream == null) {
			// The cast requires the container's parent to be a RelativeLayout; any other parent
			// type throws ClassCastException here.
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			// Single stream: one 480x265 dp tile, 130 dp from the top, at the 280 dp left offset
			// that the other layouts use for a tile alone in its row.
			firstContainerParams.leftMargin = (int) (280 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (130 * displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);

			// The flag is cleared before the drawable is fetched, so only this pass gets the
			// highlight. Every branch repeats this and always targets the first player, the only
			// view this method makes focusable.
			if (highlightPending) {
				highlightPending = false;
				firstPlayerView.setBackground(ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight));
			} else {
				firstPlayerView.requestFocus();
			}
			// The cast requires the player view to sit directly in a FrameLayout. The view gets
			// the same 480x265 dp as its container, so it fills the tile.
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height = (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);
		}
		if (secondStream != null && firstStream != null && thirdStream == null && fourthStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density); // (210+55 )
			// Two streams share one row 130 dp down: the first at 2 dp and the second at 480 dp
			// from the left.
			firstContainerParams.leftMargin =  (int) (2 *displayMetrics.density);
			firstContainerParams.topMargin =  (int) (130 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);

			if (highlightPending) {
				highlightPending = false;
				firstPlayerView.setBackground(ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight));
			} else {
				firstPlayerView.requestFocus();
			}
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height = (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			// This method only sets focus links and never resets them. A link from an earlier
			// layout stays on the view until another branch overwrites it.
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);

			RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondContainerParams.width = (int) (480 * displayMetrics.density);
			secondContainerParams.height = (int) (265 * displayMetrics.density);
			secondContainerParams.topMargin = (int) (130 *displayMetrics.density);
			secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(secondContainerParams);

			FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondParams.width = (int) (480 * displayMetrics.density);
			secondParams.height =(int) (265 * displayMetrics.density);
			secondParams.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondParams);
		}

		if (firstStream != null && secondStream != null && thirdStream != null && fourthStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			// Two-row layouts put the top row 3 dp down and the bottom row at 270 dp, leaving 2 dp
			// between rows (3 + 265 = 268).
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (2 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			//*********************SECOND
			if (highlightPending) {
				highlightPending = false;
				firstPlayerView.setBackground(ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight));
			} else {
				firstPlayerView.requestFocus();
			}


			RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondContainerParams.width = (int) (480 * displayMetrics.density);
			secondContainerParams.height = (int) (265 * displayMetrics.density);
			secondContainerParams.topMargin =  (int) (3 *displayMetrics.density);
			secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(secondContainerParams);

			FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondParams.width = (int) (480 * displayMetrics.density);
			secondParams.height = (int) (265 * displayMetrics.density);
			secondParams.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondParams);

			//*******************THIRD
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = (int) (265 * displayMetrics.density);
			// With three streams the lone bottom tile uses the 280 dp offset, the same left margin
			// as the single-stream tile.
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdContainerParams);

			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdParams.width =  (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdParams);
			// Set focus directions
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			firstPlayerView.setNextFocusDownId(R.id.third_player);
			secondPlayerView.setNextFocusDownId(R.id.third_player);
		}

		// Third empty, fourth set: same geometry as the first-second-third layout, with the fourth
		// player in the bottom slot.
		if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (2 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			//*********************SECOND
			if (highlightPending) {
				highlightPending = false;
				firstPlayerView.setBackground(ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight));
			} else {
				firstPlayerView.requestFocus();
			}
			RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondContainerParams.width = (int) (480 * displayMetrics.density);
			secondContainerParams.height = (int) (265 * displayMetrics.density);
			secondContainerParams.topMargin =  (int) (3 *displayMetrics.density);
			secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(secondContainerParams);

			FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondParams.width = (int) (480 * displayMetrics.density);
			secondParams.height = (int) (265 * displayMetrics.density);
			secondParams.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondParams);

			//*******************FOURTH
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = 	(int) (265 * displayMetrics.density);
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(thirdContainerParams);

			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			thirdParams.width = (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(thirdParams);
			// Set focus directions
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
			// Down from both top tiles lands on the fourth player; up from it returns to the
			// first.
			fourthPlayerView.setNextFocusUpId(R.id.first_player);
			firstPlayerView.setNextFocusDownId(R.id.fourth_player);
			secondPlayerView.setNextFocusDownId(R.id.fourth_player);
		}

		if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (2 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			if (highlightPending) {
				highlightPending = false;
				firstPlayerView.setBackground(ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight));
			} else {
				firstPlayerView.requestFocus();
			}
			//*********************SECOND
			RelativeLayout.LayoutParams secondContainerParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondContainerParams.width = (int) (480 * displayMetrics.density);
			secondContainerParams.height = (int) (265 * displayMetrics.density);
			secondContainerParams.topMargin =  (int) (3 *displayMetrics.density);
			secondContainerParams.leftMargin = (int) (480 * displayMetrics.density);
			secondPlayerContainer.setLayoutParams(secondContainerParams);
			FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondParams.width = (int) (480 * displayMetrics.density);
			secondParams.height = (int) (265 * displayMetrics.density);
			secondParams.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondParams);
			//*******************THIRD
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = (int) (265 * displayMetrics.density);
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			// Full grid: the bottom row repeats the top row's 2 dp and 480 dp left offsets.
			thirdContainerParams.leftMargin = (int) (2 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdContainerParams);
			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdParams.width = (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdParams);
			//**************FOURTH
			RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthContainerParams.width = (int) (480 * displayMetrics.density);
			fourthContainerParams.height = (int) (265 * displayMetrics.density);
			fourthContainerParams.topMargin = (int) (270 * displayMetrics.density);
			fourthContainerParams.leftMargin = (int) (480 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(fourthContainerParams);

			FrameLayout.LayoutParams fourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			fourthParams.width = (int) (480 * displayMetrics.density);
			fourthParams.height =  (int) (265 * displayMetrics.density);
			fourthParams.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(fourthParams);

			// Set focus directions
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayerView.setNextFocusLeftId(R.id.third_player);

			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			fourthPlayerView.setNextFocusUpId(R.id.second_player);
			firstPlayerView.setNextFocusDownId(R.id.third_player);
			secondPlayerView.setNextFocusDownId(R.id.fourth_player);
		}
		// First and third only: one column at 280 dp, with the first on the top row and the third
		// on the bottom.
		if (firstStream != null && thirdStream != null && secondStream == null && fourthStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (280 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			if (highlightPending) {
				highlightPending = false;
				firstPlayerView.setBackground(ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight));
			} else {
				firstPlayerView.requestFocus();
			}

			//*******************THIRD
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = (int) (265 * displayMetrics.density);
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdContainerParams);
			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdParams.width = (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdParams);
			// Set focus directions
			firstPlayerView.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
		}

		// Same column as the first-plus-third layout, with the fourth player in the bottom slot.
		if (firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (280 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			if (highlightPending) {
				highlightPending = false;
				firstPlayerView.setBackground(ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight));
			} else {
				firstPlayerView.requestFocus();
			}

			//*******************FOURTH
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = (int) (265 * displayMetrics.density);
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			thirdContainerParams.leftMargin = (int) (280 * displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(thirdContainerParams);
			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			thirdParams.width = (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(thirdParams);
			// Set focus directions
			firstPlayerView.setNextFocusDownId(R.id.fourth_player);
			fourthPlayerView.setNextFocusUpId(R.id.first_player);
		}

		// Second empty: the first stays alone on the top row at 280 dp, while the third and fourth
		// fill the bottom row at 2 dp and 480 dp.
		if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {
			RelativeLayout.LayoutParams firstContainerParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstContainerParams.width = (int) (480 * displayMetrics.density);
			firstContainerParams.height = (int) (265 * displayMetrics.density);
			firstContainerParams.topMargin = (int) (3 *displayMetrics.density);
			firstContainerParams.leftMargin =  (int) (280 *displayMetrics.density);
			firstPlayerContainer.setLayoutParams(firstContainerParams);
			FrameLayout.LayoutParams firstParams = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstParams.width = (int) (480 * displayMetrics.density);
			firstParams.height =  (int) (265 * displayMetrics.density);
			firstParams.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstParams);
			firstPlayerView.setFocusable(true);

			if (highlightPending) {
				highlightPending = false;
				firstPlayerView.setBackground(ViewUtils3.focusAndGetDrawable(firstPlayerView, this, R.drawable.highlight));
			} else {
				firstPlayerView.requestFocus();
			}

			//*******************THIRD
			RelativeLayout.LayoutParams thirdContainerParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdContainerParams.width = (int) (480 * displayMetrics.density);
			thirdContainerParams.height = (int) (265 * displayMetrics.density);
			thirdContainerParams.topMargin = (int) (270 * displayMetrics.density);
			thirdContainerParams.leftMargin = (int) (2 * displayMetrics.density);
			thirdPlayerContainer.setLayoutParams(thirdContainerParams);
			FrameLayout.LayoutParams thirdParams = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdParams.width = (int) (480 * displayMetrics.density);
			thirdParams.height = (int) (265 * displayMetrics.density);
			thirdParams.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdParams);





			RelativeLayout.LayoutParams fourthContainerParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthContainerParams.width = (int) (480 * displayMetrics.density);
			fourthContainerParams.height =  (int) (265 * displayMetrics.density);
			fourthContainerParams.topMargin = (int) (270 * displayMetrics.density);
			fourthContainerParams.leftMargin = (int) (480  *displayMetrics.density);
			fourthPlayerContainer.setLayoutParams(fourthContainerParams);
			FrameLayout.LayoutParams fourthParams = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			fourthParams.width =  (int) (480 * displayMetrics.density);
			fourthParams.height = (int) (265 * displayMetrics.density);
			fourthParams.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(fourthParams);
			// Set focus directions
			firstPlayerView.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player); //fil 3. Fil Alt 1. Fil
			fourthPlayerView.setNextFocusUpId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player); //fil 3. Fil Sağ 4. fil
			fourthPlayerView.setNextFocusLeftId(R.id.third_player); // fil 4. Fil Sol 3. fİL
		}
	}

    /**
     * Multiscreen activity that can show up to four streams at once, each in its own PlayerView inside
     * a FrameLayout container.
     */
    /**
     * Sizes and places the player tiles for the current mix of non-null streams. The branches test
     * disjoint null patterns, so at most one runs. Every handled pattern has a non-null
     * secondStream. Any pattern without it, such as the first stream alone, returns without
     * changing layout or focus. Layout params and focus links from an earlier call are never reset
     * here, so values a branch does not overwrite remain in effect. Each container's params are
     * cast to RelativeLayout.LayoutParams and each player view's to FrameLayout.LayoutParams.
     * Placing them under a different parent type throws ClassCastException.
     */
    public final void layoutPlayers4() {
        // Only the second stream: centered
        if (firstStream == null && secondStream != null && thirdStream == null && fourthStream == null) {
            // Every layout gives each tile a 636x358 dp box, about 16:9. The view inside gets the
            // same size and is centred.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // Each value is truncated to whole pixels. At density 1.5, 636 dp becomes 954 px, 358
            // dp becomes 537 px and 180 dp becomes 270 px. At density 1.33, 636 dp gives 845.88,
            // which becomes 845 px.
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (180 * dp);
            rl.leftMargin = (int) (330 * dp);
            // The params object is changed in place. Passing it back through setLayoutParams is
            // what makes the view lay itself out again.
            secondPlayerContainer.setLayoutParams(rl);
            // In every branch the second player alone receives the highlight or initial focus.
            // This is why each handled layout needs secondStream.
            if (highlightPending) {
                highlightPending = false;
                // The flag is cleared before the call, so the highlight is applied at most once
                // per request. Later passes fall through to a plain requestFocus.
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            // With view and container the same size, CENTER gravity keeps the video aligned with
            // its container box.
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            secondPlayerView.setFocusable(true);
        }
        // First and second side by side
        if (secondStream != null && firstStream != null && thirdStream == null && fourthStream == null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (180 * dp);
            // For two tiles in a row, the first spans 2 to 638 dp and the second, at 640 dp, spans
            // 640 to 1276 dp, leaving a 2 dp gap between them.
            rl.leftMargin = (int) (2 * dp);
            firstPlayerContainer.setLayoutParams(rl);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(fl);
            firstPlayerView.setFocusable(true);
            // These links let D-pad left and right move between the two tiles. They use the
            // resource ids of the player views.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (180 * dp);
            rl.leftMargin = (int) (640 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
        }
        // First and second on top, third centered below
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream == null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            // For two rows, the top row spans 3 to 361 dp. The bottom row starts at 362 dp and
            // ends at 720 dp.
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (2 * dp);
            firstPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(fl);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (640 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            rl = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            // The lone bottom tile uses a 300 dp left margin and spans 300 to 936 dp. It sits
            // between the two top tiles, not under either one.
            rl.leftMargin = (int) (300 * dp);
            thirdPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fl);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // From the single bottom tile, up always goes to the first player. Down from either
            // top tile comes back to the bottom one.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        // First and second on top, fourth centered below
        if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (2 * dp);
            firstPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(fl);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }

            rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (640 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            // The fourth tile takes the same bottom slot the third uses in the three-tile layout,
            // because the third stream is null here.
            rl = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (300 * dp);
            fourthPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fl);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth tile goes to the first player, matching the third-tile layout.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // All four streams in a 2x2 grid
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
            // Full 2x2 grid with the first and second tiles on top and the third and fourth below.
            // The cell positions are the same as in the split layouts above.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (2 * dp);
            firstPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(fl);
            firstPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }
            rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (640 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            rl = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (2 * dp);
            thirdPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fl);
            rl = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (640 * dp);
            fourthPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fl);
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Each bottom tile links up to the tile directly above it, and the top tiles link down
            // the same way. This lets the D-pad move around the grid in both directions.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // Second centered on top, third centered below
        if (secondStream != null && thirdStream != null && firstStream == null && fourthStream == null) {
            // With the first stream null, the second tile moves to the top row at the same 300 dp
            // left margin the lone bottom tile uses.
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (300 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }
            rl = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (300 * dp);
            thirdPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fl);
            // Only vertical links are set because this layout has a single column of tiles.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // Second centered on top, fourth centered below
        if (secondStream != null && fourthStream != null && firstStream == null && thirdStream == null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (300 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }
            rl = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (300 * dp);
            fourthPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fl);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // Second centered on top, third and fourth side by side below
        if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            float dp = displayMetrics.density;
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (3 * dp);
            rl.leftMargin = (int) (300 * dp);
            secondPlayerContainer.setLayoutParams(rl);
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(fl);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlight);
            } else {
                secondPlayerView.requestFocus();
            }
            rl = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (2 * dp);
            thirdPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(fl);
            rl = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            rl.width = (int) (636 * dp);
            rl.height = (int) (358 * dp);
            rl.topMargin = (int) (362 * dp);
            rl.leftMargin = (int) (640 * dp);
            fourthPlayerContainer.setLayoutParams(rl);
            fl = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fl.width = (int) (636 * dp);
            fl.height = (int) (358 * dp);
            fl.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fl);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * Screen for up to four VideoPlayer streams. Each PlayerView sits in a FrameLayout container, and
     * the container's parent must be a RelativeLayout, because updateLayout2 casts the container
     * params to RelativeLayout.LayoutParams and the view params to FrameLayout.LayoutParams; any other
     * parent throws ClassCastException.
     */
    // Positions and sizes the player views according to which streams are present
    public final void updateLayout2() {
        //only 2nd vid
        if (firstStream == null && secondStream != null && thirdStream == null && fourthStream == null) {
            // Every branch requires secondStream, and the eight branches cover each on/off mix of
            // the other three exactly once, so at most one runs per call. Views of absent streams
            // are not touched and keep whatever size, position and focus links they last had.
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            // Lone tile slot: 480x265 dp at left 280 dp, top 130 dp. The two-tile side-by-side
            // case reuses the same 130 dp top.
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (130 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            // The flag is cleared before the drawable is fetched, so this happens once per setting
            // of highlightPending. Later calls take the requestFocus path instead.
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            // The inner PlayerView gets the same 480x265 dp as its container and is centered in it
            // with Gravity.CENTER. The same pairing repeats for every tile below.
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            secondPlayerView.setFocusable(true);
        }
        //1st and 2nd SIDE BY SIDE
        if (secondStream != null && firstStream != null && thirdStream == null && fourthStream == null) {
            //1st
            RelativeLayout.LayoutParams firstLayoutParamsRel =
                (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // Side by side: the first tile at left 2 dp and the second at left 480 dp, both at top
            // 130 dp.
            firstLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            firstLayoutParamsRel.topMargin = (int) (130 * this.displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstLayoutParamsRel);
            // Even with the first tile present, the highlight and focus still go to the second
            // player.
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            FrameLayout.LayoutParams firstLayoutParamsFr = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsFr.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstLayoutParamsFr);
            firstPlayerView.setFocusable(true);
            // Only horizontal links are set here. No branch resets focus links, so links set by an
            // earlier call remain when the arrangement changes.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            //2nd
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (130 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
        }
        //3 videos
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream == null) {
            //1st
            RelativeLayout.LayoutParams firstLayoutParamsRel =
                (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // Top row of the grid at top 3 dp. A tile 265 dp tall ends at 268 dp, so the bottom
            // row at 270 dp leaves a 2 dp gap.
            firstLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            firstLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstLayoutParamsRel);
            FrameLayout.LayoutParams firstLayoutParamsFr = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsFr.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstLayoutParamsFr);
            firstPlayerView.setFocusable(true);
            //2nd
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            //3rd
            RelativeLayout.LayoutParams thirdLayoutParamsRel =
                (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            // A lone bottom tile uses the centered column, left 280 dp, top 270 dp, under the two
            // top tiles.
            thirdLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            thirdLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdLayoutParamsRel);
            FrameLayout.LayoutParams thirdLayoutParamsFr = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsFr.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParamsFr);
            //Focus
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Up from the bottom tile goes to the first tile, and both top tiles lead down to it.
            // It has no left or right link.
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        //1st, 2nd and 4th
        if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {
            //1st
            RelativeLayout.LayoutParams firstLayoutParamsRel =
                (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            firstLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            firstLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstLayoutParamsRel);
            FrameLayout.LayoutParams firstLayoutParamsFr = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsFr.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstLayoutParamsFr);
            firstPlayerView.setFocusable(true);
            //2nd
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            //4th
            RelativeLayout.LayoutParams fourthLayoutParamsRel =
                (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            // The fourth tile takes the same bottom slot the third uses in the three-stream case.
            fourthLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            fourthLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthLayoutParamsRel);
            FrameLayout.LayoutParams fourthLayoutParamsFr = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsFr.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthLayoutParamsFr);
            //Focus
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            // Up from the fourth tile goes to the first tile, not the second, matching the
            // three-stream case.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        //all streams
        if (firstStream != null && secondStream != null && thirdStream != null &&
            fourthStream != null) {
            //1st
            RelativeLayout.LayoutParams firstLayoutParamsRel =
                (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
            // Full 2x2 grid: columns at left 2 dp and 480 dp, rows at top 3 dp and 270 dp, every
            // tile 480x265 dp.
            firstLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            firstLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            firstPlayerContainer.setLayoutParams(firstLayoutParamsRel);
            FrameLayout.LayoutParams firstLayoutParamsFr = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            firstLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            firstLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            firstLayoutParamsFr.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstLayoutParamsFr);
            firstPlayerView.setFocusable(true);
            //2nd
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            //3rd
            RelativeLayout.LayoutParams thirdLayoutParamsRel =
                (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            // Here the third tile moves to left 2 dp, so both bottom tiles line up with the
            // columns of the top row.
            thirdLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdLayoutParamsRel);
            FrameLayout.LayoutParams thirdLayoutParamsFr = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsFr.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParamsFr);
            //4th
            RelativeLayout.LayoutParams fourthLayoutParamsRel =
                (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            fourthLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthLayoutParamsRel);
            FrameLayout.LayoutParams fourthLayoutParamsFr = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsFr.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthLayoutParamsFr);
            //Focus
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);

        }
        //2nd and 3rd only
        if (secondStream != null && thirdStream != null && firstStream == null && fourthStream == null) {
            //2nd
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            // With no first tile, the second tile sits alone in the top row at left 300 dp, while
            // the tile below it is placed at left 280 dp.
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (300 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            // Made focusable before requestFocus, because Android does not give focus to a
            // non-focusable view.
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            //3rd
            RelativeLayout.LayoutParams thirdLayoutParamsRel =
                (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            thirdLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdLayoutParamsRel);
            FrameLayout.LayoutParams thirdLayoutParamsFr = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsFr.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParamsFr);
            //Focus
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        //2nd and 4th only
        if (secondStream != null && fourthStream != null && firstStream == null && thirdStream == null) {
            //2nd
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            // In this arrangement the second tile is at left 280 dp, the same column as the fourth
            // tile below it.
            secondLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            //4th
            RelativeLayout.LayoutParams fourthLayoutParamsRel =
                (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            fourthLayoutParamsRel.leftMargin = (int) (280 * this.displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthLayoutParamsRel);
            FrameLayout.LayoutParams fourthLayoutParamsFr = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsFr.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthLayoutParamsFr);
            //Focus
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
        }
        //SIDE BY SIDE 2 DOWN
        if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {
            //2nd
            RelativeLayout.LayoutParams secondLayoutParamsRel =
                (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
            secondLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            // The top row holds only the second tile at left 300 dp. The bottom row uses both grid
            // columns.
            secondLayoutParamsRel.topMargin = (int) (3 * this.displayMetrics.density);
            secondLayoutParamsRel.leftMargin = (int) (300 * this.displayMetrics.density);
            secondPlayerContainer.setLayoutParams(secondLayoutParamsRel);
            FrameLayout.LayoutParams secondLayoutParamsFr = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            secondLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            secondLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            secondLayoutParamsFr.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondLayoutParamsFr);
            secondPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable highlightBackground = ViewUtils3.focusAndGetDrawable(secondPlayerView, this, R.drawable.highlight);
                secondPlayerView.setBackground(highlightBackground);
            } else {
                secondPlayerView.requestFocus();
            }
            //3
            RelativeLayout.LayoutParams thirdLayoutParamsRel =
                (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
            thirdLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            // Bottom row: the third tile at left 2 dp and the fourth at left 480 dp, as in the
            // full grid.
            thirdLayoutParamsRel.leftMargin = (int) (2 * this.displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(thirdLayoutParamsRel);
            FrameLayout.LayoutParams thirdLayoutParamsFr = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            thirdLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            thirdLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            thirdLayoutParamsFr.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdLayoutParamsFr);
            //4
            RelativeLayout.LayoutParams fourthLayoutParamsRel =
                (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
            fourthLayoutParamsRel.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsRel.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsRel.topMargin = (int) (270 * this.displayMetrics.density);
            fourthLayoutParamsRel.leftMargin = (int) (480 * this.displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(fourthLayoutParamsRel);
            FrameLayout.LayoutParams fourthLayoutParamsFr = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            fourthLayoutParamsFr.width = (int) (480 * this.displayMetrics.density);
            fourthLayoutParamsFr.height = (int) (265 * this.displayMetrics.density);
            fourthLayoutParamsFr.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthLayoutParamsFr);
            //Focus
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

    /**
     * Activity that tiles up to four ScreenPlayer streams across the screen and wires D-pad focus
     * between the visible player views.
     */
    // Positions the player views and sets their focus order according to which streams are active.
    public final void arrangePlayers4(){
        if(firstStream==null && secondStream==null && thirdStream!=null && fourthStream==null){
            // The cast requires each container to be a direct child of a RelativeLayout, and each
            // player view a child of a FrameLayout (see the player params below). Any other parent
            // type throws ClassCastException here.
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            // Every tile is 636 x 358 dp, scaled by density and truncated by the int cast. At
            // density 2.0 that is 1272 x 716 px. At density 1.5 it is 954 x 537 px, and a 3 dp
            // margin becomes 4 px because 4.5 truncates.
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            // Third stream alone: one tile at x 330, y 180 dp, spanning to 966 x 538 dp.
            containerParams.leftMargin = (int)(330 * displayMetrics.density);
            containerParams.topMargin = (int)(180 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            // The highlight is one-shot: the flag is cleared before the drawable is applied, so
            // only the first arrange after it is set draws the highlight, and later calls just
            // request focus. In every branch the target is thirdPlayerView, even when the first or
            // second view sits in the top slot.
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            thirdPlayerView.setFocusable(true);
        }
        // First and second side by side on the top row at x 2 and x 640, y 3; third alone below at
        // x 300, y 362. Columns: 2 + 636 = 638 leaves a 2 dp gap before 640. Rows: 3 + 358 = 361
        // leaves a 1 dp gap before 362.
        if(firstStream !=null && secondStream!=null && thirdStream!=null && fourthStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)firstPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)firstPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(playerParams);
            // Only the top-slot view is made focusable here. Other views keep whatever focusable
            // state they already have, even though focus is requested on thirdPlayerView.
            firstPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)secondPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)secondPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerParams);
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            // Focus links are only ever set here, never cleared, so a link from an earlier layout
            // stays on a view until another branch overwrites it. In this layout third's left and
            // right links are not set, so any left over from a four-tile layout still point at the
            // fourth view.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            // Both top tiles lead down to the single bottom tile, but its up link returns only to
            // the first.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        // All four streams: a 2 x 2 grid with columns at x 2 and 640 and rows at y 3 and 362. The
        // far corner is 640 + 636 = 1276 dp wide and 362 + 358 = 720 dp down.
        if(firstStream !=null && secondStream!=null && thirdStream!=null && fourthStream!=null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)firstPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)firstPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(playerParams);
            firstPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)secondPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)secondPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerParams);
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            containerParams = (RelativeLayout.LayoutParams)fourthPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)fourthPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(playerParams);
            // Left and right links stay within a row, and up and down links stay within a column.
            // No link wraps around an edge, so pressing past the edge is left to the default focus
            // search.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);

            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // First above third, both at x 300 dp, with the same row offsets as the grid.
        if(firstStream!=null && thirdStream!=null && secondStream==null && fourthStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)firstPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)firstPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(playerParams);
            firstPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            // Only the vertical pair is linked. The first view's right link is not reset, so one
            // left over from a two-column layout may still point at the second view.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // Same stacked layout as the first-plus-third case, with the second view in the top slot.
        if(secondStream!=null && thirdStream!=null && firstStream==null && fourthStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)secondPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)secondPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerParams);
            secondPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // One top tile at x 300 over two bottom tiles at x 2 and 640, using the grid's row
        // offsets.
        if(firstStream!=null && thirdStream!=null && fourthStream!=null && secondStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)firstPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)firstPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(playerParams);
            firstPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            containerParams = (RelativeLayout.LayoutParams)fourthPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)fourthPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(playerParams);
            firstPlayerView.setNextFocusDownId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            // Both bottom tiles lead up to the single top tile, whose down link goes only to the
            // third.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        // Same layout as the first, third and fourth case, with the second view in the top slot.
        if(secondStream!=null && thirdStream!=null && fourthStream!=null && firstStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)secondPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(3 * displayMetrics.density);
            containerParams.leftMargin = (int)(300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)secondPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(playerParams);
            secondPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            containerParams = (RelativeLayout.LayoutParams)fourthPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(362 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)fourthPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(playerParams);
            secondPlayerView.setNextFocusDownId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);

            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        // Third and fourth side by side on a middle row at y 180 dp, the same row height as the
        // single-tile case. Columns match the grid at x 2 and 640.
        if(thirdStream!=null && fourthStream!=null && firstStream==null && secondStream==null){
            RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams)thirdPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(180 * displayMetrics.density);
            containerParams.leftMargin = (int)(2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(containerParams);
            FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams)thirdPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(playerParams);
            thirdPlayerView.setFocusable(true);
            if(highlightPending){
                highlightPending=false;
                Drawable highlight = Interpolator2.focusAndGetDrawable(thirdPlayerView,this, R.drawable.highlight);
                thirdPlayerView.setBackground(highlight);
            }else{
                thirdPlayerView.requestFocus();
            }
            containerParams = (RelativeLayout.LayoutParams)fourthPlayerContainer.getLayoutParams();
            containerParams.width = (int)(636 * displayMetrics.density);
            containerParams.height = (int)(358 * displayMetrics.density);
            containerParams.topMargin = (int)(180 * displayMetrics.density);
            containerParams.leftMargin = (int)(640 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(containerParams);
            playerParams = (FrameLayout.LayoutParams)fourthPlayerView.getLayoutParams();
            playerParams.width = (int)(636 * displayMetrics.density);
            playerParams.height = (int)(358 * displayMetrics.density);
            playerParams.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(playerParams);
            // Up and down links are not touched here, so ones from an earlier four-tile layout
            // remain on these views.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
    }

    // Sizes, positions and focus-links the player views for each combination of occupied
    // slots in which the third slot is in use; the third player gets focus or the highlight.
    public final void layoutPlayers5() {
        // Each branch tests all four slots, so at most one branch runs per call. The eight
        // branches cover every combination that includes the third slot, and nothing happens when
        // thirdStream is null. This first branch is the third slot alone: one tile with a left
        // margin of 280dp and a top margin of 130dp.
        if (firstStream == null && secondStream == null && thirdStream != null && fourthStream == null) {
            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            layoutParams3.topMargin = (int) (130 * displayMetrics.density);
            // setLayoutParams is still needed after editing the params object in place, because it
            // is what makes the container request a new layout pass.
            thirdPlayerContainer.setLayoutParams(layoutParams3);
            // Clearing the flag here means only this call shows the highlight. Every later layout
            // just requests focus for the third player.
            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            // The inner view gets the same 480x265dp size as its container and is centered in it,
            // so it covers the whole tile.
            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);
            thirdPlayerView.setFocusable(true);

        }
        // This branch handles slots 1, 2 and 3. The first and second form the top row at 3dp, in
        // columns at 2dp and 480dp, and the third sits alone in the bottom row at 280dp.
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream == null) {

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.topMargin = (int) (3 * displayMetrics.density);
            layoutParams1.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams pvlp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pvlp1.width = (int) (480 * displayMetrics.density);
            pvlp1.height = (int) (265 * displayMetrics.density);
            pvlp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pvlp1);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams pvlp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pvlp2.width = (int) (480 * displayMetrics.density);
            pvlp2.height = (int) (265 * displayMetrics.density);
            pvlp2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pvlp2);

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            // The bottom row starts at 270dp because the top row ends at 3 + 265 = 268dp, which
            // leaves 2dp between rows.
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            // D-pad links run left and right between the top pair, and down from both of them to
            // the lone third tile. Up from the third leads to the first.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);

            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.third_player);
        }
        // With all four slots in use the tiles form a 2x2 grid: rows at 3dp and 270dp, columns at
        // 2dp and 480dp.
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.topMargin = (int) (3 * displayMetrics.density);
            layoutParams1.leftMargin = (int) (2 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams pvlp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pvlp1.width = (int) (480 * displayMetrics.density);
            pvlp1.height = (int) (265 * displayMetrics.density);
            pvlp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pvlp1);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (480 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams pvlp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pvlp2.width = (int) (480 * displayMetrics.density);
            pvlp2.height = (int) (265 * displayMetrics.density);
            pvlp2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pvlp2);


            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams pvlp4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pvlp4.width = (int) (480 * displayMetrics.density);
            pvlp4.height = (int) (265 * displayMetrics.density);
            pvlp4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pvlp4);

            // Links follow the grid: horizontal within each row and vertical within each column.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
        }
        // This branch handles slots 1 and 3, stacked in a single column at 280dp with the first on
        // top.
        if (firstStream != null && thirdStream != null && secondStream == null && fourthStream == null) {
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.topMargin = (int) (3 * displayMetrics.density);
            layoutParams1.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams pvlp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pvlp1.width = (int) (480 * displayMetrics.density);
            pvlp1.height = (int) (265 * displayMetrics.density);
            pvlp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pvlp1);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            // This method never clears focus links set by earlier calls. A link such as the third
            // player's right link from a four-tile layout stays on the view after a slot empties.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
        }
        // This branch handles slots 2 and 3, stacked in the same 280dp column with the second on
        // top.
        if (secondStream != null && thirdStream != null && firstStream == null && fourthStream == null) {
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (280 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams pvlp2 = (FrameLayout.LayoutParams)
                    secondPlayerView.getLayoutParams();
            pvlp2.width = (int) (480 * displayMetrics.density);
            pvlp2.height = (int) (265 * displayMetrics.density);
            pvlp2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pvlp2);
            secondPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (280 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
        }
        // This branch handles slots 1, 3 and 4. The first sits alone on top at 280dp, with the
        // third and fourth side by side below.
        if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams)
                    firstPlayerContainer.getLayoutParams();
            layoutParams1.width = (int) (480 * displayMetrics.density);
            layoutParams1.height = (int) (265 * displayMetrics.density);
            layoutParams1.topMargin = (int) (3 * displayMetrics.density);
            layoutParams1.leftMargin = (int) (280 * displayMetrics.density);
            firstPlayerContainer.setLayoutParams(layoutParams1);

            FrameLayout.LayoutParams pvlp1 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
            pvlp1.width = (int) (480 * displayMetrics.density);
            pvlp1.height = (int) (265 * displayMetrics.density);
            pvlp1.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(pvlp1);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams pvlp4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pvlp4.width = (int) (480 * displayMetrics.density);
            pvlp4.height = (int) (265 * displayMetrics.density);
            pvlp4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pvlp4);

            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            // Both bottom tiles lead up to the single top tile, and down from the top leads only
            // to the third.
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        // This branch handles slots 2, 3 and 4. The second sits alone on top at 300dp, with the
        // third and fourth side by side below.
        if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {

            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)
                    secondPlayerContainer.getLayoutParams();
            layoutParams2.width = (int) (480 * displayMetrics.density);
            layoutParams2.height = (int) (265 * displayMetrics.density);
            layoutParams2.topMargin = (int) (3 * displayMetrics.density);
            layoutParams2.leftMargin = (int) (300 * displayMetrics.density);
            secondPlayerContainer.setLayoutParams(layoutParams2);

            FrameLayout.LayoutParams pvlp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
            pvlp2.width = (int) (480 * displayMetrics.density);
            pvlp2.height = (int) (265 * displayMetrics.density);
            pvlp2.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(pvlp2);
            secondPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (270 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.topMargin = (int) (270 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams pvlp4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pvlp4.width = (int) (480 * displayMetrics.density);
            pvlp4.height = (int) (265 * displayMetrics.density);
            pvlp4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pvlp4);

            // Down from the second leads only to the third, while both bottom tiles lead up to the
            // second.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);
        }
        // This branch handles slots 3 and 4 only, in one row at a top margin of 130dp, with the
        // third on the left at 2dp and the fourth at 480dp.
        if (thirdStream != null && fourthStream != null && firstStream == null && secondStream == null) {

            RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams)
                    thirdPlayerContainer.getLayoutParams();
            layoutParams3.width = (int) (480 * displayMetrics.density);
            layoutParams3.height = (int) (265 * displayMetrics.density);
            layoutParams3.topMargin = (int) (130 * displayMetrics.density);
            layoutParams3.leftMargin = (int) (2 * displayMetrics.density);
            thirdPlayerContainer.setLayoutParams(layoutParams3);

            FrameLayout.LayoutParams pvlp3 = (FrameLayout.LayoutParams)
                    thirdPlayerView.getLayoutParams();
            pvlp3.width = (int) (480 * displayMetrics.density);
            pvlp3.height = (int) (265 * displayMetrics.density);
            pvlp3.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(pvlp3);

            thirdPlayerView.setFocusable(true);
            if (highlightPending) {
                highlightPending = false;
                Drawable background = Interpolator2.focusAndGetDrawable(thirdPlayerView,
                        this, R.drawable.highlight);
                thirdPlayerView.setBackground(background);
            } else {
                thirdPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams)
                    fourthPlayerContainer.getLayoutParams();
            layoutParams4.width = (int) (480 * displayMetrics.density);
            layoutParams4.height = (int) (265 * displayMetrics.density);
            layoutParams4.topMargin = (int) (130 * displayMetrics.density);
            layoutParams4.leftMargin = (int) (480 * displayMetrics.density);
            fourthPlayerContainer.setLayoutParams(layoutParams4);

            FrameLayout.LayoutParams pvlp4 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
            pvlp4.width = (int) (480 * displayMetrics.density);
            pvlp4.height = (int) (265 * displayMetrics.density);
            pvlp4.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(pvlp4);

            // Only left and right links are set, since the two tiles share one row.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

        }
    }

    /**
     * Screen showing up to four streams in fixed-size player slots. arrangeAllPlayers only handles
     * layouts in which the fourth stream is present. Its eight branches cover every present/absent
     * pattern of the first three slots with the fourth set, so exactly one branch runs per call. When
     * fourthStream is null, nothing is changed.
     */
    // Sizes, positions and links the focus of the player slots depending on which streams are present.
    public final void arrangeAllPlayers() {

        // ==========================================================================================================
        // 4th player
        // ==========================================================================================================
        if (firstStream == null && secondStream == null && thirdStream == null && fourthStream != null) {


            // Only the fourth stream is present: a single 636x358 dp slot at left 330 and top 180
            // dp, so it spans 180..538 dp vertically, around the middle of the 720 dp two-row
            // span.
            RelativeLayout.LayoutParams containerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            // This slot size is used by every branch. With left margins of 2 and 640 dp, the two
            // columns span 2..638 and 640..1276 dp, leaving a 2 dp gap between them.
            containerLayoutParam.width = (int) (displayMetrics.density * 636);
            containerLayoutParam.height = (int) (displayMetrics.density * 358);
            containerLayoutParam.leftMargin = (int) (displayMetrics.density * 330);
            containerLayoutParam.topMargin = (int) (displayMetrics.density * 180);
            // setLayoutParams is what asks the view to lay out again; changing fields on the
            // params object alone does not guarantee the container moves.
            fourthPlayerContainer.setLayoutParams(containerLayoutParam);


            // The focus target is the fourth view in every branch, since it is the only slot
            // present whenever any branch runs.
            if (highlightPending) {
                // Cleared before the background call, so the flag is consumed even if that call
                // throws.
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }

            FrameLayout.LayoutParams playerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            // The player view gets the same 636x358 dp as its container and is centred, so it
            // fills the slot exactly. Changing one size without the other leaves a margin around
            // the view or lets it overflow the container.
            playerLayoutParam.width = (int) (displayMetrics.density * 636);
            playerLayoutParam.height = (int) (displayMetrics.density * 358);
            playerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(playerLayoutParam);
            fourthPlayerView.setFocusable(true);


        }


        // ==========================================================================================================
        /*
        *   First, second and fourth player when third player is null
        */
        // ==========================================================================================================
        if (firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {

            // Third slot missing: first and second share the top row at left 2 and 640 dp, and the
            // fourth sits below at left 300 dp.
            RelativeLayout.LayoutParams firstContainerLayoutParam =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            // Rows start at top 3 and 362 dp. The top row covers 3..361 dp, leaving a 1 dp gap
            // before the bottom row at 362..720 dp.
            firstContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            firstContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(firstContainerLayoutParam);


            FrameLayout.LayoutParams firstPlayerLayoutParam =
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();


            firstPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstPlayerLayoutParam.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerLayoutParam);
            // In each branch only the top-most present view is made focusable here; the other
            // views keep whatever focusable state they already had.
            firstPlayerView.setFocusable(true);

            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams secondContainerLayoutParam =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            secondContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            secondPlayerContainer.setLayoutParams(secondContainerLayoutParam);

            FrameLayout.LayoutParams secondPlayerLayoutParam =
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();

            secondPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondPlayerLayoutParam.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerLayoutParam);


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            // The fourth slot spans 300..936 dp, so it lies under parts of both top columns, which
            // meet at 638..640 dp.
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);


            // Focus links are set only between slots present in this layout, so D-pad navigation
            // moves between visible players: across the top row, and from either top slot down to
            // the fourth.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);


        }
        // ==========================================================================================================
        // End first, second and fourth players
        // ==========================================================================================================


        // ==========================================================================================================
        /*
        *   First, third and fourth player when second player is null
        */
        // ==========================================================================================================
        if (firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {

            // Second slot missing: first alone on the top row at left 300 dp, with third and
            // fourth filling the bottom row at left 2 and 640 dp.
            RelativeLayout.LayoutParams firstContainerLayoutParam =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            firstContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            firstPlayerContainer.setLayoutParams(firstContainerLayoutParam);


            FrameLayout.LayoutParams firstPlayerLayoutParam =
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();


            firstPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstPlayerLayoutParam.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerLayoutParam);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams thirdContainerLayoutParam =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            thirdContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdContainerLayoutParam);

            FrameLayout.LayoutParams thirdPlayerLayoutParam =
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            thirdPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdPlayerLayoutParam.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerLayoutParam);


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);


            // Up from either bottom slot goes to the single top slot; down from the first goes to
            // the third, the bottom-left one.
            firstPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // ==========================================================================================================
        // End first, third and fourth players
        // ==========================================================================================================


        // ==========================================================================================================
        /*
        *   Second, third and fourth player when first player is null
        */
        // ==========================================================================================================
        if (secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {

            // First slot missing: same arrangement as the branch above, with the second slot
            // taking the single top position at left 300 dp.
            RelativeLayout.LayoutParams secondContainerLayoutParam =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            secondContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            secondPlayerContainer.setLayoutParams(secondContainerLayoutParam);


            FrameLayout.LayoutParams secondPlayerLayoutParam =
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();


            secondPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondPlayerLayoutParam.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerLayoutParam);
            secondPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams thirdContainerLayoutParam =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            thirdContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdContainerLayoutParam);

            FrameLayout.LayoutParams thirdPlayerLayoutParam =
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            thirdPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdPlayerLayoutParam.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerLayoutParam);


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();

            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);


            // Up from either bottom slot leads to the second, the only top slot in this layout.
            secondPlayerView.setNextFocusDownId(R.id.third_player);
            thirdPlayerView.setNextFocusUpId(R.id.second_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // ==========================================================================================================
        // End second, third and fourth players
        // ==========================================================================================================



        // ==========================================================================================================
        /*
        *   Third and fourth player side by side when first and second player is null
        */
        // ==========================================================================================================
        if (thirdStream != null && fourthStream != null && firstStream == null && secondStream == null) {

            // Only third and fourth are present: one row at top 180 dp, side by side at left 2 and
            // 640 dp.
            RelativeLayout.LayoutParams thirdContainerLayoutParam =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            // The row spans 180..538 dp, so its middle (359) sits next to the middle (360) of the
            // 3..720 dp span used by the two-row layouts.
            thirdContainerLayoutParam.topMargin = (int) (displayMetrics.density * 180);
            thirdContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdContainerLayoutParam);


            FrameLayout.LayoutParams thirdPlayerLayoutParam =
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            thirdPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdPlayerLayoutParam.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerLayoutParam);
            thirdPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 180);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();

            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);


            // Only horizontal links are needed, since this layout has a single row.
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);


        }
        // ==========================================================================================================
        // End third and fourth players
        // ==========================================================================================================


        // ==========================================================================================================
        /*
        *   First and fourth player when second and third player is null
        */
        // ==========================================================================================================
        if (firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {



            // First and fourth only: one column at left 300 dp, with the first on top at top 3 and
            // the fourth below at top 362.
            RelativeLayout.LayoutParams firstContainerLayoutParam =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            firstContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            firstPlayerContainer.setLayoutParams(firstContainerLayoutParam);


            FrameLayout.LayoutParams firstPlayerLayoutParam =
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();


            firstPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstPlayerLayoutParam.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerLayoutParam);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);

            // Vertical links only, since this layout is a single column.
            firstPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.first_player);

        }
        // ==========================================================================================================
        // End first and fourth players
        // ==========================================================================================================



        // ==========================================================================================================
        /*
        *   Second and fourth player when first and third player is null
        */
        // ==========================================================================================================
        if (secondStream != null && fourthStream != null && firstStream == null && thirdStream == null) {


            // Second and fourth only: same column as the first-and-fourth case, with the second on
            // top.
            RelativeLayout.LayoutParams secondContainerLayoutParam =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            secondContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            secondPlayerContainer.setLayoutParams(secondContainerLayoutParam);


            FrameLayout.LayoutParams secondPlayerLayoutParam =
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();


            secondPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondPlayerLayoutParam.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerLayoutParam);
            secondPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 300);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);

            secondPlayerView.setNextFocusDownId(R.id.fourth_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);

        }
        // ==========================================================================================================
        // End second and fourth players
        // ==========================================================================================================



        // ==========================================================================================================
        /*
        *  All four players
        */
        // ==========================================================================================================
        if (firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {

            // All four present: a 2x2 grid with first top-left, second top-right, third
            // bottom-left and fourth bottom-right.
            RelativeLayout.LayoutParams firstContainerLayoutParam =
                    (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();

            firstContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstContainerLayoutParam.topMargin = (int) (displayMetrics.density * 3);
            firstContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            firstPlayerContainer.setLayoutParams(firstContainerLayoutParam);


            FrameLayout.LayoutParams firstPlayerLayoutParam =
                    (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();


            firstPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            firstPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            firstPlayerLayoutParam.gravity = Gravity.CENTER;
            firstPlayerView.setLayoutParams(firstPlayerLayoutParam);
            firstPlayerView.setFocusable(true);


            if (highlightPending) {
                highlightPending = false;
                fourthPlayerView.setBackground(Interpolator2.focusAndGetDrawable(fourthPlayerView,
                        M3uNsMultiscreenActivity.this, R.drawable.highlight));
            } else {
                fourthPlayerView.requestFocus();
            }

            RelativeLayout.LayoutParams secondContainerLayoutParam =
                    (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();

            secondContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            // 3 * density and density * 3 produce the same float, so operand order does not change
            // the truncated pixel value.
            secondContainerLayoutParam.topMargin = (int) (3 * displayMetrics.density);
            secondContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            secondPlayerContainer.setLayoutParams(secondContainerLayoutParam);

            FrameLayout.LayoutParams secondPlayerLayoutParam =
                    (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();

            secondPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            secondPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            secondPlayerLayoutParam.gravity = Gravity.CENTER;
            secondPlayerView.setLayoutParams(secondPlayerLayoutParam);


            RelativeLayout.LayoutParams thirdContainerLayoutParam =
                    (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();

            thirdContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdContainerLayoutParam.topMargin = (int) (displayMetrics.density * 362);
            thirdContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 2);
            thirdPlayerContainer.setLayoutParams(thirdContainerLayoutParam);

            FrameLayout.LayoutParams thirdPlayerLayoutParam =
                    (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();

            thirdPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            thirdPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            thirdPlayerLayoutParam.gravity = Gravity.CENTER;
            thirdPlayerView.setLayoutParams(thirdPlayerLayoutParam);


            RelativeLayout.LayoutParams fourthContainerLayoutParam =
                    (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();

            fourthContainerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthContainerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthContainerLayoutParam.topMargin = (int) (362 * displayMetrics.density);
            fourthContainerLayoutParam.leftMargin = (int) (displayMetrics.density * 640);
            fourthPlayerContainer.setLayoutParams(fourthContainerLayoutParam);


            FrameLayout.LayoutParams fourthPlayerLayoutParam =
                    (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();


            fourthPlayerLayoutParam.width = (int) (displayMetrics.density * 636);
            fourthPlayerLayoutParam.height = (int) (displayMetrics.density * 358);
            fourthPlayerLayoutParam.gravity = Gravity.CENTER;
            fourthPlayerView.setLayoutParams(fourthPlayerLayoutParam);

            // Each pair is linked in both directions, so left/right across each row and up/down
            // within each column are symmetric.
            firstPlayerView.setNextFocusRightId(R.id.second_player);
            secondPlayerView.setNextFocusLeftId(R.id.first_player);
            thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
            fourthPlayerView.setNextFocusLeftId(R.id.third_player);

            thirdPlayerView.setNextFocusUpId(R.id.first_player);
            fourthPlayerView.setNextFocusUpId(R.id.second_player);

            firstPlayerView.setNextFocusDownId(R.id.third_player);
            secondPlayerView.setNextFocusDownId(R.id.fourth_player);

        }
        // ==========================================================================================================
        // End All four players
        // ==========================================================================================================

    }

    /**
     * Activity that shows up to four stream players. A non-null ScreenPlayer field marks that slot as
     * active for layout. Each slot has a PlayerView inside its own FrameLayout container.
     */
	

	// Lays out the players for every combination of active streams that includes the fourth one.
	public final void arrangePlayersWithFourthStream() {
		// The eight null/non-null patterns of the first three streams each match exactly one block
		// below. So exactly one layout runs when fourthStream is set, and none runs when it is
		// null. Only the containers and players of non-null streams are touched, so those views
		// must exist. Views of null streams keep their earlier size, margins and focus links.
		if(firstStream == null && secondStream == null && thirdStream == null && fourthStream != null) {
			// This cast requires the container's parent to be a RelativeLayout; any other parent
			// throws ClassCastException. All sizes are dp scaled by density and truncated by the
			// int cast. At density 1.5, 265 dp gives 397 px (397.5 cut down), and 480 dp gives 720
			// px.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			layoutParams.width = (int) (displayMetrics.density * 480);
			layoutParams.height = (int) (displayMetrics.density * 265);
			// A lone fourth tile sits 280 dp from the left and 130 dp from the top. The 280 dp
			// column is reused by the stacked two-tile layouts below.
			layoutParams.leftMargin = (int) (displayMetrics.density * 280);
			layoutParams.topMargin = (int) (displayMetrics.density * 130);
			fourthPlayerContainer.setLayoutParams(layoutParams);
			// The highlight is one-shot. The flag is cleared before the drawable is fetched, so
			// only the first arrangement after it is set gets the highlight background; later
			// calls only request focus. Every block below gives fourthPlayerView the initial focus,
			// whichever other streams are active.
			if(highlightPending){
				highlightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayerView, this, R.drawable.highlight);
				fourthPlayerView.setBackground(d);
			}
			else fourthPlayerView.requestFocus();
			// This cast requires the player's parent, its container, to be a FrameLayout. The
			// player gets the same 480 x 265 dp as its container, so it fills it, and centre
			// gravity keeps it centred if the two differ after truncation.
			FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			layoutParams2.width = (int) (displayMetrics.density * 480);
			layoutParams2.height = (int) (displayMetrics.density * 265);
			layoutParams2.gravity = Gravity.CENTER;
			// Changing fields of the params object does not relayout the view by itself. Passing
			// it back through setLayoutParams applies the change.
			fourthPlayerView.setLayoutParams(layoutParams2);
			fourthPlayerView.setFocusable(true);
		}
		if(firstStream != null && secondStream != null && fourthStream != null && thirdStream == null) {
			RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstLayoutParams.width = (int) (displayMetrics.density * 480);
			firstLayoutParams.height = (int) (displayMetrics.density * 265);
			// Grid rows start at 3 dp and 270 dp from the top. 3 + 265 = 268, which leaves 2 dp
			// between the rows. Grid columns start at 2 dp and 480 dp from the left.
			firstLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			firstLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			firstPlayerContainer.setLayoutParams(firstLayoutParams);
			FrameLayout.LayoutParams firstLp2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstLp2.width = (int) (displayMetrics.density * 480);
			firstLp2.height = (int) (displayMetrics.density * 265);
			firstLp2.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstLp2);
			firstPlayerView.setFocusable(true);
			if(highlightPending){
				highlightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayerView, this, R.drawable.highlight);
				fourthPlayerView.setBackground(d);
			}			
			else fourthPlayerView.requestFocus();
			RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondLayoutParams.width = (int) (displayMetrics.density * 480);
			secondLayoutParams.height = (int) (displayMetrics.density * 265);
			secondLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			secondLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			secondPlayerContainer.setLayoutParams(secondLayoutParams);
			FrameLayout.LayoutParams secondLp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondLp2.width = (int) (displayMetrics.density * 480);
			secondLp2.height = (int) (displayMetrics.density * 265);
			secondLp2.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondLp2);
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			// With first and second in the top row, the single bottom tile uses the 280 dp column
			// rather than a grid column.
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 280);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(fourthLp2);
			// Focus links are set by view id, and only for moves between tiles present in this
			// layout. The ids must be those of the player views for D-pad moves to land on them.
			// Links set by an earlier arrangement are not cleared here.
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
			// The bottom tile has only one up target, firstPlayerView, while both top tiles send down
			// to it.
			fourthPlayerView.setNextFocusUpId(R.id.first_player);
			firstPlayerView.setNextFocusDownId(R.id.fourth_player);
			secondPlayerView.setNextFocusDownId(R.id.fourth_player);
		}
		if(firstStream != null && thirdStream != null && fourthStream != null && secondStream == null) {
			RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstLayoutParams.width = (int) (displayMetrics.density * 480);
			firstLayoutParams.height = (int) (displayMetrics.density * 265);
			firstLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			// With second absent, first sits alone in the top row at 300 dp, above third and
			// fourth in the bottom grid row.
			firstLayoutParams.leftMargin = (int) (displayMetrics.density * 300);
			firstPlayerContainer.setLayoutParams(firstLayoutParams);
			FrameLayout.LayoutParams firstLp2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstLp2.width = (int) (displayMetrics.density * 480);
			firstLp2.height = (int) (displayMetrics.density * 265);
			firstLp2.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstLp2);
			firstPlayerView.setFocusable(true);
			if(highlightPending){
				highlightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayerView, this, R.drawable.highlight);
				fourthPlayerView.setBackground(d);
			}			
			else fourthPlayerView.requestFocus();
			RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdLayoutParams.width = (int) (displayMetrics.density * 480);
			thirdLayoutParams.height = (int) (displayMetrics.density * 265);
			thirdLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			thirdLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			thirdPlayerContainer.setLayoutParams(thirdLayoutParams);
			FrameLayout.LayoutParams thirdLp2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdLp2.width = (int) (displayMetrics.density * 480);
			thirdLp2.height = (int) (displayMetrics.density * 265);
			thirdLp2.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdLp2);
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(fourthLp2);
			// Up from either bottom tile goes to the one top tile; left and right link the bottom
			// pair both ways.
			firstPlayerView.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			fourthPlayerView.setNextFocusUpId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayerView.setNextFocusLeftId(R.id.third_player);
		}
		if(secondStream != null && thirdStream != null && fourthStream != null && firstStream == null) {
			RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondLayoutParams.width = (int) (displayMetrics.density * 480);
			secondLayoutParams.height = (int) (displayMetrics.density * 265);
			secondLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			// This mirrors the block above, with second taking first's top-row place at 300 dp.
			secondLayoutParams.leftMargin = (int) (displayMetrics.density * 300);
			secondPlayerContainer.setLayoutParams(secondLayoutParams);
			FrameLayout.LayoutParams secondLp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondLp2.width = (int) (displayMetrics.density * 480);
			secondLp2.height = (int) (displayMetrics.density * 265);
			secondLp2.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondLp2);
			secondPlayerView.setFocusable(true);
			if(highlightPending) {
				highlightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayerView, this, R.drawable.highlight);
				fourthPlayerView.setBackground(d);
			}
			else fourthPlayerView.requestFocus();
			RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdLayoutParams.width = (int) (displayMetrics.density * 480);
			thirdLayoutParams.height = (int) (displayMetrics.density * 265);
			thirdLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			thirdLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			thirdPlayerContainer.setLayoutParams(thirdLayoutParams);
			FrameLayout.LayoutParams thirdLp2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdLp2.width = (int) (displayMetrics.density * 480);
			thirdLp2.height = (int) (displayMetrics.density * 265);
			thirdLp2.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdLp2);
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(fourthLp2);
			secondPlayerView.setNextFocusDownId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.second_player);
			fourthPlayerView.setNextFocusUpId(R.id.second_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayerView.setNextFocusLeftId(R.id.third_player);
		}
		// Third and fourth share the 130 dp row, side by side in the two grid columns. Only left
		// and right links are needed.
		if(thirdStream != null && fourthStream != null && firstStream == null && secondStream == null) {
			RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdLayoutParams.width = (int) (displayMetrics.density * 480);
			thirdLayoutParams.height = (int) (displayMetrics.density * 265);
			// 130 dp is the same row as the lone fourth tile, so the pair lines up with the
			// single-tile layout.
			thirdLayoutParams.topMargin = (int) (displayMetrics.density * 130);
			thirdLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			thirdPlayerContainer.setLayoutParams(thirdLayoutParams);
			FrameLayout.LayoutParams thirdLp2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdLp2.width = (int) (displayMetrics.density * 480);
			thirdLp2.height = (int) (displayMetrics.density * 265);
			thirdLp2.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdLp2);
			thirdPlayerView.setFocusable(true);
			if(highlightPending){
				highlightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayerView, this, R.drawable.highlight);
				fourthPlayerView.setBackground(d);
			}			
			else fourthPlayerView.requestFocus();
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 130);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(fourthLp2);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayerView.setNextFocusLeftId(R.id.third_player);
		}

		// First sits above fourth, both 280 dp from the left, in rows 3 dp and 270 dp. Only the
		// vertical pair of links is set.
		if(firstStream != null && fourthStream != null && secondStream == null && thirdStream == null) {
			RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstLayoutParams.width = (int) (displayMetrics.density * 480);
			firstLayoutParams.height = (int) (displayMetrics.density * 265);
			firstLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			firstLayoutParams.leftMargin = (int) (displayMetrics.density * 280);
			firstPlayerContainer.setLayoutParams(firstLayoutParams);
			FrameLayout.LayoutParams firstLp2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstLp2.width = (int) (displayMetrics.density * 480);
			firstLp2.height = (int) (displayMetrics.density * 265);
			firstLp2.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstLp2);
			firstPlayerView.setFocusable(true);
			if(highlightPending){
				highlightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayerView, this, R.drawable.highlight);
				fourthPlayerView.setBackground(d);
			}
			else fourthPlayerView.requestFocus();
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 280);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(fourthLp2);
			firstPlayerView.setNextFocusDownId(R.id.fourth_player);
			fourthPlayerView.setNextFocusUpId(R.id.first_player);
		}

		// This matches the first-and-fourth layout, with second in the top slot.
		if(secondStream != null && fourthStream != null && firstStream == null && thirdStream == null) {
			RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondLayoutParams.width = (int) (displayMetrics.density * 480);
			secondLayoutParams.height = (int) (displayMetrics.density * 265);
			secondLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			secondLayoutParams.leftMargin = (int) (displayMetrics.density * 280);
			secondPlayerContainer.setLayoutParams(secondLayoutParams);
			FrameLayout.LayoutParams secondLp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondLp2.width = (int) (displayMetrics.density * 480);
			secondLp2.height = (int) (displayMetrics.density * 265);
			secondLp2.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondLp2);
			secondPlayerView.setFocusable(true);
			if(highlightPending){
				highlightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayerView, this, R.drawable.highlight);
				fourthPlayerView.setBackground(d);
			}
			else fourthPlayerView.requestFocus();
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 280);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(fourthLp2);
			secondPlayerView.setNextFocusDownId(R.id.fourth_player);
			fourthPlayerView.setNextFocusUpId(R.id.second_player);
		}

		// This is the full 2 x 2 grid: first top-left, second top-right, third bottom-left, fourth
		// bottom-right.
		if(firstStream != null && secondStream != null && thirdStream != null && fourthStream != null) {
			RelativeLayout.LayoutParams firstLayoutParams = (RelativeLayout.LayoutParams) firstPlayerContainer.getLayoutParams();
			firstLayoutParams.width = (int) (displayMetrics.density * 480);
			firstLayoutParams.height = (int) (displayMetrics.density * 265);
			firstLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			firstLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			firstPlayerContainer.setLayoutParams(firstLayoutParams);
			FrameLayout.LayoutParams firstLp2 = (FrameLayout.LayoutParams) firstPlayerView.getLayoutParams();
			firstLp2.width = (int) (displayMetrics.density * 480);
			firstLp2.height = (int) (displayMetrics.density * 265);
			firstLp2.gravity = Gravity.CENTER;
			firstPlayerView.setLayoutParams(firstLp2);
			firstPlayerView.setFocusable(true);
			if(highlightPending){
				highlightPending = false;
				Drawable d = Interpolator2.focusAndGetDrawable(fourthPlayerView, this, R.drawable.highlight);
				fourthPlayerView.setBackground(d);
			}
			else fourthPlayerView.requestFocus();
			RelativeLayout.LayoutParams secondLayoutParams = (RelativeLayout.LayoutParams) secondPlayerContainer.getLayoutParams();
			secondLayoutParams.width = (int) (displayMetrics.density * 480);
			secondLayoutParams.height = (int) (displayMetrics.density * 265);
			secondLayoutParams.topMargin = (int) (displayMetrics.density * 3);
			secondLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			secondPlayerContainer.setLayoutParams(secondLayoutParams);
			FrameLayout.LayoutParams secondLp2 = (FrameLayout.LayoutParams) secondPlayerView.getLayoutParams();
			secondLp2.width = (int) (displayMetrics.density * 480);
			secondLp2.height = (int) (displayMetrics.density * 265);
			secondLp2.gravity = Gravity.CENTER;
			secondPlayerView.setLayoutParams(secondLp2);
			RelativeLayout.LayoutParams thirdLayoutParams = (RelativeLayout.LayoutParams) thirdPlayerContainer.getLayoutParams();
			thirdLayoutParams.width = (int) (displayMetrics.density * 480);
			thirdLayoutParams.height = (int) (displayMetrics.density * 265);
			thirdLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			thirdLayoutParams.leftMargin = (int) (displayMetrics.density * 2);
			thirdPlayerContainer.setLayoutParams(thirdLayoutParams);
			FrameLayout.LayoutParams thirdLp2 = (FrameLayout.LayoutParams) thirdPlayerView.getLayoutParams();
			thirdLp2.width = (int) (displayMetrics.density * 480);
			thirdLp2.height = (int) (displayMetrics.density * 265);
			thirdLp2.gravity = Gravity.CENTER;
			thirdPlayerView.setLayoutParams(thirdLp2);
			RelativeLayout.LayoutParams fourthLayoutParams = (RelativeLayout.LayoutParams) fourthPlayerContainer.getLayoutParams();
			fourthLayoutParams.width = (int) (displayMetrics.density * 480);
			fourthLayoutParams.height = (int) (displayMetrics.density * 265);
			fourthLayoutParams.topMargin = (int) (displayMetrics.density * 270);
			fourthLayoutParams.leftMargin = (int) (displayMetrics.density * 480);
			fourthPlayerContainer.setLayoutParams(fourthLayoutParams);
			FrameLayout.LayoutParams fourthLp2 = (FrameLayout.LayoutParams) fourthPlayerView.getLayoutParams();
			fourthLp2.width = (int) (displayMetrics.density * 480);
			fourthLp2.height = (int) (displayMetrics.density * 265);
			fourthLp2.gravity = Gravity.CENTER;
			fourthPlayerView.setLayoutParams(fourthLp2);
			
			// Each neighbouring pair is linked in both directions, so every D-pad move can be
			// reversed. Diagonal neighbours get no explicit link.
			firstPlayerView.setNextFocusRightId(R.id.second_player);
			secondPlayerView.setNextFocusLeftId(R.id.first_player);
			thirdPlayerView.setNextFocusRightId(R.id.fourth_player);
			fourthPlayerView.setNextFocusLeftId(R.id.third_player);
			thirdPlayerView.setNextFocusUpId(R.id.first_player);
			fourthPlayerView.setNextFocusUpId(R.id.second_player);
			firstPlayerView.setNextFocusDownId(R.id.third_player);
			secondPlayerView.setNextFocusDownId(R.id.fourth_player);
			
		}
	}

    /**
     * Hosts four player slots (first to fourth), each made of a PlayerView, its FrameLayout and a
     * VideoPlayer that is null while the slot is idle or released, next to a category and channel list
     * for the current playlist.
     */
    public M3uNsMultiscreenActivity() {
        new LinkedList<>();
    }

    /**
     * Clears the pending flag, then highlights only the first slot in first-to-fourth order that
     * both holds a stream and has focus. Slots released in onPause have null streams, so they
     * never get the highlight.
     */
    public final void updateFocusHighlight() {
        highlightPending = false;
        if (firstStream != null && firstPlayerView.hasFocus()) {
            Drawable newDrawable = ViewUtils3.focusAndGetDrawable(firstPlayerView, M3uNsMultiscreenActivity.this
                    , R.drawable.highlight);
            firstPlayerView.setBackground(newDrawable);
        } else if (secondStream != null && secondPlayerView.hasFocus()) {
            Drawable newDrawable = ViewUtils3.focusAndGetDrawable(secondPlayerView, M3uNsMultiscreenActivity.this, R.drawable.highlight);
            secondPlayerView.setBackground(newDrawable);
        } else if (thirdStream != null && thirdPlayerView.hasFocus()) {
            Drawable newDrawable = ViewUtils3.focusAndGetDrawable(thirdPlayerView, M3uNsMultiscreenActivity.this, R.drawable.highlight);
            thirdPlayerView.setBackground(newDrawable);
        } else if (fourthStream != null && fourthPlayerView.hasFocus()) {
            Drawable newDrawable = ViewUtils3.focusAndGetDrawable(fourthPlayerView, M3uNsMultiscreenActivity.this, R.drawable.highlight);
            fourthPlayerView.setBackground(newDrawable);
        }
    }

    /**
     * Shows a PIN dialog sized to the whole display. The soft keyboard is kept hidden, so digits
     * arrive only through the on-screen PinKeyboardController. Any failure is logged and no dialog
     * appears.
     */
    public final void showPinDialog(NamedList2 lc) {
        Dialog dialog = null;
        try {
            dialog = new android.app.Dialog(M3uNsMultiscreenActivity.this);
            View view = null;
            if (AppConfig.isTv)
                view = getLayoutInflater().inflate(R.layout.pass_lock_dialog_tv_1, null);
            else
                view = getLayoutInflater().inflate(R.layout.pass_lock_dialog_1, null);

            SquarePinField squarePinField = view.findViewById(R.id.f2_squareField);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            squarePinField.setShowSoftInputOnFocus(false);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // This input connection is handed to the keypad controller, which writes digits into
            // the field through it.
            final InputConnection ic = squarePinField.onCreateInputConnection(new EditorInfo());
            squarePinField.setOnTextCompleteListener(new ApiClient(9, squarePinField, this, lc, dialog));

            new PinKeyboardController(this, true, false, ic, null, view, squarePinField, null).bindViews();

            try {
                // The multipliers of 1 keep the dialog at full display size. For example, a
                // 1920x1080 display gives a 1920x1080 dialog.
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 1.0);
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first X509TrustManager from the default factory. Initialising with a null KeyStore
     * loads the system's default trust store. On any failure the exception is logged and the
     * builder keeps its previous socket factory.
     */
    public final void configureTls(HttpClientBuilder n) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }
            if (trustManager == null) {
                throw new IllegalStateException("No X509TrustManager available");
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());
            n.setSslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the source type from the last path segment of the link. For example "/live/1.m3u8"
     * gives HLS, "/a/manifest.mpd" gives DASH, and anything else (a link with no path segment too)
     * gives a RemoteMediaSource. Any exception returns null.
     */
    public final Format buildMediaSource(String link) {

        try {

            HttpClientBuilder n = new HttpClientBuilder();
            AcceptAllHostnameVerifier resolver = new AcceptAllHostnameVerifier(0);
            // compared with the builder's current resolver before it is replaced
            ApiClient.areEqual(resolver, n.option);
            n.option = resolver;

            // The platform trust setup is applied only to https links. Plain http links keep the
            // builder's defaults.
            if (link.startsWith("https://")) {
                configureTls(n);
            }
            BandwidthMeterImpl bandwidthMeter = new BandwidthMeterImpl();
            String epgUrl = AppConfig.epgUrl;
            PlayerFactory playerFactory = new PlayerFactory(this, bandwidthMeter, new HttpDataSourceFactory(
                    new HttpClient(n)));

            LoadControlFactory loadControlFactory = new LoadControlFactory();
            loadControlFactory.build();
            String lastSegment = Uri.parse(link).getLastPathSegment();
            if (lastSegment == null) lastSegment = "";

            // Only all-lower or all-upper spellings match, so a mixed-case "M3u8" falls through to
            // the generic source. Any segment containing "m3u" also matches the "m3u8" case.
            if (lastSegment.contains("m3u8") || lastSegment.contains("m3u") || lastSegment.contains("M3U8") || lastSegment.contains("M3U")) {

                Base64Alphabets realRenderersFactory = new
                        Base64Alphabets();
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory
                        (playerFactory);
                factory.b = realRenderersFactory;
                MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(link));

                return factory.createMediaSource(mediaItem);

            } else if (lastSegment.contains("mpd") || lastSegment.contains("MPD")) {
                return new DashMediaSource.Factory(playerFactory).createMediaSource(MediaItemBuilder2.fromUri(Uri.parse(link)));
            } else {

                    LoadControlFactory loadControlFactory1 = new LoadControlFactory();
                    ClickDispatcher clickDispatcher = new ClickDispatcher(22, loadControlFactory1);
                    DrmSessionProvider categoryStore = new DrmSessionProvider();
                    TimeFormatter errorPolicy = new TimeFormatter(-1);
                    MediaItemBuilder2 mediaItem = MediaItemBuilder2.fromUri(Uri.parse(link));
                    MediaItemSource properties = mediaItem.playbackProperties;
                    // fails here when the item carries no playback properties
                    properties.getClass();
                    MediaSourceFactory sessionManager = categoryStore.get(mediaItem);
                    return new RemoteMediaSource(mediaItem, playerFactory, clickDispatcher, sessionManager, errorPolicy, 1048576);

            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping before super means the activity's resources resolve through the wrapped
        // context.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }


    /**
     * Each stream is stopped, released and nulled, so onDestroy and the focus highlight skip it
     * afterwards. One try covers all four, so an exception on one slot leaves the later slots
     * unreleased.
     */
    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (firstStream != null) {
                firstStream.stop();
                firstStream.release();
                firstStream = null;
            }
            if (secondStream != null) {
                secondStream.stop();
                secondStream.release();
                secondStream = null;
            }
            if (thirdStream != null) {
                thirdStream.stop();
                thirdStream.release();
                thirdStream = null;
            }
            if (fourthStream != null) {
                fourthStream.stop();
                fourthStream.release();
                fourthStream = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refresh2() {

        hideMenu();
    }

    /**
     * super is not called, so the default finish on back does not happen and exitScreen alone
     * decides what back does.
     */
    @Override
    public final void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Hides the menu and logo, then runs ChannelSwitchTask(this, 1) 100 ms later on this thread's
     * looper.
     */
    public final void hideMenu() {
        try {
            mainContainer.setVisibility(View.GONE);
            logoImage.setVisibility(View.GONE);
            new Handler().postDelayed(new ChannelSwitchTask(this, 1), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is set before releasing anything. Streams already nulled by onPause are not
     * released twice. super.onDestroy runs even if a release throws.
     */
    @Override
    public final void onDestroy() {
        try {
            destroyed = true;
            if (firstStream != null) {
                firstStream.release();
            }
            if (secondStream != null) {
                secondStream.release();
            }
            if (thirdStream != null) {
                thirdStream.release();
            }
            if (fourthStream != null) {
                fourthStream.release();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.init(this);
        // Must precede setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (AppConfig.isTv)
            setContentView(R.layout.multiscreen_m3u_layout_tv);
        else
            setContentView(R.layout.multiscreen_m3u_layout);
        getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE);
        initialized = true;
        bottomBar = findViewById(R.id.top_relative_layout);

        try {

            // If Glide throws, the bar falls back to a solid colour instead of the image
            // background.
            Glide.getRetriever(this).get(M3uNsMultiscreenActivity.this).load(R.drawable.multiscreen_background).into(new ViewBackgroundTarget(8, M3uNsMultiscreenActivity.this));
        } catch (Exception e) {
            Object lock = ColorRes.lock;
            bottomBar.setBackgroundColor(ColorResolver.getColor(this, R.color.colorSettingBackground));
            e.printStackTrace();
        }

        fullscreenPending = false;
        displayDurationMs = 5000;
        String epgUrl = AppConfig.epgUrl;
        epgSampleImage = findViewById(R.id.epg_sample_img);
        sampleImage = findViewById(R.id.sample_img);


        try {

            // Reconciles the stored category list for AppConfig.playlistKey with
            // ContentStore.movieRecents. Any exception here leaves categories as far as it got,
            // and populateChannelList then runs on that.
            catalogDb = new CategoryDatabaseHelper(this, 1);
            channelDb = new CategoryDatabaseHelper(this, 2);
            Vector<String> db = channelDb.loadCategories(AppConfig.playlistKey);

            Vector<String> tvCatVod = catalogDb.loadTvCategories("catptable");
            // First run for this playlist: the store is seeded with "My collection" followed by
            // every recent category. The in-memory list gets the collection at index 0.
            if (db.isEmpty()) {
                categories.clear();
                channelDb.clearTable(AppConfig.playlistKey);
                channelDb.insertTvCategory(getResources().getString(R.string.my_collection), AppConfig.playlistKey);
                channelDb.insertCategoryNames(ContentStore.movieRecents, AppConfig.playlistKey);
                categories.addAll(ContentStore.movieRecents);
                categories.add(0, getResources().getString(R.string.my_collection));
                Log.i("dbList", "cat db list is empty");
            } else {
                Log.i("dbList", "cat db list is not empty");
                adultCategories.clear();
                categories.clear();
                for (String dbCategories : db) {
                    // A stored category is kept only if it is still in movieRecents, or is hidden
                    // through a catptable row of playlistName + category, or is the collection
                    // entry itself.
                    if (!ContentStore.movieRecents.contains(dbCategories) && !tvCatVod.contains(AppConfig.playlistKey + dbCategories) && !dbCategories.equals(getResources().getString(R.string.my_collection)))
                        channelDb.deleteCategory(dbCategories, AppConfig.playlistKey);
                }
                // Reloaded so that db reflects the removals made above before the store is
                // rebuilt.
                db.clear();
                db.addAll(channelDb.loadCategories(AppConfig.playlistKey));
                // first check and add or remove from movie list
                channelDb.clearTable(AppConfig.playlistKey);

                // The store is rewritten in this order: new non-adult recents, then the previously
                // stored categories, then new adult ones. This keeps adult categories at the end.
                for (String category : (Vector<String>) ContentStore.movieRecents) {

                    if (!db.contains(category)) {
                        // Case-insensitive. The "adult" test alone already covers "adults".
                        if (category.toLowerCase().contains("adults") || category.toLowerCase().contains("adult")) {
                            adultCategories.add(category);
                        } else
                            channelDb.insertTvCategory(category, AppConfig.playlistKey);
                    }
                }
                channelDb.insertCategoryNames(db, AppConfig.playlistKey);
                channelDb.insertCategoryNames(adultCategories, AppConfig.playlistKey);
                categories.addAll(channelDb.loadCategories(AppConfig.playlistKey));

                try {

                    // Hidden categories are removed from the displayed list only, not from the
                    // store. For example, with playlist "P", a catptable row "PNews" hides "News".
                    for (String listingTitle : tvCatVod) {
                        if (listingTitle.startsWith(AppConfig.playlistKey)) {
                            categories.remove(listingTitle.substring(AppConfig.playlistKey.length()));
                        }
                    }

                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

            Log.e("dblist", categories.toString());
            Log.i("m3u_multiscreen", String.valueOf(channelDb.loadCategories(AppConfig.playlistKey)));
            Log.i("m3u_multiscreen", String.valueOf(categories.size()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        firstPlayerView = findViewById(R.id.first_player);
        firstPlayerContainer = findViewById(R.id.first_frame);
        secondPlayerView = findViewById(R.id.second_player);
        secondPlayerContainer = findViewById(R.id.second_frame);
        thirdPlayerView = findViewById(R.id.third_player);
        thirdPlayerContainer = findViewById(R.id.third_frame);
        fourthPlayerView = findViewById(R.id.fourth_player);
        fourthPlayerContainer = findViewById(R.id.fourth_frame);

        channelListLayout = findViewById(R.id.chan_list_layout);
        categoryListLayout = findViewById(R.id.cat_list_layout);
        LinearLayout playerControls = findViewById(R.id.player_controls_layout);
        TextView liveVodName = findViewById(R.id.live_vod_name);
        TextView liveVodGenre = findViewById(R.id.live_vod_genre);
        ImageView livePoster = findViewById(R.id.live_poster);
        firstPlayerView.setUseController(false);
        secondPlayerView.setUseController(false);
        thirdPlayerView.setUseController(false);
        fourthPlayerView.setUseController(false);
        firstPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        secondPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        thirdPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        fourthPlayerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

        categoryChannelLayout = findViewById(R.id.cat_chan_layout);
        try {
            mainContainer = findViewById(R.id.new_main_menu);
            settingsGridView = findViewById(R.id.bottom_settings_horizontal_gridview);
            mainContainer.setVisibility(View.GONE);
            new MenuController(this, settingsGridView, this, M3uNsMultiscreenActivity.this).init();
            TextView textMacValue = findViewById(R.id.menu_mac_text1);
            TextView textDeviceId = findViewById(R.id.menu_sn_text);

            logoImage = findViewById(R.id.appforce2_img);
            logoImage.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The indexes 0 to 3 match the slot order first to fourth. The click listeners below
        // follow the same order.
        firstPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 0));
        secondPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 1));
        thirdPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 2));
        fourthPlayerView.setOnFocusChangeListener(new PlayerFocusListener(this, 3));

        errorText1 = findViewById(R.id.error1);
        errorText2 = findViewById(R.id.error2);
        errorText3 = findViewById(R.id.error3);
        statusText = findViewById(R.id.error4);
        progressBar1 = findViewById(R.id.progressbar1);
        progressBar2 = findViewById(R.id.progressbar2);
        progressBar3 = findViewById(R.id.progressbar3);
        progressBar4 = findViewById(R.id.progressbar4);

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // One list is shared by all four slot click listeners.
        ArrayList items = new ArrayList<>();

        firstPlayerView.setOnClickListener(new MenuState(this, items, 0));
        secondPlayerView.setOnClickListener(new MenuState(this, items, 1));
        thirdPlayerView.setOnClickListener(new MenuState(this, items, 2));
        fourthPlayerView.setOnClickListener(new MenuState(this, items, 3));

        categoryList = findViewById(R.id.cat_list);
        channelList = findViewById(R.id.chan_list);

        if (controller == null) {
            controller = new ApiClient(this);
        }

        categoryList.requestFocus();
        channelList.setSelection(0);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(8);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        HomeActivity.enterFullscreen(this);

        try {
            // Background loading starts only if some network reports CONNECTED at creation time.
            // Nothing here retries later when the device starts offline.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            boolean isAnyNetworkAvailable = false;
            if (connectivityManager != null) {
                NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
                if (allNetworkInfo != null) {
                    for (int i = 0; i < allNetworkInfo.length; i++) {
                        if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                            isAnyNetworkAvailable = true;
                            break;
                        }
                    }
                }
            }
            if (isAnyNetworkAvailable) {
                try {
                    new ActivityDataSetter(M3uNsMultiscreenActivity.this, "M3uNsMultiscreenActivity").sendActivationRequest();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        categoryList.setOnKeyListener(new MultiscreenListKeyListener(this,  0));
        channelList.setOnKeyListener(new MultiscreenListKeyListener(M3uNsMultiscreenActivity.this,  1));

        categoryList.setOnItemSelectedListener(new ItemSelectedListener(M3uNsMultiscreenActivity.this,  0));

        categoryList.setOnItemClickListener(new MultiscreenListClickListener(this,  0));

        channelList.setOnItemClickListener(new MultiscreenListClickListener(this, 1));
        channelList.setOnItemSelectedListener(new ItemSelectedListener(this,  1));


        try {
            populateChannelList();
        } catch (Exception e3) {
            e3.printStackTrace();
        }

    }


    /**
     * Fills the category list, then loads the channels of the first real category. When index 0 is
     * "My collection", index 1 is used. An empty list, or one holding only the collection, throws
     * inside the try, so the category adapter is set but no channels are shown.
     */
    public final void populateChannelList() {
        try {
            OptionsAdapter adapter = null;
            if (AppConfig.isTv)
                adapter = new OptionsAdapter(M3uNsMultiscreenActivity.this, categories, R.layout.f2_premium_live_cat_layout_tv);
            else
                adapter = new OptionsAdapter(M3uNsMultiscreenActivity.this, categories, R.layout.f2_premium_live_cat_layout);

            categoryList.setAdapter(adapter);

            int catSelectedIndex = 0;
            if (categories.get(0).equals(getResources().getString(R.string.my_collection))) {
                catSelectedIndex = 1;
            }
            int selectedIndex = 0;
            NamedList2 nl2 = findChannelByName((String) categories.get(catSelectedIndex));
            // Channels are appended without clearing, so the list holds whatever was already in it
            // plus this category's items.
            channels.addAll(nl2.items);
            if (AppConfig.isTv)
                channelAdapter = new ChannelListAdapter4(M3uNsMultiscreenActivity.this, R.layout.f2_m3u_premium_live_chan_tv, channels, initialized, 0);
            else
                channelAdapter = new ChannelListAdapter4(M3uNsMultiscreenActivity.this, R.layout.f2_m3u_premium_live_chan, channels, initialized, 0);
            channelAdapter.notifyDataSetChanged();
            channelList.setAdapter(channelAdapter);
            categoryList.setSelection(catSelectedIndex);
            channelList.setSelection(selectedIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
