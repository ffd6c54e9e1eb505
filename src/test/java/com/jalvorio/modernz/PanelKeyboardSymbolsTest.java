/*
 * Opens Settings from a freshly built home screen and walks six keys to the M3U/Xtream add dialog.
 * It then clears the address field and clicks seven of the dialog's on-screen keys, checking that
 * the field collects their symbols in click order.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;

import app.core.M3uServersFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Settings → Portals → M3U/Xtream → Add: the dialog's keyboard keys type a URL's symbols, not their names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class PanelKeyboardSymbolsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void theUrlKeysTypeTheirSymbols() throws Exception {
        SettingActivity settings = TvBox.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // RIGHT, DOWN, DOWN, OK, RIGHT, OK, with a one-second idle after each so every screen
        // opened by a key is in place before the next.
        for (int code : new int[] {KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER}) {
            TvBox.press(settings, code);
            idle(1000);
        }
        M3uServersFragment page = (M3uServersFragment) settings.getSupportFragmentManager().findFragmentByTag("M3uServersFragment");
        // The field is emptied first, so the assertion sees only the text the clicks add.
        page.portalAddressEdt.setText("");
        for (int key : new int[] {R.id.small_a_m3u, R.id.small_i_m3u, R.id.colon_button_m3u, R.id.forward_slash_button_m3u,
                R.id.dash_button_m3u, R.id.dot_button_m3u, R.id.colon_8080_btn_m3u}) {
            page.mView.findViewById(key).performClick();
        }
        // The seven clicks add "a", "i", ":", "/", "-", "." and ":8080"; the last key adds five
        // characters in one click.
        assertEquals("ai:/-.:8080", page.portalAddressEdt.getText().toString());
    }
}
