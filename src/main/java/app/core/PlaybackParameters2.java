/*
 * Immutable speed and pitch pair, both required to be positive, with value equality, a matching
 * hash and a two-decimal text form.
 */
package app.core;

public final class PlaybackParameters2 implements Bundleable {
    /**
     * Normal playback: speed and pitch both 1.0.
     */
    public static final PlaybackParameters2 DEFAULT = new PlaybackParameters2(1.0f, 1.0f);
    public final float pitch;
    public final int roundedSpeed;
    public final float speed;

    static {
        Util.fieldKey(0);
        Util.fieldKey(1);
    }

    public PlaybackParameters2(float speed, float pitch) {
        Assertions.checkArgument(speed > 0.0f);
        Assertions.checkArgument(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Speed in thousandths, rounded: 1.5 gives 1500, 0.0004 gives 0.
        this.roundedSpeed = Math.round(speed * 1000.0f);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PlaybackParameters2.class != obj.getClass()) {
            return false;
        }
        PlaybackParameters2 other = (PlaybackParameters2) obj;
        // Compares the raw floats and ignores roundedSpeed, so speeds 1.0001 and 1.0 differ even
        // though both round to 1000.
        if (this.speed == other.speed && this.pitch == other.pitch) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Because the constructor rejects NaN, zero and negatives, float == agrees with raw-bit
        // equality here, so equal objects always get equal hashes.
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    public final String toString() {
        return Util.format("PlaybackParameters(speed=%.2f, pitch=%.2f)", Float.valueOf(this.speed), Float.valueOf(this.pitch));
    }
}
