package app.core;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Settings of an HttpClient, filled by the player screens before they build the client for a
 * stream. The TLS setup is the socket factory and trust manager a screen takes from the platform's
 * default trust store for https streams. The other settings are objects the screens pass through
 * (hostname verifier, event listener factory, interceptor, DNS, headers); a new builder holds none.
 */
public final class HttpClientBuilder {
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public Object option, interceptor, listenerFactory, setting, verifier, headers, dnsResolver;

    public void sslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        this.sslSocketFactory = sslSocketFactory;
        this.trustManager = trustManager;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        sslSocketFactory(sslSocketFactory, trustManager);
    }

    public void setSslContext(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        sslSocketFactory(sslSocketFactory, trustManager);
    }

    public void setSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        sslSocketFactory(sslSocketFactory, trustManager);
    }
}
