package app.core;

/**
 * Reads the container of a progressive stream with the first of the extractors, made by its
 * factory, that recognises the data.
 */
public class BitDecoder {
    public final ParserFactory extractorsFactory;

    public BitDecoder(ParserFactory extractorsFactory) {
        this.extractorsFactory = extractorsFactory;
    }
}
