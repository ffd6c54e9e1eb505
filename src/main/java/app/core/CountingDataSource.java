/*
 * Wraps another DataReader, forwarding every call to it and adding up the bytes that each read
 * returns. open first records the requested URI, then replaces it with the URI the upstream
 * reports after opening. That reported URI must be non-null, or open throws NullPointerException
 * after the upstream is already open. getUri and getResponseHeaders always ask the upstream
 * directly rather than the stored field.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public final class CountingDataSource implements DataReader {
    /**
     * Running total of bytes returned by read. Nothing here resets it, so it keeps growing across
     * every open on this instance.
     */
    public long bytesRead;
    public final DataReader upstream;
    public Uri uri = Uri.EMPTY;

    /**
     * A null upstream is rejected at once rather than failing on the first forwarded call.
     */
    public CountingDataSource(DataReader upstream) {
        if (upstream == null) {
            throw new NullPointerException();
        }
        this.upstream = upstream;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        if (transferListener == null) {
            throw new NullPointerException();
        }
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final long open(DataSpec dataSpec) throws UnsupportedEncodingException, ServiceException, ApiException {
        this.uri = dataSpec.uri;
        long open = this.upstream.open(dataSpec);
        Uri uri = getUri();
        if (uri == null) {
            throw new NullPointerException();
        }
        this.uri = uri;
        getResponseHeaders();
        return open;
    }

    @Override
    public final int read(byte[] buffer, int offset, int readLength) throws IOException {
        int read = this.upstream.read(buffer, offset, readLength);
        // A return of -1 marks the end of input. Adding it would lower the count, so it is
        // skipped.
        if (read != -1) {
            this.bytesRead += (long) read;
        }
        return read;
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final void close() throws NetworkIoException, ParseException3, StreamException2, WrappedIoException, PlaylistLoadException {
        this.upstream.close();
    }
}
