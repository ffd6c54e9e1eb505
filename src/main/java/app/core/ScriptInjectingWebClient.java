/*
 * Drives a portal page in a WebView: it captures the portal's loader URL, exposes a gSTB object
 * whose methods forward to the page's Proxy object, and tracks the current page URL.
 * onLoadResource watches each resource URL. The first handshake request stores its URL without the
 * query, and its first path segment, in ApiClient statics and in the "Hello_Start" preferences. A
 * global.js load, and every page start, injects the gSTB script. A get_profile request syncs
 * portalUrl with the URL that onPageStarted keeps in activity.password, and closes the activity
 * when that request's URL contains "undefined". Navigations stay inside the view.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvorio.modernz.WebViewActivity;

import java.net.URI;

public final class ScriptInjectingWebClient extends WebViewClient {
    /**
     * Host activity: the source of the preferences, and the holder of the portalUrl and password
     * fields read and written here.
     */
    public final WebViewActivity activity;

    public ScriptInjectingWebClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (url.contains("handshake") && url.contains("JsHttpRequest")) {
            // Runs only while no loader URL is known, so later handshakes leave the stored values
            // alone.
            if (ApiClient.ajaxLoaderUrl.isEmpty()) {
                // Keeps the part before the query string, e.g. a/b/load.php?x=1 becomes
                // a/b/load.php.
                ApiClient.ajaxLoaderUrl = url.substring(0, url.indexOf('?'));
                SharedPreferences.Editor save = activity.getSharedPreferences("Hello_Start", Context.MODE_PRIVATE).edit();
                save.putString("ajax_loader", ApiClient.ajaxLoaderUrl);
                save.apply();
                try {
                    URI u = new URI(url);
                    // Index of the slash that ends the first path segment: for
                    // /portal/server/load.php it is 7, and the client name becomes portal.
                    int j = u.getPath().indexOf("/", 1);
                    // A path with a single segment has no second slash, and no client name is
                    // stored.
                    if (j > 0) {
                        ApiClient.ajaxClient = u.getPath().substring(1, j);
                        save = activity.getSharedPreferences("Hello_Start", Context.MODE_PRIVATE).edit();
                        save.putString("ajax_client", u.getPath().substring(1, j));
                        save.apply();
                    }
                } catch (Exception e1) {
                }
            }
        }

        if (url.contains("global.js")) { // expose the gSTB functions to the page through the Proxy object
            // The same script that onPageStarted injects, plus debug=1. Each listed name becomes a
            // gSTB method that calls Proxy[name] with the same arguments; if that call throws, it
            // logs the error and returns false.
            view.loadUrl(CommonHelpers.concatStrings(CommonHelpers.concatStrings(CommonHelpers.concatStrings(CommonHelpers.concatStrings(CommonHelpers.concatStrings(CommonHelpers.concatStrings(CommonHelpers.concatStrings(
                    "javascript:var func_list = ['Debug', 'InitPlayer', 'DeinitPlayer', 'RDir', 'GetDeviceMacAddress', 'ExecAction', 'SetTopWin', 'GetDeviceSerialNumber', 'Version', 'GetDeviceModelExt', 'GetWifiLinkStatus', 'GetLanLinkStatus', 'GetUID', 'GetDeviceVersionHardware', 'GetHDMIConnectionState','GetSaturation', 'GetContrast', 'GetBrightness', 'SetSaturation', 'SetContrast', 'SetBrightness', 'Play', 'Pause', 'Continue', 'Stop', 'StartRecording', 'StopRecording', 'SetAspect', 'SetBufferSize', 'SetupSPdif', 'EnableAppButton', 'SetWebProxy', 'EnableServiceButton','EnableVKButton', 'SetLedIndicatorLevels', 'SetLedIndicatorMode', 'SetCheckSSLCertificate', 'SetSettingsInitAttr', 'SetViewport', 'SetUserFlickerControl', 'SetDefaultFlicker', 'SetLoop', 'SetMicVolume', 'SetVolume', 'SetSubtitlesFont', 'SetAudioLangs', 'SetSubtitleLangs', 'SetupRTSP','LoadCASIniFile', 'SetCASParam', 'SetAdditionalCASParam', 'SetCASDescrambling', 'SetCASType', 'Set3DConversionMode', 'GetPosTime', 'SetPosTime', 'GetMediaLen', 'SetAudioPID', 'GetAudioPID', 'SetSubtitles', 'GetSubtitlePIDs', 'GetSubtitlePID', 'SetSubtitlePID',",
                    "'SetSubtitlesEncoding','LoadExternalSubtitles', 'StandBy', 'SetBufferLoad', 'GetBufferLoad','SetScreenSaverImplUrl', 'SetScreenSaverInitAttr', 'SetScreenSaverTime', 'SetObjectCacheCapacities', 'SetListFileExt', 'SetListFilesExt', 'SetPIG', 'prototype', 'LoadUserData', 'SaveUserData', 'GetHashVersion1'"),
                    "];debug=1;"), "var gSTB = {};"), "func_list.map(function(id){"), "gSTB[id]=function(){"),
                    "try{return Proxy[id].apply(Proxy, arguments);}"),
                    "catch(e) { console.log('ERROR: ' + e + ', method ' + id);") + "return false;}}});");
        }
        if (url.contains("get_profile") && url.contains("JsHttpRequest")) {  // profile requested
            // password holds the page URL recorded in onPageStarted, and portalUrl follows it.
            if (!activity.portalUrl.equals(activity.password))
                activity.portalUrl = activity.password;
            // A profile request whose URL contains "undefined" clears the auth token and closes
            // the activity.
            if (url.contains("undefined")) {
                PortalSession.authToken = null;
                activity.finish();
            }
        }

    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Only the default handling runs when a page finishes.
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Recorded before injection so the profile check in onLoadResource can read the current
        // page URL.
        activity.password = url;// current page url
        // Injected at every page start, so each new page gets its own gSTB object.
        view.loadUrl(CommonHelpers.concatStrings(CommonHelpers.concatStrings(CommonHelpers.concatStrings(CommonHelpers.concatStrings(CommonHelpers.concatStrings(CommonHelpers.concatStrings(CommonHelpers.concatStrings(
                "javascript:var func_list = ['Debug', 'InitPlayer', 'DeinitPlayer', 'RDir', 'GetDeviceMacAddress', 'ExecAction', 'SetTopWin', 'GetDeviceSerialNumber', 'Version', 'GetDeviceModelExt', 'GetWifiLinkStatus', 'GetLanLinkStatus', 'GetUID', 'GetDeviceVersionHardware', 'GetHDMIConnectionState','GetSaturation', 'GetContrast', 'GetBrightness', 'SetSaturation', 'SetContrast', 'SetBrightness', 'Play', 'Pause', 'Continue', 'Stop', 'StartRecording', 'StopRecording', 'SetAspect', 'SetBufferSize', 'SetupSPdif', 'EnableAppButton', 'SetWebProxy', 'EnableServiceButton','EnableVKButton', 'SetLedIndicatorLevels', 'SetLedIndicatorMode', 'SetCheckSSLCertificate', 'SetSettingsInitAttr', 'SetViewport', 'SetUserFlickerControl', 'SetDefaultFlicker', 'SetLoop', 'SetMicVolume', 'SetVolume', 'SetSubtitlesFont', 'SetAudioLangs', 'SetSubtitleLangs', 'SetupRTSP','LoadCASIniFile', 'SetCASParam', 'SetAdditionalCASParam', 'SetCASDescrambling', 'SetCASType', 'Set3DConversionMode', 'GetPosTime', 'SetPosTime', 'GetMediaLen', 'SetAudioPID', 'GetAudioPID', 'SetSubtitles', 'GetSubtitlePIDs', 'GetSubtitlePID', 'SetSubtitlePID',",
                "'SetSubtitlesEncoding','LoadExternalSubtitles', 'StandBy', 'SetBufferLoad', 'GetBufferLoad','SetScreenSaverImplUrl', 'SetScreenSaverInitAttr', 'SetScreenSaverTime', 'SetObjectCacheCapacities', 'SetListFileExt', 'SetListFilesExt', 'SetPIG', 'prototype', 'LoadUserData', 'SaveUserData', 'GetHashVersion1'"),
                "];"), "var gSTB = {};"), "func_list.map(function(id){"), "gSTB[id]=function(){"),
                "try{return Proxy[id].apply(Proxy, arguments);}"),
                "catch(e) { console.log('ERROR: ' + e + ', method ' + id);") + "return false;}}});");
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Load errors are only logged; there is no retry and no message to the user.
        Log.d("Error", "loading web view: request: " + request + " error: " + error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView the navigation was handled, and the URL is loaded in
        // this same view.
        view.loadUrl(url);
        return true;
    }
}
