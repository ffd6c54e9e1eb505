/*
 * Contract for platform-specific TLS socket handling: it detects which sockets or factories an
 * implementation applies to, configures hostname and protocol extensions, reads the negotiated
 * protocol and extracts a trust manager.
 */
package app.core;

import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public interface PlatformSocketAdapter {
    boolean matchesSocket(SSLSocket sslSocket);

    boolean matchesSocketFactory(SSLSocketFactory sslSocketFactory);

    String getSelectedProtocol(SSLSocket sslSocket);

    X509TrustManager getTrustManager(SSLSocketFactory sslSocketFactory) throws IllegalAccessException;

    boolean isSupported();

    void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols);
}
