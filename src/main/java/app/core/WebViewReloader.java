/*
 * Runnable bound to a StbBridge whose kind picks the job. Kind 0 finishes the bridge's host. Any
 * other kind counts a retry on the bridge's WebViewActivity, replaces its web view with a freshly
 * configured one and posts WebViewTask kind 1 after 200 ms.
 */
package app.core;

import android.os.Handler;
import android.webkit.WebView;

import com.jalvorio.modernz.WebViewActivity;

public final class WebViewReloader implements Runnable {
    public final int kind;
    public final StbBridge owner;

    public WebViewReloader(StbBridge jsJavascriptInterface, int i) {
        this.kind = i;
        this.owner = jsJavascriptInterface;
    }

    @Override
    public final void run() {
        int i = this.kind;
        StbBridge owner = this.owner;
        switch (i) {
            case 0:
                owner.host.finish();
                return;
            default:
                WebViewActivity webViewActivity = owner.activity;
                webViewActivity.retryCount++;
                // From the fourth retry on, finish is called, but the rebuild below still runs in
                // the same call.
                if (webViewActivity.retryCount > 3) {
                    webViewActivity.finish();
                }
                WebView webView = webViewActivity.webView;
                if (webView != null) {
                    webView.destroy();
                }
                // The new view is assigned before configureWebView runs, and the old one has
                // already been destroyed.
                webViewActivity.webView = new WebView(webViewActivity);
                webViewActivity.configureWebView();
                new Handler().postDelayed(new WebViewTask(webViewActivity, 1), 200L);
                return;
        }
    }
}
