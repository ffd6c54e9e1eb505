package app.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

/**
 * Works out a bitmap's palette off the main thread and hands it to the listener on the main
 * thread; a bitmap that cannot be read gives a null palette.
 */
public final class PaletteGenerator {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void generateAsync(final Bitmap bitmap, final ResultListener listener) {
        new Thread(() -> {
            Palette palette;
            try {
                palette = new PaletteBuilder(bitmap).generate();
            } catch (Exception e) {
                e.printStackTrace();
                palette = null;
            }
            final Palette result = palette;
            MAIN.post(() -> listener.onResult(result));
        }).start();
    }
}
