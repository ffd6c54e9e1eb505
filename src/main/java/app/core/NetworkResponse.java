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
}
