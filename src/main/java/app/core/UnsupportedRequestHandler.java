/*
 * Fallback handler that accepts every request and then fails it: createState always throws
 * IllegalStateException naming the request through String.valueOf, so a null request prints as
 * "null".
 */
package app.core;

public final class UnsupportedRequestHandler extends RequestHandler3 {
    @Override
    public final boolean canHandle(Request2 data) {
        return true;
    }

    @Override
    public final CipherState createState(Request2 data) {
        String valueOf = String.valueOf(data);
        throw new IllegalStateException(valueOf.length() != 0 ? "Unrecognized type of request: ".concat(valueOf) : new String("Unrecognized type of request: "));
    }
}
