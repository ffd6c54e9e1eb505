/*
 * Runs the home screen of a streaming client. It picks the layout for TV, tablet or phone, loads
 * device identity and stored preferences, and posts delayed startup work. From then on it turns
 * server responses into stored portal, playlist, subscription and password state, and it switches
 * which source is active. Most network calls here share one pattern: one timestamp feeds both
 * createToken and the request, the base address and path come out of decryptAes or CipherUtil, and
 * each request gets numbered success and error handlers before it is added to a queue created on
 * first use. Many methods are static and take the activity as their first argument; they read and
 * write its fields and the static AppConfig, PortalSession, ChannelRegistry and ContentStore state
 * that other screens share. The screen also runs the media info panel and the subscription,
 * blocked, account, options and PIN dialogs, and it routes the results of the activities it starts
 * by request code.
 */
package com.jalvorio.modernz;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.leanback.widget.HorizontalGridView;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
import com.bumptech.glide.Glide;
import com.poovam.pinedittextfield.SquarePinField;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import app.core.DelayedTask2;
import app.core.AdsManager;
import app.core.ApiClient;
import app.core.ApiRequest5;
import app.core.AppConfig;
import app.core.AppInit;
import app.core.Assertions;
import app.core.PortalSession;
import app.core.BackKeyDismissListener2;
import app.core.AppAsyncTask;
import app.core.BaseFragment2;
import app.core.BooleanCallback2;
import app.core.Box;
import app.core.BufferPool;
import app.core.ActionTask;
import app.core.CacheStrategy;
import app.core.Category2;
import app.core.CategoryData;
import app.core.CategoryGroup;
import app.core.Channel;
import app.core.Channel2;
import app.core.ChannelItem2;
import app.core.ChannelRegistry;
import app.core.CipherUtil;
import app.core.ClickDispatcher;
import app.core.LocaleHelper;
import app.core.CommonHelpers;
import app.core.ContentStore;
import app.core.Crypto;
import app.core.DeviceInfo;
import app.core.DialogClickListener7;
import app.core.MovieRecord;
import app.core.DirectCodeResponseHandler;
import app.core.DirectCodeStore;
import app.core.FadeInListener;
import app.core.MovieItem2;
import app.core.NetworkUtils;
import app.core.FragmentManagerImpl;
import app.core.FragmentTx;
import app.core.GridViewBase;
import app.core.HistoryDbHelper;
import app.core.HomeActionTask;
import app.core.HomeActivityClickListener;
import app.core.HomeCallback;
import app.core.HomeDialogClickListener;
import app.core.HomePlayerErrorListener;
import app.core.HomeRequest2;
import app.core.HomeResponseHandler;
import app.core.ImageRequest3;
import app.core.HomeActivityDelayedTask;
import app.core.QrCodeLoader;
import app.core.ItemClickSupport;
import app.core.ListItemData;
import app.core.LiveStream;
import app.core.LogUtil;
import app.core.MainThreadUtil;
import app.core.MenuController;
import app.core.ModuleAdapter;
import app.core.ModuleSelectListener;
import app.core.MovieRecord;
import app.core.NamedList2;
import app.core.Navigator;
import app.core.RequestQueue;
import app.core.PinKeyboardController;
import app.core.PlaybackCache;
import app.core.PlaylistItem;
import app.core.PortalEntry;
import app.core.Request3;
import app.core.ResponseHandler4;
import app.core.RetryPolicy;
import app.core.SelectionRunnable;
import app.core.SeriesItem2;
import app.core.ServerDatabase;
import app.core.ServerDatabase2;
import app.core.ServerDatabase3;
import app.core.ServerInfo;
import app.core.ServerSyncTask;
import app.core.ServersDatabase;
import app.core.RecallHistoryDb;
import app.core.RecallHistoryDb2;
import app.core.StreamItem;
import app.core.StringQuintet;
import app.core.VodItem;
import app.core.SystemUiListener;
import app.core.VideoItem;
import app.core.VodCategoriesFragment;
import app.core.ResponseHandler3;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements BooleanCallback2, AdsManager and Navigator through the overridden onChanged, onIdle
 * and openDetails, beside the usual lifecycle overrides. Besides its own fields it writes statics
 * of other screens: CatchUpExoPlayerActivity.encodedToken, SettingActivity's default names and
 * ChannelRegistry.packageName.
 */
@SuppressLint({"SimpleDateFormat", "ShowToast"})
public class HomeActivity extends LeanbackActivity implements BooleanCallback2, AdsManager, Navigator {
    // Process-wide flag that a service is usable. onCreate clears it, and onLoginFinished and a
    // 7070 result with code 10 set it. openM3uLive refuses to open a service without it, and
    // showAccountInfo labels the service active or inactive by it.
    public static boolean isServiceActive;
    // Set to this in onCreate and never cleared here, so it keeps pointing at this screen after
    // onDestroy until another HomeActivity is created.
    public static HomeActivity instance;
    // Key shared by createToken and xorDecryptWithKey, decrypted once in onCreate. If that
    // decryption fails it stays null, and Java string concatenation then writes it into token
    // plaintexts as the text null.
    public static String xorKey;
    public int attemptCount;
    public RelativeLayout textAreaInfo;
    public VideoView introVideoView;
    public RelativeLayout infoLayout;
    public MenuController configManager;
    public boolean isLoading;
    public LinearLayout castDirectorLayout;
    public boolean isVideoShown;
    public boolean isPaused;
    public GifImageView placeholder1;
    public GifImageView placeholder2;
    public RequestQueue requestQueue;
    public GifImageView placeholder3;
    public GifImageView placeholder4;
    // Remembers the action passed to showPasswordDialog while its PIN dialog is open.
    public String pendingPassAction;
    public GifImageView placeholder5;
    public Dialog passDialog;
    public GifImageView placeholder6;
    public PortalEntry currentPortal;
    public GifImageView placeholder7;
    public GifImageView placeholder8;
    public boolean isForeground;
    // Username and password map. Each select method, and the demo fallback in handleRegistration,
    // rebuilds it just before the delayed connect. loginXtream hands it to ApiClient.appendQuery,
    // so it must be filled before a login request is built.
    public HashMap loginParams;
    public HorizontalGridView moduleListView;
    public View dot3;
    public HashMap extraParams;
    public View dot2;
    // Request parameters for fetchVodInfo, rebuilt from scratch on every call.
    public HashMap vodInfoParams;
    public boolean isTablet;
    public Dialog optionsDialog;
    public String genreText;
    public TextView connectingPercentage;
    public int passwordAttempts;
    public String castText;
    public LinearLayout networkSearchLayout;
    public String directorText;
    public LinearLayout qrInfoLayout;
    public Button refreshQrButton;
    public RelativeLayout slowConnectionLayout;
    public Dialog subscriptionDialog;
    public RelativeLayout updateLayout;
    // Set from the lifetime field by applySubscription. showAccountInfo uses it to choose between
    // the lifetime label and a day count.
    public boolean isLifetime;
    public String releaseDate;
    public ImageView updateImage;
    // Subscription kind written by applySubscription: "true" for a trial (payment_at present and
    // null), "false" otherwise, and "" before any subscription data has been read. showAccountInfo
    // leaves the status blank for "".
    public String trialState;
    public TextView updateText;
    public String paymentDate;
    public String fallbackTmdbId;
    public TextView progressText;
    // Whole days left, rounded up from valid_till by applySubscription. showAccountInfo either
    // prints it or adds it to today's date.
    public int remainingDays;
    public String taglineText;
    public ProgressBar updateProgress;
    public String extraContent;
    public TextView updateVersionInfo;
    public RelativeLayout trialInfoLayout;
    public Button subscribeButton;
    public DisplayMetrics displayMetrics;
    public UiModeManager uiModeManager;
    public RelativeLayout videoDismissLayout;
    // Service count from the registration response. It is -1 when the field is missing or null. A
    // value of 0 selects the demo playlist in handleRegistration and masks the username in
    // showAccountInfo.
    public int servicesCount;
    public ImageView backImage;
    public ImageView logoInfo;
    public FrameLayout browseFrame;
    public ImageView imdbLogo;
    public TextView menuNameText;
    public ImageView qualityImage;
    public TextView descriptionTop;
    public ImageView netLogo1;
    public ImageView netLogo2;
    public PackageInfo packageInfo;
    public ImageView netLogo3;
    public TextView timeText;
    public TextView dateText;
    public TextView addedInfo;
    public TextView genreInfo;
    public TextView timeInfo;
    public TextView categoryInfo;
    public TextView taglineInfo;
    public int loadCount;
    public TextView nameInfo;
    public TextView descriptionInfo;
    public TextView ratingInfo;
    public boolean isConnecting;
    public TextView castInfo;
    public TextView directorInfo;
    // Identifier mixed into every request token. onCreate fills it from the first entry of
    // NetworkUtils.getMacAddresses; if that lookup fails it keeps its initial value.
    public String deviceId = "";
    public String macAddress = "";
    public String macAddressText = "";
    public String serialNumber = "";
    public String currentTime = "";
    public String currentDate = "";
    public String currentPortalName = "";
    public boolean isLoginChecked = false;
    public int pendingRequestCount = 0;
    public String clientTag = "";
    // Type tags passed to loading tasks; handleRegistration passes m3uLinkType with the demo
    // playlist.
    public final String m3uXtreamType;
    public final String m3uLinkType;
    public final String m3uUploadType;
    // Per-module icons, in the same index order as moduleBackgroundUrls and the names built in
    // setupModuleList.
    public final int[] moduleIcons;
    public final String[] moduleBackgroundUrls;
    // 0 when the Banner_Time_Pref USE_GET flag is set, otherwise 1. For 1, onCreate switches
    // AppConfig.apiPath. fetchVodInfo hands its parameters to appendQuery only for 0 and passes
    // the value on to HomeRequest2.
    public int requestMethod;
    // Each HomeActionTask is a Runnable built once in the constructor with a fixed code, so the
    // same object can be posted again or removed from its Handler. On phones, onCreate posts
    // clockTask 20 s after start.
    public final HomeActionTask clockTask;
    // Registered in onCreate for Wi-Fi state and connectivity broadcasts and unregistered in
    // onDestroy.
    public final Box connectivityReceiver;
    // Keys used to decrypt endpoint paths; requestKey and dataKey are fixed in the constructor.
    public final String requestKey;
    public final HomeActionTask retryTask;
    public final HomeActionTask startupTask;
    // Counts web view login relaunches for request 111. onActivityResult allows a single relaunch
    // and resets the count to 0 after a login through the loader URL.
    public int webViewRetries;
    // Starts true. onChanged clears it when a connection starts, and onLoginFinished sets it
    // again.
    public boolean isLoadFinished;
    // Cleared as soon as a source is chosen or a login succeeds.
    public boolean isFirstLoad;
    public boolean isMenuReady;
    public final HomeActionTask fallbackTask;
    // Set first thing in onDestroy. checkPortals, showHomeFragment and openM3uLive return early
    // once it is set, which covers responses and delayed tasks that arrive after the screen is
    // gone.
    public boolean isDestroyed;
    public boolean isRefreshing;
    public int selectedIndex;
    // Sent to XModernTvActivity as FRESHORRELOAD. It is "FRESHONE" at construction and after each
    // successful login; any other value is sent as "RELOADONE".
    public String reloadState;
    public final HomeActionTask hideTask;
    public final String dataKey;
    public final String encodedSecret;
    // Position that onResume reapplies to the module grid; the constructor sets its starting
    // value.
    public int selectedPosition;
    public final ModuleSelectListener moduleSelectListener;
    public final HomeActionTask statusTask;
    // Runs subscriptionTimeoutTask 900000 ms (15 minutes) after the expiry dialog is shown.
    // showExpiryDialog removes any earlier pending run first, so at most one is queued.
    public final Handler subscriptionHandler;
    public final HomeActionTask subscriptionTimeoutTask;
    // Fast-code portal from the registration response. handleRegistration compares these four
    // values with the single row in the fastcodePortal table.
    public String fastPortalId;
    public String fastPortalName;
    public String fastPortalAddress;
    public String fastPortalCode;
    // SystemClock.uptimeMillis at the last toggle of the info panel, in either direction.
    public long infoShownAt;
    // Carries the extra-content task that showInfoPanel posts. toggleInfoPanel removes every
    // callback on it when it closes the panel.
    public final Handler infoHandler;
    public boolean isInfoShown;
    // Added as iso_code to every media info URL; it starts empty.
    public String isoCode;
    // Second XOR key, decrypted in onCreate from encodedSecret with dataKey; xorDecryptWithKey2
    // uses it.
    public String xorKey2;
    public String videoKey;
    public String backdropUrl;
    public String runtime;
    // Media text for the info panel. The find*Info methods and fetchVodInfo seed or reset it;
    // showInfoPanel and showDescriptionAndBackdrop read it.
    public String descriptionText;
    public String netLogoUrl1;
    public String netLogoUrl2;
    public String netLogoUrl3;
    // Directory for the downloaded update. installApk appends app.apk directly, so the value must
    // end with a path separator.
    public String apkDirectory;
    // URL handed to AppAsyncTask 6 once the storage permission for request 4123 is granted.
    public String downloadUrl;

    // Ends a failed load: it hides the player's connecting indicator, shows 100% and, if asked, a
    // long error toast, then runs task code 20 after 1 s. new Handler() binds to the calling
    // thread's Looper, so this must run on a Looper thread such as the main one; otherwise the
    // constructor throws and the catch skips the delayed task.
    public static void showLoadError(HomeActivity activity, boolean showError) {
        try {
            activity.hideConnectingIndicator();
            activity.setConnectingProgressDone();
            if (showError) {
                Toast.makeText(activity, activity.getResources().getString(R.string.error_occured), Toast.LENGTH_LONG).show();
            }
            new Handler().postDelayed(new HomeActionTask(activity, 20), 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean applyLanguage(HomeActivity activity, JSONObject object) {
        boolean changed = false;
        try {
            if (object.has("language")) {
                String language = object.getString("language");
                // A missing value or the literal text null falls back to the current locale
                // language, which normally equals the saved one, so nothing changes.
                if (language == null || language.equals("null")) {
                    language = LocaleHelper.getLanguage(activity);
                }
                SharedPreferences sharedPreferences = activity.getSharedPreferences("", Context.MODE_PRIVATE);
                String savedLanguage = sharedPreferences.getString("", LocaleHelper.getLanguage(activity));
                // Only a real change counts: both values must be non-empty and different. Example:
                // saved en and server fr switch the menu controller, the saved preference and the
                // locale to fr, and the method returns true. The same value on both sides returns
                // false with no writes.
                if (language != null && !language.isEmpty() && savedLanguage != null && !savedLanguage.isEmpty()
                        && !language.equals(savedLanguage)) {
                    activity.configManager.setLanguage(language);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("", language);
                    editor.apply();
                    LocaleHelper.setLanguage(activity, language).getResources();
                    changed = true;
                }
            }
        } catch (Exception e) {}
        // JSON and preference errors are swallowed and reported as no change.
        return changed;
    }

    // Shows the pattern most senders here share. The same timeInMillis goes into createToken and
    // into the request, so token and request carry one timestamp. The activity's queue is created
    // on first use and then reused. The URL is the decrypted base address joined to a decrypted
    // path. HomeResponseHandler 3 takes success and 4 takes errors, with retry policy 2500/0.
    public static void fetchAppSettings(HomeActivity activity) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.createToken(timeInMillis);
            if (activity.requestQueue == null) {
                activity.requestQueue = Assertions.newQueue(activity);
            }
            Request3 request = new ApiRequest5(activity, 0,
                    decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes())
                    .concat(decryptAes("", activity.requestKey.getBytes())),
                    new HomeResponseHandler(activity, 3), new HomeResponseHandler(activity, 4), timeInMillis, token, 12);
            request.retryPolicy = new RetryPolicy(2500, 0);
            request.shouldCache = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Flag value 6 combines SYSTEM_UI_FLAG_HIDE_NAVIGATION (2) and SYSTEM_UI_FLAG_FULLSCREEN (4),
    // applied before and after hiding the action bar. The platform clears the navigation-hiding
    // flag on user interaction; onCreate and onActivityResult call this again on tablets.
    public static void enterFullscreen(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(6);
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(6);
    }

    // Same pattern. The path is decrypted with CipherUtil, and the query
    // app_type=s_modern_web_android is appended after it. HomeResponseHandler 8 and 9 take the
    // outcome, and no retry policy is set. The inner catch stops a decryption failure from
    // reaching the outer one; both only log.
    public static void fetchWebAppInfo(HomeActivity activity) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.createToken(timeInMillis);
            try {
                String path = CipherUtil.decrypt("", activity.requestKey.getBytes());
                if (activity.requestQueue == null) {
                    activity.requestQueue = Assertions.newQueue(activity);
                }
                Request3 request = new ApiRequest5(activity, 0,
                        decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes()) + path
                        + "?app_type=s_modern_web_android", new HomeResponseHandler(activity, 8),
                        new HomeResponseHandler(activity, 9), timeInMillis, token, 16);
                request.shouldCache = false;
                activity.requestQueue.add(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Static twin of loadQrInfo. The request URL is only the CipherUtil-decrypted value, with no
    // base address in front. Both outcomes go to QrCodeLoader bound to the given text and image
    // views: mode 0 on success, 1 on error.
    public static void fetchQrInfo(HomeActivity activity, TextView urlText, ImageView qrImage) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.createToken(timeInMillis);
            String url = CipherUtil.decrypt("", activity.requestKey.getBytes());
            if (activity.requestQueue == null) {
                activity.requestQueue = Assertions.newQueue(activity);
            }
            Request3 request = new ApiRequest5(activity, 0, url, new QrCodeLoader(activity, urlText, qrImage, 0),
                    new QrCodeLoader(activity, urlText, qrImage, 1), timeInMillis, token, 14);
            request.shouldCache = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Unlike most senders it builds a new queue on every call instead of using the shared
    // requestQueue. It uses method code 1 and the app_type query. If building the request fails
    // locally, scheduleFallback runs so startup still moves on.
    public static void sendDeviceInfo(HomeActivity activity) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.createToken(timeInMillis);
            RequestQueue queue = Assertions.newQueue(activity);
            Request3 request = new ApiRequest5(activity, 1,
                    decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes())
                    + decryptAes("", activity.requestKey.getBytes()) + "?app_type=s_modern_web_android",
                    new HomeResponseHandler(activity, 10), new HomeResponseHandler(activity, 11), timeInMillis, token, 17);
            request.retryPolicy = new RetryPolicy(2500, 0);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            activity.scheduleFallback();
        }
    }

