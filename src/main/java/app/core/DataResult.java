package app.core;

/**
 * What a MediaLoader hands back for a load: the key it was made for and how to fetch the data.
 */
public interface DataResult {
}
