package app.core;

/**
 * Turns one loaded resource into another, for example a bitmap into its compressed bytes.
 */
public interface ChunkTranscoder {
    Chunk transform(Chunk input, LoadOptions options);
}
