package app.core;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.jalvorio.modernz.R;

import org.json.JSONObject;

import java.util.Map;

/**
 * Answers for the direct code page. Kind 0 answers a code typed with the remote's digits
 * (value = the code): the app service gives the playlist address ("url"). An entry already saved
 * under that code (FII_Direct_Codes_1 maps entry titles to codes) is activated; otherwise the code
 * is remembered for the address and the keyboard dialog opens to add it as a new entry (at most
 * five). Kind 1 answers the player_api login for a resolved address (value) and is handled like
 * the page's login replies (LoginResponseHandler mode 1).
 */
public final class ServerCallbackTwo implements ResponseCallback {
    public final M3uDirectServersFragment fragment;
    public final String value;
    public final int kind;

    public ServerCallbackTwo(M3uDirectServersFragment fragment, String value, int kind) {
        this.fragment = fragment;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onResponse(String response) {
        M3uDirectServersFragment fragment = this.fragment;
        if (this.kind != 0) {
            new LoginResponseHandler(fragment, 1).handleLoginResponse(response);
            return;
        }
        try {
            String data = fragment.xorDecrypt(response);
            if (data == null || data.isEmpty() || data.trim().equals("[]") || data.startsWith("<!DOCTYPE")) {
                return;
            }
            JSONObject json = new JSONObject(data);
            if (!json.has("url")) {
                return;
            }
            String url = json.getString("url");
            SharedPreferences codes = fragment.getHostActivity().getSharedPreferences("FII_Direct_Codes_1", 0);
            String foundTitle = null;
            for (Map.Entry<String, ?> entry : codes.getAll().entrySet()) {
                if (String.valueOf(entry.getValue()).equals(this.value)) {
                    foundTitle = entry.getKey();
                    break;
                }
            }
            if (foundTitle != null) {
                synchronized (MovieRecord.instances) {
                    for (Object item : MovieRecord.instances) {
                        MovieRecord record = (MovieRecord) item;
                        if (record != null && foundTitle.equals(record.title)) {
                            fragment.activateServer(record);
                            return;
                        }
                    }
                }
            }
            codes.edit().putString(url, this.value).apply();
            if (fragment.activeServers.size() >= 5) {
                Toast.makeText(fragment.getHostActivity(), fragment.getResources().getString(R.string.cannot_add_more_m3u), Toast.LENGTH_SHORT).show();
                return;
            }
            MovieRecord slot;
            synchronized (MovieRecord.instances) {
                slot = (MovieRecord) MovieRecord.instances.get(fragment.activeServers.size());
            }
            fragment.showKeyboardDialog(slot, "new", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
