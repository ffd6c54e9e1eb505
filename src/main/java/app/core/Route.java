/*
 * Immutable value that pairs an address with a proxy and a resolved socket address; two routes are
 * equal when all three parts are equal.
 */
package app.core;

import java.net.InetSocketAddress;
import java.net.Proxy;

public final class Route {
    public final Address address;
    public final Proxy proxy;
    public final InetSocketAddress socketAddress;

    public Route(Address address, Proxy proxy, InetSocketAddress socketAddress) {
        // Address and socket address are checked for null here; the proxy is not.
        ApiClient.checkNotNull(address, "address");
        ApiClient.checkNotNull(socketAddress, "socketAddress");
        this.address = address;
        this.proxy = proxy;
        this.socketAddress = socketAddress;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof Route)) {
            return false;
        } else {
            Route route = (Route)object;
            return Util.areEqual(route.address, this.address) && Util.areEqual(route.proxy, this.proxy) && Util.areEqual(route.socketAddress, this.socketAddress);
        }
    }

    @Override
    public final int hashCode() {
        // Starts from 17*31 = 527, adds each part's hash and multiplies by 31 between parts. It
        // uses the same three fields that equals compares.
        return (((527 + this.address.hashCode()) * 31 + this.proxy.hashCode()) * 31) + this.socketAddress.hashCode();
    }

    @Override
    public final String toString() {
        return "Route{" + this.socketAddress + "}";
    }
}
