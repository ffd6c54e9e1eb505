package app.core;

/**
 * The colours of an image as built by PaletteBuilder. The listeners tint card and logo
 * backgrounds with the main (most common) swatch, which is null for an empty image.
 */
public final class Palette {
    public final ColorSwatch mainSwatch;

    public Palette(ColorSwatch mainSwatch) {
        this.mainSwatch = mainSwatch;
    }

    public final ColorSwatch getMainSwatch() {
        return mainSwatch;
    }
}
