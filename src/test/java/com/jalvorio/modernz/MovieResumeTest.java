/*
 * Stores a position of 2400000 ms (40 minutes) for one film in RecentDatabase, then plays that
 * film from its details. Both tests build the player through one helper that returns once the
 * resume dialog shows. The first test checks that the film waits on the dialog and that Resume
 * plays from the stored position. The second checks that a first 10 s step back counts from the
 * resumed position.
 */
package com.jalvorio.modernz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;

import app.core.RecentDatabase;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A film left at 40 minutes (the player keeps the position under its name): Play on it again asks, and Resume goes on from there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land-television-xhdpi")
public class MovieResumeTest {
    @Rule
    public final PanelServers panel = new PanelServers();

    @Test
    public void playingAFilmAgainAsksAndResumesWhereItWasLeft() throws Exception {
        ExoM3uMoviesPlayerActivity player = playerAskingToResumeAt40Minutes();
        Dialog asked = ShadowDialog.getLatestDialog();
        // While the dialog asks, the film must not have started playing.
        assertTrue(asked.isShowing() && !player.player.isPlaying());

        asked.findViewById(R.id.dialog_resume).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!asked.isShowing() && player.player.isPlaying());
        // Playback continues from the stored 2400000 ms, not from zero.
        assertTrue(player.player.getCurrentPosition() >= 2400000);
    }

    @Test
    public void aFirstStepBackAfterResumingGoesBackFromThere() throws Exception {
        ExoM3uMoviesPlayerActivity player = playerAskingToResumeAt40Minutes();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_resume).performClick();
        // Four seconds of idling let playback run after Resume before the key is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        TvBox.press(player, KeyEvent.KEYCODE_DPAD_LEFT); // a 10 s step back, the first of this film
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // 2400000 minus a 10000 ms step is 2390000, and the bound leaves a further 10 s margin; a
        // jump back to the start would be far below it.
        assertTrue(player.player.getCurrentPosition() >= 2380000); // not back to the start
    }

    private ExoM3uMoviesPlayerActivity playerAskingToResumeAt40Minutes() throws Exception {
        ModernMoviesM3uSection movies = MoviesFromHomeTest.openFilms(panel.servers);
        // The record is saved before Play, so the player finds it when it starts. 6300000 is the
        // length the panel reports for this film.
        new RecentDatabase(movies, 0).insertRecord("Stand-in Chase", "2400000", "6300000");
        // Four DOWN presses and ENTER open the details of the film whose position was stored.
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_ENTER);
        // ENTER is pressed only once the details have focused their Play button.
        TvBox.waitFor(() -> movies.firstButton.isFocused());
        MoviesFromHomeTest.press(movies, KeyEvent.KEYCODE_ENTER);

        ExoM3uMoviesPlayerActivity player = Robolectric.buildActivity(ExoM3uMoviesPlayerActivity.class,
                shadowOf(movies).getNextStartedActivity()).setup().get();
        // The dialog appears only after the player has started, so the helper waits for it.
        TvBox.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        return player;
    }
}
