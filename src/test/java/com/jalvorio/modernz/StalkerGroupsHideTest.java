/*
 * Checks that a genre turned off in Settings stays off in Stalker live TV: the portal is stored,
 * home signs in, keys reach Edit Groups and turn News off, and a newly opened live TV then lists
 * its categories.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import app.core.GroupItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stalker portal, Settings → Edit Groups: OK on a genre turns it off, and Stalker live TV's category list no longer has it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerGroupsHideTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void aGenreTurnedOffIsGoneFromTheLiveCategories() throws Exception {
        TvBox.storeStalkerPortal(panel.servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Settings opens only after home has signed in to the portal.
        waitFor(() -> HomeActivity.isServiceActive);
        SettingActivity settings = TvBox.openSettings(home);
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Edit Groups"
        idle(1000);
        app.core.LiveEditGroupsFragment page = (app.core.LiveEditGroupsFragment) settings.getSupportFragmentManager().findFragmentByTag("fragmentLiveEditGroups");
        // Keys go to the page only once its adapter exists, so the focus moves over the group
        // rows.
        waitFor(() -> page.adapter != null);
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // the groups, down to "News"
        keys(settings, KeyEvent.KEYCODE_ENTER); // turns the genre off
        // Leaves two seconds for the change to settle before live TV reads the categories.
        idle(2000);

        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        List<String> names = new ArrayList<>();
        for (Object c : live.categoryList) names.add(((GroupItem) c).name);
        // News is the one genre missing; My Collection and the other three keep their order.
        assertEquals(List.of("My Collection", "Sports", "Kids", "Adults"), names);
    }
}
