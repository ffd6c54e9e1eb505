/*
 * Model loader that accepts any model and wraps it unchanged in a FetchRequest. The request is
 * keyed by a RandomSignature of the model and served by a ByteBufferLoader. INSTANCE is the shared
 * instance; the requested width, height and options are not used.
 */
package app.core;

public final class ObjectLoaderFactory implements ModelLoader2 {
    public static final ObjectLoaderFactory INSTANCE = new ObjectLoaderFactory();

    @Override
    public final boolean handles(Object model) {
        return true;
    }

    @Override
    public final FetchRequest buildLoadData(
            Object model,
            int width,
            int height,
            LoadOptions options) {
        return new FetchRequest(new RandomSignature(model), new ByteBufferLoader(1, model));
    }
}
