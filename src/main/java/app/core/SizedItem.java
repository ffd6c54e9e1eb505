/*
 * Channel spec carrying a label and an optional size; hasSize tells whether a size was given, and
 * size is 0 when it was not.
 */
package app.core;

public final class SizedItem extends ChannelSpec {
    public final int size;
    public final String label;
    public final boolean hasSize;

    public SizedItem(final int kind, final int size, final String label) {
        super(kind, 2);
        this.hasSize = true;
        this.size = size;
        this.label = label;
    }

    public SizedItem(final int kind, final String label) {
        super(kind, 2);
        this.label = label;
        this.hasSize = false;
        this.size = 0;
    }
}
