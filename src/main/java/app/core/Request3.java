package app.core;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * An HTTP request of the app's request queue: method, URL, a listener for the body text and an
 * error listener. Subclasses give headers and form params by overriding one of the header or
 * param methods below; the network sends the params as an url-encoded form body.
 */
public class Request3 implements Comparable<Request3> {

    public final int method;
    public final String url;

    public final Object lock = new Object();
    public final Object listenerLock = new Object();
    public ResponseCallback listener;
    public ErrorListener2 errorListener;

    public RetryPolicy retryPolicy = new RetryPolicy(2500, 1);
    /** The cached answer this request revalidates, or null. */
    public CacheEntry cacheEntry;
    public boolean shouldCache = true;
    public boolean canceled;
    public boolean responseDelivered;
    public RequestQueue requestQueue;
    public int sequence;

    public Request3(int method, String url, ResponseCallback listener, ErrorListener2 errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    // Header methods: subclasses override one of these.
    public Map getHeaders() {
        return null;
    }

    public Map createHeaders() {
        return null;
    }

    public Map buildHeaders() {
        return null;
    }

    // Form param methods: subclasses override one of these.
    public Map getParams() {
        return null;
    }

    public Map createParams() {
        return null;
    }

    public Map buildParams() {
        return null;
    }

    public Map getCachedMap() {
        return null;
    }

    public Map getOptionalHeaders() {
        return null;
    }

    public Map getCachedHeaders() {
        return null;
    }

    /** The headers the subclass gives, under whichever name it overrides. */
    public final Map headers() {
        Map headers = getHeaders();
        if (headers == null) headers = createHeaders();
        if (headers == null) headers = buildHeaders();
        return headers;
    }

    /** The form params the subclass gives, under whichever name it overrides. */
    public final Map params() {
        Map params = getParams();
        if (params == null) params = createParams();
        if (params == null) params = buildParams();
        if (params == null) params = getCachedMap();
        if (params == null) params = getOptionalHeaders();
        if (params == null) params = getCachedHeaders();
        return params;
    }

    /** The params as an application/x-www-form-urlencoded body, or null when there are none. */
    public final byte[] body() {
        Map params = params();
        if (params == null || params.isEmpty()) return null;
        StringBuilder sb = new StringBuilder();
        try {
            for (Object o : params.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                if (entry.getKey() == null || entry.getValue() == null) continue;
                if (sb.length() > 0) sb.append('&');
                sb.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"));
                sb.append('=');
                sb.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
            return sb.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public void addMarker(String marker) {
    }

    public void cancel() {
        synchronized (lock) {
            canceled = true;
            listener = null;
            errorListener = null;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /** Called once the request is done; takes it out of its queue. */
    public void finish(String marker) {
        RequestQueue queue = requestQueue;
        if (queue != null) {
            synchronized (queue.currentRequests) {
                queue.currentRequests.remove(this);
            }
        }
    }

    /** Requests leave the queue in the order they were added. */
    @Override
    public int compareTo(Request3 other) {
        return sequence - other.sequence;
    }
}
