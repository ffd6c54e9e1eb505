/*
 * Abstract checked exception that wraps a ServerLoadException as its cause; constructing one skips
 * the stack walk because fillInStackTrace is overridden.
 */
package app.core;

public abstract class NoStackTraceException extends Exception {
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];
    public static final boolean isTestRun = System.getProperty("surefire.test.class.path") != null;

    public NoStackTraceException(ServerLoadException serverLoadException) {
        super(serverLoadException);
    }

    // Skips capturing a stack trace.
    @Override public final synchronized Throwable fillInStackTrace() {
        return null;
    }
}
