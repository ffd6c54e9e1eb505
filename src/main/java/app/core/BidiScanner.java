/*
 * Walks backward through a character sequence and returns the Unicode directionality of the code
 * point just before the index, moving the index past it. Chars below 1792 are read from a table
 * filled once at class load; others are looked up directly.
 */
package app.core;

public final class BidiScanner {
    public static final byte[] directionTable = new byte[1792];

    public final CharSequence text;
    public int index;
    public final int length;
    public char lastChar;

    static {
        for (int i = 0; i < 1792; i++) {
            directionTable[i] = Character.getDirectionality(i);
        }
    }

    public BidiScanner(CharSequence text) {
        this.text = text;
        this.length = text.length();
    }

    public byte previousDirectionality() {
        // Requires index above zero. A low surrogate preceded by a high surrogate is read as one
        // code point, so the index drops by two.
        this.lastChar = this.text.charAt(this.index - 1);
        if (Character.isLowSurrogate(this.lastChar)) {
            int codePointAt = Character.codePointBefore(this.text, this.index);
            this.index -= Character.charCount(codePointAt);
            return Character.getDirectionality(codePointAt);
        }
        this.index--;
        if (this.lastChar < 1792) {
            return directionTable[this.lastChar];
        }
        return Character.getDirectionality(this.lastChar);
    }
}
