/*
 * Decodes EBML-style variable-length integers and reads runs of bits from a byte array, most
 * significant bit first. readVarint peeks the first byte into the shared buffer and takes the
 * varint length from its leading set bit. It then reads the remaining bytes into the same buffer
 * and hands them to bytesToLong. During readVarint, bitOffset holds the varint length, while
 * readBits uses bytePosition and bitOffset as a cursor.
 */
package app.core;

import java.io.IOException;

public final class EbmlBitReader {
    /**
     * Entry i is the marker bit of a varint of length i+1: 128 for one byte, down to 1 for eight
     * bytes.
     */
    public static final long[] LENGTH_MASKS = {128, 64, 32, 16, 8, 4, 2, 1};
    public final byte[] buffer;
    public int bytePosition;
    public int bitOffset;

    /**
     * Eight bytes hold the longest length that LENGTH_MASKS can describe.
     */
    public EbmlBitReader() {
        byte[] bArr = new byte[8];
        this.buffer = bArr;
    }

    /**
     * Builds a big-endian value from the first length bytes, clearing the marker bit first when
     * asked (XOR with -1 is a bitwise NOT). Example: bytes 0x41 0x23 with length 2 give 0x41 &
     * ~0x40 = 0x01, then (0x01 << 8) | 0x23 = 291.
     */
    public static long bytesToLong(byte[] bytes, int length, boolean removeLengthBit) {
        long value = ((long) bytes[0]) & 255;
        if (removeLengthBit) {
            value &= LENGTH_MASKS[length - 1] ^ -1;
        }
        for (int index = 1; index < length; index++) {
            value = (value << 8) | (((long) bytes[index]) & 255);
        }
        return value;
    }

    public int bitsLeft() {
        return ((this.buffer.length - this.bytePosition) * 8) - this.bitOffset;
    }

    /**
     * Example on byte 0xB0 from offset 0: readBits(3) masks with 0xE0 and shifts by 5, giving 5; a
     * following readBits(4) masks with 0x1E and shifts by 1, giving 8.
     */
    public int readBits(int bitCount) {
        int availableInFirstByte;
        int totalBits = 0;
        if (bitCount <= 0 || bitCount > 32 || bitCount > bitsLeft()) {
            throw new IllegalArgumentException(String.valueOf(bitCount));
        }
        if (this.bitOffset > 0) {
            availableInFirstByte = 8 - this.bitOffset;
            int bitsToRead = Math.min(bitCount, availableInFirstByte);
            int shift = availableInFirstByte - bitsToRead;
            int pos = this.bytePosition;
            totalBits = (((255 >> (8 - bitsToRead)) << shift) & this.buffer[pos]) >> shift;
            bitCount -= bitsToRead;
            this.bitOffset += bitsToRead;
            if (this.bitOffset == 8) {
                this.bitOffset = 0;
                this.bytePosition = pos + 1;
            }
        }
        if (bitCount > 0) {
            while (bitCount >= 8) {
                totalBits = (totalBits << 8) | (this.buffer[this.bytePosition] & 255);
                bitCount -= 8;
                this.bytePosition++;
            }
            // bitOffset is 0 here, because any partial first byte was fully used, so the tail
            // reads the top bitCount bits of a fresh byte.
            if (bitCount > 0) {
                availableInFirstByte = 8 - bitCount;
                totalBits = (totalBits << bitCount) | ((((255 >> availableInFirstByte) << availableInFirstByte) & this.buffer[this.bytePosition]) >> availableInFirstByte);
                this.bitOffset += bitCount;
            }
        }
        return totalBits;
    }

    public long readVarint(StreamSource2 input, boolean readUnsignedIntegers, boolean removeLengthBit, int maxAllowedLength) throws IOException {
        if (this.bytePosition == 0) {
            byte[] bArr = this.buffer;
            if (!input.peekAllowingEnd(bArr, 0, 1, readUnsignedIntegers)) {
                return -1;
            }
            // The varint length is the 1-based position of the first set bit in the first byte
            int matchingLength = -1;
            int firstByte = bArr[0] & 255;
            int i = 0;
            while (true) {
                if (i >= 8) {
                    break;
                } else if ((LENGTH_MASKS[i] & ((long) firstByte)) != 0) {
                    matchingLength = i + 1;
                    break;
                } else {
                    i++;
                }
            }
            // Example: a first byte of 0x1A first matches mask 16 at i=3, so the length is 4; a
            // zero byte matches nothing and leads to the throw.
            this.bitOffset = matchingLength;
            if (this.bitOffset == -1) {
                throw new IllegalStateException("No valid varint length mask found");
            }
            // If readFully throws, bytePosition stays 1, so the next call skips the peek and
            // reuses the cached first byte and length.
            this.bytePosition = 1;
        }
        if (this.bitOffset > maxAllowedLength) {
            this.bytePosition = 0;
            return -2;
        }
        // A one-byte varint is already complete in buffer[0].
        if (this.bitOffset != 1) {
            input.readFully(this.buffer, 1, this.bitOffset - 1);
        }
        this.bytePosition = 0;
        return bytesToLong(this.buffer, this.bitOffset, removeLengthBit);
    }

    public EbmlBitReader(byte[] bArr) {
        this.buffer = bArr;
    }

    public EbmlBitReader(byte[] bArr, int i, int i2) {
        this.buffer = bArr;
        this.bytePosition = i;
        this.bitOffset = i2;
    }
}
