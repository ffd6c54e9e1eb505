package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import app.core.ServerDatabase2;
import com.jalvorio.modernz.Mobile.M3uExoMoviesMobilePlayer;
import com.jalvorio.modernz.Mobile.MoviesM3uDetailActivity;
import com.jalvorio.modernz.Mobile.MoviesMobileActivity;
import com.jalvorio.modernz.Mobile.SeriesMobileActivity;
import com.jalvorio.modernz.Mobile.TvSeriesMobileDetailActivity;

import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Servers;

/** A phone (not a TV box) with the panel account stored: home's Movies and Series buttons open the phone screens with the panel's categories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "port-mdpi")
public class PhoneMoviesSeriesTest {
    private Servers servers;

    @Before
    public void startServers() throws Exception { // a phone: touch, not turned to television mode as PanelServers does
        servers = Servers.start(Path.of("stubs/data/panel.json"), 0, 0, 0);
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** Home signed in to the panel; the tap on one of its buttons opens the screen it starts, once that has had time to load. */
    private <A extends Activity> A tap(int button, Class<A> screen) throws Exception {
        ServerDatabase2.getInstance(RuntimeEnvironment.getApplication()).updateServer(1, servers.panelUrl, "Stand-in panel", "", "demo", "demo123", 1, 1);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        home.findViewById(button).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void moviesListsThePanelsFilmCategoriesAndFilms() throws Exception {
        MoviesMobileActivity movies = tap(R.id.movies_layout, MoviesMobileActivity.class);
        waitFor(() -> movies.channelGrid.getAdapter() != null && movies.channelGrid.getAdapter().getCount() == 3);
        assertEquals(3, movies.categoryList.getAdapter().getCount()); // ALL, Action, Comedy
        assertEquals("Action", movies.categoryList.getAdapter().getItem(1));
        assertEquals(3, movies.channelGrid.getAdapter().getCount()); // every film of the panel under ALL
        idle(500);
        assertEquals(3, movies.categoryList.getChildCount()); // on the screen: the categories beside the films
        assertEquals(3, movies.channelGrid.getChildCount());
        int[] at = new int[2]; // a finger on the first film's card opens its details
        movies.channelGrid.getChildAt(0).getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            movies.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 20, at[1] + 20, 0));
        waitFor(() -> shadowOf(movies).peekNextStartedActivity() != null);
        assertEquals(MoviesM3uDetailActivity.class.getName(), shadowOf(movies).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSeriesTappedShowsItsSeasonsAndEpisodes() throws Exception {
        SeriesMobileActivity series = tap(R.id.series_layout, SeriesMobileActivity.class);
        waitFor(() -> series.channelGrid.getAdapter() != null && series.channelGrid.getAdapter().getCount() > 0);
        idle(500);
        assertEquals(5, series.categoryList.getChildCount()); // on the screen: ALL, FAVORITE, History, Drama, Animation beside Drama's series
        assertEquals(1, series.channelGrid.getChildCount());
        int[] at = new int[2]; // a finger on the series' card: the grid takes the tap
        series.channelGrid.getChildAt(0).getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            series.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 20, at[1] + 20, 0));
        idle(1000);
        TvSeriesMobileDetailActivity detail = Robolectric.buildActivity(TvSeriesMobileDetailActivity.class, shadowOf(series).getNextStartedActivity()).setup().get();
        waitFor(() -> SeriesScreen.texts(detail.getWindow().getDecorView(), new ArrayList<>()).contains("Arrival"));
        ArrayList<String> texts = SeriesScreen.texts(detail.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.contains("Stand-in Harbour"));
        assertTrue(texts.contains("2 Episodes")); // season 1
        assertTrue(texts.contains("Arrival"));    // its first episode
        detail.seasonsList.performItemClick(null, 1, 0); // season 2 lists its episode
        idle(500);
        assertTrue(SeriesScreen.texts(detail.episodesList, new ArrayList<>()).contains("Return"));
        detail.episodesList.performItemClick(null, 0, 0); // and it plays on the phone's player
        M3uExoMoviesMobilePlayer player = Robolectric.buildActivity(M3uExoMoviesMobilePlayer.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> player.player != null && player.player.isPlaying());
        assertTrue(player.url.endsWith("/series/demo/demo123/50201.mkv"));
        assertTrue(player.surfaceView.getHeight() > 0); // its picture on the screen
        series.categoryList.performItemClick(series.categoryList.getChildAt(2), 2, 0); // History lists the series; the long press offers to delete it
        series.channelGrid.getOnItemLongClickListener().onItemLongClick(series.channelGrid, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_yes).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, series.channelGrid.getAdapter().getCount());
    }

    @Test
    public void aCategoryWithStatusOneEmptiesTheSeriesGrid() throws Exception {
        SeriesMobileActivity series = tap(R.id.series_layout, SeriesMobileActivity.class);
        waitFor(() -> series.channelGrid.getAdapter() != null && series.channelGrid.getAdapter().getCount() > 0);
        idle(500);
        assertEquals(1, series.channelGrid.getCount()); // Drama's series
        ((app.core.Channel2) app.core.ContentStore.movies.get(1)).status = "1"; // Animation: its series stay out of the grid
        series.categoryList.performItemClick(series.categoryList.getChildAt(4), 4, 0);
        idle(500);
        assertEquals(0, series.channelGrid.getCount());
        assertEquals(0, series.channelGrid.getChildCount());
    }

    @Test
    public void thePhonesPlayerGoesOnAfterTheAppIsLeftAndResumed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M3uExoMoviesMobilePlayer.class)
                .putExtra("url", servers.panelUrl + "/series/demo/demo123/50201.mkv").putExtra("name", "Arrival");
        org.robolectric.android.controller.ActivityController<M3uExoMoviesMobilePlayer> controller = Robolectric.buildActivity(M3uExoMoviesMobilePlayer.class, intent).setup();
        M3uExoMoviesMobilePlayer player = controller.get();
        waitFor(() -> player.player != null && player.player.isPlaying());
        controller.pause().resume(); // away from the app for a moment, then back
        waitFor(() -> player.player != null && player.player.isPlaying());
        assertTrue(player.player != null && player.player.isPlaying()); // the episode plays on
        player.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DPAD_RIGHT)); // a step forward: no crash
        assertFalse(player.isFinishing());
    }
}
