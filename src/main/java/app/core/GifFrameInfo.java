package app.core;

/**
 * One GIF frame: how long it stays on screen, in milliseconds.
 */
public final class GifFrameInfo {
    public int delay;
}
