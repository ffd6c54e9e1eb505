/*
 * Verifies HTTPS hostnames by passing every check to the platform default verifier; the
 * constructor's int argument is ignored.
 */
package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier5 implements HostnameVerifier {
	/**
	 * Read once when the class loads, so a default set later through HttpsURLConnection is not
	 * seen here.
	 */
	private static final HostnameVerifier PLATFORM_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

	public AcceptAllHostnameVerifier5(int type) {
	}

	 @Override
	 public boolean verify(String hostname, SSLSession session){
		return PLATFORM_VERIFIER.verify(hostname, session);
	 }

	

}
