package app.core;

/**
 * Two values kept together. For a FLAC seek table, first holds the sample numbers and second the
 * byte offsets of its seek points (both long[]).
 */
public class ControllerHolder {
    public final Object first;
    public final Object second;

    public ControllerHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
