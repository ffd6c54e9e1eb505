package app.core;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content a keyboard commits into an editor: the content URI, its description and an optional
 * link URI. getUnused gives the platform object when there is one; onSkip is called where the
 * platform would grant read permission.
 */
public interface ContentInfoSource {
  Uri getUri();

  ClipDescription getClipDescription();

  Uri getAltUri();

  Object getUnused();

  void onSkip();
}
