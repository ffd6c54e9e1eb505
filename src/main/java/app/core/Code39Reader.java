/*
 * Finds and decodes one Code 39 symbol in a single row of pixels. decodeRow slides a nine-run
 * window along the row until patternFromCounts reports the asterisk start pattern with a quiet
 * zone before it. It then reads characters one pattern at a time until the asterisk stop pattern
 * appears. patternFromCounts turns nine bar and space widths into a nine-bit wide/narrow mask that
 * is matched against CHARACTER_ENCODINGS. The counters array and the result builder are fields
 * reused by every call, so one instance must not decode two rows at once.
 */
package app.core;

import java.util.Arrays;
import java.util.Map;

/**
 * Decodes Code 39 format barcodes.
 */
public final class Code39Reader extends RowReader {
  /**
   * A character's position in this string is both its CHARACTER_ENCODINGS index and the value
   * summed for the check digit, and the string's 43 characters give that checksum's modulus.
   */
  private static final String ALPHABET_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
  static final String ALPHABET = ALPHABET_STRING;
  /**
   * These represent the encodings of characters, as patterns of wide and narrow bars. The 9 least-significant bits of
   * each int correspond to the pattern of wide and narrow, with 1s representing "wide" and 0s representing narrow.
   */
  public static final int[] CHARACTER_ENCODINGS = {
      0x034, 0x121, 0x061, 0x160, 0x031, 0x130, 0x070, 0x025, 0x124, 0x064, // 0-9
      0x109, 0x049, 0x148, 0x019, 0x118, 0x058, 0x00D, 0x10C, 0x04C, 0x01C, // A-J
      0x103, 0x043, 0x142, 0x013, 0x112, 0x052, 0x007, 0x106, 0x046, 0x016, // K-T
      0x181, 0x0C1, 0x1C0, 0x091, 0x190, 0x0D0, 0x085, 0x184, 0x0C4, 0x0A8, // U-$
      0x0A2, 0x08A, 0x02A                                                   // /-%
  };
  static final int ASTERISK_ENCODING = 0x094;
  public final boolean usingCheckDigit;
  public final StringBuilder decodeRowResult;
  /**
   * Holds the widths of the nine alternating runs, five bars and four spaces, that make up one
   * character; it is cleared at the start of every decodeRow call.
   */
  public final int[] counters;

  /**
   * Creates a reader that can be configured to check the last character as a check digit. It will not decoded "extended
   * Code 39" sequences.
   *
   * @param usingCheckDigit if true, treat last data character as a check digit, not data, and verify that the checksum
   *                        passes.
   */
  public Code39Reader(boolean usingCheckDigit) {
    this.usingCheckDigit = usingCheckDigit;
    decodeRowResult = new StringBuilder(20);
    counters = new int[9];
  }

  /**
   * Raises a threshold until exactly three widths lie above it. Each pass takes the smallest width
   * above the current narrow limit, and every width larger than that counts as wide and sets bit 8
   * - i. Counters {1,2,3,1,3,1,1,3,1} first give four wide, so the limit rises to 1. The next pass
   * uses 2 and finds three wide at indices 2, 4 and 7, giving 0x40 | 0x10 | 0x02 = 0x052. Fewer
   * than three wide, or one wide width of at least half their total, returns -1.
   */
  public static int patternFromCounts(int[] counters) {
    int numCounters = counters.length;
    int maxNarrowCount = 0;
    while (true) {
      int minWideCount = Integer.MAX_VALUE;
      for (int counter : counters) {
        if (counter < minWideCount && counter > maxNarrowCount) {
          minWideCount = counter;
        }
      }
      int wideCount = 0;
      int pattern = 0;
      int totalWideCount = 0;
      for (int i = 0; i < numCounters; i++) {
        int counter = counters[i];
        if (counter > minWideCount) {
          pattern |= 1 << (numCounters - 1 - i);
          wideCount++;
          totalWideCount += counter;
        }
      }
      if (wideCount == 3) {
        // No single wide bar may take half or more of the total wide width
        for (int i = 0; i < numCounters && wideCount > 0; i++) {
          int counter = counters[i];
          if (counter > minWideCount) {
            wideCount--;
            if ((counter * 2) >= totalWideCount) {
              return -1;
            }
          }
        }
        return pattern;
      }
      // More than three wide means the threshold is still too low. If all widths are equal, none
      // exceeds the minimum, so wideCount is 0 and the result is -1.
      if (wideCount > 3) {
        maxNarrowCount = minWideCount;
      } else {
        return -1;
      }
    }
  }

