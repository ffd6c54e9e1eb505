/*
 * Runnable that reveals a movie section's details when it runs. Only while the section is active
 * does it show the details and info layouts, clear isLoading, show the title text and fade the
 * poster in once over 1500 milliseconds with YoYo. Any exception is printed and not rethrown, so
 * run never throws.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeInRunnable2 implements Runnable
{
    public final ModernMoviesSection section;

    public FadeInRunnable2(final ModernMoviesSection section)
    {
        this.section = section;
    }

    @Override
    public final void run() {
        try
        {
            // isActive is read when run executes, not at construction, so a section that became
            // inactive in between is left unchanged.
            if (section.isActive)
            {
                section.detailsLayout.setVisibility(View.VISIBLE);
                section.infoLayout.setVisibility(View.VISIBLE);
                section.isLoading = false;
                section.titleText.setText(section.title);
                section.titleText.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn)
                        .duration(1500L)
                        .repeat(0)
                        .playOn(section.posterView);
            }
            return;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
