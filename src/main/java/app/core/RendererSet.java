/*
 * Holds the RendererItem array it is given, storing that reference unchanged.
 */
package app.core;

public final class RendererSet {
    public final RendererItem[] renderers;

    public RendererSet(RendererItem... rendererItems) {
        this.renderers = rendererItems;
    }
}
