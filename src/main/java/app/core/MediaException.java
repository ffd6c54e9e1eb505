/*
 * Creates a `ProtocolCloseException` that always carries code 1002, with or without a message.
 */
package app.core;

public final class MediaException extends ProtocolCloseException
{
    public MediaException() {
        super(1002);
    }
    
    public MediaException(final String s) {
        super(1002, s);
    }
}
