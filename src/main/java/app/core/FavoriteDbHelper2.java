/*
 * Stores favourite series, series watch history or live channels in an SQLite database chosen by
 * the constructor's mode, with one table per category name. Most data methods follow the same
 * path: cleanChannel2 strips separator characters from the category, createIfNotExists checks
 * tableExists and calls buildTable when needed, and quoteName turns the cleaned name into a quoted
 * identifier for the statement that follows. Each such method then opens a database handle, runs
 * its statement or query, and closes the handle. Series tables hold VideoItem fields and live
 * tables hold LiveStream fields, so each helper should only be used with the methods that match
 * its mode. In live mode the helper also owns two Vectors that loadChannels and loadChannelNames
 * refill on every call.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.io.Serializable;
import java.util.Vector;

public final class FavoriteDbHelper2 extends SQLiteOpenHelper {
    /**
     * Fixed in the constructor. cleanChannel2, insertVod, tableExists, containsVodId, buildTable,
     * createIfNotExists and deleteDatabaseFile switch on it. Each switch has a case for 0, some
     * also have one for 1, and every other value, including 2, falls to the default branch.
     */
    public final int mode;

    /**
     * In mode 2 this is the Context passed to the constructor, which deleteLiveDatabase casts back
     * to Context. In other modes it holds a column name string, so that cast throws and
     * deleteLiveDatabase only prints the ClassCastException.
     */
    public final Object config;
    /**
     * In mode 2 this is the Vector that loadChannels clears, refills and returns. In other modes
     * it is a String, and the cast in loadChannels throws ClassCastException outside its try
     * block.
     */
    public final Serializable channelList;
    /**
     * In mode 2 this is the Vector that loadChannelNames clears, refills and returns. In other
     * modes it is a String, and the cast at the start of loadChannelNames throws
     * ClassCastException before its try block.
     */
    public final Serializable nameList;

    // mode 1: series history, mode 2: live channels, any other value: series favourites
    public FavoriteDbHelper2(Context context, int mode) {
        // The factory is null, so default cursors are used, and the version is fixed at 1.
        super(context, mode == 1 ? "FavtvserieshistoryDB1126" : (mode == 2 ? "LiveTvChannelssDB22" : "FavtvseriesDB1125"), null, 1);
        this.mode = mode;
        // Only mode 2 gets mutable Vectors and the Context. Other modes put plain strings in the
        // same final fields, which the channel methods cannot use.
        if (mode == 2) {
            channelList = new Vector<>();
            nameList = new Vector<>();
            config = context;
        } else {
            config = "vodHasFiles";
            channelList = "orgVodGenre";
            nameList = "movietmdbid";
        }
    }

    /**
     * Nothing happens at open or upgrade time because the schema lives in buildTable, and each
     * category table is created lazily by createIfNotExists on first use.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db,int oldv,int newv) {
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
    }

   

    /**
     * Adds one LiveStream row to the table for the cleaned category. The current program text and
     * its progress are stored as empty strings, and epgDays goes into channel_list_position. Any
     * exception, including one from table creation, is printed and swallowed, so the caller cannot
     * tell a failed insert from a successful one.
     */
    public final void insertChannel(app.core.LiveStream channel, String category) {
        try {
            String cleaned = cleanChannel2(category);
            createIfNotExists(cleaned);

            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("channel_num", channel.num);
            cv.put("channel_name", channel.name);
            cv.put("channel_stream_id", channel.streamId);
            cv.put("channel_stream_icon", channel.streamIcon);
            cv.put("channel_cat_id", channel.categoryId);
            cv.put("channel_cat_name", channel.categoryName);
            cv.put("channel_archive", channel.tvArchive);
            cv.put("channel_archive_duration", channel.tvArchiveDuration);
            cv.put("channel_cur_program", "");
            cv.put("channel_cur_program_progress", "");
            cv.put("channel_list_position", channel.epgDays);
            db.insert(quoteName(cleaned), null, cv);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bulk form of insertChannel: one compiled INSERT is rebound for each LiveStream, and all rows
     * are written inside a single transaction. bindString throws IllegalArgumentException for a
     * null field. In that case setTransactionSuccessful is never reached, endTransaction rolls
     * back every row of this call, and the outer catch prints the error. An empty Vector commits
     * an empty transaction.
     */
    public final void insertChannels(java.util.Vector<app.core.LiveStream> channels, String category) {
        try {
            String cleaned = cleanChannel2(category);
            createIfNotExists(cleaned);

            SQLiteDatabase db = getWritableDatabase();
            SQLiteStatement stmt = db.compileStatement(
                    "INSERT INTO " + quoteName(cleaned)
                            + " (channel_num,channel_name,channel_stream_id,channel_stream_icon,channel_cat_id,channel_cat_name,channel_archive,channel_archive_duration,channel_cur_program,channel_cur_program_progress,channel_list_position) values(?,?,?,?,?,?,?,?,?,?,?)");
            db.beginTransaction();

            try {
            for (app.core.LiveStream ch : channels) {
                // Drops the previous row's values before rebinding. All eleven slots are set again
                // below, so no value can carry over from an earlier channel.
                stmt.clearBindings();
                stmt.bindString(1, ch.num);
                stmt.bindString(2, ch.name);
                stmt.bindString(3, ch.streamId);
                stmt.bindString(4, ch.streamIcon);
                stmt.bindString(5, ch.categoryId);
                stmt.bindString(6, ch.categoryName);
                stmt.bindString(7, ch.tvArchive);
                stmt.bindString(8, ch.tvArchiveDuration);
                stmt.bindString(9, "");
                stmt.bindString(10, "");
                // epgDays is bound as an integer although the column is declared TEXT. SQLite's
                // text affinity stores it as text, which loadChannels reads back with getString.
                stmt.bindLong(11, ch.epgDays);
                stmt.executeInsert();
            }

            db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
                stmt.close();
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mode 0 simply appends the item to the favourites table for the category. Every other mode, 2
     * included, treats the table as a capped history: once it holds 20 or more rows, the first row
     * returned by an unordered SELECT is deleted before the new item is appended. Exceptions are
     * not caught here and reach the caller.
     */
    public final void insertVod(VideoItem item, String category) {
        switch (this.mode) {
            case 0:
                android.util.Log.d("FavTvSeriesDB", "insertCatData: " + item.itemId);
                String t1 = cleanChannel2(category);
                createIfNotExists(t1);
                SQLiteDatabase db1 = getWritableDatabase();
                ContentValues cv1 = new ContentValues();
                cv1.put("vodId", item.itemId);
                cv1.put("vodName", item.name);
                cv1.put("chLogo", item.logoUrl);
                cv1.put("vodRating", item.rating);
                cv1.put("vodAge", item.age);
                cv1.put("vodGenre", item.category);
                cv1.put("vodYear", item.year);
                cv1.put("chDate", item.dateAdded);
                cv1.put("vodDirector", item.director);
                cv1.put("vodActor", item.actors);
                cv1.put("vodDesc", item.description);
                cv1.put("vodHasFiles", item.hasFiles);
                cv1.put("orgVodGenre", item.genres);
                cv1.put("movietmdbid", item.tmdbId);
                db1.insert(quoteName(t1), null, cv1);
                db1.close();
                return;
            default:
                android.util.Log.d("FavTvSeriesHistoryDB", "insertCatData: " + item.itemId);
                String hist = cleanChannel2(category);
                createIfNotExists(hist);
                // Cleaning an already cleaned name changes nothing, because every character the
                // pattern removes is already gone. So t2, t3 and t4 all name the same table as
                // hist.
                String t2 = cleanChannel2(hist);
                createIfNotExists(t2);
                SQLiteDatabase r1 = getReadableDatabase();
                // queryNumEntries returns the table's row count. That count decides between a
                // plain append and the delete-first path below.
                long count = DatabaseUtils.queryNumEntries(r1, quoteName(t2));
                android.util.Log.d("FavTvSeriesHistoryDB", "getSeriesHistoryCount: " + count);
                r1.close();
                String appConfigValue = app.core.AppConfig.emptyA;

                // Example: with 19 rows the item is appended and the table grows to 20. With 20
                // rows one row is deleted and the item appended, which leaves 20.
                if (count < 20) {
                    SQLiteDatabase db2 = getWritableDatabase();
                    ContentValues cv2 = new ContentValues();
                    cv2.put("vodId", item.itemId);
                    cv2.put("vodName", item.name);
                    cv2.put("chLogo", item.logoUrl);
                    cv2.put("vodRating", item.rating);
                    cv2.put("vodAge", item.age);
                    cv2.put("vodGenre", item.category);
                    cv2.put("vodYear", item.year);
                    cv2.put("chDate", item.dateAdded);
                    cv2.put("vodDirector", item.director);
                    cv2.put("vodActor", item.actors);
                    cv2.put("vodDesc", item.description);
                    cv2.put("vodHasFiles", item.hasFiles);
                    cv2.put("orgVodGenre", item.genres);
                    cv2.put("movietmdbid", item.tmdbId);
                    db2.insert(quoteName(hist), null, cv2);
                    db2.close();
                } else {
                    // get first id
                    String t3 = cleanChannel2(hist);
                    createIfNotExists(t3);
                    SQLiteDatabase r2 = getReadableDatabase();
                    // No ORDER BY is given, so the first row is whichever row SQLite returns
                    // first. Only that row's vodId and id are read.
                    String q = KeyBinder.concatStrings("SELECT * FROM ", quoteName(t3));
                    Cursor c = r2.rawQuery(q, new String[0]);
                    int firstId = 0;
                    // Stays -1 when the cursor has no row. AUTOINCREMENT ids start at 1, so the
                    // delete below then matches nothing.
                    long firstRowId = -1;
                    if (c != null) {
                        if (c.moveToFirst()) {
                            firstId = c.getInt(c.getColumnIndex("vodId"));
                            firstRowId = c.getLong(c.getColumnIndex("id"));
                            CommonHelpers.logConcatenatedInt("getFirstHistoryMovieId: ", firstId, "FavTvSeriesHistoryDB");
                        }
                        c.close();
                    }
                    c.close();
                    r2.close();

                    android.util.Log.d("FavTvSeriesHistoryDB", "deleteFavChannelWithId: " + firstId);
                    String t4 = cleanChannel2(hist);
                    createIfNotExists(t4);
                    SQLiteDatabase w1 = getWritableDatabase();
                    // This removes the first row read above, matched by its row id.
                    w1.delete(quoteName(t4), "id = ?", new String[] { String.valueOf(firstRowId) });
                    w1.close();

                    // The new row goes through a fresh writable handle after the delete's handle
                    // is closed, into hist, the same table counted above.
                    SQLiteDatabase db3 = getWritableDatabase();
                    ContentValues cv3 = new ContentValues();
                    cv3.put("vodId", item.itemId);
                    cv3.put("vodName", item.name);
                    cv3.put("chLogo", item.logoUrl);
                    cv3.put("vodRating", item.rating);
                    cv3.put("vodAge", item.age);
                    cv3.put("vodGenre", item.category);
                    cv3.put("vodYear", item.year);
                    cv3.put("chDate", item.dateAdded);
                    cv3.put("vodDirector", item.director);
                    cv3.put("vodActor", item.actors);
                    cv3.put("vodDesc", item.description);
                    cv3.put("vodHasFiles", item.hasFiles);
                    cv3.put("orgVodGenre", item.genres);
                    cv3.put("movietmdbid", item.tmdbId);
                    db3.insert(quoteName(hist), null, cv3);
                    db3.close();
                }
        }
    }

    /**
     * Looks up the raw, unquoted name in sqlite_master, which is how tables created through
     * quoteName are recorded. The name is bound as a parameter, so it needs no quoting, and any
     * returned row means the table exists. Modes 0 and 1 let database errors propagate. Other
     * modes print them and report false, which makes createIfNotExists go on to build the table.
     */
    public final boolean tableExists(String name) {
        switch (this.mode) {
            case 0:
                SQLiteDatabase db = getReadableDatabase();
                Cursor c = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[] { name });
                if (c != null) {
                    int cnt = c.getCount();
                    c.close();
                    if (cnt > 0)
                        return true;
                }
                return false;
            case 1:
                SQLiteDatabase db1 = getReadableDatabase();
                Cursor c1 = db1.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[] { name });
                if (c1 != null) {
                    int cnt1 = c1.getCount();
                    c1.close();
                    if (cnt1 > 0)
                        return true;
                }
                return false;
            default:
                try {
                    SQLiteDatabase db2 = getReadableDatabase();
                    Cursor c2 = db2.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[] { name });
                    if (c2 != null) {
                        if (c2.getCount() > 0) {
                            c2.close();
                            return true;
                        }
                        c2.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
        }
    }

    /**
     * Removes every row but keeps the table, and a missing table is created first so the delete
     * always has a target. Errors are printed and swallowed. Because the tables use AUTOINCREMENT,
     * later inserts do not reuse the ids of deleted rows.
     */
    public final void clearTable(String name) {
        try {
            String cleaned = cleanChannel2(name);
            createIfNotExists(cleaned);
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("delete from " + quoteName(cleaned));
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same steps as clearTable, but any error from cleaning, creating or deleting
     * propagates to the caller.
     */
    public final void emptyTable(String name) {
        String cleaned = cleanChannel2(name);
        createIfNotExists(cleaned);
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("delete from " + quoteName(cleaned));
        db.close();
    }

    /**
     * Scans every row of the channel table and compares channel_stream_id with streamId using
     * exact, case-sensitive equals, stopping at the first match. An empty or newly created table
     * yields false, and so does any exception, which is printed.
     */
    public final boolean containsStreamId(String streamId, String tableName) {
        String cleaned = cleanChannel2(tableName);
        createIfNotExists(cleaned);
        boolean found = false;
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor c = db.rawQuery("SELECT * FROM " + quoteName(cleaned), new String[0]);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        String sid = c.getString(c.getColumnIndex("channel_stream_id"));
                        // A NULL channel_stream_id is skipped, so a later row can still match.
                        if (sid != null && sid.equals(streamId)) {
                            found = true;
                            break;
                        }
                    } while (c.moveToNext());
                }
                c.close();
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return found;
    }

    /**
     * Runs the same linear scan as containsStreamId but on the vodId column, and both mode
     * branches do the same thing. A null vodId argument never matches, because equals(null) is
     * false for any string. Unlike containsStreamId, errors here propagate to the caller.
     */
    public final boolean containsVodId(String vodId, String tableName) {
        switch (this.mode) {
            case 0:
                boolean foundVod = false;
                String ct1 = cleanChannel2(tableName);
                createIfNotExists(ct1);
                SQLiteDatabase db1 = getReadableDatabase();
                Cursor c1 = db1.rawQuery(KeyBinder.concatStrings("SELECT * FROM ", quoteName(ct1)), new String[0]);
                if (c1 != null) {
                    if (c1.moveToFirst()) {
                        do {
                            // A NULL vodId is skipped, so a later row can still match.
                            String vid = c1.getString(c1.getColumnIndex("vodId"));
                            if (vid != null && vid.equals(vodId)) {
                                foundVod = true;
                                break;
                            }
                        } while (c1.moveToNext());
                    }
                    c1.close();
                }
                c1.close();
                db1.close();
                return foundVod;
            default:
                boolean foundVod1 = false;
                String ct2 = cleanChannel2(tableName);
                createIfNotExists(ct2);
                SQLiteDatabase db2 = getReadableDatabase();
                Cursor c2 = db2.rawQuery(KeyBinder.concatStrings("SELECT * FROM ", quoteName(ct2)), new String[0]);
                if (c2 != null) {
                    if (c2.moveToFirst()) {
                        do {
                            String vid = c2.getString(c2.getColumnIndex("vodId"));
                            if (vid != null && vid.equals(vodId)) {
                                foundVod1 = true;
                                break;
                            }
                        } while (c2.moveToNext());
                    }
                    c2.close();
                }
                c2.close();
                db2.close();
                return foundVod1;
        }
    }

    // strips separator characters from a table name
    public final String cleanChannel2(String n) {
        // Every branch applies the same pattern, removing each hyphen, comma, period, colon,
        // slash, plus and underscore, while spaces, quotes and other characters stay. Example:
        // "Sci-Fi: Top_10" becomes "SciFi Top10". Different names can collide, such as "A-B" and
        // "AB", which share one table. A null name throws NullPointerException.
        switch (this.mode) {
            case 0: return n.replaceAll("[-,.:/+_]", "");
            case 1: return n.replaceAll("[-,.:/+_]", "");
            default: return n.replaceAll("[-,.:/+_]", "");
        }
    }

    /**
     * Wraps the name in double quotes and doubles any double quote inside it, which is SQL
     * identifier quoting. This makes a name with spaces or quotes read as one identifier in the
     * concatenated statements. Example: My"List becomes "My""List" including the outer quotes.
     */
    private static String quoteName(String name) {
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    /**
     * Modes 0 and 1 create the series schema whose columns match insertVod and loadVodList. Every
     * other mode creates the live channel schema used by insertChannel and loadChannels. IF NOT
     * EXISTS makes a repeated call do nothing. The AUTOINCREMENT id is what insertVod uses to
     * delete a single row. Only the channel branch catches errors.
     */
    public final void buildTable(String name) {
        switch (this.mode) {
            case 0:
                SQLiteDatabase db3 = this.getWritableDatabase();
                db3.execSQL("CREATE TABLE IF NOT EXISTS " + quoteName(name)
                        + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, vodId TEXT, vodName TEXT, chLogo TEXT, vodRating TEXT,vodAge TEXT, vodGenre TEXT,vodYear TEXT,chDate TEXT,vodDirector TEXT,vodActor TEXT,vodDesc TEXT,vodHasFiles TEXT,movietmdbid TEXT,orgVodGenre TEXT)");
                db3.close();
                break;
            case 1:
                SQLiteDatabase db4 = this.getWritableDatabase();
                db4.execSQL("CREATE TABLE IF NOT EXISTS " + quoteName(name)
                        + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, vodId TEXT, vodName TEXT, chLogo TEXT, vodRating TEXT,vodAge TEXT, vodGenre TEXT,vodYear TEXT,chDate TEXT,vodDirector TEXT,vodActor TEXT,vodDesc TEXT,vodHasFiles TEXT,movietmdbid TEXT,orgVodGenre TEXT)");
                db4.close();
                break;
            default:
                try {
                    SQLiteDatabase db5 = this.getWritableDatabase();
                    db5.execSQL("CREATE TABLE IF NOT EXISTS " + quoteName(name)
                            + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, channel_num TEXT,channel_name TEXT,channel_stream_id TEXT,channel_stream_icon TEXT,channel_cat_id TEXT,channel_cat_name TEXT,channel_archive TEXT,channel_archive_duration TEXT,channel_cur_program TEXT,channel_cur_program_progress TEXT,channel_list_position TEXT)");
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Checks first and creates second: tableExists decides whether buildTable runs. Because
     * buildTable uses IF NOT EXISTS, a table created between the check and the build causes no
     * error. Only the default branch catches exceptions.
     */
    public final void createIfNotExists(String name) {
        switch (this.mode) {
            case 0:
                if (!tableExists(name))
                    buildTable(name);
                break;
            case 1:
                if (!tableExists(name))
                    buildTable(name);
                break;
            default:
                try {
                    if (!tableExists(name))
                        buildTable(name);
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Deletes every row whose channel_stream_id equals streamId, so duplicates left by repeated
     * inserts all go at once. String.valueOf turns a null streamId into the text "null", which
     * matches only a row storing that text. Errors propagate.
     */
    public final void deleteByStreamId(String streamId, String tableName) {
        String cleaned = cleanChannel2(tableName);
        createIfNotExists(cleaned);
        SQLiteDatabase db = getWritableDatabase();
        db.delete(quoteName(cleaned), "channel_stream_id = ?", new String[] { String.valueOf(streamId) });
        db.close();
    }

    /**
     * Deletes the whole live channel database file through the Context kept in config, whatever
     * file this helper itself opened. Only a mode 2 helper holds a Context there. In other modes
     * the cast failure is printed and nothing is deleted.
     */
    public final void deleteLiveDatabase() {
        try {
            Context c = (Context) this.config;
            if (c != null) {
                c.deleteDatabase("LiveTvChannelssDB22");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a whole database file: mode 0 removes the favourites file, and any other mode,
     * including 2, removes the history file. Failures are printed and swallowed.
     */
    public final void deleteDatabaseFile(HostActivity tc) {
        switch (this.mode) {
            case 0:
                try {
                    tc.deleteDatabase("FavtvseriesDB1125");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    tc.deleteDatabase("FavtvserieshistoryDB1126");
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

  

    /**
     * Matches on vodName rather than vodId, so every row in the category with the same name is
     * removed, even one stored for a different item. The log line still shows the item id.
     */
    public final void deleteFavorite(VideoItem item, String category) {
        android.util.Log.d("FavTvSeriesDB", "deleteFavChannel: " + item.itemId);
        String c = cleanChannel2(category);
        createIfNotExists(c);
        SQLiteDatabase db = getWritableDatabase();
        db.delete(quoteName(c), "vodName = ?", new String[] { String.valueOf(item.name) });
        db.close();
    }

    /**
     * Reads every row of the category table into a new VideoItem, in the order SQLite returns the
     * rows, and marks each one with fromDatabase. The query text comes from
     * CommonHelpers.clearAndConcat, which is also handed the new list. An empty table yields an
     * empty Vector, and errors propagate.
     */
    public final java.util.Vector<VideoItem> loadVodList(String name) {
        String cleaned = cleanChannel2(name);
        createIfNotExists(cleaned);
        java.util.Vector<VideoItem> list = new java.util.Vector<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(CommonHelpers.clearAndConcat(list, "SELECT * FROM ", quoteName(cleaned)), new String[0]);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    VideoItem item = new VideoItem();
                    item.itemId = c.getString(c.getColumnIndex("vodId"));
                    item.name = c.getString(c.getColumnIndex("vodName"));
                    item.logoUrl = c.getString(c.getColumnIndex("chLogo"));
                    item.rating = c.getString(c.getColumnIndex("vodRating"));
                    item.age = c.getString(c.getColumnIndex("vodAge"));
                    item.category = c.getString(c.getColumnIndex("vodGenre"));
                    item.year = c.getString(c.getColumnIndex("vodYear"));
                    item.dateAdded = c.getString(c.getColumnIndex("chDate"));
                    item.director = c.getString(c.getColumnIndex("vodDirector"));
                    item.actors = c.getString(c.getColumnIndex("vodActor"));
                    item.description = c.getString(c.getColumnIndex("vodDesc"));
                    // vodHasFiles is a TEXT column, but getInt converts stored numeric text, such
                    // as "1", into an int.
                    item.hasFiles = c.getInt(c.getColumnIndex("vodHasFiles"));
                    item.fromDatabase = true;
                    item.genres = c.getString(c.getColumnIndex("orgVodGenre"));
                    item.tmdbId = c.getString(c.getColumnIndex("movietmdbid"));
                    list.add(item);
                } while (c.moveToNext());
            }
            c.close();
        }
        c.close();
        db.close();
        return list;
    }

    /**
     * Collects only the vodId column, one entry per row, so duplicates and null ids in the table
     * are kept in the result.
     */
    public final java.util.Vector<String> loadVodIds(String name) {
        String cleaned = cleanChannel2(name);
        createIfNotExists(cleaned);
        java.util.Vector<String> ids = new java.util.Vector<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(CommonHelpers.clearAndConcat(ids, "SELECT * FROM ", quoteName(cleaned)), new String[0]);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    ids.add(c.getString(c.getColumnIndex("vodId")));
                } while (c.moveToNext());
            }
            c.close();
        }
        c.close();
        db.close();
        return ids;
    }

    /**
     * Maps rows to VideoItem objects exactly as loadVodList does, so both return equal lists for
     * the same table.
     */
    public final java.util.Vector<VideoItem> loadVodEntries(String name) {
        String cleaned = cleanChannel2(name);
        createIfNotExists(cleaned);
        java.util.Vector<VideoItem> list = new java.util.Vector<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(CommonHelpers.clearAndConcat(list, "SELECT * FROM ", quoteName(cleaned)), new String[0]);
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    VideoItem item = new VideoItem();
                    item.itemId = c.getString(c.getColumnIndex("vodId"));
                    item.name = c.getString(c.getColumnIndex("vodName"));
                    item.logoUrl = c.getString(c.getColumnIndex("chLogo"));
                    item.rating = c.getString(c.getColumnIndex("vodRating"));
                    item.age = c.getString(c.getColumnIndex("vodAge"));
                    item.category = c.getString(c.getColumnIndex("vodGenre"));
                    item.year = c.getString(c.getColumnIndex("vodYear"));
                    item.dateAdded = c.getString(c.getColumnIndex("chDate"));
                    item.director = c.getString(c.getColumnIndex("vodDirector"));
                    item.actors = c.getString(c.getColumnIndex("vodActor"));
                    item.description = c.getString(c.getColumnIndex("vodDesc"));
                    item.hasFiles = c.getInt(c.getColumnIndex("vodHasFiles"));
                    item.fromDatabase = true;
                    item.genres = c.getString(c.getColumnIndex("orgVodGenre"));
                    item.tmdbId = c.getString(c.getColumnIndex("movietmdbid"));
                    list.add(item);
                } while (c.moveToNext());
            }
            c.close();
        }
        c.close();
        db.close();
        return list;
    }

    /**
     * Returns the shared nameList, not a copy. Each call clears it and refills it with
     * channel_name from every row, so a Vector returned earlier changes as well. If an error
     * happens before clear runs, for example on a null category, the previous names come back
     * unchanged.
     */
    public final java.util.Vector<String> loadChannelNames(String category) {
        java.util.Vector<String> names = (java.util.Vector<String>) nameList;
        try {
            String cleaned = cleanChannel2(category);
            createIfNotExists(cleaned);
            SQLiteDatabase db = getReadableDatabase();
            names.clear();
            Cursor c = db.rawQuery("SELECT * FROM " + quoteName(cleaned), new String[0]);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        String name = c.getString(c.getColumnIndex("channel_name"));
                        names.add(name);
                    } while (c.moveToNext());
                }
                c.close();
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return names;
    }

    /**
     * Rebuilds the shared channelList from every row and returns it. It has the same sharing, the
     * same mode 2 requirement and the same error behaviour as loadChannelNames.
     */
    public final java.util.Vector<LiveStream> loadChannels(String category) {
        java.util.Vector<LiveStream> list = (java.util.Vector<LiveStream>) channelList;
        try {
            String cleaned = cleanChannel2(category);
            createIfNotExists(cleaned);
            SQLiteDatabase db = getReadableDatabase();
            list.clear();
            Cursor c = db.rawQuery("SELECT * FROM " + quoteName(cleaned), new String[0]);
            if (c != null) {
                if (c.moveToFirst()) {
                    do {
                        String num = c.getString(c.getColumnIndex("channel_num"));
                        String name = c.getString(c.getColumnIndex("channel_name"));
                        String sid = c.getString(c.getColumnIndex("channel_stream_id"));
                        String icon = c.getString(c.getColumnIndex("channel_stream_icon"));
                        String catId = c.getString(c.getColumnIndex("channel_cat_id"));
                        String catName = c.getString(c.getColumnIndex("channel_cat_name"));
                        String arch = c.getString(c.getColumnIndex("channel_archive"));
                        String archDur = c.getString(c.getColumnIndex("channel_archive_duration"));
                        String prog = c.getString(c.getColumnIndex("channel_cur_program"));
                        String progProg = c.getString(c.getColumnIndex("channel_cur_program_progress"));
                        String pos = c.getString(c.getColumnIndex("channel_list_position"));
                        // The constructor takes the category name last and the archive fields
                        // before the program fields, an order unlike the column order. Keep the
                        // arguments matched to LiveStream's parameters when columns change.
                        LiveStream channel = new LiveStream(num, name, sid, icon, catId, arch, archDur, prog, progProg, pos, catName);
                        list.add(channel);
                    } while (c.moveToNext());
                }
                c.close();
            }
            c.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
