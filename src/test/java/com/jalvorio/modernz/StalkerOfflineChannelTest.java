package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import app.core.PlaybackException;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/** Stalker live TV: a channel whose stream the portal does not serve runs the player's retry cycle and ends in the offline message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerOfflineChannelTest {

    @Test
    public void anOfflineChannelRetriesThenShowsItIsOffline() throws Exception {
        Servers servers = LivePlayerTest.withWorldOffline(); // Stand-in World off the air today
        try {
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
