/*
 * IOException for a failed load that keeps only the cause; the data spec, URI, headers and byte
 * count are accepted but not stored.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class LoadException extends IOException {

  public LoadException(DataSpec dataSpec, Uri uri, Map responseHeaders,
      long bytesLoaded, Exception cause) {
    super(cause);
  }
}
