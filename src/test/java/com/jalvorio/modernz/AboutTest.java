/*
 * Opens Settings from a new Home, moves down seven rows to About, and checks that the version text
 * shown equals the installed package's versionName.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From home, Settings → About: the page shows the installed app's version. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class AboutTest {

    @Test
    public void aboutShowsTheInstalledVersion() throws Exception {
        TvBox.turnOn();
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        for (int i = 0; i < 7; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "About"
        // Read from the package manager, so the check follows whatever version is installed.
        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        TextView shown = settings.findViewById(R.id.version_name);
        assertEquals(version, shown.getText().toString());
        // isShown also requires that the About page is the one on screen, not only that the view
        // holds the text.
        assertTrue(shown.isShown());
    }
}
