/*
 * A thread whose behaviour is fixed by its constructor. The Runnable constructor makes a plain
 * worker that lowers its own priority and then runs the given task. The no-argument constructor
 * makes a daemon named for the watchdog that loops on TimeoutQueue.awaitTimeout and calls timedOut
 * on each node it gets back. That loop ends only when awaitTimeout returns DeadlineWatchdog.head,
 * which it then clears.
 */
package app.core;

import android.os.Process;

public final class WatchdogThread extends Thread {
    public final int mode;

    public WatchdogThread() {
        super("Okio Watchdog");
        this.mode = 1;
        setDaemon(true);
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                Process.setThreadPriority(10);
                super.run();
                return;
            default:
                while (true) {
                    try {
                        DeadlineWatchdog node;
                        // The wait and the head check both happen under the DeadlineWatchdog class
                        // lock; a null result simply loops again.
                        synchronized (DeadlineWatchdog.class) {
                            node = TimeoutQueue.awaitTimeout();
                            if (node == DeadlineWatchdog.head) {
                                DeadlineWatchdog.head = null;
                                return;
                            }
                        }
                        if (node != null) {
                            // timedOut is called after the synchronized block is left, so it runs
                            // without holding the class lock.
                            node.timedOut();
                        }
                    } catch (InterruptedException unused) {
                    }
                }
        }
    }

    public WatchdogThread(Runnable runnable) {
        super(runnable);
        this.mode = 0;
    }
}
