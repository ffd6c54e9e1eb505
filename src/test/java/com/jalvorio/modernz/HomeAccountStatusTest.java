package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home signed in to the panel account (the panel's sign-in, not home's own portal check): the Account info tile shows it active. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class HomeAccountStatusTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void accountInfoShowsThePanelAccountActive() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        Dialog info = HomeAccountInfoTest.accountInfo(home);
        assertEquals(home.getString(R.string.m3u_xtream_info), ((TextView) info.findViewById(R.id.playlist_info_tv)).getText().toString());
        assertEquals(home.getString(R.string.active_text), ((TextView) info.findViewById(R.id.playlist_status_tv_ac)).getText().toString());
    }
}
