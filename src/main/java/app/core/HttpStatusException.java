/*
 * Service exception that carries an HTTP status code along with its underlying cause.
 */
package app.core;

public final class HttpStatusException extends ServiceException {
  public HttpStatusException(int statusCode, Exception cause) {
    super(statusCode, cause);
  }
}
