package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/**
 * Live TV from home with a stored Stalker portal: the screen lists the portal's genres and the first
 * genre's channels and plays the first; OK opens the lists and OK on another channel plays its link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerLiveTvTest {

    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void liveTvListsThePortalChannelsAndPlaysTheChosenOne() throws Exception {
        Servers servers = panel.servers;
        TvBox.storeStalkerPortal(servers);
        String base = servers.portalUrl.substring(0, servers.portalUrl.indexOf("/stalker_portal"));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);        // signed in to the portal
        TvBox.keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ENTER); // ends the intro video; the Live TV tile
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(XModernTvActivity.class.getName(), intent.getComponent().getClassName());

        XModernTvActivity live = Robolectric.buildActivity(XModernTvActivity.class, intent).setup().get();
        waitFor(() -> live.player != null && live.player.mediaSource != null);
        assertEquals("News", text(live.categoryGrid.getChildAt(1), R.id.cat_name)); // get_genres
        assertEquals(5, live.categoryGrid.getChildCount());  // My Collection and the four genres
        assertEquals(2, live.channelGrid.getChildCount());   // the News channels
        assertEquals("Stand-in News", live.currentChannel.name);

        TvBox.keys(live, KeyEvent.KEYCODE_ENTER);            // OK: the lists over the player
        assertEquals(View.VISIBLE, live.catChanLayout.getVisibility());
        TvBox.keys(live, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
        waitFor(() -> String.valueOf(live.player.mediaSource.getMediaItem().properties.uri).contains("stream=102"));
        assertEquals("Stand-in World", live.currentChannel.name);
        String uri = String.valueOf(live.player.mediaSource.getMediaItem().properties.uri);
        assertTrue(uri, uri.startsWith(base + "/play/live.php?mac=00:1A:79:00:00:01&stream=102&")); // create_link
        assertTrue(live.player.playWhenReady);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
