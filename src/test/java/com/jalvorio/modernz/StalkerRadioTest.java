/*
 * Plays radio on a Stalker portal end to end: the portal is stored, home starts and waits until
 * its service is active, keys reach the Radio tile, and the RadioPlayerActivity built from home's
 * next started intent is checked. It checks that the portal's two stations load, that playing the
 * second builds a live.php link from the portal host, the MAC and the stream id, and that a held
 * center key adds that station to favourites with a toast.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import app.core.Channel;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Radio from home on a Stalker portal: the portal's radio stations are listed, OK plays one, a long OK makes it a favourite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerRadioTest {
    /**
     * The rule supplies panel.servers, whose portalUrl the checks below cut back to its host.
     */
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void radioListsThePortalStationsPlaysAndFavouritesOne() throws Exception {
        TvBox.storeStalkerPortal(panel.servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        // BACK first, then three RIGHTs move along the home tiles to Radio; under Robolectric
        // ENTER only records the start intent, which the next line builds into the activity.
        TvBox.keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_ENTER);                       // the Radio tile
        RadioPlayerActivity radio = Robolectric.buildActivity(RadioPlayerActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The station list fills asynchronously, so this polls until both are there before reading
        // index 1, the second station.
        waitFor(() -> radio.stalkerList.size() == 2);
        assertEquals("FR: Stand-in Radio Deux", ((Channel) radio.stalkerList.get(1)).name);

        TvBox.keys(radio, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // plays the second station
        waitFor(() -> radio.player != null && radio.player.mediaSource != null);
        assertEquals("FR: Stand-in Radio Deux", radio.currentChannelView.getText().toString());
        String uri = String.valueOf(radio.player.mediaSource.getMediaItem().properties.uri);
        // The prefix ends in "&" because more query parameters follow the stream id 802, so a
        // longer id such as 8020 would not match.
        assertTrue(uri, uri.startsWith(panel.servers.portalUrl.substring(0, panel.servers.portalUrl.indexOf("/stalker_portal")) + "/play/live.php?mac=00:1A:79:00:00:01&stream=802&"));

        // DOWN, 1500 ms of main-looper time, then UP makes a long press; sending UP at once would
        // be a plain OK.
        radio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER)); // a long OK: a favourite
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        radio.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        TvBox.idle(1000);
        assertTrue(ShadowToast.showedToast(radio.getString(R.string.added_to_favourites)));
        assertEquals("FR: Stand-in Radio Deux", ((Channel) radio.stalkerFavourites.get(0)).name);
    }
}
