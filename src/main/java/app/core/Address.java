package app.core;

import java.net.Proxy;

/**
 * The server a connection is made to: its URL and the proxy chosen for it, if any (null lets the
 * proxy selector decide).
 */
public final class Address {
    public final String url;
    public final Proxy proxy;

    public Address(String url, Proxy proxy) {
        this.url = url;
        this.proxy = proxy;
    }
}
