/*
 * Runs a worker loop over the queue's network lane: each request taken is dropped if canceled,
 * otherwise sent through the queue's network, and its body text is posted to the queue's delivery,
 * with failures posted there as errors. The daemon thread ends when interrupted while waiting.
 */
package app.core;

import java.nio.charset.Charset;
import java.util.concurrent.BlockingQueue;

/**
 * Background thread of a request queue: takes requests from the network lane, sends them and
 * hands the body text or the error to the queue's delivery.
 */
public final class RequestWorker extends Thread {

    public final RequestQueue queue;

    public RequestWorker(RequestQueue queue) {
        super("request-worker");
        this.queue = queue;
        setDaemon(true);
    }

    @Override
    public void run() {
        BlockingQueue<Request3> lane = queue.networkQueue;
        while (true) {
            Request3 request;
            try {
                request = lane.take();
            } catch (InterruptedException e) {
                return;
            }
            // A request canceled while it waited is finished without being sent, which takes it
            // out of the queue's current requests.
            if (request.isCanceled()) {
                request.finish("network-discard-cancelled");
                continue;
            }
            try {
                NetworkResponse response = queue.network.perform(request);
                request.addMarker("network-http-complete");
                queue.responseDelivery.postResponse(request, parseText(response));
            } catch (RequestError error) {
                queue.responseDelivery.postError(request, error);
            } catch (RuntimeException e) {
                queue.responseDelivery.postError(request, new RequestError(e));
            }
        }
    }

    /** The body as text, in the charset the Content-Type names, else UTF-8. */
    public static String parseText(NetworkResponse response) {
        String charset = "UTF-8";
        Object contentType = response.headers == null ? null : response.headers.get("Content-Type");
        if (contentType != null) {
            // The last charset parameter wins; for text/html; charset="ISO-8859-1" the quotes are
            // stripped, giving ISO-8859-1.
            for (String part : contentType.toString().split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    charset = pair[1].trim().replace("\"", "");
                }
            }
        }
        try {
            return new String(response.data, Charset.forName(charset));
        } catch (RuntimeException e) {
            return new String(response.data, Charset.forName("UTF-8"));
        }
    }
}
