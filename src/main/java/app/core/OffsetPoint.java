/*
 * Mutable holder for a horizontal and a vertical float offset.
 */
package app.core;

public final class OffsetPoint {
    public float offsetX;
    public float offsetY;
}
