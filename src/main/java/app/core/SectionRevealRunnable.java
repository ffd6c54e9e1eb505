/*
 * Reveals a movies section when run: if the section is still active, it shows the header and
 * content layouts, clears isLoading, copies titleText into titleView and shows it, then fades
 * fadeTarget in once over 1500 ms. An inactive section is left unchanged, and any exception is
 * printed rather than thrown.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernM3uExpandMoviesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SectionRevealRunnable implements Runnable {
    public final ModernM3uExpandMoviesSection section;

    public SectionRevealRunnable(ModernM3uExpandMoviesSection modernM3uExpandMoviesSection) {
        this.section = modernM3uExpandMoviesSection;
    }

    @Override
    public final void run() {
        try {
            if (this.section.sectionActive) {
                this.section.headerLayout.setVisibility(View.VISIBLE);
                this.section.contentLayout.setVisibility(View.VISIBLE);
                // The local name refers to the same section object, not a copy.
                ModernM3uExpandMoviesSection modernM3uExpandMoviesSection = this.section;
                modernM3uExpandMoviesSection.isLoading = false;
                modernM3uExpandMoviesSection.titleView.setText(modernM3uExpandMoviesSection.titleText);
                this.section.titleView.setVisibility(View.VISIBLE);
                YoYo.with(Techniques.FadeIn).duration(1500).repeat(0).playOn(this.section.fadeTarget);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
