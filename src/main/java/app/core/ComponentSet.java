/*
 * Abstract holder that gives subclasses a DataCache, a RenderEngine and a TrackSelectionInfo.
 */
package app.core;

public abstract class ComponentSet {
    public DataCache cache;
    public RenderEngine engine;
    public TrackSelectionInfo options;
}
