/*
 * Signs a TV box in against the rule's panel servers and waits until Home's first row has at least
 * two cards and the second card's name text is visible. It then checks the first card: its poster
 * view holds a drawable and is taller than it is wide, and each card's name text matches its film.
 * Finally it compares on-screen rectangles: the first name lies inside its own poster and does not
 * overlap the second card's name.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.VodCategoriesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's Movies row: each card is a poster-shaped picture; a film whose poster does not load shows its name on its own card, apart from the next card's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi") // a TV's screen
public class HomeCardPosterTest {
    /**
     * The servers this rule holds are the ones Home signs in against below.
     */
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void aFilmWithoutItsPosterShowsItsNameOnItsOwnPosterCard() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        VodCategoriesFragment rows = (VodCategoriesFragment) home.fragmentStack().findFragmentByTag("HomeFragment");
        // The wait asks for the second card's name text to be visible, not only for the row to
        // exist, so both names compared below are already showing before their rectangles are
        // read.
        TvBox.waitFor(() -> rows.getRowsView().Z(0) != null && rows.getRowsView().Z(0).gridView.getChildCount() > 1
                && rows.getRowsView().Z(0).gridView.getChildAt(1).findViewById(R.id.noImageText).getVisibility() == View.VISIBLE);
        RecyclerView movies = rows.getRowsView().Z(0).gridView;
        View chase = movies.getChildAt(0);
        ImageView poster = chase.findViewById(R.id.movie_logo);
        assertNotNull(poster.getDrawable()); // the placeholder, the poster's host not answering
        assertTrue(poster.getWidth() > 0 && poster.getHeight() > poster.getWidth()); // a poster's shape

        TextView name = chase.findViewById(R.id.noImageText);
        TextView next = movies.getChildAt(1).findViewById(R.id.noImageText);
        assertEquals("Stand-in Chase", name.getText().toString());
        assertEquals("Stand-in Heist", next.getText().toString());
        // getGlobalVisibleRect fills each rectangle with the view's visible part in window
        // coordinates, so contains and intersects compare positions on one screen.
        Rect card = new Rect(), nameShown = new Rect(), nextShown = new Rect();
        poster.getGlobalVisibleRect(card);
        name.getGlobalVisibleRect(nameShown);
        next.getGlobalVisibleRect(nextShown);
        assertTrue(card.contains(nameShown)); // on its card
        // Rect.intersects uses strict comparisons, so two names that only touch at an edge still
        // pass.
        assertFalse(Rect.intersects(nameShown, nextShown));
    }
}
