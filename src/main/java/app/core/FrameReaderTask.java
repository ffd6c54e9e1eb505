/*
 * Runs a frame reader against a connection, passing itself as the handler. It reads the preface,
 * reads frames until nextFrame returns false, and then closes the connection with codes that
 * depend on how reading ended. A clean end sends NO_ERROR for the connection and CANCEL for
 * streams. An IOException sends PROTOCOL_ERROR for both, together with the exception. Any other
 * throwable closes with the initial INTERNAL_ERROR codes and is rethrown. The reader is closed
 * quietly on each path.
 */
package app.core;

import java.io.IOException;

public final class FrameReaderTask implements Job {

    public final Connection connection;
    public final FrameReader reader;

    public FrameReaderTask(Connection connection, FrameReader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    /**
     * Reads frames until the reader is exhausted, then closes the connection
     * with error codes matching how reading ended.
     */
    @Override
    public final Object runReader() {
        ErrorCode connectionErrorCode;
        ErrorCode streamErrorCode;
        IOException error = null;
        connectionErrorCode = ErrorCode.INTERNAL_ERROR;
        streamErrorCode = ErrorCode.INTERNAL_ERROR;
        try {
            FrameReader frameReader = this.reader;
            FrameReaderTask handler = this;
            frameReader.readPreface(handler);
            // The loop body is empty because each nextFrame call delivers one frame to this
            // handler.
            while (frameReader.nextFrame(false, handler)) {
            }
            connectionErrorCode = ErrorCode.NO_ERROR;
            streamErrorCode = ErrorCode.CANCEL;
        } catch (IOException e) {
            connectionErrorCode = ErrorCode.PROTOCOL_ERROR;
            streamErrorCode = ErrorCode.PROTOCOL_ERROR;
            error = e;
        } catch (Throwable th) {
            // Only non-IO failures reach here, so the codes are still INTERNAL_ERROR and the error
            // is still null.
            Connection connection = this.connection;
            ErrorCode errorCode = connectionErrorCode;
            ErrorCode errorCode2 = streamErrorCode;
            connection.close(errorCode, errorCode2, error);
            Closeables.closeQuietly(this.reader);
            throw th;
        }
        connection.close(connectionErrorCode, streamErrorCode, error);
        Closeables.closeQuietly(this.reader);
        return UnitValue.INSTANCE;
    }
}
