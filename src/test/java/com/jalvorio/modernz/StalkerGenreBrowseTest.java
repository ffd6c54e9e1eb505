package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.core.Channel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Stalker live TV: moving DOWN over the genres marks the focused genre's row and shows its channels once it has stayed focused half a second. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerGenreBrowseTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void theFocusedGenresChannelsShowAfterTheDelay() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        TvBox.keys(live, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN); // the lists; the genres, on News; down to Sports
        waitFor(() -> names(live).contains("Stand-in Sport 1"));
        assertEquals(List.of("Stand-in Sport 1"), names(live));
        TvBox.keys(live, KeyEvent.KEYCODE_DPAD_DOWN); // Kids
        waitFor(() -> names(live).contains("Stand-in Cartoons"));
        assertEquals(List.of("Stand-in Cartoons", "Stand-in Off Air"), names(live));
        View kids = live.categoryGrid.getFocusedChild(); // the focused genre's row is marked
        assertEquals("Kids", ((TextView) kids.findViewById(R.id.cat_name)).getText().toString());
        assertEquals(View.VISIBLE, kids.findViewById(R.id.modern_live_cat_back_iv).getVisibility());
    }

    private static List<String> names(XModernTvActivity live) {
        List<String> names = new ArrayList<>();
        for (Object c : live.channels) names.add(((Channel) c).name);
        return names;
    }
}
