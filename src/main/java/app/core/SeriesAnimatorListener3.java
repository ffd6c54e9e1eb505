/*
 * Drives a series section's UI around its animations, with mode choosing one of three behaviours
 * for start, end and cancel. Every mode raises the section's isBusy2 flag when the animation
 * starts and drops it on end or cancel. Mode 0 locks the option layouts during the animation, then
 * reveals the controls and loads series data. Mode 1 resets playback and episode state and
 * rebuilds the channel list. The default mode hides the player, then clears the episode and track
 * lists. The section's fields are read and written directly.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListAdapter;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;

public final class SeriesAnimatorListener3 implements Animator.AnimatorListener {
    /**
     * 0 and 1 pick their own branches; any other value takes the default branch in every callback.
     */
    public final int mode;
    public final ModernStalkerExpandSeriesSection section;

    public SeriesAnimatorListener3(ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection, int i) {
        this.mode = i;
        this.section = modernStalkerExpandSeriesSection;
    }

    /**
     * Every mode only clears isBusy2 here; the layout work is done in onAnimationEnd.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {
        int i = this.mode;
        ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection = this.section;
        switch (i) {
            case 0:
                modernStalkerExpandSeriesSection.isBusy2 = false;
                return;
            case 1:
                modernStalkerExpandSeriesSection.isBusy2 = false;
                return;
            default:
                modernStalkerExpandSeriesSection.isBusy2 = false;
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int i = this.mode;
        ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection = this.section;
        switch (i) {
            case 0:
                try {
                    modernStalkerExpandSeriesSection.isBusy2 = false;
                    modernStalkerExpandSeriesSection.controlsLayout.setVisibility(View.VISIBLE);
                    modernStalkerExpandSeriesSection.buttonsLayout.setVisibility(View.VISIBLE);
                    modernStalkerExpandSeriesSection.audioLayout.setVisibility(View.VISIBLE);
                    modernStalkerExpandSeriesSection.audioTrackLayout.setVisibility(View.VISIBLE);
                    modernStalkerExpandSeriesSection.optionLayout3.setVisibility(View.VISIBLE);
                    modernStalkerExpandSeriesSection.aspectRatioLayout.setVisibility(View.VISIBLE);
                    modernStalkerExpandSeriesSection.controlsRow.setVisibility(View.VISIBLE);
                    String str = DeviceInfo.portalUrl;
                    // The null test comes first, so isEmpty and contains are never called on a
                    // null portalUrl. A portal URL that contains "magLoad.php" skips straight to
                    // the plain load further down.
                    if (str == null || str.isEmpty() || !DeviceInfo.portalUrl.contains("magLoad.php")) {
                        modernStalkerExpandSeriesSection.bottomBarFrame.setVisibility(View.GONE);
                        modernStalkerExpandSeriesSection.resumeLayout.setVisibility(View.GONE);
                        // Starts a SeriesLoadTask with flag 1 for the current category and
                        // episode; the "magLoad.php" path passes 0 instead.
                        new SeriesLoadTask(modernStalkerExpandSeriesSection, modernStalkerExpandSeriesSection.categoryItem, modernStalkerExpandSeriesSection.currentEpisode, 1).execute(new Integer[0]);
                        modernStalkerExpandSeriesSection.channelItems.setVisibility(View.GONE);
                        // All these labels and icons get the same #8A8A89 tint before the
                        // favourite state is applied.
                        modernStalkerExpandSeriesSection.nextText.setTextColor(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.playText.setTextColor(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.countText.setTextColor(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.countText2.setTextColor(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.audioTrackText.setTextColor(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.subtitleLabel.setTextColor(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.aspectRatioText.setTextColor(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.durationLabel.setTextColor(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.castIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.playIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.resumeIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.audioTrackIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.shuffleIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        modernStalkerExpandSeriesSection.aspectRatioIcon.setColorFilter(Color.parseColor("#8A8A89"));
                        // The favourite check decides the durationLabel text, the back-button tint
                        // and isCancelled. For example, an existing favourite shows remove_fav and
                        // sets isCancelled true, while a non-favourite shows add_fav and sets it
                        // false.
                        if (modernStalkerExpandSeriesSection.checkFavorite()) {
                            modernStalkerExpandSeriesSection.durationLabel.setText(modernStalkerExpandSeriesSection.getResources().getString(R.string.remove_fav));
                            modernStalkerExpandSeriesSection.backButton.setColorFilter(Color.parseColor("#870111"));
                            modernStalkerExpandSeriesSection.isCancelled = true;
                        } else {
                            modernStalkerExpandSeriesSection.durationLabel.setText(modernStalkerExpandSeriesSection.getResources().getString(R.string.add_fav));
                            modernStalkerExpandSeriesSection.backButton.setColorFilter(Color.parseColor("#8A8A89"));
                            modernStalkerExpandSeriesSection.isCancelled = false;
                        }
                        modernStalkerExpandSeriesSection.showBackdrops("poster click");
                        return;
                    }
                    // URLs containing "magLoad.php" get only this load with flag 0, and the grey
                    // restyling and favourite update above are skipped.
                    new SeriesLoadTask(modernStalkerExpandSeriesSection, modernStalkerExpandSeriesSection.categoryItem, modernStalkerExpandSeriesSection.currentEpisode, 0).execute(new Integer[0]);
                    return;
                } catch (Exception e) {
                    modernStalkerExpandSeriesSection.isBusy2 = false;
                    e.printStackTrace();
                    return;
                }
            case 1:
                // When the animation ends, mode 1 only clears the busy flag and removes the player
                // view's foreground.
                modernStalkerExpandSeriesSection.isBusy2 = false;
                modernStalkerExpandSeriesSection.playerView.setForeground(null);
                return;
            default:
                try {
                    modernStalkerExpandSeriesSection.isBusy2 = false;
                    // Clears the cached track, episode and card lists before the bottom bar is
                    // shown again.
                    modernStalkerExpandSeriesSection.audioTrackList.clear();
                    modernStalkerExpandSeriesSection.episodeItems2.clear();
                    modernStalkerExpandSeriesSection.episodeItems3.clear();
                    modernStalkerExpandSeriesSection.cardItems.clear();
                    modernStalkerExpandSeriesSection.bottomBar.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e2) {
                    // A failure while clearing still drops isBusy2, and the bottom bar keeps its
                    // earlier visibility.
                    modernStalkerExpandSeriesSection.isBusy2 = false;
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int i = this.mode;
        ModernStalkerExpandSeriesSection modernStalkerExpandSeriesSection = this.section;
        switch (i) {
            case 0:
                try {
                    // isBusy2 is raised before the option layouts are made unclickable, and
                    // initSeriesData is called while they stay locked.
                    modernStalkerExpandSeriesSection.isBusy2 = true;
                    modernStalkerExpandSeriesSection.audioLayout.setClickable(false);
                    modernStalkerExpandSeriesSection.optionLayout1.setClickable(false);
                    modernStalkerExpandSeriesSection.resumeLayout.setClickable(false);
                    modernStalkerExpandSeriesSection.audioTrackLayout.setClickable(false);
                    modernStalkerExpandSeriesSection.optionLayout3.setClickable(false);
                    modernStalkerExpandSeriesSection.aspectRatioLayout.setClickable(false);
                    ModernStalkerExpandSeriesSection.initSeriesData(modernStalkerExpandSeriesSection);
                    return;
                } catch (Exception e) {
                    // If locking the layouts or initSeriesData throws, isBusy2 is dropped again so
                    // the section is not left busy.
                    modernStalkerExpandSeriesSection.isBusy2 = false;
                    e.printStackTrace();
                    return;
                }
            case 1:
                try {
                    // Both flags drop and isBusy2 rises before any visibility changes are made.
                    modernStalkerExpandSeriesSection.detailOpen = false;
                    modernStalkerExpandSeriesSection.controlsReady = false;
                    modernStalkerExpandSeriesSection.isBusy2 = true;
                    modernStalkerExpandSeriesSection.actionLayout.setVisibility(View.VISIBLE);
                    modernStalkerExpandSeriesSection.playerLogoImage.setVisibility(View.GONE);
                    modernStalkerExpandSeriesSection.hintText.setText("");
                    modernStalkerExpandSeriesSection.actionPanel.setVisibility(View.GONE);
                    modernStalkerExpandSeriesSection.controlsLayout3.setVisibility(View.GONE);
                    modernStalkerExpandSeriesSection.backImageOverlay.setBackgroundColor(Color.parseColor("#A6000000"));
                    // saveLastPosition is called before episodeIndex, the selection flag and
                    // episodeCache are reset.
                    modernStalkerExpandSeriesSection.saveLastPosition();
                    modernStalkerExpandSeriesSection.isPrepared = true;
                    modernStalkerExpandSeriesSection.isPlayable = true;
                    modernStalkerExpandSeriesSection.isEpisodeSelected = false;
                    modernStalkerExpandSeriesSection.episodeIndex = 0;
                    modernStalkerExpandSeriesSection.episodeCache.clear();
                    // new Handler() binds to the calling thread's looper, so both posted runnables
                    // run on that thread, 100 ms and 300 ms after this start callback.
                    new Handler().postDelayed(new ExpandSeriesRunnable2(this, 0), 100);
                    // The adapter is detached before setupChannelList rebuilds the list, and the
                    // 300 ms runnable is posted only after that rebuild.
                    modernStalkerExpandSeriesSection.channelList.setAdapter((android.widget.ListAdapter) null);
                    modernStalkerExpandSeriesSection.setupChannelList();
                    new Handler().postDelayed(new ExpandSeriesRunnable2(this, 1), 300);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            default:
                try {
                    modernStalkerExpandSeriesSection.isBusy2 = true;
                    // The default mode hides the player and, when present, the video container,
                    // then shows the bottom bar frame and refreshes resume progress.
                    modernStalkerExpandSeriesSection.playerView.setVisibility(View.GONE);
                    View view = modernStalkerExpandSeriesSection.videoContainer;
                    // videoContainer may be null, so it is hidden only when it is set.
                    if (view != null) {
                        view.setVisibility(View.GONE);
                    }
                    modernStalkerExpandSeriesSection.bottomBarFrame.setVisibility(View.VISIBLE);
                    ModernStalkerExpandSeriesSection.updateResumeProgress(modernStalkerExpandSeriesSection);
                    return;
                } catch (Exception e3) {
                    // A failure while hiding views or updating progress clears isBusy2 before the
                    // stack trace is printed.
                    modernStalkerExpandSeriesSection.isBusy2 = false;
                    e3.printStackTrace();
                    return;
                }
        }
    }
}
