package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;

import app.core.AppConfig;
import app.core.FavMoviesDbHelper;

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

    @Test
    public void forwardAndRewindPressesSeekThePlayingFilmOnceTheyStop() throws Exception {
        HomeModernMoviesSection film = open(homeOnFilm(0));
        play(film);
        film.forwardButton.requestFocus();
        long before = film.sectionPlayer.getCurrentPosition();
        TvBox.press(film, KeyEvent.KEYCODE_ENTER);
        TvBox.press(film, KeyEvent.KEYCODE_ENTER); // forward twice: 20 s, once the presses stop
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(film.sectionPlayer.getCurrentPosition() - before >= 20000);
        film.backwardButton.requestFocus();
        before = film.sectionPlayer.getCurrentPosition();
        TvBox.press(film, KeyEvent.KEYCODE_ENTER); // rewind: 10 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(before - film.sectionPlayer.getCurrentPosition() >= 7000);
        film.progressBar.requestFocus();
        before = film.sectionPlayer.getCurrentPosition();
        SeriesScreen.key(film, KeyEvent.KEYCODE_DPAD_RIGHT); // the time bar: on by a twentieth of the film
        assertTrue(film.sectionPlayer.getCurrentPosition() - before > 240000);
    }

    @Test
    public void theHeartKeepsTheFilmAmongThePortalsFavourites() throws Exception {
        HomeModernMoviesSection film = open(homeOnFilm(0));
        film.favoriteIcon.requestFocus();
        SeriesScreen.key(film, KeyEvent.KEYCODE_ENTER);
        assertEquals(film.getString(R.string.remove_fav), film.favoriteText.getText().toString());
        assertTrue(new FavMoviesDbHelper(film, 0).getVodIds(AppConfig.playlistKey).contains(film.currentItem.channelId)); // where My Collection reads them
        SeriesScreen.key(film, KeyEvent.KEYCODE_ENTER);
        assertEquals(film.getString(R.string.add_fav), film.favoriteText.getText().toString());
    }

    @Test
    public void theFilmOpenedAgainOffersToResumeAndGoesOnFromThere() throws Exception {
        HomeActivity home = homeOnFilm(0);
        HomeModernMoviesSection film = open(home);
        play(film);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        SeriesScreen.key(film, KeyEvent.KEYCODE_BACK); // left after 10 minutes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(film);
        HomeModernMoviesSection again = open(home);
        assertTrue(again.resumeButton.isShown());
        again.resumeButton.requestFocus();
        play(again); // Resume
        assertEquals(10, again.sectionPlayer.getCurrentPosition() / 60000);
    }

    @Test
    public void playOnAFilmAlreadyInTheHistoryPlaysIt() throws Exception {
        HomeActivity home = homeOnFilm(0);
        HomeModernMoviesSection film = open(home);
        play(film);
        SeriesScreen.key(film, KeyEvent.KEYCODE_BACK);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(film);
        HomeModernMoviesSection again = open(home);
        again.playButton.requestFocus();
        play(again); // from the start, the film already in the history
        assertEquals("Stand-in Chase", ((app.core.VodItem) new FavMoviesDbHelper(again, 1).getMoviesList(AppConfig.playlistKey).get(0)).name); // the History rows' store
    }
}
