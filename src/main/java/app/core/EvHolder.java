/*
 * Holds one ItemProvider in the public final value field, set once at construction.
 */
package app.core;

public final class EvHolder {
    public final ItemProvider value;

    public EvHolder(ItemProvider itemProvider) {
        value = itemProvider;
    }
}
