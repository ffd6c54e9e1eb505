/*
 * Turns a source object into a Task according to kind, and reports the source class each kind
 * accepts. Kind 0 wraps any object in a ResultHolder2, kind 1 wraps a ParcelFileDescriptor in a
 * FileDescriptorFetcher, and other kinds wrap a ByteBuffer in a ByteBufferFetcher.
 */
package app.core;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class FetcherFactory implements ValueConverter {
    public final int kind;

    public FetcherFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Task convert(Object obj) {
        switch (this.kind) {
            case 0:
                return new ResultHolder2(obj);
            case 1:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) obj;
                return new FileDescriptorFetcher(parcelFileDescriptor);
            default:
                return new ByteBufferFetcher((ByteBuffer) obj, 0);
        }
    }

    @Override
    public final Class getType() {
        switch (this.kind) {
            case 0:
                // Kind 0 declares no source type, so asking for it throws.
                throw new UnsupportedOperationException("Not implemented");
            case 1:
                return ParcelFileDescriptor.class;
            default:
                return ByteBuffer.class;
        }
    }
}
