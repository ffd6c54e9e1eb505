package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import app.core.EpgEntry2;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.Servers;

/** Stalker live TV: the playing channel has its programme on air; MENU → TV Guide lists the playing channel's programmes; OK on one that has ended plays it from the archive. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerCatchUpTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void theGuideListsTheChannelAndAPastProgrammePlays() throws Exception {
        String base = panel.servers.portalUrl.substring(0, panel.servers.portalUrl.indexOf("/stalker_portal"));
        XModernTvActivity live = openStalkerLiveTv(panel.servers);
        waitFor(() -> live.currentChannel.extra != null && !live.currentChannel.extra.isEmpty()); // the portal's short EPG: on air now
        assertTrue(live.currentChannel.extra, List.of("Morning Bulletin", "Business Hour", "Weather Now").contains(live.currentChannel.extra));

        press(live, KeyEvent.KEYCODE_MENU);
        Dialog options = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 4; i++) LiveTvEpgTest.press(options, KeyEvent.KEYCODE_DPAD_DOWN);
        LiveTvEpgTest.press(options, KeyEvent.KEYCODE_ENTER); // TV Guide
        EpgListingsActivity guide = Robolectric.buildActivity(EpgListingsActivity.class, shadowOf(live).getNextStartedActivity()).setup().get();
        waitFor(() -> guide.programList.getCount() > 0);       // the panel line's guide (tv_archive link, get_simple_data_table)
        assertEquals("Stand-in News", guide.channelName);

        press(guide, KeyEvent.KEYCODE_DPAD_RIGHT);             // the programmes of the day on air, its first one selected
        EpgEntry2 programme = (EpgEntry2) guide.programList.getSelectedItem();
        press(guide, KeyEvent.KEYCODE_ENTER);
        Intent play = shadowOf(guide).getNextStartedActivity();
        if (programme.nowPlaying == 1) {                       // the day began with the one on air (just after midnight): no archive, OK plays nothing
            assertEquals(0, programme.hasArchive);
            assertNull(play);
            return;
        }
        assertEquals(1, programme.hasArchive);
        String url = play.getStringExtra("url"), start = programme.startRaw;
        assertTrue(url, url.startsWith(base) && url.endsWith("/timeshift/demo/demo123/" + programme.durationMinutes + "/"
                + start.substring(0, 10) + ":" + start.substring(11, 13) + "-" + start.substring(14, 16) + "/101.m3u8"));
        CatchupNewPlayerActivity player = Robolectric.buildActivity(CatchupNewPlayerActivity.class, play).setup().get();
        waitFor(() -> player.player != null && player.player.mediaSource != null);
        assertEquals(url, String.valueOf(player.player.mediaSource.getMediaItem().properties.uri));
    }

    /** Home with the portal stored as Settings → Portals stores it (see StalkerLiveTvTest); Live TV, until Stand-in News plays. */
    static XModernTvActivity openStalkerLiveTv(Servers servers) throws InterruptedException {
        TvBox.storeStalkerPortal(servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> HomeActivity.isServiceActive);
        TvBox.keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ENTER);
        XModernTvActivity live = Robolectric.buildActivity(XModernTvActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        waitFor(() -> live.player != null && live.player.mediaSource != null);
        return live;
    }
}
