package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Comparator;
import java.util.Formatter;
import java.util.Locale;
import java.util.Objects;

/** Small static helpers of the player and the HTTP stack. */
public final class Util {

    private Util() {
    }

    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final byte[] EMPTY = new byte[0];
    public static final java.util.TimeZone UTC = java.util.TimeZone.getTimeZone("GMT");
    public static final int apiLevel = SDK_INT;
    public static final int sdkInt = SDK_INT;
    public static final int sdkVersion = SDK_INT;
    public static final int VERSION = SDK_INT;
    public static final int a = SDK_INT;

    /** The bundle key of field number field: its number in base 36. */
    public static String keyForField(int field) {
        return Integer.toString(field, 36);
    }

    public static String toKey(int field) {
        return keyForField(field);
    }

    public static String toBundleKey(int field) {
        return keyForField(field);
    }

    public static String fieldKey(int field) {
        return keyForField(field);
    }

    public static String intToKey(int field) {
        return keyForField(field);
    }

    public static String intToString(int field) {
        return keyForField(field);
    }

    public static String toFieldKey(int field) {
        return keyForField(field);
    }

    public static String toKeyString(int field) {
        return keyForField(field);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean matchesScheme(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /**
     * The index of the largest element at or below value (or below it, when not inclusive);
     * -1 when there is none, unless stayInBounds, which gives 0 instead.
     */
    public static int binarySearchFloor(int[] array, int value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        int found = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return stayInBounds ? Math.max(0, found) : found;
    }

    public static int binarySearchFloor(long[] array, long value, boolean inclusive, boolean stayInBounds) {
        int low = 0;
        int high = array.length - 1;
        int found = -1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            if (array[mid] < value || (inclusive && array[mid] == value)) {
                found = mid;
                low = mid + 1;
            } else {
                high = mid - 1;
            }
        }
        return stayInBounds ? Math.max(0, found) : found;
    }

    /** Index of key among the first size sorted keys, or the bitwise complement of its place. */
    public static int binarySearch(long[] keys, int size, long key) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = keys[mid];
            if (midValue < key) low = mid + 1;
            else if (midValue > key) high = mid - 1;
            else return mid;
        }
        return ~low;
    }

    /** Index of value among the first size sorted ints of array, or the bitwise complement of its place. */
    public static int binarySearch(int size, int value, int[] array) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) low = mid + 1;
            else if (midValue > value) high = mid - 1;
            else return mid;
        }
        return ~low;
    }

    /** The value kept within min and max. */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long msToUs(long timeMs) {
        return timeMs == Long.MIN_VALUE + 1 || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }

    public static long usToMs(long timeUs) {
        return timeUs == Long.MIN_VALUE + 1 || timeUs == Long.MIN_VALUE ? timeUs : timeUs / 1000;
    }

    /** value * multiplier / divisor without overflowing where it can be avoided. */
    public static long scaleLargeTimestamp(long value, long multiplier, long divisor) {
        if (divisor >= multiplier && divisor % multiplier == 0) {
            return value / (divisor / multiplier);
        } else if (divisor < multiplier && multiplier % divisor == 0) {
            return value * (multiplier / divisor);
        }
        return (long) (value * ((double) multiplier / divisor));
    }

    public static long scaleByPlaybackSpeed(long durationUs, float speed) {
        return speed == 1f ? durationUs : Math.round(durationUs * (double) speed);
    }

    public static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /** True when some element of a equals some element of b. */
    public static boolean hasIntersection(String[] a, String[] b, Comparator<String> comparator) {
        if (a == null || b == null) return false;
        for (String x : a) {
            for (String y : b) {
                if (comparator.compare(x, y) == 0) return true;
            }
        }
        return false;
    }

    /** Milliseconds as "m:ss" or "h:mm:ss", written through the builder and formatter. */
    public static String formatTime(StringBuilder builder, Formatter formatter, long timeMs) {
        if (timeMs == Long.MIN_VALUE + 1) timeMs = 0;
        String prefix = timeMs < 0 ? "-" : "";
        timeMs = Math.abs(timeMs);
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0
                ? formatter.format("%s%d:%02d:%02d", prefix, hours, minutes, seconds).toString()
                : formatter.format("%s%02d:%02d", prefix, minutes, seconds).toString();
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /** A handler on this thread's looper (the main one when the thread has none). */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }

    /** Whether the audio encoding is linear PCM (8, 16, 24 or 32 bit integer, or float). */
    public static boolean isLinearPcm(int encoding) {
        return encoding == 3 || encoding == 2 || encoding == 0x10000000 || encoding == 21
                || encoding == 0x50000000 || encoding == 22 || encoding == 0x60000000 || encoding == 4;
    }

    /** Whether the MIME type is a text type (subtitles and captions: "text/..."); null is not. */
    public static boolean isText(String mimeType) {
        return mimeType != null && mimeType.startsWith("text/");
    }

    public static String getTrackTypeName(int trackType) {
        switch (trackType) {
            case -2: return "none";
            case -1: return "unknown";
            case 0: return "default";
            case 1: return "audio";
            case 2: return "video";
            case 3: return "text";
            case 4: return "image";
            case 5: return "metadata";
            case 6: return "camera motion";
            default: return trackType >= 10000 ? "custom (" + trackType + ")" : "?";
        }
    }

    /**
     * Milliseconds since the epoch of an xs:dateTime such as "2014-09-19T13:18:55.000Z" or
     * "2014-09-19T15:18:55+02:00"; a time without a zone is taken as UTC. Null gives null.
     */
    public static Long parse(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        String value = dateTime.trim();
        java.time.temporal.TemporalAccessor parsed = java.time.format.DateTimeFormatter.ISO_DATE_TIME.parseBest(value, java.time.OffsetDateTime::from, java.time.LocalDateTime::from);
        if (parsed instanceof java.time.OffsetDateTime) {
            return ((java.time.OffsetDateTime) parsed).toInstant().toEpochMilli();
        }
        return ((java.time.LocalDateTime) parsed).toInstant(java.time.ZoneOffset.UTC).toEpochMilli();
    }
}
