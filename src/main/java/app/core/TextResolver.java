/*
 * Maps a PeriodBuilder and a piece of text to a SplitStrategy.
 */
package app.core;

public interface TextResolver {
    SplitStrategy resolveText(final PeriodBuilder periodBuilder, final CharSequence charSequence);
}
