/*
 * Opens the VLC film player on a film URL served by the panel servers and waits until it plays. It
 * then pauses and resumes the activity and checks that it plays again: libVlc must be set and
 * vlcPlayer must be playing.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The VLC film player let go of its player on pause (a dialog or the shade over it); back in front, the film plays again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class VlcMoviePauseTest {
    /**
     * The rule supplies panel.servers, whose panelUrl is the base of the film URL below.
     */
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void theFilmPlaysAgainAfterAPause() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VlcNewMoviesPlayerActivity.class);
        intent.putExtra("url", panel.servers.panelUrl + "/movie/demo/demo123/1001.mp4");
        intent.putExtra("name", "Stand-in Chase");
        ActivityController<VlcNewMoviesPlayerActivity> controller = Robolectric.buildActivity(VlcNewMoviesPlayerActivity.class, intent).setup();
        VlcNewMoviesPlayerActivity vlc = controller.get();
        waitFor(() -> vlc.libVlc != null && vlc.vlcPlayer.isPlaying());
        // This runs onPause and then onResume, the order the activity goes through when something
        // covers it and then goes away.
        controller.pause().resume();
        // A timeout here does not fail the test, so the assert below is the check.
        waitFor(() -> vlc.libVlc != null && vlc.vlcPlayer.isPlaying());
        assertTrue(vlc.libVlc != null && vlc.vlcPlayer.isPlaying());
    }
}
