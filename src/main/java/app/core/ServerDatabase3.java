/*
 * Stores portal server entries in a local SQLite file and turns rows into PlaylistItem objects.
 * Each query and update first calls openDatabase, which opens the file lazily and, when the file
 * is new, creates two tables and seeds five blank server rows with ids 1 to 5. Every read scans
 * the whole serversplayer table, and two of them also rebuild the shared static
 * PlaylistItem.allItems list. All database methods synchronize on the one instance kept by
 * getInstance.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

public final class ServerDatabase3 {

    /**
     * Set by the first getInstance call; the context passed on later calls is ignored.
     */
    public static ServerDatabase3 instance;
    public final Context context;

    /**
     * Null until openDatabase first runs, then reused for as long as it stays open.
     */
    public SQLiteDatabase database = null;


    /**
     * getCachedServers clears and returns this same vector, so a list held by a caller is emptied
     * and refilled by the next call.
     */
    public final Vector cachedServers = new Vector<>();
    /**
     * getPkIds clears and returns this same vector rather than a copy.
     */
    public final Vector pkIds = new Vector<>();

    public ServerDatabase3(Context context) {
        this.context = context;
    }

    public static ServerDatabase3 getInstance(Context context) {

        if (instance == null) {
            instance = new ServerDatabase3(context);
        }

        return instance;

    }

    /**
     * Adds an inactive row with no credentials and empty server and name. A pk_id that already
     * exists breaks the primary key, and execSQL then throws. If the database cannot be opened,
     * nothing happens.
     */
    public synchronized void addServer(int newPKId, String mac) {

        if (openDatabase())
            database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) " +
                    "VALUES(?,'','',?,'','', 0 , 0 )", new Object[]{String.valueOf(newPKId), String.valueOf(mac)});

    }

    /**
     * Rebuilds PlaylistItem.allItems from every row but returns only rows with a non-empty server.
     * Credentials are copied only when both user and password are non-empty, and use_credential
     * counts only in that case. For example, user "a" with an empty password and use_credential 1
     * gives an item with no credentials whose useCredential is not set.
     */
    public synchronized Vector getAllServers() {

        // The list is cleared before the database is opened, so if opening fails the shared list
        // stays empty.
        synchronized (PlaylistItem.allItems) {
            PlaylistItem.allItems.clear();

        }


        Vector portals = new Vector<>();
        portals.clear();

        if (openDatabase()) {

            Cursor cursor =
                    database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int pkId = cursor.getInt(cursor.getColumnIndex("pk_id"));
                String serverUrl = cursor.getString(cursor.getColumnIndex("server"));
                String servername = cursor.getString(cursor.getColumnIndex("servername"));
                String user = cursor.getString(cursor.getColumnIndex("user"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                int isActive = cursor.getInt(cursor.getColumnIndex("is_active"));
                int useCredential = cursor.getInt(cursor.getColumnIndex("use_credential"));
                String mac = cursor.getString(cursor.getColumnIndex("mac"));

                PlaylistItem playlistItem = new PlaylistItem(pkId, serverUrl, servername, mac);

                if (!user.isEmpty() && !password.isEmpty()) {
                    playlistItem.username = user;
                    playlistItem.password = password;

                    if (useCredential != 0) {
                        playlistItem.useCredential = true;
                    }
                }

                if (isActive != 0) {
                    playlistItem.active = true;
                }


                synchronized (PlaylistItem.allItems) {
                    PlaylistItem.allItems.add(playlistItem);

                }

                if (!serverUrl.isEmpty()) {

                    portals.add(playlistItem);
                }
            }
            cursor.close();
        }

        return portals;

    }

    /**
     * Collects every pk_id, including those of rows whose server is empty, so a fresh database
     * gives 1 to 5.
     */
    public synchronized Vector getPkIds() {

        pkIds.clear();

        if (openDatabase()) {

            Cursor cursor =
                    database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int pkId = cursor.getInt(cursor.getColumnIndex("pk_id"));


                pkIds.add(pkId);
            }
            cursor.close();
        }

        return pkIds;

    }

    /**
     * Rows with an empty server are skipped, so a freshly seeded database returns an empty vector.
     */
    public synchronized Vector getServerUrls() {
        Vector portalUrls = new Vector<>();
        portalUrls.clear();

        if (openDatabase()) {

            Cursor cursor =
                    database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                String serverUrl = cursor.getString(cursor.getColumnIndex("server"));
                if (!serverUrl.isEmpty()) {

                    portalUrls.add(serverUrl);
                }
            }
            cursor.close();
        }

        return portalUrls;

    }

    public synchronized Vector getUsernames() {
        Vector usernames = new Vector<>();
        usernames.clear();

        if (openDatabase()) {

            Cursor cursor =
                    database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                String user = cursor.getString(cursor.getColumnIndex("user"));
                if (!user.isEmpty()) {

                    usernames.add(user);
                }
            }
            cursor.close();
        }

        return usernames;

    }

    /**
     * Unlike getAllServers, this keeps rows with an empty server and returns null instead of an
     * empty vector when the database cannot be opened.
     */
    public synchronized Vector loadServers() {
        Vector portals = new Vector<>();

        synchronized (PlaylistItem.allItems) {
            PlaylistItem.allItems.clear();

        }


        if (openDatabase()) {

            Cursor cursor =
                    database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int pkId = cursor.getInt(cursor.getColumnIndex("pk_id"));
                String serverUrl = cursor.getString(cursor.getColumnIndex("server"));
                String servername = cursor.getString(cursor.getColumnIndex("servername"));
                String user = cursor.getString(cursor.getColumnIndex("user"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                int isActive = cursor.getInt(cursor.getColumnIndex("is_active"));
                int useCredential = cursor.getInt(cursor.getColumnIndex("use_credential"));
                String mac = cursor.getString(cursor.getColumnIndex("mac"));

                PlaylistItem playlistItem = new PlaylistItem(pkId, serverUrl, servername, mac);

                if (!user.isEmpty() && !password.isEmpty()) {
                    playlistItem.username = user;
                    playlistItem.password = password;

                    if (useCredential != 0) {
                        playlistItem.useCredential = true;
                    }
                }

                if (isActive != 0) {
                    playlistItem.active = true;
                }


                portals.add(playlistItem);

                synchronized (PlaylistItem.allItems) {
                    PlaylistItem.allItems.add(playlistItem);

                }
            }
            cursor.close();
        } else {
            return null;
        }

        return portals;
    }

    /**
     * Issues one UPDATE per row through deactivateServer while the cursor is still open. That
     * nested synchronized call succeeds because Java monitors are reentrant.
     */
    public synchronized void deactivateAll() {

        if (openDatabase()) {
            Cursor cursor =
                    database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int pkId = cursor.getInt(cursor.getColumnIndex("pk_id"));

                deactivateServer(pkId);

            }
            cursor.close();
        }

    }

    /**
     * Reuses an open connection; otherwise the file's existence decides what to do. Only a file
     * that did not exist yet gets the schema and the five placeholder rows, so deleting the file
     * resets the list to five blank PORTAL entries.
     */
    public final synchronized boolean openDatabase() {

        if (this.database != null && this.database.isOpen()) {
            return true;
        }

        String dbName = "bsmarttv105.db";

        File dbFile = new File(context.getFilesDir(), dbName);

        if (!dbFile.exists()) {
            //create DB

            this.database =
                    SQLiteDatabase.openOrCreateDatabase(
                            dbFile,
                            null);

            // server and servername are NOT NULL, so inserts must supply at least empty strings.
            this.database.execSQL("CREATE TABLE IF NOT EXISTS main.serversplayer" +
                    " (pk_id INTEGER PRIMARY KEY NOT NULL , server VARCHAR(100) NOT NULL, " +
                    "servername VARCHAR(100) NOT NULL, mac VARCHAR(50), user VARCHAR(100), password VARCHAR(100), use_credential INTEGER, is_active INTEGER )");

            this.database.execSQL("CREATE TABLE IF NOT EXISTS main.channelsplayer" +
                    " (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , server_id INTEGER NOT NULL, channel VARCHAR(100) NOT NULL )");

            // Seeds ids 1 to 5, which updateServer later fills in, since it never inserts rows.
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) " +
                    "VALUES(" + 1 + ",'" + "" + "','" + "PORTAL" + "', '', '', '', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) " +
                    "VALUES(" + 2 + ",'" + "" + "','" + "PORTAL" + "', '', '', '', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) " +
                    "VALUES(" + 3 + ",'" + "" + "','" + "PORTAL" + "', '', '', '', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) " +
                    "VALUES(" + 4 + ",'" + "" + "','" + "PORTAL" + "', '', '', '', 0, 0)");
            this.database.execSQL("INSERT INTO main.serversplayer (pk_id, server,servername, mac, user, password, use_credential, is_active) " +
                    "VALUES(" + 5 + ",'" + "" + "','" + "PORTAL" + "', '', '', '', 0, 0)");


        } else {
            this.database =
                    SQLiteDatabase.openOrCreateDatabase(
                            dbFile, null);
        }

        return this.database != null && this.database.isOpen();
    }

    /**
     * Filters rows the same way getAllServers does, but leaves PlaylistItem.allItems untouched.
     */
    public synchronized Vector getCachedServers() {
        cachedServers.clear();

        if (openDatabase()) {

            Cursor cursor =
                    database.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                int pkId = cursor.getInt(cursor.getColumnIndex("pk_id"));
                String serverUrl = cursor.getString(cursor.getColumnIndex("server"));
                String servername = cursor.getString(cursor.getColumnIndex("servername"));
                String user = cursor.getString(cursor.getColumnIndex("user"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                int isActive = cursor.getInt(cursor.getColumnIndex("is_active"));
                int useCredential = cursor.getInt(cursor.getColumnIndex("use_credential"));

                String mac = cursor.getString(cursor.getColumnIndex("mac"));

                PlaylistItem playlistItem = new PlaylistItem(pkId, serverUrl, servername, mac);

                if (!user.isEmpty() && !password.isEmpty()) {
                    playlistItem.username = user;
                    playlistItem.password = password;

                    if (useCredential != 0) {
                        playlistItem.useCredential = true;
                    }
                }

                if (isActive != 0) {
                    playlistItem.active = true;
                }

                if (!serverUrl.isEmpty()) {

                    cachedServers.add(playlistItem);
                }
            }
            cursor.close();
        }

        return cachedServers;

    }

    /**
     * An id with no matching row changes nothing and raises no error.
     */
    public synchronized void deactivateServer(int rowId) {

        if (openDatabase()) {

            database.execSQL("UPDATE main.serversplayer SET is_active=" + 0 + "  WHERE pk_id=" + rowId);
        }


    }

    /**
     * Overwrites every column of the row whose pk_id is rowId; an unknown id updates nothing.
     */
    public synchronized void updateServer(int rowId, String portalUrl, String name, String mac, String user, String password, int useCredential, int isActive) {

        if (openDatabase()) {

            // The text values are bound as parameters, and String.valueOf turns a null argument
            // into the text "null" rather than SQL NULL. The integers are joined into the SQL text
            // directly, so updateServer(2, ..., 1, 1) ends with "use_credential=1,is_active=1
            // WHERE pk_id=2".
            database.execSQL("UPDATE main.serversplayer SET server=?,servername=?,mac=?,user=?,password=?,use_credential=" + useCredential + ",is_active=" + isActive + "  WHERE pk_id=" + rowId,
                    new Object[]{String.valueOf(portalUrl), String.valueOf(name), String.valueOf(mac), String.valueOf(user), String.valueOf(password)});
        }

    }

}
