package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Home signed in to a Stalker portal: the Account info tile shows the portal's kind, name and status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class HomeAccountInfoTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void accountInfoShowsTheSignedInPortal() throws Exception {
        TvBox.storeStalkerPortal(panel.servers);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> SeriesScreen.texts(home.getWindow().getDecorView(), new ArrayList<>()).contains("Stand-in Harbour")); // signed in: the portal's rows
        Dialog info = accountInfo(home);
        assertEquals(home.getString(R.string.portal_info), ((TextView) info.findViewById(R.id.playlist_info_tv)).getText().toString());
        assertEquals("Stand-in portal", ((TextView) info.findViewById(R.id.username_tv_ac)).getText().toString());
        assertEquals(home.getString(R.string.active_text), ((TextView) info.findViewById(R.id.playlist_status_tv_ac)).getText().toString());
    }

    /** From home by keys: BACK ends the intro video, RIGHT to the fifth tile, Account info, OK; its dialog. */
    static Dialog accountInfo(HomeActivity home) {
        TvBox.keys(home, KeyEvent.KEYCODE_BACK);
        for (int i = 0; i < 4; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_RIGHT); // the fifth tile, Account info
        TvBox.keys(home, KeyEvent.KEYCODE_ENTER);
        return ShadowDialog.getLatestDialog();
    }
}
