/*
 * Starts its own stub servers from the panel data file, signs home in and opens the live player by
 * keys. The first list row shows the placeholder and the second shows the panel's bitmap. The
 * logos load asynchronously, so the test waits for the second one before asserting. The servers
 * are stopped in a finally block, so they never outlive the test, even when an assertion fails.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/**
 * Channel logos on the live channel list: the logo the panel hosts is fetched, decoded and shown;
 * the one on a CDN that no server answers shows the list's placeholder as its error picture.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class ChannelLogoTest {

    @Test
    public void theChannelListShowsTheFetchedLogoAndThePlaceholderForAFailedOne() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            TvBox.turnOn();
            HomeActivity home = TvBox.homeSignedIn(servers);
            // BACK ends the intro video, and ENTER opens the focused tile, which is Live TV.
            TvBox.press(home, KeyEvent.KEYCODE_BACK);
            TvBox.press(home, KeyEvent.KEYCODE_ENTER);
            Intent intent = shadowOf(home).getNextStartedActivity();
            XModernM3uTvActivity live = Robolectric.buildActivity(XModernM3uTvActivity.class, intent).setup().get();
            // ENTER is only sent once the player has a current channel to list.
            waitFor(() -> live.currentChannel != null);
            TvBox.press(live, KeyEvent.KEYCODE_ENTER);                     // the channel list over the player

            ImageView news = live.channelList.getChildAt(0).findViewById(R.id.chan_logo);
            ImageView world = live.channelList.getChildAt(1).findViewById(R.id.chan_logo);
            // Until the fetch and decode finish, the view may hold another drawable, so both
            // checks come after this wait.
            waitFor(() -> world.getDrawable() instanceof BitmapDrawable);
            Drawable logo = world.getDrawable();                            // the panel's 16 x 16 PNG
            assertTrue(logo instanceof BitmapDrawable);
            assertEquals(16, ((BitmapDrawable) logo).getBitmap().getWidth());
            Drawable placeholder = live.getDrawable(R.drawable.f2_placeholder);
            // Drawables loaded from the same resource share one ConstantState, so this compares
            // the resource rather than the instances.
            assertEquals(placeholder.getConstantState(), news.getDrawable().getConstantState());
        } finally {
            servers.stop();
        }
    }
}
