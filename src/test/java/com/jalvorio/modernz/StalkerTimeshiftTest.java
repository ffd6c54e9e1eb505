package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;


import com.jalvorio.modernz.HaiderLiveTimeShift.Stalker.LiveTimeshiftStalkerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Servers;

/** Live Timeshift on a Stalker portal's archived channel: the archive plays, and the loading gif goes once the player is ready. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerTimeshiftTest {

    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void timeshiftPlaysTheArchiveAndHidesTheLoadingWhenReady() throws Exception {
        Servers servers = panel.servers;
        String base = servers.portalUrl.substring(0, servers.portalUrl.indexOf("/stalker_portal"));
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(servers);

        Intent intent = openTimeshift(live);
        assertEquals(LiveTimeshiftStalkerActivity.class.getName(), intent.getComponent().getClassName());

        LiveTimeshiftStalkerActivity timeshift = Robolectric.buildActivity(LiveTimeshiftStalkerActivity.class, intent).setup().get();
        waitFor(() -> timeshift.player != null && timeshift.player.getPlaybackState() == 3);
        String url = String.valueOf(timeshift.player.mediaSource.getMediaItem().properties.uri);
        // the running programme from the portal's archive link: /timeshift/line/password/minutes/yyyy-MM-dd:HH-mm/channel
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(base) + "/timeshift/demo/demo123/\\d+/\\d{4}-\\d\\d-\\d\\d:\\d\\d-\\d\\d/101\\.ts"));
        TvBox.idle(500);
        assertEquals(View.GONE, timeshift.loadingIndicator.getVisibility()); // the player's ready state took the loading away
    }

    @Test
    public void aPauseWithoutAStopPlaysTheArchiveAgainOnResume() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        org.robolectric.android.controller.ActivityController<LiveTimeshiftStalkerActivity> screen =
                Robolectric.buildActivity(LiveTimeshiftStalkerActivity.class, openTimeshift(live)).setup();
        LiveTimeshiftStalkerActivity timeshift = screen.get();
        waitFor(() -> timeshift.player != null && timeshift.player.getPlaybackState() == 3);

        screen.pause().resume(); // e.g. a dialog over it: paused, never stopped
        waitFor(() -> timeshift.player != null && timeshift.player.getPlaybackState() == 3);
        assertTrue(timeshift.player != null && timeshift.player.getPlaybackState() == 3);
    }

    /** MENU on the Stalker live screen, then its "Live Timeshift" entry: the screen that starts. */
    static Intent openTimeshift(XModernTvActivity live) {
        TvBox.keys(live, KeyEvent.KEYCODE_MENU);
        Dialog options = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 6; i++) LiveTvEpgTest.press(options, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(options, KeyEvent.KEYCODE_ENTER); // "Live Timeshift"
        return shadowOf(live).getNextStartedActivity();
    }
}
