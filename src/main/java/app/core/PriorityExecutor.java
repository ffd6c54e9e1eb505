/*
 * Runs tasks on a fixed pool of three threads from a NamedThreadFactory given Thread.MIN_PRIORITY,
 * taking waiting tasks from a PriorityBlockingQueue in that queue's ordering.
 */
package app.core;

import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PriorityExecutor extends ThreadPoolExecutor {

    public PriorityExecutor() {
        super(

                /* corePoolSize    */ 3,
                /* maxPoolSize     */ 3,
                /* keepAliveTime   */ 0,
                /* unit            */ TimeUnit.MILLISECONDS,
                /* workQueue       */ new PriorityBlockingQueue<>(),
                /* ThreadFactory   */ new NamedThreadFactory(Thread.MIN_PRIORITY));
    }

    @Override
    public Future<?> submit(final Runnable command) {

        // Every submitted Runnable must be a PriorityTask or this cast throws; it is wrapped so
        // the same PriorityFutureTask is both queued and returned.
        final PriorityFutureTask task = new PriorityFutureTask((PriorityTask) command);
        execute(task);
        return task;
    }
    
}
