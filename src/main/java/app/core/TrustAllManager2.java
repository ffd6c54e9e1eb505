/*
 * X509TrustManager that forwards every check to the platform's default trust manager, looked up
 * again on each call. checkClientTrusted and checkServerTrusted throw CertificateException exactly
 * when the platform manager rejects the chain. getAcceptedIssuers returns the platform list for
 * every variant value, so variant does not change behaviour.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager2 implements X509TrustManager {
    public final int variant;

    public TrustAllManager2(int variant) {
        this.variant = variant;
    }

    private static X509TrustManager platformTrustManager() {
        try {
            // Uses the default algorithm and a null KeyStore, which makes the factory load the
            // system's default trust store; the first X509TrustManager it yields is returned.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup failures become IllegalStateException, so callers see an unchecked error
            // instead of a CertificateException.
            throw new IllegalStateException(e);
        }
        // Reached only when the factory yields no X509TrustManager.
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        switch (variant) {
            case 0:
                return platformTrustManager().getAcceptedIssuers();
            case 1:
                return platformTrustManager().getAcceptedIssuers();
            default:
                return platformTrustManager().getAcceptedIssuers();
        }
    }
}
