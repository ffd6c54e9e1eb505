package app.core;

import android.net.Uri;

/**
 * One font of a downloadable font family: where to read it, its weight and slant, and the result
 * code the font provider gave for it (0 when it can be used).
 */
public final class FontVariation {
    public final Uri uri;
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontVariation(Uri uri, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
