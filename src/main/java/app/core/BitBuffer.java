/*
 * Reads bits from a byte array using one of three field layouts, chosen by type. With type 2,
 * bytePos is the byte index, bitPos is the offset from the most significant bit, and limit is the
 * end index. With type 0 and every other type, bitPos holds the byte index, limit the bit offset
 * and bytePos the end index. Type 0 reads the least significant bit first, while the other non-2
 * types read the most significant bit first and step over 0x03 bytes that follow two zeros. Each
 * cursor move ends in checkInvariant.
 */
package app.core;

/** Bit-level reader over a byte array, optionally skipping NAL emulation prevention bytes. */
public final class BitBuffer {
  public byte[] buffer;
  /**
   * Bit offset under type 2; byte index under every other type.
   */
  public int bitPos;
  /**
   * Byte index under type 2; exclusive end index under every other type.
   */
  public int bytePos;
  /**
   * Exclusive end index under type 2; bit offset under every other type.
   */
  public int limit;
  public int type;

  /**
   * When the default layout enters a new byte, it also hops over that byte if it is an emulation
   * prevention byte, so no bit is ever read from it.
   */
  public final void advanceBit() {
    switch (this.type) {
      case 2:
        this.bitPos++;
        if (this.bitPos == 8) {
          this.bitPos = 0;
          this.bytePos++;
        }
        checkInvariant();
        return;
      default:
        this.limit++;
        if (this.limit == 8) {
          this.limit = 0;
          this.bitPos++;
          if (isEmulationPrevention(this.bitPos)) {
            this.bitPos++;
          }
        }
        checkInvariant();
        return;
    }
  }

  /**
   * The byte index must lie between 0 and the end index, and may equal the end only with bit
   * offset 0, which is the position just after the last bit.
   */
  public final void checkInvariant() {
    boolean z = true;
    switch (this.type) {
      case 0:
        if (this.bitPos < 0) {
          z = false;
        } else if (this.bitPos >= this.bytePos && (this.bitPos != this.bytePos || this.limit != 0)) {
          z = false;
        }
        Assertions.check(z);
        return;
      case 2:
        if (this.bytePos < 0) {
          z = false;
        } else if (this.bytePos >= this.limit && (this.bytePos != this.limit || this.bitPos != 0)) {
          z = false;
        }
        Assertions.check(z);
        return;
      default:
        if (this.bitPos < 0) {
          z = false;
        } else if (this.bitPos >= this.bytePos && (this.bitPos != this.bytePos || this.limit != 0)) {
          z = false;
        }
        Assertions.check(z);
        return;
    }
  }

  public final int bitsLeft() {
    return ((this.limit - this.bytePos) * 8) - this.bitPos;
  }

  public final void byteAlign() {
    if (this.bitPos == 0) {
      return;
    }
    this.bitPos = 0;
    this.bytePos++;
    checkInvariant();
  }

  // True if the byte at i is a 0x03 that follows two zero bytes.
  public final boolean isEmulationPrevention(int i) {
    // Here bytePos acts as the default layout's end index, and i >= 2 keeps both look-back reads
    // inside the array.
    return 2 <= i && i < this.bytePos && this.buffer[i] == 3 && this.buffer[i + -2] == 0 && this.buffer[i + -1] == 0;
  }

  /**
   * Adds i/8 whole bytes plus i%8 bits, carrying when the offset passes 7. For example, offset 6
   * plus 11 bits adds one byte and gives offset 9, which carries to offset 1 and one more byte.
   */
  public final void skipBits(int i) {
    switch (this.type) {
      case 0:
        this.bitPos += i / 8;
        this.limit = (i - ((i / 8) * 8)) + this.limit;
        if (this.limit > 7) {
          this.bitPos++;
          this.limit -= 8;
        }
        checkInvariant();
        return;
      case 2:
        this.bytePos += i / 8;
        this.bitPos = (i - ((i / 8) * 8)) + this.bitPos;
        if (this.bitPos > 7) {
          this.bytePos++;
          this.bitPos -= 8;
        }
        checkInvariant();
        return;
      default:
        int start = this.bitPos;
        this.bitPos += i / 8;
        this.limit = (i - ((i / 8) * 8)) + this.limit;
        if (this.limit > 7) {
          this.bitPos++;
          this.limit -= 8;
        }
        // Skip over any emulation prevention bytes passed on the way.
        for (int i2 = 1 + start; i2 <= this.bitPos; i2++) {
          if (isEmulationPrevention(i2)) {
            this.bitPos++;
            i2 += 2;
          }
        }
        checkInvariant();
        return;
    }
  }

