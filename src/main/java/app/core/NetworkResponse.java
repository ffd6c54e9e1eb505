package app.core;

import java.util.Map;

/** Status code, body and headers of an HTTP response. */
public final class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    public final Map headers;

    public NetworkResponse(int statusCode, byte[] data, Map headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }

    /** From the header list of an HTTP stack answer (name/value entries). */
    public NetworkResponse(int statusCode, byte[] data, boolean notModified, long networkTimeMs, java.util.List allHeaders) {
        this(statusCode, data, new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER));
        for (Object o : allHeaders) {
            Map.Entry entry = (Map.Entry) o;
            headers.put(entry.getKey(), entry.getValue());
        }
    }
}
