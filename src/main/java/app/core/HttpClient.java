package app.core;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The HTTP client a stream's data source factory is built on, made from an HttpClientBuilder's
 * settings. The stream itself is opened by the ScreenPlayer the source is handed to.
 */
public final class HttpClient {
    public final SSLSocketFactory sslSocketFactory;
    public final X509TrustManager trustManager;
    public final Object option, interceptor, listenerFactory, setting, verifier, headers, dnsResolver;

    public HttpClient(HttpClientBuilder builder) {
        this.sslSocketFactory = builder.sslSocketFactory;
        this.trustManager = builder.trustManager;
        this.option = builder.option;
        this.interceptor = builder.interceptor;
        this.listenerFactory = builder.listenerFactory;
        this.setting = builder.setting;
        this.verifier = builder.verifier;
        this.headers = builder.headers;
        this.dnsResolver = builder.dnsResolver;
    }
}
