package app.core;

import java.util.logging.Level;

/**
 * Keeps taking the next ready task from the queue and runs it; returns once
 * no task is left.
 */
public final class QueueDrainer implements Runnable {

    public final TaskQueue queue;

    public QueueDrainer(TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public void run() {
        while (true) {
            NamedItem item;

            // Take the next task while holding the queue's lock.
            synchronized (queue) {
                item = queue.poll();
            }
            // An empty queue ends this drainer; a later submission needs a new run.
            if (item == null) return;

            TaskRecord task = item.owner;
            boolean trace = TaskQueue.Companion.getLogger().isLoggable(Level.FINE);

            // start holds -1 unless FINE logging is on, and is only read when it is.
            long start = -1L;
            if (trace) {
                start = System.nanoTime();
                DeviceInfo.log(item, task, "starting");
            }

            // On failure, hand this runnable back to the executor and rethrow.
            try {
                TaskQueue.runTask(queue, item);
            } catch (Throwable t) {
                try {
                    CachedPoolExecutor pool = queue.pool;
                    // A fresh copy of this loop is queued so remaining tasks still drain while the
                    // failure propagates.
                    pool.executor.execute(this);
                    throw t;
                } finally {
                    if (trace) {
                        long elapsed = System.nanoTime() - start;
                        DeviceInfo.log(item, task, "failed a run in " + DeviceInfo.formatDuration(elapsed));
                    }
                }
            }
            if (trace) {
                long elapsed = System.nanoTime() - start;
                DeviceInfo.log(item, task, "finished run in " + DeviceInfo.formatDuration(elapsed));
            }
        }
    }
}
