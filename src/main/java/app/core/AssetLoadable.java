/*
 * Opens an asset from an AssetManager in one of two forms chosen by type: type 0 yields a
 * ParcelFileDescriptor, and any other type an InputStream. openResource, getDataClass and
 * closeResource switch on the same field, so the class reported and the close path always match
 * what was opened.
 */
package app.core;

import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class AssetLoadable extends AssetFetcher {
    public final int type;

    public AssetLoadable(AssetManager assets, String assetPath, int type) {
        super(assets, assetPath, 0);
        this.type = type;
    }

    @Override
    public final void closeResource(Object obj) throws IOException {
        switch (this.type) {
            case 0:
                ((ParcelFileDescriptor) obj).close();
                return;
            default:
                ((InputStream) obj).close();
                return;
        }
    }

    @Override
    public final Class getDataClass() {
        switch (this.type) {
            case 0:
                return ParcelFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final Closeable openResource(AssetManager assetManager, String str) throws IOException {
        switch (this.type) {
            case 0:
                // AssetManager supports openFd only for assets stored uncompressed in the package;
                // for any other asset it throws an IOException.
                return assetManager.openFd(str).getParcelFileDescriptor();
            default:
                return assetManager.open(str);
        }
    }
}
