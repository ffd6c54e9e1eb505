package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The serversplayer table (pk_id, server, servername, mac, user, password, use_credential,
 * is_active) that ServerDatabase2 (Xtream servers) and DirectCodeStore (direct codes) each keep in
 * a database file of their own. Five empty rows are seeded as free slots when the file is new.
 */
public abstract class ServersPlayerTable {

    public final Context context;
    public SQLiteDatabase db;
    private final String fileName;
    private final String seedServername;

    protected ServersPlayerTable(Context context, String fileName, String seedServername) {
        this.context = context;
        this.fileName = fileName;
        this.seedServername = seedServername;
    }

    public synchronized boolean openDatabase() {
        if (db != null && db.isOpen()) {
            return true;
        }
        File file = new File(context.getFilesDir(), fileName);
        boolean exists = file.exists();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        if (!exists) {
            db.execSQL("CREATE TABLE IF NOT EXISTS main.serversplayer (pk_id INTEGER PRIMARY KEY NOT NULL , server VARCHAR(100) NOT NULL, servername VARCHAR(100) NOT NULL, mac VARCHAR(50), user VARCHAR(100), password VARCHAR(100), use_credential INTEGER, is_active INTEGER )");
            for (int id = 1; id <= 5; id++) {
                db.execSQL("INSERT INTO main.serversplayer (pk_id, server, servername, mac, user, password, use_credential, is_active) VALUES(?,'',?,'','','',0,0)", new Object[] {id, seedServername});
            }
        }
        return db != null && db.isOpen();
    }

    /** Adds a free slot that keeps only the MAC. */
    protected synchronized void insertSlot(int id, String mac) {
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

    /** Marks every row inactive. */
    public synchronized void deactivateAll() {
        if (openDatabase()) {
            db.execSQL("UPDATE main.serversplayer SET is_active=0");
        }
    }
}
