/*
 * Animator listener for a ModernSeriesSection whose behaviour is chosen by an action code. Action
 * 0 locks the detail buttons and animates the details in; on end it shows the buttons and starts a
 * SeriesLoadTask3, resetting labels, icons and favourite state first unless portalUrl contains
 * magLoad.php. Action 1 resets paging and episode state, starts episode loading and schedules two
 * SeriesDetailRunnable steps; on end it only clears the poster frame foreground. Any other action
 * hides the poster frame and animates the details out, then clears the season and episode lists on
 * end. isAnimating is true while an animation runs.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.jalvorio.modernz.R;

public final class SeriesSectionAnimListener implements Animator.AnimatorListener {
    /**
     * Fixed at construction; 0 and 1 select their own branches and any other value takes the
     * default branch in every callback.
     */
    public final int action;
    public final ModernSeriesSection section;

    public SeriesSectionAnimListener(ModernSeriesSection section, int i) {
        this.action = i;
        this.section = section;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                try {
                    this.section.isAnimating = false;
                    this.section.detailsLayout.setVisibility(View.VISIBLE);
                    this.section.detailsInfoLayout.setVisibility(View.VISIBLE);
                    this.section.playButton.setVisibility(View.VISIBLE);
                    this.section.trailerButton.setVisibility(View.VISIBLE);
                    this.section.favouriteButton.setVisibility(View.VISIBLE);
                    this.section.infoButton.setVisibility(View.VISIBLE);
                    this.section.castButton.setVisibility(View.VISIBLE);
                    // A null, empty or magLoad.php-free portalUrl takes this branch; a null value
                    // short-circuits at the first test, so isEmpty and contains are never called
                    // on it. Only a URL containing magLoad.php skips ahead to the mode 0 task
                    // below.
                    if (DeviceInfo.portalUrl == null || DeviceInfo.portalUrl.isEmpty() || !DeviceInfo.portalUrl.contains("magLoad.php")) {
                        this.section.progressView.setVisibility(View.GONE);
                        this.section.episodesButton.setVisibility(View.GONE);
                        // Runs the load task with a last argument of 1, against 0 in the
                        // magLoad.php path; the view and colour changes below follow directly
                        // after execute is called.
                        new SeriesLoadTask3(this.section, this.section.selectedEntry, this.section.currentChannel, 1).execute(new Integer[0]);
                        this.section.episodesLayout.setVisibility(View.GONE);
                        // Every label and icon below is reset to one gray value, so no item keeps
                        // an earlier highlight.
                        this.section.playLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.trailerLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.seasonLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.episodesLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.infoLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.castLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.resumeLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.favouriteLabel.setTextColor(Color.parseColor("#8A8A89"));
                        this.section.playIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.trailerIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.seasonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.infoIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.castIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        // The favourite label text, icon colour and favouriteSelected flag are set
                        // together from isFavourite(); a favourite gets the remove text and a dark
                        // red icon, otherwise the add text and the gray.
                        if (this.section.isFavourite()) {
                            this.section.favouriteLabel.setText(this.section.getResources().getString(R.string.remove_fav));
                            this.section.favouriteIcon.setColorFilter(Color.parseColor("#870111"));
                            this.section.favouriteSelected = true;
                        } else {
                            this.section.favouriteLabel.setText(this.section.getResources().getString(R.string.add_fav));
                            this.section.favouriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            this.section.favouriteSelected = false;
                        }
                        // Returning here skips the mode 0 load task that follows.
                        this.section.onPosterAction("poster click");
                        return;
                    }
                    // Reached only when portalUrl contains magLoad.php; the task runs with mode 0
                    // and none of the label, icon or favourite resets above.
                    SeriesLoadTask3 loadTask = new SeriesLoadTask3(this.section, this.section.selectedEntry, this.section.currentChannel, 0);
                    loadTask.execute(new Integer[0]);
                } catch (Exception e) {
                    // Clears the flag when any step in either path throws.
                    this.section.isAnimating = false;
                    e.printStackTrace();
                }
                return;
            case 1:
                // The end of action 1 only clears isAnimating and the poster frame's foreground;
                // break then leaves the method.
                this.section.isAnimating = false;
                this.section.posterFrame.setForeground(null);
                break;
            // Other actions clear the season and episode lists before showing contentLayout.
            // DelayedRunnable3 9 then runs 400 ms later on the Looper of the calling thread.
            default:
                try {
                    this.section.isAnimating = false;
                    this.section.seasonList.clear();
                    this.section.episodeItems.clear();
                    this.section.episodeNameList.clear();
                    this.section.episodeImageList.clear();
                    this.section.contentLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new DelayedRunnable3(9, this), 400);
                    return;
                } catch (Exception e2) {
                    this.section.isAnimating = false;
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Every action only clears isAnimating here. Android's Animator.cancel() also calls
        // onAnimationEnd afterwards, so the action's end-of-animation work still runs.
        switch (this.action) {
            case 0:
                this.section.isAnimating = false;
                return;
            case 1:
                this.section.isAnimating = false;
                return;
            default:
                this.section.isAnimating = false;
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.action) {
            case 0:
                try {
                    this.section.isAnimating = true;
                    // The overlay is hidden only when it is currently visible.
                    if (this.section.overlayView.getVisibility() == View.VISIBLE) {
                        this.section.overlayView.setVisibility(View.GONE);
                    }
                    // The buttons become unclickable while the details animate in; nothing in this
                    // listener makes them clickable again, since the end callback changes only
                    // their visibility.
                    this.section.playButton.setClickable(false);
                    this.section.seasonButton.setClickable(false);
                    this.section.episodesButton.setClickable(false);
                    this.section.trailerButton.setClickable(false);
                    this.section.favouriteButton.setClickable(false);
                    this.section.infoButton.setClickable(false);
                    // Static helper that receives the section; it runs after the buttons are
                    // locked.
                    ModernSeriesSection.animateDetailsIn(this.section);
                    return;
                } catch (Exception e) {
                    this.section.isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // The loaded flags and paging fields are reset before loadEpisodes, so loading
                    // begins at page 0 with an empty item list and hasMore true.
                    this.section.seasonsLoaded = false;
                    this.section.episodesLoaded = false;
                    this.section.isAnimating = true;
                    this.section.episodesContainer.setVisibility(View.VISIBLE);
                    this.section.emptyView.setVisibility(View.GONE);
                    this.section.episodeTitleText.setText("");
                    this.section.descriptionLayout.setVisibility(View.GONE);
                    this.section.ratingLayout.setVisibility(View.GONE);
                    // #A6000000 is black at alpha 0xA6 (166 of 255, about 65% opacity), which dims
                    // what lies behind the root layout.
                    this.section.rootLayout.setBackgroundColor(Color.parseColor("#A6000000"));
                    this.section.resetEpisodeViews();
                    this.section.isFirstLoad = true;
                    this.section.hasMore = true;
                    this.section.isLoadingMore = false;
                    this.section.currentPage = 0;
                    this.section.episodeItems.clear();
                    // Step 0 is posted for about 100 ms and step 1 for about 300 ms on the current
                    // thread's Looper, so both run after this callback returns even though
                    // loadEpisodes is called between the two posts.
                    new Handler().postDelayed(new SeriesDetailRunnable(this, 0), 100);
                    // The adapter is detached before loadEpisodes, so the old list is not shown
                    // while the item list is rebuilt.
                    this.section.episodeRecycler.setAdapter(null);
                    this.section.loadEpisodes();
                    new Handler().postDelayed(new SeriesDetailRunnable(this, 1), 300);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                try {
                    this.section.isAnimating = true;
                    // The default start hides the poster frame and, when one is recorded, the last
                    // focused view, then shows progress before animating the details out.
                    this.section.posterFrame.setVisibility(View.GONE);
                    View view = this.section.lastFocusedView;
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    this.section.progressView.setVisibility(View.VISIBLE);
                    ModernSeriesSection.animateDetailsOut(this.section);
                    return;
                } catch (Exception e3) {
                    this.section.isAnimating = false;
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
