/*
 * Opens multiscreen through a MultiscreenTest instance and plays its first two News channels, one
 * in each of two slots. It then checks that both players keep playing and that each position moves
 * on by at least the two seconds of looper time idled. JUnit does not run the helper's @Before or
 * @After for this class, so the test calls openMultiscreen and stopServers itself.
 */
package com.jalvorio.modernz;

import static com.jalvorio.modernz.TvBox.idle;
import static com.jalvorio.modernz.TvBox.waitFor;
import static org.junit.Assert.assertTrue;

import app.core.ScreenPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Multiscreen from Live TV's options: the two channels picked for two slots play at once, their times moving. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MultiscreenSlotsPlayTest {
    private final MultiscreenTest screen = new MultiscreenTest();

    @Test
    public void twoChannelsPlayInTwoSlotsAtOnce() throws Exception {
        screen.openMultiscreen();
        // The finally block stops the servers even when an assertion fails, since the helper's
        // @After is not run here.
        try {
            screen.playFirstTwoNewsChannels();
            ScreenPlayer first = screen.multi.firstPlayer, second = screen.multi.secondPlayer;
            waitFor(() -> first.isPlaying() && second.isPlaying()); // the stand-in panel served both streams
            // Both positions are read before the 2000 ms idle, so each player must have advanced
            // by at least that much for the assertions to pass.
            long firstAt = first.getCurrentPosition(), secondAt = second.getCurrentPosition();
            idle(2000);
            assertTrue(first.isPlaying() && first.getCurrentPosition() >= firstAt + 2000);
            assertTrue(second.isPlaying() && second.getCurrentPosition() >= secondAt + 2000);
        } finally {
            screen.stopServers();
        }
    }
}
