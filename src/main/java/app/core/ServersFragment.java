/*
 * Manages the saved portal list on a settings screen. It shows the portals in a grid and opens a
 * full-screen on-screen keyboard dialog for editing a portal's name and host. It also sends
 * requests to two remote services that register, search, activate, fetch and delete portal
 * records. Portal state is kept in step across the ServerDatabase rows mirrored into serverList,
 * the static PortalSession.portalConfig, and several SharedPreferences files keyed by portal url
 * or by a name with spaces removed. A connection starts in connectToPortal, which launches
 * WebViewActivity for request code 111; onActivityResult then relaunches it once, starts a
 * PortalSession thread through ApiClient, or reports failure. Most requests share one pattern: a
 * millisecond timestamp, a token built from it by encodeTimestampToken, an ApiRequest carrying
 * both, and queueing with caching turned off.
 */
package app.core;

import static app.core.ColorResolver.resolveColor;
import static app.core.DrawableUtils.resolveDrawable;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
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
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.jalvorio.modernz.CatchUpExoPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;
import com.jalvorio.modernz.WebViewActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public class ServersFragment extends BaseFragment implements BooleanCallback2 {
    /**
     * Passed wherever the platform expects the integer 0 in this class: MODE_PRIVATE for
     * getSharedPreferences, Toast.LENGTH_SHORT, View.VISIBLE in setVisibility, and the raw-pixel
     * unit (TypedValue.COMPLEX_UNIT_PX) as the first argument of setTextSize.
     */
    public static final int ZERO_VALUE = 0;
    public static int dialogId;
    public static int playerState;
    /**
     * Grid position that unlockFocusedPortal and logSelectedServer turn into a portal through
     * PortalEntry.getByIndex, so it has to match the grid's current order.
     */
    public int focusedIndex;
    public boolean selectionPending;
    public boolean firstSec;

    /**
     * Status text and its container shown while a portal is fetched or connected; setVisibility(0)
     * shows the container, and onActivityResult hides it with View.GONE once the web step ends.
     */
    public TextView connectingMessage;
    public LinearLayout connectingIndicator;
    public GridView serverGrid;
    public RelativeLayout addStalkerLayout;
    public RelativeLayout shortcodeLayout;
    public RelativeLayout syncToServerLayout;
    public RelativeLayout syncFromServerLayout;

    public View headerView;
    public View rootView;

    /**
     * Raw Vector backing serverAdapter. Every change in this class clears it, reloads it whole
     * from ServerDatabase.getAllServers, notifies the adapter and invalidates the grid, so the
     * grid shows exactly what the database returns.
     */
    public final Vector serverList = new Vector<>();
    /**
     * Grid position that connectToPortal restores after it reloads the list, so focus returns to
     * the same cell.
     */
    public int savedSelection;
    public ListItemAdapter serverAdapter;
    public boolean isPortalsLoaded;
    /**
     * XOR key for xorEncrypt and xorDecrypt, and the prefix of the token input in
     * encodeTimestampToken; onCreateView copies it from HomeActivity.xorKey. While it is null,
     * both XOR helpers return null.
     */
    public String sessionKey;
    /**
     * First address reported by NetworkUtils.getAddresses, stored as the mac column whenever a
     * portal row is written through updateServer or insertServer in the activation paths.
     */
    public String userId = "";
    /**
     * First entry of ApiClient.getDeviceIds, appended after the timestamp in the token input;
     * stays empty if that lookup throws.
     */
    public String deviceKey = "";
    /**
     * Portal treated as the connected one. onCreateView takes it from the first active entry of
     * PortalEntry.allConfigs, connectToPortal replaces it, and the activation paths set it to null
     * before a delayed reselect.
     */
    public PortalEntry activePortal;

    public boolean isIndicatorShown;

    /**
     * Ciphertext that DecryptTask.decrypt turns into the base address of the first service on
     * every request, using baseUrlKey as key bytes. Paths such as "services/STALKERPORTAL" are
     * appended directly with no separator added.
     */
    public final String encodedBaseUrl = "3jx0fEyqw80VC8rdQ7DvDMKUnJids_Ax3xpPG6gIpltH59w467nAGt5MK3FpMGwm";
    public final String baseUrlKey = "KEY_PLACEHOLDER1";

    /**
     * Form body with one "appdata" entry, replaced with a new map before each request that needs
     * it; requestPortalData, requestPortalDataIfKnown and searchPortal fill it.
     */
    public HashMap requestParams;
    /**
     * Same single-entry shape as requestParams, filled by the code-based paths submitPortalCode,
     * createPortal and updatePortal before they queue their request.
     */
    public HashMap codeParams;
    /**
     * Created on first use in onActivityResult and kept for the fragment's life; onDestroy reaches
     * the PortalSession thread through it.
     */
    public ApiClient clientHelper;

    public Dialog portalDialog;
    public int newPortalIndex;
    public Dialog languageDialog;
    public RelativeLayout engRowLayout, deLayout, trLayout, nlLayout, ptLayout;
    public ImageView engRowIcon, deIcon, trIcon, nlIcon, ptIcon;
    public View engRadio, deRadio, trRadio, nlRadio, ptRadio;
    /**
     * Root of the dialog last inflated by showPortalDialog; bindKeyboardViews looks every keyboard
     * view up inside it, so it must be assigned first.
     */
    public View dialogView;

    public EditText portalNameField;
    public EditText portalHostField;
    public boolean nameFieldFocused, hostFieldFocused;
    public int selectedIndex;
    /**
     * Mode of the pending code request: the value passed to showPortalDialog, "new" from
     * createPortal, or "exist" from updatePortal.
     */
    public String requestMode;
    /**
     * Code or name sent in the latest code request, kept so response handlers can refer back to
     * it.
     */
    public String pendingCode;
    public PortalEntry dialogPortal;
    /**
     * Reset to false whenever the dialog opens and set to true only by updatePortal, so it marks
     * that the current request updates a record the service already has.
     */
    public boolean isExistingPortal;

    /**
     * Views of the edit dialog; they stay null until bindKeyboardViews runs and then point at the
     * latest dialog's views.
     */
    public RelativeLayout darkModeRootLayout;
    public RelativeLayout clearButtonLayout;
    public TextView clearTextView;
    public LinearLayout lightModeLayout;
    public ImageView clearIcon;
    public TextView lightModeTextView;
    public SwitchCompat darkModeSwitch;

    /**
     * Keyboard keys. Field names follow the layout ids, but each label is set at run time from
     * keyboardLanguagePref and by applyLowerCaseKeys, so a key can show a different letter; for
     * example keyZ shows "y" on every language but DE.
     */
    public Button keyQ;
    public Button keyW;
    public Button keyE;
    public Button keyR;
    public Button keyT;
    public Button keyZ;
    public Button keyU;
    public Button keyI;
    public Button keyO;
    public Button keyP;
    public Button keyTurkishU;
    public RelativeLayout shiftLayout;

    public ImageView shiftIcon;
    public Button keyA;
    public Button keyS;
    public Button keyD;
    public Button keyF;
    public Button keyG;
    public Button keyH;
    public Button keyJ;
    public Button keyK;
    public Button keyL;
    public Button turkishOButton;
    public Button turkishABButton;

    public RelativeLayout doneButtonLayout;
    public TextView doneTextView;

    public ImageView doneImageView;
    public Button symbolsButton;
    public Button fourthTextView;
    public Button keyY;
    public Button keyX;
    public Button keyC;
    public Button keyV;
    public Button keyB;
    public Button keyN;
    public Button keyM;
    public Button dashButton;
    public Button dotButton;
    public Button colonButton;
    /**
     * Bound to the layout's forward-slash key; its click goes to PortalDialogClickListener code 0,
     * not to ButtonStyler.bindClick like the other character keys.
     */
    public Button confirmButton;
    public RelativeLayout clearAllLayout;
    public TextView clearAllTextView;
    public ImageView clearAllImageView;
    public RelativeLayout engLayout;
    public TextView engTextView;
    public ImageView engImageView;
    public Button sixteenthTextView;
    public RelativeLayout spaceLayout;
    public TextView spaceTextView;
    public ImageView spaceImageView;
    public Button seventeenthTextView;
    public Button eighteenthTextView;
    public Button nineteenthTextView;
    public Button cancelButton;
    public Button twentyFirstTextView;
    public Button twentySecondTextView;
    public Button twentyThirdTextView;
    public Button twentyFourthTextView;
    public Button textView0;
    public Button keyNumSix;
    public Button keyNumSeven;
    public Button keyNumEight;
    public Button keyNumNine;
    public Button keyLessThan;
    public Button keyNumZero;
    public Button keyGreaterThan;

    public ImageView spareIconFirst;
    public ImageView spareIconSecond;
    public ImageView spareIconThird;
    public ImageView spareIconFourth;
    public ImageView spareIconFifth;
    public RelativeLayout spareLayoutFirst;
    public RelativeLayout spareLayoutSecond;
    public RelativeLayout spareLayoutThird;
    public RelativeLayout spareLayoutFourth;
    public RelativeLayout spareLayoutFifth;
    public RelativeLayout spareLayoutSixth;
    public RelativeLayout spareLayoutSeventh;
    public RelativeLayout spareLayoutEighth;
    public RelativeLayout spareLayoutNinth;
    public RelativeLayout spareLayoutTenth;

    /**
     * Created in showPortalDialog from each field with a fresh EditorInfo. They give a way to
     * commit text into a field while the system soft keyboard stays disabled on both fields.
     */
    public InputConnection nameInputConnection;
    public InputConnection hostInputConnection;

    /**
     * When isDialogOpen is false, this picks whether the host field or neither field gets the
     * focused style in applyDarkBackgrounds and applyLightBackgrounds.
     */
    public boolean isHostFocused = false;

    public boolean isFocusEnabled;

    /**
     * When true, connectToPortal skips its delayed DelayedTask2; it is reset to false right after,
     * so one set suppresses exactly one follow-up.
     */
    public boolean isSkipReconnect;

    /**
     * onServerConnected reads this to choose between a retry and the error dialog; it and
     * loadAttempts go back to false and 0 on every outcome except the retry branch.
     */
    public boolean isConnectPending = false;
    public int loadAttempts = 0;

    public Dialog shortcodeDialog;

    /**
     * Name with spaces removed of the portal last opened in the dialog. Update paths use it as the
     * key into Stalker_portal_ids_pref_is, and fall back to AppConfig.valueJ when it is empty or
     * equal to that value; updatePortal clears it.
     */
    public String currentPortalName = "";

    /**
     * One task instance reused for every connection; connectToPortal posts it one second after
     * launching the web step.
     */
    public final ServersFocusTask connectTask = new ServersFocusTask(this, 0);

    /**
     * Set by connectToPortal and cleared by onChanged and onDestroy.
     */
    public boolean isPortalConnecting;

    /**
     * Counts how often onActivityResult relaunched the web step without getting a loader url; it
     * is compared against 1 and reset to 0 only when the PortalSession thread starts.
     */
    public int redirectCount;

    /**
     * Set true by showPortalDialog. The styling methods test it first: while true, the name field
     * gets the focused style whatever isHostFocused says.
     */
    public boolean isDialogOpen = false;

    public boolean isFirstLoad = true;

    /**
     * Removes a portal's remote record. With hideState "nohide" it builds the name key by trimming
     * and dropping spaces ("My Portal " becomes "MyPortal") and looks up a stored remote id. If an
     * id is found, it calls deactivatePortal with that id; if not, it searches by name and passes
     * action "delete" to the response handler. Any other hideState goes to fetchPortalById, which
     * uses the raw portal name as the StalkerPortalsTable key. A null hideState or portal throws,
     * and the catch only prints it.
     */
    public static void removePortalFromServer(ServersFragment fragment, PortalEntry portal, String hideState) {
        try {
            if (hideState.equals("nohide")) {
                Context context = fragment.getSafeContext();
                // replace(" ", "") removes spaces only; tabs or other whitespace inside the name
                // stay in the key.
                String nameKey = portal.name.trim().replace(" ", "");
                String portalId = context.getSharedPreferences("Stalker_portal_ids_pref_is", 0).getString(nameKey, "");
                if (portalId != null && !portalId.isEmpty()) {
                    fragment.deactivatePortal(portalId, nameKey);
                } else {
                    fragment.searchPortal("delete", nameKey);
                }
            } else {
                fragment.fetchPortalById(portal.name);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Turns the shifted keyboard letters back to lower case for the selected keyboard language
    public static void applyLowerCaseKeys(ServersFragment fragment) {
        // Letters whose label does not depend on language are reset unconditionally. Only keyI,
        // keyY, keyZ and the three extra keys are compared with their current label, because on
        // the symbol layer they show punctuation and the right letter depends on the language
        // label in engTextView.
        fragment.keyA.setText("a");
        fragment.keyB.setText("b");
        fragment.keyC.setText("c");
        fragment.keyD.setText("d");
        fragment.keyE.setText("e");
        fragment.keyF.setText("f");
        fragment.keyG.setText("g");
        fragment.keyH.setText("h");
        fragment.dotButton.setText(".");
        // Upper "I" maps per language, with TR giving its dotless lower form; the dotted capital
        // maps to "i"; the symbol label ")" maps per language. If engTextView matches none of the
        // five labels, the key keeps its current text.
        if (ViewUtils3.textEquals(fragment.keyI, "I")) {
            if (ButtonStyler.textMatches(fragment.engTextView, "ENG") || ButtonStyler.textMatches(fragment.engTextView, "DE")) {
                fragment.keyI.setText("i");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "TR")) {
                fragment.keyI.setText("\u0131");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "NL") || ButtonStyler.textMatches(fragment.engTextView, "PT")) {
                fragment.keyI.setText("i");
            }
        } else if (ViewUtils3.textEquals(fragment.keyI, "\u0130")) {
            fragment.keyI.setText("i");
        } else if (ViewUtils3.textEquals(fragment.keyI, ")")) {
            if (ButtonStyler.textMatches(fragment.engTextView, "DE")) {
                fragment.keyI.setText("i");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "TR")) {
                fragment.keyI.setText("\u0131");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "NL") || ButtonStyler.textMatches(fragment.engTextView, "PT")
                    || ButtonStyler.textMatches(fragment.engTextView, "ENG")) {
                fragment.keyI.setText("i");
            }
        }
        fragment.keyJ.setText("j");
        fragment.keyK.setText("k");
        fragment.keyL.setText("l");
        fragment.keyM.setText("m");
        fragment.dashButton.setText("-");
        fragment.keyN.setText("n");
        fragment.keyO.setText("o");
        fragment.keyP.setText("p");
        fragment.keyQ.setText("q");
        fragment.keyR.setText("r");
        fragment.keyS.setText("s");
        fragment.keyT.setText("t");
        fragment.keyU.setText("u");
        fragment.keyV.setText("v");
        fragment.keyW.setText("w");
        fragment.keyX.setText("x");
        // keyY and keyZ trade places by language: from the symbol label "§", DE gets "y" and the
        // others "z", and keyZ mirrors this from "%". DE therefore keeps a QWERTZ arrangement and
        // the rest a QWERTY one; an already-letter label only changes case.
        if (ViewUtils3.textEquals(fragment.keyY, "Y")) {
            fragment.keyY.setText("y");
        } else if (ViewUtils3.textEquals(fragment.keyY, "Z")) {
            fragment.keyY.setText("z");
        } else if (ViewUtils3.textEquals(fragment.keyY, "\u00a7")) {
            if (ButtonStyler.textMatches(fragment.engTextView, "DE")) {
                fragment.keyY.setText("y");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "TR") || ButtonStyler.textMatches(fragment.engTextView, "NL")
                    || ButtonStyler.textMatches(fragment.engTextView, "PT") || ButtonStyler.textMatches(fragment.engTextView, "ENG")) {
                fragment.keyY.setText("z");
            }
        }
        if (ViewUtils3.textEquals(fragment.keyZ, "Z")) {
            fragment.keyZ.setText("z");
        } else if (ViewUtils3.textEquals(fragment.keyZ, "Y")) {
            fragment.keyZ.setText("y");
        } else if (ViewUtils3.textEquals(fragment.keyZ, "%")) {
            if (ButtonStyler.textMatches(fragment.engTextView, "DE")) {
                fragment.keyZ.setText("z");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "TR") || ButtonStyler.textMatches(fragment.engTextView, "NL")
                    || ButtonStyler.textMatches(fragment.engTextView, "PT") || ButtonStyler.textMatches(fragment.engTextView, "ENG")) {
                fragment.keyZ.setText("y");
            }
        }
        // Capital letters become lower case, and punctuation labels are written back unchanged.
        // Only the symbol label "?" needs the language: DE gives ü, TR gives ğ, NL the double
        // quote, PT "+", ENG "(".
        if (ViewUtils3.textEquals(fragment.keyTurkishU, "\u00dc")) {
            fragment.keyTurkishU.setText("\u00fc");
        } else if (ViewUtils3.textEquals(fragment.keyTurkishU, "\u011e")) {
            fragment.keyTurkishU.setText("\u011f");
        } else if (ViewUtils3.textEquals(fragment.keyTurkishU, "\u2018\u2018")) {
            fragment.keyTurkishU.setText("\u2018\u2018");
        } else if (ViewUtils3.textEquals(fragment.keyTurkishU, "+")) {
            fragment.keyTurkishU.setText("+");
        } else if (ViewUtils3.textEquals(fragment.keyTurkishU, "(")) {
            fragment.keyTurkishU.setText("(");
        } else if (ViewUtils3.textEquals(fragment.keyTurkishU, "?")) {
            if (ButtonStyler.textMatches(fragment.engTextView, "DE")) {
                fragment.keyTurkishU.setText("\u00fc");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "TR")) {
                fragment.keyTurkishU.setText("\u011f");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "NL")) {
                fragment.keyTurkishU.setText("\u2018\u2018");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "PT")) {
                fragment.keyTurkishU.setText("+");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "ENG")) {
                fragment.keyTurkishU.setText("(");
            }
        }
        // Same scheme as keyTurkishU: capitals drop to lower case, ";" stays, and the symbol label
        // "`" picks the DE, TR, NL, PT or ENG character; NL and ENG both end on ";".
        if (ViewUtils3.textEquals(fragment.turkishOButton, "\u00d6")) {
            fragment.turkishOButton.setText("\u00f6");
        } else if (ViewUtils3.textEquals(fragment.turkishOButton, "\u015e")) {
            fragment.turkishOButton.setText("\u015f");
        } else if (ViewUtils3.textEquals(fragment.turkishOButton, ";")) {
            fragment.turkishOButton.setText(";");
        } else if (ViewUtils3.textEquals(fragment.turkishOButton, "\u00c7")) {
            fragment.turkishOButton.setText("\u00e7");
        } else if (ViewUtils3.textEquals(fragment.turkishOButton, "`")) {
            if (ButtonStyler.textMatches(fragment.engTextView, "DE")) {
                fragment.turkishOButton.setText("\u00f6");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "TR")) {
                fragment.turkishOButton.setText("\u015f");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "NL")) {
                fragment.turkishOButton.setText(";");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "PT")) {
                fragment.turkishOButton.setText("\u00e7");
            } else if (ButtonStyler.textMatches(fragment.engTextView, "ENG")) {
                fragment.turkishOButton.setText(";");
            }
        }
        // Written inverted: each matched label returns early, and only two cases fall through to
        // the final line that sets "ä": a label of "Ä", or a label already "ä" with DE selected.
        // Example: label "ä" with TR selected sets "i" and returns. A label that matches nothing
        // returns untouched.
        if (!ViewUtils3.textEquals(fragment.turkishABButton, "\u00c4")) {
            if (ViewUtils3.textEquals(fragment.turkishABButton, "\u0130")) {
                fragment.turkishABButton.setText("i");
                return;
            }
            if (ViewUtils3.textEquals(fragment.turkishABButton, "\u2019\u2019")) {
                fragment.turkishABButton.setText("\u2019\u2019");
                return;
            }
            if (ViewUtils3.textEquals(fragment.turkishABButton, "^")) {
                fragment.turkishABButton.setText("^");
                return;
            }
            if (ViewUtils3.textEquals(fragment.turkishABButton, ")")) {
                fragment.turkishABButton.setText(")");
                return;
            }
            if (!ViewUtils3.textEquals(fragment.turkishABButton, "\u00e4")) {
                return;
            }
            if (!ButtonStyler.textMatches(fragment.engTextView, "DE")) {
                if (ButtonStyler.textMatches(fragment.engTextView, "TR")) {
                    fragment.turkishABButton.setText("i");
                } else if (ButtonStyler.textMatches(fragment.engTextView, "NL")) {
                    fragment.turkishABButton.setText("\u2019\u2019");
                } else if (ButtonStyler.textMatches(fragment.engTextView, "PT")) {
                    fragment.turkishABButton.setText("^");
                } else if (ButtonStyler.textMatches(fragment.engTextView, "ENG")) {
                    fragment.turkishABButton.setText(")");
                }
                return;
            }
        }
        fragment.turkishABButton.setText("\u00e4");
    }

    /**
     * Static form of requestPortalData used when a record may already exist. With update true it
     * sends nothing unless an id is stored under the name key, whereas checkPortalExists starts a
     * search in that case. The body is the encrypted JSON from buildPortalJson, posted to the
     * first service's STALKERPORTAL path, with RequestHandler2 codes 0 and 1 for the response and
     * request tag 2.
     */
    public static void requestPortalDataIfKnown(ServersFragment fragment, boolean update) {
        try {
            Context context = fragment.getSafeContext();
            // The same timestamp goes into the token and into the request, so the two always carry
            // matching values.
            long sessionId = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String authToken = fragment.encodeTimestampToken(sessionId);
            if (update) {
                // Name key rule: use currentPortalName unless it is empty or equal to
                // AppConfig.valueJ, otherwise use AppConfig.valueJ. Example: "" gives valueJ, and
                // "MyPortal" gives "MyPortal".
                String nameKey = fragment.currentPortalName != null && !fragment.currentPortalName.isEmpty()
                        && !AppConfig.valueJ.equals(fragment.currentPortalName) ? fragment.currentPortalName : AppConfig.valueJ;
                String portalId = context.getSharedPreferences("Stalker_portal_ids_pref_is", Context.MODE_PRIVATE).getString(nameKey, "");
                if (portalId == null || portalId.isEmpty()) {
                    return;
                }
            }
            String appData = fragment.buildPortalJson(update);
            fragment.requestParams = new HashMap();
            fragment.requestParams.clear();
            fragment.requestParams.put("appdata", appData);
            RequestQueue queue = Assertions.getRequestQueue(context);
            String fullUrl = DecryptTask.decrypt(fragment.encodedBaseUrl, fragment.baseUrlKey.getBytes()).concat("services/STALKERPORTAL");
            Request3 request = new ApiRequest(fragment, 1, fullUrl, new RequestHandler2(fragment, 0), new RequestHandler2(fragment, 1), sessionId, authToken, 2);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Stores the remote portal_id under portal_name in StalkerPortalsTable as an int.
     * activateCurrentPortal, fetchPortalById and buildPortalJson read it back by name, with -1 or
     * 0 meaning none. If either JSON field is missing, getInt or getString throws and nothing is
     * stored.
     */
    public static void savePortalId(ServersFragment fragment, JSONObject json) {
        try {
            int portalId = json.getInt("portal_id");
            String portalName = json.getString("portal_name");
            fragment.getHostActivity().getSharedPreferences("StalkerPortalsTable", Context.MODE_PRIVATE).edit().putInt(portalName, portalId).apply();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Wires the sync-from, sync-to and shortcode rows of the root view. Each row gets its own
     * click, focus and key listener instance, told apart only by the integer argument. The focus
     * codes 5 to 7 and click codes 26 to 28 used here are not reused by the dialog's keyboard
     * wiring. An exception leaves the remaining listeners unset and is only printed.
     */
    public final void bindViews(View view) {
        try {
            syncFromServerLayout = view.findViewById(R.id.sync_from_server_layout);
            syncToServerLayout = view.findViewById(R.id.sync_to_server_layout);
            shortcodeLayout = view.findViewById(R.id.shortcode_layout);

            syncFromServerLayout.setOnClickListener(new PortalDialogClickListener(this, 26));
            syncToServerLayout.setOnClickListener(new PortalDialogClickListener(this, 27));

            syncFromServerLayout.setOnFocusChangeListener(new SettingFocusListener2(this, 5));
            syncToServerLayout.setOnFocusChangeListener(new SettingFocusListener2(this, 6));

            syncFromServerLayout.setOnKeyListener(new KeyNavListener2(this, 0));
            syncToServerLayout.setOnKeyListener(new KeyNavListener2(this, 1));

            shortcodeLayout.setOnClickListener(new PortalDialogClickListener(this, 28));
            shortcodeLayout.setOnFocusChangeListener(new SettingFocusListener2(this, 7));
            shortcodeLayout.setOnKeyListener(new KeyNavListener2(this, 2));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Looks up every keyboard and field view inside dialogView. It must run before
     * setNextFocusIds, setFocusListeners, setClickListeners, setKeyTags and applyLanguageTexts,
     * which all dereference these fields. showPortalDialog calls them in that order.
     */
    public final void bindKeyboardViews() {
        darkModeRootLayout = dialogView.findViewById(R.id.dark_mode_relative_layout);

        portalNameField = dialogView.findViewById(R.id.app_force2_portal_name);
        portalHostField = dialogView.findViewById(R.id.app_force2_portal_host);

        clearButtonLayout = dialogView.findViewById(R.id.loschen_layout);
        clearTextView = dialogView.findViewById(R.id.loschen_tv);
        clearIcon = dialogView.findViewById(R.id.loschen_img);

        lightModeLayout = dialogView.findViewById(R.id.light_mode_layout);
        lightModeTextView = dialogView.findViewById(R.id.light_mode_tv);
        darkModeSwitch = dialogView.findViewById(R.id.dark_mode_switch);

        keyQ = dialogView.findViewById(R.id.small_q);
        keyW = dialogView.findViewById(R.id.small_w);
        keyE = dialogView.findViewById(R.id.small_e);
        keyR = dialogView.findViewById(R.id.small_r);
        keyT = dialogView.findViewById(R.id.small_t);
        keyZ = dialogView.findViewById(R.id.small_z);
        keyU = dialogView.findViewById(R.id.small_u);
        keyI = dialogView.findViewById(R.id.small_i);
        keyO = dialogView.findViewById(R.id.small_o);
        keyP = dialogView.findViewById(R.id.small_p);
        keyTurkishU = dialogView.findViewById(R.id.small_turkish_u);

        shiftLayout = dialogView.findViewById(R.id.shift_layout);
        shiftIcon = dialogView.findViewById(R.id.shift_img);

        keyA = dialogView.findViewById(R.id.small_a);
        keyS = dialogView.findViewById(R.id.small_s);
        keyD = dialogView.findViewById(R.id.small_d);
        keyF = dialogView.findViewById(R.id.small_f);
        keyG = dialogView.findViewById(R.id.small_g);
        keyH = dialogView.findViewById(R.id.small_h);
        keyJ = dialogView.findViewById(R.id.small_j);
        keyK = dialogView.findViewById(R.id.small_k);
        keyL = dialogView.findViewById(R.id.small_l);
        turkishOButton = dialogView.findViewById(R.id.small_turkish_o);
        turkishABButton = dialogView.findViewById(R.id.small_turkish_a);

        doneButtonLayout = dialogView.findViewById(R.id.fertig_button);
        doneTextView = dialogView.findViewById(R.id.fertig_tv);
        doneImageView = dialogView.findViewById(R.id.fertig_img);

        symbolsButton = dialogView.findViewById(R.id.hash_at_exclamation_button);
        fourthTextView = dialogView.findViewById(R.id.at_the_rate_button);
        keyY = dialogView.findViewById(R.id.small_y_button);
        keyX = dialogView.findViewById(R.id.small_x);
        keyC = dialogView.findViewById(R.id.small_c);
        keyV = dialogView.findViewById(R.id.small_v);
        keyB = dialogView.findViewById(R.id.small_b);
        keyN = dialogView.findViewById(R.id.small_n);
        keyM = dialogView.findViewById(R.id.small_m);

        dashButton = dialogView.findViewById(R.id.dash_button);
        dotButton = dialogView.findViewById(R.id.dot_button);
        colonButton = dialogView.findViewById(R.id.colon_button);
        confirmButton = dialogView.findViewById(R.id.forward_slash_button);

        clearAllLayout = dialogView.findViewById(R.id.alle_loschen_layout);
        clearAllTextView = dialogView.findViewById(R.id.alle_loschen_tv);
        clearAllImageView = dialogView.findViewById(R.id.alle_loschen_img);

        engLayout = dialogView.findViewById(R.id.eng_layout);
        engTextView = dialogView.findViewById(R.id.eng_tv);
        engImageView = dialogView.findViewById(R.id.eng_icon);

        sixteenthTextView = dialogView.findViewById(R.id.triple_w_button);

        spaceLayout = dialogView.findViewById(R.id.leerzeichen_layout);
        spaceTextView = dialogView.findViewById(R.id.leerzeichen_tv);
        spaceImageView = dialogView.findViewById(R.id.leerzeichen_img);

        seventeenthTextView = dialogView.findViewById(R.id.http_button);
        eighteenthTextView = dialogView.findViewById(R.id.colon_8080_button);
        nineteenthTextView = dialogView.findViewById(R.id.slash_with_c_button);

        cancelButton = dialogView.findViewById(R.id.abbrechen_button);

        twentyFirstTextView = dialogView.findViewById(R.id.numeric_button_one);
        twentySecondTextView = dialogView.findViewById(R.id.numeric_button_two);
        twentyThirdTextView = dialogView.findViewById(R.id.numeric_button_three);
        twentyFourthTextView = dialogView.findViewById(R.id.numeric_button_four);
        textView0 = dialogView.findViewById(R.id.numeric_button_five);
        keyNumSix = dialogView.findViewById(R.id.numeric_button_six);
        keyNumSeven = dialogView.findViewById(R.id.numeric_button_seven);
        keyNumEight = dialogView.findViewById(R.id.numeric_button_eight);
        keyNumNine = dialogView.findViewById(R.id.numeric_button_nine);
        keyLessThan = dialogView.findViewById(R.id.numeric_button_less_than);
        keyNumZero = dialogView.findViewById(R.id.numeric_button_zero);
        keyGreaterThan = dialogView.findViewById(R.id.numeric_button_greater_than);
    }

    /**
     * Sets D-pad routes that findViewById order alone would not give. Left from the letter block's
     * edge keys goes to the numeric pad, and right from the pad's third column comes back, so the
     * two blocks form a loop. Down from the bottom row wraps to the name field or the clear row,
     * and up from the top-row letters R to Ü goes to the host field.
     */
    public final void setNextFocusIds() {
        lightModeLayout.setNextFocusLeftId(R.id.numeric_button_three);
        shiftLayout.setNextFocusLeftId(R.id.numeric_button_six);
        symbolsButton.setNextFocusLeftId(R.id.numeric_button_nine);
        engLayout.setNextFocusLeftId(R.id.numeric_button_greater_than);

        twentyThirdTextView.setNextFocusRightId(R.id.light_mode_layout);
        keyNumSix.setNextFocusRightId(R.id.shift_layout);
        keyNumNine.setNextFocusRightId(R.id.hash_at_exclamation_button);
        keyGreaterThan.setNextFocusRightId(R.id.eng_layout);

        portalNameField.setNextFocusUpId(R.id.eng_layout);
        clearButtonLayout.setNextFocusUpId(R.id.abbrechen_button);

        twentyFirstTextView.setNextFocusUpId(R.id.numeric_button_less_than);
        twentySecondTextView.setNextFocusUpId(R.id.numeric_button_zero);
        twentyThirdTextView.setNextFocusUpId(R.id.numeric_button_greater_than);

        // Only these top-row keys point up at the host field; Q, W, E and Z keep whatever the
        // layout gives them.
        keyR.setNextFocusUpId(R.id.app_force2_portal_host);
        keyT.setNextFocusUpId(R.id.app_force2_portal_host);
        keyU.setNextFocusUpId(R.id.app_force2_portal_host);
        keyI.setNextFocusUpId(R.id.app_force2_portal_host);
        keyO.setNextFocusUpId(R.id.app_force2_portal_host);
        keyP.setNextFocusUpId(R.id.app_force2_portal_host);
        keyTurkishU.setNextFocusUpId(R.id.app_force2_portal_host);

        engLayout.setNextFocusDownId(R.id.app_force2_portal_name);
        sixteenthTextView.setNextFocusDownId(R.id.app_force2_portal_name);
        spaceLayout.setNextFocusDownId(R.id.app_force2_portal_name);
        seventeenthTextView.setNextFocusDownId(R.id.app_force2_portal_name);
        eighteenthTextView.setNextFocusDownId(R.id.app_force2_portal_name);
        nineteenthTextView.setNextFocusDownId(R.id.loschen_layout);

        cancelButton.setNextFocusDownId(R.id.loschen_layout);

        keyLessThan.setNextFocusDownId(R.id.numeric_button_one);
        keyNumZero.setNextFocusDownId(R.id.numeric_button_two);
        keyGreaterThan.setNextFocusDownId(R.id.numeric_button_three);
    }

    /**
     * Attaches a focus listener to every dialog key. SettingFocusListener2 uses codes 8 to 26 plus
     * 28 and 29; 27 goes to addStalkerLayout in onCreateView and 5 to 7 to bindViews.
     * ButtonStyler.bindFocus and ModeFocusListener split one run of 0 to 29 between them:
     * ModeFocusListener takes 4, 18, 19 and 21, and bindFocus takes the rest.
     */
    public final void setFocusListeners() {
        clearButtonLayout.setOnFocusChangeListener(new SettingFocusListener2(this, 8));
        lightModeLayout.setOnFocusChangeListener(new SettingFocusListener2(this, 9));

        keyQ.setOnFocusChangeListener(new SettingFocusListener2(this, 10));
        keyW.setOnFocusChangeListener(new SettingFocusListener2(this, 11));
        keyE.setOnFocusChangeListener(new SettingFocusListener2(this, 12));
        keyR.setOnFocusChangeListener(new SettingFocusListener2(this, 13));
        keyT.setOnFocusChangeListener(new SettingFocusListener2(this, 14));
        keyZ.setOnFocusChangeListener(new SettingFocusListener2(this, 15));
        keyU.setOnFocusChangeListener(new SettingFocusListener2(this, 16));
        keyI.setOnFocusChangeListener(new SettingFocusListener2(this, 17));
        keyO.setOnFocusChangeListener(new SettingFocusListener2(this, 18));
        keyP.setOnFocusChangeListener(new SettingFocusListener2(this, 19));
        keyTurkishU.setOnFocusChangeListener(new SettingFocusListener2(this, 20));

        shiftLayout.setOnFocusChangeListener(new SettingFocusListener2(this, 21));

        keyA.setOnFocusChangeListener(new SettingFocusListener2(this, 22));
        keyS.setOnFocusChangeListener(new SettingFocusListener2(this, 23));
        keyD.setOnFocusChangeListener(new SettingFocusListener2(this, 24));
        keyF.setOnFocusChangeListener(new SettingFocusListener2(this, 25));
        keyG.setOnFocusChangeListener(new SettingFocusListener2(this, 26));
        keyH.setOnFocusChangeListener(new SettingFocusListener2(this, 28));
        keyJ.setOnFocusChangeListener(new SettingFocusListener2(this, 29));
        ButtonStyler.bindFocus(this, 0, keyK);
        ButtonStyler.bindFocus(this, 1, keyL);
        ButtonStyler.bindFocus(this, 2, turkishOButton);
        ButtonStyler.bindFocus(this, 3, turkishABButton);

        doneButtonLayout.setOnFocusChangeListener(new ModeFocusListener(this, 4));

        ButtonStyler.bindFocus(this, 5, symbolsButton);
        ButtonStyler.bindFocus(this, 6, fourthTextView);
        ButtonStyler.bindFocus(this, 7, keyY);
        ButtonStyler.bindFocus(this, 8, keyX);
        ButtonStyler.bindFocus(this, 9, keyC);
        ButtonStyler.bindFocus(this, 10, keyV);
        ButtonStyler.bindFocus(this, 11, keyB);
        ButtonStyler.bindFocus(this, 12, keyN);
        ButtonStyler.bindFocus(this, 13, keyM);

        ButtonStyler.bindFocus(this, 14, dashButton);
        ButtonStyler.bindFocus(this, 15, dotButton);
        ButtonStyler.bindFocus(this, 16, colonButton);
        ButtonStyler.bindFocus(this, 17, confirmButton);

        clearAllLayout.setOnFocusChangeListener(new ModeFocusListener(this, 18));

        engLayout.setOnFocusChangeListener(new ModeFocusListener(this, 19));
        ButtonStyler.bindFocus(this, 20, sixteenthTextView);

        spaceLayout.setOnFocusChangeListener(new ModeFocusListener(this, 21));

        ButtonStyler.bindFocus(this, 22, seventeenthTextView);
        ButtonStyler.bindFocus(this, 23, eighteenthTextView);
        ButtonStyler.bindFocus(this, 24, nineteenthTextView);

        ButtonStyler.bindFocus(this, 25, cancelButton);

        ButtonStyler.bindFocus(this, 26, twentyFirstTextView);
        ButtonStyler.bindFocus(this, 27, twentySecondTextView);
        ButtonStyler.bindFocus(this, 28, twentyThirdTextView);

        ButtonStyler.bindFocus(this, 29, twentyFourthTextView);

        // The last five number keys and the two arrow keys use a separate listener class with its
        // own codes 0 to 7.
        textView0.setOnFocusChangeListener(new FocusColorListener4(this, 0));
        keyNumSix.setOnFocusChangeListener(new FocusColorListener4(this, 1));
        keyNumSeven.setOnFocusChangeListener(new FocusColorListener4(this, 2));
        keyNumEight.setOnFocusChangeListener(new FocusColorListener4(this, 3));
        keyNumNine.setOnFocusChangeListener(new FocusColorListener4(this, 4));

        keyLessThan.setOnFocusChangeListener(new FocusColorListener4(this, 5));
        keyNumZero.setOnFocusChangeListener(new FocusColorListener4(this, 6));
        keyGreaterThan.setOnFocusChangeListener(new FocusColorListener4(this, 7));
    }

    /**
     * Attaches click handlers. LanguageModeClickListener takes codes 0 to 9 for the two fields,
     * the clear and mode rows, and the first six letters. ButtonStyler.bindClick and
     * ActionClickListener share one run of 0 to 29, with ActionClickListener taking 5 (shift) and
     * 17 (done). PortalDialogClickListener takes 0 to 20 for the remaining keys, while 26 to 29
     * belong to the root view's rows.
     */
    public final void setClickListeners() {
        portalNameField.setOnClickListener(new LanguageModeClickListener(this, 0));
        portalHostField.setOnClickListener(new LanguageModeClickListener(this, 1));
        clearButtonLayout.setOnClickListener(new LanguageModeClickListener(this, 2));
        lightModeLayout.setOnClickListener(new LanguageModeClickListener(this, 3));

        keyQ.setOnClickListener(new LanguageModeClickListener(this, 4));
        keyW.setOnClickListener(new LanguageModeClickListener(this, 5));
        keyE.setOnClickListener(new LanguageModeClickListener(this, 6));
        keyR.setOnClickListener(new LanguageModeClickListener(this, 7));
        keyT.setOnClickListener(new LanguageModeClickListener(this, 8));
        keyZ.setOnClickListener(new LanguageModeClickListener(this, 9));

        ButtonStyler.bindClick(this, 0, keyU);
        ButtonStyler.bindClick(this, 1, keyI);
        ButtonStyler.bindClick(this, 2, keyO);
        ButtonStyler.bindClick(this, 3, keyP);
        ButtonStyler.bindClick(this, 4, keyTurkishU);

        shiftLayout.setOnClickListener(new ActionClickListener(this, 5));

        ButtonStyler.bindClick(this, 6, keyA);
        ButtonStyler.bindClick(this, 7, keyS);
        ButtonStyler.bindClick(this, 8, keyD);
        ButtonStyler.bindClick(this, 9, keyF);
        ButtonStyler.bindClick(this, 10, keyG);
        ButtonStyler.bindClick(this, 11, keyH);
        ButtonStyler.bindClick(this, 12, keyJ);
        ButtonStyler.bindClick(this, 13, keyK);
        ButtonStyler.bindClick(this, 14, keyL);
        ButtonStyler.bindClick(this, 15, turkishOButton);
        ButtonStyler.bindClick(this, 16, turkishABButton);

        doneButtonLayout.setOnClickListener(new ActionClickListener(this, 17));

        ButtonStyler.bindClick(this, 18, symbolsButton);
        ButtonStyler.bindClick(this, 19, fourthTextView);
        ButtonStyler.bindClick(this, 20, keyY);
        ButtonStyler.bindClick(this, 21, keyX);
        ButtonStyler.bindClick(this, 22, keyC);
        ButtonStyler.bindClick(this, 23, keyV);
        ButtonStyler.bindClick(this, 24, keyB);
        ButtonStyler.bindClick(this, 25, keyN);
        ButtonStyler.bindClick(this, 26, keyM);
        ButtonStyler.bindClick(this, 27, dashButton);
        ButtonStyler.bindClick(this, 28, dotButton);
        ButtonStyler.bindClick(this, 29, colonButton);

        confirmButton.setOnClickListener(new PortalDialogClickListener(this, 0));

        clearAllLayout.setOnClickListener(new PortalDialogClickListener(this, 1));

        engLayout.setOnClickListener(new PortalDialogClickListener(this, 2));

        sixteenthTextView.setOnClickListener(new PortalDialogClickListener(this, 3));

        spaceLayout.setOnClickListener(new PortalDialogClickListener(this, 4));

        seventeenthTextView.setOnClickListener(new PortalDialogClickListener(this, 5));
        eighteenthTextView.setOnClickListener(new PortalDialogClickListener(this, 6));
        nineteenthTextView.setOnClickListener(new PortalDialogClickListener(this, 7));

        cancelButton.setOnClickListener(new PortalDialogClickListener(this, 8));

        twentyFirstTextView.setOnClickListener(new PortalDialogClickListener(this, 9));
        twentySecondTextView.setOnClickListener(new PortalDialogClickListener(this, 10));
        twentyThirdTextView.setOnClickListener(new PortalDialogClickListener(this, 11));

        twentyFourthTextView.setOnClickListener(new PortalDialogClickListener(this, 12));
        textView0.setOnClickListener(new PortalDialogClickListener(this, 13));
        keyNumSix.setOnClickListener(new PortalDialogClickListener(this, 14));

        keyNumSeven.setOnClickListener(new PortalDialogClickListener(this, 15));
        keyNumEight.setOnClickListener(new PortalDialogClickListener(this, 16));
        keyNumNine.setOnClickListener(new PortalDialogClickListener(this, 17));

        keyLessThan.setOnClickListener(new PortalDialogClickListener(this, 18));
        keyNumZero.setOnClickListener(new PortalDialogClickListener(this, 19));
        keyGreaterThan.setOnClickListener(new PortalDialogClickListener(this, 20));
    }

    /**
     * Tags the 26 Latin keys with indices 0 to 25 in alphabetical order, not layout order,
     * followed by the three language keys as 26 to 28.
     */
    public final void setKeyTags() {
        ButtonStyler.setKeyTag(this, 0, keyA);
        ButtonStyler.setKeyTag(this, 1, keyB);
        ButtonStyler.setKeyTag(this, 2, keyC);
        ButtonStyler.setKeyTag(this, 3, keyD);
        ButtonStyler.setKeyTag(this, 4, keyE);
        ButtonStyler.setKeyTag(this, 5, keyF);
        ButtonStyler.setKeyTag(this, 6, keyG);
        ButtonStyler.setKeyTag(this, 7, keyH);
        ButtonStyler.setKeyTag(this, 8, keyI);
        ButtonStyler.setKeyTag(this, 9, keyJ);
        ButtonStyler.setKeyTag(this, 10, keyK);
        ButtonStyler.setKeyTag(this, 11, keyL);
        ButtonStyler.setKeyTag(this, 12, keyM);
        ButtonStyler.setKeyTag(this, 13, keyN);
        ButtonStyler.setKeyTag(this, 14, keyO);
        ButtonStyler.setKeyTag(this, 15, keyP);
        ButtonStyler.setKeyTag(this, 16, keyQ);
        ButtonStyler.setKeyTag(this, 17, keyR);
        ButtonStyler.setKeyTag(this, 18, keyS);
        ButtonStyler.setKeyTag(this, 19, keyT);
        ButtonStyler.setKeyTag(this, 20, keyU);
        ButtonStyler.setKeyTag(this, 21, keyV);
        ButtonStyler.setKeyTag(this, 22, keyW);
        ButtonStyler.setKeyTag(this, 23, keyX);
        ButtonStyler.setKeyTag(this, 24, keyY);
        ButtonStyler.setKeyTag(this, 25, keyZ);
        ButtonStyler.setKeyTag(this, 26, keyTurkishU);
        ButtonStyler.setKeyTag(this, 27, turkishOButton);
        ButtonStyler.setKeyTag(this, 28, turkishABButton);
    }

    /**
     * Restores the dialog's saved mode and language from keyboardLanguagePref. A stored "Dark
     * Mode" goes with a checked switch and the light styling, and "Light Mode" with an unchecked
     * switch and the dark styling. Any other value leaves colours as the layout set them. keyQ is
     * coloured here directly because both text-colour methods skip it.
     */
    public final void applyLanguageTexts() {
        SharedPreferences preferences = getHostActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        if (preferences.getString("lightModeTv", "").equals("Dark Mode")) {
            lightModeTextView.setText("Dark Mode");
            lightModeTextView.setTextColor(resolveColor(getHostActivity(), R.color.light_mode_text_color));
            darkModeSwitch.setChecked(true);
            applyLightBackgrounds();
            applyLightTextColors();
            keyQ.setTextColor(resolveColor(getHostActivity(), R.color.colorBlack));
        } else if (preferences.getString("lightModeTv", "").equals("Light Mode")) {
            lightModeTextView.setText("Light Mode");
            lightModeTextView.setTextColor(resolveColor(getHostActivity(), R.color.transparent60));
            darkModeSwitch.setChecked(false);
            applyDarkBackgrounds();
            applyDarkTextColors();
            keyQ.setTextColor(resolveColor(getHostActivity(), R.color.white));
        }

        if (!preferences.getBoolean("deSelected", false)) {
            if (!preferences.getBoolean("trSelected", false)) {
                if (!preferences.getBoolean("nlSelected", false)) {
                    if (!preferences.getBoolean("ptSelected", false)) {
                        if (!preferences.getBoolean("engSelected", false)) {
                            return;
                        }

                        // Every branch reads the same preference keys for the labels; the branches
                        // differ only in the name field's hint and in the dimension resources used
                        // for sizing.
                        engTextView.setText(preferences.getString("deTv", ""));
                        portalNameField.setHint("Enter Portal Name...");
                        clearTextView.setText(preferences.getString("loschenTv", ""));
                        doneTextView.setText(preferences.getString("fertigTv", ""));
                        clearAllTextView.setText(preferences.getString("alleLoschenTv", ""));
                        if (AppConfig.isTv) {
                            // getDimensionPixelSize returns pixels and unit 0 tells setTextSize to
                            // take them as raw pixels, so the size is not scaled a second time. TV
                            // layouts use the _tv dimension variants.
                            clearTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                            doneTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                            clearAllTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
                        } else {
                            clearTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                            doneTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                            clearAllTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_26));
                        }
                    } else {
                        engTextView.setText(preferences.getString("deTv", ""));
                        portalNameField.setHint("Digite o nome do portal...");
                        clearTextView.setText(preferences.getString("loschenTv", ""));
                        doneTextView.setText(preferences.getString("fertigTv", ""));
                        clearAllTextView.setText(preferences.getString("alleLoschenTv", ""));
                        if (AppConfig.isTv) {
                            clearTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                            doneTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                            clearAllTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
                        } else {
                            clearTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                            doneTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                            clearAllTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
                        }
                    }
                } else {
                    engTextView.setText(preferences.getString("deTv", ""));
                    portalNameField.setHint("Voer de portaalnaam in...");
                    clearTextView.setText(preferences.getString("loschenTv", ""));
                    doneTextView.setText(preferences.getString("fertigTv", ""));
                    clearAllTextView.setText(preferences.getString("alleLoschenTv", ""));
                    if (AppConfig.isTv) {
                        clearTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                        doneTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                        clearAllTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
                    } else {
                        clearTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                        doneTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                        clearAllTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
                    }
                }
            } else {
                engTextView.setText(preferences.getString("deTv", ""));
                portalNameField.setHint("Portal Ad\u0131n\u0131 Girin...");
                clearTextView.setText(preferences.getString("loschenTv", ""));
                doneTextView.setText(preferences.getString("fertigTv", ""));
                clearAllTextView.setText(preferences.getString("alleLoschenTv", ""));
                if (AppConfig.isTv) {
                    clearTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                    doneTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                    clearAllTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
                } else {
                    clearTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                    doneTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                    clearAllTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
                }
            }
        } else {
            engTextView.setText(preferences.getString("deTv", ""));
            portalNameField.setHint("Portalnamen eingeben...");
            clearTextView.setText(preferences.getString("loschenTv", ""));
            doneTextView.setText(preferences.getString("fertigTv", ""));
            clearAllTextView.setText(preferences.getString("alleLoschenTv", ""));
            // In the DE branch the cancel button is resized instead of the clear label, and
            // clearTextView keeps the size the layout gives it.
            if (AppConfig.isTv) {
                doneTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                clearAllTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                cancelButton.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
            } else {
                doneTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_38));
                clearAllTextView.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.alles_24));
                cancelButton.setTextSize(ZERO_VALUE, getResources().getDimensionPixelSize(R.dimen.fertig_26));
            }
        }

        // Reached only when one language flag is set. Labels for cancel, space and the six
        // language-dependent keys come from the stored strings and replace whatever case the keys
        // showed before.
        cancelButton.setText(preferences.getString("abbrechenBtn", ""));
        spaceTextView.setText(preferences.getString("leerzeichenTv", ""));
        keyZ.setText(preferences.getString("zBtn", ""));
        keyI.setText(preferences.getString("iBtn", ""));
        keyTurkishU.setText(preferences.getString("turkishUBtn", ""));
        turkishOButton.setText(preferences.getString("turkishSmallOBtn", ""));
        turkishABButton.setText(preferences.getString("turkishSmallABtn", ""));
        keyY.setText(preferences.getString("yBtn", ""));
    }

    /**
     * Dark styling in three cases. With isDialogOpen, the name field gets the focused background
     * and the host field the plain one; with isHostFocused, the reverse; otherwise both are plain.
     * Inside the first two cases the empty and filled branches set the same backgrounds and differ
     * only in how the other field's text colour is applied. Afterwards every key gets the dark key
     * background, the number pad its oval, and the shift, done, clear-all, language and space
     * icons their dark unfocused images.
     */
    public final void applyDarkBackgrounds() {
        darkModeRootLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.background_new_keyboard));

        if (isDialogOpen) {
            if (ViewUtils3.isEditTextEmpty(portalNameField)) {
                FormatUtils.setEditTextColor(this, R.color.white, portalNameField);
                FormatUtils.setEditHintColor(this, R.color.transparent60, portalNameField);
                portalNameField.setBackground(resolveDrawable(getHostActivity(), R.drawable.portal_et_back));

                portalHostField.setBackground(resolveDrawable(getHostActivity(), R.drawable.search_et_back));
                FormatUtils.setEditHintColor(this, R.color.transparent60, portalHostField);
                portalHostField.setTextColor(resolveColor(getHostActivity(), R.color.transparent60));
            } else {
                FormatUtils.setEditTextColor(this, R.color.white, portalNameField);
                FormatUtils.setEditHintColor(this, R.color.transparent60, portalNameField);
                portalNameField.setBackground(resolveDrawable(getHostActivity(), R.drawable.portal_et_back));

                FormatUtils.setEditHintColor(this, R.color.transparent60, portalHostField);
                FormatUtils.setEditTextColor(this, R.color.transparent60, portalHostField);
                portalHostField.setBackground(resolveDrawable(getHostActivity(), R.drawable.search_et_back));
            }
        } else if (isHostFocused) {
            if (ViewUtils3.isEditTextEmpty(portalHostField)) {
                FormatUtils.setEditTextColor(this, R.color.white, portalHostField);
                FormatUtils.setEditHintColor(this, R.color.transparent60, portalHostField);
                portalHostField.setBackground(resolveDrawable(getHostActivity(), R.drawable.portal_et_back));

                portalNameField.setBackground(resolveDrawable(getHostActivity(), R.drawable.search_et_back));
                FormatUtils.setEditHintColor(this, R.color.transparent60, portalNameField);
                portalNameField.setTextColor(resolveColor(getHostActivity(), R.color.transparent60));
            } else {
                FormatUtils.setEditTextColor(this, R.color.white, portalHostField);
                portalHostField.setBackground(resolveDrawable(getHostActivity(), R.drawable.portal_et_back));

                FormatUtils.setEditHintColor(this, R.color.transparent60, portalNameField);
                FormatUtils.setEditTextColor(this, R.color.transparent60, portalNameField);
                portalNameField.setBackground(resolveDrawable(getHostActivity(), R.drawable.search_et_back));
            }
        } else {
            FormatUtils.setEditHintColor(this, R.color.transparent60, portalNameField);
            FormatUtils.setEditTextColor(this, R.color.white, portalNameField);
            portalNameField.setBackground(resolveDrawable(getHostActivity(), R.drawable.search_et_back));

            FormatUtils.setEditHintColor(this, R.color.transparent60, portalHostField);
            FormatUtils.setEditTextColor(this, R.color.transparent60, portalHostField);
            portalHostField.setBackground(resolveDrawable(getHostActivity(), R.drawable.search_et_back));
        }

        clearButtonLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.q_button_bg));
        lightModeLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.q_button_bg));

        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyQ);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyW);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyE);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyR);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyT);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyZ);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyU);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyI);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyO);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyP);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyTurkishU);

        shiftLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.q_button_bg));
        shiftIcon.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.grow_icon));

        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyA);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyS);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyD);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyF);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyG);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyH);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyJ);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyK);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyL);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, turkishOButton);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, turkishABButton);

        doneButtonLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.fertig_unfocus));
        doneImageView.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.accept_icon_dark_mode_unfocus));

        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, symbolsButton);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, fourthTextView);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyY);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyX);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyC);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyV);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyB);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyN);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, keyM);

        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, dashButton);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, dotButton);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, colonButton);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, confirmButton);

        clearAllLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.q_button_bg));
        clearAllImageView.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.delete_icon));

        engLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.q_button_bg));
        engImageView.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.dark_mode_unfocus_eng_icon));
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, sixteenthTextView);

        spaceLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.q_button_bg));
        spaceImageView.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.space_icon_dark_mode_unfocus));

        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, seventeenthTextView);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, eighteenthTextView);
        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, nineteenthTextView);

        FormatUtils.setButtonBackground(this, R.drawable.q_button_bg, cancelButton);

        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, twentyFirstTextView);
        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, twentySecondTextView);
        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, twentyThirdTextView);
        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, twentyFourthTextView);
        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, textView0);
        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, keyNumSix);
        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, keyNumSeven);
        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, keyNumEight);
        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, keyNumNine);
        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, keyLessThan);
        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, keyNumZero);
        FormatUtils.setButtonBackground(this, R.drawable.numeric_number_oval_bg, keyGreaterThan);
    }

    /**
     * Sets dark-mode label colours on every key except keyQ, which applyLanguageTexts colours
     * itself, and restores the clear row's dark icon.
     */
    public final void applyDarkTextColors() {
        portalNameField.setHintTextColor(resolveColor(getHostActivity(), R.color.transparent60));
        FormatUtils.setEditHintColor(this, R.color.transparent60, portalHostField);

        clearTextView.setTextColor(resolveColor(getHostActivity(), R.color.transparent60));
        clearIcon.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.delete_icon));

        ButtonStyler.applyTextColor(this, R.color.transparent60, keyW);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyE);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyR);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyT);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyZ);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyU);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyI);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyO);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyP);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyTurkishU);

        doneTextView.setTextColor(resolveColor(getHostActivity(), R.color.transparent60));
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyA);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyS);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyD);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyF);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyG);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyH);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyJ);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyK);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyL);
        ButtonStyler.applyTextColor(this, R.color.transparent60, turkishOButton);
        ButtonStyler.applyTextColor(this, R.color.transparent60, turkishABButton);

        ButtonStyler.applyTextColor(this, R.color.transparent60, symbolsButton);
        ButtonStyler.applyTextColor(this, R.color.transparent60, fourthTextView);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyY);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyX);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyC);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyV);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyB);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyN);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyM);
        ButtonStyler.applyTextColor(this, R.color.transparent60, dashButton);
        ButtonStyler.applyTextColor(this, R.color.transparent60, dotButton);
        ButtonStyler.applyTextColor(this, R.color.transparent60, colonButton);
        ButtonStyler.applyTextColor(this, R.color.transparent60, confirmButton);

        clearAllTextView.setTextColor(resolveColor(getHostActivity(), R.color.transparent60));
        engTextView.setTextColor(resolveColor(getHostActivity(), R.color.transparent60));
        ButtonStyler.applyTextColor(this, R.color.transparent60, sixteenthTextView);
        spaceTextView.setTextColor(resolveColor(getHostActivity(), R.color.transparent60));
        ButtonStyler.applyTextColor(this, R.color.transparent60, seventeenthTextView);
        ButtonStyler.applyTextColor(this, R.color.transparent60, eighteenthTextView);
        ButtonStyler.applyTextColor(this, R.color.transparent60, nineteenthTextView);

        ButtonStyler.applyTextColor(this, R.color.transparent60, cancelButton);

        ButtonStyler.applyTextColor(this, R.color.transparent60, twentyFirstTextView);
        ButtonStyler.applyTextColor(this, R.color.transparent60, twentySecondTextView);
        ButtonStyler.applyTextColor(this, R.color.transparent60, twentyThirdTextView);
        ButtonStyler.applyTextColor(this, R.color.transparent60, twentyFourthTextView);
        ButtonStyler.applyTextColor(this, R.color.transparent60, textView0);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyNumSix);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyNumSeven);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyNumEight);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyNumNine);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyLessThan);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyNumZero);
        ButtonStyler.applyTextColor(this, R.color.transparent60, keyGreaterThan);
    }

    /**
     * Light counterpart of applyDarkBackgrounds with the same three cases. The unfocused field's
     * background is set after the inner branch, once per case. It sets no icons or done-key
     * background; applyLightTextColors does that, so the two are called as a pair.
     */
    public final void applyLightBackgrounds() {
        darkModeRootLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.light_mode_background_img));

        if (isDialogOpen) {
            if (ViewUtils3.isEditTextEmpty(portalNameField)) {
                FormatUtils.setEditTextColor(this, R.color.black, portalNameField);
                FormatUtils.setEditHintColor(this, R.color.light_mode_text_color, portalNameField);
                portalNameField.setBackground(resolveDrawable(getHostActivity(), R.drawable.portal_edt_light_mode_focus));

                FormatUtils.setEditTextColor(this, R.color.light_mode_text_color, portalHostField);
                FormatUtils.setEditHintColor(this, R.color.light_mode_text_color, portalHostField);
            } else {
                FormatUtils.setEditTextColor(this, R.color.black, portalNameField);
                FormatUtils.setEditHintColor(this, R.color.light_mode_text_color, portalNameField);
                portalNameField.setBackground(resolveDrawable(getHostActivity(), R.drawable.portal_edt_light_mode_focus));

                FormatUtils.setEditHintColor(this, R.color.light_mode_text_color, portalHostField);
                FormatUtils.setEditTextColor(this, R.color.light_mode_text_color, portalHostField);
            }
            portalHostField.setBackground(resolveDrawable(getHostActivity(), R.drawable.unfocus_edit_text_light_mode));
        } else if (isHostFocused) {
            // Tested the other way round from the dark version, but both branches give the host
            // field the focused background and black text, and the name field the light text
            // colour.
            if (!ViewUtils3.isEditTextEmpty(portalHostField)) {
                FormatUtils.setEditTextColor(this, R.color.black, portalHostField);
                portalHostField.setBackground(resolveDrawable(getHostActivity(), R.drawable.portal_edt_light_mode_focus));

                FormatUtils.setEditHintColor(this, R.color.light_mode_text_color, portalHostField);
                FormatUtils.setEditHintColor(this, R.color.light_mode_text_color, portalNameField);
                FormatUtils.setEditTextColor(this, R.color.light_mode_text_color, portalNameField);
            } else {
                FormatUtils.setEditTextColor(this, R.color.black, portalHostField);
                FormatUtils.setEditHintColor(this, R.color.light_mode_text_color, portalHostField);
                portalHostField.setBackground(resolveDrawable(getHostActivity(), R.drawable.portal_edt_light_mode_focus));

                FormatUtils.setEditTextColor(this, R.color.light_mode_text_color, portalNameField);
                FormatUtils.setEditHintColor(this, R.color.light_mode_text_color, portalNameField);
            }
            portalNameField.setBackground(resolveDrawable(getHostActivity(), R.drawable.unfocus_edit_text_light_mode));
        } else {
            FormatUtils.setEditHintColor(this, R.color.light_mode_text_color, portalNameField);
            FormatUtils.setEditTextColor(this, R.color.light_mode_text_color, portalNameField);
            portalNameField.setBackground(resolveDrawable(getHostActivity(), R.drawable.unfocus_edit_text_light_mode));

            FormatUtils.setEditHintColor(this, R.color.light_mode_text_color, portalHostField);
            FormatUtils.setEditTextColor(this, R.color.light_mode_text_color, portalHostField);
            portalHostField.setBackground(resolveDrawable(getHostActivity(), R.drawable.unfocus_edit_text_light_mode));
        }

        clearButtonLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.light_mode_bg));
        lightModeLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.light_mode_bg));

        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyQ);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyW);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyE);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyR);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyT);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyZ);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyU);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyI);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyO);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyP);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyTurkishU);

        shiftLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.light_mode_bg));
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyA);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyS);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyD);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyF);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyG);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyH);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyJ);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyK);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyL);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, turkishOButton);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, turkishABButton);

        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, symbolsButton);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, fourthTextView);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyY);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyX);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyC);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyV);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyB);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyN);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, keyM);

        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, dashButton);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, dotButton);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, colonButton);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, confirmButton);

        clearAllLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.light_mode_bg));
        engLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.light_mode_bg));
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, sixteenthTextView);

        spaceLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.light_mode_bg));
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, seventeenthTextView);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, eighteenthTextView);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, nineteenthTextView);

        FormatUtils.setButtonBackground(this, R.drawable.light_mode_bg, cancelButton);

        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, twentyFirstTextView);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, twentySecondTextView);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, twentyThirdTextView);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, twentyFourthTextView);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, textView0);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, keyNumSix);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, keyNumSeven);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, keyNumEight);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, keyNumNine);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, keyLessThan);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, keyNumZero);
        FormatUtils.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, keyGreaterThan);
    }

    /**
     * Sets light-mode label colours and the unfocused light icons for the clear, done, shift,
     * clear-all, language and space keys, together with the done key's light background that
     * applyLightBackgrounds leaves out.
     */
    public final void applyLightTextColors() {
        clearTextView.setTextColor(resolveColor(getHostActivity(), R.color.light_mode_text_color));
        clearIcon.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.delete_light_mode_unfocus));
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyW);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyE);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyR);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyT);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyZ);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyU);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyI);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyO);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyP);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyTurkishU);

        doneTextView.setTextColor(resolveColor(getHostActivity(), R.color.light_mode_text_color));
        doneButtonLayout.setBackground(resolveDrawable(getHostActivity(), R.drawable.fertig_unfocus_bg_light_mode));
        doneImageView.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.accept_icon_light_mode_unfocus));
        shiftIcon.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.shift_unfocus_light_mode));

        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyA);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyS);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyD);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyF);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyG);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyH);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyJ);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyK);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyL);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, turkishOButton);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, turkishABButton);

        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, symbolsButton);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, fourthTextView);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyY);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyX);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyC);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyV);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyB);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyN);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyM);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, dashButton);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, dotButton);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, colonButton);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, confirmButton);

        clearAllTextView.setTextColor(resolveColor(getHostActivity(), R.color.light_mode_text_color));
        clearAllImageView.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.delete_light_mode_unfocus));

        engTextView.setTextColor(resolveColor(getHostActivity(), R.color.light_mode_text_color));
        engImageView.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.eng_nonfoccus_light_mode));
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, sixteenthTextView);

        spaceTextView.setTextColor(resolveColor(getHostActivity(), R.color.light_mode_text_color));
        spaceImageView.setImageDrawable(resolveDrawable(getHostActivity(), R.drawable.space_icon_light_mode_unfocus));

        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, seventeenthTextView);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, eighteenthTextView);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, nineteenthTextView);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, cancelButton);

        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, twentyFirstTextView);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, twentySecondTextView);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, twentyThirdTextView);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, twentyFourthTextView);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, textView0);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyNumSix);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyNumSeven);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyNumEight);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyNumNine);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyLessThan);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyNumZero);
        ButtonStyler.applyTextColor(this, R.color.light_mode_text_color, keyGreaterThan);
    }

    /**
     * Lifts the lock on the focused portal, and only while the grid has focus. A portal counts as
     * locked when hideStalkerPortalPref holds "yesStalkerhide" for its url and
     * hidePortalPreferences holds "nohide". Example: with both values present, the toast shows,
     * the stalker flag is removed, and logSelectedServer then sees both defaults and opens the
     * portal menu. Any other combination does nothing.
     */
    public final void unlockFocusedPortal() {
        try {
            if (serverGrid.hasFocus()) {
                try {
                    PortalEntry portal = PortalEntry.getByIndex(focusedIndex);
                    String hidePortalValue = getHostActivity().getSharedPreferences("hidePortalPreferences", ZERO_VALUE).getString(portal.url, "nohide");
                    String hideStalkerValue = getHostActivity().getSharedPreferences("hideStalkerPortalPref", ZERO_VALUE).getString(portal.url, "noStalkerhide");
                    if (hidePortalValue.equals("nohide") && hideStalkerValue.equals("yesStalkerhide")) {
                        Toast.makeText(getHostActivity(), getResources().getString(R.string.portal_unlocked), ZERO_VALUE).show();
                        clearStalkerHide(portal.url);
                        logSelectedServer();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Removes the given key from three preference files. commit writes each file synchronously, so
     * a read right after sees the removal. The key is whatever the caller passes: saveShortcode
     * passes keys from the shortcode file, and onPortalActivated passes a name key.
     */
    public final void clearPortalPrefs(String portalUrl) {
        SharedPreferences.Editor editor = getHostActivity().getSharedPreferences("hidePortalPreferences", ZERO_VALUE).edit();
        editor.remove(portalUrl);
        editor.commit();

        editor = getHostActivity().getSharedPreferences("ServerPreferences", ZERO_VALUE).edit();
        editor.remove(portalUrl);
        editor.commit();

        editor = getHostActivity().getSharedPreferences("shortcodePortalPref", ZERO_VALUE).edit();
        editor.remove(portalUrl);
        editor.commit();
    }

    /**
     * Removes only the stalker lock flag for this url, leaving the host-hidden flag in place.
     */
    public final void clearStalkerHide(String portalUrl) {
        SharedPreferences.Editor editor = getHostActivity().getSharedPreferences("hideStalkerPortalPref", ZERO_VALUE).edit();
        editor.remove(portalUrl);
        editor.commit();
    }

    /**
     * Opens the bottom-sheet editor. It inflates the TV or phone layout, binds and wires the views
     * in the order bindKeyboardViews needs, then sets isDialogOpen so the styling in
     * applyLanguageTexts treats the name field as focused. A non-empty name is filled in with the
     * cursor at its end and also becomes currentPortalName without spaces; an empty name leaves
     * currentPortalName as it was. Any exception is printed and the dialog is not shown.
     */
    public final void showPortalDialog(PortalEntry portal, String mode) {
        try {
            isExistingPortal = false;
            requestMode = mode;
            dialogPortal = portal;
            portalDialog = new Dialog(getHostActivity());
            View view;
            if (AppConfig.isTv) {
                requireHostContext();
                view = LayoutInflater.from(getHostActivity()).inflate(R.layout.app_force_two_dialog_tv, null);
            } else {
                requireHostContext();
                view = LayoutInflater.from(getHostActivity()).inflate(R.layout.app_force_two_dialog, null);
            }
            dialogView = view;
            bindKeyboardViews();
            setNextFocusIds();
            setFocusListeners();
            setClickListeners();
            setKeyTags();
            isDialogOpen = true;
            portalNameField.setTextColor(resolveColor(getHostActivity(), R.color.white));
            String name = portal.name;
            if (name != null && !name.isEmpty()) {
                portalNameField.setText(portal.name);
                EditText nameField = portalNameField;
                nameField.setSelection(nameField.getText().length());
                currentPortalName = portal.name.trim().replace(" ", "");
            }
            String url = portal.url;
            if (url != null && !url.isEmpty()) {
                portalHostField.setText(portal.url);
                EditText hostField = portalHostField;
                hostField.setSelection(hostField.getText().length());
            } else {
                portalHostField.setText("http://");
                portalHostField.setSelection(7);
            }
            applyLanguageTexts();
            // Stops the system keyboard from opening on either field; text arrives from the
            // dialog's own keys through the two InputConnections made next.
            portalNameField.setShowSoftInputOnFocus(false);
            portalHostField.setShowSoftInputOnFocus(false);
            nameInputConnection = portalNameField.onCreateInputConnection(new EditorInfo());
            hostInputConnection = portalHostField.onCreateInputConnection(new EditorInfo());
            portalDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            portalDialog.setContentView(dialogView);
            portalDialog.setCancelable(true);
            try {
                portalDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                // Dialog size comes from the screen: on 1920x1080, 1920 * 0.99 = 1900.8 truncates
                // to 1900 wide, and 1080 * 0.53 = 572.4 truncates to 572 high. Gravity BOTTOM pins
                // it to the lower edge.
                int widthPixels = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
                int heightValue = (int) (getResources().getDisplayMetrics().heightPixels * 0.53);
                portalDialog.getWindow().setLayout(widthPixels, heightValue);
                portalDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            portalDialog.show();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Posts to the second service, whose base address comes from HomeActivity.decryptAes on
     * CatchUpExoPlayerActivity.encodedToken with a decrypted path appended. Responses go to
     * RequestHandler2 codes 10 and 11, and the request tag is 9. createPortal calls this after
     * filling codeParams. If anything before queueing throws, an error report is sent with an
     * empty url and baseFetch true.
     */
    public final void requestBaseUrl() {
        try {
            long sessionId = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String authToken = encodeTimestampToken(sessionId);
            RequestQueue queue = Assertions.getRequestQueue(getHostActivity());
            String baseUrl = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken, "KEY_PLACEHOLDER2".getBytes());
            String fullUrl = baseUrl.concat(HomeActivity.decryptAes("a1ZRHdp1UbqRQFke_lYf1gOOcdfEyDFVRZrQTDfhqT8=",
                    "KEY_PLACEHOLDER3".getBytes()));
            RequestHandler2 successListener = new RequestHandler2(this, 10);
            RequestHandler2 errorListener = new RequestHandler2(this, 11);
            Request3 request = new ApiRequest(this, 1, fullUrl, successListener, errorListener, sessionId, authToken, 9);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception exception) {
            sendErrorReport("", true);
            exception.printStackTrace();
        }
    }

    /**
     * Prefers the host activity and falls back to HomeActivity.instance when the fragment is
     * detached. It can still return null, and a caller's getSharedPreferences then throws inside
     * that caller's catch.
     */
    public final Context getSafeContext() {
        Context context = null;
        try {
            context = getHostActivity();
            if (context == null) {
                if (HomeActivity.instance != null) {
                    context = HomeActivity.instance;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return context;
    }

    /**
     * Posts the current portal's encrypted JSON to the STALKERPORTAL path without checking for a
     * stored id. The same ServerResponseListener class, given forceUpdate, handles both success
     * and error, and the request tag is 1.
     */
    public final void requestPortalData(boolean forceUpdate) {
        try {
            Context context = getSafeContext();
            long sessionId = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String authToken = encodeTimestampToken(sessionId);
            String appData = buildPortalJson(forceUpdate);
            requestParams = new HashMap();
            requestParams.clear();
            requestParams.put("appdata", appData);
            RequestQueue queue = Assertions.getRequestQueue(context);
            String fullUrl = DecryptTask.decrypt(encodedBaseUrl, baseUrlKey.getBytes()).concat("services/STALKERPORTAL");
            Request3 request = new ApiRequest(this, 1, fullUrl, new ServerResponseListener(this, forceUpdate), new ServerResponseListener(this, forceUpdate), sessionId, authToken, 1);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Entry point for saving the current portal remotely. Without forceUpdate it goes straight to
     * requestPortalData. With forceUpdate it needs an id stored under the name key
     * (currentPortalName, or AppConfig.valueJ when that is empty or equal); if none is stored, it
     * searches by name with action "update" instead of posting.
     */
    public final void checkPortalExists(boolean forceUpdate) {
        try {
            Context context = getSafeContext();
            if (forceUpdate) {
                String nameKey;
                if (currentPortalName == null || currentPortalName.isEmpty() || AppConfig.valueJ.equals(currentPortalName)) {
                    nameKey = AppConfig.valueJ;
                } else {
                    nameKey = currentPortalName;
                }
                String portalId = context.getSharedPreferences("Stalker_portal_ids_pref_is", ZERO_VALUE).getString(nameKey, "");
                if (portalId == null || portalId.isEmpty()) {
                    searchPortal("update", nameKey);
                    return;
                }
            }
            requestPortalData(forceUpdate);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Case-insensitive linear scan of the stored server names. Example: "SPORTS" matches a stored
     * "Sports". An empty list or a database error gives false.
     */
    public final boolean portalNameExists(String name) {
        boolean exists = false;
        try {
            Vector names = ServerDatabase.getInstance(getHostActivity()).getServernameList();
            if (!names.isEmpty()) {
                for (int i = 0; i < names.size(); i++) {
                    if (((String) names.get(i)).equalsIgnoreCase(name)) {
                        exists = true;
                        break;
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return exists;
    }

    /**
     * Character-wise XOR with sessionKey repeated over the text. Example: with a 2-char key, index
     * 3 uses key[3 % 2] = key[1]. An empty text gives an empty string. An empty key makes i % 0
     * throw ArithmeticException, and that, like a null key or text, returns null. Output
     * characters can be non-printable.
     */
    public final String xorEncrypt(String text) {
        try {
            if (text != null && sessionKey != null) {
                char[] key = sessionKey.toCharArray();
                char[] data = text.toCharArray();
                int dataLen = data.length;
                int keyLen = key.length;
                char[] encrypted = new char[dataLen];
                for (int i = 0; i < dataLen; i++) {
                    encrypted[i] = (char) (key[i % keyLen] ^ data[i]);
                }
                return new String(encrypted);
            }
        } catch (Exception exception) {}
        return null;
    }

    /**
     * The same operation with the operands swapped. Because XOR is commutative and its own
     * inverse, it returns exactly what xorEncrypt returns for the same input, and running either
     * one twice gives back the original.
     */
    public final String xorDecrypt(String text) {
        try {
            if (text != null && sessionKey != null) {
                char[] key = sessionKey.toCharArray();
                char[] data = text.toCharArray();
                int dataLen = data.length;
                int keyLen = key.length;
                char[] decrypted = new char[dataLen];
                for (int i = 0; i < dataLen; i++) {
                    decrypted[i] = (char) (data[i] ^ key[i % keyLen]);
                }
                return new String(decrypted);
            }
        } catch (Exception exception) {}
        return null;
    }

    /**
     * Turns focus on or off for the five root controls together. If any view is still null, the
     * call throws partway and the views before it keep their new state.
     */
    public final void setFocusableAll(boolean focusable) {
        try {
            if (focusable) {
                shortcodeLayout.setFocusable(true);
                addStalkerLayout.setFocusable(true);
                syncToServerLayout.setFocusable(true);
                syncFromServerLayout.setFocusable(true);
                serverGrid.setFocusable(true);
            } else {
                shortcodeLayout.setFocusable(false);
                addStalkerLayout.setFocusable(false);
                syncToServerLayout.setFocusable(false);
                syncFromServerLayout.setFocusable(false);
                serverGrid.setFocusable(false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Opens the menu that fits the focused portal's flags. Only when both preference values are
     * the defaults "noStalkerhide" and "nohide" does it call showPortalMenu; any lock or hidden
     * flag leads to showDeleteOptions. The host is cast to SettingActivity, so under any other
     * activity the cast throws and the catch prints it.
     */
    public final void logSelectedServer() {
        try {
            String key = AppConfig.emptyA;
            PortalEntry portal = PortalEntry.getByIndex(focusedIndex);
            String hidePortalValue = getHostActivity().getSharedPreferences("hidePortalPreferences", ZERO_VALUE).getString(portal.url, "nohide");
            String hideStalkerValue = getHostActivity().getSharedPreferences("hideStalkerPortalPref", ZERO_VALUE).getString(portal.url, "noStalkerhide");
            Log.d("ServersFragment", "onItemSelected: " + hidePortalValue + " " + hideStalkerValue);
            if (hideStalkerValue.equals("noStalkerhide") && hidePortalValue.equals("nohide")) {
                SettingActivity activity = (SettingActivity) getHostActivity();
                if (activity != null) {
                    ((SettingActivity) getHostActivity()).showPortalMenu();
                }
            } else {
                SettingActivity activity = (SettingActivity) getHostActivity();
                if (activity != null) {
                    ((SettingActivity) getHostActivity()).showDeleteOptions();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends the registration request to the second service, with the name key attached to both
     * PortalResponseCallback handlers (codes 3 and 4) and request tag 8. Its retry setting uses
     * 10000 where most calls here use 5000. If building the request throws, an error report is
     * sent for this name key.
     */
    public final void registerPortal(String nameKey) {
        try {
            long sessionId = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String authToken = encodeTimestampToken(sessionId);
            RequestQueue queue = Assertions.getRequestQueue(getHostActivity());
            String baseUrl = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken, "KEY_PLACEHOLDER2".getBytes());
            String fullUrl = baseUrl.concat(HomeActivity.decryptAes("a1ZRHdp1UbqRQFke_lYf1gOOcdfEyDFVRZrQTDfhqT8=",
                    "KEY_PLACEHOLDER3".getBytes()));
            PortalResponseCallback listenerA = new PortalResponseCallback(this, nameKey, 3);
            PortalResponseCallback listenerB = new PortalResponseCallback(this, nameKey, 4);
            Request3 request = new ApiRequest(this, 1, fullUrl, listenerA, listenerB, sessionId, authToken, 8);
            request.retryPolicy = new RetryPolicy(10000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception exception) {
            exception.printStackTrace();
            sendErrorReport(nameKey, false);
        }
    }

    /**
     * Asks the first service to activate a record addressed by name. Example: portalName
     * "MyPortal" gives base + "services/STALKERPORTAL/MyPortal/activate". Responses go to
     * RequestHandler2 codes 3 and 4, with request tag 4.
     */
    public final void activatePortal(String portalName) {
        try {
            Context context = getSafeContext();
            long sessionId = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String authToken = encodeTimestampToken(sessionId);
            RequestQueue queue = Assertions.getRequestQueue(context);
            String fullUrl = DecryptTask.decrypt(encodedBaseUrl, baseUrlKey.getBytes()) + "services/STALKERPORTAL/" + portalName + "/activate";
            Request3 request = new ApiRequest(this, 0, fullUrl, new RequestHandler2(this, 3), new RequestHandler2(this, 4), sessionId, authToken, 4);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Activates by numeric id instead of name. The id is looked up in StalkerPortalsTable under
     * PortalSession.portalConfig.name, and -1 sends nothing. Example: id 42 gives base +
     * "portals/42/activate". A null portalConfig throws inside the try and sends nothing.
     */
    public final void activateCurrentPortal() {
        try {
            Context context = getSafeContext();
            long sessionId = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String authToken = encodeTimestampToken(sessionId);
            int portalId = getHostActivity().getSharedPreferences("StalkerPortalsTable", ZERO_VALUE).getInt(PortalSession.portalConfig.name, -1);
            if (portalId == -1) {
                return;
            }
            RequestQueue queue = Assertions.getRequestQueue(context);
            String fullUrl = DecryptTask.decrypt(encodedBaseUrl, baseUrlKey.getBytes()) + "portals/" + portalId + "/activate";
            Request3 request = new ApiRequest(this, 0, fullUrl, new RequestHandler2(this, 5), new RequestHandler2(this, 6), sessionId, authToken, 5);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Prepares a code check. It clears AppConfig.serverTimezone, wraps the code as {"code":"ABC"},
     * XORs it into codeParams, and hands off to checkPortalAccess, passing url as that method's
     * fastCode argument.
     */
    public final void submitPortalCode(String code, String url, PortalEntry portal) {
        try {
            AppConfig.serverTimezone = "";
            pendingCode = code;
            JSONObject json = new JSONObject();
            json.put("code", code);
            // xorDecrypt here gives the same characters xorEncrypt would, as the two helpers
            // perform an identical XOR.
            String encrypted = xorDecrypt(json.toString());
            codeParams = new HashMap();
            codeParams.clear();
            codeParams.put("appdata", encrypted);
            checkPortalAccess(portal, url);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same body as submitPortalCode with the name as the code, but it marks the mode "new" and
     * sends through requestBaseUrl.
     */
    public final void createPortal(String portalName) {
        try {
            requestMode = "new";
            pendingCode = portalName;
            JSONObject json = new JSONObject();
            json.put("code", portalName);
            String encrypted = xorDecrypt(json.toString());
            codeParams = new HashMap();
            codeParams.clear();
            codeParams.put("appdata", encrypted);
            requestBaseUrl();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same body again, marked "exist" with isExistingPortal set and sent through registerPortal.
     * It clears currentPortalName first, so later name-key lookups fall back to AppConfig.valueJ.
     */
    public final void updatePortal(String portalName, String nameKey) {
        try {
            currentPortalName = "";
            requestMode = "exist";
            isExistingPortal = true;
            pendingCode = portalName;
            JSONObject json = new JSONObject();
            json.put("code", portalName);
            String encrypted = xorDecrypt(json.toString());
            codeParams = new HashMap();
            codeParams.clear();
            codeParams.put("appdata", encrypted);
            registerPortal(nameKey);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Sends a request to base + "services/STALKERPORTAL/" + code. removePortalFromServer passes
     * the stored remote id as code and the name key as url. Success goes to PortalResponseCallback
     * code 1 with that key, errors to RequestHandler2 code 7, and the request tag is 6.
     */
    public final void deactivatePortal(String code, String url) {
        try {
            Context context = getSafeContext();
            long sessionId = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String authToken = encodeTimestampToken(sessionId);
            RequestQueue queue = Assertions.getRequestQueue(context);
            String fullUrl = DecryptTask.decrypt(encodedBaseUrl, baseUrlKey.getBytes()) + "services/STALKERPORTAL/" + code;
            Request3 request = new ApiRequest(this, 3, fullUrl, new PortalResponseCallback(this, url, 1), new RequestHandler2(this, 7), sessionId, authToken, 6);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Looks up a numeric id in StalkerPortalsTable under the given string; removePortalFromServer
     * passes the portal name here. If nothing is stored (-1), no request is sent. Otherwise it
     * sends to "portals/<id>" with the same method code as deactivatePortal,
     * PortalResponseCallback code 2 and request tag 7.
     */
    public final void fetchPortalById(String url) {
        try {
            Context context = getSafeContext();
            long sessionId = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String authToken = encodeTimestampToken(sessionId);
            int portalId = getHostActivity().getSharedPreferences("StalkerPortalsTable", ZERO_VALUE).getInt(url, -1);
            if (portalId == -1) {
                return;
            }
            RequestQueue queue = Assertions.getRequestQueue(context);
            String fullUrl = DecryptTask.decrypt(encodedBaseUrl, baseUrlKey.getBytes()) + "portals/" + portalId;
            Request3 request = new ApiRequest(this, 3, fullUrl, new PortalResponseCallback(this, url, 2), new RequestHandler2(this, 8), sessionId, authToken, 7);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Searches the first service by name with body {"q": name}, XOR-encrypted. The response goes
     * to a new ApiClient that carries the name and the action ("delete" or "update"), so the
     * follow-up depends on the caller. The context is cast to HostActivity; if it is some other
     * type, the cast throws and no request is sent.
     */
    public final void searchPortal(String action, String portalName) {
        try {
            Context context = getSafeContext();
            long sessionId = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String authToken = encodeTimestampToken(sessionId);
            JSONObject json = new JSONObject();
            json.put("q", portalName);
            String encrypted = xorEncrypt(json.toString());
            requestParams = new HashMap();
            requestParams.clear();
            requestParams.put("appdata", encrypted);
            RequestQueue queue = Assertions.getRequestQueue(context);
            String fullUrl = DecryptTask.decrypt(encodedBaseUrl, baseUrlKey.getBytes()).concat("services/STALKERPORTAL/search");
            Request3 request = new ApiRequest(this, 1, fullUrl, new ApiClient(this, (HostActivity) context, portalName, action), new RequestHandler2(this, 2), sessionId, authToken, 3);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Queues a plain request without timestamp or token, carrying the url and flag in a
     * TaskParameters object. It has no try/catch of its own, so a failure here propagates to the
     * caller; requestBaseUrl calls it from its own catch block.
     */
    public final void sendErrorReport(String url, boolean baseFetch) {
        RequestQueue queue = Assertions.getRequestQueue(getHostActivity());
        String errorEndpoint = "http://reports.example/landroid/android.php";
        Request3 request = new Request3(ZERO_VALUE, errorEndpoint, new TaskParameters(1, this, url, baseFetch), new RequestHandler2(this, 9));
        request.retryPolicy = new RetryPolicy(10000, 1);
        request.shouldCache = false;
        queue.add(request);
    }

    /**
     * Sends the code check queued after submitPortalCode to the second service with request tag 0.
     * Success goes to PortalResponseCallback code 0 with the fast code, and errors go to
     * ResponseDispatcher code 16 with the portal.
     */
    public final void checkPortalAccess(PortalEntry portal, String fastCode) {
        try {
            long sessionId = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String authToken = encodeTimestampToken(sessionId);
            RequestQueue queue = Assertions.getRequestQueue(getHostActivity());
            String baseUrl = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken, "KEY_PLACEHOLDER2".getBytes());
            String fullUrl = baseUrl.concat(HomeActivity.decryptAes("a1ZRHdp1UbqRQFke_lYf1gOOcdfEyDFVRZrQTDfhqT8=",
                    "KEY_PLACEHOLDER3".getBytes()));
            Request3 request = new ApiRequest(this, 1, fullUrl, new PortalResponseCallback(this, fastCode, ZERO_VALUE), new ResponseDispatcher(this, portal, 16), sessionId, authToken, ZERO_VALUE);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Handles the response to a submitted name and code. A name already in use
     * (case-insensitively) shows a toast and stops; an active value other than "true" (in any
     * case) does nothing. Otherwise it stores the shortcode under the url and deactivates every
     * entry in three stores, then picks one of four placements, and each ends the same way: reload
     * the grid, mark the url in hidePortalPreferences, show the fetch message, clear activePortal
     * and portalConfig, and post a reselect task two seconds later.
     */
    public static void onPortalNameSubmitted(ServersFragment fragment, String active, String portalUrl, String portalName, String shortcode) {
        try {
            AppConfig.serverTimezone = "";
            if (portalName != null && !portalName.isEmpty() && fragment.portalNameExists(portalName)) {
                Toast.makeText(fragment.getHostActivity(), fragment.getResources().getString(R.string.name_already_exist), 0).show();
            } else if (!active.isEmpty() && active.equalsIgnoreCase("true")) {
                fragment.saveShortcode(portalUrl, shortcode);
                ServerDatabase.getInstance(fragment.getHostActivity()).deactivateAllServers();
                ServerDatabase2.getInstance(fragment.getHostActivity()).deactivateAll();
                DirectCodeStore.getInstance(fragment.getHostActivity()).deactivateAll();
                Handler handler;
                Runnable task;
                // Exactly five rows means the list is full. A known url is updated in place; any
                // other url has the first row removed to make space. With fewer rows, a known url
                // is again updated in place and a new one fills getFirstUnsetId.
                if (ServerDatabase.getInstance(fragment.getHostActivity()).getAllServers().size() == 5) {
                    if (PortalEntry.getNameList().contains(portalUrl.trim())) {
                        int serverId = PortalEntry.getIdByName(portalUrl);
                        // Argument order matches connectToPortal's call: id, url, name, mac, user,
                        // password, credential flag, active flag. userId is stored as the mac,
                        // user and password are blank, credentials are off, and the row is active.
                        ServerDatabase.getInstance(fragment.getHostActivity()).updateServer(serverId, portalUrl, portalName, fragment.userId, "", "", 0, 1);
                        fragment.serverList.clear();
                        fragment.serverList.addAll(ServerDatabase.getInstance(fragment.getHostActivity()).getAllServers());
                        fragment.markPortalSelected(portalUrl);
                        fragment.serverAdapter.notifyDataSetChanged();
                        fragment.serverGrid.invalidateViews();
                        fragment.connectingMessage.setText(fragment.getResources().getString(R.string.fetch_portal_msg));
                        fragment.connectingIndicator.setVisibility(0);
                        fragment.activePortal = null;
                        PortalSession.portalConfig = null;
                        handler = new Handler();
                        task = new SelectPositionTask(fragment, serverId, 0);
                    } else {
                        // The list is full: the first stored server makes room for the new one
                        ServerDatabase serverDb = ServerDatabase.getInstance(fragment.getHostActivity());
                        int firstId;
                        // Holds the database instance's monitor while it opens and reads, so the
                        // raw cursor query does not interleave with other code that synchronizes
                        // on the same instance. firstId is 0 when the table is empty or cannot be
                        // opened.
                        synchronized (serverDb) {
                            if (serverDb.openDatabase()) {
                                Cursor cursor = serverDb.db.rawQuery("SELECT * FROM main.servers", null);
                                firstId = cursor.moveToNext() ? cursor.getInt(cursor.getColumnIndex("pk_id")) : 0;
                                cursor.close();
                            } else {
                                firstId = 0;
                            }
                        }
                        ServerDatabase.getInstance(fragment.getHostActivity()).deleteServer(firstId);
                        // If the evicted slot's url had been marked hidden, its three preference
                        // entries are cleared so the new entry starts clean. The stalker lock flag
                        // is cleared in either case.
                        if (fragment.getHostActivity().getSharedPreferences("hidePortalPreferences", 0).getString(portalUrl, "nohide")
                                .equals("yeshide")) {
                            fragment.clearPortalPrefs(portalUrl);
                        }
                        fragment.clearStalkerHide(portalUrl);
                        // New id is one past PortalEntry.getNextId(); only the evicted row's id is
                        // freed, and it is not reused.
                        int serverId = PortalEntry.getNextId() + 1;
                        ServerDatabase.getInstance(fragment.getHostActivity()).insertServer(serverId, portalUrl, portalName, fragment.userId);
                        fragment.serverList.clear();
                        fragment.serverList.addAll(ServerDatabase.getInstance(fragment.getHostActivity()).getAllServers());
                        fragment.markPortalSelected(portalUrl);
                        fragment.serverAdapter.notifyDataSetChanged();
                        fragment.serverGrid.invalidateViews();
                        fragment.connectingMessage.setText(fragment.getResources().getString(R.string.fetch_portal_msg));
                        fragment.connectingIndicator.setVisibility(0);
                        fragment.activePortal = null;
                        PortalSession.portalConfig = null;
                        handler = new Handler();
                        task = new ServersFocusTask(fragment, 3);
                    }
                } else if (PortalEntry.getNameList().contains(portalUrl.trim())) {
                    int serverId = PortalEntry.getIdByName(portalUrl);
                    ServerDatabase.getInstance(fragment.getHostActivity()).updateServer(serverId, portalUrl, portalName, fragment.userId, "", "", 0, 1);
                    fragment.serverList.clear();
                    fragment.serverList.addAll(ServerDatabase.getInstance(fragment.getHostActivity()).getAllServers());
                    fragment.markPortalSelected(portalUrl);
                    fragment.serverAdapter.notifyDataSetChanged();
                    fragment.serverGrid.invalidateViews();
                    fragment.connectingMessage.setText(fragment.getResources().getString(R.string.fetch_portal_msg));
                    fragment.connectingIndicator.setVisibility(0);
                    fragment.activePortal = null;
                    PortalSession.portalConfig = null;
                    handler = new Handler();
                    task = new SelectPositionTask(fragment, serverId, 1);
                } else {
                    int serverId = ServerDatabase.getInstance(fragment.getHostActivity()).getFirstUnsetId();
                    ServerDatabase.getInstance(fragment.getHostActivity()).updateServer(serverId, portalUrl, portalName, fragment.userId, "", "", 0, 1);
                    fragment.serverList.clear();
                    fragment.serverList.addAll(ServerDatabase.getInstance(fragment.getHostActivity()).getAllServers());
                    fragment.markPortalSelected(portalUrl);
                    fragment.serverAdapter.notifyDataSetChanged();
                    fragment.serverGrid.invalidateViews();
                    fragment.connectingMessage.setText(fragment.getResources().getString(R.string.fetch_portal_msg));
                    fragment.connectingIndicator.setVisibility(0);
                    fragment.activePortal = null;
                    PortalSession.portalConfig = null;
                    handler = new Handler();
                    task = new ServersFocusTask(fragment, 4);
                }
                // Each branch assigns handler and task, so this one post covers all four
                // placements; the tasks differ only by class and code.
                handler.postDelayed(task, 2000L);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds the encrypted record for the current portal. It reads the remote id by name, the
     * other ids and values by url, and turns the two hide flags into booleans. A preference
     * failure leaves the defaults in place. If PortalSession.portalConfig is null, or the stored
     * "id" is not a number, the method returns "" instead of a JSON string.
     */
    public final String buildPortalJson(boolean flag) {
        String jsonStr = "";
        try {
            Context context = getSafeContext();
            PortalEntry portal = PortalSession.portalConfig;
            String name = portal.name;
            String url = portal.url;
            String expiry = "";
            String shortcode = "";
            int luxemId = 0;
            int portalId = 0;
            boolean isHidden = false;
            boolean isLocked = false;
            try {
                portalId = getHostActivity().getSharedPreferences("StalkerPortalsTable", ZERO_VALUE).getInt(name, 0);
                luxemId = context.getSharedPreferences("Save_Luxem_Stalker_Ids", ZERO_VALUE).getInt(url, 0);
                shortcode = context.getSharedPreferences("shortcodePortalPref", ZERO_VALUE).getString(url, "");
                expiry = context.getSharedPreferences("ServerPreferences", ZERO_VALUE).getString(url, "");
                String hostHide = context.getSharedPreferences("hidePortalPreferences", ZERO_VALUE).getString(url, "nohide");
                String stalkerHide = context.getSharedPreferences("hideStalkerPortalPref", ZERO_VALUE).getString(url, "noStalkerhide");
                isHidden = hostHide.equals("yeshide");
                isLocked = stalkerHide.equals("yesStalkerhide");
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            JSONObject json = new JSONObject();
            if (portalId == 0) {
                // org.json drops a key when put with null, so portal_id is left out of the JSON
                // when no id is stored, rather than sent as 0.
                json.put("portal_id", null);
            } else {
                json.put("portal_id", portalId);
            }
            json.put("name", name);
            json.put("url", url);
            json.put("active", true);
            json.put("ishosthidden", isHidden);
            json.put("ishostlocked", isLocked);
            json.put("expiry", expiry);
            json.put("fastcode", shortcode);
            json.put("luxemId", luxemId);
            String portalName;
            // Only for updates: the stored string id under the name key is added as "id". Example:
            // "17" becomes "id":17, and an empty or missing value adds nothing.
            if (flag) {
                if (currentPortalName != null && !currentPortalName.isEmpty() && !AppConfig.valueJ.equals(currentPortalName)) {
                    portalName = currentPortalName;
                } else {
                    portalName = AppConfig.valueJ;
                }
                String portalId2 = context.getSharedPreferences("Stalker_portal_ids_pref_is", ZERO_VALUE).getString(portalName, "");
                if (portalId2 != null && !portalId2.isEmpty()) {
                    json.put("id", Integer.parseInt(portalId2));
                }
            }
            jsonStr = xorEncrypt(json.toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * Token input is sessionKey + timestamp + deviceKey; for example "k" + 12345 + "d" gives
     * "k12345d". A null sessionKey concatenates as the text "null". After Crypto.encrypt, the
     * bytes are Base64-encoded with flags 10, which is URL_SAFE (8) plus NO_WRAP (2): no line
     * breaks, and "-" and "_" instead of "+" and "/". On failure it returns "".
     */
    public final String encodeTimestampToken(long timestamp) {
        String token = "";
        try {
            String input = sessionKey + timestamp + deviceKey;
            String encrypted = Crypto.encrypt(input, Crypto.defaultKey());
            token = Base64.encodeToString(encrypted.getBytes(), 10);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return token;
    }

    /**
     * Keeps each shortcode bound to one key. Every existing key whose stored value equals the
     * shortcode is cleared through clearPortalPrefs, and then the shortcode is written only if
     * this key has none. Example: {A:"123"} with save(B,"123") removes A and stores B="123";
     * save(A,"999") while A holds "123" keeps "123".
     */
    public final void saveShortcode(String portalName, String shortcode) {
        try {
            SharedPreferences preferences = getHostActivity().getSharedPreferences("shortcodePortalPref", ZERO_VALUE);
            for (Map.Entry entry : preferences.getAll().entrySet()) {
                if (entry.getValue().toString().equals(shortcode)) {
                    clearPortalPrefs((String) entry.getKey());
                }
            }
            String existing = preferences.getString(portalName, "");
            if (existing.isEmpty()) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(portalName, shortcode);
                editor.commit();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Acts on the result of a connection attempt stored in DeviceInfo. With an error code, status
     * 1 shows the expire dialog, a first failure (nothing pending) shows the indicator and retries
     * after one second, and a repeated failure shows the error dialog. Without an error code,
     * status 2 shows the expire dialog; any other status enables channels, clears the channel and
     * server caches, resets favourites for a newly seen server, clears two preference files and
     * group 2, and posts the focus task after half a second.
     */
    public static void onServerConnected(ServersFragment fragment, PortalEntry portal) {
        try {
            if (DeviceInfo.lastErrorCode != 0) {
                if (DeviceInfo.deviceStatus == 1) {
                    AppConfig.channelEnabled = false;
                    HomeActivity.isServiceActive = false;
                    try {
                        ((SettingActivity) fragment.getHostActivity()).showExpireDialog("expire");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    fragment.isConnectPending = false;
                    fragment.loadAttempts = 0;
                } else if (!fragment.isConnectPending) {
                    fragment.connectingIndicator.setVisibility(0);
                    new Handler().postDelayed(new ServersFocusTask(fragment, 1), 1000L);
                    Toast.makeText(fragment.getHostActivity(), fragment.getResources().getString(R.string.please_wait), 0).show();
                } else {
                    AppConfig.channelEnabled = false;
                    HomeActivity.isServiceActive = false;
                    fragment.isConnectPending = false;
                    fragment.loadAttempts = 0;
                    try {
                        ((SettingActivity) fragment.getHostActivity()).showExpireDialog("error");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            } else {
                fragment.isConnectPending = false;
                fragment.loadAttempts = 0;
                if (DeviceInfo.deviceStatus == 2) {
                    AppConfig.channelEnabled = false;
                    HomeActivity.isServiceActive = false;
                    try {
                        ((SettingActivity) fragment.getHostActivity()).showExpireDialog("expire");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else {
                    AppConfig.channelEnabled = true;
                    HomeActivity.isServiceActive = true;
                    Toast.makeText(fragment.getHostActivity(), fragment.getResources().getString(R.string.server_success_msg), 1).show();
                    ChannelRegistry.recentQueue.clear();
                    ChannelRegistry.queuedFms.clear();
                    ChannelRegistry.channelList.clear();
                    ServerInfo.serversById.clear();
                    ServerInfo.idByTitle.clear();
                    Channel.clearCache();
                    try {
                        GroupTask favDb = new GroupTask(fragment.getHostActivity(), 5);
                        Vector serverNames = new Vector();
                        if (favDb.ensureOpen()) {
                            // Favourites are cleared only when this url is not yet in
                            // loadedserversname; the url is recorded right after, so each new
                            // server triggers the clearing once.
                            Cursor cursor = favDb.database.rawQuery("SELECT server FROM main.loadedserversname", null);
                            while (cursor.moveToNext()) {
                                serverNames.add(cursor.getString(cursor.getColumnIndex("server")));
                            }
                            cursor.close();
                        }
                        if (!serverNames.contains(portal.url)) {
                            Log.d("ServersFragment", "run: clear....... all favorite");
                            new ClearFavouritesTask(fragment, 0).execute(new String[]{""});
                            String insertName = portal.url;
                            if (favDb.ensureOpen()) {
                                // Doubles every apostrophe so a value such as O'Neil stays one SQL
                                // string literal inside the quotes.
                                String escaped = insertName.replaceAll("'", "''");
                                favDb.database.execSQL("INSERT INTO main.loadedserversname (server) VALUES('" + escaped + "')");
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // apply writes asynchronously; the in-memory preferences are already empty
                    // when the next line runs.
                    fragment.getHostActivity().getSharedPreferences("MiddlewareSharedPref", 0).edit().clear().apply();
                    fragment.getHostActivity().getSharedPreferences("OneStreamPortalPref", 0).edit().clear().apply();
                    try {
                        new GroupTask(fragment.getHostActivity(), 2).clear();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    new Handler().postDelayed(new ServersFocusTask(fragment, 2), 500L);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Writes "yeshide" for the given key with commit; callers pass the portal url.
     * logSelectedServer then offers delete options for it, and buildPortalJson reports
     * ishosthidden as true.
     */
    public final void markPortalSelected(String portalName) {
        SharedPreferences.Editor editor = getHostActivity().getSharedPreferences("hidePortalPreferences", ZERO_VALUE).edit();
        editor.putString(portalName, "yeshide");
        editor.commit();
    }

    /**
     * Makes a portal current and starts the web step. It clears recall history, sets the service
     * type, marks the previous portal inactive, publishes the new one in PortalSession, and clears
     * the channel lists. It then launches WebViewActivity with request code 111, schedules
     * connectTask, and saves both active flags to the database and preferences. A second stage
     * reloads the grid, deactivates the other content sources, restores the selection, and
     * schedules DelayedTask2 unless isSkipReconnect is set.
     */
    public final void connectToPortal(PortalEntry portal) {
        try {
            AppConfig.serverTimezone = "";
            Log.d("ServersFragment", "onConnecting: " + savedSelection + " ");
            try {
                RecallHistoryDb2 historyDb = new RecallHistoryDb2(getHostActivity());
                historyDb.clearHistory();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            AppConfig.serviceType = "stalker";
            // If nothing was set since onCreateView, the published config is taken as the previous
            // portal so it can be marked inactive.
            if (activePortal == null) {
                activePortal = PortalSession.portalConfig;
            }
            PortalEntry currentPortal = activePortal;
            if (currentPortal != null) {
                currentPortal.active = false;
            }
            PortalSession.portalConfig = portal;
            // Example: mac "aa:bb:cc" becomes "AA%3ABB%3ACC", the percent-encoded form of the
            // colon. A null mac throws here, and the method returns before launching anything.
            PortalSession.deviceCode = portal.mac.toUpperCase().replace(":", "%3A");
            portal.active = true;
            // Clears the four channel lists while holding ChannelRegistry.lock, so they are not
            // emptied while other code holding that lock reads them.
            synchronized (ChannelRegistry.lock) {
                ChannelRegistry.channelList.clear();
                ChannelRegistry.queuedFms.clear();
                ChannelRegistry.vbList.clear();
                ChannelRegistry.ubList.clear();
            }
            Channel.clearCache();
            Intent intent = new Intent(getHostActivity(), WebViewActivity.class);
            String portalUrl = portal.url;
            if (!portalUrl.startsWith("http://") && !portalUrl.startsWith("https://")) {
                portalUrl = "http://".concat(portalUrl);
            }
            intent.putExtra("portalUrl", portalUrl);
            intent.putExtra("user", portal.user);
            intent.putExtra("mac", portal.mac);
            intent.putExtra("pass", portal.password);
            startActivityForResult(intent, 111);
            isIndicatorShown = true;
            isPortalConnecting = true;
            new Handler().postDelayed(connectTask, 1000L);
            connectingMessage.setText(getResources().getString(R.string.loading_portal_please_wait));
            connectingIndicator.setVisibility(ZERO_VALUE);
            portal.active = true;
            ServerDatabase.getInstance(getHostActivity()).updateServer(portal.id, portal.url, portal.name, portal.mac, portal.user, portal.password, portal.useCredential ? 1 : 0, portal.active ? 1 : 0);
            PortalEntry.savePrefs(portal.id, portal.url, portal.name, portal.mac, portal.user, portal.password, portal.useCredential, portal.active);
            // The previous portal is written back inactive only when it is a different row;
            // reconnecting the same id leaves its active flag set.
            if (activePortal != null && activePortal.id != portal.id) {
                activePortal.active = false;
                ServerDatabase.getInstance(getHostActivity()).updateServer(activePortal.id, activePortal.url, activePortal.name, activePortal.mac, activePortal.user, activePortal.password, activePortal.useCredential ? 1 : 0, activePortal.active ? 1 : 0);
                PortalEntry.savePrefs(activePortal.id, activePortal.url, activePortal.name, activePortal.mac, activePortal.user, activePortal.password, activePortal.useCredential, activePortal.active);
            }
            activePortal = portal;
        } catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
        try {
            serverList.clear();
            serverList.addAll(ServerDatabase.getInstance(getHostActivity()).getAllServers());
            serverAdapter.notifyDataSetChanged();
            serverGrid.invalidateViews();
            try {
                PortalSession.pageCache = null;
                ServerDatabase2.getInstance(getHostActivity()).deactivateAll();
                SharedPreferences prefs = getHostActivity().getSharedPreferences("Server_Activated_Playlist_Pref", ZERO_VALUE);

                SharedPreferences.Editor editor = prefs.edit();
                editor.remove("Server_Activated_Playlist_Pref_Name");
                editor.commit();

                PortalSession.dataCache = null;
                ServerDatabase3.getInstance(getHostActivity()).deactivateAll();
                PortalSession.requestQueue = null;
                DirectCodeStore.getInstance(getHostActivity()).deactivateAll();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                // Restores the saved position after the reload, because notifyDataSetChanged and
                // invalidateViews can move the grid's selection.
                serverGrid.setSelection(savedSelection);
                serverGrid.requestFocus();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                // Chained assignment: AppConfig.valueJ and AppConfig.playlistKey both receive the
                // name with spaces removed, the same key format the name-key lookups use.
                AppConfig.valueJ = AppConfig.playlistKey = portal.name.trim().replace(" ", "");
                if (!isSkipReconnect) {
                    new Handler().postDelayed(new DelayedTask2(7, this, portal), 1000L);
                }
                isSkipReconnect = false;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Handles the return from WebViewActivity, and only for request code 111. Result 1122 hides
     * the indicator and reports a cancel. Otherwise, an empty ApiClient.ajaxLoaderUrl leads to at
     * most one relaunch with the same portal extras. A non-empty url starts a PortalSession thread
     * and resets the counter, and an empty url after the relaunch reports a bad address. Example:
     * first return empty gives 0 < 1, a relaunch, and count 1; second return empty gives 1 < 1
     * false, count 2, and the error toast.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111) {
            ViewUtils3.logValues("onActivityResult: DONE ", requestCode, " ", resultCode, "ServersFragment");
            Toast msg;
            if (resultCode == 1122) {
                isIndicatorShown = false;
                connectingIndicator.setVisibility(View.GONE);
                msg = Toast.makeText(getHostActivity(), getResources().getString(R.string.connection_cancel), ZERO_VALUE);
            } else {
                // The portal page may need a second load before the device id is known
                if (ApiClient.ajaxLoaderUrl.isEmpty() && redirectCount++ < 1) {
                    Intent intent = new Intent(getHostActivity(), WebViewActivity.class);
                    PortalEntry portal = PortalSession.portalConfig;
                    String portalUrl = portal.url;
                    intent.putExtra("portalUrl",
                            !portalUrl.startsWith("http://") && !portalUrl.startsWith("https://") ? "http://".concat(portalUrl) : portalUrl);
                    intent.putExtra("user", portal.user);
                    intent.putExtra("mac", portal.mac);
                    intent.putExtra("pass", portal.password);
                    startActivityForResult(intent, 111);
                    return;
                }
                if (!ApiClient.ajaxLoaderUrl.isEmpty()) {
                    if (clientHelper == null) {
                        clientHelper = new ApiClient(getHostActivity(), this);
                    }
                    ApiClient manager = clientHelper;
                    // Builds a PortalSession from the helper's second and third fields, runs it on
                    // a new Thread, and stores that thread in first so onDestroy can stop and join
                    // it.
                    manager.fourth = new PortalSession((Context) manager.second, (BooleanCallback2) manager.third);
                    Thread thread = new Thread((PortalSession) manager.fourth);
                    manager.first = thread;
                    thread.start();
                    redirectCount = 0;
                    return;
                }
                connectingIndicator.setVisibility(View.GONE);
                msg = Toast.makeText(getHostActivity(), getResources().getString(R.string.check_portal_address), Toast.LENGTH_LONG);
            }
            msg.show();
        }
    }

    /**
     * Activation follow-up for an existing record. Unless active is "true" (in any case) it does
     * nothing. It clears the name key's preferences, stores the shortcode under the url, and
     * deactivates every entry in three stores. If the name key has no local row (id 0), it starts
     * a fresh creation with the trimmed shortcode instead; otherwise it updates that row and runs
     * the same refresh and two-second reselect as onPortalNameSubmitted.
     */
    public static void onPortalActivated(ServersFragment fragment, String active, String portalUrl, String portalName, String shortcode, String nameKey) {
        try {
            if (active.isEmpty() || !active.equalsIgnoreCase("true")) {
                return;
            }
            fragment.clearPortalPrefs(nameKey);
            fragment.saveShortcode(portalUrl, shortcode);
            ServerDatabase.getInstance(fragment.getHostActivity()).deactivateAllServers();
            ServerDatabase2.getInstance(fragment.getHostActivity()).deactivateAll();
            DirectCodeStore.getInstance(fragment.getHostActivity()).deactivateAll();
            int portalId = PortalEntry.getIdByName(nameKey);
            if (portalId == 0) {
                fragment.createPortal(shortcode.trim());
                return;
            }
            ServerDatabase.getInstance(fragment.getHostActivity()).updateServer(portalId, portalUrl, portalName, fragment.userId, "", "", 0, 1);
            fragment.serverList.clear();
            fragment.serverList.addAll(ServerDatabase.getInstance(fragment.getHostActivity()).getAllServers());
            fragment.markPortalSelected(portalUrl);
            fragment.serverAdapter.notifyDataSetChanged();
            fragment.serverGrid.invalidateViews();
            fragment.connectingMessage.setText(fragment.getResources().getString(R.string.fetch_portal_msg));
            fragment.connectingIndicator.setVisibility(0);
            fragment.activePortal = null;
            PortalSession.portalConfig = null;
            new Handler().postDelayed(new SelectPositionTask(fragment, portalId, 2), 2000L);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * BooleanCallback2 hook: it ignores the success value and only marks that no connection is in
     * progress.
     */
    @Override
    public final void onChanged(boolean success) {
        isPortalConnecting = false;
    }

    @Override
    public final void onCreateRestore(Bundle savedInstanceState) {
        super.onCreateRestore(savedInstanceState);
        BaseBundle args = this.arguments;
        if (args != null) {
            args.getString("param1");
            this.arguments.getString("param2");
        }
    }

    /**
     * Builds the portal list screen and resets the per-view flags. It sets userId to the first
     * address from NetworkUtils, calls ApiClient.initialize, and takes deviceKey and sessionKey,
     * each step in its own try so one failure does not stop the rest. The grid opens on the first
     * active row when the service type is "stalker", otherwise on row 0. An exception after
     * inflation still returns the view, but the listeners that come after the failing line are
     * missing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = AppConfig.isTv ? R.layout.fragment_servers_tv : R.layout.fragment_servers;
        int selectedIndex = 0;
        View view = inflater.inflate(layoutId, container, false);
        try {
            rootView = view;
            isPortalsLoaded = false;
            isFirstLoad = true;
            isIndicatorShown = true;
            isFocusEnabled = true;
            isSkipReconnect = false;
            isConnectPending = false;
            loadAttempts = ZERO_VALUE;
            try {
                String[] macList = NetworkUtils.getAddresses(getHostActivity());
                if (macList.length > 1) {
                    macList[0].replace(":", "%3A");
                    ApiClient.initialize();
                    // With an empty address array, macList[0] throws inside the try and userId
                    // stays "".
                    userId = macList[0];
                } else {
                    userId = macList[0];
                    userId.replace(":", "%3A");
                    ApiClient.initialize();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                deviceKey = ApiClient.getDeviceIds(getHostActivity())[0];
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                sessionKey = HomeActivity.xorKey;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            connectingMessage = (TextView) view.findViewById(R.id.connecting_msg);
            connectingIndicator = (LinearLayout) view.findViewById(R.id.connecting_indicator);
            serverList.clear();
            serverList.addAll(ServerDatabase.getInstance(getHostActivity()).getAllServers());
            String serverUrl = AppConfig.serviceType;
            // Selection follows the active flag only when the stalker service is in use; with
            // another service type the grid starts at the first row.
            if (serverUrl != null && !serverUrl.isEmpty() && AppConfig.serviceType.equals("stalker")) {
                for (int i = 0; i < serverList.size(); i++) {
                    if (((PortalEntry) serverList.get(i)).active) {
                        selectedIndex = i;
                        break;
                    }
                }
            }
            serverGrid = (GridView) view.findViewById(R.id.server_list);
            serverAdapter = new ListItemAdapter(getHostActivity(), serverList, 4);
            serverGrid.setAdapter(serverAdapter);
            serverGrid.invalidate();
            try {
                serverGrid.setSelection(selectedIndex);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            serverGrid.setOnFocusChangeListener(new FocusActionListener(4, this));
            serverGrid.setOnItemClickListener(new ItemClickDispatcher(12, this));
            serverGrid.setOnItemSelectedListener(new ItemSelectDispatcher(8, this));
            Vector portals = PortalEntry.allConfigs;
            // Holds the shared Vector's own monitor, which its synchronized methods also use, so
            // no other thread can change it while this loop iterates.
            synchronized (portals) {
                for (PortalEntry portal : (Vector<PortalEntry>) portals) {
                    if (portal.active) {
                        activePortal = portal;
                        break;
                    }
                }
            }
            serverGrid.setOnKeyListener(new KeyNavListener2(this, 3));
            addStalkerLayout = view.findViewById(R.id.add_stalker_layout);
            addStalkerLayout.setOnFocusChangeListener(new SettingFocusListener2(this, 27));
            addStalkerLayout.setOnClickListener(new PortalDialogClickListener(this, 29));
            addStalkerLayout.setOnKeyListener(new KeyNavListener2(this, 4));
            bindViews(view);
            return view;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return view;
    }

    /**
     * Asks the PortalSession thread to stop through its stopping flag and then joins it, blocking
     * the main thread until that thread exits. The superCalled flag is set directly here.
     */
    @Override
    public final void onDestroy() {
        isPortalConnecting = false;
        ApiClient helper = clientHelper;
        if (helper != null) {
            try {
                ((PortalSession) helper.fourth).stopping = true;
                ((Thread) helper.first).join();
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
        }
        superCalled = true;
    }
}
