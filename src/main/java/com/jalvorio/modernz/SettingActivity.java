/*
 * Runs the settings screen. onCreate builds four side lists (portals, styles, edit groups and
 * preferences) beside a main list, and the show* methods swap one fragment into
 * settings_frame_container while layout weights resize the two main columns. It also moves account
 * data between the device and a remote service. The apply* methods take a portal JSON object,
 * blank every stored server row, rewrite the rows by array position and save per-server details
 * into SharedPreferences. The sync methods send authenticated requests whose token comes from
 * buildSyncToken. The flags isActive, syncReady and isLoading gate those requests, and many
 * follow-up steps run later as Handler-posted SettingsAction, TaskDispatcher and DeferredAction3
 * objects built with integer codes.
 */
package com.jalvorio.modernz;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.leanback.widget.HorizontalGridView;

import com.bumptech.glide.Glide;
import com.poovam.pinedittextfield.SquarePinField;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.core.ApiClient;
import app.core.ApkDownloadHost;
import app.core.AppConfig;
import app.core.AppPasswordFragment;
import app.core.AppUtils;
import app.core.Assertions;
import app.core.AuthHeadersRequest;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.CacheStrategy;
import app.core.ChangeIdFragment;
import app.core.ColorRes;
import app.core.ColorResolver;
import app.core.ConfirmClickListener;
import app.core.Crypto;
import app.core.DecryptTask;
import app.core.DeferredAction3;
import app.core.DeviceInfo;
import app.core.SettingDialogListener;
import app.core.DirectCodeStore;
import app.core.DownloadItem;
import app.core.DownloadSyncTask;
import app.core.FragmentTx;
import app.core.ImageLoadCallback2;
import app.core.ImageRequest3;
import app.core.ItemClickDispatcher;
import app.core.LanguageSettingsFragment;
import app.core.ListItemData;
import app.core.LiveEditGroupsFragment;
import app.core.LiveGroupEditFragment;
import app.core.SettingsPanelB;
import app.core.M3uDirectServersFragment;
import app.core.M3uPlaylistFragment;
import app.core.M3uPlaylistUploadFragment;
import app.core.M3uServersFragment;
import app.core.MenuController;
import app.core.MovieRecord;
import app.core.NetworkUtils;
import app.core.ParentalControlFragment;
import app.core.PinKeyboardController;
import app.core.PlayerEventListener2;
import app.core.PlaylistItem;
import app.core.PortalEntry;
import app.core.PortalListAdapter;
import app.core.LocaleHelper;
import app.core.QrCodeOptionsFragment;
import app.core.Refreshable;
import app.core.Request3;
import app.core.ScreenOptionsFragment;
import app.core.SelectPositionTask;
import app.core.ServerDatabase;
import app.core.ServerDatabase3;
import app.core.ServersDatabase;
import app.core.ServerDatabase2;
import app.core.ServersFragment;
import app.core.SettingFocusListener3;
import app.core.SettingGridAdapter;
import app.core.SettingGridAdapter2;
import app.core.SettingKeyListener4;
import app.core.SettingSelectListener;
import app.core.SettingsAction;
import app.core.SettingsGridAdapter;
import app.core.StorageUtils;
import app.core.StreamItem;
import app.core.StyleGridAdapter;
import app.core.RequestQueue;
import app.core.SyncResponseListener;
import app.core.TaskDispatcher;
import app.core.TaskHandler;
import app.core.TimeFormatter;
import app.core.RetryPolicy;
import app.core.WifiFragment;
import app.core.WorkerTask;
import app.core.ZappingOptionsFragment;

