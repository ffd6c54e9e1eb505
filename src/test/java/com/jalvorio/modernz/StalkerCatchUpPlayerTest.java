package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static com.jalvorio.modernz.StalkerCatchUpTest.openStalkerLiveTv;
import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import app.core.EpgEntry2;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Stalker live TV → TV Guide → a past programme: the catch-up player shows the channel's number, fills the screen under its overlays and plays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerCatchUpPlayerTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void thePastProgrammePlaysFullSizeUnderTheChannelNumber() throws Exception {
        XModernTvActivity live = openStalkerLiveTv(panel.servers);
        press(live, KeyEvent.KEYCODE_MENU);
        Dialog options = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 4; i++) press(options, KeyEvent.KEYCODE_DPAD_DOWN);
        press(options, KeyEvent.KEYCODE_ENTER);                // TV Guide
        EpgListingsActivity guide = Robolectric.buildActivity(EpgListingsActivity.class, shadowOf(live).getNextStartedActivity()).setup().get();
        waitFor(() -> guide.programList.getCount() > 0);
        press(guide, KeyEvent.KEYCODE_DPAD_RIGHT);             // the day on air, its first programme
        EpgEntry2 programme = (EpgEntry2) guide.programList.getSelectedItem();
        press(guide, KeyEvent.KEYCODE_ENTER);
        Intent intent = shadowOf(guide).getNextStartedActivity();
        if (programme.hasArchive != 1) {                       // just after midnight the first one is on air: no archive, OK plays nothing
            assertNull(intent);
            return;
        }

        CatchupNewPlayerActivity player = Robolectric.buildActivity(CatchupNewPlayerActivity.class, intent).setup().get();
        assertEquals("1. ", player.channelNumberText.getText().toString());
        waitFor(() -> player.player != null && player.player.isPlaying()); // the stand-in served the archive
        assertEquals(player.findViewById(android.R.id.content).getHeight(), player.playerView.getHeight());
        long at = player.player.getCurrentPosition();
        idle(2000);
        assertTrue(player.player.getCurrentPosition() >= at + 2000);
    }
}
