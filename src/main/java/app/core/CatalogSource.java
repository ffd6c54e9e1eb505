package app.core;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalvorio.modernz.CatchUpExoPlayerActivity;
import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * Settings → Preferences → Reset settings to default. Its button asks for confirmation; the
 * reset itself runs in ActionTask kind 5, which keeps the user's language and re-applies it here.
 * macAddress and requestParams are what a kind 9 MacHeaderRequest sends for this page; after the
 * reset, sendRequest posts the default modes and themes (encryptPayload, under "appdata").
 */
public class CatalogSource extends BaseFragment {
    public View rootView;
    public Button resetButton;
    public String macAddress = "";
    public String deviceKey;
    public HashMap requestParams = new HashMap();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.rootView = inflater.inflate(AppConfig.isTv ? R.layout.fragment_clear_cache_tv : R.layout.fragment_clear_cache, container, false);
        try {
            this.macAddress = NetworkUtils.getMacAddresses(getHostActivity())[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.deviceKey = HomeActivity.xorKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.resetButton = (Button) this.rootView.findViewById(R.id.start_bt);
        this.resetButton.setText(getHostResources().getString(R.string.reset_to_default));
        this.resetButton.setOnClickListener(new ClickListener(6, this));
        this.resetButton.setOnKeyListener(new TvKeyListener(10, this));
        return this.rootView;
    }

    /**
     * Re-applies the kept language after a reset: the on-screen keyboard labels follow it again.
     */
    public static void applyLanguage(CatalogSource fragment, String language) {
        try {
            if (fragment.getHostContext() instanceof SettingActivity) {
                ((SettingActivity) fragment.getHostContext()).setKeyboardLanguage(language);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // XORs the payload with the device key, the key repeating; null when either is missing.
    public final String encryptPayload(String payload) {
        try {
            if (payload != null && deviceKey != null) {
                return Crypto.encrypt(payload, deviceKey);
            }
        } catch (Exception e) {
        }
        return null;
    }

    // Posts requestParams to the app service, signed with the current timestamp.
    public final void sendRequest() {
        try {
            long timeInMillis = Calendar.getInstance(Locale.ENGLISH).getTimeInMillis();
            String token = "";
            try {
                token = Base64.encodeToString(Crypto.encrypt(deviceKey + timeInMillis + macAddress, Crypto.getSecretKey()).getBytes(), 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestQueue queue = Assertions.getRequestQueue(getHostActivity());
            String url = HomeActivity.decryptAes(CatchUpExoPlayerActivity.encodedToken, "AES_KEY_PLACEHOLDER".getBytes()).concat(DecryptTask.decrypt("", "".getBytes()));
            Request3 request = new MacHeaderRequest(this, 1, url, new SettingKeyHandler(this), new SettingKeyHandler(this), timeInMillis, token, 9);
            request.retryPolicy = new RetryPolicy(5000, 1);
            request.shouldCache = false;
            queue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
