/*
 * Ready when first is set and either active or second is.
 */
package app.core;

public final class FlagSet {
    public boolean first;
    public boolean second;
    public boolean active;

    public final boolean isReady() {
        return (active || second) && first;
    }
}
