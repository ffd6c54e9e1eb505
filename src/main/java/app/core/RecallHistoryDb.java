/*
 * Keeps a small SQLite table of recently watched channels. saveChannel skips a channel whose
 * number is already stored and otherwise inserts it, first deleting the first row returned when 10
 * rows exist. loadHistory rebuilds LiveStream objects in reverse cursor order and also feeds their
 * names to ChannelRegistry.recentQueue, and clearHistory empties the table. Because onCreate is
 * empty, every public method calls ensureTable before touching the table. Each step opens and
 * closes its own database handle.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * SQLite store for the channel-zapping recall history (last-watched channels).
 */
public final class RecallHistoryDb extends SQLiteOpenHelper {

    public RecallHistoryDb(Context context) {
        // The database is at version 1; raising it would only run the empty onUpgrade, so existing
        // tables would stay as they are.
        super(context, "m3utvrecalldb1100", null, 1);
    }

    /**
     * Counts the sqlite_master rows with this name and creates the table (an autoincrement id plus
     * eight TEXT columns) only when there are none. The name is spliced straight into both
     * statements, so it must be a plain SQL identifier.
     */
    public final void ensureTable(String table) {
        String sql = "select DISTINCT tbl_name from sqlite_master where tbl_name = '" + table + "'";
        SQLiteDatabase db = getReadableDatabase();
        boolean exists = false;
        Cursor c = db.rawQuery(sql, null);
        if (c != null) {
            int count = c.getCount();
            c.close();
            if (count > 0) {
                exists = true;
            }
        }
        if (!exists) {
            SQLiteDatabase w = getWritableDatabase();
            w.execSQL("CREATE TABLE IF NOT EXISTS " + table
                    + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chNumber TEXT,chName TEXT,chLogo TEXT,"
                    + "chArchive TEXT,chArchiveDuration TEXT,chcatid1 TEXT,chcatname1 TEXT,chStreamUrl TEXT)");
            w.close();
        }
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts an entry (capped at 10 rows per table) if not already present. */
    public final void saveChannel(LiveStream tbl) {
        // None of the characters - , . : / + _ occur in "recallM3uhistory", so the name stays
        // unchanged here and at each later repetition of this strip.
        String tableName = "recallM3uhistory".replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);

        // A num that is not an integer throws NumberFormatException before anything is read or
        // written.
        int chNumber = Integer.parseInt(tbl.num);
        String existingNum = "";
        boolean present = false;

        String table = tableName.replaceAll("[-,.:/+_]", "");
        ensureTable(table);
        SQLiteDatabase db = getReadableDatabase();
        String sql = FormatUtils.concat("SELECT * FROM ", table);
        Cursor c = db.rawQuery(sql, new String[]{});
        if (c != null) {
            boolean isFirst = c.moveToFirst();
            if (isFirst) {
                do {
                    // getInt converts the stored TEXT, so the match is numeric: a stored "7"
                    // equals a num of "07", because both give 7.
                    int num = c.getInt(c.getColumnIndex("chNumber"));
                    if (num == chNumber) {
                        present = true;
                        break;
                    }
                } while (c.moveToNext());
            }
            c.close();
        }
        c.close();
        db.close();

        if (!present) {
            String table2 = tableName.replaceAll("[-,.:/+_]", "");
            ensureTable(table2);
            SQLiteDatabase db2 = getReadableDatabase();
            // The row count decides whether to append directly or to evict first.
            long count = DatabaseUtils.queryNumEntries(db2, table2);
            db2.close();
            // With 9 rows the channel is simply added, giving 10; with 10 rows the else branch
            // deletes one and then inserts, so the table stays at 10.
            if (count < 10) {
                SQLiteDatabase ins = getWritableDatabase();
                ContentValues cv = new ContentValues();
                cv.put("chNumber", tbl.num);
                cv.put("chName", tbl.name);
                cv.put("chLogo", tbl.streamIcon);
                cv.put("chArchive", tbl.tvArchive);
                cv.put("chArchiveDuration", tbl.tvArchiveDuration);
                cv.put("chStreamUrl", tbl.streamId);
                cv.put("chcatid1", tbl.categoryId);
                cv.put("chcatname1", tbl.categoryName);
                ins.insert(tableName, null, cv);
                ins.close();
            } else {
                // Full: remove the first stored row before inserting the new one.
                String table3 = tableName.replaceAll("[-,.:/+_]", "");
                ensureTable(table3);
                SQLiteDatabase db3 = getReadableDatabase();
                String sql2 = FormatUtils.concat("SELECT * FROM ", table3);
                Cursor c2 = db3.rawQuery(sql2, new String[]{});
                if (c2 != null) {
                    // Without ORDER BY the order is not guaranteed; whatever row the cursor
                    // returns first is the one evicted.
                    existingNum = c2.moveToFirst() ? c2.getString(c2.getColumnIndex("chNumber")) : "";
                    c2.close();
                }
                c2.close();
                db3.close();
                String table4 = tableName.replaceAll("[-,.:/+_]", "");
                ensureTable(table4);
                SQLiteDatabase del = getWritableDatabase();
                // Deleting by chNumber removes every row with that number, although saveChannel
                // itself never stores two rows with the same number.
                del.delete(table4, "chNumber = ?", new String[]{String.valueOf(existingNum)});
                del.close();
                SQLiteDatabase ins2 = getWritableDatabase();
                ContentValues cv2 = new ContentValues();
                cv2.put("chNumber", tbl.num);
                cv2.put("chName", tbl.name);
                cv2.put("chLogo", tbl.streamIcon);
                cv2.put("chArchive", tbl.tvArchive);
                cv2.put("chArchiveDuration", tbl.tvArchiveDuration);
                cv2.put("chStreamUrl", tbl.streamId);
                cv2.put("chcatid1", tbl.categoryId);
                cv2.put("chcatname1", tbl.categoryName);
                ins2.insert(tableName, null, cv2);
                ins2.close();
            }
        }
    }

