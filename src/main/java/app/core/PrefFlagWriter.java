/*
 * Response handler that decodes the body with ContentLoadTask2.xorWithKey and parses the result as
 * JSON. When key "2wfslu4" is present and true, it stores true under FII_CS_KEY in the private
 * preferences file FII_CS_1. Failures are ignored, both in onFailure and for any decode, parse or
 * type error.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public final class PrefFlagWriter implements ErrorListener2, ResponseCallback {
    public final ContentLoadTask2 repo;

    public PrefFlagWriter(ContentLoadTask2 repo, int i) {
        this.repo = repo;
    }

    @Override
    public final void onFailure(ApiError apiError) {
    }

    @Override
    public final void onResponse(String response) {
        ContentLoadTask2 repo = this.repo;
        try {
            String decryptedResponse = ContentLoadTask2.xorWithKey(response);
            JSONObject jsonObject = new JSONObject(decryptedResponse);
            if (jsonObject.has("2wfslu4") && jsonObject.getBoolean("2wfslu4")) {
                SharedPreferences.Editor editor = repo.context.getSharedPreferences(
                        "FII_CS_1", Context.MODE_PRIVATE).edit();
                editor.putBoolean("FII_CS_KEY", true);
                // apply writes in the background; this handler only ever sets the flag and never
                // clears it.
                editor.apply();
            }
        } catch (Exception ignored) {
        }
    }
}
