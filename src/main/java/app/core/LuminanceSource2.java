/*
 * Base for sources of 8-bit grayscale pixels with a fixed width and height, read whole or one row
 * at a time. Rotation is refused unless a subclass overrides both the check and the rotation.
 */
package app.core;

public abstract class LuminanceSource2 {
    public final int width;
    public final int height;

    public LuminanceSource2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract byte[] getMatrix();

    public abstract byte[] getRow(int y, byte[] row);

    public boolean isRotateSupported() {
        return false;
    }

    public LuminanceSource2 rotateCounterClockwise() {
        throw new UnsupportedOperationException("This luminance source does not support rotation by 90 degrees.");
    }

    @Override
    public final String toString() {
        // Renders one character per pixel and one line per row; the builder capacity
        // height*(width+1) leaves room for each newline.
        int width = this.width;
        byte[] row = new byte[width];
        int height = this.height;
        StringBuilder sb = new StringBuilder(height * (width + 1));
        for (int y = 0; y < height; y++) {
            // getRow may fill the given buffer or return another one, so its result is kept for
            // the next row.
            row = getRow(y, row);
            for (int x = 0; x < width; x++) {
                // Masking turns the signed byte into 0..255, so -56 becomes 200 and prints as a
                // space, while 100 prints as '+'.
                int luminance = row[x] & 255;
                sb.append(luminance < 64 ? '#' : luminance < 128 ? '+' : luminance < 192 ? '.' : ' ');
            }
            sb.append('\n');
        }
        return sb.toString();
    }
}
