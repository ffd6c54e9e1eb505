/*
 * Adapts a ByteSource to InputStream. The no-argument and one-argument reads both end in the
 * three-argument read, which forwards to the source, and close and unread forward to the source as
 * well.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public abstract class DelegatingInputStream extends InputStream {
    /**
     * One-byte buffer reused by read(), so a single-byte read allocates nothing.
     */
    public final byte[] singleByte = new byte[1];
    public final ByteSource source;

    public DelegatingInputStream(ByteSource byteSource) {
        this.source = byteSource;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        this.source.close();
    }

    /**
     * The base version consumes no header bytes and returns 0.
     */
    public int readHeader(PushbackInputStream pushbackInputStream) throws IOException {
        return 0;
    }

    public void unread(PushbackInputStream pushbackInputStream, int i) throws IOException {
        this.source.unread(pushbackInputStream, i);
    }

    @Override // java.io.InputStream
    public int read() throws IOException {
        byte[] bArr = this.singleByte;
        if (read(bArr) == -1) {
            return -1;
        }
        // Masking maps the byte to 0..255, so a byte of 0xFF returns 255 instead of -1, which
        // callers would read as end of stream.
        return bArr[0] & 0xFF;
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    @Override // java.io.InputStream
    public int read(byte[] bArr, int i, int i2) throws IOException {
        return this.source.read(bArr, i, i2);
    }
}
