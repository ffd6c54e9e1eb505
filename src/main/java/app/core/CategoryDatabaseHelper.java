/*
 * Stores category lists in SQLite, with the file and schema chosen by variant: 1 opens
 * playercategories with catptable, movieptable and seriesptable, 2 opens RearrangeCatDb1 with no
 * fixed tables, and any other value opens categories with cattable, movietable and seriestable.
 * The fixed tables hold one tvcategory text column, often written as AppConfig.playlistKey plus a
 * name, and take the caller's table name as given. Per-profile tables hold a catName column and
 * are named by stripping -,.:/+_ from the caller's name, and most methods that touch them call
 * ensureTable first so they are created on demand. Each method opens the database itself and
 * closes it when done, so calls share no open connection.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Iterator;
import java.util.Vector;

public final class CategoryDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Picks the file in the constructor and the branch in most methods; values other than 0, 1 and
     * 2 open the categories file like 0 but take the default branches elsewhere, so onCreate makes
     * no fixed tables for them.
     */
    public final int variant;
    /**
     * A Vector for every variant except 2, which loadTvCategories clears and refills on each call,
     * and the Context for variant 2.
     */
    public final Object cache;

    public CategoryDatabaseHelper(Context context, int variant) {
        // Variant 1 maps to playercategories, 2 to RearrangeCatDb1 and everything else to
        // categories; the schema version is fixed at 1 and no cursor factory is given.
        super(context, variant == 1 ? "playercategories" : variant == 2 ? "RearrangeCatDb1" : "categories", null, 1);
        this.variant = variant;
        switch (variant) {
            case 1:
                cache = new Vector<CategoryInfo>();
                break;
            case 2:
                cache = context;
                break;
            default:
                cache = new Vector<String>();
                break;
        }
    }

    /**
     * Appends one catName row per CategoryInfo into the stripped-name table, whatever the variant;
     * duplicates are not checked, so writing the same list twice doubles the rows. A null Vector
     * does nothing.
     */
    public final void insertCategories(Vector categories, String tableName) {
        String table;
        ContentValues values;
        switch (variant) {
            default:
                if (categories == null) return;
                try {
                    // Strips -,.:/+_ so the name can sit in SQL; for example my-list.m3u becomes
                    // mylistm3u. The methods that address catName tables apply the same pattern,
                    // so they reach the same table for the same input.
                    table = tableName.replaceAll("[-,.:/+_]", "");
                    ensureTable(table);
                    SQLiteDatabase db = getWritableDatabase();
                    // An element that is not a CategoryInfo throws ClassCastException here; it is
                    // printed below, and the rows inserted before it stay in the table.
                    for (CategoryInfo cat : (Vector<CategoryInfo>) categories) {
                        values = new ContentValues();
                        values.put("catName", cat.name);
                        db.insert(table, null, values);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Adds one row: variants 0 and 1 put the value into the tvcategory column of the table named
     * as given, with no prefix added, while other variants put it into catName of the
     * stripped-name table. No exception is caught here.
     */
    public final void insertTvCategory(String category, String tableName) {
        switch (variant) {
            case 1: {
                SQLiteDatabase db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("tvcategory", category);
                db.insert(tableName, (String) null, values);
                db.close();
                break;
            }
            // Taken for variant 2 and unlisted values; switch labels match regardless of their
            // order, so variant 0 still reaches case 0 below.
            default: {
                String table = tableName.replaceAll("[-,.:/+_]", "");
                ensureTable(table);
                SQLiteDatabase db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("catName", category);
                db.insert(table, (String) null, values);
                db.close();
                break;
            }

            case 0: {
                SQLiteDatabase db = getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("tvcategory", category);
                db.insert(tableName, (String) null, values);
                db.close();
                break;
            }
        }
    }

    /**
     * Appends one tvcategory row per GroupItem into the table named as given; both branches run
     * the same steps, so the variant makes no difference. A null Vector writes nothing, and an
     * exception stops the loop after the rows already written.
     */
    public final void insertTvCategoryNames(Vector categoryNames, String tableName) {
        switch (variant) {
            default:
                if (categoryNames == null) break;
                try {
                    SQLiteDatabase db = getWritableDatabase();
                    for (GroupItem cat : (Vector<GroupItem>) categoryNames) {
                        ContentValues values = new ContentValues();
                        // Each value is stored with AppConfig.playlistKey prepended.
                        // loadMissingCategories strips the prefix again when comparing.
                        values.put("tvcategory", AppConfig.playlistKey + cat.name);
                        db.insert(tableName, (String) null, values);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                if (categoryNames == null) break;
                try {
                    SQLiteDatabase db = getWritableDatabase();
                    for (GroupItem cat : (Vector<GroupItem>) categoryNames) {
                        ContentValues values = new ContentValues();
                        values.put("tvcategory", AppConfig.playlistKey + cat.name);
                        db.insert(tableName, (String) null, values);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Same as insertTvCategoryNames, but reads the name field of GroupEntry elements, with the
     * same prefix, null handling and failure behaviour.
     */
    public final void insertTvCategoryItems(Vector items, String tableName) {
        switch (variant) {
            default:
                if (items == null) break;
                try {
                    SQLiteDatabase db = getWritableDatabase();
                    for (GroupEntry cat : (Vector<GroupEntry>) items) {
                        ContentValues values = new ContentValues();
                        values.put("tvcategory", AppConfig.playlistKey + cat.name);
                        db.insert(tableName, (String) null, values);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                if (items == null) break;
                try {
                    SQLiteDatabase db = getWritableDatabase();
                    for (GroupEntry cat : (Vector<GroupEntry>) items) {
                        ContentValues values = new ContentValues();
                        values.put("tvcategory", AppConfig.playlistKey + cat.name);
                        db.insert(tableName, (String) null, values);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Same prefixed tvcategory insert, taking the value field of each ValueHolder2 instead of a
     * name.
     */
    public final void insertTvCategoryEntries(Vector entries, String tableName) {
        switch (variant) {
            default:
                if (entries == null) break;
                try {
                    SQLiteDatabase db = getWritableDatabase();
                    for (ValueHolder2 cat : (Vector<ValueHolder2>) entries) {
                        ContentValues values = new ContentValues();
                        values.put("tvcategory", AppConfig.playlistKey + cat.value);
                        db.insert(tableName, (String) null, values);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                if (entries == null) break;
                try {
                    SQLiteDatabase db = getWritableDatabase();
                    for (ValueHolder2 cat : (Vector<ValueHolder2>) entries) {
                        ContentValues values = new ContentValues();
                        values.put("tvcategory", AppConfig.playlistKey + cat.value);
                        db.insert(tableName, (String) null, values);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Deletes every row but keeps the table. Variants 0 and 1 use the name as given and print any
     * error, such as a missing table; other variants strip the name and create the catName table
     * first, so clearing a table that never existed succeeds, while errors there are not caught.
     */
    public final void clearTable(String tableName) {
        String table;
        switch (variant) {
            default:
                table = tableName.replaceAll("[-,.:/+_]", "");
                ensureTable(table);
                SQLiteDatabase db = getWritableDatabase();
                db.execSQL("delete from " + table);
                db.close();
                break;
            case 1:
                try {
                    // db is the variable declared in the default branch; it is in scope for the
                    // whole switch block.
                    db = getWritableDatabase();
                    db.execSQL("delete from " + tableName);
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                try {
                    db = getWritableDatabase();
                    db.execSQL("delete from " + tableName);
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /** Creates the given category table if it does not exist yet. */
    public final void ensureTable(String tableName) {
        SQLiteDatabase db = getReadableDatabase();
        // DISTINCT leaves one row per name, so the count is 0 or 1; the name is bound as a
        // parameter here, unlike in the CREATE statement below.
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{String.valueOf(tableName)});
        boolean exists = false;
        if (cursor != null) {
            exists = cursor.getCount() > 0;
            cursor.close();
        }
        if (!exists) {
            db = getWritableDatabase();
            // The name is concatenated into the SQL, so callers pass the already stripped name; IF
            // NOT EXISTS keeps the statement from failing if the table was created after the
            // check.
            String sql = "CREATE TABLE IF NOT EXISTS " + tableName + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)";
            db.execSQL(sql);
            // Closing here means the caller's next getWritableDatabase call opens the database
            // again.
            db.close();
        }
    }

    /**
     * Removes every row whose tvcategory equals the argument exactly, from the table named as
     * given; both branches are identical. Rows written by insertTvCategoryNames,
     * insertTvCategoryItems and insertTvCategoryEntries carry the AppConfig.playlistKey prefix, so
     * the argument must include it to match them.
     */
    public final void deleteTvCategory(String category, String tableName) {
        switch (variant) {
            default:
                SQLiteDatabase db = getWritableDatabase();
                db.delete(tableName, "tvcategory = ?", new String[]{String.valueOf(category)});
                db.close();
                break;
            case 0:
                db = getWritableDatabase();
                db.delete(tableName, "tvcategory = ?", new String[]{String.valueOf(category)});
                db.close();
                break;
        }
    }

    /**
     * SQLiteOpenHelper runs this when the file is first created; only variants 0 and 1 get their
     * three fixed tables, while variant 2 and unlisted values start empty and gain catName tables
     * later through ensureTable.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        String sql;
        switch (variant) {
            default:
                break;
            case 1:
                sql = "CREATE TABLE IF NOT EXISTS catptable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)";
                db.execSQL(sql);
                sql = "CREATE TABLE IF NOT EXISTS movieptable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)";
                db.execSQL(sql);
                sql = "CREATE TABLE IF NOT EXISTS seriesptable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)";
                db.execSQL(sql);
                break;
            case 0:
                sql = "CREATE TABLE IF NOT EXISTS cattable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)";
                db.execSQL(sql);
                sql = "CREATE TABLE IF NOT EXISTS movietable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)";
                db.execSQL(sql);
                sql = "CREATE TABLE IF NOT EXISTS seriestable(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tvcategory TEXT)";
                db.execSQL(sql);
                break;
        }
    }

    /**
     * Drops and recreates the three fixed tables of variants 0 and 1, losing their rows; catName
     * tables are left in place. Other variants rerun onCreate, which creates nothing for them.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        switch (variant) {
            default:
                onCreate(db);
                break;
            case 1:
                db.execSQL("DROP TABLE IF EXISTS catptable");
                db.execSQL("DROP TABLE IF EXISTS movieptable");
                db.execSQL("DROP TABLE IF EXISTS seriesptable");
                onCreate(db);
                break;
            case 0:
                db.execSQL("DROP TABLE IF EXISTS cattable");
                db.execSQL("DROP TABLE IF EXISTS movietable");
                db.execSQL("DROP TABLE IF EXISTS seriestable");
                onCreate(db);
                break;
        }
    }

    /**
     * Deletes every catName row equal to the argument, so duplicates go together; the table is
     * created first if missing, so an unknown profile name leaves an empty table instead of
     * raising an error.
     */
    public final void deleteCategory(String category, String tableName) {
        String table = tableName.replaceAll("[-,.:/+_]", "");
        ensureTable(table);
        SQLiteDatabase db = getWritableDatabase();
        db.delete(table, "catName = ?", new String[]{String.valueOf(category)});
        db.close();
    }

    /**
     * Removes the whole database file with all its tables; exceptions from host are printed and
     * ignored.
     */
    public final void deleteDatabase(HostActivity host) {
        switch (variant) {
            // Every variant other than 0 deletes its own file, as named in the constructor.
            default:
                try {
                    host.deleteDatabase(getDatabaseName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 0:
                try {
                    // For variant 0 this is the same file getDatabaseName() returns, since the
                    // constructor names it categories.
                    host.deleteDatabase("categories");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Drops the stripped-name table without calling ensureTable, as IF EXISTS makes a missing
     * table a no-op; errors are printed.
     */
    public final void dropTable(String tableName) {
        try {
            String table = tableName.replaceAll("[-,.:/+_]", "");
            SQLiteDatabase db = getWritableDatabase();
            db.execSQL("DROP TABLE IF EXISTS " + table);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns all tvcategory values of the table named as given inside the cache Vector: each call
     * clears it first, so a Vector returned by an earlier call changes on the next one. Both
     * branches are identical.
     */
    public final Vector loadTvCategories(String tableName) {
        switch (variant) {
            default: {
                SQLiteDatabase db = getReadableDatabase();
                Vector tvCategories = (Vector) cache;
                tvCategories.clear();
                String selectAllQuery = "SELECT * FROM ".concat(tableName);
                // SELECT * fetches every column and the value is found by the tvcategory column
                // name, so column order does not matter; an empty table leaves the Vector empty
                // because moveToFirst returns false.
                Cursor cursor = db.rawQuery(selectAllQuery, new String[0]);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String category = cursor.getString(cursor.getColumnIndex("tvcategory"));
                            tvCategories.add(category);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                cursor.close();
                db.close();
                return tvCategories;
            }
            case 0: {
                SQLiteDatabase db = getReadableDatabase();
                Vector tvCategories = (Vector) cache;
                tvCategories.clear();
                String selectAllQuery = "SELECT * FROM ".concat(tableName);
                Cursor cursor = db.rawQuery(selectAllQuery, new String[0]);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String category = cursor.getString(cursor.getColumnIndex("tvcategory"));
                            tvCategories.add(category);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                cursor.close();
                db.close();
                return tvCategories;
            }
        }
    }

    /**
     * Returns the catName values of the stripped-name table in a new Vector on each call, unlike
     * loadTvCategories; the table is created if missing, so an unknown name yields an empty
     * Vector.
     */
    public final Vector loadCategories(String tableName) {
        Vector tvCategories;
        switch (variant) {
            default:
                String table = tableName.replaceAll("[-,.:/+_]", "");
                ensureTable(table);
                tvCategories = new Vector();
                SQLiteDatabase db = getReadableDatabase();
                String selectAllQuery = CommonHelpers.clearAndConcat(tvCategories, "SELECT * FROM ", table);
                Cursor cursor = db.rawQuery(selectAllQuery, new String[0]);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String category = cursor.getString(cursor.getColumnIndex("catName"));
                            tvCategories.add(category);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                cursor.close();
                db.close();
                return tvCategories;
        }
    }

    /**
     * Same as loadCategories, but wraps each catName in a GroupItem and returns a new Vector of
     * those.
     */
    public final Vector loadCategoryItems(String tableName) {
        Vector tvCategories;
        switch (variant) {
            default:
                String table = tableName.replaceAll("[-,.:/+_]", "");
                ensureTable(table);
                tvCategories = new Vector();
                SQLiteDatabase db = getReadableDatabase();
                String selectAllQuery = CommonHelpers.clearAndConcat(tvCategories, "SELECT * FROM ", table);
                Cursor cursor = db.rawQuery(selectAllQuery, new String[0]);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String name = cursor.getString(cursor.getColumnIndex("catName"));
                            tvCategories.add(new GroupItem(name));
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                cursor.close();
                db.close();
                return tvCategories;
        }
    }

    /** Returns the categories of the given table that have no prefixed entry in catptable of dbHelper. */
    public final Vector loadMissingCategories(String tableName, CategoryDatabaseHelper dbHelper) {
        // Read through the other helper, so catptable comes from whatever file that helper opened;
        // the result is that helper's cache Vector, which its next loadTvCategories call will
        // clear.
        Vector categories = dbHelper.loadTvCategories("catptable");
        Vector missingCategories = new Vector();
        try {
            String table = tableName.replaceAll("[-,.:/+_]", "");
            ensureTable(table);
            SQLiteDatabase db = getReadableDatabase();
            missingCategories.clear();
            String selectAllQuery = "SELECT * FROM " + table;
            Cursor cursor = db.rawQuery(selectAllQuery, new String[0]);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String category = cursor.getString(cursor.getColumnIndex("catName"));
                        boolean found = false;
                        // An element that is not a String throws here; the error is printed and
                        // the row then counts as missing, since found is only set on a match.
                        try {
                            for (Iterator iterator = categories.iterator(); iterator.hasNext(); ) {
                                String existing = (String) iterator.next();
                                // Stored values are playlistKey plus a name; for example, with key
                                // abc the stored abcNews yields News and matches the row News,
                                // while a value under another key fails startsWith and is skipped.
                                if (existing.startsWith(AppConfig.playlistKey) && existing.substring(AppConfig.playlistKey.length()).equals(category)) {
                                    found = true;
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!found) {
                            // Each unmatched name becomes a CategoryInfo with an empty first
                            // argument; duplicate catName rows give duplicate entries.
                            missingCategories.add(new CategoryInfo("", category));
                        }
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return missingCategories;
    }

    /**
     * Writes GroupItem names into catName of the stripped-name table, whatever the variant; a null
     * Vector does nothing and a failure stops after the rows already written.
     */
    public final void insertCategoryItems(Vector items, String tableName) {
        if (items == null) return;
        try {
            String table = tableName.replaceAll("[-,.:/+_]", "");
            ensureTable(table);
            SQLiteDatabase db = getWritableDatabase();
            for (GroupItem item : (Vector<GroupItem>) items) {
                ContentValues values = new ContentValues();
                values.put("catName", item.name);
                db.insert(table, null, values);
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as insertCategoryItems for plain strings; saveGroups and insertCategoryName both reach
     * their inserts through here.
     */
    public final void insertCategoryNames(Vector names, String tableName) {
        if (names == null) return;
        try {
            String table = tableName.replaceAll("[-,.:/+_]", "");
            ensureTable(table);
            SQLiteDatabase db = getWritableDatabase();
            for (String name : (Vector<String>) names) {
                ContentValues values = new ContentValues();
                values.put("catName", name);
                db.insert(table, null, values);
            }
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Creates the catName table of a profile, under the stripped name the other methods use. */
    public final void createTable(String tableName) {
        ensureTable(tableName.replaceAll("[-,.:/+_]", ""));
    }

    /** The catName values of a profile's table, as strings. */
    public final Vector getCategoryNames(String tableName) {
        return loadCategories(tableName);
    }

    /**
     * Same as getCategoryNames; the raw Vector from loadCategories is returned as Vector<String>
     * unchecked, which matches since only catName strings are added to it.
     */
    public final Vector<String> getGroups(String tableName) {
        return loadCategories(tableName);
    }

    /** Adds one catName row, whatever the variant. */
    public final void insertCategoryName(String name, String tableName) {
        Vector<String> names = new Vector<>();
        names.add(name);
        insertCategoryNames(names, tableName);
    }

    /**
     * Alias of insertCategoryName; an existing name is added again rather than refused.
     */
    public final void addGroup(String name, String tableName) {
        insertCategoryName(name, tableName);
    }

    /**
     * Alias of deleteCategory, so every row with that name goes.
     */
    public final void deleteCategoryName(String name, String tableName) {
        deleteCategory(name, tableName);
    }

    /**
     * Alias of deleteCategory, like deleteCategoryName.
     */
    public final void removeGroup(String name, String tableName) {
        deleteCategory(name, tableName);
    }

    /**
     * Appends without clearing, so replacing a stored list takes clearTable on the same name
     * first.
     */
    public final void saveGroups(Vector names, String tableName) {
        insertCategoryNames(names, tableName);
    }

    /** Writes GroupItem names, as insertCategoryItems. */
    public final void saveFavourites(Vector items, String tableName) {
        insertCategoryItems(items, tableName);
    }

    /**
     * The tvcategory values of a fixed table (cattable, catptable...), each a profile name
     * followed by a category name, in a new Vector.
     */
    public final Vector<String> loadTableNames(String tableName) {
        Vector<String> names = new Vector<>();
        SQLiteDatabase db = getReadableDatabase();
        // Only tvcategory is selected, so column 0 is that value; moveToNext from the start
        // position before the first row visits every row, and an empty table gives an empty
        // Vector. A fresh Vector is returned each call, unlike loadTvCategories.
        Cursor cursor = db.rawQuery("SELECT tvcategory FROM " + tableName, new String[0]);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }
            cursor.close();
        }
        db.close();
        return names;
    }

    /**
     * Alias of loadTableNames.
     */
    public final Vector<String> getTableNames(String tableName) {
        return loadTableNames(tableName);
    }
}
