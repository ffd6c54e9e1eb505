/*
 * Animator listener for the expandable movies section, where mode chooses between opening the
 * details panel (0) and closing it back to the movies grid (any other value). Both flows set
 * isAnimating when the animation starts and clear it when the animation ends, when it is
 * cancelled, or when a step throws. Opening hides the menu and calls showDetails at start, then at
 * end shows the details panel, greys its controls and fills in the favorite and resume state.
 * Closing swaps the layouts at start, and at end clears the similar-items data and schedules a
 * follow-up runnable.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandMoviesSection;
import com.jalvorio.modernz.R;

public final class SectionAnimListener implements Animator.AnimatorListener {
    /**
     * 0 selects the open-details flow; every other value selects the close flow.
     */
    public final int mode;
    public final ModernStalkerExpandMoviesSection section;

    public SectionAnimListener(ModernStalkerExpandMoviesSection modernStalkerExpandMoviesSection, int i) {
        this.mode = i;
        this.section = modernStalkerExpandMoviesSection;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // Both branches do the same thing: a cancelled animation only clears the busy flag.
        switch (this.mode) {
            case 0:
                this.section.isAnimating = false;
                return;
            default:
                this.section.isAnimating = false;
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                ModernStalkerExpandMoviesSection modernStalkerExpandMoviesSection = this.section;
                try {
                    modernStalkerExpandMoviesSection.isAnimating = true;
                    // A menu that is INVISIBLE rather than VISIBLE is left as it is.
                    if (modernStalkerExpandMoviesSection.menuLayout.getVisibility() == View.VISIBLE) {
                        modernStalkerExpandMoviesSection.menuLayout.setVisibility(View.GONE);
                    }
                    // showDetails is static and takes the section; it runs here at animation
                    // start, while the movies layout stays visible until onAnimationEnd hides it.
                    ModernStalkerExpandMoviesSection.showDetails(modernStalkerExpandMoviesSection);
                    return;
                } catch (Exception e) {
                    modernStalkerExpandMoviesSection.isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            default:
                ModernStalkerExpandMoviesSection modernStalkerExpandMoviesSection2 = this.section;
                try {
                    modernStalkerExpandMoviesSection2.isAnimating = true;
                    modernStalkerExpandMoviesSection2.detailsBackdrop.setVisibility(View.GONE);
                    // trailerView may be null and is checked; the other views are used directly,
                    // so a null one throws into the catch, which clears the busy flag.
                    View view = modernStalkerExpandMoviesSection2.trailerView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    modernStalkerExpandMoviesSection2.detailsLayout.setVisibility(View.GONE);
                    modernStalkerExpandMoviesSection2.moviesLayout.setVisibility(View.VISIBLE);
                    // The layouts are already swapped when hideDetails runs, which happens at
                    // animation start rather than at the end.
                    ModernStalkerExpandMoviesSection.hideDetails(modernStalkerExpandMoviesSection2);
                    return;
                } catch (Exception e2) {
                    modernStalkerExpandMoviesSection2.isAnimating = false;
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                ModernStalkerExpandMoviesSection modernStalkerExpandMoviesSection = this.section;
                try {
                    modernStalkerExpandMoviesSection.isAnimating = false;
                    // The movies and backdrop layouts are hidden before the details controls are
                    // shown.
                    modernStalkerExpandMoviesSection.moviesLayout.setVisibility(View.GONE);
                    modernStalkerExpandMoviesSection.backdropLayout.setVisibility(View.GONE);
                    // isPlayable is checked twice: here to run onNotPlayable before the panel
                    // appears, and again below to make play and resume unclickable.
                    if (!modernStalkerExpandMoviesSection.isPlayable()) {
                        modernStalkerExpandMoviesSection.onNotPlayable();
                    }
                    modernStalkerExpandMoviesSection.detailsLayout.setVisibility(View.VISIBLE);
                    modernStalkerExpandMoviesSection.detailsInfo.setVisibility(View.VISIBLE);
                    modernStalkerExpandMoviesSection.playButton.setVisibility(View.VISIBLE);
                    modernStalkerExpandMoviesSection.trailerButton.setVisibility(View.VISIBLE);
                    modernStalkerExpandMoviesSection.favoriteButton.setVisibility(View.VISIBLE);
                    modernStalkerExpandMoviesSection.infoButton.setVisibility(View.VISIBLE);
                    modernStalkerExpandMoviesSection.closeButton.setVisibility(View.VISIBLE);
                    if (!modernStalkerExpandMoviesSection.isPlayable()) {
                        modernStalkerExpandMoviesSection.playButton.setClickable(false);
                        modernStalkerExpandMoviesSection.resumeButton.setClickable(false);
                    }
                    // Trailer, favorite and info are made unclickable on every open, whatever
                    // isPlayable returns.
                    modernStalkerExpandMoviesSection.trailerButton.setClickable(false);
                    modernStalkerExpandMoviesSection.favoriteButton.setClickable(false);
                    modernStalkerExpandMoviesSection.infoButton.setClickable(false);
                    // All labels and icons start in one grey; only the favorite icon can get a
                    // different colour, and only when the movie is a favorite.
                    modernStalkerExpandMoviesSection.playText.setTextColor(Color.parseColor("#8A8A89"));
                    modernStalkerExpandMoviesSection.trailerText.setTextColor(Color.parseColor("#8A8A89"));
                    modernStalkerExpandMoviesSection.timeLeftText.setTextColor(Color.parseColor("#8A8A89"));
                    modernStalkerExpandMoviesSection.infoText.setTextColor(Color.parseColor("#8A8A89"));
                    modernStalkerExpandMoviesSection.castText.setTextColor(Color.parseColor("#8A8A89"));
                    modernStalkerExpandMoviesSection.closeText.setTextColor(Color.parseColor("#8A8A89"));
                    modernStalkerExpandMoviesSection.favoriteText.setTextColor(Color.parseColor("#8A8A89"));
                    modernStalkerExpandMoviesSection.playIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    modernStalkerExpandMoviesSection.trailerIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    modernStalkerExpandMoviesSection.infoIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    modernStalkerExpandMoviesSection.castIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    modernStalkerExpandMoviesSection.closeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    // favoriteState records which of the two favorite labels is now showing.
                    if (modernStalkerExpandMoviesSection.isFavorite()) {
                        modernStalkerExpandMoviesSection.favoriteText.setText(modernStalkerExpandMoviesSection.getResources().getString(R.string.remove_fav));
                        modernStalkerExpandMoviesSection.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                        modernStalkerExpandMoviesSection.favoriteState = true;
                    } else {
                        modernStalkerExpandMoviesSection.favoriteText.setText(modernStalkerExpandMoviesSection.getResources().getString(R.string.add_fav));
                        modernStalkerExpandMoviesSection.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        modernStalkerExpandMoviesSection.favoriteState = false;
                    }
                    // With a resume point, the resume button is shown and its progress is set to
                    // the played percentage from percentOf, while the play label switches to the
                    // start-from-beginning string.
                    if (modernStalkerExpandMoviesSection.hasResumePoint()) {
                        modernStalkerExpandMoviesSection.resumeButton.setVisibility(View.VISIBLE);
                        // Both times come back as strings and are parsed; a non-numeric value
                        // throws NumberFormatException into the catch and leaves the panel partly
                        // filled.
                        long parseLong = Long.parseLong(modernStalkerExpandMoviesSection.resumeStore.getTimeOrZero(modernStalkerExpandMoviesSection.selectedMovie.streamId));
                        long parseLong2 = Long.parseLong(modernStalkerExpandMoviesSection.resumeStore.getTotalTimeOrZero(modernStalkerExpandMoviesSection.selectedMovie.streamId));
                        // This call only dereferences timeFormatter, so it throws if timeFormatter
                        // is null; percentOf itself is static.
                        modernStalkerExpandMoviesSection.timeFormatter.getClass();
                        int r = TimeFormatter.percentOf(parseLong, parseLong2);
                        modernStalkerExpandMoviesSection.playText.setText(modernStalkerExpandMoviesSection.getResources().getString(R.string.start_from_beginning));
                        modernStalkerExpandMoviesSection.resumeProgress.setProgress(r);
                        // The result of computeOffset is divided by 60 into whole minutes. Below
                        // 60 only minutes are shown, otherwise hours and minutes, so 135 becomes
                        // "2h 15m" and 45 becomes "45m".
                        long minutesLeft = ViewUtils3.computeOffset(parseLong2 / 100, r, parseLong2, 1000L) / 60;
                        if (minutesLeft < 60) {
                            modernStalkerExpandMoviesSection.timeLeftText.setText(minutesLeft + "m " + modernStalkerExpandMoviesSection.getResources().getString(R.string.Left_string));
                        } else {
                            // i is the leftover minutes and i2 the whole hours, so for 135 they
                            // are 15 and 2.
                            int i = (int) (minutesLeft % 60);
                            int i2 = (int) (minutesLeft / 60);
                            modernStalkerExpandMoviesSection.timeLeftText.setText(i2 + "h " + i + "m " + modernStalkerExpandMoviesSection.getResources().getString(R.string.Left_string));
                        }
                    } else {
                        // Without a resume point, the progress bar resets to 0 and the resume
                        // button is hidden.
                        modernStalkerExpandMoviesSection.playText.setText(modernStalkerExpandMoviesSection.getResources().getString(R.string.play_text));
                        modernStalkerExpandMoviesSection.resumeProgress.setProgress(0);
                        modernStalkerExpandMoviesSection.resumeButton.setVisibility(View.GONE);
                    }
                    // Reports the open to onUserAction with the fixed label "poster click".
                    modernStalkerExpandMoviesSection.onUserAction("poster click");
                    return;
                } catch (Exception e) {
                    modernStalkerExpandMoviesSection.isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            default:
                ModernStalkerExpandMoviesSection modernStalkerExpandMoviesSection2 = this.section;
                try {
                    modernStalkerExpandMoviesSection2.isAnimating = false;
                    // The four similar-items lists are emptied before the row is hidden, so none
                    // of the closed movie's similar items remain in them.
                    modernStalkerExpandMoviesSection2.similarIds.clear();
                    modernStalkerExpandMoviesSection2.similarNames.clear();
                    modernStalkerExpandMoviesSection2.similarPosters.clear();
                    modernStalkerExpandMoviesSection2.similarItems.clear();
                    modernStalkerExpandMoviesSection2.similarRow.setVisibility(View.GONE);
                    // FOCUS_BLOCK_DESCENDANTS keeps focus from landing on the hidden row's
                    // children.
                    modernStalkerExpandMoviesSection2.similarRow.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    modernStalkerExpandMoviesSection2.moviesGrid.setVisibility(View.VISIBLE);
                    modernStalkerExpandMoviesSection2.moviesLayout.setVisibility(View.VISIBLE);
                    // The grid and the movies layout become visible, and the details overlay is
                    // hidden, in the same step.
                    modernStalkerExpandMoviesSection2.detailsOverlay.setVisibility(View.GONE);
                    // DelayedRunnable3 13 runs 900 ms after the grid is shown again.
                    new Handler().postDelayed(new DelayedRunnable3(13, this), 900L);
                    return;
                } catch (Exception e2) {
                    // Any failure in the close flow is logged, and only the busy flag is reset.
                    modernStalkerExpandMoviesSection2.isAnimating = false;
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
