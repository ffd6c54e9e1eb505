package app.core;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/**
 * The java.time formatters of the timeshift screens, matching their SimpleDateFormat patterns:
 * the time of day ("HH:mm:ss") and the date with the time ("yyyy-MM-dd HH:mm:ss").
 */
public final class MenuItemUtils {

    private MenuItemUtils() {
    }

    public static DateTimeFormatter timeFormatter(Locale locale) {
        return DateTimeFormatter.ofPattern("HH:mm:ss", locale);
    }

    public static DateTimeFormatter dateTimeFormatter(Locale locale) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", locale);
    }

    public static DateTimeFormatter ofTime(Locale locale) {
        return timeFormatter(locale);
    }

    public static DateTimeFormatter ofDateTime(Locale locale) {
        return dateTimeFormatter(locale);
    }
}
