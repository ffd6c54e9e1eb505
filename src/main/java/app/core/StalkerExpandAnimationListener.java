/*
 * Moves a ModernStalkerExpandSeriesSection, reached through the owner's section field, from its
 * control overlay to playback controls. isBusy2 is set while the animation runs and is cleared at
 * end, on cancel or when a step throws. On start it fades out controlsLayout over 900 ms and loads
 * the logo image. On end it swaps layouts, shows the controls, focuses the seek bar, shows the
 * episode name, and posts DelayedRunnable3 after 2000 ms.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class StalkerExpandAnimationListener implements Animator.AnimatorListener {
    public final FadeOutClickListener7 owner;

    public StalkerExpandAnimationListener(FadeOutClickListener7 owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        FadeOutClickListener7 exp = owner;
        try {
            exp.section.isBusy2 = true;
            YoYo.with(Techniques.FadeOut).duration(900)
                    .playOn(exp.section.controlsLayout);
            Glide.with(exp.section).load(R.drawable.unnamed).into(exp.section.playerLogoImage);
        } catch (Exception e) {
            // If the fade or image load throws, isBusy2 is cleared so the section is not left
            // marked busy.
            exp.section.isBusy2 = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FadeOutClickListener7 exp = owner;
        try {
            exp.section.isBusy2 = false;
            exp.section.controlsReady = true;
            exp.section.bottomBar.setVisibility(View.GONE);
            exp.section.controlsLayout.setVisibility(View.GONE);
            exp.section.controlsLayout3.setVisibility(View.VISIBLE);
            exp.section.playerView.setForeground(null);
            exp.section.autoPlayPending = false;
            exp.section.showControls2();
            exp.section.seekBar.requestFocus();
            exp.section.backImageOverlay.setBackgroundColor(Color.parseColor("#00000000"));
            exp.section.hintText.setText("");
            exp.section.hintText.setText(exp.section.currentEpisode.name);
            // When no time remains, the resume position and the stored record for this selection
            // are removed and the player reloads, so the episode plays again from the start.
            if (exp.section.isRemainingTimeZero()) {
                exp.section.resumePosition = 0L;
                exp.section.dataSource.deleteRecord(exp.section.buildSelectionKey());
                exp.section.reloadPlayer();
            }
            // new Handler() binds to the calling thread's Looper, which is the thread that
            // delivers this animation callback.
            new Handler().postDelayed(new DelayedRunnable3(23, this), 2000);
        } catch (Exception e) {
            exp.section.isBusy2 = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.section.isBusy2 = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
