/*
 * Wraps any underlying cause with the fixed message "Unexpected decode error".
 */
package app.core;

public final class DecodeException extends AbstractWrapperException {
  public DecodeException(Throwable cause) {
    super("Unexpected decode error", cause);
  }
}
