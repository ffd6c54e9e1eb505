/*
 * NamedItem, created with the flag true, whose getSize acts rather than measures: it calls p.a on
 * the owner's connection, passing that connection and the callback's o field cast to ip2, then
 * returns -1.
 */
package app.core;

public final class TimedCallbackTask extends NamedItem {
    public final CallbackWrapper callback;
    public final FrameReaderTask owner2;

    public TimedCallbackTask(String string, FrameReaderTask frameReaderTask, CallbackWrapper bundle) {
        super(string, true);
        owner2 = frameReaderTask;
        callback = bundle;
    }

    @Override
    public final long getSize() {
        c01 connection = owner2.connection;
        connection.p.a(connection, (ip2) callback.o);
        return -1L;
    }
}
