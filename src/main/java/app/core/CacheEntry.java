/*
 * Plain mutable record of one cached response: body bytes, validators, timing values and headers,
 * with the header map starting as an immutable empty map.
 */
package app.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class CacheEntry {

    public byte[] data;

    public String etag;

    public long serverDate;

    public long lastModified;

    public long ttl;

    public long softTtl;

    public Map responseHeaders = Collections.emptyMap();

    public List allResponseHeaders;
}
