package app.core;

/**
 * One jump interval of the timeshift screens, in minutes. Two intervals are equal when their
 * minutes are, so a stored choice is found again with indexOf.
 */
public final class TimeInterval {
    public final int minutes;

    public TimeInterval(int minutes) {
        this.minutes = minutes;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TimeInterval && ((TimeInterval) other).minutes == minutes;
    }

    @Override
    public int hashCode() {
        return minutes;
    }
}
