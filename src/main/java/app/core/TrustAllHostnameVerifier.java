/*
 * Hostname checks go to the platform default HttpsURLConnection verifier, so results match default
 * behavior. The constructor ignores its int argument.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class TrustAllHostnameVerifier implements HostnameVerifier {

   public TrustAllHostnameVerifier(int flag){
   }

    @Override
    public final boolean verify(String s, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, session);
    }
}
