package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.ApiClient;
import app.core.AppConfig;
import app.core.ContentStore;

/** Series → Search: the typed query opens the results screen with the matching series; its menu (OK held) adds it to My Collection; OK on it opens it in Series. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SeriesSearchTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void searchFindsTheSeriesAndOkOpensIt() throws Exception {
        ModernSeriesM3uSection section = SeriesScreen.open(panel.servers);
        for (int i = 0; i < 3 && !section.searchBox.hasFocus(); i++) SeriesScreen.key(section, KeyEvent.KEYCODE_DPAD_UP); // up to the Search box over the rows
        SeriesScreen.key(section, KeyEvent.KEYCODE_ENTER);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View keyboard = dialog.getWindow().getDecorView(); // the search keyboard: r o b, Accept
        for (int key : new int[] {R.id.small_r, R.id.small_o, R.id.small_b, R.id.accept_layout}) keyboard.findViewById(key).performClick();

        Intent search = shadowOf(section).getNextStartedActivityForResult().intent;
        ModernM3uExpandSeriesSection results = Robolectric.buildActivity(ModernM3uExpandSeriesSection.class, search).setup().get();
        for (int i = 0; i < 4; i++) SeriesScreen.idle();
        assertEquals(1, results.seriesList.size());
        assertEquals("Stand-in Robots", results.titleView.getText().toString());

        results.seriesGrid.getChildAt(0).performLongClick(); // OK held on the series: its menu's Add puts it in My Collection, and the menu then offers Remove
        ShadowDialog.getLatestDialog().findViewById(R.id.add_my_coll_button).performClick();
        assertTrue(new ApiClient(results).getSeriesFavourites().contains(AppConfig.playlistKey + "502"));
        results.seriesGrid.getChildAt(0).performLongClick();
        assertEquals(results.getString(R.string.remove_fav), ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.add_my_coll_button)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        SeriesScreen.key(results, KeyEvent.KEYCODE_ENTER); // OK on the found series
        shadowOf(section).receiveResult(search, shadowOf(results).getResultCode(), null);
        SeriesScreen.idle();
        assertEquals("Stand-in Robots", section.titleText.getText().toString());
        assertTrue(ContentStore.favouriteNames.contains("Stand-in Robots")); // back in Series, My Collection holds it
        assertTrue(section.seasonButton.hasFocus()); // its seasons asked of the panel, Episodes takes the focus
    }
}
