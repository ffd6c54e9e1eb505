package app.core;

/**
 * The socket connection a channel manager follows (implemented by Listener). The manager only
 * keeps and compares it; the state and its listeners are read through Listener.
 */
public interface ConnectionRef {
}
