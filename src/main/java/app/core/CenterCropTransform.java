/*
 * Glide bitmap transformation that scales a bitmap until it covers the target size, then crops the
 * overflow evenly from both sides. Results are drawn into a bitmap taken from the pool. A source
 * already at the target size is returned as is.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;

import java.security.MessageDigest;

public final class CenterCropTransform extends BitmapTransformation {
    public static final byte[] ID_BYTES = "com.bumptech.glide.load.resource.bitmap.CenterCrop".getBytes(CHARSET);

    @Override
    public void updateDigest(MessageDigest dest) {
        // ID_BYTES feeds the cache key, so cached results are tied to this transformation.
        dest.update(ID_BYTES);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap source, int targetWidth, int targetHeight) {
        Bitmap resized;
        Bitmap result = source;
        Paint plus = BitmapFit.paint;
        if(!(result.getWidth() == targetWidth && result.getHeight() == targetHeight)) {
            float scale, dx = 0.0f, dy = 0.0f;
            Matrix m = new Matrix();
            // Compares aspect ratios by cross-multiplying instead of dividing. Source 200x100 into
            // 100x100: 20000 > 10000, so the scale is 100/100 = 1.0 and dx = (100 - 200) * 0.5 =
            // -50.
            if(result.getWidth() * targetHeight > result.getHeight() * targetWidth) {
                scale = (float) targetHeight / (float) result.getHeight();
                dx = (((float) targetWidth - ((float) result.getWidth() * scale)) * 0.5f);
            } else {
                scale = (float) targetWidth / (float) result.getWidth();
                dy = (((float) targetHeight - ((float) result.getHeight() * scale)) * 0.5f);
            }
            m.setScale(scale, scale);
            // Offsets are rounded by adding 0.5 and casting to int, which truncates toward zero:
            // dx of -50 becomes (int) -49.5 = -49.
            m.postTranslate((float) ((int) (dx + 0.5f)), (float) ((int) (0.5f + dy)));
            Bitmap recycledBitmap = pool.get(targetWidth, targetHeight, result.getConfig() != null ? result.getConfig() : Bitmap.Config.ARGB_8888);
            recycledBitmap.setHasAlpha(result.hasAlpha());
            BitmapFit.drawBitmap(result, recycledBitmap, m);
            resized = recycledBitmap;
            return resized;
        } else {
            return result;
        }
    }

    @Override
    public boolean equals(Object variant) {
        // Instances carry no state, so any two are equal, which matches the constant hash code.
        return variant instanceof CenterCropTransform;
    }

    @Override
    public int hashCode() {
        return -599754482;
    }
}
