/*
 * Success and error listener for fetching the server URL of one MovieRecord on behalf of an
 * M3uDirectServersFragment. A response is XOR-decoded by the fragment. A JSON object's "url"
 * value, when present, replaces the record's title. Type 0 then activates the server, and other
 * types open the keyboard dialog in "exist" mode with the URL. On error, type 1 activates the
 * server and any other type opens the dialog with the current title.
 */
package app.core;

import org.json.JSONObject;

public final class UrlResponseCallback implements ResponseCallback, ErrorListener2 {
    public final int type;
    public final M3uDirectServersFragment fragment;
    public final MovieRecord target;

    public UrlResponseCallback(M3uDirectServersFragment m3uDirectServersFragment, MovieRecord movieRecord, int i) {
        this.type = i;
        this.fragment = m3uDirectServersFragment;
        this.target = movieRecord;
    }

    @Override
    public final void onResponse(String str) {
        // Both branches make the same call; handleResponse does the split by type.
        switch (this.type) {
            case 0:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    public final void handleResponse(String result) {
        MovieRecord target = this.target;
        M3uDirectServersFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                try {
                    String decrypted = fragment.xorDecrypt(result);
                    // An empty body, "[]" or an HTML page means there is no new URL, so the record
                    // keeps its title and is activated as it is. If xorDecrypt returns null, trim
                    // throws and the catch ends the call with nothing done.
                    if (!decrypted.trim().equals("[]") && !decrypted.isEmpty() && !decrypted.startsWith("<!DOCTYPE")) {
                        JSONObject jsonObject = new JSONObject(decrypted);
                        // A JSON object without "url" ends the call without activating the server.
                        if (!jsonObject.has("url")) {
                            return;
                        }
                        target.title = jsonObject.getString("url");
                    }
                    fragment.activateServer(target);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            default:
                try {
                    String decrypted = fragment.xorDecrypt(result);
                    String url;
                    // For example, a body that decodes to "[]" opens the dialog with the record's
                    // existing title.
                    if (decrypted.trim().equals("[]") || decrypted.isEmpty() || decrypted.startsWith("<!DOCTYPE")) {
                        url = target.title;
                    } else {
                        JSONObject jsonObject = new JSONObject(decrypted);
                        if (!jsonObject.has("url")) {
                            return;
                        }
                        url = jsonObject.getString("url");
                        target.title = url;
                    }
                    fragment.showKeyboardDialog(target, "exist", url);
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onError(LoadException2 loadException) {
        // Errors split on type 1, while responses split on type 0. A type-0 callback therefore
        // opens the keyboard dialog on error, and a type-1 callback activates the server.
        switch (this.type) {
            case 1:
                loadException.printStackTrace();
                this.fragment.activateServer(this.target);
                return;
            default:
                loadException.printStackTrace();
                this.fragment.showKeyboardDialog(this.target, "exist", this.target.title);
                return;
        }
    }
}
