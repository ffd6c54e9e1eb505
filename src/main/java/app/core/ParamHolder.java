/*
 * Mutable holder that pairs a NamedLogger with an array of values.
 */
package app.core;

public final class ParamHolder {
    public NamedLogger target;
    public Object[] values;
}
