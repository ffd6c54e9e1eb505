/*
 * Drives the home screen's series section through two animations, chosen by mode: mode 0 reveals
 * the detail view and any other mode opens the episode list. On start, each mode sets the
 * section's animating flag. Mode 0 also disables the action buttons and prepares the detail view,
 * while the other mode resets paging and starts loading episodes. Cancel always clears the flag.
 * Mode 0's end step starts a HomeSeriesLoadTask; unless the server URL contains "magLoad.php", it
 * also resets action styling and favourite state and sends a "poster click" action.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesSection;
import com.jalvorio.modernz.R;

public final class SectionAnimatorListener implements Animator.AnimatorListener {
    /**
     * 0 selects the detail-view reveal, and every other value selects the episode-list behaviour
     * in each callback.
     */
    public final int mode;
    public final HomeModernSeriesSection section;

    public SectionAnimatorListener(HomeModernSeriesSection section, int i) {
        this.mode = i;
        this.section = section;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        switch (this.mode) {
            case 0:
                // Cancelling behaves the same in both modes.
                this.section.animating = false;
                return;
            default:
                this.section.animating = false;
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.mode) {
            case 0:
                HomeModernSeriesSection section = this.section;
                try {
                    // The flag is cleared before any view work, so an exception later in this
                    // block still leaves it false; the catch clears it as well.
                    section.animating = false;
                    section.detailLayout.setVisibility(View.VISIBLE);
                    section.buttonsLayout.setVisibility(View.VISIBLE);
                    section.playButton.setVisibility(View.VISIBLE);
                    section.trailerButton.setVisibility(View.VISIBLE);
                    section.seasonButton.setVisibility(View.VISIBLE);
                    section.castButton.setVisibility(View.VISIBLE);
                    section.favouriteButton.setVisibility(View.VISIBLE);
                    // A missing or empty server URL, or one without "magLoad.php", gets a load
                    // task with flag 1 plus the local UI reset; otherwise the task gets flag 0 and
                    // nothing else changes.
                    if (DeviceInfo.serverUrl == null || DeviceInfo.serverUrl.isEmpty() || !DeviceInfo.serverUrl.contains("magLoad.php")) {
                        section.resumeLayout.setVisibility(View.GONE);
                        section.resumeButton.setVisibility(View.GONE);
                        new HomeSeriesLoadTask(section, section.currentEntry, section.currentChannel, 1).execute(new Integer[0]);
                        // Every label and icon is reset to the same grey before the favourite
                        // state picks its own icon colour.
                        section.playLabel.setTextColor(Color.parseColor("#8A8A89"));
                        section.trailerLabel.setTextColor(Color.parseColor("#8A8A89"));
                        section.seasonLabel.setTextColor(Color.parseColor("#8A8A89"));
                        section.castLabel.setTextColor(Color.parseColor("#8A8A89"));
                        section.resumeLabel.setTextColor(Color.parseColor("#8A8A89"));
                        section.closeLabel.setTextColor(Color.parseColor("#8A8A89"));
                        section.episodesLabel.setTextColor(Color.parseColor("#8A8A89"));
                        section.favouriteLabel.setTextColor(Color.parseColor("#8A8A89"));

                        section.playIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        section.trailerIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        section.seasonIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        section.castIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        section.resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        section.closeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        // The favourite label, icon colour and section.favourite are all set from
                        // one isFavourite call, so the three agree.
                        if (section.isFavourite()) {
                            section.favouriteLabel.setText(section.getResources().getString(R.string.remove_fav));
                            section.favouriteIcon.setColorFilter(Color.parseColor("#870111"));
                            section.favourite = true;
                        } else {
                            section.favouriteLabel.setText(section.getResources().getString(R.string.add_fav));
                            section.favouriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                            section.favourite = false;
                        }
                        // Runs only after the styling above is in place.
                        section.handleAction("poster click");
                    } else {
                        new HomeSeriesLoadTask(section, section.currentEntry, section.currentChannel, 0).execute(new Integer[0]);
                    }
                } catch (Exception e) {
                    section.animating = false;
                    e.printStackTrace();
                }
                return;
            default:
                HomeModernSeriesSection section2 = this.section;
                section2.animating = false;
                // Removes the poster foreground once the episode-list animation ends.
                section2.posterView.setForeground(null);
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.mode) {
            case 0:
                HomeModernSeriesSection section = this.section;
                try {
                    section.animating = true;
                    // The menu is hidden before the detail view animates in.
                    if (section.menuLayout.getVisibility() == View.VISIBLE) {
                        section.menuLayout.setVisibility(View.GONE);
                    }
                    // Action buttons are made unclickable while the detail view animates in.
                    section.playButton.setClickable(false);
                    section.closeButton.setClickable(false);
                    section.resumeButton.setClickable(false);
                    section.trailerButton.setClickable(false);
                    section.seasonButton.setClickable(false);
                    section.castButton.setClickable(false);
                    HomeModernSeriesSection.prepareDetailView(section);
                } catch (Exception e) {
                    section.animating = false;
                    e.printStackTrace();
                }
                return;
            default:
                HomeModernSeriesSection section2 = this.section;
                try {
                    // Episode-loading and paging flags are reset, and pageItems is cleared, so
                    // loadEpisodes starts again from page 0 with an empty list.
                    section2.episodesLoaded = false;
                    section2.episodesLoading = false;
                    section2.animating = true;
                    section2.progressLayout.setVisibility(View.VISIBLE);
                    section2.emptyLayout.setVisibility(View.GONE);
                    section2.emptyText.setText("");
                    section2.detailPanel.setVisibility(View.GONE);
                    section2.infoPanel.setVisibility(View.GONE);
                    section2.backgroundOverlay.setBackgroundColor(Color.parseColor("#A6000000"));
                    section2.stopPreview();
                    section2.firstPage = true;
                    section2.hasMore = true;
                    section2.pageLoading = false;
                    section2.pageIndex = 0;
                    section2.pageItems.clear();
                    // Handler() binds to the calling thread's looper, so this callback must run on
                    // a looper thread; SeriesListRunnable step 0 runs after 100 ms and step 1
                    // after 300 ms, around the loadEpisodes call.
                    new Handler().postDelayed(new SeriesListRunnable(this, 0), 100);
                    // The old adapter is detached before loading, so earlier episodes are not
                    // shown during the reload.
                    section2.episodeGrid.setAdapter(null);
                    section2.loadEpisodes();
                    new Handler().postDelayed(new SeriesListRunnable(this, 1), 300);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
        }
    }
}
