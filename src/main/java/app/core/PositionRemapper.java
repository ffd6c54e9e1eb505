/*
 * Single-method interface that maps one long position to another long.
 */
package app.core;

public interface PositionRemapper {
    long remap(long position);
}
