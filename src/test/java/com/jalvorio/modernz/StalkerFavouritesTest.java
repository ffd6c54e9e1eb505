package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import app.core.Channel;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Stalker live TV: BACK closes the lists, MENU → Recall lists the watched channels last first and OK on one plays it; OK held on a channel adds it to My Collection. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerFavouritesTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void recallListsTheWatchedChannelsAndAHeldOneGoesIntoMyCollection() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers); // Stand-in News plays
        TvBox.keys(live, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // then Stand-in World
        waitFor(() -> String.valueOf(live.player.mediaSource.getMediaItem().properties.uri).contains("stream=102"));
        TvBox.keys(live, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU); // the lists close; the options
        assertTrue(!live.isFinishing());
        Dialog menu = ShadowDialog.getLatestDialog();
        LiveTvEpgTest.press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(menu, KeyEvent.KEYCODE_ENTER); // "Recall"
        assertEquals("Stand-in World", name(live.dialog, 0));
        assertEquals("Stand-in News", name(live.dialog, 1));
        Dialog recall = live.dialog;
        LiveTvEpgTest.press(recall, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(recall, KeyEvent.KEYCODE_ENTER); // Stand-in News
        waitFor(() -> String.valueOf(live.player.mediaSource.getMediaItem().properties.uri).contains("stream=101"));
        String uri = String.valueOf(live.player.mediaSource.getMediaItem().properties.uri);
        assertTrue(uri, uri.contains("stream=101"));
        assertTrue(!recall.isShowing());

        TvBox.keys(live, KeyEvent.KEYCODE_ENTER);         // the lists, on the playing Stand-in News
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)); // held: its options
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        LiveTvEpgTest.press(ShadowDialog.getLatestDialog(), KeyEvent.KEYCODE_ENTER); // "Add to Favourites"
        TvBox.keys(live, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_ENTER); // My Collection
        assertEquals(1, live.channels.size());
        assertEquals("Stand-in News", ((Channel) live.channels.get(0)).name);
    }

    /** The channel name on the given row of the Recall list. */
    private static String name(Dialog recall, int row) {
        android.view.ViewGroup list = (android.view.ViewGroup) ((android.view.ViewGroup) recall.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) list.getChildAt(row).findViewById(R.id.chan_name)).getText().toString();
    }
}
