/*
 * Pairs a Handler with a LoadEventListener so both travel together as one immutable value.
 */
package app.core;

import android.os.Handler;

public final class HandlerDispatcher {
    public final Handler handler;
    public final LoadEventListener dispatcher;

    public HandlerDispatcher(Handler handler, LoadEventListener eventDispatcher) {
        this.handler = handler;
        dispatcher = eventDispatcher;
    }
}
