package app.core;

/**
 * Pair of renderer sets with a count.
 */
public final class RangePair {

    public final RendererSet first;
    public final RendererSet second;
    public final int count;
    public final boolean sameEndpoints;

    public RangePair(RendererSet start, RendererSet end, int number) {
        this.first = start;
        this.second = end;
        this.count = number;
        // True only when both arguments are the same object.
        this.sameEndpoints = start == end;
    }
}
