/*
 * Declares callbacks for parsing with a `ByteArrayReader`, for receiving results with extractor
 * and player context, and for signaling completion. Parsing may fail with `ParserException2`.
 */
package app.core;

public interface ResponseHandler
{
    void onFinished();
    
    void onRequest(final int flags, final ByteArrayReader reader) throws ParserException2;
    
    void onResult(final ExtractorContext context, final PlayerControl control, final IdGenerator2 idGenerator);
}
