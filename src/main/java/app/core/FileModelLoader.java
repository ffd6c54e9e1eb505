/*
 * Model loader whose behavior depends on mode. Mode 0 accepts every model as a File and loads it
 * through a ByteBufferLoader keyed by a RandomSignature of that file. Any other mode accepts
 * nothing and builds no load data.
 */
package app.core;

import java.io.File;

public final class FileModelLoader implements ModelLoader2 {
    public final int mode;

    public FileModelLoader(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean handles(Object model) {
        switch (this.mode) {
            case 0: {
                // A non-File model fails this cast with ClassCastException rather than returning
                // false.
                File file = (File)model;
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final FetchRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch (this.mode) {
            case 0: {
                File file = (File)model;
                return new FetchRequest(new RandomSignature(file), new ByteBufferLoader(0, file));
            }
            default: {
                return null;
            }
        }
    }
}
