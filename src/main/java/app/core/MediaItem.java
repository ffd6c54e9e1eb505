package app.core;

/**
 * What is known about the item being played: its title, where it streams from and its pictures.
 */
public final class MediaItem {
    public String title;
    public String url;
    public String imageUrl;
    public String posterUrl;
}
