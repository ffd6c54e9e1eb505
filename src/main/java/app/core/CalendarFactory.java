package app.core;

import java.util.Calendar;
import java.util.TimeZone;

/** Calendars of the date picker. They all run in UTC, so a day is the same wherever the device is. */
public final class CalendarFactory {
    private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

    private CalendarFactory() {
    }

    /** A UTC calendar at the given calendar's instant, or a cleared one (the epoch) for null. */
    public static Calendar getCalendar(Calendar source) {
        Calendar calendar = Calendar.getInstance(UTC);
        if (source == null) {
            calendar.clear();
        } else {
            calendar.setTimeInMillis(source.getTimeInMillis());
        }
        return calendar;
    }

    public static Calendar newCalendar(Calendar source) {
        return getCalendar(source);
    }

    /** The start (midnight UTC) of the given calendar's day. */
    public static Calendar dayCopy(Calendar source) {
        Calendar from = getCalendar(source);
        Calendar day = getCalendar(null);
        day.set(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    /** The start of today, in UTC. */
    public static Calendar todayCalendar() {
        Calendar now = Calendar.getInstance();
        Calendar today = getCalendar(null);
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return today;
    }
}
