package app.core;

import android.os.Process;

/** A named worker thread that runs its task at the given process priority. */
public final class PriorityThread extends Thread {
    public final int threadPriority;

    public PriorityThread(Runnable runnable, String name, int threadPriority) {
        super(runnable, name);
        this.threadPriority = threadPriority;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(this.threadPriority);
        super.run();
    }
}
