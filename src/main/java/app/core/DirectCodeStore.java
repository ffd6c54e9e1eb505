package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

/**
 * The direct codes (M3U direct servers) the user added in Settings, one row each: pk_id, server,
 * servername, mac, user, password, use_credential and is_active. Rows are read as MovieRecords
 * (key = pk_id, title = server, imageUrl = servername, genre = mac, subtitle = user, extra =
 * password, watched = use_credential, favorite = is_active). Five empty rows are seeded as free
 * slots.
 */
public final class DirectCodeStore {

    public static DirectCodeStore instance;
    public final Context context;
    public SQLiteDatabase db;

    public DirectCodeStore(Context context) {
        this.context = context;
    }

    public static synchronized DirectCodeStore getInstance(Context context) {
        if (instance == null) {
            instance = new DirectCodeStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public synchronized boolean openDatabase() {
        if (db != null && db.isOpen()) {
            return true;
        }
        File file = new File(context.getFilesDir(), "bsmarttv106.db");
        boolean exists = file.exists();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        if (!exists) {
            db.execSQL("CREATE TABLE IF NOT EXISTS main.serversplayer (pk_id INTEGER PRIMARY KEY NOT NULL , server VARCHAR(100) NOT NULL, servername VARCHAR(100) NOT NULL, mac VARCHAR(50), user VARCHAR(100), password VARCHAR(100), use_credential INTEGER, is_active INTEGER )");
            for (int id = 1; id <= 5; id++) {
                db.execSQL("INSERT INTO main.serversplayer (pk_id, server, servername, mac, user, password, use_credential, is_active) VALUES(?,'','','','','',0,0)", new Object[] {id});
            }
        }
        return db != null && db.isOpen();
    }

    /**
     * Rebuilds MovieRecord.instances from every row and returns the configured codes (with a
     * server), in table order.
     */
    public synchronized Vector getAll() {
        synchronized (MovieRecord.instances) {
            MovieRecord.instances.clear();
        }
        Vector records = new Vector();
        if (openDatabase()) {
            Cursor cursor = db.rawQuery("SELECT * FROM main.serversplayer", null);
            while (cursor.moveToNext()) {
                MovieRecord record = new MovieRecord(cursor.getInt(cursor.getColumnIndex("pk_id")),
                        cursor.getString(cursor.getColumnIndex("server")),
                        cursor.getString(cursor.getColumnIndex("servername")),
                        cursor.getString(cursor.getColumnIndex("mac")));
                String user = cursor.getString(cursor.getColumnIndex("user"));
                String password = cursor.getString(cursor.getColumnIndex("password"));
                if (user != null && password != null && !user.isEmpty() && !password.isEmpty()) {
                    record.subtitle = user;
                    record.extra = password;
                    record.watched = cursor.getInt(cursor.getColumnIndex("use_credential")) != 0;
                }
                record.favorite = cursor.getInt(cursor.getColumnIndex("is_active")) != 0;
                synchronized (MovieRecord.instances) {
                    MovieRecord.instances.add(record);
                }
                if (record.title != null && !record.title.isEmpty()) {
                    records.add(record);
                }
            }
            cursor.close();
        }
        return records;
    }

    /** The server names of the configured codes. */
    public synchronized Vector getNames() {
        Vector names = new Vector();
        for (Object o : getAll()) {
            names.add(((MovieRecord) o).imageUrl);
        }
        return names;
    }

    /** Adds a free slot that keeps only the MAC. */
    public synchronized void addServer(int key, String mac) {
        if (openDatabase()) {
            db.execSQL("INSERT INTO main.serversplayer (pk_id, server, servername, mac, user, password, use_credential, is_active) VALUES(?,'','',?,'','',0,0)", new Object[] {key, String.valueOf(mac)});
        }
    }

    /** Stores the row's values; a row that does not exist yet is added. */
    public synchronized void updateServer(int key, String server, String servername, String mac,
            String user, String password, int useCredential, int isActive) {
        if (openDatabase()) {
            db.execSQL("INSERT OR REPLACE INTO main.serversplayer (pk_id, server, servername, mac, user, password, use_credential, is_active) VALUES(?,?,?,?,?,?,?,?)",
                    new Object[] {key, String.valueOf(server), String.valueOf(servername), String.valueOf(mac),
                            String.valueOf(user), String.valueOf(password), useCredential, isActive});
        }
    }

    /** Marks every code inactive. */
    public synchronized void deactivateAll() {
        if (openDatabase()) {
            db.execSQL("UPDATE main.serversplayer SET is_active=0");
        }
    }
}
