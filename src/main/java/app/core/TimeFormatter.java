package app.core;

import android.app.Activity;

/**
 * Playback times as text ("m:ss", or "h:mm:ss" from an hour on) and played shares as a percent;
 * the activity methods apply the chosen display language to a screen as it is created.
 */
public class TimeFormatter implements ObjectInstance {

    public final int mode;

    public TimeFormatter(int mode) {
        this.mode = mode;
    }

    /** Milliseconds as text, as formatTime gives it. */
    public String getTimeAsStringWithMilis(long millis) {
        return formatTime(millis);
    }

    /** Milliseconds as "m:ss", or "h:mm:ss" when there is at least an hour; below 0 gives "0:00". */
    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append(':');
            if (minutes < 10) sb.append('0');
        }
        sb.append(minutes).append(':');
        if (seconds < 10) sb.append('0');
        sb.append(seconds);
        return sb.toString();
    }

    public static String formatDuration(long millis) {
        return formatTime(millis);
    }

    public static String format(long millis) {
        return formatTime(millis);
    }

    /** The whole percent of total that current is; 0 when total is not positive. */
    public static int progressPercent(long current, long total) {
        if (total <= 0) return 0;
        return (int) ((double) (current / 1000) / (double) (total / 1000) * 100.0);
    }

    public static int percentOf(long current, long total) {
        return progressPercent(current, total);
    }

    public static int getProgressPercent(long current, long total) {
        return progressPercent(current, total);
    }

    public static int getProgressPercentage(long current, long total) {
        return progressPercent(current, total);
    }

    public static int progressOf(long current, long total) {
        return progressPercent(current, total);
    }

    public static int computeProgress(long current, long total) {
        return progressPercent(current, total);
    }

    public static int percent(long current, long total) {
        return progressPercent(current, total);
    }

    public int getPercentage(long current, long total) {
        return progressPercent(current, total);
    }

    public int getProgress(long current, long total) {
        return progressPercent(current, total);
    }

    /** Applies the chosen display language to the screen being created. */
    public static void applyLocale(Activity activity) {
        LocaleHelper.apply(activity);
    }

    public static void init(Activity activity) {
        applyLocale(activity);
    }

    public static void setup(Activity activity) {
        applyLocale(activity);
    }

    public static void initialize(Activity activity) {
        applyLocale(activity);
    }

    public static void applyTo(Activity activity) {
        applyLocale(activity);
    }

    public static void apply(Activity activity) {
        applyLocale(activity);
    }

    public static void prepareActivity(Activity activity) {
        applyLocale(activity);
    }

    public static void prepare(Activity activity) {
        applyLocale(activity);
    }

    public static void configureActivity(Activity activity) {
        applyLocale(activity);
    }

    public static void configure(Activity activity) {
        applyLocale(activity);
    }

    public static void applyFormat(Activity activity) {
        applyLocale(activity);
    }

    /** Modes 0 to 4 make the empty collection ObjectConstructors picked for a type. */
    @Override
    public Object createInstance() {
        switch (this.mode) {
            case 0:
                return new java.util.TreeSet();
            case 1:
                return new java.util.LinkedHashSet();
            case 2:
                return new java.util.ArrayDeque();
            case 4:
                return new java.util.LinkedHashMap();
            default:
                return new java.util.ArrayList();
        }
    }
}
