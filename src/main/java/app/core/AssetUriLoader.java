/*
 * Maps file URIs under the android_asset folder to asset fetch requests. handles accepts a URI
 * only when its scheme is file and its first path segment is android_asset. buildLoadData then
 * strips that prefix, keys the request by the URI and builds an AssetLoadable from the injected
 * AssetManager.
 */
package app.core;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;

public final class AssetUriLoader implements ModelLoader2 {
    public final BaseLoaderFactory factory;
    public final AssetManager assetManager;

    public AssetUriLoader(AssetManager assetManager, BaseLoaderFactory factory) {
        this.assetManager = assetManager;
        this.factory = factory;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        return ContentResolver.SCHEME_FILE.equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0));
    }

    @Override
    public final FetchRequest buildLoadData(Object model, int width, int height, LoadOptions options) {
        Uri uri = (Uri) model;
        String assetPath = uri.toString().substring(22); // Remove "file:///android_asset/" prefix
        RandomSignature key = new RandomSignature(uri);

        // The factory must be an AssetLoaderFactory or this cast throws ClassCastException; mode 0
        // passes 0 to AssetLoadable and any other mode passes 1.
        int loaderMode = ((AssetLoaderFactory) factory).mode;
        Loadable fetcher;

        switch (loaderMode) {
            case 0:
                fetcher = new AssetLoadable(this.assetManager, assetPath, 0);
                break;
            default:
                fetcher = new AssetLoadable(this.assetManager, assetPath, 1);
                break;
        }

        return new FetchRequest(key, fetcher);
    }
}
