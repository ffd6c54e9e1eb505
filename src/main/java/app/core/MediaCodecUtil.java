package app.core;

import java.util.regex.Pattern;

/**
 * Codec-list helpers: PROFILE_PATTERN matches one numeric part of a codec string's profile or
 * level (an optional non-digit, then the digits).
 */
public final class MediaCodecUtil {
    public static final Pattern PROFILE_PATTERN = Pattern.compile("^\\D?(\\d+)$");
}
