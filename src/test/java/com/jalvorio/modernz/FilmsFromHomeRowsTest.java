package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;

import androidx.test.platform.app.InstrumentationRegistry;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.ApiClient;
import app.core.AppConfig;

/** Home's Movies row (the panel added as Settings stores it): OK on a film opens it with its details, Play plays it in the screen with its bar's times moving; on the playing film the time bar seeks, forward and rewind show their speed and move it, the audio and subtitle lists show its tracks, the heart keeps it among the favourites; BACK goes home; the film opened again offers Resume. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class FilmsFromHomeRowsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    /** Home once its rows are in, BACK (the intro), DOWN to the Movies row and RIGHT along it as many times as asked. */
    private HomeActivity homeOnFilm(int rights) throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        TvBox.waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Chase"));
        TvBox.keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_DOWN);
        for (int i = 0; i < rights; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        return home;
    }

    /** OK on home's selected film: its screen, once the panel has answered its details. */
    private static HomeModernMoviesM3uSection open(HomeActivity home) throws Exception {
        TvBox.keys(home, KeyEvent.KEYCODE_ENTER);
        Intent started = shadowOf(home).getNextStartedActivity();
        HomeModernMoviesM3uSection film = Robolectric.buildActivity(HomeModernMoviesM3uSection.class, started).setup().get();
        TvBox.waitFor(() -> film.descriptionTopText.getText().length() > 0);
        return film;
    }

    /** OK on the focused Play (or Resume): until the film plays. */
    private static void play(HomeModernMoviesM3uSection film) throws Exception {
        SeriesScreen.key(film, KeyEvent.KEYCODE_ENTER);
        TvBox.waitFor(() -> film.mediaPlayer != null && film.mediaPlayer.isPlaying());
    }

    @Test
    public void okOnTwoHomeFilmsShowsEachWithItsDetailsAndPlaysIt() throws Exception {
        HomeActivity home = homeOnFilm(0);
        HomeModernMoviesM3uSection chase = open(home);
        assertEquals("[Stand-in Chase, 2019, Action   \u2605 7.2, Two couriers race across a city., Ann Actor, Bob Player, Play]",
                SeriesScreen.texts(chase.detailsPanel, new ArrayList<>()).toString());
        play(chase);
        assertEquals(panel.servers.panelUrl + "/movie/demo/demo123/1001.mp4", chase.streamUrl);
        String shown = chase.positionLabel.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown, chase.bottomBar.isShown() && !shown.equals(chase.positionLabel.getText().toString())); // the bar shows and its time moves

        SeriesScreen.key(chase, KeyEvent.KEYCODE_BACK);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(chase);
        TvBox.keys(home, KeyEvent.KEYCODE_DPAD_RIGHT); // the next film of the row
        HomeModernMoviesM3uSection heist = open(home);
        assertEquals("Stand-in Heist", heist.titleText.getText().toString());
        assertEquals("A crew plans one last job.", heist.descriptionTopText.getText().toString());
        assertEquals("Bob Player, Cy Star", heist.castText.getText().toString());
        play(heist);
        assertEquals(panel.servers.panelUrl + "/movie/demo/demo123/1002.mkv", heist.streamUrl);
    }

    @Test
    public void thePlayingFilmSeeksAndGoesForwardAndBackAtTheShownSpeed() throws Exception {
        HomeModernMoviesM3uSection film = open(homeOnFilm(0));
        play(film); // the play/pause button has the focus
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(film, code); // forward, twice
        assertEquals("x4", film.playbackModeIcon.getText().toString());
        long before = film.videoPlayer.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(film.videoPlayer.getCurrentPosition() - before > 35000); // four times as fast
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(film, code); // play/pause: the normal speed again
        assertEquals("", film.playbackModeIcon.getText().toString());
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(film, code); // rewind
        assertEquals("x2", film.playbackModeIcon.getText().toString());
        before = film.videoPlayer.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(before - film.videoPlayer.getCurrentPosition() > 15000); // back twice as fast
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_UP}) SeriesScreen.key(film, code); // the normal speed; the time bar
        before = film.videoPlayer.getCurrentPosition();
        SeriesScreen.key(film, KeyEvent.KEYCODE_DPAD_RIGHT); // on by a twentieth of the 105 minutes
        assertTrue(film.videoPlayer.getCurrentPosition() - before > 240000);
    }

    @Test
    public void theAudioAndSubtitleListsShowThePlayingFilmsTracks() throws Exception {
        HomeModernMoviesM3uSection film = open(homeOnFilm(0));
        play(film);
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(film, code); // the audio button
        assertEquals("[1- English, 2- French]", SeriesScreen.texts(film.trackListView, new ArrayList<>()).toString());
        SeriesScreen.key(film, KeyEvent.KEYCODE_BACK); // the list closes; the film stays, its audio button focused
        assertTrue(!film.trackListView.isShown() && film.audioButton.isFocused() && !film.isFinishing());
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(film, code); // the subtitle button
        assertEquals("[1- Disable, 2- English]", SeriesScreen.texts(film.trackListView, new ArrayList<>()).toString());
    }

    @Test
    public void theHeartKeepsThePlayingFilmAmongTheFavourites() throws Exception {
        HomeModernMoviesM3uSection film = open(homeOnFilm(0));
        play(film);
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(film, code);
        assertEquals(film.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        assertTrue(new ApiClient(film).getVodFavourites().contains(AppConfig.playlistKey + "1001")); // where the films' My Collection reads them
        SeriesScreen.key(film, KeyEvent.KEYCODE_ENTER);
        assertEquals(film.getString(R.string.removed_from_favourites), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOnThePlayingFilmGoesHome() throws Exception {
        HomeModernMoviesM3uSection film = open(homeOnFilm(0));
        play(film);
        SeriesScreen.key(film, KeyEvent.KEYCODE_BACK);
        assertTrue(film.isFinishing());
    }

    @Test
    public void theFilmOpenedAgainOffersToResume() throws Exception {
        HomeActivity home = homeOnFilm(0);
        HomeModernMoviesM3uSection film = open(home);
        play(film);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        SeriesScreen.key(film, KeyEvent.KEYCODE_BACK); // left after 10 minutes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(film);
        HomeModernMoviesM3uSection again = open(home);
        assertTrue(again.resumeButton.isShown() && again.resumeButton.isFocused());
        play(again); // Resume: on from there
        assertEquals(10, (int) (again.videoPlayer.getCurrentPosition() / 60000));
    }

    @Test
    public void resumeOnTheSameScreenAfterLeavingItGoesOnFromTheNewPlace() throws Exception {
        HomeActivity home = homeOnFilm(0);
        HomeModernMoviesM3uSection film = open(home);
        play(film);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        SeriesScreen.key(film, KeyEvent.KEYCODE_BACK);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(film);
        HomeModernMoviesM3uSection again = open(home);
        play(again); // Resume: on from 10 minutes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(again); // left at 15 minutes
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(again);
        again.resumeButton.performClick();
        TvBox.waitFor(() -> again.mediaPlayer != null && again.mediaPlayer.isPlaying());
        assertEquals(15, (int) (again.videoPlayer.getCurrentPosition() / 60000));
    }
}
