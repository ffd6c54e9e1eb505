package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The launcher comes up on a TV box from the manifest, shows its home menu, and the D-pad moves through it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class HomeActivityTest {

    @Test
    public void launcherShowsTheHomeMenuAndMovesThroughIt() {
        TvBox.turnOn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HorizontalGridView menu = home.findViewById(R.id.module_list_view);
        assertTrue(menu.getChildCount() > 2);

        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // ends the intro video
        shadowOf(Looper.getMainLooper()).idle();
        View focused = home.getWindow().getDecorView().findFocus();
        assertSame(menu.getChildAt(0), focused);

        focused.focusSearch(View.FOCUS_RIGHT).requestFocus(); // what the window does with DPAD_RIGHT
        assertEquals(home.getString(R.string.menu_vod_text), ((TextView) home.findViewById(R.id.menu_name_tv)).getText().toString());
    }
}
