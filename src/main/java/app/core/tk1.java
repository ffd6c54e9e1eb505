package app.core;

import java.util.regex.Pattern;

/**
 * Codec-list helpers: a matches one numeric part of a codec string's profile or level (an
 * optional non-digit, then the digits).
 */
public final class tk1 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");
}
