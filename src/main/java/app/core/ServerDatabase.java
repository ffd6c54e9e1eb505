/*
 * Stores portal entries in a local SQLite table and reads them back as PortalEntry objects or as
 * string lists. Each data method first calls openDatabase, which opens the file on demand; when
 * the file is first created it builds the tables and seeds five empty rows, so no setup call is
 * needed. A row whose server column is empty counts as a free slot: getAllServers,
 * getConfiguredServers and the URL lists skip it, getFirstUnsetId looks for it, and loadAllServers
 * keeps it. All instance methods are synchronized, and getAllServers and loadAllServers also
 * rebuild the shared PortalEntry.allConfigs list under its own lock.
 */
package app.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.util.Vector;

public final class ServerDatabase 
{

	/**
	 * Set by the first getInstance call; later calls return it and ignore their context.
	 */
	public static ServerDatabase instance = null;	
	/**
	 * Opened on demand by openDatabase and reused while it stays open.
	 */
	public SQLiteDatabase db = null;
	public final Context context;
	/**
	 * Reused by getServerIds, which clears and refills it, so a vector returned earlier changes on
	 * the next call.
	 */
	public final Vector serverIds = new Vector();
	/**
	 * Shared the same way as serverIds, by getConfiguredServers.
	 */
	public final Vector configuredServers = new Vector();
	
	
	
	public ServerDatabase(Context context)
	{
		this.context=context;		
	}
	
	public static ServerDatabase getInstance(Context context)
	{
		if(instance==null)
			instance=new ServerDatabase(context);
		return instance;
	}

	/**
	 * Adds an active row with an empty login and use_credential 0. pk_id is the primary key, so an
	 * id already in the table, such as a seeded slot, makes the insert fail. String.valueOf turns
	 * a null argument into the text "null".
	 */
	public synchronized void insertServer(int id,String server, String servername, String mac) 
	{
		if(openDatabase())
			db.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES('"+id+"',?,?,?,'','','0','1' )", new Object[] {String.valueOf(server), String.valueOf(servername), String.valueOf(mac)});
	}
	

	/**
	 * Stores the login with an empty server and servername, so readers that need a server treat
	 * the row as a free slot; both flags are 0.
	 */
	public synchronized void insertCredentialsServer(int id,String mac, String user, String password) 
	{
		if(openDatabase())
			db.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES('"+id+"','','',?,?,?, 0 , 0 )", new Object[] {String.valueOf(mac), String.valueOf(user), String.valueOf(password)});
	}
	
	
	
	/**
	 * Rebuilds PortalEntry.allConfigs from every row, but returns only rows whose server is set.
	 * If the database cannot be opened, allConfigs stays empty and an empty vector is returned.
	 */
	public synchronized Vector getAllServers() 
	{
		synchronized (PortalEntry.allConfigs) 
		{
			PortalEntry.allConfigs.clear();
		}
		Vector servers = new Vector();

		servers.clear();
		if(openDatabase()) 
		{
			// Columns are read by name, so the column order of SELECT * does not matter.
			Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
			while (c.moveToNext()) 
			{
				int id = c.getInt(c.getColumnIndex("pk_id"));
				String server = c.getString(c.getColumnIndex("server"));
				String servername = c.getString(c.getColumnIndex("servername"));
				String user = c.getString(c.getColumnIndex("user"));
				String password = c.getString(c.getColumnIndex("password"));
				int use_credential = c.getInt(c.getColumnIndex("use_credential")); 
				int is_active = c.getInt(c.getColumnIndex("is_active"));
				String mac = c.getString(c.getColumnIndex("mac"));
				PortalEntry portalConfig = new PortalEntry(id, server, servername, mac);
				// The login is copied only when both user and password are non-empty, and
				// use_credential counts only then.
				if (!user.isEmpty() && !password.isEmpty()) 
				{
					portalConfig.user = user;
					portalConfig.password = password;
					if (use_credential != 0)
					{
						portalConfig.useCredential = true;
					}
				}
				if(is_active != 0)
				{
					portalConfig.active = true;
				}

				// Add the server to allConfigs.
				synchronized (PortalEntry.allConfigs) 
				{
					// Every row goes into allConfigs, free slots included, although only
					// configured rows are returned.
					PortalEntry.allConfigs.add(portalConfig);
				}
				// Add to servers vector, if it is a configured server.
				if (!server.isEmpty()) 
				{
					servers.add(portalConfig);
				}
			}
			c.close();
		}
		return servers;
	}
	
	
	
