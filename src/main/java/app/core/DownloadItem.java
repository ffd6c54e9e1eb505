package app.core;

/**
 * A playlist file waiting in the settings screen's upload queue: its name and the remote path
 * (the "bunnypath" of the sync answer) it is fetched from.
 */
public final class DownloadItem {
    public final String name;
    public final String url;

    public DownloadItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
