package app.core;

/**
 * Turns an object into a DataFetcher; getType reports the accepted class.
 */
public interface FetcherFactory {
    DataFetcher convert(Object obj);

    Class getType();
}
