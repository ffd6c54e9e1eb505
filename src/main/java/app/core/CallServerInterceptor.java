/*
 * Performs the last network step of an interceptor chain. It writes the request headers through
 * the exchange's codec, sends the body when allowed, finishes the request, reads the response
 * headers and attaches a response body source. It also handles an Expect: 100-continue request,
 * skips an informational 100 response, gives WebSocket 101 responses an empty body, and stops the
 * connection from taking new exchanges when either side sends Connection: close. Every I/O failure
 * in writing or reading is first handed to exchange.trackFailure, and each IOException leaves the
 * method unchecked through rethrow.
 */
package app.core;

import java.io.IOException;
import java.net.ProtocolException;

public final class CallServerInterceptor implements HttpInterceptor {
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public final HttpResponse intercept(InterceptorChain chain) {
        IOException ioException;
        HttpResponseBuilder responseBuilder;
        InterceptorChain realInterceptorChain = chain;
        HttpExchange exchange = realInterceptorChain.exchange;
        ApiClient.checkNotNull(exchange);
        TransportCodec codec = exchange.codec;
        EventListener eventListener = exchange.eventListener;
        HttpCall call = exchange.call;
        HttpRequest request = realInterceptorChain.request;
        HttpRequestBody requestBody = (HttpRequestBody) request.body;
        // Captured before any bytes are written and later stored as sentRequestAtMillis on the
        // response.
        long currentTimeMillis = System.currentTimeMillis();
        IOException iOException = null;
        try {
            try {
                if (false) {
                    throw iOException;
                }
                // getClass() throws NullPointerException when eventListener is null, so it works
                // as a null check.
                eventListener.getClass();
                ApiClient.checkNotNull(call, "call");
                codec.writeRequestHeaders(request);
            } catch (IOException e) {
                eventListener.getClass();
                ApiClient.checkNotNull(call, "call");
                exchange.trackFailure(e);
                throw e;
            }
            // A method that forbids a body, or a null body, skips body writing entirely, and
            // messageDone is called right away.
            boolean permitsRequestBody = Assertions.permitsRequestBody((String) request.method);
            PooledConnection connection = exchange.connection;
            // true while the response-headers start event has not been reported yet
            boolean invokeStartEvent;
            if (!permitsRequestBody || requestBody == null) {
                call.messageDone(exchange, true, false, null);
                invokeStartEvent = true;
                responseBuilder = null;
            } else {
                // With Expect: 100-continue, the headers are flushed and response headers are read
                // before any body is sent. A null builder from readResponseHeaders(true) leads to
                // the body being written below, while a non-null builder is taken as the final
                // response and the body is never sent.
                if (Util.equalsIgnoreCase("100-continue", ((HttpHeaders) request.headers).get("Expect"))) {
                    try {
                        if (false) {
                            throw iOException;
                        }
                        codec.flushRequest();
                    } catch (IOException e) {
                        eventListener.getClass();
                        ApiClient.checkNotNull(call, "call");
                        exchange.trackFailure(e);
                        throw e;
                    }
                    responseBuilder = exchange.readResponseHeaders(true);
                    eventListener.getClass();
                    ApiClient.checkNotNull(call, "call");
                    // The headers were already read on this path, so the later start-event step is
                    // skipped.
                    invokeStartEvent = false;
                } else {
                    invokeStartEvent = true;
                    responseBuilder = null;
                }
                if (responseBuilder == null) {
                    exchange.isDuplex = false;
                    HttpRequestBody requestBody2 = (HttpRequestBody) request.body;
                    ApiClient.checkNotNull(requestBody2);
                    long contentLength = requestBody2.contentLength;
                    eventListener.getClass();
                    ApiClient.checkNotNull(call, "call");
                    ByteSink requestBodyOut = codec.createRequestBody(request, contentLength);
                    // The codec's sink is wrapped with the exchange and declared length, then
                    // buffered, written from the request's byte array and closed.
                    RequestBodySink countingSink = new RequestBodySink(exchange, requestBodyOut, contentLength);
                    BufferedByteSink bufferedRequestBody = new BufferedByteSink(countingSink);
                    bufferedRequestBody.write(requestBody.content, requestBody.offset, requestBody.contentLength);
                    bufferedRequestBody.close();
                } else {
                    // The body was not sent, so unless the connection carries HTTP/2 it is kept
                    // from taking further exchanges.
                    call.messageDone(exchange, true, false, null);
                    if (connection.http2Connection == null) {
                        codec.connection().noNewExchanges();
                    }
                }
            }
            try {
                if (false) {
                    throw iOException;
                }
                codec.finishRequest();
            } catch (IOException e2) {
                exchange.trackFailure(e2);
                throw e2;
            }
            // Headers are read here unless the 100-continue path already produced a final
            // response.
            if (responseBuilder == null) {
                responseBuilder = exchange.readResponseHeaders(false);
                ApiClient.checkNotNull(responseBuilder);
                if (invokeStartEvent) {
                    eventListener.getClass();
                    ApiClient.checkNotNull(call, "call");
                    invokeStartEvent = false;
                }
            }
            responseBuilder.request = request;
            responseBuilder.handshake = connection.handshake;
            responseBuilder.sentRequestAtMillis = currentTimeMillis;
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            HttpResponse response = responseBuilder.build();
            int i = response.code;
            // An informational 100 response is dropped, and the next headers are read as the real
            // response with fresh timestamps. For example, a server sending 100 and then 200
            // yields a response with code 200.
            if (i == 100) {
                responseBuilder = exchange.readResponseHeaders(false);
                ApiClient.checkNotNull(responseBuilder);
                if (invokeStartEvent) {
                    eventListener.getClass();
                    ApiClient.checkNotNull(call, "call");
                }
                responseBuilder.request = request;
                responseBuilder.handshake = connection.handshake;
                responseBuilder.sentRequestAtMillis = currentTimeMillis;
                responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
                response = responseBuilder.build();
                i = response.code;
            }
            // A 101 upgrade on a WebSocket call gets Closeables.EMPTY_RESPONSE_BODY instead of a
            // stream from the codec.
            if (forWebSocket && i == 101) {
                responseBuilder = new HttpResponseBuilder(response);
                responseBuilder.body = Closeables.EMPTY_RESPONSE_BODY;
            } else {
                responseBuilder = new HttpResponseBuilder(response);
                try {
                    if (false) {
                        throw iOException;
                    }
                    String contentType = HttpResponse.header(response, "Content-Type");
                    long responseBodySize = codec.reportedContentLength(response);
                    StreamSource source = codec.openResponseBodySource(response);
                    ExchangeSource exchangeSource = new ExchangeSource(exchange, source, responseBodySize);
                    responseBuilder.body = new BufferedResponseBody(contentType, responseBodySize, new BufferedByteSource(exchangeSource));
                } catch (IOException e3) {
                    exchange.trackFailure(e3);
                    throw e3;
                }
            }
            response = responseBuilder.build();
            // The header comparison ignores case, and either the request's or the response's close
            // value is enough.
            if (Util.equalsIgnoreCase("close", ((HttpHeaders) response.request.headers).get("Connection")) || Util.equalsIgnoreCase("close", HttpResponse.header(response, "Connection"))) {
                codec.connection().noNewExchanges();
            }
            // 204 and 205 responses may not carry a body, so a positive length is rejected while a
            // missing body counts as -1 and passes. Example: a 204 with length 12 throws "HTTP 204
            // had non-zero Content-Length: 12".
            if (i == 204 || i == 205) {
                long contentLength2;
                HttpResponseBody responseBody = response.body;
                if (responseBody != null) {
                    contentLength2 = ((BufferedResponseBody) responseBody).contentLength;
                } else {
                    contentLength2 = -1L;
                }
                if (contentLength2 > 0L) {
                    throw new ProtocolException(new StringBuilder("HTTP ").append(i).append(" had non-zero Content-Length: ").append(responseBody != null ? Long.valueOf(((BufferedResponseBody) responseBody).contentLength) : null).toString());
                }
            }
            return response;
        } catch (IOException e4) {
            ioException = e4;
            throw rethrow(ioException);
        }
    }

    /**
     * The cast to T is erased at runtime, so the checked exception is thrown unchanged from a
     * method that declares none; the RuntimeException return type only lets callers write throw
     * rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw ((T)th);
    }
}
