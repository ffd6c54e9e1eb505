package app.core;

import android.content.Context;
import android.database.Cursor;

import java.util.Vector;

/**
 * The M3U (Xtream) servers the user added in Settings, one row each: pk_id, server (the address),
 * servername, mac, user, password, use_credential and is_active. Rows are read as StreamItems
 * (name = server, url = servername, path = mac, title = user, subtitle = password, locked =
 * use_credential, visible = is_active). Five empty rows are seeded as free slots.
 */
public final class ServerDatabase2 extends ServersPlayerTable {

    public static ServerDatabase2 instance;

    public ServerDatabase2(Context context) {
        super(context, "bsmarttv104.db", "PORTAL");
    }

    public static synchronized ServerDatabase2 getInstance(Context context) {
        if (instance == null) {
            instance = new ServerDatabase2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * Rebuilds StreamItem.entries from every row and returns the configured ones (with a server
     * address), in table order.
     */
    public synchronized Vector getAllServers() {
        synchronized (StreamItem.entries) {
            StreamItem.entries.clear();
        }
        Vector servers = new Vector();
        if (openDatabase()) {
            Cursor cursor = db.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                StreamItem item = new StreamItem(cursor.getInt(cursor.getColumnIndex("pk_id")),
                        cursor.getString(cursor.getColumnIndex("server")),
                        cursor.getString(cursor.getColumnIndex("servername")),
                        cursor.getString(cursor.getColumnIndex("mac")));
                String user = cursor.getString(cursor.getColumnIndex("user"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                if (user != null && password != null && !user.isEmpty() && !password.isEmpty()) {
                    item.title = user;
                    item.subtitle = password;
                    item.locked = cursor.getInt(cursor.getColumnIndex("use_credential")) != 0;
                }
                item.visible = cursor.getInt(cursor.getColumnIndex("is_active")) != 0;
                synchronized (StreamItem.entries) {
                    StreamItem.entries.add(item);
                }
                if (item.name != null && !item.name.isEmpty()) {
                    servers.add(item);
                }
            }
            cursor.close();
        }
        return servers;
    }

    /** The addresses of the configured servers (what the add dialog checks a new address against). */
    public synchronized Vector getServernameList() {
        Vector names = new Vector();
        for (Object o : getAllServers()) {
            names.add(((StreamItem) o).name);
        }
        return names;
    }

    /** The ids of all rows. */
    public synchronized Vector getIds() {
        Vector ids = new Vector();
        if (openDatabase()) {
            Cursor cursor = db.rawQuery("SELECT pk_id FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                ids.add(Integer.valueOf(cursor.getInt(0)));
            }
            cursor.close();
        }
        return ids;
    }

    /** Adds a free slot that keeps only the MAC. */
    public void insertServer(int id, String mac) {
        insertSlot(id, mac);
    }

    /** Removes every row. */
    public synchronized void clearServers() {
        if (openDatabase()) {
            db.execSQL("DELETE FROM main.serversplayer");
        }
    }
}
