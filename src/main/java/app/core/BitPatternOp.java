/*
 * Writes a fixed pattern of up to 16 bits to a ByteWriter; write ignores the byte array it
 * receives.
 */
package app.core;

public final class BitPatternOp extends ByteSink {
    public final short bits;
    public final short value;

    public BitPatternOp(ByteSink ByteSink, int i, int i2) {
        super(ByteSink);
        this.value = (short) i;
        this.bits = (short) i2;
    }

    @Override
    public final void write(ByteWriter zDataWriter, byte[] bArr) {
        zDataWriter.writeBits(this.value, this.bits);
    }

    /** Shows the value as a binary string padded to {@code bits} digits. */
    @Override
    public final String toString() {
        short s = this.bits;
        // Setting the bit just above the masked value keeps leading zeros, and substring drops it:
        // bits 3, value 5 gives 7&5|8 = 13, "1101", shown as <101>.
        return "<" + Integer.toBinaryString((((1 << s) - 1) & this.value) | (1 << s)).substring(1) + ">";
    }
}
