/*
 * Media item that adds a URL and a list of child items to the fields MediaItem2 keeps; the list is
 * copied into an ImmutableCopy when the item is built.
 */
package app.core;

import java.util.List;

public final class ItemSource extends MediaItem2 {
    public final String url;
    public final ImmutableCopy items;

    /**
     * Builds a top-level entry with no parent, an empty url, zero duration, index -1, an unset
     * start time, no DRM data, no flag and no child items.
     */
    public ItemSource(String label, long offset, long length, String primaryKey, String secondaryKey) {
        this(label, null, "", 0, -1, -9223372036854775807L, null, primaryKey, secondaryKey, offset, length, false, RegularImmutableList.EMPTY);
    }

    public ItemSource(String label, ItemSource parent, String url, long duration, int index, long startTime, DrmInitData drmInitData, String primaryKey, String secondaryKey, long offset, long length, boolean flagged, List list) {
        super(label, parent, duration, index, startTime, drmInitData, primaryKey, secondaryKey, offset, length, flagged);
        this.url = url;
        this.items = ImmutableCopy.copyOf(list);
    }
}
