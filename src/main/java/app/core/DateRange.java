/*
 * Holds the selectable range and the current pick for a date chooser as epoch milliseconds, with
 * class-wide default bounds computed once in a static block.
 */
package app.core;

import java.util.Calendar;

public final class DateRange {
    /**
     * Field initializers run before this body, so the MIN_MILLIS, MAX_MILLIS and TimestampParcel
     * defaults are replaced by the values copied from src.
     */
    public DateRange(DateConstraints src) {
        minDate = src.start.timeInMillis;
        maxDate = src.end.timeInMillis;
        selectedDate = src.opening.timeInMillis;
        selection = src.selection;
    }

    public long minDate = MIN_MILLIS;
    public long maxDate = MAX_MILLIS;
    /**
     * Boxed Long; the constructor fills it by autoboxing src.opening.timeInMillis.
     */
    public Long selectedDate;
    public ParcelableValue selection =
        new TimestampParcel(Long.MIN_VALUE);
    public static final long MIN_MILLIS, MAX_MILLIS;
    static {
        // Default bounds: January 1900 to December 2100
        MonthInfo first = MonthInfo.of(1900, 0);
        // Each bound goes through a fresh calendar and dayCopy, and the stored value is that
        // copy's millis; month indexes follow Calendar's zero-based scheme, so 11 is the last
        // month.
        Calendar firstCalendar = CalendarFactory.newCalendar(null);
        firstCalendar.setTimeInMillis(first.timeInMillis);
        MIN_MILLIS = CalendarFactory.dayCopy(firstCalendar).getTimeInMillis();
        MonthInfo last = MonthInfo.of(2100, 11);
        Calendar lastCalendar = CalendarFactory.newCalendar(null);
        lastCalendar.setTimeInMillis(last.timeInMillis);
        MAX_MILLIS = CalendarFactory.dayCopy(lastCalendar).getTimeInMillis();
    }
}
