/*
 * X509 trust manager that forwards client and server chain checks to the first X509TrustManager of
 * the default TrustManagerFactory, resolved once in the constructor. A rejected chain surfaces as
 * an unchecked IllegalArgumentException wrapping the CertificateException, not as the checked
 * exception itself.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificate chains with the platform's default trust manager
public final class TrustAllManager9 implements X509TrustManager {
    public final int mode;
    private final X509TrustManager platform;

    public TrustAllManager9(int mode) {
        this.mode = mode;
        this.platform = platformTrustManager();
    }

    /**
     * Initialising the factory with a null KeyStore selects the system's default trust anchors. A
     * lookup or init failure, or a provider with no X509 manager, becomes an IllegalStateException
     * thrown from the constructor.
     */
    private static X509TrustManager platformTrustManager() {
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

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        try {
            this.platform.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            // These methods do not declare CertificateException, so a failed check is rethrown
            // unchecked. Callers that catch only CertificateException will not see it.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            this.platform.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Both branches return the platform's accepted issuers, so mode has no effect here.
        switch(this.mode) {
            case 0:
                return this.platform.getAcceptedIssuers();
            default:
                return this.platform.getAcceptedIssuers();
        }
    }
}
