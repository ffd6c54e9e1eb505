package app.core;

/**
 * A request whose reply body is delivered as text to its listener, like every Request3; a GET
 * when method is 0.
 */
public final class TextRequest extends Request3 {

    public TextRequest(int method, String url, ResponseCallback listener, ErrorListener2 errorListener) {
        super(method, url, listener, errorListener);
    }
}
