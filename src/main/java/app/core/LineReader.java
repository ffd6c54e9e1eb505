package app.core;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads lines through an 8 KB buffer. Bytes from bufferPos up to bufferLimit are the unread part,
 * and a null buffer marks the reader closed.
 */
public final class LineReader implements Closeable {
    public int bufferPos;
    public int bufferLimit;
    public final InputStream input;
    public final Charset charset;
    public byte[] buffer;

    /**
     * Constructs a new {@code LineReader} over the given stream.
     *
     * @param in      the {@code InputStream} to read data from.
     * @param charset the charset used to decode data; only the supported line
     *                charset is accepted.
     * @throws NullPointerException     if {@code charset} is null.
     * @throws IllegalArgumentException if the charset is not supported.
     */
    public LineReader(FileInputStream in, Charset charset) {
        if (charset == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        if (!charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        input = in;
        this.charset = charset;
        buffer = new byte[8192];
    }

    /**
     * Closes this reader. This implementation closes the source {@code
     * InputStream} and releases the resources associated with the internal
     * buffer.
     *
     * @throws IOException if an error occurs while closing the reader.
     */
    @Override
    public final void close() throws IOException {
        // A second close finds buffer null and does not close the stream again.
        synchronized (input) {
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }

    /**
     * Returns the next line in this reader.
     *
     * @return the string containing the contents of the line, excluding the
     *         line-termination characters.
     * @throws EOFException if the end of the stream has been reached.
     * @throws IOException if an I/O error occurs.
     */
    public final String readLine() throws IOException {
        synchronized (input) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            if (bufferPos >= bufferLimit) {
                int bufferLen = buffer.length;
                int len = input.read(buffer, 0, bufferLen);
                // End of stream at the start of a line throws EOFException rather than returning
                // null.
                if (len == -1)
                    throw new EOFException();
                bufferPos = 0;
                bufferLimit = len;
            }
            for (int i = bufferPos; i != bufferLimit; ++i) {
                if (buffer[i] == '\n') {
                    int endOffset = i;
                    // CRLF is trimmed only when the '\r' lies in the same fill as the '\n':
                    // "ab\r\n" gives "ab".
                    if (i != bufferPos && buffer[i - 1] == '\r')
                        endOffset--;
                    String res = new String(buffer, bufferPos, endOffset - bufferPos,
                            charset.name());
                    bufferPos = i + 1;
                    return res;
                }
            }

            // The line spans more than one buffer fill; collect it piecewise
            CharsetByteStream out = new CharsetByteStream(this, (bufferLimit - bufferPos) + 80);
            while (true) {
                out.write(buffer, bufferPos, bufferLimit - bufferPos);
                // Marks the buffer empty before reading. If read throws, the next call refills
                // instead of returning bytes already copied into out.
                bufferLimit = -1;
                int bufferLen = buffer.length;
                int len = input.read(buffer, 0, bufferLen);
                // A last line with no trailing '\n' is lost: EOFException is thrown and the
                // collected bytes are dropped.
                if (len == -1)
                    throw new EOFException();
                bufferPos = 0;
                bufferLimit = len;
                for (int i = 0; i != bufferLimit; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != bufferPos)
                            out.write(buffer, bufferPos, i - bufferPos);
                        bufferPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
