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
}
