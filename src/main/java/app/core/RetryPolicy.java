package app.core;

/**
 * Timeout and retry count of a request. Each retry grows the timeout by the timeout times the
 * backoff multiplier; after maxRetries retries the last error is reported.
 */
public final class RetryPolicy {

    public int timeoutMs;
    public int retryCount;
    public final int maxRetries;
    public final float backoffMultiplier = 1.0f;

    public RetryPolicy(int timeoutMs, int maxRetries) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
    }

    /** Counts a retry; throws the error when no retry is left. */
    public void retry(RequestError error) throws RequestError {
        retryCount++;
        timeoutMs += (int) (timeoutMs * backoffMultiplier);
        if (retryCount > maxRetries) {
            throw error;
        }
    }
}
