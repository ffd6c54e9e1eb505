package app.core;

import java.util.Vector;

/**
 * Session state beside the settings (which it shares with AppConfig): the state of a running
 * movie player (0 when none is busy, so a chosen movie may be opened) and the names shown in
 * the live "my collection" list.
 */
public class AppState extends AppConfig {
    public static int playerState;
    public static final Vector<String> collectionNames = new Vector<>();
}
