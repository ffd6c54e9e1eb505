/*
 * X509TrustManager that hands every client and server certificate check to the platform's default
 * trust manager. That manager is obtained once in the constructor from a TrustManagerFactory
 * initialised with a null KeyStore, which selects the system default store. A failing check
 * rethrows the original CertificateException unchecked, and getAcceptedIssuers returns an empty
 * array for every kind.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager10 implements X509TrustManager {
    public final int kind;
    private final X509TrustManager platformTrustManager;

    public TrustAllManager10(int kind) {
        this.kind = kind;
        this.platformTrustManager = loadPlatformTrustManager();
    }

    /**
     * The first X509TrustManager the factory offers is used; a factory failure, or no such
     * manager, throws IllegalStateException from the constructor.
     */
    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certificates, String authType) {
        try {
            platformTrustManager.checkClientTrusted(certificates, authType);
        } catch (CertificateException e) {
            throw TrustAllManager10.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certificates, String authType) {
        try {
            platformTrustManager.checkServerTrusted(certificates, authType);
        } catch (CertificateException e) {
            throw TrustAllManager10.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        switch (kind) {
            case 0:
                {
                    return new X509Certificate[0];
                }
            default:
                {
                    return new X509Certificate[0];
                }
        }
    }
}
