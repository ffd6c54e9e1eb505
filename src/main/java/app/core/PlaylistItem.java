package app.core;

import java.util.Vector;

/**
 * A playlist the user added in Settings (a row of ServerDatabase3): its id, URL, name, the text
 * kept in the MAC column, the optional login, and whether it is the active one. allItems holds
 * every row that was last read.
 */
public final class PlaylistItem {

    public static final Vector allItems = new Vector();

    public final int id;
    public String url;
    public String name;
    public String macAddress;
    public String username = "";
    public String password = "";
    public boolean useCredential;
    public boolean active;

    public PlaylistItem(int id, String url, String name, String macAddress) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.macAddress = macAddress;
    }

    /** Writes the values of a row just stored into the item with that id. */
    public static void saveServerPrefs(int id, String url, String name, String macAddress,
            String username, String password, boolean useCredential, boolean active) {
        synchronized (allItems) {
            for (Object o : allItems) {
                PlaylistItem item = (PlaylistItem) o;
                if (item.id != id) continue;
                item.url = url;
                item.name = name;
                item.macAddress = macAddress;
                item.username = username;
                item.password = password;
                item.useCredential = useCredential;
                item.active = active;
            }
        }
    }
}
