/*
 * Opens Radio from a signed-in TV home screen and checks that the stub panel's two stations are
 * listed with the focus on the channel list. It then plays the second station and long-presses OK
 * to make it a favourite. Keys go through the local press and hold helpers, which idle the main
 * looper after each event so that the activity's posted work runs before the next assertion. The
 * stub servers live only for this test and are stopped in finally.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.core.RadioChannel;

import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Servers;

/** Radio from home: the panel's radio stations are listed, OK plays one, a long OK makes it a favourite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class RadioTest {

    @Test
    public void radioListsThePanelStationsPlaysAndFavouritesOne() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            TvBox.turnOn();
            HomeActivity home = TvBox.homeSignedIn(servers);
            press(home, KeyEvent.KEYCODE_BACK);
            for (int i = 0; i < 3; i++) press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
            press(home, KeyEvent.KEYCODE_ENTER);          // the Radio tile
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The started intent is checked to target the radio screen before it is used to build
            // that activity.
            assertEquals(RadioPlayerActivity.class.getName(), intent.getComponent().getClassName());

            RadioPlayerActivity radio = Robolectric.buildActivity(RadioPlayerActivity.class, intent).setup().get();
            // The station list loads asynchronously, so the test waits for both entries before it
            // reads index 1.
            waitFor(() -> radio.liveList.size() == 2);
            assertEquals("FR: Stand-in Radio Deux", ((RadioChannel) radio.liveList.get(1)).name);
            assertTrue(radio.channelList.isFocused());

            press(radio, KeyEvent.KEYCODE_DPAD_DOWN);
            press(radio, KeyEvent.KEYCODE_ENTER);         // plays the second station
            assertEquals("FR: Stand-in Radio Deux", radio.currentChannelView.getText().toString());
            // The stream URL is the panel URL, then the account path, then the station id 802.
            assertEquals(servers.panelUrl + "/demo/demo123/802", String.valueOf(radio.player.mediaSource.getMediaItem().properties.uri));
            assertTrue(radio.player.getPlayWhenReady());

            // DPAD_CENTER is used here, while ENTER was used for the plain press.
            hold(radio, KeyEvent.KEYCODE_DPAD_CENTER);     // a long OK on the station: a favourite
            assertEquals(radio.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
            // Both the adapter shown and liveFavourites hold exactly the one station that was
            // long-pressed.
            assertEquals(1, radio.favouriteList.getAdapter().getCount());
            assertEquals("FR: Stand-in Radio Deux", ((RadioChannel) radio.liveFavourites.get(0)).name);
        } finally {
            servers.stop();
        }
    }

    /**
     * Sends the key through TvBox.press, then runs 700 ms of simulated main-looper time so that
     * delayed handlers and UI updates take effect.
     */
    private static void press(Activity activity, int code) {
        TvBox.press(activity, code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** OK held down as long as a long press takes. */
    private static void hold(Activity activity, int code) {
        // DOWN is followed by 1500 ms of idling before UP, so the press outlasts the system
        // long-press timeout; the second idle lets the toast and the list update before the caller
        // asserts.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }
}
