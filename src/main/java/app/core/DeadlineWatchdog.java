/*
 * Keeps a process-wide linked queue of pending expiries behind a sentinel head node, ordered
 * soonest first and guarded by the DeadlineWatchdog class monitor. enter() computes an expiry in
 * System.nanoTime() terms and inserts the node, and exit() unlinks it and reports whether it was
 * already gone. The first enter() creates the sentinel and starts a WatchdogThread, and enter and
 * exit must alternate on each instance. Subclasses can override timedOut and newTimeoutException.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

import app.core.xz2;

public class DeadlineWatchdog extends xz2 {

    public static final long IDLE_TIMEOUT_MILLIS;
    public static final long IDLE_TIMEOUT_NANOS;
    public static DeadlineWatchdog head;
    public boolean inQueue;
    public DeadlineWatchdog next;
    public long timeoutAt;

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        long millis = timeUnit.toMillis(60);
        IDLE_TIMEOUT_MILLIS = millis;
        TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
        // 60 seconds, held as 60,000 ms and 60,000,000,000 ns.
        IDLE_TIMEOUT_NANOS = timeUnit2.toNanos(millis);
    }

    public final void enter() {
        if (!this.inQueue) {
            long timeoutNanos = this.c;
            boolean hasDeadline = this.a;
            // With timeoutNanos 0 and hasDeadline false nothing is queued and inQueue stays false,
            // so a later exit() returns false.
            if (timeoutNanos != 0 || hasDeadline) {
                this.inQueue = true;
                synchronized (DeadlineWatchdog.class) {
                    if (head == null) {
                        head = new DeadlineWatchdog();
                        WatchdogThread watchdogThread = new WatchdogThread();
                        watchdogThread.start();
                    }
                    long nanoTime = System.nanoTime();
                    long timeoutAt;
                    if (timeoutNanos != 0 && hasDeadline) {
                        // With both set, the smaller of timeoutNanos and c() - nanoTime wins; for
                        // example, 5,000 against 3,000 keeps 3,000.
                        timeoutNanos = Math.min(timeoutNanos, c() - nanoTime);
                        timeoutAt = timeoutNanos + nanoTime;
                    } else if (timeoutNanos != 0) {
                        timeoutAt = timeoutNanos + nanoTime;
                    } else if (hasDeadline) {
                        timeoutAt = c();
                    } else {
                        // Unreachable, because the enclosing check already requires one of the
                        // two.
                        throw new AssertionError();
                    }
                    this.timeoutAt = timeoutAt;
                    long remainingNanos = timeoutAt - nanoTime;
                    // insert into the queue, which is kept sorted by remaining time
                    DeadlineWatchdog deadlineWatchdog = head;
                    DeadlineWatchdog next;
                    while (true) {
                        ApiClient.checkNotNull(deadlineWatchdog);
                        next = deadlineWatchdog.next;
                        // Remaining times measured from the same nanoTime are compared, not raw
                        // values; a node whose remaining time equals an existing one goes after
                        // it, e.g. 7 s lands between nodes at 5 s and 10 s.
                        if (next == null || remainingNanos < next.timeoutAt - nanoTime) {
                            break;
                        }
                        deadlineWatchdog = next;
                    }
                    this.next = next;
                    deadlineWatchdog.next = this;
                    // Only a new earliest node notifies the class monitor, because an insert
                    // further back does not change the earliest expiry.
                    if (deadlineWatchdog == head) {
                        DeadlineWatchdog.class.notify();
                    }
                }
            }
        } else {
            throw new IllegalStateException("Unbalanced enter/exit".toString());
        }
    }

    public final boolean exit() {
        if (!this.inQueue) {
            return false;
        }
        this.inQueue = false;
        synchronized (DeadlineWatchdog.class) {
            DeadlineWatchdog deadlineWatchdog = head;
            while (deadlineWatchdog != null) {
                DeadlineWatchdog deadlineWatchdog2 = deadlineWatchdog.next;
                if (deadlineWatchdog2 == this) {
                    deadlineWatchdog.next = this.next;
                    this.next = null;
                    // Finding and unlinking the node returns false; leaving the loop returns true,
                    // meaning the node was marked queued but was no longer linked from head.
                    return false;
                }
                deadlineWatchdog = deadlineWatchdog2;
            }
            return true;
        }
    }

    public InterruptedIOException newTimeoutException(IOException iOException) {
        InterruptedIOException interruptedIOException = new InterruptedIOException("timeout");
        if (iOException != null) {
            interruptedIOException.initCause(iOException);
        }
        return interruptedIOException;
    }

    public void timedOut() {
    }
}
