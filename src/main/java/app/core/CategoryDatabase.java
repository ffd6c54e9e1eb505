/*
 * Stores ordered lists of category names in SQLite, one row per name, with each table keyed by a
 * sanitized name the caller supplies. The variant chosen at construction decides which database
 * file is opened and which element class loadCategories builds and saveCategories expects. Tables
 * are not made when the database is created. Each read or write first sanitizes the given name and
 * then runs ensureTable, so a table springs into being, empty, on its first use. Names come back
 * in the order SQLite returns the rows, and writes only append. Rewriting a stored list therefore
 * means clearing the table, then saving the new list.
 */
package app.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Vector;

/**
 * One helper instance serves one variant for its whole life. Every public method switches on that
 * variant, and the cases differ only in the element class and in whether the connection is closed
 * afterwards.
 */
public final class CategoryDatabase extends SQLiteOpenHelper {
    /**
     * Fixed at construction. Values 1 to 4 pick their own file, and 0 or any other value uses the
     * fallback file. The value also selects the element class: ValueHolder2 for 0 and 2,
     * GroupEntry for 1 and the default, Category3 for 3.
     */
    public final int variant;

    /**
     * The file name is worked out from the variant before the superclass stores it, so two helpers
     * built with the same variant open the same file.
     */
    public CategoryDatabase(Context context, int variant) {
        super(context, dbName(variant), null, 1);
        this.variant = variant;
    }

    // Each variant keeps its category order in a database of its own.
    private static String dbName(int variant) {
        // Only 1 to 4 are matched explicitly, so variant 0 and any unlisted value, such as 7 or
        // -1, fall through to the last name and share one file.
        return variant == 1 ? "RearrangeM3uVodCatDB007"
                : variant == 2 ? "RearrangeStalSeriesCatDB007"
                : variant == 3 ? "RearrangeTvCategoryDb1122"
                : variant == 4 ? "RearrangeStalkerVodCatDB007"
                : "RearrangeM3uSeriesCatDB007";
    }

    /**
     * Left empty because no table is known when the file is first made. Tables are made per name
     * later by ensureTable.
     */
    @Override public void onCreate(SQLiteDatabase d) {}
    /**
     * Schema version stays 1, so this never runs for an existing file of this helper.
     */
    @Override public void onUpgrade(SQLiteDatabase d, int oldV, int newV) {}

