package app.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvorio.modernz.HomeActivity;
import com.jalvorio.modernz.R;

/**
 * Settings → Account: the device id and serial, the app version and the active portal or
 * playlist (name, status and expiry), as the home screen's account dialog shows them; the status is
 * the one the home screen acts on (isServiceActive: signed in to an active account). The app's
 * own subscription status and expiry come from the app service (request kind 5 sends macAddress);
 * they stay empty until that service answers.
 */
public class AccountInfoFragment extends BaseFragment {
    public String macAddress = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(AppConfig.isTv ? R.layout.account_info_dialog_tv : R.layout.account_info_dialog, container, false);
        try {
            String[] macs = NetworkUtils.getMacAddresses(getHostActivity());
            this.macAddress = macs[0];
            ((TextView) view.findViewById(R.id.id_tv_ac)).setText(macs[0].replace(":", " "));
            ((TextView) view.findViewById(R.id.sn_tv_ac)).setText(macs[macs.length - 1].replace(":", " "));
            ((TextView) view.findViewById(R.id.app_version_tv)).setText(AppConfig.appVersion);
            TextView infoText = (TextView) view.findViewById(R.id.playlist_info_tv);
            TextView nameLabel = (TextView) view.findViewById(R.id.sn_24);
            TextView nameText = (TextView) view.findViewById(R.id.username_tv_ac);
            TextView statusText = (TextView) view.findViewById(R.id.playlist_status_tv_ac);
            TextView expiryText = (TextView) view.findViewById(R.id.playlist_expiry_tv_ac);
            statusText.setText(getHostResources().getString(HomeActivity.isServiceActive ? R.string.active_text : R.string.inactive));
            if (AppConfig.serviceType.equals("stalker")) {
                infoText.setText(getHostResources().getString(R.string.portal_info));
                nameLabel.setText(getHostResources().getString(R.string.portal_name));
                expiryText.setText(AppConfig.portalExpiry);
                PortalEntry portal = PortalSession.portalConfig;
                if (portal != null && portal.name != null) {
                    nameText.setText(portal.name);
                }
            } else {
                infoText.setText(getHostResources().getString(AppConfig.serviceType.equals("PLAYLIST") ? R.string.playlist_info : R.string.m3u_xtream_info));
                nameLabel.setText(getHostResources().getString(R.string.username));
                expiryText.setText(getHostActivity().getSharedPreferences("M3UPreferences", 0).getString(AppConfig.serverUrl, ""));
                nameText.setText(AppConfig.username);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
