/*
 * One animator listener class serving two animations on the M3U series screen, picked by the mode
 * given at construction. Mode 0 opens the details view: on start it hides the popup, makes the
 * action buttons unclickable and prepares details; on end it shows the details and buttons, greys
 * every label and icon, sets the favourite state and loads details. Any other mode opens the
 * episode list: on start it stops the trailer, resets paging, clears the episodes and starts
 * loading, with two delayed follow-ups; on end it removes the preview foreground. isAnimating is
 * set at start and cleared on end or cancel.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;

public final class M3uSeriesAnimListener implements Animator.AnimatorListener {
    /**
     * 0 selects the details behaviour; every other value selects the episode list behaviour.
     */
    public final int mode;
    public final HomeModernSeriesM3uSection section;


    public M3uSeriesAnimListener(HomeModernSeriesM3uSection m3uSeriesActivity, int i) {
        this.mode = i;
        this.section = m3uSeriesActivity;
    }

    public void onAnimationStart(Animator animator) {
        switch (mode) {
            case 0:
                try {
                    this.section.isAnimating = true;
                    if (this.section.popupLayout.getVisibility() == View.VISIBLE) {
                        this.section.popupLayout.setVisibility(View.GONE);
                    }
                    this.section.playButton.setClickable(false);
                    this.section.backButton.setClickable(false);
                    this.section.closeButton.setClickable(false);
                    this.section.trailerButton.setClickable(false);
                    this.section.seasonsButton.setClickable(false);
                    this.section.episodesButton.setClickable(false);
                    HomeModernSeriesM3uSection.prepareDetails(this.section);
                    return;
                } catch (Exception e) {
                    // Resetting the flag on failure keeps the screen from staying marked as
                    // animating.
                    this.section.isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            default:
                break;
        }
        // Reached only for modes other than 0, since the mode 0 branch always returns.
        try {
            this.section.isTrailerPlaying = false;
            this.section.isTrailerReady = false;
            this.section.isAnimating = true;
            this.section.episodesLayout.setVisibility(View.VISIBLE);
            this.section.errorText.setVisibility(View.GONE);
            this.section.episodeTitleText.setText("");
            this.section.emptyView.setVisibility(View.GONE);
            this.section.selectionLayout.setVisibility(View.GONE);
            this.section.rootLayout.setBackgroundColor(Color.parseColor("#A6000000"));
            this.section.stopTrailer();
            // Paging restarts at page 0 with an empty item list before loadEpisodes runs, so new
            // results are not added to the previous items.
            this.section.isFirstPage = true;
            this.section.hasMorePages = true;
            this.section.isLoadingPage = false;
            this.section.pageIndex = 0;
            this.section.episodeItems.clear();
            // The two delayed runnables fire 100 ms and 300 ms after this call on the calling
            // thread's looper and differ only by their mode argument.
            new Handler().postDelayed(new M3uSeriesDelayedRunnable(this, 0), 100);
            // The grid's adapter is detached before loading starts.
            this.section.episodeGrid.setAdapter(null);
            this.section.loadEpisodes();
            new Handler().postDelayed(new M3uSeriesDelayedRunnable(this, 1), 300);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 0:
                try {
                    // The flag is cleared before the view work, and the catch clears it again if
                    // that work throws.
                    this.section.isAnimating = false;
                    this.section.detailsLayout.setVisibility(View.VISIBLE);
                    this.section.posterLayout.setVisibility(View.VISIBLE);
                    this.section.playButton.setVisibility(View.VISIBLE);
                    this.section.trailerButton.setVisibility(View.VISIBLE);
                    this.section.seasonsButton.setVisibility(View.VISIBLE);
                    this.section.episodesButton.setVisibility(View.VISIBLE);
                    this.section.favoriteButton.setVisibility(View.VISIBLE);
                    this.section.listLayout.setVisibility(View.GONE);
                    this.section.closeButton.setVisibility(View.GONE);
                    HomeModernSeriesM3uSection.showDetails(this.section);
                    // Every label and icon starts grey (#8A8A89); only the favourite icon gets a
                    // different colour below.
                    this.section.playText.setTextColor(Color.parseColor("#8A8A89"));
                    this.section.resumeText.setTextColor(Color.parseColor("#8A8A89"));
                    this.section.trailerText.setTextColor(Color.parseColor("#8A8A89"));
                    this.section.seasonsText.setTextColor(Color.parseColor("#8A8A89"));
                    this.section.episodesText.setTextColor(Color.parseColor("#8A8A89"));
                    this.section.infoText.setTextColor(Color.parseColor("#8A8A89"));
                    this.section.castText.setTextColor(Color.parseColor("#8A8A89"));
                    this.section.favoriteText.setTextColor(Color.parseColor("#8A8A89"));
                    this.section.playIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    this.section.resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    this.section.trailerIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    this.section.seasonsIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    this.section.episodesIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    this.section.infoIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    // Favourite label, icon colour and isFavorite are set together: dark red with
                    // the remove label when present, grey with the add label otherwise.
                    if (this.section.isInFavorites()) {
                        this.section.favoriteText.setText(this.section.getResources().getString(R.string.remove_fav));
                        this.section.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                        this.section.isFavorite = true;
                    } else {
                        this.section.favoriteText.setText(this.section.getResources().getString(R.string.add_fav));
                        this.section.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        this.section.isFavorite = false;
                    }
                    // Details load last, once the layout is visible, with a string naming the
                    // trigger.
                    this.section.loadDetails("poster click");
                    return;
                } catch (Exception e) {
                    this.section.isAnimating = false;
                    e.printStackTrace();
                    return;
                }
            default:
                // The episode list animation only needs its flag cleared and the preview
                // foreground removed.
                this.section.isAnimating = false;
                this.section.previewFrame.setForeground(null);
                return;
        }
    }

    /**
     * Both modes behave alike on cancel: only isAnimating is reset, and no layout is restored.
     */
    public void onAnimationCancel(Animator animator) {
        switch (mode) {
            case 0:
                this.section.isAnimating = false;
                return;
            default:
                this.section.isAnimating = false;
                return;
        }
    }

    public void onAnimationRepeat(Animator animator) {

    }
}
