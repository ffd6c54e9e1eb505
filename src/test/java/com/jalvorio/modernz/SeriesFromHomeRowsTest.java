package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;

import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core.AppConfig;
import app.core.ChannelRegistry;
import app.core.ContentStore;
import app.core.FavoriteDbHelper2;

/** Home's rows: DOWN from the menu names the films' row's selected film; DOWN to a series card of the TV Series row and OK opens that series with its details; its Episodes list the seasons (BACK closes them first), and an episode chosen plays in the screen's player view; the series opened again goes on from there; while an episode plays its seek bar and times show and move, and RIGHT on the bar seeks. A Stalker portal's Series row: the series' heart, reached by keys while an episode plays, stores it among the favourite series and takes it out again, and its close button leaves it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesFromHomeRowsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void okOnAHomeSeriesCardOpensTheSeries() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        TvBox.waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Harbour"));
        TvBox.keys(home, KeyEvent.KEYCODE_BACK);
        TvBox.keys(home, KeyEvent.KEYCODE_DPAD_DOWN); // from the menu to the films' row: the menu name shows its selected film
        assertEquals("Stand-in Chase", home.menuNameText.getText().toString());
        for (int i = 0; i < 3 && ContentStore.currentSeries == null; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_DOWN); // the films' row, then the series' row
        TvBox.keys(home, KeyEvent.KEYCODE_ENTER);

        Intent started = shadowOf(home).getNextStartedActivity();
        HomeModernSeriesM3uSection series = Robolectric.buildActivity(HomeModernSeriesM3uSection.class, started).setup().get();
        assertEquals("Stand-in Harbour", series.titleText.getText().toString());
        assertEquals("Life in a small port town.", series.descriptionTopText.getText().toString());

        for (int i = 0; i < 20 && ContentStore.handlersById.isEmpty(); i++) SeriesScreen.idle(); // its seasons and episodes (get_series_info)
        for (int i = 0; i < 20 && (series.mediaPlayer == null || !series.mediaPlayer.isPlaying()); i++) SeriesScreen.idle(); // its first episode plays by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(series); // left for a moment after 10 minutes: Arrival's place is kept
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // the Episodes button: the seasons, and the first season's episodes
        assertEquals("[Season 1, 2 Episode, Season 2, 1 Episode]", SeriesScreen.texts(series.seasonsListView, new ArrayList<>()).toString());
        assertTrue(SeriesScreen.texts(series.episodeList, new ArrayList<>()).containsAll(List.of("Arrival", "Storm")));
        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK); // the seasons close; the series stays, with its player's bar
        assertTrue(series.seasonsDialog.getVisibility() == View.GONE && !series.isFinishing() && series.seekBar.isShown());
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // Episodes again
        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // "Arrival" plays; the seasons close
        assertEquals(View.GONE, series.seasonsDialog.getVisibility());
        assertEquals(panel.servers.panelUrl + "/series/demo/demo123/50101.mp4", series.streamUrl);
        Field video = series.mediaPlayer.getVLCVout().getClass().getDeclaredField("videoView");
        video.setAccessible(true);
        assertSame(series.playerView, video.get(series.mediaPlayer.getVLCVout())); // its picture goes to the screen's player view

        for (int i = 0; i < 20 && !series.mediaPlayer.isPlaying(); i++) SeriesScreen.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK); // left after 15 minutes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(series);
        HomeModernSeriesM3uSection again = Robolectric.buildActivity(HomeModernSeriesM3uSection.class, started).setup().get();
        for (int i = 0; i < 20 && (again.mediaPlayer == null || !again.mediaPlayer.isPlaying()); i++) SeriesScreen.idle();
        assertEquals(25, (int) (again.mediaPlayer.getPosition() * again.mediaPlayer.getLength() / 60000)); // Arrival goes on from there (chosen, it went on from 10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(21)); // Arrival (45 minutes) ends: the next episode follows
        assertEquals(panel.servers.panelUrl + "/series/demo/demo123/50102.mp4", again.streamUrl);
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(again, code); // the subtitle button beside Episodes: the player's subtitle tracks
        assertEquals("[1- Disable]", SeriesScreen.texts(again.trackListView, new ArrayList<>()).toString());
        SeriesScreen.key(again, KeyEvent.KEYCODE_BACK); // the list closes first; the series stays, and the subtitle button has the focus again
        assertTrue(!again.trackListView.isShown() && again.secondOptionButton.isFocused() && !again.isFinishing());
        for (int code : new int[] {KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(again, code); // opened again, "Disable" chosen: the player takes it, its choice is kept, and the list closes
        assertTrue("Disable".equals(again.getSharedPreferences("SubtitleTrackPref", 0).getString("selectedSubTitleLanguage", "")) && !again.trackListView.isShown() && again.secondOptionButton.isFocused());
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(again, code); // the heart beside it adds the series to the favourites; a second ENTER takes it out
        assertEquals(again.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        assertTrue(new app.core.ApiClient(again).getSeriesFavourites().contains(app.core.AppConfig.playlistKey + "501")); // kept where the Series screens keep them
        SeriesScreen.key(again, KeyEvent.KEYCODE_DPAD_LEFT); // the focus leaves the heart: it stays a stored series' red
        assertEquals(Color.parseColor("#870111"), ((PorterDuffColorFilter) again.favouriteIcon.getColorFilter()).getColor());
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(again, code);
        assertEquals(again.getString(R.string.removed_from_favourites), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPlayingEpisodeShowsItsSeekBarAndTimesMovingAndSeeks() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        TvBox.waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Harbour"));
        TvBox.keys(home, KeyEvent.KEYCODE_BACK);
        for (int i = 0; i < 4 && ContentStore.currentSeries == null; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_DOWN); // to the series' row
        TvBox.keys(home, KeyEvent.KEYCODE_ENTER);
        HomeModernSeriesM3uSection series = Robolectric.buildActivity(HomeModernSeriesM3uSection.class, shadowOf(home).getNextStartedActivity()).setup().get();
        for (int i = 0; i < 20 && (series.mediaPlayer == null || !series.mediaPlayer.isPlaying()); i++) SeriesScreen.idle(); // its first episode plays
        String shown = series.positionText.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(shown, series.seekBar.isShown() && !shown.equals(series.positionText.getText().toString())); // the player's bar shows and its position moves
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT}) SeriesScreen.key(series, code); // RIGHT on its seek bar: on by a twentieth of the 45 minutes
        assertTrue(series.positionText.getText().toString(), series.positionText.getText().toString().startsWith("2:") && series.negativeTimeText.getText().toString().startsWith("-42:"));
    }

    @Test
    public void theStalkerSeriesRowsHeartStoresTheSeriesAmongTheFavourites() throws Exception {
        TvBox.storeStalkerPortal(panel.servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TvBox.waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Harbour"));
        TvBox.keys(home, KeyEvent.KEYCODE_BACK);
        for (int i = 0; i < 3 && ChannelRegistry.currentFn == null; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_DOWN); // the films' row, then the series' row
        TvBox.keys(home, KeyEvent.KEYCODE_ENTER);
        Intent started = shadowOf(home).getNextStartedActivity();
        HomeModernSeriesSection series = Robolectric.buildActivity(HomeModernSeriesSection.class, started).setup().get();
        TvBox.waitFor(() -> !ChannelRegistry.tagList.isEmpty());
        for (int code : new int[] {KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(series, code); // Episode 1 plays
        TvBox.waitFor(() -> series.mediaPlayer != null && series.mediaPlayer.isPlaying());
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(series, code); // the heart beside the subtitles
        assertEquals(series.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        assertTrue(new FavoriteDbHelper2(series, 0).loadVodList(AppConfig.playlistKey).stream().anyMatch(item -> "Stand-in Harbour".equals(item.name))); // among the favourite series the Series screens list
        assertEquals(series.getString(R.string.remove_fav), Robolectric.buildActivity(HomeModernSeriesSection.class, started).setup().get().favouriteText.getText().toString()); // opened again, its heart shows it stored
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER);
        assertEquals(series.getString(R.string.removed_from_favourites), ShadowToast.getTextOfLatestToast());
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(series, code); // the close button beside it leaves the series
        assertTrue(series.isFinishing());
    }
}
