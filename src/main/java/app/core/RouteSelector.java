/*
 * Holds the address, route database, call and event listener for a connection, rejecting any that
 * are null. On construction it resolves the proxy list through a DeferredValue, also rejecting a
 * null URL and a null result. hasNextRoute then reports whether proxies remain past nextProxyIndex
 * or failed routes are waiting.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects the proxies to try when connecting to an address.
 */
public final class RouteSelector {

  public final Address address;
  public final ListenerSet routeDatabase;
  public final Call call;
  public final EventListener eventListener;

  /* State for negotiating the next proxy to use. */
  public List proxies = EmptyList.INSTANCE;
  public List proxyList = EmptyList.INSTANCE;
  public int nextProxyIndex = 0;

  public final ArrayList failedRoutes = new ArrayList();

  public RouteSelector(Address address, ListenerSet routeDatabase, ActiveCall call,
      EventListener eventListener) {
    ApiClient.checkNotNull(address, "address");
    ApiClient.checkNotNull(routeDatabase, "routeDatabase");
    ApiClient.checkNotNull(call, "call");
    ApiClient.checkNotNull(eventListener, "eventListener");
    this.address = address;
    this.routeDatabase = routeDatabase;
    this.call = call;
    this.eventListener = eventListener;

    // Evaluated at once by get() below, with the address's own proxy and URL as inputs.
    DeferredValue proxySelector = new DeferredValue(2, this, address.proxy, address.url);

    ApiClient.checkNotNull(address.url, "url");
    List result = proxySelector.get();
    proxies = result;
    nextProxyIndex = 0;

    ApiClient.checkNotNull(result, "proxies");
  }

  /** Returns true if there's another route to attempt. */
  public final boolean hasNextRoute() {
    // For example, two proxies with nextProxyIndex 2 and no failed routes give false, while one
    // failed route makes it true again.
    return nextProxyIndex < proxies.size() || !failedRoutes.isEmpty();

  }

}
