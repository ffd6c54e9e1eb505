/*
 * Wraps one mutable long in an object so code holding a reference can update it.
 */
package app.core;

public final class TimestampHolder {
    public long value;
}
