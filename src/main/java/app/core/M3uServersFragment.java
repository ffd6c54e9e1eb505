/*
 * Manages the list of saved M3U/Xtream servers and a custom on-screen keyboard dialog for entering
 * a portal address, username and password. Picking a server in the grid runs selectServer, which
 * rewrites static state in AppConfig and PortalSession, flips the visible flag in ServerDatabase2
 * and StreamItem, clears content caches and, once per view, calls activateServer to choose a
 * backend request. Each backend request pairs a millisecond timestamp with a token from
 * buildRequestToken, and payload requests put XORed JSON under "appdata" in requestParams.
 * onCreateFragmentView loads secretKey and deviceKey first, and the payload builders read fields
 * that only initializeKeyboard assigns.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.jalvorio.modernz.CatchUpExoPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.IjkNewMoviesPlayerActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

import org.json.JSONObject;

import app.core.RetryPolicy;
import app.core.LifecycleHookFragment;
import app.core.RequestQueue;
import app.core.Request3;

/**
 * All state sits in public fields. Every listener, request and delayed task below is built with a
 * reference to this instance and an integer code, so two helpers of the same class differ only by
 * that code.
 */
public class M3uServersFragment extends LifecycleHookFragment {
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    public static final int DEFAULT_MODE = 0;

    /**
     * Input fields of the keyboard dialog, assigned from mView each time initializeKeyboard runs
     * and null before the first call. usernameEdt and passwordEdt are read by both payload
     * builders. portalAddressEdt supplies the "url" field, and fakePortalAddressEdt is shown in
     * its place only for a flagged short code host.
     */
    public EditText portalAddressEdt;
    public EditText fakePortalAddressEdt;
    public EditText usernameEdt;
    public EditText passwordEdt;
    public View rootView;

    /**
     * Connections taken straight from each field with a blank EditorInfo in initializeKeyboard.
     * That method also turns off the system soft keyboard for all three fields, so these
     * connections are the direct handles for committing text into them.
     */
    public InputConnection portalInputConnection;
    public InputConnection usernameInputConnection;
    public InputConnection passwordInputConnection;

    /**
     * Keyboard dialog chrome, assigned in initializeKeyboard. keyboardMainLayout gets the
     * whole-dialog background from applyLightModeStyles or applyDarkModeStyles. lightModeSwitch is
     * checked only when the stored mode string is "Dark Mode".
     */
    public RelativeLayout keyboardMainLayout;
    public RelativeLayout deleteLayout;
    public TextView deleteText;
    public ImageView deleteIcon;
    public LinearLayout lightModeLayout;
    public TextView lightModeText;
    public SwitchCompat lightModeSwitch;

    /**
     * Top letter row. yKeyButton, iKeyButton and leftBracesButton carry language-dependent labels:
     * applyKeyboardLanguage writes stored labels into them, and applyKeyboardLabels maps their
     * current label back to a lowercase letter.
     */
    public Button qKeyButton;
    public Button wKeyButton;
    public Button eKeyButton;
    public Button rKeyButton;
    public Button tKeyButton;
    public Button yKeyButton;
    public Button uKeyButton;
    public Button iKeyButton;
    public Button oKeyButton;
    public Button pKeyButton;
    public Button leftBracesButton;

    public RelativeLayout acceptButton;
    public RelativeLayout shiftLayout;
    public TextView acceptText;
    public ImageView acceptIcon;
    public ImageView shiftIcon;

    /**
     * Home row. semicolonButton and rightBracesButton depend on the language in the same way as
     * leftBracesButton above.
     */
    public Button aKeyButton;
    public Button sKeyButton;
    public Button dKeyButton;
    public Button fKeyButton;
    public Button gKeyButton;
    public Button hKeyButton;
    public Button jKeyButton;
    public Button kKeyButton;
    public Button lKeyButton;
    public Button semicolonButton;
    public Button rightBracesButton;

    public Button hashAtExclamationButton;
    public Button atTheRateButton;
    public Button zKeyButton;
    public Button xKeyButton;
    public Button cKeyButton;
    public Button vKeyButton;
    /**
     * Bound to R.id.small_b_m3u. applyKeyboardLabels labels it "b", and its long-click code 1 sits
     * between a (0) and c (2).
     */
    public Button aKeyButtonB;
    public Button nKeyButton;
    public Button mKeyButton;
    public Button dashButton;
    public Button dotButton;
    public Button colonButton;
    public Button slashButton;

    /**
     * Bottom rows of the dialog, including the shortcut keys that insert whole URL fragments and
     * the language switch. engText holds the current language label, and applyKeyboardLabels
     * compares it against "ENG", "DE", "TR", "NL" and "PT".
     */
    public RelativeLayout shortcodeLayout;
    public TextView deleteAllText;
    public ImageView deleteAllIcon;
    public RelativeLayout engLayout;
    public TextView engText;
    public ImageView engIcon;
    public Button tripleWButton;
    public RelativeLayout spaceLayout;
    public TextView spaceText;
    public ImageView spaceIcon;
    public Button httpButton;
    public Button colon8080Button;
    public Button slashWithCButton;
    public Button backButton;

    /**
     * Numeric pad. initializeKeyboard gives these buttons explicit left, right, up and down focus
     * targets, so D-pad navigation crosses the pad edges to fixed keys.
     */
    public Button numericOneButton;
    public Button numericTwoButton;
    public Button numericThreeButton;
    public Button numericFourButton;
    public Button numericFiveButton;
    public Button numericSixButton;
    public Button numericSevenButton;
    public Button numericEightButton;
    public Button numericNineButton;
    public Button numericLessThanButton;
    public Button numericZeroButton;
    public Button numericGreaterThanButton;

    public ImageView engKeyboardIcon;
    public ImageView deKeyboardIcon;
    public ImageView trKeyboardIcon;
    public ImageView nlKeyboardIcon;
    public ImageView ptKeyboardIcon;
    public RelativeLayout engLanguageLayout;
    public RelativeLayout deLanguageLayout;
    public RelativeLayout trLanguageLayout;
    public RelativeLayout nlLanguageLayout;
    public RelativeLayout ptLanguageLayout;
    public RelativeLayout engRadioButton;
    public RelativeLayout deRadioButton;
    public RelativeLayout trRadioButton;
    public RelativeLayout nlRadioButton;
    public RelativeLayout ptRadioButton;
    public Dialog spareDialog;
    public View languageDialogView;

    /**
     * Controls of the server list screen, assigned in onCreateFragmentView and setupSyncButtons.
     * setLayoutsFocusable switches all five together. serverAdapter is built over serverList
     * itself, not a copy.
     */
    public RelativeLayout addStalkerLayout;
    public RelativeLayout syncToServerLayout;
    public RelativeLayout syncFromServerLayout;
    public RelativeLayout shortcodeLayoutMain;
    public GridView serverListView;
    public ListItemAdapter serverAdapter;

    /**
     * Request body map. saveXtreamPortal, syncPortalsToServer and searchPortal each replace it
     * with a new map holding one entry: "appdata" mapped to the XOR-encrypted JSON. playerParams
     * is only passed to ApiClient.appendQuery in fetchPlayerInfo and is not assigned in this
     * class.
     */
    public HashMap requestParams;
    public HashMap playerParams;
    /**
     * XOR key and token prefix, copied from HomeActivity.xorKey when the view is created. While it
     * is null, xorEncrypt and xorDecrypt return null, and string concatenation makes
     * buildRequestToken embed the text "null".
     */
    public String secretKey;
    /**
     * Set by initializeKeyboard. The value "new" makes activateServer call syncWithServer(false),
     * which sends the payload without any stored id.
     */
    public String portalMode;
    public StreamItem currentPortal;
    /**
     * The server whose visible flag is currently set. It is seeded from the first visible
     * StreamItem.entries element when the view is created, falls back to PortalSession.pageCache
     * in selectServer, and is replaced by the chosen item at the end of each successful
     * selectServer.
     */
    public StreamItem activeServer;
    /**
     * One-shot gate. onCreateFragmentView sets it true, and selectServer calls activateServer only
     * while it is true, clearing it right after.
     */
    public boolean activateOnSelect;
    // False until the server list has reported its first selection (ItemSelectDispatcher 7).
    public boolean selectionPending;
    public boolean makingPopupReq;
    /**
     * Position passed to StreamItem.getAt by updateHideStatus; it is not set within this class.
     */
    public int selectedPortalIndex;
    /**
     * Selects the short-link branch of activateServer. initializeKeyboard resets it to false every
     * time the dialog opens.
     */
    public boolean selectingXtreamShortLinks;
    /**
     * The keyboard dialog and its inflated content. Both are rebuilt from scratch on every
     * initializeKeyboard call, replacing the previous instances.
     */
    public Dialog mDialog;
    public View mView;

    /**
     * Backing list of serverAdapter. It is final and refilled in place with clear() and addAll(),
     * because the adapter holds this exact Vector; assigning a new list would leave the grid bound
     * to the old one.
     */
    public final Vector serverList = new Vector<>();
    /**
     * First entry from NetworkUtils.getAddresses. Stays empty when that lookup throws or returns
     * no entries.
     */
    public String deviceAddress = "";
    /**
     * 1 unless the Banner_Time_Pref preference USE_GET is true, in which case onCreateFragmentView
     * sets 0.
     */
    public int requestMethod = 1;
    /**
     * Posted one second after each selectServer call. It is built once, so repeated selections
     * post the same instance.
     */
    public final DelayedUiTask runnable = new DelayedUiTask(this, 1);
    /**
     * Which of the three fields is styled as focused. The style methods test portalFocused first,
     * then usernameFocused, then passwordFocused, so if two were true the earlier one wins.
     * initializeKeyboard starts with portalFocused true.
     */
    public boolean portalFocused = false;
    public boolean usernameFocused = false;
    public boolean passwordFocused = false;
    /**
     * Portal name the dialog was last opened with; it is set only when that portal has a non-empty
     * name. syncWithServer and buildPortalPayload use it as the key into M3u_xtream_ids_pref.
     */
    public String previousPortalName = "";
    /**
     * First id from ApiClient.getDeviceIds, appended after the timestamp in every request token.
     */
    public String deviceKey = "";

    /**
     * Key bytes used to decrypt the endpoint path in fetchPortalConfig.
     */
    public final String encryptedSaltValue = "YOUR_SALT_KEY_02";
    /**
     * Sent as the string "true" or "false" in the "ishosthidden" field built by
     * buildPortalPayload.
     */
    public boolean hostHidden = false;
    /**
     * Lets a caller suppress one activateServer call. While this is false the method sends
     * nothing, and it then sets the flag back to true.
     */
    public boolean shouldMakeReq = true;
    /**
     * DecryptTask.decrypt on encodedToken with the bytes of baseKey gives the backend base URL for
     * the portal and service requests. It is decrypted again on every request rather than cached,
     * and paths such as "portals/" or "services/M3UXTREAM" are appended to it directly.
     */
    public final String encodedToken = "3jx0fEyqw80VC8rdQ7DvDMKUnJids_Ax3xpPG6gIpltH59w467nAGt5MK3FpMGwm";
    public final String baseKey = "YOUR_BASE_KEY_01";

    public M3uServersFragment() {
    }

