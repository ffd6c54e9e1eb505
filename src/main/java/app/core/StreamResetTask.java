/*
 * Cancels one stream on a connection: getSize sends a reset frame with CANCEL for the stream id
 * and removes the stream from the connection's map, then returns -1.
 */
package app.core;

import java.io.IOException;
import java.util.List;

public final class StreamResetTask extends NamedItem {
    public final List responseHeaders;
    public final int streamId;
    public final Connection connection;

    public StreamResetTask(String host, Connection connection, int streamId, List responseHeaders, boolean flag) {
        super(host, true);
        this.connection = connection;
        this.streamId = streamId;
        this.responseHeaders = responseHeaders;
    }

    @Override
    public final long getSize() {
        // Dereferencing the listener makes a null listener throw before any frame is sent.
        this.connection.listener.getClass();
        ApiClient.checkNotNull(this.responseHeaders, "responseHeaders");
        try {
            this.connection.frameWriter.rstStream(this.streamId,
                    ErrorCode.CANCEL);
            // The connection object is the lock guarding its streams map, so removal is done while
            // holding it. An IOException from the write skips this removal.
            synchronized (this.connection) {
                this.connection.streams.remove(this.streamId);
            }
        } catch (IOException e) {
        }
        return -1L;
    }

}
