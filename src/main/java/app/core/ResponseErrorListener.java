package app.core;

/** Error listener of a request. */
public interface ResponseErrorListener extends ErrorListener2 {
}
