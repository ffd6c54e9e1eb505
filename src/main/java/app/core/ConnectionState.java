/*
 * Lists five connection lifecycle states plus an extra ALL constant.
 */
package app.core;

public enum ConnectionState {

    CONNECTING,

    CONNECTED,

    DISCONNECTING,

    DISCONNECTED,

    RECONNECTING,

    ALL;

    ConnectionState() { }

}
