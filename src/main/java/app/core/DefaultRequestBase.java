/*
 * Subclass of AbstractWrapperException whose only constructor passes null to the superclass.
 */
package app.core;

public final class DefaultRequestBase extends AbstractWrapperException {
    protected DefaultRequestBase() {
        super(null);
    }
}
