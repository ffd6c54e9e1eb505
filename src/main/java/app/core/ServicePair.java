/*
 * Immutable pair holding a Format2 as primary and a Renderer as secondary.
 */
package app.core;

public final class ServicePair {
    public final Format2 primary;
    public final Renderer secondary;

    public ServicePair(Format2 primary, Renderer secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
