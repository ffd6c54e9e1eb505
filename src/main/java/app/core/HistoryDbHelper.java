/*
 * Opens one of two SQLite database files chosen by type: type 1 picks one name, and any other type
 * the other. For type 0, onCreate and onUpgrade manage the fastcodePortal table, which getPortal
 * reads back as a StringQuintet. The history table is not made in onCreate; saveChannelHistory and
 * clearHistory call ensureTable before each access to create it on demand. saveChannelHistory
 * ignores a channel whose name is already stored, inserts while fewer than 10 rows exist, and
 * otherwise deletes by the first row's name first. Each step opens and closes its own database
 * handle.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class HistoryDbHelper extends SQLiteOpenHelper {

    /**
     * 1 selects the first file name in the constructor, and 0 enables the portal table in onCreate
     * and onUpgrade. Other values get no table from those callbacks.
     */
    public final int type;

    public HistoryDbHelper(Context context, int type) {
        super(context, type != 1 ? "fastCodeDB125" : "M3uNsRecallChanDB1", null, 1);
        this.type = type;
    }

    /**
     * Looks the name up in sqlite_master and creates the table, with id, chName, chLogo, chArchive
     * and chStreamUrl columns, only when no entry is found.
     */
    public final void ensureTable(String str) {
        Cursor rawQuery = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{str});
        boolean z = false;
        if (rawQuery != null) {
            if (rawQuery.getCount() > 0) {
                z = true;
            }
            rawQuery.close();
        }
        // IF NOT EXISTS keeps the CREATE from failing if the table appears between the check and
        // this statement.
        if (!z) {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + str + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " + "chName TEXT" + "," + "chLogo TEXT" + "," + "chArchive TEXT" + "," + "chStreamUrl TEXT" + ")");
            Log.d("M3UChanHistoryDB", "createTable: ");
            writableDatabase.close();
        }
    }

    /**
     * Returns the first fastcodePortal row as a StringQuintet with a null fifth field, or null
     * when the table is empty. On any exception, such as a missing table, it prints the stack
     * trace and returns whatever was built so far.
     */
    public final StringQuintet getPortal() {
        StringQuintet getSet = null;
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM fastcodePortal", new String[0]);
            if (rawQuery.moveToFirst()) {
                String string = rawQuery.getString(rawQuery.getColumnIndex("portalid"));
                String string2 = rawQuery.getString(rawQuery.getColumnIndex("portalname"));
                String string3 = rawQuery.getString(rawQuery.getColumnIndex("portaladdress"));
                String string4 = rawQuery.getString(rawQuery.getColumnIndex("portalcode"));
                getSet = new StringQuintet(string, string2, string3, string4, null);
            }
            rawQuery.close();
            readableDatabase.close();
            return getSet;
        } catch (Exception e) {
            e.printStackTrace();
            return getSet;
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
        // Only type 0 gets a table at creation; the history table comes from ensureTable instead.
        switch (type) {
            case 0:
                sQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS fastcodePortal(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, portalid TEXT, portalname TEXT, portaladdress TEXT, portalcode TEXT )");
                return;
            default:
                return;
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Type 0 drops and recreates the portal table, losing its rows. Other types call onCreate,
        // which does nothing for them.
        switch (type) {
            case 0:
                sQLiteDatabase.execSQL("DROP TABLE IF EXISTS fastcodePortal");
                onCreate(sQLiteDatabase);
                return;
            default:
                onCreate(sQLiteDatabase);
                return;
        }
    }

    public final void saveChannelHistory(ChannelItem2 channelItem) {
        // The regex strips the characters -,.:/+_ from the table name. The same expression is
        // applied again before each later access, so every step uses the same name.
        String replaceAll = "recallM3uhistory".replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        String str = channelItem.name;
        String replaceAll2 = replaceAll.replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll2);
        // z becomes true when any stored row's chName equals the new channel's name, and in that
        // case nothing is written.
        boolean z = false;
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(FormatUtils.concat("SELECT * FROM ", replaceAll2), new String[0]);
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                while (true) {
                    if (rawQuery.getString(rawQuery.getColumnIndex("chName")).equals(str)) {
                        z = true;
                        break;
                    } else if (!rawQuery.moveToNext()) {
                        break;
                    }
                }
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        // The row count decides between a plain insert and removing a row first. Example: with 9
        // rows the channel is inserted directly, giving 10, and the next new name takes the delete
        // path.
        if (!z) {
            String replaceAll3 = replaceAll.replaceAll("[-,.:/+_]", "");
            ensureTable(replaceAll3);
            SQLiteDatabase readableDatabase2 = getReadableDatabase();
            long queryNumEntries = DatabaseUtils.queryNumEntries(readableDatabase2, replaceAll3);
            readableDatabase2.close();
            String emptyA = AppConfig.emptyA;
            if (queryNumEntries < 10) {
                SQLiteDatabase writableDatabase = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("chName", channelItem.name);
                contentValues.put("chLogo", channelItem.logo);
                contentValues.put("chArchive", channelItem.archive);
                contentValues.put("chStreamUrl", channelItem.url);
                writableDatabase.insert(replaceAll, null, contentValues);
                writableDatabase.close();
            } else {
                String replaceAll4 = replaceAll.replaceAll("[-,.:/+_]", "");
                ensureTable(replaceAll4);
                SQLiteDatabase readableDatabase3 = getReadableDatabase();
                Cursor rawQuery2 = readableDatabase3.rawQuery(FormatUtils.concat("SELECT * FROM ", replaceAll4), new String[0]);
                // the oldest entry is dropped to make room
                String oldestName = "";
                if (rawQuery2 != null) {
                    oldestName = rawQuery2.moveToFirst() ? rawQuery2.getString(rawQuery2.getColumnIndex("chName")) : "";
                    rawQuery2.close();
                }
                rawQuery2.close();
                readableDatabase3.close();
                Log.d("M3UChanHistoryDB", "deleteHistoryChannel: " + oldestName);
                String replaceAll5 = replaceAll.replaceAll("[-,.:/+_]", "");
                ensureTable(replaceAll5);
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                // Deleting by name rather than by id removes every row carrying that name. The new
                // channel is then inserted through a separate handle.
                writableDatabase2.delete(replaceAll5, "chName = ?", new String[]{String.valueOf(oldestName)});
                writableDatabase2.close();
                SQLiteDatabase writableDatabase3 = getWritableDatabase();
                ContentValues contentValues2 = new ContentValues();
                contentValues2.put("chName", channelItem.name);
                contentValues2.put("chLogo", channelItem.logo);
                contentValues2.put("chArchive", channelItem.archive);
                contentValues2.put("chStreamUrl", channelItem.url);
                writableDatabase3.insert(replaceAll, null, contentValues2);
                writableDatabase3.close();
            }
        }
    }

    /**
     * Empties the history table, creating it first if needed, and keeps the table itself.
     */
    public final void clearHistory() {
        String replaceAll = "recallM3uhistory".replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL("delete from " + replaceAll);
        writableDatabase.close();
    }
}
