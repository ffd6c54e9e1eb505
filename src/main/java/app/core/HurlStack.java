/*
 * Opens one connection with the request's retry timeout and sets the request's headers, then the
 * extra ones. It writes a body for POST and PUT, and wraps the status, every header value and the
 * body stream into a RawHttpResponse. Nothing is retried here. The connection is left open so the
 * caller can read the returned stream.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** HTTP stack over HttpURLConnection: sends a request with extra headers and gives the raw answer. */
public class HurlStack {

    public RawHttpResponse executeRequest(Request3 request, Map<String, String> additionalHeaders) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        int timeoutMs = request.retryPolicy.timeoutMs;
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        Map requestHeaders = request.headers();
        if (requestHeaders != null) {
            for (Object o : requestHeaders.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                connection.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        // Set after the request's own headers, so an extra header with the same name replaces the
        // request's value.
        for (Map.Entry<String, String> entry : additionalHeaders.entrySet()) {
            connection.setRequestProperty(entry.getKey(), entry.getValue());
        }
        byte[] body = request.body();
        // Any method other than 1 to 4 is sent as GET.
        connection.setRequestMethod(request.method == 1 ? "POST" : request.method == 2 ? "PUT"
                : request.method == 3 ? "DELETE" : request.method == 4 ? "HEAD" : "GET");
        if (body != null && (request.method == 1 || request.method == 2)) {
            // For a body, the form Content-Type is always set, replacing any Content-Type given in
            // the headers above.
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        int statusCode = connection.getResponseCode();
        if (statusCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        // A header with several values gives one entry per value. The status line's null key is
        // skipped.
        List headers = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if (entry.getKey() == null) continue;
            for (String value : entry.getValue()) {
                headers.add(new AbstractMap.SimpleEntry<>(entry.getKey(), value));
            }
        }
        // HEAD answers, 1xx, 204 and 304 carry no body, so content length -1 and a null stream are
        // returned for them.
        boolean hasBody = request.method != 4 && !(100 <= statusCode && statusCode < 200)
                && statusCode != 204 && statusCode != 304;
        if (!hasBody) {
            return new RawHttpResponse(statusCode, headers, -1, null);
        }
        InputStream in;
        // getInputStream throws for error codes such as 404; the body of such an answer is read
        // from the error stream instead.
        try {
            in = connection.getInputStream();
        } catch (IOException e) {
            in = connection.getErrorStream();
        }
        return new RawHttpResponse(statusCode, headers, connection.getContentLength(), in);
    }
}
