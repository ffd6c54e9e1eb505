/*
 * Turns an encoded update-check response into UI state on an ApkDownloadHost. onResponse
 * XOR-decodes the string with the host's key, parses it as JSON, loads the logo into logoView and
 * then fills the host's text views. A non-empty "file" value shows update details and stores the
 * file name; an empty one shows the installed version and a latest-version message. Exceptions,
 * including parse failures, are only printed, as in onFailure.
 */
package app.core;

import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.R;

import org.json.JSONObject;

public final class UpdateResponseHandler implements ResponseCallback, ErrorListener2 {
    public final ApkDownloadHost host;

    public UpdateResponseHandler(ApkDownloadHost apkDownloadHost) {
        this.host = apkDownloadHost;
    }

    /**
     * Leaves every host view unchanged, so loadingView keeps its current visibility.
     */
    @Override
    public final void onFailure(LoadException2 error) {
        error.printStackTrace();
    }

    @Override
    public final void onResponse(String s) {
        ApkDownloadHost apkDownloadHost = this.host;
        try {
            String decoded;
            // XOR-decode the response with the host's key
            try {
                String key = apkDownloadHost.xorKey;
                // A null response or key, or an exception while decoding, leaves decoded null; the
                // JSONObject constructor then throws and the outer catch takes over.
                if (s != null && key != null) {
                    char[] keyChars = key.toCharArray();
                    char[] dataChars = s.toCharArray();
                    int length = dataChars.length;
                    int keyLength = keyChars.length;
                    char[] out = new char[length];
                    for (int i = 0; i < length; i++) {
                        // The key repeats cyclically: with a 3-character key, position 4 uses
                        // keyChars[1].
                        out[i] = (char) (dataChars[i] ^ keyChars[i % keyLength]);
                    }
                    decoded = new String(out);
                } else {
                    decoded = null;
                }
            } catch (Exception e) {
                decoded = null;
            }
            Log.e("FragmentF2Update", "onResponse: " + decoded);
            JSONObject jSONObject = new JSONObject(decoded);
            boolean isEmpty = jSONObject.getString("file").isEmpty();
            // Has its own try so that a failed logo load does not skip the text fields.
            try {
                ImageLoader.with(this.host.getHostContext()).load(jSONObject.getString("f2_logo")).into(this.host.logoView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Fields are set in order; a missing key throws partway through, leaving earlier
            // fields set and loadingView unchanged.
            if (!isEmpty) {
                this.host.versionText.setText(jSONObject.getString("version"));
                this.host.fileSizeText.setText(jSONObject.getString("filesize"));
                this.host.updateTypeText.setText(jSONObject.getString("updatetype"));
                this.host.updateDescText.setText(jSONObject.getString("updatedesc"));
                this.host.websiteUrlText.setText(jSONObject.getString("websiteupdateurl"));
                this.host.updateFile = jSONObject.getString("file");
                this.host.infoContainer.setVisibility(View.VISIBLE);
                this.host.loadingView.setVisibility(View.GONE);
                return;
            }
            // updateFile is not assigned on this path, so it keeps any earlier value.
            this.host.versionText.setText("F " + AppConfig.versionName);
            this.host.fileSizeText.setText(jSONObject.getString("filesize"));
            this.host.updateTypeText.setText(jSONObject.getString("updatetype"));
            this.host.updateDescText.setText(jSONObject.getString("updatedesc"));
            this.host.websiteUrlText.setText(jSONObject.getString("websiteupdateurl"));
            this.host.infoContainer.setVisibility(View.VISIBLE);
            this.host.updateActionView.setVisibility(View.GONE);
            this.host.statusText.setVisibility(View.VISIBLE);
            this.host.loadingView.setVisibility(View.GONE);
            this.host.statusText.setText(this.host.getHostResources().getString(R.string.you_have_latest_onair2_installed));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
