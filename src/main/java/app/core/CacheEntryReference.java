/*
 * Weakly references a resource holder on a reference queue and keeps its key. It also holds the
 * holder's resource strongly, but only when the holder is cacheable and retention is allowed.
 */
package app.core;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class CacheEntryReference extends WeakReference {

    public final Key key;
    public final boolean retained;
    public Resource resource;

    public CacheEntryReference(Key key, ResourceHolder holder, ReferenceQueue referencequeue, boolean isActiveResourceRetentionAllowed) {
        super(holder, referencequeue);
        Preconditions.checkNotNull(key);
        this.key = key;
        boolean cacheable = holder.cacheable && isActiveResourceRetentionAllowed;
        resource = cacheable ? holder.resource : null;
        if (cacheable) {
            Preconditions.checkNotNull(resource);
        }
        // Follows the holder's flag alone, so it can be true while resource is null.
        retained = holder.cacheable;
    }
}
