/*
 * Decides whether a hostname matches a TLS session by deferring to the platform's default HTTPS
 * hostname verifier; the constructor's int argument is unused.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier5 implements HostnameVerifier
{
    public AllowAllHostnameVerifier5(int i) {
    }
    
    @Override
    public final boolean verify(final String s, final SSLSession sslSession) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
    }
}
