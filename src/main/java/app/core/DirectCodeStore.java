package app.core;

import android.content.Context;
import android.database.Cursor;

import java.util.Vector;

/**
 * The direct codes (M3U direct servers) the user added in Settings, one row each: pk_id, server,
 * servername, mac, user, password, use_credential and is_active. Rows are read as MovieRecords
 * (key = pk_id, title = server, imageUrl = servername, genre = mac, subtitle = user, extra =
 * password, watched = use_credential, favorite = is_active). Five empty rows are seeded as free
 * slots.
 */
public final class DirectCodeStore extends ServersPlayerTable {

    public static DirectCodeStore instance;

    public DirectCodeStore(Context context) {
        super(context, "bsmarttv106.db", "");
    }

    public static synchronized DirectCodeStore getInstance(Context context) {
        if (instance == null) {
            instance = new DirectCodeStore(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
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
    public void addServer(int id, String mac) {
        insertSlot(id, mac);
    }
}
