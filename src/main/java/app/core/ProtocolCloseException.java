/*
 * Exception that carries an integer close code, with an optional message. A character coding
 * failure always gets the fixed code 1007 and keeps the original exception as its cause.
 */
package app.core;

import java.nio.charset.CharacterCodingException;

public class ProtocolCloseException
        extends Exception {
    public final int code;

    public ProtocolCloseException(int n) {
        this.code = n;
    }

    public ProtocolCloseException(int n, String string) {
        super(string);
        this.code = n;
    }

    public ProtocolCloseException(CharacterCodingException characterCodingException) {
        super(characterCodingException);
        this.code = 1007;
    }
}
