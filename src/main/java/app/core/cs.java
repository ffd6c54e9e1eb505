package app.core;

import java.io.InputStream;
import java.util.List;

/** An answer of the HTTP stack: status code, body length, headers and the body stream. */
public final class cs {
    public final int q;
    public final int r;
    public final List headers;
    public final InputStream body;

    public cs(int statusCode, List headers, int contentLength, InputStream body) {
        this.q = statusCode;
        this.headers = headers;
        this.r = contentLength;
        this.body = body;
    }

    /** The headers as name/value entries. */
    public final List h() {
        return headers;
    }

    /** The body stream, or null when the answer has none. */
    public final InputStream g() {
        return body;
    }
}
