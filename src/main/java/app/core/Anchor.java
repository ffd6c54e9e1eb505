/*
 * Lists nine anchor kinds: none, the four edges, baseline and three centering modes.
 */
package app.core;

public enum Anchor {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    BASELINE,
    CENTER,
    CENTER_X,
    CENTER_Y;

    private Anchor() {
    }
}
