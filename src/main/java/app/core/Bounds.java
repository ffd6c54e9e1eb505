package app.core;

/** An inclusive box on three axes; SortComparator mode 2 orders boxes by the cells they hold. */
public final class Bounds {
    public int minX;
    public int maxX;
    public int minY;
    public int maxY;
    public int minZ;
    public int maxZ;
}
