/*
 * Recognises SSL sockets whose runtime class lives in the Play Services Conscrypt package and
 * builds an adapter for them. isSupported checks the class name prefix, and newSocketAdapter
 * climbs from the socket's class to its OpenSSLSocketImpl ancestor and passes that class to the
 * adapter.
 */
package app.core;

import javax.net.ssl.SSLSocket;

public final class ConscryptSocketProvider implements SocketAdapterFactory {
    public final String conscryptPackage = "com.google.android.gms.org.conscrypt";

    @Override
    public boolean isSupported(SSLSocket sslSocket) {
        boolean matches = StringSearchUtil.startsWith(sslSocket.getClass().getName(), conscryptPackage + ".");
        return matches;
    }

    @Override
    public PlatformSocketAdapter newSocketAdapter(SSLSocket sslSocketImpl) {

        Class<?> actualSSLSocketClass2 = sslSocketImpl.getClass();
        Class<?> actualSSLSocketClass = actualSSLSocketClass2;

        // Walk up the class hierarchy until the OpenSSLSocketImpl class is found
        while (!ApiClient.areEqual(actualSSLSocketClass.getSimpleName(), "OpenSSLSocketImpl")) {
            actualSSLSocketClass = actualSSLSocketClass.getSuperclass();
            // Passing Object yields a null superclass, meaning the hierarchy holds no class of
            // that name.
            if (actualSSLSocketClass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + actualSSLSocketClass2);
            }
        }

        return new ConscryptSocketAdapter(actualSSLSocketClass);

    }
}
