package app.core;

/**
 * Builds short strings such as media paths: the builder's text, then the value, then the suffix.
 */
public final class TextUtil {
    private TextUtil() {
    }

    public static String buildString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return buildString(builder, value, suffix);
    }
}
