package app.core;

/** Listener of a request: the body text, or the error. */
public interface ErrorListener extends ResponseCallback, ErrorListener2 {
}
