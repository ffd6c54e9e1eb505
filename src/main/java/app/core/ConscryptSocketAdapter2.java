/*
 * Reports an SSL socket as supported only when Conscrypt is available and the socket is a
 * Conscrypt socket, and returns a new ConscryptAdapter for each request.
 */
package app.core;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapter2 implements SocketAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket sSLSocket) {
        boolean supported = ConscryptState.supported;
        return ConscryptSupport.isAvailable() && Conscrypt.isConscrypt(sSLSocket);
    }

    @Override
    public final PlatformSocketAdapter newSocketAdapter(SSLSocket sSLSocket) {
        return new ConscryptAdapter();
    }
}
