package app.core;

/** Error listener of a request. */
public interface ResponseListener2 extends ErrorListener2 {
}
