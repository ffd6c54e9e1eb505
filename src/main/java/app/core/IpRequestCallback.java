package app.core;

import org.json.JSONObject;

/**
 * Answer of the "get-ip" request of the network settings page: shows the device's public IP, or
 * leaves the field as it is when the request fails.
 */
public final class IpRequestCallback implements ResponseCallback, ErrorListener2 {
    public final NetworkSettingsFragment fragment;

    public IpRequestCallback(NetworkSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(String response) {
        try {
            String ip = response == null ? "" : response.trim();
            if (ip.startsWith("{")) {
                JSONObject json = new JSONObject(ip);
                ip = json.optString("ip", "");
            }
            if (this.fragment.ipText != null) {
                this.fragment.ipText.setText(ip);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onError(LoadException2 error) {
    }
}