  @Override
  public DecoderResult decodeRow(int rowNumber, ByteWriter row, Map hints)
      throws CachedException, NotFoundException {
    int[] counters = this.counters;
    Arrays.fill(counters, 0);
    StringBuilder result = decodeRowResult;
    result.setLength(0);

    // Scanning starts at the first set pixel with isWhite false, so counters[0] collects a bar.
    int end = row.size;
    int rowOffset = row.getNextSet(0);
    int counterPosition = 0;
    int patternStart = rowOffset;
    boolean isWhite = false;
    int patternLength = counters.length;

    for (int i = rowOffset; i < end; i++) {
      // A pixel of the current run's colour extends that run; a change of colour ends it.
      if (row.get(i) != isWhite) {
        counters[counterPosition]++;
      } else {
        // Once all nine runs are filled, the window is tested as a start pattern; otherwise the
        // next run begins in the following slot.
        if (counterPosition == patternLength - 1) {
          // The start asterisk is accepted only if unset pixels, at least half its width, come
          // before it, clamped at the row start. A 40-pixel pattern at 100 needs the pixels from
          // 80 up to 100 unset.
          if (patternFromCounts(counters) == ASTERISK_ENCODING
              && row.isRangeUnset(Math.max(0, patternStart - ((i - patternStart) / 2)), patternStart)) {
            // Keeps the start pattern's pixel span for the left result point.
            int[] start = {patternStart, i};
            patternStart = row.getNextSet(start[1]);
            // After the stop pattern, the next set position is compared with this; when they are
            // equal, the trailing quiet-zone test is skipped.
            int nextStart = row.size;

            while (true) {
              RowReader.readCounters(patternStart, row, counters);
              int pattern = patternFromCounts(counters);
              if (pattern < 0) {
                throw NotFoundException.INSTANCE;
              }

              // The value stays '*' only for the asterisk pattern, which has no entry in
              // CHARACTER_ENCODINGS; any other pattern with no match aborts the decode.
              char decodedChar = '*';
              boolean found = false;
              for (int j = 0; j < ALPHABET.length(); j++) {
                if (CHARACTER_ENCODINGS[j] == pattern) {
                  decodedChar = ALPHABET.charAt(j);
                  found = true;
                  break;
                }
              }
              if (!found && pattern != ASTERISK_ENCODING) {
                throw NotFoundException.INSTANCE;
              }

              result.append(decodedChar);

              // Adding the nine widths moves patternStart just past this character; lastStart
              // keeps where the character began, for the stop-pattern checks.
              int lastStart = patternStart;
              for (int counter : counters) {
                patternStart += counter;
              }

              int whiteSpaceAfterEnd = row.getNextSet(patternStart);

              if (decodedChar == '*') {
                // The stop asterisk itself is dropped from the text.
                result.setLength(result.length() - 1);

                int lastPatternSize = 0;
                for (int counter : counters) {
                  lastPatternSize += counter;
                }

                if (whiteSpaceAfterEnd != nextStart) {
                  int whiteSpaceAfterStart = whiteSpaceAfterEnd - lastStart - lastPatternSize;
                  // When more set pixels follow, the gap after the stop pattern must be at least
                  // half that pattern's width.
                  if ((whiteSpaceAfterStart * 2) < lastPatternSize) {
                    throw NotFoundException.INSTANCE;
                  }
                }

                if (usingCheckDigit) {
                  // The last character is the check digit: the sum of the other characters'
                  // ALPHABET indices, modulo 43, must select it. For "AB" that is 10 + 11 = 21,
                  // the character 'L'; a mismatch throws CachedException.
                  int max = result.length() - 1;
                  int total = 0;
                  for (int j = 0; j < max; j++) {
                    total += ALPHABET.indexOf(result.charAt(j));
                  }
                  if (result.charAt(max) != ALPHABET.charAt(total % 43)) {
                    throw CachedException.getInstance();
                  }
                  result.setLength(max);
                }

                // Rejects a start and stop with nothing between them, or with only a check digit
                // that verifies.
                if (result.length() == 0) {
                  throw NotFoundException.INSTANCE;
                }

                String resultString = result.toString();
                // The result points are the centre of the start pattern and the centre of the stop
                // pattern, both on rowNumber.
                float left = (start[1] + start[0]) / 2.0f;
                float right = lastStart + lastPatternSize / 2.0f;
                return new DecoderResult(resultString, null,
                    new ResultPoint[]{new ResultPoint(left, rowNumber), new ResultPoint(right, rowNumber)},
                    BarcodeFormat.CODE_39);
              }

              // Skips the gap between characters so the next read starts on a bar.
              patternStart = whiteSpaceAfterEnd;
            }
          }

          // No start pattern here: drop the first bar and space, shift the other seven runs down,
          // and go on filling from slot 7, so the window moves forward one bar-space pair.
          patternStart += counters[0] + counters[1];
          System.arraycopy(counters, 2, counters, 0, patternLength - 2);
          counters[patternLength - 2] = 0;
          counters[patternLength - 1] = 0;
          counterPosition--;
        } else {
          counterPosition++;
        }
        counters[counterPosition] = 1;
        isWhite = !isWhite;
      }
    }
    // Reached when the row ends without an accepted start pattern.
    throw NotFoundException.INSTANCE;
  }
}
