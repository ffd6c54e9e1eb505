/*
 * Collects request settings in mutable public fields and turns them into a DataSpec with build().
 * Only the uri is required; the other fields fall back to the constructor defaults when no setter
 * or direct assignment changes them.
 */
package app.core;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

public final class DataSpecBuilder
{
    public int flags;
    public String key;
    public long length;
    public int httpMethod;
    public Map httpRequestHeaders;
    public long position;
    public Uri uri;
    
    /**
     * Defaults are httpMethod 1, an empty header map and length -1, and DataSpec receives these
     * unchanged unless they are overwritten.
     */
    public DataSpecBuilder() {
        this.httpMethod = 1;
        this.httpRequestHeaders = Collections.emptyMap();
        this.length = -1L;
    }
    
    public final DataSpec build() {
        final Uri uri = this.uri;
        // Fails at build time rather than at assignment, so uri may be set in any order relative
        // to the other fields.
        Assertions.checkNotNull(uri, "The uri must be set.");
        // The second argument is fixed at 0 and two arguments are always null, while position,
        // length, key and flags come straight from the fields.
        return new DataSpec(uri, 0L, this.httpMethod, null, this.httpRequestHeaders, this.position, this.length, this.key, this.flags, null);
    }
    
    public final void setFlags(final int flags) {
        this.flags = flags;
    }
    
    public final void setKey(final String key) {
        this.key = key;
    }
}
