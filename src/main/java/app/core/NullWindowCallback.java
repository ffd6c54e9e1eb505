/*
 * A DelegatingInputStream built with null as its delegate.
 */
package app.core;

public final class NullWindowCallback extends DelegatingInputStream {

    protected NullWindowCallback() {
        super(null);
    }
}
