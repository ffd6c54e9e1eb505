/*
 * Immutable value pairing a Uri with a long offset and an int index, set once in the constructor.
 */
package app.core;

import android.net.Uri;

public final class UriRange
{
    public final Uri uri;
    public final long offset;
    public final int index;
    
    public UriRange(final Uri uri, final long offset, final int index) {
        this.uri = uri;
        this.offset = offset;
        this.index = index;
    }
}
