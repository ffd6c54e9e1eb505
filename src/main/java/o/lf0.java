/*
 * A bitmap transformation that hands the resize to p13.b. Every instance behaves alike, so equals
 * accepts any lf0 and hashCode is a constant.
 */
package o;

import android.graphics.Bitmap;

import java.security.MessageDigest;

public final class lf0 extends mg {

    /**
     * These fixed bytes are what a() writes into the digest, so every instance contributes the
     * same input.
     */
    public static final byte[] b = "com.bumptech.glide.load.resource.bitmap.FitCenter".getBytes(o51.a_2);

    @Override
    public final Bitmap c(TransformBitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return p13.b(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof lf0;
    }

    @Override
    public final int hashCode() {
        return 1572326941;
    }

    @Override
    public final void a(MessageDigest messageDigest) {
        messageDigest.update(b);
    }
}
