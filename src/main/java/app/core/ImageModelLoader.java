/*
 * Picks a fetcher for an image model by kind: 0 handles byte arrays, 1 handles strings beginning
 * with "data:image", and any other kind handles files. The data object is the helper for that kind
 * and is cast to the matching type in buildLoadData. Each request is keyed by a RandomSignature
 * built from the model.
 */
package app.core;

import java.io.File;

public final class ImageModelLoader implements ModelLoader2 {
    public final int kind;
    public final Object data;

    public ImageModelLoader(int kind, Object obj) {
        this.kind = kind;
        this.data = obj;
    }

    @Override
    public final boolean handles(Object model) {
        int i = this.kind;
        switch (i) {
            case 0:
                // For kind 0 and the default kind, the cast decides rather than a check: a model
                // of the wrong type throws ClassCastException instead of returning false.
                byte[] bytes = (byte[]) model;
                return true;
            case 1:
                return model.toString().startsWith("data:image");
            default:
                File file = (File) model;
                return true;
        }
    }

    @Override
    public final FetchRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        int kind = this.kind;
        Object obj = this.data;
        switch (kind) {
            case 0:
                byte[] bytes = (byte[]) model;
                return new FetchRequest(new RandomSignature(bytes), new ByteArrayFetcher(bytes, (ByteArrayConverter) obj));
            case 1:
                return new FetchRequest(new RandomSignature(model), new SourceFetcher(0, model.toString(), (MultiDelegate) obj));
            default:
                File file = (File) model;
                return new FetchRequest(new RandomSignature(file), new SourceFetcher(1, file, (FileHandleOpener) obj));
        }
    }
}
