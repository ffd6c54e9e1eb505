/*
 * A named item whose getSize call asks the connection's streamer to request the given offset for
 * one stream id. It returns -1 whether or not the request succeeds, and passes an IOException to
 * the connection's handleError instead of throwing it.
 */
package app.core;

import java.io.IOException;

public final class StreamOffsetTask extends NamedItem {
    public final Connection connection;
    public final long offset;
    public final int streamId;

    public StreamOffsetTask(String str, Connection connection, int i, long j) {
        super(str, true);
        this.connection = connection;
        this.streamId = i;
        this.offset = j;
    }

    @Override
    public final long getSize() {
        Connection connection = this.connection;
        try {
            connection.streamer.requestStreamOffset(this.streamId, this.offset);
            // -1 is returned on both paths, so this call produces no size value; its only effect
            // is the request.
            return -1L;
        } catch (IOException e) {
            connection.handleError(e);
            return -1L;
        }
    }
}
