/*
 * A settings screen for the parental-control PIN. It inflates a TV or phone layout, and wires two
 * square PIN fields and two buttons to focus, click, key, text and completion listeners. Input
 * comes from its own numeric keypad dialog rather than the system keyboard. When the view is
 * created it reads the device's first MAC address into storedPin and copies HomeActivity.xorKey
 * into secretKey. buildEncryptedLock puts the configured default PIN into JSON and XORs it
 * character by character with that key.
 */
package app.core;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.poovam.pinedittextfield.SquarePinField;

import java.util.HashMap;

import org.json.JSONObject;

public class ParentalControlFragment extends BaseFragment {
    public Dialog dialog;
    public View keyboardView;
    public final String LOG_TAG = "FragmentParentalControl";
    /**
     * Created again from the PIN fields each time the keypad opens, and handed to the keypad
     * controller.
     */
    public InputConnection ic_parent_pass, ic_new_pass;
    public SquarePinField parent_pass_et, new_pass_et;
    public String secretKey;
    public Button req_send_button, clear_button;

    /**
     * Both flags start false and are passed through to PinKeyboardController when the keypad
     * opens.
     */
    public boolean secureMode;
    public boolean pin;
    /**
     * Starts empty and becomes the device's first MAC address when the view is created, if that
     * lookup succeeds.
     */
    public String storedPin;

    public final static int DEFAULT_MODE = 0;
    public HashMap cache;


    public ParentalControlFragment() {
        secureMode = false;
        pin = false;
        storedPin = "";
    }

