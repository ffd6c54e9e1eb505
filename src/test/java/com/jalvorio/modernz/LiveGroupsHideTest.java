/*
 * Points stored server 1 at the running panel, builds Home and waits for its service flag, then
 * moves by keys from Home to Settings and its group editor. There two RIGHTs and two DOWNs reach
 * the Sports row, and ENTER turns that group off. After 2 s, Live TV opens against the same
 * servers and its category names must be the app's own collection followed by News, Kids and
 * Adults, with Sports gone. The finally block stops the servers whatever fails.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import app.core.Category2;
import app.core.ServerDatabase2;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/** Settings → Edit Groups: OK on a live group turns it off, and the live screen's category list no longer has it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LiveGroupsHideTest {

    @Test
    public void aGroupTurnedOffIsGoneFromTheLiveCategories() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            TvBox.turnOn();
            ServerDatabase2.getInstance(RuntimeEnvironment.getApplication())
                    .updateServer(1, servers.panelUrl, "Stand-in panel", "", "demo", "demo123", 1, 1);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // Home's keys are only sent once its static service flag is set.
            waitFor(() -> HomeActivity.isServiceActive);
            keys(home, KeyEvent.KEYCODE_BACK); // ends the intro video
            // Seven RIGHTs from the first tile reach the Settings tile, and its intent is built
            // into SettingActivity by hand.
            for (int i = 0; i < 7; i++) keys(home, KeyEvent.KEYCODE_DPAD_RIGHT);
            keys(home, KeyEvent.KEYCODE_ENTER);
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            idle(2000);
            keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Edit Groups"
            idle(1000);
            app.core.LiveGroupEditFragment page = (app.core.LiveGroupEditFragment) settings.getSupportFragmentManager().findFragmentByTag("fragmentM3uLiveEditGroups");
            // Keys sent before the group list has an adapter would have no rows to move through.
            waitFor(() -> page.groupList.getAdapter() != null);
            keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // the kinds (Live), the groups, down to the "Sports" row
            keys(settings, KeyEvent.KEYCODE_ENTER); // turns the group off
            // Two seconds of looper time let the change finish before Live TV reads its
            // categories.
            idle(2000);

            XModernM3uTvActivity live = LiveTvEpgTest.openLiveTv(servers);
            List<String> names = new ArrayList<>();
            for (Object c : live.allCategories) names.add(((Category2) c).name);
            // The first name comes from the app's my_collection resource rather than a fixed
            // string, so the check holds in any language.
            assertEquals(List.of(live.getString(R.string.my_collection), "News", "Kids", "Adults"), names);
        } finally {
            servers.stop();
        }
    }
}
