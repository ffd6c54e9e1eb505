/*
 * Checks the Series screen's rows in two ways. The first test uses SeriesScreen.open, collects the
 * visible texts and focuses one series to read its plot and cast. The second repeats the open path
 * by hand so that AsyncTask work can be held. The screen is set up and paused, the held loads then
 * run while it is paused, and after resume both category names must be visible.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;

import app.core.ServerDatabase2;


/** Home → Series: the panel's series categories in rows; the selected series shows its plot and cast. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesRowsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void rowsShowTheCategoriesAndTheSelectedSeriesItsDetails() throws Exception {
        ModernSeriesM3uSection section = SeriesScreen.open(panel.servers);
        ArrayList<String> texts = SeriesScreen.texts(section.getWindow().getDecorView(), new ArrayList<>());
        // Passing texts.toString() as the message prints every visible text when the assertion
        // fails.
        assertTrue(texts.toString(), texts.contains("Drama") && texts.contains("Animation"));

        SeriesScreen.focusSeries(section, "Stand-in Robots");
        assertEquals("Small robots fix big problems.", section.descriptionText.getText().toString());
        assertEquals("Cast: Bob Player", section.taglineText.getText().toString());
    }

    /** Series is left (paused) while its categories load; back on it, its rows are all there. */
    @Test
    public void rowsThatLoadedWhileAwayShowOnReturn() throws Exception {
        TvBox.turnOn();
        // Stores the panel as server 1 with the same arguments SeriesScreen.open uses, so home
        // logs in to it.
        ServerDatabase2.getInstance(RuntimeEnvironment.getApplication()).updateServer(1, panel.servers.panelUrl, "Demo", "", "demo", "demo123", 1, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        for (int i = 0; i < 20; i++) SeriesScreen.idle(); // the login
        // These are the same four keys as in SeriesScreen.open; the final ENTER makes home start
        // the series section, whose intent is read below.
        for (int code : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(home, code);
        ArrayList<Runnable> held = new ArrayList<>(); // background loads wait until the screen is paused
        // From here on, ShadowPausedAsyncTask hands each task to held::add instead of running it,
        // so the test alone decides when the loads run.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // setup() creates, starts and resumes the screen; pause() then takes it to paused before
        // any held load has run.
        ActivityController<ModernSeriesM3uSection> screen = Robolectric.buildActivity(ModernSeriesM3uSection.class, shadowOf(home).getNextStartedActivity()).setup().pause();
        for (int i = 0; i < 20; i++) { // the categories arrive while it is paused
            // The loop walks a copy because a running load may add new tasks to held, and each
            // task is removed before it runs so it never runs twice.
            for (Runnable load : new ArrayList<>(held)) { held.remove(load); load.run(); }
            SeriesScreen.idle();
        }
        // Resuming only after the loads is the case under test: rows that arrived while paused
        // must be shown.
        screen.resume();
        for (int i = 0; i < 10; i++) SeriesScreen.idle();
        ArrayList<String> texts = SeriesScreen.texts(screen.get().getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("Drama") && texts.contains("Animation"));
    }
}
