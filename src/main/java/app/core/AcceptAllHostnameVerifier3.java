/*
 * Checks a hostname against an SSL session by handing both to the platform's default HTTPS
 * hostname verifier, and rejects the call outright when either argument is null.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier3 implements HostnameVerifier {
    public AcceptAllHostnameVerifier3(int i) {}

    @Override
    public final boolean verify(String data, SSLSession session) {
        // Hostnames are checked against the certificate by the platform verifier
        return data != null && session != null
                && HttpsURLConnection.getDefaultHostnameVerifier().verify(data, session);
    }
}
