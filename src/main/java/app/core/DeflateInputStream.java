/*
 * Inflates raw deflate data pulled from a ByteSource into the caller's arrays. Every read overload
 * ends in the three-argument read, which loops on the Inflater. That read refills the shared
 * compressed buffer from the superclass whenever the inflater runs out of input. After a deflate
 * stream ends, readHeader pushes the inflater's unconsumed input back into a PushbackInputStream.
 * Both close and unread end the inflater.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class DeflateInputStream extends DelegatingInputStream {
    public final byte[] singleByte2 = new byte[1];
    public final byte[] buffer;
    public Inflater inflater;
    public int lastRead;

    public DeflateInputStream(ByteSource source, int bufferSize) {
        super(source);
        buffer = new byte[bufferSize];
        // True selects raw deflate, with no zlib header or trailing checksum.
        this.inflater = new Inflater(true);
    }

    @Override
    public final void close() throws IOException {
        if (inflater != null) {
            inflater.end();
        }
        super.close();
    }

    @Override
    public final void unread(PushbackInputStream pushbackStream, int bufferSize) throws IOException {
        if (inflater != null) {
            inflater.end();
            // Nulled after ending so that close does not end the inflater a second time.
            inflater = null;
        }
        super.unread(pushbackStream, bufferSize);
    }

    // Pushes the input bytes the inflater has not consumed back into the stream.
    @Override
    public final int readHeader(PushbackInputStream inputStream) throws IOException {
        int remaining = inflater.getRemaining();
        if (remaining > 0) {
            // The leftover is the tail of the last refill: with lastRead 512 and 40 remaining,
            // buffer bytes 472 to 511 are pushed back.
            inputStream.unread(buffer, lastRead - remaining, remaining);
        }
        return remaining;
    }

    @Override
    public final int read() throws IOException {
        // Masking maps the byte to 0..255, so a 0xFF byte is not confused with the -1 end marker.
        return read(singleByte2) == -1 ? -1 : singleByte2[0] & 0xFF;
    }

    @Override
    public final int read(byte[] bytes) throws IOException {
        return read(bytes, 0, bytes.length);
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        try {
            for (; ; ) {
                // inflate returns 0 when it needs input, has finished, or needs a dictionary; the
                // checks below tell these apart.
                int n = inflater.inflate(bytes, offset, length);
                if (n != 0) {
                    return n;
                }
                // The end of the deflate data and a required preset dictionary are both reported
                // as end of stream.
                if (inflater.finished() || inflater.needsDictionary()) {
                    return -1;
                }
                if (inflater.needsInput()) {
                    lastRead = super.read(buffer, 0, buffer.length);
                    if (lastRead == -1) {
                        // The source ended before the deflate data did, so the input is truncated.
                        throw new EOFException("Unexpected end of input stream");
                    }
                    inflater.setInput(buffer, 0, lastRead);
                }
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        }
    }


}
