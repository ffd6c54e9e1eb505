/*
 * Moves a channel and then a category with the remote on the Live TV screen. It then opens the
 * screen a second time against the same servers and checks that both new orders were kept. The
 * PanelServers rule supplies the servers used by both openings. The package-visible hold helper
 * simulates a one-second OK press without fetching a dialog.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.openLiveTv;
import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import app.core.Category2;
import app.core.LiveStream;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** OK held on a category, DOWN, OK moves it down; a channel's Rearrange does the same; Live TV opened again shows both orders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LiveTvRearrangeTest {
    /**
     * The rule supplies the stub servers for the test, so this test has no try/finally of its own,
     * and both openLiveTv calls share them.
     */
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void movedCategoriesAndChannelsKeepTheirNewOrder() throws Exception {
        XModernM3uTvActivity live = openLiveTv(panel.servers);
        press(live, KeyEvent.KEYCODE_ENTER);          // the lists; Stand-in News focused
        hold(live);                                   // the channel's options
        Dialog options = ShadowDialog.getLatestDialog();
        // Two DOWNs from the first option reach Rearrange, the third entry.
        LiveTvEpgTest.press(options, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(options, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(options, KeyEvent.KEYCODE_ENTER); // Rearrange
        press(live, KeyEvent.KEYCODE_DPAD_DOWN);      // News moves below World
        TvBox.idle(1000);                             // the user's pause before OK: the screen's timers run
        press(live, KeyEvent.KEYCODE_ENTER);          // done
        // Only the channel order is checked here; the categories are still in their original
        // order.
        assertEquals(List.of("Stand-in World", "Stand-in News"), names(live.channels));

        press(live, KeyEvent.KEYCODE_DPAD_LEFT);      // the categories, on News
        // Holding OK on a category starts moving it right away, with no options dialog in between,
        // unlike the channel above.
        hold(live);
        press(live, KeyEvent.KEYCODE_DPAD_DOWN);      // News moves below Sports
        press(live, KeyEvent.KEYCODE_ENTER);
        // allCategories keeps My Collection first; News has moved from second place to third,
        // below Sports.
        assertEquals(List.of("My Collection", "Sports", "News", "Kids", "Adults"), cats(live));

        XModernM3uTvActivity again = openLiveTv(panel.servers); // both orders were stored
        List<String> shown = new ArrayList<>();
        // Reads the names from the category list's child views rather than allCategories, so the
        // check covers what the rows display. getChildCount counts only rows that are laid out.
        for (int i = 0; i < again.categoryList.getChildCount(); i++) {
            shown.add(((TextView) again.categoryList.getChildAt(i).findViewById(R.id.cat_name)).getText().toString());
        }
        assertEquals(List.of("My Collection", "Sports", "News", "Kids", "Adults"), shown);
        // The second screen lists World before News, so the channel order was stored too.
        assertEquals(List.of("Stand-in World", "Stand-in News"), names(again.channels));
    }

    /**
     * Uses the same key sequence as the favourites test's hold but returns nothing. Callers fetch
     * the dialog themselves when one opens.
     */
    static void hold(XModernM3uTvActivity live) {
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        live.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Maps each Category2 in allCategories to its name, in stored order.
     */
    private static List<String> cats(XModernM3uTvActivity live) {
        List<String> out = new ArrayList<>();
        for (Object c : live.allCategories) out.add(((Category2) c).name);
        return out;
    }

    private static List<String> names(java.util.Vector<?> channels) {
        List<String> out = new ArrayList<>();
        for (Object c : channels) out.add(((LiveStream) c).name);
        return out;
    }
}
