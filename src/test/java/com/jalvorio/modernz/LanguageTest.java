/*
 * Builds Home, opens Settings through TvBox and moves by keys to the language page, where the
 * second entry of the page's languages list gives the expected code. After that entry is chosen,
 * the code must be stored in the f2languagepref preferences under f2languageis. After 2.5 s
 * Settings is finishing, and its started intent is built into a new Settings activity. That
 * activity must report the same language through LocaleHelper and, a second later, have list
 * position 1 selected and focused.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.keys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import app.core.LanguageOption;
import app.core.LanguageSettingsFragment;
import app.core.LocaleHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * From home, Settings → Language → Deutsch: the choice is stored under the name every screen reads its
 * language from as it is attached, and Settings restarts on the language page with the choice selected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class LanguageTest {

    @Test
    public void chosenLanguageIsStoredAndSettingsRestartsOnIt() throws Exception {
        TvBox.turnOn();
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // Checking that the key is absent first shows the value read at the end comes from this
        // choice.
        assertFalse(settings.getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).contains("f2languageis"));
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT); // "Language"
        LanguageSettingsFragment page = (LanguageSettingsFragment) settings.fragmentManager().findFragmentByTag("FragmentMultiLanguage");
        // The single DOWN before ENTER moves from the first entry to index 1, so the expected code
        // is read at that index.
        String deutsch = ((LanguageOption) page.languages.get(1)).code;
        keys(settings, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // "Deutsch"
        assertEquals(deutsch, settings.getSharedPreferences("f2languagepref", Context.MODE_PRIVATE).getString("f2languageis", null));

        idle(2500);
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        // Robolectric only records started activities, so the restart is replayed by building a
        // new activity from its intent.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, restart).setup().get();
        assertEquals(deutsch, LocaleHelper.getLanguage(again));
        // The extra second lets the new Settings reopen the language page before its fragment is
        // looked up.
        idle(1000);
        page = (LanguageSettingsFragment) again.fragmentManager().findFragmentByTag("FragmentMultiLanguage");
        assertEquals(1, page.languageList.getSelectedPosition());
        assertTrue(page.languageList.hasFocus());
    }
}
