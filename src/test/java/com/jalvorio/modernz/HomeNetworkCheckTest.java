/*
 * Marks every network the ConnectivityManager reports as disconnected, builds Home, then moves the
 * main looper ahead in steps to check the order of Home's responses. After 3 s the search layout
 * shows and no dialog exists; after 7.5 s more a dialog shows, the layout is gone and nothing has
 * started; 3 s later the Wi-Fi settings action has been started.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Home with no network: its check retries every 1.2 s, shows the notice at the second try, the network dialog at the eighth, then the Wi-Fi settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class HomeNetworkCheckTest {

    @Test
    public void withoutNetworkHomeShowsTheNoticeThenTheDialogThenWifiSettings() {
        TvBox.turnOn();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each network type already listed is replaced by a DISCONNECTED entry of the same type,
        // so both cable and Wi-Fi read as down.
        for (NetworkInfo n : cm.getAllNetworkInfo()) { // cable and Wi-Fi down
            shadowOf(cm).setNetworkInfo(n.getType(), ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, n.getType(), 0, false, NetworkInfo.State.DISCONNECTED));
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With tries every 1.2 s, the second falls at 2.4 s, inside these first 3 s.
        TvBox.idle(3000);
        assertEquals(View.VISIBLE, home.networkSearchLayout.getVisibility()); // "check your network"
        assertNull(ShadowDialog.getLatestDialog());

        // The total is now 10.5 s, past the eighth try at 8 × 1.2 = 9.6 s.
        TvBox.idle(7500);                                                  // past the eighth try
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, home.networkSearchLayout.getVisibility());
        // peekNextStartedActivity leaves the intent queued, so a null here shows the settings
        // screen is only started later.
        assertNull(shadowOf(home).peekNextStartedActivity());

        TvBox.idle(3000);
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
    }
}
