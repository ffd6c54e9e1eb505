/*
 * Wraps a StreamSource to count body bytes against an expected length, and reports the end of the
 * body to its Exchange at most once, through complete(). The end is reported when the delegate
 * signals EOF, when the count reaches the expected length, when the expected length is 0 at
 * construction, on close, or on a read failure. After close, read throws IllegalStateException.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

public final class ExchangeSource implements StreamSource {
    
    public boolean firstReadPending;
    public final Exchange exchange;
    /**
     * A value of -1 means the length is unknown, which turns off both the overrun check and
     * completion on reaching the length.
     */
    public final long expectedLength;
    public final StreamSource delegate;
    public long bytesReceived;
    /**
     * Set by the first complete() call; later calls return their exception without calling
     * finishExchange again.
     */
    public boolean reported;
    public boolean closed;

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        boolean bool = false;
        ApiClient.checkNotNull(sink, "sink");
        if (!!this.closed) {
            bool = true;
        }
        if (!bool) {
            try {
                byteCount = this.delegate.read(sink, byteCount);
                // Only the first read clears this flag, so complete() skips its own first-read
                // step after that.
                if (this.firstReadPending) {
                    this.firstReadPending = false;
                    Exchange exchange = this.exchange;
                    EventListener eventListener = exchange.listener;
                    Call call = exchange.call;
                    eventListener.getClass();
                    ApiClient.checkNotNull(call, "call");
                }

                if (byteCount == -1L) {
                    this.complete((IOException) null);
                    return -1L;
                }

                long newBytesReceived = this.bytesReceived + byteCount;
                // Example: with expectedLength 100 and 60 bytes already counted, a read of 50
                // gives 110, so a ProtocolException is thrown. Because it is an IOException, the
                // catch below routes it through complete().
                if (this.expectedLength != -1L && newBytesReceived > this.expectedLength) {
                    StringBuilder builder = new StringBuilder();
                    throw new ProtocolException(builder.append("expected ").append(this.expectedLength).append(" bytes but received ").append(newBytesReceived).toString());
                }

                this.bytesReceived = newBytesReceived;
                if (newBytesReceived == this.expectedLength) {
                    this.complete((IOException) null);
                }

                return byteCount;
            } catch (IOException e) {
                // sneakyThrow rethrows whatever complete() returns, which lets this checked
                // IOException escape read even though read declares none.
                throw sneakyThrow(this.complete(e));
            }
        } else {
            throw new IllegalStateException("closed".toString());
        }
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    public final String describe() {
        StringBuilder builder = new StringBuilder();
        return builder.append(ExchangeSource.class.getSimpleName()).append("(").append(this.delegate).append(")").toString();
    }

    @Override
    public final String toString() {
        return describe();
    }

    public ExchangeSource(Exchange exchange, StreamSource delegate, long expectedLength) {
        ApiClient.checkNotNull(delegate, "delegate");
        this.exchange = exchange;
        this.delegate = delegate;
        this.expectedLength = expectedLength;
        this.firstReadPending = true;
        // A zero-length body has nothing to read, so it is reported finished at once.
        if (this.expectedLength == 0L) {
            this.complete((IOException) null);
        }

    }

    @Override
    public final void close() throws IOException {
        if (!this.closed) {
            // closed is set before the delegate is closed, so a second close does nothing even if
            // the first one failed.
            this.closed = true;

            try {
                closeDelegate();
                this.complete((IOException) null);
            } catch (IOException e) {
                throw this.complete(e);
            }

        }
    }

    public final void closeDelegate() throws IOException {
        this.delegate.close();
    }

    public final IOException complete(IOException e) {
        if (this.reported) {
            return e;
        }
        this.reported = true;
        Exchange exchange = this.exchange;

        if (e == null && this.firstReadPending) {
            this.firstReadPending = false;
            exchange.listener.getClass();
            ApiClient.checkNotNull(exchange.call, "call");
        }

        return exchange.finishExchange(true, false, e);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
