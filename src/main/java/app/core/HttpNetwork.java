/*
 * Each pass of the loop opens a new connection, uses the retry policy's timeout for both connect
 * and read, sends the headers and any body, then reads the status, headers and body into a
 * NetworkResponse. A retried case calls retryPolicy.retry and adds a marker to the request before
 * looping again. The loop ends only by returning a 2xx response or by throwing. Every pass
 * disconnects its connection in finally.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sends a request with HttpURLConnection until it succeeds, fails in a way that is not retried, or
 * its retry policy runs out. Timeouts, 401/403 answers and failures after the answer arrived but
 * before its body was read are retried; no answer at all and other non-2xx codes are reported at
 * once.
 */
public final class HttpNetwork {

    public NetworkResponse perform(Request3 request) throws RequestError {
        while (true) {
            RetryPolicy retryPolicy = request.retryPolicy;
            HttpURLConnection connection = null;
            // Still -1 means no answer was read. The IOException branch uses this to tell a failed
            // send from a failed body read.
            int statusCode = -1;
            Map headers = null;
            try {
                byte[] body = request.body();
                String url = request.url;
                // A GET carries its params in the query string, URL-encoded like a form body.
                if (request.method == 0 && body != null) {
                    url = url + (url.indexOf('?') < 0 ? "?" : "&") + new String(body, "UTF-8");
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(retryPolicy.timeoutMs);
                connection.setReadTimeout(retryPolicy.timeoutMs);
                connection.setUseCaches(false);
                connection.setDoInput(true);
                Map requestHeaders = request.headers();
                boolean hasContentType = false;
                if (requestHeaders != null) {
                    for (Object o : requestHeaders.entrySet()) {
                        Map.Entry entry = (Map.Entry) o;
                        // Entries with a null name or value are skipped. A caller's Content-Type,
                        // in any letter case, is noted so that the form default below does not
                        // replace it.
                        if (entry.getKey() == null || entry.getValue() == null) continue;
                        String name = String.valueOf(entry.getKey());
                        if (name.equalsIgnoreCase("Content-Type")) hasContentType = true;
                        connection.setRequestProperty(name, String.valueOf(entry.getValue()));
                    }
                }
                connection.setRequestMethod(methodName(request.method, body));
                // Only methods other than GET (0) and HEAD (4) write a body. Method -1 with a body
                // is sent as POST through methodName.
                if (body != null && request.method != 0 && request.method != 4) {
                    if (!hasContentType) {
                        connection.setRequestProperty("Content-Type",
                                "application/x-www-form-urlencoded; charset=UTF-8");
                    }
                    connection.setDoOutput(true);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                }
                statusCode = connection.getResponseCode();
                headers = readHeaders(connection);
                // Answers of 400 and above carry their body on the error stream. A null stream
                // gives an empty body.
                InputStream in = statusCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
                byte[] data = in == null ? new byte[0] : readAll(in);
                NetworkResponse response = new NetworkResponse(statusCode, data, headers);
                // Once retry returns, continue starts a new pass with a new connection. The marker
                // shows the timeout as it stands after retry.
                if (statusCode == 401 || statusCode == 403) {
                    retryPolicy.retry(new RequestError(response));
                    request.addMarker("auth-retry [timeout=" + retryPolicy.timeoutMs + "]");
                    continue;
                }
                if (statusCode < 200 || statusCode > 299) {
                    throw new RequestError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                retryPolicy.retry(new RequestError(e));
                request.addMarker("socket-retry [timeout=" + retryPolicy.timeoutMs + "]");
            } catch (MalformedURLException e) {
                // Caught before the IOException it extends, so a bad URL is reported as a runtime
                // error and is never retried.
                throw new RuntimeException("Bad URL " + request.url, e);
            } catch (IOException e) {
                // -1 means the failure came before any answer (while connecting or sending), and
                // that is thrown at once. Otherwise the answer arrived but reading its body
                // failed, so the status and headers already read go to the retry.
                if (statusCode == -1) {
                    throw new RequestError(e);
                }
                retryPolicy.retry(new RequestError(new NetworkResponse(statusCode, null, headers)));
                request.addMarker("network-retry [timeout=" + retryPolicy.timeoutMs + "]");
            } finally {
                if (connection != null) connection.disconnect();
            }
        }
    }

    private static String methodName(int method, byte[] body) {
        switch (method) {
            // Method -1 picks POST with a body and GET without one. Method 0 and any unknown value
            // fall to GET.
            case -1: return body == null ? "GET" : "POST";
            case 1: return "POST";
            case 2: return "PUT";
            case 3: return "DELETE";
            case 4: return "HEAD";
            case 5: return "OPTIONS";
            case 6: return "TRACE";
            case 7: return "PATCH";
            default: return "GET";
        }
    }

    private static Map readHeaders(HttpURLConnection connection) {
        // Names are compared without case, so "content-type" finds "Content-Type". Only the first
        // value of each header is kept, and the status line's null key is skipped.
        Map headers = new TreeMap(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            if (entry.getKey() != null && !entry.getValue().isEmpty()) {
                headers.put(entry.getKey(), entry.getValue().get(0));
            }
        }
        return headers;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
