/*
 * Keeps movie entries in SQLite, one table per caller-supplied name. mode 1 opens the history file
 * and any other mode opens the favorites file. The data-access methods first pass the name through
 * sanitizeTableName and then ensureTable, which asks tableExists and calls createTable when
 * needed, so tables appear on first use rather than in onCreate. Reads turn each row into a new
 * VodItem marked stored, and writes copy the same VodItem fields back into the same columns. Most
 * methods open a database handle and close it before returning.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Vector;

public final class FavMoviesDbHelper extends SQLiteOpenHelper {
    /**
     * The constructor tests only for 1 when choosing the file, while insertMovie takes its 20-row
     * capped path for any nonzero value and its uncapped path for 0.
     */
    public final int mode;

    public FavMoviesDbHelper(Context context, int mode) {
        // The version is fixed at 1 and both lifecycle callbacks are empty, so the schema exists
        // only in createTable.
        super(context, mode == 1 ? "favmovieshistorydb1125" : "favmoviesdb1125", (SQLiteDatabase.CursorFactory) null, 1);
        this.mode = mode;
    }

    public final void clearTable(String tableName) {
        // Sanitizing before ensureTable makes the checked, created and cleared table the same one.
        // For example, "my.list_1" becomes "mylist1" in every step.
        tableName = sanitizeTableName(tableName);
        ensureTable(tableName);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // This removes all rows but keeps the table. With AUTOINCREMENT, SQLite keeps counting ids
        // from the old highest value after such a delete.
        writableDatabase.execSQL("delete from ".concat(String.valueOf(tableName)));
        writableDatabase.close();
    }

    /**
     * Uses the name exactly as given, without sanitizing. The data-access methods reach it only
     * through ensureTable with a name they have already sanitized. Both mode branches run the same
     * statement, and IF NOT EXISTS makes a repeat call do nothing.
     */
    public final void createTable(String tableName) {
        if (this.mode != 0) {
            SQLiteDatabase writableDatabase = getWritableDatabase();
            // Every column except id is TEXT. getMovies reads vodId and vodHasFiles with getInt,
            // which works because SQLite converts numeric text when read.
            writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, vodId TEXT, vodName TEXT, chLogo TEXT, vodRating TEXT,vodAge TEXT, vodGenre TEXT,vodYear TEXT,chDate TEXT,chDuration TEXT, vodDirector TEXT,vodActor TEXT,vodDesc TEXT,vodStream TEXT,vodHasFiles TEXT,movietmdbid TEXT,orgVodGenre TEXT)");
            writableDatabase.close();
            return;
        }
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, vodId TEXT, vodName TEXT, chLogo TEXT, vodRating TEXT,vodAge TEXT, vodGenre TEXT,vodYear TEXT,chDate TEXT,chDuration TEXT, vodDirector TEXT,vodActor TEXT,vodDesc TEXT,vodStream TEXT,vodHasFiles TEXT,movietmdbid TEXT,orgVodGenre TEXT)");
        writableDatabase.close();
    }

    /**
     * Deletes the whole database file rather than one table. mode 0 removes the favorites file and
     * any other mode removes the history file. Exceptions are printed and not rethrown.
     */
    public final void deleteDatabase(HostActivity context) {
        if (this.mode != 0) {
            try {
                context.deleteDatabase("favmovieshistorydb1125");
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        try {
            context.deleteDatabase("favmoviesdb1125");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rows are matched by vodName, not vodId, so every row whose name equals the item's is
     * removed. The logged channelId plays no part in the match.
     */
    public final void deleteFavChannel(VodItem channelItem, String tableName) {
        Log.d("FavMoviesDB", "deleteFavChannel: ".concat(String.valueOf(channelItem.channelId)));
        tableName = sanitizeTableName(tableName);
        ensureTable(tableName);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        writableDatabase.delete(tableName, "vodName = ?", new String[]{String.valueOf(channelItem.name)});
        writableDatabase.close();
    }

    /**
     * Both branches do the same thing: they create the table only when tableExists finds no entry.
     * Each sanitizing method pays for this extra query before its own work.
     */
    public final void ensureTable(String tableName) {
        if (this.mode != 0) {
            if (!tableExists(tableName)) {
                createTable(tableName);
                return;
            }
            return;
        }
        if (!tableExists(tableName)) {
            createTable(tableName);
            return;
        }
        return;
    }

    /**
     * Returns every row as a VodItem, in the order the cursor yields them. An empty table gives an
     * empty Vector.
     */
    public final Vector getMovies(String tableName) {
        String sanitizedName = sanitizeTableName(tableName);
        ensureTable(sanitizedName);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        Cursor cursor = readableDatabase.rawQuery("SELECT * FROM " + sanitizedName, new String[0]);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    VodItem channelItem = new VodItem();
                    // getColumnIndex is looked up for every row and column. It returns -1 for a
                    // name that is not in the table, and the getter would then fail, so these
                    // names must match createTable's schema.
                    channelItem.channelId = cursor.getInt(cursor.getColumnIndex("vodId"));
                    channelItem.name = cursor.getString(cursor.getColumnIndex("vodName"));
                    channelItem.logoUrl = cursor.getString(cursor.getColumnIndex("chLogo"));
                    channelItem.rating = cursor.getString(cursor.getColumnIndex("vodRating"));
                    channelItem.age = cursor.getString(cursor.getColumnIndex("vodAge"));
                    channelItem.category = cursor.getString(cursor.getColumnIndex("vodGenre"));
                    channelItem.year = cursor.getString(cursor.getColumnIndex("vodYear"));
                    channelItem.added = cursor.getString(cursor.getColumnIndex("chDate"));
                    channelItem.duration = cursor.getString(cursor.getColumnIndex("chDuration"));
                    channelItem.director = cursor.getString(cursor.getColumnIndex("vodDirector"));
                    channelItem.actors = cursor.getString(cursor.getColumnIndex("vodActor"));
                    channelItem.description = cursor.getString(cursor.getColumnIndex("vodDesc"));
                    channelItem.cmd = cursor.getString(cursor.getColumnIndex("vodStream"));
                    // insertMovie stores hasFiles as an Integer, and it comes back here as an int.
                    channelItem.hasFiles = cursor.getInt(cursor.getColumnIndex("vodHasFiles"));
                    // stored is set to true on every item built from a row.
                    channelItem.stored = true;
                    channelItem.genres = cursor.getString(cursor.getColumnIndex("orgVodGenre"));
                    channelItem.tmdbId = cursor.getString(cursor.getColumnIndex("movietmdbid"));
                    vector.add(channelItem);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        cursor.close();
        readableDatabase.close();
        return vector;
    }

    /**
     * Counts rows with DatabaseUtils.queryNumEntries. Because ensureTable creates a missing table
     * first, a name never used before counts 0 instead of failing. insertMovie uses this count to
     * test the cap.
     */
    public final long getHistoryCount(String tableName) {
        tableName = sanitizeTableName(tableName);
        ensureTable(tableName);
        SQLiteDatabase readableDatabase = getReadableDatabase();
        long queryNumEntries = DatabaseUtils.queryNumEntries(readableDatabase, tableName);
        Log.d("FavMoviesHistoryDB", "getMovieHistoryCount: ".concat(String.valueOf(queryNumEntries)));
        readableDatabase.close();
        return queryNumEntries;
    }

    public final void insertMovie(VodItem channelItem, String tableName) {
        // Nonzero mode takes the capped insert; mode 0 falls through to the plain insert further
        // down.
        if (this.mode != 0) {
            tableName = sanitizeTableName(tableName);
            ensureTable(tableName);
            // The count in this log message runs its own query, opening and closing the database
            // once more.
            Log.d("FavMoviesHistoryDB", "insertCatData: " + channelItem.channelId + " " + getHistoryCount(tableName));
            SQLiteDatabase writableDatabase;
            ContentValues contentValues;
            // The history holds at most 20 entries; once full, the first stored movie is removed.
            if (getHistoryCount(tableName) < 20) {
                Log.d("FavMoviesHistoryDB", "insertCatData: in if");
                // Both branches open writableDatabase and fill the first eleven columns; the puts
                // after the if/else add the last five, and then the row is inserted.
                writableDatabase = getWritableDatabase();
                contentValues = new ContentValues();
                contentValues.put("vodId", Integer.valueOf(channelItem.channelId));
                contentValues.put("vodName", channelItem.name);
                contentValues.put("chLogo", channelItem.logoUrl);
                contentValues.put("vodRating", channelItem.rating);
                contentValues.put("vodAge", channelItem.age);
                contentValues.put("vodGenre", channelItem.category);
                contentValues.put("vodYear", channelItem.year);
                contentValues.put("chDate", channelItem.added);
                contentValues.put("chDuration", channelItem.duration);
                contentValues.put("vodDirector", channelItem.director);
                contentValues.put("vodActor", channelItem.actors);
            } else {
                Log.d("FavMoviesHistoryDB", "insertCatData: in else");
                Log.d("FavMoviesHistoryDB", "insertCatData: " + getHistoryCount(tableName));
                String historyTableName = sanitizeTableName(tableName);
                ensureTable(historyTableName);
                SQLiteDatabase readableDatabase = getReadableDatabase();
                String str = "SELECT * FROM " + historyTableName;
                // This stays 0 when the cursor has no rows, and the delete below then targets
                // vodId 0.
                int firstHistoryMovieId = 0;
                Cursor cursor = readableDatabase.rawQuery(str, new String[0]);
                if (cursor != null) {
                    // The first row the cursor returns is the one whose vodId is chosen for
                    // eviction.
                    if (cursor.moveToFirst()) {
                        firstHistoryMovieId = cursor.getInt(cursor.getColumnIndex("vodId"));
                        Log.d("FavMoviesHistoryDB", "getFirstHistoryMovieId: " + firstHistoryMovieId);
                    }
                    cursor.close();
                }
                cursor.close();
                readableDatabase.close();
                Log.d("FavMoviesHistoryDB", "deleteFavChannel: " + firstHistoryMovieId);
                historyTableName = sanitizeTableName(tableName);
                ensureTable(historyTableName);
                SQLiteDatabase historyDatabase = getWritableDatabase();
                // The delete matches on vodId, so every row sharing that id is removed, not only
                // the first one.
                historyDatabase.delete(historyTableName, "vodId = ?", new String[]{String.valueOf(firstHistoryMovieId)});
                historyDatabase.close();
                Log.d("FavMoviesHistoryDB", "insertCatData: " + getHistoryCount(tableName));
                writableDatabase = getWritableDatabase();
                contentValues = new ContentValues();
                contentValues.put("vodId", Integer.valueOf(channelItem.channelId));
                contentValues.put("vodName", channelItem.name);
                contentValues.put("chLogo", channelItem.logoUrl);
                contentValues.put("vodRating", channelItem.rating);
                contentValues.put("vodAge", channelItem.age);
                contentValues.put("vodGenre", channelItem.category);
                contentValues.put("vodYear", channelItem.year);
                contentValues.put("chDate", channelItem.added);
                contentValues.put("chDuration", channelItem.duration);
                contentValues.put("vodDirector", channelItem.director);
                contentValues.put("vodActor", channelItem.actors);
            }
            // These five columns are common to both branches and complete the row before it is
            // inserted.
            contentValues.put("vodDesc", channelItem.description);
            contentValues.put("vodStream", channelItem.cmd);
            contentValues.put("vodHasFiles", Integer.valueOf(channelItem.hasFiles));
            contentValues.put("orgVodGenre", channelItem.genres);
            contentValues.put("movietmdbid", channelItem.tmdbId);
            // The row id returned by insert is not used.
            writableDatabase.insert(tableName, null, contentValues);
            writableDatabase.close();
            return;
        }
        // mode 0 has no cap and no duplicate check, so inserting the same movie twice stores two
        // rows with different ids.
        Log.d("FavMoviesDB", "insertCatData: ".concat(String.valueOf(channelItem.channelId)));
        tableName = sanitizeTableName(tableName);
        ensureTable(tableName);
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("vodId", Integer.valueOf(channelItem.channelId));
        contentValues.put("vodName", channelItem.name);
        contentValues.put("chLogo", channelItem.logoUrl);
        contentValues.put("vodRating", channelItem.rating);
        contentValues.put("vodAge", channelItem.age);
        contentValues.put("vodGenre", channelItem.category);
        contentValues.put("vodYear", channelItem.year);
        contentValues.put("chDate", channelItem.added);
        contentValues.put("chDuration", channelItem.duration);
        contentValues.put("vodDirector", channelItem.director);
        contentValues.put("vodActor", channelItem.actors);
        contentValues.put("vodDesc", channelItem.description);
        contentValues.put("vodStream", channelItem.cmd);
        contentValues.put("vodHasFiles", Integer.valueOf(channelItem.hasFiles));
        contentValues.put("orgVodGenre", channelItem.genres);
        contentValues.put("movietmdbid", channelItem.tmdbId);
        writableDatabase.insert(tableName, null, contentValues);
        writableDatabase.close();
    }

    /**
     * Looks the name up in sqlite_master as a bound parameter, so it is compared exactly as
     * passed; callers pass a sanitized name. A row count above 0 means the table exists. Both
     * branches are identical.
     */
    public final boolean tableExists(String tableName) {
        if (this.mode != 0) {
            Cursor cursor = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(tableName)});
            if (cursor != null) {
                int count = cursor.getCount();
                cursor.close();
                if (count > 0) {
                    return true;
                }
            }
            return false;
        }
        Cursor cursor = getReadableDatabase().rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(tableName)});
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads every row and compares vodId in Java, stopping at the first match. An empty table
     * gives false. Both branches are identical.
     */
    public final boolean containsVodId(int vodId, String tableName) {
        if (this.mode != 0) {
            String sanitizedName = sanitizeTableName(tableName);
            ensureTable(sanitizedName);
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM " + sanitizedName, new String[0]);
            boolean found = false;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("vodId")) == vodId) {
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
        } else {
            String sanitizedName = sanitizeTableName(tableName);
            ensureTable(sanitizedName);
            SQLiteDatabase readableDatabase = getReadableDatabase();
            Cursor cursor = readableDatabase.rawQuery("SELECT * FROM " + sanitizedName, new String[0]);
            boolean found = false;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        if (cursor.getInt(cursor.getColumnIndex("vodId")) == vodId) {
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
    }

    /**
     * Builds the same VodItem list as getMovies, from the same columns and in the same order.
     */
    public final Vector getMoviesList(String tableName) {
        tableName = sanitizeTableName(tableName);
        ensureTable(tableName);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        String str = "SELECT * FROM " + tableName;
        Cursor rawQuery = readableDatabase.rawQuery(str, new String[0]);
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    VodItem liveChannelItem = new VodItem();
                    liveChannelItem.channelId = rawQuery.getInt(rawQuery.getColumnIndex("vodId"));
                    liveChannelItem.name = rawQuery.getString(rawQuery.getColumnIndex("vodName"));
                    liveChannelItem.logoUrl = rawQuery.getString(rawQuery.getColumnIndex("chLogo"));
                    liveChannelItem.rating = rawQuery.getString(rawQuery.getColumnIndex("vodRating"));
                    liveChannelItem.age = rawQuery.getString(rawQuery.getColumnIndex("vodAge"));
                    liveChannelItem.category = rawQuery.getString(rawQuery.getColumnIndex("vodGenre"));
                    liveChannelItem.year = rawQuery.getString(rawQuery.getColumnIndex("vodYear"));
                    liveChannelItem.added = rawQuery.getString(rawQuery.getColumnIndex("chDate"));
                    liveChannelItem.duration = rawQuery.getString(rawQuery.getColumnIndex("chDuration"));
                    liveChannelItem.director = rawQuery.getString(rawQuery.getColumnIndex("vodDirector"));
                    liveChannelItem.actors = rawQuery.getString(rawQuery.getColumnIndex("vodActor"));
                    liveChannelItem.description = rawQuery.getString(rawQuery.getColumnIndex("vodDesc"));
                    liveChannelItem.cmd = rawQuery.getString(rawQuery.getColumnIndex("vodStream"));
                    liveChannelItem.hasFiles = rawQuery.getInt(rawQuery.getColumnIndex("vodHasFiles"));
                    liveChannelItem.stored = true;
                    liveChannelItem.genres = rawQuery.getString(rawQuery.getColumnIndex("orgVodGenre"));
                    liveChannelItem.tmdbId = rawQuery.getString(rawQuery.getColumnIndex("movietmdbid"));
                    vector.add(liveChannelItem);
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }

    /**
     * Removes every hyphen, comma, period, colon, slash, plus and underscore and keeps everything
     * else. Because characters are only removed, "a-b" and "a_b" both become "ab" and share one
     * table. A null name throws a NullPointerException.
     */
    public final String sanitizeTableName(String str) {
        if (this.mode != 0) {
            return str.replaceAll("[-,.:/+_]", "");
        }
        return str.replaceAll("[-,.:/+_]", "");
    }

    /**
     * No tables are created here; ensureTable creates them the first time each name is used.
     */
    @Override
    public final void onCreate(SQLiteDatabase database) {
    }

    /**
     * With the version fixed at 1 and this method empty, existing tables are never migrated.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    /**
     * Returns only each row's vodId, boxed as an Integer, in cursor order. An empty table gives an
     * empty Vector.
     */
    public final Vector getVodIds(String tableName) {
        tableName = sanitizeTableName(tableName);
        ensureTable(tableName);
        Vector vector = new Vector();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        String str = "SELECT * FROM " + tableName;
        Cursor rawQuery = readableDatabase.rawQuery(str, new String[0]);
        if (rawQuery != null) {
            if (rawQuery.moveToFirst()) {
                do {
                    vector.add(Integer.valueOf(rawQuery.getInt(rawQuery.getColumnIndex("vodId"))));
                } while (rawQuery.moveToNext());
            }
            rawQuery.close();
        }
        rawQuery.close();
        readableDatabase.close();
        return vector;
    }
}
