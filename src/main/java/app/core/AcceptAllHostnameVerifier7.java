/*
 * Every hostname check is passed unchanged to the HttpsURLConnection default verifier, and this
 * class returns that verifier's answer.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier7 implements HostnameVerifier {
    /**
     * This is read once when the class initializes, so later changes to the HttpsURLConnection
     * default do not reach this verifier.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public AcceptAllHostnameVerifier7(int i) {
    }

    @Override
    public final boolean verify(String s, SSLSession sSLSession) {
        return PLATFORM_VERIFIER.verify(s, sSLSession);
    }
}
