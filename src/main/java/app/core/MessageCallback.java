package app.core;

import android.os.Handler;
import android.os.Message;

/**
 * Callback of TaskHandler's main-thread Handler. It claims no message, so each one goes on to
 * the Handler's own handling.
 */
public final class MessageCallback implements Handler.Callback {

    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
