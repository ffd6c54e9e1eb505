package app.core;

/**
 * Turns a decoded resource into the bytes it was decoded from (an animated GIF back into its file
 * data).
 */
public interface BytesTranscoder {
}
