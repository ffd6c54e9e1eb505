/*
 * Static helpers that turn base-900 codeword arrays into text, with one method for each compaction
 * segment. Both decoders treat codewords[0] as the exclusive end index. Each starts at a
 * caller-given codeIndex, appends to a shared StringBuilder, and returns the index where it
 * stopped, which points at a mode-switching codeword left for the caller. Numeric decoding groups
 * up to 15 codewords and converts each group through toDecimalString, using the precomputed
 * Power900 table. Text decoding splits codewords into sub-values, then maps them through a mode
 * state machine that uses the mixed and punctuation tables.
 */
package app.core;

import java.math.BigInteger;

public abstract class BarcodeTextDecoder {

    /**
     * Indexed by sub-values 0 to 28 in PUNCT and PUNCT_SHIFT; its 29 entries match the subModeCh <
     * 29 tests, which leaves 29 free to return to ALPHA.
     */
    public static final char[] punctuation = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'".toCharArray();
    /**
     * Indexed by sub-values 0 to 24 in MIXED; its 25 entries leave 25 free to act as the latch to
     * PUNCT.
     */
    public static final char[] mixed = "0123456789&\r\t,:#-.$/+%*=^".toCharArray();

    /**
     * Power900[k] holds 900^k for k from 0 to 15, which covers the groups of up to 15 codewords
     * that numeric decoding builds.
     */
    public static final BigInteger[] Power900 = new BigInteger[16];

    static {
        int i;

        Power900[0] = BigInteger.ONE;
        BigInteger base = BigInteger.valueOf(900);
        Power900[1] = base;
        for (i = 2; i < Power900.length; i++) {
            Power900[i] = Power900[i - 1].multiply(base);
        }

    }

    public BarcodeTextDecoder() {
      super();
    }

    /**
     * Reads codewords[0..count) as a base-900 number, most significant first, and drops the
     * leading digit, which must be 1. Example: {11, 100} gives 11*900+100 = 10000, returned as
     * "0000", so the leading 1 preserves leading zeros. {1, 0} gives 900 and throws; count 0 gives
     * "0" and also throws.
     */
    public static String toDecimalString(final int[] codewords, final int count)
      throws DecodeException {
      BigInteger bigInteger = BigInteger.ZERO;
      for (int j = 0; j < count; j++)
        bigInteger = bigInteger.add(Power900[count - j - 1].multiply(BigInteger.valueOf(codewords[j])));
      String str = bigInteger.toString();
      if (str.charAt(0) != '1')
        throw new DecodeException(com.google.zxing.FormatException.getFormatInstance());
      return str.substring(1);
    }

    /**
     * Codes 900, 901, 922, 923, 924 and 928 step i back, so the returned index is that codeword's
     * position. Other codes of 900 and above are skipped without being stored, and 902 also forces
     * a flush.
     */
    public static int decodeNumericCompaction(final int[] codewords, int codeIndex, final StringBuilder result)
    throws DecodeException {
        boolean end = false;
        int j = 0;
        int[] numericCodewords = new int[15];
        while (codeIndex < codewords[0] && !end) {
            int i = codeIndex + 1;
            int code = codewords[codeIndex];
            // i equals codewords[0] only on the final codeword, so any pending group is flushed on
            // this pass.
            if (i == codewords[0])
                end = true;
            if (code < 900) {
                numericCodewords[j] = code;
                j++;
            } else if (code != 900 && code != 901 && code != 928) {
                switch (code) {
                    case 924:
                    case 923:
                    case 922:
                        i--;
                        end = true;
                        break;
                }
            }  else {
                i--;
                end = true;
            }
            // j > 0 keeps an empty group away from toDecimalString, which would throw on "0"; j %
            // 15 == 0 fires right after the fifteenth value is stored.
            if ((j % 15 == 0 || code == 902 || end) && j > 0) {
                result.append(toDecimalString(numericCodewords, j));
                j = 0;
            }
            codeIndex = i;
        }
      return codeIndex;
    }

