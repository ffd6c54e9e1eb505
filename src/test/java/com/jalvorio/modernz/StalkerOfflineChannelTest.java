package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import app.core.PlaybackException;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/** Stalker live TV: a channel whose stream the portal does not serve runs the player's retry cycle and ends in the offline message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerOfflineChannelTest {

    @Test
    public void anOfflineChannelRetriesThenShowsItIsOffline() throws Exception {
        Path data = Files.createTempFile("panel", ".json"); // Stand-in World off the air today
        Files.writeString(data, Files.readString(Path.of("stubs/data/panel.json"))
                .replace("\"name\": \"Stand-in World\",", "\"offline\": true, \"name\": \"Stand-in World\","));
        Servers servers = Servers.start(data, 0, 0, 0);
        try {
            TvBox.turnOn();
            // A returning user who chose "three times" under Settings → Player retry time.
            RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).edit().putString("f2_pref_name_800499", "good").commit();
            RuntimeEnvironment.getApplication().getSharedPreferences("Banner_Time_Pref", 0).edit().putInt("Retry_Time_Pref_IN_SEC", 3).commit();
            XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(servers);
            TvBox.keys(live, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // the lists; Stand-in World
            waitFor(() -> live.retryView.getText().toString().startsWith("Retrying stream "));
            assertTrue(live.retryView.getText().toString(), live.retryView.getText().toString().matches("Retrying stream [123]/3"));
            assertEquals(View.VISIBLE, live.retryView.getVisibility());
            assertEquals(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, live.player.getError().errorCode);
            waitFor(() -> live.retryView.getText().toString().equals("This stream is currently offline")); // after three retries
            assertEquals(View.VISIBLE, live.retryView.getVisibility());
        } finally {
            servers.stop();
        }
    }
}
