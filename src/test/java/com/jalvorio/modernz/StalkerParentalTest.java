/*
 * Opens Stalker live TV, moves from the lists into the categories and down to Adults, then checks
 * that the locked genre shows a PIN dialog and no channels. The PIN is entered by D-pad moves and
 * OK presses on the dialog's number pad. After that the genre's single channel is listed and
 * played. Key presses go through LiveTvEpgTest.press, to the activity or straight to the dialog.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import app.core.Channel;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stalker live TV: the Adults genre stays empty until the parental password (0000) is typed on its number pad; then its channels play. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerParentalTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void theAdultGenreAsksForTheParentalPassword() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        press(live, KeyEvent.KEYCODE_ENTER);          // the lists
        press(live, KeyEvent.KEYCODE_DPAD_LEFT);      // the categories, on News
        for (int i = 0; i < 3; i++) press(live, KeyEvent.KEYCODE_DPAD_DOWN); // Adults
        // Runs the main looper 600 ms ahead, so delayed work from the category moves, including
        // showing the PIN dialog, runs before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("Adults", live.selectedCategory);
        Dialog pin = live.pinDialog;
        assertTrue(pin.isShowing());
        // While the genre is locked its channel list is empty, not merely hidden.
        assertTrue(live.channels.isEmpty());

        LiveTvEpgTest.press(pin, KeyEvent.KEYCODE_DPAD_DOWN);  // 1 2 3 4 5 over 6 7 8 9 0
        LiveTvEpgTest.press(pin, KeyEvent.KEYCODE_DPAD_LEFT);  // from 6 round to 0
        // Focus rests on 0, so four OK presses enter 0000. The dialog closes itself after the
        // fourth digit, with no separate confirm key.
        for (int i = 0; i < 4; i++) LiveTvEpgTest.press(pin, KeyEvent.KEYCODE_ENTER);
        assertFalse(pin.isShowing());
        // After unlocking, the list holds only the genre's one channel.
        assertEquals(1, live.channels.size());
        assertEquals("Stand-in Late Night", ((Channel) live.channels.get(0)).name);

        press(live, KeyEvent.KEYCODE_DPAD_RIGHT);     // the genre's channels
        press(live, KeyEvent.KEYCODE_ENTER);          // plays the first
        // The player's URL is set asynchronously once the portal returns the link, so the test
        // waits until it names stream 401.
        TvBox.waitFor(() -> String.valueOf(live.player.getUrl()).contains("stream=401"));
        assertEquals("Stand-in Late Night", live.currentChannel.name);
        assertTrue(live.player.getUrl(), live.player.getUrl().contains("stream=401"));
    }
}
