/*
 * Holds a UUID, a byte array and a mandatory flag. When the class loads, IS_FIRE_TV is computed
 * once from android.os.Build.
 */
package app.core;

import java.util.UUID;

public final class DrmInitData2 implements DrmError {
    public static final boolean IS_FIRE_TV;
    public final byte[] data;
    public final boolean mandatory;
    public final UUID uuid;

    static {
        // The flag is true only when the manufacturer string and one of two model strings both
        // match exactly, case-sensitively.
        boolean isFireTv = false;
        if ("Amazon".equals(android.os.Build.MANUFACTURER)) {
            String model = android.os.Build.MODEL;
            if ("AFTM".equals(model) || "AFTB".equals(model)) {
                isFireTv = true;
            }
        }
        IS_FIRE_TV = isFireTv;
    }

    public DrmInitData2(UUID uuid, byte[] data, boolean mandatory) {
        this.uuid = uuid;
        this.data = data;
        this.mandatory = mandatory;
    }
}
