/*
 * Adapter for one SSL socket factory class. matches accepts a factory only if it is an instance of
 * socketClass. trustManagerFor reads the factory's sslParameters field, typed as paramsClass, by
 * reflection. It then reads the x509TrustManager field of those parameters and falls back to the
 * trustManager field when the first read returns null.
 */
package app.core;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Socket adapter that matches one SSL socket factory class and reads its trust manager by
 * reflection.
 */
public final class ReflectiveSocketAdapter extends BaseSocketAdapter {
  public final Class socketClass;
  public final Class paramsClass;
  public ReflectiveSocketAdapter(
      Class sslSocketClass,
      Class socketClass,
      Class paramsClass) {
    super(sslSocketClass);
    this.socketClass = socketClass;
    this.paramsClass = paramsClass;
  }
  @Override public boolean matches(SSLSocketFactory sslSocketFactory) {
    return socketClass.isInstance(sslSocketFactory);
  }
  @Override
  public X509TrustManager trustManagerFor(SSLSocketFactory sslSocketFactory) throws IllegalAccessException {
    Object sslParameters = Closeables.readField(sslSocketFactory, paramsClass, "sslParameters");
    ApiClient.checkNotNull(sslParameters);
    X509TrustManager x509TrustManager = (X509TrustManager) Closeables.readField(sslParameters, X509TrustManager.class, "x509TrustManager");
    if (x509TrustManager != null) {
      return x509TrustManager;
    }
    // Falls back to the "trustManager" field.
    return (X509TrustManager) Closeables.readField(sslParameters, X509TrustManager.class, "trustManager");
  }
}
