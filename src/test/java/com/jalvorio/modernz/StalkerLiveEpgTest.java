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
        waitFor(() -> epg.getText().toString().startsWith("World Report") || epg.getText().toString().startsWith("Documentary"));
        assertEquals(View.VISIBLE, live.epgPanel.getVisibility());
        String text = epg.getText().toString(), next = text.startsWith("World Report") ? "Documentary" : "World Report"; // on air, then next
        assertTrue(text, text.contains("\n" + next + "  "));
        String now = live.nowTitleText.getText().toString();  // the banner: the playing News channel's now/next
        java.util.List<String> news = java.util.List.of("Morning Bulletin", "Business Hour", "Weather Now");
        assertEquals(news.get((news.indexOf(now) + 1) % 3), live.nextTitleText.getText().toString());
    }

    @Test
    public void theTickShowsTheProgrammesProgressAndSchedulesTheEpgRefresh() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        TvBox.keys(live, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_DOWN);
        waitFor(() -> live.previewChannel != null && live.previewChannel.details != null && live.currentChannel.details != null);
        // only when the playing programme started today (not one that began before midnight) is the EPG refreshed, 22 s on
        java.util.function.BooleanSupplier today = () -> ((app.core.EpgEntry) live.currentChannel.details.items.get(0)).time.startsWith(live.epgDayFormat.format(new java.util.Date()));
        boolean before = today.getAsBoolean();
        for (int s = 0; s < 60 && !live.epgHandler.hasCallbacks(live.epgRefreshRunnable); s++) TvBox.idle(1000); // every 38 ticks
        boolean refresh = live.epgHandler.hasCallbacks(live.epgRefreshRunnable);
        assertTrue(refresh == before || refresh == today.getAsBoolean()); // (either, when midnight passed meanwhile)
        app.core.EpgEntry onAir = (app.core.EpgEntry) live.previewChannel.details.items.get(0); // Stand-in World on air: the share of it shown so far
        long shown = (System.currentTimeMillis() - live.epgTimeFormat.parse(onAir.time).getTime()) / 60000;
        assertEquals(Math.max(0, 100 * shown / (onAir.duration / 60)), live.previewProgress.getProgress(), 3); // (a start ahead of the box's clock: 0)
    }
}
