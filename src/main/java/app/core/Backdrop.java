package app.core;

/**
 * One backdrop picture of a movie or series, as the file path the metadata service sends.
 */
public final class Backdrop {
    public final String filePath;

    public Backdrop(String filePath) {
        this.filePath = filePath;
    }
}
