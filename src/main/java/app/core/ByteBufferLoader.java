/*
 * Delivers a local resource to a callback. With kind 0 the source is a File that is memory-mapped
 * into a ByteBuffer; with any other kind the source object is passed on unchanged. getTaskClass
 * reports the matching result type, and the data source is always reported as local.
 */
package app.core;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;

public final class ByteBufferLoader implements FetchTask {
    public final int kind;
    public final Object source;

    public ByteBufferLoader(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void execute(Priority priority, ResultCallback4 callback) {
        int kind = this.kind;
        Object o = this.source;
        switch (kind) {
        case 0:
            MappedByteBuffer result;
            try {
                // If mapping fails, the error is logged only when debug logging is on for this
                // tag, then reported through onError; onSuccess is not called in that case.
                result = MappedFiles.mapFile((File) o);
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onError(e);
                return;
            }
            callback.onSuccess(result);
            break;
        default:
            callback.onSuccess(o);
            break;
        }
    }

    @Override
    public final void finish() {
    }

    @Override
    public final DataSource getResult() {
        return DataSource.LOCAL;
    }

    @Override
    public final Class getTaskClass() {
        int kind = this.kind;
        Object o = this.source;
        switch (kind) {
        case 0: return ByteBuffer.class;
        // Uses the runtime class of the source, so for any kind other than 0 the source must be
        // non-null.
        default: return o.getClass();
        }
    }

    @Override
    public final void cancel() {
    }
}
