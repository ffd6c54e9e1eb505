/*
 * Stores favorite channel lists in a SQLite database, one table per list. No tables are made in
 * onCreate: every public method first strips the characters - , . : / + _ from the list name to
 * get the table name and then calls ensureTable, so each table appears on first use. Because of
 * that stripping, names such as "my-list" and "mylist" share one table. Each row holds a channel's
 * id, number, name, stream command and a temp-link flag stored as the text "true" or "false".
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

public final class FavoriteDbHelper extends SQLiteOpenHelper {
    public FavoriteDbHelper(Context context) {
        // With onCreate and onUpgrade both empty, a change of this version number alters none of
        // the existing tables.
        super(context, "FavRadioDB1212", null, 2);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    // Creates the table if sqlite_master does not list it yet
    public final void ensureTable(String tableName) {
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // The name can be passed here as a bound argument, but the CREATE statement below has to
        // embed it as a quoted identifier, because identifiers cannot be bound.
        Cursor cursor = readableDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
        boolean exists = false;
        if (cursor != null) {
            exists = cursor.getCount() > 0;
            cursor.close();
        }
        if (!exists) {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // IF NOT EXISTS keeps the statement from failing if the table already exists by the
            // time it runs.
            StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
            sb.append(quoteIdentifier(tableName));
            sb.append("(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chId TEXT, chNumber TEXT, chName TEXT, chStreamUrl TEXT,chTempUrl TEXT)");
            writableDatabase.execSQL(sb.toString());
            writableDatabase.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
    }

    /**
     * Wraps the name in double quotes and doubles any quote inside it, so ab"c becomes "ab""c" and
     * is read as a single identifier.
     */
    private static String quoteIdentifier(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    public final Vector getChannels(String listName) {
        // the list name without separator characters is used as the table name
        String tableName = listName.replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery(CodeModeTable.clearAndConcat(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Channel channel = new Channel();
                    // chId is declared TEXT but is written from an int, and getInt reads it back
                    // as a number.
                    channel.channelId = cursor.getInt(cursor.getColumnIndex("chId"));
                    channel.number = cursor.getString(cursor.getColumnIndex("chNumber"));
                    channel.name = cursor.getString(cursor.getColumnIndex("chName"));
                    channel.cmd = cursor.getString(cursor.getColumnIndex("chStreamUrl"));
                    // Any value other than the exact text "true" reads as false.
                    if (cursor.getString(cursor.getColumnIndex("chTempUrl")).equals("true")) {
                        channel.httpTmpLink = true;
                    } else {
                        channel.httpTmpLink = false;
                    }
                    vector.add(channel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor.close();
        readableDatabase.close();
        return vector;
    }

    public final boolean containsChannel(int channelId, String listName) {
        String tableName = listName.replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);
        SQLiteDatabase readableDatabase = getReadableDatabase();
        String query = FormatUtils.concat("SELECT * FROM ", quoteIdentifier(tableName));
        boolean found = false;
        Cursor cursor = readableDatabase.rawQuery(query, new String[0]);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Scans the rows in table order and stops at the first whose chId equals
                    // channelId; an empty table gives false.
                    if (cursor.getInt(cursor.getColumnIndex("chId")) == channelId) {
                        found = true;
                        break;
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor.close();
        readableDatabase.close();
        return found;
    }

    public final Vector getChannelNames(String listName) {
        String tableName = listName.replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery(CodeModeTable.clearAndConcat(vector, "SELECT * FROM ", quoteIdentifier(tableName)), new String[0]);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // One name per row, in table order, so duplicate rows give duplicate names.
                    vector.add(cursor.getString(cursor.getColumnIndex("chName")));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor.close();
        readableDatabase.close();
        return vector;
    }

    /**
     * No duplicate check is made: adding the same channel twice stores two rows with different
     * autoincrement ids, and both then show up in getChannels and getChannelNames.
     */
    public final void addChannel(Channel channel, String listName) {
        String tableName = listName.replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("chId", Integer.valueOf(channel.channelId));
        contentValues.put("chNumber", channel.number);
        contentValues.put("chName", channel.name);
        contentValues.put("chStreamUrl", channel.cmd);
        contentValues.put("chTempUrl", channel.httpTmpLink ? "true" : "false");
        writableDatabase.insert(quoteIdentifier(tableName), null, contentValues);
        writableDatabase.close();
    }
}
