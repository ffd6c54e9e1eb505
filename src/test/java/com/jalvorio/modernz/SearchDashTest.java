/*
 * Opens the films section from home against the stub panel, types "d", "-", "i" on the on-screen
 * search keyboard and expects three matching films. Opening and typing reuse the helpers of
 * MoviesFromHomeTest and MovieSearchTest.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertEquals;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The film search keyboard's dash key types "-": d - i finds the three "Stand-in" films. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class SearchDashTest {
    /**
     * The rule provides panel.servers, which the films screen is opened against.
     */
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void theDashKeyTypesADash() throws Exception {
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFilms(panel.servers);
        ModernM3uExpandMoviesSection found = MovieSearchTest.search(movies, MovieSearchTest.openKeyboard(movies),
                R.id.small_d, R.id.dash_button, R.id.small_i);
        // Three results show that the dash key typed "-" between the two letters.
        assertEquals(3, found.movieList.size());
    }
}
