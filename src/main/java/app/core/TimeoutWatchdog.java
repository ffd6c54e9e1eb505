/*
 * Reacts to an expired deadline on a target chosen by kind: kind 0 cancels a Call, kind 1 cancels
 * a Stream and pings its connection, and any other kind, such as the 2 set by the Socket
 * constructor, closes a Socket. newTimeoutException gives a SocketTimeoutException for kinds 1 and
 * 2 and defers to the superclass otherwise; throwIfReached throws that exception when exit()
 * returns true.
 */
package app.core;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;

public final class TimeoutWatchdog extends DeadlineWatchdog {
	public final int kind;
	/**
	 * Must match kind: a Call for 0, a Stream for 1, a Socket otherwise, or the casts in timedOut
	 * throw ClassCastException.
	 */
	public final Object target;

	public TimeoutWatchdog(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	public TimeoutWatchdog(Socket socket) {
		this.kind = 2;
		this.target = socket;
	}

	@Override
	public final InterruptedIOException newTimeoutException(IOException cause) {
		switch (kind) {
			case 1:
				{
					InterruptedIOException ioe = new SocketTimeoutException("timeout");
					if (cause != null) ioe.initCause(cause);
					return ioe;
				}
			case 2:
				{
					InterruptedIOException ioe = new SocketTimeoutException("timeout");
					if (cause != null) ioe.initCause(cause);
					return ioe;
				}
			default:
				return super.newTimeoutException(cause);
		}
	}

	@Override
	public final void timedOut() {
		switch (kind) {
			case 0:
				((Call) target).cancel();
				return;
			case 1:
				{
					((Stream) target).close(ErrorCode.CANCEL);
					Connection connection = ((Stream) target).connection;
					synchronized (connection) {
						// An earlier ping is still unanswered.
						if (connection.pongsReceived < connection.pingsSent) {
							// With 3 pings sent and 3 pongs received a fourth is sent; a timeout
							// before its pong sees 3 < 4 and sends nothing.
							return;
						}
						connection.pingsSent++;
						// The pong deadline is now plus 1,000,000,000 ns, one second.
						connection.pongDeadlineNanos = System.nanoTime() + 1000000000;
					}
					// Send the ping from outside the lock.
					connection.writerQueue.schedule(new ActionTask2(connection.connectionName + " ping", connection),
							0L);
					return;
				}
			default:
				Socket socket = (Socket) target;
				try {
					socket.close();
				} catch (Exception e) {
					OkioLogging.logger.log(Level.WARNING,
							"Failed to close timed out socket " + (Socket) target, e);
				} catch (AssertionError e) {
					// An AssertionError is logged only when ApiClient.isIgnorableSocketError
					// accepts it; any other one is rethrown.
					if (ApiClient.isIgnorableSocketError(e)) {
						OkioLogging.logger.log(Level.WARNING,
								"Failed to close timed out socket " + (Socket) target, e);
					} else {
						throw e;
					}
				}
				return;
		}
	}

	public final void throwIfReached() throws IOException {
		if (exit()) {
			throw newTimeoutException(/* cause */ null);
		}
	}
}
