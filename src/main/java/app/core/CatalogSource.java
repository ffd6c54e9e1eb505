package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;
import com.jalvorio.modernz.SettingActivity;

import java.util.HashMap;

/**
 * Settings → Preferences → Reset settings to default. Its button asks for confirmation; the
 * reset itself runs in ActionTask kind 5, which keeps the user's language and re-applies it here.
 * macAddress and requestParams are what a kind 9 MacHeaderRequest sends for this page.
 */
public class CatalogSource extends BaseFragment {
    public View rootView;
    public Button resetButton;
    public String macAddress = "";
    public String deviceKey;
    public final HashMap requestParams = new HashMap();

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
}
