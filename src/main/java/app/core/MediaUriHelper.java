/*
 * Static pass-throughs that set the media URI on a MediaDescription.Builder and read it back from
 * a MediaDescription.
 */
package app.core;

import android.media.MediaDescription;
import android.net.Uri;

public abstract class MediaUriHelper {
    public static void setMediaUri(MediaDescription.Builder b, Uri uri) { b.setMediaUri(uri); }
    public static Uri getMediaUri(MediaDescription d) { return d.getMediaUri(); }
}