import org.json.JSONArray;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity implements Refreshable, PlayerEventListener2 {
    public static String adminPortal = "";
    public static String defaultPortalName = "";
    public static String defaultPlaylistName = "";
    public static String defaultUploadName = "";

    /**
     * Its bytes, in the platform default charset, become the AES key in fetchEncryptedBaseUrl. AES
     * accepts only 16, 24 or 32 key bytes, so text of another length makes Cipher.init throw. That
     * method catches the exception, prints it and sends no request.
     */
    public final String aesKey = "AES_KEY_16_CHARS";

    /**
     * Set in onCreate from MenuController.isLargeScreen using the real display metrics.
     * showExpireDialog reads it to pick the tablet layout when the build is not TV.
     */
    public boolean isTablet;
    /**
     * First MAC address from NetworkUtils, filled in onCreate. Every apply* method writes it into
     * each server row it rebuilds, so it has to be set before a server response is applied.
     */
    public String macaddress;

    public ImageView shadowImageView, loadingGifView;
    /**
     * A true isLoading makes syncFromServer return without sending anything. showLoadingThenSync
     * and onDestroy set it, and onCreate clears it. syncRunning is set false when a sync starts
     * while the sample image is hidden.
     */
    public boolean isLoading = false, syncRunning;
    public MenuController mainMenuHandler;
    /**
     * channelNumberView echoes digits typed on the remote. onKeyUp writes numberBuffer into it.
     */
    public TextView e1Text, p1Text, currentOptionText, channelNumberView;
    public TextView radioTimeText, radioDateText, radioDayText;
    public SimpleDateFormat timeFormat, dayFormat, dateFormat;

    /**
     * Uptime in milliseconds of the latest accepted sync call. It is stamped again even when the
     * sample image already shows an earlier sync.
     */
    public long syncStartTime;
    public ImageView sampleSelectionImageView,
            portalsSampleSelectionImageView, syncHandlerSampleImageView,
            mainBackImageView, transImageView, appForceImageView;
    public LinearLayout
            normalOptionsLayout, portalOptionsLayout, egOptionsLayout,
            deleteOptionLayout, mainCatLayout, mainDataLayout;
    public HorizontalGridView bottomSettingsGridView;
    public RelativeLayout mainMenuLayout;
    public ListView stylesListView,
            settingsListView,
            portalsListView,
            editGroupsListView, prefListView, serverTypeList;

    public HashMap extraData;
    /**
     * Holds ten icons; icon i is passed to SettingGridAdapter together with settingMenuLabels[i].
     * The row numbers that the show* methods select in settingsListView index into this same
     * order.
     */
    public final int[] settingIcons = {R.drawable.f2_s_portal,
            R.drawable.f2_s_editgroups,
            R.drawable.f2_s_language,
            R.drawable.f2_s_style,
            R.drawable.f2_s_f2pass,
            R.drawable.f2_s_parentcontrol,
            R.drawable.f2_s_update,
            R.drawable.f2_s_about,
            R.drawable.f2_s_account,
            R.drawable.f2_s_prefrences};

    /**
     * The array sizes fix how many labels onCreate fills: 13 preference labels to match the 13
     * prefIcons, 10 main labels to match settingIcons, and 8 portal labels. Writing past a size
     * would throw ArrayIndexOutOfBoundsException inside onCreate, outside any try block.
     */
    public final String[] prefMenuLabels = new String[13];
    public final String[] settingMenuLabels = new String[10];

    public final String[] portalMenuLabels = new String[8];

    /**
     * Four icons paired by index with styleMenuLabels, which onCreate fills in the order live,
     * movies, series, zapping.
     */
    public final int[] styleIcons = {R.drawable.f2_tv_style,
            R.drawable.f2_movies_style,
            R.drawable.f2_series_style,
            R.drawable.f2_zapping_style};
    public final String[] styleMenuLabels = new String[4];

    /**
     * Reuses the first three style icons for the three edit-group rows (live, movies, series),
     * paired by index with editGroupMenuLabels.
     */
    public final int[] editGroupIcons = {R.drawable.f2_tv_style,
            R.drawable.f2_movies_style,
            R.drawable.f2_series_style};
    public final String[] editGroupMenuLabels = new String[3];

    /**
     * Thirteen icons in the same order as the prefMenuLabels entries set in onCreate. Both arrays
     * go together into SettingsGridAdapter.
     */
    public final int[] prefIcons = {R.drawable.audio_language_icon,
            R.drawable.subtitle_language_icon,
            R.drawable.aspect_ratio_icon,
            R.drawable.banner_time_icon,
            R.drawable.player_retry_time,
            R.drawable.f2_pref_series_style,
            R.drawable.threshold_icon,
            R.drawable.quick_utilites,
            R.drawable.general_utilites,
            R.drawable.clear_cache_icon,
            R.drawable.f2_clear_his_s,
            R.drawable.backup_and_restore_icon,
            R.drawable.f_reset_settings_s};

    /**
     * Display forms of the first MAC and the first device id, with colons replaced by spaces.
     * onCreate sets them on the screen and showExpireDialog shows them; they stay empty until
     * onCreate fills them.
     */
    public String macText = "", serialText = "";

    /**
     * Section keys compared with equals in showSettingSection and setSectionWeights.
     * settingSection holds the same string as portalSection, so passing either one shows the
     * portals list.
     */
    public final String portalSection = "portal";
    public final String settingSection = portalSection;
    public final String styleSection = "style";
    public final String editGroupsSection = "editgroups";
    public final String preferencesSection = "preferences";

    public int timeout = 0;
    /**
     * Set to 0 in onCreate.
     */
    public int menuPosition;

    /**
     * Set true by applyLanguage once it has stored and applied a language that differs from the
     * saved one.
     */
    public boolean languageChanged;

    /**
     * Posted 20 seconds after onCreate. Like the other SettingsAction fields, it wraps this
     * activity with its own integer code, here 10.
     */
    public final SettingsAction delayedDateTask = new SettingsAction(this, 10);

    public final String pendingToken = "";
    /**
     * Copied from HomeActivity.xorKey in onCreate. It is the XOR key in xorDecode and the start of
     * the plaintext in buildSyncToken. If it stays null, xorDecode returns null and string
     * concatenation in buildSyncToken inserts the text null.
     */
    public String encryptionKey;
    /**
     * First device id from ApiClient.getDeviceIds. It forms the end of the token plaintext in
     * buildSyncToken.
     */
    public String deviceKey;
    /**
     * Shared gate for both runSyncOperation methods. onCreate sets it true, and an accepted sync
     * sets it false, so later calls are ignored until something sets it true again.
     */
    public boolean syncReady;

    public long lastSyncTime;
    public long lastEventTime;
    /**
     * Uptime of the last digit or delete key that onKeyUp handled.
     */
    public long lastKeyTime;

    /**
     * Its bytes are the key handed to DecryptTask.decrypt for the second URL part in
     * syncFromServer and runSyncFromAppVolley.
     */
    public final String cipherSalt = "";
    /**
     * Base64 text that fetchEncryptedBaseUrl decodes and decrypts with aesKey to get its request
     * URL.
     */
    public final String encodedPayload = "";
    public final String CHECK_INTERNET_URL = "checkInternetCon";

    /**
     * Holds the typed channel digits. onKeyUp keeps its length between 0 and 4 and never lets it
     * start with 0.
     */
    public final StringBuffer numberBuffer = new StringBuffer();
    /**
     * Becomes true the first time onKeyUp reveals the number view, so later digits skip the reveal
     * step.
     */
    public boolean numericInputActive;

    /**
     * True from onCreate and between onResume and onPause. Sync operations only start while it is
     * true.
     */
    public boolean isActive;
    /**
     * Position and kind (portal, xtream, playlist or playlist_upload) of the active entry met
     * while applying server data. A later active entry overwrites an earlier one, even across the
     * different apply methods.
     */
    public int activeIndex = 0;
    public String activeType = "";

    /**
     * Delayed steps posted later: delayedStartTask one second after onCreate, and syncStartTask
     * 100 ms after a sync starts. Each wraps this activity with its own code.
     */
    public final SettingsAction focusAction = new SettingsAction(this, 1);
    public final SettingsAction keyAction = new SettingsAction(this, 9);
    public final SettingsAction delayedStartTask = new SettingsAction(this, 8);
    public final SettingsAction syncStartTask = new SettingsAction(this, 14);

    public boolean useTablet;
    public boolean refreshScreen, isRefresh, arrange_broadcast_called;

    /**
     * applyPlaylistUploads appends one DownloadItem per kept uploaded playlist, pairing its name
     * with its bunnypath. Nothing in that method clears the list, so applying the same data twice
     * adds the items again.
     */
    public final LinkedList<DownloadItem> bunnyUploadList = new LinkedList<>();
    /**
     * Full path of the active uploaded playlist inside the playlists folder, set by
     * applyPlaylistUploads.
     */
    public String uploadFilePath;

    public boolean stateFlagA, stateFlagB;
    public int selectedSampleIndex, selectedPortalSampleIndex, tickCount;
    public boolean styleSpinnerReady, sampleSpinnerReady, portalSampleSpinnerReady, sampleTimerDone, portalSampleTimerDone;
    public long sampleSelectedAt, portalSampleSelectedAt;
    public int lastItemIndex = 0;

    //--------------------------variable declarations end here-------------------------------------

    @Override
    public final void attachBaseContext(Context base) {
        // Wraps the base context through LocaleHelper before anything else runs. Resources read
        // later, including the label strings in onCreate, then use the stored app language.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        try {
            // With isLoading set, a syncFromServer call that still arrives from a posted task
            // after destruction returns without queuing a request.
            isLoading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int i, KeyEvent keyEvent) {
        // The back key is consumed here and only logged, so the system never receives it and the
        // activity does not close from back. Leaving goes through other paths such as
        // finishWithResult or finishIfNoPortals.
        if (i == KeyEvent.KEYCODE_BACK) {
            Log.e("SettingActivity", "onKeyDown: called back...");
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // Digit keys build a channel number. KEYCODE_0 to KEYCODE_9 are consecutive, so keyCode
        // minus KEYCODE_0 gives the digit value. Example: pressing 0, 4, 2 leaves 42, because the
        // first 0 meets the leading-zero rule. A fifth digit after four is not stored, but the key
        // still counts as handled.
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (numberBuffer.length() < 4) {
                char numberChar = (char) ((keyCode - KeyEvent.KEYCODE_0) + '0');
                // a leading zero is ignored
                if (numberChar == '0' && numberBuffer.length() == 0) {
                    return true;
                }
                numberBuffer.append(numberChar);
                channelNumberView.setText(numberBuffer.toString());
                channelNumberView.invalidate();
            }
            // Reveals the number view once per input run. numericInputActive keeps later digits
            // from re-entering this branch while the view is shown.
            if (!numericInputActive && channelNumberView != null && channelNumberView.getVisibility() != View.VISIBLE) {
                numericInputActive = true;
                channelNumberView.setText(numberBuffer.toString());
                channelNumberView.setVisibility(View.VISIBLE);
            }
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Delete removes the last digit. On an empty buffer nothing changes, but the key is
            // still consumed and lastKeyTime is still updated.
            if (numberBuffer.length() > 0) {
                numberBuffer.deleteCharAt(numberBuffer.length() - 1);
                channelNumberView.setText(numberBuffer.toString());
                channelNumberView.invalidate();
            }
        } else {
            // Any other key goes to the default handler and leaves lastKeyTime untouched.
            return super.onKeyUp(keyCode, event);
        }
        // Only digit and delete keys reach this line. It stamps the uptime of the last numeric
        // edit.
        lastKeyTime = SystemClock.uptimeMillis();
        return true;
    }

    @Override
    public final void onPause() {
        super.onPause();
        try {
            // Clearing isActive blocks both runSyncOperation methods until onResume sets it again.
            isActive = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        isActive = true;
    }

    public final void showExpireDialog(String message) {
        try {
            // Builds a title-less dialog that fills the display. The layout is chosen by checking
            // TV first, then tablet, then phone. The message expire selects the expiry text and
            // any other value selects the error text. Each stage sits in its own try block, so a
            // missing view or window skips only that stage and the dialog may still appear.
            Dialog expireDialog = new Dialog(SettingActivity.this);
            View dialogView;
            if (AppConfig.isTv) {
                dialogView = getLayoutInflater().inflate(R.layout.account_expire_dialog_tv, null);
            } else if (isTablet) {
                dialogView = getLayoutInflater().inflate(R.layout.account_expire_dialog_crime, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.account_expire_dialog, null);
            }
            expireDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            expireDialog.setContentView(dialogView);
            try {
                // A transparent background and zero dim leave only the inflated layout visible
                // over the activity.
                expireDialog.getWindow().setBackgroundDrawableResource(
                        android.R.color.transparent);
                expireDialog.getWindow().setDimAmount(0.00f);
            } catch (Exception e) {
                e.printStackTrace();
            }
            expireDialog.setCancelable(true);
            try {
                TextView info_msg_tv = (TextView) dialogView.findViewById(R.id.info_msg_tv);
                TextView expire_mac_tv = (TextView) dialogView.findViewById(R.id.expire_mac_tv);
                TextView expire_sn_tv = (TextView) dialogView.findViewById(R.id.expire_sn_tv);

                Button ok_bt = (Button) dialogView.findViewById(R.id.ok_bt);
                if (message.equals("expire")) {
                    info_msg_tv.setText(getResources().getString(R.string.expire_dialog_msg));
                } else {
                    info_msg_tv.setText(getResources().getString(R.string.error_dialog_msg));
                }
                // Shows the MAC and serial from macText and serialText. Both are blank if onCreate
                // has not filled them yet.
                expire_mac_tv.setText("" + macText);
                expire_sn_tv.setText("" + serialText);
                ok_bt.setOnClickListener(new SettingDialogListener(this, expireDialog, 2));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Sizes the window to the full display in pixels, for example 1920 by 1080 on a
                // full HD screen. Multiplying by 1 leaves the values as they are.
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                expireDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            expireDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showConfirmDialog(boolean cacheDelete, boolean isSettings) {
        try {
            // isSettings wins over cacheDelete when choosing the question. isSettings true asks
            // about a settings reset, cacheDelete alone asks about deleting the cache, and both
            // false asks about history. The OK listener receives the same two flags so it can act
            // on the question shown. Cancel uses SettingDialogListener with code 3.
            final Dialog dialog = new Dialog(SettingActivity.this);
            View f2_layout;
            if (AppConfig.isTv) {
                f2_layout = LayoutInflater.from(SettingActivity.this).inflate(
                        R.layout.f2_cache_confirm_dialog_tv, null);
            } else {
                f2_layout = LayoutInflater.from(SettingActivity.this).inflate(R.layout.f2_cache_confirm_dialog, null);
            }
            final Button exit_ok_button = (Button) f2_layout.findViewById(R.id.exit_ok_button);
            final Button exit_cancel_button = (Button) f2_layout.findViewById(R.id.exit_cancel_button);
            TextView ask_to_exit_tv = (TextView) f2_layout.findViewById(R.id.asking_for_exit);
            if (isSettings) {
                ask_to_exit_tv.setText(getResources().getString(R.string.do_you_want_to_reset_settings_to_default));
            } else if (cacheDelete) {
                ask_to_exit_tv.setText(getResources().getString(R.string.do_you_want_to_delete_cache));
            } else {
                ask_to_exit_tv.setText(getResources().getString(R.string.do_you_want_to_delete_history));
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(f2_layout);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            exit_ok_button.setOnClickListener(new ConfirmClickListener(this, dialog, isSettings, cacheDelete, 1));
            exit_cancel_button.setOnClickListener(new SettingDialogListener(this, dialog, 3));
            try {
                int w = getResources().getDisplayMetrics().widthPixels * 1;
                int h = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(w, h);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showRestoreDialog() {
        try {
            // Follows the same full-screen, title-less pattern as the other dialogs. OK and Cancel
            // share SettingDialogListener, told apart by codes 0 and 1.
            Dialog restoreDialog = new Dialog(SettingActivity.this);
            View dialogView;
            if (AppConfig.isTv) {
                dialogView = getLayoutInflater().inflate(R.layout.restore_dialog_tv, null);
            } else {
                dialogView = getLayoutInflater().inflate(R.layout.restore_dialog, null);
            }

            Button restore_ok_bt = (Button) dialogView.findViewById(R.id.exit_ok_button);
            Button restore_cancel_bt = (Button) dialogView.findViewById(R.id.exit_cancel_button);

            restoreDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            restoreDialog.setContentView(dialogView);
            try {
                restoreDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            restore_ok_bt.setOnClickListener(new SettingDialogListener(this, restoreDialog, 0));

            restore_cancel_bt.setOnClickListener(new SettingDialogListener(this, restoreDialog, 1));

            try {
                int w = getResources().getDisplayMetrics().widthPixels * 1;
                int h = getResources().getDisplayMetrics().heightPixels * 1;
                restoreDialog.getWindow().setLayout(w, h);
            } catch (Exception e) {
                e.printStackTrace();
            }
            restoreDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showShortcodeKeyboard(String currentValue) {
        try {
            // Shows a PIN field driven only by an on-screen key grid. The system soft keyboard is
            // suppressed both on the field and on the dialog window. The input connection taken
            // from the field is handed to PinKeyboardController. The completion listener,
            // ApiClient with code 15, receives the field, this activity, currentValue and the
            // dialog.
            final Dialog dialog = new Dialog(SettingActivity.this);
            View keyboardView;
            if (AppConfig.isTv) {
                keyboardView = getLayoutInflater().inflate(R.layout.shortcode_keyboard_layout_tv, null);
            } else {
                keyboardView = getLayoutInflater().inflate(R.layout.shortcode_keyboard_layout, null);
            }
            SquarePinField squarePinField = (SquarePinField) keyboardView.findViewById(R.id.f2_squareField);
            squarePinField.setShowSoftInputOnFocus(false);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(keyboardView);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            dialog.setCancelable(true);
            InputConnection connection = squarePinField.onCreateInputConnection(new EditorInfo());
            squarePinField.setOnTextCompleteListener(new ApiClient(15, squarePinField, this, currentValue, dialog));
            new PinKeyboardController(SettingActivity.this,
                    true,
                    false,
                    connection,
                    null,
                    keyboardView,
                    squarePinField,
                    null)
                    .bindViews();
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int w = getResources().getDisplayMetrics().widthPixels;
                int h = getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(w, h);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // show has its own catch, so a failure here is only printed and does not reach the
            // outer handler.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showDeleteOptions() {
        // The four option bars are exclusive, and each of the four bar methods shows exactly one.
        // This method shows the delete bar; showMainOptions shows the normal bar,
        // showPortalOptions the edit-group bar and showPortalMenu the portal bar.
        normalOptionsLayout.setVisibility(View.GONE);
        portalOptionsLayout.setVisibility(View.GONE);
        egOptionsLayout.setVisibility(View.GONE);
        deleteOptionLayout.setVisibility(View.VISIBLE);
    }

    public final void showEditGroups() {
        try {
            // Reveals the edit-group bar and list, selects row 1 of the main list and row 0 of the
            // groups list, then replaces the content. AppConfig.serviceType exactly equal to
            // stalker picks LiveEditGroupsFragment under its tag. Any other value picks
            // LiveGroupEditFragment with an empty tag. A null serviceType throws and the catch
            // prints it.
            showPortalOptions();
            showSettingSection(editGroupsSection);
            loadMainBackground(R.drawable.main_back1);
            settingsListView.setSelection(1);
            if (editGroupsListView != null)
                editGroupsListView.setSelection(0);
            BaseFragment fragment;
            String tag;
            if (AppConfig.serviceType.equals("stalker")) {
                fragment = new LiveEditGroupsFragment();
                tag = "fragmentLiveEditGroups";
            } else {
                fragment = new LiveGroupEditFragment();
                tag = "";
            }
            FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
            ft.replace(R.id.settings_frame_container, fragment, tag);
            ft.commit(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void preparePage() {
        // Thin wrappers that forward to a layout method of this activity. preparePage shows the
        // normal bar.
        showMainOptions();
    }

    public final void prepareEditGroupsPage() {
        // Shows the edit-group bar through showPortalOptions.
        showPortalOptions();
    }

    public final void showSection(String section) {
        showSettingSection(section);
    }

    public final void hideSection() {
        resetSideLayouts();
    }

    public final void setBackgroundImage(int resId) {
        loadMainBackground(resId);
    }

    public final void showPortalOptions() {
        // Shows egOptionsLayout, not portalOptionsLayout. showPortalMenu is the method that
        // reveals portalOptionsLayout.
        normalOptionsLayout.setVisibility(View.GONE);
        portalOptionsLayout.setVisibility(View.GONE);
        egOptionsLayout.setVisibility(View.VISIBLE);
        deleteOptionLayout.setVisibility(View.GONE);
    }

    public static void setSectionWeights(SettingActivity activity, String section) {
        try {
            LinearLayout.LayoutParams params;
            // Static twin of showSettingSection with a wider category column. Weights 5.85 and
            // 4.15 still sum to 10, giving the category column 58.5 percent of the weighted space
            // instead of 53. A section string that matches none of the four keys changes the
            // weights but leaves list visibility as it was. A null list throws into the catch,
            // possibly after the weights were already applied.
            params = (LinearLayout.LayoutParams) activity.mainCatLayout.getLayoutParams();
            params.weight = 5.85f;
            activity.mainCatLayout.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) activity.mainDataLayout.getLayoutParams();
            params.weight = 4.15f;
            activity.mainDataLayout.setLayoutParams(params);

            if (section.equals(activity.portalSection)) {
                activity.portalsListView.setVisibility(View.VISIBLE);
                activity.stylesListView.setVisibility(View.GONE);
                activity.editGroupsListView.setVisibility(View.GONE);
                activity.prefListView.setVisibility(View.GONE);
            } else if (section.equals(activity.styleSection)) {
                activity.portalsListView.setVisibility(View.GONE);
                activity.stylesListView.setVisibility(View.VISIBLE);
                activity.editGroupsListView.setVisibility(View.GONE);
                activity.prefListView.setVisibility(View.GONE);
            } else if (section.equals(activity.editGroupsSection)) {
                activity.portalsListView.setVisibility(View.GONE);
                activity.stylesListView.setVisibility(View.GONE);
                activity.editGroupsListView.setVisibility(View.VISIBLE);
                activity.prefListView.setVisibility(View.GONE);
            } else if (section.equals(activity.preferencesSection)) {
                activity.portalsListView.setVisibility(View.GONE);
                activity.stylesListView.setVisibility(View.GONE);
                activity.editGroupsListView.setVisibility(View.GONE);
                activity.prefListView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showSettingSection(String section) {
        try {
            LinearLayout.LayoutParams params;
            // Weights 5.3 and 4.7 split the row 53 to 47 while a side list is open;
            // resetSideLayouts switches to 33 to 67 when none is. A known key leaves exactly one
            // of the four lists visible.
            params = (LinearLayout.LayoutParams) mainCatLayout.getLayoutParams();
            params.weight = 5.3f;
            mainCatLayout.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) mainDataLayout.getLayoutParams();
            params.weight = 4.7f;
            mainDataLayout.setLayoutParams(params);
            if (section.equals(portalSection)) {
                portalsListView.setVisibility(View.VISIBLE);
                stylesListView.setVisibility(View.GONE);
                editGroupsListView.setVisibility(View.GONE);
                prefListView.setVisibility(View.GONE);
            } else if (section.equals(styleSection)) {
                portalsListView.setVisibility(View.GONE);
                stylesListView.setVisibility(View.VISIBLE);
                editGroupsListView.setVisibility(View.GONE);
                prefListView.setVisibility(View.GONE);
            } else if (section.equals(editGroupsSection)) {
                portalsListView.setVisibility(View.GONE);
                stylesListView.setVisibility(View.GONE);
                editGroupsListView.setVisibility(View.VISIBLE);
                prefListView.setVisibility(View.GONE);
            } else if (section.equals(preferencesSection)) {
                portalsListView.setVisibility(View.GONE);
                stylesListView.setVisibility(View.GONE);
                editGroupsListView.setVisibility(View.GONE);
                prefListView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetSideLayouts() {
        try {
            LinearLayout.LayoutParams params;
            // Hides all four side lists and gives the data column 6.7 of 10 weight parts, so the
            // fragment area gets about two thirds of the weighted width.
            params = (LinearLayout.LayoutParams) mainCatLayout.getLayoutParams();
            params.weight = 3.3f;
            mainCatLayout.setLayoutParams(params);
            params = (LinearLayout.LayoutParams) mainDataLayout.getLayoutParams();
            params.weight = 6.7f;
            mainDataLayout.setLayoutParams(params);
            portalsListView.setVisibility(View.GONE);
            stylesListView.setVisibility(View.GONE);
            editGroupsListView.setVisibility(View.GONE);
            prefListView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showMoviesSeriesStyle() {
        try {
            // Pattern shared by the show* screens below: collapse the side lists, replace the
            // content frame with one fragment, then select a row in the main list. The selection
            // has its own catch, so a missing list does not stop the fragment transaction that was
            // already committed. This screen selects row 4.
            resetSideLayouts();
            ScreenOptionsFragment demoFragment = new ScreenOptionsFragment();
            FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
            ft.replace(R.id.settings_frame_container, demoFragment, null);
            ft.commit(false);
            try {
                settingsListView.setSelection(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showLiveTvTheme() {
        try {
            // Live TV style screen. It selects main row 3 after the fragment swap.
            resetSideLayouts();
            SettingsPanelB demoFragment = new SettingsPanelB();
            FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
            ft.replace(R.id.settings_frame_container, demoFragment, null);
            ft.commit(false);
            try {
                settingsListView.setSelection(3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showZappingMode() {
        try {
            // Zapping screen. It selects main row 8.
            resetSideLayouts();
            ZappingOptionsFragment fragment = new ZappingOptionsFragment();
            FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
            ft.replace(R.id.settings_frame_container, fragment, null);
            ft.commit(false);
            try {
                settingsListView.setSelection(8);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onMenuHidden() {
        // Interface callback. It hides the bottom menu in the same way refresh2 does.
        hideMainMenu();
    }

    public final void showNetworkDetails() {
        try {
            // Wi-Fi details screen. It selects main row 1, the same row showEditGroups selects.
            resetSideLayouts();
            WifiFragment fragment = new WifiFragment();
            FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
            ft.replace(R.id.settings_frame_container, fragment, null);
            ft.commit(false);
            try {
                settingsListView.setSelection(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showMainOptions() {
        // Shows the normal option bar and hides the other three.
        normalOptionsLayout.setVisibility(View.VISIBLE);
        portalOptionsLayout.setVisibility(View.GONE);
        egOptionsLayout.setVisibility(View.GONE);
        deleteOptionLayout.setVisibility(View.GONE);
    }

    public final void showAppPassword() {
        try {
            // Added under the tag ApplicationPasswordFragment. It selects main row 7, the same row
            // showUpdates selects.
            resetSideLayouts();
            AppPasswordFragment demoFragment = new AppPasswordFragment();
            FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
            ft.replace(R.id.settings_frame_container, demoFragment, "ApplicationPasswordFragment");
            ft.commit(false);
            try {
                settingsListView.setSelection(7);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showParentalControl() {
        try {
            // Added under the tag FragmentParentalControl. It selects main row 6.
            resetSideLayouts();
            ParentalControlFragment fragment = new ParentalControlFragment();
            FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
            ft.replace(R.id.settings_frame_container, fragment, "FragmentParentalControl");
            ft.commit(false);
            try {
                settingsListView.setSelection(6);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showUpdates() {
        try {
            // Unlike the other screens, it also restores the normal option bar and the second
            // background. One second after the commit, it posts WorkerTask code 0 with the updates
            // fragment.
            showMainOptions();
            resetSideLayouts();
            loadMainBackground(R.drawable.main_back2);
            ApkDownloadHost updatesFragment = new ApkDownloadHost();
            FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
            ft.replace(R.id.settings_frame_container, updatesFragment, "fragmentmainupdate");
            ft.commit(false);
            try {
                settingsListView.setSelection(7);
            } catch (Exception e) {
                e.printStackTrace();
            }
            new Handler().postDelayed(new WorkerTask(0, SettingActivity.this, updatesFragment), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showPortalsPlease() {
        try {
            // Opens the source screen for the stored source in use. It checks stores in a fixed
            // order and stops at the first hit: an active stalker portal, a visible xtream server,
            // a playlist whose title equals the saved activated name, an active uploaded playlist,
            // then a favourite direct-code record. Each loop counts the hit's position within its
            // own store, so the third stalker row gives 2, and that index reaches the opened
            // fragment. With no hit, the QR code screen opens.
            showSettingSection(portalSection);
            int portal_pos = 0;
            for (PortalEntry portal : (Vector<PortalEntry>) ServerDatabase.getInstance(this).loadAllServers()) {
                if (portal.active) {
                    final ServersFragment serversFragment = new ServersFragment();
                    FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
                    ft.replace(R.id.settings_frame_container, serversFragment, "ServersFragment");
                    ft.commit(false);

                    // Portal list rows 1 to 4 follow the first four stores. The direct-code branch
                    // below also selects row 2.
                    if (portalsListView != null) portalsListView.setSelection(1);
                    try {
                        // SelectPositionTask code 3 receives the stalker index 1000 ms after the
                        // commit.
                        new Handler().postDelayed(new SelectPositionTask(serversFragment, portal_pos, 3), 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                portal_pos++;
            }

            int f2_pos = 0;
            for (StreamItem server : (Vector<StreamItem>) ServerDatabase2.getInstance(this).getAllServers()) {
                if (server.visible) {
                    Log.d("SettingActivity", "showPortalsPlease: m3u...");

                    final M3uServersFragment serversFragment = new M3uServersFragment();
                    FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
                    ft.replace(R.id.settings_frame_container, serversFragment, "M3uServersFragment");
                    ft.commit(false);
                    if (portalsListView != null) portalsListView.setSelection(2);
                    // Hands the index to the fragment directly instead of posting a task here.
                    serversFragment.postDelayedTask(f2_pos);
                    return;
                }
                f2_pos = f2_pos + 1;
            }
            // A missing or empty name skips the playlist store. applyPlaylists writes this key
            // from the active entry's base URL.
            String f2_direct = getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).getString("Server_Activated_Playlist_Pref_Name", "");

            if (f2_direct != null && !f2_direct.isEmpty()) {
                int direct_pos = 0;
                for (ListItemData item : (Vector<ListItemData>) ServersDatabase.getInstance(this).getAllServers()) {
                    if (item.title.equals(f2_direct)) {
                        final M3uPlaylistFragment serversFragment = new M3uPlaylistFragment();
                        FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
                        ft.replace(R.id.settings_frame_container, serversFragment, "M3uPlaylistFragment");
                        ft.commit(false);
                        if (portalsListView != null) portalsListView.setSelection(3);
                        try {
                            // TaskDispatcher code 4 carries the playlist index to the fragment one
                            // second later.
                            new Handler().postDelayed(new TaskDispatcher(direct_pos, 4, serversFragment), 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    direct_pos = direct_pos + 1;
                }
            }

            int upload_pos = 0;
            for (PlaylistItem playlist : (Vector<PlaylistItem>) ServerDatabase3.getInstance(this).getAllServers()) {
                if (playlist.active) {

                    Log.d("SettingActivity", "showPortalsPlease: playlist upload...");

                    final M3uPlaylistUploadFragment serversFragment = new M3uPlaylistUploadFragment();
                    FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
                    ft.replace(R.id.settings_frame_container, serversFragment, "M3uPlaylistUploadFragment");
                    ft.commit(false);

                    if (portalsListView != null) portalsListView.setSelection(4);
                    try {
                        // The upload branch uses TaskDispatcher code 5 with its own index, also
                        // after one second.
                        new Handler().postDelayed(new TaskDispatcher(upload_pos, 5, serversFragment), 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                upload_pos++;
            }

            int direct_pos = 0;
            for (MovieRecord record : (Vector<MovieRecord>) DirectCodeStore.getInstance(this).getAll()) {
                if (record.favorite) {
                    Log.d("SettingActivity", "showPortalsPlease: m3u...");

                    final M3uDirectServersFragment directServersFragment = new M3uDirectServersFragment();
                    FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
                    ft.replace(R.id.settings_frame_container, directServersFragment, "M3uFIIDirectFragment");
                    ft.commit(false);

                    if (portalsListView != null) portalsListView.setSelection(2);
                    try {
                        // The direct-code fragment receives its index through TaskDispatcher code
                        // 3.
                        new Handler().postDelayed(new TaskDispatcher(direct_pos, 3, directServersFragment), 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    return;
                }
                direct_pos++;
            }

            // Fallback when no store has a matching entry: both the main list and the portal list
            // select row 0.
            QrCodeOptionsFragment f21 = new QrCodeOptionsFragment();
            FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
            ft.replace(R.id.settings_frame_container, f21, "QRCodeFragment");
            ft.commit(false);
            try {
                settingsListView.setSelection(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (portalsListView != null) portalsListView.setSelection(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String buildSyncToken(long ts) {
        String token;
        try {
            // The plaintext joins encryptionKey, the timestamp digits and deviceKey; for example,
            // key K, time 12345 and id D give K12345D. The Crypto.encrypt output is Base64 encoded
            // again, URL-safe and without line breaks. Any failure yields an empty token instead
            // of an exception, and the callers shown queue their request either way.
            token = Base64.encodeToString(
                    Crypto.encrypt(encryptionKey + ts + deviceKey, Crypto.getKey()).getBytes(),
                    Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            token = "";
        }
        return token;
    }

    public final void showPortalMenu() {
        // Shows portalOptionsLayout and hides the other three bars.
        portalOptionsLayout.setVisibility(View.VISIBLE);
        normalOptionsLayout.setVisibility(View.GONE);
        egOptionsLayout.setVisibility(View.GONE);
        deleteOptionLayout.setVisibility(View.GONE);
    }

    public final void todo() {
        try {
            // Offers the restore dialog only when neither AppConfig.rearrangeMode nor
            // AppConfig.flagSwitch is set. rearrangeMode is checked first, so with both set the
            // user sees the stop-arrange message. Exceptions are dropped without printing.
            if (AppConfig.rearrangeMode) {
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.please_stop_arrange_mode_first), Toast.LENGTH_SHORT).show();
            } else if (AppConfig.flagSwitch) {
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
            } else {
                SettingActivity.this.showRestoreDialog();
            }
        } catch (Exception e) {
        }
    }

    // ----------------- Data Sync Volley Requests ---------------------------

    public final boolean isNetworkConnected(Context context) {
        // Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED, whatever
        // its type. A missing service or a null list gives false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivityManager != null) {
            NetworkInfo[] netInfoList = connectivityManager.getAllNetworkInfo();

            if (netInfoList != null) {
                for (int i = 0; i < netInfoList.length; i++) {
                    if (netInfoList[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void setKeyboardLanguage(String language) {
        try {
            // Each branch rewrites the whole keyboardLanguagePref set: five selection flags with
            // exactly one true, plus the texts for the delete, accept, delete-all, back and space
            // keys and a few special-key characters. apply updates the in-memory values at once
            // and writes to disk in the background.
            if (language.equals("")) {
                SharedPreferences.Editor prefsEditor = getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("engSelected", true);
                prefsEditor.putBoolean("deSelected", false);
                prefsEditor.putBoolean("trSelected", false);
                prefsEditor.putBoolean("nlSelected", false);
                prefsEditor.putBoolean("ptSelected", false);
                prefsEditor.putString("", "");
                prefsEditor.putString("loschenTv", "Delete");
                prefsEditor.putString("fertigTv", "Accept");
                prefsEditor.putString("alleLoschenTv", "Delete All");
                prefsEditor.putString("abbrechenBtn", "Back");
                prefsEditor.putString("leerzeichenTv", "Space");
                prefsEditor.putString("zBtn", "");
                prefsEditor.putString("iBtn", "");
                prefsEditor.putString("turkishUBtn", "(");
                prefsEditor.putString("turkishSmallOBtn", ";");
                prefsEditor.putString("turkishSmallABtn", ")");
                prefsEditor.putString("yBtn", "");

                prefsEditor.apply();
            } else if (language.equals("")) {
                // This branch sets deSelected as the only flag and writes German key labels.
                SharedPreferences.Editor prefsEditor = getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("engSelected", false);
                prefsEditor.putBoolean("deSelected", true);
                prefsEditor.putBoolean("trSelected", false);
                prefsEditor.putBoolean("nlSelected", false);
                prefsEditor.putBoolean("ptSelected", false);
                prefsEditor.putString("", "");
                prefsEditor.putString("loschenTv", "Löschen");
                prefsEditor.putString("fertigTv", "Fertig");
                prefsEditor.putString("alleLoschenTv", "Alles Löschen");
                prefsEditor.putString("abbrechenBtn", "Abbrechen");
                prefsEditor.putString("leerzeichenTv", "Leerzeichen");
                prefsEditor.putString("zBtn", "");
                prefsEditor.putString("iBtn", "");
                prefsEditor.putString("turkishUBtn", "");
                prefsEditor.putString("turkishSmallOBtn", "");
                prefsEditor.putString("turkishSmallABtn", "");
                prefsEditor.putString("yBtn", "");

                prefsEditor.apply();
            } else if (language.equals("")) {
                // Sets nlSelected as the only flag and writes Dutch labels, with typographic quote
                // marks on the special keys.
                SharedPreferences.Editor prefsEditor = getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("engSelected", false);
                prefsEditor.putBoolean("deSelected", false);
                prefsEditor.putBoolean("trSelected", false);
                prefsEditor.putBoolean("nlSelected", true);
                prefsEditor.putBoolean("ptSelected", false);
                prefsEditor.putString("", "");
                prefsEditor.putString("loschenTv", "Verwijderen");
                prefsEditor.putString("fertigTv", "Accepteren");
                prefsEditor.putString("alleLoschenTv", "Alles Verwijderen");
                prefsEditor.putString("abbrechenBtn", "Terug");
                prefsEditor.putString("leerzeichenTv", "Spatie");
                prefsEditor.putString("zBtn", "");
                prefsEditor.putString("iBtn", "");
                prefsEditor.putString("turkishUBtn", "‘‘");
                prefsEditor.putString("turkishSmallOBtn", ";");
                prefsEditor.putString("turkishSmallABtn", "’’");
                prefsEditor.putString("yBtn", "");

                prefsEditor.apply();

            } else if (language.equals("")) {
                // Sets trSelected as the only flag and writes Turkish labels.
                SharedPreferences.Editor prefsEditor = getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("engSelected", false);
                prefsEditor.putBoolean("deSelected", false);
                prefsEditor.putBoolean("trSelected", true);
                prefsEditor.putBoolean("nlSelected", false);
                prefsEditor.putBoolean("ptSelected", false);
                prefsEditor.putString("", "");
                prefsEditor.putString("loschenTv", "");
                prefsEditor.putString("fertigTv", "Tamam");
                prefsEditor.putString("alleLoschenTv", "Hepsini Sil");
                prefsEditor.putString("abbrechenBtn", "Geri");
                prefsEditor.putString("leerzeichenTv", "Boşluk");
                prefsEditor.putString("zBtn", "");
                prefsEditor.putString("iBtn", "");
                prefsEditor.putString("turkishUBtn", "");
                prefsEditor.putString("turkishSmallOBtn", "");
                prefsEditor.putString("turkishSmallABtn", "");
                prefsEditor.putString("yBtn", "");

                prefsEditor.apply();

            } else if (language.equals("")) {
                // Sets ptSelected as the only flag and writes Portuguese labels.
                SharedPreferences.Editor prefsEditor = getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("engSelected", false);
                prefsEditor.putBoolean("deSelected", false);
                prefsEditor.putBoolean("trSelected", false);
                prefsEditor.putBoolean("nlSelected", false);
                prefsEditor.putBoolean("ptSelected", true);
                prefsEditor.putString("", "");
                prefsEditor.putString("loschenTv", "Excluir");
                prefsEditor.putString("fertigTv", "Aceitar");
                prefsEditor.putString("alleLoschenTv", "Excluir Tudo");
                prefsEditor.putString("abbrechenBtn", "De Volta");
                prefsEditor.putString("leerzeichenTv", "");
                prefsEditor.putString("zBtn", "");
                prefsEditor.putString("iBtn", "");
                prefsEditor.putString("turkishUBtn", "+");
                prefsEditor.putString("turkishSmallOBtn", "");
                prefsEditor.putString("turkishSmallABtn", "^");
                prefsEditor.putString("yBtn", "");

                prefsEditor.apply();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void finishIfNoPortals() {
        // Looks for any entry with a non-empty name or title across all five server stores. The
        // loops do not stop at the first hit, so every store is read on each call. When none is
        // found, it starts HomeActivity as a fresh task with NEW_TASK and CLEAR_TASK, which drops
        // the existing back stack, then finishes and disables the transition animation.
        boolean hasEntries = false;
        try {
            for (PortalEntry portal : (Vector<PortalEntry>) ServerDatabase.getInstance(this).loadAllServers()) {
                String serverName = portal.name;
                if (serverName != null && !serverName.isEmpty()) {
                    hasEntries = true;
                }
            }
            for (StreamItem server : (Vector<StreamItem>) ServerDatabase2.getInstance(this).getAllServers()) {
                String serverName = server.name;
                if (serverName != null && !serverName.isEmpty()) {
                    hasEntries = true;
                }
            }
            for (ListItemData item : (Vector<ListItemData>) ServersDatabase.getInstance(this).getAllServers()) {
                String title = item.title;
                if (title != null && !title.isEmpty()) {
                    hasEntries = true;
                }
            }

            for (PlaylistItem playlist : (Vector<PlaylistItem>) ServerDatabase3.getInstance(this).getAllServers()) {
                String title = playlist.name;
                if (title != null && !title.isEmpty()) {
                    hasEntries = true;
                }
            }

            for (MovieRecord record : (Vector<MovieRecord>) DirectCodeStore.getInstance(this).getAll()) {
                String title = record.title;
                if (title != null && !title.isEmpty()) {
                    hasEntries = true;
                }
            }

            if (!hasEntries) {
                Intent intent = new Intent(SettingActivity.this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void runSyncOperationFromServerToApp() {
        try {
            // The loading overlay and SettingsAction 15 after three seconds are scheduled on every
            // call, even when the sync itself is refused below.
            loadingGifView.setVisibility(View.VISIBLE);
            shadowImageView.setVisibility(View.VISIBLE);
            Glide.getRetriever(SettingActivity.this).get(SettingActivity.this)
                    .asGif()
                    .D(R.drawable.loading_gif)
                    .diskCacheStrategy(CacheStrategy.DEFAULT)
                    .centerCrop()
                    .into(loadingGifView);
            new Handler().postDelayed(new SettingsAction(this, 15), 3000);

            // Accepted only while the screen is active and syncReady is still true. If the sample
            // image already shows, only the start time is renewed. Otherwise syncRunning is
            // cleared, syncStartTask is posted 100 ms later and the image is shown, so a later
            // accepted call takes the first path.
            if (isActive && syncReady) {
                syncReady = false;
                if (syncHandlerSampleImageView.getVisibility() == View.VISIBLE) {
                    syncStartTime = SystemClock.uptimeMillis();
                } else {
                    syncRunning = false;

                    new Handler()
                            .postDelayed(syncStartTask, 100);

                    syncStartTime = SystemClock.uptimeMillis();

                    syncHandlerSampleImageView.setVisibility(View.VISIBLE);
                }
                // The value true reaches the TaskHandler that receives the server response.
                syncFromServer(true);
            } else {
                Log.d("SettingActivity", "runSyncOperationFromServerToApp: else called...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void runSyncOperationFromAppToServer() {
        try {
            // Needs at least one row in the xtream, playlist, stalker or upload store; direct-code
            // records alone do not count. With none, a toast explains it and no overlay, delayed
            // action or task starts.
            boolean createSyncFalg = false;
            if (ServerDatabase2.getInstance(SettingActivity.this).getAllServers().size() > 0) {
                createSyncFalg = true;
            }
            if (ServersDatabase.getInstance(SettingActivity.this).getAllServers().size() > 0) {
                createSyncFalg = true;
            }
            if (ServerDatabase.getInstance(SettingActivity.this).loadAllServers().size() > 0) {
                createSyncFalg = true;
            }
            if (ServerDatabase3.getInstance(SettingActivity.this).getAllServers().size() > 0) {
                createSyncFalg = true;
            }
            Log.d("SettingActivity", "runSyncOperationFromAppToServer: " + createSyncFalg);
            if (!createSyncFalg) {
                Toast.makeText(SettingActivity.this, getResources().getString(R.string.no_m3u_playlist_exist_to_sync),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            loadingGifView.setVisibility(View.VISIBLE);
            shadowImageView.setVisibility(View.VISIBLE);
            Glide.getRetriever(SettingActivity.this).get(SettingActivity.this)
                    .asGif()
                    .D(R.drawable.loading_gif)
                    .diskCacheStrategy(CacheStrategy.DEFAULT)
                    .centerCrop()
                    .into(loadingGifView);
            // SettingsAction 16 follows three seconds after the overlay, whether or not the upload
            // is accepted below.
            new Handler().postDelayed(new SettingsAction(this, 16), 3000);

            if (isActive && syncReady) {
                syncReady = false;
                if (syncHandlerSampleImageView.getVisibility() == View.VISIBLE) {
                    syncStartTime = SystemClock.uptimeMillis();
                } else {
                    syncRunning = false;
                    new Handler().postDelayed(syncStartTask, 100);
                    syncStartTime = SystemClock.uptimeMillis();
                    syncHandlerSampleImageView.setVisibility(View.VISIBLE);
                }
                // DownloadSyncTask code 1 runs on AsyncTask's shared thread pool rather than the
                // default serial executor.
                new DownloadSyncTask(this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
            } else {
                Log.d("SettingActivity", "runSyncOperationFromServerToApp: else called...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void refresh2() {
        hideMainMenu();
    }

    public final void focusPrefList() {
        try {
            // Moves focus from the main list to a side list. Making settingsListView unfocusable
            // first leaves the side list as the target of requestFocus. SettingsAction 7 runs 100
            // ms later; the styles, edit-group and portals variants below use codes 5, 4 and 6.
            settingsListView.setFocusable(false);
            prefListView.requestFocus();
            new Handler().postDelayed(new SettingsAction(this, 7), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void focusStylesList() {
        try {
            settingsListView.setFocusable(false);
            stylesListView.requestFocus();
            new Handler().postDelayed(new SettingsAction(this, 5), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void focusSettingsList() {
        try {
            settingsListView.setFocusable(false);
            editGroupsListView.requestFocus();
            new Handler().postDelayed(new SettingsAction(this, 4), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void focusPortalsList() {
        try {
            // Does nothing when the portals list has not been created.
            if (portalsListView != null) {
                settingsListView.setFocusable(false);
                portalsListView.requestFocus();
                new Handler().postDelayed(new SettingsAction(this, 6), 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void requestSettingsFocus() {
        try {
            settingsListView.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //*************************************************************************************\\

    public static void loadBannerImage(SettingActivity activity, final String apiCheckUrl) {
        // Loads the image at apiCheckUrl into b_iv, centre-cropped with the default disk cache,
        // and reports through ImageLoadCallback2 code 6. The view becomes visible at once, before
        // the load completes. Any exception is dropped without printing.
        try {
            ImageView roundedImage = (ImageView) activity.findViewById(R.id.b_iv);
            ImageRequest3 request = Glide.getRetriever(activity).get(activity).load(apiCheckUrl).centerCrop()
                    .diskCacheStrategy(CacheStrategy.DEFAULT);
            request.C(new ImageLoadCallback2(6, activity));
            request.into(roundedImage);
            roundedImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    public final void fetchEncryptedBaseUrl() {
        try {
            // Recovers the request URL from encodedPayload: URL-safe Base64 decoding, then AES in
            // ECB mode with PKCS5 padding using aesKey, then UTF-8 text. One request with method
            // code 0 and SyncResponseListener codes 0 and 1 is queued. Bad Base64, a wrong key
            // length or bad padding throw before queuing, and only a stack trace is printed.
            RequestQueue requestQueue = Assertions.getRequestQueue(SettingActivity.this);
            String url = encodedPayload;
            byte[] keyBytes = aesKey.getBytes();

            Cipher cipherObj = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipherObj.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"));

            byte[] cipherText = cipherObj.doFinal(Base64.decode(url, Base64.URL_SAFE | Base64.NO_WRAP));

            url = new String(cipherText, "UTF-8");

            SyncResponseListener decodeSuccessResponseListener = new SyncResponseListener(this, 0);

            SyncResponseListener decodeFailureResponseListener = new SyncResponseListener(this, 1);

            requestQueue.add(new Request3(0, url, decodeSuccessResponseListener, decodeFailureResponseListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void hideMainMenu() {
        try {
            // Hides the bottom menu and the appforce image, then runs SettingsAction 11 after 100
            // ms. refresh2 and onMenuHidden both end up here.
            Log.d("SettingActivity", "hideMainMenuPlease: called...");
            appForceImageView.setVisibility(View.GONE);
            mainMenuLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new SettingsAction(this, 11), 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TimeFormatter.setup(SettingActivity.this);
        // TV builds inflate their own layout. Every findViewById below assumes the chosen layout
        // holds those ids.
        setContentView(AppConfig.isTv ? R.layout.activity_new_settings_tv : R.layout.activity_new_settings);

        try {
            mainMenuLayout = (RelativeLayout) findViewById(R.id.new_main_menu);
            bottomSettingsGridView = (HorizontalGridView) findViewById(R.id.bottom_settings_horizontal_gridview);
            // The bottom menu starts hidden. MenuController is created and initialised before it
            // receives the MAC and serial text views.
            mainMenuLayout.setVisibility(View.GONE);
            mainMenuHandler = new MenuController(this, bottomSettingsGridView, SettingActivity.this, SettingActivity.this);
            mainMenuHandler.init();
            TextView mac_tv1 = (TextView) findViewById(R.id.menu_mac_text1);
            TextView sn_tv = (TextView) findViewById(R.id.menu_sn_text);
            appForceImageView = (ImageView) findViewById(R.id.appforce2_img);
            appForceImageView.setVisibility(View.GONE);
            mainMenuHandler.setInfoViews(mac_tv1, sn_tv);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reads a preference and discards the value, so this call only loads that preference file.
        getSharedPreferences("Banner_Time_Pref", MODE_PRIVATE).getBoolean("USE_UTF_8_FORMAT", false);

        // Both sync gates open at creation, so a sync can start before onResume runs.
        isActive = true;
        syncReady = true;
        menuPosition = 0;

        new Handler().postDelayed(new SettingsAction(this, 12), 1500);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // mainMenuHandler must exist here. If the try block above failed before creating it, this
        // call throws out of onCreate.
        isTablet = mainMenuHandler.isLargeScreen(metrics);

        //-----------------Initiating Menus Labels-------------------

        portalMenuLabels[0] = getString(R.string.qrcode);
        // Label order fixes what each row of the matching list shows. Row numbers selected
        // elsewhere in this class, such as portal rows 1 to 5, refer to these positions.
        portalMenuLabels[1] = getString(R.string.portal_text);
        portalMenuLabels[2] = getString(R.string.m3u_xtream);
        portalMenuLabels[3] = getString(R.string.m3u_playlist);
        portalMenuLabels[4] = getString(R.string.m3u_playlist_upload);
        portalMenuLabels[5] = getString(R.string.f2_direct_1);
        portalMenuLabels[6] = getString(R.string.change_id);
        portalMenuLabels[7] = getString(R.string.network_details);

        // Main list labels, index by index with settingIcons.
        settingMenuLabels[0] = getString(R.string.sPortals);
        settingMenuLabels[1] = getString(R.string.sEditGroups);
        settingMenuLabels[2] = getString(R.string.sLanguage);
        settingMenuLabels[3] = getString(R.string.sStyle);
        settingMenuLabels[4] = getString(R.string.sAppPassword);
        settingMenuLabels[5] = getString(R.string.sParentControl);
        settingMenuLabels[6] = getString(R.string.sUpdates);
        settingMenuLabels[7] = getString(R.string.sAbout);
        settingMenuLabels[8] = getString(R.string.appforce_pro_account);
        settingMenuLabels[9] = getString(R.string.sPreferences);

        // Preference labels for indices 0 to 12, aligned with prefIcons.
        prefMenuLabels[0] = getResources().getString(R.string.audio_language);
        prefMenuLabels[1] = getResources().getString(R.string.subtitle_language);
        prefMenuLabels[2] = getResources().getString(R.string.aspect_ratio);
        prefMenuLabels[3] = getResources().getString(R.string.banner_time);
        prefMenuLabels[4] = getResources().getString(R.string.player_retry_time);
        prefMenuLabels[5] = getResources().getString(R.string.epg_offset);
        prefMenuLabels[6] = getResources().getString(R.string.threshold);
        prefMenuLabels[7] = getResources().getString(R.string.quick_utilities);
        prefMenuLabels[8] = getResources().getString(R.string.general_utilities);
        prefMenuLabels[9] = getResources().getString(R.string.clear_cache);
        prefMenuLabels[10] = getResources().getString(R.string.clear_history);
        prefMenuLabels[11] = getResources().getString(R.string.backup_restore_option);
        prefMenuLabels[12] = getResources().getString(R.string.reset_settings_default);

        // Edit-group and style lists share their first three labels; only the style list adds
        // zapping.
        editGroupMenuLabels[0] = getResources().getString(R.string.live);
        editGroupMenuLabels[1] = getResources().getString(R.string.movies);
        editGroupMenuLabels[2] = getResources().getString(R.string.tv_series);

        styleMenuLabels[0] = getResources().getString(R.string.live);
        styleMenuLabels[1] = getResources().getString(R.string.movies);
        styleMenuLabels[2] = getResources().getString(R.string.tv_series);
        styleMenuLabels[3] = getResources().getString(R.string.zapping);

        //---------------------------------------------------------

        mainBackImageView = (ImageView) findViewById(R.id.main_back_iv);
        // main_back1 is the starting background; showUpdates and the language branch switch to
        // main_back2.
        loadMainBackground(R.drawable.main_back1);

        loadingGifView = (ImageView) findViewById(R.id.loading_gif);
        shadowImageView = (ImageView) findViewById(R.id.shadow_iv);
        // The loading overlay stays hidden until a sync or showLoading* call reveals it.
        loadingGifView.setVisibility(View.GONE);
        shadowImageView.setVisibility(View.GONE);

        try {
            // The EEEE pattern of dayFormat gives the full weekday name in the default locale, for
            // example Monday. The three clock views are filled once here, and delayedDateTask is
            // posted 20 seconds later.
            final SimpleDateFormat formatter = new SimpleDateFormat("", Locale.ENGLISH);
            final SimpleDateFormat todayFormate = new SimpleDateFormat("dd - MM - yyyy", Locale.ENGLISH);
            radioDateText = (TextView) findViewById(R.id.radio_date);
            radioDayText = (TextView) findViewById(R.id.radio_day);
            radioTimeText = (TextView) findViewById(R.id.radio_time);
            Calendar calendar = Calendar.getInstance();
            dayFormat = new SimpleDateFormat("EEEE");
            dateFormat = new SimpleDateFormat("");
            timeFormat = new SimpleDateFormat("");
            radioDayText.setText(dayFormat.format(calendar.getTime()));
            radioDateText.setText(dateFormat.format(calendar.getTime()));
            radioTimeText.setText(timeFormat.format(calendar.getTime()));
            new Handler().postDelayed(delayedDateTask, 20000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // buildSyncToken and xorDecode need encryptionKey. If this read fails, the key stays
            // null.
            encryptionKey = HomeActivity.xorKey;
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Takes the first MAC and the first device id. An empty array throws, the catch prints
            // it, and macaddress and deviceKey stay null.
            String macs[] = NetworkUtils.getMacAddresses(SettingActivity.this);
            String serials[] = ApiClient.getDeviceIds(SettingActivity.this);
            if (macs.length > 1) {
                macaddress = macs[0];
                deviceKey = serials[0];
            } else {
                macaddress = macs[0];
                deviceKey = serials[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sampleSelectionImageView = (ImageView) findViewById(R.id.sample_selection_img);
        portalsSampleSelectionImageView = (ImageView) findViewById(R.id.portals_sample_selection_img);
        syncHandlerSampleImageView = (ImageView) findViewById(R.id.sync_handler_sample_selection_img);
        normalOptionsLayout = (LinearLayout) findViewById(R.id.normal_options);
        portalOptionsLayout = (LinearLayout) findViewById(R.id.portal_options);
        egOptionsLayout = (LinearLayout) findViewById(R.id.eg_options);
        deleteOptionLayout = (LinearLayout) findViewById(R.id.delete_option);
        mainCatLayout = (LinearLayout) findViewById(R.id.main_cat_layout);
        mainDataLayout = (LinearLayout) findViewById(R.id.main_data_layout);
        currentOptionText = (TextView) findViewById(R.id.f2_current_option_tv);
        e1Text = (TextView) findViewById(R.id.f2_e1_tv);
        p1Text = (TextView) findViewById(R.id.f2_p1_tv);
        transImageView = (ImageView) findViewById(R.id.trans_image);
        // applyShadowColor does nothing without transImageView, so it runs only after that view is
        // found.
        applyShadowColor();
        refreshScreen = false;
        isRefresh = false;
        arrange_broadcast_called = false;
        // On devices where the isTablet resource is true, the window goes fullscreen and the
        // action bar is hidden. useTablet was just set, so enterFullscreen always runs in this
        // branch. Other devices get fullscreen plus keep-screen-on.
        if (getResources().getBoolean(R.bool.isTablet)) {
            useTablet = true;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            if (useTablet) {
                HomeActivity.enterFullscreen(SettingActivity.this);
            }

        } else {
            useTablet = false;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        }

        try {
            // Maps the launch message case-insensitively: expire gives the inactive-account text,
            // invalid the wrong-credentials text, and anything else the check-address text.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("showMessage")) {
                String message = getIntent().getExtras().getString("showMessage");
                Toast.makeText(SettingActivity.this, message.equalsIgnoreCase("expire") ? getResources().getString(R.string.account_inactive)
                                : message.equalsIgnoreCase("invalid") ? getResources().getString(R.string.incorrect_username_pass)
                                : getResources().getString(R.string.check_portal_address_try_again), Toast.LENGTH_LONG)
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resets the shared device status and clears isLoading, so syncFromServer may send again.
        DeviceInfo.deviceStatus = -1;
        isLoading = false;
        try {
            // Stores the installed version name in AppConfig; a null name keeps the value already
            // there.
            String versionName = SettingActivity.this.getPackageManager()
                    .getPackageInfo(SettingActivity.this.getPackageName(), 0).versionName;
            if (versionName != null) {
                AppConfig.versionName = versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String macs[] = NetworkUtils.getMacAddresses(SettingActivity.this);
            String serials[] = ApiClient.getDeviceIds(SettingActivity.this);
            if (macs.length > 1) {
                // Colons become spaces for display, so 00:1A:2B becomes 00 1A 2B. These values
                // also feed showExpireDialog.
                macText = macs[0].replace(":", " ");
                serialText = serials[0].replace(":", " ");
            } else {
                macText = macs[0].replace(":", " ");
                serialText = serials[0].replace(":", " ");
            }

            TextView mac_tv = (TextView) findViewById(R.id.set_mac_tv);
            TextView sn_tv = (TextView) findViewById(R.id.set_sn_tv);

            mac_tv.setText("" + macText);
            sn_tv.setText("" + serialText);

        } catch (Exception e) {
            e.printStackTrace();
        }

        showMainOptions();

        //---------------------------------Setting Navigation lists starts here----------------------------//

        stylesListView = (ListView) findViewById(R.id.styles_lv);
        // Each side list gets its icon and label arrays through its own adapter class. The portals
        // adapter takes labels only.
        ListAdapter styleOptionsAdapter = new StyleGridAdapter(SettingActivity.this, styleIcons, styleMenuLabels);
        stylesListView.setAdapter(styleOptionsAdapter);
        stylesListView.setSelection(0);

        portalsListView = (ListView) findViewById(R.id.portals_lv);
        // serverTypeList and portalsListView refer to the same ListView.
        serverTypeList = portalsListView;
        ListAdapter portalListAdapter = new PortalListAdapter(SettingActivity.this, portalMenuLabels);
        portalsListView.setAdapter(portalListAdapter);

        editGroupsListView = (ListView) findViewById(R.id.editgroups_lv);
        ListAdapter egListAdapter = new SettingGridAdapter2(SettingActivity.this, editGroupIcons, editGroupMenuLabels);
        editGroupsListView.setAdapter(egListAdapter);

        prefListView = (ListView) findViewById(R.id.pref_lv);
        ListAdapter prefAdapter = new SettingsGridAdapter(this, prefIcons, prefMenuLabels);
        prefListView.setAdapter(prefAdapter);

        // All side lists start hidden; showSettingSection reveals one as needed.
        stylesListView.setVisibility(View.GONE);
        portalsListView.setVisibility(View.GONE);
        editGroupsListView.setVisibility(View.GONE);
        prefListView.setVisibility(View.GONE);
        settingsListView = (ListView) findViewById(R.id.settings_lv);
        ListAdapter mainOptionsAdapter = new SettingGridAdapter(SettingActivity.this, settingIcons, settingMenuLabels);
        settingsListView.setAdapter(mainOptionsAdapter);

        // Listener classes are shared, and the integer code tells the lists apart. The main list
        // uses code 3, with focus code 1 and click code 26; portals use 4 with focus code 0;
        // styles 0, edit groups 1, preferences 2.
        settingsListView.setOnFocusChangeListener(new SettingFocusListener3(this, 1));
        settingsListView.setOnItemSelectedListener(new SettingSelectListener(this, 3));
        settingsListView.setOnItemClickListener(new ItemClickDispatcher(26, this));
        settingsListView.setOnKeyListener(new SettingKeyListener4(this, 3));

        portalsListView.setOnItemSelectedListener(new SettingSelectListener(this, 4));
        portalsListView.setOnKeyListener(new SettingKeyListener4(this, 4));
        portalsListView.setOnFocusChangeListener(new SettingFocusListener3(this, 0));

        stylesListView.setOnItemSelectedListener(new SettingSelectListener(this, 0));
        stylesListView.setOnKeyListener(new SettingKeyListener4(this, 0));

        editGroupsListView.setOnItemSelectedListener(new SettingSelectListener(this, 1));
        editGroupsListView.setOnKeyListener(new SettingKeyListener4(this, 1));

        prefListView.setOnItemSelectedListener(new SettingSelectListener(this, 2));
        prefListView.setOnKeyListener(new SettingKeyListener4(this, 2));

        try {
            Intent intent = getIntent();
            // Without a theme extra, the screen opens on the portal section with the QR code
            // fragment and fetches the encrypted URL. With a theme extra, the content frame is
            // left to the branches below.
            if (intent == null || !intent.hasExtra("theme")) {
                showSettingSection(portalSection);
                QrCodeOptionsFragment f2 = new QrCodeOptionsFragment();
                FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
                ft.replace(R.id.settings_frame_container, f2, "QRCodeFragment");
                ft.commit(false);
                fetchEncryptedBaseUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //----------------------------------------------
        channelNumberView = (TextView) findViewById(R.id.channel_numberview);

        // delayedStartTask runs one second after creation.
        new Handler().postDelayed(delayedStartTask, 1000);

        try {
            // The selectionis extra picks the first screen to open. onair_theme_icon and unknown
            // values open nothing extra, leaving whatever the earlier steps set up.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("selectionis")) {
                String position = getIntent().getExtras().getString("selectionis", "");
                if (position != null && !position.isEmpty()) {
                    if (position.equals("portal_settings_icon")) {
                        showPortalsPlease();
                    } else if (position.equals("onair_theme_icon")) {
                        // nothing is shown for this selection
                    } else if (position.equals("live_tv_theme_icon")) {
                        showLiveTvTheme();
                    } else if (position.equals("movies_and_series_style_icon")) {
                        showMoviesSeriesStyle();
                    } else if (position.equals("zapping_mode_icon")) {
                        showZappingMode();
                    } else if (position.equals("network_icon")) {
                        showNetworkDetails();
                    } else if (position.equals("parental_control_icon")) {
                        showParentalControl();
                    } else if (position.equals("onair_password_icon")) {
                        showAppPassword();
                    } else if (position.equals("update_icon")) {
                        showUpdates();
                    } else if (position.equals("f2_groups")) {
                        showEditGroups();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("langListPosition")) {
                // Language branch: main row 2 and the language fragment, then DeferredAction3 code
                // 5 hands the requested row to that fragment 400 ms after the commit.
                int langListPosition = getIntent().getExtras().getInt("langListPosition", 0);
                settingsListView.setSelection(2);
                Log.d("SettingActivity", "onItemSelected: here..");
                showMainOptions();
                resetSideLayouts();
                loadMainBackground(R.drawable.main_back2);
                LanguageSettingsFragment f2 = new LanguageSettingsFragment();
                FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
                ft.replace(R.id.settings_frame_container, f2, "FragmentMultiLanguage");
                ft.commit(false);
                new Handler().postDelayed(new DeferredAction3(this, f2, langListPosition, 5), 400);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("changeIdListPosition")) {
                // Change-id branch: it selects main row 0 and portal row 5, and passes the
                // position with code 6. The local named langListPosition holds the
                // changeIdListPosition value here.
                int langListPosition = getIntent().getExtras().getInt("changeIdListPosition", 0);
                settingsListView.setSelection(0);
                portalsListView.setSelection(5);
                showMainOptions();
                showSettingSection(portalSection);
                loadMainBackground(R.drawable.main_back1);
                ChangeIdFragment f2 = new ChangeIdFragment();
                FragmentTx ft = new FragmentTx(getFragmentManagerCompat());
                ft.replace(R.id.settings_frame_container, f2, "FragmentChangeID");
                ft.commit(false);
                new Handler().postDelayed(new DeferredAction3(this, f2, langListPosition, 6), 400);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent intent = this.getIntent();

            if (intent != null && intent.hasExtra("call_sync_from_server")) {
                // The call_sync_from_server extra starts SettingsAction 0 half a second after
                // creation.
                new Handler().postDelayed(new SettingsAction(this, 0), 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveM3uPlaylistPrefs(String id, String name, String expiry, String url) {
        try {
            // Writes three stores keyed by name: the id, the expiry, and the full URL under
            // Server_Activated_Playlist_Pref. applyPlaylists passes the base URL as name, so each
            // full URL is stored under its base. The same file also holds the fixed activated-name
            // key that showPortalsPlease reads.
            SharedPreferences sharedPreferences = getSharedPreferences("M3u_playlist_ids_pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(name, id);
            editor.apply();

            SharedPreferences sp = getSharedPreferences("PlaylistPreferences", MODE_PRIVATE);
            SharedPreferences.Editor spEditor = sp.edit();
            spEditor.putString(name, expiry);
            spEditor.apply();

            SharedPreferences sp5 = getSharedPreferences("Server_Activated_Playlist_Pref", MODE_PRIVATE);
            SharedPreferences.Editor server_activated_playlist_name_editor = sp5.edit();
            server_activated_playlist_name_editor.putString(name, url);
            server_activated_playlist_name_editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveM3uXtreamPrefs(String id, String server, String ishosthidden, String expiry, String fastCode, String portalid) {
        try {
            // Entries are keyed by server URL. ishosthidden counts as hidden only for the exact
            // lowercase text true, so True or 1 store false. A null value throws into the catch
            // after the id was already written.
            SharedPreferences sharedPreferences = getSharedPreferences("M3u_xtream_ids_pref", MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(server, id);
            editor.apply();

            boolean hostHideStatus = ishosthidden.equals("true");
            SharedPreferences sharedPreferences1 = getSharedPreferences("M3u_xtream_portal_short_code_hosts", MODE_PRIVATE);
            SharedPreferences.Editor hslsbh4 = sharedPreferences1.edit();
            hslsbh4.putBoolean(server, hostHideStatus);
            hslsbh4.apply();

            SharedPreferences sharedPreferences5 = getSharedPreferences("M3UPreferences", MODE_PRIVATE);
            SharedPreferences.Editor shor4 = sharedPreferences5.edit();
            shor4.putString(server, expiry);
            shor4.apply();

            // The fast code goes to two stores and the portal id to one, only when non-empty. An
            // empty value leaves any older entry in place.
            if (fastCode != null && !fastCode.isEmpty()) {
                SharedPreferences sharedPreferences3 = getSharedPreferences("FII_M3u_xtream_Codes_1", MODE_PRIVATE);
                SharedPreferences.Editor editor2 = sharedPreferences3.edit();
                editor2.putString(server, fastCode);
                editor2.apply();

                SharedPreferences sharedPreferences4 = getSharedPreferences("FII_Direct_Codes_1", MODE_PRIVATE);
                SharedPreferences.Editor editor1 = sharedPreferences4.edit();
                editor1.putString(server, fastCode);
                editor1.apply();
            }

            if (portalid != null && !portalid.isEmpty()) {
                SharedPreferences sharedPreferences4 = getSharedPreferences("M3u_xtream_sc_ids_pref", MODE_PRIVATE);
                SharedPreferences.Editor scEdit = sharedPreferences4.edit();
                scEdit.putString(server, portalid);
                scEdit.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void saveStalkerPortalPrefs(JSONObject portalObject, String url, String expiry, String fastcode,
                                             boolean isHostHidden, boolean isHostLocked, int luxemPortalId, String name) {
        try {
            // When the first check passes, the id string is stored under the name with every space
            // removed, so " My Portal " becomes MyPortal. Otherwise portal_id is stored as an int
            // under the unchanged name. A missing portal_id throws before any later store is
            // written.
            if (portalObject.has("") && !portalObject.isNull("")) {
                SharedPreferences.Editor editor = getSharedPreferences("Stalker_portal_ids_pref_is", MODE_PRIVATE).edit();
                editor.putString(name.trim().replace(" ", ""), portalObject.getString(""));
                editor.apply();
            } else {
                SharedPreferences.Editor editor2 = getSharedPreferences("StalkerPortalsTable", MODE_PRIVATE).edit();
                editor2.putInt(name, portalObject.getInt("portal_id"));
                editor2.apply();
            }

            SharedPreferences.Editor editor3 = getSharedPreferences("hideStalkerPortalPref", MODE_PRIVATE).edit();
            // The lock and hide flags are saved as yes or no strings keyed by URL, in two separate
            // files.
            editor3.putString(url, isHostLocked ? "yesStalkerhide" : "noStalkerhide");
            editor3.apply();

            SharedPreferences.Editor editor43 = getSharedPreferences("hidePortalPreferences", MODE_PRIVATE).edit();
            editor43.putString(url, isHostHidden ? "yeshide" : "nohide");
            editor43.apply();

            SharedPreferences.Editor slvsbh;
            // A null or empty fast code removes any code stored for the URL, so an older code does
            // not remain.
            if (fastcode != null && !fastcode.isEmpty()) {
                slvsbh = getSharedPreferences("shortcodePortalPref", MODE_PRIVATE).edit();
                slvsbh.putString(url, fastcode);
            } else {
                slvsbh = getSharedPreferences("shortcodePortalPref", MODE_PRIVATE).edit();
                slvsbh.remove(url);
            }
            slvsbh.apply();

            // The expiry and the numeric id are also keyed by URL.
            SharedPreferences.Editor editor = getSharedPreferences("ServerPreferences", MODE_PRIVATE).edit();
            editor.putString(url, expiry);
            editor.apply();

            SharedPreferences.Editor preferences2 = getSharedPreferences("Save_Luxem_Stalker_Ids", MODE_PRIVATE).edit();
            preferences2.putInt(url, luxemPortalId);
            preferences2.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadMainBackground(int resId) {
        try {
            // Uses the same drawable as the placeholder, so the image appears at once while Glide
            // loads it.
            Glide.getRetriever(SettingActivity.this)
                    .get(SettingActivity.this)
                    .load(resId)
                    .placeholder(resId)
                    .into(mainBackImageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyShadowColor() {
        try {
            if (transImageView != null) {
                // The shadow choice is stored per theme: the current theme name is the key in
                // F2NewshadowPreferences. Options 1 to 4 map to the shadow1 to shadow4 colours,
                // and any other stored value gives shadow5.
                String themename = getSharedPreferences("MyNewThemePreferences", MODE_PRIVATE).getString("appnewthemename", "turkeyflag");
                String shadowEffectPrefName = getSharedPreferences("F2NewshadowPreferences", MODE_PRIVATE).getString(themename, "shadowEffectPortal1");
                //setting shadow effect according to changes //
                if (shadowEffectPrefName.equals("shadowEffectPortal1")) {
                    transImageView.setBackgroundColor(ColorResolver.getColor(
                            this, R.color.shadow1));
                } else if (shadowEffectPrefName.equals("shadowEffectPortal2")) {
                    transImageView.setBackgroundColor(
                            ColorResolver.getColor(this, R.color.shadow2));
                } else if (shadowEffectPrefName.equals("shadowEffectPortal3")) {
                    transImageView.setBackgroundColor(
                            ColorResolver.getColor(this, R.color.shadow3));
                } else if (shadowEffectPrefName.equals("shadowEffectPortal4")) {
                    transImageView.setBackgroundColor(
                            ColorResolver.getColor(this, R.color.shadow4));
                } else {
                    transImageView.setBackgroundColor(
                            ColorResolver.getColor(this, R.color.shadow5));
                }

                try {
                    // The licence check runs only when transImageView exists. A failed check posts
                    // SettingsAction 2 after eight seconds.
                    if (!AppUtils.checkLicense(this)) {
                        Log.e("SettingActivity", "303");
                        new Handler().postDelayed(new SettingsAction(this, 2), 8000);
                    } else {
                        Log.e("SettingActivity", "200");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showLoadingThenSync() {
        try {
            // While isLoading stays true, syncFromServer skips sending. SettingsAction 3 runs four
            // seconds after the overlay appears.
            isLoading = true;
            loadingGifView.setVisibility(View.VISIBLE);
            shadowImageView.setVisibility(View.VISIBLE);
            Glide.getRetriever(SettingActivity.this).get(SettingActivity.this)
                    .asGif()
                    .D(R.drawable.loading_gif)
                    .diskCacheStrategy(CacheStrategy.DEFAULT)
                    .centerCrop()
                    .into(loadingGifView);
            new Handler().postDelayed(new SettingsAction(this, 3), 4000);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showLoadingDelayed(int portalPos) {
        try {
            loadingGifView.setVisibility(View.VISIBLE);
            shadowImageView.setVisibility(View.VISIBLE);
            Glide.getRetriever(SettingActivity.this).get(SettingActivity.this)
                    .asGif()
                    .D(R.drawable.loading_gif)
                    .diskCacheStrategy(CacheStrategy.DEFAULT)
                    .centerCrop()
                    .into(loadingGifView);
            // TaskDispatcher code 10 receives portalPos and this activity 1.8 seconds after the
            // overlay appears.
            new Handler().postDelayed(new TaskDispatcher(portalPos, 10, SettingActivity.this), 1800);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void clearPortalPrefs(SettingActivity activity) {
        try {
            // Empties the four stalker stores written by saveStalkerPortalPrefs for ids, lock,
            // hide and fast code. ServerPreferences, StalkerPortalsTable and
            // Save_Luxem_Stalker_Ids keep their entries.
            activity.getSharedPreferences("Stalker_portal_ids_pref_is", MODE_PRIVATE).edit().clear().apply();
            activity.getSharedPreferences("hideStalkerPortalPref", MODE_PRIVATE).edit().clear().apply();
            activity.getSharedPreferences("hidePortalPreferences", MODE_PRIVATE).edit().clear().apply();
            activity.getSharedPreferences("shortcodePortalPref", MODE_PRIVATE).edit().clear().apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyAppPassword(SettingActivity activity, JSONObject portalObject) {
        try {
            // An absent app_password changes nothing. A JSON null or empty text removes the saved
            // passcode. A non-empty value is written only when it differs from the saved one or
            // nothing is saved, so an identical value causes no write.
            if (portalObject.has("app_password")) {
                String appPasscode;
                SharedPreferences sharedPreferences = activity.getSharedPreferences("apppasscodepref", MODE_PRIVATE);
                String saved_app_pass = sharedPreferences.getString("apppasscodeis", "");

                if (!portalObject.isNull("app_password")) {
                    appPasscode = portalObject.getString("app_password");
                    if (appPasscode == null || appPasscode.isEmpty()) {
                        sharedPreferences.edit().remove("apppasscodeis").apply();
                    } else if (saved_app_pass != null && !saved_app_pass.isEmpty()) {
                        if (!appPasscode.equals(saved_app_pass)) {
                            sharedPreferences.edit()
                                    .putString("apppasscodeis", appPasscode)
                                    .apply();
                        }
                    } else {
                        sharedPreferences.edit()
                                .putString("apppasscodeis", appPasscode)
                                .apply();
                    }
                } else {
                    sharedPreferences.edit().remove("apppasscodeis").apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void applyParentPassword(SettingActivity activity, JSONObject portalObject) {
        SharedPreferences preferences;
        String saved_parent_password, parentPassCode;
        SharedPreferences.Editor editor;
        try {
            // Acts only when parent_password is present, non-null and non-empty; the stored pin
            // defaults to 0000 when absent. If either side is the literal text null, the pin goes
            // back to 0000. Otherwise a different value is stored and also copied to
            // AppConfig.defaultPin. An equal value writes nothing, and errors are dropped without
            // printing.
            if (portalObject.has("parent_password") && !portalObject.isNull("parent_password")) {
                parentPassCode = portalObject.getString("parent_password");
                preferences = activity.getSharedPreferences("Preferences", MODE_PRIVATE);
                saved_parent_password = preferences.getString("portalpass", "0000");
                if (parentPassCode != null && !parentPassCode.isEmpty()
                        && saved_parent_password != null && !saved_parent_password.isEmpty()) {
                    if (saved_parent_password.equals("null") || parentPassCode.equals("null")) {
                        editor = preferences.edit();
                        editor.putString("portalpass", "0000");
                        editor.apply();
                        AppConfig.defaultPin = "0000";
                    } else if (!parentPassCode.equals(saved_parent_password)) {
                        editor = preferences.edit();
                        editor.putString("portalpass", parentPassCode);
                        editor.apply();
                        AppConfig.defaultPin = parentPassCode;
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    public static void applyLanguage(SettingActivity activity, JSONObject portalObject) {
        try {
            if (portalObject.has("language")) {
                String appLanguage = portalObject.getString("language");
                // The literal text null falls back to the current locale language, so the
                // comparison below always has a value.
                if (appLanguage == null || appLanguage.equals("null")) {
                    appLanguage = LocaleHelper.getLanguage(activity);
                }

                SharedPreferences sharedPreferences = activity.getSharedPreferences("", MODE_PRIVATE);
                String saved_app_lang = sharedPreferences.getString("", LocaleHelper.getLanguage(activity));

                // Changes nothing unless both values are non-empty and differ. Then it updates the
                // keyboard labels, saves the language, applies the locale through LocaleHelper and
                // raises languageChanged.
                if (appLanguage != null && !appLanguage.isEmpty()
                        && saved_app_lang != null && !saved_app_lang.isEmpty()
                        && !appLanguage.equals(saved_app_lang)) {
                    activity.setKeyboardLanguage(appLanguage);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("", appLanguage);
                    editor.apply();

                    LocaleHelper.setLanguage(activity, appLanguage).getResources();
                    activity.languageChanged = true;
                }
            }
        } catch (Exception e) {
        }
    }

    public static void applyStalkerPortals(SettingActivity activity, JSONObject portalObject) {
        try {
            // Rebuilds the stalker rows from the STALKERPORTAL array. It clears the shared
            // PortalEntry.allConfigs vector while holding its monitor, blanks every row, then
            // writes entry k into the row whose id is k-th in getServerIds. Rows are reused, not
            // added, so an array longer than the id list makes Vector.get throw; the catch prints
            // it and later entries stay unwritten. A missing array leaves every row blank.
            final Vector<PortalEntry> showChList = PortalEntry.allConfigs;
            synchronized (showChList) {
                showChList.clear();
            }

            Vector<Integer> portal_id = ServerDatabase.getInstance(activity).getServerIds();

            for (int i = 0; i < portal_id.size(); i++) {
                ServerDatabase.getInstance(activity).updateServer((Integer) portal_id.get(i),
                        "", "", "", "", "", 0, 0);
            }

            if (portalObject.has("STALKERPORTAL")) {
                JSONArray stalkerArray = portalObject.getJSONArray("STALKERPORTAL");
                if (stalkerArray.length() > 0) {
                    int activated;
                    for (int k = 0; k < stalkerArray.length(); k++) {
                        JSONObject JSON = stalkerArray.getJSONObject(k);

                        // active true marks the row 1 and records portal and k; a missing active
                        // field throws JSONException and stops the loop.
                        if (JSON.getBoolean("active")) {
                            activity.activeType = "portal";
                            activity.activeIndex = k;
                            activated = 1;
                        } else {
                            activated = 0;
                        }

                        String expiry = "";
                        if (JSON.has("expiry")) {
                            expiry = JSON.getString("expiry");
                        }

                        String fastCode = "";
                        if (JSON.has("fastcode")) {
                            fastCode = JSON.getString("fastcode");
                        }

                        boolean isHostHidden = false;
                        if (JSON.has("ishosthidden")) {
                            isHostHidden = JSON.getBoolean("ishosthidden");
                        }

                        boolean isHostLocked = false;
                        if (JSON.has("ishostlocked")) {
                            isHostLocked = JSON.getBoolean("ishostlocked");
                        }
                        int luxemPortalId = 0;
                        if (JSON.has("")) {
                            luxemPortalId = JSON.getInt("");
                        }

                        // Writes url, name and the device MAC, with empty credentials and flag 0,
                        // into the row at the same index as the array entry.
                        ServerDatabase.getInstance(activity).updateServer((Integer) portal_id.get(k),
                                JSON.getString("url"), JSON.getString("name"), activity.macaddress, "", "", 0, activated);

                        activity.saveStalkerPortalPrefs(JSON, JSON.getString("url"), expiry, fastCode, isHostHidden, isHostLocked, luxemPortalId, JSON.getString("name"));
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyXtreamPortals(SettingActivity activity, JSONObject portalObject) {
        try {
            // Applies the same reset-and-rewrite-by-position scheme to the xtream store. Rows are
            // blanked with type PORTAL. Each entry then writes url, username, password, flag 1 and
            // its active state into the row at its index, and its other details go through
            // saveM3uXtreamPrefs keyed by url.
            final Vector<StreamItem> channelList = StreamItem.entries;
            synchronized (channelList) {
                channelList.clear();
            }
            Vector<Integer> portal_id2 = ServerDatabase2.getInstance(activity).getIds();

            for (int i = 0; i < portal_id2.size(); i++) {
                ServerDatabase2.getInstance(activity).updateServer((Integer) portal_id2.get(i),
                        "", "PORTAL", "", "", "", 0, 0);
            }
            if (portalObject.has("")) {
                JSONArray xtreamArray = portalObject.getJSONArray("");
                if (xtreamArray.length() > 0) {
                    int activated;
                    for (int k = 0; k < xtreamArray.length(); k++) {
                        JSONObject JSON = xtreamArray.getJSONObject(k);

                        if (JSON.getBoolean("active")) {
                            activity.activeType = "xtream";
                            activity.activeIndex = k;
                            activated = 1;
                        } else {
                            activated = 0;
                        }
                        ServerDatabase2.getInstance(activity).updateServer((Integer) portal_id2.get(k),
                                JSON.getString("url"), "PORTAL", activity.macaddress, JSON.getString("username"), JSON.getString("password"), 1, activated);

                        // ishosthidden is read as text; getString turns a JSON boolean true into
                        // the text true, which saveM3uXtreamPrefs matches. Without the field the
                        // value stays false.
                        String hostName = "false";
                        if (JSON.has("ishosthidden")) {
                            hostName = JSON.getString("ishosthidden");
                        }

                        String expiry = "";
                        if (JSON.has("expiry")) {
                            expiry = JSON.getString("expiry");
                        }

                        String fastcode = "";
                        if (JSON.has("fastcode")) {
                            fastcode = JSON.getString("fastcode");
                        }

                        String portal_id = "";
                        if (JSON.has("portal_id")) {
                            portal_id = JSON.getString("portal_id");
                        }

                        activity.saveM3uXtreamPrefs(JSON.getString(""), JSON.getString("url"), hostName, expiry, fastcode, portal_id);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyPlaylists(SettingActivity activity, JSONObject portalObject) {
        try {
            // Applies the reset-and-rewrite scheme to the playlist store. Each entry writes the
            // base URL, name, MAC, credentials, flag 1 and its active state into the row at its
            // index, then saves its id, expiry and full URL through saveM3uPlaylistPrefs.
            final Vector<ListItemData> f2channelList = ListItemData.cachedItems;
            synchronized (f2channelList) {
                f2channelList.clear();
            }

            Vector<Integer> portal_id3 = ServersDatabase.getInstance(activity).getServerIds();

            for (int i = 0; i < portal_id3.size(); i++) {
                ServersDatabase.getInstance(activity).updateServer((Integer) portal_id3.get(i),
                        "", "", "", "", "", 0, 0);
            }
            if (portalObject.has("")) {
                JSONArray playlistArray = portalObject.getJSONArray("");
                if (playlistArray.length() > 0) {
                    String username, password;
                    int activated;
                    for (int k = 0; k < playlistArray.length(); k++) {
                        JSONObject JSON = playlistArray.getJSONObject(k);
                        String name = JSON.getString("name");
                        String url = JSON.getString("url");
                        Uri uri = Uri.parse(url);
                        username = uri.getQueryParameter("username");
                        password = uri.getQueryParameter("password");
                        String f2_url = uri.getScheme() + "://" + uri.getHost();

                        if (uri.getPort() > 0) f2_url = f2_url + ":" + uri.getPort();

                        if (JSON.getBoolean("active")) {
                            activity.activeType = "playlist";
                            activity.activeIndex = k;
                            // The active playlist's base URL becomes the activated name that
                            // showPortalsPlease looks up. With several active entries the last one
                            // wins.
                            SharedPreferences sharedPreferences1 = activity.getSharedPreferences("Server_Activated_Playlist_Pref", MODE_PRIVATE);
                            SharedPreferences.Editor server_activated_playlist_name_editor = sharedPreferences1.edit();
                            server_activated_playlist_name_editor.putString("Server_Activated_Playlist_Pref_Name", f2_url);
                            server_activated_playlist_name_editor.apply();
                            activated = 1;
                        } else {
                            activated = 0;
                        }

                        String expiry = "";
                        if (JSON.has("expiry")) {
                            expiry = JSON.getString("expiry");
                        }

                        ServersDatabase.getInstance(activity).updateServer((Integer) portal_id3.get(k),
                                f2_url, name, activity.macaddress, username, password, 1, activated);

                        activity.saveM3uPlaylistPrefs(JSON.getString(""), f2_url, expiry, url);

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void applyPlaylistUploads(SettingActivity activity, JSONObject portalObject) {
        try {
            // Reset-and-rewrite for uploaded playlists, whose files live in a Gloriaforceplaylists
            // folder under the first external directory. A kept entry stores url and credentials
            // (empty when absent), an id and the local file path keyed by name, and adds a
            // DownloadItem with its bunnypath to bunnyUploadList.
            final Vector<PlaylistItem> uploadedPlaylist = PlaylistItem.allItems;
            synchronized (uploadedPlaylist) {
                uploadedPlaylist.clear();
            }
            Vector<Integer> uploadedIds = ServerDatabase3.getInstance(activity).getPkIds();

            for (int i = 0; i < uploadedIds.size(); i++) {
                ServerDatabase3.getInstance(activity).updateServer((Integer) uploadedIds.get(i),
                        "", "PORTAL", "", "", "", 0, 0);
            }

            if (portalObject.has("")) {
                JSONArray playlistUploadArray = portalObject.getJSONArray("");
                if (playlistUploadArray.length() > 0) {
                    int activated;

                    Object MULTI_PLAYLIST_PREFIX = ColorRes.lock;
                    File folder = new File(
                            StorageUtils.getExternalDirs(activity, null)[0].getPath() + "/Gloriaforceplaylists");
                    for (int k = 0; k < playlistUploadArray.length(); k++) {
                        JSONObject JSON = playlistUploadArray.getJSONObject(k);

                        String name = JSON.getString("name");
                        // An entry whose name resolves outside the folder, such as ../x, is
                        // skipped. k still advances, so that row stays blank and later entries
                        // keep their positions.
                        if (!isInsideFolder(folder, new File(folder, name))) {
                            continue;
                        }

                        String username, password;

                        if (JSON.getBoolean("active")) {
                            activity.activeType = "playlist_upload";
                            activity.activeIndex = k;
                            activity.uploadFilePath = folder.getPath() + "/" + JSON.getString("name");
                            activated = 1;
                        } else {
                            activated = 0;
                        }

                        if (JSON.has("username")) {
                            username = JSON.getString("username");
                        } else username = "";
                        if (JSON.has("password")) {
                            password = JSON.getString("password");
                        } else password = "";

                        ServerDatabase3.getInstance(activity).updateServer(
                                (Integer) uploadedIds.get(k), JSON.getString("url"), name, activity.macaddress,
                                username, password, 1, activated);

                        SharedPreferences sharedPreferences = activity.getSharedPreferences("m3u_playlist_upload_ids_pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString(name, JSON.getString(""));
                        editor.apply();

                        SharedPreferences sharedPreferences1 = activity.getSharedPreferences("playlist_upload_paths_pref", MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = sharedPreferences1.edit();
                        editor1.putString(name, folder.getPath() + "/" + name);
                        editor1.apply();

                        activity.bunnyUploadList.add(new DownloadItem(name, JSON.getString("bunnypath")));

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isInsideFolder(File folder, File file) throws IOException {
        // Compares canonical paths, which resolve .. and symbolic links, and requires the folder
        // path plus a separator as a prefix. Example: folder /d/pl with name ../other resolves to
        // /d/other and fails. /d/plx also fails because the prefix is /d/pl/, while /d/pl/a.m3u
        // passes. getCanonicalPath may throw IOException, which ends the caller's whole apply in
        // its catch.
        String base = folder.getCanonicalPath();
        String path = file.getCanonicalPath();
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    public final void finishWithResult(int requestCode) {
        try {
            // Uses the argument as the result code, with an empty Intent, then finishes.
            Intent playIntent = new Intent();
            setResult(requestCode, playIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runSyncConfVolley(SettingActivity activity) {
        try {
            // Builds the timestamp and the token from the same value, so both reach
            // AuthHeadersRequest together. The URL joins two decrypted parts. It uses listener
            // codes 3 and 4, request kind 1 and no response caching.
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.buildSyncToken(timestamp);

            String url = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken, "BASE_KEY_16CHARS".getBytes())
                    .concat(DecryptTask.decrypt("", "".getBytes()));
            Log.e("SettingActivity", "runSyncConfVolleyPlease: " + url);
            RequestQueue requestQueue = Assertions.getRequestQueue(activity);
            Request3 request = new AuthHeadersRequest(
                    activity, 0, url,
                    new SyncResponseListener(activity, 3), new SyncResponseListener(activity, 4),
                    timestamp, token, 1);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runSyncFromAppVolley(SettingActivity activity) {
        try {
            // Sends on method code 1 with request kind 2 and listener codes 5 and 6. The request
            // is built with RetryPolicy 5000 and 0 and has caching turned off.
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.buildSyncToken(timestamp);
            RequestQueue requestQueue = Assertions.getRequestQueue(activity);

            Request3 request = new AuthHeadersRequest(
                    activity, 1,
                    DecryptTask.decrypt(CatchUpExoPlayerActivity.encodedToken, "".getBytes())
                            .concat(DecryptTask.decrypt("", activity.cipherSalt.getBytes())),
                    new SyncResponseListener(activity, 5),
                    new SyncResponseListener(activity, 6),
                    timestamp, token, 2);

            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            requestQueue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void syncFromServer(boolean isFirst) {
        try {
            // The token is built even when isLoading is set, but the request is queued only when
            // isLoading is false. The response goes to TaskHandler code 1 together with isFirst;
            // errors go to SyncResponseListener code 2.
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = buildSyncToken(timestamp);

            if (!isLoading) {
                RequestQueue requestQueue = Assertions.getRequestQueue(SettingActivity.this);
                Request3 request = new AuthHeadersRequest(
                        SettingActivity.this, 0,
                        HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken, "BASE_KEY_16CHARS".getBytes())
                                .concat(DecryptTask.decrypt("", cipherSalt.getBytes())),
                        new TaskHandler(1, this, isFirst), new SyncResponseListener(this, 2),
                        timestamp, token, 0);
                request.retryPolicy = new RetryPolicy(3000, 1);
                request.shouldCache = false;
                requestQueue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final String xorDecode(String encrypted) {
        try {
            // Each character is XORed with the key character at its index modulo the key length,
            // so the key repeats; with a 3-character key, index 4 uses key index 1. Example: code
            // 0x41 with key code 0x03 gives 0x42. XOR undoes itself, so the same routine also
            // encodes. A null input or key returns null, and an empty key makes i % 0 throw, which
            // is caught and also gives null.
            String key_final = encryptionKey;
            if (encrypted != null && key_final != null) {
                char[] key = key_final.toCharArray();
                char[] toDecryptArray = encrypted.toCharArray();
                int toDecodeLen = toDecryptArray.length;
                int keyLen = key.length;
                int decodedInt;
                char[] decryptedArray = new char[toDecodeLen];
                for (int i = 0; i < toDecodeLen; i++) {
                    decodedInt = toDecryptArray[i];
                    decodedInt = decodedInt ^ key[i % keyLen];
                    decryptedArray[i] = (char) decodedInt;
                }
                return new String(decryptedArray);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
