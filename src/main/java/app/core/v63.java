package app.core;

import android.media.AudioAttributes;

/**
 * Helpers of the media code under the name it calls them by: the platform's API level (a), an
 * empty byte array (f), nullable equality, bundle field keys, a floor search over sorted times
 * and the audio stream that an audio usage plays on.
 */
public final class v63 {
    public static final int a = Util.SDK_INT;
    public static final byte[] f = Util.EMPTY;

    private v63() {
    }

    /** True when both are null or they are equal. */
    public static boolean a(Object first, Object second) {
        return Util.areEqual(first, second);
    }

    /** The key a field number is stored under in a Bundle. */
    public static String F(int field) {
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
    public static int z(int usage) {
        return new AudioAttributes.Builder().setUsage(usage).build().getVolumeControlStream();
    }
}
