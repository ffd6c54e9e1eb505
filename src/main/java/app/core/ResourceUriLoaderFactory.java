/*
 * Builds loaders for Android resource ids, choosing by type which Uri loader from the registry
 * backs the ResourceIdModelLoader. It also wraps resources into ImageResource objects using the
 * same Resources.
 */
package app.core;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class ResourceUriLoaderFactory implements LoaderFactory, ResourceTransformer {
    public final int type;
    public final Resources resources;

    public ResourceUriLoaderFactory(Resources resources, int type) {
        this.type = type;
        this.resources = resources;
    }

    @Override
    public final DataModelLoader buildLoader(LoaderFactoryRegistry multiModelLoaderFactory) {
        int type = this.type;
        Resources resources = this.resources;
        // Types 0, 1 and 2 ask the registry for a Uri loader that produces an AssetFileDescriptor,
        // a ParcelFileDescriptor or an InputStream. Any other type, including the 4 set by the
        // one-argument constructor, uses ObjectLoaderFactory.INSTANCE.
        switch (type) {
            case 0:
                return new ResourceIdModelLoader(resources, multiModelLoaderFactory.build(Uri.class, AssetFileDescriptor.class));
            case 1:
                return new ResourceIdModelLoader(resources, multiModelLoaderFactory.build(Uri.class, ParcelFileDescriptor.class));
            case 2:
                return new ResourceIdModelLoader(resources, multiModelLoaderFactory.build(Uri.class, InputStream.class));
            default:
                return new ResourceIdModelLoader(resources, ObjectLoaderFactory.INSTANCE);
        }
    }

    @Override
    public final Resource transform(Resource resource, Options options) {
        // A null resource passes through as null instead of being wrapped.
        return resource == null ? null : new ImageResource(this.resources, resource);
    }

    public ResourceUriLoaderFactory(Resources resources) {
        this.type = 4;
        this.resources = resources;
    }
}
