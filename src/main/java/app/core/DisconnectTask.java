/*
 * Runnable that applies one connection-lifecycle step to a Listener, chosen by type. Type 0 starts
 * a connection only from DISCONNECTED. Type 1 begins a close only from CONNECTED. Type 2 clears
 * the pending message and starts again. Any other value marks the listener DISCONNECTED and shuts
 * down its executors.
 */
package app.core;

import java.util.concurrent.ExecutorService;

public final class DisconnectTask implements Runnable {
    public final int type;
    public final Listener owner;

    public DisconnectTask(Listener owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                if (this.owner.state == ConnectionState.DISCONNECTED) {
                    Listener.startConnection(this.owner);
                    return;
                }
                return;
            case 1:
                if (this.owner.state != ConnectionState.CONNECTED) {
                    return;
                }
                this.owner.setState(ConnectionState.DISCONNECTING);
                WebSocketConnection connection = this.owner.connection;
                if (connection.session != null) {
                    // 1000 is the WebSocket normal-closure code; with no session nothing is
                    // closed, yet the state has already become DISCONNECTING.
                    connection.socket.close(1000, "", false);
                    return;
                }
                return;
            case 2:
                Listener listener = this.owner;
                listener.connection.pendingMessage = null;
                Listener.startConnection(listener);
                return;
            default:
                this.owner.setState(ConnectionState.DISCONNECTED);
                TaskRunner taskRunner = this.owner.taskRunner;
                // Locking taskRunner makes each null check and shutdown atomic with other code
                // that locks it, and nulling the fields makes a repeat run skip the executors.
                synchronized (taskRunner) {
                    ExecutorService executors = taskRunner.eventExecutor;
                    if (executors != null) {
                        executors.shutdown();
                        taskRunner.eventExecutor = null;
                    }
                    ExecutorService service = taskRunner.timerExecutor;
                    if (service != null) {
                        service.shutdown();
                        taskRunner.timerExecutor = null;
                    }
                }
        }
    }
}
