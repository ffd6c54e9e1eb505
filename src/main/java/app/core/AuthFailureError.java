/*
 * Passes the failed NetworkResponse to RequestError under a type of its own.
 */
package app.core;

/** A 401 or 403 answer. */
public class AuthFailureError extends RequestError {
    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
