/*
 * Disk cache described by the given context, a fixed name and the constant 8.
 */
package app.core;

import android.content.Context;

public final class ImageDiskCache extends DiskCache {

    public ImageDiskCache(Context context) {
        super(new Descriptor(context, "image_manager_disk_cache", 8));
    }
}
