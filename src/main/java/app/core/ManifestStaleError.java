/*
 * IOException that uses the given message as is, unless factor is 3. In that case it wraps the
 * message as the mime type in a sentence about binding a sample queue to a track group.
 */
package app.core;

import java.io.IOException;

public final class ManifestStaleError extends IOException {

  public ManifestStaleError(String errorMessage, int factor) {
    super(
        factor != 3
            ? errorMessage
            : ButtonStyler.concatThree(
                "Unable to bind a sample queue to TrackGroup with mime type ",
                errorMessage,
                "."));
  }
}
