package app.core;

import java.io.IOException;

/** A zip archive that cannot be read or changed as asked: the message says why, or the cause does. */
public class ProtocolException2 extends IOException {
    public ProtocolException2(String message) {
        super(message);
    }

    public ProtocolException2(Exception cause) {
        super(cause);
    }
}
