/*
 * Declares bitmap calls taking width, height and config, a single bitmap, or a size.
 */
package o;

import android.graphics.Bitmap;

public interface TransformBitmapPool {
    void B();

    Bitmap d(int width, int height, Bitmap.Config config);

    void e(Bitmap bitmap);

    void o(int size);

    Bitmap u(int width, int height, Bitmap.Config config);
}
