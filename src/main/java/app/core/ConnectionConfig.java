package app.core;

import java.net.Proxy;

/**
 * Settings of the socket client: where it connects (host, ports, encryption), how long the
 * connection may stay silent before a ping is sent, how long a pong is awaited, and the proxy.
 */
public class ConnectionConfig {

    public String host = "ws.pusherapp.com";
    public int wsPort = 80;
    public int wssPort = 443;
    public boolean encrypted;
    public long activityTimeout = 120000L;
    public long pongTimeout = 30000L;
    public Proxy proxy = Proxy.NO_PROXY;

    /** Switches the client to the encrypted (wss) connection. */
    public void configure() {
        encrypted = true;
    }

    /** Builds the socket address for the app key in AppConfig.appKey. */
    public String buildUrl() {
        String scheme = encrypted ? "wss" : "ws";
        int port = encrypted ? wssPort : wsPort;
        return scheme + "://" + host + ":" + port + "/app/" + AppConfig.appKey + "?protocol=7";
    }
}
