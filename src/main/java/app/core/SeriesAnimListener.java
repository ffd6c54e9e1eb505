/*
 * Animator listener for the series section's move from poster to player, reached through its
 * SeriesFadeOutClickListener owner. At start it marks the section as animating, fades the poster
 * out over 700 ms and loads a drawable into the backdrop with Glide; at end it shows the player,
 * then either starts playback afresh or seeks the existing player back to its start. Cancel and
 * any caught failure clear isAnimating.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesAnimListener implements Animator.AnimatorListener {
    public final SeriesFadeOutClickListener owner;

    public SeriesAnimListener(SeriesFadeOutClickListener owner) {
        this.owner = owner;
    }

    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        try {
            owner.section.isAnimating = false;
            owner.section.playerVisible = true;

            owner.section.overlayView.setVisibility(View.GONE);
            owner.section.posterView.setVisibility(View.GONE);
            owner.section.playerContainer.setVisibility(View.VISIBLE);

            owner.section.playerFrame.setForeground(null);

            owner.section.foregroundDimmed = false;
            owner.section.updatePlayerLayout();

            // When a reload is needed, the resume position and the stored progress record for the
            // current episode are cleared before startPlayback, so playback does not resume from
            // old progress.
            if (owner.section.needsReload()) {
                owner.section.resumePosition = 0;
                owner.section.progressStore.deleteRecord(owner.section.currentEpisodeId());
                owner.section.startPlayback();

            } else {
                // The exo player is preferred; the video player is rewound only when no exo player
                // exists, and with neither nothing is sought.
                if (owner.section.exoPlayer != null) {
                    owner.section.exoPlayer.seek(5, 0);
                } else {
                    if (owner.section.videoPlayer != null) {
                        owner.section.videoPlayer.seekTo(0);
                    }
                }
            }


            owner.section.focusAnchor.requestFocus();
            owner.section.headerLayout.setBackgroundColor(Color.parseColor("#00000000"));

            owner.section.titleText.setText("");
            owner.section.titleText.setText(owner.section.selectedSeries.name);

            new Handler().postDelayed(new DelayedRunnable3(7, this), 2000);

        } catch (Exception e) {
            owner.section.isAnimating = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.section.isAnimating = false;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        try {
            owner.section.isAnimating = true;
            YoYo.with(Techniques.FadeOut)
                    .duration(700)
                    .playOn(owner.section.posterView);
            com.bumptech.glide.Glide.with(owner.section).load(R.drawable.unnamed).into(owner.section.backdropImage);
        } catch (Exception e) {
            owner.section.isAnimating = false;
            e.printStackTrace();
        }
    }
}
