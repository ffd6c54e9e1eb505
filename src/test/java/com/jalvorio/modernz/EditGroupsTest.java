package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From home, Settings → Edit Groups: the live groups page lists the signed-in panel's live categories; BACK leaves the page, then Settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class EditGroupsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void liveGroupsArePanelsCategories() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        SettingActivity settings = TvBox.openSettings(home);
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Edit Groups": the live groups page
        idle(1000);
        app.core.LiveGroupEditFragment page = (app.core.LiveGroupEditFragment) settings.getSupportFragmentManager().findFragmentByTag("fragmentM3uLiveEditGroups");
        waitFor(() -> page.groupList.getAdapter() != null);
        // the app's own collection, then the panel's live categories in its order (stubs/data/panel.json)
        assertEquals(page.groupItems.size(), page.groupList.getAdapter().getItemCount());
        assertEquals(settings.getString(R.string.my_collection), ((app.core.Category3) page.groupItems.get(0)).name);
        assertEquals("News", ((app.core.Category3) page.groupItems.get(1)).name);
        assertEquals("Sports", ((app.core.Category3) page.groupItems.get(2)).name);
        assertEquals("Kids", ((app.core.Category3) page.groupItems.get(3)).name);
    }

    @Test
    public void backLeavesThePageThenSettings() throws Exception {
        SettingActivity settings = TvBox.openSettings(TvBox.homeSignedIn(panel.servers));
        java.util.List<?> shown = settings.getSupportFragmentManager().added;
        Object portals = shown.get(0);
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT); // "Edit Groups" replaces the Portals page; into its list
        idle(1000);
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof app.core.LiveGroupEditFragment && portals != shown.get(0));
        assertTrue(settings.editGroupsListView.hasFocus());
        keys(settings, KeyEvent.KEYCODE_BACK);                                     // back to the settings list
        assertTrue(settings.settingsListView.hasFocus());
        keys(settings, KeyEvent.KEYCODE_BACK);
        assertTrue(settings.isFinishing());
    }
}
