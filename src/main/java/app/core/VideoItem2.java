package app.core;

/**
 * One trailer of a movie or series: the YouTube video key and the still shown for it.
 */
public final class VideoItem2 {
    public String id;
    public String key;
    public String thumbnailUrl;
}
