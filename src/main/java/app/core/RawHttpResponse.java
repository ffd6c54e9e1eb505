package app.core;

import java.io.InputStream;
import java.util.List;

/** An answer of the HTTP stack: status code, body length, headers and the body stream. */
public final class RawHttpResponse {
    public final int statusCode;
    public final int contentLength;
    public final List headers;
    public final InputStream body;

    public RawHttpResponse(int statusCode, List headers, int contentLength, InputStream body) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.body = body;
    }

    /** The headers as name/value entries. */
    public final List getHeaders() {
        return headers;
    }

    /** The body stream, or null when the answer has none. */
    public final InputStream getContent() {
        return body;
    }
}
