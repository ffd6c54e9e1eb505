/*
 * A checked exception that carries an UnsupportedEncodingException as its cause.
 */
package app.core;

import java.io.UnsupportedEncodingException;

public final class EncodingException extends Exception {
    public EncodingException(UnsupportedEncodingException unsupportedEncodingException) {
        super(unsupportedEncodingException);
    }
}
