package app.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rearranged category order of an M3U playlist, kept in a table named after the playlist. */
@RunWith(RobolectricTestRunner.class)
public class CategoryDatabaseTest {

    @Test
    public void keepsTheOrderOfAnUploadedPlaylistFromItsUrl() {
        Context context = RuntimeEnvironment.getApplication();
        CategoryDatabase db = new CategoryDatabase(context, 0);
        // An uploaded playlist's key is its URL plus "_playlist_upload"
        String key = "http://example.com/get.php?username=demo&password=demo123&type=m3u_plus_playlist_upload";
        db.insertCategory("Sports", key);
        db.insertCategory("News", key);
        assertEquals(Arrays.asList("Sports", "News"), db.loadCategoryNames(key));
    }
}
