/*
 * Pool key made of a bitmap size and config that hands itself back to its ProviderFactory on
 * release so the object can be reused; both fields are mutable and compared by value.
 */
package app.core;

import android.graphics.Bitmap;

public final class BitmapPoolKey implements Provider {

    public final ProviderFactory pool;
    public int size;
    public Bitmap.Config config;

    public BitmapPoolKey(ProviderFactory pool) {
        this.pool = pool;
    }

    @Override
    public final void release() {
        pool.offer(this);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof BitmapPoolKey) {
            BitmapPoolKey other = (BitmapPoolKey) o;
            return size == other.size && BitmapUtil.areEqual(config, other.config);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes 31 times size plus the config hash, using 0 for a null config, from the same
        // two fields that equals compares.
        int result = size;
        result = 31 * result + (config != null ? config.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return BitmapKeyFormatter.format(size, config);
    }
}
