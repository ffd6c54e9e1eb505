/*
 * Opens Live TV, waits until pendingChannels is non-empty, and opens the track dialog with
 * LiveTrackMenuTest's helper, which leaves the channel lists hidden. BACK goes to the newest shown
 * dialog through the Dialog press helper. Straight after it the dialog is closed and the lists are
 * visible while isChannelListFocusable is still false. It only becomes true after 500 ms of looper
 * time.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** BACK on the live screen's Audio / Subtitles dialog closes it and brings back the channel lists, the channel list taking keys again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LiveDialogDismissTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void backOnTheTrackDialogReturnsToTheChannelList() throws Exception {
        XModernM3uTvActivity live = LiveTvEpgTest.openLiveTv(panel.servers);
        waitFor(() -> live.pendingChannels != null && !live.pendingChannels.isEmpty());
        LiveTrackMenuTest.trackMenu(live);
        assertEquals(View.GONE, live.catChanLayout.getVisibility());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The newest shown dialog is the track dialog, opened after the options menu.
        Dialog tracks = shown.get(shown.size() - 1);
        press(tracks, KeyEvent.KEYCODE_BACK);
        assertFalse(tracks.isShowing());
        assertEquals(View.VISIBLE, live.catChanLayout.getVisibility());
        assertFalse(live.isChannelListFocusable);
        // Checking false before and true after this idle shows the channel list takes keys only
        // after a delay, not at the moment the dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(live.isChannelListFocusable);                 // the channel list takes keys again
    }
}