  /**
   * Works on copies of the default-layout cursor and changes no field. Index 5, offset 3 and i =
   * 10 end at index 6, offset 5; that is readable if 6 plus any prevention bytes crossed stays
   * below bytePos.
   */
  public final boolean canRead(int i) {
    int i2 = this.bitPos + (i / 8);
    int i3 = (this.limit + i) - ((i / 8) * 8);
    if (i3 > 7) {
      i2++;
      i3 -= 8;
    }
    int i4 = i2;
    for (int i5 = 1 + this.bitPos; i5 <= i4; i5++) {
      if (i4 < this.bytePos && isEmulationPrevention(i5)) {
        i4++;
        i5 += 2;
      }
    }
    return i4 < this.bytePos || (i4 == this.bytePos && i3 == 0);
  }

  /**
   * Peeks at the next exp-Golomb code by counting zero bits, then restores the saved index and
   * offset. It is false when the zeros run to the end or when the whole 2n+1-bit code for n zeros
   * would not fit.
   */
  public final boolean hasMoreGolomb() {
    int i = this.bitPos;
    int i2 = this.limit;
    int i3 = 0;
    while (this.bitPos < this.bytePos && !readBit()) {
      i3++;
    }
    boolean z = this.bitPos == this.bytePos;
    this.bitPos = i;
    this.limit = i2;
    if (z || !canRead((i3 * 2) + 1)) {
      return false;
    }
    return true;
  }

  public final int getBitPosition() {
    switch (this.type) {
      case 0:
        return (this.bitPos * 8) + this.limit;
      default:
        return (this.bytePos * 8) + this.bitPos;
    }
  }

  public final int getBytePosition() {
    boolean z = true;
    if (this.bitPos != 0) {
      z = false;
    }
    Assertions.check(z);
    return this.bytePos;
  }

  public final boolean readBit() {
    switch (this.type) {
      case 0:
        boolean z = (((this.buffer[this.bitPos] & 255) >> this.limit) & 1) == 1;
        skipBits(1);
        return z;
      case 2:
        boolean z2 = (this.buffer[this.bytePos] & (128 >> this.bitPos)) != 0;
        advanceBit();
        return z2;
      default:
        boolean z3 = (this.buffer[this.bitPos] & (128 >> this.limit)) != 0;
        advanceBit();
        return z3;
    }
  }

  /**
   * The first bit read ends up highest, except under type 0 where it is lowest. The mask -1 >>>
   * (32 - i) keeps the low i bits.
   */
  public final int readBits(int i) {
    int min;
    int i2 = 0;
    switch (this.type) {
      case 0:
        int i3 = this.bitPos;
        // The first chunk is what remains of the current byte. With offset 6 and i = 5 it takes 2
        // bits, the next byte is shifted left by 2, and the mask trims the result to 5 bits.
        int min2 = Math.min(i, 8 - this.limit);
        byte[] bArr = this.buffer;
        int i4 = i3 + 1;
        int i5 = (bArr[i3] & 255) >> this.limit;
        byte b = (byte) (255 >> (8 - min2));
        int i6 = i4;
        int i7 = i5 & b;
        min = min2;
        i2 = i7;
        while (true) {
          if (min < i) {
            i2 |= (this.buffer[i6] & 255) << min;
            min += 8;
            i6++;
          } else {
            skipBits(i);
            return i2 & (-1 >>> (32 - i));
          }
        }
      case 2:
        if (i == 0) {
          return 0;
        }
        // With offset 3 and i = 10 the offset becomes 13, the current byte is shifted left 5 and
        // the top 5 bits of the next byte fill in. The mask then drops the 3 already-read bits.
        this.bitPos += i;
        while (this.bitPos > 8) {
          this.bitPos -= 8;
          i2 |= (this.buffer[this.bytePos] & 255) << this.bitPos;
          this.bytePos++;
        }
        int i8 = i2 | ((this.buffer[this.bytePos] & 255) >> (8 - this.bitPos));
        if (this.bitPos == 8) {
          this.bitPos = 0;
          this.bytePos++;
        }
        checkInvariant();
        return i8 & (-1 >>> (32 - i));
      default:
        this.limit += i;
        while (this.limit > 8) {
          this.limit -= 8;
          i2 |= (this.buffer[this.bitPos] & 255) << this.limit;
          this.bitPos++;
          if (isEmulationPrevention(this.bitPos)) {
            this.bitPos++;
          }
        }
        int i9 = i2 | ((this.buffer[this.bitPos] & 255) >> (8 - this.limit));
        if (this.limit == 8) {
          this.limit = 0;
          this.bitPos++;
          if (isEmulationPrevention(this.bitPos)) {
            this.bitPos++;
          }
        }
        checkInvariant();
        return i9 & (-1 >>> (32 - i));
    }
  }

