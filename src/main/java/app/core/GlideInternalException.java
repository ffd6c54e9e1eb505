/*
 * Unchecked wrapper that keeps the original throwable as its cause under one fixed message.
 */
package app.core;

public final class GlideInternalException extends RuntimeException {
   public GlideInternalException(Throwable cause) {
      super("Unexpected exception thrown by non-Glide code", cause);
   }
}
