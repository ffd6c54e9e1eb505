/*
 * Runs an app-passcode settings screen of five panels (create prompt, register, manage, update,
 * remove); each show method makes exactly one visible and hides the rest. onCreateFragmentView
 * binds all views, turns off the system keyboard on the four pin fields, gives numbered listener
 * objects this fragment, and picks the first panel from the stored passcode preference. Digits are
 * typed on a dialog keyboard from showKeyboardDialog, and focusNextPinField moves focus within the
 * showing panel. submitAppPassword and sendRemovePasswordRequest send a token built from
 * secretKey, a timestamp and deviceInfo, which onCreateFragmentView loads, so they belong after
 * view creation.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.poovam.pinedittextfield.SquarePinField;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Views and state live in public fields, and the static helpers below take the fragment as an
 * argument and work on those same fields.
 */
public class AppPasswordFragment extends LifecycleHookFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Passed as the last ApiRequest2 argument by submitAppPassword, while
     * sendRemovePasswordRequest passes 1 in that position.
     */
    public static final int DEFAULT_MODE = 0;
    public SquarePinField currentPasscodeField;
    public Button removePasscodeButton;
    public SquarePinField removePasscodeField;
    public SquarePinField registerPasscodeField;
    public SquarePinField newPasscodeField;
    public Button newPasscodeButton;
    public Button cancelUpdateButton;
    public Button updatePassButton;
    public Button registerPasscodeButton;
    public Button cancelPasscodeButton;
    public Button updatePasscodeButton;
    public Button removeAppPasscodeButton;
    public Button clearUpdateButton;
    public Button clearRemoveButton;
    public Button registerClearButton;
    public Button cancelRemoveButton;
    public LinearLayout updatePasscodeLayout;
    public LinearLayout removePasscodeLayout;
    public LinearLayout registerPasscodeLayout;

    public LinearLayout newPasscodeLayout;
    public LinearLayout managePasscodeLayout;
    /**
     * Keyboard layout inflated by the latest showKeyboardDialog call and used as that dialog's
     * content.
     */
    public View keyboardView;
    /**
     * Connections created from the pin fields in showKeyboardDialog; the second is set only in
     * update mode, so in other modes it keeps whatever an earlier update call stored.
     */
    public InputConnection inputConnection;
    public InputConnection secondInputConnection;
    /**
     * Replaced by a new Dialog on every showKeyboardDialog call.
     */
    public Dialog passcodeDialog;

    /**
     * Read only in showKeyboardDialog's update mode, where their values at that moment are copied
     * into PinKeyboardController.
     */
    public boolean firstFieldEnabled = false, secondFieldEnabled = false;
    /**
     * First identifier from DeviceInfo.getIdentifiers, appended to every token by
     * encodeTimestampToken; it keeps its initial value if that lookup throws.
     */
    public String deviceInfo = "";
    /**
     * Copied from HomeActivity.xorKey in onCreateFragmentView; it is both the token prefix and the
     * XOR key, so while it is null xorWithKey returns null.
     */
    public String secretKey;
    /**
     * Raw map holding the latest submit payload under "appdata"; submitAppPassword replaces it
     * with a new map on each call.
     */
    public HashMap hashMap;

    public AppPasswordFragment() {
    }

    @Override
    public final View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // AppConfig.isTv picks between the TV and standard layouts; both must contain every id
        // looked up below, since the lookups are not null-checked before use.
        View view = inflater.inflate(AppConfig.isTv ? R.layout.fragment_application_password_tv : R.layout.fragment_application_password, container, false);
        try {
            // Each lookup sits in its own try, so a failure to read the device identifier does not
            // stop secretKey from being loaded.
            deviceInfo = DeviceInfo.getIdentifiers(getActivity())[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            secretKey = HomeActivity.xorKey;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // new passcode views init
        newPasscodeLayout = (LinearLayout) view.findViewById(R.id.new_app_passcode_layout);
        newPasscodeButton = (Button) view.findViewById(R.id.new_app_passcode_button);
        // register passcode views init
        registerPasscodeLayout = (LinearLayout) view.findViewById(R.id.register_app_passcode_layout);
        registerPasscodeField = (SquarePinField) view.findViewById(R.id.register_passcode_et);
        registerPasscodeButton = (Button) view.findViewById(R.id.register_passcode_button);
        registerClearButton = (Button) view.findViewById(R.id.register_clear_button);
        cancelPasscodeButton = (Button) view.findViewById(R.id.cancel_passcode_button);
        // remove passcode views init
        removePasscodeLayout = (LinearLayout) view.findViewById(R.id.remove_app_passcode_layout);
        removePasscodeField = (SquarePinField) view.findViewById(R.id.remove_passcode_et);
        removePasscodeButton = (Button) view.findViewById(R.id.remove_passcode_button);
        clearRemoveButton = (Button) view.findViewById(R.id.clear_remove_passcode_button);
        cancelRemoveButton = (Button) view.findViewById(R.id.cancel_remove_passcode_button);
        // manage passcode views init
        managePasscodeLayout = (LinearLayout) view.findViewById(R.id.manage_app_passcode_layout);
        updatePasscodeButton = (Button) view.findViewById(R.id.update_app_passcode_button);
        removeAppPasscodeButton = (Button) view.findViewById(R.id.remove_app_passcode_button);
        // update passcode views init
        updatePasscodeLayout = (LinearLayout) view.findViewById(R.id.update_app_passcode_layout);
        currentPasscodeField = (SquarePinField) view.findViewById(R.id.current_app_pass_et);
        newPasscodeField = (SquarePinField) view.findViewById(R.id.new_app_pass_et);
        updatePassButton = (Button) view.findViewById(R.id.update_app_pass_button);
        clearUpdateButton = (Button) view.findViewById(R.id.clear_app_update_button);
        cancelUpdateButton = (Button) view.findViewById(R.id.cancel_app_update_button);

        // The system soft keyboard is suppressed on focus for all four pin fields;
        // showKeyboardDialog binds its own keyboard view to them through input connections
        // instead.
        registerPasscodeField.setShowSoftInputOnFocus(false);
        currentPasscodeField.setShowSoftInputOnFocus(false);
        newPasscodeField.setShowSoftInputOnFocus(false);
        removePasscodeField.setShowSoftInputOnFocus(false);

        // Only the update panel's two fields get focus listeners, with codes 0 and 1.
        currentPasscodeField.setOnFocusChangeListener(new FocusStateListener(this, 0));
        newPasscodeField.setOnFocusChangeListener(new FocusStateListener(this, 1));

        // Each pin field also gets its own click listener code, 11 to 14; across this method
        // AppPasswordClickListener receives every code from 0 to 15 once.
        currentPasscodeField.setOnClickListener(new AppPasswordClickListener(this, 11));

        newPasscodeField.setOnClickListener(new AppPasswordClickListener(this, 12));

        removePasscodeField.setOnClickListener(new AppPasswordClickListener(this, 13));

        registerPasscodeField.setOnClickListener(new AppPasswordClickListener(this, 14));

        // One try covers all sixteen key listeners, so an exception part-way leaves the later
        // views without one while view creation carries on.
        try {
            newPasscodeButton.setOnKeyListener(new KeyHandler(this, 0));
            registerPasscodeField.setOnKeyListener(new KeyHandler(this, 1));
            registerPasscodeButton.setOnKeyListener(new KeyHandler(this, 2));
            registerClearButton.setOnKeyListener(new KeyHandler(this, 3));
            cancelPasscodeButton.setOnKeyListener(new KeyHandler(this, 4));
            updatePasscodeButton.setOnKeyListener(new KeyHandler(this, 5));
            removeAppPasscodeButton.setOnKeyListener(new KeyHandler(this, 6));
            currentPasscodeField.setOnKeyListener(new KeyHandler(this, 7));
            newPasscodeField.setOnKeyListener(new KeyHandler(this, 8));
            updatePassButton.setOnKeyListener(new KeyHandler(this, 9));
            clearUpdateButton.setOnKeyListener(new KeyHandler(this, 10));
            cancelUpdateButton.setOnKeyListener(new KeyHandler(this, 11));
            removePasscodeField.setOnKeyListener(new KeyHandler(this, 12));
            removePasscodeButton.setOnKeyListener(new KeyHandler(this, 13));
            clearRemoveButton.setOnKeyListener(new KeyHandler(this, 14));
            cancelRemoveButton.setOnKeyListener(new KeyHandler(this, 15));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // hide every layout before picking the initial one
        this.newPasscodeLayout.setVisibility(View.GONE);
        this.registerPasscodeLayout.setVisibility(View.GONE);
        this.updatePasscodeLayout.setVisibility(View.GONE);
        this.managePasscodeLayout.setVisibility(View.GONE);
        this.removePasscodeLayout.setVisibility(View.GONE);

        // getString falls back to an empty string, so a missing key and a stored empty value both
        // show the create prompt; any other stored value shows the manage panel. No focus is
        // requested on this first display.
        if(getActivity().getSharedPreferences("apppasscodepref", Context.MODE_PRIVATE).getString("apppasscodeis", "").isEmpty())
            showNewPasscodeLayout(false);
        else
            showManageLayout(false);

        // handle new application password view logic

        // new passcode create button click listener
        newPasscodeButton.setOnClickListener(new AppPasswordClickListener(this, 15));

        // register passcode field input write listener
        registerPasscodeField.addTextChangedListener(new PasswordTextWatcher(this, 3));

        // register passcode field input completion listener
        registerPasscodeField.setOnTextCompleteListener(new PasswordResultHandler(this, 7));

        // submit password button
        registerPasscodeButton.setOnClickListener(new AppPasswordClickListener(this, 0));

        // clear password fields button
        registerClearButton.setOnClickListener(new AppPasswordClickListener(this, 1));

        // cancel button
        cancelPasscodeButton.setOnClickListener(new AppPasswordClickListener(this, 2));

        // handle remove application password view logic

        removePasscodeField.addTextChangedListener(new PasswordTextWatcher(this, 0));

        // Remove panel wiring follows the register panel: a text watcher, a completion handler and
        // three buttons, each with its own code.
        removePasscodeField.setOnTextCompleteListener(new PasswordResultHandler(this, 0));

        removePasscodeButton.setOnClickListener(new AppPasswordClickListener(this, 3));

        clearRemoveButton.setOnClickListener(new AppPasswordClickListener(this, 4));

        cancelRemoveButton.setOnClickListener(new AppPasswordClickListener(this, 5));


        // handle manage application password view logic

        updatePasscodeButton.setOnClickListener(new AppPasswordClickListener(this, 6));

        removeAppPasscodeButton.setOnClickListener(new AppPasswordClickListener(this, 7));

        // The update panel gets a watcher and a completion handler on each of its two fields,
        // codes 1 and 2 in field order.
        currentPasscodeField.addTextChangedListener(new PasswordTextWatcher(this, 1));

        newPasscodeField.addTextChangedListener(new PasswordTextWatcher(this, 2));

        currentPasscodeField.setOnTextCompleteListener(new PasswordResultHandler(this, 1));

        newPasscodeField.setOnTextCompleteListener(new PasswordResultHandler(this, 2));

        updatePassButton.setOnClickListener(new AppPasswordClickListener(this, 8));

        // cancel button
        cancelUpdateButton.setOnClickListener(new AppPasswordClickListener(this, 9));

        clearUpdateButton.setOnClickListener(new AppPasswordClickListener(this, 10));

        return view;
    }

    /**
     * Builds a new cancelable dialog around the numeric keyboard layout and binds it through
     * PinKeyboardController to the pin fields named by mode: "update" binds the current and new
     * fields, "remove" and "create" one field each. Any other mode shows the keyboard with no
     * controller bound, and a null mode throws inside the outer try, so no dialog appears.
     */
    public static void showKeyboardDialog(AppPasswordFragment appPasswordFragment, String mode) {
        try {
            appPasswordFragment.passcodeDialog = new Dialog(appPasswordFragment.getActivity());
            if (AppConfig.isTv) {
                appPasswordFragment.keyboardView = appPasswordFragment.getLayoutInflater().inflate(R.layout.numeric_buttons_keyboard_tv, null);
            } else
                appPasswordFragment.keyboardView = appPasswordFragment.getLayoutInflater().inflate(R.layout.numeric_buttons_keyboard, null);

            appPasswordFragment.passcodeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            appPasswordFragment.passcodeDialog.setContentView(appPasswordFragment.keyboardView);
            // Keeps the system keyboard hidden whenever this dialog's window takes focus.
            appPasswordFragment.passcodeDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            appPasswordFragment.passcodeDialog.setCancelable(true);
            if (mode.equals("update")) {
                // The two flags are passed by value, so changes made after this call do not reach
                // this controller.
                appPasswordFragment.inputConnection = appPasswordFragment.currentPasscodeField.onCreateInputConnection(new EditorInfo());
                appPasswordFragment.secondInputConnection = appPasswordFragment.newPasscodeField.onCreateInputConnection(new EditorInfo());
                PinKeyboardController keyboardController = new PinKeyboardController(appPasswordFragment.getActivity(), appPasswordFragment.firstFieldEnabled, appPasswordFragment.secondFieldEnabled, appPasswordFragment.inputConnection, appPasswordFragment.secondInputConnection, appPasswordFragment.keyboardView, appPasswordFragment.currentPasscodeField, appPasswordFragment.newPasscodeField);
                keyboardController.bindViews();

            } else if (mode.equals("remove")) {
                // Single-field modes pass true and false as the two flags and null for the second
                // connection and field.
                appPasswordFragment.inputConnection = appPasswordFragment.removePasscodeField.onCreateInputConnection(new EditorInfo());
                // bind the views with pin field
                PinKeyboardController keyboardController = new PinKeyboardController(appPasswordFragment.getActivity(), true, false, appPasswordFragment.inputConnection, null, appPasswordFragment.keyboardView, appPasswordFragment.removePasscodeField, null);
                keyboardController.bindViews();
            } else if (mode.equals("create")) {
                appPasswordFragment.inputConnection = appPasswordFragment.registerPasscodeField.onCreateInputConnection(new EditorInfo());
                // bind the views with pin field
                PinKeyboardController keyboardController = new PinKeyboardController(appPasswordFragment.getActivity(), true, false, appPasswordFragment.inputConnection, null, appPasswordFragment.keyboardView, appPasswordFragment.registerPasscodeField, null);
                keyboardController.bindViews();
            }

            // Sizing has its own try, so a failure here still lets show() run with the default
            // window size.
            try {
                // make the background transparent
                appPasswordFragment.passcodeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Width and height are the display's pixel size, so together with the transparent
                // background the dialog window spans the screen.
                int screenWidth = appPasswordFragment.getResources().getDisplayMetrics().widthPixels;
                int screenHeight = appPasswordFragment.getResources().getDisplayMetrics().heightPixels;
                appPasswordFragment.passcodeDialog.getWindow().setLayout(screenWidth, screenHeight);
            } catch (Exception e) {
                e.printStackTrace();
            }
            appPasswordFragment.passcodeDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows only the create prompt; with requestFocus true, focus moves to its button, and
     * onCreateFragmentView passes false.
     */
    public final void showNewPasscodeLayout(boolean requestFocus) {
        this.newPasscodeLayout.setVisibility(View.VISIBLE);
        this.registerPasscodeLayout.setVisibility(View.GONE);
        this.updatePasscodeLayout.setVisibility(View.GONE);
        this.managePasscodeLayout.setVisibility(View.GONE);
        this.removePasscodeLayout.setVisibility(View.GONE);
        if (requestFocus) {
            newPasscodeButton.requestFocus();
        }
    }

    /**
     * Shows only the register panel, focuses its pin field and then clears any digits left from an
     * earlier attempt.
     */
    public static void showRegisterLayout(AppPasswordFragment appPasswordFragment) {
        appPasswordFragment.newPasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.registerPasscodeLayout.setVisibility(View.VISIBLE);
        appPasswordFragment.updatePasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.managePasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.removePasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.registerPasscodeField.requestFocus();
        appPasswordFragment.registerPasscodeField.setText("");
    }

    /**
     * Sends a new passcode: for password "1234" it becomes the JSON text {"app_password":"1234"},
     * is XORed with secretKey and stored in the fragment's hashMap under "appdata", and the
     * fragment is passed to ApiRequest2 with code 1, the app-password URL, PasswordResultHandler
     * codes 3 and 4, the timestamp, its token and DEFAULT_MODE. Exceptions are logged; if one
     * occurs before add(), the request is not queued.
     */
    public static void submitAppPassword(AppPasswordFragment appPasswordFragment, String password) {
        try {
            // One timestamp feeds both the token and the request, so the two always carry the same
            // time value.
            long timeStamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = appPasswordFragment.encodeTimestampToken(timeStamp);
            String encryptedPass = "";
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("app_password", password);
                // If secretKey is null, xorWithKey returns null and null becomes the stored
                // payload; an exception in this block instead leaves encryptedPass at its initial
                // value.
                encryptedPass = appPasswordFragment.xorWithKey(jsonObject.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            appPasswordFragment.hashMap = new HashMap();
            appPasswordFragment.hashMap.clear();
            appPasswordFragment.hashMap.put("appdata", encryptedPass);
            RequestQueue requestQueue = Assertions.newRequestQueue(appPasswordFragment.getActivity());
            // The URL is DecryptTask.decrypt's result with "app-password" appended.
            ApiRequest2 passcodeRequest = new ApiRequest2(appPasswordFragment, 1, DecryptTask.decrypt("", "".getBytes()).concat("app-password"),
                    new PasswordResultHandler(appPasswordFragment, 3), new PasswordResultHandler(appPasswordFragment, 4), timeStamp, token, DEFAULT_MODE);
            // Retry and cache settings are assigned before the request is queued.
            passcodeRequest.retryPolicy = new RetryPolicy(5000, 1);
            passcodeRequest.shouldCache = false;
            requestQueue.add(passcodeRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests removal with the same shape as submitAppPassword but code 3, handler codes 5 and 6
     * and mode 1; it writes no payload to hashMap and takes a fresh timestamp and token.
     */
    public static void sendRemovePasswordRequest(AppPasswordFragment appPasswordFragment) {
        try {
            long timeStamp = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = appPasswordFragment.encodeTimestampToken(timeStamp);
            RequestQueue requestQueue = Assertions.newRequestQueue(appPasswordFragment.getActivity());
            ApiRequest2 passcodeRequest = new ApiRequest2(appPasswordFragment, 3, DecryptTask.decrypt("", "".getBytes()).concat("app-password"),
                    new PasswordResultHandler(appPasswordFragment, 5), new PasswordResultHandler(appPasswordFragment, 6), timeStamp, token, 1);
            passcodeRequest.retryPolicy = new RetryPolicy(5000, 1);
            passcodeRequest.shouldCache = false;
            requestQueue.add(passcodeRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the request token: secretKey, the decimal timestamp and deviceInfo are joined,
     * encrypted by Crypto.encrypt with Crypto.getCipher(), and the result's bytes Base64-encoded
     * with URL-safe characters and no line breaks. With secretKey "ab", timestamp 42 and
     * deviceInfo "xy" the encrypted input is "ab42xy". Any exception is logged and the initial
     * empty token is returned.
     */
    public final String encodeTimestampToken(long timeStamp) {
        String token = "";
        try {
            // A null secretKey is joined as the four letters "null".
            String input = secretKey + timeStamp + deviceInfo;
            String encryptData = Crypto.encrypt(input, Crypto.getCipher());
            token = Base64.encodeToString(encryptData.getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return token;
    }

    /**
     * XORs each character of text with the key character at the same index modulo the key length,
     * so the key repeats and the output has the input's length; applying it again with the same
     * key restores the text. With key "ab", "abc" gives chars 0, 0 and 2, since 'c' (99) ^ 'a'
     * (97) = 2. A null text or key, or any exception such as modulo by zero for a zero-length key,
     * returns null.
     */
    public final String xorWithKey(String text) {
        try {
            String input = text;
            String key = secretKey;
            if (input != null) {
                if (key != null) {
                    char[] keyChars = key.toCharArray();
                    char[] inputChars = input.toCharArray();
                    int length = inputChars.length;
                    int keyLength = keyChars.length;
                    char[] result = new char[length];
                    for (int i = 0; i < length; i++) {
                        result[i] = (char) (inputChars[i] ^ keyChars[i % keyLength]);
                    }
                    return new String(result);
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public final void onCreateFragment(Bundle savedInstanceState) {
        super.onCreateFragment(savedInstanceState);
        if (this.args != null) {
            this.args.getString(ARG_PARAM1);
            this.args.getString(ARG_PARAM2);
        }
    }

    /*
        Clear the removePasscode fields and show removePasscode layout
    */
    public static void showRemoveLayout(AppPasswordFragment appPasswordFragment) {
        appPasswordFragment.newPasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.registerPasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.updatePasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.managePasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.removePasscodeLayout.setVisibility(View.VISIBLE);
        appPasswordFragment.removePasscodeField.requestFocus();
        appPasswordFragment.removePasscodeField.setText("");
    }

    /**
     * Shows only the manage panel; with requestFocus true, focus moves to the update button.
     */
    public final void showManageLayout(boolean requestFocus) {
        this.newPasscodeLayout.setVisibility(View.GONE);
        this.registerPasscodeLayout.setVisibility(View.GONE);
        this.updatePasscodeLayout.setVisibility(View.GONE);
        this.managePasscodeLayout.setVisibility(View.VISIBLE);
        this.removePasscodeLayout.setVisibility(View.GONE);
        if (requestFocus) {
            updatePasscodeButton.requestFocus();
        }
    }

    /*
        Clear the updatePasscode fields and show update passcode layout
    */
    public static void showUpdateLayout(AppPasswordFragment appPasswordFragment) {
        appPasswordFragment.newPasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.registerPasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.updatePasscodeLayout.setVisibility(View.VISIBLE);
        appPasswordFragment.managePasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.removePasscodeLayout.setVisibility(View.GONE);
        appPasswordFragment.currentPasscodeField.requestFocus();
        appPasswordFragment.currentPasscodeField.setText("");
        appPasswordFragment.newPasscodeField.setText("");
    }

    /**
     * Moves focus inside the visible panel, checked in the order register, update, remove, manage;
     * it does nothing while the create prompt shows or if any of those four layouts is null. A pin
     * is complete only at exactly four characters.
     */
    public final void focusNextPinField() {
        // move focus to the pin field or button of the visible layout
        try {
            if (registerPasscodeLayout != null && updatePasscodeLayout != null && removePasscodeLayout != null &&
                    managePasscodeLayout != null) {
                if (registerPasscodeLayout.getVisibility() == View.VISIBLE) {
                    if (registerPasscodeField != null) {
                        // An incomplete pin makes the three buttons non-focusable, posts
                        // FocusEnabler code 0 on this thread's Handler to run after 100 ms, and
                        // returns focus to the field; a complete pin moves focus to the submit
                        // button.
                        if ((registerPasscodeField.getText().toString().isEmpty())
                                || (registerPasscodeField.getText().length() != 4)) {
                            registerPasscodeButton.setFocusable(false);
                            registerClearButton.setFocusable(false);
                            cancelPasscodeButton.setFocusable(false);
                            new Handler().postDelayed(new FocusEnabler(this, 0), 100);

                            registerPasscodeField.requestFocus();
                        } else
                            registerPasscodeButton.requestFocus();
                    }
                } else {
                    if (updatePasscodeLayout.getVisibility() == View.VISIBLE) {
                        if ((currentPasscodeField != null) && (newPasscodeField != null)) {
                            if ((currentPasscodeField.getText().toString().isEmpty()) ||
                                    (currentPasscodeField.getText().length() != 4) || (newPasscodeField.getText().toString().isEmpty()) || (newPasscodeField.getText().length() != 4)) {

                                // Cases: current "12" with new "5678" focuses the current field;
                                // current "1234" with new "56" focuses the new field; both
                                // incomplete makes the three buttons non-focusable, posts
                                // FocusEnabler code 1 and focuses the current field; both complete
                                // focus the update button.
                                if ((currentPasscodeField.getText().length() != 4) && (newPasscodeField.getText().length() == 4)) {
                                    currentPasscodeField.requestFocus();
                                } else if ((currentPasscodeField.getText().length() == 4) && (newPasscodeField.getText().length() != 4)) {
                                    newPasscodeField.requestFocus();
                                } else {
                                    updatePassButton.setFocusable(false);
                                    clearUpdateButton.setFocusable(false);
                                    cancelUpdateButton.setFocusable(false);

                                    new Handler().postDelayed(new FocusEnabler(this, 1), 100);
                                    currentPasscodeField.requestFocus();
                                }
                            } else {
                                updatePassButton.requestFocus();
                            }
                        }
                    } else {
                        if (removePasscodeLayout.getVisibility() == View.VISIBLE) {
                            if (removePasscodeField != null) {
                                // Same rule as the register panel, using the remove field, the
                                // remove panel's buttons and FocusEnabler code 2.
                                if ((removePasscodeField.getText().toString().isEmpty())
                                        || (removePasscodeField.getText().length() != 4)) {
                                    removePasscodeButton.setFocusable(false);
                                    clearRemoveButton.setFocusable(false);
                                    cancelRemoveButton.setFocusable(false);
                                    new Handler().postDelayed(new FocusEnabler(this, 2), 100);
                                    removePasscodeField.requestFocus();
                                } else
                                    removePasscodeButton.requestFocus();
                            }
                        } else {
                            // The manage panel has no pin field, so focus goes straight to its
                            // update button.
                            if (managePasscodeLayout.getVisibility() == View.VISIBLE) {
                                updatePasscodeButton.requestFocus();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
