/*
 * Stores a "recent" table of NAME, TIME and TOTALTIME text columns in a SQLite file under the
 * app's files directory. Every public operation first calls ensureDatabase, which opens the file
 * lazily, reopens it when it is closed, and creates the table when the file is new. The mode
 * chosen at construction picks the file, and each method then runs the same SQL for either mode.
 * Names are escaped and written inline into the SQL, while time values go in as bind arguments.
 * Lookups return a fallback string when no row matches, and saveTime chooses between update and
 * insert by asking getNames whether the name is already stored.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.Vector;

public final class RecentDatabase {

	/**
	 * Null until ensureDatabase first runs, and replaced by a new connection whenever it is found
	 * closed.
	 */
	public SQLiteDatabase database = null;	
	/**
	 * getNames returns this same instance after clearing and refilling it, so a Vector kept by a
	 * caller changes on the next call.
	 */
	public final Vector names=new Vector();
	public final Context context;
	/**
	 * Only 0 is told apart: it selects bsmartplayer110.sqlite, and any other value selects
	 * bsmartplayer10.sqlite.
	 */
	public final int mode;

	public RecentDatabase(Context context,int mode) {
		this.mode=mode;
		this.context=context;
		switch(mode) {
			case 1:
				break;
				
			case 0:
				break;
		}
	}

	public void deleteRecord(String name) {
		switch(mode) {
			default:		
				if (ensureDatabase()) {
					// Doubling each single quote keeps the name inside the SQL string literal, so
					// Bob's becomes 'Bob''s'. Every row with that NAME is deleted.
					name=name.replaceAll("'","''");
					database.execSQL("DELETE FROM recent WHERE NAME='" + name + "'");
				}
				break;
			case 0:
				if (ensureDatabase()) {
					name=name.replaceAll("'","''");
					database.execSQL("DELETE FROM recent WHERE NAME='" + name + "'");
				}
				break;
		}
	}

	public void clearRecords() {
		switch(mode) {
			default:		
				if (ensureDatabase()) {
					database.execSQL("delete from recent");
				}
				break;	
				
			case 0:
				if (ensureDatabase()) {
					database.execSQL("delete from recent");
				}
				break;
				
		}
	}

	/**
	 * Returns TIME from the first row whose NAME matches, or "60000" when no row matches or the
	 * database is not open.
	 */
	public String getTimeOrDefault(String fileName) {
		String time="60000";	
		Cursor cur=null;
		
		try {			
			switch(mode) {
				default:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");
						cur = database.rawQuery("SELECT TIME FROM recent WHERE NAME='"  + fileName + "'", null);
						// When a name is stored more than once, only the first row the cursor
						// yields is read.
						if (cur != null && cur.getCount() > 0) {
							cur.moveToFirst();
							time=cur.getString(0);
							cur.close();
						}					
					}
					
					break;	
					
				case 0:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");
						cur = database.rawQuery("SELECT TIME FROM recent WHERE NAME='"  + fileName + "'", null);
						if (cur != null && cur.getCount() > 0) {
							cur.moveToFirst();
							time=cur.getString(0);
							cur.close();
						}					
					}
					
					break;
			}	
		} finally {
			// Closes the cursor on every exit, including a query that found no rows, where the
			// branch above leaves it open.
			if (cur != null) {
				cur.close();
				cur = null;
			}
		}
		
		return time;
	}

	/**
	 * Reads TOTALTIME the same way and also falls back to "60000" when nothing is found.
	 */
	public String getTotalTime(String fileName) {
		String time="60000";
		
		Cursor cur=null;	
		try {
			switch(mode) {
				default:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");
						cur = database.rawQuery("SELECT TOTALTIME FROM recent WHERE NAME='"  + fileName + "'", null);
						if (cur != null && cur.getCount() > 0) {
							cur.moveToFirst();
							time=cur.getString(0);
							cur.close();
						}	
					}
					
					break;
					
				case 0:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");
						cur = database.rawQuery("SELECT TOTALTIME FROM recent WHERE NAME='"  + fileName + "'", null);
						if (cur != null && cur.getCount() > 0) {
							cur.moveToFirst();
							time=cur.getString(0);
							cur.close();
						}	
					}
					
					break;
			}			
		} finally {
			if (cur != null) {
				cur.close();
				cur = null;
			}
		}
		return time;
	}

	/**
	 * Same TOTALTIME lookup, but falls back to "0". The return inside the try still runs the
	 * finally block.
	 */
	public String getTotalTimeOrZero(String fileName) {
		Cursor cur=null;

		try {
			switch(mode) {
				default:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");
						cur = database.rawQuery("SELECT TOTALTIME FROM recent WHERE NAME='"  + fileName + "'", null);
						if (cur != null && cur.getCount() > 0) {
							cur.moveToFirst();
							String time=cur.getString(0);
							cur.close();
							return time;
						}	
					}
					
					break;
					
				case 0:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");
						cur = database.rawQuery("SELECT TOTALTIME FROM recent WHERE NAME='"  + fileName + "'", null);
						if (cur != null && cur.getCount() > 0) {
							cur.moveToFirst();
							String time=cur.getString(0);
							cur.close();
							return time;
						}	
					}
					
					break;
					
			}			
		} finally {
			if (cur != null) {
				cur.close();
				cur = null;
				
			}
		}
		return "0";		
	}

	/**
	 * TIME lookup that falls back to "0" instead of "60000".
	 */
	public String getTimeOrZero(String fileName) {
		Cursor cur=null;

		try {
			switch(mode) {
				default:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");
						cur = database.rawQuery("SELECT TIME FROM recent WHERE NAME='"  + fileName + "'", null);
						if (cur != null && cur.getCount() > 0) {
							
							cur.moveToFirst();
							String time=cur.getString(0);
							cur.close();
							return time;
						}						
					}
					
					break;
			
				case 0:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");
						cur = database.rawQuery("SELECT TIME FROM recent WHERE NAME='"  + fileName + "'", null);
						if (cur != null && cur.getCount() > 0) {
							
							cur.moveToFirst();
							String time=cur.getString(0);
							cur.close();
							return time;
						}						
					}
					
					break;
				
			}
			
		} finally {
			if (cur != null) {
				cur.close();
				cur = null;
			}
		}
		return "0";		
	}

	/**
	 * Any exception from opening or writing is printed and not rethrown, so the caller cannot tell
	 * that no row was added.
	 */
	public void insertRecord(String fileName, String time, String totalTime) {
		
		try {
			switch(mode) {
				default:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");
						database.execSQL("INSERT INTO recent (NAME,TIME,TOTALTIME) VALUES(" + "'" + fileName + "',?,?)", new Object[] {time, totalTime});
					}
					
					break;
					
				case 0:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");
						database.execSQL("INSERT INTO recent (NAME,TIME,TOTALTIME) VALUES(" + "'" + fileName + "',?,?)", new Object[] {time, totalTime});
					}
					
					break;
					
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
	}

	/** The name's TIME is updated when it is stored, else a row is added. */
	public void saveTime(String fileName, String time, String totalTime) {
		// The membership test compares the unescaped name, which matches the stored text because
		// escaping only affects the SQL literal. For a name that is already stored only TIME
		// changes, and totalTime is not used.
		if (getNames().contains(fileName)) {
			updateTime(fileName, time);
		} else {
			insertRecord(fileName, time, totalTime);
		}
	}

	/**
	 * Loads every NAME in table order, duplicates included. The Vector stays empty when the
	 * database is not open.
	 */
	public Vector getNames() {
		
		switch(mode) {
			default:
				names.clear();
				if (ensureDatabase()) {
					Cursor cursor = database.rawQuery("SELECT NAME FROM recent", null);
					while (cursor.moveToNext()) {
						// The query selects only NAME, so getColumnIndex resolves to that single
						// column.
						names.add(cursor.getString(cursor.getColumnIndex("NAME")));	
					}
					
					cursor.close();

				}
				break;
				
			case 0:
				names.clear();
				
				if (ensureDatabase()) {
					Cursor cursor = database.rawQuery("SELECT NAME FROM recent", null);
					while (cursor.moveToNext()) {
						names.add(cursor.getString(cursor.getColumnIndex("NAME")));	
					}
					
					cursor.close();

				}
				
				break;
				
		}
		return names;
	}

	/**
	 * Returns true straight away when the connection is already open. Otherwise it opens or
	 * creates the file and reports whether the new connection is open.
	 */
	public boolean ensureDatabase() {
		switch(mode) {
			default:
				if (database == null || (!database.isOpen())) {
					String configPrefix = AppConfig.emptyA;
					final File databaseFile = new File(context.getFilesDir(), "bsmartplayer10.sqlite");
					// The existence check has to run before openOrCreateDatabase, which creates
					// the file. The table is created only for a file that did not exist, so an
					// existing file is used with whatever tables it already has.
					boolean isFirst = !databaseFile.exists();
					database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
					if (isFirst) {
						database.execSQL("CREATE TABLE IF NOT EXISTS recent (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL,NAME        \tTEXT, TIME        \tTEXT, TOTALTIME        \tTEXT)");							
					}
		
					return database != null && database.isOpen();
				}
				
				break;
		
			case 0:
				if (database == null || (!database.isOpen())) {
					String configPrefix = AppConfig.emptyA;
					final File databaseFile = new File(context.getFilesDir(), "bsmartplayer110.sqlite");
					boolean isFirst = !databaseFile.exists();
					database = SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
					if (isFirst) {
						database.execSQL("CREATE TABLE IF NOT EXISTS recent (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL,NAME        \tTEXT, TIME        \tTEXT, TOTALTIME        \tTEXT)");							
					}
		
					return database != null && database.isOpen();
				}
				
				break;
			
		}
		
		return true;
	}

	/**
	 * Sets TIME on every row whose NAME matches. Zero matches is not an error, and exceptions are
	 * printed and not rethrown, as in insertRecord.
	 */
	public void updateTime(String fileName, String time) {
		
		try {
			switch(mode) {
				default:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");						
						database.execSQL("UPDATE recent SET TIME=? WHERE NAME='" + fileName + "'", new Object[] {time});
					}

					break;
					
				case 0:
					if (ensureDatabase()) {
						fileName=fileName.replaceAll("'","''");						
						database.execSQL("UPDATE recent SET TIME=? WHERE NAME='" + fileName + "'", new Object[] {time});
					}

					break;
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
