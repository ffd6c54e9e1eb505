/*
 * Posts a request's outcome to the handler's thread, where the listener is read under the
 * request's lock, so a cancel made after posting still suppresses delivery; either way the request
 * is then finished and leaves its queue.
 */
package app.core;

import android.os.Handler;

/** Hands a request's body text or error to its listeners on the handler's thread (the main looper). */
public final class ResponseDelivery {

    public final Handler handler;

    public ResponseDelivery(Handler handler) {
        this.handler = handler;
    }

    public void postResponse(final Request3 request, final String body) {
        // Marked under the same lock that cancel uses, before the task is posted.
        synchronized (request.lock) {
            request.responseDelivered = true;
        }
        request.addMarker("post-response");
        handler.post(new Runnable() {
            @Override
            public void run() {
                ResponseCallback listener;
                synchronized (request.lock) {
                    listener = request.canceled ? null : request.listener;
                }
                if (listener != null) {
                    listener.onResponse(body);
                }
                // Finishing runs even for a canceled request, so that request also leaves the
                // queue's current requests.
                request.finish("done");
            }
        });
    }

    public void postError(final Request3 request, final RequestError error) {
        request.addMarker("post-error");
        handler.post(new Runnable() {
            @Override
            public void run() {
                ErrorListener2 errorListener;
                synchronized (request.lock) {
                    errorListener = request.canceled ? null : request.errorListener;
                }
                if (errorListener != null) {
                    ErrorListener2.deliver(errorListener, error);
                }
                request.finish("done");
            }
        });
    }
}
