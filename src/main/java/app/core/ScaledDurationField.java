/*
 * Wraps a PreciseField as a Chronology: almost every method forwards to the stored delegate, while
 * add combines several delegate results into one value. The superclass receives the same field
 * along with the other constructor arguments. getFormat returns this object, and getKey and
 * getSource return null.
 */
package app.core;

import java.util.ArrayList;

public final class ScaledDurationField extends BaseTrackGroup implements Chronology {
    /**
     * The same PreciseField passed to the superclass; every forwarding method reads it.
     */
    public final PreciseField delegate;

    public ScaledDurationField(long value, ServerConfig serverConfig, ImmutableCopy immutableCopy, PreciseField preciseField, ArrayList items) {
        super(serverConfig, immutableCopy, preciseField, items);
        this.delegate = preciseField;
    }

    /**
     * Returns -9223372036854775807 (one above Long.MIN_VALUE) when the delegate has a fixedValue.
     * Otherwise end is addClamped(first, second) plus remainder(first, second), and the result is
     * difference(end, first) plus roundFloor(end) minus unitOffset.
     */
    @Override
    public final long add(long first, long second) {
        long result;
        PreciseField preciseField = this.delegate;
        if (preciseField.fixedValue != null) {
            result = -9223372036854775807L;
        } else {
            long remainder = preciseField.remainder(first, second);
            long end = preciseField.addClamped(first, second) + remainder;
            long floor = preciseField.roundFloor(end);
            result = preciseField.difference(end, first) + floor - preciseField.unitOffset;
        }
        return result;
    }

    @Override
    public final DateField getDateField(long value) {
        return this.delegate.getDateField(value, this);
    }

    @Override
    public final String getKey() {
        return null;
    }

    @Override
    public final long roundFloor(long value) {
        return this.delegate.roundFloor(value);
    }

    @Override
    public final long subtract(long first, long second) {
        return this.delegate.subtract(first, second);
    }

    @Override
    public final Chronology getFormat() {
        return this;
    }

    @Override
    public final DateField getSource() {
        return null;
    }

    @Override
    public final boolean isFixed() {
        return this.delegate.isFixed();
    }

    @Override
    public final long difference(long first, long second) {
        return this.delegate.difference(first, second);
    }

    /**
     * Reads the delegate's maxValue field directly instead of calling a method.
     */
    @Override
    public final long getMaximum() {
        return this.delegate.maxValue;
    }

    @Override
    public final long roundCeiling(long value) {
        return this.delegate.roundCeiling(value);
    }

    @Override
    public final long addClamped(long first, long second) {
        return this.delegate.addClamped(first, second);
    }

    @Override
    public final long remainder(long first, long second) {
        return this.delegate.remainder(first, second);
    }
}
