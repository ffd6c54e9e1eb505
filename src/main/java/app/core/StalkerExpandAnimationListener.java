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

/**
 * Animator listener for the stalker expand. It brackets the animation with isVideoLoading and then
 * switches the section to next-episode mode.
 */
public final class StalkerExpandAnimationListener implements Animator.AnimatorListener {
    public final FadeOutClickListener7 owner;

    public StalkerExpandAnimationListener(FadeOutClickListener7 owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        FadeOutClickListener7 exp = owner;
        // A failure in any step clears isVideoLoading again, so loading never stays stuck on.
        try {
            exp.section.isVideoLoading = true;
            YoYo.with(Techniques.FadeOut).duration(900)
                    .playOn(exp.section.playbackControlsFrame);
            Glide.with(exp.section).load(R.drawable.unnamed).into(exp.section.imageViewBack);
        } catch (Exception e) {
            exp.section.isVideoLoading = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        FadeOutClickListener7 exp = owner;
        try {
            exp.section.isVideoLoading = false;
            // followIsBusy and followflag are set together here. No path in this listener clears
            // followIsBusy.
            exp.section.followIsBusy = true;
            exp.section.seriesControles.setVisibility(View.GONE);
            exp.section.playbackControlsFrame.setVisibility(View.GONE);
            exp.section.nextsetnextepisodeact.setVisibility(View.VISIBLE);
            exp.section.movieplayer.setForeground(null);
            exp.section.followflag = false;
            exp.section.InitPlayers();
            exp.section.exo_progress.requestFocus();
            exp.section.ModernSeriesControl.setBackgroundColor(Color.parseColor("#00000000"));
            exp.section.textinfoview.setText("");
            exp.section.textinfoview.setText(exp.section.currentEpisode.title);
            // A finished episode restarts from position 0. The data source is updated before the
            // player reloads, so the reload sees the reset position.
            if (exp.section.checkRemainingTimeIsZero()) {
                exp.section.resumePosition = 0L;
                exp.section.dataSource.update(exp.section.createIdentity());
                exp.section.StopMovieandReloadPlayer();
            }
            // new Handler() binds to the looper of the calling thread. The runnable fires about
            // 2000 ms after the animation ends.
            new Handler().postDelayed(new DelayedRunnable3(23, this), 2000);
        } catch (Exception e) {
            exp.section.isVideoLoading = false;
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Only the loading flag is undone on cancel. The platform still calls onAnimationEnd
        // afterwards.
        owner.section.isVideoLoading = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
