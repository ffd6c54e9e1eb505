/*
 * Tests Live Timeshift. The Live TV menu's Live Timeshift entry starts the timeshift activity,
 * which is built from the captured intent and plays an archive URL for the running programme. The
 * centre key toggles playWhenReady. Two smaller tests call minutesBetween directly for a programme
 * that crosses midnight. They also pass a timeout error with no response to the EPG response
 * handler.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.openLiveTv;
import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.jalvorio.modernz.HaiderLiveTimeShift.LiveTimeshiftM3uActivity;

import java.net.SocketTimeoutException;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.EpgResponseHandler;
import app.core.RequestError;
import stubs.server.Servers;

/** Live Timeshift on a channel with an archive plays the running programme from the panel's archive; OK pauses it and OK again resumes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LiveTvTimeshiftTest {

    @Test
    public void timeshiftPlaysTheRunningProgrammeFromTheArchiveAndPausesAndResumes() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            XModernM3uTvActivity live = openLiveTv(servers);
            press(live, KeyEvent.KEYCODE_MENU);
            Dialog options = ShadowDialog.getLatestDialog();
            // Six DOWNs from the first menu entry reach the seventh, Live Timeshift.
            for (int i = 0; i < 6; i++) LiveTvEpgTest.press(options, KeyEvent.KEYCODE_DPAD_DOWN);
            LiveTvEpgTest.press(options, KeyEvent.KEYCODE_ENTER); // "Live Timeshift"
            // Robolectric only records the start, so the timeshift activity is built from this
            // captured intent below.
            Intent intent = shadowOf(live).getNextStartedActivity();
            assertEquals(LiveTimeshiftM3uActivity.class.getName(), intent.getComponent().getClassName());

            LiveTimeshiftM3uActivity timeshift = Robolectric.buildActivity(LiveTimeshiftM3uActivity.class, intent).setup().get();
            // The player and its media source appear later, so both are polled for.
            waitFor(() -> timeshift.player != null && timeshift.player.mediaSource != null);
            String url = String.valueOf(timeshift.player.mediaSource.getMediaItem().properties.uri);
            // the running programme from its start: /timeshift/user/password/minutes/yyyy-MM-dd:HH-mm/stream
            assertTrue(url, url.matches(java.util.regex.Pattern.quote(servers.panelUrl) + "/timeshift/demo/demo123/\\d+/\\d{4}-\\d\\d-\\d\\d:\\d\\d-\\d\\d/101"));
            assertTrue(timeshift.player.getPlayWhenReady());

            // 3 is the ready state of the player, so the pause is tested on media that is actually
            // playing.
            waitFor(() -> timeshift.player.getPlaybackState() == 3);
            // Letting 1.5 s of playback pass before pausing, and again before resuming, leaves the
            // resumed stream behind live.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            press(timeshift, KeyEvent.KEYCODE_DPAD_CENTER);  // pause
            assertFalse(timeshift.player.getPlayWhenReady());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            press(timeshift, KeyEvent.KEYCODE_DPAD_CENTER);  // resume, behind live
            assertTrue(timeshift.player.getPlayWhenReady());
        } finally {
            servers.stop();
        }
    }

    @Test
    public void aProgrammeRunningPastMidnightIsAsLongAsItRuns() {
        // 23:00 to 01:00 the next day: the archive link asks for its 120 minutes
        assertEquals(120, new LiveTimeshiftM3uActivity().minutesBetween("2024-05-01 23:00:00", "2024-05-02 01:00:00"));
    }

    @Test
    public void anEpgRequestThatGetsNoAnswerIsOnlyLogged() {
        // a timed-out request has no response to read a status from
        new EpgResponseHandler(null).onVolleyError(new RequestError(new SocketTimeoutException()));
    }
}
