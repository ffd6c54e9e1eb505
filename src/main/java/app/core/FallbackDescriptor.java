/*
 * Concrete AbstractSource whose constructor takes no arguments and passes null to its parent.
 */
package app.core;

public final class FallbackDescriptor extends AbstractSource {
    protected FallbackDescriptor() {
        super(null);
    }
}
