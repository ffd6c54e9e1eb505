/*
 * Thin wrappers: newBuilder seeds a StringBuilder, join concatenates prefix with value's string
 * form.
 */
package app.core;

/**
 * String building helpers.
 */
public final class StringUtils {

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String join(String prefix, Object value) {
        return prefix + value;
    }
}
