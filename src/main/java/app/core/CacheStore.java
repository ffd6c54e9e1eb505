/*
 * Holds a shared FetcherFactory built with 0 and a mutable, untyped entry map.
 */
package app.core;

import java.util.HashMap;

public final class CacheStore {
    public static final FetcherFactory EMPTY = new FetcherFactory(0);
    public final HashMap entries = new HashMap();
}
