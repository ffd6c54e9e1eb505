/*
 * Maps a whole file read-only into memory, and writes a ByteBuffer out to a file. Each method
 * opens a RandomAccessFile and its FileChannel and closes both in a finally block whatever the
 * outcome. Failures while closing are ignored there, so they never hide the original exception or
 * result.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class MappedFiles {
    public static final int MODE_NONE = 0;

    static {
        new AtomicReference<>();
    }

    /**
     * Files larger than Integer.MAX_VALUE bytes are rejected because one MappedByteBuffer cannot
     * address more, and empty files are rejected as well. load() pages the contents in before
     * returning, and the mapping stays usable after the channel and the file are closed.
     */
    public static MappedByteBuffer mapFile(File file) throws IOException {
        RandomAccessFile randomAccessFile = null;
        FileChannel channel = null;
        try {
            long length = file.length();
            if (length > 2147483647L) {
                throw new IOException("File too large to map into memory");
            }
            if (length == 0L) {
                throw new IOException("File unsuitable for memory mapping");
            }
            randomAccessFile = new RandomAccessFile(file, "r");
            channel = randomAccessFile.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0L, length).load();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * position(0) makes the write start at the buffer's beginning and run to its limit, whatever
     * was read before. force(false) flushes the content to the device without forcing metadata.
     * The explicit closes and those in finally may both run; a second close has no effect.
     */
    public static void writeBuffer(ByteBuffer buffer, File file) throws IOException {
        buffer.position(0);
        FileChannel channel = null;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "rw");
            channel = randomAccessFile.getChannel();
            channel.write(buffer);
            channel.force(false);
            channel.close();
            randomAccessFile.close();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
