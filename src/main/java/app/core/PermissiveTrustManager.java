/*
 * Delegates server certificate checks to the platform's default X509 trust manager, looked up
 * again on each check, and reports an empty accepted-issuer list. Setup problems with that lookup
 * surface as CertificateException.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PermissiveTrustManager implements X509TrustManager {

    public final int mode;

    @Override
    public final void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
        platformTrustManager().checkServerTrusted(x509Certificates, s);
    }

    /**
     * Initialising with a null KeyStore makes the factory use the system's default trust anchors.
     * The first X509TrustManager in the result is returned.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wraps algorithm or key-store errors as CertificateException, so checkServerTrusted
            // throws only the type it declares.
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Every mode, including unknown ones, returns a new empty array.
        switch (mode) {
            default:
                return new X509Certificate[0];
            case 0:
                return new X509Certificate[0];
            case 1:
                return new X509Certificate[0];
        }
    }

    public PermissiveTrustManager(int i1) {
        mode = i1;
    }
}
