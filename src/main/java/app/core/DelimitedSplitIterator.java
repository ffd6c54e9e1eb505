/*
 * Lazily splits a character sequence into string pieces, computing each piece only when hasNext or
 * next asks for one. A small state machine holds a computed piece in current until next hands it
 * out, so repeated hasNext calls don't advance. The concrete instance's mode chooses how pieces
 * are cut: at positions found by a matcher, or in chunks of a fixed step. Each piece is trimmed of
 * characters that separatorMatcher accepts, and empty pieces can be skipped. Once the remaining
 * limit reaches one, the rest of the input becomes the last piece.
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;

public abstract class DelimitedSplitIterator implements Iterator {

    public final CharSequence sequence;

    /**
     * Number of pieces still allowed before the remainder is returned whole; it counts down by one
     * per piece, and at 1 the next piece runs to the end of the input.
     */
    public int limit;
    public final CharMatcher separatorMatcher;
    public final boolean omitEmpty;

    private static final int NOT_READY = 2;
    private static final int READY = 1;
    private static final int DONE = 3;
    private static final int FAILED = 4;

    /**
     * Starts as NOT_READY so the first hasNext computes a piece; FAILED marks a computation in
     * progress or one that threw.
     */
    public int state = NOT_READY;
    /**
     * Position where the next search starts; -1 once the input is used up.
     */
    public int offset = 0;
    /**
     * Piece computed by computeNext, held until takeNext returns it and clears the field.
     */
    public String current;

    public DelimitedSplitIterator(PeriodBuilder strategy, CharSequence input) {
        this.separatorMatcher = strategy.separatorMatcher;
        this.omitEmpty = strategy.omitEmpty;
        this.limit = strategy.limit;
        this.sequence = input;
    }

    /**
     * The switch returns a cached answer when a piece is waiting or the iteration has ended;
     * otherwise a new piece is computed. State is set to FAILED before computing, so an exception
     * from computeNextString leaves it FAILED and every later call throws IllegalStateException.
     */
    public final boolean computeNext() {
        if (state != FAILED) {
            switch (CodeModeTable.toZeroBased(state)) {
                case 0:
                    return true;
                case 2:
                    return false;
            }
            state = FAILED;
            this.current = computeNextString();
            if (state == DONE) {
                return false;
            } else {
                state = READY;
                return true;
            }
        }
        throw new IllegalStateException();
    }

    /**
     * Returns the next trimmed piece starting at offset, or sets DONE and returns null when no
     * piece remains.
     */
    private String computeNextString() {
        int start = offset;
        String result;
        while (offset != -1) {
            int separatorPosition;
            int separatorLength;

            // This cast requires the concrete instance to be a SplitStrategy. Mode 0 searches with
            // the resolver's matcher; any other mode cuts chunks of step characters.
            SplitStrategy strategy = (SplitStrategy) this;
            switch (strategy.mode) {
                case 0:
                    separatorPosition = ((CharMatcher) ((CaptureSettings) strategy.resolver).matcher).indexIn(offset, strategy.sequence);
                    break;
                default:
                    // Example: offset 4 and step 3 give position 7; a position at or past the end
                    // counts as no separator, so the last chunk runs to the end.
                    separatorPosition = offset + ((TimeFormatter) strategy.resolver).step;
                    if (separatorPosition >= strategy.sequence.length()) {
                        separatorPosition = -1;
                    }
                    break;
            }

            if (separatorPosition == -1) {
                separatorPosition = sequence.length();
                // Setting -1 makes this piece the last one; the next call leaves the loop at once
                // and reports DONE.
                offset = -1;
            } else {
                switch (((SplitStrategy) this).mode) {
                    case 0:
                        // Matcher mode skips the single separator character it found, while
                        // fixed-step chunks sit side by side and consume nothing.
                        separatorLength = 1;
                        break;
                    default:
                        separatorLength = 0;
                        break;
                }
                offset = separatorPosition + separatorLength;
            }
            // A match at the piece's own start (for example a step of 0) would never advance, so
            // offset moves one character forward while the piece keeps its original start.
            if (offset == start) {
                offset++;
                if (offset > sequence.length()) {
                    offset = -1;
                }
                continue;
            }

            // Characters accepted by separatorMatcher are trimmed from both ends of the piece,
            // never crossing each other.
            while (start < separatorPosition && separatorMatcher.matches(sequence.charAt(start))) {
                start++;
            }
            while (separatorPosition > start && separatorMatcher.matches(sequence.charAt(separatorPosition - 1))) {
                separatorPosition--;
            }

            // When the trimmed piece is empty, the search restarts at the new offset; if that
            // offset is -1 the loop ends and the iteration is done.
            if (omitEmpty && start == separatorPosition) {
                // Don't include empty strings.
                start = offset;
                continue;
            }

            // Example: with limit 2 and "a,b,c" split at commas, the first call returns "a" and
            // lowers limit to 1; the second returns "b,c", trimmed only at its end, and sets
            // offset to -1.
            if (limit == 1) {
                separatorPosition = sequence.length();
                offset = -1;
                // The limit has been reached, return the rest of the sequence.
                while (separatorPosition > start && separatorMatcher.matches(sequence.charAt(separatorPosition - 1))) {
                    separatorPosition--;
                }
            } else {
                limit--;
            }

            result = sequence.subSequence(start, separatorPosition).toString();
            return result;
        }
        state = DONE;
        return null;
    }

    @Override
    public final boolean hasNext() {
        return computeNext();
    }

    @Override
    public final Object next() {
        return takeNext();
    }

    public final Object takeNext() {
        if (!computeNext()) {
            throw new NoSuchElementException();
        }
        // Resetting to NOT_READY makes the following hasNext compute a fresh piece, and clearing
        // current drops the iterator's reference to the returned string.
        state = NOT_READY;
        String result = current;
        current = null;
        return result;
    }

    @Override
    public final void remove() {
        unsupported();
    }

    public final void unsupported() {
        throw new UnsupportedOperationException();
    }
}
