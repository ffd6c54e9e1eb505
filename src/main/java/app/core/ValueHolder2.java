/*
 * Immutable holder for one string value, set at construction.
 */
package app.core;

public final class ValueHolder2 {
    public final String value;

    public ValueHolder2(String string) {
        this.value = string;
    }
}
