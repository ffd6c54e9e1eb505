/*
 * Opening is done at most once, guarded by opened, so open() can be called early to surface an
 * open failure and the first read then skips it; closed makes later reads fail and a second close
 * do nothing.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * An InputStream over a DataReader: the reader is opened with the spec on open() or the first
 * read. Closing the stream closes the reader.
 */
public final class DataReaderInputStream extends InputStream {
    public final DataReader dataReader;
    public final DataSpec dataSpec;
    public final byte[] singleByte = new byte[1];
    public boolean opened;
    public boolean closed;

    public DataReaderInputStream(DataReader dataReader, DataSpec dataSpec) {
        this.dataReader = dataReader;
        this.dataSpec = dataSpec;
    }

    public final void open() throws UnsupportedEncodingException, ServiceException, ApiException {
        if (!opened) {
            dataReader.open(dataSpec);
            opened = true;
        }
    }

    @Override
    public final int read() throws IOException {
        int n = read(singleByte, 0, 1);
        // The byte is masked to 0–255 so a data byte of 0xFF comes back as 255 rather than -1,
        // which would look like end of stream.
        return n == -1 ? -1 : singleByte[0] & 0xFF;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (closed) throw new IOException("Stream closed");
        open();
        return dataReader.read(b, off, len);
    }

    @Override
    public final void close() throws IOException {
        // If the reader's close throws, closed stays false and a later close tries again.
        if (!closed) {
            dataReader.close();
            closed = true;
        }
    }
}
