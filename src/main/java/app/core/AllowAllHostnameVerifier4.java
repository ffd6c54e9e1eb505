/*
 * Checks hostnames by handing every call to the platform's default HTTPS hostname verifier, which
 * is captured once when the class loads. The constructor's mode argument is not used.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AllowAllHostnameVerifier4 implements HostnameVerifier
{
    private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    public AllowAllHostnameVerifier4( int mode )
    {
    }

    @Override
    public final boolean verify( String hostname, SSLSession session )
    {
        return PLATFORM_VERIFIER.verify( hostname, session );
    }
}
