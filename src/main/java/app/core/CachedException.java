/*
 * Stackless exception shared as one preallocated instance whose stack trace is set to
 * EMPTY_STACK_TRACE, except when isTestRun is set, where each call returns a new one.
 */
package app.core;

public final class CachedException extends NoStackTraceException {

    protected CachedException() {
        super(null);
    }

    public static final CachedException INSTANCE = new CachedException();
    static {
        INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
    }

    public static CachedException getInstance() {
        return isTestRun ? new CachedException() : INSTANCE;
    }
}
