package app.core;

/**
 * A media source: what a ScreenPlayer plays. Subclasses say how the item is loaded.
 */
public class Format {
    public MediaItemBuilder2 item;

    public Format() {
    }

    public Format(MediaItemBuilder2 item) {
        this.item = item;
    }

    public MediaItemBuilder2 getMediaItem() {
        return item;
    }
}
