/*
 * Verifies a hostname by passing it and the TLS session to the platform's default
 * HostnameVerifier, which is read once when the class loads.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier implements HostnameVerifier {

    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public AllowAllHostnameVerifier(int variant) {}

    @Override
    public    boolean verify(final String hostname, final SSLSession session) { return PLATFORM_VERIFIER.verify(hostname, session); }

}
