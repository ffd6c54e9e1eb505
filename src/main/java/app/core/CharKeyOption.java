/*
 * Holds a character key and an index, passing the index with 2 to ChannelSpec.
 */
package app.core;

public final class CharKeyOption extends ChannelSpec {
    public final char key;

    public CharKeyOption(char key, int index) {
        super(index, 2);
        this.key = key;
    }
}
