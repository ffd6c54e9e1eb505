package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stalker live TV: a channel number typed on the player plays that channel 2 s after the last digit. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerNumberZapTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void aTypedNumberPlaysItsChannel() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        TvBox.keys(live, KeyEvent.KEYCODE_3);                  // Stand-in Sport 1, in the Sports genre
        assertEquals("3", ((android.widget.TextView) live.numberInputView).getText().toString());
        waitFor(() -> String.valueOf(live.player.mediaSource.getMediaItem().properties.uri).contains("stream=201"));
        assertEquals(android.view.View.GONE, live.catChanLayout.getVisibility()); // full screen, not the lists
        assertEquals("Stand-in Sport 1", live.currentChannel.name);
    }
}
