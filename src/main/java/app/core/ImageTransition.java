package app.core;

/**
 * How a loaded image replaces its placeholder: a cross-fade of the given length. ImageRequest3
 * keeps it with the request.
 */
public final class ImageTransition {

    public final int durationMillis;

    public ImageTransition(int durationMillis) {
        this.durationMillis = durationMillis;
    }

    public static ImageTransition withDuration(int durationMillis) {
        return new ImageTransition(durationMillis);
    }

    public static ImageTransition ofDuration(int durationMillis) {
        return withDuration(durationMillis);
    }
}
