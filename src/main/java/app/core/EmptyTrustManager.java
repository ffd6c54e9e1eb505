/*
 * X509 trust manager that rejects a null or empty certificate chain or auth type. Otherwise it
 * passes the check to the first X509TrustManager produced by the default TrustManagerFactory,
 * initialised with a null KeyStore. The variant passed to the constructor is stored, but both
 * branches of getAcceptedIssuers return an empty array.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class EmptyTrustManager implements X509TrustManager {
    public final int variant;

    public EmptyTrustManager(int i) {
        this.variant = i;
    }

    @Override
    public final void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType)
            throws CertificateException {
        // This guard runs before any platform lookup, so empty input always fails with this
        // message whatever the platform manager would do.
        if (chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
            throw new CertificateException("Missing certificate chain or auth type");
        }
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public final void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType)
            throws CertificateException {
        if (chain == null || chain.length == 0 || authType == null || authType.isEmpty()) {
            throw new CertificateException("Missing certificate chain or auth type");
        }
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public final java.security.cert.X509Certificate[] getAcceptedIssuers() {
        switch (this.variant) {
            case 0:
                return new java.security.cert.X509Certificate[0];
            default:
                return new java.security.cert.X509Certificate[0];
        }
    }

    // Validation is delegated to the platform's default trust store.
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            // A new factory is built on every check call; a GeneralSecurityException from it is
            // rewrapped below so that callers only ever see CertificateException.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory returns no X509TrustManager at all.
        throw new CertificateException("No default X509TrustManager available");
    }
}
