/*
 * Stores a char sequence, start and end bounds and a matching rule, and builds a new
 * CharSequenceIterator over this object on each iterator() call.
 */
package app.core;

import java.util.Iterator;

public final class CharSequenceIterable implements ElementIterable {
    public final CharSequence input;
    public final int start;
    public final int end;
    public final NextMatchFunction rule;

    public CharSequenceIterable(CharSequence input, int start, int end, CharMatcher2 rule) {
        // Only input is checked for null; the bounds and the rule are stored as given.
        DeviceInfo.checkNotNull(input, "input");

        this.input = input;
        this.start = start;
        this.end = end;
        this.rule = rule;
    }

    @Override
    public final Iterator iterator() {
        return new CharSequenceIterator(this);
    }
}
