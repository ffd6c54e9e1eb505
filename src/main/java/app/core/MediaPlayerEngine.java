/*
 * Wraps an upstream DataReader and passes every call on unchanged: open, read, getUri,
 * getResponseHeaders and close all return or throw exactly what the upstream does. Transfer
 * listeners are recorded in a local list and also registered on the upstream. Registering them
 * there lets the upstream report its own transfers to them.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * The DataReader a PlayerFactory hands out: reads through the reader its provider made and adds
 * the transfer listeners to it.
 */
public final class MediaPlayerEngine implements DataReader {
    public final Context context;
    public final DataReader upstream;
    public final ArrayList<TransferListener> transferListeners = new ArrayList<>();

    public MediaPlayerEngine(Context context, DataReader upstream) {
        // Holding the application context keeps this reader from keeping a short-lived activity
        // alive.
        this.context = context.getApplicationContext();
        this.upstream = upstream;
    }

    @Override
    public final void addTransferListener(TransferListener listener) {
        // The local list only records listeners; each one reaches the upstream too, so the
        // upstream reports its transfers to it.
        transferListeners.add(listener);
        upstream.addTransferListener(listener);
    }

    @Override
    public final long open(DataSpec spec) throws java.io.UnsupportedEncodingException, ServiceException, ApiException {
        // The length the upstream reports is returned as is; no adjustment happens here.
        return upstream.open(spec);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        return upstream.read(b, off, len);
    }

    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public final void close() throws NetworkIoException, ParseException3, StreamException2, WrappedIoException, PlaylistLoadException {
        // Closing only closes the upstream; the recorded listeners stay in the list.
        upstream.close();
    }
}
