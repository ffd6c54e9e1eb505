/*
 * Wraps either a reader task (mode 0) or a connection (mode 1) in a named item whose getSize
 * performs an action rather than measuring. Mode 0 runs the target as a Job, mode 1 writes a ping
 * frame, and both return -1.
 */
package app.core;

import java.io.IOException;

public final class ActionTask2 extends NamedItem {
    public final int mode;
    public final Object target;

    @Override
    public final long getSize() {
        int currentMode = this.mode;
        Object currentTarget = this.target;
        switch (currentMode) {
            case 0:
                ((Job) currentTarget).run();
                return -1;
            default:
                Connection connection = (Connection) currentTarget;
                try {
                    connection.frameWriter.writePing(2, 0, false);
                } catch (IOException e) {
                    // A failed ping write goes to the connection's failure handler instead of
                    // propagating out of getSize.
                    connection.handleFailure(e);
                }
                return -1;
        }
    }

    public ActionTask2(FrameReaderTask reader, String name) {
        super(name, true);
        mode = 0;
        target = reader;
    }

    public ActionTask2(String name, Connection connection) {
        super(name, true);
        mode = 1;
        target = connection;
    }
}
