/*
 * On a portrait mdpi phone, stores the panel account in row 1 and builds home, then clicks the
 * Live TV button once the service flag is set. The phone channel screen is built from the recorded
 * intent and waited on until its player reaches playback state 3. Its category list, channel list,
 * current channel and stream address are then checked.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.core.ServerDatabase2;

import com.jalvorio.modernz.Mobile.ExoMobileChannelsActivity;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/** A phone: home's Live TV button opens the phone channel screen, which lists the panel's categories and plays the first channel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "port-mdpi")
public class PhoneLiveTvTest {

    @Test
    public void liveTvListsTheCategoriesAndPlaysTheFirstChannel() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        // With no rule in this class, the finally block is what stops the servers when an
        // assertion fails.
        try {
            ServerDatabase2.getInstance(RuntimeEnvironment.getApplication()).updateServer(1, servers.panelUrl, "Stand-in panel", "", "demo", "demo123", 1, 1);
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            waitFor(() -> HomeActivity.isServiceActive);
            // A plain click on the tv_layout view starts the channel screen here, not remote keys
            // as on the TV box.
            home.findViewById(R.id.tv_layout).performClick();
            Intent started = shadowOf(home).getNextStartedActivity();
            assertEquals(ExoMobileChannelsActivity.class.getName(), started.getComponent().getClassName());
            ExoMobileChannelsActivity live = Robolectric.buildActivity(ExoMobileChannelsActivity.class, started).setup().get();
            waitFor(() -> live.player != null && live.player.getPlaybackState() == 3);
            // My Collection comes first, then the panel's four categories in the panel's order.
            assertEquals(java.util.List.of(live.getString(R.string.my_collection), "News", "Sports", "Kids", "Adults"), live.categoryList);
            // The channel list holds the first category's two channels, News being the first panel
            // category.
            assertEquals(2, live.channelList.size());               // the News channels
            assertEquals("Stand-in News", live.currentChannel.name);
            // The stream address is the panel URL followed by the user, the password and the
            // channel's id, 101 for the first News channel.
            assertEquals(servers.panelUrl + "/demo/demo123/101", String.valueOf(live.player.mediaSource.getMediaItem().properties.uri));
        } finally {
            servers.stop();
        }
    }
}
