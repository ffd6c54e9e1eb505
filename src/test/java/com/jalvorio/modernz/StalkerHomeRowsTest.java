package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import app.core.ChannelRegistry;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;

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

/** Home signed in to a Stalker portal shows the portal's first film and series categories in rows; OK on a series card opens it, and an episode of it plays (its position moving, the next episode following at its end) until the series is left. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerHomeRowsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void homeShowsThePortalsFilmsAndSeriesAndOpensOne() throws Exception {
        TvBox.storeStalkerPortal(panel.servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Harbour"));

        ArrayList<String> texts = SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(texts.contains("Stand-in Heist") && texts.contains(home.getString(R.string.menu_tv_series)) && texts.contains("Stand-in Robots"));

        TvBox.keys(home, KeyEvent.KEYCODE_BACK);
        for (int i = 0; i < 3 && ChannelRegistry.currentFn == null; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_DOWN); // the films' row, then the series' row
        TvBox.keys(home, KeyEvent.KEYCODE_ENTER);
        HomeModernSeriesSection series = Robolectric.buildActivity(HomeModernSeriesSection.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("Stand-in Harbour", series.titleText.getText().toString());

        // Its Episodes button: the seasons and the first season's episodes; OK on Episode 1 plays the link the portal makes for it.
        waitFor(() -> !ChannelRegistry.tagList.isEmpty());
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER);
        assertTrue(SeriesScreen.texts(series.detailPanel, new ArrayList<>()).containsAll(List.of("Season 1", "Season 2", "Episode 1", "Episode 2")));
        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK); // the seasons close; the series stays
        assertTrue(!series.detailPanel.isShown() && series.episodesButton.isFocused() && !series.isFinishing());
        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_RIGHT); // Info: the seasons open too, and take the focus
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER);
        assertTrue(series.detailPanel.isShown() && series.seasonsList.hasFocus());
        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK);
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(series, code); // the audio tracks
        assertEquals(series.getString(R.string.no_audio_track_found), ShadowToast.getTextOfLatestToast());
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT}) SeriesScreen.key(series, code);
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // Episodes again
        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER);
        waitFor(() -> series.mediaPlayer != null && series.mediaPlayer.isPlaying());
        assertTrue(series.streamUrl, series.streamUrl.contains("stream=50101.mp4"));
        Field video = series.mediaPlayer.getVLCVout().getClass().getDeclaredField("videoView");
        video.setAccessible(true);
        assertSame(series.playerView, video.get(series.mediaPlayer.getVLCVout())); // its picture goes to the screen's player view
        String shown = series.positionLabel.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(series.timeBar.isShown() && !shown.equals(series.positionLabel.getText().toString())); // the player's bar shows and its position moves
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT}) SeriesScreen.key(series, code); // RIGHT on its time bar: on by a twentieth of the 45 minutes
        assertTrue(series.positionLabel.getText().toString(), series.positionLabel.getText().toString().startsWith("2:"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2700)); // "Arrival" ends, and Episode 2 follows
        for (int i = 0; i < 10 && !series.streamUrl.contains("stream=50102.mp4"); i++) SeriesScreen.idle();
        assertTrue(series.streamUrl.contains("stream=50102.mp4") && SeriesScreen.texts(series.episodeView, new ArrayList<>()).contains("Episode 2"));
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(series, code); // Episodes again while it plays: Season 2's "Return"
        for (int i = 0; i < 10 && "0:00".equals(series.positionLabel.getText().toString()); i++) SeriesScreen.idle();
        assertTrue(series.streamUrl.contains("stream=50201.mkv") && !"0:00".equals(series.positionLabel.getText().toString())); // it plays in place of Episode 2
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(series, code); // subtitles while it plays: the player's tracks (the stand-in VLC names only "Disable")
        assertTrue(series.trackList.isShown() && SeriesScreen.texts(series.trackList, new ArrayList<>()).contains("1- Disable"));
        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK); // the list closes first; the series stays, and the subtitle button has the focus again
        assertTrue(!series.trackList.isShown() && series.secondMenuItem.isFocused() && !series.isFinishing());
        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK); // leaves the series: the episode stops with the screen
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(series);
        assertTrue(series.isFinishing() && series.mediaPlayer == null);
    }
}
