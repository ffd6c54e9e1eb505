/*
 * Checks that the film details overlay still fills its year, genre, plot and director fields when
 * the runtime it is handed is the no-information string.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;

import com.jalvorio.modernz.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A film's details overlay, filled from what the player knows of the film. */
@RunWith(RobolectricTestRunner.class)
public class MovieInfoDialogTest {

    @Test
    public void aFilmWithoutRuntimeStillShowsItsOtherDetails() {
        Context context = RuntimeEnvironment.getApplication();
        MovieInfoDialog dialog = new MovieInfoDialog();
        // variableInit gets the inflated movie_info_dialog layout before populateFromFields runs,
        // and the asserts below read the dialog's text fields after both calls.
        dialog.variableInit(LayoutInflater.from(context).inflate(R.layout.movie_info_dialog, null));
        // The players pass no_information as the runtime when the film has none.
        String noInfo = context.getString(R.string.no_information);
        MovieInfoDialog.populateFromFields(context, dialog, "2019-05-03", noInfo, "A tagline", "A plot", "", "",
                "Stand-in Chase", "Action", "7.1", "Drama", "Ann Actor", "Dee Rector", false);
        // The release date "2019-05-03" shows only as its year, "2019".
        assertEquals("2019", dialog.addedTopText.getText().toString());
        // Both "Action" and "Drama" are passed, and the top genre text shows "Drama".
        assertEquals("Drama", dialog.genreTopText.getText().toString());
        assertEquals("A plot", dialog.descriptionText.getText().toString());
        assertEquals("Dee Rector", dialog.directorText.getText().toString());
    }
}
