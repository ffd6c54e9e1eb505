package app.core;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.jalvorio.modernz.WebViewActivity;

/**
 * The "Proxy" object of the portal page: the gSTB functions injected by ScriptInjectingWebClient
 * call through to it. Calls come in on the WebView's JavaBridge thread, so anything that touches
 * the activity is posted to the UI thread as a WebViewReloader.
 */
public final class StbBridge {
    // the activity finished by a WebViewReloader of kind 0
    public final Activity host;
    // the web view screen whose page this object serves
    public final WebViewActivity activity;

    public StbBridge(Activity host, WebViewActivity activity) {
        this.host = host;
        this.activity = activity;
    }

    @JavascriptInterface
    public void Debug(String message) {
        Log.d("StbBridge", "Debug: " + message);
    }

    /** The portal identifies the box by the MAC the screen was opened with. */
    @JavascriptInterface
    public String GetDeviceMacAddress() {
        return activity.mac;
    }

    /** "reboot" rebuilds the web view and loads the portal again (at most three times). */
    @JavascriptInterface
    public void ExecAction(String action) {
        Log.d("StbBridge", "ExecAction: " + action);
        if (action != null && action.startsWith("reboot")) {
            host.runOnUiThread(new WebViewReloader(this, 1));
        }
    }

    /** Going to stand-by leaves the portal page. */
    @JavascriptInterface
    public void StandBy(boolean standBy) {
        if (standBy) {
            host.runOnUiThread(new WebViewReloader(this, 0));
        }
    }
}
