package app.core;

/** Attribute sets read from a view's XML, as sorted attribute id arrays. */
public final class Styleables {
    /** An image view's image (read as 0 and as 1), tint (2) and tint mode (3). */
    public static final int[] IMAGE_VIEW = {android.R.attr.src, android.R.attr.src, android.R.attr.tint, android.R.attr.tintMode};

    private Styleables() {
    }
}
