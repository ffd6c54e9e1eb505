/*
 * Declares operations on long instants and durations that implementers supply: adding, clamped
 * adding, subtracting, differences, remainders, floor and ceiling rounding, a maximum value and a
 * field lookup.
 */
package app.core;

public interface Chronology {

    public boolean isFixed();

    public DateTimeField getDateField(long instant);

    public long add(long instant,long duration);

    public long addClamped(long millis,long value);

    public long subtract(long millis,long duration);

    public long difference(long instant1,long instant2);

    public long remainder(long t1, long t2);

    public long roundFloor(long instant);

    public long getMaximum();

    public long roundCeiling(long instant);
}
