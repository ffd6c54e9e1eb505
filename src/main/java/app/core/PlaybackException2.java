/*
 * Abstract exception base carrying an error code and a timestamp alongside the message and cause.
 */
package app.core;

public abstract class PlaybackException2 extends Exception implements Bundleable {
   public final int errorCode;
   public final long timestamp;

   static {
      // Field keys 0 to 4 are computed once, when the class loads.
      Util.keyForField(0);
      Util.keyForField(1);
      Util.keyForField(2);
      Util.keyForField(3);
      Util.keyForField(4);
   }

   public PlaybackException2(String message, Throwable cause, int errorCode, long durationMs) {
      super(message, cause);
      this.errorCode = errorCode;
      this.timestamp = durationMs;
   }
}
