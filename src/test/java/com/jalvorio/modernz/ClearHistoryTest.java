/*
 * Saves one channel to the recall history and checks that it is there, clears it through the
 * settings menu and confirm dialog, then waits for the page's green layout to show. The history is
 * then reread through a new database object, so the result comes from stored data.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import app.core.ClearHistoryFragment;
import app.core.LiveStream;
import app.core.RecallHistoryDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** From home, Settings → Preferences → Clear History, confirmed: the recalled channels are gone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class ClearHistoryTest {

    @Test
    public void confirmedClearEmptiesTheRecallHistory() throws Exception {
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        RecallHistoryDb recall = new RecallHistoryDb(settings);
        // The size check that follows proves the save worked, so the final zero means the clear
        // ran rather than the save failing.
        recall.saveChannel(new LiveStream("7", "News", "1001", "", "1", "0", "0", "", "0", "0", "News"));
        assertEquals(1, recall.loadHistory().size());

        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Preferences"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        // One press past Clear Cache, which sits at nine.
        for (int i = 0; i < 10; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Clear History"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER); // its Start button
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog must be showing, or clicking its OK button would not exercise the confirm
        // path.
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.exit_ok_button).performClick();

        // Looked up by the tag the settings screen uses; a null page would fail inside the wait's
        // lambda.
        ClearHistoryFragment page = (ClearHistoryFragment) settings.getSupportFragmentManager().findFragmentByTag("FragmentClearHistory");
        waitFor(() -> page.greenLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, page.greenLayout.getVisibility());
        assertEquals(0, new RecallHistoryDb(settings).loadHistory().size());
    }
}