    public static int decodeTextCompaction(final int[] codewords, int codeIndex, final StringBuilder result) {
        // 2 character per codeword

        boolean end = false;
        // Subtraction binds tighter than the shift, so this is (codewords[0] - codeIndex) << 1,
        // two slots per remaining codeword.
        int[] textCompactionData = new int[codewords[0] - codeIndex << 1];
        int[] byteCompactionData = new int[codewords[0] - codeIndex << 1];
        int index = 0;
        int code;

        while ((codeIndex < codewords[0]) && !end) {
            code = codewords[codeIndex++];
            if (code < 900) {
                // Each codeword below 900 carries two base-30 values; for example, 59 yields 1 and
                // 29.
                textCompactionData[index] = code / 30;
                textCompactionData[index + 1] = code % 30;
                index += 2;
            } else {
                switch (code) {
                // The next codeword is stored raw at the same index in byteCompactionData and is
                // later appended as a char, so two codewords fill one slot.
                case 913:
                    textCompactionData[index] = 913;
                    code = codewords[codeIndex++];
                    byteCompactionData[index] = code;
                    index++;
                    break;
                case 900:
                    textCompactionData[index] = 900;
                    index++;
                    break;
                case 928:
                case 922:
                case 923:
                case 924:
                case 901:
                case 902:
                    // Stepping back leaves codeIndex on the stop code, so the caller decodes the
                    // next segment from it.
                    codeIndex--;
                    end = true;
                    break;
                default:
                    // no-op
                }
            }
        }

        // Mode values are mapped through CodeModeTable.toZeroBased before the switch;
        // priorToShiftMode records the mode that a one-value shift returns to.
        int mode = 1; // ALPHA
        int priorToShiftMode = 1; // ALPHA

        for (int i = 0; i < index; i++) {
            int subModeCh = textCompactionData[i];
            char ch = 0;
            switch (CodeModeTable.toZeroBased(mode)) {
            case 0: // ALPHA
                // Example: codeword 27 splits into 0 and 27, giving 'A' and then a latch to LOWER;
                // a following 59 gives 'b' and then a punctuation shift.
                if (subModeCh < 26) {
                    ch = (char) ('A' + (char) subModeCh);
                } else {
                    switch (subModeCh) {
                    case 913:
                        result.append((char) byteCompactionData[i]);
                        break;
                    case 26:
                        ch = ' ';
                        break;
                    case 27:
                        mode = 2; // LOWER
                        break;
                    case 28:
                        mode = 3; // MIXED
                        break;
                    case 29:
                        priorToShiftMode = mode;
                        mode = 6; // PUNCT_SHIFT
                        break;
                    case 900:
                        mode = 1; // ALPHA
                        break;
                    default:
                        // no-op
                    }
                }
                break;
            case 1: // LOWER
                if (subModeCh < 26) {
                    ch = (char) ('a' + (char) subModeCh);
                } else {
                    switch (subModeCh) {
                    case 913:
                        result.append((char) byteCompactionData[i]);
                        break;
                    case 26:
                        ch = ' ';
                        break;
                    case 27:
                        // Here 27 is a one-value shift to upper case, not a latch, so LOWER is
                        // saved for the return.
                        priorToShiftMode = mode;
                        mode = 5; // ALPHA_SHIFT
                        break;
                    case 28:
                        mode = 3; // MIXED
                        break;
                    case 29:
                        priorToShiftMode = mode;
                        mode = 6; // PUNCT_SHIFT
                        break;
                    case 900:
                        mode = 1; // ALPHA
                        break;
                    default:
                        // no-op
                    }
                }
                break;
            case 2: // MIXED
                if (subModeCh < 25) {
                    ch = mixed[subModeCh];
                } else {
                    switch (subModeCh) {
                    case 26:
                        ch = ' ';
                        break;
                    case 27:
                        mode = 2; // LOWER
                        break;
                    case 28:
                        mode = 1; // ALPHA
                        break;
                    case 29:
                        priorToShiftMode = mode;
                        mode = 6; // PUNCT_SHIFT
                        break;
                    case 900:
                        mode = 1; // ALPHA
                        break;
                    case 25:
                        mode = 4; // PUNCT
                        break;
                    case 913:
                        result.append((char) byteCompactionData[i]);
                        break;
                    default:
                        // no-op
                    }
                }
                break;
            case 3: // PUNCT
                if (subModeCh < 29) {
                    ch = punctuation[subModeCh];
                } else {
                    switch (subModeCh) {
                    case 29:
                        mode = 1; // ALPHA
                        break;
                    case 900:
                        mode = 1; // ALPHA
                        break;
                    case 913:
                        result.append((char) byteCompactionData[i]);
                        break;
                    default:
                        // no-op
                    }
                }
                break;
            case 4: // ALPHA_SHIFT
                // A shift covers only this value: the saved mode is restored first, so the next
                // value uses it unless this value changes the mode again.
                mode = priorToShiftMode;
                if (subModeCh < 26) {
                    ch = (char) ('A' + (char) subModeCh);
                } else {
                    switch (subModeCh) {
                    case 26:
                        ch = ' ';
                        break;
                    case 900:
                        mode = 1; // ALPHA
                        break;
                    default:
                        // no-op
                    }
                }
                break;
            case 5: // PUNCT_SHIFT
                mode = priorToShiftMode;
                if (subModeCh < 29) {
                    ch = punctuation[subModeCh];
                } else {
                    switch (subModeCh) {
                    case 29:
                        mode = 1; // ALPHA
                        break;
                    case 900:
                        mode = 1; // ALPHA
                        break;
                    case 913:
                        result.append((char) byteCompactionData[i]);
                        break;
                    default:
                        // no-op
                    }
                }
                break;
            default:
                // no-op
            }
            // ch stays 0 for latches, shifts, markers and 913 values, which append on their own,
            // so only decoded characters are added here.
            if (ch != 0) {
                // Append decoded character to result
                result.append(ch);
            }
        }

        return codeIndex;
    }
}
