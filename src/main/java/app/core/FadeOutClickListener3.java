/*
 * Click handler that sets v5 on the series section and fades its c0 view out over 700 ms. It
 * passes itself to SeriesAnimatorListener2, which listens to that fade.
 */
package app.core;

import android.view.View;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class FadeOutClickListener3 implements View.OnClickListener {
    public final ModernSeriesSection section;

    public FadeOutClickListener3(ModernSeriesSection section) {
        this.section = section;
    }

    @Override
    public final void onClick(View view) {
        ModernSeriesSection section = this.section;
        try {
            section.v5 = true;
            YoYo.with(Techniques.FadeOut).duration(700).repeat(0).withListener(new SeriesAnimatorListener2(this)).playOn(section.c0);
        } catch (Exception e) {
            // If starting the fade throws, E0 is cleared, while v5 stays true.
            section.E0 = false;
            e.printStackTrace();
        }
    }
}
