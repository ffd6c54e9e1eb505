package app.core;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Channel manager of one TaskRunner: the subscribed channels by name, the calls waiting for the
 * connection, and the connection it follows (set by ApiClient when a client is built).
 */
public final class ClientHolder {
  public ConnectionRef connection;
  public final ConcurrentHashMap channels = new ConcurrentHashMap();
  public final HashMap pendingCalls = new HashMap();
  public final TaskRunner taskRunner;
  public final ExecutorService executor;

  public ClientHolder(TaskRunner taskRunner) {
    this.taskRunner = taskRunner;
    this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory2("channelManager"));
  }
}
