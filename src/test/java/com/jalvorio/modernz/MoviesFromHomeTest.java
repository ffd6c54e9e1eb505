package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;


import app.core.M3uMainFragment;
import app.core.ServerDatabase2;
import app.core.StreamItem;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import java.nio.file.Path;
import java.util.Arrays;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.Servers;

/** On a TV box with a panel account stored as Settings stores it, Movies on the home menu opens the film section, which loads the panel's film categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MoviesFromHomeTest {
    private Servers servers;

    @Before
    public void startServers() throws Exception {
        servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    @Test
    public void moviesOpensTheFilmSectionOfThePanelAccount() throws Exception {
        TvBox.turnOn();
        // The panel account as M3uServersFragment stores an active one (row 1: address, name, mac, user, password).
        ServerDatabase2.getInstance(RuntimeEnvironment.getApplication())
                .updateServer(1, servers.panelUrl, "Demo", "", "demo", "demo123", 1, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.connectXtream((StreamItem) ServerDatabase2.getInstance(home).getAllServers().get(0));
        waitFor(() -> HomeActivity.isServiceActive);
        assertTrue(HomeActivity.isServiceActive);

        for (int key : new int[] {KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) {
            TvBox.press(home, key);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ModernMoviesM3uSection.class.getName(), started.getComponent().getClassName());

        // The film section asks the panel for its film categories and their films.
        ModernMoviesM3uSection movies = Robolectric.buildActivity(ModernMoviesM3uSection.class, started).setup().get();
        M3uMainFragment rows = (M3uMainFragment) movies.M().findFragmentByTag("modernM3uMain");
        waitFor(() -> rows.categoryNames.size() == 2);
        assertEquals(Arrays.asList("Action", "Comedy"), rows.categoryNames);
    }
}
