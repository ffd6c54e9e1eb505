package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.KeyEvent;

import app.core.LiveGroupEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** From home, Settings → Preferences → Quick Utilities, "Use get.php M3U" turned on: Edit Groups then asks the panel by GET. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class QuickUtilitiesTest {

    @Test
    public void useGetSwitchMakesEditGroupsRequestByGet() throws Exception {
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        for (int i = 0; i < 9; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Preferences"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 7; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Quick Utilities"
        keys(settings, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 13; i++) keys(settings, KeyEvent.KEYCODE_DPAD_DOWN); // "Use get.php M3U", the last switch
        keys(settings, KeyEvent.KEYCODE_ENTER);
        assertTrue(settings.getSharedPreferences("Banner_Time_Pref", Context.MODE_PRIVATE).getBoolean("USE_GET", false));

        keys(settings, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_LEFT); // back to the settings list
        for (int i = 0; i < 8; i++) keys(settings, KeyEvent.KEYCODE_DPAD_UP); // "Edit Groups"
        LiveGroupEditFragment page = (LiveGroupEditFragment) settings.getSupportFragmentManager().findFragmentByTag("fragmentM3uLiveEditGroups");
        assertEquals(0, page.requestMethod); // 0 is GET, 1 POST
    }
}
