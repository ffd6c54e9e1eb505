package app.core;

/**
 * Reads a value from the text a loader fetched (the first line of a time server's answer).
 */
public interface LineParser {
}
