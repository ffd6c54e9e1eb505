/*
 * Splices a fixed header into a byte stream. The first two bytes come from the wrapped stream.
 * Stream positions 2 through 30 are served from EXIF_HEADER without consuming any source bytes,
 * and position 31 yields the orientation byte. From then on, reads pass straight through. The
 * position field counts the bytes handed to the caller, and both read paths and skip consult it to
 * decide which region they are in.
 */
package app.core;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
    /**
     * Stream position that carries the orientation byte, set to 31 in the static block.
     * EXIF_HEADER holds 29 bytes, which occupy positions 2 to 30, so this is the slot just after
     * them.
     */
    public static final int orientationIndex;
    public static final byte[] EXIF_HEADER = {-1, -31, 0, 0x1c, 0x45, 0x78, 0x69, 0x66, 0, 0,
            0x4d, 0x4d, 0, 0, 0, 0, 0, 8,
            0, 1, 1, 0x12, 0, 2, 0, 0,
            0, 1, 0};
    public final byte orientation;
    public int position;

    static {
        int x31 = 0x1f;
        orientationIndex = x31;
    }

    public ExifOrientationStream(InputStream inputStream, int orientation) {
        super(inputStream);
        // Accepts -1 through 8, and the value is stored as a single byte.
        if (orientation < -1 || orientation > 8) {
            throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
        }
        this.orientation = (byte) orientation;
    }

    /**
     * Marking is refused because position could not be rewound together with the wrapped stream.
     */
    @Override
    public final void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean markSupported() {
        return false;
    }

    @Override
    public final int read() throws IOException {
        int result;
        // Positions 0 and 1, and anything past 31, come from the wrapped stream. Positions 2 to 30
        // index EXIF_HEADER at position - 2, so position 2 gives EXIF_HEADER[0].
        if (position < 2 || position > orientationIndex) {
            result = super.read();
        } else if (position == orientationIndex) {
            result = orientation;
        } else {
            // Masking with 255 turns signed header bytes such as -1 into 0 to 255, so they are not
            // mistaken for end of stream.
            result = EXIF_HEADER[position - 2] & 255;
        }
        // End of stream leaves position unchanged.
        if (result != -1) {
            position++;
        }
        return result;
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final long skip(long byteCount) throws IOException {
        // Advances position by the bytes actually skipped, so later reads still choose the right
        // region.
        long skipped = super.skip(byteCount);
        if (skipped > 0) {
            position = (int) (position + skipped);
        }
        return skipped;
    }

    @Override
    public final int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int read;
        if (position > orientationIndex) {
            read = super.read(buffer, byteOffset, byteCount);
        } else if (position == orientationIndex) {
            buffer[byteOffset] = orientation;
            read = 1;
        } else if (position < 2) {
            // Reads only the bytes left before position 2, so a bulk read never runs past the two
            // pass-through bytes into the header region.
            read = super.read(buffer, byteOffset, 2 - position);
        } else {
            // Copies only up to the orientation slot. From position 2 with byteCount 100, it
            // copies 29 bytes and leaves position at 31, and the next call returns the orientation
            // byte alone.
            read = Math.min(orientationIndex - position, byteCount);
            System.arraycopy(EXIF_HEADER, position - 2, buffer, byteOffset, read);
        }
        if (read > 0) {
            position += read;
        }
        return read;
    }
}
