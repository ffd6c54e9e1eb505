/*
 * Checks hostnames by delegating each call to the platform's default HTTPS hostname verifier,
 * which is captured once when the class loads; the constructor's variant argument is ignored.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier2 implements HostnameVerifier {

    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public AcceptAllHostnameVerifier2(int variant) {}

    @Override
    public final boolean verify(String hostName, SSLSession sslSession) {

        return PLATFORM_VERIFIER.verify(hostName, sslSession);
    }
}
