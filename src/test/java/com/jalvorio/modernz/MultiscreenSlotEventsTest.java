package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A multiscreen slot's player events: a channel changed in a slot whose stream cannot be had hides the slot's progress and shows its message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MultiscreenSlotEventsTest {
    private final MultiscreenTest screen = new MultiscreenTest();

    @Test
    public void aChangedChannelThatFailsShowsTheSlotsMessage() throws Exception {
        screen.openMultiscreen();
        m3u_multiscreen multi = screen.multi;
        press(multi, KeyEvent.KEYCODE_ENTER);          // News
        press(multi, KeyEvent.KEYCODE_ENTER);          // its first channel plays in the first slot
        waitFor(() -> multi.firstPlayer.isPlaying());
        assertEquals(View.GONE, multi.firstProgressBar.getVisibility());
        screen.stopServers();                          // the panel goes away
        press(multi, KeyEvent.KEYCODE_ENTER);          // the slot's menu
        Dialog menu = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 4; i++) LiveTvEpgTest.press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(menu, KeyEvent.KEYCODE_ENTER);   // "Change Channel": the lists
        press(multi, KeyEvent.KEYCODE_DPAD_DOWN);
        press(multi, KeyEvent.KEYCODE_ENTER);          // the second News channel, in the first slot
        waitFor(() -> multi.channelNameView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, multi.channelNameView.getVisibility());
        assertEquals(View.GONE, multi.firstProgressBar.getVisibility());
    }

    private static void press(m3u_multiscreen multi, int code) {
        TvBox.press(multi, code);
        idle(700);
    }
}
