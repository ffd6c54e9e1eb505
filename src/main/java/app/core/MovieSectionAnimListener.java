/*
 * Animator listener that moves a movies section between its browse view and its movie details
 * view. Start sets the section's isAnimating flag, and end and cancel clear it, so the flag marks
 * a transition in progress. At start mode 0 hides the top bar and calls showDetails while the
 * other mode hides the details views and calls hideDetails; at end mode 0 fills in the details
 * screen and the other mode restores the browse layout. Every caught failure is logged and clears
 * isAnimating.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.jalvorio.modernz.R;

public final class MovieSectionAnimListener implements Animator.AnimatorListener {
    // 0 opens the movie details, any other value returns to the browse view
    public final int mode;
    public final ModernMoviesSection section;


    public MovieSectionAnimListener(ModernMoviesSection section, int mode) {
        this.mode = mode;
        this.section = section;
    }

    public void onAnimationRepeat(Animator animation) {

    }
    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                try {
                    // Cleared before the view work; the catch below clears it again if that work
                    // throws part way.
                    section.isAnimating = false;
                    section.browseLayout.setVisibility(View.GONE);
                    section.posterOverlay.setVisibility(View.GONE);
                    if (!section.isTouchScreen()){
                        section.focusDetails();
                    }

                    section.detailsLayout.setVisibility(View.VISIBLE);
                    section.detailsPanel.setVisibility(View.VISIBLE);
                    section.playButton.setVisibility(View.VISIBLE);
                    section.secondActionButton.setVisibility(View.VISIBLE);
                    section.thirdActionButton.setVisibility(View.VISIBLE);
                    section.fourthActionButton.setVisibility(View.VISIBLE);
                    section.fifthActionButton.setVisibility(View.VISIBLE);

                    // On non-touch devices play and resume become non-clickable along with the
                    // second to fourth action buttons; the fifth button keeps its clickable state.
                    if (!section.isTouchScreen()){
                        section.playButton.setClickable(false);
                        section.resumeButton.setClickable(false);
                    }
                    section.secondActionButton.setClickable(false);
                    section.thirdActionButton.setClickable(false);
                    section.fourthActionButton.setClickable(false);

                    // Every action label and icon starts out in the same grey; only the favourite
                    // icon can switch to the highlight colour below.
                    section.playText.setTextColor(Color.parseColor("#8A8A89"));
                    section.secondActionText.setTextColor(Color.parseColor("#8A8A89"));
                    section.timeLeftText.setTextColor(Color.parseColor("#8A8A89"));
                    section.thirdActionText.setTextColor(Color.parseColor("#8A8A89"));
                    section.fourthActionText.setTextColor(Color.parseColor("#8A8A89"));
                    section.fifthActionText.setTextColor(Color.parseColor("#8A8A89"));
                    section.favouriteText.setTextColor(Color.parseColor("#8A8A89"));

                    section.playIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    section.secondActionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    section.thirdActionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    section.fourthActionIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    section.fifthActionIcon.setColorFilter(Color.parseColor("#8A8A89"));

                    // The favourite label, icon colour and cached favourite field are all set from
                    // one isFavourite call, so the field matches what is shown.
                    if (section.isFavourite()){
                        section.favouriteText.setText(section.getResources()
                                .getString(R.string.remove_fav));
                        section.favouriteIcon.setColorFilter(Color.parseColor("#870111"));
                        section.favourite = true;
                    } else{
                        section.favouriteText.setText(section.getResources()
                                .getString(R.string.add_fav));
                        section.favouriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        section.favourite = false;
                    }

                    // With saved progress the resume button appears, the play label changes to
                    // start from the beginning, and the bar shows the percentage computed from the
                    // stored total and current times.
                    if (section.hasWatchProgress()) {
                        section.resumeButton.setVisibility(View.VISIBLE);
                        // Both stored times come back as strings and are parsed as longs; a
                        // non-numeric value throws NumberFormatException, handled by the catch
                        // that clears isAnimating.
                        long totalDuration = Long.parseLong(section.progressStore.getTotalTimeOrZero(section.currentMovie.name));
                        long movieCurrentDuration = Long.parseLong(section.progressStore.getTimeOrZero(section.currentMovie.name));

                        // Throws NullPointerException when timeFormatter is null, which the catch
                        // below turns into clearing isAnimating.
                        section.timeFormatter.getClass();
                        int progress = TimeFormatter.progressPercent(totalDuration,
                                movieCurrentDuration);
                        section.playText.setText(section.getResources().getString(R.string.start_from_beginning));

                        section.watchProgress.setProgress(progress);
                        // The result of remainingSeconds divided by 60 is shown as whole minutes;
                        // integer division drops any remainder.
                        long l = ViewUtils3.remainingSeconds(movieCurrentDuration / 100L, progress, movieCurrentDuration, 1000L) / 60L;
                        // Below 60 minutes only minutes are shown; otherwise, for example, 135
                        // gives 135 % 60 = 15 and 135 / 60 = 2, shown as "2h 15m" followed by the
                        // left-string resource.
                        if(l < 60){
                            section.timeLeftText.setText(l + "m " + section.getResources().getString(R.string.Left_string));
                        }
                        else {
                            long m = l%60;
                            l = l/60;
                            section.timeLeftText.setText(l + "h " + m + "m " + section.getResources().getString(R.string.Left_string));
                        }
                    } else {
                        // Without saved progress the bar is reset to 0 and the resume button
                        // hidden, so nothing from a previously shown movie remains.
                        section.playText.setText(section.getResources().getString(R.string.play_text));
                        section.watchProgress.setProgress(0);
                        section.resumeButton.setVisibility(View.GONE);
                    }

                    section.trackAction("poster click");
                } catch (Exception e) {
                    section.isAnimating = false;
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    section.isAnimating = false;
                    section.cachedMovies.clear();
                    section.cachedTitles.clear();
                    section.cachedPosters.clear();
                    section.cachedIds.clear();

                    // Blocking descendant focus keeps the hidden details container's children from
                    // taking focus while browsing.
                    section.detailsContainer.setVisibility(View.GONE);
                    section.detailsContainer.setDescendantFocusability(android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    section.browseHeader.setVisibility(View.VISIBLE);
                    section.browseLayout.setVisibility(View.VISIBLE);
                    section.detailsBackground.setVisibility(View.GONE);

                    // Both updaters post to a Handler on the current thread's looper; the mode 1
                    // task at 400 ms runs before the mode 0 task at 900 ms.
                    new Handler().postDelayed(new DurationLabelUpdater(this, 0), 900);
                    new Handler().postDelayed(new DurationLabelUpdater(this, 1), 400);
                } catch (Exception e) {
                    section.isAnimating = false;
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0:
                section.isAnimating = false;
                break;
            default:
                section.isAnimating = false;
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                try {
                    section.isAnimating = true;
                    if (section.topBar.getVisibility() == View.VISIBLE) {
                        section.topBar.setVisibility(View.GONE);
                    }
                    ModernMoviesSection.showDetails(section);
                } catch (Exception e) {
                    section.isAnimating = false;
                    e.printStackTrace();
                }
                break;
            default:
                try {
                    section.isAnimating = true;
                    section.detailsHeader.setVisibility(View.GONE);
                    if (section.trailerContainer != null){
                        section.trailerContainer.setVisibility(View.GONE);
                    }
                    section.detailsLayout.setVisibility(View.GONE);

                    section.browseLayout.setVisibility(View.VISIBLE);
                    // The details views are hidden and the browse layout shown at the start of the
                    // animation, before hideDetails runs.
                    ModernMoviesSection.hideDetails(section);
                } catch (Exception e) {
                    section.isAnimating = false;
                    e.printStackTrace();
                }
                break;
        }
    }
}
