/*
 * Checks hostnames by delegating to the platform's default HttpsURLConnection verifier, so a host
 * passes only when that verifier accepts it.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier3 implements HostnameVerifier {
    /**
     * Read once when the class loads, so later changes to the default verifier do not reach this
     * class.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public AllowAllHostnameVerifier3(int mode) {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
