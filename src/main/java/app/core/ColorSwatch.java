package app.core;

/** One colour of a Palette: the colour (rgb) and how many sampled pixels have it. */
public final class ColorSwatch {
    public final int rgb;
    public final int population;

    public ColorSwatch(int rgb, int population) {
        this.rgb = rgb;
        this.population = population;
    }
}
