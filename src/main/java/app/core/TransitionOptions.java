package app.core;

/**
 * How a loaded image replaces the placeholder: a cross-fade of the given length in milliseconds.
 */
public final class TransitionOptions {
    public final int crossFadeMillis;

    public TransitionOptions(int crossFadeMillis) {
        this.crossFadeMillis = crossFadeMillis;
    }

    public static TransitionOptions crossFade(int durationMillis) {
        return new TransitionOptions(durationMillis);
    }
}
