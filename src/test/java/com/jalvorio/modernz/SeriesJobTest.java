package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.SeriesItem2;
import app.core.VodCategoriesFragment;

/** With an Xtream panel added as Settings stores it, home logs in, loads the panel's series, and Series opens the series section. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesJobTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void homeLoadsThePanelsSeriesAndOpensSeries() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        // Each SeriesScreen.idle advances the main looper 500 ms and sleeps 100 ms of real time,
        // so 100 rounds allow about 10 s for the background answers; seriesShown ends the wait
        // early.
        for (int i = 0; i < 100 && !seriesShown(home); i++) SeriesScreen.idle(); // the login and list requests answer on other threads

        VodCategoriesFragment rows = (VodCategoriesFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        assertEquals("Stand-in Harbour", ((SeriesItem2) rows.seriesItems.get(0)).name);

        for (String key : new String[] {"BACK", "RIGHT", "RIGHT"}) {
            // Only the "BACK" entry maps to the back key; every other entry becomes DPAD_RIGHT.
            int code = key.equals("BACK") ? KeyEvent.KEYCODE_BACK : KeyEvent.KEYCODE_DPAD_RIGHT;
            TvBox.press(home, code);
            SeriesScreen.idle();
        }
        home.getWindow().getDecorView().findFocus().performClick(); // ENTER on the Series tile
        SeriesScreen.idle();
        // getNextStartedActivity gives null when nothing was started, so the assertion checks for
        // null first and uses String.valueOf(started) as its message, which reads "null" in that
        // case.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertTrue(String.valueOf(started), started != null && started.getComponent().getClassName().endsWith(".IAmModern.ModernSeriesM3uSection"));
    }

    /**
     * Null-safe poll condition: false while no fragment with tag "HomeFragment" is added yet, or
     * while its seriesItems list is still empty.
     */
    private static boolean seriesShown(HomeActivity home) {
        VodCategoriesFragment rows = (VodCategoriesFragment) home.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        return rows != null && !rows.seriesItems.isEmpty();
    }
}
