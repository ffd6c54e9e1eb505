/*
 * Reads a UPC/EAN add-on code next to a barcode. It finds the 1-1-2 start guard and tries the main
 * extension decoder first. If that fails it reads a two-digit add-on and checks it against the
 * parity pattern. The fallback reuses a scratch StringBuilder and counter array held by the
 * instance.
 */
package app.core;

import java.util.EnumMap;

public final class UpcEanExtensionDecoder {
    public final ExtensionRowDecoder decoder = new ExtensionRowDecoder();
    public final BinaryBitmapWrapper scratch = new BinaryBitmapWrapper(9);
    public static final int[] EXTENSION_START_PATTERN = {1, 1, 2};

    public final DecoderResult decodeRow(int rowNumber, int rowOffset, ByteWriter byteWriter) throws NotFoundException {
        // range holds the guard's start and end positions in the row.
        int[] range = UpcEanReaderBase.findGuardPattern(byteWriter, rowOffset, false, EXTENSION_START_PATTERN, new int[3]);
        try {
            return this.decoder.decodeRow(rowNumber, byteWriter, range);
        } catch (NoStackTraceException unused) {
            // fall back to reading a two-digit extension
            BinaryBitmapWrapper binaryBitmapWrapper = this.scratch;
            StringBuilder digits = (StringBuilder) binaryBitmapWrapper.second;
            // The scratch buffers carry data from the previous call, so the text and all four
            // counters are cleared first.
            digits.setLength(0);
            int[] counters = (int[]) binaryBitmapWrapper.first;
            counters[0] = 0;
            counters[1] = 0;
            counters[2] = 0;
            counters[3] = 0;
            int end = byteWriter.size;
            int offset = range[1];
            int parity = 0;
            // The loop stops after two digits or at the row's end, whichever comes first.
            for (int digitIndex = 0; digitIndex < 2 && offset < end; digitIndex++) {
                int digit = UpcEanReaderBase.decodeDigit(byteWriter, counters, offset, UpcEanReaderBase.DIGIT_PATTERNS);
                // Values of 10 and above mark the alternate parity pattern of the same digit, so
                // the character is taken modulo 10.
                digits.append((char) ((digit % 10) + 48));
                for (int counter : counters) {
                    offset += counter;
                }
                if (digit >= 10) {
                    // The first digit sets bit 1 and the second sets bit 0. For example, only the
                    // first digit being alternate gives parity 2.
                    parity |= 1 << (1 - digitIndex);
                }
                if (digitIndex != 1) {
                    // Between the digits the reader skips the separator: it moves to the next bar
                    // and then the next space.
                    offset = byteWriter.getNextUnset(byteWriter.getNextSet(offset));
                }
            }
            if (digits.length() != 2) {
                throw NotFoundException.INSTANCE;
            }
            // The two-digit value modulo 4 must equal the parity bits. For example, "13" gives 1,
            // so only the second digit may use the alternate pattern.
            if (Integer.parseInt(digits.toString()) % 4 != parity) {
                throw NotFoundException.INSTANCE;
            }
            String text = digits.toString();
            EnumMap<ResultMetadataType, Object> metadata;
            if (text.length() != 2) {
                metadata = null;
            } else {
                metadata = new EnumMap<>(ResultMetadataType.class);
                // The issue number is stored as an integer, so "07" becomes 7.
                metadata.put(ResultMetadataType.ISSUE_NUMBER, Integer.valueOf(text));
            }
            // The points mark the middle of the start guard and the end of the last digit on this
            // row.
            DecoderResult decoderResult = new DecoderResult(text, null, new ResultPoint[]{new ResultPoint((range[0] + range[1]) / 2.0f, rowNumber), new ResultPoint(offset, rowNumber)}, BarcodeFormat.UPC_EAN_EXTENSION);
            if (metadata != null) {
                decoderResult.putAllMetadata(metadata);
            }
            return decoderResult;
        }
    }
}
