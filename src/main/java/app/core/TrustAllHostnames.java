/*
 * Verifies HTTPS hostnames by passing each check to the default HttpsURLConnection verifier
 * captured when the instance is built, so later changes to that default do not affect it.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnames implements HostnameVerifier {
    private final HostnameVerifier platformVerifier;

    public TrustAllHostnames(int i) {
        this.platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String str, SSLSession sSLSession) {
        return this.platformVerifier.verify(str, sSLSession);
    }
}
