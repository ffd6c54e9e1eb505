/*
 * Success and error callback for ServersFragment, in which one int mode, fixed at construction,
 * chooses what each callback does. Every successful response goes through handleResponse, which
 * starts a ServerParseTask, passes the body to xorEncrypt, or decrypts it with xorDecrypt and
 * stores portal details from the JSON. Errors are split by the same mode: six modes only print the
 * error, mode 9 hides the player's connecting indicator and logs, and every other mode also sends
 * an error report.
 */
package app.core;

import android.util.Log;
import android.view.View;

import com.jalvorio.modernz.R;

import org.json.JSONObject;

public final class RequestHandler2 implements ResponseCallback, ErrorListener2 {
    public final int mode;
    public final ServersFragment target;

    public RequestHandler2(ServersFragment tvPlayerActivity, int i) {
        mode = i;
        target = tvPlayerActivity;
    }

    @Override
    public final void onErrorResponse(ApiError volleyError) {
        int i = mode;
        ServersFragment tvPlayerActivity = target;
        switch (i) {
            // Modes 1, 2, 4, 6, 7 and 8 only print the stack trace.
            case 1:
                volleyError.printStackTrace();
                return;
            case 2:
                volleyError.printStackTrace();
                return;
            case 4:
                volleyError.printStackTrace();
                return;
            case 6:
                volleyError.printStackTrace();
                return;
            case 7:
                volleyError.printStackTrace();
                return;
            case 8:
                volleyError.printStackTrace();
                return;
            case 9:
                tvPlayerActivity.getClass();
                try {
                    // If the indicator view is missing, the exception is printed and the error is
                    // still logged below.
                    tvPlayerActivity.rootView.findViewById(R.id.connecting_indicator_player).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                StringBuilder sb = new StringBuilder("Volley error : ");
                sb.append(volleyError.toString());
                Log.d("mylog", sb.toString());
                return;
            // Reached for modes 0, 3, 5 and any mode not listed; sends an error report with an
            // empty message and true.
            default:
                volleyError.printStackTrace();
                int i2 = ServersFragment.playerState;
                tvPlayerActivity.sendErrorReport("", true);
                return;
        }
    }

    @Override
    public final void onResponse(String str) {
        // Every mode, listed or not, ends in handleResponse, so these cases do not change the
        // behavior.
        switch (mode) {
            case 0:
                handleResponse(str);
                return;
            case 3:
                handleResponse(str);
                return;
            case 5:
                handleResponse(str);
                return;
            default:
                handleResponse(str);
                return;
        }
    }

    public final void handleResponse(String str) {
        int i = mode;
        ServersFragment tvPlayerActivity = target;
        switch (i) {
            case 0:
                try {
                    // The ServerParseTask gets code 1 and the body as its only argument.
                    new ServerParseTask(tvPlayerActivity, 1).execute(new String[]{str});
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 3:
                try {
                    // Modes 3 and 5 behave the same: the raw body goes to xorEncrypt.
                    tvPlayerActivity.xorEncrypt(str);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case 5:
                try {
                    tvPlayerActivity.xorEncrypt(str);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                try {
                    String xorDecrypt = tvPlayerActivity.xorDecrypt(str);
                    // Spaces are stripped only for the emptiness check, so " [ ] " becomes "[]"
                    // and is ignored; the JSON below is parsed from the decrypted string without
                    // that stripping.
                    String replace = xorDecrypt.trim().replace(" ", "");
                    if (replace != null && replace != "null" && !replace.equals("null") && !replace.equals("[]")) {
                        JSONObject jSONObject = new JSONObject(xorDecrypt);
                        // getString throws if any of the four keys is missing, so nothing is saved
                        // and the exception is printed; savePortalId runs before
                        // onPortalNameSubmitted.
                        String string = jSONObject.getString("status");
                        String string2 = jSONObject.getString("current_portal");
                        String string3 = jSONObject.getString("portal_name");
                        String string4 = jSONObject.getString("shortcode");
                        ServersFragment.savePortalId(tvPlayerActivity, jSONObject);
                        ServersFragment.onPortalNameSubmitted(tvPlayerActivity, string, string2, string3, string4);
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
