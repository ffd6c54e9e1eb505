/*
 * Fragment that shows QR-code login options and fetches login details as soon as its view is
 * built. onCreateView copies the XOR key from HomeActivity and the first device id from ApiClient,
 * binds the views, hides the OTP text, and calls requestLoginDetails. That request signs the
 * current time and the device id into a token with generateToken and sends both to a decrypted
 * base URL, with QrLoginCallback as the success and the error listener. xorDecrypt reverses a
 * character XOR with the same key.
 */
package app.core;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

import java.util.Calendar;
import java.util.Locale;

public class QrCodeOptionsFragment extends BaseFragment {
    public static final int defaultMode = 0;
    public String _macAddress;
    public ImageView appLogo;
    public ImageView loadingImage;
    public TextView otpText;
    public Button resetButton;
    public final String encryptedBaseUrl = "3jx0fEyqw80VC8rdQ7DvDMKUnJids_Ax3xpPG6gIpltH59w467nAGt5MK3FpMGwm";
    /**
     * Stays null until onCreateView copies it. Until then xorDecrypt returns null for every input.
     */
    public String xorKey;
    public final String baseUrlKey = "REPLACE_WITH_KEY";
    public ImageView qrCodeImage;
    public TextView shortCodeText;
    public TextView websiteText;

    public final String generateToken(long j) {
        try {
            // Key, timestamp and device id are joined into one string and encrypted. Base64 flag
            // 10 is URL_SAFE | NO_WRAP, so the token uses '-' and '_' and has no line breaks.
            return Base64.encodeToString(Crypto.encrypt(this.xorKey + j + this._macAddress, Crypto.getKey()).getBytes(), 10);
        } catch (Exception exception) {
            exception.printStackTrace();
            // On failure the request is still sent, carrying an empty token.
            return "";
        }
    }

    public final void requestLoginDetails() {
        try {
            // Epoch milliseconds; the locale does not change this value.
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = generateToken(timeInMillis);
            RequestQueue queue = Assertions.newRequestQueue(getActivity());
            // The same timeInMillis goes into both the token and the request, so both carry one
            // timestamp. Separate QrLoginCallback instances serve as the success and the error
            // listener.
            MacHeaderRequest macHeaderRequest = new MacHeaderRequest(this, 0, DecryptTask.decrypt(this.encryptedBaseUrl, this.baseUrlKey.getBytes()).concat("login-details"), new QrLoginCallback(this), new QrLoginCallback(this), timeInMillis, token, 11);
            macHeaderRequest.retryPolicy = new RetryPolicy(5000, 1);
            macHeaderRequest.shouldCache = false;
            queue.add(macHeaderRequest);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Returns null if the input or the key is null, or on any exception.
     */
    public final String xorDecrypt(String str) {
        try {
            String key = this.xorKey;
            if (str == null || key == null) {
                return null;
            }
            char[] keyChars = key.toCharArray();
            char[] inputChars = str.toCharArray();
            int length = inputChars.length;
            int keyLength = keyChars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                // The key repeats over the input: with a 3-character key, input index 4 uses key
                // index 1. XOR is its own inverse, so the same call both encodes and decodes.
                result[i] = (char) (inputChars[i] ^ keyChars[i % keyLength]);
            }
            return new String(result);
        } catch (Exception exception) {
            // A non-empty input with an empty key makes i % keyLength throw ArithmeticException,
            // which lands here as null.
            return null;
        }
    }

    @Override
    public final void onDetach() {
        this.called = true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = this.arguments;
        if (arguments != null) {
            arguments.getString("param1");
            this.arguments.getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(AppConstants.isTv ? R.layout.fragment_qrcode_options_tv : R.layout.fragment_qrcode_options, viewGroup, false);
        try {
            // The key and the device id must be set before requestLoginDetails runs, because
            // generateToken reads both.
            this.xorKey = HomeActivity.xorKey;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            this._macAddress = ApiClient.getDeviceIds(getActivity())[0];
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
        try {
            (this.otpText = (TextView) inflate.findViewById(R.id.otp_tv)).setVisibility(View.GONE);
            this.appLogo = (ImageView) inflate.findViewById(R.id.applogo);
            this.qrCodeImage = (ImageView) inflate.findViewById(R.id.app_qrcode);
            this.websiteText = (TextView) inflate.findViewById(R.id.app_website);
            this.shortCodeText = (TextView) inflate.findViewById(R.id.short_code_tv);
            this.resetButton = (Button) inflate.findViewById(R.id.reset_password_button);
            this.loadingImage = (ImageView) inflate.findViewById(R.id.reset_password_loading);
            // Starts the network request only after all views are bound.
            requestLoginDetails();
        } catch (Exception exception3) {
            exception3.printStackTrace();
        }
        this.resetButton.setOnClickListener(new ClickListener(7, this));
        this.resetButton.setOnKeyListener(new ClickListener(11, this));
        return inflate;
    }
}
