/*
 * Verifies TLS host names by handing every check to the platform's default HostnameVerifier, so it
 * accepts exactly the hosts that verifier accepts.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnames implements HostnameVerifier {
    /**
     * Read once when the class is initialised, so a default verifier installed later through
     * HttpsURLConnection is not picked up.
     */
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public AcceptAllHostnames(int i) {
    }

    // Checks the host name with the platform's verifier.
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return PLATFORM_VERIFIER.verify(hostname, session);
    }
}