    // Same shape as sendDeviceInfo with HomeResponseHandler 12 and 13, but a local failure only
    // logs and does not schedule the fallback.
    public static void sendDeviceStatus(HomeActivity activity) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.createToken(timeInMillis);
            RequestQueue queue = Assertions.newQueue(activity);
            Request3 request = new ApiRequest5(activity, 1,
                    decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes())
                    + decryptAes("", activity.requestKey.getBytes()) + "?app_type=s_modern_web_android",
                    new HomeResponseHandler(activity, 12), new HomeResponseHandler(activity, 13), timeInMillis, token, 18);
            request.retryPolicy = new RetryPolicy(2500, 0);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The whole URL comes from one decryption with its own fixed key, with no shared base address
    // in front. HomeResponseHandler 14 takes success and ResponseHandler4 0 takes errors. A local
    // failure schedules the fallback.
    public static void fetchBackupServer(HomeActivity activity) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.createToken(timeInMillis);
            if (activity.requestQueue == null) {
                activity.requestQueue = Assertions.newQueue(activity);
            }
            Request3 request = new ApiRequest5(activity, 0, decryptAes("", "PLACEHOLDER_KEY5".getBytes()),
                    new HomeResponseHandler(activity, 14), new ResponseHandler4(activity, 0), timeInMillis, token, 0);
            request.retryPolicy = new RetryPolicy(2500, 0);
            request.shouldCache = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            activity.scheduleFallback();
        }
    }

    // Processes the registration response in a fixed order: the blocked checks, ms_key,
    // services_count, then either the demo playlist or the fast-code portal sync, a follow-up task
    // chosen from synced and a reset marker, and finally applySubscription. If the response cannot
    // be parsed or has no blocked key, the fallback is scheduled and the subscription is skipped.
    // The blocked paths also return before the subscription step.
    public static void handleRegistration(HomeActivity activity, String response) {
        JSONObject object;
        try {
            object = new JSONObject(response);
            // blocked is read as text, so a JSON boolean true and the string "true" both match; a
            // missing key throws into the outer catch.
            if (object.getString("blocked").equalsIgnoreCase("true")) {
                activity.showBlockedDialog();
                return;
            }
            try {
                if (object.has("ms_key")) {
                    AppConfig.msKey = object.getString("ms_key");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reset to -1 first, so a missing or null services_count never leaves an older count
            // behind.
            activity.servicesCount = -1;
            try {
                if (object.has("services_count") && !object.isNull("services_count")) {
                    activity.servicesCount = object.getInt("services_count");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A saved direct code, meaning any record with a non-empty title, counts as a service
            // even when the server reports none.
            boolean hasDirectCode = false;
            try {
                Iterator iterator = DirectCodeStore.getInstance(activity).getAll().iterator();
                while (iterator.hasNext()) {
                    String url = ((MovieRecord) iterator.next()).title;
                    if (url != null && !url.isEmpty()) {
                        hasDirectCode = true;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int servicesCount = activity.servicesCount;
            if (servicesCount == 0 && !hasDirectCode) {
                // No service yet: fall back to the demo playlist sent by the server
                try {
                    Uri uri = Uri.parse(object.getString("demo_portal"));
                    String username = uri.getQueryParameter("username");
                    String password = uri.getQueryParameter("password");
                    String serverUrl = uri.getScheme() + "://" + uri.getHost();
                    if (uri.getPort() > 0) {
                        serverUrl = serverUrl + ":" + uri.getPort();
                    }
                    // Switches to the demo playlist: history tables are wiped, AppConfig gets the
                    // PLAYLIST type and credentials, and cached lists are cleared. Then
                    // AppAsyncTask 7 starts on the thread pool with the server URL and the
                    // M3U_LINK type.
                    activity.resetDatabases();
                    AppConfig.serviceType = "PLAYLIST";
                    AppConfig.serverUrl = serverUrl;
                    AppConfig.username = username;
                    AppConfig.password = password;
                    AppConfig.valueW = serverUrl;
                    activity.clearLists();
                    (activity.loginParams = new HashMap<>()).clear();
                    activity.loginParams.put("username", AppConfig.username);
                    activity.loginParams.put("password", AppConfig.password);
                    new AppAsyncTask(activity, 7)
                            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{AppConfig.serverUrl, activity.m3uLinkType});
                    activity.currentPortalName = serverUrl;
                    AppConfig.playlistKey = AppConfig.serverUrl + "_playlist";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                boolean blockedMember = false;
                try {
                    // membokir is read as a boolean. A non-boolean value throws, is logged, and
                    // counts as not blocked.
                    if (object.has("membokir") && object.getBoolean("membokir")) {
                        blockedMember = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (blockedMember) {
                    activity.showBlockedDialog();
                    return;
                }
                try {
                    HistoryDbHelper dbHelper = new HistoryDbHelper(activity, 0);
                    String status = object.getString("status");
                    boolean clearPortals;
                    // Status "true" (any case) with all four fast-code fields non-empty syncs the
                    // single fastcodePortal row. If any of the fields is empty, the table is left
                    // as it is. Any other status empties the table. A missing status key throws
                    // into the catch below and changes nothing.
                    if (!status.isEmpty() && status.equalsIgnoreCase("true")) {
                        activity.fastPortalId = object.getString("portal_id");
                        activity.fastPortalName = object.getString("portal_name");
                        activity.fastPortalAddress = object.getString("current_portal");
                        String code = activity.fastPortalCode = object.getString("shortcode");
                        String portalId = activity.fastPortalId;
                        if (portalId == null || activity.fastPortalName == null || activity.fastPortalAddress == null
                                || code == null || portalId.isEmpty() || activity.fastPortalName.isEmpty()
                                || activity.fastPortalAddress.isEmpty() || activity.fastPortalCode.isEmpty()) {
                            clearPortals = false;
                        } else {
                            // The row count is read first; an empty table simply receives the new
                            // row.
                            int count = 0;
                            try {
                                SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
                                Cursor cursor = readableDatabase.rawQuery("SELECT COUNT(*) FROM fastcodePortal", null);
                                count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
                                cursor.close();
                                readableDatabase.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (count == 0) {
                                SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                                ContentValues values = new ContentValues();
                                values.put("portalid", activity.fastPortalId);
                                values.put("portalname", activity.fastPortalName);
                                values.put("portaladdress", activity.fastPortalAddress);
                                values.put("portalcode", activity.fastPortalCode);
                                writableDatabase.insert("fastcodePortal", null, values);
                                writableDatabase.close();
                                clearPortals = false;
                            } else {
                                StringQuintet saved = dbHelper.getPortal();
                                String currentId = activity.fastPortalId;
                                // With a stored row: the same portal_id with a different name,
                                // address or code rewrites the row and moves the matching
                                // ServerDatabase entry to the new address and name. The same
                                // values change nothing. A different id empties the table. A null
                                // on either side leaves everything untouched.
                                if (saved == null || currentId == null || activity.fastPortalName == null
                                        || activity.fastPortalAddress == null || activity.fastPortalCode == null
                                        || (String) saved.first == null || (String) saved.second == null
                                        || (String) saved.third == null || (String) saved.fourth == null) {
                                    clearPortals = false;
                                } else if (currentId.equals((String) saved.first)) {
                                    clearPortals = false;
                                    if (!(activity.fastPortalName.equals((String) saved.second)
                                            && activity.fastPortalAddress.equals((String) saved.third)
                                            && activity.fastPortalCode.equals((String) saved.fourth))) {
                                        String oldName = (String) saved.second;
                                        try {
                                            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                                            writableDatabase.execSQL("delete from fastcodePortal");
                                            writableDatabase.close();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                                        ContentValues values = new ContentValues();
                                        values.put("portalid", activity.fastPortalId);
                                        values.put("portalname", activity.fastPortalName);
                                        values.put("portaladdress", activity.fastPortalAddress);
                                        values.put("portalcode", activity.fastPortalCode);
                                        writableDatabase.insert("fastcodePortal", null, values);
                                        writableDatabase.close();
                                        // The server entry is found by the old stored name. If it
                                        // exists it keeps its id, MAC and active flag, and gets
                                        // the new address and name with empty credentials. The new
                                        // address then receives its short code and is marked
                                        // yeshide in hidePortalPreferences, the same value
                                        // saveStalkerPrefs writes for hidden hosts.
                                        PortalEntry portal = ServerDatabase.getInstance(activity).findServerByName(oldName);
                                        if (portal != null) {
                                            ServerDatabase.getInstance(activity).updateServer(portal.id, activity.fastPortalAddress,
                                                    activity.fastPortalName, portal.mac, "", "", 0, portal.active ? 1 : 0);
                                            activity.savePortalShortCode(activity.fastPortalAddress, activity.fastPortalCode);
                                            String address = activity.fastPortalAddress;
                                            SharedPreferences.Editor editor = activity.getSharedPreferences("hidePortalPreferences",
                                                    Context.MODE_PRIVATE).edit();
                                            editor.putString(address, "yeshide");
                                            editor.commit();
                                        }
                                    }
                                } else {
                                    clearPortals = true;
                                }
                            }
                        }
                    } else {
                        clearPortals = true;
                    }
                    if (clearPortals) {
                        try {
                            SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
                            writableDatabase.execSQL("delete from fastcodePortal");
                            writableDatabase.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // isDeviceReset becomes good the first time a registration reaches this point
                    // on an install, so firstRunAfterReset is true for that one response only.
                    // commit writes it synchronously.
                    boolean firstRunAfterReset = false;
                    try {
                        SharedPreferences sharedPreferences = activity.getSharedPreferences("resetSharedPref391", Context.MODE_PRIVATE);
                        if (!sharedPreferences.getString("isDeviceReset", "").equalsIgnoreCase("good")) {
                            firstRunAfterReset = true;
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("isDeviceReset", "good");
                            editor.commit();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Follow-up choice. synced false runs task 28 after 300 ms, or task 27 after
                    // 200 ms on the first run. synced true on the first run runs task 26 after 200
                    // ms. Every other case, including a missing synced field, schedules the
                    // fallback.
                    if (object.has("synced") && !object.getBoolean("synced")) {
                        if (!firstRunAfterReset) {
                            new Handler().postDelayed(new HomeActionTask(activity, 28), 300L);
                        } else {
                            new Handler().postDelayed(new HomeActionTask(activity, 27), 200L);
                        }
                    } else if (object.has("synced") && firstRunAfterReset) {
                        new Handler().postDelayed(new HomeActionTask(activity, 26), 200L);
                    } else {
                        activity.scheduleFallback();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.scheduleFallback();
            return;
        }
        // Runs for every path that did not return earlier, including the demo playlist path.
        try {
            activity.applySubscription(object);
        } catch (Exception e) {
            e.printStackTrace();
            activity.scheduleFallback();
        }
    }

    // Uses method code 3 on the path decrypted with dataKey, with retry policy 3000/1;
    // ResponseHandler4 7 and 8 take the outcome.
    public static void syncPortals(HomeActivity activity) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.createToken(timeInMillis);
            if (activity.requestQueue == null) {
                activity.requestQueue = Assertions.newQueue(activity);
            }
            Request3 request = new ApiRequest5(activity, 3,
                    decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes())
                    .concat(decryptAes("", activity.dataKey.getBytes())),
                    new ResponseHandler4(activity, 7), new ResponseHandler4(activity, 8), timeInMillis, token, 4);
            request.retryPolicy = new RetryPolicy(3000, 1);
            request.shouldCache = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Does nothing once the screen is destroyed. Otherwise it requests the requestKey path, with
    // ResponseHandler4 1 and 2 and retry policy 3000/1.
    public static void checkPortals(HomeActivity activity) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.createToken(timeInMillis);
            if (!activity.isDestroyed) {
                if (activity.requestQueue == null) {
                    activity.requestQueue = Assertions.newQueue(activity);
                }
                Request3 request = new ApiRequest5(activity, 0,
                        decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes())
                        .concat(decryptAes("", activity.requestKey.getBytes())),
                        new ResponseHandler4(activity, 1), new ResponseHandler4(activity, 2), timeInMillis, token, 1);
                request.retryPolicy = new RetryPolicy(3000, 1);
                request.shouldCache = false;
                activity.requestQueue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Mirrors the server's app_password into apppasscodepref. It returns true only when a new
    // non-empty value replaced a different or missing one. Examples: saved 1234 and server 1234
    // give false with no write; nothing saved and server 1234 store it and give true; server null
    // or empty removes the saved value and gives false. A response without the key changes
    // nothing.
    public static boolean applyAppPassword(HomeActivity activity, JSONObject object) {
        boolean changed = false;
        try {
            if (object.has("app_password")) {
                SharedPreferences sharedPreferences = activity.getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE);
                String savedPassword = sharedPreferences.getString("apppasscodeis", "");
                if (!object.isNull("app_password")) {
                    String password = object.getString("app_password");
                    if (password != null && !password.isEmpty()) {
                        if (savedPassword != null && !savedPassword.isEmpty() && password.equals(savedPassword)) {
                            return changed;
                        }
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("apppasscodeis", password);
                        editor.apply();
                        return true;
                    }
                }
                sharedPreferences.edit().remove("apppasscodeis").apply();
            }
        } catch (Exception e) {}
        return changed;
    }

    // Syncs the parental PIN in Preferences/portalpass (0000 when unset) and AppConfig.defaultPin.
    // Nothing happens when the key is missing, null or empty. The literal text null on either side
    // resets both to 0000. Otherwise a different value replaces the saved one. Errors are
    // swallowed.
    public static void applyParentPassword(HomeActivity activity, JSONObject object) {
        try {
            if (object.has("parent_password") && !object.isNull("parent_password")) {
                String password = object.getString("parent_password");
                SharedPreferences sharedPreferences = activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                String savedPassword = sharedPreferences.getString("portalpass", "0000");
                if (password != null && !password.isEmpty() && savedPassword != null && !savedPassword.isEmpty()) {
                    if (!savedPassword.equals("null") && !password.equals("null")) {
                        if (!password.equals(savedPassword)) {
                            SharedPreferences.Editor editor = sharedPreferences.edit();
                            editor.putString("portalpass", password);
                            editor.apply();
                            AppConfig.defaultPin = password;
                        }
                    } else {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("portalpass", "0000");
                        editor.apply();
                        AppConfig.defaultPin = "0000";
                    }
                }
            }
        } catch (Exception e) {}
    }

    // Rebuilds the portal list from the STALKERPORTAL array. It clears the in-memory PortalEntry
    // configs, blanks every ServerDatabase row, then writes entry i into the row with the i-th
    // existing id. Rows are reused, not created, so the table needs at least as many rows as the
    // array has entries. An extra entry makes ids.get throw, and the outer catch ends the loop
    // with the remaining rows left blank.
    public static void saveStalkerPortals(HomeActivity activity, JSONObject object) {
        try {
            Vector all = PortalEntry.allConfigs;
            // Vector's own methods synchronize on the Vector, so this clear holds the same lock
            // they use.
            synchronized (all) {
                all.clear();
            }
            Vector ids = ServerDatabase.getInstance(activity).getServerIds();
            for (int i = 0; i < ids.size(); i++) {
                ServerDatabase.getInstance(activity).updateServer((Integer) ids.get(i), "", "", "", "", "", 0, 0);
            }
            if (object.has("STALKERPORTAL")) {
                JSONArray jsonArray = object.getJSONArray("STALKERPORTAL");
                jsonArray.length();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // active is required per entry: a missing key throws and ends the whole
                        // loop through the outer catch. expiry and fastcode default to empty,
                        // ishosthidden and ishostlocked to false, and the index to 0.
                        int active = jsonObject.getBoolean("active") ? 1 : 0;
                        boolean hasExpiry = jsonObject.has("expiry");
                        String fastcode = "";
                        String expiry = hasExpiry ? jsonObject.getString("expiry") : "";
                        if (jsonObject.has("fastcode")) {
                            fastcode = jsonObject.getString("fastcode");
                        }
                        boolean hidden = jsonObject.has("ishosthidden") ? jsonObject.getBoolean("ishosthidden") : false;
                        boolean locked = jsonObject.has("ishostlocked") ? jsonObject.getBoolean("ishostlocked") : false;
                        int portalIndex = jsonObject.has("") ? jsonObject.getInt("") : 0;
                        ServerDatabase.getInstance(activity)
                                .updateServer((Integer) ids.get(i), jsonObject.getString("url"), jsonObject.getString("name"),
                                activity.macAddress, "", "", 0, active);
                        // saveStalkerPrefs keys most of its entries by the portal URL, the same
                        // value just written into the server row.
                        activity.saveStalkerPrefs(jsonObject, jsonObject.getString("url"), expiry, fastcode, hidden, locked,
                                portalIndex, jsonObject.getString("name"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same rebuild scheme for Xtream portals in ServerDatabase2. Every row is blanked with type
    // PORTAL, then row i gets entry i's URL, username, password, flag 1 and active state.
    // ishosthidden stays text so that saveXtreamPrefs can compare it with "true".
    public static void saveXtreamPortals(HomeActivity activity, JSONObject object) {
        try {
            Vector all = StreamItem.entries;
            synchronized (all) {
                all.clear();
            }
            Vector ids = ServerDatabase2.getInstance(activity).getIds();
            for (int i = 0; i < ids.size(); i++) {
                ServerDatabase2.getInstance(activity).updateServer((Integer) ids.get(i), "", "PORTAL", "", "", "", 0, 0);
            }
            if (object.has("")) {
                JSONArray jsonArray = object.getJSONArray("");
                jsonArray.length();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        int active = jsonObject.getBoolean("active") ? 1 : 0;
                        ServerDatabase2.getInstance(activity)
                                .updateServer((Integer) ids.get(i), jsonObject.getString("url"), "PORTAL", activity.macAddress,
                                jsonObject.getString("username"), jsonObject.getString("password"), 1, active);
                        String hidden = "false";
                        if (jsonObject.has("ishosthidden")) {
                            hidden = jsonObject.getString("ishosthidden");
                        }
                        String expiry = jsonObject.has("expiry") ? jsonObject.getString("expiry") : "";
                        String fastcode = jsonObject.has("fastcode") ? jsonObject.getString("fastcode") : "";
                        String portalId = jsonObject.has("portal_id") ? jsonObject.getString("portal_id") : "";
                        activity.saveXtreamPrefs(jsonObject.getString(""), jsonObject.getString("url"), hidden, expiry,
                                fastcode, portalId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void savePlaylists(HomeActivity activity, JSONObject object) {
        try {
            Vector all = ListItemData.cachedItems;
            synchronized (all) {
                all.clear();
            }
            Vector ids = ServersDatabase.getInstance(activity).getServerIds();
            for (int i = 0; i < ids.size(); i++) {
                ServersDatabase.getInstance(activity).updateServer((Integer) ids.get(i), "", "", "", "", "", 0, 0);
            }
            if (object.has("")) {
                JSONArray jsonArray = object.getJSONArray("");
                jsonArray.length();
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String name = jsonObject.getString("name");
                        String playlistUrl = jsonObject.getString("url");
                        Uri uri = Uri.parse(playlistUrl);
                        String username = uri.getQueryParameter("username");
                        String password = uri.getQueryParameter("password");
                        String serverUrl = uri.getScheme() + "://" + uri.getHost();
                        if (uri.getPort() > 0) {
                            serverUrl = serverUrl + ":" + uri.getPort();
                        }
                        int active;
                        if (jsonObject.getBoolean("active")) {
                            SharedPreferences.Editor editor = activity.getSharedPreferences("Server_Activated_Playlist_Pref",
                                    0).edit();
                            editor.putString("Server_Activated_Playlist_Pref_Name", serverUrl);
                            editor.apply();
                            active = 1;
                        } else {
                            active = 0;
                        }
                        String expiry = "";
                        if (jsonObject.has("expiry")) {
                            expiry = jsonObject.getString("expiry");
                        }
                        ServersDatabase.getInstance(activity)
                                .updateServer((Integer) ids.get(i), serverUrl, name, activity.macAddress, username, password, 1,
                                active);
                        activity.savePlaylistPrefs(jsonObject.getString(""), serverUrl, expiry, playlistUrl);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Clears the uploaded-playlist list and blanks every ServerDatabase3 row, but writes no
    // entries back. As soon as one array entry is active, it opens SettingActivity with
    // call_sync_from_server=yes and stops. With no active entry there is no navigation.
    public static void checkUploadedPlaylists(HomeActivity activity, JSONObject object) {
        try {
            Vector all = PlaylistItem.allItems;
            synchronized (all) {
                all.clear();
            }
            Vector ids = ServerDatabase3.getInstance(activity).getPkIds();
            int i = 0;
            for (int j = 0; j < ids.size(); j++) {
                ServerDatabase3.getInstance(activity).updateServer((Integer) ids.get(j), "", "PORTAL", "", "", "", 0, 0);
            }
            if (object.has("")) {
                JSONArray jsonArray = object.getJSONArray("");
                if (jsonArray.length() > 0) {
                    for (; i < jsonArray.length(); i++) {
                        if (jsonArray.getJSONObject(i).getBoolean("active")) {
                            Intent intent = new Intent(activity, SettingActivity.class);
                            intent.putExtra("call_sync_from_server", "yes");
                            activity.startActivity(intent);
                            return;
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same dataKey path as syncPortals, but with method code 0, retry policy 5000/1 and
    // ResponseHandler4 3 and 4.
    public static void refreshPortals(HomeActivity activity) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = activity.createToken(timeInMillis);
            if (activity.requestQueue == null) {
                activity.requestQueue = Assertions.newQueue(activity);
            }
            Request3 request = new ApiRequest5(activity, 0,
                    decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes())
                    .concat(decryptAes("", activity.dataKey.getBytes())),
                    new ResponseHandler4(activity, 3), new ResponseHandler4(activity, 4), timeInMillis, token, 2);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            activity.requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Posts task 1 at 200 ms and task 2 at 500 ms on the calling thread's Looper, so task 1 always
    // runs first. If posting fails, the fallback is scheduled.
    public static void startDelayedLoad(HomeActivity activity) {
        try {
            new Handler().postDelayed(new HomeActionTask(activity, 1), 200L);
            new Handler().postDelayed(new HomeActionTask(activity, 2), 500L);
        } catch (Exception e) {
            e.printStackTrace();
            activity.scheduleFallback();
        }
    }

    // Fills the info panel once its loading skeleton is up. It hides the eight placeholders, then
    // takes name, category and rating from the current item. showRuntime selects a movie and
    // fromStalker selects the source: ChannelRegistry for portal items, ContentStore otherwise.
    // Only series load the three network logos, each falling back to a 40x40 default image when
    // its URL is empty. The remaining fields come from the text fields that the find*Info methods
    // and fetchVodInfo set.
    public static void showInfoPanel(HomeActivity activity, boolean showRuntime, boolean fromStalker) {
        try {
            activity.placeholder1.setVisibility(View.GONE);
            activity.placeholder2.setVisibility(View.GONE);
            activity.placeholder3.setVisibility(View.GONE);
            activity.placeholder4.setVisibility(View.GONE);
            activity.placeholder5.setVisibility(View.GONE);
            activity.placeholder6.setVisibility(View.GONE);
            activity.placeholder7.setVisibility(View.GONE);
            activity.placeholder8.setVisibility(View.GONE);
            activity.nameInfo.setVisibility(View.VISIBLE);
            activity.genreInfo.setVisibility(View.VISIBLE);
            if (showRuntime) {
                activity.dot2.setVisibility(View.VISIBLE);
                activity.timeInfo.setVisibility(View.VISIBLE);
                String rating;
                if (fromStalker) {
                    VodItem movie = ChannelRegistry.currentMovie;
                    activity.nameInfo.setText(movie.name);
                    String category = movie.category;
                    if (category != null) {
                        activity.categoryInfo.setText(category);
                    }
                    rating = movie.rating;
                    if (rating == null) {
                        activity.ratingInfo.setText("");
                    } else {
                        activity.ratingInfo.setText(rating);
                    }
                } else {
                    MovieItem2 movie = ContentStore.currentPlaylist;
                    activity.nameInfo.setText(movie.name);
                    String category = movie.categoryName;
                    if (category != null) {
                        activity.categoryInfo.setText(category);
                    }
                    rating = movie.rating;
                    if (rating == null) {
                        activity.ratingInfo.setText("");
                    } else {
                        activity.ratingInfo.setText(rating);
                    }
                }
            } else {
                activity.dot2.setVisibility(View.GONE);
                activity.timeInfo.setVisibility(View.GONE);
                String rating;
                if (fromStalker) {
                    VideoItem series = ChannelRegistry.currentFn;
                    activity.nameInfo.setText(series.name);
                    String category = series.category;
                    if (category != null) {
                        activity.categoryInfo.setText(category);
                    }
                    rating = series.rating;
                    if (rating == null) {
                        activity.ratingInfo.setText("");
                    } else {
                        activity.ratingInfo.setText(rating);
                    }
                } else {
                    SeriesItem2 series = ContentStore.currentSeries;
                    activity.nameInfo.setText(series.name);
                    String category = series.categoryName;
                    if (category != null) {
                        activity.categoryInfo.setText(category);
                    }
                    rating = series.rating;
                    if (rating == null) {
                        activity.ratingInfo.setText("");
                    } else {
                        activity.ratingInfo.setText(rating);
                    }
                }
                try {
                    String logoUrl1 = activity.netLogoUrl1;
                    ((ImageRequest3) (logoUrl1 != null && !logoUrl1.isEmpty()
                            ? Glide.getRetriever(activity).get(activity).load(activity.netLogoUrl1).override(150, 41)
                            : Glide.getRetriever(activity).get(activity).load(Integer.valueOf(R.drawable.unnamed)).override(40, 40)))
                            .into(activity.netLogo1);
                    String logoUrl2 = activity.netLogoUrl2;
                    ((ImageRequest3) (logoUrl2 != null && !logoUrl2.isEmpty()
                            ? Glide.getRetriever(activity).get(activity).load(activity.netLogoUrl2).override(150, 41)
                            : Glide.getRetriever(activity).get(activity).load(Integer.valueOf(R.drawable.unnamed)).override(40, 40)))
                            .into(activity.netLogo2);
                    String logoUrl3 = activity.netLogoUrl3;
                    ((ImageRequest3) (logoUrl3 != null && !logoUrl3.isEmpty()
                            ? Glide.getRetriever(activity).get(activity).load(activity.netLogoUrl3).override(150, 41)
                            : Glide.getRetriever(activity).get(activity).load(Integer.valueOf(R.drawable.unnamed)).override(40, 40)))
                            .into(activity.netLogo3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            activity.categoryInfo.setVisibility(View.VISIBLE);
            activity.taglineInfo.setVisibility(View.VISIBLE);
            activity.ratingInfo.setVisibility(View.VISIBLE);
            activity.addedInfo.setVisibility(View.VISIBLE);
            activity.castInfo.setVisibility(View.VISIBLE);
            activity.directorInfo.setVisibility(View.VISIBLE);
            activity.castDirectorLayout.setVisibility(View.VISIBLE);
            activity.imdbLogo.setVisibility(View.VISIBLE);
            activity.qualityImage.setVisibility(View.GONE);
            activity.dot3.setVisibility(View.GONE);
            activity.textAreaInfo.setVisibility(View.VISIBLE);
            try {
                // Shows the first four characters of releaseDate, or the no-information text
                // unchanged. A value shorter than four characters, or null, throws here; only this
                // block is skipped and the view keeps its previous text.
                if (activity.releaseDate.equalsIgnoreCase(activity.getResources().getString(R.string.no_information))) {
                    activity.addedInfo.setText(activity.getResources().getString(R.string.no_information));
                } else {
                    activity.addedInfo.setText(activity.releaseDate.substring(0, 4));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String noInformation;
            // Runtime is handled as minutes. Values below 60 are shown as they are. Larger values
            // are split with / and %: 135 gives hours 2 and minutes 15, written directly one after
            // the other. Empty or null text becomes the no-information text and is stored back
            // into runtime. A non-numeric runtime throws NumberFormatException into the outer
            // catch, which skips tagline, cast, director, description and genre.
            if (!activity.runtime.isEmpty()) {
                String runtimeValue = activity.runtime;
                if (runtimeValue != null && !runtimeValue.equalsIgnoreCase("") && !activity.runtime.equals("null")) {
                    if (Integer.parseInt(activity.runtime) < 60) {
                        activity.timeInfo.setText(activity.runtime + "");
                    } else {
                        int minutes = Integer.parseInt(activity.runtime) % 60;
                        int hours = Integer.parseInt(activity.runtime) / 60;
                        activity.timeInfo.setText(hours + "" + minutes + "");
                    }
                } else {
                    noInformation = activity.runtime = activity.getResources().getString(R.string.no_information);
                    activity.timeInfo.setText(noInformation);
                }
            } else {
                noInformation = activity.runtime = activity.getResources().getString(R.string.no_information);
                activity.timeInfo.setText(noInformation);
            }
            String tagline;
            if (!activity.taglineText.isEmpty() && (tagline = activity.taglineText) != null && !tagline.equalsIgnoreCase("")
                    && !activity.taglineText.equals("null")) {
                activity.taglineInfo.setText(activity.taglineText);
            } else {
                activity.taglineInfo.setText("");
            }
            activity.castInfo.setText(activity.castText);
            activity.directorInfo.setText(activity.directorText);
            activity.descriptionInfo.setText(activity.descriptionText);
            String genre = activity.genreText;
            if (genre != null && !genre.equals("null") && !activity.genreText.isEmpty()
                    && !activity.genreText.equalsIgnoreCase("")) {
                activity.genreInfo.setText(activity.genreText);
            } else {
                activity.genreInfo.setText(activity.getResources().getString(R.string.no_information));
            }
            // Non-empty extra content runs task 3 after 1.6 s on infoHandler, where closing the
            // panel can cancel it; otherwise the field is normalised to empty.
            String extra = activity.extraContent;
            if (extra != null && !extra.equals("")) {
                activity.infoHandler.postDelayed(new HomeActionTask(activity, 3), 1600L);
            } else {
                activity.extraContent = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the video view, points it at an android.resource URI built from this package's name,
    // starts it, and hides the slow-connection notice.
    public static void playIntroVideo(HomeActivity activity) {
        try {
            activity.introVideoView.setVisibility(View.VISIBLE);
            activity.introVideoView.setVideoPath("android.resource://" + activity.getPackageName() + "");
            activity.introVideoView.start();
            activity.introVideoView.setOnErrorListener(new HomePlayerErrorListener());
            activity.slowConnectionLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Final step of a login. When DeviceInfo.lastErrorCode is set: deviceStatus 1 reports an
    // inactive account (task 13), a login not yet checked shows please wait and retries through
    // task 14, and anything else reports the portal address (task 15). Without an error, any
    // status but 2 installs the home fragment, marks the service active and runs task 18, while
    // status 2 reports an inactive account (task 16). Every branch ends by copying
    // currentPortalName into AppConfig.playlistKey.
    public static void onLoginFinished(HomeActivity activity) {
        try {
            activity.findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
            activity.isLoadFinished = true;
            if (DeviceInfo.lastErrorCode != 0) {
                if (DeviceInfo.deviceStatus == 1) {
                    try {
                        AppConfig.isActive = false;
                        activity.setConnectingProgressDone();
                        Toast.makeText(activity, activity.getResources().getString(R.string.account_inactive), Toast.LENGTH_LONG).show();
                        new Handler().postDelayed(new HomeActionTask(activity, 13), 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (!activity.isLoginChecked) {
                    activity.findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
                    new Handler().postDelayed(new HomeActionTask(activity, 14), 1000L);
                    Toast.makeText(activity, activity.getResources().getString(R.string.please_wait), Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        AppConfig.isActive = false;
                        activity.setConnectingProgressDone();
                        Toast.makeText(activity,
                                activity.getResources().getString(R.string.check_portal_address_try_again), Toast.LENGTH_LONG).show();
                        new Handler().postDelayed(new HomeActionTask(activity, 15), 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                activity.setConnectingProgressDone();
                if (DeviceInfo.deviceStatus != 2) {
                    try {
                        // Blocks focus on the browse frame's children, then replaces the fragment
                        // under the tag HomeFragment, the tag onKeyDown looks up.
                        activity.browseFrame.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                        VodCategoriesFragment fragment = new VodCategoriesFragment(activity, true);
                        FragmentManagerImpl fragments = activity.fragmentStack();
                        FragmentTx transaction = new FragmentTx(fragments);
                        transaction.replace(R.id.main_browse_fragment, fragment, "HomeFragment");
                        transaction.commit(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    AppConfig.isActive = true;
                    activity.isFirstLoad = false;
                    isServiceActive = true;
                    try {
                        activity.reloadState = "FRESHONE";
                        VideoView videoView = activity.introVideoView;
                        // A playing intro video is jumped to its end rather than stopped.
                        if (videoView != null && videoView.isPlaying()) {
                            VideoView introVideo = activity.introVideoView;
                            introVideo.seekTo(introVideo.getDuration());
                        }
                        new Handler().postDelayed(new HomeActionTask(activity, 18), 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        AppConfig.isActive = false;
                        Toast.makeText(activity, activity.getResources().getString(R.string.account_inactive), Toast.LENGTH_LONG).show();
                        new Handler().postDelayed(new HomeActionTask(activity, 16), 1000L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            AppConfig.playlistKey = activity.currentPortalName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Logs in to an Xtream server with the credentials in loginParams, so a select method or the
    // demo path must have filled it first. A failure in appendQuery only logs. The request goes on
    // a fresh queue to serverUrl plus AppConfig.apiPath as HomeRequest2 kind 7, with retry policy
    // 10000/1; ResponseHandler4 25 and 26 take the outcome.
    public static void loginXtream(HomeActivity activity, String serverUrl) {
        try {
            ApiClient.appendQuery(activity.loginParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = Assertions.newQueue(activity);
        Request3 request = new HomeRequest2(activity, 0, CommonHelpers.builder(serverUrl).append(AppConfig.apiPath).toString(),
                new ResponseHandler4(activity, 25), new ResponseHandler4(activity, 26), 7);
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        queue.add(request);
    }

    public static void applyServerInfo(HomeActivity activity, JSONObject object, String scheme) {
        String host = "";
        try {
            try {
                host = object.getString("url");
                if (host.startsWith("http") || host.startsWith("https")) {
                    host = new URL(host).getHost();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            StringBuilder builder;
            String port;
            if (scheme.equals("http")) {
                builder = new StringBuilder("http://");
                builder.append(host);
                builder.append(":");
                port = object.getString("port");
            } else if (scheme.equals("https")) {
                builder = new StringBuilder("https://");
                builder.append(host);
                builder.append(":");
                port = object.getString("https_port");
            } else {
                builder = new StringBuilder("http://");
                builder.append(host);
                builder.append(":");
                port = object.getString("port");
            }
            AppConfig.baseUrl = AppConfig.portalUrl = builder.append(port).toString(); // baseUrl: the same address under the name the loaders read
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Empties the static content caches. Unlike clearLists' normal path, it leaves
    // ChannelRegistry.vbList and MovieRecord.instances in place and clears ContentStore list by
    // list instead of through clearAll.
    public static void clearCachedData() {
        try {
            Category2.categoriesById.clear();
            LiveStream.streamsByName.clear();
            ServerInfo.serversById.clear();
            ServerInfo.idByTitle.clear();
            SeriesItem2.seriesById.clear();
            Channel2.categoryMap.clear();
            ContentStore.liveCategories.clear();
            ContentStore.liveChannels.clear();
            ContentStore.vodCategories.clear();
            ContentStore.primaryCache.clear();
            ContentStore.vodItems.clear();
            ContentStore.seriesCategories.clear();
            ContentStore.seriesItems.clear();
            ContentStore.radioCategories.clear();
            ContentStore.radioChannels.clear();
            ContentStore.favoriteLive.clear();
            ContentStore.favoriteVod.clear();
            ContentStore.favoriteSeries.clear();
            ContentStore.recentItems.clear();
            NamedList2.cache.clear();
            CategoryGroup.cache.clear();
            CategoryData.cache.clear();
            ContentStore.favoriteChannels.clear();
            ContentStore.favoriteMovies.clear();
            ContentStore.favoriteSeries.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decrypts a URL-safe Base64 AES/ECB text with the given key
    public static String decryptAes(String text, byte[] key) throws UnsupportedEncodingException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Mode 2 is Cipher.DECRYPT_MODE and Base64 flag 10 is URL_SAFE | NO_WRAP. The key must be
        // 16, 24 or 32 bytes, or init throws InvalidKeyException. setBaseUrl produces the inverse
        // with the same cipher and flags, and every caller here catches the declared exceptions.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(2, new SecretKeySpec(key, "AES"));
        return new String(cipher.doFinal(Base64.decode(text, 10)), "UTF-8");
    }

    // Seeds the panel text from ContentStore.currentSeries, then asks the info service for more.
    // The URL is baseUrl + tmdbId + &iso_code= + isoCode + &year= + year, followed by the
    // URL-encoded title. year stays empty when releaseDate is "No Information". A null releaseDate
    // drops to the bare baseUrl + title form. Unlike the portal variants it leaves runtime, cast
    // and director as they were. Any failure before the request is queued shows the seeded
    // description and backdrop directly.
    public final void findXtreamSeriesInfo(String baseUrl, String title) {
        try {
            String year = "";
            SeriesItem2 series = ContentStore.currentSeries;
            descriptionText = series.plot;
            taglineText = "";
            videoKey = "";
            extraContent = "";
            String tmdbId = series.tmdbId;
            backdropUrl = series.backdrop;
            String date = releaseDate = series.releaseDate;
            genreText = series.genre;
            String url;
            try {
                if (!date.equals("No Information")) {
                    year = series.releaseDate;
                }
                try {
                    // The StandardCharsets name is tried first; the literal UTF-8 name is the
                    // fallback if that throws.
                    url = baseUrl + tmdbId + "&iso_code=" + isoCode + "&year=" + year + ""
                            + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    url = baseUrl + tmdbId + "&iso_code=" + isoCode + "&year=" + year + "" + URLEncoder.encode(title, "UTF-8");
                }
            } catch (Exception e) {
                url = baseUrl + title;
                e.printStackTrace();
            }
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            // HomeRequest2 kind 2 with ResponseHandler4 15 and 16 and retry policy 5000/0.
            Request3 request = new HomeRequest2(this, 0, url, new ResponseHandler4(this, 15), new ResponseHandler4(this, 16), 2);
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            showDescriptionAndBackdrop();
        }
    }

    // Portal movie variant. It seeds description, year, genres, actors and director from
    // ChannelRegistry.currentMovie, and clears runtime, backdrop and extra content so nothing from
    // the previous item survives. The query uses the movie's tmdbId, as HomeRequest2 kind 3 with
    // ResponseHandler4 17 and 18.
    public final void findStalkerMovieInfo(String baseUrl, String title) {
        try {
            String year = "";
            VodItem movie = ChannelRegistry.currentMovie;
            descriptionText = movie.description;
            taglineText = "";
            String date = releaseDate = movie.year;
            runtime = "";
            extraContent = "";
            backdropUrl = "";
            genreText = movie.genres;
            castText = movie.actors;
            directorText = movie.director;
            String url;
            try {
                if (!date.equals("No Information")) {
                    year = movie.year;
                }
                try {
                    url = baseUrl + movie.tmdbId + "&iso_code=" + isoCode + "&year=" + year + ""
                            + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    url = baseUrl + movie.tmdbId + "&iso_code=" + isoCode + "&year=" + year + ""
                            + URLEncoder.encode(title, "UTF-8");
                }
            } catch (Exception e) {
                url = baseUrl + title;
                e.printStackTrace();
            }
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            Request3 request = new HomeRequest2(this, 0, url, new ResponseHandler4(this, 17), new ResponseHandler4(this, 18), 3);
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            showDescriptionAndBackdrop();
        }
    }

    // Portal series variant of the same flow. It reads ChannelRegistry.currentFn and uses
    // HomeRequest2 kind 4 with ResponseHandler4 19 and 20.
    public final void findStalkerSeriesInfo(String baseUrl, String title) {
        try {
            String year = "";
            VideoItem series = ChannelRegistry.currentFn;
            descriptionText = series.description;
            taglineText = "";
            String date = releaseDate = series.year;
            runtime = "";
            extraContent = "";
            backdropUrl = "";
            genreText = series.genres;
            castText = series.actors;
            directorText = series.director;
            String url;
            try {
                if (!date.equals("No Information")) {
                    year = series.year;
                }
                try {
                    url = baseUrl + series.tmdbId + "&iso_code=" + isoCode + "&year=" + year + ""
                            + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    url = baseUrl + series.tmdbId + "&iso_code=" + isoCode + "&year=" + year + ""
                            + URLEncoder.encode(title, "UTF-8");
                }
            } catch (Exception e) {
                url = baseUrl + title;
                e.printStackTrace();
            }
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            Request3 request = new HomeRequest2(this, 0, url, new ResponseHandler4(this, 19), new ResponseHandler4(this, 20), 4);
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            showDescriptionAndBackdrop();
        }
    }

    // Asks the update endpoint about this version. The URL is base address + decrypted check path
    // + AppConfig.appVersion + /check/web-android, so it depends on onCreate having read the
    // version name. No retry policy or cache flag is set here; ResponseHandler4 21 and 22 take the
    // outcome.
    public final void checkForUpdate() {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = createToken(timeInMillis);
            String url = decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes())
                    + decryptAes(ChannelRegistry.encodedCheckPath, "PLACEHOLDER_KEY2".getBytes()) + AppConfig.appVersion
                    + "/check/web-android";
            ApiRequest5 request = new ApiRequest5(this, 0, url, new ResponseHandler4(this, 21), new ResponseHandler4(this, 22),
                    timeInMillis, token, 5);
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the intro video and its dismiss layout without stopping playback; stopIntroVideo also
    // stops it.
    public final void hideIntroVideo() {
        try {
            isVideoShown = false;
            videoDismissLayout.setVisibility(View.GONE);
            introVideoView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the request token from the shared key, the request time and the device id
    public final String createToken(long time) {
        String token;
        try {
            // The plaintext is xorKey, then the decimal time, then deviceId; time 1700 and device
            // AB give xorKey + 1700AB. The encrypted text's bytes are Base64-encoded URL-safe
            // without line wraps (flag 10). On any failure the token is empty, and callers still
            // send their request.
            token = Base64.encodeToString(Crypto.encrypt(xorKey + time + deviceId, Crypto.getKey()).getBytes(), 10);
        } catch (Exception e) {
            e.printStackTrace();
            token = "";
        }
        return token;
    }

    // Stores the connecting flag and marks the load as unfinished until onLoginFinished sets it
    // again; selectStalkerPortal calls it with true.
    @Override
    public final void onChanged(boolean connecting) {
        this.isConnecting = connecting;
        isLoadFinished = false;
    }

    // Loads the blocked-screen background: the decrypted base address joined to a path decrypted
    // with its own fixed key. HomeCallback 18 holds the target ImageView for the response, and
    // ResponseHandler4 27 takes errors, with retry policy 10000/1.
    public final void loadBlockedBackground(ImageView view) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = createToken(timeInMillis);
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            String baseUrl = decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes());
            int selectedIndex = this.selectedIndex;
            String url = baseUrl.concat(decryptAes("", "PLACEHOLDER_KEY3".getBytes()));
            HomeCallback onResponse = new HomeCallback(this, view, 18);
            ResponseHandler4 onError = new ResponseHandler4(this, 27);
            Request3 request = new ApiRequest5(this, 0, url, onResponse, onError, timeInMillis, token, 6);
            request.retryPolicy = new RetryPolicy(10000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Asks the backend about the portal before connecting, with ResponseHandler3 modes 0 and 1
    // bound to the item and retry policy 6000/1. If building the request fails locally, the portal
    // is connected directly through connectXtream, so the selection still proceeds.
    public final void fetchXtreamCode(StreamItem item) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = createToken(timeInMillis);
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            Request3 request = new ApiRequest5(this, 0,
                    decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes())
                    .concat(decryptAes("", dataKey.getBytes())), new ResponseHandler3(this, item, 0),
                    new ResponseHandler3(this, item, 1), timeInMillis, token, 7);
            request.retryPolicy = new RetryPolicy(6000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            connectXtream(item);
        }
    }

    // Instance form of fetchQrInfo used by the expiry dialog: QrCodeLoader mode 2 takes success
    // and HomeResponseHandler 7 takes errors.
    public final void loadQrInfo(TextView urlText, ImageView qrImage) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = createToken(timeInMillis);
            String url = CipherUtil.decrypt("", requestKey.getBytes());
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            Request3 request = new ApiRequest5(this, 0, url, new QrCodeLoader(this, urlText, qrImage, 2),
                    new HomeResponseHandler(this, 7), timeInMillis, token, 15);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns the scheme, host and port a portal redirects to, "" without redirect or when it cannot be resolved
    public final String resolveRedirect(String address) {
        HttpURLConnection connection = null;
        try {
            String url = !address.startsWith("http://") && !address.startsWith("https://") ? "http://".concat(address) : address;
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            // Redirects are not followed, so a 301 or 302 can be read from its Location header;
            // every other code, including 303, 307 and 308, counts as no redirect.
            connection.setInstanceFollowRedirects(false);
            // getResponseCode does blocking network I/O. On Android's main thread it throws
            // NetworkOnMainThreadException, which the catch turns into "".
            int responseCode = connection.getResponseCode();
            if (responseCode != 301 && responseCode != 302) {
                return "";
            }
            String location = connection.getHeaderField("Location");
            URL redirectUrl = new URL(location);
            if (location.startsWith("http://")) {
                if (redirectUrl.getPort() == -1) {
                    return "http://" + redirectUrl.getHost() + ":80";
                }
                return "http://" + redirectUrl.getHost() + ":" + redirectUrl.getPort();
            }
            if (redirectUrl.getPort() == -1) {
                return "https://" + redirectUrl.getHost() + ":443";
            }
            return "https://" + redirectUrl.getHost() + ":" + redirectUrl.getPort();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // Inverse of decryptAes with the same fixed key. Mode 1 is Cipher.ENCRYPT_MODE and flag 10 is
    // the same URL-safe, unwrapped Base64, so decrypting the stored value with that key gives url
    // back. Every request builder here decrypts CatchUpExoPlayerActivity.encodedToken as its base
    // address, so later requests go to the new address. ServerSyncTask mode 2 then starts on the
    // thread pool.
    public final void setBaseUrl(String url) {
        try {
            byte[] key = "PLACEHOLDER_KEY1".getBytes();
            int mode = Cipher.ENCRYPT_MODE;
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(1, new SecretKeySpec(key, "AES"));
            CatchUpExoPlayerActivity.encodedToken = Base64.encodeToString(cipher.doFinal(url.getBytes("UTF-8")), 10);
            new ServerSyncTask(this, false, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Requests language and password settings at a path ending in app-lang-and-password, with
    // HomeResponseHandler 0 and 1 and retry policy 5000/0. showPasswordDialog calls it right after
    // showing its dialog.
    public final void fetchLanguageAndPassword() {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = createToken(timeInMillis);
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            Request3 request = new ApiRequest5(this, 0,
                    decryptAes("", "".getBytes()).concat("app-lang-and-password"),
                    new HomeResponseHandler(this, 0), new HomeResponseHandler(this, 1), timeInMillis, token, 11);
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the full-screen, non-cancelable subscription dialog with the QR info. It stops the
    // intro video, closes an open WebViewActivity, picks the TV, tablet or phone layout, and shows
    // MAC and serial with spaces instead of colons. hideTrialText hides the trial line and is also
    // given to the back-key listener; expired swaps in the ended-subscription text. A failure
    // while building the dialog returns before the timeout and QR loading are set up.
    public final void showExpiryDialog(boolean hideTrialText, boolean expired) {
        View view;
        TextView urlText;
        ImageView qrImage;
        try {
            stopIntroVideo();
            Activity webView = WebViewActivity.instance;
            if (webView != null) {
                webView.finish();
            }
            subscriptionDialog = new Dialog(this);
            if (AppConfig.isTv) {
                getLayoutInflater();
                view = LayoutInflater.from(this).inflate(R.layout.berlang_layout_tv, null);
            } else if (isTablet) {
                getLayoutInflater();
                view = LayoutInflater.from(this).inflate(R.layout.berlang_layout, null);
            } else {
                getLayoutInflater();
                view = LayoutInflater.from(this).inflate(R.layout.berlang_layout_mobile, null);
            }
            // Feature 1 is Window.FEATURE_NO_TITLE; the platform requires it before
            // setContentView.
            subscriptionDialog.requestWindowFeature(1);
            subscriptionDialog.setContentView(view);
            subscriptionDialog.setCancelable(false);
            subscriptionDialog.setOnKeyListener(new BackKeyDismissListener2(this, hideTrialText));
            (qrInfoLayout = (LinearLayout) view.findViewById(R.id.main_qr_info_layout)).setVisibility(0);
            (refreshQrButton = (Button) view.findViewById(R.id.refresh_qr_info_button)).setVisibility(8);
            try {
                TextView macText = (TextView) view.findViewById(R.id.mac_id);
                TextView serialText = (TextView) view.findViewById(R.id.serial_number);
                macText.setText("" + macAddressText.replace(":", " "));
                serialText.setText("" + serialNumber.replace(":", " "));
            } catch (Exception e) {}
            TextView trialText = (TextView) view.findViewById(R.id.trial_expire_tv);
            if (hideTrialText) {
                trialText.setVisibility(8);
            }
            if (expired) {
                trialText.setText(getResources().getString(R.string.sub_berakhir));
            }
            urlText = (TextView) view.findViewById(R.id.url_tv);
            qrImage = (ImageView) view.findViewById(R.id.qrcode_img_view);
            ImageView background = (ImageView) view.findViewById(R.id.berlan_back_iv);
            Glide.getRetriever(this).get(this).load(R.drawable.berlang_background).into(background);
            try {
                subscriptionDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int widthPixels = getResources().getDisplayMetrics().widthPixels;
                int heightPixels = getResources().getDisplayMetrics().heightPixels;
                subscriptionDialog.getWindow().setLayout(widthPixels, heightPixels);
            } catch (Exception e) {
                e.printStackTrace();
            }
            subscriptionDialog.show();
            subscriptionDialog.setOnDismissListener(new HomeDialogClickListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Handler handler = subscriptionHandler;
        HomeActionTask timeoutTask = subscriptionTimeoutTask;
        try {
            // Removing before posting restarts the 15-minute timeout, so showing the dialog again
            // does not stack a second run.
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 900000L);
            // The refresh button, hidden above, and the focused reload button get their handlers,
            // then QR info loads into this dialog's views.
            refreshQrButton.setOnClickListener(new DialogClickListener7(this, urlText, qrImage, 2));
            View reloadButton = (Button) view.findViewById(R.id.reload_button);
            reloadButton.requestFocus();
            reloadButton.setOnClickListener(new HomeActivityClickListener(this, 4));
            loadQrInfo(urlText, qrImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens live TV for playlist sources. Without usable credentials (both null, both the text
    // null, or the fixed marker password) it goes straight to the player chosen by tvstyleis:
    // normalstyle and classicstyle have their own players, and every other value gets the premium
    // one. Otherwise it needs a server URL and an active service, and it returns silently when the
    // style is not tv_modernstyle or the screen is destroyed.
    public final void openM3uLive() {
        try {
            boolean refresh = false;
            String username = AppConfig.username;
            if (username == null && AppConfig.password == null
                    || "null".equals(AppConfig.username) && "null".equals(AppConfig.password)
                    || "zzzIsNotStalzzzPlaylistZzz".equals(AppConfig.password)) {
                String style = getSharedPreferences("Preferences", 0).getString("tvstyleis", "tv_modernstyle");
                if (style.equals("normalstyle")) {
                    Intent intent = new Intent(this, M3uNormalTvPlayerActivity.class);
                    intent.putExtra("fromhome", "yes");
                    startActivity(intent);
                } else if (style.equals("classicstyle")) {
                    Intent intent = new Intent(this, M3uClassicTvPlayerActivity.class);
                    intent.putExtra("fromhome", "yes");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, M3uPremiumTvPlayerActivity.class);
                    intent.putExtra("fromhome", "yes");
                    startActivity(intent);
                }
                hideIntroVideo();
                return;
            }
            String serverUrl = AppConfig.serverUrl;
            if (serverUrl == null || serverUrl.isEmpty()) {
                Toast.makeText(this, getResources().getString(R.string.looks_no_service_added), 0).show();
                return;
            }
            if (!isServiceActive) {
                Toast.makeText(this, getResources().getString(R.string.looks_service_inactive_or_expired), 0).show();
                return;
            }
            if (!getSharedPreferences("Preferences", 0).getString("tvstyleis", "tv_modernstyle").equals("tv_modernstyle")) {
                return;
            }
            if (isDestroyed) {
                return;
            }
            try {
                Intent intent = getIntent();
                if (intent != null && intent.hasExtra("isM3uModernRefresh")) {
                    refresh = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // TV and tablet open the modern M3U screen with the refresh flag taken from this
            // activity's launch intent; phones open the mobile channel list without that flag.
            hideConnectingIndicator();
            startActivity(AppConfig.isTv
                    ? new Intent(this, XModernM3uTvActivity.class).putExtra("fromhome", "yes")
                    .putExtra("isM3uModernRefresh", refresh)
                    : isTablet
                    ? new Intent(this, XModernM3uTvActivity.class).putExtra("fromhome", "yes")
                    .putExtra("isM3uModernRefresh", refresh)
                    : new Intent(this, ExoMobileChannelsActivity.class).putExtra("fromhome", "yes"));
            hideIntroVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens the portal live TV screen for request 0. FRESHORRELOAD is FRESHONE only while
    // reloadState is FRESHONE, and isStalkerModernRefresh is passed on from this activity's launch
    // intent.
    public final void openStalkerLive() {
        boolean refresh = false;
        try {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("isStalkerModernRefresh")) {
                refresh = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Intent intent = new Intent(this, XModernTvActivity.class);
            intent.putExtra("FRESHORRELOAD", !reloadState.equals("FRESHONE") ? "RELOADONE" : "FRESHONE");
            intent.putExtra("isStalkerModernRefresh", refresh);
            intent.putExtra("lastPlay", "");
            startActivityForResult(intent, 0);
            hideIntroVideo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openPortalWebView() {
        try {
            Intent intent = new Intent(this, WebViewActivity.class);
            String url = currentPortal.url;
            intent.putExtra("portalUrl",
                    !url.startsWith("http://") && !url.startsWith("https://") ? "http://".concat(url) : url);
            intent.putExtra("user", currentPortal.user);
            intent.putExtra("mac", currentPortal.mac);
            intent.putExtra("pass", currentPortal.password);
            startActivityForResult(intent, 111);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Looks up the info panel's views. toggleInfoPanel calls it on every toggle; views missing
    // from the current layout come back null and fail later inside the callers' catches.
    public final void bindInfoViews() {
        try {
            infoLayout = (RelativeLayout) findViewById(R.id.infoRL);
            (nameInfo = (TextView) findViewById(R.id.nameInfo)).setSelected(true);
            logoInfo = (ImageView) findViewById(R.id.logoInfo);
            genreInfo = (TextView) findViewById(R.id.genretopInfo);
            timeInfo = (TextView) findViewById(R.id.timetopInfo);
            categoryInfo = (TextView) findViewById(R.id.catInfo);
            taglineInfo = (TextView) findViewById(R.id.taglineTopInfo);
            ratingInfo = (TextView) findViewById(R.id.imdInfo);
            addedInfo = (TextView) findViewById(R.id.addedtopInfo);
            castInfo = (TextView) findViewById(R.id.castInfo);
            directorInfo = (TextView) findViewById(R.id.directorInfo);
            descriptionInfo = (TextView) findViewById(R.id.descriptionInfo);
            qualityImage = (ImageView) findViewById(R.id.qualityIVInfo);
            dot2 = findViewById(R.id.dot2Info);
            dot3 = findViewById(R.id.dot3Info);
            textAreaInfo = (RelativeLayout) findViewById(R.id.textAreaInfo);
            castDirectorLayout = (LinearLayout) findViewById(R.id.CastDirectorLL);
            imdbLogo = (ImageView) findViewById(R.id.imdb_logo_info);
            placeholder1 = (GifImageView) findViewById(R.id.text_placeholder1Info);
            placeholder2 = (GifImageView) findViewById(R.id.text_placeholder2Info);
            placeholder3 = (GifImageView) findViewById(R.id.text_placeholder3Info);
            placeholder4 = (GifImageView) findViewById(R.id.text_placeholder4Info);
            placeholder5 = (GifImageView) findViewById(R.id.text_placeholder5Info);
            placeholder6 = (GifImageView) findViewById(R.id.text_placeholder6Info);
            placeholder7 = (GifImageView) findViewById(R.id.text_placeholder7Info);
            placeholder8 = (GifImageView) findViewById(R.id.text_placeholder8Info);
            netLogo1 = (ImageView) findViewById(R.id.netLogo1Info);
            netLogo2 = (ImageView) findViewById(R.id.netLogo2Info);
            netLogo3 = (ImageView) findViewById(R.id.netLogo3Info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Installs the downloaded update from apkDirectory + app.apk through this app's FileProvider
    // (authority: package name + .fileprovider). From API 26 the app first needs permission to
    // install packages. Without it, the unknown-sources settings page opens for request 79, and
    // onActivityResult calls this method again when the user returns.
    public final void installApk() {
        try {
            Log.d("HomeActivity", "installApkProgramatically: " + apkDirectory);
            Intent settingsIntent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES")
                    .setData(Uri.parse(String.format("package:%s", getPackageName())));
            Intent installIntent;
            if (Build.VERSION.SDK_INT >= 26) {
                Log.d("HomeActivity", "installApkProgramatically: called0");
                if (!getPackageManager().canRequestPackageInstalls()) {
                    Log.d("HomeActivity", "installApkProgramatically: called1");
                    startActivityForResult(settingsIntent, 79);
                    return;
                }
                Log.d("HomeActivity", "installApkProgramatically: called2");
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(apkDirectory + "app.apk"));
                installIntent = new Intent("android.intent.action.VIEW", uri);
                installIntent.putExtra("android.intent.extra.NOT_UNKNOWN_SOURCE", true);
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                // 268468224 is FLAG_ACTIVITY_NEW_TASK (0x10000000) plus FLAG_ACTIVITY_CLEAR_TASK
                // (0x8000).
                installIntent.setFlags(268468224);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Older versions use ACTION_INSTALL_PACKAGE. The URI gets read (1) and write (2)
                // grants for this app's own package, and the intent gets FLAG_ACTIVITY_NEW_TASK
                // (268435456); addFlags(2) is FLAG_GRANT_WRITE_URI_PERMISSION.
                installIntent = new Intent("android.intent.action.INSTALL_PACKAGE");
                Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(apkDirectory + "app.apk"));
                grantUriPermission("com.jalvorio.modernz", uri, 1);
                grantUriPermission("com.jalvorio.modernz", uri, 2);
                installIntent.setDataAndType(uri, "application/*");
                installIntent.setFlags(268435456);
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.addFlags(2);
            }
            startActivity(installIntent);
        } catch (Exception e) {
            // Failures are logged at info level only; the user sees nothing.
            Log.i("HomeActivity", "" + e.getMessage());
        }
    }

    // Returns true as soon as any network reports CONNECTED, and false with no ConnectivityManager
    // or no networks.
    public final boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Looks up a direct code. It returns before touching the queue when code is empty; a null code
    // throws and is logged. The URL is base + decrypted path + / + code, with retry policy 6000/1,
    // and a DirectCodeResponseHandler holding the item takes each outcome.
    public final void fetchDirectCode(MovieRecord item, String code) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = createToken(timeInMillis);
            if (code.isEmpty()) {
                return;
            }
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            Request3 request = new ApiRequest5(this, 0,
                    decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes())
                    + decryptAes("", "PLACEHOLDER_KEY4".getBytes()) + "/" + code,
                    new DirectCodeResponseHandler(this, item), new DirectCodeResponseHandler(this, item), timeInMillis, token, 10);
            request.retryPolicy = new RetryPolicy(6000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Same short-code lookup for an Xtream portal, answered by ResponseHandler3 modes 2 and 3
    // bound to the item.
    public final void fetchXtreamShortCode(StreamItem item, String code) {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = createToken(timeInMillis);
            if (code.isEmpty()) {
                return;
            }
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            Request3 request = new ApiRequest5(this, 0,
                    decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes())
                    + decryptAes("", "PLACEHOLDER_KEY4".getBytes()) + "/" + code,
                    new ResponseHandler3(this, item, 2), new ResponseHandler3(this, item, 3), timeInMillis, token, 9);
            request.retryPolicy = new RetryPolicy(6000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reinstalls the home fragment (VodCategoriesFragment with false) on TV and tablet only;
    // phones keep their fixed layout. With the modern TV style it jumps a playing intro video to
    // its end and runs task 19 after 1.5 s. Nothing happens once the screen is destroyed.
    public final void showHomeFragment() {
        try {
            if (isDestroyed) {
                return;
            }
            try {
                if (AppConfig.isTv) {
                    browseFrame.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    VodCategoriesFragment fragment = new VodCategoriesFragment(this, false);
                    FragmentTx transaction = new FragmentTx(fragmentStack());
                    transaction.replace(R.id.main_browse_fragment, fragment, "HomeFragment");
                    transaction.commit(false);
                } else if (isTablet) {
                    browseFrame.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    VodCategoriesFragment fragment = new VodCategoriesFragment(this, false);
                    FragmentTx transaction = new FragmentTx(fragmentStack());
                    transaction.replace(R.id.main_browse_fragment, fragment, "HomeFragment");
                    transaction.commit(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("tvstyleis", "tv_modernstyle").equals("tv_modernstyle")) {
                VideoView videoView = introVideoView;
                if (videoView != null && videoView.isPlaying()) {
                    VideoView introVideo = introVideoView;
                    introVideo.seekTo(introVideo.getDuration());
                }
                new Handler().postDelayed(new HomeActionTask(this, 19), 1500L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reads the subscription fields after resetting them, so an older response's values never
    // reach showAccountInfo. valid_till is divided by 24 and rounded up: 30 gives 1.25, then 2; 24
    // gives 1; 0 gives 0. payment_at present and null means a trial: the days-left banner shows,
    // and 0 or fewer days opens the expiry dialog. Any other payment_at, including none, counts as
    // paid: the date text is kept, and 0 or fewer days opens the dialog in its ended form.
    public final void applySubscription(JSONObject object) {
        try {
            trialState = "";
            paymentDate = "";
            remainingDays = 0;
            if (object.has("valid_till")) {
                double days = object.getInt("valid_till") / 24.0;
                int daysLeft = (int) Math.ceil(days);
                remainingDays = (int) Math.ceil(days);
                if (object.has("payment_at") && object.isNull("payment_at")) {
                    showTrialInfo(daysLeft);
                    if (daysLeft < 1) {
                        showExpiryDialog(false, false);
                    }
                    trialState = "true";
                } else {
                    trialState = "false";
                    try {
                        paymentDate = object.getString("payment_at");
                    } catch (Exception e) {}
                    if (daysLeft < 1) {
                        showExpiryDialog(false, true);
                    }
                }
            }
            if (object.has("lifetime")) {
                isLifetime = object.getBoolean("lifetime");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the TV and tablet menu. The eight names are in the same order as moduleIcons and
    // moduleBackgroundUrls, so one index picks matching entries; adding a module means changing
    // all three. Keys the grid does not handle go to HomeResponseHandler 2, clicks to
    // ClickDispatcher 19, and selection changes to moduleSelectListener. The first module's
    // background and name show at start.
    public final void setupModuleList() {
        try {
            String[] names = {getResources().getString(R.string.menu_live_text),
                    getResources().getString(R.string.menu_vod_text),
                    getResources().getString(R.string.series),
                    getResources().getString(R.string.radio),
                    getResources().getString(R.string.account_info),
                    getResources().getString(R.string.menu_refresh),
                    getResources().getString(R.string.menu_network),
                    getResources().getString(R.string.menu_settings)};
            (moduleListView = (HorizontalGridView) findViewById(R.id.module_list_view)).setHorizontalSpacing(50);
            // Alignment 0 (WINDOW_ALIGN_NO_EDGE) with a 50% offset keeps the selected item
            // centred, even at the ends of the row.
            moduleListView.setWindowAlignment(0);
            moduleListView.setWindowAlignmentOffsetPercent(50.0F);
            moduleListView.setOnUnhandledKeyListener(new HomeResponseHandler(this, 2));
            ModuleAdapter adapter = new ModuleAdapter(this, moduleIcons, isTablet);
            moduleListView.setAdapter(adapter);
            ItemClickSupport clickSupport = ItemClickSupport.getOrCreate(moduleListView);
            clickSupport.attachListener = new ClickDispatcher(19, this);
            clickSupport.selectionListener = moduleSelectListener;
            loadBackground(moduleBackgroundUrls[0]);
            menuNameText.setText(names[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens or closes the info panel depending on its visibility. Closing cancels every pending
    // infoHandler task, clears all texts and resets the images to the default. Opening shows the
    // panel with eight loading placeholders and posts a HomeActivityDelayedTask with both flags
    // after 600 ms on a new Handler. That task is not on infoHandler, so the closing path's cancel
    // does not reach it. infoShownAt is updated on both paths.
    public final void toggleInfoPanel(boolean showRuntime, boolean fromStalker) {
        try {
            bindInfoViews();
            if (infoLayout.getVisibility() == View.VISIBLE) {
                isInfoShown = false;
                infoHandler.removeCallbacksAndMessages(null);
                Glide.getRetriever(this).get(this).load(R.drawable.unnamed).into(logoInfo);
                nameInfo.setVisibility(View.VISIBLE);
                infoShownAt = SystemClock.uptimeMillis();
                nameInfo.setText("");
                genreInfo.setText("");
                timeInfo.setText("");
                categoryInfo.setText("");
                taglineInfo.setText("");
                ratingInfo.setText("");
                addedInfo.setText("");
                castInfo.setText("");
                directorInfo.setText("");
                descriptionInfo.setText("");
                textAreaInfo.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                imdbLogo.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                qualityImage.setVisibility(View.GONE);
                dot3.setVisibility(View.GONE);
                try {
                    ((ImageRequest3) Glide.getRetriever(this).get(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo1);
                    ((ImageRequest3) Glide.getRetriever(this).get(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo2);
                    ((ImageRequest3) Glide.getRetriever(this).get(this).load(R.drawable.unnamed).override(40, 40)).into(netLogo3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                isInfoShown = true;
                infoShownAt = SystemClock.uptimeMillis();
                infoLayout.setVisibility(View.VISIBLE);
                nameInfo.setVisibility(View.GONE);
                genreInfo.setVisibility(View.GONE);
                timeInfo.setVisibility(View.GONE);
                categoryInfo.setVisibility(View.GONE);
                taglineInfo.setVisibility(View.GONE);
                ratingInfo.setVisibility(View.GONE);
                addedInfo.setVisibility(View.GONE);
                castInfo.setVisibility(View.GONE);
                directorInfo.setVisibility(View.GONE);
                castDirectorLayout.setVisibility(View.GONE);
                imdbLogo.setVisibility(View.GONE);
                logoInfo.setVisibility(View.GONE);
                placeholder1.setVisibility(View.VISIBLE);
                placeholder2.setVisibility(View.VISIBLE);
                placeholder3.setVisibility(View.VISIBLE);
                placeholder4.setVisibility(View.VISIBLE);
                placeholder5.setVisibility(View.VISIBLE);
                placeholder6.setVisibility(View.VISIBLE);
                placeholder7.setVisibility(View.VISIBLE);
                placeholder8.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new HomeActivityDelayedTask(this, showRuntime, fromStalker), 600L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Chooses how to connect an Xtream portal, using preferences keyed by its server address
    // (item.name). A short-code host with a stored code goes through fetchXtreamShortCode. A
    // portal with no hideM3uPortalPref value goes through fetchXtreamCode first. Any other value
    // connects directly.
    public final void selectXtreamPortal(StreamItem item) {
        try {
            isFirstLoad = false;
            String hidden = getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE).getString(item.name, "");
            boolean usesShortCode = getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE).getBoolean(item.name, false);
            String shortCode = getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE).getString(item.name, "");
            if (usesShortCode && !shortCode.isEmpty()) {
                fetchXtreamShortCode(item, shortCode);
            } else if (hidden.equals("")) {
                fetchXtreamCode(item);
            } else {
                connectXtream(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Makes a playlist the only active source. AppConfig gets its address and credentials with the
    // PLAYLIST type, and it is stored as the activated playlist. Cached lists are cleared, and
    // every other PortalSession slot is nulled with its database deactivated. Then loginParams is
    // rebuilt and DelayedTask2 11 runs after 1.5 s. commit writes the preference synchronously, so
    // it is stored before the delayed connect.
    public final void selectPlaylist(ListItemData playlist) {
        try {
            isFirstLoad = false;
            resetDatabases();
            AppConfig.serviceType = "PLAYLIST";
            String url = AppConfig.serverUrl = playlist.title;
            AppConfig.username = playlist.category;
            AppConfig.password = playlist.subtitle;
            AppConfig.valueW = url;
            SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", 0).edit();
            editor.putString("Server_Activated_Playlist_Pref_Name", AppConfig.serverUrl);
            editor.commit();
            playlist.watched = true;
            clearLists();
            try {
                PortalSession.portalConfig = null;
                ServerDatabase.getInstance(this).deactivateAllServers();
                PortalSession.pageCache = null;
                ServerDatabase2.getInstance(this).deactivateAll();
                PortalSession.dataCache = null;
                ServerDatabase3.getInstance(this).deactivateAll();
                PortalSession.requestQueue = null;
                DirectCodeStore.getInstance(this).deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            (loginParams = new HashMap<>()).clear();
            loginParams.put("username", AppConfig.username);
            loginParams.put("password", AppConfig.password);
            new Handler().postDelayed(new DelayedTask2(11, this, playlist), 1500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Uploaded-playlist variant. PortalSession.dataCache holds the playlist, the
    // activated-playlist name is removed instead of set, AppConfig.serviceType is not changed
    // here, and DelayedTask2 12 runs after 1.5 s.
    public final void selectUploadedPlaylist(PlaylistItem playlist) {
        try {
            isFirstLoad = false;
            PortalSession.dataCache = playlist;
            String url = AppConfig.serverUrl = playlist.url;
            AppConfig.username = playlist.username;
            AppConfig.password = playlist.password;
            AppConfig.valueW = url;
            findViewById(R.id.connecting_indicator).setVisibility(8);
            playlist.active = true;
            clearLists();
            try {
                PortalSession.portalConfig = null;
                ServerDatabase.getInstance(this).deactivateAllServers();
                PortalSession.pageCache = null;
                ServerDatabase2.getInstance(this).deactivateAll();
                SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", 0).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();
                PortalSession.requestQueue = null;
                DirectCodeStore.getInstance(this).deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            (loginParams = new HashMap<>()).clear();
            loginParams.put("username", AppConfig.username);
            loginParams.put("password", AppConfig.password);
            new Handler().postDelayed(new DelayedTask2(12, this, playlist), 1500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Switches to a portal. It stores the portal in PortalSession with two forms of its MAC (AA:BB
    // gives AABB and AA%3ABB), clears channel state under ChannelRegistry.lock, and marks a
    // connection as in progress. Login runs directly on a PortalSession thread when
    // LOADER_PREF_KEY is on (the default) and the saved ajax_loader has the same scheme, host and
    // port as currentPortal.url. Every other case opens the web view. The URL compared is
    // currentPortal's, not the argument's.
    public final void selectStalkerPortal(PortalEntry portal) {
        try {
            PortalSession.portalConfig = portal;
            PortalSession.macId = portal.mac.toUpperCase().replace(":", "");
            PortalSession.deviceCode = portal.mac.toUpperCase().replace(":", "%3A"); // the MAC Settings stored, as its Connect sends it
            synchronized (ChannelRegistry.lock) {
                ChannelRegistry.queuedFms.clear();
                ChannelRegistry.categories.clear();
                ChannelRegistry.vbList.clear();
                ChannelRegistry.channelList.clear();
            }
            Channel.clearCache();
            onChanged(true);
            boolean useLoader = getSharedPreferences("Banner_Time_Pref", 0).getBoolean("LOADER_PREF_KEY", true);
            SharedPreferences sharedPreferences = getSharedPreferences("Hello_Start", 0);
            String loaderUrl = sharedPreferences.getString("ajax_loader", "");
            String loaderClient = sharedPreferences.getString("ajax_client", "");
            if (useLoader && loaderUrl != null && !loaderUrl.isEmpty()) {
                try {
                    Uri uri = Uri.parse(currentPortal.url);
                    String portalBase = uri.getScheme() + "://" + uri.getHost();
                    if (uri.getPort() > 0) {
                        portalBase = portalBase + ":" + uri.getPort();
                    }
                    Uri loaderUri = Uri.parse(loaderUrl);
                    String loaderBase = loaderUri.getScheme() + "://" + loaderUri.getHost();
                    boolean started = false;
                    // Example: portal and loader both at host h, port 8080 share the base, so
                    // ajaxLoaderUrl becomes that base plus the loader's path. A loader on another
                    // host or port, or without a path, falls through to the web view.
                    if (portalBase.equals(loaderUri.getPort() > 0 ? loaderBase + ":" + loaderUri.getPort() : loaderBase)) {
                        String path = loaderUri.getPath();
                        if (!portalBase.isEmpty() && path != null && !path.isEmpty()) {
                            // The saved loader belongs to this portal: log in directly without the web view
                            PortalSession.authToken = null;
                            ApiClient.ajaxLoaderUrl = portalBase.concat(path);
                            ApiClient.ajaxClient = loaderClient;
                            PortalSession task = new PortalSession(this, this);
                            new Thread(task).start();
                            started = true;
                        }
                    }
                    if (!started) {
                        openPortalWebView();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    openPortalWebView();
                }
            } else {
                openPortalWebView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Deactivates the other sources. portalConfig stays set, and the portal name without
        // spaces becomes currentPortalName, which onLoginFinished copies into
        // AppConfig.playlistKey.
        try {
            try {
                PortalSession.pageCache = null;
                ServerDatabase2.getInstance(this).deactivateAll();
                SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", 0).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();
                PortalSession.dataCache = null;
                ServerDatabase3.getInstance(this).deactivateAll();
                PortalSession.requestQueue = null;
                DirectCodeStore.getInstance(this).deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            findViewById(R.id.connecting_indicator).setVisibility(8);
            currentPortalName = portal.name.trim().replace(" ", "");
            String portalUrl = AppConfig.portalUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // An empty, null or "null" description is replaced in descriptionText by the no-information
    // text, but descriptionTop is not updated, so the view keeps its previous text. The backdrop
    // is requested at 1280x720 with the standard disk cache, fades in through FadeInListener, and
    // falls back to try_back on error. Without a URL, or if building the request throws, try_back
    // is shown directly.
    public final void showDescriptionAndBackdrop() {
        try {
            String description = this.descriptionText;
            if (description != null && !description.equals("null") && !this.descriptionText.isEmpty()
                    && !this.descriptionText.equalsIgnoreCase("")) {
                descriptionTop.setText(this.descriptionText);
            } else {
                this.descriptionText = getResources().getString(R.string.no_information);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            try {
                String backdrop = backdropUrl;
                ImageRequest3 request;
                if (backdrop != null && !backdrop.isEmpty()) {
                    request = (ImageRequest3) ((ImageRequest3) ((ImageRequest3) Glide.getRetriever(this).get(this).load(backdropUrl)
                            .override(1280, 720)).diskCache(CacheStrategy.standard)).error(R.drawable.try_back);
                    request.addListener(new FadeInListener(this));
                } else {
                    request = Glide.getRetriever(this).get(this).load(R.drawable.try_back);
                }
                request.into(backImage);
            } catch (Exception e) {
                e.printStackTrace();
                Glide.getRetriever(this).get(this).load(R.drawable.try_back).into(backImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Opens an item's details; it is ignored while the info panel is open. Type 10 reads portal
    // items: position "0" is a movie, which opens a detail screen for request 5050 when it has
    // files or a non-empty series list, and the movie section for 1010 otherwise. Any other
    // position opens the series section for 1011. Other types open the M3U movie (2020) or series
    // (2021) section. onActivityResult posts a follow-up task for each of these codes.
    @Override
    public final void openDetails(int type, String position) {
        try {
            View view = infoLayout;
            if (view != null && view.getVisibility() == View.VISIBLE) {
                return;
            }
            if (type == 10) {
                if (position.equals("0")) {
                    VodItem movie = ChannelRegistry.currentMovie;
                    if (movie != null) {
                        try {
                            if (movie.hasFiles > 0) {
                                startActivityForResult(new Intent(this, MoviesNewVivaDetailActivity.class), 5050);
                                return;
                            }
                            ArrayList list = movie.seriesList;
                            if (list != null && list.size() > 0) {
                                startActivityForResult(new Intent(this, MoviesSkyDetailActivity.class), 5050);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    moduleListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    startActivityForResult(new Intent(this, HomeModernMoviesSection.class), 1010);
                } else {
                    moduleListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    startActivityForResult(new Intent(this, HomeModernSeriesSection.class), 1011);
                }
            } else if (position.equals("0")) {
                moduleListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                startActivityForResult(new Intent(this, HomeModernMoviesM3uSection.class), 2020);
            } else {
                moduleListView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                startActivityForResult(new Intent(this, HomeModernSeriesM3uSection.class), 2021);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs the text with the shared key, repeating the key as needed
    public final String xorDecryptWithKey(String text) {
        try {
            String key = HomeActivity.xorKey;
            if (text != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] textChars = text.toCharArray();
                int length = textChars.length;
                int keyLength = keyChars.length;
                char[] result = new char[length];
                // The key index wraps with i % keyLength: key ab over four characters uses a, b,
                // a, b. XOR is its own inverse, so the same call encodes and decodes. An empty key
                // makes % divide by zero; the ArithmeticException is swallowed and null is
                // returned, as for null text or key.
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (textChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(result);
            }
        } catch (Exception e) {}
        return null;
    }

    // XORs the text with the secondary key, repeating the key as needed
    public final String xorDecryptWithKey2(String text) {
        try {
            String key = xorKey2;
            if (text != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] textChars = text.toCharArray();
                int length = textChars.length;
                int keyLength = keyChars.length;
                char[] result = new char[length];
                // Same loop with xorKey2. Null text, a null key or an empty key give null.
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (textChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(result);
            }
        } catch (Exception e) {}
        return null;
    }

    // Interface callback with nothing to do on this screen.
    @Override
    public final void onIdle() {}

    // Stores, keyed by the playlist's server address, its id, its expiry in PlaylistPreferences
    // and its full URL in Server_Activated_Playlist_Pref. That last file also holds the activated
    // playlist name under a fixed key. apply writes asynchronously, unlike the commits in the
    // select methods.
    public final void savePlaylistPrefs(String playlistId, String serverUrl, String expiry, String playlistUrl) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences("M3u_playlist_ids_pref", 0).edit();
            editor.putString(serverUrl, playlistId);
            editor.apply();
            SharedPreferences.Editor editor2 = getSharedPreferences("PlaylistPreferences", 0).edit();
            editor2.putString(serverUrl, expiry);
            editor2.apply();
            SharedPreferences.Editor editor4 = getSharedPreferences("Server_Activated_Playlist_Pref", 0).edit();
            editor4.putString(serverUrl, playlistUrl);
            editor4.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // onCreate calls this until Preferences801/setM3uLinkCodes2 reads good. ResponseHandler4 28
    // and 29 take the outcome, with retry policy 6000/0.
    public final void fetchM3uLinkCodes() {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = createToken(timeInMillis);
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            Request3 request = new ApiRequest5(this, 0,
                    decryptAes(CatchUpExoPlayerActivity.encodedToken, "PLACEHOLDER_KEY1".getBytes())
                    .concat(decryptAes("", "PLACEHOLDER_KEY4".getBytes())),
                    new ResponseHandler4(this, 28), new ResponseHandler4(this, 29), timeInMillis, token, 8);
            request.retryPolicy = new RetryPolicy(6000, 0);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores one Xtream portal's server data keyed by its URL. That covers the id and the
    // short-code-host flag, which is true only for the exact text "true" and is read by
    // selectXtreamPortal. It also covers the expiry in M3UPreferences, which showAccountInfo
    // reads, and, when present, the fast code and portal id. An empty fastcode or portalId leaves
    // any earlier stored value in place, since nothing is removed.
    public final void saveXtreamPrefs(String portalKey, String url, String hidden, String expiry, String fastcode,
            String portalId) {
        try {
            SharedPreferences.Editor editor = getSharedPreferences("M3u_xtream_ids_pref", 0).edit();
            editor.putString(url, portalKey);
            editor.apply();
            boolean isHidden = hidden.equals("true");
            SharedPreferences.Editor editor2 = getSharedPreferences("M3u_xtream_portal_short_code_hosts", 0).edit();
            editor2.putBoolean(url, isHidden);
            editor2.apply();
            SharedPreferences.Editor editor4 = getSharedPreferences("M3UPreferences", 0).edit();
            editor4.putString(url, expiry);
            editor4.apply();
            if (fastcode != null && !fastcode.isEmpty()) {
                SharedPreferences.Editor editor6 = getSharedPreferences("FII_M3u_xtream_Codes_1", 0).edit();
                editor6.putString(url, fastcode);
                editor6.apply();
                SharedPreferences.Editor editor8 = getSharedPreferences("FII_Direct_Codes_1", 0).edit();
                editor8.putString(url, fastcode);
                editor8.apply();
            }
            if (portalId != null && !portalId.isEmpty()) {
                SharedPreferences.Editor editor6 = getSharedPreferences("M3u_xtream_sc_ids_pref", 0).edit();
                editor6.putString(url, portalId);
                editor6.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Gives a short code to one portal address. Every address that already holds the same code
    // first loses its hide, expiry and short-code entries through removePortalPrefs. The code is
    // then written only if this address has none. Example: A holds 123 and B receives 123, so A's
    // entries go and B gets 123. If B already held a different code, that code is kept.
    public final void savePortalShortCode(String portalAddress, String shortCode) {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("shortcodePortalPref", Context.MODE_PRIVATE);
            for (Map.Entry entry : sharedPreferences.getAll().entrySet()) {
                if (entry.getValue().toString().equals(shortCode)) {
                    removePortalPrefs((String) entry.getKey());
                }
            }
            String savedCode = sharedPreferences.getString(portalAddress, "");
            if (savedCode.isEmpty()) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString(portalAddress, shortCode);
                editor.commit();
                Log.d("HomeActivity", "savePortalAndItsShortCode: " + savedCode + " " + shortCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores one portal's flags. The id goes to one of two files: the portal_id branch keys it by
    // the raw name, and a missing portal_id there throws and skips every later write. Then, keyed
    // by URL: the lock flag as yesStalkerhide or noStalkerhide, the hidden flag as yeshide or
    // nohide, the fast code (removed when empty, so no old code remains), the expiry and the
    // index.
    public final void saveStalkerPrefs(JSONObject object, String url, String expiry, String fastcode, boolean hidden,
            boolean locked, int portalIndex, String name) {
        try {
            if (object.has("") && !object.isNull("")) {
                SharedPreferences.Editor editor = getSharedPreferences("Stalker_portal_ids_pref_is", 0).edit();
                editor.putString(name.trim().replace(" ", ""), object.getString(""));
                editor.apply();
            } else {
                SharedPreferences.Editor editor = getSharedPreferences("StalkerPortalsTable", 0).edit();
                editor.putInt(name, object.getInt("portal_id"));
                editor.apply();
            }
            SharedPreferences.Editor editor = getSharedPreferences("hideStalkerPortalPref", 0).edit();
            editor.putString(url, locked ? "yesStalkerhide" : "noStalkerhide");
            editor.apply();
            SharedPreferences.Editor editor2 = getSharedPreferences("hidePortalPreferences", 0).edit();
            editor2.putString(url, hidden ? "yeshide" : "nohide");
            editor2.apply();
            SharedPreferences.Editor editor4;
            if (fastcode != null && !fastcode.isEmpty()) {
                editor4 = getSharedPreferences("shortcodePortalPref", 0).edit();
                editor4.putString(url, fastcode);
            } else {
                editor4 = getSharedPreferences("shortcodePortalPref", 0).edit();
                editor4.remove(url);
            }
            editor4.apply();
            SharedPreferences.Editor editor5 = getSharedPreferences("ServerPreferences", 0).edit();
            editor5.putString(url, expiry);
            editor5.apply();
            SharedPreferences.Editor editor7 = getSharedPreferences("Save_Luxem_Stalker_Ids", 0).edit();
            editor7.putInt(url, portalIndex);
            editor7.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Builds the account dialog from state set during registration and login. It shows MAC and
    // serial with spaces instead of colons, app status from trialState, expiry and version, plus a
    // service section chosen by AppConfig.serviceType. For any other type, such as the initial
    // none, the service section keeps its layout defaults. A failure before show returns without
    // showing the dialog.
    public final void showAccountInfo() {
        Dialog dialog;
        try {
            dialog = new Dialog(this, R.style.MenuDialog);
            View view = AppConfig.isTv
                    ? getLayoutInflater().inflate(R.layout.account_info_dialog_tv, null)
                    : getLayoutInflater().inflate(R.layout.account_info_dialog, null);
            dialog.requestWindowFeature(1);
            dialog.setContentView(view);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setWindowAnimations(R.style.optionDialogAnimation);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setCancelable(true);
            TextView idText = (TextView) dialog.findViewById(R.id.id_tv_ac);
            TextView serialText = (TextView) dialog.findViewById(R.id.sn_tv_ac);
            TextView appStatusText = (TextView) dialog.findViewById(R.id.app_status_tv_ac);
            TextView appExpiryText = (TextView) dialog.findViewById(R.id.app_expiry_tv_ac);
            TextView appVersionText = (TextView) dialog.findViewById(R.id.app_version_tv);
            TextView playlistStatusText = (TextView) dialog.findViewById(R.id.playlist_status_tv_ac);
            TextView usernameText = (TextView) dialog.findViewById(R.id.username_tv_ac);
            TextView playlistExpiryText = (TextView) dialog.findViewById(R.id.playlist_expiry_tv_ac);
            TextView playlistInfoText = (TextView) dialog.findViewById(R.id.playlist_info_tv);
            TextView usernameLabel = (TextView) dialog.findViewById(R.id.sn_24);
            idText.setText(macAddressText.replace(":", " "));
            serialText.setText(serialNumber.replace(":", " "));
            try {
                // Expiry text. Lifetime with a payment date shows the lifetime label. Lifetime
                // without one, and any plan without a payment date, shows remainingDays plus days.
                // A paid plan shows today plus remainingDays as dd-MM-yyyy; field 6 is
                // Calendar.DAY_OF_YEAR, and add rolls over into later months and years.
                if (isLifetime) {
                    String payment = this.paymentDate;
                    appExpiryText.setText(payment != null && !payment.isEmpty()
                            ? getResources().getString(R.string.lifetime)
                            : remainingDays + " " + getResources().getString(R.string.days));
                } else {
                    try {
                        String payment = this.paymentDate;
                        String expiry;
                        if (payment != null && !payment.isEmpty()) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(6, remainingDays);
                            expiry = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(calendar.getTime());
                        } else {
                            expiry = remainingDays + " " + getResources().getString(R.string.days);
                        }
                        appExpiryText.setText(expiry);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String state = trialState;
                if (state != null && !state.isEmpty()) {
                    appStatusText.setText(trialState.equals("true")
                            ? getResources().getString(R.string.trial_b_text)
                            : getResources().getString(R.string.active_text));
                } else {
                    appStatusText.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            appVersionText.setText(AppConfig.appVersion);
            // Portal section: portal labels, expiry from AppConfig.portalExpiry when set, and the
            // name from PortalSession.portalConfig.
            if (AppConfig.serviceType.equals("stalker")) {
                try {
                    playlistInfoText.setText(getResources().getString(R.string.portal_info));
                    usernameLabel.setText(getResources().getString(R.string.portal_name));
                    String expiry = AppConfig.portalExpiry;
                    if (expiry != null && !expiry.isEmpty()) {
                        playlistExpiryText.setText(AppConfig.portalExpiry);
                    }
                    playlistStatusText.setText(isServiceActive ? getResources().getString(R.string.active_text)
                            : getResources().getString(R.string.inactive));
                    PortalEntry portal = PortalSession.portalConfig;
                    if (portal != null && portal.name != null) {
                        usernameText.setText(portal.name);
                    }
                } catch (Exception e) {}
            } else if (AppConfig.serviceType.equals("M3U")) {
                try {
                    playlistInfoText.setText(getResources().getString(R.string.m3u_xtream_info));
                    usernameLabel.setText(getResources().getString(R.string.username));
                    String expiry = getSharedPreferences("M3UPreferences", 0).getString(AppConfig.serverUrl, "");
                    if (expiry != null && !expiry.isEmpty()) {
                        playlistExpiryText.setText(expiry);
                    }
                    playlistStatusText.setText(isServiceActive ? getResources().getString(R.string.active_text)
                            : getResources().getString(R.string.inactive));
                    // The username is masked as ******** when registration reported 0 services or
                    // the name contains a fixed substring. The three playlist-type sections differ
                    // only in their labels.
                    String username = AppConfig.username;
                    if (username != null && !username.isEmpty()) {
                        if (servicesCount != 0 && !AppConfig.username.contains("iboplayer")) {
                            usernameText.setText(AppConfig.username);
                        } else {
                            usernameText.setText("********");
                        }
                    }
                } catch (Exception e) {}
            } else if (AppConfig.serviceType.equals("PLAYLIST")) {
                try {
                    playlistInfoText.setText(getResources().getString(R.string.playlist_info));
                    usernameLabel.setText(getResources().getString(R.string.username));
                    String expiry = getSharedPreferences("M3UPreferences", 0).getString(AppConfig.serverUrl, "");
                    if (expiry != null && !expiry.isEmpty()) {
                        playlistExpiryText.setText(expiry);
                    }
                    playlistStatusText.setText(isServiceActive ? getResources().getString(R.string.active_text)
                            : getResources().getString(R.string.inactive));
                    String username = AppConfig.username;
                    if (username != null && !username.isEmpty()) {
                        if (servicesCount != 0 && !AppConfig.username.contains("iboplayer")) {
                            usernameText.setText(AppConfig.username);
                        } else {
                            usernameText.setText("********");
                        }
                    }
                } catch (Exception e) {}
            } else if (AppConfig.serviceType.equals("PLAYLIST_UPLOAD")) {
                try {
                    playlistInfoText.setText(getResources().getString(R.string.playlist_info));
                    usernameLabel.setText(getResources().getString(R.string.username));
                    String expiry = getSharedPreferences("M3UPreferences", 0).getString(AppConfig.serverUrl, "");
                    if (expiry != null && !expiry.isEmpty()) {
                        playlistExpiryText.setText(expiry);
                    }
                    playlistStatusText.setText(isServiceActive ? getResources().getString(R.string.active_text)
                            : getResources().getString(R.string.inactive));
                    String username = AppConfig.username;
                    if (username != null && !username.isEmpty()) {
                        if (servicesCount != 0 && !AppConfig.username.contains("iboplayer")) {
                            usernameText.setText(AppConfig.username);
                        } else {
                            usernameText.setText("********");
                        }
                    }
                } catch (Exception e) {}
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // First-run defaults, applied until a marker entry in Preferences reads good. It writes
    // classic movie and series styles, the modern TV style, PIN 0000, no zapping and an empty
    // theme, and drops the stored uniquemacidis. Each write commits synchronously and the marker
    // comes last, so an interrupted run repeats in full. migratePreferences runs right after it in
    // onCreate and replaces the movie and series styles on a first run.
    public final void applyDefaultPreferences() {
        if (!getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("", "").equals("good")) {
            SharedPreferences.Editor editor = getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
            editor.putString("movie_styleis", "movie_classicstyle");
            editor.commit();
            SharedPreferences.Editor editor2 = getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
            editor2.putString("series_styleis", "series_classicstyle");
            editor2.commit();
            SharedPreferences.Editor editor4 = getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
            editor4.putString("tvstyleis", "tv_modernstyle");
            editor4.commit();
            SharedPreferences.Editor editor6 = getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
            editor6.putString("portalpass", "0000");
            editor6.commit();
            SharedPreferences.Editor editor8 = getSharedPreferences("ZappingPreferences", Context.MODE_PRIVATE).edit();
            editor8.putString("playerzapping", "nozapping");
            editor8.commit();
            SharedPreferences.Editor editor10 = getSharedPreferences("MyNewThemePreferences", Context.MODE_PRIVATE).edit();
            editor10.putString("appnewthemename", "");
            editor10.commit();
            SharedPreferences.Editor editor12 = getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
            editor12.remove("uniquemacidis");
            editor12.commit();
            SharedPreferences.Editor editor14 = getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
            editor14.putString("", "good");
            editor14.commit();
        }
    }

    // Requests get_vod_info for ContentStore.currentPlaylist with the current credentials. The
    // text fields are cleared first, so nothing from the previous item shows if the answer is late
    // or never comes. With requestMethod 0 the parameters go to ApiClient.appendQuery.
    // HomeRequest2 receives requestMethod itself and the serverUrl + apiPath address, with
    // ResponseHandler4 9 and 10.
    public final void fetchVodInfo() {
        try {
            MovieItem2 movie = ContentStore.currentPlaylist;
            (vodInfoParams = new HashMap<>()).clear();
            vodInfoParams.put("username", AppConfig.username);
            vodInfoParams.put("password", AppConfig.password);
            vodInfoParams.put("action", "get_vod_info");
            vodInfoParams.put("", movie.streamId);
            try {
                if (requestMethod == 0) {
                    ApiClient.appendQuery(vodInfoParams);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            genreText = "";
            releaseDate = "";
            descriptionText = "";
            castText = "";
            directorText = "";
            runtime = "";
            backdropUrl = "";
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            Request3 request = new HomeRequest2(this, requestMethod, AppConfig.serverUrl + AppConfig.apiPath,
                    new ResponseHandler4(this, 9), new ResponseHandler4(this, 10), 0);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadBackground(String url) {
        try {
            Glide.getRetriever(this).get(this).load(url).into(backImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Picks the tmdb id for the current movie: the item's own value, else fallbackTmdbId, else
    // empty. It then calls findXtreamMovieInfo with AppConfig.movieInfoUrl and the item name. The
    // parameter is not read.
    public final void findCurrentMovieInfo(String unused) {
        try {
            String tmdbId = "";
            String movieTmdbId = ContentStore.currentPlaylist.tmdb;
            if (movieTmdbId != null && !movieTmdbId.isEmpty()) {
                tmdbId = ContentStore.currentPlaylist.tmdb;
            } else {
                String fallback = this.fallbackTmdbId;
                if (fallback != null && !fallback.isEmpty()) {
                    tmdbId = this.fallbackTmdbId;
                }
            }
            findXtreamMovieInfo(AppConfig.movieInfoUrl, ContentStore.currentPlaylist.name, tmdbId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the non-cancelable PIN dialog for an action with the system keyboard suppressed. An
    // on-screen PinKeyboardController types through the field's InputConnection, and HomeCallback
    // 17 receives the completed PIN. The dialog fills the screen, and fetchLanguageAndPassword
    // runs after it is shown.
    public final void showPasswordDialog(String action) {
        try {
            pendingPassAction = action;
            passDialog = new Dialog(this);
            View view = AppConfig.isTv
                    ? getLayoutInflater().inflate(R.layout.home_pass_dialog_tv, null)
                    : getLayoutInflater().inflate(R.layout.home_pass_dialog, null);
            SquarePinField pinField = (SquarePinField) view.findViewById(R.id.f2_squareField);
            pinField.setShowSoftInputOnFocus(false);
            passDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            passDialog.setContentView(view);
            passDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            passDialog.setCancelable(false);
            try {
                passDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            InputConnection connection = pinField.onCreateInputConnection(new EditorInfo());
            pinField.setOnTextCompleteListener(new HomeCallback(this, pinField, 17));
            new PinKeyboardController(this, true, false, connection, null, view, pinField, null).bindViews();
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                passDialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                passDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            fetchLanguageAndPassword();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Routes returns by request code. 79 retries installApk. 111 continues a portal login. 5050
    // and the section codes 1010, 1011, 2020 and 2021 post their follow-up tasks after 10 ms. 7070
    // reacts to result codes 10 and 20 by moving the menu selection and reinstalling the home
    // fragment. Tablets re-enter full screen after every result.
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 79) {
            Log.d("HomeActivity", "onActivityResult: called ");
            installApk();
        } else if (requestCode == 111) {
            LogUtil.log("onActivityResult: DONE ", requestCode, " ", resultCode, "HomeActivity");
            // Outcomes for 111. Result 1122 is a reported failure (task 5). With no loader URL
            // yet, the web view is relaunched once: webViewRetries++ < 1 holds only while the
            // count is 0. With a loader URL, the login continues on a PortalSession thread at 40%
            // and the count resets. Otherwise the login fails with the portal address message and
            // task 6.
            if (resultCode == 1122) {
                findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
                try {
                    setConnectingProgressDone();
                    Toast.makeText(this, getResources().getString(R.string.check_portal_address_try_again), Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new HomeActionTask(this, 5), 1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ApiClient.ajaxLoaderUrl.isEmpty() && webViewRetries++ < 1) {
                Intent webIntent = new Intent(this, WebViewActivity.class);
                String url = currentPortal.url;
                webIntent.putExtra("portalUrl",
                        !url.startsWith("http://") && !url.startsWith("https://") ? "http://".concat(url) : url);
                webIntent.putExtra("user", currentPortal.user);
                webIntent.putExtra("mac", currentPortal.mac);
                webIntent.putExtra("pass", currentPortal.password);
                startActivityForResult(webIntent, 111);
            } else if (!ApiClient.ajaxLoaderUrl.isEmpty()) {
                TextView view = connectingPercentage;
                if (view != null) {
                    view.setText("40%");
                }
                PortalSession task = new PortalSession(this, this);
                new Thread(task).start();
                webViewRetries = 0;
            } else {
                findViewById(R.id.connecting_indicator).setVisibility(View.GONE);
                try {
                    setConnectingProgressDone();
                    Toast.makeText(this, getResources().getString(R.string.check_portal_address_try_again), Toast.LENGTH_LONG).show();
                    new Handler().postDelayed(new HomeActionTask(this, 6), 1000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 5050) {
            new Handler().postDelayed(new HomeActionTask(this, 11), 10L);
        } else if (requestCode == 7070) {
            if (resultCode == 10) {
                try {
                    // Moves to the next menu entry. SelectionRunnable mode 0 is posted to the
                    // grid's queue, so it runs after this callback returns. The fragment is then
                    // rebuilt with true and the service marked active.
                    int position = moduleListView.getSelectedPosition() + 1;
                    if (position != -1) {
                        moduleListView.setSelectedPositionSmooth(position);
                        moduleListView.post(new SelectionRunnable(position, 0, this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    browseFrame.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    VodCategoriesFragment fragment = new VodCategoriesFragment(this, true);
                    FragmentTx transaction = new FragmentTx(fragmentStack());
                    transaction.replace(R.id.main_browse_fragment, fragment, "HomeFragment");
                    transaction.commit(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isFirstLoad = false;
                isServiceActive = true;
            } else if (resultCode == 20) {
                try {
                    int position = moduleListView.getSelectedPosition() + 1;
                    if (position != -1) {
                        moduleListView.setSelectedPositionSmooth(position);
                        moduleListView.post(new SelectionRunnable(position, 1, this));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    browseFrame.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    VodCategoriesFragment fragment = new VodCategoriesFragment(this, false);
                    FragmentTx transaction = new FragmentTx(fragmentStack());
                    transaction.replace(R.id.main_browse_fragment, fragment, "HomeFragment");
                    transaction.commit(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 1010) {
            new Handler().postDelayed(new HomeActionTask(this, 7), 10L);
        } else if (requestCode == 1011) {
            new Handler().postDelayed(new HomeActionTask(this, 8), 10L);
        } else if (requestCode == 2020) {
            new Handler().postDelayed(new HomeActionTask(this, 9), 10L);
        } else if (requestCode == 2021) {
            new Handler().postDelayed(new HomeActionTask(this, 10), 10L);
        }
        if (isTablet) {
            enterFullscreen(this);
        }
    }

    // Sets the screen up in a fixed order: memory cleanup, request mode and device class, layout
    // and views, device identity and keys, preference defaults and migrations, per-session resets,
    // then delayed startup, the connectivity receiver and the menu. xorKey and deviceId are filled
    // before startupTask is posted, so tokens built by later tasks contain them.
    @Override
    public final void onCreate(Bundle bundle) {
        String packageName = "";
        super.onCreate(bundle);
        try {
            // Clears Glide's memory caches before the home screen loads
            Glide glide = Glide.get(this);
            char[] hexChars = MainThreadUtil.hexChars;
            // The clearing must run on the main thread. Off it, the check throws and the catch
            // skips the rest of the cleanup and ActionTask 8.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalArgumentException("You must call this method on the main thread");
            }
            glide.memoryCache.trimToSize(0L);
            glide.bitmapPool.B();
            BufferPool pool = glide.arrayPool;
            synchronized (pool) {
                pool.trimTo(0);
            }
            new ActionTask(8, this).execute(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppInit.init(this);
        SharedPreferences sharedPreferences = getSharedPreferences("Banner_Time_Pref", 0);
        sharedPreferences.getBoolean("USE_UTF_8_FORMAT", false);
        // USE_GET selects request method 0. Otherwise method 1 also switches AppConfig.apiPath to
        // /player_api.php, while 0 keeps whatever apiPath already holds.
        if (sharedPreferences.getBoolean("USE_GET", false)) {
            requestMethod = 0;
        } else {
            requestMethod = 1;
        }
        if (requestMethod == 1) {
            AppConfig.apiPath = "/player_api.php";
        }
        isTablet = getResources().getBoolean(R.bool.isTablet);
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.uiModeManager = (UiModeManager) getSystemService("uimode");
        Log.e("HomeActivity", "onCreate: " + isTablet + " " + displayMetrics.densityDpi + " " + displayMetrics.density + " "
                + displayMetrics.widthPixels + " " + displayMetrics.heightPixels);
        UiModeManager modeManager = this.uiModeManager;
        int densityDpi = displayMetrics.densityDpi;
        boolean isTv;
        try {
            // TV means UI_MODE_TYPE_TELEVISION (4) at density 213, 320 or 640. A TV at any other
            // density, or a failed lookup, counts as not TV and gets the tablet or phone layout
            // according to R.bool.isTablet.
            if (modeManager.getCurrentModeType() == 4 && densityDpi == 213
                    || modeManager.getCurrentModeType() == 4 && densityDpi == 320
                    || modeManager.getCurrentModeType() == 4 && densityDpi == 640) {
                isTv = true;
            } else {
                isTv = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isTv = false;
        }
        AppConfig.isTv = isTv;
        // Feature 1 (no title) is requested before setContentView, where the platform requires it.
        requestWindowFeature(1);
        setContentView(AppConfig.isTv ? R.layout.activity_my_newhome_tv
                : isTablet ? R.layout.activity_my_newhome
                : R.layout.activity_my_newhome_mobile1);
        (videoDismissLayout = (RelativeLayout) findViewById(R.id.video_dismiss_info_layout)).setVisibility(8);
        browseFrame = (FrameLayout) findViewById(R.id.main_browse_fragment);
        (menuNameText = (TextView) findViewById(R.id.menu_name_tv)).setSelected(true);
        descriptionTop = (TextView) findViewById(R.id.descriptiontop);
        (introVideoView = (VideoView) findViewById(R.id.f2_video_view)).setVisibility(0);
        isForeground = true;
        isServiceActive = false;
        passwordAttempts = 0;
        instance = this;
        (configManager = new MenuController(this)).init();
        backImage = (ImageView) findViewById(R.id.backImage);
        try {
            // Must come before any createToken call; the startup work that sends requests is
            // posted further down.
            xorKey = decryptAes("", "PLACEHOLDER_KEY6".getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The first entry of NetworkUtils.getMacAddresses becomes device id, serial and
            // AppConfig.deviceSerial. An empty array throws and leaves all three at their initial
            // values.
            String serial = NetworkUtils.getMacAddresses(this)[0];
            deviceId = serial;
            AppConfig.deviceSerial = serial;
            serialNumber = serial;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            String[] macs = DeviceInfo.macAddresses(this);
            String mac;
            if (macs.length > 1) {
                mac = macs[0];
            } else {
                mac = macs[0];
            }
            macAddress = mac;
            macAddressText = mac;
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView macText = (TextView) findViewById(R.id.mac_id);
        TextView serialText = (TextView) findViewById(R.id.serial_number);
        // Shown with spaces instead of colons: AA:BB:CC becomes AA BB CC.
        macText.setText("" + macAddressText.replace(":", " "));
        serialText.setText("" + serialNumber.replace(":", " "));
        try {
            AppConfig.appVersion = (this.packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0)).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // App version, SDK level, modern and device model, joined with underscores.
            clientTag = AppConfig.appVersion + "_" + Build.VERSION.SDK_INT + "_modern_" + Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Calendar calendar = Calendar.getInstance();
            Locale locale = Locale.ENGLISH;
            DateFormat timeFormat = new SimpleDateFormat("", locale);
            DateFormat dateFormat = new SimpleDateFormat("dd - MM - yyyy", locale);
            currentTime = timeFormat.format(calendar.getTime());
            currentDate = dateFormat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            applyDefaultPreferences();
            // Order matters: the defaults first, then the one-time migration that overrides some
            // of them, then the menu controller loads the stored values.
            migratePreferences();
            configManager.load();
            PackageInfo info = this.packageInfo;
            if (info != null) {
                String infoPackageName = info.packageName;
                try {
                    // The package name saved here is compared further down to choose
                    // SettingActivity's default names.
                    ChannelRegistry.packageName = infoPackageName;
                } catch (Exception e) {}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppConfig.defaultPin = getSharedPreferences("Preferences", 0).getString("portalpass", "0000");
        // Tablets get FLAG_FULLSCREEN (1024), a hidden action bar and enterFullscreen. Other
        // devices get FLAG_FULLSCREEN and FLAG_KEEP_SCREEN_ON (128). isTablet is read again here
        // from the same resource.
        if (isTablet = getResources().getBoolean(R.bool.isTablet)) {
            getWindow().addFlags(1024);
            getWindow().getDecorView().setSystemUiVisibility(8);
            ActionBar actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            enterFullscreen(this);
        } else {
            getWindow().addFlags(1024);
            getWindow().addFlags(128);
        }
        // Per-session resets: no service type, device status -1, counters at 0, and channel and
        // playback caches emptied, so a recreated screen starts like a fresh one.
        AppConfig.serviceType = "none";
        pendingRequestCount = 0;
        isLoginChecked = false;
        DeviceInfo.deviceStatus = -1;
        isDestroyed = false;
        loadCount = 0;
        attemptCount = 0;
        ChannelRegistry.ubList.clear();
        ChannelRegistry.categories.clear();
        ChannelRegistry.queuedFms.clear();
        PlaybackCache.positions.clear();
        PlaybackCache.durations.clear();
        Channel.clearCache();
        (trialInfoLayout = (RelativeLayout) findViewById(R.id.trail_info_layout)).setVisibility(8);
        this.subscribeButton = (Button) findViewById(R.id.berlang_button);
        WindowManager windowManager = (WindowManager) getSystemService("window");
        windowManager.getDefaultDisplay().getHeight();
        windowManager.getDefaultDisplay().getWidth();
        (networkSearchLayout = (LinearLayout) findViewById(R.id.network_search)).setVisibility(8);
        updateLayout = (RelativeLayout) findViewById(R.id.update_rl);
        updateImage = (ImageView) findViewById(R.id.update_iv);
        updateText = (TextView) findViewById(R.id.update_text_tv);
        progressText = (TextView) findViewById(R.id.progress_txt);
        updateProgress = (ProgressBar) findViewById(R.id.checking_update_pb);
        updateVersionInfo = (TextView) findViewById(R.id.update_version_info);
        updateLayout.setVisibility(8);
        (slowConnectionLayout = (RelativeLayout) findViewById(R.id.slow_con_info_layout)).setVisibility(8);
        (connectingPercentage = (TextView) findViewById(R.id.connecting_percentage)).setText("0%");
        try {
            // Decryption failures leave xorKey2 null, and xorDecryptWithKey2 then returns null.
            xorKey2 = CipherUtil.decrypt(encodedSecret, dataKey.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // This history is cleared on every start, before resetDatabases clears the other two.
            RecallHistoryDb database = new RecallHistoryDb(this);
            String portalUrl = AppConfig.portalUrl;
            database.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        resetDatabases();
        // startupTask (code 0) runs 500 ms later on the main Looper, which is always after
        // onCreate has returned.
        new Handler().postDelayed(startupTask, 500L);
        ServerDatabase.getInstance(this);
        ServerDatabase2.getInstance(this);
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this, 6));
        try {
            SharedPreferences preferences = getSharedPreferences("Preferences", 0);
            // One-time setting with its own marker: Retry_Time_Pref_IN_SEC becomes 9999 on the
            // first start only, so a later change survives restarts.
            if (!preferences.getString("f2_pref_name_800499", "").equalsIgnoreCase("good")) {
                SharedPreferences.Editor editor = getSharedPreferences("Banner_Time_Pref", 0).edit();
                editor.putInt("Retry_Time_Pref_IN_SEC", 9999);
                editor.commit();
                SharedPreferences.Editor editor2 = preferences.edit();
                editor2.putString("f2_pref_name_800499", "good");
                editor2.commit();
            }
            try {
                MenuController controller = configManager;
                if (controller != null) {
                    controller.refresh();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // fetchM3uLinkCodes runs on each start until setM3uLinkCodes2 reads good.
            if (!getSharedPreferences("Preferences801", 0).getString("setM3uLinkCodes2", "").equalsIgnoreCase("good")) {
                fetchM3uLinkCodes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // The receiver is the Box built in the constructor; onDestroy unregisters it.
        registerReceiver(connectivityReceiver, filter);
        // The expected package name is joined from three string resources with dots and compared
        // with the installed one. A match sets SettingActivity.defaultPortalName to 2000, anything
        // else to 9000. The installed package name and the device id also become the default
        // playlist and upload names.
        String expectedPackage = getResources().getString(R.string.p1_1) + "."
                + getResources().getString(R.string.p1_2) + "."
                + getResources().getString(R.string.p1_3);
        String installedPackage = "";
        try {
            installedPackage = ChannelRegistry.packageName;
        } catch (Exception e) {}
        try {
            SettingActivity.defaultPortalName = expectedPackage.equals(installedPackage) ? "2000" : "9000";
            try {
                packageName = ChannelRegistry.packageName;
            } catch (Exception e) {}
            SettingActivity.defaultPlaylistName = packageName;
            SettingActivity.defaultUploadName = deviceId;
        } catch (Exception e) {}
        // TV and tablet get the module grid. Phones get four fixed tiles with click codes 0 to 3,
        // a time and date display, and clockTask posted after 20 s.
        if (AppConfig.isTv || isTablet) {
            setupModuleList();
        } else {
            try {
                View tvLayout = (LinearLayout) findViewById(R.id.tv_layout);
                View moviesLayout = (LinearLayout) findViewById(R.id.movies_layout);
                View seriesLayout = (LinearLayout) findViewById(R.id.series_layout);
                View reloadLayout = (LinearLayout) findViewById(R.id.reload_layout);
                tvLayout.setOnClickListener(new HomeActivityClickListener(this, 0));
                moviesLayout.setOnClickListener(new HomeActivityClickListener(this, 1));
                seriesLayout.setOnClickListener(new HomeActivityClickListener(this, 2));
                reloadLayout.setOnClickListener(new HomeActivityClickListener(this, 3));
                timeText = (TextView) findViewById(R.id.showtime);
                dateText = (TextView) findViewById(R.id.showdate);
                Calendar calendar = Calendar.getInstance();
                DateFormat timeFormat = new SimpleDateFormat("");
                DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                timeText.setText(timeFormat.format(calendar.getTime()));
                dateText.setText(dateFormat.format(calendar.getTime()));
                new Handler().postDelayed(clockTask, 20000L);
                try {
                    ImageView welcomeImage = (ImageView) findViewById(R.id.trans_image_11);
                    Glide.getRetriever(this).get(this).load(R.drawable.welcome_png).into(welcomeImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Back (4) closes the info panel first. Next it stops a visible intro video together with any
    // open web view and the connecting indicators. Only after that does it finish the whole task
    // with finishAffinity. Other keys are swallowed while the info panel is open. DPAD_UP (19) on
    // the home fragment's first row moves focus up to the module grid.
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            try {
                View view = infoLayout;
                if (view != null && view.getVisibility() == 0) {
                    toggleInfoPanel(true, true);
                    return true;
                }
                if (introVideoView.getVisibility() == 0) {
                    Activity webView = WebViewActivity.instance;
                    if (webView != null) {
                        webView.finish();
                    }
                    stopIntroVideo();
                    slowConnectionLayout.setVisibility(8);
                    findViewById(R.id.connecting_indicator).setVisibility(8);
                    return true;
                }
                // After finishAffinity, control still reaches super.onKeyDown at the end.
                finishAffinity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            View view = infoLayout;
            if (view != null && view.getVisibility() == 0) {
                return true;
            }
            try {
                if (keyCode == 19 && browseFrame.getVisibility() == 0) {
                    BaseFragment2 fragment = (VodCategoriesFragment) fragmentStack().findFragmentByTag("HomeFragment");
                    if (fragment != null && fragment.selectedRow == 0) {
                        View listView = moduleListView;
                        if (listView != null && !listView.hasFocus()) {
                            // With the trial banner showing, its subscribe button is made
                            // unfocusable before the grid takes focus, and task 17 runs after 300
                            // ms.
                            if (trialInfoLayout.getVisibility() == 0) {
                                this.subscribeButton.setFocusable(false);
                                new Handler().postDelayed(new HomeActionTask(this, 17), 300L);
                            }
                            moduleListView.requestFocus();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    // Hides the player's indicator, connecting_indicator_player, not the connecting_indicator used
    // by the login flow.
    public final void hideConnectingIndicator() {
        try {
            findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the trial banner with the days left followed by the localized left text, e.g. 3 and
    // that text. Up, left and right from its subscribe button all lead to the module grid, and a
    // click goes to HomeActivityClickListener 5.
    public final void showTrialInfo(long daysLeft) {
        try {
            trialInfoLayout.setVisibility(0);
            ((TextView) findViewById(R.id.left_msg_tv))
                    .setText(daysLeft + " " + getResources().getString(R.string.berlang_left));
            subscribeButton.setNextFocusUpId(R.id.module_list_view);
            subscribeButton.setNextFocusLeftId(R.id.module_list_view);
            subscribeButton.setNextFocusRightId(R.id.module_list_view);
            subscribeButton.setOnClickListener(new HomeActivityClickListener(this, 5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Empties cached content before a source switch. When this activity was started with
    // isRefresh, clearCachedData runs instead, which keeps ChannelRegistry.vbList and
    // MovieRecord.instances.
    public final void clearLists() {
        try {
            Intent intent = getIntent();
            if (intent != null && intent.hasExtra("isRefresh")) {
                clearCachedData();
                return;
            }
            Category2.categoriesById.clear();
            LiveStream.streamsByName.clear();
            ServerInfo.serversById.clear();
            ServerInfo.idByTitle.clear();
            ChannelRegistry.vbList.clear();
            MovieRecord.instances.clear();
            SeriesItem2.seriesById.clear();
            Channel2.categoryMap.clear();
            ContentStore.clearAll();
            NamedList2.cache.clear();
            CategoryGroup.cache.clear();
            CategoryData.cache.clear();
            ContentStore.favoriteChannels.clear();
            ContentStore.favoriteMovies.clear();
            ContentStore.favoriteSeries.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the full-screen blocked notice with the MAC address, spaces instead of colons, and a
    // background loaded over the network by loadBlockedBackground. Unlike the expiry dialog it can
    // be cancelled, and HomeDialogClickListener 1 handles its dismissal.
    public final void showBlockedDialog() {
        try {
            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (AppConfig.isTv) {
                dialog.setContentView(R.layout.home_membokir_layout_tv);
            } else {
                dialog.setContentView(R.layout.home_membokir_layout);
            }
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ImageView background = (ImageView) dialog.findViewById(R.id.back_img);
            ((TextView) dialog.findViewById(R.id.mac_idis)).setText("" + macAddress.replace(":", " "));
            loadBlockedBackground(background);
            try {
                int width = getResources().getDisplayMetrics().widthPixels * 1;
                int height = getResources().getDisplayMetrics().heightPixels * 1;
                dialog.getWindow().setLayout(width, height);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.setOnDismissListener(new HomeDialogClickListener(this, 1));
            dialog.setCancelable(true);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Shows the options dialog, then wires the refresh, reset and restart buttons to
    // HomeDialogClickListener codes 0, 1 and 2, each holding the dialog. Each button is looked up
    // in its own try, so a layout without one skips only that button. A failure before show
    // returns without wiring any button.
    public final void showOptionsDialog() {
        Dialog dialog;
        View view;
        try {
            dialog = new Dialog(this);
            if (AppConfig.isTv) {
                view = getLayoutInflater().inflate(R.layout.f2_main_options_modern_tv, null);
            } else {
                view = getLayoutInflater().inflate(R.layout.f2_main_options_modern_layout, null);
            }
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(view);
            try {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                int widthPixels = getResources().getDisplayMetrics().widthPixels;
                int heightPixels = getResources().getDisplayMetrics().heightPixels;
                dialog.getWindow().setLayout(widthPixels, heightPixels);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            ((Button) view.findViewById(R.id.refresh_live_tv_button))
                    .setOnClickListener(new HomeDialogClickListener(this, dialog, 0));
        } catch (Exception e) {}
        try {
            ((Button) view.findViewById(R.id.reset_live_tv_button))
                    .setOnClickListener(new HomeDialogClickListener(this, dialog, 1));
        } catch (Exception e) {}
        try {
            ((Button) view.findViewById(R.id.restart_app_button))
                    .setOnClickListener(new HomeDialogClickListener(this, dialog, 2));
        } catch (Exception e) {}
    }

    // Clears the history in RecallHistoryDb2 and HistoryDbHelper mode 1; a failure in the first
    // skips the second.
    public final void resetDatabases() {
        try {
            RecallHistoryDb2 cleaner = new RecallHistoryDb2(this);
            String portalUrl = AppConfig.portalUrl;
            cleaner.clearHistory();
            new HistoryDbHelper(this, 1).clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Posts fallbackTask (code 12) after 500 ms. Calls are not merged: each one queues another run
    // of the same Runnable.
    public final void scheduleFallback() {
        try {
            new Handler().postDelayed(fallbackTask, 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // One-time migration behind the f2_pref_name_600888 marker. It empties the VOD and series
    // favourite tables when the database opens, then sets the modern TV style, the premium movie
    // and series styles and portrait series posters. The marker is written last, so a failure
    // before it repeats the migration on the next start.
    public final void migratePreferences() {
        try {
            SharedPreferences sharedPreferences = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
            if (!sharedPreferences.getString("f2_pref_name_600888", "").equalsIgnoreCase("good")) {
                ApiClient helper = new ApiClient((Context) this);
                if (helper.openDatabase()) {
                    ((SQLiteDatabase) helper.first).execSQL("delete from main.vodfavourite");
                    ((SQLiteDatabase) helper.first).execSQL("delete from main.seriesfavourite");
                }
                SharedPreferences.Editor editor = getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
                editor.putString("tvstyleis", "tv_modernstyle");
                editor.commit();
                SharedPreferences.Editor editor2 = getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
                editor2.putString("movie_styleis", "movie_seriespremiumstyle");
                editor2.commit();
                SharedPreferences.Editor editor4 = getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
                editor4.putString("series_styleis", "series_seriespremiumstyle");
                editor4.commit();
                SharedPreferences.Editor editor6 = getSharedPreferences("premium_series_style_Pref", Context.MODE_PRIVATE).edit();
                editor6.putString("premium_series_style_Pref_name", "premium_series_style_Pref_portrait");
                editor6.commit();
                SharedPreferences.Editor editor8 = sharedPreferences.edit();
                editor8.putString("f2_pref_name_600888", "good");
                editor8.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Forgets one portal address in the three files keyed by address: hide flag, expiry and short
    // code. Each commit is synchronous, so savePortalShortCode sees the removal at once.
    public final void removePortalPrefs(String portal) {
        SharedPreferences.Editor editor = getSharedPreferences("hidePortalPreferences", Context.MODE_PRIVATE).edit();
        editor.remove(portal);
        editor.commit();
        SharedPreferences.Editor editor2 = getSharedPreferences("ServerPreferences", Context.MODE_PRIVATE).edit();
        editor2.remove(portal);
        editor2.commit();
        SharedPreferences.Editor editor4 = getSharedPreferences("shortcodePortalPref", Context.MODE_PRIVATE).edit();
        editor4.remove(portal);
        editor4.commit();
    }

    // A null or empty name clears the menu label.
    public final void setMenuTitle(String name) {
        try {
            if (name != null && !name.isEmpty()) {
                menuNameText.setText(name);
            } else {
                menuNameText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setConnectingProgressDone() {
        try {
            TextView view = connectingPercentage;
            if (view != null) {
                view.setText("100%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stops playback, unlike hideIntroVideo, then hides the video and its dismiss layout.
    public final void stopIntroVideo() {
        try {
            VideoView view = introVideoView;
            if (view != null) {
                view.stopPlayback();
            }
            introVideoView.setVisibility(View.GONE);
            isVideoShown = false;
            videoDismissLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Direct-code variant of the source switch. The record goes into PortalSession.requestQueue,
    // the slot the other select methods null. Its title, subtitle and extra become server URL,
    // username and password, and DelayedTask2 14 runs after 1.5 s.
    public final void selectDirectCode(MovieRecord item) {
        try {
            PortalSession.requestQueue = item;
            String url = AppConfig.serverUrl = item.title;
            AppConfig.username = item.subtitle;
            AppConfig.password = item.extra;
            AppConfig.valueW = url;
            findViewById(R.id.connecting_indicator).setVisibility(8);
            item.favorite = true;
            clearLists();
            try {
                PortalSession.portalConfig = null;
                ServerDatabase.getInstance(this).deactivateAllServers();
                PortalSession.pageCache = null;
                ServerDatabase2.getInstance(this).deactivateAll();
                SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", 0).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();
                PortalSession.dataCache = null;
                ServerDatabase3.getInstance(this).deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            (loginParams = new HashMap<>()).clear();
            loginParams.put("username", AppConfig.username);
            loginParams.put("password", AppConfig.password);
            new Handler().postDelayed(new DelayedTask2(14, this, item), 1500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Xtream variant. The portal goes into PortalSession.pageCache, and its name, title and
    // subtitle become server URL, username and password. AppConfig.keepDefaultLogin runs, and
    // DelayedTask2 13 runs after 1.5 s. selectXtreamPortal and fetchXtreamCode reach this method
    // when no lookup is needed or the lookup cannot be built.
    public final void connectXtream(StreamItem item) {
        try {
            PortalSession.pageCache = item;
            String url = AppConfig.serverUrl = item.name;
            AppConfig.username = item.title;
            AppConfig.password = item.subtitle;
            AppConfig.valueW = url;
            AppConfig.keepDefaultLogin();
            findViewById(R.id.connecting_indicator).setVisibility(8);
            item.visible = true;
            clearLists();
            try {
                PortalSession.portalConfig = null;
                ServerDatabase.getInstance(this).deactivateAllServers();
                SharedPreferences.Editor editor = getSharedPreferences("Server_Activated_Playlist_Pref", 0).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();
                PortalSession.dataCache = null;
                ServerDatabase3.getInstance(this).deactivateAll();
                PortalSession.requestQueue = null;
                DirectCodeStore.getInstance(this).deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            (loginParams = new HashMap<>()).clear();
            loginParams.put("username", AppConfig.username);
            loginParams.put("password", AppConfig.password);
            new Handler().postDelayed(new DelayedTask2(13, this, item), 1500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Xtream movie variant. releaseDate is normalised to empty when missing or "null", so the URL
    // then has nothing after &year=. Only tagline, video key and extra content are reset;
    // description, genre, runtime, cast and director keep what they held. HomeRequest2 kind 1 with
    // ResponseHandler4 11 and 12 and retry policy 5000/0.
    public final void findXtreamMovieInfo(String baseUrl, String title, String tmdbId) {
        try {
            taglineText = "";
            videoKey = "";
            extraContent = "";
            String url;
            try {
                String date = releaseDate;
                if (date == null || date.equals("null") || releaseDate.isEmpty() || releaseDate.equalsIgnoreCase("")) {
                    releaseDate = "";
                }
                try {
                    url = baseUrl + tmdbId + "&iso_code=" + isoCode + "&year=" + releaseDate + ""
                            + URLEncoder.encode(title, StandardCharsets.UTF_8.toString());
                } catch (Exception e) {
                    url = baseUrl + tmdbId + "&iso_code=" + isoCode + "&year=" + releaseDate + ""
                            + URLEncoder.encode(title, "UTF-8");
                }
            } catch (Exception e) {
                url = baseUrl + title;
                e.printStackTrace();
            }
            if (requestQueue == null) {
                requestQueue = Assertions.newQueue(this);
            }
            Request3 request = new HomeRequest2(this, 0, url, new ResponseHandler4(this, 11), new ResponseHandler4(this, 12), 1);
            request.retryPolicy = new RetryPolicy(5000, 0);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
            showDescriptionAndBackdrop();
        }
    }

    // Runs before onCreate. It fixes the module arrays, the decryption keys, the Handler fields
    // and the HomeActionTask objects with their codes, so each task exists once and can later be
    // removed from its Handler. new Handler() here binds to the constructing thread's Looper,
    // which is the main thread for activities the system creates.
    public HomeActivity() {
        m3uXtreamType = "M3U_XTREAM";
        m3uLinkType = "M3U_LINK";
        m3uUploadType = "M3U_UPLOAD";
        // Eight icons in menu order; moduleBackgroundUrls and setupModuleList's names follow the
        // same order.
        moduleIcons = new int[]{R.drawable.m_live_icon,
                R.drawable.m_movies_icon,
                R.drawable.m_series_icon,
                R.drawable.m_radio_iocn,
                R.drawable.m_account_icon,
                R.drawable.m_refresh_icon,
                R.drawable.m_network_icon,
                R.drawable.m_settings_icon};
        moduleBackgroundUrls = new String[]{"https://media.example/menu/mm_tv_back.webp",
                "https://media.example/menu/mm_movies_back.webp",
                "https://media.example/menu/mm_series_back.webp",
                "https://media.example/menu/mm_radio_back.webp",
                "https://media.example/menu/mm_account_info.webp",
                "https://media.example/menu/mm_refresh_back.webp",
                "https://media.example/menu/mm_network_back.webp",
                "https://media.example/menu/mm_settings_back.webp"};
        requestMethod = 1;
        clockTask = new HomeActionTask(this, 24);
        connectivityReceiver = new Box(1, this);
        requestKey = "";
        retryTask = new HomeActionTask(this, 29);
        startupTask = new HomeActionTask(this, 0);
        webViewRetries = 0;
        isLoadFinished = true;
        isFirstLoad = true;
        isMenuReady = true;
        fallbackTask = new HomeActionTask(this, 12);
        isDestroyed = false;
        reloadState = "FRESHONE";
        hideTask = new HomeActionTask(this, 22);
        dataKey = "";
        encodedSecret = "";
        selectedPosition = 1073741816;
        moduleSelectListener = new ModuleSelectListener(11, this);
        statusTask = new HomeActionTask(this, 23);
        subscriptionHandler = new Handler();
        subscriptionTimeoutTask = new HomeActionTask(this, 25);
        fastPortalId = null;
        fastPortalName = null;
        fastPortalAddress = null;
        fastPortalCode = null;
        infoShownAt = 0L;
        infoHandler = new Handler();
        isInfoShown = true;
        isoCode = "";
        videoKey = "";
        backdropUrl = "";
        descriptionText = "";
        netLogoUrl1 = "";
        netLogoUrl2 = "";
        netLogoUrl3 = "";
        apkDirectory = "";
        downloadUrl = "";
    }

    // Wraps the base context with LocaleHelper before any resource is read, so strings resolve in
    // the saved language; applyLanguage changes the language through the same helper.
    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    // Marks the screen destroyed before unregistering, so code that checks isDestroyed stops even
    // if unregisterReceiver throws. It throws IllegalArgumentException for a receiver that is not
    // registered, and that is only logged.
    @Override
    public final void onDestroy() {
        try {
            isDestroyed = true;
            Box receiver = this.connectivityReceiver;
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // isForeground stays false while paused and becomes true again in onResume.
    @Override
    public final void onPause() {
        super.onPause();
        isForeground = false;
    }

    // Request 4123 asks for storage. Granted (0 is PERMISSION_GRANTED) starts AppAsyncTask 6 with
    // downloadUrl. Denied with a rationale available shows a toast. Denied permanently does
    // nothing.
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 4123) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                new AppAsyncTask(6, this, this).execute(new String[]{downloadUrl});
            } else if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                Toast.makeText(this, getResources().getString(R.string.oops_you_just_deny_permission), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Reapplies selectedPosition to the module grid, which exists only on TV and tablet.
    @Override
    public final void onResume() {
        super.onResume();
        try {
            isForeground = true;
            GridViewBase listView = moduleListView;
            if (listView != null) {
                listView.setSelectedPosition(selectedPosition);
            }
        } catch (Exception e) {}
    }

    // Gives the module grid focus when it exists; phones have none, so nothing happens there.
    @Override
    public final void onStart() {
        super.onStart();
        try {
            View view = moduleListView;
            if (view != null) {
                view.requestFocus();
            }
        } catch (Exception e) {}
    }
}
