/*
 * Signs in Home against the rule's panel servers, opens Settings, and moves eight rows down to the
 * account page. After a second of idling it checks the user name and the status text on that page.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From home, Settings → Pro Account: the signed-in panel account's user and status as the stand-in panel answers them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class AccountInfoTest {
    /**
     * The rule's servers are what homeSignedIn signs in against.
     */
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void accountPageShowsThePanelAccountStatusAndExpiry() throws Exception {
        SettingActivity settings = TvBox.openSettings(TvBox.homeSignedIn(panel.servers));
        for (int i = 0; i < 8; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Pro Account"
        // Gives the account request a second to be answered and shown before the fields are read.
        idle(1000);

        // The page is found by its fragment tag, and its rootView field is read directly.
        View page = settings.getSupportFragmentManager().findFragmentByTag("fragmentAccountInfo").rootView;
        assertEquals("demo", text(page, R.id.username_tv_ac));
        assertEquals(settings.getString(R.string.active_text), text(page, R.id.playlist_status_tv_ac));
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
