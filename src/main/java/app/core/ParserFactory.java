package app.core;

/**
 * Makes the extractors that a progressive source tries on its media, to find the one that reads
 * the container.
 */
public interface ParserFactory {
}
