/*
 * Single-method callback taking a list of text, a caption style and three sizing values.
 */
package app.core;

public interface LayoutCallback {

    void onLayoutChanged(java.util.List text, app.core.CaptionStyle style, float bottomMarginFraction, int textSizePx, float paddingFraction);

}
