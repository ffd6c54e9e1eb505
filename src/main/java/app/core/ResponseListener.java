package app.core;

/** Listener of a request: the body text, or the error. */
public interface ResponseListener extends ResponseCallback, ErrorListener2 {
}
