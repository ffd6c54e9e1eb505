/*
 * Scans a pool's connection queue, counts entries that pool.b reports as in use and those it does
 * not, and either closes the idle entry with the largest elapsed time or returns how long to wait
 * before scanning again. The pool's a field bounds the elapsed time and its e field bounds the
 * idle count. A return of 0 asks for an immediate rescan.
 */
package app.core;

import java.net.Socket;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.core.ce2;
import app.core.ee2;
import app.core.w63;

public final class ConnectionCleaner extends NamedItem {

    public final ee2 pool;

    public ConnectionCleaner(ee2 connectionPool, String name) {
        super(name, true);
        this.pool = connectionPool;
    }

    /**
     * Evicts the longest idle connection when it is over the keep-alive time
     * or the idle limit; otherwise returns the delay until the next check,
     * or -1 when there are no connections.
     */
    @Override
    public final long getSize() {
        ee2 pool = this.pool;
        long now = System.nanoTime();
        long longestIdle = Long.MIN_VALUE;
        ce2 idleConnection = null;
        int currentInUse = 0;
        int idleCount = 0;
        for (ce2 connection : (ConcurrentLinkedQueue<ce2>) pool.d) {
            ApiClient.checkNotNull(connection, "connection");
            synchronized (connection) {
                // A positive result from pool.b counts the connection as in use; zero or less
                // makes it an eviction candidate.
                if (pool.b(connection, now) > 0) {
                    ++currentInUse;
                } else {
                    ++idleCount;
                    long idle = now - connection.p;
                    if (idle > longestIdle) {
                        longestIdle = idle;
                        idleConnection = connection;
                    }
                }
            }
        }
        long keepAlive = pool.a;
        // Example: with keepAlive 300, a longest idle time of 120 and two idle entries within
        // pool.e, the result is 300 - 120 = 180; with no idle entries but some in use, the wait is
        // the full keepAlive.
        if (longestIdle < keepAlive && idleCount <= pool.e) {
            if (idleCount > 0) {
                return keepAlive - longestIdle;
            }
            if (currentInUse > 0) {
                return keepAlive;
            }
            return -1L;
        }
        ApiClient.checkNotNull(idleConnection);
        synchronized (idleConnection) {
            if (!idleConnection.o_3.isEmpty()) return 0L;
            // The scan set longestIdle to now - p, so a mismatch means p changed after the scan;
            // returning 0 rescans instead of evicting a connection that was reused.
            if (idleConnection.p + longestIdle != now) return 0L;
            idleConnection.i = true;
            pool.d.remove(idleConnection);
        }
        Socket socket = idleConnection.c;
        ApiClient.checkNotNull(socket);
        w63.d(socket);
        if (pool.d.isEmpty()) {
            pool.b.a();
        }
        return 0L;
    }
}
