/*
 * Describes one image to load, by Uri or resource id, with a bitmap config and an optional target
 * size that resize validates before storing.
 */
package app.core;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Image request builder with optional resize and configuration.
 */
public final class ImageRequest {

    public final Uri uri;
    public final int resourceId;
    public int targetWidth;
    public int targetHeight;
    public final Bitmap.Config config;
    public int flags;

    public ImageRequest(Uri uri, int resourceId, Bitmap.Config config) {
        this.uri = uri;
        this.resourceId = resourceId;
        this.config = config;
    }

    /**
     * Zero is allowed for one side but not both: resize(200, 0) stores 200 by 0, while resize(0,
     * 0) or any negative value throws IllegalArgumentException; all checks run before assignment,
     * so a failed call keeps the previous size.
     */
    public final void resize(int width, int height) {
        if (width < 0) {
            throw new IllegalArgumentException("Width must be positive number or 0.");
        }
        if (height < 0) {
            throw new IllegalArgumentException("Height must be positive number or 0.");
        }
        if (height == 0 && width == 0) {
            throw new IllegalArgumentException("At least one dimension has to be positive number.");
        }
        this.targetWidth = width;
        this.targetHeight = height;
    }
}
