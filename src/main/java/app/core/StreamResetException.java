/*
 * IOException carrying the reset's StreamErrorCode, which also appears in the message after
 * "stream was reset: ".
 */
package app.core;

import java.io.IOException;

public final class StreamResetException extends IOException {
  public final StreamErrorCode errorCode;
  public StreamResetException(StreamErrorCode errorCode) {
    super("stream was reset: " + errorCode);
    this.errorCode = errorCode;
  }
}
