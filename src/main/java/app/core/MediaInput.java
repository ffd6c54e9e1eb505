package app.core;

import java.io.IOException;

/**
 * Media data read in order. readFully fills length bytes of target from offset; with allowEndOfInput
 * an end of input before the first byte returns false instead of failing.
 */
public interface MediaInput {
    boolean readFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;
}
