/*
 * Converts text to a Codabar bar pattern, one boolean per module, with true for a bar and false
 * for a space. encode first settles the start and stop characters, then sums each character's
 * module width to size the array. It then writes every character's seven elements from its pattern
 * in CodabarSymbols, with a one-module space between characters.
 */
package app.core;

import java.util.Collections;
import java.util.Set;

public final class CodabarWriter extends LinearBarcodeWriter
{
    public static final char[] separators;
    public static final char[] startGuards;
    public static final char[] endGuards;
    public static final char defaultGuard;
    
    static {
        startGuards = new char[] { 'A', 'B', 'C', 'D' };
        endGuards = new char[] { 'T', 'N', '*', 'E' };
        separators = new char[] { '/', ':', '+', '.' };
        defaultGuard = CodabarWriter.startGuards[0];
    }
    
    @Override
    public final boolean[] encode(final String s) {
        final int length = s.length();
        char c = CodabarWriter.defaultGuard;
        String s2 = null;
        guards: {
            // Input shorter than two characters gets the default guard on both ends, so an empty
            // string becomes "AA".
            if (length < 2) {
                s2 = c + s + c;
            }
            else {
                final char upperCase = Character.toUpperCase(s.charAt(0));
                final char upperCase2 = Character.toUpperCase(s.charAt(s.length() - 1));
                final boolean i = CodabarSymbols.contains(upperCase, CodabarWriter.startGuards);
                final boolean i2 = CodabarSymbols.contains(upperCase2, CodabarWriter.startGuards);
                final boolean i3 = CodabarSymbols.contains(upperCase, CodabarWriter.endGuards);
                final boolean i4 = CodabarSymbols.contains(upperCase2, CodabarWriter.endGuards);
                // Guards must pair by group. A start from A–D needs a stop from A–D, and a start
                // from T, N, * or E needs a stop from that same group. Text with no leading guard
                // may not end with one.
                if (i) {
                    if (!i2) {
                        throw new IllegalArgumentException("Invalid start/end guards: ".concat(s));
                    }
                }
                else if (!i3) {
                    if (i2 || i4) {
                        throw new IllegalArgumentException("Invalid start/end guards: ".concat(s));
                    }
                    s2 = c + s + c;
                    break guards;
                }
                else if (!i4) {
                    throw new IllegalArgumentException("Invalid start/end guards: ".concat(s));
                }
                s2 = s;
            }
        }
        // The 20 covers the two guard characters at 10 modules each. Digits, '-' and '$' add 9,
        // the four separators add 10, and anything else is rejected. For "A12B" the total is 38,
        // and the array holds 38 + 3 gap modules = 41.
        int n = 20;
        for (int i5 = 1; i5 < s2.length() - 1; ++i5) {
            if (Character.isDigit(s2.charAt(i5)) || s2.charAt(i5) == '-' || s2.charAt(i5) == '$') {
                n += 9;
            }
            else {
                if (!CodabarSymbols.contains(s2.charAt(i5), CodabarWriter.separators)) {
                    throw new IllegalArgumentException("Cannot encode : '" + s2.charAt(i5) + "'");
                }
                n += 10;
            }
        }
        final boolean[] array = new boolean[n + (s2.length() - 1)];
        int n2 = 0;
        for (int j = 0; j < s2.length(); ++j) {
            char upperCase3 = Character.toUpperCase(s2.charAt(j));
            // A stop character T, N, * or E is drawn with the pattern of A, B, C or D
            // respectively.
            if (j == 0 || j == s2.length() - 1) {
                switch (upperCase3) {
                    case 84: {
                        upperCase3 = 'A';
                        break;
                    }
                    case 78: {
                        upperCase3 = 'B';
                        break;
                    }
                    case 42: {
                        upperCase3 = 'C';
                        break;
                    }
                    case 69: {
                        upperCase3 = 'D';
                        break;
                    }
                }
            }
            // A character missing from CodabarSymbols.symbols keeps pattern 0 and is drawn as
            // seven narrow elements.
            int n3 = 0;
            for (int l = 0; l < CodabarSymbols.symbols.length; ++l) {
                if (upperCase3 == CodabarSymbols.symbols[l]) {
                    n3 = CodabarSymbols.patterns[l];
                    break;
                }
            }
            // Elements alternate between bar and space, starting with a bar. Bits are read from
            // bit 6 down to bit 0, and n4 lets a wide element write its second module before the
            // color flips.
            boolean b = true;
            int n4 = 0;
            int n5 = 0;
            while (n5 < 7) {
                array[n2] = b;
                ++n2;
                // a set bit marks a wide element, which takes two modules
                if ((n3 >> 6 - n5 & 0x1) != 0x0 && n4 != 1) {
                    ++n4;
                    continue;
                }
                b = !b;
                ++n5;
                n4 = 0;
            }
            // No gap follows the last character, which matches the s2.length() - 1 gaps counted in
            // the size.
            if (j < s2.length() - 1) {
                array[n2] = false;
                ++n2;
            }
        }
        return array;
    }
    
    @Override
    public final Set getSupportedFormats() {
        return Collections.singleton(BarcodeFormat.CODABAR);
    }
}
