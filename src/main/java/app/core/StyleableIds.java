package app.core;

// Attribute resource ids used for styleable lookups.
public abstract class StyleableIds {

    /**
     * Position in each array is the attribute's index in styled lookups, so reordering shifts
     * every index.
     */
    public static final int[] primaryAttrIds = {2130969207, 2130969627};
    public static final int[] secondaryAttrIds = {16842931, 2130969217, 2130969218, 2130969219, 2130969264, 2130969273, 2130969274};
}
