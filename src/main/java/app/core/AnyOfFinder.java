/*
 * Finds the first position, at or after a start index, where any of a set of candidates occurs in
 * a character sequence, and returns that position paired with the match length, or null when
 * nothing matches. The kind field decides how candidates is read: kind 0 treats it as a char array
 * searched by StringSearch.indexOfAny, and any other kind treats it as a list of strings. A single
 * string without case folding goes straight to StringSearch.indexOf. Otherwise each index from the
 * clamped start up to the range end is tried, checking candidates in list order.
 */
package app.core;

import java.util.List;
import java.util.NoSuchElementException;

public final class AnyOfFinder extends AbstractFinder implements CharMatcher2 {
    /**
     * Must agree with the runtime type of candidates, or the cast in findAnyOf throws
     * ClassCastException.
     */
    public final int kind;
    /**
     * A char[] when kind is 0, and a List<String> for every other kind.
     */
    public final Object candidates;
    public final boolean ignoreCase;

    public AnyOfFinder(int kind, Object candidates, boolean ignoreCase) {
        this.kind = kind;
        this.candidates = candidates;
        this.ignoreCase = ignoreCase;
    }

    /**
     * Example: candidates ["ab", "b"], input "xab", start 0; index 0 matches nothing, then at
     * index 1 "ab" matches first, so the result is (1, 2).
     */
    public final Pair2 findAnyOf(int startIndex, CharSequence input) {
        switch (this.kind) {
            case 0:
                DeviceInfo.checkNotNullParameter(input, "$receiver");
                char[] chars = (char[]) this.candidates;

                int foundIndex = StringSearch.indexOfAny(startIndex, input, this.ignoreCase, chars);

                if (foundIndex >= 0) {
                    // A character match always spans exactly one character.
                    return new Pair2(Integer.valueOf(foundIndex), 1);
                }
                return null;

            default:
                DeviceInfo.checkNotNullParameter(input, "$receiver");
                List<String> strings = (List) this.candidates;

                String matchingString = null;
                Integer matchIndex = null;

                // Fast path for single-element list without ignore case
                if (!this.ignoreCase && strings.size() == 1) {
                    int size = strings.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String singleString = strings.get(0);
                    // False is passed for ignoreCase, matching the guard that allows this path
                    // only without case folding.
                    int index = StringSearch.indexOf(startIndex, input, singleString, false);
                    if (index >= 0) {
                        matchingString = singleString;
                        matchIndex = index;
                    }
                } else {
                    // Default path
                    int index = startIndex;
                    // A negative start is clamped to 0, so region checks never begin before the
                    // sequence.
                    if (index < 0) {
                        index = 0;
                    }
                    int length = input.length();
                    IndexProgression range = new IndexRange(index, length);

                    // String inputs use the String-based regionMatches and other CharSequences use
                    // regionMatchesImpl; apart from that the two loops behave the same.
                    boolean isString = input instanceof String;
                    int step = range.step;
                    int last = range.last;

                    if (isString) {
                        // An empty range, such as a positive step with the index already past
                        // last, tries no position and leaves the result null.
                        boolean inRange = step >= 0 ? (index <= last) : (index >= last);

                        if (inRange) {
                            while (true) {
                                // Find any string that matches at this index
                                String found = null;
                                // The first candidate in list order wins at a given index, so with
                                // ["a", "ab"] where the text reads "ab" the match length is 1, not
                                // 2.
                                for (String candidate : strings) {
                                    if (StringSearch.regionMatches(0, index, candidate.length(), candidate, (String) input, this.ignoreCase)) {
                                        found = candidate;
                                        break;
                                    }
                                }

                                if (found != null) {
                                    matchingString = found;
                                    matchIndex = index;
                                    break;
                                }

                                // Stops after testing last itself, so the index never steps beyond
                                // the range.
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                        }
                    } else {
                        boolean inRange = step >= 0 ? (index <= last) : (index >= last);

                        if (inRange) {
                            while (true) {
                                String found = null;
                                for (String candidate : strings) {
                                    if (StringSearch.regionMatchesImpl(candidate, 0, input, index, candidate.length(), this.ignoreCase)) {
                                        found = candidate;
                                        break;
                                    }
                                }

                                if (found != null) {
                                    matchingString = found;
                                    matchIndex = index;
                                    break;
                                }

                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                        }
                    }
                }

                // Result is the match position paired with the matched length
                if (matchingString != null) {
                    // The length is taken from the candidate that matched, not from the input.
                    return new Pair2(matchIndex, matchingString.length());
                }
                return null;
        }
    }
}
