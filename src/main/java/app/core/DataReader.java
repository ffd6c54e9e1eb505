/*
 * Contract for a byte source that is opened with a DataSpec, read through ByteReader3, then
 * closed, and that reports its Uri.
 */
package app.core;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;


public interface DataReader extends ByteReader3 {
    void close() throws NetworkIoException, ParseException3, StreamException2, WrappedIoException, PlaylistLoadException;

    /**
     * Returns an empty map unless overridden, so readers that have no response headers need no
     * code for this.
     */
    default Map getResponseHeaders() {
        return Collections.emptyMap();
    }

    Uri getUri();

    long open(DataSpec spec) throws UnsupportedEncodingException, ServiceException, ApiException;

    void addTransferListener(TransferListener listener);
}
