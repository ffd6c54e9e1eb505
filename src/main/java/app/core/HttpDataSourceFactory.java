/*
 * Turns a DataSpec into an open HttpURLConnection. The factory gives each caller a fresh
 * HttpDataSource, all sharing one HttpClient. open builds the request from the client's TLS
 * settings, the spec's headers and a byte range, and checks the answer code before exposing the
 * body. read pulls bytes from that body until close releases both the stream and the connection.
 */
package app.core;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * Makes the DataReaders that load a stream over HTTP with the settings of an HttpClient (its SSL
 * socket factory and hostname verifier).
 */
public final class HttpDataSourceFactory implements ItemProvider {
    public final HttpClient client;

    public HttpDataSourceFactory(HttpClient client) {
        this.client = client;
    }

    @Override // app.core.ItemProvider
    public final DataReader provide() {
        // Each call returns a reader with its own connection and stream; only the client is
        // shared.
        return new HttpDataSource(client);
    }

    /** Reads one DataSpec's range of an HTTP(S) URL through HttpURLConnection. */
    public static final class HttpDataSource implements DataReader {
        public final HttpClient client;
        public HttpURLConnection connection;
        public InputStream stream;
        public Uri uri;

        public HttpDataSource(HttpClient client) {
            this.client = client;
        }

        @Override
        public final long open(DataSpec spec) throws ServiceException {
            this.uri = spec.uri;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(spec.uri.toString()).openConnection();
                // TLS settings apply only to https connections and only when a client was given.
                // The hostname verifier comes from the client's option field when that object is a
                // HostnameVerifier.
                if (c instanceof HttpsURLConnection && client != null) {
                    HttpsURLConnection https = (HttpsURLConnection) c;
                    if (client.sslSocketFactory != null) https.setSSLSocketFactory(client.sslSocketFactory);
                    if (client.option instanceof HostnameVerifier) https.setHostnameVerifier((HostnameVerifier) client.option);
                }
                if (spec.httpRequestHeaders != null) {
                    for (Object e : spec.httpRequestHeaders.entrySet()) {
                        Map.Entry entry = (Map.Entry) e;
                        c.setRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                }
                // A Range header is sent only when the spec does not cover the whole resource.
                // Position 100 with length 50 gives "bytes=100-149", and position 100 with length
                // -1 gives "bytes=100-". Position 0 with length -1 sends none.
                if (spec.position != 0 || spec.length != -1) {
                    c.setRequestProperty("Range", "bytes=" + spec.position + "-" + (spec.length == -1 ? "" : String.valueOf(spec.position + spec.length - 1)));
                }
                // Stored before the code is read, so close can still disconnect when the code
                // check throws.
                this.connection = c;
                int code = c.getResponseCode();
                if (code < 200 || code > 299) {
                    throw new ServiceException(2004, "Response code: " + code, null);
                }
                this.stream = c.getInputStream();
                // Returns the requested length when it is bounded. Otherwise it returns the
                // server's Content-Length, which is -1 when the server sends none.
                return spec.length != -1 ? spec.length : c.getContentLengthLong();
            } catch (ServiceException e) {
                // Passed on unchanged so the bad-code error is not rewrapped by the IOException
                // branch.
                throw e;
            } catch (IOException e) {
                throw new NetworkIoException(2001, e);
            }
        }

        @Override
        public final int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) return 0;
            return stream.read(b, off, len);
        }

        @Override
        public final Uri getUri() {
            return uri;
        }

        @Override
        public final Map getResponseHeaders() {
            return connection == null ? DataReader.super.getResponseHeaders() : connection.getHeaderFields();
        }

        @Override
        public final void close() throws NetworkIoException {
            try {
                if (stream != null) stream.close();
            } catch (IOException e) {
                throw new NetworkIoException(2001, e);
            } finally {
                // The finally block clears the stream and disconnects even when closing the stream
                // throws. Because both fields are nulled, a second close does nothing.
                stream = null;
                if (connection != null) connection.disconnect();
                connection = null;
            }
        }

        /**
         * Transfer listeners are never told about reads.
         */
        @Override
        public final void addTransferListener(TransferListener listener) {
        }
    }
}
