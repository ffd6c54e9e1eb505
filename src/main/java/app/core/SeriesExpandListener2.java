/*
 * Animator listener that drives a series section while its expand animation runs. On start it
 * marks the section busy, fades in and shows the controls and bottom bar, hides the logo, action
 * panel and third controls layout, darkens the overlay and calls prepareExpandedState. On end it
 * clears the busy flag and the player's foreground. When a data repository is present, it also
 * shows the favourite state through the back button tint and the duration label. A cancel only
 * clears the busy flag.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvorio.modernz.IAmModern.ModernStalkerExpandSeriesSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SeriesExpandListener2 implements Animator.AnimatorListener {

    public final ModernStalkerExpandSeriesSection section;

    public SeriesExpandListener2(ModernStalkerExpandSeriesSection section) {
        this.section = section;
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        ModernStalkerExpandSeriesSection section = this.section;
        section.isBusy2 = false;
        View video = section.playerView;
        // Runs before the try, so the foreground is removed even if the favourite check below
        // fails.
        video.setForeground((Drawable) null);

        try {
            if (this.section.dataRepository != null) {
                boolean isFav;
                // A favourite gets one tint and the remove text; anything else gets the other tint
                // and the add text.
                if (section.checkFavorite()) {
                    ImageView backBtn = section.backButton;
                    backBtn.setColorFilter(Color.parseColor("#870111"));

                    TextView label = section.durationLabel;
                    String removeFav = section.getResources().getString(R.string.remove_fav);
                    label.setText(removeFav);

                    isFav = true;
                } else {
                    section.backButton.setColorFilter(Color.parseColor("#8A8A89"));

                    TextView label = section.durationLabel;
                    String addFav = section.getResources().getString(R.string.add_fav);
                    label.setText(addFav);

                    isFav = false;
                }

                // The favourite result is kept in isCancelled. Without a repository this is
                // skipped, and the field keeps its previous value.
                section.isCancelled = isFav;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.section.isBusy2 = false;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        ModernStalkerExpandSeriesSection section = this.section;
        try {
            section.isStopped = false;
            section.isBusy2 = true;

            View layout = section.controlsLayout;
            // The fade is started before visibility is set, so the layout is shown at once and
            // fades over 500 ms.
            YoYo.with(Techniques.FadeIn).duration(500L).playOn(layout);
            section.controlsLayout.setVisibility(View.VISIBLE);
            section.bottomBar.setVisibility(View.VISIBLE);
            section.playerLogoImage.setVisibility(View.GONE);

            section.hintText.setText("");
            section.actionPanel.setVisibility(View.GONE);
            section.controlsLayout3.setVisibility(View.GONE);
            section.backImageOverlay.setBackgroundColor(Color.parseColor("#A6000000"));

            section.prepareExpandedState();

        } catch (Exception e) {
            // Clears busy on failure so the section is not left marked busy by an animation that
            // set nothing up.
            section.isBusy2 = false;
            e.printStackTrace();
        }

        // Reset whether or not the setup above succeeded.
        section.controlsReady = false;
    }
}
