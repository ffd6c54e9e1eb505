package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;

import java.net.URI;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Servers;

/** Live Timeshift whose first archive URL the stand-in refuses: the player says it retries, and plays once the server answers again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerTimeshiftRetryTest {

    @Test
    public void aRefusedArchiveIsRetriedAndThenPlays() throws Exception {
        Path data = Path.of("stubs/data/panel.json");
        Servers servers = Servers.start(data, 0, 0, 0);
        try {
            TvBox.turnOn();
            XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(servers);
            Intent intent = StalkerTimeshiftTest.openTimeshift(live);
            LiveTimeshiftStalkerActivity timeshift = Robolectric.buildActivity(LiveTimeshiftStalkerActivity.class, intent).setup().get();

            waitFor(() -> !timeshift.programMap.isEmpty());   // the guide is in; the archive is asked for 500 ms later
            servers.stop();                                   // ... and the server refuses it
            waitFor(() -> timeshift.errorCount > 0);
            assertTrue(String.valueOf(timeshift.player.getError()), timeshift.player.getError().getMessage().startsWith("Unable to connect to "));
            assertEquals(timeshift.getString(R.string.stream_fail_to_play_retrying), ShadowToast.getTextOfLatestToast());
            servers = Servers.start(data, URI.create(servers.panelUrl).getPort(), URI.create(servers.portalUrl).getPort(), URI.create(servers.servicesUrl).getPort());
            waitFor(() -> timeshift.player.getPlaybackState() == 3);
            assertEquals(3, timeshift.player.getPlaybackState());  // the retry, a second after the failure, plays the archive
            assertTrue(String.valueOf(timeshift.player.mediaSource.getMediaItem().properties.uri).endsWith("/101.ts"));
            assertEquals(View.GONE, timeshift.noRecordingsView.getVisibility()); // the archive has recordings: no "No recordings found" over it
        } finally {
            servers.stop();
        }
    }
}
