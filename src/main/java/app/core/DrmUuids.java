package app.core;

import java.util.UUID;

/**
 * DRM scheme identifiers.
 */
public final class DrmUuids {
    /** The all-zero UUID: scheme data that applies to every DRM scheme. */
    public static final UUID UNIVERSAL_UUID = new UUID(0L, 0L);

    private DrmUuids() {
    }
}
