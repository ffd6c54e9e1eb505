/*
 * Collects one line's bytes and decodes them with the owning LineReader's charset, dropping one
 * trailing carriage return.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

/**
 * 缓存一行的字节，并用 LineReader 的字符集解码成字符串（去掉末尾的 '\r'）。
 */
public final class CharsetByteStream extends ByteArrayOutputStream {

    public final LineReader io;

    public CharsetByteStream(LineReader sink, int initialLength) {
        super(initialLength);
        this.io = sink;
    }

    @Override
    public final String toString() {
        int length = count;

        // Example: bytes 'a','b','\r' give count 3, length 2, and the text "ab".
        if (count > 0 && length > 0 && buf[count - 1] == '\r') {
            length--;
        }

        try {
            return new String(buf, 0, length, this.io.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

}
