/*
 * Writes a body in chunked transfer coding over the connection's sink, framing each write as one
 * chunk. Close emits the zero-size terminating chunk only once, detaches the forwarding timeout
 * and sets the connection state to 3. After close, writes throw IllegalStateException and flushes
 * do nothing.
 */
package app.core;

public final class ChunkedSink implements TimedSink {
    public boolean closed;
    public final ForwardingTimeout sinkTimeout;
    public final SinkConnection connection;

    public ChunkedSink(SinkConnection sinkConnection) {
        this.connection = sinkConnection;
        this.sinkTimeout = new ForwardingTimeout(sinkConnection.sink.timeout());
    }

    @Override
    public final Timeout timeout() {
        return this.sinkTimeout;
    }

    @Override
    public final synchronized void close() {
        // The closed flag is checked under the lock, so a second close cannot write another
        // terminator.
        if (!this.closed) {
            this.closed = true;
            this.connection.sink.writeUtf8("0\r\n\r\n");
            SinkConnection sinkConnection = this.connection;
            ForwardingTimeout forwardingTimeout = this.sinkTimeout;
            sinkConnection.getClass();
            // Detach the timeout: swap in the no-op timeout and clear the old one.
            Timeout timeout = forwardingTimeout.delegate;
            forwardingTimeout.delegate = Timeout.NONE;
            timeout.a();
            timeout.b();
            this.connection.state = 3;
        }
    }

    @Override
    public final synchronized void flush() {
        if (!this.closed) {
            this.connection.sink.flush();
        }
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        ApiClient.checkNotNull(source, "source");
        // A zero byteCount writes nothing, because a size-zero chunk would read as the end of the
        // body.
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        } else if (byteCount != 0) {
            // Each chunk is framed as: size line, CRLF, data, CRLF.
            SinkConnection sinkConnection = this.connection;
            sinkConnection.sink.c(byteCount);
            BufferedSink bufferedSink = sinkConnection.sink;
            bufferedSink.writeUtf8("\r\n");
            bufferedSink.write(source, byteCount);
            bufferedSink.writeUtf8("\r\n");
        }
    }
}
