package app.core;

/**
 * Background thread of a request queue's cache lane. No responses are kept, so each request taken
 * from the cache lane goes on to the network lane.
 */
public final class RequestScheduler extends Thread {

    public final RequestQueue queue;

    public RequestScheduler(RequestQueue queue) {
        super("request-scheduler");
        this.queue = queue;
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            Request3 request;
            try {
                request = (Request3) queue.cacheQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            if (request.isCanceled()) {
                request.finish("cache-discard-canceled");
                continue;
            }
            request.addMarker("cache-miss");
            queue.networkQueue.add(request);
        }
    }
}
