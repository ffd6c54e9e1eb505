/*
 * Delegates certificate checks to the platform's default X509 trust manager, looked up again on
 * every call. The mode field does not change behaviour, since both branches of getAcceptedIssuers
 * return an empty array.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager8 implements X509TrustManager {
    public final int mode;

    public TrustAllManager8(int mode) {
        this.mode = mode;
    }

    /**
     * A null KeyStore makes the factory use the system default store; the first X509TrustManager
     * it offers is used, and KeyStoreException is thrown if there is none.
     */
    private static X509TrustManager platformTrustManager() throws GeneralSecurityException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new KeyStoreException("No X509TrustManager available");
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] certs, String authType) {
        // A rejected chain raises CertificateException, a GeneralSecurityException, which is
        // rethrown as IllegalStateException because this override declares no checked exceptions.
        try {
            platformTrustManager().checkClientTrusted(certs, authType);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] certs, String authType) {
        // Same delegation and wrapping as checkClientTrusted, applied to the server's chain.
        try {
            platformTrustManager().checkServerTrusted(certs, authType);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        switch (mode) {
            case 0:
                return new X509Certificate[0];
            default:
                return new X509Certificate[0];
        }
    }
}
