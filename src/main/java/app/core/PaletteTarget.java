/*
 * Defines six shared preset targets, each made of three-entry float arrays for saturation,
 * lightness and weights. The constructor fills the defaults, and the static block then overwrites
 * only the entries each preset changes, so untouched entries keep the constructor's values.
 */
package app.core;

public final class PaletteTarget {
    public static final PaletteTarget DARK_MUTED;
    public static final PaletteTarget DARK_VIBRANT;
    public static final PaletteTarget LIGHT_MUTED;
    public static final PaletteTarget LIGHT_VIBRANT;
    public static final PaletteTarget MUTED;
    public final float[] lightnessTargets;
    public final float[] saturationTargets;
    public final float[] weights;
    /**
     * This initializer has to stay above the static block: Java runs static initializers in source
     * order, and the block writes into VIBRANT's arrays, which would be null otherwise.
     */
    public static final PaletteTarget VIBRANT = new PaletteTarget();

    static {
        VIBRANT.lightnessTargets[0] = 0.3f;
        VIBRANT.lightnessTargets[1] = 0.5f;
        VIBRANT.lightnessTargets[2] = 0.7f;
        VIBRANT.saturationTargets[0] = 0.35f;
        VIBRANT.saturationTargets[1] = 1f;

        PaletteTarget lightVibrant = new PaletteTarget();
        LIGHT_VIBRANT = lightVibrant;
        LIGHT_VIBRANT.lightnessTargets[0] = 0.55f;
        LIGHT_VIBRANT.lightnessTargets[1] = 0.74f;
        LIGHT_VIBRANT.lightnessTargets[2] = 1f;
        LIGHT_VIBRANT.saturationTargets[0] = 0.35f;
        LIGHT_VIBRANT.saturationTargets[1] = 1f;

        PaletteTarget darkVibrant = new PaletteTarget();
        DARK_VIBRANT = darkVibrant;
        // Index 0 is not set here, so DARK_VIBRANT's lightness is 0, 0.26, 0.45 and its saturation
        // is 0.35, 1, 1, with index 2 left at the default.
        DARK_VIBRANT.lightnessTargets[1] = 0.26f;
        DARK_VIBRANT.lightnessTargets[2] = 0.45f;
        DARK_VIBRANT.saturationTargets[0] = 0.35f;
        DARK_VIBRANT.saturationTargets[1] = 1f;

        PaletteTarget muted = new PaletteTarget();
        MUTED = muted;
        MUTED.lightnessTargets[0] = 0.3f;
        MUTED.lightnessTargets[1] = 0.5f;
        MUTED.lightnessTargets[2] = 0.7f;
        // Index 0 keeps the default 0, giving MUTED a saturation of 0, 0.3, 0.4.
        MUTED.saturationTargets[1] = 0.3f;
        MUTED.saturationTargets[2] = 0.4f;

        PaletteTarget lightMuted = new PaletteTarget();
        LIGHT_MUTED = lightMuted;
        LIGHT_MUTED.lightnessTargets[0] = 0.55f;
        LIGHT_MUTED.lightnessTargets[1] = 0.74f;
        LIGHT_MUTED.lightnessTargets[2] = 1f;
        LIGHT_MUTED.saturationTargets[1] = 0.3f;
        LIGHT_MUTED.saturationTargets[2] = 0.4f;

        PaletteTarget darkMuted = new PaletteTarget();
        DARK_MUTED = darkMuted;
        DARK_MUTED.lightnessTargets[1] = 0.26f;
        DARK_MUTED.lightnessTargets[2] = 0.45f;
        DARK_MUTED.saturationTargets[1] = 0.3f;
        DARK_MUTED.saturationTargets[2] = 0.4f;
    }

    public PaletteTarget() {
        this.saturationTargets = new float[3];
        this.lightnessTargets = new float[3];
        // No preset changes weights, so all six share 0.24, 0.52, 0.24; the arrays are public and
        // mutable, so a write through any preset changes it for every user.
        this.weights = new float[3];
        this.saturationTargets[0] = 0f;
        this.saturationTargets[1] = 0.5f;
        this.saturationTargets[2] = 1f;

        this.lightnessTargets[0] = 0f;
        this.lightnessTargets[1] = 0.5f;
        this.lightnessTargets[2] = 1f;

        this.weights[0] = 0.24f;
        this.weights[1] = 0.52f;
        this.weights[2] = 0.24f;
    }
}
