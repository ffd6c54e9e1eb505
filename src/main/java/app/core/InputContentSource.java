package app.core;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content a keyboard offers to an editor: the content URI with its description, an optional
 * link to it, and the platform object that grants read permission on the URI.
 */
public interface InputContentSource {
    Uri getContentUri();

    ClipDescription getDescription();

    Uri getLinkUri();

    Object getInputContentInfo();

    void requestPermission();
}
