package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;

import app.core.ItemEvent;
import app.core.M3uMainFragment;
import app.core.MovieItem2;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The expand card at the end of a panel film row opens the grid of that row's category; OK on a film, Play plays it and its favourite button puts it in My Collection (the film's menu, OK held, removes and adds it again), which the films show on BACK. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MoviesExpandTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void theExpandCardOpensTheCategorysFilms() throws Exception {
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFilms(panel.servers);
        M3uMainFragment rows = (M3uMainFragment) movies.M().findFragmentByTag("modernM3uMain");
        // The stand-in's rows are shorter than 28 films, so the Action row gets its card as a full row does.
        for (int i = 0; i < rows.mainAdapter.size(); i++) {
            ItemEvent row = (ItemEvent) rows.mainAdapter.getItem(i);
            if (row.header.name.equals("Action")) row.row.add(new MovieItem2("it_is_click_on_expand_button"));
        }
        // Down to Action (as MovieRowsFocusTest), past its two films to the card, OK.
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_ENTER);

        Intent expand = shadowOf(movies).getNextStartedActivity();
        ModernM3uExpandMoviesSection grid = Robolectric.buildActivity(ModernM3uExpandMoviesSection.class, expand).setup().get();
        TvBox.idle(500);
        assertEquals(2, grid.movieList.size());
        assertEquals("Stand-in Chase", ((MovieItem2) grid.movieList.get(0)).name);
        assertEquals("Stand-in Heist", ((MovieItem2) grid.movieList.get(1)).name);

        TvBox.press(grid, KeyEvent.KEYCODE_ENTER); // OK on the first film: its details, Play focused
        TvBox.waitFor(() -> grid.playButton.isFocused());
        TvBox.press(grid, KeyEvent.KEYCODE_ENTER);
        assertEquals(panel.servers.panelUrl + "/movie/demo/demo123/1001.mp4", shadowOf(grid).getNextStartedActivity().getStringExtra("url"));

        // Down to the details' favourite button, OK: the film is in My Collection, the second row of the films.
        TvBox.press(grid, KeyEvent.KEYCODE_DPAD_DOWN);
        TvBox.press(grid, KeyEvent.KEYCODE_ENTER);
        assertEquals(grid.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        assertEquals(grid.getString(R.string.remove_fav), grid.favouriteText.getText().toString());
        for (int label : new int[] {R.string.remove_fav, R.string.add_fav}) { // OK held on the film: its menu removes it, then adds it again
            grid.moviesGrid.getChildAt(0).performLongClick();
            Button menu = ShadowDialog.getLatestDialog().findViewById(R.id.add_my_coll_button);
            assertEquals(grid.getString(label), menu.getText().toString());
            menu.performClick();
        }
        assertEquals(grid.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        TvBox.press(grid, KeyEvent.KEYCODE_BACK); // BACK: the grid closes and the films show it in My Collection
        assertTrue(grid.isFinishing());
        shadowOf(movies).receiveResult(expand, Activity.RESULT_CANCELED, null);
        ItemEvent collection = (ItemEvent) rows.mainAdapter.getItem(1);
        assertEquals("Stand-in Chase", ((MovieItem2) collection.adapter.getItem(0)).name);
    }
}
