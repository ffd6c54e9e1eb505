/*
 * Tests ServerDatabase against a fresh SQLite file: before each test the singleton is dropped and
 * the file is deleted, so getInstance starts anew. One test fills the first free slot and reads
 * the portal back, both from getAllServers and through PortalEntry's static lookups. The other
 * test deactivates the portals, then clears them.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Stalker portals the user adds in Settings, kept in SQLite and read back as PortalEntry. */
@RunWith(RobolectricTestRunner.class)
public class ServerDatabaseTest {

    private ServerDatabase db;

    @Before
    public void open() {
        Context context = RuntimeEnvironment.getApplication();
        // Dropping the singleton keeps getInstance from returning an instance opened by an earlier
        // test.
        ServerDatabase.instance = null;
        context.deleteFile("bsmarttv2.db");
        db = ServerDatabase.getInstance(context);
    }

    @Test
    public void storesAPortalWithItsLoginAndReadsItBack() {
        // A new database holds five free slots; the first free one takes the portal.
        int id = db.getFirstUnsetId();
        // The last two arguments, 1 and 1, are read back below as useCredential and active, both
        // true.
        db.updateServer(id, "http://portal.example:8080/c/", "Home", "00:1A:79:00:00:01", "ann", "secret", 1, 1);

        // Only the one configured row comes back, not the other free slots.
        Vector servers = db.getAllServers();
        assertEquals(1, servers.size());
        PortalEntry portal = (PortalEntry) servers.get(0);
        assertEquals(id, portal.id);
        assertEquals("http://portal.example:8080/c/", portal.url);
        assertEquals("Home", portal.name);
        assertEquals("ann", portal.user);
        assertEquals("secret", portal.password);
        assertTrue(portal.useCredential);
        assertTrue(portal.active);

        // Every row, configured or not, is kept in PortalEntry.allConfigs for the lookups.
        assertEquals(5, PortalEntry.allConfigs.size());
        // The lookup still finds the id when the URL has spaces around it.
        assertEquals(id, PortalEntry.getIdByName(" http://portal.example:8080/c/ "));
        assertTrue(PortalEntry.getNameList().contains("http://portal.example:8080/c/"));
        assertEquals(5, PortalEntry.getNextId());
        assertEquals(portal, PortalEntry.getByIndex(0));
    }

    @Test
    public void deactivatesAndClearsPortals() {
        // Id 9, empty credentials, then 0 and 1, so the portal starts active until
        // deactivateAllServers runs.
        db.addServer(9, "http://other.example/c/", "Other", "00:1A:79:00:00:02", "", "", 0, 1);
        db.deactivateAllServers();
        PortalEntry portal = (PortalEntry) db.getAllServers().get(0);
        assertEquals("Other", portal.name);
        assertFalse(portal.active);

        db.clearServers();
        assertEquals(0, db.getAllServers().size());
        // Once the portals are cleared, a URL that is no longer known looks up as id 0.
        assertEquals(0, PortalEntry.getIdByName("http://other.example/c/"));
    }
}
