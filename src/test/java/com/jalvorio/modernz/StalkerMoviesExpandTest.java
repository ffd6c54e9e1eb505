package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import app.core.ItemEvent;
import app.core.MainFragment;
import app.core.VodItem;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The expand card at the end of a Stalker film row opens the grid of that row's category; OK on a film shows its details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class StalkerMoviesExpandTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void theExpandCardOpensTheCategorysFilms() throws Exception {
        ModernMoviesSection movies = StalkerMoviesTest.openFilms(panel.servers);
        MainFragment rows = (MainFragment) movies.M().findFragmentByTag("premiummoviesection");
        // The stand-in's rows are shorter than a page, so the Action row gets its card as CategoryLoadTask2 adds it to a full row.
        for (int i = 0; i < rows.rowList.size(); i++) {
            ItemEvent row = (ItemEvent) rows.rowList.getItem(i);
            if (row.header.name.equals("Action")) row.row.add(new VodItem("it_is_click_on_expand_button"));
        }
        // Down to Action (as StalkerMoviesTest), past its two films to the card, OK.
        TvBox.keys(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);

        ModernStalkerExpandMoviesSection grid = Robolectric.buildActivity(ModernStalkerExpandMoviesSection.class, shadowOf(movies).getNextStartedActivity()).setup().get();
        waitFor(() -> grid.moviesGrid.hasFocus());
        assertEquals(2, grid.movieItems.size());
        assertEquals("Stand-in Chase", ((VodItem) grid.movieItems.get(0)).name);
        assertEquals("Stand-in Heist", ((VodItem) grid.movieItems.get(1)).name);

        TvBox.keys(grid, KeyEvent.KEYCODE_ENTER); // OK on the first film: its details, Play focused
        assertEquals("Two couriers race across a city.", grid.movieDescriptionText.getText().toString());
        assertTrue(grid.playButton.isFocused());
    }
}
