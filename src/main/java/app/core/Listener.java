package app.core;

import java.net.Proxy;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The socket connection shared by every client built on one TaskRunner. stateListeners holds,
 * for each ConnectionState, the set of objects following that state. Connecting and
 * disconnecting run on the runner's event thread (DisconnectTask).
 */
public final class Listener implements ConnectionRef {
  public final Map stateListeners = new ConcurrentHashMap();
  public volatile ConnectionState state = ConnectionState.DISCONNECTED;
  public final WebSocketConnection connection;
  public final long activityTimeout;
  public final long pongTimeout;
  public final TaskRunner taskRunner;

  public Listener(String url, long activityTimeout, long pongTimeout, Proxy proxy, TaskRunner taskRunner) throws URISyntaxException {
    this.connection = new WebSocketConnection(new URI(url), proxy);
    this.activityTimeout = activityTimeout;
    this.pongTimeout = pongTimeout;
    this.taskRunner = taskRunner;
    for (ConnectionState state : ConnectionState.values()) {
      this.stateListeners.put(state, Collections.newSetFromMap(new ConcurrentHashMap()));
    }
  }

  public final void setState(ConnectionState state) {
    this.state = state;
  }

  /** A failed connection leaves the state DISCONNECTED. */
  public static void startConnection(Listener listener) {
    listener.setState(ConnectionState.CONNECTING);
    try {
      listener.connection.open();
      listener.setState(ConnectionState.CONNECTED);
    } catch (Exception e) {
      e.printStackTrace();
      listener.setState(ConnectionState.DISCONNECTED);
    }
  }
}
