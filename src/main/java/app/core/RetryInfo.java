package app.core;

/** A failed attempt: its kind, which prefixes the log markers (e.g. "socket"), and the error to throw once no retry is left. */
public final class RetryInfo {
    public final Object logPrefix;
    public final Object errorToRetry;

    public RetryInfo(Object logPrefix, Object errorToRetry) {
        this.logPrefix = logPrefix;
        this.errorToRetry = errorToRetry;
    }
}
