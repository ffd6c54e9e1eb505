/*
 * Loads data whose type depends on kind: 1 gives InputStream and any other value gives
 * ParcelFileDescriptor. Its URL comes from the decoder stored in the base class.
 */
package app.core;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class StreamFetcher extends BaseLoader {
    public StreamFetcher(Context context, int kind) {
        super(context, kind != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }

    @Override
    public final String buildUrl() throws NotFoundException, DecodeException {
        StringBuilder sb = new StringBuilder();
        // A fresh StringBuilder is passed on each call, so no text carries over between calls.
        return ((BitDecoder) this.decoder).decode(5, sb);
    }
}
