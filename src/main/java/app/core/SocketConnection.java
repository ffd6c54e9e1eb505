/*
 * Holds one socket connection's mutable state: the socket, host, buffered source and sink,
 * connection state and open stream count. The constructor checks that taskRunner is non-null,
 * starts in ConnectionState.DEFAULT, uses the default observer and always sets enabled to true.
 */
package app.core;

import java.net.Socket;

public final class SocketConnection {
   public Socket socket;
   public final StreamObserver observer;
   public String host;
   public BufferedSource source;
   public BufferedSink sink;
   public ConnectionState state;
   public int streamCount;
   public final boolean enabled;
   public final TaskRunner taskRunner;

   public SocketConnection(TaskRunner taskRunner) {
      ApiClient.checkNotNull(taskRunner, "taskRunner");
      this.enabled = true;
      this.taskRunner = taskRunner;
      this.state = ConnectionState.DEFAULT;
      this.observer = ConstantsHolder2.DEFAULT;
   }
}
