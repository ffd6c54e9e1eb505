/*
 * Adapts a Handler to Executor: each runnable is posted to the handler's looper thread and runs
 * there later, not inline on the calling thread.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor2 implements Executor {

    public final Handler handler;

    public HandlerExecutor2(Handler handler) {
        this.handler = handler;
    }

    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
