/*
 * Reads a body of known byte length from a connection, counting down the bytes left and calling
 * complete() when the count reaches zero. If the stream ends early, read marks the connection
 * broken and throws ProtocolException. If the source is closed before the count reaches zero,
 * close tries to discard the rest and marks the connection broken if that fails.
 */
package app.core;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public final class FixedLengthSource extends BodySource {
    /**
     * Bytes still expected; zero means the whole body has been read.
     */
    public long remaining;

    public final SinkConnection source;

    public FixedLengthSource(SinkConnection sinkConnection, long j) {
        super(sinkConnection);

        this.source = sinkConnection;
        this.remaining = j;
        // An empty body is completed as soon as the source is built.
        if (j == 0) {
            complete();
        }
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        // Leftover bytes are drained before closing; if the drain fails, the body is ended by
        // marking the connection broken and calling complete().
        if (this.remaining != 0 && !Closeables.discard(this, TimeUnit.MILLISECONDS)) {
            this.source.connection.markBroken();
            complete();
        }
        closed = true;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            ApiClient.checkNotNull(sink, "sink");
            int i = 0;
            if (byteCount >= 0) {
                i = 1;
            }
            if (i == 0) {
                String strH = FormatUtils.concat("byteCount < 0: ", byteCount);
                throw new IllegalArgumentException(strH.toString());
            }
            if (!(!closed)) {
                throw new IllegalStateException("closed".toString());
            }
            long j = this.remaining;
            if (j == 0) {
                return -1L;
            }
            // Never asks for more than the body has left: with 10 bytes remaining and byteCount
            // 100, at most 10 are read.
            long jH = super.read(sink, Math.min(j, byteCount));
            // The stream ended before the declared length was reached.
            if (jH == -1) {
                this.source.connection.markBroken();
                ProtocolException protocolException = new ProtocolException("unexpected end of stream");
                complete();
                throw protocolException;
            }
            long j2 = this.remaining - jH;
            this.remaining = j2;
            if (j2 == 0) {
                complete();
            }
            return jH;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on read
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
