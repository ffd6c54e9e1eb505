/*
 * One animator listener serves many movie and series screens; kind picks the case and the type
 * that target is cast to. For kinds 2 and 3, the home movie sections, start marks the section
 * animating, closes an open popup and prepares details. Their end clears the flag, swaps the
 * poster for details and buttons, sets favorite and resume state, and sends a poster click; their
 * cancel only clears the flag. Every other kind acts only at start, either hiding its section's
 * actions container or filling and showing its top description text. Repeats do nothing.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernMoviesSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesM3uSection;
import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;

public final class SectionAnimatorListener2 implements Animator.AnimatorListener {
    // Selects which screen and view this listener reacts for; target is cast accordingly.
    public final int kind;
    /**
     * Each callback casts this to the type its kind expects, so pairing a kind with another type
     * fails with ClassCastException at the first callback that casts it.
     */
    public final Object target;

    /**
     * Neither argument is checked here; a kind outside 0 to 24 falls to the default case of
     * onAnimationStart and is ignored by cancel and end.
     */
    public SectionAnimatorListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        // Only kinds 2 and 3 track isAnimating, and cancel clears it without any of the view
        // changes made at end.
        switch (kind) {
            case 2:
                ((HomeModernMoviesM3uSection) target).isAnimating = false;
                return;
            case 3:
                ((HomeModernMoviesSection) target).isAnimating = false;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 2 and 3 run the same steps on their own section types; any other kind ignores the
        // end.
        switch (kind) {
            case 2:
                // Any exception, including a NumberFormatException from the stored times below,
                // clears isAnimating, prints the trace and skips the remaining steps, so views
                // changed before the failure stay changed.
                try {
                    ((HomeModernMoviesM3uSection) target).isAnimating = false;
                    ((HomeModernMoviesM3uSection) target).posterView.setVisibility(View.GONE);
                    ((HomeModernMoviesM3uSection) target).posterOverlay.setVisibility(View.GONE);
                    // An unplayable item gets handleUnavailable before the details and buttons are
                    // made visible, and further down its play and resume buttons lose their
                    // clicks.
                    if (!((HomeModernMoviesM3uSection) target).isPlayable()) {
                        ((HomeModernMoviesM3uSection) target).handleUnavailable();
                    }
                    ((HomeModernMoviesM3uSection) target).detailsContainer.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesM3uSection) target).actionsContainer.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesM3uSection) target).playButton.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesM3uSection) target).trailerButton.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesM3uSection) target).castButton.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesM3uSection) target).moreButton.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesM3uSection) target).favoriteButton.setVisibility(View.VISIBLE);
                    // Trailer, cast and more are made unclickable whatever isPlayable returns, and
                    // the favorite button's clickability is left as it was. Every label and every
                    // icon except the favorite icon is then tinted #8A8A89.
                    if (!((HomeModernMoviesM3uSection) target).isPlayable()) {
                        ((HomeModernMoviesM3uSection) target).playButton.setClickable(false);
                        ((HomeModernMoviesM3uSection) target).resumeButton.setClickable(false);
                    }
                    ((HomeModernMoviesM3uSection) target).trailerButton.setClickable(false);
                    ((HomeModernMoviesM3uSection) target).castButton.setClickable(false);
                    ((HomeModernMoviesM3uSection) target).moreButton.setClickable(false);
                    ((HomeModernMoviesM3uSection) target).playText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesM3uSection) target).resumeText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesM3uSection) target).timeLeftText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesM3uSection) target).trailerText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesM3uSection) target).castText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesM3uSection) target).moreText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesM3uSection) target).favoriteText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesM3uSection) target).playIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesM3uSection) target).resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesM3uSection) target).trailerIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesM3uSection) target).castIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesM3uSection) target).moreIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    // The favorite icon is tinted apart from the others. In favorites it gets the
                    // remove_fav text, #870111 and isFavorite true. Otherwise it gets add_fav, the
                    // same #8A8A89 as the rest, and isFavorite false.
                    if (((HomeModernMoviesM3uSection) target).isInFavorites()) {
                        ((HomeModernMoviesM3uSection) target).favoriteText.setText(((HomeModernMoviesM3uSection) target).getResources().getString(R.string.remove_fav));
                        ((HomeModernMoviesM3uSection) target).favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                        ((HomeModernMoviesM3uSection) target).isFavorite = true;
                    } else {
                        ((HomeModernMoviesM3uSection) target).favoriteText.setText(((HomeModernMoviesM3uSection) target).getResources().getString(R.string.add_fav));
                        ((HomeModernMoviesM3uSection) target).favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        ((HomeModernMoviesM3uSection) target).isFavorite = false;
                    }
                    // With a saved position, the resume button shows and the play label becomes
                    // start_from_beginning. The watched and total times stored for movie.key come
                    // back as strings parsed to long, so a non-numeric value lands in the catch.
                    if (((HomeModernMoviesM3uSection) target).hasResumePosition()) {
                        ((HomeModernMoviesM3uSection) target).resumeButton.setVisibility(View.VISIBLE);
                        long startval = Long.parseLong(((HomeModernMoviesM3uSection) target).playbackStore.getTimeOrZero(((HomeModernMoviesM3uSection) target).movie.key));
                        long duration = Long.parseLong(((HomeModernMoviesM3uSection) target).playbackStore.getTotalTimeOrZero(((HomeModernMoviesM3uSection) target).movie.key));
                        // TimeFormatter turns watched and total time into the percent that
                        // progressBar shows.
                        int progresspassed = TimeFormatter.progressPercent(startval, duration);
                        ((HomeModernMoviesM3uSection) target).playText.setText(((HomeModernMoviesM3uSection) target).getResources().getString(R.string.start_from_beginning));
                        ((HomeModernMoviesM3uSection) target).progressBar.setProgress(progresspassed);
                        // The result of Interpolator2.computeOffset divided by 60 gives whole
                        // minutes left: 2700 gives 45, and 5400 gives 90.
                        long minutesLeft = Interpolator2.computeOffset(duration / 100L, progresspassed, duration, 1000L) / 60L;
                        // Under an hour only minutes show, e.g. 45m; exactly 60 goes to the hours
                        // branch as 1h 0m.
                        if (minutesLeft < 60L) {
                            ((HomeModernMoviesM3uSection) target).timeLeftText.setText(minutesLeft + "m " + ((HomeModernMoviesM3uSection) target).getResources().getString(R.string.Left_string));
                        } else {
                            // Splits into hours and leftover minutes: 135 gives 2h 15m.
                            int minutes = (int) (minutesLeft % 60L);
                            int hours = (int) (minutesLeft / 60L);
                            ((HomeModernMoviesM3uSection) target).timeLeftText.setText(hours + "h " + minutes + "m " + ((HomeModernMoviesM3uSection) target).getResources().getString(R.string.Left_string));
                        }
                    } else {
                        ((HomeModernMoviesM3uSection) target).playText.setText(((HomeModernMoviesM3uSection) target).getResources().getString(R.string.play_text));
                        ((HomeModernMoviesM3uSection) target).progressBar.setProgress(0);
                        ((HomeModernMoviesM3uSection) target).resumeButton.setVisibility(View.GONE);
                    }
                    ((HomeModernMoviesM3uSection) target).handleAction("poster click");
                } catch (Exception e) {
                    ((HomeModernMoviesM3uSection) target).isAnimating = false;
                    e.printStackTrace();
                }
                return;
            // Same steps as kind 2 on HomeModernMoviesSection, except that only posterView is
            // hidden, with no overlay, stored times are keyed by movie.streamId, and progress goes
            // to watchProgress.
            case 3:
                try {
                    ((HomeModernMoviesSection) target).isAnimating = false;
                    ((HomeModernMoviesSection) target).posterView.setVisibility(View.GONE);
                    if (!((HomeModernMoviesSection) target).isPlayable()) {
                        ((HomeModernMoviesSection) target).handleUnavailable();
                    }
                    ((HomeModernMoviesSection) target).detailsContainer.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesSection) target).actionsContainer.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesSection) target).playButton.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesSection) target).trailerButton.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesSection) target).castButton.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesSection) target).moreButton.setVisibility(View.VISIBLE);
                    ((HomeModernMoviesSection) target).favoriteButton.setVisibility(View.VISIBLE);
                    // As in kind 2, an unplayable movie loses play and resume clicks, while
                    // trailer, cast and more lose theirs regardless.
                    if (!((HomeModernMoviesSection) target).isPlayable()) {
                        ((HomeModernMoviesSection) target).playButton.setClickable(false);
                        ((HomeModernMoviesSection) target).resumeButton.setClickable(false);
                    }
                    ((HomeModernMoviesSection) target).trailerButton.setClickable(false);
                    ((HomeModernMoviesSection) target).castButton.setClickable(false);
                    ((HomeModernMoviesSection) target).moreButton.setClickable(false);
                    ((HomeModernMoviesSection) target).playText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesSection) target).resumeText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesSection) target).timeLeftText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesSection) target).trailerText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesSection) target).castText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesSection) target).moreText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesSection) target).favoriteText.setTextColor(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesSection) target).playIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesSection) target).resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesSection) target).trailerIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesSection) target).castIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    ((HomeModernMoviesSection) target).moreIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    // The favorite handling matches kind 2, with the same two tints and the same
                    // isFavorite flag.
                    if (((HomeModernMoviesSection) target).isInFavorites()) {
                        ((HomeModernMoviesSection) target).favoriteText.setText(((HomeModernMoviesSection) target).getResources().getString(R.string.remove_fav));
                        ((HomeModernMoviesSection) target).favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                        ((HomeModernMoviesSection) target).isFavorite = true;
                    } else {
                        ((HomeModernMoviesSection) target).favoriteText.setText(((HomeModernMoviesSection) target).getResources().getString(R.string.add_fav));
                        ((HomeModernMoviesSection) target).favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        ((HomeModernMoviesSection) target).isFavorite = false;
                    }
                    if (((HomeModernMoviesSection) target).hasResumePosition()) {
                        ((HomeModernMoviesSection) target).resumeButton.setVisibility(View.VISIBLE);
                        long startval = Long.parseLong(((HomeModernMoviesSection) target).playbackStore.getTimeOrZero(((HomeModernMoviesSection) target).movie.streamId));
                        long duration = Long.parseLong(((HomeModernMoviesSection) target).playbackStore.getTotalTimeOrZero(((HomeModernMoviesSection) target).movie.streamId));
                        int progresspassed = TimeFormatter.progressPercent(startval, duration);
                        ((HomeModernMoviesSection) target).playText.setText(((HomeModernMoviesSection) target).getResources().getString(R.string.start_from_beginning));
                        ((HomeModernMoviesSection) target).watchProgress.setProgress(progresspassed);
                        // The same minutes arithmetic as kind 2: a computeOffset result of 7200
                        // gives 120 minutes, shown as 2h 0m.
                        long minutesLeft = Interpolator2.computeOffset(duration / 100L, progresspassed, duration, 1000L) / 60L;
                        if (minutesLeft < 60L) {
                            ((HomeModernMoviesSection) target).timeLeftText.setText(minutesLeft + "m " + ((HomeModernMoviesSection) target).getResources().getString(R.string.Left_string));
                        } else {
                            int minutes = (int) (minutesLeft % 60L);
                            int hours = (int) (minutesLeft / 60L);
                            ((HomeModernMoviesSection) target).timeLeftText.setText(hours + "h " + minutes + "m " + ((HomeModernMoviesSection) target).getResources().getString(R.string.Left_string));
                        }
                    } else {
                        ((HomeModernMoviesSection) target).playText.setText(((HomeModernMoviesSection) target).getResources().getString(R.string.play_text));
                        ((HomeModernMoviesSection) target).watchProgress.setProgress(0);
                        ((HomeModernMoviesSection) target).resumeButton.setVisibility(View.GONE);
                    }
                    ((HomeModernMoviesSection) target).handleAction("poster click");
                } catch (Exception e) {
                    ((HomeModernMoviesSection) target).isAnimating = false;
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }

    /**
     * No kind reacts to a repeat.
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int kind = this.kind;
        Object target = this.target;
        // Each case does one of three things before the animation plays: prepares a poster
        // animation (kinds 2 and 3), hides the actions container of the section a key listener
        // holds, or copies a section's prepared text into descriptionTopText and shows it.
        switch (kind) {
            // Kind 0: the section held by HomeMoviesM3uKeyListener loses its actions container as
            // soon as the animation begins.
            case 0:
                ((HomeMoviesM3uKeyListener) target).section.actionsContainer.setVisibility(View.GONE);
                return;
            // Kind 1: the text is set before the view is made visible, so the view appears already
            // holding descriptionTopValue.
            case 1: {
                FadeInM3uMoviesTask task = (FadeInM3uMoviesTask) target;
                HomeModernMoviesM3uSection section = task.section;
                section.descriptionTopText.setText(section.descriptionTopValue);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            // isAnimating is raised before the popup is closed and details are prepared; if a step
            // throws it is lowered again, and onAnimationEnd lowers it when the animation ends.
            case 2:
                try {
                    ((HomeModernMoviesM3uSection) target).isAnimating = true;
                    if (((HomeModernMoviesM3uSection) target).popupView.getVisibility() == View.VISIBLE) {
                        ((HomeModernMoviesM3uSection) target).popupView.setVisibility(View.GONE);
                    }
                    // prepareDetails is static and takes the section; calling it at start means it
                    // has finished before onAnimationEnd shows the details.
                    HomeModernMoviesM3uSection.prepareDetails((HomeModernMoviesM3uSection) target);
                } catch (Exception e) {
                    ((HomeModernMoviesM3uSection) target).isAnimating = false;
                    e.printStackTrace();
                }
                return;
            // Kind 3: the same start steps on HomeModernMoviesSection.
            case 3:
                try {
                    ((HomeModernMoviesSection) target).isAnimating = true;
                    if (((HomeModernMoviesSection) target).popupView.getVisibility() == View.VISIBLE) {
                        ((HomeModernMoviesSection) target).popupView.setVisibility(View.GONE);
                    }
                    HomeModernMoviesSection.prepareDetails((HomeModernMoviesSection) target);
                } catch (Exception e) {
                    ((HomeModernMoviesSection) target).isAnimating = false;
                    e.printStackTrace();
                }
                return;
            // Like kind 0, kinds 4, 7, 9, 10, 13, 14, 16, 19, 21, 22 and the default case each
            // hide the actions container of the section their key listener holds; they differ only
            // in the listener type cast.
            case 4:
                ((HomeMoviesKeyListener) target).section.actionsContainer.setVisibility(View.GONE);
                return;
            // Kinds 5, 6, 8, 11, 12, 15, 17, 18, 20 and 23 repeat kind 1 for other task and
            // section types: descriptionTopValue goes into descriptionTopText, then the view is
            // shown.
            case 5: {
                FadeInMoviesTask task = (FadeInMoviesTask) target;
                HomeModernMoviesSection section = task.section;
                section.descriptionTopText.setText(section.descriptionTopValue);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            // Kind 6 works on a HomeModernSeriesM3uSection held by SeriesM3uFadeInTask.
            case 6: {
                SeriesM3uFadeInTask task = (SeriesM3uFadeInTask) target;
                HomeModernSeriesM3uSection section = task.section;
                section.descriptionTopText.setText(section.descriptionTopValue);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            case 7:
                ((SectionKeyListener4) target).section.actionsContainer.setVisibility(View.GONE);
                return;
            case 8: {
                SectionFadeInTask task = (SectionFadeInTask) target;
                HomeModernSeriesSection section = task.section;
                section.descriptionTopText.setText(section.descriptionTopValue);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            case 9:
                ((SeriesKeyListener) target).section.actionsContainer.setVisibility(View.GONE);
                return;
            case 10:
                ((SectionKeyListener3) target).section.actionsContainer.setVisibility(View.GONE);
                return;
            case 11: {
                ExpandM3uMoviesFadeInTask task = (ExpandM3uMoviesFadeInTask) target;
                ModernM3uExpandMoviesSection section = task.section;
                section.descriptionTopText.setText(section.descriptionTopValue);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            // Kind 12 works on a ModernM3uExpandSeriesSection held by ExpandM3uSeriesFadeInTask.
            case 12: {
                ExpandM3uSeriesFadeInTask task = (ExpandM3uSeriesFadeInTask) target;
                ModernM3uExpandSeriesSection section = task.section;
                section.descriptionTopText.setText(section.descriptionTopValue);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            case 13:
                ((SectionKeyListener) target).section.actionsContainer.setVisibility(View.GONE);
                return;
            case 14:
                ((ModernKeyListener) target).section.actionsContainer.setVisibility(View.GONE);
                return;
            case 15: {
                MoviesM3uFadeInTask task = (MoviesM3uFadeInTask) target;
                ModernMoviesM3uSection section = task.section;
                section.descriptionTopText.setText(section.descriptionTopValue);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            case 16:
                ((MoviesKeyListener) target).section.actionsContainer.setVisibility(View.GONE);
                return;
            // Kind 17: the section held by SeriesFadeInTask2 is a ModernMoviesSection.
            case 17: {
                SeriesFadeInTask2 task = (SeriesFadeInTask2) target;
                ModernMoviesSection section = task.section;
                section.descriptionTopText.setText(section.descriptionTopValue);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            case 18: {
                SeriesFadeInTask task = (SeriesFadeInTask) target;
                ModernSeriesM3uSection section = task.section;
                section.descriptionTopText.setText(section.descriptionTopValue);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            case 19:
                ((SectionKeyListener5) target).section.actionsContainer.setVisibility(View.GONE);
                return;
            case 20: {
                SeriesFadeInRunnable task = (SeriesFadeInRunnable) target;
                ModernSeriesSection section = task.section;
                section.descriptionTopText.setText(section.descriptionTopValue);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            case 21:
                ((ModernSeriesKeyListener) target).section.actionsContainer.setVisibility(View.GONE);
                return;
            case 22:
                ((SectionKeyListener2) target).section.actionsContainer.setVisibility(View.GONE);
                return;
            // Kind 23 casts to ExpandMoviesFadeRunnable, whose section is a
            // ModernStalkerExpandMoviesSection.
            case 23: {
                ExpandMoviesFadeRunnable task = (ExpandMoviesFadeRunnable) target;
                ModernStalkerExpandMoviesSection section = task.section;
                section.descriptionTopText.setText(section.descriptionTopValue);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            // Kind 24 is the only text case that shows episodeTitle rather than
            // descriptionTopValue.
            case 24: {
                ExpandSeriesFadeRunnable task = (ExpandSeriesFadeRunnable) target;
                ModernStalkerExpandSeriesSection section = task.section;
                section.descriptionTopText.setText(section.episodeTitle);
                task.section.descriptionTopText.setVisibility(View.VISIBLE);
                return;
            }
            // Every unlisted kind, 25 and above or negative, is cast to ExpandSeriesKeyListener,
            // so a wrong kind fails here with ClassCastException rather than being ignored.
            default:
                ((ExpandSeriesKeyListener) target).section.actionsContainer.setVisibility(View.GONE);
                return;
        }
    }
}
