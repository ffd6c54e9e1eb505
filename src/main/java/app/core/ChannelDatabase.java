/*
 * A SQLite store for favourite channels that keeps one table per list name, all with the same
 * column layout. Each public read first calls ensureTable, so a table that does not exist yet is
 * created and read back as empty rather than failing. The helper opens its own connection for each
 * call and closes it again. getChannels also registers every row in the static Channel.byNumber
 * map as a side effect.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

public final class ChannelDatabase extends SQLiteOpenHelper {
    public ChannelDatabase(Context context) {
        // The database name and the version are fixed here. onCreate and onUpgrade have empty
        // bodies, so all tables come from ensureTable and a version change does not alter any
        // existing table.
        super(context, "favtvchannelsdb110", null, 2);
    }

    /**
     * The name is bound as a query parameter when looking it up in sqlite_master. When no row
     * matches, the table is created through a writable connection that is then closed.
     */
    public final void ensureTable(String name) {
        Cursor info = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(name)});
        boolean likeMatch = false;
        // Any matching row counts as existing. A null cursor is treated the same as no match.
        if (info != null) if (info.getCount() > 0) likeMatch = true;
        if (info != null) info.close();

        if (!likeMatch) {
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("CREATE TABLE IF NOT EXISTS " + quoteIdentifier(name) + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, chId TEXT, chNumber TEXT, chName TEXT, chLogo TEXT, chArchive TEXT, chArchiveDuration TEXT, chStreamUrl TEXT, chTempUrl TEXT, chlinkid TEXT, chcategory TEXT, chCategoryID TEXT )");
            db.close();
        }
    }

    /**
     * Wraps the name in double quotes and doubles any embedded quote, so that arbitrary list names
     * can be spliced into SQL as identifiers. For example, a"b becomes "a""b".
     */
    static String quoteIdentifier(String name) {
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the chId of every row in the list's table, in cursor order, boxed as Integer values.
     * An empty or newly created table yields an empty Vector.
     */
    public final Vector getChannelIds(String channelName) {
        // Removes the characters - , . : / + and _ to derive the table name, so "News-HD.1" and
        // "NewsHD1" map to the same table. getChannels uses the same rule.
        String channelTable = channelName.replaceAll("[-,.:/+_]", "");
        ensureTable(channelTable);
        Vector channelIds = new Vector();

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.rawQuery(
                CommonHelpers.clearAndConcat(channelIds, "SELECT * FROM ", quoteIdentifier(channelTable)),
                new String[]{}
        );
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // chId is stored as TEXT but read with getInt, so SQLite converts it to a
                    // number here.
                    int channelId = cursor.getInt(cursor.getColumnIndex("chId"));
                    channelIds.add(Integer.valueOf(channelId));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor.close();
        db.close();
        return channelIds;
    }

    /**
     * Builds one Channel per row from the list's table. The type is set to 0 and the extra field
     * to empty for every row, and each channel is indexed by its number in the shared
     * Channel.byNumber map.
     */
    public final Vector getChannels(String channelName) {
        String channelTable = channelName.replaceAll("[-,.:/+_]", "");
        this.ensureTable(channelTable);
        Vector res = new Vector();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(CommonHelpers.clearAndConcat(res, "SELECT * FROM ", quoteIdentifier(channelTable)), new String[0]);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    Channel channel = new Channel();
                    channel.channelId = cursor.getInt(cursor.getColumnIndex("chId"));
                    channel.number = cursor.getString(cursor.getColumnIndex("chNumber"));
                    channel.name = cursor.getString(cursor.getColumnIndex("chName"));
                    channel.logoUrl = cursor.getString(cursor.getColumnIndex("chLogo"));
                    channel.archive = cursor.getString(cursor.getColumnIndex("chArchive"));
                    // Integer.parseInt throws NumberFormatException if the stored duration or link
                    // id text is not a plain integer, so every row must hold numeric strings in
                    // these two columns.
                    channel.archiveDuration = Integer.parseInt(cursor.getString(cursor.getColumnIndex("chArchiveDuration")));
                    channel.cmdId = Integer.parseInt(cursor.getString(cursor.getColumnIndex("chlinkid")));
                    channel.category = cursor.getString(cursor.getColumnIndex("chcategory"));
                    channel.genreId = cursor.getString(cursor.getColumnIndex("chCategoryID"));
                    channel.cmd = cursor.getString(cursor.getColumnIndex("chStreamUrl"));
                    // Only the exact lowercase string "true" sets httpTmpLink. Values such as
                    // "TRUE" or "1" leave it false.
                    if (cursor.getString(cursor.getColumnIndex("chTempUrl")).equals("true"))
                        channel.httpTmpLink = true;
                    else
                        channel.httpTmpLink = false;
                    channel.type = 0;
                    channel.extra = "";
                    try {
                        // A later row with the same number replaces the earlier entry in the
                        // shared map. Any exception from the put is swallowed so that the row is
                        // still added to the result.
                        Channel.byNumber.put(channel.number, channel);
                    } catch (Exception ignored) {
                    }

                    res.add(channel);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor.close();
        db.close();
        return res;
    }
}