    // Opens the numeric keypad dialog that feeds both PIN fields.
    public static void showKeyboard(ParentalControlFragment fragment) {
        try {
            fragment.dialog = new Dialog(fragment.getHostActivity());
            // The TV flag picks the keypad layout, matching the layout choice made in
            // onCreateView.
            fragment.keyboardView = AppConfig.isTv
                ? fragment.getInflater().inflate(R.layout.numeric_buttons_keyboard_tv, null)
                : fragment.getInflater().inflate(R.layout.numeric_buttons_keyboard, null);
            fragment.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            fragment.dialog.setContentView(fragment.keyboardView);
            // Keeps the system soft keyboard hidden while the keypad dialog is up.
            fragment.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            fragment.dialog.setCancelable(true);
            // The PIN fields are null until onCreateView has run; calling before then throws, the
            // outer catch logs it, and no dialog appears.
            fragment.ic_parent_pass = fragment.parent_pass_et.onCreateInputConnection(new EditorInfo());
            fragment.ic_new_pass = fragment.new_pass_et.onCreateInputConnection(new EditorInfo());
            PinKeyboardController pinKeyboardController = new PinKeyboardController(fragment.getHostActivity(),
                fragment.secureMode,
                fragment.pin,
                fragment.ic_parent_pass,
                fragment.ic_new_pass,
                fragment.keyboardView,
                fragment.parent_pass_et,
                fragment.new_pass_et);
            pinKeyboardController.bindViews();
            try {
                fragment.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // Stretches the dialog to the full display width and height in pixels over a
                // transparent background; if this fails it is logged and the dialog still shows.
                int i = fragment.getHostResources().getDisplayMetrics().widthPixels;
                int i2 = fragment.getHostResources().getDisplayMetrics().heightPixels;
                fragment.dialog.getWindow().setLayout(i, i2);
            } catch (Exception i) {
                i.printStackTrace();
            }
            fragment.dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseBundle arguments = this.arguments;
        if (arguments != null) {
            arguments.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(AppConfig.isTv
            ? R.layout.fragment_parental_control_tv
            : R.layout.fragment_parental_control, container, false);

        try {
            // Takes index 0 of the returned array; if the lookup throws or the array is empty, the
            // exception is logged and storedPin stays empty.
            storedPin = NetworkUtils.getMacAddresses(getHostActivity())[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If this ends up null, buildEncryptedLock returns null instead of an encoded string.
            secretKey = HomeActivity.xorKey;
        } catch (Exception e) {
            e.printStackTrace();
        }

        parent_pass_et = (SquarePinField) view.findViewById(R.id.parent_pass_et);
        new_pass_et = (SquarePinField) view.findViewById(R.id.new_pass_et);
        req_send_button = (Button) view.findViewById(R.id.req_send_button);
        clear_button = (Button) view.findViewById(R.id.clear_button);

        // Stops the system keyboard from opening when either PIN field gains focus.
        parent_pass_et.setShowSoftInputOnFocus(false);
        new_pass_et.setShowSoftInputOnFocus(false);

        // Each listener gets the fragment plus an index: 0 for parent_pass_et and 1 for
        // new_pass_et. The key listeners instead use 1 and 2 for the fields, 3 for the send button
        // and 0 for clear.
        parent_pass_et.setOnFocusChangeListener(new PinFieldFocusListener(this, 0));

        new_pass_et.setOnFocusChangeListener(new PinFieldFocusListener(this, 1));

        parent_pass_et.setOnClickListener(new ParentLockClickListener(this, 0));
        new_pass_et.setOnClickListener(new ParentLockClickListener(this, 1));

        // Key, text and completion listeners are attached in separate try blocks, so a failure in
        // one group leaves the other groups in place.
        try {
            parent_pass_et.setOnKeyListener(new SettingKeyListener2(this, 1));
            new_pass_et.setOnKeyListener(new SettingKeyListener2(this, 2));
            req_send_button.setOnKeyListener(new SettingKeyListener2(this, 3));
            clear_button.setOnKeyListener(new SettingKeyListener2(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            parent_pass_et.addTextChangedListener(new FocusTextWatcher(this, 0));
            new_pass_et.addTextChangedListener(new FocusTextWatcher(this, 1));
        } catch (Exception e){
            e.printStackTrace();
        }

        try{
            parent_pass_et.setOnTextCompleteListener(new FocusDismissTask(this, 0));
            new_pass_et.setOnTextCompleteListener(new FocusDismissTask(this, 1));
        } catch (Exception e){
            e.printStackTrace();

        }

        // Clear and send share the click listener class with the PIN fields, using indexes 2 and
        // 3.
        clear_button.setOnClickListener(new ParentLockClickListener(this, 2));
        req_send_button.setOnClickListener(new ParentLockClickListener(this, 3));

        return view;
    }

    // Builds the lock JSON and XORs it with the session key.
    public final String buildEncryptedLock() {
        // Returns an empty string if building the JSON fails. It returns null if the JSON or the
        // key is missing, or if encoding throws; an empty key makes the modulo divide by zero,
        // which is swallowed and also gives null.
        String defaultPinJson = null;
        String keyBundle = null;

        try {
            JSONObject jsonObject = new JSONObject();
            String pin = "0000";
            // The configured default PIN is used unless it is null, empty or the literal text
            // null; otherwise 0000 is written.
            if (AppConfig.defaultPin != null && !AppConfig.defaultPin.isEmpty() && !AppConfig.defaultPin.equals("null")){
                pin = AppConfig.defaultPin;
            }
            jsonObject.put("parent_lock", pin);
            defaultPinJson = jsonObject.toString();

        } catch (Exception e){
            e.printStackTrace();
            return "";
        }

        try {
            String secret = secretKey;
            if (defaultPinJson != null && secret != null) {
                char[] keyChars = secret.toCharArray();
                char[] plainChars = defaultPinJson.toCharArray();

                int textLength = plainChars.length;
                int keyLength = keyChars.length;

                char[] output = new char[textLength];
                for (int i = 0; i < textLength; i++) {
                    // The key repeats across the text: with a 4-character key, text position 6
                    // uses key character 6 % 4 = 2. The output has the text's length, and XOR with
                    // the same key restores the text.
                    output[i] = (char) (plainChars[i] ^ keyChars[i % keyLength]);
                }

                keyBundle = new String(output);
            }
        } catch (Exception e){}
        return keyBundle;
    }

    @Override
    public final void onStart() {
        // Marks the super call as made without calling super.onStart.
        calledSuper = true;
    }
}
