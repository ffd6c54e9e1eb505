/*
 * Holds a tag string; size returns the same constant whatever the tag.
 */
package app.core;

public final class TaggedItem implements SizedItem2 {
    public final String tag;

    public TaggedItem(final String tag) {
        this.tag = tag;
    }

    @Override
    public int size() {
        return 1852994675;
    }
}