	/**
	 * Only rows with both server and servername set add a name.
	 */
	public synchronized Vector getServernameList() 
	{
	    Vector servernames = new Vector();
	    servernames.clear();
		if(openDatabase()) 
		{
			Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
			while (c.moveToNext()) 
			{
				
				String server = c.getString(c.getColumnIndex("server"));
				String servername = c.getString(c.getColumnIndex("servername"));
				// Add to servernames vector, if it is a configured server.
				if (!server.isEmpty() && !servername.isEmpty()) 
				{
					servernames.add(servername);
				}
			}
			c.close();
		}
		return servernames;
	}
	
	
	public synchronized Vector getServerUrls() 
	{
	    Vector servers = new Vector();
	    servers.clear();
		if(openDatabase()) 
		{
			Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
			while (c.moveToNext()) 
			{
				
				String server = c.getString(c.getColumnIndex("server"));
				// Add to servers vector, if it is a configured server.
				if (!server.isEmpty()) 
				{
					servers.add(server);
				}
			}
			c.close();
		}
		return servers;
	}
	
	
	
	/**
	 * Matching is exact; a null exceptServer excludes nothing.
	 */
	public synchronized Vector getServersExcept(String exceptServer)
	{
	    Vector servers = new Vector();
	    servers.clear();
		if(openDatabase()) 
		{
			Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
			while (c.moveToNext()) 
			{
				String server = c.getString(c.getColumnIndex("server"));
				// Add to servers vector, if it is a configured server.
				if (!server.isEmpty() && !server.equals(exceptServer))
				{
					servers.add(server);
				}
			}
			c.close();
		}
		return servers;
	}
	
	
	/**
	 * Filters on servername alone, so a named row with an empty server is still listed.
	 */
	public synchronized Vector getServernamesExcept(String exceptServername) 
	{
	    Vector servernames= new Vector();
	    servernames.clear();
		if(openDatabase()) 
		{
			Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
			while (c.moveToNext()) 
			{
				String servername = c.getString(c.getColumnIndex("servername"));
				// Add to servernames vector, if the name is set.
				if (!servername.isEmpty() && !servername.equals(exceptServername))
				{
					servernames.add(servername);
				}
			}
			c.close();
		}
		return servernames;
	}
	
	
	
	public synchronized Vector getServerIds()
	{
	    serverIds.clear();
		if(openDatabase())
		{
			Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
			while (c.moveToNext())
			{
				int id = c.getInt(c.getColumnIndex("pk_id"));
				serverIds.add(id);
			}
			c.close();
		}
		return serverIds;
	}
	
	
	
	/**
	 * Returns the pk_id of the first row in cursor order whose server is empty, or 0 when no row
	 * is empty or the database does not open; only the server column decides the result.
	 */
	public synchronized int getFirstUnsetId() 
	{
		int id = 0;
		if(openDatabase()) 
		{
			Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
			while (c.moveToNext())
			{
				int rowId = c.getInt(c.getColumnIndex("pk_id"));
				String server = c.getString(c.getColumnIndex("server"));
				String servername = c.getString(c.getColumnIndex("servername"));
				String user = c.getString(c.getColumnIndex("user"));
				String password = c.getString(c.getColumnIndex("password"));
				int use_credential = c.getInt(c.getColumnIndex("use_credential"));
				int is_active = c.getInt(c.getColumnIndex("is_active"));
				String mac = c.getString(c.getColumnIndex("mac"));
				PortalEntry portalConfig = new PortalEntry(rowId, server, servername, mac);
				if (!user.isEmpty() && !password.isEmpty())
				{
					portalConfig.user = user;
					portalConfig.password = password;
					if (use_credential != 0)
					{
						portalConfig.useCredential = true;
					}
				}
				if(is_active != 0)
				{
					portalConfig.active = true;
				}

				// The first row without a server is the free slot.
				if (server.isEmpty())
				{
					id = rowId;
					break;
				}
				
			}
			
			c.close();
		}
		return id;
	}
	
	

	
	
