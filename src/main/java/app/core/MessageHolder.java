/*
 * Sends the held Message to its target, then clears the holder and returns it to the shared
 * HandlerWrapper pool for reuse.
 */
package app.core;

import android.os.Message;

import java.util.ArrayList;

public final class MessageHolder {
    public Message message;

    public final void sendAndRecycle() {
        Message message = this.message;
        // Throws NullPointerException before sending if no message is set.
        message.getClass();
        message.sendToTarget();
        this.message = null;
        ArrayList list = HandlerWrapper.pool;
        // Return this holder to the shared pool, capped at 50 entries
        synchronized (list) {
            if (list.size() < 50) {
                list.add(this);
            }
        }
    }
}