    /**
     * Removes one named table with its rows. The next method to use that name makes it again,
     * empty, through ensureTable.
     */
    public void dropTable(String table) {
        switch (variant) {
            case 0: {
                try {
                    table = sanitizeTableName(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    // The name is sanitized first so it matches the table the other methods made.
                    // For example, dropTable("a_b") drops table "ab".
                    db.execSQL("DROP TABLE IF EXISTS " + ChannelDatabase.quoteIdentifier(table));
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                try {
                    table = sanitizeTableName(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    db.execSQL("DROP TABLE IF EXISTS " + ChannelDatabase.quoteIdentifier(table));
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    table = sanitizeTableName(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    db.execSQL("DROP TABLE IF EXISTS " + ChannelDatabase.quoteIdentifier(table));
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                try {
                    table = sanitizeTableName(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    db.execSQL("DROP TABLE IF EXISTS " + ChannelDatabase.quoteIdentifier(table));
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    table = sanitizeTableName(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    db.execSQL("DROP TABLE IF EXISTS " + ChannelDatabase.quoteIdentifier(table));
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Deletes the whole database file for this variant, taking every table in it. The file named
     * in each case is the one dbName gives for that variant.
     */
    public void deleteDatabases(HostActivity act) {
        switch (variant) {
            case 0: {
                try {
                    // Variant 0 has no branch of its own in dbName, so its file is dbName's
                    // fallback name, given here literally.
                    act.deleteDatabase("RearrangeM3uSeriesCatDB007");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                try {
                    act.deleteDatabase("RearrangeM3uVodCatDB007");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                try {
                    act.deleteDatabase("RearrangeStalSeriesCatDB007");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                try {
                    act.deleteDatabase("RearrangeTvCategoryDb1122");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                try {
                    // dbName gives the file of variant 4 and of any value outside 0 to 4.
                    act.deleteDatabase(dbName(variant));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Reads every row of the sanitized table and wraps each catName in the element class for this
     * variant. The result is never null. A missing table is created first, so a first call returns
     * an empty Vector rather than failing.
     */
    public Vector loadCategories(String tableName) {
        switch (variant) {
            case 0: {
                String tbl = sanitizeTableName(tableName);
                // The table must exist before the SELECT, since querying a missing table would
                // throw.
                ensureTable(tbl);
                Vector data = new Vector();
                SQLiteDatabase db = this.getReadableDatabase();
                // No ORDER BY is given, so rows come back in the order SQLite scans the table.
                String sql = "SELECT * FROM " + ChannelDatabase.quoteIdentifier(tbl) + "";
                Cursor cur = db.rawQuery(sql, new String[0]);
                if (cur != null) {
                    // moveToFirst is false for an empty table, so the loop is skipped and the
                    // empty Vector is returned.
                    if (cur.moveToFirst()) {
                        do {
                            String catName = cur.getString(cur.getColumnIndex("catName"));
                            // Variants 0 and 2 build ValueHolder2. saveCategories for those
                            // variants reads the same holders back through their value field.
                            ValueHolder2 category = new ValueHolder2(catName);
                            data.add(category);
                        } while (cur.moveToNext());
                    }
                    cur.close();
                }
                cur.close();
                db.close();
                return data;
            }
            case 1: {
                tableName = sanitizeTableName(tableName);
                ensureTable(tableName);
                Vector data = new Vector();

                SQLiteDatabase db = this.getReadableDatabase();
                String sql = "SELECT * FROM " + ChannelDatabase.quoteIdentifier(tableName) + "";
                Cursor cursor = db.rawQuery(sql, new String[0]);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String catName = cursor.getString(cursor.getColumnIndex("catName"));
                            // Variant 1 and the default branch build GroupEntry. saveCategories
                            // reads its name field when writing these back.
                            GroupEntry category = new GroupEntry(catName);
                            data.add(category);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                cursor.close();
                db.close();
                return data;
            }
            case 2: {
                String tbl = sanitizeTableName(tableName);
                ensureTable(tbl);
                Vector data = new Vector();
                SQLiteDatabase db = this.getReadableDatabase();
                String sql = "SELECT * FROM " + ChannelDatabase.quoteIdentifier(tbl) + "";
                Cursor cur = db.rawQuery(sql, new String[0]);
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        do {
                            String catName = cur.getString(cur.getColumnIndex("catName"));
                            ValueHolder2 category = new ValueHolder2(catName);
                            data.add(category);
                        } while (cur.moveToNext());
                    }
                    cur.close();
                }
                cur.close();
                db.close();
                return data;
            }
            case 3: {
                tableName = sanitizeTableName(tableName);
                ensureTable(tableName);
                Vector data = new Vector();

                SQLiteDatabase db = this.getReadableDatabase();
                String sql = "SELECT * FROM " + ChannelDatabase.quoteIdentifier(tableName) + "";
                Cursor cursor = db.rawQuery(sql, new String[0]);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String catName = cursor.getString(cursor.getColumnIndex("catName"));
                            // Variant 3 builds Category3, the same class loadCategoriesExcluding
                            // builds for every variant.
                            Category3 category = new Category3(catName);
                            data.add(category);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                cursor.close();

                return data;
            }
            default: {
                tableName = sanitizeTableName(tableName);
                ensureTable(tableName);
                Vector data = new Vector();

                SQLiteDatabase db = this.getReadableDatabase();
                String sql = "SELECT * FROM " + ChannelDatabase.quoteIdentifier(tableName) + "";
                Cursor cursor = db.rawQuery(sql, new String[0]);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        do {
                            String catName = cursor.getString(cursor.getColumnIndex("catName"));
                            GroupEntry category = new GroupEntry(catName);
                            data.add(category);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
                cursor.close();
                db.close();
                return data;
            }
        }
    }

    /**
     * Same read as loadCategories, but it returns the raw catName strings for every variant. A row
     * stored with a NULL catName gives a null element.
     */
    public Vector loadCategoryNames(String table) {
        switch (variant) {
            case 0: {
                table = sanitizeTableName(table);
                ensureTable(table);
                Vector<String> data = new Vector<>();
                SQLiteDatabase db = this.getReadableDatabase();
                StringBuilder sb = new StringBuilder();
                sb.append("SELECT * FROM ").append(ChannelDatabase.quoteIdentifier(table));
                String sql = sb.toString();
                Cursor cur = db.rawQuery(sql, new String[0]);
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        do {
                            String link = cur.getString(cur.getColumnIndex("catName"));
                            data.add(link);
                        } while (cur.moveToNext());
                    }
                    cur.close();
                }
                cur.close();
                db.close();
                return data;
            }
            case 1: {
                table = sanitizeTableName(table);
                ensureTable(table);
                Vector<String> data = new Vector<>();
                SQLiteDatabase db = this.getReadableDatabase();
                StringBuilder sb = new StringBuilder();
                sb.append("SELECT * FROM ").append(ChannelDatabase.quoteIdentifier(table));
                String sql = sb.toString();
                Cursor cur = db.rawQuery(sql, new String[0]);
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        do {
                            String link = cur.getString(cur.getColumnIndex("catName"));
                            data.add(link);
                        } while (cur.moveToNext());
                    }
                    cur.close();
                }
                cur.close();
                db.close();
                return data;
            }
            case 2: {
                table = sanitizeTableName(table);
                ensureTable(table);
                Vector<String> data = new Vector<>();
                SQLiteDatabase db = this.getReadableDatabase();
                StringBuilder sb = new StringBuilder();
                sb.append("SELECT * FROM ").append(ChannelDatabase.quoteIdentifier(table));
                String sql = sb.toString();
                Cursor cur = db.rawQuery(sql, new String[0]);
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        do {
                            String link = cur.getString(cur.getColumnIndex("catName"));
                            data.add(link);
                        } while (cur.moveToNext());
                    }
                    cur.close();
                }
                cur.close();
                db.close();
                return data;
            }
            case 3: {
                table = sanitizeTableName(table);
                ensureTable(table);
                Vector<String> data = new Vector<>();
                SQLiteDatabase db = this.getReadableDatabase();
                StringBuilder sb = new StringBuilder();
                sb.append("SELECT * FROM ").append(ChannelDatabase.quoteIdentifier(table));
                String sql = sb.toString();
                Cursor cur = db.rawQuery(sql, new String[0]);
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        do {
                            String link = cur.getString(cur.getColumnIndex("catName"));
                            data.add(link);
                        } while (cur.moveToNext());
                    }
                    cur.close();
                }
                cur.close();
                return data;
            }
            default: {
                table = sanitizeTableName(table);
                ensureTable(table);
                Vector<String> data = new Vector<>();
                SQLiteDatabase db = this.getReadableDatabase();
                String sql = "SELECT * FROM " + ChannelDatabase.quoteIdentifier(table) + "";
                Cursor cur = db.rawQuery(sql, new String[0]);
                if (cur != null) {
                    if (cur.moveToFirst()) {
                        do {
                            String link = cur.getString(cur.getColumnIndex("catName"));
                            data.add(link);
                        } while (cur.moveToNext());
                    }
                    cur.close();
                }
                cur.close();
                db.close();
                return data;
            }
        }
    }

    /**
     * Checks the name exactly as passed, without sanitizing it. ensureTable's callers pass a name
     * that is already sanitized.
     */
    public boolean tableExists(String table) {
        boolean exist = false;
        switch (variant) {
            case 0: {
                SQLiteDatabase check = this.getReadableDatabase();
                // Indexes and triggers list their table's name in tbl_name too, so DISTINCT folds
                // them into one row. Only whether the count is above zero matters.
                String strc = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
                // The = comparison here is case-sensitive, so "News" does not find a table made as
                // "news". String.valueOf turns a null name into the text "null", which is then
                // looked up as a table name.
                Cursor cur = check.rawQuery(strc, new String[]{String.valueOf(table)});
                if (cur != null) {
                    if (cur.getCount() > 0) {
                        exist = true;
                    }
                    cur.close();
                }
                return exist;
            }
            case 1: {
                SQLiteDatabase check = this.getReadableDatabase();
                String strc = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
                Cursor cur = check.rawQuery(strc, new String[]{String.valueOf(table)});
                if (cur != null) {
                    if (cur.getCount() > 0) {
                        exist = true;
                    }
                    cur.close();
                }
                return exist;
            }
            case 2: {
                SQLiteDatabase check = this.getReadableDatabase();
                String strc = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
                Cursor cur = check.rawQuery(strc, new String[]{String.valueOf(table)});
                if (cur != null) {
                    if (cur.getCount() > 0) {
                        exist = true;
                    }
                    cur.close();
                }
                return exist;
            }
            case 3: {
                SQLiteDatabase check = this.getReadableDatabase();
                String strc = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
                Cursor cur = check.rawQuery(strc, new String[]{String.valueOf(table)});
                if (cur != null) {
                    if (cur.getCount() > 0) {
                        exist = true;
                    }
                    cur.close();
                }
                return exist;
            }
            default: {
                SQLiteDatabase check = this.getReadableDatabase();
                String strc = "select DISTINCT tbl_name from sqlite_master where tbl_name = ?";
                Cursor cur = check.rawQuery(strc, new String[]{String.valueOf(table)});
                if (cur != null) {
                    if (cur.getCount() > 0) {
                        exist = true;
                    }
                    cur.close();
                }
                return exist;
            }
        }
    }

    /**
     * The name is quoted into the SQL as given, so it must already be passed through
     * sanitizeTableName; ensureTable's callers do this. IF NOT EXISTS makes a repeat call a no-op,
     * even for a name that differs only in letter case, since SQLite treats identifiers
     * case-insensitively.
     */
    public void createTable(String table) {
        switch (variant) {
            case 0: {
                SQLiteDatabase db = this.getWritableDatabase();
                // With AUTOINCREMENT, each new row gets a larger id than any row the table has
                // held, so ids follow the order of insertion.
                String query = "CREATE TABLE IF NOT EXISTS " + ChannelDatabase.quoteIdentifier(table) + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)";
                db.execSQL(query);
                db.close();
                return;
            }
            case 1: {
                SQLiteDatabase db = this.getWritableDatabase();
                String query = "CREATE TABLE IF NOT EXISTS " + ChannelDatabase.quoteIdentifier(table) + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)";
                db.execSQL(query);
                db.close();
                return;
            }
            case 2: {
                SQLiteDatabase db = this.getWritableDatabase();
                String query = "CREATE TABLE IF NOT EXISTS " + ChannelDatabase.quoteIdentifier(table) + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)";
                db.execSQL(query);
                db.close();
                return;
            }
            case 3: {
                SQLiteDatabase db = this.getWritableDatabase();
                String query = "CREATE TABLE IF NOT EXISTS " + ChannelDatabase.quoteIdentifier(table) + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)";
                db.execSQL(query);
                return;
            }
            default: {
                SQLiteDatabase db = this.getWritableDatabase();
                String query = "CREATE TABLE IF NOT EXISTS " + ChannelDatabase.quoteIdentifier(table) + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, catName TEXT)";
                db.execSQL(query);
                db.close();
                return;
            }
        }
    }

    /**
     * Strips hyphen, comma, period, colon, slash, plus and underscore before the name is used in
     * SQL as a table identifier. For example, "News-HD.uk" becomes "NewsHDuk" and "a_b" becomes "ab".
     */
    public String sanitizeTableName(String tableName) {
        // Every variant uses the same pattern. Other characters, such as spaces, are kept. Names
        // that differ only in stripped characters share one table, so "a_b", "a-b" and "ab" all
        // map to "ab". A null name throws NullPointerException.
        switch (variant) {
            case 0:
                return tableName.replaceAll("[-,.:/+_]", "");
            case 1:
                return tableName.replaceAll("[-,.:/+_]", "");
            case 2:
                return tableName.replaceAll("[-,.:/+_]", "");
            case 3:
                return tableName.replaceAll("[-,.:/+_]", "");
            default:
                return tableName.replaceAll("[-,.:/+_]", "");
        }
    }

    /**
     * Checks first and creates only if the table is absent. A name that differs from an existing
     * table only in letter case is still sent to createTable, where IF NOT EXISTS turns it into a
     * no-op.
     */
    public void ensureTable(String table) {
        switch (variant) {
            case 0:
                if (!tableExists(table)) createTable(table);
                return;
            case 1:
                if (!tableExists(table)) createTable(table);
                return;
            case 2:
                if (!tableExists(table)) createTable(table);
                return;
            case 3:
                if (!tableExists(table)) createTable(table);
                return;
            default:
                if (!tableExists(table)) createTable(table);
                return;
        }
    }

    // Skips every category whose prefixed name is listed in the helper's "cattable".
    public Vector loadCategoriesExcluding(String tableName, CategoryDatabaseHelper helper) {
        // The exclusion list is fetched once, before any row is read, and then checked for every
        // category.
        Vector<String> ujList = helper.loadTvCategories("cattable");
        String table = sanitizeTableName(tableName);
        ensureTable(table);
        // The Vector always holds Category3, whatever this instance's variant is.
        Vector<Category3> data = new Vector<>();
        SQLiteDatabase db = this.getReadableDatabase();
        String sql = "SELECT * FROM " + ChannelDatabase.quoteIdentifier(table);
        Cursor cur = db.rawQuery(sql, new String[0]);
        if (cur != null) {
            if (cur.moveToFirst()) {
                do {
                    String catName = cur.getString(cur.getColumnIndex("catName"));
                    boolean found = false;
                    try {
                        for (String name : ujList) {
                            // An entry counts only if it starts with AppConstants.valueJ and the
                            // rest equals catName exactly. For example, valueJ + "News" hides
                            // "News" but not "news" or "News HD".
                            if (name.startsWith(AppConstants.valueJ)
                                    && name.substring(AppConstants.valueJ.length()).equals(catName)) {
                                found = true;
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (!found) {
                        data.add(new Category3(catName));
                    }
                } while (cur.moveToNext());
            }
            cur.close();
        }
        cur.close();
        db.close();
        return data;
    }

    /**
     * Appends one row with the next id. It does not check for an existing row with the same name,
     * so calling it twice stores the name twice. Case 0, case 1 and the default branch do the same
     * insert. The default branch covers variants 2, 3 and 4.
     */
    public void insertCategory(String name, String tableName) {
        switch (variant) {
            case 0: {
                String table = sanitizeTableName(tableName);
                ensureTable(table);
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                // A null name is stored as a NULL catName. Reads return it as null.
                values.put("catName", name);
                // insert reports an error by returning -1 rather than throwing, and that result is
                // not checked here.
                db.insert(ChannelDatabase.quoteIdentifier(table), null, values);
                db.close();
                return;
            }
            case 1: {
                String table = sanitizeTableName(tableName);
                ensureTable(table);
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("catName", name);
                db.insert(ChannelDatabase.quoteIdentifier(table), null, values);
                db.close();
                return;
            }
            default: {
                tableName = sanitizeTableName(tableName);
                ensureTable(tableName);
                SQLiteDatabase db = this.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("catName", name);
                db.insert(ChannelDatabase.quoteIdentifier(tableName), null, values);
                return;
            }
        }
    }

    /**
     * Deletes every row but keeps the table. Because the table uses AUTOINCREMENT, ids given to
     * later inserts keep rising rather than starting again at 1.
     */
    public void clearTable(String tableName) {
        switch (variant) {
            case 0: {
                String table = sanitizeTableName(tableName);
                ensureTable(table);
                SQLiteDatabase db = this.getWritableDatabase();
                db.execSQL("delete from " + ChannelDatabase.quoteIdentifier(table));
                db.close();
                return;
            }
            case 1: {
                String table = sanitizeTableName(tableName);
                ensureTable(table);
                SQLiteDatabase db = this.getWritableDatabase();
                db.execSQL("delete from " + ChannelDatabase.quoteIdentifier(table));
                db.close();
                return;
            }
            case 2: {
                String table = sanitizeTableName(tableName);
                ensureTable(table);
                SQLiteDatabase db = this.getWritableDatabase();
                db.execSQL("delete from " + ChannelDatabase.quoteIdentifier(table));
                db.close();
                return;
            }
            case 3: {
                tableName = sanitizeTableName(tableName);
                ensureTable(tableName);
                SQLiteDatabase db = this.getWritableDatabase();
                db.execSQL("delete from " + ChannelDatabase.quoteIdentifier(tableName));
                return;
            }
            default: {
                String table = sanitizeTableName(tableName);
                ensureTable(table);
                SQLiteDatabase db = this.getWritableDatabase();
                db.execSQL("delete from " + ChannelDatabase.quoteIdentifier(table));
                db.close();
                return;
            }
        }
    }

    /**
     * Appends each string of data in list order, after any rows already present. A null list
     * returns before any table is touched or created.
     */
    public void saveCategoryNames(Vector data, String tableName) {
        switch (variant) {
            case 0: {
                if (data == null) return;
                try {
                    String table = sanitizeTableName(tableName);
                    ensureTable(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    for (Object o : data) {
                        // Each element must be a String. Any other type throws ClassCastException,
                        // which the catch below prints. Rows inserted before that element stay in
                        // the table.
                        String catName = (String) o;
                        ContentValues cv = new ContentValues();
                        cv.put("catName", catName);
                        db.insert(ChannelDatabase.quoteIdentifier(table), null, cv);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                if (data == null) return;
                try {
                    String table = sanitizeTableName(tableName);
                    ensureTable(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    for (Object o : data) {
                        String catName = (String) o;
                        ContentValues cv = new ContentValues();
                        cv.put("catName", catName);
                        db.insert(ChannelDatabase.quoteIdentifier(table), null, cv);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                if (data == null) return;
                try {
                    String table = sanitizeTableName(tableName);
                    ensureTable(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    for (Object o : data) {
                        String catName = (String) o;
                        ContentValues cv = new ContentValues();
                        cv.put("catName", catName);
                        db.insert(ChannelDatabase.quoteIdentifier(table), null, cv);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                if (data == null) return;
                try {
                    String table = sanitizeTableName(tableName);
                    ensureTable(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    for (Object o : data) {
                        String catName = (String) o;
                        ContentValues cv = new ContentValues();
                        cv.put("catName", catName);
                        db.insert(ChannelDatabase.quoteIdentifier(table), null, cv);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                if (data == null) return;
                try {
                    String table = sanitizeTableName(tableName);
                    ensureTable(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    for (Object o : data) {
                        String catName = (String) o;
                        ContentValues cv = new ContentValues();
                        cv.put("catName", catName);
                        db.insert(ChannelDatabase.quoteIdentifier(table), null, cv);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * The mirror of loadCategories. Each element must be the class loadCategories builds for this
     * variant, and its name is stored as catName. Because rows are only appended, saving the same
     * list twice stores each name twice.
     */
    public void saveCategories(Vector saved, String tableName) {
        switch (variant) {
            case 0: {
                if (saved == null) return;
                try {
                    String table = sanitizeTableName(tableName);
                    ensureTable(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    for (Object o : saved) {
                        // Variants 0 and 2 write ValueHolder2.value. A GroupEntry or Category3 in
                        // the list throws here, is caught below, and leaves the earlier rows
                        // saved.
                        ValueHolder2 holder = (ValueHolder2) o;
                        ContentValues cv = new ContentValues();
                        cv.put("catName", holder.value);
                        db.insert(ChannelDatabase.quoteIdentifier(table), null, cv);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 1: {
                if (saved == null) return;
                try {
                    String table = sanitizeTableName(tableName);
                    ensureTable(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    for (Object o : saved) {
                        // Variant 1 writes GroupEntry.name, matching what loadCategories builds
                        // for this variant.
                        GroupEntry entry = (GroupEntry) o;
                        ContentValues cv = new ContentValues();
                        cv.put("catName", entry.name);
                        db.insert(ChannelDatabase.quoteIdentifier(table), null, cv);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                if (saved == null) return;
                try {
                    String table = sanitizeTableName(tableName);
                    ensureTable(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    for (Object o : saved) {
                        ValueHolder2 holder = (ValueHolder2) o;
                        ContentValues cv = new ContentValues();
                        cv.put("catName", holder.value);
                        db.insert(ChannelDatabase.quoteIdentifier(table), null, cv);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 3: {
                if (saved == null) return;
                try {
                    String table = sanitizeTableName(tableName);
                    ensureTable(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    for (Object o : saved) {
                        // Variant 3 writes Category3.name, so the output of loadCategories or
                        // loadCategoriesExcluding can be saved back as is.
                        Category3 cat = (Category3) o;
                        ContentValues cv = new ContentValues();
                        cv.put("catName", cat.name);
                        db.insert(ChannelDatabase.quoteIdentifier(table), null, cv);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                if (saved == null) return;
                try {
                    String table = sanitizeTableName(tableName);
                    ensureTable(table);
                    SQLiteDatabase db = this.getWritableDatabase();
                    for (Object o : saved) {
                        // The default branch, covering variant 4 and any unlisted value, also
                        // writes GroupEntry.name.
                        GroupEntry entry = (GroupEntry) o;
                        ContentValues cv = new ContentValues();
                        cv.put("catName", entry.name);
                        db.insert(ChannelDatabase.quoteIdentifier(table), null, cv);
                    }
                    db.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    /**
     * Removes every row whose catName equals the given name, so duplicate rows all go at once. If
     * no row matches, nothing changes.
     */
    public void deleteCategory(String name, String tableName) {
        switch (variant) {
            case 0: {
                String table = sanitizeTableName(tableName);
                ensureTable(table);
                SQLiteDatabase db = this.getWritableDatabase();
                // String.valueOf turns a null name into the text "null". That matches only rows
                // holding that text, not rows whose catName is NULL.
                String[] whereArgs = new String[]{String.valueOf(name)};
                db.delete(ChannelDatabase.quoteIdentifier(table), "catName = ?", whereArgs);
                db.close();
                return;
            }
            case 1: {
                String table = sanitizeTableName(tableName);
                ensureTable(table);
                SQLiteDatabase db = this.getWritableDatabase();
                String[] whereArgs = new String[]{String.valueOf(name)};
                db.delete(ChannelDatabase.quoteIdentifier(table), "catName = ?", whereArgs);
                db.close();
                return;
            }
            case 2: {
                String table = sanitizeTableName(tableName);
                ensureTable(table);
                SQLiteDatabase db = this.getWritableDatabase();
                String[] whereArgs = new String[]{String.valueOf(name)};
                db.delete(ChannelDatabase.quoteIdentifier(table), "catName = ?", whereArgs);
                db.close();
                return;
            }
            case 3: {
                tableName = sanitizeTableName(tableName);
                ensureTable(tableName);
                SQLiteDatabase db = this.getWritableDatabase();
                String[] whereArgs = new String[]{String.valueOf(name)};
                db.delete(ChannelDatabase.quoteIdentifier(tableName), "catName = ?", whereArgs);
                return;
            }
            default: {
                String table = sanitizeTableName(tableName);
                ensureTable(table);
                SQLiteDatabase db = this.getWritableDatabase();
                String[] whereArgs = new String[]{String.valueOf(name)};
                db.delete(ChannelDatabase.quoteIdentifier(table), "catName = ?", whereArgs);
                db.close();
                return;
            }
        }
    }
}
