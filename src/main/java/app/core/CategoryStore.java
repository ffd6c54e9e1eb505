package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

/**
 * Watch history of the screens: one key per watched channel, movie or series, each key carrying
 * its kind as a prefix (AppConfig.historyPrefix, AppConfig.playlistKey
 * ...). Keys are kept in the order they were added, so the newest is last. The database is opened
 * on first use, like the favourites database of ApiClient.
 */
public final class CategoryStore {
  public SQLiteDatabase database;
  public final Context context;
  // Reused by the getters: it is cleared and refilled on each call.
  public final Vector keys = new Vector();

  public CategoryStore(Context context) {
    this.context = context;
  }

  public final boolean isReady() {
    if (this.database != null && this.database.isOpen()) {
      return true;
    }

    File file = new File(this.context.getFilesDir(), "history22.sqlite");
    boolean exists = file.exists();
    this.database = SQLiteDatabase.openOrCreateDatabase(file, null);
    if (!exists) {
      this.database.execSQL("CREATE TABLE IF NOT EXISTS main.livechhistory (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , channel VARCHAR(500) NOT NULL  UNIQUE )");
    }

    return this.database != null && this.database.isOpen();
  }

  /** Every stored key, oldest first. */
  public final Vector getHistory() {
    this.keys.clear();
    if (this.isReady()) {
      Cursor cursor = this.database.rawQuery("SELECT channel FROM main.livechhistory ORDER BY pk_id", null);
      while (cursor.moveToNext()) {
        this.keys.add(cursor.getString(cursor.getColumnIndex("channel")));
      }

      cursor.close();
    }

    return this.keys;
  }

  public final Vector getKeys() {
    return this.getHistory();
  }

  public final Vector getEntries() {
    return this.getHistory();
  }

  public final Vector getItems() {
    return this.getHistory();
  }

  public final Vector getAll() {
    return this.getHistory();
  }

  public final Vector getFavourites() {
    return this.getHistory();
  }

  /** A key already stored violates the UNIQUE column and execSQL throws; callers check first. */
  public final void addHistory(String key) {
    if (this.isReady()) {
      this.database.execSQL("INSERT INTO main.livechhistory (channel) VALUES(?)", new Object[]{key});
    }
  }

  public final void addEntry(String key) {
    this.addHistory(key);
  }

  public final void addItem(String key) {
    this.addHistory(key);
  }

  public final void add(String key) {
    this.addHistory(key);
  }

  public final void addFavourite(String key) {
    this.addHistory(key);
  }

  /** Deletes one key (a History entry that the phone's lists delete). */
  public final void remove(String key) {
    if (this.isReady()) {
      this.database.execSQL("DELETE FROM main.livechhistory WHERE channel = ?", new Object[]{key});
    }
  }

  public final void clear() {
    if (this.isReady()) {
      this.database.execSQL("DELETE FROM main.livechhistory");
    }
  }

  public final void clearHistory() {
    this.clear();
  }

  public final void clearStore() {
    this.clear();
  }

  public final void clearCategories() {
    this.clear();
  }
}
