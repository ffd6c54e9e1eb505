/*
 * SQLite helper for a recall history of channels, kept in database StalkerRecallDB100 at version
 * 1. Its onCreate and onUpgrade do nothing; tables are created on demand by ensureTable, which
 * every other method calls before it touches a table. addHistory stores a channel once and evicts
 * a row once 10 are stored, getHistory reads the rows back as Channel objects in reverse cursor
 * order, and clearHistory empties the table. Each method opens and closes its own database handle.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

public final class RecallHistoryDb2 extends SQLiteOpenHelper {
    @Override
    public final void onCreate(SQLiteDatabase sQLiteDatabase) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

    public final boolean hasChannel(int i, String str) {
        // Table names are built into the SQL text, so each method first strips the characters
        // -,.:/+_ from them; for example "a-b.c" becomes "abc".
        String replaceAll = str.replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        boolean z = false;
        // Any exception, including a missing chId column, is logged and leaves the result false.
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM " + replaceAll, new String[0]);
            if (rawQuery != null) {
                if (rawQuery.moveToFirst()) {
                    do {
                        // chId is a TEXT column; getInt converts the stored text so it can be
                        // compared with the int id.
                        if (rawQuery.getInt(rawQuery.getColumnIndex("chId")) == i) {
                            z = true;
                            break;
                        }
                    } while (rawQuery.moveToNext());
                }
                rawQuery.close();
            }
            rawQuery.close();
            readableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return z;
    }

    public RecallHistoryDb2(Context context) {
        // The null argument selects the default cursor factory; the schema comes only from
        // ensureTable, since onCreate is empty.
        super(context, "StalkerRecallDB100", null, 1);
    }

    /**
     * Returns chId from the cursor's first row, or 0 when the table is empty; unlike hasChannel,
     * this method does not catch query errors.
     */
    public final int getChannelId(String str) {
        String replaceAll = str.replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor rawQuery = readableDatabase.rawQuery(KeyBinder.concatStrings("SELECT * FROM ", replaceAll), new String[0]);
        int i = 0;
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                i = rawQuery.getInt(rawQuery.getColumnIndex("chId"));
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return i;
    }

    /**
     * Reads every row into a Channel, walking from the cursor's last row back to its first, so the
     * vector lists rows in reverse cursor order. A failure part-way is logged, and the method
     * returns the channels read so far.
     */
    public final java.util.Vector getHistory() {
        java.util.Vector vector = new java.util.Vector();
        try {
            String replaceAll = "recallhistory".replaceAll("[-,.:/+_]", "");
            ensureTable(replaceAll);
            SQLiteDatabase readableDatabase = getReadableDatabase();
            vector.clear();
            Cursor rawQuery = readableDatabase.rawQuery("SELECT * FROM " + replaceAll, new String[0]);
            if (rawQuery != null) {
                if (rawQuery.moveToLast()) {
                    do {
                        Channel channel = new Channel();
                        channel.channelId = rawQuery.getInt(rawQuery.getColumnIndex("chId"));
                        channel.number = rawQuery.getString(rawQuery.getColumnIndex("chNumber"));
                        channel.name = rawQuery.getString(rawQuery.getColumnIndex("chName"));
                        channel.logoUrl = rawQuery.getString(rawQuery.getColumnIndex("chLogo"));
                        channel.archive = rawQuery.getString(rawQuery.getColumnIndex("chArchive"));
                        // chArchiveDuration and chlinkid are stored as text and parsed back; a
                        // null or non-numeric value throws NumberFormatException and ends the
                        // read.
                        channel.archiveDuration = Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex("chArchiveDuration")));
                        channel.cmdId = Integer.parseInt(rawQuery.getString(rawQuery.getColumnIndex("chlinkid")));
                        channel.category = rawQuery.getString(rawQuery.getColumnIndex("chcategory"));
                        channel.genreId = rawQuery.getString(rawQuery.getColumnIndex("chCategoryID"));
                        channel.cmd = rawQuery.getString(rawQuery.getColumnIndex("chStreamUrl"));
                        // Only the exact text "true" sets httpTmpLink; a NULL column returns null
                        // here, and the equals call then throws.
                        if (rawQuery.getString(rawQuery.getColumnIndex("chTempUrl")).equals("true")) {
                            channel.httpTmpLink = true;
                        } else {
                            channel.httpTmpLink = false;
                        }
                        // extra and type are not stored, so every loaded channel gets "" and 0.
                        channel.extra = "";
                        channel.type = 0;
                        try {
                            // Each channel also goes into the shared Channel.byNumber map, keyed
                            // by number; a failure there is ignored and the channel is still
                            // returned.
                            Channel.byNumber.put(channel.number, channel);
                        } catch (Exception unused) {
                        }
                        vector.add(channel);
                    } while (rawQuery.moveToPrevious());
                }
                rawQuery.close();
            }
            rawQuery.close();
            readableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vector;
    }

    /**
     * Adds a channel only if no row with its chId exists, so adding the same channel again neither
     * duplicates nor reorders it. All failures are logged and swallowed.
     */
    public final void addHistory(Channel channel) {
        try {
            String replaceAll = "recallhistory".replaceAll("[-,.:/+_]", "");
            ensureTable(replaceAll);
            if (!hasChannel(channel.channelId, replaceAll)) {
                ensureTable(replaceAll.replaceAll("[-,.:/+_]", ""));
                SQLiteDatabase readableDatabase = getReadableDatabase();
                // The rows are counted before the insert, so with 10 rows stored, one row is
                // removed and the insert brings the count back to 10.
                long queryNumEntries = DatabaseUtils.queryNumEntries(readableDatabase, replaceAll.replaceAll("[-,.:/+_]", ""));
                readableDatabase.close();
                String value = AppConstants.value;
                // keep at most 10 entries: the first stored one makes room
                if (queryNumEntries >= 10) {
                    // The evicted id is the chId of the cursor's first row; the delete removes
                    // every row that carries that chId.
                    int channelId = getChannelId(replaceAll);
                    try {
                        String replaceAll2 = replaceAll.replaceAll("[-,.:/+_]", "");
                        ensureTable(replaceAll2);
                        SQLiteDatabase writableDatabase = getWritableDatabase();
                        writableDatabase.delete(replaceAll2, "chId = ?", new String[]{String.valueOf(channelId)});
                        writableDatabase.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                SQLiteDatabase writableDatabase2 = getWritableDatabase();
                ContentValues contentValues = new ContentValues();
                contentValues.put("chId", Integer.valueOf(channel.channelId));
                contentValues.put("chNumber", channel.number);
                contentValues.put("chName", channel.name);
                contentValues.put("chLogo", channel.logoUrl);
                contentValues.put("chArchive", channel.archive);
                contentValues.put("chArchiveDuration", Integer.valueOf(channel.archiveDuration));
                contentValues.put("chlinkid", Integer.valueOf(channel.cmdId));
                contentValues.put("chcategory", channel.category);
                contentValues.put("chCategoryID", channel.genreId);
                if (channel.httpTmpLink) {
                    contentValues.put("chTempUrl", "true");
                    contentValues.put("chStreamUrl", channel.cmd);
                } else {
                    contentValues.put("chTempUrl", "false");
                    String streamUrl;
                    try {
                        String str = channel.cmdUrl;
                        streamUrl = str.substring(str.indexOf("http")).trim().replace(" ", "");
                    } catch (Exception unused) {
                        streamUrl = channel.cmd;
                    }
                    contentValues.put("chStreamUrl", streamUrl);
                }
                writableDatabase2.insert(replaceAll, null, contentValues);
                writableDatabase2.close();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Checks sqlite_master for a table named str and creates the table only when none is found or
     * the lookup itself failed. The name is bound as a parameter in the lookup but concatenated
     * into the CREATE statement.
     */
    public final void ensureTable(String str) {
        boolean z;
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor rawQuery = readableDatabase.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{str});
            if (rawQuery != null) {
                if (rawQuery.getCount() > 0) {
                    rawQuery.close();
                    z = true;
                } else {
                    rawQuery.close();
                    z = false;
                }
            } else {
                z = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            z = false;
        }
        if (!z) {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // Every column except id is TEXT, so numeric channel fields are stored as text; IF NOT
            // EXISTS makes a repeat create harmless when the lookup failed for a table that
            // already exists.
            writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + str + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chId TEXT, chNumber TEXT, chName TEXT, chLogo TEXT, chArchive TEXT, chArchiveDuration TEXT, chStreamUrl TEXT, chTempUrl TEXT, chlinkid TEXT, chcategory TEXT, chCategoryID TEXT )");
            writableDatabase.close();
        }
    }

    public final void clearHistory() {
        String replaceAll = "recallhistory".replaceAll("[-,.:/+_]", "");
        ensureTable(replaceAll);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Deletes all rows but keeps the table; AUTOINCREMENT ids continue from the previous
        // highest value rather than restarting.
        writableDatabase.execSQL("delete from " + replaceAll);
        writableDatabase.close();
    }
}
