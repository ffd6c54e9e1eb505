/*
 * Stores lists of channels in a SQLite database, with one table per list key; each key is stripped
 * of the characters - , . : / + _ to form the table name. Every public method first calls
 * ensureTable so that the table exists, then opens a database handle, runs its statement and
 * closes the handle. Reads either rebuild Channel objects into the shared channels vector or
 * return new vectors of names or ids. Writes add one channel, add a batch inside one transaction,
 * delete by chId, or empty a table. Most methods catch and print exceptions, so a failure gives
 * whatever was gathered so far, or skips the write.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.Iterator;
import java.util.Vector;

public final class ChannelDatabase3 extends SQLiteOpenHelper {
    /**
     * Filled by loadChannels, which clears it and returns this same instance, so a vector a caller
     * got earlier is emptied and refilled by the next load.
     */
    public final Vector channels = new Vector();

    public ChannelDatabase3(Context context) {
        // Version 1 with empty onCreate and onUpgrade, so tables are only ever made on demand by
        // ensureTable.
        super(context, "RearrangeTvChannelsDb38", null, 1);
    }

    /**
     * Walks every row of the table for key str and returns true at the first row whose chId equals
     * i. The table is created if it is missing, so an unknown key simply gives false.
     */
    public final boolean containsChannel(int i, String str) {
        // For example, "sports-hd.1" becomes "sportshd1". Every method applies the same pattern,
        // so keys that differ only in these characters share one table.
        String tableName = str.replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);
        boolean z = false;
        try {
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM " + ChannelDatabase.quoteIdentifier(tableName), new String[0]);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // chId is declared TEXT in the table, and getInt reads it back as an
                        // integer for this comparison.
                        if (cursor.getInt(cursor.getColumnIndex("chId")) == i) {
                            z = true;
                            break;
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            cursor.close();
            readableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also false when the query throws, because the catch leaves z untouched.
        return z;
    }

    /**
     * Expects a name that has already been stripped. It looks the name up in sqlite_master and
     * creates the table only when no row is found or the lookup throws.
     */
    public final void ensureTable(String str) {
        boolean tableExists;
        try {
            Cursor cursor = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{str});
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    tableExists = true;
                    cursor.close();
                } else {
                    tableExists = false;
                    cursor.close();
                }
            } else {
                tableExists = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed lookup falls through to creation, and IF NOT EXISTS keeps that from failing
            // when the table is in fact present.
            tableExists = false;
        }
        if (tableExists) {
            return;
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // Every column except the autoincrement id is TEXT, so numeric fields are converted when
        // they are written and parsed again when they are read.
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + ChannelDatabase.quoteIdentifier(str) + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chId TEXT, chNumber TEXT, chName TEXT, chLogo TEXT, chArchive TEXT, chArchiveDuration TEXT, chStreamUrl TEXT, chTempUrl TEXT, chlinkid TEXT, chcategory TEXT, chCategoryID TEXT )");
        writableDatabase.close();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int i, int i2) {
    }

    /**
     * There is no unique constraint on chId, so this removes every row whose chId matches
     * channel.channelId, duplicates included.
     */
    public final void deleteChannel(Channel channel, String str) {
        try {
            String tableName = str.replaceAll("[-,.:/+_]", "");
            ensureTable(tableName);
            SQLiteDatabase writableDatabase = getWritableDatabase();
            writableDatabase.delete(ChannelDatabase.quoteIdentifier(tableName), "chId = ?", new String[]{String.valueOf(channel.channelId)});
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a new vector of chName values in query order; it does not touch the shared channels
     * field.
     */
    public final Vector getChannelNames(String str) {
        Vector vector = new Vector();
        try {
            String tableName = str.replaceAll("[-,.:/+_]", "");
            ensureTable(tableName);
            SQLiteDatabase readableDatabase = getReadableDatabase();
            vector.clear();
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM " + ChannelDatabase.quoteIdentifier(tableName), new String[0]);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        vector.add(cursor.getString(cursor.getColumnIndex("chName")));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            cursor.close();
            readableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vector;
    }

    /**
     * Rebuilds one Channel per row into the shared channels vector and returns that vector.
     */
    public final Vector loadChannels(String str) {
        Vector vector = this.channels;
        try {
            String tableName = str.replaceAll("[-,.:/+_]", "");
            ensureTable(tableName);
            SQLiteDatabase readableDatabase = getReadableDatabase();
            // The clear runs only after ensureTable and opening the database succeed, so if either
            // throws, the previous contents stay in place.
            vector.clear();
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM " + ChannelDatabase.quoteIdentifier(tableName), new String[0]);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        Channel channel = new Channel();
                        channel.channelId = cursor.getInt(cursor.getColumnIndex("chId"));
                        channel.number = cursor.getString(cursor.getColumnIndex("chNumber"));
                        channel.name = cursor.getString(cursor.getColumnIndex("chName"));
                        channel.logoUrl = cursor.getString(cursor.getColumnIndex("chLogo"));
                        channel.archive = cursor.getString(cursor.getColumnIndex("chArchive"));
                        // Integer.parseInt throws on a null or non-numeric value. The catch then
                        // ends the load, leaving only the channels added before that row.
                        channel.archiveDuration = Integer.parseInt(cursor.getString(cursor.getColumnIndex("chArchiveDuration")));
                        channel.cmdId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("chlinkid")));
                        channel.category = cursor.getString(cursor.getColumnIndex("chcategory"));
                        channel.genreId = cursor.getString(cursor.getColumnIndex("chCategoryID"));
                        channel.cmd = cursor.getString(cursor.getColumnIndex("chStreamUrl"));
                        // The insert methods write the text "true" or "false" here; any other
                        // string counts as false.
                        if (cursor.getString(cursor.getColumnIndex("chTempUrl")).equals("true")) {
                            channel.httpTmpLink = true;
                        } else {
                            channel.httpTmpLink = false;
                        }
                        // extra and type are not stored in the table, so every loaded channel gets
                        // "" and 0.
                        channel.extra = "";
                        channel.type = 0;
                        vector.add(channel);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            cursor.close();
            readableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vector;
    }

    /**
     * Returns a new vector of boxed chId values, in query order.
     */
    public final Vector getChannelIds(String str) {
        Vector vector = new Vector();
        try {
            String tableName = str.replaceAll("[-,.:/+_]", "");
            ensureTable(tableName);
            SQLiteDatabase readableDatabase = getReadableDatabase();
            vector.clear();
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM " + ChannelDatabase.quoteIdentifier(tableName), new String[0]);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        vector.add(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("chId"))));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            cursor.close();
            readableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vector;
    }

    /**
     * Adds one row and never checks for an existing chId, so inserting the same channel twice
     * gives two rows.
     */
    public final void insertChannel(Channel channel, String str) {
        try {
            String tableName = str.replaceAll("[-,.:/+_]", "");
            ensureTable(tableName);
            SQLiteDatabase writableDatabase = getWritableDatabase();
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
                contentValues.put("chStreamUrl", channel.cmdUrl.substring(channel.cmdUrl.indexOf("http")).trim().replace(" ", ""));
            }
            writableDatabase.insert(ChannelDatabase.quoteIdentifier(tableName), null, contentValues);
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compiles one INSERT and reuses it for every channel inside a single transaction. If any bind
     * or insert throws, the transaction ends without being marked successful, and no row of the
     * batch is kept.
     */
    public final void insertChannels(Vector vector, String str) {
        try {
            String tableName = str.replaceAll("[-,.:/+_]", "");
            ensureTable(tableName);
            SQLiteDatabase writableDatabase = getWritableDatabase();
            SQLiteStatement statement = writableDatabase.compileStatement("INSERT INTO " + ChannelDatabase.quoteIdentifier(tableName) + " (chId,chNumber,chName,chLogo,chArchive,chArchiveDuration,chlinkid,chcategory,chTempUrl,chStreamUrl,chCategoryID) values(?,?,?,?,?,?,?,?,?,?,?)");
            writableDatabase.beginTransaction();
            try {
            Iterator it = vector.iterator();
            while (it.hasNext()) {
                Channel channel = (Channel) it.next();
                // Clears the previous channel's values before binding the next one.
                statement.clearBindings();
                statement.bindLong(1, channel.channelId);
                // bindString rejects null, so a channel with a null text field aborts the whole
                // batch.
                statement.bindString(2, channel.number);
                statement.bindString(3, channel.name);
                statement.bindString(4, channel.logoUrl);
                statement.bindString(5, channel.archive);
                statement.bindLong(6, channel.archiveDuration);
                statement.bindLong(7, channel.cmdId);
                statement.bindString(8, channel.category);
                if (channel.httpTmpLink) {
                    statement.bindString(9, "true");
                    statement.bindString(10, channel.cmd);
                } else {
                    statement.bindString(9, "false");
                    statement.bindString(10, channel.cmdUrl.substring(channel.cmdUrl.indexOf("http")).trim().replace(" ", ""));
                }
                statement.bindString(11, channel.genreId);
                statement.executeInsert();
            }
            // Reached only after every channel has been inserted; this is what lets endTransaction
            // commit.
            writableDatabase.setTransactionSuccessful();
            } finally {
            // The finally block ends the transaction and closes the handle whether or not the loop
            // finished.
            writableDatabase.endTransaction();
            writableDatabase.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every row but keeps the table. Unlike the other methods it has no catch, so database
     * errors reach the caller.
     */
    public final void clearTable(String str) {
        String tableName = str.replaceAll("[-,.:/+_]", "");
        ensureTable(tableName);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL("delete from " + ChannelDatabase.quoteIdentifier(tableName));
        writableDatabase.close();
    }
}
