/*
 * Holds one shared static array of twelve attribute resource IDs, and any index into it depends on
 * this exact order.
 */
package app.core;

public abstract class StyleableAttributes {
    public static final int[] styleableAttrs = new int[]{
            16842948,
            16842987,
            16842993,
            2130968962,
            2130968963,
            2130968964,
            2130968965,
            2130968966,
            2130969216,
            2130969489,
            2130969563,
            2130969614
    };
}
