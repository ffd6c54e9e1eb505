/*
 * Tests films from an uploaded M3U playlist. openFilms is shared with the other film tests: it
 * writes a playlist file and uploads it through the Settings upload page with a faked file-picker
 * result. It then restarts home so the stored playlist loads, and opens Movies. The test here
 * checks the group list, the films of one group, and that OK on the first film plays it.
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

import app.core.ChannelItem2;
import app.core.M3uPlaylistUploadFragment;

import com.jalvorio.modernz.NsM3u.M3uExoMoviePlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uNormalMoviesActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An uploaded M3U playlist (not a panel account) is stored; at the next start, Movies on home lists its film groups and films, and OK plays a film. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class M3uMoviesTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void storedPlaylistShowsItsFilmsByGroupAndPlaysOne() throws Exception {
        String films = panel.servers.panelUrl + "/movie/demo/demo123/";
        M3uNormalMoviesActivity movies = openFilms(panel);
        // Three fixed entries come before the playlist's groups; Radio, the playlist's other
        // group, is not among them.
        assertEquals("[All, My Collection, History, Action, Comedy]", movies.categories.toString());
        // All is selected first and holds all three films.
        assertEquals(3, movies.movies.size()); // All

        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN); // Action
        assertEquals("Stand-in Chase", ((ChannelItem2) movies.movies.get(0)).name);
        assertEquals("Stand-in Heist", ((ChannelItem2) movies.movies.get(1)).name);
        // Action holds exactly its two films, in playlist order.
        assertEquals(2, movies.movies.size());

        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);
        Intent play = shadowOf(movies).getNextStartedActivity();
        // The intent carries the film's URL as written in the playlist.
        assertEquals(films + "1001.mp4", play.getStringExtra("url"));
        M3uExoMoviePlayerActivity player = Robolectric.buildActivity(M3uExoMoviePlayerActivity.class, play).setup().get();
        // Waiting for the position to pass 1000 ms shows that playback has progressed, not just
        // started.
        waitFor(() -> player.player.isPlaying() && player.player.getCurrentPosition() > 1000);
        assertTrue(player.player.isPlaying());
        assertEquals("Stand-in Chase", player.titleText.getText().toString());
    }

    /** Uploads a playlist with three films in Action and Comedy, starts again and opens Movies (BACK RIGHT ENTER). */
    static M3uNormalMoviesActivity openFilms(PanelServers panel) throws Exception {
        String films = panel.servers.panelUrl + "/movie/demo/demo123/";
        // The file goes in the app's files directory, and the picker result below points at it
        // with a file URI.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "films.m3u");
        // The three films link to the panel's movie path with ids 1001 to 1003. Radio links
        // elsewhere.
        Files.writeString(file.toPath(), "#EXTM3U\n#EXTINF:-1 group-title=\"Radio\",Stand-in Radio One\nhttp://streams.example/801\n"
                + "#EXTINF:-1 group-title=\"Action\",Stand-in Chase\n" + films + "1001.mp4\n"
                + "#EXTINF:-1 group-title=\"Action\",Stand-in Heist\n" + films + "1002.mkv\n"
                + "#EXTINF:-1 group-title=\"Comedy\",Stand-in Wedding\n" + films + "1003.mp4\n");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = SettingsPlaylistTest.openPortalPage(home, 4); // M3U playlist upload
        M3uPlaylistUploadFragment page = (M3uPlaylistUploadFragment) settings.getSupportFragmentManager().findFragmentByTag("M3uPlaylistUploadFragment");
        page.addStalkerLayout.performClick(); // the file picker
        // Answers the picker's started-for-result intent with RESULT_OK and the file's URI, as if
        // the user had chosen the file.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // Settings finishing marks the upload as stored.
        waitFor(settings::isFinishing); // stored; Settings opens the playlist's live TV

        // The next start loads the stored playlist; Movies opens its films.
        HomeActivity.isServiceActive = false;
        // The second home start loads the stored playlist rather than the first home's state.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // isServiceActive is static and outlives the first home, which is why it was reset above;
        // this wait then sees the second start's load.
        waitFor(() -> HomeActivity.isServiceActive);
        // BACK ends the intro video, and RIGHT moves from the Live TV tile to Movies.
        TvBox.keys(again, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);
        Intent started = shadowOf(again).getNextStartedActivity();
        while (!M3uNormalMoviesActivity.class.getName().equals(started.getComponent().getClassName())) started = shadowOf(again).getNextStartedActivity();
        M3uNormalMoviesActivity movies = Robolectric.buildActivity(M3uNormalMoviesActivity.class, started).setup().get();
        // A second of looper time lets the films screen fill its categories and films before
        // callers read them.
        TvBox.idle(1000);
        return movies;
    }
}
