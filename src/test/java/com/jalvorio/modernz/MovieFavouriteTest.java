/*
 * Checks the two ways a film in the TV film rows is added to My Collection: the options dialog
 * opened by a long click on the film, and the favourite button on the film's details. Both tests
 * open the films through MoviesFromHomeTest with the panel's servers and check the toast. Both
 * then read the second row of the "modernM3uMain" fragment's adapter and expect exactly that one
 * film in it.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import app.core.ItemEvent;
import app.core.M3uMainFragment;
import app.core.MovieItem2;
import app.core.RowHolder;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** In the film rows on a TV box, the options of a film (OK held), or the favourite button of its details, add it to My Collection, the second row. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MovieFavouriteTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void holdingOkOnAFilmAddsItToMyCollection() throws Exception {
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFilms(panel.servers);
        // Four DOWN presses reach the Action row and RIGHT moves to its second film, which is the
        // one expected below.
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_DPAD_RIGHT);
        // The row views belong to the fragment tagged "modernM3uMain", the same fragment whose
        // adapter is checked at the end.
        M3uMainFragment rows = (M3uMainFragment) movies.M().findFragmentByTag("modernM3uMain");
        RowHolder action = rows.getRowsView().Z(rows.getRowsView().selectedPosition);
        // The item at the row's selected position is the film that RIGHT focused.
        action.gridView.findViewHolderForAdapterPosition(action.getSelectedPosition()).itemView.performLongClick(); // OK held on the film: its options
        // Running the main looper lets the options dialog show before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Button favourite = ShadowDialog.getLatestDialog().findViewById(R.id.add_my_coll_button);
        // The add label shows the film is not yet in the collection.
        assertEquals(movies.getString(R.string.add_fav), favourite.getText().toString());
        favourite.performClick();
        // One second of idling lets the add finish and its toast appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(movies.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        ItemEvent collection = (ItemEvent) rows.mainAdapter.getItem(1);
        // Exactly one film: the collection held nothing before this add.
        assertEquals(1, collection.adapter.getCount());
        assertEquals("Stand-in Heist", ((MovieItem2) collection.adapter.getItem(0)).name);
    }

    @Test
    public void theFavouriteButtonOfAFilmsDetailsAddsItToMyCollection() throws Exception {
        // This opens the details of the first film, which is expected in the collection below.
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFirstFilmsDetails(panel.servers);
        assertEquals(movies.getString(R.string.add_fav), movies.favouriteLabel.getText().toString());
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_ENTER); // down to the favourite button, OK

        assertEquals(movies.getString(R.string.added_to_favourites), ShadowToast.getTextOfLatestToast());
        // After the add, the same button offers removal.
        assertEquals(movies.getString(R.string.remove_fav), movies.favouriteLabel.getText().toString());
        ItemEvent collection = (ItemEvent) ((M3uMainFragment) movies.M().findFragmentByTag("modernM3uMain")).mainAdapter.getItem(1);
        assertEquals(1, collection.adapter.getCount());
        assertEquals("Stand-in Chase", ((MovieItem2) collection.adapter.getItem(0)).name);
    }
}
