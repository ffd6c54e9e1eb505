/*
 * Drives the expanded series screen's playback controls around an animation. On start it sets
 * isBusy2, fades the controls out and loads a placeholder drawable into the player logo. On end it
 * swaps the control layouts, clears the player foreground and either reloads playback after
 * deleting the resume record or rewinds the current player, then focuses the seek bar and shows
 * the episode name. isBusy2 is cleared on end, on cancel and when either handler throws.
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

public final class ExpandSeriesAnimListener implements Animator.AnimatorListener {
    public final SeriesFadeOutClickListener2 holder;

    public ExpandSeriesAnimListener(SeriesFadeOutClickListener2 seriesFadeOutClick) {
        this.holder = seriesFadeOutClick;
    }

    public void onAnimationStart(Animator animator) {
        ModernStalkerExpandSeriesSection stalkerExpandSeriesActivity = this.holder.section;
        try {
            // Set before the fade starts; the catch below resets it if the fade or image load
            // throws.
            stalkerExpandSeriesActivity.isBusy2 = true;
            YoYo.with(Techniques.FadeOut).duration(700).playOn(stalkerExpandSeriesActivity.controlsLayout);
            Glide.with(stalkerExpandSeriesActivity).load(R.drawable.unnamed).into(stalkerExpandSeriesActivity.playerLogoImage);
        } catch (Exception e) {
            stalkerExpandSeriesActivity.isBusy2 = false;
            e.printStackTrace();
        }
    }

    public void onAnimationEnd(Animator animator) {

        ModernStalkerExpandSeriesSection stalkerExpandSeriesActivity = this.holder.section;

        try {
            stalkerExpandSeriesActivity.isBusy2 = false;
            // controlsReady is raised and autoPlayPending dropped here, before the rewind or
            // reload below runs.
            stalkerExpandSeriesActivity.controlsReady = true;
            stalkerExpandSeriesActivity.bottomBar.setVisibility(View.GONE);
            stalkerExpandSeriesActivity.controlsLayout.setVisibility(View.GONE);
            stalkerExpandSeriesActivity.controlsLayout3.setVisibility(View.VISIBLE);
            stalkerExpandSeriesActivity.playerView.setForeground(null);
            stalkerExpandSeriesActivity.autoPlayPending = false;
            stalkerExpandSeriesActivity.showControls2();
            // With no time left, the resume position is zeroed and its stored record, looked up by
            // buildSelectionKey, is deleted before the player reloads; otherwise playback rewinds
            // in place.
            if (stalkerExpandSeriesActivity.isRemainingTimeZero()) {
                stalkerExpandSeriesActivity.resumePosition = 0;
                stalkerExpandSeriesActivity.dataSource.deleteRecord(stalkerExpandSeriesActivity.buildSelectionKey());
                stalkerExpandSeriesActivity.reloadPlayer();
            } else {
                // mediaPlayer2 takes precedence; mediaPlayer is rewound only when mediaPlayer2 is
                // null, and if both are null nothing is rewound.
                ScreenPlayer mPlayer2 = stalkerExpandSeriesActivity.mediaPlayer2;
                if (mPlayer2 != null) {
                    mPlayer2.seekInCurrentItem(5, 0L);
                } else {
                    VideoPlayer mPlayer = stalkerExpandSeriesActivity.mediaPlayer;
                    if (mPlayer != null) {
                        mPlayer.seekTo(0);
                    }
                }
            }
            stalkerExpandSeriesActivity.seekBar.requestFocus();
            stalkerExpandSeriesActivity.backImageOverlay.setBackgroundColor(Color.parseColor("#00000000"));
            stalkerExpandSeriesActivity.hintText.setText("");
            stalkerExpandSeriesActivity.hintText.setText(stalkerExpandSeriesActivity.currentEpisode.name);
            // A follow-up runnable bound to this listener runs two seconds later on the looper of
            // the thread calling this method.
            new Handler().postDelayed(new DelayedRunnable3(22, this), 2000);
        } catch (Exception e) {
            stalkerExpandSeriesActivity.isBusy2 = false;
            e.printStackTrace();
        }
    }

    /**
     * Cancel only resets the busy flag; layouts changed in onAnimationStart stay as they are.
     */
    public void onAnimationCancel(Animator animator) {

        this.holder.section.isBusy2 = false;
    }

    public void onAnimationRepeat(Animator animator) {

    }
}
