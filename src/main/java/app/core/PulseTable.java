/*
 * Builds a 2787 by 8 table from ZXing's PDF417 symbol table. Each symbol's bits are split into
 * eight runs of equal bits, starting at the lowest bit. Each run length is divided by 17, the
 * module width of a PDF417 codeword.
 */
package app.core;

public abstract class PulseTable {

    public static final float[][] PULSE_TABLE;
    static {
        PULSE_TABLE = new float[2787][8];
        for (int row = 0; row < 2787; row++) {
            int bits = com.google.zxing.pdf417.PDF417Common.SYMBOL_TABLE[row];
            int currentBit = bits & 1;
            for (int column = 0; column < 8; column++) {
                float runLength = 0.0F;
                int bit;
                // count the run of equal low-order bits
                while (true) {
                    bit = bits & 1;
                    if (bit != currentBit) {
                        break;
                    }
                    runLength += 1.0F;
                    bits >>= 1;
                }
                // Runs fill the row from the last column backward, e.g. low bits 0111 give a first
                // run of 3, stored as 3/17 in column 7.
                PULSE_TABLE[row][8 - column - 1] = runLength / 17.0F;
                currentBit = bit;
            }
        }
    }
}
