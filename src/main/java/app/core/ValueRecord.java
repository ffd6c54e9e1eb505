/*
 * Record holding a count, timestamp and code, built by passing 9 to BaseExtraRecord.
 */
package app.core;

public final class ValueRecord extends BaseExtraRecord {
    public int count;
    public long timestamp;
    public int code;

    public ValueRecord() {
        super(9);
    }
}
