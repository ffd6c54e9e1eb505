/*
 * Computes where a view slides when it leaves during a FadeAndShortSlide, choosing the rule from
 * slideType. getGoneX moves the view by the transition's distance toward the start edge (type 0)
 * or the end edge (type 1), following layout direction, or away from the epicenter (type 2).
 * getGoneY handles types 3 and 4. Every other type leaves the current translation on that axis.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.transition.FadeAndShortSlide;

public final class SlideTranslator extends SlideTransitionBase
{
    /**
     * Fixed at construction; a value outside 0 to 4 leaves both X and Y at the view's current
     * translation.
     */
    public final int slideType;
    
    public SlideTranslator(final int slideType) {
        super(0);
        this.slideType = slideType;
    }
    
    @Override
    public final float getGoneX(final FadeAndShortSlide fadeAndShortSlide, final ViewGroup viewGroup, final View view, final int[] array) {
        final int slideType = this.slideType;
        // Starts as 1 and becomes 0 unless the parent's layout direction is 1, which is
        // View.LAYOUT_DIRECTION_RTL.
        int rtl = 1;
        switch (slideType) {
            default: {
                return view.getTranslationX();
            }
            case 2: {
                // On entry, array must hold the view's on-screen location. Its x is read here
                // before getLocationOnScreen overwrites the array with the parent's location, so
                // this line has to come first.
                final int viewCenterX = view.getWidth() / 2 + array[0];
                viewGroup.getLocationOnScreen(array);
                final Rect epicenter = fadeAndShortSlide.getEpicenter();
                int epicenterX;
                // Without an epicenter, the parent's centre on screen is used; for example, a
                // parent at x 100 that is 800 wide gives 500.
                if (epicenter == null) {
                    epicenterX = viewGroup.getWidth() / 2 + array[0];
                }
                else {
                    epicenterX = epicenter.centerX();
                }
                final float translationX = view.getTranslationX();
                final float q = fadeAndShortSlide.mDistance;
                float distance;
                if (q >= 0.0f) {
                    distance = q;
                }
                else {
                    // A negative mDistance falls back to a quarter of the parent width using
                    // integer division, e.g. 1921 px gives 480.
                    distance = viewGroup.getWidth() / 4;
                }
                float goneX;
                // A view whose centre lies left of the epicenter moves left, and otherwise it
                // moves right; a view centred exactly on the epicenter moves right.
                if (viewCenterX < epicenterX) {
                    goneX = translationX - distance;
                }
                else {
                    goneX = translationX + distance;
                }
                return goneX;
            }
            case 1: {
                if (viewGroup.getLayoutDirection() != 1) {
                    rtl = 0;
                }
                final float translationX2 = view.getTranslationX();
                final float q2 = fadeAndShortSlide.mDistance;
                float distance2;
                if (q2 >= 0.0f) {
                    distance2 = q2;
                }
                else {
                    distance2 = viewGroup.getWidth() / 4;
                }
                float goneX2;
                // Type 1 moves toward the end edge, which is left in right-to-left layouts and
                // right otherwise. For example, translation 0 and distance 480 in a left-to-right
                // layout give 480.
                if (rtl != 0) {
                    goneX2 = translationX2 - distance2;
                }
                else {
                    goneX2 = translationX2 + distance2;
                }
                return goneX2;
            }
            case 0: {
                if (viewGroup.getLayoutDirection() != 1) {
                    rtl = 0;
                }
                final float translationX3 = view.getTranslationX();
                final float q3 = fadeAndShortSlide.mDistance;
                float distance3;
                if (q3 >= 0.0f) {
                    distance3 = q3;
                }
                else {
                    distance3 = viewGroup.getWidth() / 4;
                }
                float goneX3;
                // Type 0 mirrors type 1 and moves toward the start edge.
                if (rtl != 0) {
                    goneX3 = translationX3 + distance3;
                }
                else {
                    goneX3 = translationX3 - distance3;
                }
                return goneX3;
            }
        }
    }
    
    @Override
    public final float getGoneY(final FadeAndShortSlide fadeAndShortSlide, final ViewGroup viewGroup, final View view, final int[] array) {
        final int slideType = this.slideType;
        // Type 3 adds getVerticalDistance(viewGroup) to the Y translation, type 4 subtracts it, and
        // other types keep the current Y.
        if (slideType == 3) {
            return view.getTranslationY() + fadeAndShortSlide.getVerticalDistance(viewGroup);
        }
        if (slideType != 4) {
            return view.getTranslationY();
        }
        return view.getTranslationY() - fadeAndShortSlide.getVerticalDistance(viewGroup);
    }
}