    /** Loads the stored channels, newest first; returns an empty list if none. */
    public final Vector loadHistory() {
        String tableName = "recallM3uhistory".replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);

        Vector result = new Vector();
        SQLiteDatabase db = getReadableDatabase();
        String sql = CodeModeTable.clearAndConcat(result, "SELECT * FROM ", tableName);
        Cursor c = db.rawQuery(sql, new String[]{});
        if (c != null) {
            // Walking from moveToLast back with moveToPrevious returns rows in the reverse of the
            // cursor order.
            if (c.moveToLast()) {
                do {
                    LiveStream item = new LiveStream();
                    item.num = c.getString(c.getColumnIndex("chNumber"));
                    item.name = c.getString(c.getColumnIndex("chName"));
                    item.streamIcon = c.getString(c.getColumnIndex("chLogo"));
                    item.tvArchive = c.getString(c.getColumnIndex("chArchive"));
                    item.tvArchiveDuration = c.getString(c.getColumnIndex("chArchiveDuration"));
                    item.streamId = c.getString(c.getColumnIndex("chStreamUrl"));
                    item.categoryId = c.getString(c.getColumnIndex("chcatid1"));
                    item.categoryName = c.getString(c.getColumnIndex("chcatname1"));
                    // Each call adds every loaded name to the shared queue.
                    ChannelRegistry.recentQueue.add(item.name);
                    // These fields have no column in the table, so they get fixed defaults.
                    item.extra = "";
                    item.archiveDays = 0;
                    result.add(item);
                } while (c.moveToPrevious());
            }
            c.close();
        }
        c.close();
        db.close();
        return result;
    }

    /** Drops all history rows. */
    public final void clearHistory() {
        String tableName = "recallM3uhistory".replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);
        SQLiteDatabase db = getWritableDatabase();
        // Removes all rows but keeps the table, and SQLite does not reset the AUTOINCREMENT
        // counter, so new ids continue from the old maximum.
        db.execSQL("delete from " + tableName);
        db.close();
    }
}
