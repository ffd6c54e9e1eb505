package app.core;

/**
 * Request whose subclasses give their headers and form params; see {@link Request3}.
 */
public class Request extends Request3 {

    public Request(int method, String url, ResponseCallback listener, ErrorListener2 errorListener) {
        super(method, url, listener, errorListener);
    }
}