	/**
	 * Unlike getAllServers, this returns every row, free slots included, and returns null when the
	 * database does not open. allConfigs is cleared before that check, so it is left empty on
	 * failure.
	 */
	public synchronized Vector loadAllServers() 
	{
	    Vector servers = new Vector();
		// Clear global list of all server configurations.
		synchronized (PortalEntry.allConfigs) 
		{
			PortalEntry.allConfigs.clear();
		}
		
		if(openDatabase()) 
		{
			Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
			while (c.moveToNext()) 
			{
				int id = c.getInt(c.getColumnIndex("pk_id"));
				String server = c.getString(c.getColumnIndex("server"));
				String servername = c.getString(c.getColumnIndex("servername"));
				String user = c.getString(c.getColumnIndex("user"));
				String password = c.getString(c.getColumnIndex("password"));
				int use_credential = c.getInt(c.getColumnIndex("use_credential"));
				int is_active = c.getInt(c.getColumnIndex("is_active"));
				String mac = c.getString(c.getColumnIndex("mac"));
				PortalEntry portalConfig = new PortalEntry(id, server, servername, mac);
				if (!user.isEmpty() && !password.isEmpty()) 
				{
					portalConfig.user = user;
					portalConfig.password = password;
					if (use_credential != 0) 
					{
						portalConfig.useCredential = true;
					}
				}
				if (is_active != 0) 
				{
					portalConfig.active = true;
				}

				// Add the server to servers vector.
				servers.add(portalConfig);

				// Add the server to allConfigs.
				synchronized (PortalEntry.allConfigs) 
				{
					PortalEntry.allConfigs.add(portalConfig);
				}
			}
			c.close();
		} 
		else 
		{
			servers = null;
		}
		return servers;
	}
	
	
	
	
	/**
	 * Calls deactivateServer while the cursor is open; the nested synchronized call works because
	 * Java monitors are reentrant.
	 */
	public synchronized void deactivateAllServers() 
	{
		if(openDatabase()) 
		{
			Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
			while (c.moveToNext()) 
			{
				int id = c.getInt(c.getColumnIndex("pk_id"));
				deactivateServer(id);
			}
			c.close();
		}
	}
	
	
	/**
	 * Seeding happens only when the file is missing, so slots removed by deleteServer or
	 * clearServers are not recreated on a later open.
	 */
	public synchronized boolean openDatabase() 
	{
		if (db!=null && db.isOpen())
		{
			return true;
		}
			
		// The file lives in the app's private files directory.
		File file = new File(context.getFilesDir(),"bsmarttv2.db");
		
		if(!file.exists() ) 
		{
			db = SQLiteDatabase.openOrCreateDatabase(file, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS main.servers (pk_id INTEGER PRIMARY KEY NOT NULL , server VARCHAR(100) NOT NULL, servername VARCHAR(100) NOT NULL, mac VARCHAR(50), user VARCHAR(100), password VARCHAR(100), use_credential INTEGER, is_active INTEGER )");
			db.execSQL("CREATE TABLE IF NOT EXISTS main.channels (pk_id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL , server_id INTEGER NOT NULL, channel VARCHAR(100) NOT NULL )");
			
			// Five empty rows with ids 1 to 5 give getFirstUnsetId slots to hand out.
			db.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(1,'','', '', '', '', 0, 0)");
			db.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(2,'','', '', '', '', 0, 0)");
			db.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(3,'','', '', '', '', 0, 0)");
			db.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(4,'','', '', '', '', 0, 0)");
			db.execSQL("INSERT INTO main.servers (pk_id, server,servername, mac, user, password, use_credential, is_active) VALUES(5,'','', '', '', '', 0, 0)");
			
			
		} 
		else
		{
			db = SQLiteDatabase.openOrCreateDatabase(file, null);
		}
		return (db != null && db.isOpen());
	}
	
	
	
	/**
	 * The result is the shared configuredServers field, rebuilt on each call and left empty when
	 * the database does not open.
	 */
	public synchronized Vector getConfiguredServers() 
	{
		configuredServers.clear();
		if(openDatabase()) 
		{
			Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
			while (c.moveToNext()) 
			{
				int id = c.getInt(c.getColumnIndex("pk_id"));
				String server = c.getString(c.getColumnIndex("server"));
				String servername = c.getString(c.getColumnIndex("servername"));
				String user = c.getString(c.getColumnIndex("user"));
				String password = c.getString(c.getColumnIndex("password"));
				int use_credential = c.getInt(c.getColumnIndex("use_credential"));
				int is_active = c.getInt(c.getColumnIndex("is_active"));
				String mac = c.getString(c.getColumnIndex("mac"));
				PortalEntry server_item = new PortalEntry(id, server, servername, mac);
				if (!user.isEmpty() && !password.isEmpty()) 
				{
					server_item.user = user;
					server_item.password = password;
					if (use_credential != 0) 
					{
						server_item.useCredential = true;
					}
				}
				if (is_active != 0) 
				{
					server_item.active = true;
				}

				// Add to configuredServers Vector, if it is a configured server. (server is not empty)
				if (!server.isEmpty()) 
				{
					configuredServers.add(server_item);
				}
			}
			c.close();
		} 
		return configuredServers;
	}
	
	
	

	
	
	/**
	 * Returns the first row whose servername equals the argument exactly, with only the active
	 * flag taken from the row and no login. Returns null when nothing matches, the name is null or
	 * the database does not open. Exceptions are printed and the result found so far is returned.
	 */
	public synchronized PortalEntry findServerByName(String server_name) 
	{
		PortalEntry portalConfig = null;
		try 
		{
			if(openDatabase()) 
			{
				Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
				while (c.moveToNext()) 
				{
					int id = c.getInt(c.getColumnIndex("pk_id"));
					String server = c.getString(c.getColumnIndex("server"));
					String servername = c.getString(c.getColumnIndex("servername"));
					String user = c.getString(c.getColumnIndex("user"));
					String password = c.getString(c.getColumnIndex("password"));
					int use_credential = c.getInt(c.getColumnIndex("use_credential"));
					int is_active = c.getInt(c.getColumnIndex("is_active"));
					String mac = c.getString(c.getColumnIndex("mac"));
	
					if (server_name != null && servername != null && server_name.equals(servername)) 
					{
						portalConfig = new PortalEntry(id, server, servername, mac);
						
						if (is_active == 0) 
						{
							portalConfig.active = false;
						} 
						else 
						{
							portalConfig.active = true;
						}
						break;
					}
				}
				c.close();
			}
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		return portalConfig;
	}
	
	
	
	/**
	 * Removes the row itself instead of blanking it, so its id stops being a free slot.
	 */
	public synchronized void deleteServer(int pk_id) 
	{
		if(openDatabase()) 
		{
			db.execSQL("DELETE FROM main.servers WHERE pk_id=" + pk_id);
		}
	}
	
	
	/**
	 * Only configured rows are updated, and each update also clears is_active.
	 */
	public synchronized void updateMacOfAllServers(String mac)
	{
		if(openDatabase())
		{
			Cursor c = db.rawQuery("SELECT * FROM main.servers", null);
			while (c.moveToNext())
			{
				int id = c.getInt(c.getColumnIndex("pk_id"));
				String server = c.getString(c.getColumnIndex("server"));
				
				if (!server.isEmpty()) 
				{
					updateMac(id,mac);
				}
			}
			Log.d("ServerDatabase", "updateMacOfAllStalkerServersPlease: DONE.");
			c.close();
		}
	}
	
	
	public synchronized void updateMac(int pk_id, String mac) 
	{
		if(openDatabase()) 
		{
			// Changing the MAC also marks the row inactive.
			db.execSQL("UPDATE main.servers SET mac = ?, is_active = 0 WHERE pk_id=" + pk_id, new Object[] {String.valueOf(mac)});
		}
	}
	
	
	
	
	public synchronized void deactivateServer(int pk_id) 
	{
		if(openDatabase()) 
		{
			db.execSQL("UPDATE main.servers SET is_active=0  WHERE pk_id=" + pk_id);
		}
	}
	
	

	
	
		/**
	 * Removes every stored portal row.
	 */
	public synchronized void clearServers()
	{
		// This also drops the seeded slots; openDatabase recreates them only when the file itself
		// is missing.
		if(openDatabase())
			db.execSQL("DELETE FROM main.servers");
	}

	/**
	 * Adds a full row: the portal, its MAC, its login and the two flags.
	 */
	public synchronized void addServer(int id, String server, String servername, String mac, String user, String password, int use_credential, int is_active)
	{
		// All eight values are bound as parameters, and the same primary-key rule as insertServer
		// applies.
		if(openDatabase())
			db.execSQL("INSERT INTO main.servers (pk_id, server, servername, mac, user, password, use_credential, is_active) VALUES(?,?,?,?,?,?,?,?)", new Object[] {id, String.valueOf(server), String.valueOf(servername), String.valueOf(mac), String.valueOf(user), String.valueOf(password), use_credential, is_active});
	}

	public synchronized void updateServer(int pk_id, String server, String servername, String mac, String user, String password, int use_credential, int is_active) 
	{
		if(openDatabase()) 
		{
			// The strings are bound, while the two flags and pk_id are written into the SQL as
			// ints; a pk_id with no row changes nothing.
			db.execSQL("UPDATE main.servers SET server=?,servername=?,mac=?,user=?,password=?,use_credential=" + use_credential + ",is_active=" + is_active + "  WHERE pk_id=" + pk_id, new Object[] {String.valueOf(server), String.valueOf(servername), String.valueOf(mac), String.valueOf(user), String.valueOf(password)});
		}
	}

}
