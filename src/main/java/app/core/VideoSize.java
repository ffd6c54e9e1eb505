/*
 * Immutable value holding a video's width, height, unapplied rotation in degrees and a float named
 * length; equals compares all four fields and hashCode mixes the same four. UNKNOWN is 0 by 0 with
 * no rotation and length 1.0.
 */
package app.core;

public final class VideoSize implements Bundleable {
    public static final VideoSize UNKNOWN = new VideoSize(1.0f, 0, 0, 0);
    public static final String WIDTH_KEY = Util.intToKey(0);
    public static final String HEIGHT_KEY = Util.intToKey(1);
    public static final String ROTATION_KEY = Util.intToKey(2);
    public static final String LENGTH_KEY = Util.intToKey(3);
    public final int height;
    public final float length;
    public final int width;
    public final int unappliedRotationDegrees;

    public VideoSize(float length, int width, int height, int unappliedRotationDegrees) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.length = length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VideoSize) {
            VideoSize videoSize = (VideoSize) obj;
            return this.width == videoSize.width && this.height == videoSize.height && this.unappliedRotationDegrees == videoSize.unappliedRotationDegrees && this.length == videoSize.length;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For width 1920, height 1080, rotation 0 and length 1.0: ((217+1920)*31+1080)*31 is
        // 2087137, times 31 is 64701247, and adding the raw bits of 1.0f, 1065353216, gives
        // 1130054463.
        return Float.floatToRawIntBits(this.length) + ((((((217 + this.width) * 31) + this.height) * 31) + this.unappliedRotationDegrees) * 31);
    }
}
