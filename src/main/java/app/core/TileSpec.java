/*
 * Fixed tile layout of 10 columns built from constant sizes, with spacing of 156 for indices up to
 * 8 and 155 beyond.
 */
package app.core;

public final class TileSpec extends TileBase {
    public TileSpec() {
        super(false, 1558, 620, 22, 22, 36, -1, 620 / 10);
    }

    @Override
    public final int getColumnCount() {
        return 10;
    }

    @Override
    public final int getSpacing(int i) {
        return i <= 8 ? 156 : 155;
    }
}
