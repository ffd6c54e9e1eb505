/*
 * Contract for loaders that report whether they handle a model and build a fetch request for it at
 * a given width and height.
 */
package app.core;

public interface ModelLoader2 {
    FetchRequest buildLoadData(Object obj, int i, int i2, LoadOptions options);

    boolean handles(Object obj);
}
