/*
 * Reorders a channel and then a category in Stalker live TV with held ENTER presses, then opens
 * Live TV again to see that the category order was kept. The first hold opens a channel's options
 * dialog, where two DOWNs reach Rearrange; the second hold, on a category, starts the move with no
 * dialog in between. hold() is the long-press helper that both use.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import app.core.Channel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Stalker live TV: a channel's Rearrange and OK held on a category move them down; Live TV opened again shows the categories' new order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerRearrangeTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void movedChannelsAndCategoriesKeepTheirNewOrder() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        press(live, KeyEvent.KEYCODE_ENTER);          // the lists; Stand-in News focused
        hold(live);                                   // the channel's options
        Dialog options = ShadowDialog.getLatestDialog();
        LiveTvEpgTest.press(options, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(options, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(options, KeyEvent.KEYCODE_ENTER); // Rearrange
        // While rearranging, DOWN swaps the channel with the one below instead of moving the
        // focus.
        press(live, KeyEvent.KEYCODE_DPAD_DOWN);      // News moves below World
        press(live, KeyEvent.KEYCODE_ENTER);          // done
        List<String> channels = new ArrayList<>();
        for (Object c : live.channels) channels.add(((Channel) c).name);
        assertEquals(List.of("Stand-in World", "Stand-in News"), channels);

        press(live, KeyEvent.KEYCODE_DPAD_LEFT);      // the categories, on News
        hold(live);
        press(live, KeyEvent.KEYCODE_DPAD_DOWN);      // News moves below Sports
        press(live, KeyEvent.KEYCODE_ENTER);

        // A new activity is built here, so the order it shows must come from what the first one
        // stored, not from its views.
        XModernTvActivity again = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < again.categoryGrid.getChildCount(); i++) {
            shown.add(((TextView) again.categoryGrid.getChildAt(i).findViewById(R.id.cat_name)).getText().toString());
        }
        // My Collection stays first and was not moved; News, moved down one place, now comes after
        // Sports.
        assertEquals(List.of("My Collection", "Sports", "News", "Kids", "Adults"), shown);
    }

    /**
     * ACTION_DOWN, then 1000 ms on the main looper so that the long-press delay runs out, then
     * ACTION_UP; the last idle runs whatever the release posted before the caller reads the
     * screen.
     */
    private static void hold(XModernTvActivity live) {
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
