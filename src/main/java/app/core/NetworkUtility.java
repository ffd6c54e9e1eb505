package app.core;

import android.os.SystemClock;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/** Helpers of the retrying network: the 304 answer, reading a body, logging slow requests. */
public final class NetworkUtility {

    /** A 304 answer: the cached body when there is one, with the new headers. */
    public static NetworkResponse getNotModifiedNetworkResponse(Request3 request, long elapsedMs, List headers) {
        CacheEntry entry = request.cacheEntry;
        byte[] data = entry == null ? null : entry.data;
        return new NetworkResponse(304, data, true, elapsedMs, headers);
    }

    /** Reads the whole stream, using a pooled buffer. */
    public static byte[] inputStreamToBytes(InputStream in, int contentLength, ByteArrayPool pool) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(contentLength > 0 ? contentLength : 256);
        byte[] buffer = pool.take(1024);
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return bytes.toByteArray();
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
            pool.release(buffer);
        }
    }

    /** Logs requests that took longer than three seconds. */
    public static void logSlowRequests(long elapsedMs, Request3 request, byte[] body, int statusCode) {
        if (VolleyLogger.debugEnabled || elapsedMs > 3000) {
            VolleyLogger.debug("HTTP response for request=<%s> [lifetime=%d], [size=%s], [rc=%d], [retryCount=%s]",
                    request, elapsedMs, body != null ? body.length : "null", statusCode, request.retryPolicy.retryCount);
        }
    }
}
