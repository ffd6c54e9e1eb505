/*
 * Model loader that accepts MediaStore Uris only on Android Q and later. It turns each Uri into a
 * FetchRequest whose fetcher receives both wrapped loaders, the requested size, the options and
 * the data class.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class UriModelLoader2 implements  ModelLoader2 {

    public final Context appContext;
    public final  ModelLoader2 primaryLoader;
    public final  ModelLoader2 fallbackLoader;
    public final Class dataClass;

    public UriModelLoader2(Context context,  ModelLoader2 fileDescriptorUriLoader,  ModelLoader2 streamUriLoader, Class dataClass) {
        // Only the application context is stored, so the loader keeps no reference to the calling
        // context.
        this.appContext = context.getApplicationContext();
        this.primaryLoader = fileDescriptorUriLoader;
        this.fallbackLoader = streamUriLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean canHandle(Object object) {
        Uri uri = (Uri) object;
        // On releases before Q every Uri is declined, whatever its form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && Preconditions.isMediaStoreUri(uri);
    }

    @Override
    public final FetchRequest buildLoadData(Object object, int width, int height, LoadOptions options) {
        Uri uri = (Uri)object;
        // The request is keyed by a RandomSignature built from the Uri, and the fetcher does the
        // loading.
        return new  FetchRequest(new RandomSignature(uri), new MediaStoreUriFetcher(appContext, primaryLoader, fallbackLoader, uri, width, height, options, dataClass));
    }
}
