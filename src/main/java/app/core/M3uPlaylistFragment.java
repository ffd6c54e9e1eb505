/*
 * Lists saved M3U playlist servers in a grid and runs an on-screen keyboard dialog for adding or
 * editing one, then calls a playlist service to create, update, search and activate playlists.
 * onCreateFragmentView loads the device id and key that buildSignature needs, so it must run
 * before any service request. Each service request is signed with one millisecond timestamp, and
 * the create and search requests carry an XOR-encrypted JSON body in appDataParams. submitPlaylist
 * picks activation or saving, and savePlaylist falls back to a name search when an edit has no
 * stored server id. onPlaylistSaved makes a playlist the active source, clearing static caches and
 * deactivating the other server stores.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.NsM3u.M3uClassicTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;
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

public class M3uPlaylistFragment extends LifecycleHookFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Backing list of serverAdapter, refilled from ServersDatabase by onCreateFragmentView and
     * onPlaylistSaved. It is always cleared and refilled in place, never replaced, because the
     * adapter keeps a reference to this same Vector.
     */
    public final Vector activeServers = new Vector<>();
    /**
     * Grid shown over activeServers; after the list changes, onPlaylistSaved calls invalidateViews
     * so every visible cell is redrawn.
     */
    public GridView serverGrid;
    /**
     * Set true for every new view. The first onPlaylistSaved after that also runs submitPlaylist
     * and schedules PlaylistRunnable code 0, then clears the flag, so later saves skip that work.
     */
    public boolean firstLoad;
    /**
     * A new Dialog is built on each showAddPlaylistDialog call, so the keyboard fields below
     * always belong to the most recent dialog.
     */
    public Dialog keyboardDialog;
    /**
     * Root of the inflated keyboard layout. bindKeyboardViews looks every key up inside it, so it
     * must be inflated before any key field is used.
     */
    public View keyboardView;
    public RelativeLayout keyboardMainLayout;
    /**
     * Name and address fields of the dialog. buildPlaylistPayload reads their trimmed text as
     * "name" and "url", so they must be bound before any upload is built.
     */
    public EditText portalNameEdit, portalHostEdit;
    public RelativeLayout deleteLayout, clearAllLayout, languageLayout, spaceLayout;
    public LinearLayout lightModeLayout;
    public TextView deleteText, lightModeText, clearAllText, languageText, spaceText;
    public ImageView deleteIcon, clearAllIcon, languageIcon, spaceIcon;
    public SwitchCompat darkModeSwitch;
    /**
     * Keys of the on-screen keyboard, bound by bindKeyboardViews. applyLanguageLabels and
     * applyKeyLabels rewrite the labels of the keys whose character changes between layouts.
     */
    public Button keyQ, keyW, keyE, keyR, keyT, keyZ, keyU, keyI, keyO, keyP, keyTurkishU, keyA, keyS, keyD, keyF,
            keyG, keyH, keyJ, keyK, keyL, keyTurkishO, keyTurkishA, hashButton, atRateButton, keyY, keyX, keyC, keyV, keyB,
            keyN, keyM, dashButton, dotButton, colonButton, slashButton, tripleWButton, httpButton, colon8080Button, slashWithCButton,
            cancelButton, numericOneButton, numericTwoButton, numericThreeButton, numericFourButton, numericFiveButton, numericSixButton,
            numericSevenButton, numericEightButton, numericNineButton, numericVerticalLine, zeroButton, numericGreaterThanButton;
    public RelativeLayout shiftLayout, doneLayout;
    public ImageView shiftIcon, doneIcon;
    /**
     * Set true by showAddPlaylistDialog once the keys are wired. While true, applyFocusStyles and
     * applyLightBackgrounds highlight the name field; hostFieldActive is looked at only when this
     * is false.
     */
    public boolean keyboardReady = false;
    public TextView doneText;
    /**
     * Selects the host field for highlighting in applyFocusStyles and applyLightBackgrounds, but
     * only while keyboardReady is false.
     */
    public boolean hostFieldActive = false;
    /**
     * Input connections taken from the name and host fields while the system soft keyboard is
     * turned off on both.
     */
    public InputConnection keyboardInputA, keyboardInputB;
    public int selectedIndex;
    /**
     * baseKeyName and encodedBase go to DecryptTask.decrypt on every service call; the service
     * path, such as "services/M3UPLAYLIST/search", is appended to its result.
     */
    public final String baseKeyName = "YOUR_DECRYPTION_KEY";
    public final String encodedBase = "3jx0fEyqw80VC8rdQ7DvDMKUnJids_Ax3xpPG6gIpltH59w467nAGt5MK3FpMGwm";
    /**
     * Set from playlist.title in showAddPlaylistDialog; used when editing as the key into
     * "M3u_playlist_ids_pref" that holds the playlist's server id.
     */
    public String currentPlaylistId = "";
    /**
     * Adapter over activeServers with mode 2; after the vector is refilled, notifyDataSetChanged
     * must be called on it.
     */
    public ListItemAdapter serverAdapter;
    public RelativeLayout addStalkerLayout, syncFromServerLayout, syncToServerLayout;
    /**
     * First device id from ApiClient.getDeviceIds, appended to every signature input; it stays ""
     * when the lookup fails.
     */
    public String signatureSuffix = "";
    /**
     * params is what fetchPlayerApi passes to ApiClient.appendQuery. appDataParams is replaced
     * with a fresh map holding only "appdata" before each create or search request is built.
     */
    public HashMap params, appDataParams;
    /**
     * Action given to showAddPlaylistDialog: "new" makes submitPlaylist create a playlist; any
     * other value, null included, makes it edit.
     */
    public String playlistAction;
    /**
     * Copied from HomeActivity.xorKey. It is both the XOR key in xorEncrypt and the head of the
     * signature input; while it is null, xorEncrypt returns null.
     */
    public String secretKey;
    /**
     * submitPlaylist does its work only while this is true and sets it back to true after every
     * call, so a false value skips exactly one submission.
     */
    public boolean readyToSync = true;
    public View fragmentView;
    /**
     * Cleared by showAddPlaylistDialog. When true, submitPlaylist activates the active playlist
     * instead of saving the dialog's contents.
     */
    public boolean activateOnResume;
    /**
     * First address returned by NetworkUtils.getServerAddresses; stays "" when that lookup fails.
     */
    public String serverHost = "";
    /**
     * 0 when the "USE_GET" preference is true, otherwise 1; only mode 1 sets
     * AppConfig.playerApiPath.
     */
    public int apiMode = 1;
    /**
     * Posted one second after onPlaylistSaved has switched the active playlist and cleared the
     * caches.
     */
    public final PlaylistRunnable reloadTask = new PlaylistRunnable(this, 1);
    /**
     * Playlist passed to showAddPlaylistDialog. Its icon holds the name shown in portalNameEdit
     * and is the query for name searches; its title is the key for stored ids and addresses.
     */
    public ListItemData selectedPlaylist;
    public ImageView engKeyboardIconImg, deKeyboardIconImg, trKeyboardIconImg, nlKeyboardIconImg, ptKeyboardIconImg;
    public RelativeLayout engRelativeLayout, deRelativeLayout, trRelativeLayout, nlRelativeLayout, ptRelativeLayout,
            engRadioButton, deRadioButton, trRadioButton, nlRadioButton, ptRadioButton;
    public Dialog secondaryDialog;
    public View secondaryView;

    // Resets the letter keys to lower case, picking the variant for the selected keyboard language.
    public static void applyKeyLabels(M3uPlaylistFragment fragment) {
        // These letters have the same form in every layout, so they are set without looking at the
        // language; only the keys whose character differs by layout are checked below.
        fragment.keyA.setText("a");
        fragment.keyB.setText("b");
        fragment.keyC.setText("c");
        fragment.keyD.setText("d");
        fragment.keyE.setText("e");
        fragment.keyF.setText("f");
        fragment.keyG.setText("g");
        fragment.keyH.setText("h");
        fragment.dotButton.setText(".");
        // An upper-case "I" is lowered per layout: TR gives dotless "ı", while ENG, DE, NL and PT
        // give "i"; with any other language text the label stays as it is.
        if (ViewUtils3.buttonTextEquals(fragment.keyI, "I")) {
            if (ButtonStyler.textEquals(fragment.languageText, "ENG") || ButtonStyler.textEquals(fragment.languageText, "DE")) {
                fragment.keyI.setText("i");
            } else if (ButtonStyler.textEquals(fragment.languageText, "TR")) {
                fragment.keyI.setText("ı");
            } else if (ButtonStyler.textEquals(fragment.languageText, "NL") || ButtonStyler.textEquals(fragment.languageText, "PT")) {
                fragment.keyI.setText("i");
            }
        } else if (ViewUtils3.buttonTextEquals(fragment.keyI, "İ")) {
            // The dotted capital "İ" lowers to "i" whatever language is selected.
            fragment.keyI.setText("i");
        } else if (ViewUtils3.buttonTextEquals(fragment.keyI, ")")) {
            // A ")" label says nothing about the letter, so the language text decides: TR gives
            // "ı", and DE, NL, PT and ENG give "i".
            if (ButtonStyler.textEquals(fragment.languageText, "DE")) {
                fragment.keyI.setText("i");
            } else if (ButtonStyler.textEquals(fragment.languageText, "TR")) {
                fragment.keyI.setText("ı");
            } else if (ButtonStyler.textEquals(fragment.languageText, "NL") || ButtonStyler.textEquals(fragment.languageText, "PT")) {
                fragment.keyI.setText("i");
            } else if (ButtonStyler.textEquals(fragment.languageText, "ENG")) {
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
        // keyY is the bottom-row key whose letter swaps between layouts: "Y" lowers to "y" and "Z"
        // to "z". For "§", DE picks "y" while TR, NL, PT and ENG pick "z"; for example ENG with
        // "§" gives "z". Any other label is left unchanged.
        if (!ViewUtils3.buttonTextEquals(fragment.keyY, "Y")) {
            if (!ViewUtils3.buttonTextEquals(fragment.keyY, "Z")) {
                if (ViewUtils3.buttonTextEquals(fragment.keyY, "§")) {
                    if (ButtonStyler.textEquals(fragment.languageText, "DE")) {
                        fragment.keyY.setText("y");
                    } else if (ButtonStyler.textEquals(fragment.languageText, "TR") || ButtonStyler.textEquals(fragment.languageText, "NL")
                            || ButtonStyler.textEquals(fragment.languageText, "PT") || ButtonStyler.textEquals(fragment.languageText, "ENG")) {
                        fragment.keyY.setText("z");
                    }
                }
            } else {
                fragment.keyY.setText("z");
            }
        } else {
            fragment.keyY.setText("y");
        }
        // Mirror of keyY for the top-row key: "Z" becomes "z" and "Y" becomes "y"; for "%", DE
        // picks "z" and the other four languages pick "y".
        if (!ViewUtils3.buttonTextEquals(fragment.keyZ, "Z")) {
            if (!ViewUtils3.buttonTextEquals(fragment.keyZ, "Y")) {
                if (ViewUtils3.buttonTextEquals(fragment.keyZ, "%")) {
                    if (ButtonStyler.textEquals(fragment.languageText, "DE")) {
                        fragment.keyZ.setText("z");
                    } else if (ButtonStyler.textEquals(fragment.languageText, "TR") || ButtonStyler.textEquals(fragment.languageText, "NL")
                            || ButtonStyler.textEquals(fragment.languageText, "PT") || ButtonStyler.textEquals(fragment.languageText, "ENG")) {
                        fragment.keyZ.setText("y");
                    }
                }
            } else {
                fragment.keyZ.setText("y");
            }
        } else {
            fragment.keyZ.setText("z");
        }
        // The key after P carries one character per layout: ü for DE, ğ for TR, ‘‘ for NL, + for
        // PT and ( for ENG. Each known form maps straight to its lower form; only "?" needs the
        // language text, and any other label stays.
        if (!ViewUtils3.buttonTextEquals(fragment.keyTurkishU, "Ü")) {
            if (!ViewUtils3.buttonTextEquals(fragment.keyTurkishU, "Ğ")) {
                if (!ViewUtils3.buttonTextEquals(fragment.keyTurkishU, "‘‘")) {
                    if (!ViewUtils3.buttonTextEquals(fragment.keyTurkishU, "+")) {
                        if (!ViewUtils3.buttonTextEquals(fragment.keyTurkishU, "(")) {
                            if (ViewUtils3.buttonTextEquals(fragment.keyTurkishU, "?")) {
                                if (ButtonStyler.textEquals(fragment.languageText, "DE")) {
                                    fragment.keyTurkishU.setText("ü");
                                } else if (ButtonStyler.textEquals(fragment.languageText, "TR")) {
                                    fragment.keyTurkishU.setText("ğ");
                                } else if (ButtonStyler.textEquals(fragment.languageText, "NL")) {
                                    fragment.keyTurkishU.setText("‘‘");
                                } else if (ButtonStyler.textEquals(fragment.languageText, "PT")) {
                                    fragment.keyTurkishU.setText("+");
                                } else if (ButtonStyler.textEquals(fragment.languageText, "ENG")) {
                                    fragment.keyTurkishU.setText("(");
                                }
                            }
                        } else {
                            fragment.keyTurkishU.setText("(");
                        }
                    } else {
                        fragment.keyTurkishU.setText("+");
                    }
                } else {
                    fragment.keyTurkishU.setText("‘‘");
                }
            } else {
                fragment.keyTurkishU.setText("ğ");
            }
        } else {
            fragment.keyTurkishU.setText("ü");
        }
        // Same scheme for the key after L: ö for DE, ş for TR, ; for NL and ENG, and ç for PT. The
        // "`" label is resolved by the language text.
        if (!ViewUtils3.buttonTextEquals(fragment.keyTurkishO, "Ö")) {
            if (!ViewUtils3.buttonTextEquals(fragment.keyTurkishO, "Ş")) {
                if (!ViewUtils3.buttonTextEquals(fragment.keyTurkishO, ";")) {
                    if (!ViewUtils3.buttonTextEquals(fragment.keyTurkishO, "Ç")) {
                        if (ViewUtils3.buttonTextEquals(fragment.keyTurkishO, "`")) {
                            if (ButtonStyler.textEquals(fragment.languageText, "DE")) {
                                fragment.keyTurkishO.setText("ö");
                            } else if (ButtonStyler.textEquals(fragment.languageText, "TR")) {
                                fragment.keyTurkishO.setText("ş");
                            } else if (ButtonStyler.textEquals(fragment.languageText, "NL")) {
                                fragment.keyTurkishO.setText(";");
                            } else if (ButtonStyler.textEquals(fragment.languageText, "PT")) {
                                fragment.keyTurkishO.setText("ç");
                            } else if (ButtonStyler.textEquals(fragment.languageText, "ENG")) {
                                fragment.keyTurkishO.setText(";");
                            }
                        }
                    } else {
                        fragment.keyTurkishO.setText("ç");
                    }
                } else {
                    fragment.keyTurkishO.setText(";");
                }
            } else {
                fragment.keyTurkishO.setText("ş");
            }
        } else {
            fragment.keyTurkishO.setText("ö");
        }
        // Key after the ö key: "Ä" skips straight to the end and becomes "ä", while "İ", "’’", "^"
        // and ")" become "i" or stay themselves and return at once.
        if (!ViewUtils3.buttonTextEquals(fragment.keyTurkishA, "Ä")) {
            if (ViewUtils3.buttonTextEquals(fragment.keyTurkishA, "İ")) {
                fragment.keyTurkishA.setText("i");
                return;
            }
            if (ViewUtils3.buttonTextEquals(fragment.keyTurkishA, "’’")) {
                fragment.keyTurkishA.setText("’’");
                return;
            }
            if (ViewUtils3.buttonTextEquals(fragment.keyTurkishA, "^")) {
                fragment.keyTurkishA.setText("^");
                return;
            }
            if (ViewUtils3.buttonTextEquals(fragment.keyTurkishA, ")")) {
                fragment.keyTurkishA.setText(")");
                return;
            }
            // Any label other than those above and "ä" is left as it is.
            if (!ViewUtils3.buttonTextEquals(fragment.keyTurkishA, "ä")) {
                return;
            }
            // A label of "ä" is resolved by the language: DE falls through to keep "ä", TR gives
            // "i", NL "’’", PT "^" and ENG ")"; an unknown language returns with the label
            // unchanged. For example, TR with "ä" sets "i".
            if (!ButtonStyler.textEquals(fragment.languageText, "DE")) {
                if (!ButtonStyler.textEquals(fragment.languageText, "TR")) {
                    if (!ButtonStyler.textEquals(fragment.languageText, "NL")) {
                        if (!ButtonStyler.textEquals(fragment.languageText, "PT")) {
                            if (!ButtonStyler.textEquals(fragment.languageText, "ENG")) {
                                return;
                            }
                            fragment.keyTurkishA.setText(")");
                            return;
                        }
                        fragment.keyTurkishA.setText("^");
                        return;
                    }
                    fragment.keyTurkishA.setText("’’");
                    return;
                }
                fragment.keyTurkishA.setText("i");
                return;
            }
        }
        // Reached for the label "Ä", and for "ä" when DE is selected.
        fragment.keyTurkishA.setText("ä");
    }

    public M3uPlaylistFragment() {
    }

    @Override
    public final void onCreateFragment(Bundle savedInstanceState) {
        super.onCreateFragment(savedInstanceState);
        if (args != null) {
            args.getString("param1");
            args.getString("param2");
        }
    }

    /**
     * Inflates the TV or phone layout, then prepares request state and the playlist grid. Each
     * setup stage has its own try, so a failed host lookup does not stop the device id, key or
     * grid setup, and the outer try still returns the view when wiring fails partway.
     */
    @Override
    public final View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (AppConfig.isTv) {
            view = inflater.inflate(R.layout.fragment_m3u_playlist_tv, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_m3u_playlist, container, false);
        }
        try {
            fragmentView = view;
            TextView connectingText;
            LinearLayout connectingIndicator;
            // Both flags are reset for every new view: submissions are allowed again, and the next
            // save counts as the first load.
            readyToSync = true;
            firstLoad = true;
            try {
                // Without an activity the preference read is skipped, and apiMode keeps its
                // current value (1 by default).
                if (getActivity() != null) {
                    Context context = getActivity();
                    String name = SettingActivity.defaultPortalName;
                    SharedPreferences bannerPref = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);
                    boolean isUtf8Enabled = bannerPref.getBoolean("USE_UTF_8_FORMAT", false);
                    boolean isGetEnabled = bannerPref.getBoolean("USE_GET", false);
                    // A true "USE_GET" gives apiMode 0; false or missing gives 1.
                    if (isGetEnabled) {
                        apiMode = 0;
                    } else {
                        apiMode = 1;
                    }
                }
                // Only mode 1 sets playerApiPath, which fetchPlayerApi appends to the server
                // address; in mode 0 the path keeps whatever value AppConfig already holds.
                if (apiMode == 1) {
                    AppConfig.playerApiPath = "/player_api.php";
                }
                // The first address becomes serverHost whether one or several come back. An empty
                // array throws at the index, the catch logs it, serverHost stays "", and
                // ApiClient.initialize is skipped.
                String[] urlArr = NetworkUtils.getServerAddresses(getActivity());
                if (urlArr.length > 1) {
                    urlArr[0].replace(":", "%3A");
                    ApiClient.initialize();
                    serverHost = urlArr[0];
                } else {
                    serverHost = urlArr[0];
                    serverHost.replace(":", "%3A");
                    ApiClient.initialize();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first device id becomes the tail of every signature input; when the array is
            // empty or the call fails, the suffix stays "".
            try {
                String[] s = ApiClient.getDeviceIds(getActivity());
                signatureSuffix = s[0];
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // secretKey has to be set here before any request is built, because it is both the XOR
            // key and the start of the signature input.
            try {
                this.secretKey = HomeActivity.xorKey;
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            connectingText = view.findViewById(R.id.connecting_msg);
            connectingIndicator = view.findViewById(R.id.connecting_indicator);
            // The vector is cleared and refilled in place because the adapter built below keeps
            // this same object; the log records how many servers were loaded.
            Vector vector = activeServers;
            vector.clear();
            vector.addAll(ServersDatabase.getInstance(getActivity()).getAllServers());
            Log.d("M3uPlaylistFragment", "onCreate: active servers are: " + vector.size());
            new ChannelDatabase2(getActivity(), 1);
            serverGrid = view.findViewById(R.id.player_server_list);
            serverAdapter = new ListItemAdapter(getActivity(), activeServers, 2);
            serverGrid.setAdapter(serverAdapter);
            serverGrid.invalidate();
            // Grid focus, click, selection and key events go to dispatcher classes shared with
            // other views; the integer given to each selects the handler it runs for this
            // fragment.
            serverGrid.setOnFocusChangeListener(new FocusActionListener(1, this));
            serverGrid.setOnItemClickListener(new ItemClickDispatcher(9, this));
            serverGrid.setOnItemSelectedListener(new ItemSelectDispatcher(5, this));
            serverGrid.setOnKeyListener(new SettingsKeyListener(this, 2));
            // The add button gets KeyboardKeyListener code 21 for clicks, FocusColorListener5 code
            // 10 for focus and SettingsKeyListener code 3 for keys; SettingsKeyListener codes 0
            // and 1 go to the sync buttons and 2 to the grid.
            addStalkerLayout = view.findViewById(R.id.add_stalker_layout);
            addStalkerLayout.setOnClickListener(new KeyboardKeyListener(this, 21));
            addStalkerLayout.setOnFocusChangeListener(new FocusColorListener5(this, 10));
            addStalkerLayout.setOnKeyListener(new SettingsKeyListener(this, 3));
            // The sync buttons are wired last. setupSyncLayouts has its own try, so a missing view
            // there does not undo the grid setup.
            setupSyncLayouts(view);
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        return view;
    }

    /**
     * Asks the service to activate a playlist by its stored server id. The answer arrives later
     * through PlaylistResponseCallback codes 4 and 5, given as listener and error listener.
     */
    public final void activatePlaylist(String playlistId) {
        try {
            // One timestamp feeds both buildSignature and the request, so the value signed and the
            // value sent always match; reading the clock twice could cross a millisecond.
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            long timeStamp = calendar.getTimeInMillis();
            String signaturePassword = buildSignature(timeStamp);
            Context context = getSafeContext();
            RequestQueue rq = Assertions.newRequestQueue(context);
            // The base URL is decrypted again on every call; with id "42" the URL ends in
            // "services/M3UPLAYLIST/42/activate".
            String postUrl = DecryptTask.decrypt(encodedBase, baseKeyName.getBytes()) + "services/M3UPLAYLIST/" + playlistId + "/activate";
            PlaylistResponseCallback serverListener = new PlaylistResponseCallback(this, 4);
            PlaylistResponseCallback serverErrorListener = new PlaylistResponseCallback(this, 5);
            Request3 jsonRequest = new ApiRequest3(this, 0, postUrl, serverListener, serverErrorListener, timeStamp, signaturePassword, 2);
            // Same retry settings as the other service calls, with caching turned off for this
            // request.
            jsonRequest.retryPolicy = new RetryPolicy(5000, 1);
            jsonRequest.shouldCache = false;
            rq.add(jsonRequest);
        } catch (Exception e) {
            // Any failure while building the request is only logged: nothing is queued and neither
            // callback runs.
            e.printStackTrace();
        }
    }

    /**
     * Looks playlists up by name: query "Sports" becomes {"q":"Sports"} before encryption.
     * AppHelper code 24 receives playlistId and action, so the reply can lead to "update" (sent by
     * savePlaylist) or "activate" (sent by submitPlaylist).
     */
    public final void searchPlaylists(String query, String playlistId, String action) {
        try {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            long timeStamp = calendar.getTimeInMillis();
            String signaturePassword = buildSignature(timeStamp);
            Context context = getSafeContext();
            String appData = new JSONObject().put("q", query).toString();
            // The JSON body is XORed with secretKey; with no key the result is null and the
            // "appdata" entry is null.
            String encryptedAppData = xorEncrypt(appData);
            // A fresh map replaces the previous request's body, so "appdata" is its only entry. It
            // is filled before the request that receives this fragment is created and queued.
            appDataParams = new HashMap();
            appDataParams.clear();
            appDataParams.put("appdata", encryptedAppData);
            RequestQueue rq = Assertions.newRequestQueue(context);
            String postUrl = DecryptTask.decrypt(encodedBase, baseKeyName.getBytes()) + "services/M3UPLAYLIST/search";
            AppHelper serverListener = new AppHelper(24, this, playlistId, action);
            PlaylistResponseCallback serverErrorListener = new PlaylistResponseCallback(this, 8);
            Request3 jsonRequest = new ApiRequest3(this, 1, postUrl, serverListener, serverErrorListener, timeStamp, signaturePassword, 4);
            jsonRequest.retryPolicy = new RetryPolicy(5000, 1);
            jsonRequest.shouldCache = false;
            rq.add(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a request to "services/M3UPLAYLIST/" plus the playlist id. PlaylistLoginCallback
     * receives urlField along with the reply, and errors go to PlaylistResponseCallback code 6.
     */
    public final void updatePlaylist(String playlistId, String urlField) {
        try {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            long timeStamp = calendar.getTimeInMillis();
            String signaturePassword = buildSignature(timeStamp);
            Context context = getSafeContext();
            RequestQueue rq = Assertions.newRequestQueue(context);
            String postUrl = DecryptTask.decrypt(encodedBase, baseKeyName.getBytes()) + "services/M3UPLAYLIST/" + playlistId;
            PlaylistLoginCallback serverListener = new PlaylistLoginCallback(this, urlField, 1);
            PlaylistResponseCallback serverErrorListener = new PlaylistResponseCallback(this, 6);
            Request3 jsonRequest = new ApiRequest3(this, 3, postUrl, serverListener, serverErrorListener, timeStamp, signaturePassword, 3);
            jsonRequest.retryPolicy = new RetryPolicy(5000, 1);
            jsonRequest.shouldCache = false;
            rq.add(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Follows one 301/302 by hand and returns the target's scheme, host and port; "" when there is no redirect or it cannot be resolved.
    public final String resolveRedirectUrl(String url) {
        HttpURLConnection connection = null;
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
            URL urlObject = new URL(url);
            connection = (HttpURLConnection) urlObject.openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            // Automatic redirects are off, so getResponseCode sees the 301 or 302 itself, with its
            // Location header. Any other status, 200 included, gives "".
            connection.setInstanceFollowRedirects(false);
            // This blocks on the network for up to 5 seconds per phase. On the Android main thread
            // the call throws, and the catch turns that into "".
            int responseCode = connection.getResponseCode();
            if (!(responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_MOVED_TEMP)) {
                return "";
            }
            // A missing or relative Location makes new URL throw, so the result is "".
            String responseLocation = connection.getHeaderField("Location");
            URL redirectUrlObject = new URL(responseLocation);
            if (responseLocation.startsWith("http://")) {
                if (redirectUrlObject.getPort() == -1) {
                    return "http://" + redirectUrlObject.getHost() + ":80";
                } else {
                    return "http://" + redirectUrlObject.getHost() + ":" + redirectUrlObject.getPort();
                }
            } else {
                if (redirectUrlObject.getPort() == -1) {
                    return "https://" + redirectUrlObject.getHost() + ":443";
                } else {
                    return "https://" + redirectUrlObject.getHost() + ":" + redirectUrlObject.getPort();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is closed on every exit, the early returns included.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return "";
    }

    /**
     * Creates or edits a playlist on the service from the dialog fields. buildPlaylistPayload
     * already returns the encrypted body, so it goes into "appdata" unchanged.
     */
    public final void uploadPlaylist(final boolean shouldEdit) {
        try {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            long timeStamp = calendar.getTimeInMillis();
            String signaturePassword = buildSignature(timeStamp);
            Context context = getSafeContext();
            String appData = buildPlaylistPayload(shouldEdit);
            appDataParams = new HashMap();
            appDataParams.clear();
            appDataParams.put("appdata", appData);
            RequestQueue rq = Assertions.newRequestQueue(context);
            String postUrl = DecryptTask.decrypt(encodedBase, baseKeyName.getBytes()) + "services/M3UPLAYLIST";
            // The same RetryingFetchTask class, built with shouldEdit, gets both the response and
            // the error, so that class alone decides what follows either outcome.
            RetryingFetchTask serverListener = new RetryingFetchTask(this, shouldEdit);
            RetryingFetchTask serverErrorListener = new RetryingFetchTask(this, shouldEdit);
            Request3 jsonRequest = new ApiRequest3(this, 1, postUrl, serverListener, serverErrorListener, timeStamp, signaturePassword, 0);
            jsonRequest.retryPolicy = new RetryPolicy(5000, 1);
            jsonRequest.shouldCache = false;
            rq.add(jsonRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs the data with the secret key; null when either is missing.
    public final String xorEncrypt(String data) {
        try {
            String key = this.secretKey;
            if (data == null || key == null) {
                return null;
            } else {
                char[] keyChars = key.toCharArray();
                char[] dataChars = data.toCharArray();
                int dataLen = dataChars.length;
                int keyLen = keyChars.length;
                char[] encrypted = new char[dataLen];
                // The key repeats over the data: with a 3-character key, data index 4 uses key
                // index 1 (4 % 3). An empty key makes i % 0 throw, and the catch returns null;
                // empty data returns "" before any division.
                for (int i = 0; i < dataLen; i++) {
                    encrypted[i] = (char) (dataChars[i] ^ keyChars[i % keyLen]);
                }
                // Result characters can be any 16-bit value, control characters included. XORing
                // the result again with the same key gives back the input.
                return new String(encrypted);
            }
        } catch (Exception e) {
        }
        // Errors return null without being logged, unlike the other methods here.
        return null;
    }

    // Request signature: hash of key, timestamp and suffix, Base64 encoded (URL safe, no wrap).
    public final String buildSignature(long timeStamp) {
        String signaturePassword = "";
        try {
            // A null secretKey is concatenated as the text "null". Example: key "k", timestamp
            // 1700 and suffix "d" give the input "k1700d".
            String signatureInput = secretKey + timeStamp + signatureSuffix;
            String sha512 = Crypto.hash(signatureInput, Crypto.hashKey());
            // The hash comes back as a String; its bytes in the platform default charset are
            // Base64 encoded with the URL-safe alphabet ("-" and "_") and no line breaks.
            signaturePassword = Base64.encodeToString(sha512.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            // On failure the signature is "", and callers still build and queue their request with
            // it.
            e.printStackTrace();
        }
        return signaturePassword;
    }

    /**
     * Returns the attached activity, else the static HomeActivity.instance, else null. Callers
     * call getSharedPreferences or newRequestQueue on the result straight away, so a null ends in
     * an exception that their own try logs.
     */
    public final Context getSafeContext() {
        Context context = null;
        try {
            context = getActivity();
            if (context == null) {
                HomeActivity home = HomeActivity.instance;
                if (home != null) {
                    context = home;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return context;
    }

    /**
     * Builds the encrypted JSON body for a create or an edit. It returns "" on any failure and
     * null when secretKey is null.
     */
    public final String buildPlaylistPayload(boolean shouldEdit) {
        String appData = "";
        try {
            Context context = getSafeContext();
            SharedPreferences prefs = context.getSharedPreferences("PlaylistPreferences", Context.MODE_PRIVATE);
            // Expiry is looked up in "PlaylistPreferences" under the active playlist's name, and
            // is "" when absent.
            String expiry = prefs.getString(AppConfig.activePlaylistName, "");
            JSONObject payload = new JSONObject()
                    .put("url", portalHostEdit.getText().toString().trim())
                    .put("name", portalNameEdit.getText().toString().trim())
                    .put("active", "true")
                    .put("expiry", expiry);
            // Edits add the stored server id as a JSON number, so a stored "17" becomes "id":17;
            // with no stored id the body carries no id.
            if (shouldEdit) {
                String key = AppConfig.activePlaylistName.equals(currentPlaylistId) ? AppConfig.activePlaylistName : currentPlaylistId;
                SharedPreferences idPrefs = context.getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE);
                String playlistId = idPrefs.getString(key, "");
                if (playlistId != null && !playlistId.isEmpty()) {
                    // A stored id that is not a number throws here, so the method returns "" and
                    // nothing is encrypted.
                    payload.put("id", Integer.parseInt(playlistId));
                }
            }
            appData = xorEncrypt(payload.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appData;
    }

    /**
     * Chooses between an upload and a name search. New playlists always upload; edits upload only
     * when a server id is stored for currentPlaylistId in "M3u_playlist_ids_pref".
     */
    public final void savePlaylist(boolean shouldEdit) {
        try {
            Context context = getSafeContext();
            if (shouldEdit) {
                String key;
                if (AppConfig.activePlaylistName.equals(currentPlaylistId)) {
                    key = AppConfig.activePlaylistName;
                } else {
                    key = currentPlaylistId;
                }
                SharedPreferences prefs = context.getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE);
                String playlistId = prefs.getString(key, "");
                // No stored id: the method searches by the name in selectedPlaylist.icon with
                // action "update" and sends nothing else; with no selected playlist nothing is
                // sent at all.
                if (playlistId == null || playlistId.isEmpty()) {
                    ListItemData playlist = selectedPlaylist;
                    if (playlist != null) {
                        searchPlaylists(playlist.icon, key, "update");
                    }
                    return;
                }
            }
            uploadPlaylist(shouldEdit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the connecting indicator that onPlaylistSaved shows. If the view is not there yet, the
     * failure is only logged.
     */
    public final void hideConnectingIndicator() {
        try {
            fragmentView.findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for a save or an activation; each call does its work only when readyToSync is
     * true.
     */
    public final void submitPlaylist() {
        try {
            if (readyToSync) {
                // Activation uses the id stored under the active playlist name directly. Without
                // one, it searches by selectedPlaylist.icon with its title and "activate"; with no
                // selected playlist nothing happens.
                if (activateOnResume) {
                    try {
                        Context context = getSafeContext();
                        SharedPreferences prefs = context.getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE);
                        String playlistId = prefs.getString(AppConfig.activePlaylistName, "");
                        if (playlistId == null || playlistId.isEmpty()) {
                            ListItemData playlist = selectedPlaylist;
                            if (playlist != null) {
                                searchPlaylists(playlist.icon, playlist.title, "activate");
                            }
                        } else {
                            activatePlaylist(playlistId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (playlistAction != null && playlistAction.equals("new")) {
                    // The action "new" creates a playlist; every other action, null included,
                    // edits one.
                    savePlaylist(false);
                } else {
                    savePlaylist(true);
                }
            }
            // Reset after every call whatever branch ran, so a false flag blocks only one call.
            readyToSync = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the given playlist the active source. History is cleared first; then AppConfig and the
     * saved name are updated, caches emptied, a reload scheduled and the other server stores
     * deactivated. Last, the playlist is marked watched in the database and in memory, and the
     * grid is refreshed.
     */
    public final void onPlaylistSaved(ListItemData playlist) {
        try {
            // Both history stores are emptied first, in their own try, so a failure there does not
            // stop the activation.
            RecallHistoryDb recallHistoryDb = new RecallHistoryDb(getActivity());
            String path = AppConfig.serverBaseUrl;
            recallHistoryDb.clearHistory();
            new HistoryDbHelper(getActivity(), 1).clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // These static fields outlive the call: openPlayer later reads the category and
            // subtitle, and submitPlaylist reads the name. activePlaylistTitle mirrors the name.
            AppConfig.serviceType = "PLAYLIST";
            AppConfig.activePlaylistName = playlist.title;
            AppConfig.activePlaylistCategory = playlist.category;
            AppConfig.activePlaylistSubtitle = playlist.subtitle;
            AppConfig.activePlaylistTitle = AppConfig.activePlaylistName;
            SharedPreferences preferences = getActivity().getSharedPreferences("Server_Activated_Playlist_Pref", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("Server_Activated_Playlist_Pref_Name", AppConfig.activePlaylistName);
            // commit writes synchronously, so the name is stored before the reload posted below
            // runs one second later.
            editor.commit();
            playlist.watched = true;
            // The caches are emptied before the reload is posted, so nothing from the previous
            // source is left in the static maps when it runs.
            clearCaches();
            // new Handler() binds to the calling thread's Looper. On a thread without one it
            // throws, and the outer catch logs it and returns before the grid refresh.
            new Handler().postDelayed(reloadTask, 1000L);
            try {
                // The indicator stays visible until hideConnectingIndicator hides it.
                View connectingView = fragmentView.findViewById(R.id.connecting_indicator_player);
                connectingView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // PortalSession state is cleared and the other stores deactivated in a separate try,
            // so a failure here still lets the database update below run.
            try {
                PortalSession.portalConfig = null;
                ServerDatabase sh2;
                sh2 = ServerDatabase.getInstance(getActivity());
                sh2.deactivateAllServers();
                PortalSession.pageCache = null;
                ServerDatabase2 sth = ServerDatabase2.getInstance(getActivity());
                sth.deactivateAll();
                PortalSession.dataCache = null;
                ServerDatabase3 sh3;
                sh3 = ServerDatabase3.getInstance(getActivity());
                sh3.deactivateAll();
                PortalSession.requestQueue = null;
                DirectCodeStore sdc = DirectCodeStore.getInstance(getActivity());
                sdc.deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            ServersDatabase sh;
            playlist.watched = true;
            sh = ServersDatabase.getInstance(getActivity());
            // Booleans are stored as 1 and 0; watched was just set true, so it is always stored as
            // 1.
            sh.updateServer(playlist.itemId, playlist.title, playlist.icon, playlist.group, playlist.category, playlist.subtitle, playlist.favorite ? 1 : 0, playlist.watched ? 1 : 0);
            // The same values go to ListItemData.updateItem, so the in-memory record matches the
            // database row.
            ListItemData.updateItem(playlist.itemId, playlist.title, playlist.icon, playlist.group, playlist.category, playlist.subtitle, playlist.favorite, playlist.watched);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in the activation steps ends the method here, skipping the grid refresh
            // and the first-load work.
            return;
        }

        try {
            // The vector is refilled in place and the adapter notified, the same way
            // onCreateFragmentView fills it.
            activeServers.clear();
            activeServers.addAll(ServersDatabase.getInstance(getActivity()).getAllServers());
            serverAdapter.notifyDataSetChanged();
            serverGrid.invalidateViews();
            // The first save after the view is created also runs submitPlaylist and, 3 seconds
            // later, PlaylistRunnable code 0. firstLoad is cleared only after submitPlaylist
            // returns, so later saves skip this block.
            if (firstLoad) {
                submitPlaylist();
                firstLoad = false;
                new Handler().postDelayed(new PlaylistRunnable(this, 0), 3000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the static maps and lists of categories, streams, channels, movies and series, plus
     * ContentStore. All the clears share one try, so the first failure leaves the remaining ones
     * untouched.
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
            NamedList2.cache.clear();
            CategoryGroup.cache.clear();
            CategoryData.cache.clear();
            ChannelItem2.seriesChannels.clear();
            ChannelItem2.movieChannels.clear();
            ChannelItem2.liveChannels.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only records that the hook ran by setting hookCalled.
     */
    @Override
    public final void onDestroyFragment() {
        hookCalled = true;
    }

    /**
     * Builds a new keyboard dialog on each call for adding or editing a playlist. action is kept
     * for submitPlaylist, and playlist becomes selectedPlaylist.
     */
    public final void showAddPlaylistDialog(ListItemData playlist, String action) {
        try {
            // Submitting from this dialog saves rather than activates, so the flag is cleared.
            activateOnResume = false;
            playlistAction = action;
            selectedPlaylist = playlist;
            keyboardDialog = new Dialog(getActivity());
            if (AppConfig.isTv) {
                getLayoutInflater();
                keyboardView = LayoutInflater.from(getActivity()).inflate(R.layout.add_m3u_playlists_custom_keyboard_tv, null);
            } else {
                getLayoutInflater();
                keyboardView = LayoutInflater.from(getActivity()).inflate(R.layout.add_m3u_playlists_custom_keyboard, null);
            }
            // bindKeyboardViews must run first, because every later step reads the fields it
            // fills.
            bindKeyboardViews();
            setupFocusNavigation();
            setupFocusListeners();
            setupClickListeners();
            assignKeyIndices();
            // Set after wiring and before applyLanguageLabels, so the styling called from there
            // highlights the name field.
            keyboardReady = true;
            portalNameEdit.setTextColor(ColorResolver.getColor(getActivity(), R.color.white));
            // playlist.icon is shown as the name, with the cursor placed at the end.
            if (playlist.icon != null && !playlist.icon.isEmpty()) {
                portalNameEdit.setText(playlist.icon);
                portalNameEdit.setSelection(portalNameEdit.getText().length());
            }
            // A non-empty title marks an existing playlist: it becomes currentPlaylistId, and the
            // saved address is read from "Server_Activated_Playlist_Pref" under it ("" if none).
            if (playlist.title != null && !playlist.title.isEmpty()) {
                currentPlaylistId = playlist.title;
                SharedPreferences prefs = getActivity().getSharedPreferences("Server_Activated_Playlist_Pref", Context.MODE_PRIVATE);
                String qrEditUrl = prefs.getString(playlist.title, "");
                portalHostEdit.setText(qrEditUrl);
                portalHostEdit.setSelection(portalHostEdit.getText().length());
            } else {
                portalHostEdit.setText("http://");
                portalHostEdit.setSelection(7);
            }
            applyLanguageLabels();
            // The system keyboard stays hidden for both fields, and each field gets an input
            // connection of its own.
            portalNameEdit.setShowSoftInputOnFocus(false);
            portalHostEdit.setShowSoftInputOnFocus(false);
            keyboardInputA = portalNameEdit.onCreateInputConnection(new EditorInfo());
            keyboardInputB = portalHostEdit.onCreateInputConnection(new EditorInfo());
            // requestWindowFeature has to come before setContentView, as Android requires.
            keyboardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            keyboardDialog.setContentView(keyboardView);
            keyboardDialog.setCancelable(true);
            try {
                // The window background is transparent, so only the layout's own background shows.
                keyboardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Width is 99% and height 53% of the screen, placed at the bottom: on 1920×1080
                // that is 1900×572 pixels, since the casts drop the fraction.
                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.53);
                keyboardDialog.getWindow().setLayout(width, height);
                keyboardDialog.getWindow().setGravity(Gravity.BOTTOM);
            } catch (Exception e) {
                e.printStackTrace();
            }
            keyboardDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks every key up in keyboardView. Both the TV and phone keyboard layouts need each id; a
     * missing one leaves its field null, and a later setup step throws inside
     * showAddPlaylistDialog's try, so the dialog is not shown.
     */
    public final void bindKeyboardViews() {
        keyboardMainLayout = keyboardView.findViewById(R.id.m3u_playlists_keyboard_main_layout);
        portalNameEdit = keyboardView.findViewById(R.id.app_force2_portal_name);
        portalHostEdit = keyboardView.findViewById(R.id.app_force2_portal_host);
        deleteLayout = keyboardView.findViewById(R.id.loschen_layout);
        deleteText = keyboardView.findViewById(R.id.loschen_tv);
        deleteIcon = keyboardView.findViewById(R.id.loschen_img);
        lightModeLayout = keyboardView.findViewById(R.id.light_mode_layout);
        lightModeText = keyboardView.findViewById(R.id.light_mode_tv);
        darkModeSwitch = keyboardView.findViewById(R.id.dark_mode_switch);
        keyQ = keyboardView.findViewById(R.id.small_q);
        keyW = keyboardView.findViewById(R.id.small_w);
        keyE = keyboardView.findViewById(R.id.small_e);
        keyR = keyboardView.findViewById(R.id.small_r);
        keyT = keyboardView.findViewById(R.id.small_t);
        keyZ = keyboardView.findViewById(R.id.small_z);
        keyU = keyboardView.findViewById(R.id.small_u);
        keyI = keyboardView.findViewById(R.id.small_i);
        keyO = keyboardView.findViewById(R.id.small_o);
        keyP = keyboardView.findViewById(R.id.small_p);
        keyTurkishU = keyboardView.findViewById(R.id.small_turkish_u);
        shiftLayout = keyboardView.findViewById(R.id.shift_layout);
        shiftIcon = keyboardView.findViewById(R.id.shift_img);
        keyA = keyboardView.findViewById(R.id.small_a);
        keyS = keyboardView.findViewById(R.id.small_s);
        keyD = keyboardView.findViewById(R.id.small_d);
        keyF = keyboardView.findViewById(R.id.small_f);
        keyG = keyboardView.findViewById(R.id.small_g);
        keyH = keyboardView.findViewById(R.id.small_h);
        keyJ = keyboardView.findViewById(R.id.small_j);
        keyK = keyboardView.findViewById(R.id.small_k);
        keyL = keyboardView.findViewById(R.id.small_l);
        keyTurkishO = keyboardView.findViewById(R.id.small_turkish_o);
        keyTurkishA = keyboardView.findViewById(R.id.small_turkish_a);
        doneLayout = keyboardView.findViewById(R.id.fertig_button);
        doneText = keyboardView.findViewById(R.id.fertig_tv);
        doneIcon = keyboardView.findViewById(R.id.fertig_img);
        hashButton = keyboardView.findViewById(R.id.hash_at_exclamation_button);
        atRateButton = keyboardView.findViewById(R.id.at_the_rate_button);
        keyY = keyboardView.findViewById(R.id.small_y_button);
        keyX = keyboardView.findViewById(R.id.small_x);
        keyC = keyboardView.findViewById(R.id.small_c);
        keyV = keyboardView.findViewById(R.id.small_v);
        keyB = keyboardView.findViewById(R.id.small_b);
        keyN = keyboardView.findViewById(R.id.small_n);
        keyM = keyboardView.findViewById(R.id.small_m);
        dashButton = keyboardView.findViewById(R.id.dash_button);
        dotButton = keyboardView.findViewById(R.id.dot_button);
        colonButton = keyboardView.findViewById(R.id.colon_button);
        slashButton = keyboardView.findViewById(R.id.forward_slash_button);
        clearAllLayout = keyboardView.findViewById(R.id.alle_loschen_layout);
        clearAllText = keyboardView.findViewById(R.id.alle_loschen_tv);
        clearAllIcon = keyboardView.findViewById(R.id.alle_loschen_img);
        languageLayout = keyboardView.findViewById(R.id.eng_layout);
        languageText = keyboardView.findViewById(R.id.eng_tv);
        languageIcon = keyboardView.findViewById(R.id.eng_icon);
        tripleWButton = keyboardView.findViewById(R.id.triple_w_button);
        spaceLayout = keyboardView.findViewById(R.id.leerzeichen_layout);
        spaceText = keyboardView.findViewById(R.id.leerzeichen_tv);
        spaceIcon = keyboardView.findViewById(R.id.leerzeichen_img);
        httpButton = keyboardView.findViewById(R.id.http_button);
        colon8080Button = keyboardView.findViewById(R.id.colon_8080_button);
        slashWithCButton = keyboardView.findViewById(R.id.slash_with_c_button);
        cancelButton = keyboardView.findViewById(R.id.abbrechen_button);
        numericOneButton = keyboardView.findViewById(R.id.numeric_button_one);
        numericTwoButton = keyboardView.findViewById(R.id.numeric_button_two);
        numericThreeButton = keyboardView.findViewById(R.id.numeric_button_three);
        numericFourButton = keyboardView.findViewById(R.id.numeric_button_four);
        numericFiveButton = keyboardView.findViewById(R.id.numeric_button_five);
        numericSixButton = keyboardView.findViewById(R.id.numeric_button_six);
        numericSevenButton = keyboardView.findViewById(R.id.numeric_button_seven);
        numericEightButton = keyboardView.findViewById(R.id.numeric_button_eight);
        numericNineButton = keyboardView.findViewById(R.id.numeric_button_nine);
        numericVerticalLine = keyboardView.findViewById(R.id.numeric_button_less_than);
        zeroButton = keyboardView.findViewById(R.id.numeric_button_zero);
        numericGreaterThanButton = keyboardView.findViewById(R.id.numeric_button_greater_than);
    }

    /**
     * Sets explicit D-pad moves. The number pad's right column links to the left keys of the
     * letter block and back, and the top letter row and the light-mode key go up to the host
     * field.
     */
    public final void setupFocusNavigation() {
        lightModeLayout.setNextFocusLeftId(R.id.numeric_button_three);
        shiftLayout.setNextFocusLeftId(R.id.numeric_button_six);
        hashButton.setNextFocusLeftId(R.id.numeric_button_nine);
        languageLayout.setNextFocusLeftId(R.id.numeric_button_greater_than);
        numericThreeButton.setNextFocusRightId(R.id.light_mode_layout);
        numericSixButton.setNextFocusRightId(R.id.shift_layout);
        numericNineButton.setNextFocusRightId(R.id.hash_at_exclamation_button);
        numericGreaterThanButton.setNextFocusRightId(R.id.eng_layout);
        // Up from the name field goes to the language key, whose down link returns to the name
        // field, so focus loops between the keyboard and the fields.
        portalNameEdit.setNextFocusUpId(R.id.eng_layout);
        deleteLayout.setNextFocusUpId(R.id.abbrechen_button);
        numericOneButton.setNextFocusUpId(R.id.numeric_button_less_than);
        numericTwoButton.setNextFocusUpId(R.id.numeric_button_zero);
        numericThreeButton.setNextFocusUpId(R.id.numeric_button_greater_than);
        lightModeLayout.setNextFocusUpId(R.id.app_force2_portal_host);
        keyQ.setNextFocusUpId(R.id.app_force2_portal_host);
        keyW.setNextFocusUpId(R.id.app_force2_portal_host);
        keyE.setNextFocusUpId(R.id.app_force2_portal_host);
        keyR.setNextFocusUpId(R.id.app_force2_portal_host);
        keyT.setNextFocusUpId(R.id.app_force2_portal_host);
        keyU.setNextFocusUpId(R.id.app_force2_portal_host);
        keyI.setNextFocusUpId(R.id.app_force2_portal_host);
        keyO.setNextFocusUpId(R.id.app_force2_portal_host);
        keyP.setNextFocusUpId(R.id.app_force2_portal_host);
        keyTurkishU.setNextFocusUpId(R.id.app_force2_portal_host);
        languageLayout.setNextFocusDownId(R.id.app_force2_portal_name);
        tripleWButton.setNextFocusDownId(R.id.app_force2_portal_name);
        spaceLayout.setNextFocusDownId(R.id.app_force2_portal_name);
        httpButton.setNextFocusDownId(R.id.app_force2_portal_name);
        colon8080Button.setNextFocusDownId(R.id.app_force2_portal_name);
        // The last two bottom-row keys go down to the delete key instead of the name field.
        slashWithCButton.setNextFocusDownId(R.id.loschen_layout);
        cancelButton.setNextFocusDownId(R.id.loschen_layout);
        // The number pad's bottom row goes down to its top row, and its top row goes up to the
        // bottom row, so the pad wraps vertically.
        numericVerticalLine.setNextFocusDownId(R.id.numeric_button_one);
        zeroButton.setNextFocusDownId(R.id.numeric_button_two);
        numericGreaterThanButton.setNextFocusDownId(R.id.numeric_button_three);
    }

    /**
     * Each view's focus handler is a class plus an integer code. IndexedFocusListener codes 6, 7
     * and 19 sit among ButtonStyler.setButtonFocusListener codes 8 to 29, and FocusColorListener5
     * codes 1, 16, 17 and 19 sit among setButtonFocusColorListener codes 0 to 29.
     * FocusColorListener5 code 10 is the add button's, and TextColorFocusListener 0 to 5 covers
     * the last six number keys.
     */
    public final void setupFocusListeners() {
        deleteLayout.setOnFocusChangeListener(new IndexedFocusListener(this, 6));
        lightModeLayout.setOnFocusChangeListener(new IndexedFocusListener(this, 7));
        ButtonStyler.setButtonFocusListener(this, 8, keyQ);
        ButtonStyler.setButtonFocusListener(this, 9, keyW);
        ButtonStyler.setButtonFocusListener(this,10, keyE);
        ButtonStyler.setButtonFocusListener(this,11, keyR);
        ButtonStyler.setButtonFocusListener(this,12, keyT);
        ButtonStyler.setButtonFocusListener(this,13, keyZ);
        ButtonStyler.setButtonFocusListener(this,14, keyU);
        ButtonStyler.setButtonFocusListener(this,15, keyI);
        ButtonStyler.setButtonFocusListener(this,16, keyO);
        ButtonStyler.setButtonFocusListener(this,17, keyP);
        ButtonStyler.setButtonFocusListener(this,18, keyTurkishU);
        shiftLayout.setOnFocusChangeListener(new IndexedFocusListener(this, 19));
        ButtonStyler.setButtonFocusListener(this,20, keyA);
        ButtonStyler.setButtonFocusListener(this,21, keyS);
        ButtonStyler.setButtonFocusListener(this,22, keyD);
        ButtonStyler.setButtonFocusListener(this,23, keyF);
        ButtonStyler.setButtonFocusListener(this,24, keyG);
        ButtonStyler.setButtonFocusListener(this,25, keyH);
        ButtonStyler.setButtonFocusListener(this,26, keyJ);
        ButtonStyler.setButtonFocusListener(this,27, keyK);
        ButtonStyler.setButtonFocusListener(this,28, keyL);
        ButtonStyler.setButtonFocusListener(this,29, keyTurkishO);
        ButtonStyler.setButtonFocusColorListener(this,0, keyTurkishA);
        doneLayout.setOnFocusChangeListener(new FocusColorListener5(this, 1));
        ButtonStyler.setButtonFocusColorListener(this,2, hashButton);
        ButtonStyler.setButtonFocusColorListener(this,3, atRateButton);
        ButtonStyler.setButtonFocusColorListener(this,4, keyY);
        ButtonStyler.setButtonFocusColorListener(this,5, keyX);
        ButtonStyler.setButtonFocusColorListener(this,6, keyC);
        ButtonStyler.setButtonFocusColorListener(this,7, keyV);
        ButtonStyler.setButtonFocusColorListener(this,8, keyB);
        ButtonStyler.setButtonFocusColorListener(this,9, keyN);
        ButtonStyler.setButtonFocusColorListener(this,11, keyM);
        ButtonStyler.setButtonFocusColorListener(this,12, dashButton);
        ButtonStyler.setButtonFocusColorListener(this,13, dotButton);
        ButtonStyler.setButtonFocusColorListener(this,14, colonButton);
        ButtonStyler.setButtonFocusColorListener(this,15, slashButton);
        clearAllLayout.setOnFocusChangeListener(new FocusColorListener5(this, 16));
        languageLayout.setOnFocusChangeListener(new FocusColorListener5(this, 17));
        ButtonStyler.setButtonFocusColorListener(this,18, tripleWButton);
        spaceLayout.setOnFocusChangeListener(new FocusColorListener5(this, 19));
        ButtonStyler.setButtonFocusColorListener(this,20, httpButton);
        ButtonStyler.setButtonFocusColorListener(this,21, colon8080Button);
        ButtonStyler.setButtonFocusColorListener(this,22, slashWithCButton);
        ButtonStyler.setButtonFocusColorListener(this,23, cancelButton);
        ButtonStyler.setButtonFocusColorListener(this,24, numericOneButton);
        ButtonStyler.setButtonFocusColorListener(this,25, numericTwoButton);
        ButtonStyler.setButtonFocusColorListener(this,26, numericThreeButton);
        ButtonStyler.setButtonFocusColorListener(this,27, numericFourButton);
        ButtonStyler.setButtonFocusColorListener(this,28, numericFiveButton);
        ButtonStyler.setButtonFocusColorListener(this,29, numericSixButton);
        numericSevenButton.setOnFocusChangeListener(new TextColorFocusListener(this, 0));
        numericEightButton.setOnFocusChangeListener(new TextColorFocusListener(this, 1));
        numericNineButton.setOnFocusChangeListener(new TextColorFocusListener(this, 2));
        numericVerticalLine.setOnFocusChangeListener(new TextColorFocusListener(this, 3));
        zeroButton.setOnFocusChangeListener(new TextColorFocusListener(this, 4));
        numericGreaterThanButton.setOnFocusChangeListener(new TextColorFocusListener(this, 5));
    }

    /**
     * Click handlers also go by class and code. KeyboardKeyListener takes 23 to 27 and 29 for the
     * fields, delete, light mode, Q and W, and 0 to 15 for the http, :8080, slash and cancel keys
     * and the number pad; InputButtonListener 0 to 8 covers E to the ü key. KeyboardClickListener2
     * serves shift, done, clear all, language and space, and setButtonClick serves the rest;
     * KeyboardKeyListener 21, 22 and 28 belong to the main screen.
     */
    public final void setupClickListeners() {
        portalNameEdit.setOnClickListener(new KeyboardKeyListener(this, 23));
        portalHostEdit.setOnClickListener(new KeyboardKeyListener(this, 24));
        deleteLayout.setOnClickListener(new KeyboardKeyListener(this, 25));
        lightModeLayout.setOnClickListener(new KeyboardKeyListener(this, 26));
        keyQ.setOnClickListener(new KeyboardKeyListener(this, 27));
        keyW.setOnClickListener(new KeyboardKeyListener(this, 29));
        keyE.setOnClickListener(new InputButtonListener(this, 0));
        keyR.setOnClickListener(new InputButtonListener(this, 1));
        keyT.setOnClickListener(new InputButtonListener(this, 2));
        keyZ.setOnClickListener(new InputButtonListener(this, 3));
        keyU.setOnClickListener(new InputButtonListener(this, 4));
        keyI.setOnClickListener(new InputButtonListener(this, 5));
        keyO.setOnClickListener(new InputButtonListener(this, 6));
        keyP.setOnClickListener(new InputButtonListener(this, 7));
        keyTurkishU.setOnClickListener(new InputButtonListener(this, 8));
        shiftLayout.setOnClickListener(new KeyboardClickListener2(this, 0));
        ButtonStyler.setButtonClick(this,1, keyA);
        ButtonStyler.setButtonClick(this,2, keyS);
        ButtonStyler.setButtonClick(this,3, keyD);
        ButtonStyler.setButtonClick(this,4, keyF);
        ButtonStyler.setButtonClick(this,5, keyG);
        ButtonStyler.setButtonClick(this,6, keyH);
        ButtonStyler.setButtonClick(this,7, keyJ);
        ButtonStyler.setButtonClick(this,8, keyK);
        ButtonStyler.setButtonClick(this,9, keyL);
        ButtonStyler.setButtonClick(this,10, keyTurkishO);
        ButtonStyler.setButtonClick(this,11, keyTurkishA);
        doneLayout.setOnClickListener(new KeyboardClickListener2(this, 12));
        ButtonStyler.setButtonClick(this,13, hashButton);
        ButtonStyler.setButtonClick(this,14, atRateButton);
        ButtonStyler.setButtonClick(this,15, keyY);
        ButtonStyler.setButtonClick(this,16, keyX);
        ButtonStyler.setButtonClick(this,17, keyC);
        ButtonStyler.setButtonClick(this,18, keyV);
        ButtonStyler.setButtonClick(this,19, keyB);
        ButtonStyler.setButtonClick(this,20, keyN);
        ButtonStyler.setButtonClick(this,21, keyM);
        ButtonStyler.setButtonClick(this,22, dashButton);
        ButtonStyler.setButtonClick(this,23, dotButton);
        ButtonStyler.setButtonClick(this,24, colonButton);
        ButtonStyler.setButtonClick(this,25, slashButton);
        clearAllLayout.setOnClickListener(new KeyboardClickListener2(this, 26));
        languageLayout.setOnClickListener(new KeyboardClickListener2(this, 27));
        ButtonStyler.setButtonClick(this,28, tripleWButton);
        spaceLayout.setOnClickListener(new KeyboardClickListener2(this, 29));
        httpButton.setOnClickListener(new KeyboardKeyListener(this, 0));
        colon8080Button.setOnClickListener(new KeyboardKeyListener(this, 1));
        slashWithCButton.setOnClickListener(new KeyboardKeyListener(this, 2));
        cancelButton.setOnClickListener(new KeyboardKeyListener(this, 3));
        numericOneButton.setOnClickListener(new KeyboardKeyListener(this, 4));
        numericTwoButton.setOnClickListener(new KeyboardKeyListener(this, 5));
        numericThreeButton.setOnClickListener(new KeyboardKeyListener(this, 6));
        numericFourButton.setOnClickListener(new KeyboardKeyListener(this, 7));
        numericFiveButton.setOnClickListener(new KeyboardKeyListener(this, 8));
        numericSixButton.setOnClickListener(new KeyboardKeyListener(this, 9));
        numericSevenButton.setOnClickListener(new KeyboardKeyListener(this, 10));
        numericEightButton.setOnClickListener(new KeyboardKeyListener(this, 11));
        numericNineButton.setOnClickListener(new KeyboardKeyListener(this, 12));
        numericVerticalLine.setOnClickListener(new KeyboardKeyListener(this, 13));
        zeroButton.setOnClickListener(new KeyboardKeyListener(this, 14));
        numericGreaterThanButton.setOnClickListener(new KeyboardKeyListener(this, 15));
    }

    /**
     * Restores the saved theme and language from "keyboardLanguagePref" onto the freshly bound
     * keyboard.
     */
    public final void applyLanguageLabels() {
        SharedPreferences languagePrefs = getActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        // The stored label picks the styling. "Dark Mode" gives the light-mode set
        // (applyLightBackgrounds, applyLightTextColors) with the switch checked and Q in black;
        // "Light Mode" gives the dark set with the switch off and Q in white. Any other value, the
        // "" default included, keeps the inflated look. Q is coloured here because neither colour
        // helper touches it.
        if (languagePrefs.getString("lightModeTv", "").equals("Dark Mode")) {
            lightModeText.setText("Dark Mode");
            lightModeText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
            darkModeSwitch.setChecked(true);
            applyLightBackgrounds();
            applyLightTextColors();
            keyQ.setTextColor(ColorResolver.getColor(getActivity(), R.color.colorBlack));
        } else if (languagePrefs.getString("lightModeTv", "").equals("Light Mode")) {
            lightModeText.setText("Light Mode");
            lightModeText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
            darkModeSwitch.setChecked(false);
            applyFocusStyles();
            applyDisabledTextColors();
            keyQ.setTextColor(ColorResolver.getColor(getActivity(), R.color.white));
        }
        // The first of deSelected, trSelected, nlSelected, ptSelected and engSelected that is true
        // wins. Only the hint text and the size resources differ per branch; the label strings
        // come from the same stored keys in every branch.
        if (languagePrefs.getBoolean("deSelected", false)) {
            languageText.setText(languagePrefs.getString("deTv", ""));
            portalNameEdit.setHint("Namen der Wiedergabeliste eingeben...");
            deleteText.setText(languagePrefs.getString("loschenTv", ""));
            doneText.setText(languagePrefs.getString("fertigTv", ""));
            clearAllText.setText(languagePrefs.getString("alleLoschenTv", ""));
            // TV and phone use separate dimension resources. This branch sizes done, clear all and
            // cancel, while the other branches size delete, done and clear all.
            if (AppConfig.isTv) {
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
            } else {
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38));
                clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24));
                cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));
            }
        } else if (languagePrefs.getBoolean("trSelected", false)) {
            languageText.setText(languagePrefs.getString("deTv", ""));
            portalNameEdit.setHint("Oynatma Listesi Adını Girin...");
            deleteText.setText(languagePrefs.getString("loschenTv", ""));
            doneText.setText(languagePrefs.getString("fertigTv", ""));
            clearAllText.setText(languagePrefs.getString("alleLoschenTv", ""));
            if (AppConfig.isTv) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
            }
        } else if (languagePrefs.getBoolean("nlSelected", false)) {
            languageText.setText(languagePrefs.getString("deTv", ""));
            portalNameEdit.setHint("Voer de naam van de afspeellijst in...");
            deleteText.setText(languagePrefs.getString("loschenTv", ""));
            doneText.setText(languagePrefs.getString("fertigTv", ""));
            clearAllText.setText(languagePrefs.getString("alleLoschenTv", ""));
            if (AppConfig.isTv) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
            }
        } else if (languagePrefs.getBoolean("ptSelected", false)) {
            languageText.setText(languagePrefs.getString("deTv", ""));
            portalNameEdit.setHint("Digite o nome da lista de reprodução...");
            deleteText.setText(languagePrefs.getString("loschenTv", ""));
            doneText.setText(languagePrefs.getString("fertigTv", ""));
            clearAllText.setText(languagePrefs.getString("alleLoschenTv", ""));
            if (AppConfig.isTv) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
            }
        } else if (languagePrefs.getBoolean("engSelected", false)) {
            languageText.setText(languagePrefs.getString("deTv", ""));
            portalNameEdit.setHint("Enter Playlist Name...");
            deleteText.setText(languagePrefs.getString("loschenTv", ""));
            doneText.setText(languagePrefs.getString("fertigTv", ""));
            clearAllText.setText(languagePrefs.getString("alleLoschenTv", ""));
            if (AppConfig.isTv) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                doneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                clearAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));
            }
        } else {
            // With no language flag set, the method returns here, so the key labels below keep
            // their inflated text.
            return;
        }
        // Shared labels and the layout-dependent keys come from stored strings; a missing key
        // writes "" and blanks that button. applyKeyLabels later compares against the text these
        // keys hold.
        cancelButton.setText(languagePrefs.getString("abbrechenBtn", ""));
        spaceText.setText(languagePrefs.getString("leerzeichenTv", ""));
        keyZ.setText(languagePrefs.getString("zBtn", ""));
        keyI.setText(languagePrefs.getString("iBtn", ""));
        keyTurkishU.setText(languagePrefs.getString("turkishUBtn", ""));
        keyTurkishO.setText(languagePrefs.getString("turkishSmallOBtn", ""));
        keyTurkishA.setText(languagePrefs.getString("turkishSmallABtn", ""));
        keyY.setText(languagePrefs.getString("yBtn", ""));
    }

    /**
     * Opens a player only when the category and subtitle are both null or both the text "null".
     * Any other mix, including one null and one "null", hands control back to SettingActivity.
     */
    public final void openPlayer() {
        if ((AppConfig.activePlaylistCategory == null && AppConfig.activePlaylistSubtitle == null)
                || ("null".equals(AppConfig.activePlaylistCategory) && "null".equals(AppConfig.activePlaylistSubtitle))) {
            Intent playlistIntent;
            SharedPreferences preferences = getActivity().getSharedPreferences("Preferences", Activity.MODE_PRIVATE);
            // "normalstyle", which is also the default when unset, and "classicstyle" pick their
            // own activities; any other stored value gets the premium player.
            String selectedStyle = preferences.getString("tvstyleis", "normalstyle");
            if (selectedStyle.equals("normalstyle")) {
                playlistIntent = new Intent(getActivity(), M3uNormalTvPlayerActivity.class);
            } else if (selectedStyle.equals("classicstyle")) {
                playlistIntent = new Intent(getActivity(), M3uClassicTvPlayerActivity.class);
            } else {
                playlistIntent = new Intent(getActivity(), M3uPremiumTvPlayerActivity.class);
            }
            // The player starts with the "fromhome" extra set, then the host activity is finished
            // with no transition animation.
            playlistIntent.putExtra("fromhome", "noitsfreshload");
            startActivity(playlistIntent);
            getActivity().finish();
            getActivity().overridePendingTransition(0, 0);
        } else {
            // Result code 20 goes to SettingActivity.finishWithResult. If the host is a different
            // activity, the cast fails and the error is only logged.
            try {
                SettingActivity settingActivity = ((SettingActivity) getActivity());
                if (settingActivity != null) {
                    settingActivity.finishWithResult(20);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static form of uploadPlaylist, with PlaylistResponseCallback codes 2 and 3 and a last
     * ApiRequest3 argument of 1 instead of 0. An edit with no stored server id returns silently,
     * where savePlaylist would search by name instead.
     */
    public static void uploadPlaylists(M3uPlaylistFragment fragment, boolean shouldEdit) {
        try {
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            long now = calendar.getTimeInMillis();
            String signature = fragment.buildSignature(now);
            Context context = fragment.getSafeContext();
            if (shouldEdit) {
                String key = AppConfig.activePlaylistName.equals(fragment.currentPlaylistId) ? AppConfig.activePlaylistName : fragment.currentPlaylistId;
                SharedPreferences idPrefs = context.getSharedPreferences("M3u_playlist_ids_pref", Context.MODE_PRIVATE);
                String existingId = idPrefs.getString(key, "");
                if (existingId == null || existingId.isEmpty()) {
                    return;
                }
            }
            String body = fragment.buildPlaylistPayload(shouldEdit);
            fragment.appDataParams = new HashMap<>();
            fragment.appDataParams.clear();
            fragment.appDataParams.put("appdata", body);
            RequestQueue queue = Assertions.newRequestQueue(context);
            // The URL is the decrypted base plus "services/M3UPLAYLIST", the same target
            // uploadPlaylist uses.
            Request3 request = new ApiRequest3(fragment, 1, DecryptTask.decrypt(fragment.encodedBase, fragment.baseKeyName.getBytes()).concat("services/M3UPLAYLIST"), new PlaylistResponseCallback(fragment, 2), new PlaylistResponseCallback(fragment, 3), now, signature, 1);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only clears the data reached through GroupTask code 3; nothing is displayed, and a failure
     * is only logged.
     */
    public static void showPlayerDialog(M3uPlaylistFragment fragment) {
        try {
            GroupTask historyDB;
            historyDB = new GroupTask(fragment.getActivity(), 3);
            historyDB.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void fetchPlayerApi(M3uPlaylistFragment fragment, String serverUrl) {
        try {
            // params goes through ApiClient.appendQuery first; a failure there is logged, and the
            // request is still sent.
            ApiClient.appendQuery(fragment.params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Context context = fragment.getActivity();
        RequestQueue requestQueue = Assertions.newRequestQueue(context);
        String url = new StringBuilder(serverUrl).append(AppConfig.playerApiPath).toString();
        PlaylistResponseCallback listener = new PlaylistResponseCallback(fragment, 9);
        PlaylistResponseCallback errorListener = new PlaylistResponseCallback(fragment, 10);
        Request3 xtreamRequest = new FormRequest(fragment, 0, url, listener, errorListener, 2);
        // Retry values are larger than those of the service calls: 10000 and 2 against 5000 and 1.
        xtreamRequest.retryPolicy = new RetryPolicy(10000, 2);
        xtreamRequest.shouldCache = false;
        requestQueue.add(xtreamRequest);
    }

    /**
     * Clears the static HomeActivity.isServiceActive flag.
     */
    public static void resetHomeFlag(M3uPlaylistFragment fragment) {
        HomeActivity.isServiceActive = false;
    }

    /**
     * Wires the two sync buttons: clicks go to KeyboardKeyListener codes 22 (from server) and 28
     * (to server), and keys to SettingsKeyListener codes 0 and 1. A missing view is logged and the
     * rest of the wiring is skipped.
     */
    public final void setupSyncLayouts(View view) {
        try {
            syncFromServerLayout = view.findViewById(R.id.sync_from_server_layout);
            syncToServerLayout = view.findViewById(R.id.sync_to_server_layout);
            syncFromServerLayout.setOnClickListener(new KeyboardKeyListener(this, 22));
            syncToServerLayout.setOnClickListener(new KeyboardKeyListener(this, 28));
            syncFromServerLayout.setOnFocusChangeListener(new TextColorFocusListener(this, 6));
            syncToServerLayout.setOnFocusChangeListener(new IndexedFocusListener(this, 0));
            syncFromServerLayout.setOnKeyListener(new SettingsKeyListener(this, 0));
            syncToServerLayout.setOnKeyListener(new SettingsKeyListener(this, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds AppConfig.serverBaseUrl from a server JSON object: the scheme comes from mode, the
     * host from "url", and the port from "port" or "https_port".
     */
    public static void saveServerUrl(M3uPlaylistFragment fragment, JSONObject serverInfo, String mode) {
        String serverUrl = "";
        try {
            try {
                serverUrl = serverInfo.getString("url");

                if (serverUrl.startsWith("http") || serverUrl.startsWith("https")) {
                    URL url = new URL(serverUrl);
                    serverUrl = url.getHost();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mode.equals("http")) {
                AppConfig.serverBaseUrl = "http://" + serverUrl + ":" + serverInfo.getString("port");
            } else if (mode.equals("https")) {
                AppConfig.serverBaseUrl = "https://" + serverUrl + ":" + serverInfo.getString("https_port");
            } else {
                AppConfig.serverBaseUrl = "http://" + serverUrl + ":" + serverInfo.getString("port");
            }
            AppConfig.baseUrl = AppConfig.serverBaseUrl; // the name home's loaders read (as HomeActivity.applyServerInfo sets it)
        } catch (Exception e) {
            // A missing port key throws before either assignment, so both base URLs keep their
            // previous values.
            e.printStackTrace();
        }
    }

    /**
     * Dark-theme colouring: hints, labels, the delete icon and every key except Q become
     * transparent60; applyLanguageLabels sets Q to white itself.
     */
    public final void applyDisabledTextColors() {
        portalNameEdit.setHintTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        ButtonStyler.setEditHintColor(this, R.color.transparent60, portalHostEdit);
        deleteText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        deleteIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_icon));
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyW);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyE);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyR);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyT);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyZ);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyU);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyI);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyO);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyP);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyTurkishU);
        doneText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyA);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyS);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyD);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyF);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyG);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyH);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyJ);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyK);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyL);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyTurkishO);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyTurkishA);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, hashButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, atRateButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyY);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyX);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyC);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyV);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyB);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyN);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, keyM);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, dashButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, dotButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, colonButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, slashButton);
        clearAllText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        languageText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, tripleWButton);
        spaceText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, httpButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, colon8080Button);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, slashWithCButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, cancelButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, numericOneButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, numericTwoButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, numericThreeButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, numericFourButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, numericFiveButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, numericSixButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, numericSevenButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, numericEightButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, numericNineButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, numericVerticalLine);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, zeroButton);
        ButtonStyler.setButtonTextColor(this,R.color.transparent60, numericGreaterThanButton);

    }

    /**
     * Dark-theme backgrounds for the unfocused state of every key and both fields.
     */
    public final void applyFocusStyles() {
        keyboardMainLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.background_new_keyboard));
        // Field highlight: while keyboardReady is true, the name field gets portal_et_back and the
        // host gets search_et_back, whichever one has focus. hostFieldActive counts only when
        // keyboardReady is false and highlights the host; with neither set, both fields get
        // search_et_back.
        if (keyboardReady) {
            if (ViewUtils3.isFocused(portalNameEdit)) {
                ButtonStyler.setEditTextColor(this,R.color.white, portalNameEdit);
                ButtonStyler.setEditHintColor(this,R.color.transparent60, portalNameEdit);
                portalNameEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.portal_et_back));
                portalHostEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));
                ButtonStyler.setEditHintColor(this,R.color.transparent60, portalHostEdit);
                portalHostEdit.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
            } else {
                ButtonStyler.setEditTextColor(this,R.color.white, portalNameEdit);
                ButtonStyler.setEditHintColor(this,R.color.transparent60, portalNameEdit);
                portalNameEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.portal_et_back));
                ButtonStyler.setEditHintColor(this,R.color.transparent60, portalHostEdit);
                ButtonStyler.setEditTextColor(this,R.color.transparent60, portalHostEdit);
                portalHostEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));
            }
        } else if (hostFieldActive) {
            if (ViewUtils3.isFocused(portalHostEdit)) {
                ButtonStyler.setEditTextColor(this,R.color.white, portalHostEdit);
                ButtonStyler.setEditHintColor(this,R.color.transparent60, portalHostEdit);
                portalHostEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.portal_et_back));
                portalNameEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));
                ButtonStyler.setEditHintColor(this,R.color.transparent60, portalNameEdit);
                portalNameEdit.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
            } else {
                ButtonStyler.setEditTextColor(this,R.color.white, portalHostEdit);
                portalHostEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.portal_et_back));
                ButtonStyler.setEditHintColor(this,R.color.transparent60, portalNameEdit);
                ButtonStyler.setEditTextColor(this,R.color.transparent60, portalNameEdit);
                portalNameEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));
            }
        } else {
            ButtonStyler.setEditHintColor(this,R.color.transparent60, portalNameEdit);
            ButtonStyler.setEditTextColor(this,R.color.white, portalNameEdit);
            portalNameEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));
            ButtonStyler.setEditHintColor(this,R.color.transparent60, portalHostEdit);
            ButtonStyler.setEditTextColor(this,R.color.transparent60, portalHostEdit);
            portalHostEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));
        }
        deleteLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));

        lightModeLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        // Every key then gets its unfocused drawable: q_button_bg for letters and function keys,
        // numeric_number_oval_bg for the number pad, and fertig_unfocus for done.
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyQ);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyW);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyE);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyR);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyT);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyZ);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyU);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyI);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyO);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyP);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyTurkishU);
        shiftLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        shiftIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.grow_icon));
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyA);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyS);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyD);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyF);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyG);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyH);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyJ);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyK);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyL);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyTurkishO);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyTurkishA);
        doneLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.fertig_unfocus));
        doneIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.accept_icon_dark_mode_unfocus));
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, hashButton);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, atRateButton);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyY);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyX);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyC);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyV);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyB);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyN);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, keyM);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, dashButton);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, dotButton);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, colonButton);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, slashButton);
        clearAllLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        clearAllIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_icon));
        languageLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        languageIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.dark_mode_unfocus_eng_icon));
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, tripleWButton);
        spaceLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        spaceIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.space_icon_dark_mode_unfocus));
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, httpButton);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, colon8080Button);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, slashWithCButton);
        ButtonStyler.setButtonBackground(this,R.drawable.q_button_bg, cancelButton);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, numericOneButton);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, numericTwoButton);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, numericThreeButton);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, numericFourButton);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, numericFiveButton);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, numericSixButton);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, numericSevenButton);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, numericEightButton);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, numericNineButton);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, numericVerticalLine);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, zeroButton);
        ButtonStyler.setButtonBackground(this,R.drawable.numeric_number_oval_bg, numericGreaterThanButton);
    }

    /**
     * Light-theme counterpart of applyFocusStyles for backgrounds and field colours; icons and the
     * done key are set by applyLightTextColors.
     */
    public final void applyLightBackgrounds() {
        keyboardMainLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_background_img));
        // Names the field that gets the unfocused light drawable after the branches: the host when
        // the name field is highlighted or neither is, and the name field when the host is
        // highlighted.
        View unfocusedField;
        if (keyboardReady) {
            if (ViewUtils3.isFocused(portalNameEdit)) {
                ButtonStyler.setEditTextColor(this,R.color.black, portalNameEdit);
                ButtonStyler.setEditHintColor(this,R.color.light_mode_text_color, portalNameEdit);
                portalNameEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.portal_edt_light_mode_focus));
                ButtonStyler.setEditTextColor(this,R.color.light_mode_text_color, portalHostEdit);
                ButtonStyler.setEditHintColor(this,R.color.light_mode_text_color, portalHostEdit);
            } else {
                ButtonStyler.setEditTextColor(this,R.color.black, portalNameEdit);
                ButtonStyler.setEditHintColor(this,R.color.light_mode_text_color, portalNameEdit);
                portalNameEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.portal_edt_light_mode_focus));
                ButtonStyler.setEditHintColor(this,R.color.light_mode_text_color, portalHostEdit);
                ButtonStyler.setEditTextColor(this,R.color.light_mode_text_color, portalHostEdit);
            }
            unfocusedField = portalHostEdit;
        } else if (hostFieldActive) {
            if (ViewUtils3.isFocused(portalHostEdit)) {
                ButtonStyler.setEditTextColor(this,R.color.black, portalHostEdit);
                ButtonStyler.setEditHintColor(this,R.color.light_mode_text_color, portalHostEdit);
                portalHostEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.portal_edt_light_mode_focus));
                ButtonStyler.setEditTextColor(this,R.color.light_mode_text_color, portalNameEdit);
                ButtonStyler.setEditHintColor(this,R.color.light_mode_text_color, portalNameEdit);
            } else {
                ButtonStyler.setEditTextColor(this,R.color.black, portalHostEdit);
                portalHostEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.portal_edt_light_mode_focus));
                ButtonStyler.setEditHintColor(this,R.color.light_mode_text_color, portalHostEdit);
                ButtonStyler.setEditHintColor(this,R.color.light_mode_text_color, portalNameEdit);
                ButtonStyler.setEditTextColor(this,R.color.light_mode_text_color, portalNameEdit);
            }
            unfocusedField = portalNameEdit;
        } else {
            ButtonStyler.setEditHintColor(this,R.color.light_mode_text_color, portalNameEdit);
            ButtonStyler.setEditTextColor(this,R.color.light_mode_text_color, portalNameEdit);
            // With neither field active, the name field also gets the unfocused drawable here, so
            // both end up unfocused.
            portalNameEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.unfocus_edit_text_light_mode));
            ButtonStyler.setEditHintColor(this,R.color.light_mode_text_color, portalHostEdit);
            ButtonStyler.setEditTextColor(this,R.color.light_mode_text_color, portalHostEdit);
            unfocusedField = portalHostEdit;
        }
        unfocusedField.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.unfocus_edit_text_light_mode));
        deleteLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));

        lightModeLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyQ);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyW);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyE);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyR);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyT);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyZ);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyU);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyI);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyO);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyP);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyTurkishU);
        shiftLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyA);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyS);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyD);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyF);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyG);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyH);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyJ);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyK);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyL);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyTurkishO);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyTurkishA);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, hashButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, atRateButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyY);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyX);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyC);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyV);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyB);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyN);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, keyM);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, dashButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, dotButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, colonButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, slashButton);
        clearAllLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        languageLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, tripleWButton);
        spaceLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, httpButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, colon8080Button);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, slashWithCButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_bg, cancelButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, numericOneButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, numericTwoButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, numericThreeButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, numericFourButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, numericFiveButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, numericSixButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, numericSevenButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, numericEightButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, numericNineButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, numericVerticalLine);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, zeroButton);
        ButtonStyler.setButtonBackground(this,R.drawable.light_mode_numeric_number_bg, numericGreaterThanButton);
    }

    /**
     * Light-theme text colours and unfocused light icons for every key except Q, which
     * applyLanguageLabels sets to black. The done key's background is also set here, not in
     * applyLightBackgrounds.
     */
    public final void applyLightTextColors() {
        deleteText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        deleteIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_light_mode_unfocus));
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyW);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyE);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyR);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyT);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyZ);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyU);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyI);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyO);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyP);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyTurkishU);
        doneText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        doneLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.fertig_unfocus_bg_light_mode));
        doneIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.accept_icon_light_mode_unfocus));
        shiftIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.shift_unfocus_light_mode));
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyA);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyS);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyD);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyF);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyG);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyH);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyJ);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyK);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyL);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyTurkishO);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyTurkishA);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, hashButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, atRateButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyY);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyX);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyC);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyV);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyB);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyN);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, keyM);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, dashButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, dotButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, colonButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, slashButton);
        clearAllText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        clearAllIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_light_mode_unfocus));
        languageText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        languageIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.eng_nonfoccus_light_mode));
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, tripleWButton);
        spaceText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        spaceIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.space_icon_light_mode_unfocus));
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, httpButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, colon8080Button);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, slashWithCButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, cancelButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, numericOneButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, numericTwoButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, numericThreeButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, numericFourButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, numericFiveButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, numericSixButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, numericSevenButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, numericEightButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, numericNineButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, numericVerticalLine);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, zeroButton);
        ButtonStyler.setButtonTextColor(this,R.color.light_mode_text_color, numericGreaterThanButton);
    }

    /**
     * Long-click handlers for the 26 letters in alphabetical order, with codes 0 to 25, then the
     * ü, ö and ä keys as 26 to 28, so each of the 29 keys has its own code.
     */
    public final void assignKeyIndices() {
        ButtonStyler.setButtonLongClick(this,0, keyA);
        ButtonStyler.setButtonLongClick(this,1, keyB);
        ButtonStyler.setButtonLongClick(this,2, keyC);
        ButtonStyler.setButtonLongClick(this,3, keyD);
        ButtonStyler.setButtonLongClick(this,4, keyE);
        ButtonStyler.setButtonLongClick(this,5, keyF);
        ButtonStyler.setButtonLongClick(this,6, keyG);
        ButtonStyler.setButtonLongClick(this,7, keyH);
        ButtonStyler.setButtonLongClick(this,8, keyI);
        ButtonStyler.setButtonLongClick(this,9, keyJ);
        ButtonStyler.setButtonLongClick(this,10, keyK);
        ButtonStyler.setButtonLongClick(this,11, keyL);
        ButtonStyler.setButtonLongClick(this,12, keyM);
        ButtonStyler.setButtonLongClick(this,13, keyN);
        ButtonStyler.setButtonLongClick(this,14, keyO);
        ButtonStyler.setButtonLongClick(this,15, keyP);
        ButtonStyler.setButtonLongClick(this,16, keyQ);
        ButtonStyler.setButtonLongClick(this,17, keyR);
        ButtonStyler.setButtonLongClick(this,18, keyS);
        ButtonStyler.setButtonLongClick(this,19, keyT);
        ButtonStyler.setButtonLongClick(this,20, keyU);
        ButtonStyler.setButtonLongClick(this,21, keyV);
        ButtonStyler.setButtonLongClick(this,22, keyW);
        ButtonStyler.setButtonLongClick(this,23, keyX);
        ButtonStyler.setButtonLongClick(this,24, keyY);
        ButtonStyler.setButtonLongClick(this,25, keyZ);
        ButtonStyler.setButtonLongClick(this,26, keyTurkishU);
        ButtonStyler.setButtonLongClick(this,27, keyTurkishO);
        ButtonStyler.setButtonLongClick(this,28, keyTurkishA);
    }

    /**
     * Switches focusability of the add button, both sync buttons and the grid on or off together.
     * Before the view exists, the first call throws, the error is logged, and nothing changes.
     */
    public final void setFocusableEnabled(boolean enable) {
        try {
            if (enable) {
                addStalkerLayout.setFocusable(true);
                syncToServerLayout.setFocusable(true);
                syncFromServerLayout.setFocusable(true);
                serverGrid.setFocusable(true);
            } else {
                addStalkerLayout.setFocusable(false);
                syncToServerLayout.setFocusable(false);
                syncFromServerLayout.setFocusable(false);
                serverGrid.setFocusable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
