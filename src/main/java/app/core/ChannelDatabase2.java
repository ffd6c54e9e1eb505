/*
 * SQLite helper whose int chooses the database. Type 1 opens a timer database at version 1, and
 * any other value opens a favourites database at version 2 whose tables are created on demand, one
 * per name. The channel methods strip the characters - , . : / + _ from the given name to form a
 * table name, ensure that table exists, then read or insert rows of chId, chNumber and chName.
 * Each channel method closes the database handle it opened.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

public final class ChannelDatabase2 extends SQLiteOpenHelper {
    /**
     * Chooses the file name and version in the constructor, and also the behaviour of onCreate and
     * onUpgrade.
     */
    public final int type;

    public ChannelDatabase2(Context context, int i) {
        // For example, i = 1 opens "TimerDB100" at version 1, while i = 0 or i = 5 opens
        // "FavM3uRadioDB1122" at version 2.
        super(context, i != 1 ? "FavM3uRadioDB1122" : "TimerDB100", (SQLiteDatabase.CursorFactory) null, i != 1 ? 2 : 1);
        this.type = i;
    }

    public final boolean containsChannel(String str, String str2) {
        // For example, "a-b.c:1/x_y" becomes "abc1xy". Other characters, such as spaces, stay, so
        // the result must still be usable as an SQL table name.
        String replaceAll = str2.replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // Reads every row and compares chId in Java, stopping at the first match.
        Cursor rawQuery = readableDatabase.rawQuery(FormatUtils.concat("SELECT * FROM ", replaceAll), new String[0]);
        boolean z = false;
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    if (rawQuery.getString(rawQuery.getColumnIndex("chId")).equals(str)) {
                        z = true;
                        break;
                    }
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return z;
    }

    public final void ensureTable(String str) {
        // Counts the sqlite_master rows with this name; a count above zero means the table already
        // exists.
        Cursor rawQuery = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{str});
        boolean z = false;
        if (rawQuery != null) {
            int count = rawQuery.getCount();
            rawQuery.close();
            if (count > 0) {
                z = true;
            }
        }
        if (z) {
            return;
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // IF NOT EXISTS keeps this harmless if the table was created between the check above and
        // this statement.
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + str + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chId TEXT, chNumber TEXT, chName TEXT)");
        writableDatabase.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Type 0 creates nothing up front, because its tables come from ensureTable. Every other
        // type, not only 1, creates timeritem.
        switch (this.type) {
            case 0:
                return;
            default:
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS timeritem(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, timerstatus TEXT)");
                return;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Type 0 keeps its channel tables, because onCreate does nothing for it. Other types drop
        // timeritem and recreate it empty, losing its rows.
        switch (this.type) {
            case 0:
                onCreate(sQLiteDatabase);
                return;
            default:
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS timeritem");
                onCreate(sQLiteDatabase);
                return;
        }
    }

    public final Vector loadChannels(String str) {
        String replaceAll = str.replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(CodeModeTable.clearAndConcat(vector, "SELECT * FROM ", replaceAll), new String[0]);
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    RadioChannel radioChannel = new RadioChannel();
                    // Column mapping is chId to streamId, chNumber to num and chName to name, the
                    // same mapping insertChannel writes.
                    radioChannel.streamId = rawQuery.getString(rawQuery.getColumnIndex("chId"));
                    radioChannel.num = rawQuery.getString(rawQuery.getColumnIndex("chNumber"));
                    radioChannel.name = rawQuery.getString(rawQuery.getColumnIndex("chName"));
                    vector.add(radioChannel);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }

    public final Vector loadChannelNames(String str) {
        String replaceAll = str.replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(CodeModeTable.clearAndConcat(vector, "SELECT * FROM ", replaceAll), new String[0]);
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    // There is no ORDER BY, so names come back in whatever order SQLite returns
                    // the rows.
                    vector.add(rawQuery.getString(rawQuery.getColumnIndex("chName")));
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }

    public final void insertChannel(RadioChannel radioChannel, String str) {
        String replaceAll = str.replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("chId", radioChannel.streamId);
        contentValues.put("chNumber", radioChannel.num);
        contentValues.put("chName", radioChannel.name);
        // Nothing stops a duplicate chId; call containsChannel first to avoid one. insert returns
        // -1 on failure, and that value is not checked.
        writableDatabase.insert(replaceAll, null, contentValues);
        writableDatabase.close();
    }
}
