package app.core;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * The socket of a Listener. open makes the TCP connection to the server of the URI (through the
 * proxy) and sends the websocket upgrade request; session is the open socket, null while closed.
 * socket closes it again. pendingMessage is a message kept for the next connection.
 */
public final class WebSocketConnection {
  public final URI uri;
  public final Proxy proxy;
  public Socket session;
  public String pendingMessage;
  public final Closer socket = new Closer();

  public WebSocketConnection(URI uri, Proxy proxy) {
    this.uri = uri;
    this.proxy = proxy;
  }

  public final void open() throws IOException {
    boolean secure = "wss".equals(this.uri.getScheme());
    int port = this.uri.getPort() != -1 ? this.uri.getPort() : (secure ? 443 : 80);
    Socket plain = new Socket(this.proxy);
    try {
      plain.connect(new InetSocketAddress(this.uri.getHost(), port), 10000);
      Socket opened = secure ? ((javax.net.ssl.SSLSocketFactory) javax.net.ssl.SSLSocketFactory.getDefault()).createSocket(plain, this.uri.getHost(), port, true) : plain;
      if (secure) {
        javax.net.ssl.SSLSocket ssl = (javax.net.ssl.SSLSocket) opened;
        ssl.startHandshake();
        if (!javax.net.ssl.HttpsURLConnection.getDefaultHostnameVerifier().verify(this.uri.getHost(), ssl.getSession())) {
          throw new javax.net.ssl.SSLPeerUnverifiedException("Certificate does not match host " + this.uri.getHost());
        }
      }
      String rawPath = this.uri.getRawPath();
      String path = (rawPath == null || rawPath.isEmpty() ? "/" : rawPath) + (this.uri.getRawQuery() != null ? "?" + this.uri.getRawQuery() : "");
      String request = "GET " + path + " HTTP/1.1\r\nHost: " + this.uri.getHost() + "\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
          + "Sec-WebSocket-Key: " + android.util.Base64.encodeToString(java.util.UUID.randomUUID().toString().substring(0, 16).getBytes(StandardCharsets.US_ASCII), android.util.Base64.NO_WRAP)
          + "\r\nSec-WebSocket-Version: 13\r\n\r\n";
      OutputStream out = opened.getOutputStream();
      out.write(request.getBytes(StandardCharsets.US_ASCII));
      out.flush();
      this.session = opened;
    } catch (IOException | RuntimeException e) {
      try {
        plain.close();
      } catch (IOException ignored) {
      }
      throw e;
    }
  }

  /** Closes the open socket; code and reason are those of the websocket close frame. */
  public final class Closer {
    public final void close(int code, String reason, boolean remote) {
      Socket open = WebSocketConnection.this.session;
      WebSocketConnection.this.session = null;
      if (open != null) {
        try {
          open.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
