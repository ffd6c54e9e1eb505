package app.core;

import android.os.AsyncTask;
import android.view.View;

import org.json.JSONObject;

/**
 * Reads the portal service's reply for ServersFragment off the UI thread (mode 1: the
 * STALKERPORTAL data call): the reply is decrypted like the fragment's other replies, the
 * empty answers "null" and "[]" are skipped, and the portal id is saved. The connecting
 * indicator is hidden afterwards.
 */
public final class ServerParseTask extends AsyncTask {
    public final ServersFragment fragment;
    public final int mode;

    public ServerParseTask(ServersFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        try {
            String decrypted = fragment.xorDecrypt((String) params[0]);
            String compact = decrypted.trim().replace(" ", "");
            if (!compact.equals("null") && !compact.equals("[]")) {
                ServersFragment.savePortalId(fragment, new JSONObject(decrypted));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onPostExecute(Object result) {
        try {
            fragment.connectingIndicator.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
