package app.core;

import com.google.zxing.LuminanceSource;

/**
 * A cropped camera frame handed to ZXing: one luminance byte per pixel, rows of dataWidth bytes,
 * of which the top-left width x height pixels are used.
 */
public final class LuminanceImage extends LuminanceSource {
    private final byte[] data;
    private final int dataWidth;

    public LuminanceImage(byte[] data, int dataWidth, int dataHeight, int width, int height) {
        super(width, height);
        this.data = data;
        this.dataWidth = dataWidth;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        int width = getWidth();
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        System.arraycopy(data, y * dataWidth, row, 0, width);
        return row;
    }

    @Override
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        byte[] matrix = new byte[width * height];
        for (int y = 0; y < height; y++) {
            System.arraycopy(data, y * dataWidth, matrix, y * width, width);
        }
        return matrix;
    }
}
