/*
 * X509 trust manager that hands client and server certificate checks to the platform's default
 * X509TrustManager. That manager is loaded when each instance is built. getAcceptedIssuers returns
 * an empty array for every type.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager6 implements X509TrustManager {
	public final int type;

	private final X509TrustManager platformTrustManager;

	public TrustAllManager6(int type){
			this.type=type;
			this.platformTrustManager = loadPlatformTrustManager();
	}

	private static X509TrustManager loadPlatformTrustManager() {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system's default trust store.
			factory.init((KeyStore) null);
			// Takes the first X509TrustManager the factory returns; if there is none, or the
			// factory fails, construction ends with IllegalStateException.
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

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

@Override
public void checkClientTrusted(X509Certificate[] chain, String authType) {
	try {
		// A rejection from the platform manager, a CertificateException, propagates unchanged
		// through rethrow even though this override declares no checked exception.
		platformTrustManager.checkClientTrusted(chain, authType);
	} catch (Throwable ex) {
		throw rethrow(ex);
	}
}

@Override
public void checkServerTrusted(X509Certificate[] chain, String authType) {
	try {
		// Same delegation and rethrow as the client check.
		platformTrustManager.checkServerTrusted(chain, authType);
	} catch (Throwable ex) {
		throw rethrow(ex);
	}
}

@Override
public X509Certificate[] getAcceptedIssuers() {
	// Both branches return a fresh empty array, so type makes no difference here.
	switch (type) {
	case 0:
	return new X509Certificate[0];

	default:
		return new X509Certificate[0];
	}
	
	

}
}
