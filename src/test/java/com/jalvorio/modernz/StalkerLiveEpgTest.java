package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stalker live TV: the focused channel's now/next in the list's EPG panel; the playing channel's banner; the 1 s tick's EPG progress and refresh. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerLiveEpgTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void theFocusedChannelsEpgShowsNowAndNext() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        TvBox.keys(live, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_DOWN); // the lists; the focus to Stand-in World
        TextView epg = (TextView) live.epgContentView;
        waitFor(() -> epg.getText().toString().startsWith("World Report"));
        assertEquals(View.VISIBLE, live.epgPanel.getVisibility());
        assertTrue(epg.getText().toString(), epg.getText().toString().contains("\nDocumentary  "));
        String now = live.nowTitleText.getText().toString();  // the banner: the playing News channel's now/next
        java.util.List<String> news = java.util.List.of("Morning Bulletin", "Business Hour", "Weather Now");
        assertEquals(news.get((news.indexOf(now) + 1) % 3), live.nextTitleText.getText().toString());
    }

    @Test
    public void theTickShowsTheProgrammesProgressAndSchedulesTheEpgRefresh() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        TvBox.keys(live, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> live.previewChannel != null && live.previewChannel.details != null);
        for (int s = 0; s < 60 && !live.epgHandler.hasCallbacks(live.epgRefreshRunnable); s++) TvBox.idle(1000); // every 38 ticks
        assertTrue(live.epgHandler.hasCallbacks(live.epgRefreshRunnable)); // today's EPG: refreshed 22 s on
        app.core.EpgEntry onAir = (app.core.EpgEntry) live.previewChannel.details.items.get(0); // World Report: the share of it shown so far
        long shown = (System.currentTimeMillis() - live.epgTimeFormat.parse(onAir.time).getTime()) / 60000;
        assertEquals(100 * shown / (onAir.duration / 60), live.previewProgress.getProgress(), 3);
    }
}
