/*
 * Writes an M3U file with one radio station and three episodes in two groups, uploads it through
 * the Settings M3U page, then opens Series from home. It checks the groups and the "All" grid,
 * moves to Drama, plays its first episode and checks that the next episode starts from the player.
 * The upload has to finish, with Settings finishing, before the home keys are pressed, because
 * Series reads the playlist that the upload stores. The episode addresses use the panel rule's
 * URL, so the rule's servers supply the files that play.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import app.core.M3uPlaylistUploadFragment;

import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalTvSeriesActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An uploaded M3U playlist (not a panel's): Series lists its series groups; a group's episodes, and OK on one plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class M3uSeriesTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void groupsEpisodePlays() throws Exception {
        // The episode lines are built on the panel's URL so the player can fetch them; the radio
        // station's line points at another host.
        String p = panel.servers.panelUrl;
        // The file is put in the app's files directory so that a file Uri of it can be handed back
        // as the picked file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "series.m3u");
        // Groups in file order: Radio with one station, Drama with two episodes and Animation with
        // one. The checks below expect the radio station to stay out of Series.
        Files.writeString(file.toPath(), "#EXTM3U\n#EXTINF:-1 group-title=\"Radio\",Stand-in Radio One\nhttp://streams.example:18182/801\n"
                + "#EXTINF:-1 group-title=\"Drama\",Stand-in Harbour S01 E01\n" + p + "/series/demo/demo123/50101.mp4\n"
                + "#EXTINF:-1 group-title=\"Drama\",Stand-in Harbour S01 E02\n" + p + "/series/demo/demo123/50102.mp4\n"
                + "#EXTINF:-1 group-title=\"Animation\",Stand-in Robots S01 E01\n" + p + "/series/demo/demo123/51101.mp4\n");
        TvBox.turnOn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = SettingsPlaylistTest.openPortalPage(home, 4);
        ((M3uPlaylistUploadFragment) settings.getSupportFragmentManager().findFragmentByTag("M3uPlaylistUploadFragment")).addStalkerLayout.performClick();
        // The picker's own request intent is passed back, so the page sees the result against the
        // request it made, with the written file as the data.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Waiting for Settings to finish ensures the upload has been stored before home moves on.
        waitFor(settings::isFinishing);
        shadowOf(home).clearNextStartedActivities(); // the picker and the live player that the upload opens
        for (int i = 0; i < 5; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_LEFT); // back on home (not started again), from Settings to Series
        TvBox.keys(home, KeyEvent.KEYCODE_ENTER);

        // Once the earlier starts are cleared, the first start left is the one ENTER made.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(M3uNormalTvSeriesActivity.class.getName(), open.getComponent().getClassName());
        M3uNormalTvSeriesActivity series = Robolectric.buildActivity(M3uNormalTvSeriesActivity.class, open).setup().get();
        // Gives the screen a second to fill its groups and grid before they are read.
        TvBox.idle(1000);
        // containsAll, not equals: the list also holds the fixed entries that the DOWN presses
        // below pass over.
        assertTrue(series.categoryNames.containsAll(List.of("Drama", "Animation")));
        ArrayList<String> all = SeriesScreen.texts(series.channelGrid, new ArrayList<>()); // "All": the series, not the radio station
        // Three items with these two among them: the three episodes and no radio station. The list
        // is the failure message.
        assertTrue(all.toString(), all.size() == 3 && all.containsAll(List.of("Stand-in Harbour S01 E01", "Stand-in Robots S01 E01")));
        TvBox.keys(series, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // All, My Collection, History, Drama
        // The Drama grid holds just its two episodes, in file order.
        assertEquals(List.of("Stand-in Harbour S01 E01", "Stand-in Harbour S01 E02"), SeriesScreen.texts(series.channelGrid, new ArrayList<>()));

        // RIGHT moves into the grid, and ENTER on its first episode starts the player.
        TvBox.keys(series, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);
        M3uExoMoviePlayerActivity player = Robolectric.buildActivity(M3uExoMoviePlayerActivity.class, shadowOf(series).getNextStartedActivity()).setup().get();
        // Playback starts asynchronously, so the test waits until the stream is really playing.
        waitFor(() -> player.player != null && player.player.isPlaying());
        assertEquals(p + "/series/demo/demo123/50101.mp4", player.player.getUrl());
        assertTrue(player.player.isPlaying());
        TvBox.keys(player, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER); // next: the group's second episode
        // The next episode opens as a new player start that carries its name as the "name" extra.
        assertEquals("Stand-in Harbour S01 E02", shadowOf(player).getNextStartedActivity().getStringExtra("name"));
    }
}
