package app.core;

import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

import app.core.j62;
import app.core.kv;
import app.core.m13;

/**
 * Data source that is opened with a spec, read, then closed.
 */
public interface DataReader extends ByteReader3 {
    void close() throws NetworkIoException, ParseException3, StreamException2, WrappedIoException, PlaylistLoadException;

    default Map getResponseHeaders() {
        // Readers without headers return the shared immutable empty map.
        return Collections.emptyMap();
    }

    Uri getUri();

    long open(kv spec) throws UnsupportedEncodingException, ServiceException, j62;

    void addTransferListener(m13 listener);
}
