/*
 * Drives a TV-box home screen, signed in to the stub panel, into the radio player and checks that
 * two stations play one after the other. The stub servers are started from panel.json, home is
 * signed in against them, and keys lead to the Radio tile; the intent home starts is then used to
 * build the radio activity. For each station the loop presses OK, checks the media source's URI,
 * waits for playback, checks that the position advances, and moves down to the next row.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/** Radio from home: OK on a station plays it, the time moving; OK on the next one plays that one in its place. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class RadioStationsPlayTest {

    @Test
    public void twoStationsPlayOneAfterTheOther() throws Exception {
        // The servers belong to this test alone, so the finally block stops them even when an
        // assertion fails.
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            TvBox.turnOn();
            HomeActivity home = TvBox.homeSignedIn(servers);
            // BACK leaves the menu, then three RIGHTs and OK reach the Radio tile, the same path
            // RadioTest takes key by key.
            keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);
            RadioPlayerActivity radio = Robolectric.buildActivity(RadioPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
            // The list fills asynchronously, so nothing is pressed until both stations are in it.
            waitFor(() -> radio.liveList.size() == 2);

            for (String station : new String[]{"801", "802"}) {
                keys(radio, KeyEvent.KEYCODE_ENTER);
                // For the first pass the expected URI is panelUrl + "/demo/demo123/801".
                assertEquals(servers.panelUrl + "/demo/demo123/" + station, String.valueOf(radio.player.mediaSource.getMediaItem().properties.uri));
                waitFor(() -> radio.player.isPlaying());  // the stand-in panel served the station's stream
                long position = radio.player.getCurrentPosition();
                idle(2000);
                // After 2000 ms of idling the position must have moved on by at least 2000 ms,
                // which shows playback goes on rather than just starting.
                assertTrue(radio.player.isPlaying() && radio.player.getCurrentPosition() >= position + 2000);
                // DOWN moves the selection, so the next ENTER plays "802" in place of "801".
                keys(radio, KeyEvent.KEYCODE_DPAD_DOWN);
            }
        } finally {
            servers.stop();
        }
    }
}
