package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home signed in to a Stalker portal: OK on a film of its films' row opens it with its details, Play plays the link the portal makes for it and the player's times move. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerFilmsFromHomeRowsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    /** Home once its rows are in, BACK (the intro), DOWN to the films' row and RIGHT along it as many times as asked. */
    private HomeActivity homeOnFilm(int rights) throws Exception {
        TvBox.storeStalkerPortal(panel.servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TvBox.waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Harbour"));
        TvBox.keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < rights; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        return home;
    }

    /** OK on home's selected film: its screen. */
    private static HomeModernMoviesSection open(HomeActivity home) throws Exception {
        TvBox.keys(home, KeyEvent.KEYCODE_ENTER);
        HomeModernMoviesSection film = Robolectric.buildActivity(HomeModernMoviesSection.class, shadowOf(home).getNextStartedActivity()).setup().get();
        SeriesScreen.idle();
        return film;
    }

    /** OK on the focused Play: until the film plays. */
    private static void play(HomeModernMoviesSection film) throws Exception {
        SeriesScreen.key(film, KeyEvent.KEYCODE_ENTER);
        TvBox.waitFor(() -> film.mediaPlayer != null && film.mediaPlayer.isPlaying());
    }

    @Test
    public void okOnTwoHomeFilmsShowsEachWithItsDetailsAndPlaysIt() throws Exception {
        HomeActivity home = homeOnFilm(0);
        HomeModernMoviesSection chase = open(home);
        assertEquals("[Stand-in Chase, 2019   Action, Two couriers race across a city., Ann Actor, Bob Player, Play, Add to Favourites]",
                SeriesScreen.texts(chase.detailsPanel, new ArrayList<>()).toString());
        assertTrue(chase.playButton.isFocused());
        play(chase);
        assertTrue(chase.streamUrl, chase.streamUrl.contains("stream=1001.mp4")); // the link the portal made for it
        String shown = chase.currentTimeView.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown, chase.bottomBar.isShown() && !shown.equals(chase.currentTimeView.getText().toString())); // the bar shows and its time moves

        SeriesScreen.key(chase, KeyEvent.KEYCODE_BACK); // home again
        assertTrue(chase.isFinishing());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chase);
        TvBox.keys(home, KeyEvent.KEYCODE_DPAD_RIGHT); // the next film of the row
        HomeModernMoviesSection heist = open(home);
        assertEquals("Stand-in Heist", heist.titleText.getText().toString());
        assertEquals("Bob Player, Cy Star", heist.castText.getText().toString());
        play(heist);
        assertTrue(heist.streamUrl, heist.streamUrl.contains("stream=1002.mkv"));
    }
}
