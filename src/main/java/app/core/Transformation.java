package app.core;

import java.security.MessageDigest;

/**
 * Changes a decoded image resource (for instance crops or reshapes it) and adds what sets it apart
 * to the disk cache key.
 */
public interface Transformation {
    Chunk transform(AppWrapper context, Chunk resource, int width, int height);

    void updateDiskCacheKey(MessageDigest messageDigest);
}
