/*
 * Accepts requests, records them in a shared set, numbers them and routes each one to a cache or a
 * network priority queue. Responses are delivered through a handler on the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue {

    public final HashSet currentRequests = new HashSet<>();

    public final PriorityBlockingQueue cacheQueue = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue networkQueue = new PriorityBlockingQueue<>();

    public final ArrayList waitingRequests = new ArrayList<>();
    public final ArrayList eventListeners = new ArrayList<>();

    public final CacheStore cache;
    public final HttpNetwork network;
    public final ResponseDelivery responseDelivery;

    public RequestScheduler scheduler;
    public final RequestWorker[] dispatchers;
    public final AtomicInteger sequenceGenerator = new AtomicInteger();

    public RequestQueue(CacheStore cache, HttpNetwork network) {
        ResponseDelivery responseDelivery =
                new ResponseDelivery(new Handler(Looper.getMainLooper()));

        this.cache = cache;
        this.network = network;
        // Four worker slots are allocated here, but no worker is created in this constructor.
        this.dispatchers = new RequestWorker[4];
        this.responseDelivery = responseDelivery;
    }

    public final void add(Request3 request) {
        request.requestQueue = this;

        synchronized (currentRequests) {
            currentRequests.add(request);
        }

        // The counter starts at 0 and is incremented before it is read, so the first request added
        // gets sequence 1, the next 2, and so on.
        request.sequence = sequenceGenerator.incrementAndGet();

        request.addMarker("add-to-queue");

        notifyFinished();

        // Requests with shouldCache false go straight to the network queue and the rest start in
        // the cache queue, each queue ordered by the request type's own comparison.
        if (!request.shouldCache) {
            networkQueue.add(request);
            return;
        }

        cacheQueue.add(request);
    }

    public final void notifyFinished() {
        synchronized (eventListeners) {
            Iterator iterator = eventListeners.iterator();

            // With no event listeners registered, nothing else happens.
            if (!iterator.hasNext()) return;

            Interpolator2.failIfPresent(iterator.next());
            throw null;
        }
    }
}
