/*
 * Thread that runs one of two loops, chosen by its constructor. Kind 0 runs the runnable a
 * GlideThreadFactory handed it at priority 9, optionally under a StrictMode policy, and handles
 * anything that runnable throws according to a mode on the factory. Kind 1 keeps draining a
 * TaskPool.
 */
package app.core;

import android.os.StrictMode;
import android.util.Log;

public final class WorkerThread extends Thread
{
    public final int kind;
    public final Object target;
    
    public WorkerThread(final TaskPool target) {
        super("ExoPlayer:SimpleDecoder");
        this.kind = 1;
        this.target = target;
    }
    
    public WorkerThread(final GlideThreadFactory target, final Runnable runnable, final String s) {
        super(runnable, s);
        this.kind = 0;
        this.target = target;
    }
    
    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                android.os.Process.setThreadPriority(9);
                final GlideThreadFactory factory = (GlideThreadFactory)target;
                // For a daemon factory, any network access on this thread kills the process
                // through penaltyDeath.
                if (factory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    super.run();
                }
                catch (Throwable t) {
                    // Mode 16 swallows the throwable, mode 17 logs it when the tag allows error
                    // level (6), and any other mode rethrows it wrapped in a RuntimeException.
                    switch (((TimeFormatter)factory.priority).mode) {
                        case 16: {
                            break;
                        }
                        case 17: {
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", t);
                            }
                            break;
                        }
                        default: {
                            throw new RuntimeException("Request threw uncaught throwable", t);
                        }
                    }
                }
                return;
            }
            default: {
                final TaskPool pool = (TaskPool)target;
                try {
                    // keep working until the pool reports nothing more to do
                    while (pool.processNext()) {}
                    return;
                }
                catch (InterruptedException e) {
                    // An interruption surfaces as IllegalStateException and ends the thread.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
