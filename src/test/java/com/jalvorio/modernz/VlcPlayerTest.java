package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Servers;

/**
 * The series screen's VLC player: it opens the episode's URL on the panel and reports it playing
 * (the screen drops its loading overlay and shows the picture size and quality); the next
 * episode, which the panel answers with 404, is reported as an error and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class VlcPlayerTest {

    @Test
    public void episodePlaysInTheVlcPlayerAndAMissingOneIsReportedOffline() throws Exception {
        // The panel's data with the episode "Storm" missing from its server: its URL answers 404.
        Path data = Files.createTempFile("panel", ".json");
        Files.writeString(data, Files.readString(Path.of("stubs/data/panel.json"))
                .replace("\"id\": 50102,", "\"id\": 50102, \"offline\": true,"));
        Servers servers = Servers.start(data, 0, 0, 0);
        try {
            ModernSeriesM3uSection section = SeriesScreen.open(servers);
            SeriesScreen.playArrival(section);

            assertTrue(section.mediaPlayer.isPlaying());
            assertEquals(View.GONE, section.loadingOverlay.getVisibility());
            assertEquals("1920x1080", section.resolutionText.getText().toString());
            assertEquals("HD", section.qualityLabel);

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2701)); // "Arrival" ends, "Storm" follows
            for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) SeriesScreen.idle();
            assertEquals(servers.panelUrl + "/series/demo/demo123/50102.mp4", section.streamUrl);
            assertEquals("This stream is currently offline", ShadowToast.getTextOfLatestToast());
            assertFalse(section.mediaPlayer.isPlaying());
        } finally {
            servers.stop();
        }
    }
}
