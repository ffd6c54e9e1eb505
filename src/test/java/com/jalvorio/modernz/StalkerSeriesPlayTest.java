package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Stalker portal, Series: a selected series shows its details; its Episodes button lists its seasons and the first season's episodes (LEFT from them goes back to the seasons); OK on one plays the link the portal makes for it; RIGHT on the seek bar moves the episode on; BACK leaves Series and the episode stops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerSeriesPlayTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @After
    public void usualPortalFormat() { System.clearProperty("stubs.portal.seasonsWithoutCmd"); } // also when a test fails before it clears it

    @Test
    public void chosenEpisodeOfASeasonPlays() throws Exception {
        ModernSeriesSection series = StalkerSeriesRowsTest.openStalkerSeries(panel);

        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_DOWN); // "All": Stand-in Harbour
        assertTrue(SeriesScreen.texts(series.getWindow().getDecorView(), new ArrayList<>()).containsAll(List.of("Stand-in Harbour", "2020   Drama   8.1", "Life in a small port town.", "Cast: Ann Actor, Cy Star")));
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // the series; focus on its Episodes button
        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // Info: its seasons open too, once the details have faded
        waitFor(() -> series.seasonsListView.hasFocus());
        assertTrue(SeriesScreen.texts(series.seasonsDialog, new ArrayList<>()).containsAll(List.of("Season 1", "Season 2", "Episode 1")));
        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK); // they close, and Episodes has the focus again
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // its seasons, and the first season's episodes
        assertTrue(SeriesScreen.texts(series.seasonsDialog, new ArrayList<>()).containsAll(List.of("Season 1", "2 Episode", "Season 2", "Episode 1", "Episode 2")));

        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_RIGHT); // to the episodes
        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_LEFT); // the seasons again, not Favourites behind them
        assertTrue(series.seasonsListView.hasFocus() && !series.favouriteButton.isShown());
        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // Episode 1
        waitFor(() -> series.mediaPlayer != null && series.mediaPlayer.isPlaying());
        assertTrue(series.streamUrl, series.streamUrl.startsWith(panel.servers.portalUrl.substring(0, panel.servers.portalUrl.indexOf("/stalker_portal")) + "/play/movie.php?"));
        assertTrue(series.streamUrl, series.streamUrl.contains("stream=50101.mp4"));
        Field video = series.mediaPlayer.getVLCVout().getClass().getDeclaredField("videoView");
        video.setAccessible(true);
        assertSame(series.playerView, video.get(series.mediaPlayer.getVLCVout())); // its picture goes to the screen's player view
        assertTrue(series.mediaPlayer.isPlaying());
        assertEquals("Episode 1", series.episodeTitleView.getText().toString());
        assertTrue(series.episodeTitleView.isShown()); // the details show again with the seasons closed

        // The seek bar has the focus and the episode's length (45:00): RIGHT moves a twentieth of it on (2:15), and the time goes on from there.
        assertTrue(series.seekBar.isFocused());
        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertTrue(series.currentTimeView.getText().toString().matches("2:1[5-9]"));
        assertTrue(series.mediaPlayer.getPosition() * series.mediaPlayer.getLength() >= 135_000);
        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_UP); // from the seek bar to Episodes
        assertTrue(series.seasonButton.isFocused());

        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK); // leaves Series: the episode stops with the screen
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(series);
        assertTrue(series.isFinishing() && series.mediaPlayer == null);
    }

    /** The series details screen, which Info opens when the portal gives seasons without a command: OK on an episode plays it; left at 10:00 and played again, Resume goes on from there; at its end Next plays the season's next one. */
    @Test
    public void detailsScreenPlaysResumesAndGoesOnToTheNext() throws Exception {
        System.setProperty("stubs.portal.seasonsWithoutCmd", "true"); // an older portal: seasons without a command
        ModernSeriesSection series = StalkerSeriesRowsTest.openStalkerSeries(panel);
        SeriesScreen.key(series, KeyEvent.KEYCODE_DPAD_DOWN); // Stand-in Harbour
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER);
        waitFor(() -> series.detailsButton.isShown());
        System.clearProperty("stubs.portal.seasonsWithoutCmd"); // the details screen asks again and gets seasons with a command: OK on an episode goes through ActionTask 18
        series.detailsButton.requestFocus();
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // Info
        waitFor(() -> shadowOf(series).peekNextStartedActivity() != null);
        StalkerTvSeriesDetailActivity detail = Robolectric.buildActivity(StalkerTvSeriesDetailActivity.class, shadowOf(series).getNextStartedActivity()).setup().get();
        waitFor(() -> SeriesScreen.texts(detail.getWindow().getDecorView(), new ArrayList<>()).contains("Season 2"));
        assertTrue(SeriesScreen.texts(detail.episodesGridView, new ArrayList<>()).containsAll(List.of("1", "2"))); // Season 1's episodes
        SeriesScreen.key(detail, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (boolean first : new boolean[] {true, false}) {
            SeriesScreen.key(detail, KeyEvent.KEYCODE_ENTER); // Episode 1
            waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
            ExoTvSeriesPlayerActivity player = Robolectric.buildActivity(ExoTvSeriesPlayerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
            waitFor(() -> first ? player.player.isPlaying() : ShadowDialog.getLatestDialog().findViewById(R.id.dialog_resume) != null); // again: Resume or Start over
            assertTrue(player.videoUrl, player.videoUrl.contains("stream=50101.mp4"));
            if (first) { // left at 10:00: BACK (the controls close), BACK, Exit
                player.player.seekTo(600_000);
                SeriesScreen.key(player, KeyEvent.KEYCODE_BACK);
                SeriesScreen.key(player, KeyEvent.KEYCODE_BACK);
                ShadowDialog.getLatestDialog().findViewById(R.id.exit_ok_button).performClick();
                continue;
            }
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_resume).performClick();
            assertTrue(player.player.isPlaying() && player.player.getCurrentPosition() >= 600_000);
            player.player.seekTo(player.player.getDuration() - 500);
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_next) != null);
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_next).performClick();
            waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
            assertTrue(shadowOf(player).getNextStartedActivity().getStringExtra("url").contains("stream=50102.mp4"));
        }
    }

    /** Stand-in Robots' Season 2 episode is named .m3u8 but is no playlist: the Exo series player hands it to the VLC series player, which plays it. */
    @Test
    public void anUnreadableEpisodeGoesToTheVlcPlayer() throws Exception {
        System.setProperty("stubs.portal.seasonsWithoutCmd", "true");
        ModernSeriesSection series = StalkerSeriesRowsTest.openStalkerSeries(panel);
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(series, code); // Stand-in Robots
        waitFor(() -> series.detailsButton.isShown());
        System.clearProperty("stubs.portal.seasonsWithoutCmd");
        series.detailsButton.requestFocus();
        SeriesScreen.key(series, KeyEvent.KEYCODE_ENTER); // Info
        waitFor(() -> shadowOf(series).peekNextStartedActivity() != null);
        StalkerTvSeriesDetailActivity detail = Robolectric.buildActivity(StalkerTvSeriesDetailActivity.class, shadowOf(series).getNextStartedActivity()).setup().get();
        waitFor(() -> SeriesScreen.texts(detail.getWindow().getDecorView(), new ArrayList<>()).contains("Season 2"));
        detail.seasonsListView.clearFocus(); // its focus flag is left without the window's focus chain here (the start's keys reach it)
        detail.seasonsListView.requestFocus();
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(detail, code); // Season 2's "Loose Bolt"
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        ExoTvSeriesPlayerActivity exo = Robolectric.buildActivity(ExoTvSeriesPlayerActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        waitFor(() -> shadowOf(exo).peekNextStartedActivity() != null);
        assertTrue(exo.videoUrl, exo.videoUrl.contains("stream=50221.m3u8") && exo.isFinishing());
        VlcTvSeriesPlayerActivity vlc = Robolectric.buildActivity(VlcTvSeriesPlayerActivity.class, shadowOf(exo).getNextStartedActivity()).setup().get();
        waitFor(() -> vlc.mediaPlayer != null && vlc.mediaPlayer.getPosition() * vlc.mediaPlayer.getLength() > 2000); // it plays: its time moves
        assertTrue(vlc.mediaPlayer.isPlaying() && vlc.mediaPlayer.getPosition() * vlc.mediaPlayer.getLength() > 2000);
        assertTrue(SeriesScreen.texts(vlc.getWindow().getDecorView(), new ArrayList<>()).containsAll(List.of("Stand-in Robots", "Season 2")));
        assertEquals(List.of("English", "German"), vlc.audioTrackItems.stream().map(track -> ((app.core.ValueHolder3) track).label).toList()); // its audio list: the languages the stream's program tables name
    }
}
