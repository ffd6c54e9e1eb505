package app.core;

/**
 * How the barcode camera's preview is framed in its view: the size the preview must fill
 * (fillMode), the display rotation in degrees, and the strategy that scales the preview to it.
 */
public final class FramingConfig {
    public final int rotation;
    public final AspectRatio fillMode;
    public final RectScorer scaling;

    public FramingConfig(int rotation, AspectRatio fillMode, RectScorer scaling) {
        this.rotation = rotation;
        this.fillMode = fillMode;
        this.scaling = scaling;
    }
}
