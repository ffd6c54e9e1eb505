package app.core;

import android.graphics.Typeface;

/**
 * Colours, edge and typeface of subtitle captions (ExoPlayer's CaptionStyleCompat). Edge types:
 * 0 none, 1 outline, 2 drop shadow, 3 raised, 4 depressed.
 */
public final class CaptionStyle {
    public final int foregroundColor;
    public final int backgroundColor;
    public final int windowColor;
    public final int edgeType;
    public final int edgeColor;
    public final Typeface typeface;

    public CaptionStyle(int foregroundColor, int backgroundColor, int windowColor, int edgeType, int edgeColor, Typeface typeface) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.windowColor = windowColor;
        this.edgeType = edgeType;
        this.edgeColor = edgeColor;
        this.typeface = typeface;
    }
}
