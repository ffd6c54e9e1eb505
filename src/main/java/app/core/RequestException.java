/*
 * Checked exception that carries the Format2 response together with either a message or an
 * UnsupportedFormatException cause.
 */
package app.core;

public final class RequestException extends Exception {
    public final Format2 response;

    public RequestException(String str, Format2 response) {
        super(str);
        this.response = response;
    }

    public RequestException(UnsupportedFormatException cause, Format2 response) {
        super(cause);
        this.response = response;
    }
}