    /**
     * Deletes a short code portal on the backend by name. The id comes from
     * M3u_xtream_sc_ids_pref; with no stored id nothing is sent and no listener fires.
     * PortalResponseListener receives the name with code 3, distinct from code 2 in deletePortal.
     * Any exception, such as a null context from getSafeContext, is printed and swallowed.
     */
    public static void deleteShortCodePortal(M3uServersFragment fragment, String name) {
        try {
            // The locale affects only calendar fields; getTimeInMillis is epoch milliseconds
            // either way. The same timestamp goes into the request and into its token, so both
            // carry one instant.
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long timestamp = cal.getTimeInMillis();
            String token = fragment.buildRequestToken(timestamp);
            Context context = fragment.getSafeContext();
            String id = context.getSharedPreferences("M3u_xtream_sc_ids_pref", Context.MODE_PRIVATE).getString(name, "");

            if (id != null && !id.isEmpty()) {
                String baseUrl = DecryptTask.decrypt(fragment.encodedToken, fragment.baseKey.getBytes());
                RequestQueue queue = Assertions.newRequestQueue(context);
                // method 3 removes the short code portal on the server
                Request3 request = new HeaderRequest3(fragment, 3, baseUrl + "portals/" + id,
                        new PortalResponseListener(fragment, name, 3), new PortalResponseHandler(fragment, 15), timestamp, token, 11);
                // Same RetryPolicy(5000, 1) as the other backend calls in this class. shouldCache
                // is cleared before the request is queued.
                request.retryPolicy = new RetryPolicy(5000, 1);
                request.shouldCache = false;
                queue.add(request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the keyboard labels back to lowercase. Plain letters are overwritten directly. For i,
     * y, z and the three bracket-position keys, the current label decides the result: an uppercase
     * label maps to its lowercase form, and a symbol-layer label is resolved through engText. A
     * label that matches none of the listed cases, or an engText value with no branch, leaves that
     * key unchanged.
     */
    public static void applyKeyboardLabels(M3uServersFragment fragment) {
        fragment.aKeyButton.setText("a");
        fragment.aKeyButtonB.setText("b");
        fragment.cKeyButton.setText("c");
        fragment.dKeyButton.setText("d");
        fragment.eKeyButton.setText("e");
        fragment.fKeyButton.setText("f");
        fragment.gKeyButton.setText("g");
        fragment.hKeyButton.setText("h");
        fragment.dotButton.setText(".");
        // Worked case: label "I" becomes dotless "ı" when engText is "TR", and "i" for "ENG",
        // "DE", "NL" or "PT". Label "İ" always becomes "i", and ")" is resolved by language in the
        // same way.
        if (ViewUtils3.buttonTextEquals(fragment.iKeyButton, "I")) {
            if (ButtonStyler.textEquals(fragment.engText, "ENG") || ButtonStyler.textEquals(fragment.engText, "DE")) {
                fragment.iKeyButton.setText("i");
            } else if (ButtonStyler.textEquals(fragment.engText, "TR")) {
                fragment.iKeyButton.setText("ı");
            } else if (ButtonStyler.textEquals(fragment.engText, "NL") || ButtonStyler.textEquals(fragment.engText, "PT")) {
                fragment.iKeyButton.setText("i");
            }
        } else if (ViewUtils3.buttonTextEquals(fragment.iKeyButton, "İ")) {
            fragment.iKeyButton.setText("i");
        } else if (ViewUtils3.buttonTextEquals(fragment.iKeyButton, ")")) {
            if (ButtonStyler.textEquals(fragment.engText, "DE")) {
                fragment.iKeyButton.setText("i");
            } else if (ButtonStyler.textEquals(fragment.engText, "TR")) {
                fragment.iKeyButton.setText("ı");
            } else if (ButtonStyler.textEquals(fragment.engText, "NL") || ButtonStyler.textEquals(fragment.engText, "PT") || ButtonStyler.textEquals(fragment.engText, "ENG")) {
                fragment.iKeyButton.setText("i");
            }
        }
        fragment.jKeyButton.setText("j");
        fragment.kKeyButton.setText("k");
        fragment.lKeyButton.setText("l");
        fragment.mKeyButton.setText("m");
        fragment.dashButton.setText("-");
        fragment.nKeyButton.setText("n");
        fragment.oKeyButton.setText("o");
        fragment.pKeyButton.setText("p");
        fragment.qKeyButton.setText("q");
        fragment.rKeyButton.setText("r");
        fragment.sKeyButton.setText("s");
        fragment.tKeyButton.setText("t");
        fragment.uKeyButton.setText("u");
        fragment.vKeyButton.setText("v");
        fragment.wKeyButton.setText("w");
        fragment.xKeyButton.setText("x");
        // z and y swap between layouts on this position. A "Y" label becomes "y" and "Z" becomes
        // "z". The symbol label "§" becomes "y" only for DE and "z" for the other four languages.
        if (!ViewUtils3.buttonTextEquals(fragment.zKeyButton, "Y")) {
            if (ViewUtils3.buttonTextEquals(fragment.zKeyButton, "Z")) {
                fragment.zKeyButton.setText("z");
            } else if (ViewUtils3.buttonTextEquals(fragment.zKeyButton, "§")) {
                if (ButtonStyler.textEquals(fragment.engText, "DE")) {
                    fragment.zKeyButton.setText("y");
                } else if (ButtonStyler.textEquals(fragment.engText, "TR") || ButtonStyler.textEquals(fragment.engText, "NL") || ButtonStyler.textEquals(fragment.engText, "PT") || ButtonStyler.textEquals(fragment.engText, "ENG")) {
                    fragment.zKeyButton.setText("z");
                }
            }
        } else {
            fragment.zKeyButton.setText("y");
        }
        // Mirror of the z key: "Z" gives "z" and "Y" gives "y". The symbol "%" gives "z" for DE
        // and "y" otherwise.
        if (!ViewUtils3.buttonTextEquals(fragment.yKeyButton, "Z")) {
            if (ViewUtils3.buttonTextEquals(fragment.yKeyButton, "Y")) {
                fragment.yKeyButton.setText("y");
            } else if (ViewUtils3.buttonTextEquals(fragment.yKeyButton, "%")) {
                if (ButtonStyler.textEquals(fragment.engText, "DE")) {
                    fragment.yKeyButton.setText("z");
                } else if (ButtonStyler.textEquals(fragment.engText, "TR") || ButtonStyler.textEquals(fragment.engText, "NL") || ButtonStyler.textEquals(fragment.engText, "PT") || ButtonStyler.textEquals(fragment.engText, "ENG")) {
                    fragment.yKeyButton.setText("y");
                }
            }
        } else {
            fragment.yKeyButton.setText("z");
        }
        // Uppercase labels map to lowercase ("Ü" to "ü", "Ğ" to "ğ"), and labels without case are
        // written back unchanged. The symbol "?" picks the key for the language: ü for DE, ğ for
        // TR, ‘‘ for NL, + for PT and ( for ENG.
        if (!ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "Ü")) {
            if (ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "Ğ")) {
                fragment.leftBracesButton.setText("ğ");
            } else if (ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "‘‘")) {
                fragment.leftBracesButton.setText("‘‘");
            } else if (ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "+")) {
                fragment.leftBracesButton.setText("+");
            } else if (ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "(")) {
                fragment.leftBracesButton.setText("(");
            } else if (ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "?")) {
                if (ButtonStyler.textEquals(fragment.engText, "DE")) {
                    fragment.leftBracesButton.setText("ü");
                } else if (ButtonStyler.textEquals(fragment.engText, "TR")) {
                    fragment.leftBracesButton.setText("ğ");
                } else if (ButtonStyler.textEquals(fragment.engText, "NL")) {
                    fragment.leftBracesButton.setText("‘‘");
                } else if (ButtonStyler.textEquals(fragment.engText, "PT")) {
                    fragment.leftBracesButton.setText("+");
                } else if (ButtonStyler.textEquals(fragment.engText, "ENG")) {
                    fragment.leftBracesButton.setText("(");
                }
            }
        } else {
            fragment.leftBracesButton.setText("ü");
        }

        // Same scheme for the semicolon position: "Ö" to "ö", "Ş" to "ş", "Ç" to "ç", and ";"
        // kept. The symbol "`" is resolved per language: DE ö, TR ş, NL ;, PT ç, ENG ;.
        if (!ViewUtils3.buttonTextEquals(fragment.semicolonButton, "Ö")) {
            if (ViewUtils3.buttonTextEquals(fragment.semicolonButton, "Ş")) {
                fragment.semicolonButton.setText("ş");
            } else if (ViewUtils3.buttonTextEquals(fragment.semicolonButton, ";")) {
                fragment.semicolonButton.setText(";");
            } else if (ViewUtils3.buttonTextEquals(fragment.semicolonButton, "Ç")) {
                fragment.semicolonButton.setText("ç");
            } else if (ViewUtils3.buttonTextEquals(fragment.semicolonButton, "`")) {
                if (ButtonStyler.textEquals(fragment.engText, "DE")) {
                    fragment.semicolonButton.setText("ö");
                } else if (ButtonStyler.textEquals(fragment.engText, "TR")) {
                    fragment.semicolonButton.setText("ş");
                } else if (ButtonStyler.textEquals(fragment.engText, "NL")) {
                    fragment.semicolonButton.setText(";");
                } else if (ButtonStyler.textEquals(fragment.engText, "PT")) {
                    fragment.semicolonButton.setText("ç");
                } else if (ButtonStyler.textEquals(fragment.engText, "ENG")) {
                    fragment.semicolonButton.setText(";");
                }
            }
        } else {
            fragment.semicolonButton.setText("ö");
        }
        // Same scheme for the right bracket position. "İ" maps to "i" here. A lowercase "ä" label
        // is itself resolved per language rather than kept, so under TR it becomes "i".
        if (!ViewUtils3.buttonTextEquals(fragment.rightBracesButton, "Ä")) {
            if (ViewUtils3.buttonTextEquals(fragment.rightBracesButton, "İ")) {
                fragment.rightBracesButton.setText("i");
            } else if (ViewUtils3.buttonTextEquals(fragment.rightBracesButton, "’’")) {
                fragment.rightBracesButton.setText("’’");
            } else if (ViewUtils3.buttonTextEquals(fragment.rightBracesButton, "^")) {
                fragment.rightBracesButton.setText("^");
            } else if (ViewUtils3.buttonTextEquals(fragment.rightBracesButton, ")")) {
                fragment.rightBracesButton.setText(")");
            } else if (ViewUtils3.buttonTextEquals(fragment.rightBracesButton, "ä")) {
                if (ButtonStyler.textEquals(fragment.engText, "DE")) {
                    fragment.rightBracesButton.setText("ä");
                } else if (ButtonStyler.textEquals(fragment.engText, "TR")) {
                    fragment.rightBracesButton.setText("i");
                } else if (ButtonStyler.textEquals(fragment.engText, "NL")) {
                    fragment.rightBracesButton.setText("’’");
                } else if (ButtonStyler.textEquals(fragment.engText, "PT")) {
                    fragment.rightBracesButton.setText("^");
                } else if (ButtonStyler.textEquals(fragment.engText, "ENG")) {
                    fragment.rightBracesButton.setText(")");
                }
            }
        } else {
            fragment.rightBracesButton.setText("ä");
        }
    }

    /**
     * Queues a request for player information at url plus AppConfig.playerApiPath. playerParams
     * goes through ApiClient.appendQuery first; a failure there is printed and the request is
     * still sent. Handlers 17 and 18 take the response, with RetryPolicy(10000, 2) instead of the
     * 5000/1 used for backend calls. It uses getActivity directly, with no fallback context as in
     * getSafeContext.
     */
    public static void fetchPlayerInfo(M3uServersFragment fragment, String url) {
        try {
            ApiClient.appendQuery(fragment.playerParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestQueue queue = Assertions.newRequestQueue(fragment.getActivity());
        Request3 request = new PlayerApiRequest(fragment, 0, StringUtils.newBuilder(url).append(AppConfig.playerApiPath).toString(),
                new PortalResponseHandler(fragment, 17), new PortalResponseHandler(fragment, 18), 2);
        request.retryPolicy = new RetryPolicy(10000, 2);
        request.shouldCache = false;
        queue.add(request);
    }

    public static void updatePortalBaseUrl(M3uServersFragment fragment, JSONObject object, String protocol) {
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
            if (protocol.equals("http")) {
                builder = new StringBuilder("http://");
                builder.append(host);
                builder.append(":");
                port = object.getString("port");
            } else if (protocol.equals("https")) {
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
            AppConfig.baseUrl = AppConfig.portalBaseUrl = builder.append(port).toString(); // baseUrl: the name home's loaders read (as HomeActivity.applyServerInfo sets it)
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears HomeActivity.isServiceActive, a static flag shared with the home screen.
     */
    public static void resetReloadFlag(M3uServersFragment fragment) {
        HomeActivity.isServiceActive = false;
    }

    /**
     * Shows NoticeDialog kind 3 over the hosting activity. A failure, such as a detached fragment,
     * is printed rather than thrown.
     */
    public static void showStatusDialog(M3uServersFragment fragment) {
        try {
            new NoticeDialog(fragment.getActivity(), 3).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreateFragment(Bundle savedInstanceState) {
        super.onCreateFragment(savedInstanceState);
        BaseBundle arguments = this.args;
        if (arguments != null) {
            arguments.getString("param1");
            this.args.getString("param2");
        }
    }

    /**
     * Inflates the TV or phone layout, loads request settings and device identifiers, then fills
     * and wires the server grid and the add and sync buttons. An exception in the first phase
     * returns the bare view with no grid or listeners. One in the second phase returns the view
     * with whatever was wired before the failure.
     */
    @Override
    public final View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout;
        if (AppConfig.isTv) {
            layout = R.layout.fragment_m3u_servers_tv;
        } else {
            layout = R.layout.fragment_m3u_servers;
        }
        View view = inflater.inflate(layout, container, false);

        try {
            if (getActivity() != null) {
                Context context = getActivity();
                String playerModeText = SettingActivity.defaultPortalName;
                // Only USE_GET changes state here: true gives requestMethod 0, and false or absent
                // gives 1.
                SharedPreferences preferences = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);

                preferences.getBoolean("USE_UTF_8_FORMAT", false);
                boolean useGet = preferences.getBoolean("USE_GET", false);

                if (useGet) {
                    requestMethod = 0;
                } else {
                    requestMethod = 1;
                }
            }

            // With requestMethod 1 the player API path is forced to "/player_api.php". With 0,
            // AppConfig.playerApiPath keeps whatever value it already had.
            if (requestMethod == 1) {
                AppConfig.playerApiPath = "/player_api.php";
            }
            rootView = view;
            // Each new view resets these flags, so a recreated screen again allows one automatic
            // activation.
            makingPopupReq = false;
            shouldMakeReq = true;
            activateOnSelect = true;

            try {
                // An empty address array throws on addresses[0]. The catch leaves deviceAddress as
                // "", and ApiClient.initialize is never reached.
                String[] addresses = NetworkUtils.getAddresses(getActivity());

                if (addresses.length > 1) {
                    addresses[0].replace(":", "%3A");
                    ApiClient.initialize();
                    deviceAddress = addresses[0];
                } else {
                    deviceAddress = addresses[0];
                    deviceAddress.replace(":", "%3A");
                    ApiClient.initialize();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Both identifiers must be set before any token is built, because
                // buildRequestToken concatenates secretKey, the timestamp and deviceKey. A failure
                // here leaves deviceKey "" or keeps the previous secretKey.
                deviceKey = ApiClient.getDeviceIds(getActivity())[0];
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                secretKey = HomeActivity.xorKey;
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView connectingMsg = (TextView) view.findViewById(R.id.connecting_msg);
            LinearLayout connectingIndicator = (LinearLayout) view.findViewById(R.id.connecting_indicator);

        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }

        // serverList is refilled in place, for the reason given at its declaration.
        Vector serverListCopy = serverList;
        try {
            serverListCopy.clear();
            serverListCopy.addAll(ServerDatabase2.getInstance(getActivity()).getAllServers());

            int position = 0;

            Log.d("M3uServersFragment", "onCreate: active servers are: " + serverListCopy.size());

            // Initial grid position. When AppConfig.serverUrl is non-empty, it is the first entry
            // whose visible flag is set; otherwise it is 0, even if a visible entry exists.
            // Example: flags false, false, true give setSelection(2).
            if (AppConfig.serverUrl != null && !AppConfig.serverUrl.isEmpty()) {
                for (int i = 0; i < serverListCopy.size(); i++) {

                    if (((StreamItem) serverListCopy.get(i)).visible) {
                        position = i;
                        break;
                    }

                }
            }

            serverListView = (GridView) view.findViewById(R.id.player_server_list);
            serverAdapter = new ListItemAdapter(getActivity(), serverListCopy, 1);

            serverListView.setAdapter(serverAdapter);
            serverListView.invalidate();
            try {
                serverListView.setSelection(position);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each shared listener class is constructed with a code. 3, 11 and 7 are the focus,
            // click and selection codes used for the grid.
            serverListView.setOnFocusChangeListener(new FocusActionListener(3, this));

            serverListView.setOnItemClickListener(new ItemClickDispatcher(11, this));

            serverListView.setOnItemSelectedListener(new ItemSelectDispatcher(7, this));
            // Vector methods lock on the Vector itself, so holding its monitor keeps other
            // threads' Vector calls from changing StreamItem.entries during the loop. activeServer
            // becomes the first visible entry of that shared list, independent of the grid
            // position chosen above.
            synchronized (StreamItem.entries) {
                for (StreamItem server : (Vector<StreamItem>) StreamItem.entries) {
                    if (server.visible) {
                        activeServer = server;
                        break;
                    }
                }
            }

            serverListView.setOnKeyListener(new RemoteKeyListener(this, 3));

            // The add button uses click code 26, focus color code 8 and key code 4. Together with
            // the grid (3) and setupSyncButtons (0 to 2), each RemoteKeyListener code from 0 to 4
            // belongs to exactly one view.
            addStalkerLayout = (RelativeLayout) view.findViewById(R.id.add_stalker_layout);
            addStalkerLayout.setOnClickListener(new M3uKeyboardClickListener(this, 26));
            addStalkerLayout.setOnFocusChangeListener(new FocusColorListener(this, 8));
            addStalkerLayout.setOnKeyListener(new RemoteKeyListener(this, 4));

            setupSyncButtons(view);
            return view;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public final void onDestroyFragment() {
        hookCalled = true;
    }

    /**
     * Binds the sync-from, sync-to and short code buttons. A missing view makes the next call on
     * it throw, and the catch leaves every later listener in this method unset, so the order of
     * the lines decides what is wired.
     */
    public final void setupSyncButtons(View view) {
        try {
            syncFromServerLayout = (RelativeLayout) view.findViewById(R.id.sync_from_server_layout);
            syncToServerLayout = (RelativeLayout) view.findViewById(R.id.sync_to_server_layout);
            shortcodeLayoutMain = (RelativeLayout) view.findViewById(R.id.shortcode_layout);
            syncFromServerLayout.setOnClickListener(new M3uKeyboardClickListener(this, 27));
            syncToServerLayout.setOnClickListener(new SearchBoxClickListener(this, 0));
            syncFromServerLayout.setOnFocusChangeListener(new EditFocusTextColorListener(this, 7));
            syncToServerLayout.setOnFocusChangeListener(new FocusChangeListener(this, 0));

            syncFromServerLayout.setOnKeyListener(new RemoteKeyListener(this, 0));
            syncToServerLayout.setOnKeyListener(new RemoteKeyListener(this, 1));

            shortcodeLayoutMain.setOnClickListener(new M3uKeyboardClickListener(this, 10));
            shortcodeLayoutMain.setOnFocusChangeListener(new FocusChangeListener(this, 1));

            shortcodeLayoutMain.setOnKeyListener(new RemoteKeyListener(this, 2));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses a SettingActivity menu for the portal at selectedPortalIndex from its
     * hideM3uPortalPref entry. The default "nom3uhide" (no entry stored) opens showPortalMenu, and
     * any stored value opens showDeleteOptions. If the host is not a SettingActivity, the cast
     * throws and the catch makes the call a no-op.
     */
    public final void updateHideStatus() {
        try {
            String portalUrl = AppConfig.portalBaseUrl;
            StreamItem item = StreamItem.getAt(selectedPortalIndex);

            String hideValue = getActivity().getSharedPreferences("hideM3uPortalPref", Context.MODE_PRIVATE).getString(item.name, "nom3uhide");

            if (hideValue.equals("nom3uhide")) {
                if ((SettingActivity) getActivity() != null) {
                    ((SettingActivity) getActivity()).showPortalMenu();
                }
            } else if ((SettingActivity) getActivity() != null) {
                ((SettingActivity) getActivity()).showDeleteOptions();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns focusability of the five list-screen controls on or off together. If called before
     * onCreateFragmentView has assigned them, the first null view throws and the rest keep their
     * state.
     */
    public final void setLayoutsFocusable(boolean focusable) {
        try {
            if (focusable) {
                shortcodeLayoutMain.setFocusable(true);
                addStalkerLayout.setFocusable(true);
                syncToServerLayout.setFocusable(true);
                syncFromServerLayout.setFocusable(true);
                serverListView.setFocusable(true);
            } else {
                shortcodeLayoutMain.setFocusable(false);
                addStalkerLayout.setFocusable(false);
                syncToServerLayout.setFocusable(false);
                syncFromServerLayout.setFocusable(false);
                serverListView.setFocusable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes item the single active server, in three guarded phases: clearing recall history,
     * updating global state, flags and storage, then refreshing the grid and possibly activating.
     * A failure in the first phase is ignored. A failure in the second returns before the grid is
     * refreshed or activateServer runs.
     */
    public final void selectServer(StreamItem item) {
        try {
            RecallHistoryDb historyDb = new RecallHistoryDb(getActivity());
            String portalBaseUrl = AppConfig.portalBaseUrl;
            historyDb.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // StreamItem fields double as credentials: name is the portal, title the username and
            // subtitle the password. initializeKeyboard uses the same mapping to fill the dialog
            // fields.
            AppConfig.serviceType = "M3U";
            String name = AppConfig.activePortal = item.name;
            AppConfig.username = item.title;
            AppConfig.password = item.subtitle;
            AppConfig.selectedServer = name;

            // When nothing was seeded at view creation, the server cached in
            // PortalSession.pageCache stands in as the previous server. If activeServer is the
            // same object as item, the next step clears its flag and the one after restores it.
            if (activeServer == null) {
                activeServer = PortalSession.pageCache;
            }

            if (activeServer != null) {
                activeServer.visible = false;
            }
            PortalSession.pageCache = item;
            item.visible = true;
            // Content caches are emptied before the new server is marked, so lists held from the
            // old server are dropped.
            clearCaches();

            // runnable runs one second later on the looper of the calling thread. new Handler()
            // requires that thread to have a looper, which holds for the main thread.
            new Handler().postDelayed(runnable, 1000L);

            try {
                rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Switching to an M3U server deactivates every other kind of source: other server
            // databases, the activated playlist preference, and the PortalSession objects tied to
            // them. commit() writes the preference synchronously, so the removal is stored before
            // the next step.
            try {
                PortalSession.portalConfig = null;

                ServerDatabase.getInstance(getActivity()).deactivateAllServers();

                SharedPreferences.Editor editor = getActivity().getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE).edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();
                PortalSession.dataCache = null;

                ServerDatabase3.getInstance(getActivity()).deactivateAll();
                PortalSession.requestQueue = null;

                DirectCodeStore.getInstance(getActivity()).deactivateAll();

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag is set again just before persisting, since the same object may have been
            // cleared through activeServer above. The state is then written to both the database
            // row and the in-memory entry.
            item.visible = true;

            ServerDatabase2.getInstance(getActivity()).updateServer(
                    item.id, item.name, item.url, item.path, item.title, item.subtitle, item.locked ? 1 : 0, item.visible ? 1 : 0);

            // keeps the in-memory server list in sync with the database
            StreamItem.updateById(
                    item.id, item.name, item.url, item.path, item.title, item.subtitle, item.locked, item.visible);

            // The previous server is unflagged only when its id differs, so reselecting the
            // current server leaves it active. Example: with active id 4, selecting id 7 stores
            // visible 1 for row 7 and 0 for row 4, and activeServer then points at item 7.
            if (activeServer != null && activeServer.id != item.id) {
                activeServer.visible = false;

                ServerDatabase2.getInstance(getActivity()).updateServer(
                        activeServer.id, activeServer.name, activeServer.url, activeServer.path, activeServer.title, activeServer.subtitle, activeServer.locked ? 1 : 0, activeServer.visible ? 1 : 0);

                StreamItem.updateById(
                        activeServer.id, activeServer.name, activeServer.url, activeServer.path, activeServer.title, activeServer.subtitle, activeServer.locked, activeServer.visible);

            }
            activeServer = item;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // The grid reloads from the database so it shows the flags just written. invalidateViews
        // redraws the rows already on screen.
        Vector serverListCopy = serverList;
        try {
            serverListCopy.clear();
            serverListCopy.addAll(ServerDatabase2.getInstance(getActivity()).getAllServers());
            serverAdapter.notifyDataSetChanged();
            serverListView.invalidateViews();

            // Activation runs once per view. activateOnSelect is cleared right after, and
            // DelayedUiTask code 0 is posted three seconds later.
            if (activateOnSelect) {
                activateServer();
                activateOnSelect = false;
                new Handler().postDelayed(new DelayedUiTask(this, 0), 3000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts TaskDispatcher code 6 with position after one second on the calling thread's looper.
     * On a thread without a looper, new Handler() throws and the catch drops the task.
     */
    public final void postDelayedTask(int position) {
        try {
            new Handler().postDelayed(new TaskDispatcher(position, 6, this), 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the hosting SettingActivity with result code 20. Any other host makes the cast
     * throw, and nothing happens.
     */
    public final void notifySettingsActivity() {
        try {
            if ((SettingActivity) getActivity() != null) {
                ((SettingActivity) getActivity()).finishWithResult(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the ServerDatabase2 name list holds a string equal to the argument. The
     * comparison uses equals, so case and trailing characters matter. An empty list, no match or
     * an exception gives false.
     */
    public final boolean isServerInList(String url) {
        try {
            Vector valueNames = ServerDatabase2.getInstance(getActivity()).getServernameList();

            if (!valueNames.isEmpty() && valueNames.contains(url)) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Chooses the backend call for the newly selected server; every lookup is keyed by
     * AppConfig.activePortal, which selectServer sets. In short-link mode, a flagged short code
     * host goes to activateSavedPortal, a stored service id goes to activatePortal, and anything
     * else starts a search with type "activate". In normal mode, portalMode "new" syncs without an
     * id, a flagged short code host goes to saveXtreamPortal, and anything else syncs with the
     * stored id.
     */
    public final void activateServer() {
        try {

            if (shouldMakeReq) {

                if (selectingXtreamShortLinks) {

                    // M3u_xtream_portal_short_code_hosts maps a portal name to true for a short
                    // code host; an absent name reads as false.
                    SharedPreferences prefs = getActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE);
                    boolean portalExists = prefs.getBoolean(AppConfig.activePortal, false);

                    if (portalExists) {

                        activateSavedPortal();

                    } else {
                        try {

                            SharedPreferences sharedPreferences = getSafeContext().getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE);
                            String id = sharedPreferences.getString(AppConfig.activePortal, "");

                            if (id != null && !id.isEmpty()) {

                                activatePortal(id);

                            } else {

                                searchPortal(AppConfig.activePortal, "activate");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                } else {

                    if (portalMode != null && portalMode.equals("new")) {
                        syncWithServer(false);
                    } else {

                        SharedPreferences prefs = getActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE);
                        boolean portalExists = prefs.getBoolean(AppConfig.activePortal, false);

                        if (portalExists) {

                            saveXtreamPortal();

                        } else {
                            syncWithServer(true);
                        }

                    }
                }
            }

            // Restoring the flag here means a false value skips exactly one call.
            shouldMakeReq = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties every static content store, so the next server starts with no categories, streams,
     * movies or series loaded. The clears run in sequence inside one try, so an exception stops
     * the remaining ones.
     */
    public final void clearCaches() {
        try {
            Category2.categoriesById.clear();
            LiveStream.streamsByName.clear();
            Category2.categoriesById.clear();
            Category2.categoriesById.clear();
            Channel3.channelsById.clear();
            MovieItem2.streamsById.clear();
            SeriesItem2.seriesById.clear();
            Channel2.categoryMap.clear();
            ContentStore.clearAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the portal payload to the service endpoint. With addRequest true a stored id is
     * required; without one, only a search with type "update" is queued and no sync is sent from
     * here. With false, the payload goes out directly and carries no id.
     */
    public final void syncWithServer(boolean addRequest) {
        try {

            Context context = getSafeContext();
            if (addRequest) {

                String name;

                // Both branches produce the value of previousPortalName, because the first runs
                // only when the two strings are equal. Example: activePortal "b" and
                // previousPortalName "a" look up key "a".
                if (AppConfig.activePortal.equals(previousPortalName)) {
                    name = AppConfig.activePortal;
                } else {
                    name = previousPortalName;
                }

                SharedPreferences sharedPreferences = context.getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE);
                String id = sharedPreferences.getString(name, "");

                if (id == null || id.isEmpty()) {

                    searchPortal(name, "update");
                    return;

                }

            }

            syncPortalsToServer(addRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the entered credentials for a short code portal, sending portal_id instead of a URL.
     * Nothing is sent when M3u_xtream_sc_ids_pref has no id for AppConfig.activePortal. Handlers
     * 11 and 12 take the response.
     */
    public final void saveXtreamPortal() {
        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long timestamp = cal.getTimeInMillis();
            String token = buildRequestToken(timestamp);
            Context activity = getSafeContext();
            String previousPortalId;

            previousPortalId = activity.getSharedPreferences("M3u_xtream_sc_ids_pref", Context.MODE_PRIVATE).getString(AppConfig.activePortal, "");

            if (previousPortalId != null && !previousPortalId.isEmpty()) {

                String params = buildEncryptedPortalPayload(previousPortalId);

                requestParams = new HashMap<>();
                requestParams.clear();
                requestParams.put("appdata", params);

                // requestParams is filled before the request is queued. The request object
                // receives the fragment, URL, listeners, timestamp and token, but no payload
                // argument.
                String baseUrl = DecryptTask.decrypt(encodedToken, baseKey.getBytes());

                RequestQueue queue = Assertions.newRequestQueue(activity);
                Request3 request = new HeaderRequest3(this, 1, baseUrl.concat("portals/save-xtream"),
                        new PortalResponseHandler(this, 11), new PortalResponseHandler(this, 12), timestamp, token, 9);
                request.retryPolicy = new RetryPolicy(5000, 1);
                request.shouldCache = false;

                queue.add(request);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activates a saved short code portal by its stored id through portals/{id}/activate; without
     * an id nothing is sent. Handlers 13 and 14 take the response.
     */
    public final void activateSavedPortal() {
        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long timestamp = cal.getTimeInMillis();
            String token = buildRequestToken(timestamp);

            Context activity = getSafeContext();
            SharedPreferences sharedPreferences = activity.getSharedPreferences("M3u_xtream_sc_ids_pref", Context.MODE_PRIVATE);

            String id = sharedPreferences.getString(AppConfig.activePortal, "");

            if (id != null && !id.isEmpty()) {

                String baseUrl = DecryptTask.decrypt(encodedToken, baseKey.getBytes());

                RequestQueue queue = Assertions.newRequestQueue(activity);

                Request3 request = new HeaderRequest3(this, 0, baseUrl + "portals/" + id + "/activate", new PortalResponseHandler(this, 13), new PortalResponseHandler(this, 14),
                        timestamp, token, 10);
                request.retryPolicy = new RetryPolicy(5000, 1);
                request.shouldCache = false;
                queue.add(request);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Activates a service entry through services/M3UXTREAM/{id}/activate. The id is not checked
     * here; activateServer only calls this with a non-empty id. Handlers 6 and 7 take the
     * response.
     */
    public final void activatePortal(String id) {
        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long timestamp = cal.getTimeInMillis();
            String token = buildRequestToken(timestamp);

            RequestQueue queue = Assertions.newRequestQueue(getSafeContext());
            Request3 request = new HeaderRequest3(this, 0, DecryptTask.decrypt(encodedToken, baseKey.getBytes()) + "services/M3UXTREAM/" + id + "/activate", new PortalResponseHandler(this, 6), new PortalResponseHandler(this, 7),
                    timestamp, token, 3);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates or updates the service entry with buildPortalPayload(addRequest). If the builder
     * fails it returns "", and that empty string is sent as appdata. Handlers 3 and 4 take the
     * response.
     */
    public final void syncPortalsToServer(boolean addRequest) {
        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long timestamp = cal.getTimeInMillis();
            String token = buildRequestToken(timestamp);

            Context activity = getSafeContext();

            String params = buildPortalPayload(addRequest);

            requestParams = new HashMap<>();
            requestParams.clear();
            requestParams.put("appdata", params);

            RequestQueue queue = Assertions.newRequestQueue(activity);
            Request3 request = new HeaderRequest3(this, 1, DecryptTask.decrypt(encodedToken, baseKey.getBytes()).concat("services/M3UXTREAM"),
                    new PortalResponseHandler(this, 3), new PortalResponseHandler(this, 4), timestamp, token, 2);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;

            queue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a service entry by id. The name travels with PortalResponseListener code 2, and
     * handler 8 takes errors.
     */
    public final void deletePortal(String id, String name) {
        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long timestamp = cal.getTimeInMillis();
            String token = buildRequestToken(timestamp);

            RequestQueue queue = Assertions.newRequestQueue(getSafeContext());
            // method 3 removes the portal on the server
            Request3 request = new HeaderRequest3(this, 3, DecryptTask.decrypt(encodedToken, baseKey.getBytes()) + "services/M3UXTREAM/" + id,
                    new PortalResponseListener(this, name, 2), new PortalResponseHandler(this, 8), timestamp, token, 4);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the XOR-encrypted JSON for saveXtreamPortal. "name" repeats the trimmed username,
     * "active" is the string "true", and "expiry" is the M3UPreferences value stored under
     * AppConfig.activePortal ("" if absent). A non-numeric id makes Integer.parseInt throw, and
     * the method returns "". Example before encryption: id "42" and username "u1" give portal_id
     * 42 and name "u1".
     */
    public final String buildEncryptedPortalPayload(String id) {
        String params = "";

        try {

            SharedPreferences sharedPreferences = getSafeContext().getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE);

            String expiryDate = sharedPreferences.getString(AppConfig.activePortal, "");

            JSONObject outerJson = new JSONObject();

            outerJson.put("portal_id", Integer.parseInt(id));
            outerJson.put("username", usernameEdt.getText().toString().trim());
            outerJson.put("password", passwordEdt.getText().toString().trim());
            outerJson.put("active", "true");
            outerJson.put("name", usernameEdt.getText().toString().trim());
            outerJson.put("expiry", expiryDate);

            params = xorEncrypt(outerJson.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Builds the XOR-encrypted JSON for syncPortalsToServer from the dialog fields. Text fields
     * are trimmed, "active" is the string "true", and "expiry" comes from M3UPreferences under
     * AppConfig.activePortal. "id" is added only for an update whose stored id is found. Any
     * exception, including a non-numeric stored id, returns "".
     */
    public final String buildPortalPayload(boolean addRequest) {
        String params = "";

        try {

            Context context = getSafeContext();
            SharedPreferences sharedPreferences = context.getSharedPreferences("M3UPreferences", Context.MODE_PRIVATE);
            String expiryDate = sharedPreferences.getString(AppConfig.activePortal, "");

            String enteredUrl = portalAddressEdt.getText().toString().trim();

            if (enteredUrl.equals("http://")) {
                if (currentPortal != null) {
                    boolean urlIsEmpty = (currentPortal.name == null || currentPortal.name.isEmpty());
                    if (!urlIsEmpty) {
                        enteredUrl = currentPortal.name;
                    }
                }
            }

            String isHostHidden = "false";
            if (hostHidden) {
                isHostHidden = "true";
            }

            // JSONObject.put with a null value removes the key, so "fastcode" is left out of the
            // JSON when no code is stored for this URL. The lookup key is the URL after the
            // fallback above.
            String fastCodeExists = getActivity().getSharedPreferences("FII_M3u_xtream_Codes_1", Context.MODE_PRIVATE).getString(enteredUrl, null);

            JSONObject outerJson = new JSONObject();
            outerJson.put("url", enteredUrl);
            outerJson.put("username", usernameEdt.getText().toString().trim());
            outerJson.put("password", passwordEdt.getText().toString().trim());
            outerJson.put("active", "true");
            outerJson.put("name", usernameEdt.getText().toString().trim());
            outerJson.put("expiry", expiryDate);
            outerJson.put("ishosthidden", isHostHidden);
            outerJson.put("fastcode", fastCodeExists);

            if (addRequest) {
                String name;
                String id;

                if (AppConfig.activePortal.equals(previousPortalName)) {
                    name = AppConfig.activePortal;
                } else {
                    name = previousPortalName;
                }

                SharedPreferences sharedPreferences2 = context.getSharedPreferences("M3u_xtream_ids_pref", Context.MODE_PRIVATE);
                id = sharedPreferences2.getString(name, "");

                Log.d("M3uServersFragment", "readyAllParams: " + AppConfig.activePortal + " " + previousPortalName + " = " + name + " " + id);

                if (id != null && !id.isEmpty()) {
                    outerJson.put("id", Integer.parseInt(id));
                }

            }

            params = xorEncrypt(outerJson.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return params;
    }

    /**
     * Builds the per-request token. secretKey, the decimal timestamp and deviceKey are
     * concatenated ("k" + 123 + "d" gives "k123d") and encrypted by Crypto with its key. The
     * result's bytes are then Base64-encoded in URL-safe form on one line, so '-' and '_' replace
     * '+' and '/' while '=' padding is kept. Any failure returns "", which callers still pass to
     * their requests.
     */
    public final String buildRequestToken(long timestamp) {
        String enc;
        try {
            String secured = secretKey + timestamp + deviceKey;
            String encryptedEncoded = Crypto.encrypt(secured, Crypto.getKey());
            byte[] encryptedBytes = encryptedEncoded.getBytes();

            enc = Base64.encodeToString(encryptedBytes, Base64.URL_SAFE | Base64.NO_WRAP);

        } catch (Exception e) {
            e.printStackTrace();
            enc = "";
        }
        return enc;
    }

    /**
     * XORs each char of plainText with the key repeated cyclically, keeping the same number of
     * chars; the output may include control characters. Example: "AB" with key "k" gives "*)",
     * since 0x41^0x6B is 0x2A and 0x42^0x6B is 0x29. A null input or key returns null. An empty
     * key makes i % 0 throw for any non-empty input, and the catch returns null.
     */
    public final String xorEncrypt(String plainText) {
        try {
            if (plainText == null || secretKey == null) return null;

            char[] keyChars = secretKey.toCharArray();
            char[] inputChars = plainText.toCharArray();

            int inputLen = inputChars.length;
            int keyLen = keyChars.length;

            char[] encryptedChars = new char[inputLen];

            for (int i = 0; i < inputLen; i++) {
                encryptedChars[i] = (char) (inputChars[i] ^ keyChars[i % keyLen]);
            }

            return new String(encryptedChars);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same transform as xorEncrypt. XOR with the same key twice restores the input, so applying
     * this to xorEncrypt output gives back the original text. The argument is XORed as given,
     * without any Base64 decoding.
     */
    public final String xorDecrypt(String encryptedBase64) {
        try {
            if (encryptedBase64 == null || secretKey == null) return null;

            char[] keyChars = secretKey.toCharArray();
            char[] inputChars = encryptedBase64.toCharArray();

            int inputLen = inputChars.length;
            int keyLen = keyChars.length;

            char[] decryptedChars = new char[inputLen];

            for (int i = 0; i < inputLen; i++) {
                decryptedChars[i] = (char) (inputChars[i] ^ keyChars[i % keyLen]);
            }

            String decryptedText = new String(decryptedChars);

            return decryptedText;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the attached activity, else the static HomeActivity.instance, else null. Callers
     * dereference the result inside their own try blocks, so a null here ends those methods at its
     * first use.
     */
    public final Context getSafeContext() {
        Context context = null;
        try {

            context = getActivity();

            if (context == null) {
                HomeActivity instance = HomeActivity.instance;
                if (instance != null) {
                    context = instance;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return context;
    }

    /**
     * Hides the connection indicator that selectServer makes visible; GONE also removes its space
     * from the layout. A null rootView, before the view exists, is caught.
     */
    public final void hideConnectingIndicator() {
        try {
            rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a fresh keyboard dialog for portal, which may be null for a new entry. It
     * binds every key view, routes D-pad focus, attaches listeners by code, pre-fills the fields,
     * applies the stored mode and language, replaces system input with the on-screen keys, and
     * sizes the window to the lower part of the screen. mode is kept for activateServer. A
     * shortCodeHost flagged in M3u_xtream_portal_short_code_hosts goes into the hidden real
     * address field while a placeholder is shown.
     */
    public final void initializeKeyboard(StreamItem portal, String mode, String shortCodeHost) {
        selectingXtreamShortLinks = false;
        this.currentPortal = portal;
        this.portalMode = mode;

        mDialog = new Dialog(getActivity());

        boolean isTv = AppConfig.isTv;
        getLayoutInflater();
        if (isTv) {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.add_m3u_keyboard_tv, null);
        } else {
            mView = LayoutInflater.from(getActivity()).inflate(R.layout.add_m3u_keyboard, null);
        }

        keyboardMainLayout = (RelativeLayout) mView.findViewById(R.id.m3u_xtream_keyboard_main_relative);

        portalAddressEdt = (EditText) mView.findViewById(R.id.m3u_portal_address_edt);
        fakePortalAddressEdt = (EditText) mView.findViewById(R.id.m3u_fake_portal_address_edt);
        // Hidden by default; only the short code host case below shows it.
        fakePortalAddressEdt.setVisibility(View.GONE);

        usernameEdt = (EditText) mView.findViewById(R.id.enter_user_name_m3u_edt);
        passwordEdt = (EditText) mView.findViewById(R.id.enter_password_m3u_edt);

        deleteLayout = (RelativeLayout) mView.findViewById(R.id.delete_layout_m3u);
        deleteText = (TextView) mView.findViewById(R.id.delete_tv_m3u);
        deleteIcon = (ImageView) mView.findViewById(R.id.delete_img_m3u);

        lightModeLayout = (LinearLayout) mView.findViewById(R.id.light_mode_layout_m3u);
        lightModeText = (TextView) mView.findViewById(R.id.light_mode_tv_m3u);
        lightModeSwitch = (SwitchCompat) mView.findViewById(R.id.light_mode_switch_m3u);

        qKeyButton = (Button) mView.findViewById(R.id.small_q_m3u);
        wKeyButton = (Button) mView.findViewById(R.id.small_w_m3u);
        eKeyButton = (Button) mView.findViewById(R.id.small_e_m3u);
        rKeyButton = (Button) mView.findViewById(R.id.small_r_m3u);
        tKeyButton = (Button) mView.findViewById(R.id.small_t_m3u);
        yKeyButton = (Button) mView.findViewById(R.id.small_y_m3u);
        uKeyButton = (Button) mView.findViewById(R.id.small_u_m3u);
        iKeyButton = (Button) mView.findViewById(R.id.small_i_m3u);
        oKeyButton = (Button) mView.findViewById(R.id.small_o_m3u);
        pKeyButton = (Button) mView.findViewById(R.id.small_p_m3u);
        leftBracesButton = (Button) mView.findViewById(R.id.left_small_braces_m3u);

        shiftLayout = (RelativeLayout) mView.findViewById(R.id.shift_layout_m3u);
        shiftIcon = (ImageView) mView.findViewById(R.id.shift_img_m3u);

        aKeyButton = (Button) mView.findViewById(R.id.small_a_m3u);
        sKeyButton = (Button) mView.findViewById(R.id.small_s_m3u);
        dKeyButton = (Button) mView.findViewById(R.id.small_d_m3u);
        fKeyButton = (Button) mView.findViewById(R.id.small_f_m3u);
        gKeyButton = (Button) mView.findViewById(R.id.small_g_m3u);
        hKeyButton = (Button) mView.findViewById(R.id.small_h_m3u);
        jKeyButton = (Button) mView.findViewById(R.id.small_j_m3u);
        kKeyButton = (Button) mView.findViewById(R.id.small_k_m3u);
        lKeyButton = (Button) mView.findViewById(R.id.small_l_m3u);
        semicolonButton = (Button) mView.findViewById(R.id.semicolon_m3u_btn);
        rightBracesButton = (Button) mView.findViewById(R.id.right_braces_m3u_btn);

        acceptButton = (RelativeLayout) mView.findViewById(R.id.accept_button_m3u);
        acceptText = (TextView) mView.findViewById(R.id.accept_tv_m3u);
        acceptIcon = (ImageView) mView.findViewById(R.id.accept_img_m3u);

        hashAtExclamationButton = (Button) mView.findViewById(R.id.hash_at_exclamation_m3u_btn);
        atTheRateButton = (Button) mView.findViewById(R.id.at_the_rate_button_m3u);
        zKeyButton = (Button) mView.findViewById(R.id.small_z_button_m3u);
        xKeyButton = (Button) mView.findViewById(R.id.small_x_m3u);
        cKeyButton = (Button) mView.findViewById(R.id.small_c_m3u);
        vKeyButton = (Button) mView.findViewById(R.id.small_v_m3u);
        aKeyButtonB = (Button) mView.findViewById(R.id.small_b_m3u);
        nKeyButton = (Button) mView.findViewById(R.id.small_n_m3u);
        mKeyButton = (Button) mView.findViewById(R.id.small_m_m3u);
        dashButton = (Button) mView.findViewById(R.id.dash_button_m3u);
        dotButton = (Button) mView.findViewById(R.id.dot_button_m3u);
        colonButton = (Button) mView.findViewById(R.id.colon_button_m3u);
        slashButton = (Button) mView.findViewById(R.id.forward_slash_button_m3u);

        shortcodeLayout = (RelativeLayout) mView.findViewById(R.id.delete_all_layout_m3u);
        deleteAllText = (TextView) mView.findViewById(R.id.delete_all_tv_m3u);
        deleteAllIcon = (ImageView) mView.findViewById(R.id.delete_all_img_m3u);

        engLayout = (RelativeLayout) mView.findViewById(R.id.eng_layout_m3u);
        engText = (TextView) mView.findViewById(R.id.eng_tv_m3u);
        engIcon = (ImageView) mView.findViewById(R.id.eng_icon_m3u);
        tripleWButton = (Button) mView.findViewById(R.id.triple_w_btn_m3u);

        spaceLayout = (RelativeLayout) mView.findViewById(R.id.space_layout_m3u);
        spaceText = (TextView) mView.findViewById(R.id.space_tv_m3u);
        spaceIcon = (ImageView) mView.findViewById(R.id.space_img_m3u);
        httpButton = (Button) mView.findViewById(R.id.http_button_m3u);
        colon8080Button = (Button) mView.findViewById(R.id.colon_8080_btn_m3u);
        slashWithCButton = (Button) mView.findViewById(R.id.slash_with_c_btn_m3u);
        backButton = (Button) mView.findViewById(R.id.back_btn_m3u);

        numericOneButton = (Button) mView.findViewById(R.id.numeric_btn_one_m3u);
        numericTwoButton = (Button) mView.findViewById(R.id.numeric_btn_two_m3u);
        numericThreeButton = (Button) mView.findViewById(R.id.numeric_btn_three_m3u);
        numericFourButton = (Button) mView.findViewById(R.id.numeric_btn_four_m3u);
        numericFiveButton = (Button) mView.findViewById(R.id.numeric_btn_five_m3u);
        numericSixButton = (Button) mView.findViewById(R.id.numeric_btn_six_m3u);
        numericSevenButton = (Button) mView.findViewById(R.id.numeric_btn_seven_m3u);
        numericEightButton = (Button) mView.findViewById(R.id.numeric_btn_eight_m3u);
        numericNineButton = (Button) mView.findViewById(R.id.numeric_btn_nine_m3u);
        numericLessThanButton = (Button) mView.findViewById(R.id.numeric_btn_less_than_m3u);
        numericZeroButton = (Button) mView.findViewById(R.id.numeric_btn_zero_m3u);
        numericGreaterThanButton = (Button) mView.findViewById(R.id.numeric_btn_greater_than_m3u);

        // Focus routes between the side column and the numeric pad, in both directions: 3, 6, 9
        // and > pair row by row with light mode, shift, the symbol key and the language key.
        lightModeLayout.setNextFocusLeftId(R.id.numeric_btn_three_m3u);
        shiftLayout.setNextFocusLeftId(R.id.numeric_btn_six_m3u);
        hashAtExclamationButton.setNextFocusLeftId(R.id.numeric_btn_nine_m3u);
        engLayout.setNextFocusLeftId(R.id.numeric_btn_greater_than_m3u);

        numericThreeButton.setNextFocusRightId(R.id.light_mode_layout_m3u);
        numericSixButton.setNextFocusRightId(R.id.shift_layout_m3u);
        numericNineButton.setNextFocusRightId(R.id.hash_at_exclamation_m3u_btn);
        numericGreaterThanButton.setNextFocusRightId(R.id.eng_layout_m3u);

        // Up from the address field goes to the language key on the bottom row, and down from the
        // bottom row returns to the address field, so vertical movement cycles. The numeric pad
        // also wraps: up from 1, 2 and 3 goes to <, 0 and >, and down from those goes back.
        portalAddressEdt.setNextFocusUpId(R.id.eng_layout_m3u);

        deleteLayout.setNextFocusUpId(R.id.back_btn_m3u);

        numericOneButton.setNextFocusUpId(R.id.numeric_btn_less_than_m3u);
        numericTwoButton.setNextFocusUpId(R.id.numeric_btn_zero_m3u);
        numericThreeButton.setNextFocusUpId(R.id.numeric_btn_greater_than_m3u);

        // Up from r and t reaches the username field. Up from y through the left bracket key
        // reaches the password field.
        rKeyButton.setNextFocusUpId(R.id.enter_user_name_m3u_edt);
        tKeyButton.setNextFocusUpId(R.id.enter_user_name_m3u_edt);

        yKeyButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        uKeyButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        iKeyButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        oKeyButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        pKeyButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        leftBracesButton.setNextFocusUpId(R.id.enter_password_m3u_edt);

        engLayout.setNextFocusDownId(R.id.m3u_portal_address_edt);
        tripleWButton.setNextFocusDownId(R.id.m3u_portal_address_edt);
        spaceLayout.setNextFocusDownId(R.id.m3u_portal_address_edt);
        httpButton.setNextFocusDownId(R.id.m3u_portal_address_edt);
        colon8080Button.setNextFocusDownId(R.id.m3u_portal_address_edt);
        slashWithCButton.setNextFocusDownId(R.id.m3u_portal_address_edt);
        // Among the bottom-row keys given a down target, back is the only one that goes to the
        // delete key instead of the address field.
        backButton.setNextFocusDownId(R.id.delete_layout_m3u);

        numericLessThanButton.setNextFocusDownId(R.id.numeric_btn_one_m3u);
        numericZeroButton.setNextFocusDownId(R.id.numeric_btn_two_m3u);
        numericGreaterThanButton.setNextFocusDownId(R.id.numeric_btn_three_m3u);

        //focus
        deleteLayout.setOnFocusChangeListener(new FocusChangeListener(this, 7));
        // The codes given directly to FocusChangeListener (7, 8 and 20 here, 0 and 1 in
        // setupSyncButtons) never coincide with those given to ButtonStyler.setFocusListener (9 to
        // 19 and 21 to 29).
        lightModeLayout.setOnFocusChangeListener(new FocusChangeListener(this, 8));

        ButtonStyler.setFocusListener(this, 9, qKeyButton); //q
        ButtonStyler.setFocusListener(this, 10, wKeyButton); //w
        ButtonStyler.setFocusListener(this, 11, eKeyButton); //e
        ButtonStyler.setFocusListener(this, 12, rKeyButton); //r
        ButtonStyler.setFocusListener(this, 13, tKeyButton); //t
        ButtonStyler.setFocusListener(this, 14, yKeyButton); //y
        ButtonStyler.setFocusListener(this, 15, uKeyButton); //u
        ButtonStyler.setFocusListener(this, 16, iKeyButton); //i
        ButtonStyler.setFocusListener(this, 17, oKeyButton); //o
        ButtonStyler.setFocusListener(this, 18, pKeyButton); //p
        ButtonStyler.setFocusListener(this, 19, leftBracesButton); //{

        shiftLayout.setOnFocusChangeListener(new FocusChangeListener(this, 20));

        ButtonStyler.setFocusListener(this, 21, aKeyButton); //a
        ButtonStyler.setFocusListener(this, 22, sKeyButton); //s
        ButtonStyler.setFocusListener(this, 23, dKeyButton); //d
        ButtonStyler.setFocusListener(this, 24, fKeyButton); //f
        ButtonStyler.setFocusListener(this, 25, gKeyButton); //g
        ButtonStyler.setFocusListener(this, 26, hKeyButton); //h
        ButtonStyler.setFocusListener(this, 27, jKeyButton); //j
        ButtonStyler.setFocusListener(this, 28, kKeyButton); //k
        ButtonStyler.setFocusListener(this, 29, lKeyButton); //l

        // Together, the FocusColorListener codes used directly (2, 17, 18 and 20 here, 8 in
        // onCreateFragmentView) and the codes given to ButtonStyler.setFocusColorListener cover 0
        // to 29 exactly once each.
        ButtonStyler.setFocusColorListener(this, 0, semicolonButton); //;
        ButtonStyler.setFocusColorListener(this, 1, rightBracesButton); //}

        acceptButton.setOnFocusChangeListener(new FocusColorListener(this, 2));

        ButtonStyler.setFocusColorListener(this, 3, hashAtExclamationButton); //!
        ButtonStyler.setFocusColorListener(this, 4, atTheRateButton); //@
        ButtonStyler.setFocusColorListener(this, 5, zKeyButton); //z
        ButtonStyler.setFocusColorListener(this, 6, xKeyButton); //x
        ButtonStyler.setFocusColorListener(this, 7, cKeyButton); //c
        ButtonStyler.setFocusColorListener(this, 9, vKeyButton); //v
        ButtonStyler.setFocusColorListener(this, 10, aKeyButtonB); //b
        ButtonStyler.setFocusColorListener(this, 11, nKeyButton); //n
        ButtonStyler.setFocusColorListener(this, 12, mKeyButton); //m
        ButtonStyler.setFocusColorListener(this, 13, dashButton); //-
        ButtonStyler.setFocusColorListener(this, 14, dotButton); //.
        ButtonStyler.setFocusColorListener(this, 15, colonButton); //:
        ButtonStyler.setFocusColorListener(this, 16, slashButton); ///
        shortcodeLayout.setOnFocusChangeListener(new FocusColorListener(this, 17));
        engLayout.setOnFocusChangeListener(new FocusColorListener(this, 18));
        ButtonStyler.setFocusColorListener(this, 19, tripleWButton); //www
        spaceLayout.setOnFocusChangeListener(new FocusColorListener(this, 20));
        ButtonStyler.setFocusColorListener(this, 21, httpButton); //http://
        ButtonStyler.setFocusColorListener(this, 22, colon8080Button); //:8080/
        ButtonStyler.setFocusColorListener(this, 23, slashWithCButton); //c/
        ButtonStyler.setFocusColorListener(this, 24, backButton); //back

        //numerics
        ButtonStyler.setFocusColorListener(this, 25, numericOneButton);
        ButtonStyler.setFocusColorListener(this, 26, numericTwoButton);
        ButtonStyler.setFocusColorListener(this, 27, numericThreeButton);
        ButtonStyler.setFocusColorListener(this, 28, numericFourButton);
        ButtonStyler.setFocusColorListener(this, 29, numericFiveButton);
        // The remaining digits use EditFocusTextColorListener codes 0 to 6. Code 7 of that class
        // belongs to the sync-from button.
        numericSixButton.setOnFocusChangeListener(new EditFocusTextColorListener(this, 0));
        numericSevenButton.setOnFocusChangeListener(new EditFocusTextColorListener(this, 1));
        numericEightButton.setOnFocusChangeListener(new EditFocusTextColorListener(this, 2));
        numericNineButton.setOnFocusChangeListener(new EditFocusTextColorListener(this, 3));
        numericLessThanButton.setOnFocusChangeListener(new EditFocusTextColorListener(this, 4));
        numericZeroButton.setOnFocusChangeListener(new EditFocusTextColorListener(this, 5));
        numericGreaterThanButton.setOnFocusChangeListener(new EditFocusTextColorListener(this, 6));

        //clicks
        portalAddressEdt.setOnClickListener(new M3uKeyboardClickListener(this, 28));
        // The two KeypadClickListener codes, 4 for shift and 16 for accept, are exactly the two
        // missing from the ButtonStyler.setClickListener run of 0 to 29. SearchBoxClickListener
        // uses 1 to 10 here and 0 for the sync-to button.
        usernameEdt.setOnClickListener(new M3uKeyboardClickListener(this, 29));
        passwordEdt.setOnClickListener(new SearchBoxClickListener(this, 1));
        deleteLayout.setOnClickListener(new SearchBoxClickListener(this, 2));
        lightModeLayout.setOnClickListener(new SearchBoxClickListener(this, 3));

        qKeyButton.setOnClickListener(new SearchBoxClickListener(this, 4));
        wKeyButton.setOnClickListener(new SearchBoxClickListener(this, 5));
        eKeyButton.setOnClickListener(new SearchBoxClickListener(this, 6));
        rKeyButton.setOnClickListener(new SearchBoxClickListener(this, 7));
        tKeyButton.setOnClickListener(new SearchBoxClickListener(this, 8));
        yKeyButton.setOnClickListener(new SearchBoxClickListener(this, 9));
        uKeyButton.setOnClickListener(new SearchBoxClickListener(this, 10));
        ButtonStyler.setClickListener(this, 0, iKeyButton);
        ButtonStyler.setClickListener(this, 1, oKeyButton);
        ButtonStyler.setClickListener(this, 2, pKeyButton);
        ButtonStyler.setClickListener(this, 3, leftBracesButton);
        shiftLayout.setOnClickListener(new KeypadClickListener(this, 4));

        ButtonStyler.setClickListener(this, 5, aKeyButton);
        ButtonStyler.setClickListener(this, 6, sKeyButton);
        ButtonStyler.setClickListener(this, 7, dKeyButton);
        ButtonStyler.setClickListener(this, 8, fKeyButton);
        ButtonStyler.setClickListener(this, 9, gKeyButton);
        ButtonStyler.setClickListener(this, 10, hKeyButton);
        ButtonStyler.setClickListener(this, 11, jKeyButton);
        ButtonStyler.setClickListener(this, 12, kKeyButton);
        ButtonStyler.setClickListener(this, 13, lKeyButton);
        ButtonStyler.setClickListener(this, 14, semicolonButton);
        ButtonStyler.setClickListener(this, 15, rightBracesButton);
        acceptButton.setOnClickListener(new KeypadClickListener(this, 16));

        ButtonStyler.setClickListener(this, 17, hashAtExclamationButton);
        ButtonStyler.setClickListener(this, 18, atTheRateButton);
        ButtonStyler.setClickListener(this, 19, zKeyButton);
        ButtonStyler.setClickListener(this, 20, xKeyButton);
        ButtonStyler.setClickListener(this, 21, cKeyButton);
        ButtonStyler.setClickListener(this, 22, vKeyButton);
        ButtonStyler.setClickListener(this, 23, aKeyButtonB);
        ButtonStyler.setClickListener(this, 24, nKeyButton);
        ButtonStyler.setClickListener(this, 25, mKeyButton);
        ButtonStyler.setClickListener(this, 26, dashButton);
        ButtonStyler.setClickListener(this, 27, dotButton);
        ButtonStyler.setClickListener(this, 28, colonButton);
        ButtonStyler.setClickListener(this, 29, slashButton);
        // M3uKeyboardClickListener code 10 is taken by the short code button in setupSyncButtons,
        // so the numeric pad jumps from 9 to 11. Codes 26 to 29 belong to the add and sync-from
        // buttons and the two text fields.
        shortcodeLayout.setOnClickListener(new M3uKeyboardClickListener(this, 0));
        engLayout.setOnClickListener(new M3uKeyboardClickListener(this, 1));

        tripleWButton.setOnClickListener(new M3uKeyboardClickListener(this, 2));
        spaceLayout.setOnClickListener(new M3uKeyboardClickListener(this, 3));
        httpButton.setOnClickListener(new M3uKeyboardClickListener(this, 4));
        colon8080Button.setOnClickListener(new M3uKeyboardClickListener(this, 5));
        slashWithCButton.setOnClickListener(new M3uKeyboardClickListener(this, 6));
        backButton.setOnClickListener(new M3uKeyboardClickListener(this, 7));
        numericOneButton.setOnClickListener(new M3uKeyboardClickListener(this, 8));
        numericTwoButton.setOnClickListener(new M3uKeyboardClickListener(this, 9));
        numericThreeButton.setOnClickListener(new M3uKeyboardClickListener(this, 11));
        numericFourButton.setOnClickListener(new M3uKeyboardClickListener(this, 12));
        numericFiveButton.setOnClickListener(new M3uKeyboardClickListener(this, 13));
        numericSixButton.setOnClickListener(new M3uKeyboardClickListener(this, 14));
        numericSevenButton.setOnClickListener(new M3uKeyboardClickListener(this, 15));
        numericEightButton.setOnClickListener(new M3uKeyboardClickListener(this, 16));
        numericNineButton.setOnClickListener(new M3uKeyboardClickListener(this, 17));
        numericLessThanButton.setOnClickListener(new M3uKeyboardClickListener(this, 18));
        numericZeroButton.setOnClickListener(new M3uKeyboardClickListener(this, 19));
        numericGreaterThanButton.setOnClickListener(new M3uKeyboardClickListener(this, 20));

        //longClicks
        ButtonStyler.setLongClickListener(this, 0, aKeyButton);
        // Long-click codes run alphabetically from a (0) to z (25), then 26 to 28 for the left
        // bracket, semicolon and right bracket keys. Digits and layout keys get none.
        ButtonStyler.setLongClickListener(this, 1, aKeyButtonB);
        ButtonStyler.setLongClickListener(this, 2, cKeyButton);
        ButtonStyler.setLongClickListener(this, 3, dKeyButton);

        ButtonStyler.setLongClickListener(this, 4, eKeyButton);
        ButtonStyler.setLongClickListener(this, 5, fKeyButton);
        ButtonStyler.setLongClickListener(this, 6, gKeyButton);
        ButtonStyler.setLongClickListener(this, 7, hKeyButton);

        ButtonStyler.setLongClickListener(this, 8, iKeyButton);
        ButtonStyler.setLongClickListener(this, 9, jKeyButton);
        ButtonStyler.setLongClickListener(this, 10, kKeyButton);
        ButtonStyler.setLongClickListener(this, 11, lKeyButton);
        ButtonStyler.setLongClickListener(this, 12, mKeyButton);
        ButtonStyler.setLongClickListener(this, 13, nKeyButton);
        ButtonStyler.setLongClickListener(this, 14, oKeyButton);
        ButtonStyler.setLongClickListener(this, 15, pKeyButton);
        ButtonStyler.setLongClickListener(this, 16, qKeyButton);
        ButtonStyler.setLongClickListener(this, 17, rKeyButton);
        ButtonStyler.setLongClickListener(this, 18, sKeyButton);
        ButtonStyler.setLongClickListener(this, 19, tKeyButton);
        ButtonStyler.setLongClickListener(this, 20, uKeyButton);
        ButtonStyler.setLongClickListener(this, 21, vKeyButton);
        ButtonStyler.setLongClickListener(this, 22, wKeyButton);
        ButtonStyler.setLongClickListener(this, 23, xKeyButton);
        ButtonStyler.setLongClickListener(this, 24, yKeyButton);
        ButtonStyler.setLongClickListener(this, 25, zKeyButton);
        ButtonStyler.setLongClickListener(this, 26, leftBracesButton);
        ButtonStyler.setLongClickListener(this, 27, semicolonButton);
        ButtonStyler.setLongClickListener(this, 28, rightBracesButton);

        // Set before applyKeyboardLanguage runs below, because the style methods read it to give
        // the address field the focused look.
        portalFocused = true;

        portalAddressEdt.setTextColor(ColorResolver.getColor(getActivity(), R.color.white));
        if (portal != null) {

            boolean nameIsEmpty = (portal.name == null || portal.name.isEmpty());
            if (!nameIsEmpty) {

                previousPortalName = portal.name;

                portalAddressEdt.setText(portal.name);
                portalAddressEdt.setSelection(portalAddressEdt.getText().length());

            } else {
                portalAddressEdt.setText("http://");
                portalAddressEdt.setSelection(7);

            }
            boolean titleIsEmpty = (portal.title == null || portal.title.isEmpty());
            if (!titleIsEmpty) {
                usernameEdt.setText(portal.title);
                usernameEdt.setSelection(usernameEdt.getText().length());
            }

            boolean subtitleIsEmpty = (portal.subtitle == null || portal.subtitle.isEmpty());
            if (!subtitleIsEmpty) {
                passwordEdt.setText(portal.subtitle);
                passwordEdt.setSelection(passwordEdt.getText().length());
            }
        }
        // Applies the stored mode and language after the fields are filled, since the style
        // methods check whether the focused field is empty.
        applyKeyboardLanguage();

        //hide keyboard
        portalAddressEdt.setShowSoftInputOnFocus(false);
        usernameEdt.setShowSoftInputOnFocus(false);
        passwordEdt.setShowSoftInputOnFocus(false);

        // The system soft keyboard is disabled for all three fields, and an InputConnection is
        // taken from each, so the on-screen keys have a direct path for editing text.
        portalInputConnection = portalAddressEdt.onCreateInputConnection(new EditorInfo());
        usernameInputConnection = usernameEdt.onCreateInputConnection(new EditorInfo());
        passwordInputConnection = passwordEdt.onCreateInputConnection(new EditorInfo());

        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mView);
        // Cancelable, so the back key dismisses the dialog.
        mDialog.setCancelable(true);
        // a short code host keeps its real address hidden behind the placeholder field
        if (shortCodeHost != null && !shortCodeHost.isEmpty()
                && getActivity().getSharedPreferences("M3u_xtream_portal_short_code_hosts", Context.MODE_PRIVATE).getBoolean(shortCodeHost, false)) {
            // The real host stays in the hidden field, where buildPortalPayload reads it as "url".
            // usernameEdt.performClick runs that field's click listener (code 29). Up-navigation
            // from both credential fields points at themselves, so it cannot land on the hidden
            // field.
            portalAddressEdt.setText(shortCodeHost);
            portalAddressEdt.setSelection(portalAddressEdt.getText().length());
            usernameEdt.performClick();

            fakePortalAddressEdt.setVisibility(View.VISIBLE);
            portalAddressEdt.setVisibility(View.GONE);

            String facePref = "keyboardLanguagePref";
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(facePref, Context.MODE_PRIVATE);
            String fff = sharedPreferences.getString("lightModeTv", "");
            // The stored value "Dark Mode" picks the light-mode drawables here, matching
            // applyKeyboardLanguage, where the same value triggers applyLightModeStyles. Keep the
            // two in step.
            if (fff.equals("Dark Mode")) {
                ButtonStyler.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, fakePortalAddressEdt);

                fakePortalAddressEdt.setHintTextColor(Color.BLACK);

            } else {

                ButtonStyler.setEditBackground(this, R.drawable.search_et_back, fakePortalAddressEdt);
                fakePortalAddressEdt.setHintTextColor(getResources().getColor(R.color.transparent60));
            }

            usernameEdt.setNextFocusUpId(R.id.enter_user_name_m3u_edt);
            passwordEdt.setNextFocusUpId(R.id.enter_password_m3u_edt);

        }
        try {
            // A transparent window background lets only the layout's own background show.
            mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The dialog window takes 99% of the screen width and 53% of its height, anchored at
            // the bottom. Truncation to int drops fractions: 1920x1080 gives 1900x572.
            int dialogWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
            int dialogHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.53);
            mDialog.getWindow().setLayout(dialogWidth, dialogHeight);
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDialog.show();

    }

    /**
     * Requests server info for a service id at base host + decrypted path + "/" + id, both
     * decrypted via HomeActivity.decryptAes. An empty id returns before anything is queued, after
     * the token has been computed. PortalResponseListener code 1 receives the id with the success
     * response, and handler 2 takes errors.
     */
    public final void fetchServerInfo(String id) {

        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long timestamp = cal.getTimeInMillis();
            String token = buildRequestToken(timestamp);
            if (id.isEmpty()) {
                return;
            }
            RequestQueue queue = Assertions.newRequestQueue(getActivity());
            String baseUrl = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedBaseUrl, "YOUR_HOST_KEY_03".getBytes());
            int mapSize = IjkNewMoviesPlayerActivity.defaultValue;

            // fetchPlaylistData and fetchLiveData build this same URL from the same strings; only
            // the request kind and response handlers differ.
            String finalUrl = baseUrl + HomeActivity.decryptAes("kuAWkiM8QaKtSu2BNI94CVWACk0joV-3d-5gsLUQaG0=", "YOUR_PATH_KEY_04".getBytes()) + "/" + id;

            PortalResponseListener successListener = new PortalResponseListener(this, id, 1);

            PortalResponseHandler errorListener = new PortalResponseHandler(this, 2);

            Request3 request = new HeaderRequest3(this, 0, finalUrl, successListener, errorListener, timestamp, token, 1);
            request.retryPolicy = new RetryPolicy(10000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Searches the service for a portal by name, with the JSON {"q": name} XOR-encrypted into
     * appdata. The success listener, AppHelper code 26, is given both name and type, so the
     * response carries whether it came from activation ("activate") or syncing ("update"). Handler
     * 9 takes errors.
     */
    public final void searchPortal(String name, String type) {

        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long timestamp = cal.getTimeInMillis();
            String token = buildRequestToken(timestamp);

            Context activity = getSafeContext();

            JSONObject object = new JSONObject();
            object.put("q", name);
            String params = xorEncrypt(object.toString());

            requestParams = new HashMap<>();
            requestParams.clear();
            requestParams.put("appdata", params);

            RequestQueue queue = Assertions.newRequestQueue(activity);
            Request3 request = new HeaderRequest3(this, 1, DecryptTask.decrypt(encodedToken, baseKey.getBytes()).concat("services/M3UXTREAM/search"),
                    new AppHelper(26, this, name, type),
                    new PortalResponseHandler(this, 9), timestamp, token, 5);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;

            queue.add(request);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final String resolveRedirectUrl(String urlStr) {

        HttpURLConnection connection = null;
        try {

            // Ensure the URL is properly formatted (http:// or https://)
            String target = !urlStr.startsWith("http://") && !urlStr.startsWith("https://") ? "http://".concat(urlStr) : urlStr;

            // GET with 5-second connect and read timeouts. Disabling instance redirects is what
            // lets the 301 or 302 status and its Location header be read instead of the final
            // page.
            connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.setInstanceFollowRedirects(false);

            int responseCode = connection.getResponseCode();

            // only a permanent or temporary redirect yields a new host
            if (responseCode != HttpURLConnection.HTTP_MOVED_PERM && responseCode != HttpURLConnection.HTTP_MOVED_TEMP) {
                return "";
            }

            String newUrl = connection.getHeaderField("Location");

            URL updatedUrl = new URL(newUrl);
            if (newUrl.startsWith("http://")) {
                if (updatedUrl.getPort() == -1) {
                    return "http://" + updatedUrl.getHost() + ":80";
                }
                return "http://" + updatedUrl.getHost() + ":" + updatedUrl.getPort();
            }
            if (updatedUrl.getPort() == -1) {
                return "https://" + updatedUrl.getHost() + ":443";
            }
            return "https://" + updatedUrl.getHost() + ":" + updatedUrl.getPort();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            // The connection is released on every path, including the early "" returns.
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    /**
     * Requests the portal configuration for item. The base host comes from
     * HomeActivity.decryptAes, and the endpoint is decrypted with encryptedSaltValue. Unlike the
     * id-based fetches, nothing here returns early. ResponseHandler6 codes 0 and 1 receive item
     * with the success and error responses.
     */
    public final void fetchPortalConfig(StreamItem item) {

        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long timestamp = cal.getTimeInMillis();
            String token = buildRequestToken(timestamp);
            RequestQueue queue = Assertions.newRequestQueue(getActivity());
            String baseUrl = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedBaseUrl, "YOUR_HOST_KEY_03".getBytes());
            String endpoint = HomeActivity.decryptAes("GwZoGZIhyx8cx0F1UDhHGBGSsv7ARHCs0pO0NX-0yxI=", encryptedSaltValue.getBytes());
            Request3 request = new HeaderRequest3(this, 0, baseUrl.concat(endpoint), new ResponseHandler6(this, item, 0), new ResponseHandler6(this, item, 1), timestamp, token, 6);
            request.retryPolicy = new RetryPolicy(6000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same URL as fetchServerInfo for the given id, but answered by ResponseHandler6 codes 2 and 3
     * with item attached. An empty id queues nothing.
     */
    public final void fetchPlaylistData(StreamItem item, String id) {

        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long timestamp = cal.getTimeInMillis();
            String token = buildRequestToken(timestamp);

            if (id.isEmpty()) {
                return;
            }

            RequestQueue queue = Assertions.newRequestQueue(getActivity());

            String baseUrl = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedBaseUrl, "YOUR_HOST_KEY_03".getBytes());

            int mapSize = IjkNewMoviesPlayerActivity.defaultValue;
            String endpoint = HomeActivity.decryptAes("kuAWkiM8QaKtSu2BNI94CVWACk0joV-3d-5gsLUQaG0=", "YOUR_PATH_KEY_04".getBytes());

            String finalUrl = baseUrl + endpoint + "/" + id;

            ResponseHandler6 successListener = new ResponseHandler6(this, item, 2);

            ResponseHandler6 errorListener = new ResponseHandler6(this, item, 3);

            Request3 request = new HeaderRequest3(this, 0, finalUrl, successListener, errorListener, timestamp, token, 7);
            request.retryPolicy = new RetryPolicy(6000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same URL again, with ResponseHandler6 codes 4 and 5 and request kind 8; the response path is
     * the only difference from fetchPlaylistData.
     */
    public final void fetchLiveData(StreamItem item, String id) {

        try {
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            long timestamp = cal.getTimeInMillis();
            String token = buildRequestToken(timestamp);

            if (id.isEmpty()) {
                return;
            }

            RequestQueue queue = Assertions.newRequestQueue(getActivity());

            String baseUrl = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedBaseUrl, "YOUR_HOST_KEY_03".getBytes());

            int mapSize = IjkNewMoviesPlayerActivity.defaultValue;
            String endpoint = HomeActivity.decryptAes("kuAWkiM8QaKtSu2BNI94CVWACk0joV-3d-5gsLUQaG0=", "YOUR_PATH_KEY_04".getBytes());

            String finalUrl = baseUrl + endpoint + "/" + id;

            ResponseHandler6 successListener = new ResponseHandler6(this, item, 4);

            ResponseHandler6 errorListener = new ResponseHandler6(this, item, 5);

            Request3 request = new HeaderRequest3(this, 0, finalUrl, successListener, errorListener, timestamp, token, 8);
            request.retryPolicy = new RetryPolicy(6000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Applies the stored mode, then the stored language labels, both from keyboardLanguagePref.
     * "Dark Mode" checks the switch and applies the light-mode style methods, and "Light Mode"
     * unchecks it and applies the dark-mode ones. Any other value, including "" when unset,
     * changes nothing. qKeyButton is colored here because neither text-color method covers it.
     */
    public final void applyKeyboardLanguage() {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        String fff = sharedPreferences.getString("lightModeTv", "");
        if (fff.equals("Dark Mode")) {
            lightModeText.setText("Dark Mode");
            lightModeText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
            lightModeSwitch.setChecked(true);
            applyLightModeStyles();
            applyLightModeTextColors();
            qKeyButton.setTextColor(ColorResolver.getColor(getActivity(), R.color.colorBlack));

        } else if (fff.equals("Light Mode")) {
            lightModeText.setText("Light Mode");
            lightModeText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
            lightModeSwitch.setChecked(false);
            applyDarkModeStyles();
            applyDarkModeTextColors();
            qKeyButton.setTextColor(ColorResolver.getColor(getActivity(), R.color.white));

        }
        // localized labels stored for the selected keyboard language
        String deTv = sharedPreferences.getString("deTv", "");

        // Each label defaults to "", so a key missing from the preferences leaves its button blank
        // in every language branch.
        String loschenTv = sharedPreferences.getString("loschenTv", "");
        String fertigTv = sharedPreferences.getString("fertigTv", "");
        String alleLoschenTv = sharedPreferences.getString("alleLoschenTv", "");
        String turkishUBtn = sharedPreferences.getString("turkishUBtn", "");
        String turkishSmallOBtn = sharedPreferences.getString("turkishSmallOBtn", "");
        String turkishSmallABtn = sharedPreferences.getString("turkishSmallABtn", "");
        String yBtn = sharedPreferences.getString("yBtn", "");
        String leerzeichenTv = sharedPreferences.getString("leerzeichenTv", "");
        String zBtn = sharedPreferences.getString("zBtn", "");
        String iBtn = sharedPreferences.getString("iBtn", "");
        String abbrechenBtn = sharedPreferences.getString("abbrechenBtn", "");

        // Language flags are tested in the order DE, TR, NL, PT, ENG, and the first true one wins;
        // with none set, labels, hints and sizes stay as inflated. Every branch writes the same
        // stored strings and differs only in hard-coded hints and text sizes. engText always
        // receives the value stored under "deTv".
        boolean dderc = sharedPreferences.getBoolean("deSelected", false);
        boolean trrc = sharedPreferences.getBoolean("trSelected", false);
        boolean engrc = sharedPreferences.getBoolean("engSelected", false);
        boolean nlrc = sharedPreferences.getBoolean("nlSelected", false);
        boolean ptrc = sharedPreferences.getBoolean("ptSelected", false);

        if (dderc) {

            engText.setText(deTv);
            portalAddressEdt.setHint("http://");
            usernameEdt.setHint("Benutzernamen eingeben");
            passwordEdt.setHint("Passwort eingeben");
            deleteText.setText(loschenTv);
            acceptText.setText(fertigTv);
            deleteAllText.setText(alleLoschenTv);

            // The German branch is the only one that resizes backButton, and it leaves deleteText
            // at its inflated size. The other branches give deleteText and acceptText the same
            // dimension. In each branch, AppConfig.isTv picks the TV or phone variant.
            if (AppConfig.isTv) {

                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));

            } else {

                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24));
                backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));

            }
            backButton.setText(abbrechenBtn);
            spaceText.setText(leerzeichenTv);
            zKeyButton.setText(zBtn);
            iKeyButton.setText(iBtn);
            leftBracesButton.setText(turkishUBtn);
            semicolonButton.setText(turkishSmallOBtn);
            rightBracesButton.setText(turkishSmallABtn);
            yKeyButton.setText(yBtn);

        } else if (trrc) {

            engText.setText(deTv);
            portalAddressEdt.setHint("http://");
            usernameEdt.setHint("Kullanıcı Adı Girin");
            passwordEdt.setHint("Parola Girin");
            deleteText.setText(loschenTv);
            acceptText.setText(fertigTv);
            deleteAllText.setText(alleLoschenTv);

            if (AppConfig.isTv) {

                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));

            } else {

                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));

            }
            backButton.setText(abbrechenBtn);
            spaceText.setText(leerzeichenTv);
            zKeyButton.setText(zBtn);
            iKeyButton.setText(iBtn);
            leftBracesButton.setText(turkishUBtn);
            semicolonButton.setText(turkishSmallOBtn);
            rightBracesButton.setText(turkishSmallABtn);
            yKeyButton.setText(yBtn);

        } else if (nlrc) {

            engText.setText(deTv);
            portalAddressEdt.setHint("http://");
            usernameEdt.setHint("Voer gebruikersnaam in");
            passwordEdt.setHint("Voer wachtwoord in");
            deleteText.setText(loschenTv);
            acceptText.setText(fertigTv);
            deleteAllText.setText(alleLoschenTv);

            if (AppConfig.isTv) {

                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));

            } else {

                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));

            }
            backButton.setText(abbrechenBtn);
            spaceText.setText(leerzeichenTv);
            zKeyButton.setText(zBtn);
            iKeyButton.setText(iBtn);
            leftBracesButton.setText(turkishUBtn);
            semicolonButton.setText(turkishSmallOBtn);
            rightBracesButton.setText(turkishSmallABtn);
            yKeyButton.setText(yBtn);

        } else if (ptrc) {

            engText.setText(deTv);
            portalAddressEdt.setHint("http://");
            usernameEdt.setHint("Digite o nome de usuário");
            passwordEdt.setHint("Digite a senha");
            deleteText.setText(loschenTv);
            acceptText.setText(fertigTv);
            deleteAllText.setText(alleLoschenTv);

            if (AppConfig.isTv) {

                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));

            } else {

                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));

            }
            backButton.setText(abbrechenBtn);
            spaceText.setText(leerzeichenTv);
            zKeyButton.setText(zBtn);
            iKeyButton.setText(iBtn);
            leftBracesButton.setText(turkishUBtn);
            semicolonButton.setText(turkishSmallOBtn);
            rightBracesButton.setText(turkishSmallABtn);
            yKeyButton.setText(yBtn);

        } else if (engrc) {

            engText.setText(deTv);
            portalAddressEdt.setHint("http://");
            usernameEdt.setHint("Enter Username");
            passwordEdt.setHint("Enter Password");
            deleteText.setText(loschenTv);
            acceptText.setText(fertigTv);
            deleteAllText.setText(alleLoschenTv);

            if (AppConfig.isTv) {

                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));

            } else {

                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));

            }
            backButton.setText(abbrechenBtn);
            spaceText.setText(leerzeichenTv);
            zKeyButton.setText(zBtn);
            iKeyButton.setText(iBtn);
            leftBracesButton.setText(turkishUBtn);
            semicolonButton.setText(turkishSmallOBtn);
            rightBracesButton.setText(turkishSmallABtn);
            yKeyButton.setText(yBtn);

        }

    }

    /**
     * Light-mode look. The focused field, chosen in the order portal, username, password, gets
     * black text on portal_edt_light_mode_focus; the other two get light_mode_text_color on
     * unfocus_edit_text_light_mode. With no focus flag set, all three get the unfocused look.
     * Every key then gets light_mode_bg, and the digits get light_mode_numeric_number_bg.
     */
    public final void applyLightModeStyles() {
        keyboardMainLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_background_img));
        if (portalFocused) {

            if (ViewUtils3.isEditTextEmpty(portalAddressEdt)) {

                ButtonStyler.setEditTextColor(this, R.color.black, portalAddressEdt);
                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, portalAddressEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, portalAddressEdt);

                ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, usernameEdt);
                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, usernameEdt);
                ButtonStyler.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, usernameEdt);

                ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, passwordEdt);
                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, passwordEdt);

            } else {

                ButtonStyler.setEditTextColor(this, R.color.black, portalAddressEdt);
                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, portalAddressEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, portalAddressEdt);

                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, usernameEdt);
                ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, usernameEdt);
                ButtonStyler.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, usernameEdt);

                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, passwordEdt);
                ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, passwordEdt);

            }
            passwordEdt.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.unfocus_edit_text_light_mode));
        }
        else if (usernameFocused) {

            if (!ViewUtils3.isEditTextEmpty(usernameEdt)) {

                ButtonStyler.setEditTextColor(this, R.color.black, usernameEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, usernameEdt);
                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, usernameEdt);

                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, portalAddressEdt);
                ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, portalAddressEdt);

            } else {

                ButtonStyler.setEditTextColor(this, R.color.black, usernameEdt);
                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, usernameEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, usernameEdt);

                ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, portalAddressEdt);
                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, portalAddressEdt);

            }
            ButtonStyler.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, portalAddressEdt);

            ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, passwordEdt);
            ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, passwordEdt);
            passwordEdt.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.unfocus_edit_text_light_mode));

        }

        else if (passwordFocused) {

            if (!ViewUtils3.isEditTextEmpty(passwordEdt)) {

                ButtonStyler.setEditTextColor(this, R.color.black, passwordEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, passwordEdt);
                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, passwordEdt);

                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, portalAddressEdt);
                ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, portalAddressEdt);

            } else {

                ButtonStyler.setEditTextColor(this, R.color.black, passwordEdt);
                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, passwordEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_edt_light_mode_focus, passwordEdt);

                ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, portalAddressEdt);
                ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, portalAddressEdt);

            }
            ButtonStyler.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, portalAddressEdt);

            ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, usernameEdt);
            ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, usernameEdt);
            usernameEdt.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.unfocus_edit_text_light_mode));

        }
        else {

            ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, portalAddressEdt);
            ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, portalAddressEdt);
            ButtonStyler.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, portalAddressEdt);

            ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, usernameEdt);
            ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, usernameEdt);
            ButtonStyler.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode, usernameEdt);

            ButtonStyler.setEditHintColor(this, R.color.light_mode_text_color, passwordEdt);
            ButtonStyler.setEditTextColor(this, R.color.light_mode_text_color, passwordEdt);
            passwordEdt.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.unfocus_edit_text_light_mode));

        }

        // Key backgrounds are set the same way whichever field is focused.
        deleteLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        lightModeLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));

        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, qKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, wKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, eKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, rKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, tKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, yKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, uKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, iKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, oKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, pKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, leftBracesButton);

        shiftLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));

        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, aKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, sKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, dKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, fKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, gKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, hKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, jKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, kKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, lKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, semicolonButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, rightBracesButton);

        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, hashAtExclamationButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, atTheRateButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, zKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, xKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, cKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, vKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, aKeyButtonB);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, nKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, mKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, dashButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, dotButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, colonButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, slashButton);

        shortcodeLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        engLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, tripleWButton);
        spaceLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, httpButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, colon8080Button);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, slashWithCButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_bg, backButton);

        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericOneButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericTwoButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericThreeButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericFourButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericFiveButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericSixButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericSevenButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericEightButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericNineButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericLessThanButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericZeroButton);
        ButtonStyler.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericGreaterThanButton);

    }

    /**
     * Text and icon colors for light mode, including the accept button background;
     * applyLightModeStyles covers the other backgrounds. In this class the only call site applies
     * both together. qKeyButton is skipped here and colored black by applyKeyboardLanguage.
     */
    public final void applyLightModeTextColors() {
        deleteText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        deleteIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_light_mode_unfocus));

        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, wKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, eKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, rKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, tKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, yKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, uKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, iKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, oKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, pKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, leftBracesButton);

        acceptText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        acceptButton.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.fertig_unfocus_bg_light_mode));
        acceptIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.accept_icon_light_mode_unfocus));

        shiftIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.shift_unfocus_light_mode));

        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, aKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, sKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, dKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, fKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, gKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, hKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, jKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, kKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, lKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, semicolonButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, rightBracesButton);

        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, hashAtExclamationButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, atTheRateButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, zKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, xKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, cKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, vKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, aKeyButtonB);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, nKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, mKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, dashButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, dotButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, colonButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, slashButton);

        deleteAllText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        deleteAllIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_light_mode_unfocus));

        engText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        engIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.eng_nonfoccus_light_mode));
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, tripleWButton);

        spaceText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        spaceIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.space_icon_light_mode_unfocus));
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, httpButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, colon8080Button);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, slashWithCButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, backButton);

        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericOneButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericTwoButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericThreeButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericFourButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericFiveButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericSixButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericSevenButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericEightButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericNineButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericLessThanButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericZeroButton);
        ButtonStyler.setButtonTextColor(this, R.color.light_mode_text_color, numericGreaterThanButton);
    }

    /**
     * Dark-mode counterpart of applyLightModeStyles. The focused field gets white text on
     * portal_et_back and the others transparent60 on search_et_back, with the same portal,
     * username, password priority. Unlike the light version, this method also sets the shift,
     * accept, delete-all, language and space icons, so the two modes split their work differently
     * between style and text-color methods.
     */
    public final void applyDarkModeStyles() {

        keyboardMainLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.background_new_keyboard));

        if (portalFocused) {

            if (!ViewUtils3.isEditTextEmpty(portalAddressEdt)) {

                ButtonStyler.setEditTextColor(this, R.color.white, portalAddressEdt);
                ButtonStyler.setEditHintColor(this, R.color.transparent60, portalAddressEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_et_back, portalAddressEdt);

                ButtonStyler.setEditHintColor(this, R.color.transparent60, usernameEdt);
                ButtonStyler.setEditTextColor(this, R.color.transparent60, usernameEdt);
                ButtonStyler.setEditBackground(this, R.drawable.search_et_back, usernameEdt);

            } else {

                ButtonStyler.setEditTextColor(this, R.color.white, portalAddressEdt);
                ButtonStyler.setEditHintColor(this, R.color.transparent60, portalAddressEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_et_back, portalAddressEdt);

                ButtonStyler.setEditBackground(this, R.drawable.search_et_back, usernameEdt);
                ButtonStyler.setEditHintColor(this, R.color.transparent60, usernameEdt);
                ButtonStyler.setEditTextColor(this, R.color.transparent60, usernameEdt);

            }
            ButtonStyler.setEditHintColor(this, R.color.transparent60, passwordEdt);
            ButtonStyler.setEditTextColor(this, R.color.transparent60, passwordEdt);
            passwordEdt.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));
        }
        else if (usernameFocused) {

            if (!ViewUtils3.isEditTextEmpty(usernameEdt)) {

                ButtonStyler.setEditTextColor(this, R.color.white, usernameEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_et_back, usernameEdt);

                ButtonStyler.setEditHintColor(this, R.color.transparent60, portalAddressEdt);
                ButtonStyler.setEditTextColor(this, R.color.transparent60, portalAddressEdt);
                ButtonStyler.setEditBackground(this, R.drawable.search_et_back, portalAddressEdt);

            } else {

                ButtonStyler.setEditTextColor(this, R.color.white, usernameEdt);
                ButtonStyler.setEditHintColor(this, R.color.transparent60, usernameEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_et_back, usernameEdt);

                ButtonStyler.setEditBackground(this, R.drawable.search_et_back, portalAddressEdt);
                ButtonStyler.setEditHintColor(this, R.color.transparent60, portalAddressEdt);
                ButtonStyler.setEditTextColor(this, R.color.transparent60, portalAddressEdt);

            }
            ButtonStyler.setEditHintColor(this, R.color.transparent60, passwordEdt);
            ButtonStyler.setEditTextColor(this, R.color.transparent60, passwordEdt);
            passwordEdt.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));

        }
        else if (passwordFocused) {

            if (!ViewUtils3.isEditTextEmpty(passwordEdt)) {

                ButtonStyler.setEditTextColor(this, R.color.white, passwordEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_et_back, passwordEdt);

                ButtonStyler.setEditHintColor(this, R.color.transparent60, portalAddressEdt);
                ButtonStyler.setEditTextColor(this, R.color.transparent60, portalAddressEdt);
                ButtonStyler.setEditBackground(this, R.drawable.search_et_back, portalAddressEdt);

            } else {

                ButtonStyler.setEditTextColor(this, R.color.white, passwordEdt);
                ButtonStyler.setEditHintColor(this, R.color.transparent60, passwordEdt);
                ButtonStyler.setEditBackground(this, R.drawable.portal_et_back, passwordEdt);

                ButtonStyler.setEditBackground(this, R.drawable.search_et_back, portalAddressEdt);
                ButtonStyler.setEditHintColor(this, R.color.transparent60, portalAddressEdt);
                ButtonStyler.setEditTextColor(this, R.color.transparent60, portalAddressEdt);

            }
            ButtonStyler.setEditHintColor(this, R.color.transparent60, usernameEdt);
            ButtonStyler.setEditTextColor(this, R.color.transparent60, usernameEdt);
            usernameEdt.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));

        }
        else {

            ButtonStyler.setEditHintColor(this, R.color.transparent60, portalAddressEdt);
            ButtonStyler.setEditTextColor(this, R.color.transparent60, portalAddressEdt);
            ButtonStyler.setEditBackground(this, R.drawable.search_et_back, portalAddressEdt);

            ButtonStyler.setEditHintColor(this, R.color.transparent60, usernameEdt);
            ButtonStyler.setEditTextColor(this, R.color.transparent60, usernameEdt);
            ButtonStyler.setEditBackground(this, R.drawable.search_et_back, usernameEdt);

            ButtonStyler.setEditHintColor(this, R.color.transparent60, passwordEdt);
            ButtonStyler.setEditTextColor(this, R.color.transparent60, passwordEdt);
            passwordEdt.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));

        }

        // Every key goes back to q_button_bg and the digits to numeric_number_oval_bg, replacing
        // any light-mode drawables.
        deleteLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        lightModeLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));

        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, qKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, wKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, eKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, rKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, tKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, yKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, uKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, iKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, oKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, pKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, leftBracesButton);

        shiftLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));

        shiftIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.grow_icon));

        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, aKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, sKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, dKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, fKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, gKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, hKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, jKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, kKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, lKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, semicolonButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, rightBracesButton);

        // In dark mode the accept background is set here. In light mode it is set in
        // applyLightModeTextColors.
        acceptButton.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.fertig_unfocus));

        acceptIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.accept_icon_dark_mode_unfocus));

        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, hashAtExclamationButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, atTheRateButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, zKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, xKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, cKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, vKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, aKeyButtonB);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, nKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, mKeyButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, dashButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, dotButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, colonButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, slashButton);

        shortcodeLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        deleteAllIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_icon));

        engLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        engIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.dark_mode_unfocus_eng_icon));
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, tripleWButton);

        spaceLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        spaceIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.space_icon_dark_mode_unfocus));
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, httpButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, colon8080Button);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, slashWithCButton);
        ButtonStyler.setButtonBackground(this, R.drawable.q_button_bg, backButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericOneButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericTwoButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericThreeButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericFourButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericFiveButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericSixButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericSevenButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericEightButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericNineButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericLessThanButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericZeroButton);
        ButtonStyler.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericGreaterThanButton);
    }

    /**
     * Dark-mode text colors: hints and labels in transparent60, plus the delete icon reset.
     * qKeyButton is skipped here and colored white by applyKeyboardLanguage.
     */
    public final void applyDarkModeTextColors() {

        portalAddressEdt.setHintTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        ButtonStyler.setEditHintColor(this, R.color.transparent60, usernameEdt);
        ButtonStyler.setEditHintColor(this, R.color.transparent60, passwordEdt);

        deleteText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        deleteIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_icon));

        ButtonStyler.setButtonTextColor(this, R.color.transparent60, wKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, eKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, rKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, tKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, yKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, uKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, iKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, oKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, pKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, leftBracesButton);

        acceptText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));

        ButtonStyler.setButtonTextColor(this, R.color.transparent60, aKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, sKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, dKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, fKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, gKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, hKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, jKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, kKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, lKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, semicolonButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, rightBracesButton);

        ButtonStyler.setButtonTextColor(this, R.color.transparent60, hashAtExclamationButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, atTheRateButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, zKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, xKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, cKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, vKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, aKeyButtonB);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, nKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, mKeyButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, dashButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, dotButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, colonButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, slashButton);

        deleteAllText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));

        engText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, tripleWButton);

        spaceText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, httpButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, colon8080Button);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, slashWithCButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, backButton);

        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericOneButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericTwoButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericThreeButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericFourButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericFiveButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericSixButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericSevenButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericEightButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericNineButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericLessThanButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericZeroButton);
        ButtonStyler.setButtonTextColor(this, R.color.transparent60, numericGreaterThanButton);

    }

}
