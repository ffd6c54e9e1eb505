package app.core;

import java.io.IOException;

/**
 * Media data that cannot be parsed (a malformed manifest, container or stream section). Loaders
 * treat it as final: it is not retried like a network failure.
 */
public class ParserException2 extends IOException {
    public ParserException2(String message) {
        super(message);
    }
}
