package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

/**
 * The M3U (Xtream) servers the user added in Settings, one row each: pk_id, server (the address),
 * servername, mac, user, password, use_credential and is_active. Rows are read as StreamItems
 * (name = server, url = servername, path = mac, title = user, subtitle = password, locked =
 * use_credential, visible = is_active). Five empty rows are seeded as free slots.
 */
public final class ServerDatabase2 {

    public static ServerDatabase2 instance;
    public final Context context;
    public SQLiteDatabase db;

    public ServerDatabase2(Context context) {
        this.context = context;
    }

    public static synchronized ServerDatabase2 getInstance(Context context) {
        if (instance == null) {
            instance = new ServerDatabase2(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public synchronized boolean openDatabase() {
        if (db != null && db.isOpen()) {
            return true;
        }
        File file = new File(context.getFilesDir(), "bsmarttv104.db");
        boolean exists = file.exists();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        if (!exists) {
            db.execSQL("CREATE TABLE IF NOT EXISTS main.serversplayer (pk_id INTEGER PRIMARY KEY NOT NULL , server VARCHAR(100) NOT NULL, servername VARCHAR(100) NOT NULL, mac VARCHAR(50), user VARCHAR(100), password VARCHAR(100), use_credential INTEGER, is_active INTEGER )");
            for (int id = 1; id <= 5; id++) {
                db.execSQL("INSERT INTO main.serversplayer (pk_id, server, servername, mac, user, password, use_credential, is_active) VALUES(?,'','PORTAL','','','',0,0)", new Object[] {id});
            }
        }
        return db != null && db.isOpen();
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

    /** The names of the configured servers. */
    public synchronized Vector getServernameList() {
        Vector names = new Vector();
        for (Object o : getAllServers()) {
            names.add(((StreamItem) o).url);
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
    public synchronized void insertServer(int id, String mac) {
        if (openDatabase()) {
            db.execSQL("INSERT INTO main.serversplayer (pk_id, server, servername, mac, user, password, use_credential, is_active) VALUES(?,'','',?,'','',0,0)", new Object[] {id, String.valueOf(mac)});
        }
    }

    /** Stores the row's values; a row that does not exist yet is added. */
    public synchronized void updateServer(int id, String server, String servername, String mac,
            String user, String password, int useCredential, int isActive) {
        if (openDatabase()) {
            db.execSQL("INSERT OR REPLACE INTO main.serversplayer (pk_id, server, servername, mac, user, password, use_credential, is_active) VALUES(?,?,?,?,?,?,?,?)",
                    new Object[] {id, String.valueOf(server), String.valueOf(servername), String.valueOf(mac),
                            String.valueOf(user), String.valueOf(password), useCredential, isActive});
        }
    }

    /** Marks every server inactive. */
    public synchronized void deactivateAll() {
        if (openDatabase()) {
            db.execSQL("UPDATE main.serversplayer SET is_active=0");
        }
    }

    /** Removes every row. */
    public synchronized void clearServers() {
        if (openDatabase()) {
            db.execSQL("DELETE FROM main.serversplayer");
        }
    }
}
