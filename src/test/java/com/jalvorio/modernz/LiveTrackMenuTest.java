package com.jalvorio.modernz;

import static com.jalvorio.modernz.LiveTvEpgTest.press;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * MENU → Audio / Subtitles on a playing live channel lists the tracks of its stream (the stand-in's
 * Stand-in News: English and French sound, English subtitles, and None for no subtitles); choosing one
 * is remembered for the next streams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LiveTrackMenuTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void panelLiveTvListsTheStreamsTracks() throws Exception {
        XModernM3uTvActivity live = LiveTvEpgTest.openLiveTv(panel.servers);
        waitFor(() -> live.pendingChannels != null && !live.pendingChannels.isEmpty()); // the first frame: tracks read
        assertEquals(List.of("English", "French", "None", "English (CC)"), trackMenu(live));
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog menu = shown.get(shown.size() - 1);
        press(menu, KeyEvent.KEYCODE_DPAD_DOWN);
        press(menu, KeyEvent.KEYCODE_ENTER);                     // French
        assertEquals("French", live.getSharedPreferences("AudioTrackPref", 0).getString("selectedTrackLanguage", ""));
    }

    /** MENU, down to "Audio / Subtitles" (the eighth row), OK: the labels of the track dialog. */
    static List<String> trackMenu(Activity live) {
        press(live, KeyEvent.KEYCODE_MENU);
        Dialog options = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 7; i++) press(options, KeyEvent.KEYCODE_DPAD_DOWN);
        press(options, KeyEvent.KEYCODE_ENTER);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        ListAdapter rows = ((AlertDialog) shown.get(shown.size() - 1)).getListView().getAdapter();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) labels.add(String.valueOf(rows.getItem(i)));
        return labels;
    }
}
