package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.openLiveTv;
import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;

import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Servers;

/** Live Timeshift: the player fills the screen under its overlays and its time moves; OK stops the time and OK again lets it move on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class TimeshiftPlayerViewTest {

    @Test
    public void thePlayerFillsTheScreenAndPausesAndResumes() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            XModernM3uTvActivity live = openLiveTv(servers);
            press(live, KeyEvent.KEYCODE_MENU);
            Dialog options = ShadowDialog.getLatestDialog();
            for (int i = 0; i < 6; i++) press(options, KeyEvent.KEYCODE_DPAD_DOWN);
            press(options, KeyEvent.KEYCODE_ENTER);          // "Live Timeshift"
            LiveTimeshiftM3uActivity timeshift = Robolectric.buildActivity(LiveTimeshiftM3uActivity.class, shadowOf(live).getNextStartedActivity()).setup().get();
            waitFor(() -> timeshift.player != null && timeshift.player.isPlaying()); // the stand-in panel served the archive
            assertEquals(timeshift.findViewById(android.R.id.content).getHeight(), timeshift.playerView.getHeight());

            long at = timeshift.player.getCurrentPosition();
            idle(2000);
            assertTrue(timeshift.player.getCurrentPosition() >= at + 2000);
            press(timeshift, KeyEvent.KEYCODE_DPAD_CENTER);  // pause: the time stands
            at = timeshift.player.getCurrentPosition();
            idle(2000);
            assertEquals(at, timeshift.player.getCurrentPosition());
            press(timeshift, KeyEvent.KEYCODE_DPAD_CENTER);  // resume
            idle(2000);
            assertTrue(timeshift.player.isPlaying() && timeshift.player.getCurrentPosition() >= at + 2000);
        } finally {
            servers.stop();
        }
    }
}
