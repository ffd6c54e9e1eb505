package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ItemListBridge;
import app.core.VodCategoriesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's endless Movies row shows whole on the TV's screen and makes and binds only the cards that show; RIGHT along it makes the next one as the focus comes to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi") // a TV's screen
public class HomeRowsCardsTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void theMoviesRowMakesTheCardsThatShowAndTheFocusMovesOn() throws Exception {
        HomeActivity home = TvBox.homeSignedIn(panel.servers);
        VodCategoriesFragment rows = (VodCategoriesFragment) home.fragmentStack().findFragmentByTag("HomeFragment");
        TvBox.waitFor(() -> rows.getRowsView().Z(0) != null && rows.getRowsView().Z(0).gridView.getChildCount() > 0);
        RecyclerView movies = rows.getRowsView().Z(0).gridView;
        int made = movies.getChildCount();
        assertTrue(made + " cards", made < ItemListBridge.MAX_SHOWN / 10);
        Rect shown = new Rect();
        assertTrue(movies.getGlobalVisibleRect(shown) && shown.height() == movies.getHeight()); // the whole row shows on the TV's screen

        TvBox.keys(home, KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_DOWN); // into the Movies row
        for (int i = 0; i < made; i++) TvBox.keys(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(made, RecyclerView.getChildAdapterPosition(movies.getFocusedChild()));
        assertTrue(movies.getChildCount() > made);
    }
}
