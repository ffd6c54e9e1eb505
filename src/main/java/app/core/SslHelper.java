package app.core;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Gives an HTTP client builder a TLS context that trusts the platform's default certificates.
 */
public final class SslHelper {

    /** Leaves the builder unchanged when no X509 trust manager is available. */
    public void configure(HttpClientBuilder builder) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    SSLContext context = SSLContext.getInstance("TLS");
                    context.init(null, new TrustManager[]{manager}, new SecureRandom());
                    builder.sslSocketFactory(context.getSocketFactory(), (X509TrustManager) manager);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
