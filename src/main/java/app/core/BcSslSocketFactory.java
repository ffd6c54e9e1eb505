/*
 * Offers a BcSocketAdapter only for Bouncy Castle BCSSLSocket instances, and only while
 * CodecsUtil.isProviderInstalled() is true; newSocketAdapter ignores the socket it is given.
 */
package app.core;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;

public final class BcSslSocketFactory implements SocketAdapterFactory {
    @Override
    public final boolean isSupported(SSLSocket sSLSocket) {
        return CodecsUtil.isProviderInstalled() && (sSLSocket instanceof BCSSLSocket);
    }

    @Override
    public final PlatformSocketAdapter newSocketAdapter(SSLSocket sSLSocket) {
        return new BcSocketAdapter();
    }
}
