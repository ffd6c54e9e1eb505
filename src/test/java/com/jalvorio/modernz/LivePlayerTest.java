package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.core.PlaybackException;
import app.core.ScreenPlayer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/**
 * The live player on a TV box: the channel that Live TV starts opens its stream from the panel and
 * gets ready, its banner shows the channel and the time, and a channel the panel answers with 404
 * runs the player's retry cycle until it shows that the stream is offline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LivePlayerTest {

    @Test
    public void liveChannelGetsReadyAndAnOfflineOneEndsInTheOfflineMessage() throws Exception {
        Servers servers = withWorldOffline();
        try {
            HomeActivity home = TvBox.homeSignedIn(servers);
            press(home, KeyEvent.KEYCODE_BACK);
            press(home, KeyEvent.KEYCODE_ENTER);
            Intent intent = shadowOf(home).getNextStartedActivity();
            XModernM3uTvActivity live = Robolectric.buildActivity(XModernM3uTvActivity.class, intent).setup().get();

            waitFor(() -> live.exoPlayer != null && live.exoPlayer.getPlaybackState() == 3);
            assertEquals(3, live.exoPlayer.getPlaybackState());             // buffering -> ready
            assertTrue(live.exoPlayer.isPlaying());
            assertEquals(ScreenPlayer.TIME_UNSET, live.exoPlayer.getDuration()); // a live stream has no length
            long position = live.exoPlayer.getCurrentPosition();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(live.exoPlayer.getCurrentPosition() >= position + 2000);
            assertEquals(View.VISIBLE, live.channelInfoLayout.getVisibility());
            assertEquals("Stand-in News", live.channelNameView.getText().toString());
            String shown = live.liveVodTimeView.getText().toString(); // the clock, refreshed every 20 s
            SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
            assertTrue(shown, shown.equals(hhmm.format(new Date())) || shown.equals(hhmm.format(new Date(System.currentTimeMillis() - 60000))));

            press(live, KeyEvent.KEYCODE_ENTER);                            // the channel list
            press(live, KeyEvent.KEYCODE_DPAD_DOWN);
            press(live, KeyEvent.KEYCODE_ENTER);                            // Stand-in World, off the air today
            waitFor(() -> live.retryView.getText().toString().equals("Retrying stream 1/3"));
            assertEquals(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, live.exoPlayer.getError().errorCode);
            waitFor(() -> live.retryView.getText().toString().equals("This stream is currently offline")); // after three retries
            assertEquals(View.VISIBLE, live.retryView.getVisibility());
            assertEquals(1, live.exoPlayer.getPlaybackState());
        } finally {
            servers.stop();
        }
    }

    private static void press(Activity activity, int code) {
        TvBox.press(activity, code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The stand-ins with Stand-in World off the air (its stream answers 404), the box on, and a returning
     * user who chose "three times" under Settings → Player retry time.
     */
    static Servers withWorldOffline() throws Exception {
        Path data = Files.createTempFile("panel", ".json");
        Files.writeString(data, Files.readString(Path.of("stubs/data/panel.json"))
                .replace("\"name\": \"Stand-in World\",", "\"offline\": true, \"name\": \"Stand-in World\","));
        Servers servers = Servers.start(data, 0, 0, 0);
        TvBox.turnOn();
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", 0).edit().putString("f2_pref_name_800499", "good").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("Banner_Time_Pref", 0).edit().putInt("Retry_Time_Pref_IN_SEC", 3).commit();
        return servers;
    }
}
