/*
 * Lists three force modes: none, square and rectangle.
 */
package app.core;

public enum ForceMode {
    FORCE_NONE,
    FORCE_SQUARE,
    FORCE_RECTANGLE;

    private ForceMode() {
    }
}
