/*
 * Wraps a send of a position and length over a FrameReaderTask's connection as a named item;
 * getSize performs that send.
 */
package app.core;

import java.io.IOException;

public final class ReadAheadTask extends NamedItem {
    public final FrameReaderTask stream;
    public final int position;
    public final int length;

    public ReadAheadTask(String str, FrameReaderTask frameReaderTask, int i, int i2) {
        super(str, true);
        this.stream = frameReaderTask;
        this.position = i;
        this.length = i2;
    }

    @Override
    public final long getSize() {
        Connection fTPClient = this.stream.connection;
        int i = this.position;
        int i2 = this.length;
        try {
            fTPClient.writer.send(i, i2, true);
            // Both paths return -1; an IOException is passed to failConnection instead of being
            // thrown.
            return -1L;
        } catch (IOException e) {
            fTPClient.failConnection(e);
            return -1L;
        }
    }
}
