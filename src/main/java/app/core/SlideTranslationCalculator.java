/*
 * Computes a vertical slide offset for a leanback FadeAndShortSlide. A view whose middle lies at
 * or below the epicenter, or below the group's middle when no epicenter is set, gets the slide's
 * vertical distance added to its translation; any other view gets it subtracted.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.transition.FadeAndShortSlide;

public final class SlideTranslationCalculator extends SlideTransitionBase {
    public final FadeAndShortSlide transition;

    public SlideTranslationCalculator(FadeAndShortSlide fadeAndShortSlide) {
        super(0);
        this.transition = fadeAndShortSlide;
    }

    @Override
    public final float c(FadeAndShortSlide fadeAndShortSlide, ViewGroup viewGroup, View view, int[] iArr) {
        // Example: a y of 300 in iArr and a view height of 100 give 350; a group at 0 with height
        // 600 gives a center of 300, so the result is translationY plus the distance. iArr is then
        // overwritten with the group's location.
        int topY = iArr[1] + (view.getHeight() / 2);
        viewGroup.getLocationOnScreen(iArr);
        Rect epicenter = this.transition.getEpicenter();
        int centerY = epicenter == null ? iArr[1] + (viewGroup.getHeight() / 2) : epicenter.centerY();
        float translationY = view.getTranslationY();
        float a = fadeAndShortSlide.getVerticalDistance(viewGroup);
        return (topY >= centerY) ? translationY + a : translationY - a;
    }
}
