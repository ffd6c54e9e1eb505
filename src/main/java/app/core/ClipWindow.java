/*
 * Immutable value of three time fields and two volumes, with field-by-field equality and a
 * matching hash. UNSET is one shared instance, and the FIELD_ keys come from Util.toFieldKey with
 * indices 0 to 4.
 */
package app.core;

public final class ClipWindow implements Bundleable {
    /**
     * UNSET puts the same sentinel in all three time fields and the negative of Float.MAX_VALUE in
     * both volumes.
     */
    public static final ClipWindow UNSET = new ClipWindow( -9223372036854775807L, -9223372036854775807L, -9223372036854775807L, -3.4028235E38f, -3.4028235E38f );
    public static final String FIELD_CLIP_START_US = Util.toFieldKey(0);
    public static final String FIELD_CLIP_END_US = Util.toFieldKey(1);
    public static final String FIELD_CLIP_DURATION_US = Util.toFieldKey(2);
    public static final String FIELD_START_VOLUME = Util.toFieldKey(3);
    public static final String FIELD_END_VOLUME = Util.toFieldKey(4);
    public static final Creator CREATOR = new Creator(12);
    public final long durationUs;
    public final float endVolume;
    public final long endUs;
    public final long startUs;
    public final float startVolume;

    public ClipWindow(long startUs, long endUs, long durationUs, float startVolume, float endVolume) {
        this.startUs = startUs;
        this.endUs = endUs;
        this.durationUs = durationUs;
        this.startVolume = startVolume;
        this.endVolume = endVolume;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClipWindow)) {
            return false;
        }
        ClipWindow clipWindow = (ClipWindow) obj;
        // Volumes are compared with !=, so 0.0f and -0.0f count as equal; hashCode maps both to 0,
        // which keeps the two methods consistent.
        if (this.startUs != clipWindow.startUs || this.endUs != clipWindow.endUs || this.durationUs != clipWindow.durationUs || this.startVolume != clipWindow.startVolume || this.endVolume != clipWindow.endVolume) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long start = this.startUs;
        long end = this.endUs;
        long duration = this.durationUs;
        float volume = this.startVolume;
        // Each long is folded to an int as value ^ (value >>> 32), and the fields are combined
        // with the multiplier 31. Example: start 1 with every other field 0 gives 1*31^4 = 923521.
        return ((((((((((int) (start ^ (start >>> 32))) * 31) + ((int) (end ^ (end >>> 32)))) * 31) + ((int) (duration ^ (duration >>> 32)))) * 31) + (volume != 0.0f ? Float.floatToIntBits(volume) : 0)) * 31) + (this.endVolume != 0.0f ? Float.floatToIntBits(this.endVolume) : 0));
    }
}
