package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/**
 * Live TV on a TV box: home connects to the panel the user added in Settings, Live TV loads the
 * panel's channels, OK opens the channel list over the player and OK on a channel plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LiveTvTest {

    @Test
    public void liveTvListsThePanelChannelsAndPlaysTheChosenOne() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            TvBox.turnOn();
            HomeActivity home = TvBox.homeSignedIn(servers); // logged in to the panel
            press(home, KeyEvent.KEYCODE_BACK);          // ends the intro video
            press(home, KeyEvent.KEYCODE_ENTER);         // the Live TV tile
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(XModernM3uTvActivity.class.getName(), intent.getComponent().getClassName());

            XModernM3uTvActivity live = Robolectric.buildActivity(XModernM3uTvActivity.class, intent).setup().get();
            waitFor(() -> live.currentChannel != null);  // categories and channels saved, the first one plays
            assertEquals("Stand-in News", live.currentChannel.name);

            press(live, KeyEvent.KEYCODE_ENTER);         // OK: the channel list over the player
            assertEquals(View.VISIBLE, live.catChanLayout.getVisibility());
            assertEquals("Stand-in World", ((TextView) live.channelList.getChildAt(1).findViewById(R.id.chan_name)).getText().toString());

            press(live, KeyEvent.KEYCODE_DPAD_DOWN);
            press(live, KeyEvent.KEYCODE_ENTER);         // plays the second channel
            waitFor(() -> live.exoPlayer.mediaSource != null && String.valueOf(live.exoPlayer.mediaSource.getMediaItem().properties.uri).endsWith("/102"));
            assertEquals("Stand-in World", live.currentChannel.name);
            assertEquals(servers.panelUrl + "/demo/demo123/102", String.valueOf(live.exoPlayer.mediaSource.getMediaItem().properties.uri));
            assertTrue(live.exoPlayer.getPlayWhenReady());
        } finally {
            servers.stop();
        }
    }

    /** A key as the window gives it: to the focused view, an unhandled arrow moves the focus. */
    private static void press(Activity activity, int code) {
        TvBox.press(activity, code);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
