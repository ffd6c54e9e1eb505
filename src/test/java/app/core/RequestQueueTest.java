/*
 * Runs a loopback HTTP server with three routes and sends Request3 objects through the app's
 * request queues. The tests cover form body and header delivery, main-thread delivery of the body,
 * reporting of an error status, and timeout retries under RetryPolicy. Atomic fields carry what
 * the server threads saw back to the test thread. Result collects either the body or the error,
 * and its await pumps the main looper until one of them arrives.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's request queue against a small HTTP server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {

    private HttpServer server;
    private String base;
    /**
     * Counts hits on /slow across server threads, so that only the first hit is delayed and the
     * test can check the total.
     */
    private final AtomicInteger slowHits = new AtomicInteger();
    private final AtomicReference<String> lastForm = new AtomicReference<>();
    private final AtomicReference<String> lastToken = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system pick a free port, and base is built from the real port after
        // start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            lastToken.set(exchange.getRequestHeaders().getFirst("X-Token"));
            // Keeps the raw request body so the test can check its form encoding.
            lastForm.set(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            // The body has non-ASCII characters sent as UTF-8, so a wrong decoding on the client
            // would fail the equality check.
            send(exchange, 200, "{\"ok\":\"\u00e9t\u00e9\"}");
        });
        server.createContext("/broken", exchange -> send(exchange, 500, "server error"));
        server.createContext("/slow", exchange -> {
            // The first call answers after the client's timeout; the retry is answered at once.
            if (slowHits.incrementAndGet() == 1) {
                try {
                    // 1500 ms is longer than the 500 ms timeout the retry tests set, so the first
                    // attempt times out on the client.
                    Thread.sleep(1500);
                } catch (InterruptedException ignored) {
                }
            }
            send(exchange, 200, "late");
        });
        // Each call gets its own thread, so a slow answer does not hold up the retry.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void postsFormParamsAndHeadersAndDeliversTheBodyOnTheMainThread() {
        Result result = new Result();
        // Method 1 with params, which the /echo route reads back from the request body.
        Request3 request = new Request3(1, base + "/echo", result, result) {
            @Override
            public Map getHeaders() {
                return Collections.singletonMap("X-Token", "abc");
            }

            @Override
            public Map getParams() {
                return Collections.singletonMap("username", "a b&c");
            }
        };
        request.shouldCache = false;
        Assertions.getRequestQueue(RuntimeEnvironment.getApplication()).add(request);

        result.await();
        assertEquals("{\"ok\":\"\u00e9t\u00e9\"}", result.body.get());
        assertTrue(result.onMainThread);
        // "a b&c" is form-encoded: the space becomes "+" and "&" becomes "%26".
        assertEquals("username=a+b%26c", lastForm.get());
        assertEquals("abc", lastToken.get());
    }

    @Test
    public void reportsAnErrorStatusToTheErrorListener() {
        Result result = new Result();
        Request3 request = new Request3(0, base + "/broken", result, result);
        request.retryPolicy = new RetryPolicy(2000, 1);
        Assertions.newRequestQueue(RuntimeEnvironment.getApplication()).add(request);

        result.await();
        assertNull(result.body.get());
        assertNotNull(result.error.get());
        // The error carries the HTTP status in reason.statusCode.
        assertEquals(500, result.error.get().reason.statusCode);
    }

    @Test
    public void retriesATimeoutWithTheRetryPolicy() {
        Result result = new Result();
        Request3 request = new Request3(0, base + "/slow", result, result);
        // With a 500 ms timeout and one retry, hit 1 sleeps 1500 ms and times out, and hit 2 is
        // answered at once. That gives two server hits and a retryCount of 1.
        request.retryPolicy = new RetryPolicy(500, 1);
        Assertions.newRequestQueue(RuntimeEnvironment.getApplication()).add(request);

        result.await();
        assertEquals("late", result.body.get());
        assertEquals(2, slowHits.get());
        assertEquals(1, request.retryPolicy.retryCount);
    }

    @Test
    public void givesUpWhenTheRetriesRunOut() {
        Result result = new Result();
        Request3 request = new Request3(0, base + "/slow", result, result);
        // With zero retries the single timed-out attempt is final, so the error's cause is the
        // socket timeout.
        request.retryPolicy = new RetryPolicy(500, 0);
        Assertions.newRequestQueue(RuntimeEnvironment.getApplication()).add(request);

        result.await();
        assertNull(result.body.get());
        assertTrue(result.error.get().getCause() instanceof java.net.SocketTimeoutException);
    }

    /** Listener in the style of the app's handlers: one response and one error callback. */
    static final class Result implements ResponseCallback, ErrorListener2 {
        final AtomicReference<String> body = new AtomicReference<>();
        final AtomicReference<LoadException2> error = new AtomicReference<>();
        /**
         * Records whether onResponse ran on the main looper's thread.
         */
        boolean onMainThread;

        @Override
        public void onResponse(String response) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            body.set(response);
        }

        @Override
        public void onErrorResponse(LoadException2 e) {
            error.set(e);
        }

        void await() {
            // The ten-second cap ends the wait if no callback comes, so the asserts fail instead
            // of the test hanging.
            long end = System.currentTimeMillis() + 10000;
            while (body.get() == null && error.get() == null && System.currentTimeMillis() < end) {
                // Runs the tasks posted to the main looper, which is where the callbacks are
                // delivered; without this the loop would only sleep.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(com.sun.net.httpserver.HttpExchange exchange, int status, String text)
            throws java.io.IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // The length is the byte count, not the character count: {"ok":"été"} is 12 characters but
        // 14 UTF-8 bytes.
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        // Closing the body stream completes the exchange.
        out.close();
    }
}
