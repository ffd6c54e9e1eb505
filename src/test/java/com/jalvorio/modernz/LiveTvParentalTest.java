/*
 * Selects the locked adult category on the Live TV screen and checks that the parental number pad
 * opens while no channels are loaded. It then types the password on the pad with arrow and OK
 * keys, and checks that the pad closes and the category's single channel is listed.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.openLiveTv;
import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import java.nio.file.Path;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/** The adult category stays empty until the parental password (0000 unless changed in Settings) is typed on its number pad; then the header names it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LiveTvParentalTest {

    @Test
    public void theAdultCategoryAsksForTheParentalPassword() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            XModernM3uTvActivity live = openLiveTv(servers);
            press(live, KeyEvent.KEYCODE_ENTER);
            // Opening the lists focuses the channel row, so LEFT moves to the categories.
            press(live, KeyEvent.KEYCODE_DPAD_LEFT);      // categories, on News
            for (int i = 0; i < 3; i++) press(live, KeyEvent.KEYCODE_DPAD_DOWN); // Adults
            // Advancing 600 ms lets the delayed work after the category focus moves run before the
            // checks read the selection and the pad.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEquals("Adults", live.selectedCategoryName);
            Dialog pin = live.parentalDialogController;
            assertTrue(pin.isShowing());
            // No channel of the locked category is loaded while the pad waits for the password.
            assertTrue(live.channels.isEmpty());

            LiveTvEpgTest.press(pin, KeyEvent.KEYCODE_DPAD_DOWN);  // 1 2 3 4 5 over 6 7 8 9 0
            LiveTvEpgTest.press(pin, KeyEvent.KEYCODE_DPAD_LEFT);  // from 6 round to 0
            // Focus must sit on the zero key, because the four OK presses below each enter that
            // digit.
            assertEquals(R.id.numeric_button_zero, pin.getCurrentFocus().getId());
            // Four OKs on zero type 0000, the default password.
            for (int i = 0; i < 4; i++) LiveTvEpgTest.press(pin, KeyEvent.KEYCODE_ENTER);
            assertFalse(pin.isShowing());
            // Once the password is accepted, exactly one channel is loaded.
            assertEquals(1, live.channels.size());
            assertEquals("Stand-in Late Night", live.channels.get(0).name);
            assertEquals("Adults", live.categoryNameView.getText().toString()); // the header names the opened category
        } finally {
            servers.stop();
        }
    }
}
