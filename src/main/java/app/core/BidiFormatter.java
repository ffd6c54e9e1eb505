/*
 * Wraps text in Unicode direction marks so that it shows correctly inside a left-to-right or
 * right-to-left context. The static block builds one shared formatter for each context, both with
 * flag 2 and the same default heuristic. unicodeWrap takes the text's overall direction from a
 * heuristic and can prepend a mark picked from the entry direction. It then embeds text of the
 * opposite direction and appends a mark picked from the exit direction. getEntryDirection and
 * getExitDirection scan with BidiScanner and return -1 for left-to-right, 1 for right-to-left and
 * 0 when nothing decides.
 */
package app.core;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final BidiFormatter ltrFormatter;
    public static final String lrmString;
    public static final BidiFormatter rtlFormatter;
    public static final String rlmString;
    /**
     * Bit 2 turns on the leading mark in unicodeWrap, and both shared formatters set it.
     */
    public final int flags;
    public final boolean isRtl;
    public final DirectionHeuristic directionHeuristic;

    static {
        DefaultDirectionHeuristic defaultHeuristic = TokenConstants.ROOT_SESSION;
        lrmString = Character.toString('\u200e');
        rlmString = Character.toString('\u200f');
        ltrFormatter = new BidiFormatter(false, 2, defaultHeuristic);
        rtlFormatter = new BidiFormatter(true, 2, defaultHeuristic);
    }

    public BidiFormatter(boolean isRtl, int flags, DirectionHeuristic heuristic) {
        this.isRtl = isRtl;
        this.flags = flags;
        this.directionHeuristic = heuristic;
    }

    /**
     * Finds the direction in force at the start of str. The first strong character outside any
     * embedding decides at once. Inside embeddings, the scan stops at the first character that is
     * not a boundary neutral, and the embedding that encloses it decides.
     */
    public static int getEntryDirection(CharSequence str) {
        BidiScanner bidiTextScanner = new BidiScanner(str);
        bidiTextScanner.index = 0;
        int embeddingLevel = 0;
        int embeddingLevelDir = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        while (bidiTextScanner.index < bidiTextScanner.length && firstNonEmptyEmbeddingLevel == 0) {
            byte directionality;
            CharSequence text = bidiTextScanner.text;
            bidiTextScanner.lastChar = text.charAt(bidiTextScanner.index);
            if (Character.isHighSurrogate(bidiTextScanner.lastChar)) {
                int codePoint = Character.codePointAt(text, bidiTextScanner.index);
                bidiTextScanner.index += Character.charCount(codePoint);
                directionality = Character.getDirectionality(codePoint);
            } else {
                bidiTextScanner.index++;
                char lastChar = bidiTextScanner.lastChar;
                // Characters below U+0700 take their class from BidiScanner's table. Other
                // characters, and surrogate pairs read as one code point, use
                // Character.getDirectionality.
                if (lastChar < '\u0700') {
                    directionality = BidiScanner.directionalityCache[lastChar];
                } else {
                    directionality = Character.getDirectionality(lastChar);
                }
            }
            // The cases follow Character's DIRECTIONALITY constants: 0 is left-to-right, 1 and 2
            // are right-to-left, 9 is boundary neutral, 14/15 are LRE/LRO, 16/17 are RLE/RLO and
            // 18 is PDF. At level 0 a weak or neutral character leaves firstNonEmptyEmbeddingLevel
            // at 0 and the loop goes on. For a space, 1, 2 then a, the method returns -1 at the a.
            switch (directionality) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    embeddingLevel++;
                    embeddingLevelDir = -1;
                    break;
                case 16:
                case 17:
                    embeddingLevel++;
                    embeddingLevelDir = 1;
                    break;
                case 18:
                    embeddingLevel--;
                    embeddingLevelDir = 0;
                    break;
                default:
                    firstNonEmptyEmbeddingLevel = embeddingLevel;
                    break;
            }
        }
        if (firstNonEmptyEmbeddingLevel == 0) {
            return 0;
        }
        // If the last format character seen opened an embedding, its direction is the answer.
        // After a PDF, the scan walks back to the initiator at the level where content was first
        // found.
        if (embeddingLevelDir != 0) {
            return embeddingLevelDir;
        }
        while (bidiTextScanner.index > 0) {
            switch (bidiTextScanner.previousDirectionality()) {
                case 14:
                case 15:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Mirrors getEntryDirection but scans backward from the end, and keeps scanning after
     * recording a level. For ab followed by an RLE-opened xy closed by PDF, the PDF raises the
     * level to 1 and y records level 1. The RLE at level 1 then returns 1.
     */
    public static int getExitDirection(CharSequence str) {
        BidiScanner bidiTextScanner = new BidiScanner(str);
        bidiTextScanner.index = bidiTextScanner.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        while (bidiTextScanner.index > 0) {
            switch (bidiTextScanner.previousDirectionality()) {
                case 0:
                    if (embeddingLevel == 0) {
                        return -1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 1:
                case 2:
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
                case 9:
                    break;
                case 14:
                case 15:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return -1;
                    }
                    embeddingLevel--;
                    break;
                case 16:
                case 17:
                    if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                        return 1;
                    }
                    embeddingLevel--;
                    break;
                case 18:
                    embeddingLevel++;
                    break;
                default:
                    if (lastNonEmptyEmbeddingLevel == 0) {
                        lastNonEmptyEmbeddingLevel = embeddingLevel;
                    }
                    break;
            }
        }
        return 0;
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence str, DirectionHeuristic heuristic) {
        if (str == null) {
            return null;
        }
        boolean textIsRtl = heuristic.isRtl(str, str.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // In a left-to-right context an LRM is prepended when the start heuristic finds RTL or the
        // entry direction is 1. In a right-to-left context an RLM is prepended unless the start is
        // RTL and the entry direction is not -1. Otherwise an empty string is appended.
        if ((this.flags & 2) != 0) {
            boolean startIsRtl = (textIsRtl ? TokenConstants.NULL_SESSION_RETAINED : TokenConstants.NULL_SESSION).isRtl(str, str.length());
            spannableStringBuilder.append((!this.isRtl && (startIsRtl || getEntryDirection(str) == 1)) ? lrmString : (!this.isRtl || (startIsRtl && getEntryDirection(str) != -1)) ? "" : rlmString);
        }
        // Text whose direction differs from the context is enclosed between U+202B (RLE) or U+202A
        // (LRE) and U+202C (PDF), so it lays out as its own embedded run.
        if (textIsRtl != this.isRtl) {
            spannableStringBuilder.append(textIsRtl ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(str);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(str);
        }
        // The trailing mark follows the same rule using getExitDirection and is added whatever the
        // flags hold.
        boolean endIsRtl = (textIsRtl ? TokenConstants.NULL_SESSION_RETAINED : TokenConstants.NULL_SESSION).isRtl(str, str.length());
        spannableStringBuilder.append((!this.isRtl && (endIsRtl || getExitDirection(str) == 1)) ? lrmString : (!this.isRtl || (endIsRtl && getExitDirection(str) != -1)) ? "" : rlmString);
        return spannableStringBuilder;
    }
}
