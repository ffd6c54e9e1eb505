/*
 * Runs a portal inside a WebView that presents itself as a set-top box. configureWebView enables
 * JavaScript, sets a set-top-box user agent, turns off caching and registers three Java objects
 * for page scripts under "Proxy", "stbWebWindow" and "sleeper". onCreate reads the portal URL, MAC
 * and user from the intent and clears ApiClient.ajaxLoaderUrl and PortalSession.authToken. It then
 * schedules WebViewTask modes 0 and 2 at one and nineteen seconds. A static instance field exposes
 * the live activity, back returns result 1122 with "cancel", and the media-player and seek-bar
 * callbacks do nothing.
 */
package com.jalvorio.modernz;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;

import app.core.ApiClient;
import app.core.PortalSession;
import app.core.SilentChromeClient;
import app.core.ScriptInjectingWebClient;
import app.core.SleepBridge;
import app.core.StbBridge;
import app.core.StbWebWindow;
import app.core.WebViewTask;

public class WebViewActivity extends Activity
        implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, SeekBar.OnSeekBarChangeListener {


    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this activity, so an
     * older instance's teardown cannot wipe a newer one.
     */
    public static WebViewActivity instance;
    public String portalUrl;
    public String mac;
    public String password = "";
    public String user;

    public WebView webView;
    public int retryCount;

    /**
     * Clears history, form data and cache first so each portal session starts without leftover
     * state.
     */
    public final void configureWebView() {
        webView.clearHistory();
        webView.clearFormData();
        webView.clearCache(true);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(new SilentChromeClient());
        WebView.setWebContentsDebuggingEnabled(true);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(android.webkit.WebSettings.PluginState.ON);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowContentAccess(true);
        // The user agent identifies the client as a set-top-box browser rather than a phone.
        settings.setUserAgentString("Mozilla/5.0 (QtEmbedded; U; Linux; C) AppleWebKit/533.3 (KHTML, like Gecko) MAG200 stbapp ver: 4 rev: 874 Mobile Safari/533.3");
        webView.setWebViewClient(new ScriptInjectingWebClient(this));
        StbBridge stbBridge = new StbBridge(this, this);
        webView.addJavascriptInterface(stbBridge, "Proxy");
        webView.addJavascriptInterface(new StbWebWindow(), "stbWebWindow");
        webView.addJavascriptInterface(new SleepBridge(), "sleeper");

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Below API 26 the orientation is fixed to landscape, which the value 0 selects.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(0);
        }

        setContentView(R.layout.webview_activity);
        webView = (WebView) findViewById(R.id.webview_main);
        portalUrl = getIntent().getStringExtra("portalUrl");
        mac = getIntent().getStringExtra("mac");
        user = getIntent().getStringExtra("user");
        getIntent().getStringExtra("password");

        // Clearing these static values drops any loader URL or token left from an earlier session
        // before the page loads.
        ApiClient.ajaxLoaderUrl = "";
        PortalSession.authToken = null;

        configureWebView();

        // Two delayed steps run on the main thread: WebViewTask mode 0 after one second and mode 2
        // after nineteen seconds.
        new Handler().postDelayed(new WebViewTask(this, 0), 1000L);
        new Handler().postDelayed(new WebViewTask(this, 2), 19000L);
    }


    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is swallowed; back ends the activity with result code 1122 and a "cancel" result
        // extra for the caller.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("result", "cancel");
            setResult(1122, intent);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onCompletion(MediaPlayer arg0) {
    }

    /**
     * Returning false makes MediaPlayer go on to its completion callback, which here does nothing.
     */
    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer arg0) {
    }

    @Override
    public final void onDestroy() {
        webView.destroy();
        if (instance == this) instance = null;

        super.onDestroy();
    }
}
