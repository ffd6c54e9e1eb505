/*
 * Abstract base whose constructor passes null to its parent holder constructor.
 */
package app.core;

public abstract class BaseHolder extends BaseItemHolder {
    protected BaseHolder() {
        super(null);
    }
}
