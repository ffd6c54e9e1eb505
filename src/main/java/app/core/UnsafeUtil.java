package app.core;

import sun.misc.Unsafe;

public abstract class UnsafeUtil {

    // Swaps in the marker; retries while the field still holds the expected value.
    public static boolean casReference(
            Unsafe unsafe, Object target, long offset, Object expect) {
        Sentinel update = Sentinel.MARKER;
        do {
            if (unsafe.compareAndSwapObject(target, offset, expect, update)) {
                return true;
            }
        } while (unsafe.getObject(target, offset) == expect);
        return false;
    }
}
