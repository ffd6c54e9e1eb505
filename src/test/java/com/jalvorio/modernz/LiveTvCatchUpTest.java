package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.openLiveTv;
import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import app.core.EpgEntry2;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Servers;

/** In the TV guide of a channel with an archive, OK on a programme that has ended plays it from the panel's archive. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LiveTvCatchUpTest {

    @Test
    public void aPastProgrammePlaysFromTheArchive() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            XModernM3uTvActivity live = openLiveTv(servers); // Stand-in News keeps a 3-day archive
            press(live, KeyEvent.KEYCODE_MENU);
            Dialog options = ShadowDialog.getLatestDialog();
            for (int i = 0; i < 4; i++) LiveTvEpgTest.press(options, KeyEvent.KEYCODE_DPAD_DOWN);
            LiveTvEpgTest.press(options, KeyEvent.KEYCODE_ENTER); // TV Guide
            EpgListingsActivity guide = Robolectric.buildActivity(EpgListingsActivity.class, shadowOf(live).getNextStartedActivity()).setup().get();
            waitFor(() -> guide.programList.getCount() > 0);

            press(guide, KeyEvent.KEYCODE_DPAD_RIGHT);   // the programmes of the day on air, its first one selected
            EpgEntry2 programme = (EpgEntry2) guide.programList.getSelectedItem();
            press(guide, KeyEvent.KEYCODE_ENTER);
            Intent intent = shadowOf(guide).getNextStartedActivity();
            if (programme.nowPlaying == 1) {             // the day began with the one on air (just after midnight): no archive, OK plays nothing
                assertEquals(0, programme.hasArchive);
                assertNull(intent);
                return;
            }
            assertEquals(1, programme.hasArchive);
            assertEquals(CatchupNewPlayerActivity.class.getName(), intent.getComponent().getClassName());
            String url = intent.getStringExtra("url");
            String start = programme.startRaw;           // yyyy-MM-dd HH:mm:ss on the panel's clock
            assertEquals(servers.panelUrl + "/timeshift/demo/demo123/" + programme.durationMinutes + "/" + start.substring(0, 10)
                    + ":" + start.substring(11, 13) + "-" + start.substring(14, 16) + "/101.m3u8", url);

            CatchupNewPlayerActivity player = Robolectric.buildActivity(CatchupNewPlayerActivity.class, intent).setup().get();
            waitFor(() -> player.player != null && player.player.mediaSource != null);
            assertEquals(url, String.valueOf(player.player.mediaSource.getMediaItem().properties.uri));
        } finally {
            servers.stop();
        }
    }

    /** A pause that no stop follows (a dialog over the player) releases the player; the resume plays the programme again. */
    @Test
    public void aPauseWithoutStopPlaysAgainOnResume() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatchupNewPlayerActivity.class)
                    .putExtra("url", servers.panelUrl + "/timeshift/demo/demo123/60/2024-01-01:10-00/101.m3u8");
            ActivityController<CatchupNewPlayerActivity> controller = Robolectric.buildActivity(CatchupNewPlayerActivity.class, intent).setup();
            CatchupNewPlayerActivity player = controller.get();
            waitFor(() -> player.player != null && player.player.isPlaying());
            controller.pause().resume();
            waitFor(() -> player.player != null && player.player.isPlaying());
            assertTrue(player.player != null && player.player.isPlaying());
        } finally {
            servers.stop();
        }
    }
}
