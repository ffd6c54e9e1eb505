package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.openLiveTv;
import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A channel added to favourites on Live TV is counted on the My Collection row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MyCollectionCountTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void myCollectionRowCountsTheAddedChannel() throws Exception {
        XModernM3uTvActivity live = openLiveTv(panel.servers);
        press(live, KeyEvent.KEYCODE_ENTER);          // the lists; Stand-in News focused
        LiveTvRearrangeTest.hold(live);               // OK held: the channel's options
        LiveTvEpgTest.press(ShadowDialog.getLatestDialog(), KeyEvent.KEYCODE_ENTER); // Add to favourites

        XModernM3uTvActivity again = openLiveTv(panel.servers); // Live TV opened again
        TextView count = again.categoryList.getChildAt(0).findViewById(R.id.cat_items_count);
        assertEquals("1 " + live.getString(R.string.channels_text), count.getText().toString());
    }
}
