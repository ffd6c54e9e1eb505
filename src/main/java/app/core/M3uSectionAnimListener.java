/*
 * Animator listener that drives an M3U movie section's details panel. On start it marks the
 * section animating, fades the details layout in, hides the overlay, category and channel views,
 * loads details, and shows either a resume row with progress and time left or a plain play row,
 * then focuses that row. End and cancel both clear isAnimating. End also removes the details
 * container's foreground and sets the favorite icon color, label and inFavorites from isFavorite.
 * openPending is cleared after each start call, including one that threw.
 */
package app.core;

import android.animation.Animator;
import android.graphics.Color;
import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesM3uSection;
import com.jalvorio.modernz.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class M3uSectionAnimListener implements Animator.AnimatorListener
{
    public final ModernMoviesM3uSection section;

    public M3uSectionAnimListener(final ModernMoviesM3uSection section)
    {
        this.section = section;
    }


    @Override
    public final void onAnimationCancel(final Animator animation)
    {
        section.isAnimating = false;
    }


    @Override
    public final void onAnimationEnd(final Animator animation)
    {
        section.isAnimating = false;
        // The foreground is removed only when the animation ends, not on cancel.
        section.detailsContainer.setForeground(null);
        try
        {
            // With no favoritesDb the icon, label and inFavorites keep their previous values.
            if (section.favoritesDb != null)
            {
                if (section.isFavorite())
                {
                    section.favoriteIcon.setColorFilter(Color.parseColor("#870111"));
                    section.favoriteText.setText(section.getResources().getString(R.string.remove_fav));
                    // inFavorites is kept in step with the icon and label set just above.
                    section.inFavorites = true;
                }
                else
                {
                    section.favoriteIcon.setColorFilter(Color.parseColor("#8A8A89"));
                    section.favoriteText.setText(section.getResources().getString(R.string.add_fav));
                    section.inFavorites = false;
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public final void onAnimationRepeat(Animator animation) {}


    @Override
    public final void onAnimationStart(final Animator animation)
    {
        try
        {
            section.isAnimating = true;
            final View v;
            YoYo.with(Techniques.FadeIn).duration(500).playOn(section.detailsLayout);
            section.detailsLayout.setVisibility(View.VISIBLE);
            section.infoLayout.setVisibility(View.VISIBLE);
            section.overlayLayout.setVisibility(View.GONE);
            section.overlayText.setText("");
            section.rootLayout.setBackgroundColor(Color.parseColor("#A6000000"));
            section.loadDetails();
            section.categoryLayout.setVisibility(View.GONE);
            section.channelLayout.setVisibility(View.GONE);
            if (section.hasResumePosition())
            {
                section.resumeLayout.setVisibility(View.VISIBLE);
                // Stored times come back as strings; a non-numeric value throws
                // NumberFormatException, which the catch handles by resetting isAnimating.
                long j1            = Long.parseLong(section.resumeStore.getTimeOrZero(section.currentItem.url));
                long j2            = Long.parseLong(section.resumeStore.getTotalTimeOrZero(section.currentItem.url));
                final int offset   = TimeFormatter.percentOf(j1, j2);
                final long minutes = ViewUtils3.computeOffset(j2 / 100L, offset, j2, 1000L) / 60L;
                section.playText.setText(section.getResources().getString(R.string.start_from_beginning));
                section.progressBar.setProgress(offset);
                // For example minutes of 45 shows "45m Left", while 135 gives hours 2 and mins 15,
                // shown as "2h 15m Left".
                if (minutes < 60L) {
                    section.timeLeftText.setText(minutes + "m Left");
                }
                else
                {
                    long hours = minutes / 60L ;
                    int hour   = (int)hours;
                    String hp  = String.valueOf(hour) + "h ";
                    long mins  = minutes % 60L;
                    int min    = (int)mins;
                    String mp  = String.valueOf(min) + "m Left";
                    section.timeLeftText.setText(hp + mp);
                }
                // Moving up from the play row reaches the resume row while it is visible.
                section.playLayout.setNextFocusUpId(R.id.resumeLL);
                v = section.resumeLayout;
           }
            else
            {
                section.playText.setText(section.getResources().getString(R.string.play_text));
                section.progressBar.setProgress(0);
                section.resumeLayout.setVisibility(View.GONE);
                section.playLayout.setNextFocusUpId(R.id.playLL);
                v = section.playLayout;
            }
            // Focus goes to whichever row was just made visible: the resume row when a position
            // exists, otherwise the play row.
            v.requestFocus();
        }
        catch (Exception e)
        {
            section.isAnimating = false;
            e.printStackTrace();
        }
        // Outside the try, so openPending is cleared even when the steps above threw.
        section.openPending = false;
    }
}
