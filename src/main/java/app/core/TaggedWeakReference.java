/*
 * WeakReference to a Call that also holds a tag object by strong reference.
 */
package app.core;

import java.lang.ref.WeakReference;

public final class TaggedWeakReference extends WeakReference<Call> {
    public final Object tag;

    public TaggedWeakReference(Call referent, Object tag) {
        super(referent);
        this.tag = tag;
    }
}
