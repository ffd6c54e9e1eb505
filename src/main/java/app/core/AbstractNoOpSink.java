/*
 * Base for DrawableTarget implementations whose onRelease does nothing and cannot be overridden.
 */
package app.core;

public abstract class AbstractNoOpSink implements DrawableTarget {

    @Override
    public final void onRelease() {}
}
