package app.core;

/**
 * The web address of an image to load.
 */
public final class ModelUrl {
    public final String url;

    public ModelUrl(String url) {
        this.url = url;
    }

    @Override
    public final String toString() {
        return this.url;
    }
}
