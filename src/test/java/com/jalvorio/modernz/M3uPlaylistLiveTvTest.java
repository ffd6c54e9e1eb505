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

import com.jalvorio.modernz.NsM3u.M3uNormalTvPlayerActivity;
import com.jalvorio.modernz.NsM3u.M3uPremiumTvPlayerActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An uploaded M3U playlist: Settings opens its live TV in the player of the live-TV style, which plays its first channel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class M3uPlaylistLiveTvTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void liveTvPlaysThePlaylistsFirstChannel() throws Exception {
        uploadPlaylist(panel);
        HomeActivity.isServiceActive = false;               // the next start loads the stored playlist
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        TvBox.keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ENTER); // the Live TV tile
        Intent intent = shadowOf(home).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(home).getNextStartedActivity();
        assertEquals(M3uPremiumTvPlayerActivity.class.getName(), intent.getComponent().getClassName()); // the default live-TV style
        M3uPremiumTvPlayerActivity live = Robolectric.buildActivity(M3uPremiumTvPlayerActivity.class, intent).setup().get();
        assertEquals(java.util.List.of(live.getString(R.string.my_collection), "News", "Sports"), live.categories); // the playlist's groups
        waitFor(() -> live.player != null && live.player.mediaSource != null);  // the first News channel's stream goes to the player
        assertEquals("Stand-in News", live.currentChannel.name);
        assertEquals("http://streams.example/801", String.valueOf(live.player.mediaSource.getMediaItem().properties.uri));
        assertTrue(live.player.getPlayWhenReady());
        android.view.View row = live.channelList.getAdapter().getView(1, null, live.channelList); // the News channels, numbered
        assertEquals("Stand-in World", ((android.widget.TextView) row.findViewById(R.id.chan_name)).getText().toString());
        assertEquals("2.", ((android.widget.TextView) row.findViewById(R.id.chan_number)).getText().toString());
    }

    /** Opened by Settings right after the upload: the groups show, DOWN/UP move through them, RIGHT goes to the channels, ENTER plays one. */
    @Test
    public void keysMoveThroughGroupsAndEnterPlaysAChannel() throws Exception {
        TvBox.turnOn();
        M3uPremiumTvPlayerActivity live = Robolectric.buildActivity(M3uPremiumTvPlayerActivity.class, uploadPlaylist(panel)).setup().get();
        assertEquals(java.util.List.of(live.getString(R.string.my_collection), "News", "Sports"), live.categories);
        waitFor(() -> live.player != null && live.player.mediaSource != null);
        TvBox.keys(live, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);          // Sports lists its one channel
        assertEquals("Stand-in Sport 1", live.channelsList.get(0).name);
        TvBox.keys(live, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
        assertEquals(live.channelList, live.getWindow().getDecorView().findFocus());
        assertEquals("Stand-in World", live.currentChannel.name);
        waitFor(() -> "http://streams.example/802".equals(String.valueOf(live.player.mediaSource.getMediaItem().properties.uri)));
        assertEquals("http://streams.example/802", String.valueOf(live.player.mediaSource.getMediaItem().properties.uri));
    }

    /** The normal style's player on the same upload: RIGHT from the groups to the channels, DOWN, ENTER plays the second. */
    @Test
    public void normalStyleKeysPlayAChannel() throws Exception {
        TvBox.turnOn();
        Intent intent = uploadPlaylist(panel).setClass(RuntimeEnvironment.getApplication(), M3uNormalTvPlayerActivity.class);
        M3uNormalTvPlayerActivity live = Robolectric.buildActivity(M3uNormalTvPlayerActivity.class, intent).setup().get();
        TvBox.keys(live, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER);
        assertEquals(live.channelList, live.getWindow().getDecorView().findFocus());
        assertEquals("Stand-in World", live.currentChannel.name);
    }

    /** A click on a channel whose name is part of the playing one's ("Stand-in News" while "Stand-in News HD" plays) plays it. */
    @Test
    public void clickPlaysAChannelNamedWithinThePlayingOne() throws Exception {
        TvBox.turnOn();
        M3uPremiumTvPlayerActivity live = Robolectric.buildActivity(M3uPremiumTvPlayerActivity.class, uploadPlaylist(panel, "Stand-in News HD", "Stand-in News")).setup().get();
        waitFor(() -> live.player != null && live.player.mediaSource != null);
        assertEquals("Stand-in News HD", live.currentChannel.name);
        live.channelList.performItemClick(null, 1, 1);
        waitFor(() -> "http://streams.example/802".equals(String.valueOf(live.player.mediaSource.getMediaItem().properties.uri)));
        assertEquals("Stand-in News", live.currentChannel.name);
    }

    static Intent uploadPlaylist(PanelServers panel) throws Exception {
        return uploadPlaylist(panel, "Stand-in News", "Stand-in World");
    }

    /** Home → Settings → Portals → M3U Playlist Upload, a file of two news channels and a radio station picked: the screen Settings starts. */
    static Intent uploadPlaylist(PanelServers panel, String first, String second) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "live.m3u");
        Files.writeString(file.toPath(), "#EXTM3U\n#EXTINF:-1 tvg-id=\"news.standin\" group-title=\"News\"," + first + "\nhttp://streams.example/801\n"
                + "#EXTINF:-1 group-title=\"News\"," + second + "\nhttp://streams.example/802\n"
                + "#EXTINF:-1 group-title=\"Sports\",Stand-in Sport 1\nhttp://streams.example/803\n");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        SettingActivity settings = SettingsPlaylistTest.openPortalPage(home, 4);
        M3uPlaylistUploadFragment page = (M3uPlaylistUploadFragment) settings.getSupportFragmentManager().findFragmentByTag("M3uPlaylistUploadFragment");
        page.addStalkerLayout.performClick(); // the file picker
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        waitFor(settings::isFinishing);
        return shadowOf(settings).getNextStartedActivity();
    }
}
