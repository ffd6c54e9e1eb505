package app.core;

import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.IOException;

/**
 * Opens one asset path; subclasses say how it is opened, what type it gives and how it is closed.
 * The opened resource is kept in data.
 */
public abstract class AssetFetcher {
    public final AssetManager assets;
    public final String assetPath;
    public Object data;

    public AssetFetcher(AssetManager assets, String assetPath, int unused) {
        this.assets = assets;
        this.assetPath = assetPath;
    }

    public abstract void closeResource(Object obj) throws IOException;

    public abstract Class getDataClass();

    public abstract Closeable openResource(AssetManager assetManager, String str) throws IOException;
}
