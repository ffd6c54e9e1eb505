/*
 * Hostname check that hands each verification to the current default verifier of
 * HttpsURLConnection and returns its answer unchanged.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier8 implements HostnameVerifier {

    public AcceptAllHostnameVerifier8(int mode) {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The default verifier is looked up on every call, so one installed later with
        // setDefaultHostnameVerifier is used from then on.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
