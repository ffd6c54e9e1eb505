package app.core;

import java.util.Vector;

/**
 * A Stalker portal the user added in Settings: its row in the servers table (id, portal URL,
 * name, MAC, optional login) and whether it is the active one. allConfigs holds every row that
 * ServerDatabase last read.
 */
public final class PortalEntry {

    public static final Vector allConfigs = new Vector();

    public final int id;
    public String url;
    public String name;
    public String mac;
    public String user = "";
    public String password = "";
    public boolean useCredential;
    public boolean active;

    public PortalEntry(int id, String url, String name, String mac) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.mac = mac;
    }

    /** A new, not yet stored entry numbered number. */
    public static PortalEntry create(int number) {
        return new PortalEntry(number, "", "", "");
    }

    /** The position-th configured portal (one with a URL), in table order; null if none. */
    public static PortalEntry getByIndex(int position) {
        synchronized (allConfigs) {
            int index = 0;
            for (Object o : allConfigs) {
                PortalEntry entry = (PortalEntry) o;
                if (entry.url == null || entry.url.isEmpty()) continue;
                if (index++ == position) return entry;
            }
        }
        return null;
    }

    public static PortalEntry forPosition(int position) {
        return getByIndex(position);
    }

    /** The URLs of the configured portals. */
    public static Vector getNameList() {
        Vector urls = new Vector();
        synchronized (allConfigs) {
            for (Object o : allConfigs) {
                PortalEntry entry = (PortalEntry) o;
                if (entry.url != null && !entry.url.isEmpty()) urls.add(entry.url.trim());
            }
        }
        return urls;
    }

    /** The id of the portal with this URL, or 0 when there is none. */
    public static int getIdByName(String url) {
        String key = url == null ? "" : url.trim();
        synchronized (allConfigs) {
            for (Object o : allConfigs) {
                PortalEntry entry = (PortalEntry) o;
                if (entry.url != null && entry.url.trim().equals(key)) return entry.id;
            }
        }
        return 0;
    }

    /** The highest id in use, 0 when there are no rows. */
    public static int getNextId() {
        int max = 0;
        synchronized (allConfigs) {
            for (Object o : allConfigs) {
                max = Math.max(max, ((PortalEntry) o).id);
            }
        }
        return max;
    }

    /** The id of the portal with this URL, or a new id after the highest one. */
    public static int parseId(String url) {
        int id = getIdByName(url);
        return id != 0 ? id : getNextId() + 1;
    }

    /** Writes the values of a row just stored into the entry with that id. */
    public static void savePrefs(int id, String url, String name, String mac, String user,
            String password, boolean useCredential, boolean active) {
        synchronized (allConfigs) {
            for (Object o : allConfigs) {
                PortalEntry entry = (PortalEntry) o;
                if (entry.id != id) continue;
                entry.url = url;
                entry.name = name;
                entry.mac = mac;
                entry.user = user;
                entry.password = password;
                entry.useCredential = useCredential;
                entry.active = active;
            }
        }
    }
}
