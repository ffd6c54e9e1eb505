/*
 * Encodes a numeric string as the module array of a retail barcode, with the format fixed by the
 * constructor argument: 0 gives EAN-13, 1 gives EAN-8 and any other value UPC-E. Each branch first
 * appends a computed check digit or verifies a given one, then rejects non-digit content, then
 * writes the start guard, the left digits, the middle guard (not for UPC-E), the right digits and
 * the end guard. Bad length, checksum or content is reported as IllegalArgumentException.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class ProductCodeWriter extends UpcEanWriterBase {

    /**
     * getSupportedFormats and encode switch on the same values, so the reported format always
     * matches the encoding.
     */
    public final int format;

    public ProductCodeWriter(int format) {
        this.format = format;
    }

    @Override
    public final Set getSupportedFormats() {
        switch (format) {
            case 0: {
                return Collections.singleton(BarcodeFormat.EAN_13);
            }
            case 1: {
                return Collections.singleton(BarcodeFormat.EAN_8);
            }
            default: {
                return Collections.singleton(BarcodeFormat.UPC_E);
            }
        }
    }

    @Override
    public final boolean[] encode(String contents) {
        switch (format) {
            case 0: {
                int length = contents.length();
                // A 12-digit body gets its computed check digit appended, giving the 13 digits the
                // pattern loops index.
                if (length == 12) {
                    int checkDigit;
                    try {
                        checkDigit = UpcEanCodes.computeChecksum(contents);
                    } catch (DecodeException de) {
                        throw new IllegalArgumentException(de);
                    }
                    contents += checkDigit;
                } else if (length == 13) {
                    try {
                        if (!UpcEanCodes.hasValidChecksum(contents)) {
                            throw new IllegalArgumentException("Contents do not pass checksum");
                        }
                    } catch (DecodeException e) {
                        // A DecodeException raised while checking is rethrown as
                        // IllegalArgumentException, so callers only need to handle one exception
                        // type.
                        throw new IllegalArgumentException("Illegal contents");
                    }
                } else {
                    throw new IllegalArgumentException("Requested contents should be 12 or 13 digits long, but got " + length);
                }
                // Rejects any non-digit before digits are used as indices into the pattern tables.
                BarcodePatterns.checkNumeric(contents);
                int firstDigit = Character.digit(contents.charAt(0), 10);
                // The first digit gets no pattern of its own; it is carried by the parity mix of
                // the next six digits, which this mask selects.
                int parities = Ean13Codes.FIRST_DIGIT_PARITIES[firstDigit];
                // 95 modules are 3 for the start guard, 6×7 for the left digits, 5 for the middle
                // guard, 6×7 for the right digits and 3 for the end guard.
                boolean[] result = new boolean[95];
                int pos = BarcodePatterns.appendPattern(result, 0, UpcEanCodes.START_END_PATTERN, true) + 0;
                for (int i = 1; i <= 6; i++) {
                    int digit = Character.digit(contents.charAt(i), 10);
                    // Bit (6 - i) of the mask chooses the second set for digit i, and adding 10
                    // reaches that half of L_AND_G_PATTERNS, e.g. digit 4 in that form uses entry
                    // 14.
                    if (((parities >> (6 - i)) & 1) == 1) digit += 10;
                    pos += BarcodePatterns.appendPattern(result, pos, UpcEanCodes.L_AND_G_PATTERNS[digit], false);
                }
                pos += BarcodePatterns.appendPattern(result, pos, UpcEanCodes.MIDDLE_PATTERN, false);
                for (int i = 7; i <= 12; i++) {
                    int digit = Character.digit(contents.charAt(i), 10);
                    // Right-hand digits always use L_PATTERNS, with the colour flag true where the
                    // left half passes false.
                    pos += BarcodePatterns.appendPattern(result, pos, UpcEanCodes.L_PATTERNS[digit], true);
                }
                BarcodePatterns.appendPattern(result, pos, UpcEanCodes.START_END_PATTERN, true);
                return result;
            }
            case 1: {
                int length = contents.length();
                // Seven digits get their check digit computed and appended; eight are verified as
                // given.
                if (length == 7) {
                    int checkDigit;
                    try {
                        checkDigit = UpcEanCodes.computeChecksum(contents);
                    } catch (DecodeException de) {
                        throw new IllegalArgumentException(de);
                    }
                    contents += checkDigit;
                } else if (length == 8) {
                    try {
                        if (!UpcEanCodes.hasValidChecksum(contents)) {
                            throw new IllegalArgumentException("Contents do not pass checksum");
                        }
                    } catch (DecodeException e) {
                        throw new IllegalArgumentException("Illegal contents");
                    }
                } else {
                    throw new IllegalArgumentException("Requested contents should be 7 or 8 digits long, but got " + length);
                }
                BarcodePatterns.checkNumeric(contents);
                // 67 modules are 3 + 4×7 + 5 + 4×7 + 3. EAN-8 has no parity mask, so all eight
                // digits are drawn directly.
                boolean[] result = new boolean[67];
                int pos = BarcodePatterns.appendPattern(result, 0, UpcEanCodes.START_END_PATTERN, true) + 0;
                for (int i = 0; i <= 3; i++) {
                    int digit = Character.digit(contents.charAt(i), 10);
                    pos += BarcodePatterns.appendPattern(result, pos, UpcEanCodes.L_PATTERNS[digit], false);
                }
                pos += BarcodePatterns.appendPattern(result, pos, UpcEanCodes.MIDDLE_PATTERN, false);
                for (int i = 4; i <= 7; i++) {
                    int digit = Character.digit(contents.charAt(i), 10);
                    pos += BarcodePatterns.appendPattern(result, pos, UpcEanCodes.L_PATTERNS[digit], true);
                }
                BarcodePatterns.appendPattern(result, pos, UpcEanCodes.START_END_PATTERN, true);
                return result;
            }
            default: {
                int length = contents.length();
                if (length == 7) {
                    int checkDigit;
                    try {
                        // The check digit is computed over the expanded UPC-A form, so the 7-digit
                        // input is expanded first and the resulting digit is then appended to the
                        // short form.
                        checkDigit = UpcEanCodes.computeChecksum(UpcECodes.expandToUpcA(contents));
                    } catch (DecodeException de) {
                        throw new IllegalArgumentException(de);
                    }
                    contents += checkDigit;
                } else if (length == 8) {
                    try {
                        if (!UpcEanCodes.hasValidChecksum(UpcECodes.expandToUpcA(contents))) {
                            throw new IllegalArgumentException("Contents do not pass checksum");
                        }
                    } catch (DecodeException e) {
                        throw new IllegalArgumentException("Illegal contents");
                    }
                } else {
                    throw new IllegalArgumentException("Requested contents should be 7 or 8 digits long, but got " + length);
                }
                BarcodePatterns.checkNumeric(contents);
                int firstDigit = Character.digit(contents.charAt(0), 10);
                // Only number systems 0 and 1 are accepted; the digit chooses the row of
                // NUMBER_SYSTEM_PARITIES.
                if (firstDigit != 0) {
                    if (firstDigit == 1) {
                        firstDigit = 1;
                    } else {
                        throw new IllegalArgumentException("Number system must be 0 or 1");
                    }
                } else {
                    firstDigit = 0;
                }
                int checkDigit = Character.digit(contents.charAt(7), 10);
                // Neither the number system nor the check digit gets a pattern of its own;
                // together they pick the parity mask for the six middle digits.
                int parities = UpcECodes.NUMBER_SYSTEM_PARITIES[firstDigit][checkDigit];
                // 51 modules are 3 for the start guard, 6×7 for the digits and the 6 left for
                // END_PATTERN.
                boolean[] result = new boolean[51];
                int pos = BarcodePatterns.appendPattern(result, 0, UpcEanCodes.START_END_PATTERN, true);
                for (int i = 1; i <= 6; i++) {
                    int digit = Character.digit(contents.charAt(i), 10);
                    if (((parities >> (6 - i)) & 1) == 1) {
                        digit += 10;
                    }
                    pos += BarcodePatterns.appendPattern(result, pos, UpcEanCodes.L_AND_G_PATTERNS[digit], false);
                }
                // UPC-E has no middle guard, so the end pattern follows the sixth digit directly;
                // its width is not added to pos because nothing is written after it.
                BarcodePatterns.appendPattern(result, pos, UpcEanCodes.END_PATTERN, false);
                return result;
            }
        }
    }
}
