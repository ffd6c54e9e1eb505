/*
 * Click handler on a home M3U series section that marks an open as requested and fades the
 * section's content layout out over 700 ms, handing the end of the fade to HomeSeriesFadeListener.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.HomeModernSeriesM3uSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutClickListener10 implements View.OnClickListener {
    public final HomeModernSeriesM3uSection section;

    public FadeOutClickListener10(HomeModernSeriesM3uSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        HomeModernSeriesM3uSection section = this.section;

        try {
            section.openRequested = true;

            YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new HomeSeriesFadeListener(this)).playOn(this.section.contentLayout);
        } catch (Exception exception) {
            // On failure animating is reset, but openRequested stays true.
            section.animating = false;
            exception.printStackTrace();
        }

    }
}
