/*
 * Drives the series section through a poster fade. At start it marks the section busy, fades the
 * poster image out over 700 ms and loads a drawable into the background. At end it swaps the
 * poster for the details layout, restarts or rewinds playback, focuses the play button and sets
 * the title. All state lives on the section, reached through the owning FadeOutClickListener10,
 * and each callback catches its own exceptions and clears isAnimating so the section is not left
 * busy.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.bumptech.glide.Glide;

public final class HomeSeriesFadeListener implements Animator.AnimatorListener {
    public final FadeOutClickListener10 owner;

    public HomeSeriesFadeListener(FadeOutClickListener10 fadeOutClickListener10) {
        this.owner = fadeOutClickListener10;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        // A cancelled fade only clears the busy flag; no views are changed.
        this.owner.section.isAnimating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        FadeOutClickListener10 fadeOutClickListener10 = this.owner;
        HomeModernSeriesM3uSection homeModernSeriesM3uSection = fadeOutClickListener10.section;
        try {
            homeModernSeriesM3uSection.isAnimating = true;
            YoYo.with(Techniques.FadeOut).duration(700).playOn(homeModernSeriesM3uSection.posterImage);
            // Glide loads into backgroundImage asynchronously, so the image may arrive after this
            // callback returns.
            Glide.with(homeModernSeriesM3uSection).load(R.drawable.unnamed).into(homeModernSeriesM3uSection.backgroundImage);
        } catch (Exception e) {
            fadeOutClickListener10.section.isAnimating = false;
            e.printStackTrace();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        FadeOutClickListener10 fadeOutClickListener10 = this.owner;
        HomeModernSeriesM3uSection homeModernSeriesM3uSection = fadeOutClickListener10.section;
        try {
            homeModernSeriesM3uSection.isAnimating = false;
            homeModernSeriesM3uSection.detailsOpened = true;
            homeModernSeriesM3uSection.posterView.setVisibility(View.GONE);
            homeModernSeriesM3uSection.posterImage.setVisibility(View.GONE);
            homeModernSeriesM3uSection.detailsLayout.setVisibility(View.VISIBLE);
            homeModernSeriesM3uSection.playerContainer.setForeground(null);
            homeModernSeriesM3uSection.isDimmed = false;
            homeModernSeriesM3uSection.refreshDetails();
            // When needsPlayerSetup is true, playback starts fresh: the saved position is zeroed
            // and the selected episode's stored record is deleted before startPlayer runs.
            if (homeModernSeriesM3uSection.needsPlayerSetup()) {
                homeModernSeriesM3uSection.playbackPosition = 0L;
                homeModernSeriesM3uSection.viewModel.deleteRecord(homeModernSeriesM3uSection.selectedEpisode());
                homeModernSeriesM3uSection.startPlayer();
            } else {
                // Otherwise the running player is rewound. playerController is used when it is
                // present and playerControl only when it is null; if both are null, nothing is
                // rewound.
                PlayerController playerController = homeModernSeriesM3uSection.playerController;
                if (playerController != null) {
                    playerController.seek(5, 0L);
                } else {
                    VideoPlayer sectionPlayerControl = homeModernSeriesM3uSection.playerControl;
                    if (sectionPlayerControl != null) {
                        sectionPlayerControl.seekTo(0);
                    }
                }
            }
            homeModernSeriesM3uSection.playButton.requestFocus();
            homeModernSeriesM3uSection.rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
            homeModernSeriesM3uSection.titleText.setText("");
            homeModernSeriesM3uSection.titleText.setText(homeModernSeriesM3uSection.currentItem.name);
            // new Handler() binds to the calling thread's looper, so UiActionRunnable 23 runs on
            // that thread two seconds later.
            new Handler().postDelayed(new UiActionRunnable(23, this), 2000L);
        } catch (Exception e) {
            // Views changed before a failure stay changed; only the busy flag is reset.
            fadeOutClickListener10.section.isAnimating = false;
            e.printStackTrace();
        }
    }
}
