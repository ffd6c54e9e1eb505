package app.core;

/**
 * Helpers of the image loader's main-thread work: the hex digits it writes cache keys with.
 */
public final class MainThreadUtil {
    public static final char[] hexChars = "0123456789abcdef".toCharArray();

    private MainThreadUtil() {
    }
}
