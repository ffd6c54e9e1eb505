package app.core;

/**
 * Counts a decoder keeps while it is enabled: startDelta and endDelta are added to the
 * reporter's dropped and played frame totals when the video decoder is disabled.
 */
public final class OffsetInfo {
    public int startDelta;
    public int endDelta;
}
