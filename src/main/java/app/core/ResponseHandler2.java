/*
 * Takes a response string, decodes it into JSON and shows its "value" field in the about screen's
 * rightsView. Errors reported through onError are ignored.
 */
package app.core;

import org.json.JSONObject;

public final class ResponseHandler2 implements ResponseCallback, ErrorListener2 {
    public final AboutFragment owner;

    public ResponseHandler2(AboutFragment settingsPanel) {
        this.owner = settingsPanel;
    }

    @Override
    public final void onResponse(String response) {
        AboutFragment settingsPanel = this.owner;
        try {
            settingsPanel.getClass();
            String decoded;
            // The response is XOR-encoded with the panel's key.
            try {
                String key = settingsPanel.appVersionTag;
                if (response != null && key != null) {
                    char[] keyChars = key.toCharArray();
                    char[] responseChars = response.toCharArray();
                    int length = responseChars.length;
                    int keyLength = keyChars.length;
                    char[] decodedChars = new char[length];
                    for (int i = 0; i < length; i++) {
                        // Each character is XORed with the key character at i modulo the key
                        // length, so the key repeats; for example, response char 65 with key char
                        // 66 gives 3. An empty key divides by zero, and the catch turns that into
                        // null.
                        decodedChars[i] = (char) (responseChars[i] ^ keyChars[i % keyLength]);
                    }
                    decoded = new String(decodedChars);
                } else {
                    decoded = null;
                }
            } catch (Exception e) {
                decoded = null;
            }
            // A null decoded string, invalid JSON or a missing value key each throw. The outer
            // catch prints the error and leaves the text unchanged.
            settingsPanel.rightsView.setText(new JSONObject(decoded).getString("value"));
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    @Override
    public final void onError(ApiError apiError) {
    }
}
