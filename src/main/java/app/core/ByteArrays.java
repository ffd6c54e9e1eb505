package app.core;

import android.os.Build;

public final class ByteArrays {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private ByteArrays() {
    }

    /** Equal when both are null or a.equals(b). */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Path of a Smooth Streaming manifest ("name.ism/Manifest(format=...)"); group 2 holds what
     * follows "Manifest", where a format=mpd-time-csf or format=m3u8-aapl marker may stand.
     */
    public static final java.util.regex.Pattern manifestPathPattern = java.util.regex.Pattern.compile("(?:.*\\.)?isml?(?:/(manifest(.*))?)?", java.util.regex.Pattern.CASE_INSENSITIVE);

    /**
     * Groups a MediaDrm error code: 6002 provisioning, 6003 content that cannot be decrypted,
     * 6004 licence, 6005 a key or policy that forbids playback, 6006 anything else.
     */
    public static int mapDrmErrorCode(int mediaDrmErrorCode) {
        switch (mediaDrmErrorCode) {
            case 24: case 25: case 26: case 27: case 28:
                return 6002;
            case 8: case 15:
                return 6003;
            case 10: case 17: case 19: case 20: case 21: case 22:
                return 6004;
            case 2: case 4: case 7: case 16: case 18:
                return 6005;
            default:
                return 6006;
        }
    }
}
