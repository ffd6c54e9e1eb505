/*
 * Click handler that starts a single 700 ms fade-out of the series section's panelView and hands
 * the end of the fade to ExpandSeriesAnimatorListener.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ExpandSeriesClickListener implements View.OnClickListener {
    public final ModernM3uExpandSeriesSection section;

    public ExpandSeriesClickListener(ModernM3uExpandSeriesSection modernM3uExpandSeriesSection) {
        this.section = modernM3uExpandSeriesSection;
    }

    @Override
    public final void onClick(View view) {
        try {
            // The closing flag is raised before the 700 ms fade-out. ExpandSeriesAnimatorListener handles
            // what happens when the fade ends.
            this.section.isClosing = true;
            YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new ExpandSeriesAnimatorListener(this)).playOn(this.section.panelView);
        } catch (Exception e) {
            // If starting the fade throws, the section is marked not open and the trace is printed
            // instead of the exception leaving onClick.
            this.section.isOpen = false;
            e.printStackTrace();
        }
    }
}
