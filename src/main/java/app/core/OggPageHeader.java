/*
 * Parses the fixed 27-byte Ogg page header and its segment table into public fields, and scans
 * input forward to the next capture pattern. Both methods reuse the one 255-byte scratch reader,
 * so their reads overwrite each other's buffer contents. populate clears every field before
 * reading, so a false return can leave them zeroed or only partly filled.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;

public final class OggPageHeader {

    public int version;
    public long granulePosition;
    public int payloadSize;
    public int pageSize;
    public int payloadLength;
    public final int[] segmentSizes = new int[255];
    public final ByteArrayReader scratch = new ByteArrayReader(255);

    /**
     * Reads the header and then the segment table. With quiet set, end of input or a nonzero
     * revision gives a false return instead of an exception; a capture-pattern mismatch always
     * gives false.
     */
    public final boolean populate(StreamSource2 input, boolean quiet) throws IOException {
        this.version = 0;
        this.granulePosition = 0;
        this.payloadSize = 0;
        this.pageSize = 0;
        this.payloadLength = 0;
        ByteArrayReader buf = this.scratch;
        // The 27 bytes are 4 for the pattern, 1 for the revision, 1 kept in version, 8 for the
        // granule position, three 4-byte fields and 1 for the segment count.
        buf.reset(27);
        try {
            if (!input.readAllowingEnd(buf.data, 0, 27, quiet)) return false;
        } catch (EOFException e) {
            if (!quiet) throw e;
            return false;
        }
        // "OggS" capture pattern
        if (buf.readUnsignedInt() == 1332176723L) {
            if (buf.readUnsignedByte() != 0) {
                if (!quiet) throw ApiException.fromMessage("unsupported bit stream revision");
                return false;
            }
            this.version = buf.readUnsignedByte();
            this.granulePosition = buf.readLittleEndianLong();
            // These three little-endian 4-byte fields are read only to advance past them; their
            // values are not kept.
            buf.readLittleEndianUnsignedInt();
            buf.readLittleEndianUnsignedInt();
            buf.readLittleEndianUnsignedInt();
            int segCount = buf.readUnsignedByte();
            // The count is a single byte, so it never exceeds 255, the size of segmentSizes and
            // scratch. pageSize covers the header and table only, e.g. 3 segments give pageSize
            // 30.
            this.payloadSize = segCount;
            this.pageSize = segCount + 27;
            buf.reset(segCount);
            try {
                if (!input.readAllowingEnd(buf.data, 0, this.payloadSize, quiet)) return false;
            } catch (EOFException e) {
                if (!quiet) throw e;
                return false;
            }
            // Sums the segment sizes into payloadLength, e.g. sizes 255, 255 and 10 give 520.
            for (int seg = 0; seg < this.payloadSize; seg++) {
                int segSize = buf.readUnsignedByte();
                this.segmentSizes[seg] = segSize;
                this.payloadLength += segSize;
            }
            return true;
        }
        return false;
    }

    /**
     * Requires that no peek is outstanding. It peeks 4 bytes at each offset and advances one byte
     * per miss; a limit of -1 means no bound. On a match the read position stays at the pattern's
     * first byte.
     */
    public final boolean skipToCapturePattern(StreamSource2 input, long limit) throws IOException {
        Assertions.checkArgument(input.getPeekPosition() == input.getPosition());
        ByteArrayReader buf = this.scratch;
        buf.reset(4);
        // Loops only while more than four bytes remain before limit.
        while (limit == -1 || input.getPosition() + 4 < limit) {
            boolean ok;
            try {
                ok = input.peekAllowingEnd(buf.data, 0, 4, true);
            } catch (EOFException e) {
                ok = false;
            }
            if (!ok) break;
            buf.setPosition(0);
            if (buf.readUnsignedInt() == 1332176723L) {
                // Drops the peeked bytes so the next read starts at the pattern itself.
                input.resetPeekPosition();
                return true;
            }
            input.resetPeekPosition();
            input.skipBytes(1);
        }
        // After a failed scan, skips ahead until end of input or the limit.
        while (limit == -1 || input.getPosition() < limit) {
            input.resetPeekPosition();
            if (input.peekUnsignedByte() == -1) break;
            input.skipBytes(1);
        }
        return false;
    }
}
