package app.core;

/** What a request gave: the parsed result or the error, and whether more answers follow. */
public final class RequestResult {
    public Object result;
    public Object error;
    public boolean intermediate;
}
