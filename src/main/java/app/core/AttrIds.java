/*
 * Holds a single public constant, THEME_ATTRS, an array of two integer identifiers.
 */
package app.core;

public abstract class AttrIds {
    public static final int[] THEME_ATTRS = {2130969011, 2130969306};
}
