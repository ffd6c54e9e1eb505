/*
 * Extends qw by calling its constructor with 1 and 0, and adds a mutable long timestamp.
 */
package app.core;

import app.core.qw;

public class TimestampedItem extends qw {
    public long timestamp;

    public TimestampedItem() {
        super(1, 0);
    }
}
