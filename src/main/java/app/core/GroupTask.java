/*
 * Stores a few small app records in a local SQLite database whose file and schema are chosen by
 * the type given at construction: recently played items with times, a favourite channel list, the
 * last category and channel, series with season and episode, or favourites plus server names.
 * Every read or write first calls ensureOpen, which opens the file lazily and keeps the handle in
 * the shared database field for later calls. Values are spliced into SQL text with single quotes
 * doubled, and most methods catch and print failures, returning null, an empty value or nothing.
 * Each method targets one table, which exists only in the files of the types that create it.
 */
package app.core;

public final class GroupTask {
    /**
     * Supplies the app files directory in which every database file is placed.
     */
    public final android.content.Context context;
    /**
     * Open handle shared by all methods; null until the first ensureOpen, and replaced whenever
     * ensureOpen finds it closed.
     */
    public android.database.sqlite.SQLiteDatabase database;
    /**
     * Selects file and schema in ensureOpen: 0 to 5 each have their own, and any other value falls
     * to the default series database.
     */
    public final int type;

    /**
     * Nothing is opened here; the first method call opens the database through ensureOpen.
     */
    public GroupTask(android.content.Context context, int i) {
        this.type = i;
        this.database = null;
        this.context = context;
    }

    // Opens the database for this type; the schema is only created when the file is new.
    public final boolean ensureOpen() {
        android.database.sqlite.SQLiteDatabase opened;
        int type = this.type;
        android.content.Context context = this.context;
        java.io.File file;
        boolean exists;
        android.database.sqlite.SQLiteDatabase current;
        String constant;
        // Every branch follows the same steps: reuse an open handle, else open or create its file,
        // create the schema if the file is new, then report whether the handle is open.
        switch (type) {
            case 0:
                current = this.database;
                if (current != null && current.isOpen()) {
                    return true;
                }
                constant = AppConstants.emptyA;
                file = new java.io.File(context.getFilesDir(), "bsmartcatchupservice.sqlite");
                // Existence must be read before openOrCreateDatabase, which creates the file;
                // afterwards a new file could not be told apart from an old one.
                exists = file.exists();
                // Opening replaces any closed handle left in the database field.
                this.database = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
                if (!exists) {
                    // An existing file is opened as it is; its tables are not checked.
                    this.database.execSQL("CREATE TABLE IF NOT EXISTS recent (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL,"+"NAME        \tTEXT, TIME        \tTEXT, TOTALTIME        \tTEXT)");
                }
                opened = this.database;
                // openOrCreateDatabase reports failure by throwing, so callers without a catch
                // pass that exception on.
                if (opened != null && opened.isOpen()) {
                    return true;
                }
                break;
            case 1:
                current = this.database;
                if (current != null && current.isOpen()) {
                    return true;
                }
                // Type 1 keeps one UNIQUE channel column, so the table holds each channel at most
                // once.
                file = new java.io.File(context.getFilesDir(), "solsbrok12.sqlite");
                exists = file.exists();
                this.database = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
                if (!exists) {
                    this.database.execSQL("CREATE TABLE IF NOT EXISTS main.favourite696 (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
                }
                opened = this.database;
                if (opened != null && opened.isOpen()) {
                    return true;
                }
                break;
            case 2:
                current = this.database;
                if (current != null && current.isOpen()) {
                    return true;
                }
                constant = AppConstants.emptyA;
                file = new java.io.File(context.getFilesDir(), "lastchannelinfo11.sqlite");
                exists = file.exists();
                this.database = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
                if (!exists) {
                    this.database.execSQL("CREATE TABLE IF NOT EXISTS recentChannel (pk_id INTEGER  PRIMARY KEY  AUTOINCREMENT  NOT NULL,"+"CATID        \tTEXT, CATNAME        \tTEXT, CHNAME        \tTEXT)");
                }
                opened = this.database;
                if (opened != null && opened.isOpen()) {
                    return true;
                }
                break;
            // Types 2 and 3 build the same recentChannel table in two different files, so the
            // last-channel methods work with either type and keep separate records.
            case 3:
                current = this.database;
                if (current != null && current.isOpen()) {
                    return true;
                }
                constant = AppConstants.emptyA;
                file = new java.io.File(context.getFilesDir(), "lastplayerchannelinfo11.sqlite");
                exists = file.exists();
                this.database = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
                if (!exists) {
                    this.database.execSQL("CREATE TABLE IF NOT EXISTS recentChannel (pk_id INTEGER  PRIMARY KEY  AUTOINCREMENT  NOT NULL,"+"CATID        \tTEXT, CATNAME        \tTEXT, CHNAME        \tTEXT)");
                }
                opened = this.database;
                if (opened != null && opened.isOpen()) {
                    return true;
                }
                break;
            case 4:
                current = this.database;
                if (current != null && current.isOpen()) {
                    return true;
                }
                constant = AppConstants.emptyA;
                file = new java.io.File(context.getFilesDir(), "bsmartm3uplayertvseries1.sqlite");
                exists = file.exists();
                this.database = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
                if (!exists) {
                    // Type 4 holds one row per inserted series with its season and episode names,
                    // used by the series methods below.
                    this.database.execSQL("CREATE TABLE IF NOT EXISTS seriesseasonepisodeinfo (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL,"+"SERIES_NAME        \tTEXT, SEASON_NAME        \tTEXT, EPISODE_NAME        \tTEXT)");
                }
                opened = this.database;
                if (opened != null && opened.isOpen()) {
                    return true;
                }
                break;
            case 5:
                current = this.database;
                if (current != null && current.isOpen()) {
                    return true;
                }
                constant = AppConstants.emptyA;
                file = new java.io.File(context.getFilesDir(), "sols11.sqlite");
                exists = file.exists();
                this.database = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
                // Type 5 is the only one that creates two tables, both holding unique text values.
                if (!exists) {
                    this.database.execSQL("CREATE TABLE IF NOT EXISTS main.favourite (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
                    this.database.execSQL("CREATE TABLE IF NOT EXISTS main.loadedserversname (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , server VARCHAR(500) NOT NULL  UNIQUE )");
                }
                opened = this.database;
                if (opened != null && opened.isOpen()) {
                    return true;
                }
                break;
            // Negative types and types above 5 all share this series file, which has the same
            // schema as type 4's but is a separate file.
            default:
                current = this.database;
                if (current != null && current.isOpen()) {
                    return true;
                }
                constant = AppConstants.emptyA;
                file = new java.io.File(context.getFilesDir(), "bsmartplayertvseries.sqlite");
                exists = file.exists();
                this.database = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, null);
                if (!exists) {
                    this.database.execSQL("CREATE TABLE IF NOT EXISTS seriesseasonepisodeinfo (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL,"+"SERIES_NAME        \tTEXT, SEASON_NAME        \tTEXT, EPISODE_NAME        \tTEXT)");
                }
                opened = this.database;
                if (opened != null && opened.isOpen()) {
                    return true;
                }
        }
        return false;
    }

    /**
     * Adds a new recent row on every call, even for a name already stored, so one name can have
     * several rows. Both branches run the same statement; the type only matters through the file
     * ensureOpen opens.
     */
    public final void insertRecent(String name, String time, String totalTime) {
        switch (this.type) {
            case 0:
                try {
                    boolean open;
                    open = ensureOpen();
                    if (open) {
                        // Single quotes are doubled to stay inside the SQL literals: a name of
                        // Bob's Show is written as 'Bob''s Show'. String.valueOf turns a null time
                        // or total into the text null, while a null name throws and is printed by
                        // the catch.
                        this.database.execSQL("INSERT INTO recent (NAME,TIME,TOTALTIME) VALUES('" + name.replaceAll("'", "''") + "','" + String.valueOf(time).replaceAll("'", "''") + "','" + String.valueOf(totalTime).replaceAll("'", "''") + "')");
                    }
                } catch (Exception throwable) {
                    throwable.printStackTrace();
                }
               break;
            default:
                try {
                    if (this.ensureOpen()) {
                        this.database.execSQL("INSERT INTO recent (NAME,TIME,TOTALTIME) VALUES('" + name.replaceAll("'", "''") + "','" + String.valueOf(time).replaceAll("'", "''") + "','" + String.valueOf(totalTime).replaceAll("'", "''") + "')");
                    }
                } catch (Exception throwable) {
                    throwable.printStackTrace();
                }
        }
        return;
    }

    /**
     * Keeps one last-channel record: inserts row 1 the first time and overwrites it afterwards.
     */
    public final void saveLastChannel(String categoryId, String categoryName, String channelName) {
        switch (this.type) {
            case 2:
                try {
                    if (this.ensureOpen()) {
                        // the table keeps a single row with pk_id 1
                        String sql;
                       // A null id, meaning no row 1 or a failed lookup, selects the INSERT;
                       // otherwise row 1 is updated in place.
                       String lstCat = this.getLastCategoryId();
                        if (lstCat == null) {
                            sql = "INSERT INTO recentChannel (pk_id, CATID, CATNAME, CHNAME) VALUES(1, '" + categoryId.replaceAll("'", "''") + "','" + categoryName.replaceAll("'", "''") + "','" + channelName.replaceAll("'", "''") + "')";
                        } else {
                           // Saving category 7 and then category 9 leaves one row whose CATID is
                           // 9, since the second call takes this UPDATE path.
                           sql = "UPDATE recentChannel SET CATID='" + categoryId.replaceAll("'", "''") + "', CATNAME='" + categoryName.replaceAll("'", "''") + "', CHNAME='" + channelName.replaceAll("'", "''") + "' WHERE pk_id=1";
                        }
                        this.database.execSQL(sql);
                    }
                } catch (Exception throwable) {
                    throwable.printStackTrace();
                }
                break;
            default:
                try {
                    if (this.ensureOpen()) {
                        String sql;
                        String lstCat = this.getLastCategoryId();
                        if (lstCat == null) {
                            sql = "INSERT INTO recentChannel (pk_id, CATID, CATNAME, CHNAME) VALUES(1, '" + categoryId.replaceAll("'", "''") + "','" + categoryName.replaceAll("'", "''") + "','" + channelName.replaceAll("'", "''") + "')";
                        } else {
                            sql = "UPDATE recentChannel SET CATID='" + categoryId.replaceAll("'", "''") + "', CATNAME='" + categoryName.replaceAll("'", "''") + "', CHNAME='" + channelName.replaceAll("'", "''") + "' WHERE pk_id=1";
                        }
                        this.database.execSQL(sql);
                    }
                } catch (Exception throwable) {
                    throwable.printStackTrace();
                }
        }
    }

    /**
     * Deletes the single last-channel row, but only when a category id is stored in it. Unlike the
     * save and read methods, exceptions from ensureOpen or the DELETE are not caught here.
     */
    public final void clear() {
        switch (this.type) {
            case 2:
                // getLastCategoryId runs only after ensureOpen succeeds, by short-circuit; a row
                // with a null CATID is therefore left in place.
                if (this.ensureOpen() && getLastCategoryId() != null) {
                    this.database.execSQL("DELETE FROM recentChannel WHERE pk_id=1");
                }
                return;
            default:
                if (this.ensureOpen() && this.getLastCategoryId() != null) {
                    this.database.execSQL("DELETE FROM recentChannel WHERE pk_id=1");
                }
        }
    }

    /**
     * Removes every series row in one statement; exceptions are not caught.
     */
    public final void clearSeries() {
        switch (this.type) {
            case 4:
                if (this.ensureOpen()) {
                    this.database.execSQL("delete from seriesseasonepisodeinfo");
                }
                return;
            default:
                if (this.ensureOpen()) {
                    this.database.execSQL("delete from seriesseasonepisodeinfo");
                }
        }
    }

    /**
     * Sets TIME on every recent row whose NAME matches exactly, which may be several rows because
     * insertRecent allows repeats; a name not stored changes nothing.
     */
    public final void updateRecentTime(String name, String time) {
        try {
            if (this.ensureOpen()) {
                // Both values are quote-escaped as in insertRecent; a null time is stored as the
                // text null.
                this.database.execSQL("UPDATE recent SET TIME='" + String.valueOf(time).replaceAll("'", "''") + "' WHERE NAME='" + name.replaceAll("'", "''") + "'");
            }
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Collects the NAME of each recent row in the order SQLite returns them, with no ORDER BY; an
     * unopened database gives an empty Vector, and query errors are not caught.
     */
    public final java.util.Vector getRecentNames() {
        java.util.Vector vector = new java.util.Vector();
        if (this.ensureOpen()) {
            android.database.Cursor cursor = this.database.rawQuery("SELECT NAME FROM recent", null);
            while (cursor.moveToNext()) {
                vector.add(cursor.getString(cursor.getColumnIndex("NAME")));
            }
            cursor.close();
        }
        return vector;
    }

    /**
     * Reads CHNAME from row 1 of the last-channel table; returns null when no row exists, the
     * database cannot be opened or the query fails.
     */
    public final String getLastChannelName() {
        switch (this.type) {
            case 2:
                try {
                    if (this.ensureOpen()) {
                        // Reading with moveToNext leaves name null when row 1 is absent, which is
                        // how callers learn that nothing was saved.
                        android.database.Cursor cursor = this.database.rawQuery("SELECT * FROM main.recentChannel WHERE pk_id=1", null);
                        String name = null;
                        if (cursor.moveToNext()) {
                            name = cursor.getString(cursor.getColumnIndex("CHNAME"));
                        }
                        cursor.close();
                        return name;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                break;
            default:
                try {
                    if (this.ensureOpen()) {
                        android.database.Cursor cursor = this.database.rawQuery("SELECT * FROM main.recentChannel WHERE pk_id=1", null);
                        String name = null;
                        if (cursor.moveToNext()) {
                            name = cursor.getString(cursor.getColumnIndex("CHNAME"));
                        }
                        cursor.close();
                        return name;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
        }
        // Reached when ensureOpen returned false in either branch.
        return null;
    }

    /**
     * Returns SEASON_NAME of the first row stored for the series, or an empty string when there is
     * none or the database is not open; query errors propagate, and the finally block closes the
     * cursor on every path.
     */
    public final String getSeasonName(String seriesName) {
        switch (this.type) {
            case 4: {
                android.database.Cursor cursor = null;
                // Starts as the empty string, so callers get empty text, not null, for an unknown
                // series.
                String seriesSeasonName = "";
                try {
                    if (this.ensureOpen()) {
                        cursor = this.database.rawQuery("SELECT SEASON_NAME FROM seriesseasonepisodeinfo WHERE SERIES_NAME='" + seriesName.replaceAll("'", "''") + "'", null);
                        // With several rows for one series, only the first returned row is read.
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            seriesSeasonName = cursor.getString(0);
                            cursor.close();
                            return seriesSeasonName;
                        }
                    }
                    return seriesSeasonName;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            default: {
                android.database.Cursor cursor = null;
                String seriesSeasonName = "";
                try {
                    if (this.ensureOpen()) {
                        cursor = this.database.rawQuery("SELECT SEASON_NAME FROM seriesseasonepisodeinfo WHERE SERIES_NAME='" + seriesName.replaceAll("'", "''") + "'", null);
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            seriesSeasonName = cursor.getString(0);
                            cursor.close();
                            return seriesSeasonName;
                        }
                    }
                    return seriesSeasonName;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }

    /**
     * Reads CATID of row 1; saveLastChannel and clear use a null result to mean that no last
     * channel is stored.
     */
    public final String getLastCategoryId() {
        switch (this.type) {
            case 2:
                try {
                    if (this.ensureOpen()) {
                        android.database.Cursor cursor = this.database.rawQuery("SELECT * FROM main.recentChannel WHERE pk_id=1", null);
                        String id = null;
                        if (cursor.moveToNext()) {
                            id = cursor.getString(cursor.getColumnIndex("CATID"));
                        }
                        cursor.close();
                        return id;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                break;
            default:
                try {
                    if (this.ensureOpen()) {
                        android.database.Cursor cursor = this.database.rawQuery("SELECT * FROM main.recentChannel WHERE pk_id=1", null);
                        String id = null;
                        if (cursor.moveToNext()) {
                            id = cursor.getString(cursor.getColumnIndex("CATID"));
                        }
                        cursor.close();
                        return id;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
        }
        return null;
    }

    /**
     * Changes season and episode on every row with this series name; when the series is not
     * stored, no row changes, so a new series needs insertSeriesEpisode.
     */
    public final void updateSeriesEpisode(String seriesName, String seasonName, String episodeName) {
        switch (this.type) {
            case 4:
                try {
                    if (this.ensureOpen()) {
                        // A null season or episode name throws in replaceAll and is printed by the
                        // catch, leaving the row unchanged.
                        this.database.execSQL("UPDATE seriesseasonepisodeinfo SET SEASON_NAME='" + seasonName.replaceAll("'", "''") + "', EPISODE_NAME='" + episodeName.replaceAll("'", "''") + "' WHERE SERIES_NAME='" + seriesName.replaceAll("'", "''") + "'");
                    }
                } catch (Exception throwable) {
                    throwable.printStackTrace();
                }
                return;
            default:
                try {
                    if (this.ensureOpen()) {
                        this.database.execSQL("UPDATE seriesseasonepisodeinfo SET SEASON_NAME='" + seasonName.replaceAll("'", "''") + "', EPISODE_NAME='" + episodeName.replaceAll("'", "''") + "' WHERE SERIES_NAME='" + seriesName.replaceAll("'", "''") + "'");
                    }
                } catch (Exception throwable) {
                    throwable.printStackTrace();
                }
        }
    }

    /**
     * Reads CATNAME of row 1 the same way getLastChannelName reads CHNAME, with null for no row,
     * no database or an error.
     */
    public final String getLastCategoryName() {
        switch (this.type) {
            case 2:
                try {
                    if (this.ensureOpen()) {
                        android.database.Cursor cursor = this.database.rawQuery("SELECT * FROM main.recentChannel WHERE pk_id=1", null);
                        String name = null;
                        if (cursor.moveToNext()) {
                            name = cursor.getString(cursor.getColumnIndex("CATNAME"));
                        }
                        cursor.close();
                        return name;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
                break;
            default:
                try {
                    if (this.ensureOpen()) {
                        android.database.Cursor cursor = this.database.rawQuery("SELECT * FROM main.recentChannel WHERE pk_id=1", null);
                        String name = null;
                        if (cursor.moveToNext()) {
                            name = cursor.getString(cursor.getColumnIndex("CATNAME"));
                        }
                        cursor.close();
                        return name;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
        }
        return null;

    }

    /**
     * Always adds a row, so calling it for a stored series leaves several rows, of which
     * getSeasonName and getEpisodeName read only the first returned.
     */
    public final void insertSeriesEpisode(String seriesName, String seasonName, String episodeName) {
        switch (this.type) {
            case 4:
                try {
                    if (this.ensureOpen()) {
                        // The escaped name is written back into the parameter before the INSERT is
                        // built; a null series name throws here and is printed by the catch, while
                        // null season or episode values are stored as the text null.
                        seriesName = seriesName.replaceAll("'", "''");
                        this.database.execSQL("INSERT INTO seriesseasonepisodeinfo (SERIES_NAME,SEASON_NAME,EPISODE_NAME) VALUES('" + seriesName + "','" + String.valueOf(seasonName).replaceAll("'", "''") + "','" + String.valueOf(episodeName).replaceAll("'", "''") + "')");
                    }
                } catch (Exception throwable) {
                    throwable.printStackTrace();
                }
                return;
            default:
                try {
                    if (this.ensureOpen()) {
                        seriesName = seriesName.replaceAll("'", "''");
                        this.database.execSQL("INSERT INTO seriesseasonepisodeinfo (SERIES_NAME,SEASON_NAME,EPISODE_NAME) VALUES('" + seriesName + "','" + String.valueOf(seasonName).replaceAll("'", "''") + "','" + String.valueOf(episodeName).replaceAll("'", "''") + "')");
                    }
                } catch (Exception throwable) {
                    throwable.printStackTrace();
                }
        }
    }

    /**
     * Same lookup as getSeasonName but for EPISODE_NAME: the first matching row, an empty string
     * when there is none, and query errors not caught.
     */
    public final String getEpisodeName(String seriesName) {
        switch (this.type) {
            case 4: {
                android.database.Cursor cursor = null;
                String episodeName = "";
                try {
                    if (this.ensureOpen()) {
                        cursor = this.database.rawQuery("SELECT EPISODE_NAME FROM seriesseasonepisodeinfo WHERE SERIES_NAME='" + seriesName.replaceAll("'", "''") + "'", null);
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            episodeName = cursor.getString(0);
                            cursor.close();
                        }
                    }
                    return episodeName;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            default: {
                android.database.Cursor cursor = null;
                String episodeName = "";
                try {
                    if (this.ensureOpen()) {
                        cursor = this.database.rawQuery("SELECT EPISODE_NAME FROM seriesseasonepisodeinfo WHERE SERIES_NAME='" + seriesName.replaceAll("'", "''") + "'", null);
                        if (cursor != null && cursor.getCount() > 0) {
                            cursor.moveToFirst();
                            episodeName = cursor.getString(0);
                            cursor.close();
                        }
                    }
                    return episodeName;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

    }

    /**
     * Compares every stored series name with equals in Java, so the match is exact and
     * case-sensitive and the search text needs no quote escaping.
     */
    public final boolean hasSeries(String search) {
        switch (this.type) {
            case 4:
                if (this.ensureOpen()) {
                    // All series names are fetched and filtered here instead of by a WHERE clause.
                    android.database.Cursor cursor = this.database.rawQuery("SELECT SERIES_NAME FROM seriesseasonepisodeinfo", null);
                    while (cursor.moveToNext()) {
                        if (cursor.getString(cursor.getColumnIndex("SERIES_NAME")).equals(search)) {
                            // The cursor is closed before the early return, as it is after the
                            // scan ends without a match.
                            cursor.close();
                            return true;
                        }
                    }
                    cursor.close();
                    return false;
                }
                // An unopened database reports false, the same as a missing series.
                return false;
            default:
                if (this.ensureOpen()) {
                    android.database.Cursor cursor = this.database.rawQuery("SELECT SERIES_NAME FROM seriesseasonepisodeinfo", null);
                    while (cursor.moveToNext()) {
                        if (cursor.getString(cursor.getColumnIndex("SERIES_NAME")).equals(search)) {
                            cursor.close();
                            return true;
                        }
                    }
                    cursor.close();
                    return false;
                }
                return false;
        }
    }

}
