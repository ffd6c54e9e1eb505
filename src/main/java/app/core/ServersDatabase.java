/*
 * Keeps player server entries in a SQLite file under the app's files directory and reads them back
 * as ListItemData objects. Every public read or write first calls openDatabase, which opens the
 * file lazily and, only when the file is new, creates the tables and seeds five blank rows. The
 * readers map columns the same way: user and password go to category and subtitle only when both
 * are non-empty, use_credential then sets favorite, and is_active sets watched. getAllServers and
 * getServerList also rebuild the static ListItemData.cachedItems, while getServerIds and
 * getServersCached return instance vectors that are cleared on each call. All instance methods are
 * synchronized on the instance.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

public final class ServersDatabase {
    /**
     * Returned directly by getServerIds, so a caller's reference is cleared and refilled by the
     * next call.
     */
    public final Vector cachedIds;
    /**
     * Returned directly by getServersCached, with the same reuse as cachedIds.
     */
    public final Vector cachedServers;
    public final Context context;
    /**
     * Null until openDatabase runs; a closed handle is replaced on the next openDatabase call.
     */
    public SQLiteDatabase database;
    public static ServersDatabase instance;

    public ServersDatabase(Context context) {
        this.database = null;
        this.cachedIds = new Vector();
        this.cachedServers = new Vector();
        this.context = context;
    }

    /**
     * Keeps the Context from the first call; contexts passed to later calls are ignored.
     */
    public static ServersDatabase getInstance(Context context) {
        if (ServersDatabase.instance == null) {
            ServersDatabase.instance = new ServersDatabase(context);
        }

        return ServersDatabase.instance;
    }

    /**
     * Adds a row with only pk_id and mac filled in; the text columns are empty and both flags are
     * 0. An id already present, such as a seeded 1 to 5, breaks the primary key, and execSQL
     * throws. A null mac is stored as the text "null", because String.valueOf turns null into that
     * string. If openDatabase returns false, the insert is skipped without any signal.
     */
    public synchronized void insertServer(int id, String mac) {
        if (this.openDatabase()) {
            // values are bound, not concatenated into the statement
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(?,'','',?,'','', 0 , 0 )",
                    new Object[]{String.valueOf(id), String.valueOf(mac)});
        }
    }

    /**
     * Clears ListItemData.cachedItems under its lock and refills it with every row. The returned
     * vector keeps only rows with a non-empty server. On a freshly created file, cachedItems gets
     * five items and the result is empty.
     */
    public synchronized Vector getAllServers() {
        Vector cachedItems = ListItemData.cachedItems;
        synchronized (cachedItems) {
            cachedItems.clear();
        }
        Vector servers = new Vector();
        servers.clear();
        if (this.openDatabase()) {
            Cursor cursor = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("pk_id"));
                String server = cursor.getString(cursor.getColumnIndex("server"));
                String serverName = cursor.getString(cursor.getColumnIndex("servername"));
                String user = cursor.getString(cursor.getColumnIndex("user"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                int useCredential = cursor.getInt(cursor.getColumnIndex("use_credential"));
                int isActive = cursor.getInt(cursor.getColumnIndex("is_active"));
                String mac = cursor.getString(cursor.getColumnIndex("mac"));
                ListItemData item = new ListItemData(id, server, serverName, mac);
                // Credentials need both user and password to be non-empty; a non-zero
                // use_credential without them does not set favorite.
                if (!user.isEmpty() && !password.isEmpty()) {
                    item.category = user;
                    item.subtitle = password;
                    if (useCredential != 0) {
                        item.favorite = true;
                    }
                }

                if (isActive != 0) {
                    item.watched = true;
                }

                Vector items = ListItemData.cachedItems;
                synchronized (items) {
                    items.add(item);
                }

                if (!server.isEmpty()) {
                    servers.add(item);
                }
            }

            cursor.close();
            return servers;
        }
        return servers;
    }

    /**
     * Returns the non-empty servernames in query order, skipping blank rows.
     */
    public synchronized Vector getServerNames() {
        Vector names = new Vector();
        names.clear();
        if (this.openDatabase()) {
            Cursor cursor = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                String serverName = cursor.getString(cursor.getColumnIndex("servername"));
                if (!serverName.isEmpty()) {
                    names.add(serverName);
                }
            }

            cursor.close();
            return names;
        }
        return names;
    }

    /**
     * Includes every row's pk_id, blank seeded rows too, so a new file yields 1 through 5.
     */
    public synchronized Vector getServerIds() {
        this.cachedIds.clear();
        if (this.openDatabase()) {
            Cursor cursor = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                this.cachedIds.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("pk_id"))));
            }

            cursor.close();
            return this.cachedIds;
        }
        return this.cachedIds;
    }

    /**
     * Same mapping as getAllServers but keeps blank rows in the result. Returns null rather than
     * an empty vector when the database cannot be opened; cachedItems is cleared either way.
     */
    public synchronized Vector getServerList() {
        Vector servers = new Vector();
        Vector cachedItems = ListItemData.cachedItems;
        synchronized (cachedItems) {
            cachedItems.clear();
        }

        if (this.openDatabase()) {
            Cursor cursor = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("pk_id"));
                String server = cursor.getString(cursor.getColumnIndex("server"));
                String serverName = cursor.getString(cursor.getColumnIndex("servername"));
                String user = cursor.getString(cursor.getColumnIndex("user"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                int useCredential = cursor.getInt(cursor.getColumnIndex("use_credential"));
                int isActive = cursor.getInt(cursor.getColumnIndex("is_active"));
                String mac = cursor.getString(cursor.getColumnIndex("mac"));
                ListItemData item = new ListItemData(id, server, serverName, mac);
                if (!user.isEmpty() && !password.isEmpty()) {
                    item.category = user;
                    item.subtitle = password;
                    if (useCredential != 0) {
                        item.favorite = true;
                    }
                }

                if (isActive != 0) {
                    item.watched = true;
                }

                servers.add(item);
                Vector items = ListItemData.cachedItems;
                synchronized (items) {
                    items.add(item);
                }
            }

            cursor.close();
            return servers;
        }
        return null;
    }

    public synchronized boolean openDatabase() {
        SQLiteDatabase current = this.database;
        if (current != null && current.isOpen()) {
            return true;
        }

        File file = new File(this.context.getFilesDir(), "bsmarttv102.db");
        // The check must come before opening, because openOrCreateDatabase creates the file; only
        // a file that did not exist gets the schema and the seed rows.
        if (!file.exists()) {
            this.database = SQLiteDatabase.openOrCreateDatabase(file, null);
            this.database.execSQL("CREATE TABLE IF NOT EXISTS main.serversplayer (pk_id INTEGER PRIMARY KEY NOT NULL , server VARCHAR(100) NOT NULL, servername VARCHAR(100) NOT NULL, mac VARCHAR(50), user VARCHAR(100), password VARCHAR(100), use_credential INTEGER, is_active INTEGER )");
            this.database.execSQL("CREATE TABLE IF NOT EXISTS main.channelsplayer (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , server_id INTEGER NOT NULL, channel VARCHAR(100) NOT NULL )");
            // Seeds slots with pk_id 1 to 5 and empty values; updateServer fills one of these ids
            // in place.
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(1,\'\',\'\', \'\', \'\', \'\', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(2,\'\',\'\', \'\', \'\', \'\', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(3,\'\',\'\', \'\', \'\', \'\', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(4,\'\',\'\', \'\', \'\', \'\', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(5,\'\',\'\', \'\', \'\', \'\', 0, 0)");
        } else {
            this.database = SQLiteDatabase.openOrCreateDatabase(file, null);
        }

        SQLiteDatabase opened = this.database;
        return opened != null && opened.isOpen();
    }

    /**
     * Same mapping as getAllServers, but keeps only rows with a non-empty server, stores them in
     * cachedServers, and leaves ListItemData.cachedItems alone.
     */
    public synchronized Vector getServersCached() {
        this.cachedServers.clear();
        if (this.openDatabase()) {
            Cursor cursor = this.database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("pk_id"));
                String server = cursor.getString(cursor.getColumnIndex("server"));
                String serverName = cursor.getString(cursor.getColumnIndex("servername"));
                String user = cursor.getString(cursor.getColumnIndex("user"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                int useCredential = cursor.getInt(cursor.getColumnIndex("use_credential"));
                int isActive = cursor.getInt(cursor.getColumnIndex("is_active"));
                String mac = cursor.getString(cursor.getColumnIndex("mac"));
                ListItemData item = new ListItemData(id, server, serverName, mac);
                if (!user.isEmpty() && !password.isEmpty()) {
                    item.category = user;
                    item.subtitle = password;
                    if (useCredential != 0) {
                        item.favorite = true;
                    }
                }

                if (isActive != 0) {
                    item.watched = true;
                }

                if (!server.isEmpty()) {
                    this.cachedServers.add(item);
                }
            }

            cursor.close();
            return this.cachedServers;
        }
        return this.cachedServers;
    }

    /**
     * The int flags and the id are concatenated into the SQL as numbers. An id with no matching
     * row updates nothing and raises no error. Null strings are stored as the text "null".
     */
    public synchronized void updateServer(int id, String server, String serverName, String mac, String user, String password, int useCredential, int isActive) {
        if (this.openDatabase()) {
            // text values are bound, not concatenated into the statement
            this.database.execSQL("UPDATE main.serversplayer SET server=?,servername=?,mac=?,user=?,password=?,use_credential=" + useCredential + ",is_active=" + isActive + "  WHERE pk_id=" + id,
                    new Object[]{String.valueOf(server), String.valueOf(serverName), String.valueOf(mac), String.valueOf(user), String.valueOf(password)});
        }
    }
}
