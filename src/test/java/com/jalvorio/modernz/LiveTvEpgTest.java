/*
 * Tests the live screen's now/next banner and its TV Guide, and holds helpers other live tests
 * import. openLiveTv drives from Home into Live TV until a channel is current. One press sends a
 * key to an activity and runs the main looper; the other sends a key to a dialog and moves the
 * focus itself when no view took an arrow. The test checks that the next programme follows the
 * current one in the channel's three-programme order. It then opens the guide from MENU and checks
 * that the guide's on-air entry is the banner's programme.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.core.EpgEntry2;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Servers;

/** The playing channel's banner shows the panel's now/next; MENU → TV Guide opens its programme listings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LiveTvEpgTest {

    @Test
    public void bannerShowsNowAndNextAndTheGuideListsTheChannelsProgrammes() throws Exception {
        Servers servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
        try {
            XModernM3uTvActivity live = openLiveTv(servers);
            waitFor(() -> live.programView.getText().length() > 0);
            String now = live.programView.getText().toString(), next = live.nextProgramView.getText().toString();
            java.util.List<String> news = java.util.List.of("Morning Bulletin", "Business Hour", "Weather Now"); // the channel's EPG, in order
            // The index wraps: with now "Weather Now" at index 2, (2 + 1) % 3 = 0 expects "Morning
            // Bulletin" next.
            assertEquals(news.get((news.indexOf(now) + 1) % 3), next);

            press(live, KeyEvent.KEYCODE_MENU);          // the options beside the player
            Dialog options = ShadowDialog.getLatestDialog();
            assertTrue(options.isShowing());
            // Four DOWNs from the first option land on the fifth, TV Guide.
            for (int i = 0; i < 4; i++) press(options, KeyEvent.KEYCODE_DPAD_DOWN);
            press(options, KeyEvent.KEYCODE_ENTER);      // "TV Guide"
            Intent intent = shadowOf(live).getNextStartedActivity();
            assertEquals(EpgListingsActivity.class.getName(), intent.getComponent().getClassName());

            // The guide is built from the captured intent because Robolectric records started
            // activities without launching them.
            EpgListingsActivity guide = Robolectric.buildActivity(EpgListingsActivity.class, intent).setup().get();
            waitFor(() -> guide.programList.getCount() > 0);
            assertEquals("Stand-in News", guide.channelName);
            // 100 ms of looper time lets the list lay out, so its height and child count can be
            // above zero.
            TvBox.idle(100);                             // laid out on the TV screen, with rows to see
            assertTrue(guide.programList.getHeight() > 0 && guide.programList.getChildCount() > 0);
            String playing = null;                       // today's programmes, the one on air marked
            // The loop keeps the last entry with nowPlaying 1; if there is none, playing stays
            // null and the assertion below fails.
            for (int i = 0; i < guide.programList.getCount(); i++) {
                EpgEntry2 entry = (EpgEntry2) guide.programList.getItemAtPosition(i);
                if (entry.nowPlaying == 1) playing = entry.title;
            }
            assertEquals(now, playing);
        } finally {
            servers.stop();
        }
    }

    /** Home with the panel stored as Settings → Portals stores it; Live TV, until the first channel plays. */
    static XModernM3uTvActivity openLiveTv(Servers servers) throws InterruptedException {
        // BACK ends Home's intro video and ENTER then opens the tile that has the focus, the Live
        // TV tile.
        TvBox.turnOn();
        HomeActivity home = TvBox.homeSignedIn(servers);
        press(home, KeyEvent.KEYCODE_BACK);
        press(home, KeyEvent.KEYCODE_ENTER);
        Intent intent = shadowOf(home).getNextStartedActivity();
        XModernM3uTvActivity live = Robolectric.buildActivity(XModernM3uTvActivity.class, intent).setup().get();
        // The method returns once a channel is current, not once it plays, so callers add their
        // own waits for playback or tracks.
        waitFor(() -> live.currentChannel != null);
        return live;
    }

    /**
     * idle runs the main-looper tasks already due but does not move the clock, so delayed posts
     * stay queued.
     */
    static void press(Activity activity, int code) {
        TvBox.press(activity, code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A key to a shown dialog, as its window gives it: an arrow no view takes moves the focus. */
    static void press(Dialog dialog, int code) {
        // The DOWN event's result tells whether a view or the dialog took the key; the UP event
        // completes the pair either way.
        boolean handled = dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        android.view.View focused = dialog.getWindow().getDecorView().findFocus();
        // Keys other than the four arrows, such as ENTER and BACK, map to 0 and never move the
        // focus here.
        int direction = code == KeyEvent.KEYCODE_DPAD_DOWN ? android.view.View.FOCUS_DOWN : code == KeyEvent.KEYCODE_DPAD_UP ? android.view.View.FOCUS_UP
                : code == KeyEvent.KEYCODE_DPAD_RIGHT ? android.view.View.FOCUS_RIGHT : code == KeyEvent.KEYCODE_DPAD_LEFT ? android.view.View.FOCUS_LEFT : 0;
        // A real window turns an arrow nobody handled into a focus move, and dispatching the key
        // directly does not, so the helper searches from the focused view in the arrow's
        // direction; with no focused view or a handled key there is no move.
        android.view.View next = !handled && direction != 0 && focused != null ? focused.focusSearch(direction) : null;
        if (next != null) next.requestFocus(direction);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
