/*
 * Handles network responses and errors about one stream entry for the M3U servers fragment, with
 * the branch picked by a mode number. A successful response is first run through the fragment's
 * xorDecrypt. Depending on mode, it then marks the entry as a hidden, locked host, or copies a
 * returned URL into the entry name before selecting the server or before opening the keyboard for
 * an existing entry. Errors in modes 1 and 3 select the entry unchanged; errors in other modes
 * open the keyboard with the entry's current name.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public final class ResponseHandler6 implements ResponseCallback, ErrorListener2 {

    public final StreamItem entry;
    public final M3uServersFragment fragment;
    public final int mode;

    public ResponseHandler6(M3uServersFragment srcFragment, StreamItem srcEntry, int paramInt) {
        mode = paramInt;
        fragment = srcFragment;
        entry = srcEntry;
    }

    @Override
    public final void onResponse(String response) {
        handleResponse(response);
    }

    public final void handleResponse(String response) {
        switch (mode) {
            case 0:
                try {
                    String decryptedString = fragment.xorDecrypt(response);
                    JSONObject json = new JSONObject(decryptedString);
                    // getString throws when "value" is absent; the exception is caught and
                    // printed, and the entry is left unchanged.
                    String name = json.getString("value");

                    if (name != null && !name.isEmpty()) {
                        fragment.hostHidden = true;
                        // The returned name is saved as a key in a private preferences file. The
                        // entry is rewritten to the fragment's device address, that name and a
                        // locked flag before it is selected.
                        SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences(
                                "hideM3uPortalPref", Context.MODE_PRIVATE
                        ).edit();
                        editor.putString(name, "yesm3uhide");
                        // commit writes synchronously on the calling thread and returns only after
                        // the write.
                        editor.commit();
                        entry.path = fragment.deviceAddress;
                        entry.name = name;
                        entry.locked = true;
                        fragment.selectServer(entry);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:
                try {
                    String decryptedString = fragment.xorDecrypt(response);

                    // "[]", an empty body or an HTML page counts as no data, and the entry is
                    // selected with its current name. A whitespace-only body fails JSON parsing
                    // instead, and the catch still selects the entry.
                    if (decryptedString.trim().equals("[]") || decryptedString.isEmpty() || decryptedString.startsWith(
                            "<!DOCTYPE")) {
                        fragment.selectServer(entry);
                    } else {
                        JSONObject json = new JSONObject(decryptedString);

                        // A JSON object without "url" returns without selecting, so nothing
                        // follows this response.
                        if (!json.has("url")) {
                            return;
                        }

                        entry.name = json.getString("url");
                        fragment.selectServer(entry);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // After a parse failure the entry is still selected, so this mode selects in
                    // every case except a missing "url".
                    fragment.selectServer(entry);
                }
                break;

            default:
                String hostName;

                try {
                    String decryptedString = fragment.xorDecrypt(response);

                    if (decryptedString.trim().equals("[]") || decryptedString.isEmpty() || decryptedString.startsWith(
                            "<!DOCTYPE")) {
                        // With no data, the entry's current name is used as the host name and the
                        // entry is not changed.
                        hostName = entry.name;
                    } else {
                        JSONObject json = new JSONObject(decryptedString);

                        // As in mode 2, a missing "url" ends the handler without opening the
                        // keyboard; any failure is only printed.
                        if (!json.has("url")) {
                            return;
                        }

                        hostName = json.getString("url");
                        entry.name = hostName;
                    }

                    fragment.initializeKeyboard(entry, "exist", hostName);
                } catch (Exception e) {
                    e.printStackTrace();
                }

        }
    }

    @Override
    public final void onError(ApiError error) {
        switch (mode) {
            case 1:
                error.printStackTrace();
                fragment.selectServer(entry);
                break;
            case 3:
                error.printStackTrace();
                fragment.selectServer(entry);
                break;
            default:
                error.printStackTrace();
                // Errors outside modes 1 and 3 open the keyboard with the entry's current name,
                // the same as a response with no data.
                String url = entry.name;
                fragment.initializeKeyboard(entry, "exist", url);
                break;
        }
    }
}
