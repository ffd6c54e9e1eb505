/*
 * Builds asset-backed URI loaders that share one AssetManager, passing this factory along to each
 * loader it creates.
 */
package app.core;

import android.content.res.AssetManager;

public final class AssetLoaderFactory implements LoaderFactory, AssetFetcherProvider {

    public final int mode;
    public final AssetManager assets;

    public AssetLoaderFactory(AssetManager assets, int mode) {
        this.mode = mode;
        this.assets = assets;
    }

    @Override
    public final ModelLoader2 createFetcher(LoaderRegistry registry) {
        AssetManager assets;
        // Both branches build the same AssetUriLoader, so mode does not change the result.
        switch (this.mode) {
            case 0:
                assets = this.assets;
                return new AssetUriLoader(assets, this);
            default:
                assets = this.assets;
                return new AssetUriLoader(assets, this);
        }
    }
}
