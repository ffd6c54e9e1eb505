/*
 * Serves reads from a file through a SeekableFile opened with the access mode DeviceInfo picks for
 * that file. consume reads nothing: it moves the file pointer to the sink's position, so the next
 * read starts there.
 */
package app.core;

import java.io.File;
import java.io.IOException;

public final class FileSeekInputStream
    extends ByteSourceStream
{
    public final SeekableFile randomAccessFile;

    public FileSeekInputStream(File file) throws IOException {
        this.randomAccessFile = new SeekableFile(file, DeviceInfo.accessMode(file));
    }

    @Override
    public final void close() throws IOException {
        if (this.randomAccessFile != null) {
            this.randomAccessFile.close();
        }
    }

    @Override
    public final void consume(BufferSink dst) throws IOException {
        // Only dst.position is used; no bytes are copied into dst.
        this.randomAccessFile.seek(dst.position);
    }

    @Override
    public final int read() throws IOException {
        return this.randomAccessFile.read();
    }

    @Override
    public final int read(byte[] b) throws IOException {
        // Delegates to the three-argument read over the whole array.
        return read(b, 0, b.length);
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        return this.randomAccessFile.read(b, off, len);
    }
}
