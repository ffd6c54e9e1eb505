/*
 * Shows saved direct M3U servers in a grid, lets one become the active source, and offers an
 * on-screen keyboard dialog for typing a portal address, username and password. Activation copies
 * the record's title, subtitle and extra into static AppConfig fields, empties static caches,
 * deactivates the other server stores, persists the favorite flag and posts a delayed reload.
 * Backend requests are signed with cryptoKey, a millisecond timestamp and baseDetail.
 * onCreateFragmentView must run first, since it sets rootView, cryptoKey, baseDetail, serverGrid
 * and serverAdapter. showKeyboardDialog must run before any theme or label method, because those
 * dereference the key views it binds.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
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

public class M3uDirectServersFragment extends LifecycleHookFragment {
    public static final int DEFAULT_TIMEOUT_MS = 2500;

    public static final int DEFAULT_STATE;

    /**
     * Connections for the three fields, created in showKeyboardDialog by calling
     * onCreateInputConnection with a fresh EditorInfo. They stay null until that dialog has been
     * built once, and each new dialog replaces them with connections to its newly inflated fields.
     */
    public InputConnection portalInput;
    public InputConnection usernameInput;
    public InputConnection passwordInput;

    /**
     * Set in onCreateFragmentView from HomeActivity.xorKey. It is the leading part of the payload
     * in buildSignature and the repeating key in xorDecrypt. While it is null, xorDecrypt returns
     * null and buildSignature's string concatenation writes the text "null" into the payload.
     */
    public String cryptoKey;
    /**
     * Holds the second argument of the most recent showKeyboardDialog call.
     */
    public String portalUrl;

    /**
     * keyboardDialog is assigned a new Dialog on every showKeyboardDialog call, so it always
     * refers to the latest one built.
     */
    public Dialog keyboardDialog, keyboardDialogTwo;

    public View viewTwo, keyboardView;

    /**
     * Turned true in showKeyboardDialog once every key listener is attached, and never turned
     * false in this class. Both background methods test it before usernameFocused and
     * passwordFocused. While it is true, the portal field gets the highlighted style whatever
     * those two flags say.
     */
    public boolean keyboardReady = false;

    public int selectedIndex;

    public RelativeLayout layoutTwo, layoutThree, layoutFour, layoutFive, layoutSix, layoutSeven, layoutEight, layoutNine,
            layoutTen, layoutEleven;
    public RelativeLayout shortcodeLayout, keyboardLayout, deleteLayout, shiftLayout, engLayout, deleteAllLayout, spaceLayout,
            acceptLayout;
    public EditText portalEdit, usernameEdit, passwordEdit;
    public ImageView shiftImage, acceptIconTwo, acceptImage, deleteImage, deleteAllImage, engIcon, spaceIcon, imageTwo,
            imageThree, imageFour, shiftIconTwo;
    public Button smallQButton, smallWButton, smallEButton, smallRButton, smallTButton, smallYButton, smallUButton, smallIButton,
            smallOButton, smallPButton, leftBracesButton, smallAButton, smallSButton, smallDButton, smallFButton, smallGButton,
            smallHButton, smallJButton, smallKButton, smallLButton, semicolonButton, rightBracesButton, hashButton, atButton,
            smallZButton, smallXButton, smallCButton, smallVButton, smallBButton, smallNButton, smallMButton, dashButton,
            dotButton, colonButton, forwardSlashButton, tripleWButton, httpButton, colon8080Button, slashWithCButton, backButton,
            numericOneButton, numericTwoButton, numericThreeButton, numericFourButton, numericFiveButton, numericSixButton,
            numericSevenButton, numericEightButton, numericNineButton, numericLessThanButton, numericZeroButton,
            numericGreaterThanButton;
    public TextView acceptText, deleteText, deleteAllText, engText, spaceText;

    public ListItemAdapter serverAdapter;

    /**
     * Backing list for serverAdapter, which receives this same Vector in onCreateFragmentView. It
     * is refilled in place with clear and addAll from DirectCodeStore and never reassigned,
     * because the adapter keeps the reference. After a refill, notifyDataSetChanged must be called
     * for the grid to show the change.
     */
    public final Vector<MovieRecord> activeServers = new Vector<>();

    public HashMap paramMap;
    /**
     * Posted one second after each activation in activateServer. The integer 1 is what
     * distinguishes it from the ReloadRunnable built with 0 after the first activation.
     */
    public final ReloadRunnable reloadTask = new ReloadRunnable(this, 1);
    /**
     * Device identifier appended to the signed payload in buildSignature. It starts empty and is
     * set to the first element of ApiClient.getDeviceIds in onCreateFragmentView and again in
     * fetchBaseDetails. If either lookup throws, the previous value stays.
     */
    public String baseDetail = "";
    public GridView serverGrid;
    /**
     * Record currently flagged favorite. onCreateFragmentView takes the first favorite from
     * MovieRecord.instances. activateServer falls back to PortalSession.requestQueue when this is
     * still null, unflags the old record and then stores the newly activated one here.
     */
    public MovieRecord activeEntry;
    /**
     * Record handed to showKeyboardDialog. It is null when the dialog opens without an existing
     * entry, and in that case the fields are not prefilled from a record.
     */
    public MovieRecord pendingServer;
    /**
     * Holds the first element returned by NetworkUtils.getIpAddresses, set in
     * onCreateFragmentView. It stays empty if that lookup throws or returns an empty array.
     */
    public String selectedLanguage = "";
    public View rootView;

    public SwitchCompat lightModeSwitch;
    public LinearLayout lightModeLayout;
    public TextView lightModeText;
    /**
     * Field-highlight flags, read by applyDarkBackgrounds and applyLightBackgrounds only when
     * keyboardReady is false. usernameFocused is tested before passwordFocused, so if both are
     * true the username field gets the highlight.
     */
    public boolean usernameFocused = false;
    public boolean passwordFocused = false;

    public boolean hasLoaded;

    /**
     * One-shot switch, set to true in onCreateFragmentView. The first activateServer call after
     * that which reaches the grid refresh runs fetchBaseDetails, clears the flag and posts a
     * ReloadRunnable with code 0 after three seconds. Later activations skip that block until the
     * view is created again.
     */
    public boolean refreshPending;

    /**
     * 1 by default; onCreateFragmentView sets 0 when the "USE_GET" preference is true. Only mode 1
     * writes "/player_api.php" into AppConfig.playerApiPath, which requestServerInfo appends to
     * the server URL.
     */
    public int requestMode = 1;

    static {
        DEFAULT_STATE = 0;
    }

    // Resets the key labels; some keys cycle their label depending on the current keyboard language.
    public static void clearKeyboardFields(M3uDirectServersFragment fragment) {
        // The plain letter keys and the dot and dash keys get fixed labels. Only keys that can
        // show symbol alternatives go through the conditional chains below.
        fragment.smallAButton.setText("");
        fragment.smallBButton.setText("");
        fragment.smallCButton.setText("");
        fragment.smallDButton.setText("");
        fragment.smallEButton.setText("");
        fragment.smallFButton.setText("");
        fragment.smallGButton.setText("");
        fragment.smallHButton.setText("");
        fragment.dotButton.setText(".");

        // The chain picks a branch by the key's current label and, inside that branch, by
        // engText's label. When no inner test matches, the key keeps the label it already had.
        if (ViewUtils3.buttonTextEquals(fragment.smallIButton, "")) {
            if (ButtonStyler.textEquals(fragment.engText, "") || ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.smallIButton.setText("");
            } else if (!ButtonStyler.textEquals(fragment.engText, "")) {
                if (ButtonStyler.textEquals(fragment.engText, "") || ButtonStyler.textEquals(fragment.engText, "")) {
                    fragment.smallIButton.setText("");
                }
            } else {
                fragment.smallIButton.setText("");
            }
        } else if (ViewUtils3.buttonTextEquals(fragment.smallIButton, "")) {
            fragment.smallIButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.smallIButton, ")")) {
            if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.smallIButton.setText("");
            } else if (!ButtonStyler.textEquals(fragment.engText, "")) {
                if (ButtonStyler.textEquals(fragment.engText, "") || ButtonStyler.textEquals(fragment.engText, "")
                        || ButtonStyler.textEquals(fragment.engText, "")) {
                    fragment.smallIButton.setText("");
                }
            } else {
                fragment.smallIButton.setText("");
            }
        }

        fragment.smallJButton.setText("");
        fragment.smallKButton.setText("");
        fragment.smallLButton.setText("");
        fragment.smallMButton.setText("");
        fragment.dashButton.setText("-");
        fragment.smallNButton.setText("");
        fragment.smallOButton.setText("");
        fragment.smallPButton.setText("");
        fragment.smallQButton.setText("");
        fragment.smallRButton.setText("");
        fragment.smallSButton.setText("");
        fragment.smallTButton.setText("");
        fragment.smallUButton.setText("");
        fragment.smallVButton.setText("");
        fragment.smallWButton.setText("");
        fragment.smallXButton.setText("");

        // The z key follows the same pattern: its current label together with engText decides the
        // new label, and an unmatched case leaves the label untouched.
        if (ViewUtils3.buttonTextEquals(fragment.smallZButton, "")) {
            fragment.smallZButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.smallZButton, "")) {
            fragment.smallZButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.smallZButton, "")) {
            if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.smallZButton.setText("");
            } else if (ButtonStyler.textEquals(fragment.engText, "") || ButtonStyler.textEquals(fragment.engText, "")
                    || ButtonStyler.textEquals(fragment.engText, "") || ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.smallZButton.setText("");
            }
        }

        // The y key follows the same rules; a "%" label is the case in which engText is consulted.
        if (ViewUtils3.buttonTextEquals(fragment.smallYButton, "")) {
            fragment.smallYButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.smallYButton, "")) {
            fragment.smallYButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.smallYButton, "%")) {
            if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.smallYButton.setText("");
            } else if (ButtonStyler.textEquals(fragment.engText, "") || ButtonStyler.textEquals(fragment.engText, "")
                    || ButtonStyler.textEquals(fragment.engText, "") || ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.smallYButton.setText("");
            }
        }

        // A left-brace key already showing "‘‘", "+" or "(" gets that same label again, so those
        // symbol states survive the reset. Only a "?" label is remapped, with engText choosing
        // among the branch labels.
        if (ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "")) {
            fragment.leftBracesButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "")) {
            fragment.leftBracesButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "\u2018\u2018")) {
            fragment.leftBracesButton.setText("\u2018\u2018");
        } else if (ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "+")) {
            fragment.leftBracesButton.setText("+");
        } else if (ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "(")) {
            fragment.leftBracesButton.setText("(");
        } else if (ViewUtils3.buttonTextEquals(fragment.leftBracesButton, "?")) {
            if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.leftBracesButton.setText("");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.leftBracesButton.setText("");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.leftBracesButton.setText("\u2018\u2018");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.leftBracesButton.setText("+");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.leftBracesButton.setText("(");
            }
        }

        // On the semicolon key, a ";" label is kept as it is, and a "`" label is remapped through
        // engText; two of those engText branches produce ";".
        if (ViewUtils3.buttonTextEquals(fragment.semicolonButton, "")) {
            fragment.semicolonButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.semicolonButton, "")) {
            fragment.semicolonButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.semicolonButton, ";")) {
            fragment.semicolonButton.setText(";");
        } else if (ViewUtils3.buttonTextEquals(fragment.semicolonButton, "")) {
            fragment.semicolonButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.semicolonButton, "`")) {
            if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.semicolonButton.setText("");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.semicolonButton.setText("");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.semicolonButton.setText(";");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.semicolonButton.setText("");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.semicolonButton.setText(";");
            }
        }

        // The right-brace key mirrors the left one: "’’", "^" and ")" labels are rewritten
        // unchanged. Only the final branch consults engText, which chooses among the same set of
        // labels.
        if (ViewUtils3.buttonTextEquals(fragment.rightBracesButton, "")) {
            fragment.rightBracesButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.rightBracesButton, "")) {
            fragment.rightBracesButton.setText("");
        } else if (ViewUtils3.buttonTextEquals(fragment.rightBracesButton, "\u2019\u2019")) {
            fragment.rightBracesButton.setText("\u2019\u2019");
        } else if (ViewUtils3.buttonTextEquals(fragment.rightBracesButton, "^")) {
            fragment.rightBracesButton.setText("^");
        } else if (ViewUtils3.buttonTextEquals(fragment.rightBracesButton, ")")) {
            fragment.rightBracesButton.setText(")");
        } else if (ViewUtils3.buttonTextEquals(fragment.rightBracesButton, "")) {
            if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.rightBracesButton.setText("");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.rightBracesButton.setText("");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.rightBracesButton.setText("\u2019\u2019");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.rightBracesButton.setText("^");
            } else if (ButtonStyler.textEquals(fragment.engText, "")) {
                fragment.rightBracesButton.setText(")");
            }
        }
    }

    public static void requestServerInfo(M3uDirectServersFragment fragment, String url) {
        try {
            ApiClient.appendQuery(fragment.paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each request method here obtains a new RequestQueue from Assertions for the call, using
        // the fragment's activity as context.
        RequestQueue requestQueue = Assertions.newRequestQueue(fragment.getActivity());
        Request3 request = new FormEncodedRequest(fragment, 0, url + AppConfig.playerApiPath,
                new LoginResponseHandler(fragment, 1), new LoginResponseHandler(fragment, 2), 1);
        // Gets RetryPolicy(10000, 2), the only request in this class whose second value is 2, and
        // caching turned off like every other request built here.
        request.retryPolicy = new RetryPolicy(10000, 2);
        request.shouldCache = false;
        requestQueue.add(request);
    }

    // Builds the server base URL from the server info, using the port that matches the scheme.
    public static void applyServerUrl(M3uDirectServersFragment fragment, JSONObject serverInfo, String scheme) {
        // Host starts empty and stays empty if "url" is missing or cannot be parsed, since the
        // inner catch only logs and lets the port logic continue.
        String host = "";
        try {
            try {
                host = serverInfo.getString("url");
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
                port = serverInfo.getString("port");
            } else if (scheme.equals("https")) {
                builder = new StringBuilder("https://");
                builder.append(host);
                builder.append(":");
                port = serverInfo.getString("https_port");
            } else {
                builder = new StringBuilder("http://");
                builder.append(host);
                builder.append(":");
                port = serverInfo.getString("port");
            }
            AppConfig.emptyA = builder.append(port).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the static HomeActivity.isServiceActive flag. The flag belongs to HomeActivity, so
     * the change is seen app-wide and not just by this fragment.
     */
    public static void clearHomeReloadFlag(M3uDirectServersFragment fragment) {
        HomeActivity.isServiceActive = false;
    }

    /**
     * Shows an ActivityDialog with code 3 on the current activity. If the fragment is detached or
     * the window cannot host a dialog, the exception is logged and nothing is shown.
     */
    public static void showActivityDialog(M3uDirectServersFragment fragment) {
        try {
            new ActivityDialog(fragment.getActivity(), 3).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh keyboard dialog on each call. It stores the entry and portal text, inflates
     * the TV or phone layout according to AppConfig.isTv, and binds every key to a field. It then
     * rewires D-pad focus neighbors, attaches focus, click and long-click listeners, prefills the
     * fields, applies the saved theme and language, and opens the window at the bottom. A null
     * entryToEdit leaves the fields as inflated. The theme and label methods dereference the views
     * bound here, so they must not run before the first call.
     */
    public final void showKeyboardDialog(MovieRecord entryToEdit, String initialPortal, String initialUsername) {
        pendingServer = entryToEdit;
        portalUrl = initialPortal;
        keyboardDialog = new Dialog(getActivity());
        boolean tvLayout = AppConfig.isTv;
        getLayoutInflater();
        if (tvLayout) {
            keyboardView = LayoutInflater.from(getActivity()).inflate(R.layout.add_f2_direct_keyboard_tv, null);
        } else {
            keyboardView = LayoutInflater.from(getActivity()).inflate(R.layout.add_f2_direct_keyboard, null);
        }

        keyboardLayout = keyboardView.findViewById(R.id.m3u_xtream_keyboard_main_relative);

        portalEdit = keyboardView.findViewById(R.id.m3u_portal_address_edt);
        // The portal field is hidden, yet it is still prefilled, themed and given an
        // InputConnection below, and several keys name its id as a focus neighbor.
        portalEdit.setVisibility(View.GONE);

        usernameEdit = keyboardView.findViewById(R.id.enter_user_name_m3u_edt);

        passwordEdit = keyboardView.findViewById(R.id.enter_password_m3u_edt);

        deleteLayout = keyboardView.findViewById(R.id.delete_layout_m3u);
        deleteText = keyboardView.findViewById(R.id.delete_tv_m3u);
        deleteImage = keyboardView.findViewById(R.id.delete_img_m3u);
        lightModeLayout = keyboardView.findViewById(R.id.light_mode_layout_m3u);
        lightModeText = keyboardView.findViewById(R.id.light_mode_tv_m3u);
        lightModeSwitch = keyboardView.findViewById(R.id.light_mode_switch_m3u);
        smallQButton = keyboardView.findViewById(R.id.small_q_m3u);
        smallWButton = keyboardView.findViewById(R.id.small_w_m3u);
        smallEButton = keyboardView.findViewById(R.id.small_e_m3u);
        smallRButton = keyboardView.findViewById(R.id.small_r_m3u);
        smallTButton = keyboardView.findViewById(R.id.small_t_m3u);
        smallYButton = keyboardView.findViewById(R.id.small_y_m3u);
        smallUButton = keyboardView.findViewById(R.id.small_u_m3u);
        smallIButton = keyboardView.findViewById(R.id.small_i_m3u);
        smallOButton = keyboardView.findViewById(R.id.small_o_m3u);
        smallPButton = keyboardView.findViewById(R.id.small_p_m3u);
        leftBracesButton = keyboardView.findViewById(R.id.left_small_braces_m3u);

        shiftLayout = keyboardView.findViewById(R.id.shift_layout_m3u);
        shiftImage = keyboardView.findViewById(R.id.shift_img_m3u);
        smallAButton = keyboardView.findViewById(R.id.small_a_m3u);
        smallSButton = keyboardView.findViewById(R.id.small_s_m3u);
        smallDButton = keyboardView.findViewById(R.id.small_d_m3u);
        smallFButton = keyboardView.findViewById(R.id.small_f_m3u);
        smallGButton = keyboardView.findViewById(R.id.small_g_m3u);
        smallHButton = keyboardView.findViewById(R.id.small_h_m3u);
        smallJButton = keyboardView.findViewById(R.id.small_j_m3u);
        smallKButton = keyboardView.findViewById(R.id.small_k_m3u);
        smallLButton = keyboardView.findViewById(R.id.small_l_m3u);
        semicolonButton = keyboardView.findViewById(R.id.semicolon_m3u_btn);
        rightBracesButton = keyboardView.findViewById(R.id.right_braces_m3u_btn);
        acceptLayout = keyboardView.findViewById(R.id.accept_button_m3u);
        acceptText = keyboardView.findViewById(R.id.accept_tv_m3u);
        acceptImage = keyboardView.findViewById(R.id.accept_img_m3u);
        hashButton = keyboardView.findViewById(R.id.hash_at_exclamation_m3u_btn);
        atButton = keyboardView.findViewById(R.id.at_the_rate_button_m3u);

        smallZButton = keyboardView.findViewById(R.id.small_z_button_m3u);
        smallXButton = keyboardView.findViewById(R.id.small_x_m3u);
        smallCButton = keyboardView.findViewById(R.id.small_c_m3u);
        smallVButton = keyboardView.findViewById(R.id.small_v_m3u);
        smallBButton = keyboardView.findViewById(R.id.small_b_m3u);
        smallNButton = keyboardView.findViewById(R.id.small_n_m3u);
        smallMButton = keyboardView.findViewById(R.id.small_m_m3u);
        dashButton = keyboardView.findViewById(R.id.dash_button_m3u);
        dotButton = keyboardView.findViewById(R.id.dot_button_m3u);
        colonButton = keyboardView.findViewById(R.id.colon_button_m3u);
        forwardSlashButton = keyboardView.findViewById(R.id.forward_slash_button_m3u);
        deleteAllLayout = keyboardView.findViewById(R.id.delete_all_layout_m3u);
        deleteAllText = keyboardView.findViewById(R.id.delete_all_tv_m3u);
        deleteAllImage = keyboardView.findViewById(R.id.delete_all_img_m3u);
        engLayout = keyboardView.findViewById(R.id.eng_layout_m3u);
        engText = keyboardView.findViewById(R.id.eng_tv_m3u);
        engIcon = keyboardView.findViewById(R.id.eng_icon_m3u);
        tripleWButton = keyboardView.findViewById(R.id.triple_w_btn_m3u);
        spaceLayout = keyboardView.findViewById(R.id.space_layout_m3u);
        spaceText = keyboardView.findViewById(R.id.space_tv_m3u);
        spaceIcon = keyboardView.findViewById(R.id.space_img_m3u);
        httpButton = keyboardView.findViewById(R.id.http_button_m3u);
        colon8080Button = keyboardView.findViewById(R.id.colon_8080_btn_m3u);
        slashWithCButton = keyboardView.findViewById(R.id.slash_with_c_btn_m3u);
        backButton = keyboardView.findViewById(R.id.back_btn_m3u);
        numericOneButton = keyboardView.findViewById(R.id.numeric_btn_one_m3u);
        numericTwoButton = keyboardView.findViewById(R.id.numeric_btn_two_m3u);
        numericThreeButton = keyboardView.findViewById(R.id.numeric_btn_three_m3u);
        numericFourButton = keyboardView.findViewById(R.id.numeric_btn_four_m3u);
        numericFiveButton = keyboardView.findViewById(R.id.numeric_btn_five_m3u);
        numericSixButton = keyboardView.findViewById(R.id.numeric_btn_six_m3u);
        numericSevenButton = keyboardView.findViewById(R.id.numeric_btn_seven_m3u);
        numericEightButton = keyboardView.findViewById(R.id.numeric_btn_eight_m3u);
        numericNineButton = keyboardView.findViewById(R.id.numeric_btn_nine_m3u);
        numericLessThanButton = keyboardView.findViewById(R.id.numeric_btn_less_than_m3u);
        numericZeroButton = keyboardView.findViewById(R.id.numeric_btn_zero_m3u);
        numericGreaterThanButton = keyboardView.findViewById(R.id.numeric_btn_greater_than_m3u);

        // Left and right moves between the numeric pad's right column and the keyboard's edge
        // controls are paired both ways. For example, right from the 3 key lands on the light-mode
        // toggle, and left from that toggle returns to 3. The 6, 9 and ">" keys pair with shift,
        // hash and the language key in the same way.
        lightModeLayout.setNextFocusLeftId(R.id.numeric_btn_three_m3u);
        shiftLayout.setNextFocusLeftId(R.id.numeric_btn_six_m3u);
        hashButton.setNextFocusLeftId(R.id.numeric_btn_nine_m3u);
        engLayout.setNextFocusLeftId(R.id.numeric_btn_greater_than_m3u);

        numericThreeButton.setNextFocusRightId(R.id.light_mode_layout_m3u);
        numericSixButton.setNextFocusRightId(R.id.shift_layout_m3u);
        numericNineButton.setNextFocusRightId(R.id.hash_at_exclamation_m3u_btn);
        numericGreaterThanButton.setNextFocusRightId(R.id.eng_layout_m3u);

        // The numeric column wraps vertically: up from 1, 2 and 3 goes to "<", 0 and ">", and the
        // matching down links set further on go back. The D-pad therefore cycles inside the pad
        // rather than leaving it.
        portalEdit.setNextFocusUpId(R.id.eng_layout_m3u);
        deleteLayout.setNextFocusUpId(R.id.back_btn_m3u);
        numericOneButton.setNextFocusUpId(R.id.numeric_btn_less_than_m3u);
        numericTwoButton.setNextFocusUpId(R.id.numeric_btn_zero_m3u);
        numericThreeButton.setNextFocusUpId(R.id.numeric_btn_greater_than_m3u);

        // From the top letter row, R and T move up to the username field, and Y through the
        // left-brace key move up to the password field.
        smallRButton.setNextFocusUpId(R.id.enter_user_name_m3u_edt);
        smallTButton.setNextFocusUpId(R.id.enter_user_name_m3u_edt);
        smallYButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        smallUButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        smallIButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        smallOButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        smallPButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        leftBracesButton.setNextFocusUpId(R.id.enter_password_m3u_edt);
        // The language, www, space, http, ":8080" and slash keys name the portal field as their
        // down neighbor.
        engLayout.setNextFocusDownId(R.id.m3u_portal_address_edt);
        tripleWButton.setNextFocusDownId(R.id.m3u_portal_address_edt);
        spaceLayout.setNextFocusDownId(R.id.m3u_portal_address_edt);
        httpButton.setNextFocusDownId(R.id.m3u_portal_address_edt);
        colon8080Button.setNextFocusDownId(R.id.m3u_portal_address_edt);
        slashWithCButton.setNextFocusDownId(R.id.m3u_portal_address_edt);

        // The back key drops down to the delete key, and the bottom numeric row drops to the top
        // row, closing the vertical loop of the pad.
        backButton.setNextFocusDownId(R.id.delete_layout_m3u);
        numericLessThanButton.setNextFocusDownId(R.id.numeric_btn_one_m3u);
        numericZeroButton.setNextFocusDownId(R.id.numeric_btn_two_m3u);
        numericGreaterThanButton.setNextFocusDownId(R.id.numeric_btn_three_m3u);


//Focus listeners of the keyboard keys will start from here...//
        deleteLayout.setOnFocusChangeListener(new FocusHighlightListener2(this, 5));
        lightModeLayout.setOnFocusChangeListener(new FocusHighlightListener2(this, 7));


        ButtonStyler.setButtonFocusListener(this, 8, smallQButton);

        ButtonStyler.setButtonFocusListener(this, 9, smallWButton);

        ButtonStyler.setButtonFocusListener(this, 10, smallEButton);

        ButtonStyler.setButtonFocusListener(this, 11, smallRButton);

        ButtonStyler.setButtonFocusListener(this, 12, smallTButton);

        ButtonStyler.setButtonFocusListener(this, 13, smallYButton);

        ButtonStyler.setButtonFocusListener(this, 14, smallUButton);

        ButtonStyler.setButtonFocusListener(this, 15, smallIButton);

        ButtonStyler.setButtonFocusListener(this, 16, smallOButton);

        ButtonStyler.setButtonFocusListener(this, 17, smallPButton);

        ButtonStyler.setButtonFocusListener(this, 18, leftBracesButton);
        shiftLayout.setOnFocusChangeListener(new FocusHighlightListener2(this, 19));


        ButtonStyler.setButtonFocusListener(this, 20, smallAButton);

        ButtonStyler.setButtonFocusListener(this, 21, smallSButton);

        ButtonStyler.setButtonFocusListener(this, 22, smallDButton);

        ButtonStyler.setButtonFocusListener(this, 23, smallFButton);

        ButtonStyler.setButtonFocusListener(this, 24, smallGButton);

        ButtonStyler.setButtonFocusListener(this, 25, smallHButton);

        ButtonStyler.setButtonFocusListener(this, 26, smallJButton);

        ButtonStyler.setButtonFocusListener(this, 27, smallKButton);

        ButtonStyler.setButtonFocusListener(this, 28, smallLButton);

        ButtonStyler.setButtonFocusListener(this, 29, semicolonButton);

        // setButtonFocusHighlight takes every code from 0 to 29 except 1, 15, 16 and 18. Those
        // four are exactly the codes handed to FocusColorListener2 for the accept, delete-all,
        // language and space layouts.
        ButtonStyler.setButtonFocusHighlight(this, 0, rightBracesButton);
        acceptLayout.setOnFocusChangeListener(new FocusColorListener2(this, 1));

        ButtonStyler.setButtonFocusHighlight(this, 2, hashButton);

        ButtonStyler.setButtonFocusHighlight(this, 3, atButton);

        ButtonStyler.setButtonFocusHighlight(this, 4, smallZButton);


        ButtonStyler.setButtonFocusHighlight(this, 5, smallXButton);

        ButtonStyler.setButtonFocusHighlight(this, 6, smallCButton);
        ButtonStyler.setButtonFocusHighlight(this, 7, smallVButton);
        ButtonStyler.setButtonFocusHighlight(this, 8, smallBButton);
        ButtonStyler.setButtonFocusHighlight(this, 9, smallNButton);
        ButtonStyler.setButtonFocusHighlight(this, 10, smallMButton);
        ButtonStyler.setButtonFocusHighlight(this, 11, dashButton);
        ButtonStyler.setButtonFocusHighlight(this, 12, dotButton);
        ButtonStyler.setButtonFocusHighlight(this, 13, colonButton);
        ButtonStyler.setButtonFocusHighlight(this, 14, forwardSlashButton);
        deleteAllLayout.setOnFocusChangeListener(new FocusColorListener2(this, 15));

        engLayout.setOnFocusChangeListener(new FocusColorListener2(this, 16));

        ButtonStyler.setButtonFocusHighlight(this, 17, tripleWButton);

        spaceLayout.setOnFocusChangeListener(new FocusColorListener2(this, 18));
        ButtonStyler.setButtonFocusHighlight(this, 19, httpButton);

        ButtonStyler.setButtonFocusHighlight(this, 20, colon8080Button);
        ButtonStyler.setButtonFocusHighlight(this, 21, slashWithCButton);
        ButtonStyler.setButtonFocusHighlight(this, 22, backButton);
        ButtonStyler.setButtonFocusHighlight(this, 23, numericOneButton);
        ButtonStyler.setButtonFocusHighlight(this, 24, numericTwoButton);
        ButtonStyler.setButtonFocusHighlight(this, 25, numericThreeButton);
        ButtonStyler.setButtonFocusHighlight(this, 26, numericFourButton);
        ButtonStyler.setButtonFocusHighlight(this, 27, numericFiveButton);
        ButtonStyler.setButtonFocusHighlight(this, 28, numericSixButton);
        ButtonStyler.setButtonFocusHighlight(this, 29, numericSevenButton);
        // The last five numeric keys use FocusListenerThree with codes 0 to 4, continuing after
        // setButtonFocusHighlight ends at 29 on the 7 key.
        numericEightButton.setOnFocusChangeListener(new FocusListenerThree(this, 0));


        numericNineButton.setOnFocusChangeListener(new FocusListenerThree(this, 1));

        numericLessThanButton.setOnFocusChangeListener(new FocusListenerThree(this, 2));

        numericZeroButton.setOnFocusChangeListener(new FocusListenerThree(this, 3));

        numericGreaterThanButton.setOnFocusChangeListener(new FocusListenerThree(this, 4));


//On click listener of keyboard will starts from here...//
        portalEdit.setOnClickListener(new ItemClickListener(this, 14));
        usernameEdit.setOnClickListener(new ItemClickListener(this, 15));

        passwordEdit.setOnClickListener(new ItemClickListener(this, 16));

        deleteLayout.setOnClickListener(new ItemClickListener(this, 17));

        lightModeLayout.setOnClickListener(new ItemClickListener(this, 18));

        smallQButton.setOnClickListener(new ItemClickListener(this, 19));

        smallWButton.setOnClickListener(new ItemClickListener(this, 20));

        smallEButton.setOnClickListener(new ItemClickListener(this, 21));

        smallRButton.setOnClickListener(new ItemClickListener(this, 22));

        smallTButton.setOnClickListener(new ItemClickListener(this, 23));

        smallYButton.setOnClickListener(new ItemClickListener(this, 24));

        smallUButton.setOnClickListener(new ItemClickListener(this, 25));

        smallIButton.setOnClickListener(new ItemClickListener(this, 26));

        smallOButton.setOnClickListener(new ItemClickListener(this, 27));

        smallPButton.setOnClickListener(new ItemClickListener(this, 28));

        leftBracesButton.setOnClickListener(new ItemClickListener(this, 29));

        // ClickListenerTwo covers shift and the A to J keys of the home row with codes 0 to 7, in
        // row order.
        shiftLayout.setOnClickListener(new ClickListenerTwo(this, 0));

        smallAButton.setOnClickListener(new ClickListenerTwo(this, 1));

        smallSButton.setOnClickListener(new ClickListenerTwo(this, 2));

        smallDButton.setOnClickListener(new ClickListenerTwo(this, 3));

        smallFButton.setOnClickListener(new ClickListenerTwo(this, 4));

        smallGButton.setOnClickListener(new ClickListenerTwo(this, 5));

        smallHButton.setOnClickListener(new ClickListenerTwo(this, 6));

        smallJButton.setOnClickListener(new ClickListenerTwo(this, 7));

        // setButtonClickListener uses 0 to 29 except 4, 18, 19 and 21, which go to
        // VirtualKeyboardClickListener for the accept, delete-all, language and space layouts.
        ButtonStyler.setButtonClickListener(this, 0, smallKButton);

        ButtonStyler.setButtonClickListener(this, 1, smallLButton);

        ButtonStyler.setButtonClickListener(this, 2, semicolonButton);
        ButtonStyler.setButtonClickListener(this, 3, rightBracesButton);
        acceptLayout.setOnClickListener(new VirtualKeyboardClickListener(this, 4));

        ButtonStyler.setButtonClickListener(this, 5, hashButton);
        ButtonStyler.setButtonClickListener(this, 6, atButton);

        ButtonStyler.setButtonClickListener(this, 7, smallZButton);

        ButtonStyler.setButtonClickListener(this, 8, smallXButton);

        ButtonStyler.setButtonClickListener(this, 9, smallCButton);

        ButtonStyler.setButtonClickListener(this, 10, smallVButton);

        ButtonStyler.setButtonClickListener(this, 11, smallBButton);

        ButtonStyler.setButtonClickListener(this, 12, smallNButton);

        ButtonStyler.setButtonClickListener(this, 13, smallMButton);

        ButtonStyler.setButtonClickListener(this, 14, dashButton);
        ButtonStyler.setButtonClickListener(this, 15, dotButton);

        ButtonStyler.setButtonClickListener(this, 16, colonButton);

        ButtonStyler.setButtonClickListener(this, 17, forwardSlashButton);
        deleteAllLayout.setOnClickListener(new VirtualKeyboardClickListener(this, 18));

        engLayout.setOnClickListener(new VirtualKeyboardClickListener(this, 19));

        ButtonStyler.setButtonClickListener(this, 20, tripleWButton);
        spaceLayout.setOnClickListener(new VirtualKeyboardClickListener(this, 21));

        ButtonStyler.setButtonClickListener(this, 22, httpButton);

        ButtonStyler.setButtonClickListener(this, 23, colon8080Button);

        ButtonStyler.setButtonClickListener(this, 24, slashWithCButton);
        ButtonStyler.setButtonClickListener(this, 25, backButton);

        ButtonStyler.setButtonClickListener(this, 26, numericOneButton);

        ButtonStyler.setButtonClickListener(this, 27, numericTwoButton);

        ButtonStyler.setButtonClickListener(this, 28, numericThreeButton);

        ButtonStyler.setButtonClickListener(this, 29, numericFourButton);

        numericFiveButton.setOnClickListener(new ItemClickListener(this, 0));

        numericSixButton.setOnClickListener(new ItemClickListener(this, 1));

        numericSevenButton.setOnClickListener(new ItemClickListener(this, 2));

        numericEightButton.setOnClickListener(new ItemClickListener(this, 3));

        numericNineButton.setOnClickListener(new ItemClickListener(this, 4));

        numericLessThanButton.setOnClickListener(new ItemClickListener(this, 5));

        numericZeroButton.setOnClickListener(new ItemClickListener(this, 6));

        numericGreaterThanButton.setOnClickListener(new ItemClickListener(this, 7));

        // Long-click codes run alphabetically, with A as 0 through Z as 25, not in keyboard row
        // order. Codes 26 to 28 go to the left-brace, semicolon and right-brace keys.
        ButtonStyler.setButtonLongClickListener(this, 0, smallAButton);
        ButtonStyler.setButtonLongClickListener(this, 1, smallBButton);
        ButtonStyler.setButtonLongClickListener(this, 2, smallCButton);
        ButtonStyler.setButtonLongClickListener(this, 3, smallDButton);
        ButtonStyler.setButtonLongClickListener(this, 4, smallEButton);
        ButtonStyler.setButtonLongClickListener(this, 5, smallFButton);
        ButtonStyler.setButtonLongClickListener(this, 6, smallGButton);
        ButtonStyler.setButtonLongClickListener(this, 7, smallHButton);
        ButtonStyler.setButtonLongClickListener(this, 8, smallIButton);
        ButtonStyler.setButtonLongClickListener(this, 9, smallJButton);
        ButtonStyler.setButtonLongClickListener(this, 10, smallKButton);
        ButtonStyler.setButtonLongClickListener(this, 11, smallLButton);
        ButtonStyler.setButtonLongClickListener(this, 12, smallMButton);
        ButtonStyler.setButtonLongClickListener(this, 13, smallNButton);
        ButtonStyler.setButtonLongClickListener(this, 14, smallOButton);
        ButtonStyler.setButtonLongClickListener(this, 15, smallPButton);
        ButtonStyler.setButtonLongClickListener(this, 16, smallQButton);
        ButtonStyler.setButtonLongClickListener(this, 17, smallRButton);
        ButtonStyler.setButtonLongClickListener(this, 18, smallSButton);
        ButtonStyler.setButtonLongClickListener(this, 19, smallTButton);
        ButtonStyler.setButtonLongClickListener(this, 20, smallUButton);
        ButtonStyler.setButtonLongClickListener(this, 21, smallVButton);
        ButtonStyler.setButtonLongClickListener(this, 22, smallWButton);
        ButtonStyler.setButtonLongClickListener(this, 23, smallXButton);
        ButtonStyler.setButtonLongClickListener(this, 24, smallYButton);
        ButtonStyler.setButtonLongClickListener(this, 25, smallZButton);
        ButtonStyler.setButtonLongClickListener(this, 26, leftBracesButton);
        ButtonStyler.setButtonLongClickListener(this, 27, semicolonButton);
        ButtonStyler.setButtonLongClickListener(this, 28, rightBracesButton);
//On click listener of keyboard will ends here...//

        keyboardReady = true;


        // keyboardReady is already true at this point, so the theme calls that follow style the
        // portal field as the highlighted one.
        portalEdit.setTextColor(ColorResolver.getColor(getActivity(), R.color.white));
        if (entryToEdit != null) {
            if (entryToEdit.title == null || entryToEdit.title.isEmpty()) {
                portalEdit.setText("http://");
                portalEdit.setSelection(7);
            } else {
                portalEdit.setText(entryToEdit.title);
                portalEdit.setSelection(portalEdit.getText().length());
            }
            if (entryToEdit.subtitle != null && !entryToEdit.subtitle.isEmpty()) {
                usernameEdit.setText(entryToEdit.subtitle);
                usernameEdit.setSelection(usernameEdit.getText().length());
            }
            if (entryToEdit.extra != null && !entryToEdit.extra.isEmpty()) {
                passwordEdit.setText(entryToEdit.extra);
                passwordEdit.setSelection(passwordEdit.getText().length());
            }
        }
        // Runs after the prefill, because applyDarkBackgrounds and applyLightBackgrounds test
        // whether the fields are empty.
        applyKeyboardLanguage();

        // Focusing any of the three fields does not open the system soft keyboard over this
        // dialog.
        portalEdit.setShowSoftInputOnFocus(false);
        usernameEdit.setShowSoftInputOnFocus(false);
        passwordEdit.setShowSoftInputOnFocus(false);

        // onCreateInputConnection is called by hand on each field with a new EditorInfo, and the
        // returned connections are kept in the fields declared at the top.
        portalInput = portalEdit.onCreateInputConnection(new EditorInfo());
        usernameInput = usernameEdit.onCreateInputConnection(new EditorInfo());
        passwordInput = passwordEdit.onCreateInputConnection(new EditorInfo());

        // Window features must be requested before setContentView; Android throws an
        // AndroidRuntimeException if the order is reversed.
        keyboardDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        keyboardDialog.setContentView(keyboardView);
        keyboardDialog.setCancelable(true);

        // A non-empty third argument overwrites the portal text set above and moves the cursor to
        // its end. It then simulates a click on the username field, which runs that field's
        // ItemClickListener with code 15. The two focus-up ids point each field at itself, so
        // pressing up inside either field keeps focus there.
        if (initialUsername != null && !initialUsername.isEmpty()) {
            portalEdit.setText(initialUsername);
            portalEdit.setSelection(portalEdit.getText().length());

            usernameEdit.performClick();

            usernameEdit.setNextFocusUpId(R.id.enter_user_name_m3u_edt);
            passwordEdit.setNextFocusUpId(R.id.enter_password_m3u_edt);
        }

        try {
            // A transparent window background leaves the inflated layout's own drawables to define
            // the look; if there is no window, the error is only logged.
            keyboardDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } catch (Exception e5) {
            e5.printStackTrace();
        }

        try {
            int width;
            int height;
            // Width and height are fractions of the display, truncated to int. On a 1920×1080
            // display, 1920×0.99 = 1900.8 gives 1900 and 1080×0.53 = 572.4 gives 572. The window
            // is anchored to the bottom of the screen.
            width = (int) (getResources().getDisplayMetrics().widthPixels * 0.99);
            height = (int) (getResources().getDisplayMetrics().heightPixels * 0.53);
            keyboardDialog.getWindow().setLayout(width, height);
            keyboardDialog.getWindow().setGravity(Gravity.BOTTOM);

        } catch (Exception e6) {
            e6.printStackTrace();
        }
        // show() runs last, after the content, background, size and gravity are all set.
        keyboardDialog.show();
    }

    /**
     * Hides the connecting indicator inside rootView, which activateServer makes visible. Before
     * onCreateFragmentView sets rootView, the lookup throws and the exception is only logged.
     */
    public final void hideConnectingIndicator() {
        try {
            rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties six static maps and ContentStore in one try block, so an exception in any clear
     * skips the clears after it. activateServer calls this before posting the reload.
     */
    public final void clearCaches() {
        try {
            Category2.categoriesById.clear();
            LiveStream.streamsByName.clear();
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
     * Dark theme for the dialog. The highlighted field gets portal_et_back and white text; the
     * others get search_et_back and the translucent colour. keyboardReady (portal) takes
     * precedence, then usernameFocused, then passwordFocused; with none set, all three fields get
     * the unfocused style. Keys then get q_button_bg, numeric keys an oval background, and shift,
     * accept, delete-all, language and space get their dark unfocused images.
     */
    public final void applyDarkBackgrounds() {
        keyboardLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.background_new_keyboard));
        // The field that is being edited gets the highlighted background.
        if (keyboardReady) {
            if (!ViewUtils3.isEditTextEmpty(portalEdit)) {
                ViewUtils3.setEditTextColor(this, R.color.white, portalEdit);
                ViewUtils3.setEditHintColor(this, R.color.transparent60, portalEdit);
                ViewUtils3.setEditBackground(this, R.drawable.portal_et_back, portalEdit);
                ViewUtils3.setEditHintColor(this, R.color.transparent60, usernameEdit);
                ViewUtils3.setEditTextColor(this, R.color.transparent60, usernameEdit);
                ViewUtils3.setEditBackground(this, R.drawable.search_et_back, usernameEdit);
            } else {
                ViewUtils3.setEditTextColor(this, R.color.white, portalEdit);
                ViewUtils3.setEditHintColor(this, R.color.transparent60, portalEdit);
                ViewUtils3.setEditBackground(this, R.drawable.portal_et_back, portalEdit);
                ViewUtils3.setEditBackground(this, R.drawable.search_et_back, usernameEdit);
                ViewUtils3.setEditHintColor(this, R.color.transparent60, usernameEdit);
                ViewUtils3.setEditTextColor(this, R.color.transparent60, usernameEdit);
            }
            ViewUtils3.setEditHintColor(this, R.color.transparent60, passwordEdit);
            ViewUtils3.setEditTextColor(this, R.color.transparent60, passwordEdit);
            passwordEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));
        } else if (usernameFocused) {
            if (!ViewUtils3.isEditTextEmpty(usernameEdit)) {
                ViewUtils3.setEditTextColor(this, R.color.white, usernameEdit);
                ViewUtils3.setEditBackground(this, R.drawable.portal_et_back, usernameEdit);
                ViewUtils3.setEditHintColor(this, R.color.transparent60, portalEdit);
                ViewUtils3.setEditTextColor(this, R.color.transparent60, portalEdit);
                ViewUtils3.setEditBackground(this, R.drawable.search_et_back, portalEdit);
            } else {
                ViewUtils3.setEditTextColor(this, R.color.white, usernameEdit);
                ViewUtils3.setEditHintColor(this, R.color.transparent60, usernameEdit);
                ViewUtils3.setEditBackground(this, R.drawable.portal_et_back, usernameEdit);
                ViewUtils3.setEditBackground(this, R.drawable.search_et_back, portalEdit);
                ViewUtils3.setEditHintColor(this, R.color.transparent60, portalEdit);
                ViewUtils3.setEditTextColor(this, R.color.transparent60, portalEdit);
            }
            ViewUtils3.setEditHintColor(this, R.color.transparent60, passwordEdit);
            ViewUtils3.setEditTextColor(this, R.color.transparent60, passwordEdit);
            passwordEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));
        } else if (passwordFocused) {
            if (!ViewUtils3.isEditTextEmpty(passwordEdit)) {
                ViewUtils3.setEditTextColor(this, R.color.white, passwordEdit);
                ViewUtils3.setEditBackground(this, R.drawable.portal_et_back, passwordEdit);
                ViewUtils3.setEditHintColor(this, R.color.transparent60, portalEdit);
                ViewUtils3.setEditTextColor(this, R.color.transparent60, portalEdit);
                ViewUtils3.setEditBackground(this, R.drawable.search_et_back, portalEdit);
            } else {
                ViewUtils3.setEditTextColor(this, R.color.white, passwordEdit);
                ViewUtils3.setEditHintColor(this, R.color.transparent60, passwordEdit);
                ViewUtils3.setEditBackground(this, R.drawable.portal_et_back, passwordEdit);
                ViewUtils3.setEditBackground(this, R.drawable.search_et_back, portalEdit);
                ViewUtils3.setEditHintColor(this, R.color.transparent60, portalEdit);
                ViewUtils3.setEditTextColor(this, R.color.transparent60, portalEdit);
            }
            ViewUtils3.setEditHintColor(this, R.color.transparent60, usernameEdit);
            ViewUtils3.setEditTextColor(this, R.color.transparent60, usernameEdit);
            usernameEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));
        } else {
            ViewUtils3.setEditHintColor(this, R.color.transparent60, portalEdit);
            ViewUtils3.setEditTextColor(this, R.color.transparent60, portalEdit);
            ViewUtils3.setEditBackground(this, R.drawable.search_et_back, portalEdit);
            ViewUtils3.setEditHintColor(this, R.color.transparent60, usernameEdit);
            ViewUtils3.setEditTextColor(this, R.color.transparent60, usernameEdit);
            ViewUtils3.setEditBackground(this, R.drawable.search_et_back, usernameEdit);
            ViewUtils3.setEditHintColor(this, R.color.transparent60, passwordEdit);
            ViewUtils3.setEditTextColor(this, R.color.transparent60, passwordEdit);
            passwordEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.search_et_back));
        }
        // The key backgrounds below are applied whatever field branch ran above, so every theme
        // switch restyles the whole keyboard.
        deleteLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        lightModeLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));

        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallQButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallWButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallEButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallRButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallTButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallYButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallUButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallIButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallOButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallPButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, leftBracesButton);

        shiftLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        shiftImage.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.grow_icon));

        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallAButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallSButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallDButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallFButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallGButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallHButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallJButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallKButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallLButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, semicolonButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, rightBracesButton);

        acceptLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.fertig_unfocus));
        acceptImage.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.accept_icon_dark_mode_unfocus));
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, hashButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, atButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallZButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallXButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallCButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallVButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallBButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallNButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, smallMButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, dashButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, dotButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, colonButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, forwardSlashButton);

        deleteAllLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        deleteAllImage.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_icon));

        engLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        engIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.dark_mode_unfocus_eng_icon));

        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, tripleWButton);

        spaceLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.q_button_bg));
        spaceIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.space_icon_dark_mode_unfocus));

        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, httpButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, colon8080Button);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, slashWithCButton);
        ViewUtils3.setButtonBackground(this, R.drawable.q_button_bg, backButton);

        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericOneButton);
        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericTwoButton);
        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericThreeButton);
        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericFourButton);
        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericFiveButton);
        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericSixButton);
        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericSevenButton);
        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericEightButton);
        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericNineButton);
        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericLessThanButton);
        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericZeroButton);
        ViewUtils3.setButtonBackground(this, R.drawable.numeric_number_oval_bg, numericGreaterThanButton);
    }

    /**
     * Sets every key label, the control texts and the field hints to transparent60, and the delete
     * icon to its dark image. smallQButton is left out of this list; applyKeyboardLanguage sets it
     * to white right after calling this method.
     */
    public final void applyDarkTextColors() {
        portalEdit.setHintTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        ViewUtils3.setEditHintColor(this, R.color.transparent60, usernameEdit);
        ViewUtils3.setEditHintColor(this, R.color.transparent60, passwordEdit);

        deleteText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
        deleteImage.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_icon));

        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallWButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallEButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallRButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallTButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallYButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallUButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallIButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallOButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallPButton);

        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, leftBracesButton);
        acceptText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));

        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallAButton);

        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallSButton);

        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallDButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallFButton);

        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallGButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallHButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallJButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallKButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallLButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, semicolonButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, rightBracesButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, hashButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, atButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallZButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallXButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallCButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallVButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallBButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallNButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, smallMButton);

        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, dashButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, dotButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, colonButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, forwardSlashButton);
        deleteAllText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));

        engText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));

        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, tripleWButton);

        spaceText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));

        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, httpButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, colon8080Button);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, slashWithCButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, backButton);

        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericOneButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericTwoButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericThreeButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericFourButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericFiveButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericSixButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericSevenButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericEightButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericNineButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericLessThanButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericZeroButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.transparent60, numericGreaterThanButton);
    }

    /**
     * Refreshes baseDetail and sends a signed request with LoginResponseHandler codes 4 and 5 to a
     * backend URL built at runtime. It is called from activateServer on the first activation after
     * the view is created. Any exception on the way is logged and no request is queued.
     */
    public final void fetchBaseDetails() {
        try {
            // The timestamp and its signature are taken before baseDetail is refreshed below, so
            // the payload uses baseDetail as it stood when this method began.
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            HostActivity host = null;
            try {
                // Uses the fragment's activity, or HomeActivity.instance when the fragment is
                // detached; if both are null, host stays null.
                host = getActivity();
                if (host == null) {
                    HomeActivity homeActivity = HomeActivity.instance;
                    if (homeActivity != null) {
                        host = homeActivity;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Device-id lookup for baseDetail. A failure here keeps the previous value, and
                // the request is still built and sent.
                String[] ipAddresses = NetworkUtils.getIpAddresses(host);
                String[] deviceIds = ApiClient.getDeviceIds(host);
                baseDetail = ipAddresses.length > 1 ? deviceIds[0] : deviceIds[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestQueue requestQueue = Assertions.newRequestQueue(host);
            // The endpoint is assembled at runtime by decrypting
            // CatchUpExoPlayerActivity.encodedToken with HomeActivity.decryptAes and appending the
            // output of DecryptTask.decrypt.
            String apiUrl = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken, "YOUR_BASE_KEY".getBytes())
                    .concat(DecryptTask.decrypt("", "".getBytes()));
            Request3 request = new SignedApiRequest(this, 3, apiUrl, new LoginResponseHandler(this, 4),
                    new LoginResponseHandler(this, 5), timestamp, signature, 3);
            // RetryPolicy(5000, 1) with caching off. The trailing 3 in the constructor sits beside
            // the 0, 1 and 2 used by sendPlainRequest, sendServerRequest and sendAuthRequest.
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The payload is cryptoKey, the decimal timestamp and baseDetail joined as text: cryptoKey
     * "k", timestamp 123 and baseDetail "d" give "k123d". It is encrypted with Crypto.getKey(),
     * and the resulting string's bytes are Base64-encoded with NO_WRAP (no line breaks) and
     * URL_SAFE ('-' and '_' instead of '+' and '/'). Any exception returns an empty signature,
     * which the calling methods still send.
     */
    public final String buildSignature(long timestamp) {
        try {
            String encodedBase64Key = Base64.encodeToString(Crypto.encrypt(cryptoKey + timestamp + baseDetail, Crypto.getKey()).getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
            return encodedBase64Key;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Returns scheme://host:port of the redirect target, or "" when the server does not redirect.
    public final String resolveRedirect(String url) {
        // Returns "" unless the server answers 301 or 302; 303, 307, 308 or any non-redirect
        // status also give "". It opens a blocking connection, so on Android it must run off the
        // main thread.
        String finalUrl = "";
        HttpURLConnection connection = null;
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }

            URL urlConnection = new URL(url);
            connection = (HttpURLConnection) urlConnection.openConnection();

            connection.setRequestMethod("GET");
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            // Redirects are not followed automatically, so getResponseCode reports the redirect
            // status itself and the Location header can be read.
            connection.setInstanceFollowRedirects(false);

            int responseCode = connection.getResponseCode();
            // A missing or relative Location makes new URL throw MalformedURLException, which the
            // catch turns into the empty result.
            if (responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP) {
                String location = connection.getHeaderField("Location");
                URL houseUrl = new URL(location);
                if (location.startsWith("http://")) {
                    if (houseUrl.getPort() == -1) {
                        finalUrl = "http://" + houseUrl.getHost() + ":" + 80;
                    } else {
                        finalUrl = "http://" + houseUrl.getHost() + ":" + houseUrl.getPort();
                    }
                } else {
                    if (houseUrl.getPort() == -1) {
                        finalUrl = "https://" + houseUrl.getHost() + ":" + 443;
                    } else {
                        finalUrl = "https://" + houseUrl.getHost() + ":" + houseUrl.getPort();
                    }
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            // The connection is released in finally, on success and on failure alike.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return finalUrl;
    }

    /**
     * Light theme text and icons. Labels and control texts get light_mode_text_color, and delete,
     * delete-all, accept, shift, language and space get their light unfocused images. Unlike in
     * the dark pair, the accept background is set here rather than in the background method.
     * smallQButton is again left out; applyKeyboardLanguage sets it to black after calling this.
     */
    public final void applyLightTextColors() {
        deleteText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        deleteImage.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_light_mode_unfocus));
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallWButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallEButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallRButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallTButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallYButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallUButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallIButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallOButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallPButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, leftBracesButton);


        acceptText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        acceptLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.fertig_unfocus_bg_light_mode));
        acceptImage.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.accept_icon_light_mode_unfocus));
        shiftImage.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.shift_unfocus_light_mode));
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallAButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallSButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallDButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallFButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallGButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallHButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallJButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallKButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallLButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, semicolonButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, rightBracesButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, hashButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, atButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallZButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallXButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallCButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallVButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallBButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallNButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, smallMButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, dashButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, dotButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, colonButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, forwardSlashButton);
        deleteAllText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        deleteAllImage.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.delete_light_mode_unfocus));

        engText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        engIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.eng_nonfoccus_light_mode));
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, tripleWButton);

        spaceText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
        spaceIcon.setImageDrawable(DrawableUtils.getDrawable(getActivity(), R.drawable.space_icon_light_mode_unfocus));
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, httpButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, colon8080Button);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, slashWithCButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, backButton);

        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericOneButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericTwoButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericThreeButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericFourButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericFiveButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericSixButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericSevenButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericEightButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericNineButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericLessThanButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericZeroButton);
        ViewUtils3.setButtonTextColorFromTheme(this, R.color.light_mode_text_color, numericGreaterThanButton);
    }

    /**
     * Light counterpart of applyDarkBackgrounds, with the same precedence. keyboardReady
     * highlights the portal field with portal_edt_light_mode_focus_tv and black text; otherwise
     * usernameFocused is checked, then passwordFocused, and if neither is set every field is
     * unfocused. Keys get light_mode_bg and numeric keys light_mode_numeric_number_bg.
     */
    public final void applyLightBackgrounds() {


        keyboardLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_background_img));

        if (keyboardReady) {
            if (ViewUtils3.isEditTextEmpty(portalEdit)) {

                ViewUtils3.setEditTextColor(this, R.color.black, portalEdit);

                ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, portalEdit);

                ViewUtils3.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, portalEdit);


                ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, usernameEdit);

                ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, usernameEdit);

                ViewUtils3.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode_tv, usernameEdit);

                ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, passwordEdit);

                ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, passwordEdit);


            } else {

                ViewUtils3.setEditTextColor(this, R.color.black, portalEdit);

                ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, portalEdit);

                ViewUtils3.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, portalEdit);

                ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, usernameEdit);

                ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, usernameEdit);

                ViewUtils3.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode_tv, usernameEdit);

                ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, passwordEdit);

                ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, passwordEdit);


            }

            passwordEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.unfocus_edit_text_light_mode_tv));

        } else {

            // When username is highlighted, the portal field's background is reset to unfocused
            // after the inner choice, and the password field is fully reset.
            if (usernameFocused) {
                if (!ViewUtils3.isEditTextEmpty(usernameEdit)) {

                    ViewUtils3.setEditTextColor(this, R.color.black, usernameEdit);

                    ViewUtils3.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, usernameEdit);

                    ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, usernameEdit);


                    ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, portalEdit);

                    ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, portalEdit);


                } else {

                    ViewUtils3.setEditTextColor(this, R.color.black, usernameEdit);

                    ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, usernameEdit);

                    ViewUtils3.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, usernameEdit);


                    ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, portalEdit);

                    ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, portalEdit);

                }

                ViewUtils3.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode_tv, portalEdit);

                ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, passwordEdit);

                ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, passwordEdit);

                passwordEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.unfocus_edit_text_light_mode_tv));

            } else if (passwordFocused) {
                if (!ViewUtils3.isEditTextEmpty(passwordEdit)) {

                    ViewUtils3.setEditTextColor(this, R.color.black, passwordEdit);

                    ViewUtils3.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, passwordEdit);

                    ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, passwordEdit);


                    ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, portalEdit);

                    ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, portalEdit);


                } else {

                    ViewUtils3.setEditTextColor(this, R.color.black, passwordEdit);

                    ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, passwordEdit);

                    ViewUtils3.setEditBackground(this, R.drawable.portal_edt_light_mode_focus_tv, passwordEdit);


                    ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, portalEdit);

                    ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, portalEdit);

                }

                ViewUtils3.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode_tv, portalEdit);

                ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, usernameEdit);

                ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, usernameEdit);

                usernameEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.unfocus_edit_text_light_mode_tv));

            } else {

                ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, portalEdit);

                ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, portalEdit);

                ViewUtils3.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode_tv, portalEdit);


                ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, usernameEdit);

                ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, usernameEdit);

                ViewUtils3.setEditBackground(this, R.drawable.unfocus_edit_text_light_mode_tv, usernameEdit);


                ViewUtils3.setEditHintColor(this, R.color.light_mode_text_color, passwordEdit);

                ViewUtils3.setEditTextColor(this, R.color.light_mode_text_color, passwordEdit);

                passwordEdit.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.unfocus_edit_text_light_mode_tv));


            }

        }

        deleteLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        lightModeLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallQButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallWButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallEButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallRButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallTButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallYButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallUButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallIButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallOButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallPButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, leftBracesButton);
        shiftLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallAButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallSButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallDButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallFButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallGButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallHButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallJButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallKButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallLButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, semicolonButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, rightBracesButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, hashButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, atButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallZButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallXButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallCButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallVButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallBButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallNButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, smallMButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, dashButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, dotButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, colonButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, forwardSlashButton);
        deleteAllLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        engLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, tripleWButton);
        spaceLayout.setBackground(DrawableUtils.getDrawable(getActivity(), R.drawable.light_mode_bg));
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, httpButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, colon8080Button);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, slashWithCButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_bg, backButton);

        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericOneButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericTwoButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericThreeButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericFourButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericFiveButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericSixButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericSevenButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericEightButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericNineButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericLessThanButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericZeroButton);
        ViewUtils3.setButtonBackground(this, R.drawable.light_mode_numeric_number_bg, numericGreaterThanButton);
    }

    /**
     * Sends a signed request for one server record to the decrypted backend base, then the
     * sub-path, then "/" and apiPath; apiPath "check" ends the URL in "/check".
     * UrlResponseCallback with codes 0 and 1 carries the entry to the success and error paths. The
     * request uses mode 1 and RetryPolicy(6000, 1). An empty apiPath returns after the signature
     * is built, so nothing is sent; a null apiPath throws into the catch.
     */
    public final void sendServerRequest(MovieRecord entry, String apiPath) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            if (apiPath.isEmpty()) {
                return;
            }

            RequestQueue requestQueue = Assertions.newRequestQueue(getActivity());
            String encodedUrl = CatchUpExoPlayerActivity.encodedToken;
            String decryptedUrl = HomeActivity.decryptAes(encodedUrl, "YOUR_BASE_KEY".getBytes());


            int playerDefault = IjkNewMoviesPlayerActivity.defaultValue;
            String decryptedSubUrl = HomeActivity.decryptAes("", "YOUR_PATH_KEY".getBytes());
            // The sub-path comes from HomeActivity.decryptAes; sendPlainRequest and
            // sendAuthRequest build their URLs with the same three-part join.
            String apiUrl = decryptedUrl + decryptedSubUrl + "/" + apiPath;
            UrlResponseCallback successCallback = new UrlResponseCallback(this, entry, 0);
            UrlResponseCallback errorCallback = new UrlResponseCallback(this, entry, 1);
            Request3 request = new SignedApiRequest(this, 0, apiUrl, successCallback, errorCallback, timestamp, signature, 1);
            request.retryPolicy = new RetryPolicy(6000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the same URL as sendServerRequest, but without a record. ServerCallbackTwo receives
     * apiPath on success, and LoginResponseHandler with code 3 handles errors. The request uses
     * mode 0 and RetryPolicy(10000, 1). An empty apiPath returns without sending.
     */
    public final void sendPlainRequest(String apiPath) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            if (apiPath.isEmpty()) {
                return;
            }

            RequestQueue requestQueue = Assertions.newRequestQueue(getActivity());
            String encodedUrl = CatchUpExoPlayerActivity.encodedToken;
            String decryptedUrl = HomeActivity.decryptAes(encodedUrl, "YOUR_BASE_KEY".getBytes());

            int playerDefault = IjkNewMoviesPlayerActivity.defaultValue;
            String decryptedSubUrl = HomeActivity.decryptAes("", "YOUR_PATH_KEY".getBytes());
            String apiUrl = decryptedUrl + decryptedSubUrl + "/" + apiPath;
            ServerCallbackTwo successCallback = new ServerCallbackTwo(this, apiPath, 0);
            LoginResponseHandler errorCallback = new LoginResponseHandler(this, 3);
            Request3 request = new SignedApiRequest(this, 0, apiUrl, successCallback, errorCallback, timestamp, signature, 0);
            request.retryPolicy = new RetryPolicy(10000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Record-bound variant with UrlResponseCallback codes 2 and 3, request mode 2 and
     * RetryPolicy(5000, 1). An empty checkUrl returns before any queue is created.
     */
    public final void sendAuthRequest(MovieRecord entry, String checkUrl) {
        try {
            long timestamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String signature = buildSignature(timestamp);
            if (checkUrl.isEmpty()) {
                return;
            }
            RequestQueue requestQueue = Assertions.newRequestQueue(getActivity());
            String encodedUrl = CatchUpExoPlayerActivity.encodedToken;
            String decryptedUrl = HomeActivity.decryptAes(encodedUrl, "YOUR_BASE_KEY".getBytes());

            int playerDefault = IjkNewMoviesPlayerActivity.defaultValue;
            String decryptedSubUrl = HomeActivity.decryptAes("", "YOUR_PATH_KEY".getBytes());
            String apiUrl = decryptedUrl + decryptedSubUrl + "/" + checkUrl;
            UrlResponseCallback successCallback = new UrlResponseCallback(this, entry, 2);
            UrlResponseCallback errorCallback = new UrlResponseCallback(this, entry, 3);
            Request3 request = new SignedApiRequest(this, 0, apiUrl, successCallback, errorCallback, timestamp, signature, 2);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            requestQueue.add(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Calls finishWithResult(20) on the host when it is a SettingActivity. Any other host type
     * makes the cast throw ClassCastException, which is logged. A detached fragment does nothing,
     * since casting null succeeds and the check fails.
     */
    public final void openSettings() {
        try {
            if ((SettingActivity) getActivity() != null) {
                ((SettingActivity) getActivity()).finishWithResult(20);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the shortcut layout in the given root and wires its click (ItemClickListener 13),
     * focus (FocusHighlightListener2 6) and key (KeyNavListener 0, while the grid uses 1)
     * listeners. If root lacks the layout, the first call on null throws, every listener is
     * skipped, and the error is only logged.
     */
    public final void bindShortcutLayout(View root) {
        try {
            shortcodeLayout = root.findViewById(R.id.shortcode_layout);
            shortcodeLayout.setOnClickListener(new ItemClickListener(this, 13));
            shortcodeLayout.setOnFocusChangeListener(new FocusHighlightListener2(this, 6));
            shortcodeLayout.setOnKeyListener(new KeyNavListener(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes entry the single active server. It clears recall history, copies the credentials into
     * AppConfig, moves the favorite flag from the previous active record, clears caches, posts
     * reloadTask and shows the connecting indicator. It then deactivates the other server stores,
     * persists both records and reloads the grid. An exception in the middle block returns before
     * the grid refresh; the first and last blocks log and continue.
     */
    public final void activateServer(MovieRecord entry) {
        try {
            // Runs in its own try, so a history failure never blocks the activation that follows.
            RecallHistoryDb db = new RecallHistoryDb(getActivity());
            String baseUrl = AppConfig.emptyA;
            db.clearHistory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // title goes to valueW and valueZ, subtitle to username and extra to password. This is
            // the same mapping showKeyboardDialog uses to prefill the portal, username and
            // password fields.
            AppConfig.serviceType = "M3U";
            AppConfig.valueW = entry.title;
            AppConfig.username = entry.subtitle;
            AppConfig.password = entry.extra;
            AppConfig.valueZ = AppConfig.valueW;

            // When this fragment has not yet tracked an active record, the one held in
            // PortalSession.requestQueue is taken as the previous record and unflagged.
            if (activeEntry == null) {
                activeEntry = PortalSession.requestQueue;
            }
            if (activeEntry != null) {
                activeEntry.favorite = false;
            }
            // PortalSession.requestQueue now holds entry, where the next activation reads it when
            // activeEntry is null.
            PortalSession.requestQueue = entry;
            entry.favorite = true;

            // Caches are emptied at once, while reloadTask runs one second later on the Looper of
            // the calling thread, since new Handler() without arguments binds to that thread.
            clearCaches();
            new Handler().postDelayed(reloadTask, 1000L);
            try {
                // The indicator shown here is hidden by hideConnectingIndicator.
                rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The other server kinds are switched off. Their PortalSession slots are set to
                // null, ServerDatabase and ServerDatabase3 are deactivated, ServerDatabase2 is
                // cleared, and the activated-playlist name is removed from its preferences with
                // commit, which writes synchronously.
                PortalSession.portalConfig = null;
                ServerDatabase.getInstance(getActivity()).deactivateAllServers();

                PortalSession.pageCache = null;
                ServerDatabase2.getInstance(getActivity()).clearServers();

                SharedPreferences prefs2 = getActivity().getSharedPreferences("Server_Activated_Playlist_Pref", 0);
                SharedPreferences.Editor editNoImages = prefs2.edit();
                editNoImages.remove("Server_Activated_Playlist_Pref_Name");
                editNoImages.commit();
                PortalSession.dataCache = null;
                ServerDatabase3.getInstance(getActivity()).deactivateAll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Set again right before persisting, so the value written below is true.
            entry.favorite = true;


            // Saved in two places: to DirectCodeStore with watched and favorite as 1 or 0, and to
            // the in-memory records through MovieRecord.updateEntry with booleans. The grid reads
            // the store while onCreateFragmentView reads MovieRecord.instances, so both writes are
            // needed for them to agree.
            DirectCodeStore.getInstance(getActivity()).updateServer(entry.key, entry.title, entry.imageUrl, entry.genre, entry.subtitle, entry.extra, entry.watched ? 1 : 0, entry.favorite ? 1 : 0);
            MovieRecord.updateEntry(entry.key, entry.title, entry.imageUrl, entry.genre, entry.subtitle, entry.extra, entry.watched, entry.favorite);

            // The previous record is persisted unflagged only when its key differs from entry's,
            // so activating the already active server leaves it flagged in both places.
            if (activeEntry != null) {
                if (activeEntry.key != entry.key) {
                    activeEntry.favorite = false;

                    DirectCodeStore.getInstance(getActivity()).updateServer(activeEntry.key, activeEntry.title, activeEntry.imageUrl, activeEntry.genre, activeEntry.subtitle, activeEntry.extra, activeEntry.watched ? 1 : 0, activeEntry.favorite ? 1 : 0);
                    MovieRecord.updateEntry(activeEntry.key, activeEntry.title, activeEntry.imageUrl, activeEntry.genre, activeEntry.subtitle, activeEntry.extra, activeEntry.watched, activeEntry.favorite);
                }
            }
            // Stored last, so throughout the block above activeEntry still refers to the previous
            // record.
            activeEntry = entry;
        } catch (Exception e2) {
            e2.printStackTrace();
            // Returning here skips the grid refresh and the one-shot fetch below.
            return;
        }
        try {
            // Reloads from DirectCodeStore so the grid shows the favorite flags just written.
            // serverAdapter and serverGrid come from onCreateFragmentView; before that they are
            // null and the exception is logged.
            activeServers.clear();
            activeServers.addAll(DirectCodeStore.getInstance(getActivity()).getAll());
            serverAdapter.notifyDataSetChanged();
            serverGrid.invalidateViews();
            // The first activation after the view is created also runs fetchBaseDetails and a
            // ReloadRunnable with code 0 delayed by three seconds. The flag is then cleared so
            // later activations skip this block.
            if (refreshPending) {
                fetchBaseDetails();
                refreshPending = false;
                new Handler().postDelayed(new ReloadRunnable(this, 0), 3000L);
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    // XORs the text with the repeating crypto key; returns null when either is missing.
    public final String xorDecrypt(String encrypted) {
        try {
            String key = cryptoKey;
            // A null text or a null key gives null without touching either.
            if (encrypted != null && key != null) {
                char[] keyChars = key.toCharArray();
                char[] encryptedChars = encrypted.toCharArray();
                int length = encryptedChars.length;
                int keyLength = keyChars.length;
                char[] property = new char[length];
                // Each char is XORed with the key char at index i modulo the key length, so the
                // key repeats: a 2-char key and a 5-char text use key indices 0, 1, 0, 1, 0. XOR
                // works on 16-bit char values, so applying the method twice with the same key
                // returns the input. A zero-length key makes the modulo throw ArithmeticException,
                // which yields null for any non-empty text; an empty text returns an empty string.
                for (int i = 0; i < length; i++) {
                    property[i] = (char) (encryptedChars[i] ^ keyChars[i % keyLength]);
                }
                return new String(property);
            }
        } catch (Exception e) {
        }
        // Reached on null input or after a swallowed exception.
        return null;
    }

    /**
     * Reads the "keyboardLanguagePref" preferences. When "lightModeTv" is "Dark Mode", the label
     * is set to that text, the switch is checked and the light styles are applied; "Light Mode"
     * does the reverse with the dark styles, and any other value leaves the theme as inflated.
     * Then the first true flag among deSelected, trSelected, nlSelected, ptSelected and
     * engSelected, checked in that order, sets the hints and control labels. If none is true, the
     * labels stay as they are.
     */
    public final void applyKeyboardLanguage() {
        SharedPreferences languagePrefs = getActivity().getSharedPreferences("keyboardLanguagePref", Context.MODE_PRIVATE);
        if (languagePrefs.getString("lightModeTv", "").equals("Dark Mode")) {
            lightModeText.setText("Dark Mode");
            lightModeText.setTextColor(ColorResolver.getColor(getActivity(), R.color.light_mode_text_color));
            lightModeSwitch.setChecked(true);
            applyLightBackgrounds();
            applyLightTextColors();
            // The Q key is left out of both text-colour methods, so each theme branch here sets
            // its colour directly.
            smallQButton.setTextColor(ColorResolver.getColor(getActivity(), R.color.colorBlack));
        } else if (languagePrefs.getString("lightModeTv", "").equals("Light Mode")) {
            lightModeText.setText("Light Mode");
            lightModeText.setTextColor(ColorResolver.getColor(getActivity(), R.color.transparent60));
            lightModeSwitch.setChecked(false);
            applyDarkBackgrounds();
            applyDarkTextColors();
            smallQButton.setTextColor(ColorResolver.getColor(getActivity(), R.color.white));
        }
        //German text...//
        if (languagePrefs.getBoolean("deSelected", false)) {
            engText.setText(languagePrefs.getString("", ""));

            // Hints are fixed in the code for each language, while control and symbol-key labels
            // are read from stored preference strings that every branch shares.
            portalEdit.setHint("http://");
            usernameEdit.setHint("Benutzernamen eingeben");
            passwordEdit.setHint("Passwort eingeben");

            deleteText.setText(languagePrefs.getString("loschenTv", ""));

            acceptText.setText(languagePrefs.getString("fertigTv", ""));

            deleteAllText.setText(languagePrefs.getString("alleLoschenTv", ""));

            // Text sizes are pixel dimensions chosen by AppConfig.isTv. This branch sizes the back
            // button rather than the delete text, unlike the other languages.
            if (AppConfig.isTv) {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38_tv));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24_tv));
                backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
            } else {
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_38));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.alles_24));
                backButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));
            }

            backButton.setText(languagePrefs.getString("abbrechenBtn", ""));

            spaceText.setText(languagePrefs.getString("leerzeichenTv", ""));

            // These six keys are the same ones clearKeyboardFields treats as having alternating
            // labels; here their labels come from preferences.
            smallZButton.setText(languagePrefs.getString("zBtn", ""));
            smallIButton.setText(languagePrefs.getString("iBtn", ""));
            leftBracesButton.setText(languagePrefs.getString("turkishUBtn", ""));
            semicolonButton.setText(languagePrefs.getString("turkishSmallOBtn", ""));
            rightBracesButton.setText(languagePrefs.getString("turkishSmallABtn", ""));
            smallYButton.setText(languagePrefs.getString("yBtn", ""));
        }//German lang will end...//
        //turkish text...//
        else if (languagePrefs.getBoolean("trSelected", false)) {
            engText.setText(languagePrefs.getString("", ""));

            portalEdit.setHint("http://");
            usernameEdit.setHint("Kullanıcı Adı Girin");
            passwordEdit.setHint("Parola Girin");

            deleteText.setText(languagePrefs.getString("loschenTv", ""));

            acceptText.setText(languagePrefs.getString("fertigTv", ""));

            deleteAllText.setText(languagePrefs.getString("alleLoschenTv", ""));

            if (AppConfig.isTv) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32_tv));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_32));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
            }

            backButton.setText(languagePrefs.getString("abbrechenBtn", ""));

            spaceText.setText(languagePrefs.getString("leerzeichenTv", ""));

            smallZButton.setText(languagePrefs.getString("zBtn", ""));
            smallIButton.setText(languagePrefs.getString("iBtn", ""));
            leftBracesButton.setText(languagePrefs.getString("turkishUBtn", ""));
            semicolonButton.setText(languagePrefs.getString("turkishSmallOBtn", ""));
            rightBracesButton.setText(languagePrefs.getString("turkishSmallABtn", ""));
            smallYButton.setText(languagePrefs.getString("yBtn", ""));
        }//turkish lang will end...//
        //dutch text...//
        else if (languagePrefs.getBoolean("nlSelected", false)) {
            engText.setText(languagePrefs.getString("", ""));

            portalEdit.setHint("http://");
            usernameEdit.setHint("Voer gebruikersnaam in");
            passwordEdit.setHint("Voer wachtwoord in");

            deleteText.setText(languagePrefs.getString("loschenTv", ""));

            acceptText.setText(languagePrefs.getString("fertigTv", ""));

            deleteAllText.setText(languagePrefs.getString("alleLoschenTv", ""));

            if (AppConfig.isTv) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27_tv));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_27));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.nl_alles_loschen_21));
            }

            backButton.setText(languagePrefs.getString("abbrechenBtn", ""));

            spaceText.setText(languagePrefs.getString("leerzeichenTv", ""));

            smallZButton.setText(languagePrefs.getString("zBtn", ""));
            smallIButton.setText(languagePrefs.getString("iBtn", ""));
            leftBracesButton.setText(languagePrefs.getString("turkishUBtn", ""));
            semicolonButton.setText(languagePrefs.getString("turkishSmallOBtn", ""));
            rightBracesButton.setText(languagePrefs.getString("turkishSmallABtn", ""));
            smallYButton.setText(languagePrefs.getString("yBtn", ""));
        }//dutch lang will end...//
        //portuguese text will start...//
        else if (languagePrefs.getBoolean("ptSelected", false)) {
            engText.setText(languagePrefs.getString("", ""));

            portalEdit.setHint("http://");
            usernameEdit.setHint("Digite o nome de usuário");
            passwordEdit.setHint("Digite a senha");

            deleteText.setText(languagePrefs.getString("loschenTv", ""));

            acceptText.setText(languagePrefs.getString("fertigTv", ""));

            deleteAllText.setText(languagePrefs.getString("alleLoschenTv", ""));

            if (AppConfig.isTv) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.de_alles_loschen_25));
            }

            backButton.setText(languagePrefs.getString("abbrechenBtn", ""));

            spaceText.setText(languagePrefs.getString("leerzeichenTv", ""));

            smallZButton.setText(languagePrefs.getString("zBtn", ""));
            smallIButton.setText(languagePrefs.getString("iBtn", ""));
            leftBracesButton.setText(languagePrefs.getString("turkishUBtn", ""));
            semicolonButton.setText(languagePrefs.getString("turkishSmallOBtn", ""));
            rightBracesButton.setText(languagePrefs.getString("turkishSmallABtn", ""));
            smallYButton.setText(languagePrefs.getString("yBtn", ""));
        }//portuguese will text end...//
        //english country text...//
        else if (languagePrefs.getBoolean("engSelected", false)) {
            engText.setText(languagePrefs.getString("", ""));

            portalEdit.setHint("http://");
            usernameEdit.setHint("Enter Username");
            passwordEdit.setHint("Enter Password");

            deleteText.setText(languagePrefs.getString("loschenTv", ""));

            acceptText.setText(languagePrefs.getString("fertigTv", ""));

            deleteAllText.setText(languagePrefs.getString("alleLoschenTv", ""));

            if (AppConfig.isTv) {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34_tv));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26_tv));
            } else {
                deleteText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                acceptText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_34));
                deleteAllText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fertig_26));
            }

            backButton.setText(languagePrefs.getString("abbrechenBtn", ""));

            spaceText.setText(languagePrefs.getString("leerzeichenTv", ""));

            smallZButton.setText(languagePrefs.getString("zBtn", ""));
            smallIButton.setText(languagePrefs.getString("iBtn", ""));
            leftBracesButton.setText(languagePrefs.getString("turkishUBtn", ""));
            semicolonButton.setText(languagePrefs.getString("turkishSmallOBtn", ""));
            rightBracesButton.setText(languagePrefs.getString("turkishSmallABtn", ""));
            smallYButton.setText(languagePrefs.getString("yBtn", ""));
        }//English country text will end...//
    }

    /**
     * Reads "param1" and "param2" from this.args when arguments exist. All view and data setup
     * happens in onCreateFragmentView.
     */
    @Override
    public final void onCreateFragment(Bundle savedInstanceState) {
        super.onCreateFragment(savedInstanceState);
        BaseBundle arguments = this.args;
        if (arguments != null) {
            String param1 = arguments.getString("param1");
            String param2 = this.args.getString("param2");
        }
    }

    /**
     * Inflates the TV or phone layout, reads the request mode and device details, loads saved
     * servers into the grid, preselects the favorite, attaches the grid listeners and finds
     * activeEntry. Each stage sits in its own try. A failure in the first two stages returns the
     * view early without an adapter, and a later activateServer then reaches only the
     * logged-exception path of its grid refresh.
     */
    @Override
    public final View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppConfig.isTv ? R.layout.fragment_m3u_f2_direct_servers_tv
                : R.layout.fragment_m3u_f2_direct_servers, container, false);
        try {
            if (getActivity() != null) {
                Context context = getActivity();
                String portalName = SettingActivity.defaultPortalName;
                SharedPreferences preferences = context.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE);

                boolean includeUrlAtTheEnd = preferences.getBoolean("USE_UTF_8_FORMAT", false);
                boolean getSelected = preferences.getBoolean("USE_GET", false);
                // "USE_GET" true selects requestMode 0, otherwise 1; the key is read from the
                // "Banner_Time_Pref" preferences.
                if (getSelected) {
                    requestMode = 0;
                } else {
                    requestMode = 1;
                }
            }

            // Only mode 1 writes the path; mode 0 leaves whatever AppConfig.playerApiPath already
            // holds.
            if (requestMode == 1) {
                AppConfig.playerApiPath = "/player_api.php";
            }

            // rootView is needed by the indicator methods. hasLoaded is reset here, and
            // refreshPending arms the one-shot fetch in activateServer.
            rootView = view;
            hasLoaded = false;
            refreshPending = true;
            try {
                // The first address becomes selectedLanguage, and ApiClient.initialize runs in
                // both branches. An empty array throws on index 0 before initialize runs, and the
                // exception is logged.
                String[] ipAddresses = NetworkUtils.getIpAddresses(getActivity());
                if (ipAddresses.length > 1) {
                    ipAddresses[0].replace(":", "");
                    ApiClient.initialize();
                    selectedLanguage = ipAddresses[0];
                } else {
                    selectedLanguage = ipAddresses[0];
                    selectedLanguage.replace(":", "");
                    ApiClient.initialize();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }
        try {
            try {
                // First device id, used in signatures; a failure keeps the empty default.
                baseDetail = ApiClient.getDeviceIds(getActivity())[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // cryptoKey is copied from HomeActivity.xorKey here, so signatures and xorDecrypt
                // use the real key only after this view has been created.
                cryptoKey = HomeActivity.xorKey;
            } catch (Exception e) {
                e.printStackTrace();
            }
            TextView connectingMessage = view.findViewById(R.id.connecting_msg);
            LinearLayout connectingIndicator = view.findViewById(R.id.connecting_indicator);
        } catch (Exception e) {
            e.printStackTrace();
            return view;
        }
        try {
            // Refilled in place, because the adapter created below must hold this same Vector.
            activeServers.clear();
            activeServers.addAll(DirectCodeStore.getInstance(getActivity()).getAll());
            Log.d("M3uFIIDirectFrag", "onCreate: active servers are: " + activeServers.size());
            // Preselect the active server when one is configured.
            int highlightPosition = 0;
            // Preselection happens only when AppConfig.serverUrl is non-empty, and it picks the
            // first favorite record: [A, B*, C*] gives 1. With no favorite or no server URL, the
            // position stays 0.
            if (AppConfig.serverUrl != null && !AppConfig.serverUrl.isEmpty()) {
                for (int position = 0; position < activeServers.size(); position++) {
                    if (activeServers.get(position).favorite) {
                        highlightPosition = position;
                        break;
                    }
                }
            }
            serverGrid = view.findViewById(R.id.player_server_list);
            // The adapter gets activeServers and code 0. The grid listeners are built with codes
            // 0, 8 and 4, and KeyNavListener 1, which is distinct from the shortcut layout's
            // KeyNavListener 0.
            serverAdapter = new ListItemAdapter(getActivity(), activeServers, 0);
            serverGrid.setAdapter(serverAdapter);
            serverGrid.invalidate();
            try {
                serverGrid.setSelection(highlightPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            serverGrid.setOnFocusChangeListener(new FocusActionListener(0, this));
            serverGrid.setOnItemClickListener(new ItemClickDispatcher(8, this));
            serverGrid.setOnItemSelectedListener(new ItemSelectDispatcher(4, this));
            Vector<MovieRecord> records = MovieRecord.instances;
            // Locking the Vector itself uses the same lock as Vector's own methods, so no
            // synchronized add or remove on MovieRecord.instances runs while the loop iterates.
            // The first favorite found becomes activeEntry.
            synchronized (records) {
                for (MovieRecord entry : records) {
                    if (entry.favorite) {
                        activeEntry = entry;
                        break;
                    }
                }
            }
            serverGrid.setOnKeyListener(new KeyNavListener(this, 1));
            bindShortcutLayout(view);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Only sets hookCalled; no view, dialog, list or static state is released here.
     */
    @Override
    public final void onDestroyFragment() {
        hookCalled = true;
    }
}
