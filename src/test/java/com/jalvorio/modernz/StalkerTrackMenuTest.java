package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** As LiveTrackMenuTest, on the Stalker portal's live TV (its options act through FlagOwner). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class StalkerTrackMenuTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void stalkerLiveTvListsTheStreamsTracks() throws Exception {
        XModernTvActivity live = StalkerCatchUpTest.openStalkerLiveTv(panel.servers);
        waitFor(() -> live.audioTracks != null && !live.audioTracks.isEmpty()); // the first frame: tracks read
        assertEquals(List.of("English", "French", "None", "English (CC)"), LiveTrackMenuTest.trackMenu(live));
    }
}
