package app.core;

import android.media.AudioAttributes;

/**
 * Helpers of the media code: the platform's API level, an
 * empty byte array, nullable equality, bundle field keys, a floor search over sorted times
 * and the audio stream that an audio usage plays on.
 */
public final class MediaUtil {
    public static final int SDK_INT = Util.SDK_INT;
    public static final byte[] EMPTY_BYTE_ARRAY = Util.EMPTY;

    private MediaUtil() {
    }

    /** True when both are null or they are equal. */
    public static boolean areEqual(Object first, Object second) {
        return Util.areEqual(first, second);
    }

    /** The key a field number is stored under in a Bundle. */
    public static String fieldKey(int field) {
        return Util.fieldKey(field);
    }

    /**
     * Index of the last value at or below the given one (below it when not inclusive), or -1
     * when every value is larger.
     */
    public static int binarySearchFloor(long[] array, long value, boolean inclusive) {
        return Util.binarySearchFloor(array, value, inclusive, false);
    }

    /** The audio stream (AudioManager.STREAM_*) that sound with this AudioAttributes usage uses. */
    public static int getStreamTypeForAudioUsage(int usage) {
        return new AudioAttributes.Builder().setUsage(usage).build().getVolumeControlStream();
    }
}