  /**
   * Uses the type 2 fields. Each output byte joins the rest of the current byte with the head of
   * the next; when aligned, the shift by 8 adds 0.
   */
  public final void readBitsToArray(byte[] out, int numBits) {
    int fullBytes = numBits >> 3;
    for (int i = 0; i < fullBytes; i++) {
      out[i] = (byte) (this.buffer[this.bytePos++] << this.bitPos);
      out[i] = (byte) (((this.buffer[this.bytePos] & 255) >> (8 - this.bitPos)) | out[i]);
    }
    int remaining = numBits & 7;
    if (remaining == 0) {
      return;
    }
    out[fullBytes] = (byte) (out[fullBytes] & (255 >> remaining));
    if (this.bitPos + remaining > 8) {
      out[fullBytes] = (byte) (out[fullBytes] | ((this.buffer[this.bytePos++] & 255) << this.bitPos));
      this.bitPos -= 8;
    }
    this.bitPos += remaining;
    out[fullBytes] = (byte) (((byte) (((this.buffer[this.bytePos] & 255) >> (8 - this.bitPos)) << (8 - remaining))) | out[fullBytes]);
    if (this.bitPos == 8) {
      this.bitPos = 0;
      this.bytePos++;
    }
    checkInvariant();
  }

  public final void readBytes(byte[] out, int length) {
    Assertions.check(this.bitPos == 0);
    System.arraycopy(this.buffer, this.bytePos, out, 0, length);
    this.bytePos += length;
    checkInvariant();
  }

  /**
   * With input 00101 there are 2 zeros and the 1 is consumed, then the suffix 01 is read, so the
   * value is 3 + 1 = 4.
   */
  public final int readUnsignedExpGolomb() {
    int leadingZeros = 0;
    while (!readBit()) {
      leadingZeros++;
    }
    return ((1 << leadingZeros) - 1) + (leadingZeros > 0 ? readBits(leadingZeros) : 0);
  }

  public final int readSignedExpGolomb() {
    int codeNum = readUnsignedExpGolomb();
    // Maps code numbers 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2: odd codes are positive and even codes
    // negative.
    return ((codeNum + 1) / 2) * (codeNum % 2 == 0 ? -1 : 1);
  }

  /**
   * Sets only the type 2 fields and leaves type unchanged.
   */
  public final void reset(int limit, byte[] data) {
    this.buffer = data;
    this.bytePos = 0;
    this.bitPos = 0;
    this.limit = limit;
  }

  public final void setPosition(int position) {
    // Type 2 fields; for example, 19 gives byte 2, bit 3.
    this.bytePos = position / 8;
    this.bitPos = position - (this.bytePos * 8);
    checkInvariant();
  }

  public final void skipBytes(int i) {
    boolean z = true;
    if (this.bitPos != 0) {
      z = false;
    }
    Assertions.check(z);
    this.bytePos += i;
    checkInvariant();
  }

  public BitBuffer() {
    this.type = 2;
    this.buffer = Util.EMPTY;
  }

  public BitBuffer(int i, byte[] bArr) {
    this.type = 2;
    this.buffer = bArr;
    this.limit = i;
  }

  /**
   * For non-2 types the array length goes into bytePos, which is the end index in that layout, and
   * the cursor starts at 0.
   */
  public BitBuffer(byte[] bArr, int i) {
    this.type = i;
    switch (i) {
      case 2:
        this.buffer = bArr;
        this.limit = bArr.length;
        return;
      default:
        this.buffer = bArr;
        this.bytePos = bArr.length;
        return;
    }
  }

  public BitBuffer(int i, int i2) {
    this.type = 1;
    this.bytePos = i;
    this.bitPos = i2;
    this.buffer = new byte[(i2 * 2) - 1];
    this.limit = 0;
  }

  /**
   * Type 3 reader over bytes i up to, but not including, i2.
   */
  public BitBuffer(byte[] bArr, int i, int i2) {
    this.type = 3;
    this.buffer = bArr;
    this.bitPos = i;
    this.bytePos = i2;
    this.limit = 0;
    checkInvariant();
  }
}
