package app.core;

/**
 * A media source: what a ScreenPlayer plays. Subclasses say how the item is loaded.
 */
public class Format {
    public MediaItemBuilder2 item;
    /** Picture size in pixels when this describes a video track; -1 when not known. */
    public int width = -1, height = -1;

    public Format() {
    }

    public Format(MediaItemBuilder2 item) {
        this.item = item;
    }

    public MediaItemBuilder2 getMediaItem() {
        return item;
    }
}
