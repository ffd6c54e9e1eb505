package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stalker portal, Series: while an episode plays, its times follow the player on their own; left and opened again, the episode shows how far it got and goes on from there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerSeriesProgressTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void timesFollowThePlayingEpisode() throws Exception {
        ModernSeriesSection series = StalkerSeriesNextEpisodeTest.playEpisode1(panel);
        TvBox.idle(60_000L); // a minute of the 45:00 episode, no key pressed
        String shown = series.currentTimeView.getText().toString();
        assertTrue(shown, shown.matches("0:59|1:0[0-2]"));
        assertTrue(series.remainingTimeView.getText().toString(), series.remainingTimeView.getText().toString().matches("-4[34]:\\d\\d"));

        SeriesScreen.key(series, KeyEvent.KEYCODE_BACK); // leaves Series
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(series);
        ModernSeriesSection again = StalkerSeriesRowsTest.openStalkerSeries(panel);
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(again, key); // the same series' episodes
        assertEquals(2, ((ProgressBar) again.episodeList.getChildAt(0).findViewById(R.id.ep_progress)).getProgress()); // Episode 1: a minute of 45
        for (int key : new int[]{KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) SeriesScreen.key(again, key); // Episode 1 again
        waitFor(() -> again.mediaPlayer != null && again.mediaPlayer.isPlaying());
        assertTrue(again.mediaPlayer.getPosition() * again.mediaPlayer.getLength() >= 59_000); // it goes on from its minute
    }
}
