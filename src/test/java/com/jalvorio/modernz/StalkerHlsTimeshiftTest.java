package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;
import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerCase2Activity;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import stubs.server.Servers;

/** Live Timeshift on a portal whose archive server hands out HLS "index-from-now.m3u8" links: the second timeshift screen takes over and plays the archive. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerHlsTimeshiftTest {

    @Test
    public void hlsArchiveOpensTheSecondTimeshiftScreen() throws Exception {
        // the portal data with the active MAC's archive on an HLS archive server ("archive": "hls")
        Path data = Files.createTempFile("panel", ".json");
        Files.writeString(data, Files.readString(Path.of("stubs/data/panel.json")).replace("\"line\": \"demo\"}", "\"line\": \"demo\", \"archive\": \"hls\"}"));
        Servers servers = Servers.start(data, 0, 0, 0);
        try {
            TvBox.turnOn();
            XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(servers);
            LiveTimeshiftStalkerActivity first = Robolectric.buildActivity(LiveTimeshiftStalkerActivity.class, StalkerTimeshiftTest.openTimeshift(live)).setup().get();
            waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
            Intent intent = shadowOf(first).getNextStartedActivity();      // the link ends in now.m3u8: the HLS timeshift screen takes over
            assertEquals(LiveTimeshiftStalkerCase2Activity.class.getName(), intent.getComponent().getClassName());
            assertTrue(first.isFinishing());

            LiveTimeshiftStalkerCase2Activity second = Robolectric.buildActivity(LiveTimeshiftStalkerCase2Activity.class, intent).setup().get();
            waitFor(() -> second.player != null && second.player.getPlaybackState() == 3);
            assertEquals("Stand-in News", second.chanNameTv.getText().toString());
            String base = servers.portalUrl.substring(0, servers.portalUrl.indexOf("/stalker_portal"));
            String url = String.valueOf(second.player.mediaSource.getMediaItem().properties.uri);
            // the archive server's link with the position's start second: /channel/index-<from>-<seconds>.m3u8?token=
            assertTrue(url, url.matches(java.util.regex.Pattern.quote(base) + "/101/index-\\d+-4000\\.m3u8\\?token=\\w+"));
            Thread.sleep(1000);
            TvBox.idle(500);
            // each link is started once: the position's link by one playback task, not by two at the same time
            java.util.List<String> started = ShadowLog.getLogsForTag("LiveTimeshiftStalker").stream().map(log -> log.msg).filter(msg -> msg.startsWith("playStream: ")).collect(java.util.stream.Collectors.toList());
            assertEquals(started.toString(), started.stream().distinct().count(), started.size());
        } finally {
            servers.stop();
        }
    }
}
