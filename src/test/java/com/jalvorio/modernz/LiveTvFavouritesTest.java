/*
 * Drives the Live TV screen with simulated remote keys against local stub servers loaded from a
 * panel data file. The first test adds a channel to My Collection through its long-press options,
 * then removes it the same way. The second test checks that Recall lists watched channels newest
 * first and plays the one chosen. The key helpers come from LiveTvEpgTest, and the local hold
 * helper simulates a one-second OK press, then returns the newest dialog.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.openLiveTv;
import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import app.core.AppConfig;
import app.core.LiveStream;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Servers;

/** OK held on a channel adds it to My Collection and, held again there, removes it; Recall lists the channels watched, last first, and OK on one of them plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LiveTvFavouritesTest {

    @Test
    public void aHeldChannelGoesIntoMyCollectionAndOut() throws Exception {
        // The zero arguments go to Servers.start as they stand. Stopping the servers in the
        // finally block keeps a failed assertion from leaving them running for later tests.
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            XModernM3uTvActivity live = openLiveTv(servers);
            press(live, KeyEvent.KEYCODE_ENTER);        // the lists
            press(live, KeyEvent.KEYCODE_DPAD_DOWN);    // Stand-in World
            Dialog options = hold(live);
            // The button is labelled with the add text because World is not yet in My Collection.
            // The same button's label is what switches to remove once World has been added.
            assertEquals(live.getString(R.string.add_fav), ((Button) options.findViewById(R.id.add_my_coll_button)).getText().toString());
            // This OK is sent to the dialog, not the activity, so it reaches the dialog's focused
            // button and adds the channel.
            LiveTvEpgTest.press(options, KeyEvent.KEYCODE_ENTER);

            press(live, KeyEvent.KEYCODE_DPAD_LEFT);    // the categories
            press(live, KeyEvent.KEYCODE_DPAD_UP);      // My Collection
            press(live, KeyEvent.KEYCODE_ENTER);
            assertEquals(List.of("Stand-in World"), names(live.channels));
            press(live, KeyEvent.KEYCODE_DPAD_RIGHT);   // the first RIGHT after a category got the focus is held back 500 ms
            // Advancing the main looper 600 ms, past the 500 ms hold-back, lets the next RIGHT
            // move into the channel list.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            press(live, KeyEvent.KEYCODE_DPAD_RIGHT);   // its channels

            // The second hold runs on World inside My Collection, so the same button now offers
            // removal.
            options = hold(live);
            assertEquals(live.getString(R.string.remove_fav), ((Button) options.findViewById(R.id.add_my_coll_button)).getText().toString());
            LiveTvEpgTest.press(options, KeyEvent.KEYCODE_ENTER);
            // Removal is checked in the favourites store itself, not on screen. World's stream id
            // 102 (the /102 play URL in the other test) is looked up under the playlist key with
            // the my_collection suffix.
            assertFalse(live.favouritesDb.containsStreamId("102", AppConfig.playlistKey + "_my_collection"));
        } finally {
            servers.stop();
        }
    }

    @Test
    public void recallListsTheWatchedChannelsLastFirst() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            XModernM3uTvActivity live = openLiveTv(servers);
            // Waiting for News to get a media source puts it in the watched history before another
            // channel is played.
            TvBox.waitFor(() -> live.exoPlayer.mediaSource != null); // Stand-in News plays
            press(live, KeyEvent.KEYCODE_ENTER);
            press(live, KeyEvent.KEYCODE_DPAD_DOWN);
            press(live, KeyEvent.KEYCODE_ENTER);        // plays Stand-in World
            // The URL ending in /102 confirms World really played, so it has a Recall entry before
            // the menu opens.
            TvBox.waitFor(() -> live.exoPlayer.mediaSource != null && String.valueOf(live.exoPlayer.mediaSource.getMediaItem().properties.uri).endsWith("/102"));
            press(live, KeyEvent.KEYCODE_BACK);         // closes the lists
            press(live, KeyEvent.KEYCODE_MENU);
            // getLatestDialog returns the menu that MENU just opened. One DOWN then ENTER picks
            // its second entry.
            Dialog menu = ShadowDialog.getLatestDialog();
            LiveTvEpgTest.press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
            LiveTvEpgTest.press(menu, KeyEvent.KEYCODE_ENTER); // "Recall"
            // World, watched last, comes first.
            assertEquals(List.of("Stand-in World", "Stand-in News"), names(live.recallChannels));
            // Keys go to recallDialog directly, and DOWN moves from World to News.
            LiveTvEpgTest.press(live.recallDialog, KeyEvent.KEYCODE_DPAD_DOWN);
            LiveTvEpgTest.press(live.recallDialog, KeyEvent.KEYCODE_ENTER); // plays Stand-in News
            TvBox.waitFor(() -> String.valueOf(live.exoPlayer.mediaSource.getMediaItem().properties.uri).endsWith("/101"));
            assertTrue(String.valueOf(live.exoPlayer.mediaSource.getMediaItem().properties.uri).endsWith("/101"));
            // Choosing a channel in Recall also closes the dialog.
            assertFalse(live.recallDialog.isShowing());
        } finally {
            servers.stop();
        }
    }

    /** OK held down for a second on the focused row: its long press opens the channel's options. */
    private static Dialog hold(XModernM3uTvActivity live) {
        // Down and up are dispatched as two separate events around a one-second looper advance, so
        // the screen sees a held key rather than a click.
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // idle runs whatever the key-up queued, including showing the options dialog, before the
        // dialog is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the most recent dialog Robolectric saw shown. If the hold opened nothing, this
        // can be an earlier dialog.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Maps each LiveStream to its name in list order, so whole lists compare with assertEquals. An
     * element that is not a LiveStream throws ClassCastException.
     */
    private static List<String> names(java.util.Vector<?> channels) {
        List<String> out = new ArrayList<>();
        for (Object c : channels) out.add(((LiveStream) c).name);
        return out;
    }
}
