/*
 * Immutable holder that pairs a media Uri with its Format2 and a display name.
 */
package app.core;

import android.net.Uri;

public final class MediaSource {
    public final Uri uri;
    public final Format2 config;
    public final String name;

    public MediaSource(Uri uri, Format2 config, String name) {
        this.uri = uri;
        this.config = config;
        this.name = name;
    }
}
