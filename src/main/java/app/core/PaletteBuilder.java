package app.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a Palette from a bitmap (AppAsyncTask kind 0 runs generate off the main thread). The
 * pixels are grouped by colour with 5 bits per channel; the biggest group, averaged, is the
 * main swatch. Fully transparent pixels are skipped.
 */
public final class PaletteBuilder {
    public final Bitmap bitmap;

    public PaletteBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final Palette generate() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<Integer, long[]> groups = new HashMap<>();
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) continue;
            int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
            int key = ((r >> 3) << 10) | ((g >> 3) << 5) | (b >> 3);
            long[] sums = groups.get(key);
            if (sums == null) groups.put(key, sums = new long[4]);
            sums[0] += r;
            sums[1] += g;
            sums[2] += b;
            sums[3]++;
        }
        long[] best = null;
        for (long[] sums : groups.values()) {
            if (best == null || sums[3] > best[3]) best = sums;
        }
        if (best == null) return new Palette(null);
        int n = (int) best[3];
        return new Palette(new ColorSwatch(Color.rgb((int) (best[0] / n), (int) (best[1] / n), (int) (best[2] / n)), n));
    }
}
