package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import app.core.ServerDatabase2;

import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/** From home, Settings → Edit Groups: the live groups page lists the signed-in panel's live categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class EditGroupsTest {
    private Servers servers;

    @Before
    public void startServers() throws Exception {
        servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        TvBox.turnOn();
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    @Test
    public void liveGroupsArePanelsCategories() throws Exception {
        // The panel as Settings → Portals stores an added, active Xtream server (row 1 of its table).
        ServerDatabase2.getInstance(RuntimeEnvironment.getApplication())
                .updateServer(1, servers.panelUrl, "Stand-in panel", "", "demo", "demo123", 1, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        keys(home, KeyEvent.KEYCODE_BACK); // ends the intro video
        for (int i = 0; i < 7; i++) keys(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        keys(home, KeyEvent.KEYCODE_ENTER);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        idle(2000);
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
}
