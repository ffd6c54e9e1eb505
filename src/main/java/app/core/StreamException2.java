/*
 * ServiceException subclass that passes its int, message and exception straight to super.
 */
package app.core;

public final class StreamException2 extends ServiceException {
    public StreamException2(int i, String str, Exception exception) {
        super(i, str, exception);
    }
}
