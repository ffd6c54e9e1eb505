/*
 * Declares a single read into b at offset off for len bytes.
 */
package app.core;

import java.io.IOException;

public interface ByteReader3 {
    int read(byte[] b, int off, int len) throws IOException;
}
