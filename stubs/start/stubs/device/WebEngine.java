// Stand-in for the WebView's browser engine (a device piece: Robolectric's WebView loads no page and
// runs no script). When the app loads an http(s) address, it fetches the page from the server and
// reports it to the app's WebViewClient as a browser would: the page's start, the scripts the page
// names (onLoadResource), then its end. A script it cannot run, it skips, except the Stalker portal's
// client script (xpcom.common.js), whose first steps it plays: the box's MAC read through the page's
// gSTB object (which the app defines with a javascript: address and hands to its "Proxy" interface),
// then the portal's handshake and get_profile at the portal's loader (server/load.php beside the
// page's folder), sent to the server, each reported as a loaded resource.
// Use it with @Config(shadows = WebEngine.class).
package stubs.device;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

@Implements(WebView.class)
public class WebEngine extends ShadowWebView {
    @RealObject
    private WebView view;
    /** The page has a gSTB object: the app loaded a javascript: address defining it. */
    private boolean gstb;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        if (url.startsWith("javascript:")) gstb |= url.contains("gSTB");
        else if (url.startsWith("http")) new Handler(Looper.getMainLooper()).post(() -> open(url));
    }

    private void open(String url) {
        WebViewClient client = getWebViewClient();
        if (client == null || wasDestroyCalled()) return;
        gstb = false;
        client.onPageStarted(view, url, null);
        try {
            Matcher script = Pattern.compile("<script[^>]*\\ssrc=\"([^\"]+)\"").matcher(get(url, null, null));
            while (script.find()) {
                String src = URI.create(url).resolve(script.group(1)).toString();
                client.onLoadResource(view, src);
                if (src.endsWith("/xpcom.common.js")) stalkerClient(client, url);
            }
        } catch (IOException e) {
            System.out.println("WebEngine: " + url + ": " + e);
        }
        client.onPageFinished(view, url);
    }

    private void stalkerClient(WebViewClient client, String url) throws IOException {
        String mac = "undefined";
        Object proxy = getJavascriptInterface("Proxy");
        try {
            if (gstb && proxy != null) mac = String.valueOf(proxy.getClass().getMethod("GetDeviceMacAddress").invoke(proxy));
        } catch (ReflectiveOperationException e) {
            System.out.println("WebEngine: gSTB.GetDeviceMacAddress: " + e);
        }
        String loader = URI.create(url).resolve("../server/load.php").toString();
        String cookie = "mac=" + URLEncoder.encode(mac, StandardCharsets.UTF_8);
        String handshake = loader + "?type=stb&action=handshake&token=&JsHttpRequest=1-xml";
        client.onLoadResource(view, handshake);
        Matcher token = Pattern.compile("\"token\"\\s*:\\s*\"([^\"]*)\"").matcher(get(handshake, cookie, null));
        String profile = loader + "?type=stb&action=get_profile&hd=1&stb_type=MAG250&JsHttpRequest=1-xml";
        client.onLoadResource(view, profile);
        get(profile, cookie, token.find() ? token.group(1) : "undefined");
    }

    private static String get(String url, String cookie, String token) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) c.setRequestProperty("Cookie", cookie);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        if (c.getResponseCode() >= 400) throw new IOException("HTTP " + c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
