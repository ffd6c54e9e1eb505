package app.core;

/**
 * A change of a connection's state, handed to ShortEpgTask so a ClientHolder can run its pending
 * calls once the connection is CONNECTED.
 */
public final class ConnectionEvent {
    public ConnectionState state;
}
