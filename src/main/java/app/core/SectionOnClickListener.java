/*
 * Closes the M3U series detail view on click: the section is marked as closing and its detail
 * layout fades out over 700 ms, with a HomeSectionAnimListener handling the end of the fade. If
 * starting the animation throws, the animating flag is cleared instead.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class SectionOnClickListener implements View.OnClickListener {
    public final HomeModernSeriesM3uSection section;

    public SectionOnClickListener(HomeModernSeriesM3uSection homeModernSeriesM3uSection) {
        this.section = homeModernSeriesM3uSection;
    }

    @Override
    public final void onClick(View v) {
        HomeModernSeriesM3uSection section = this.section;
        try {
            section.closing = true;
            YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new HomeSectionAnimListener(this)).playOn(section.detailLayout);
        } catch (Exception e) {
            section.animating = false;
            e.printStackTrace();
        }
    }
}
