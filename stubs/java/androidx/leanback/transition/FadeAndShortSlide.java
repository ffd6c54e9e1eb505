// Stand-in for FadeAndShortSlide (androidx.leanback): a visibility transition that fades views and
// slides them a short way. mDistance is the slide distance in pixels (0 = use
// getVerticalDistance(sceneRoot), a quarter of the scene root's height).
package androidx.leanback.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

public class FadeAndShortSlide extends Visibility {

    public float mDistance;

    public float getVerticalDistance(ViewGroup sceneRoot) {
        return this.mDistance > 0 ? this.mDistance : sceneRoot.getHeight() / 4f;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        view.setTranslationY(getVerticalDistance(sceneRoot));
        view.setAlpha(0f);
        return ObjectAnimator.ofPropertyValuesHolder(view,
                android.animation.PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f),
                android.animation.PropertyValuesHolder.ofFloat(View.ALPHA, 1f));
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                android.animation.PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, getVerticalDistance(sceneRoot)),
                android.animation.PropertyValuesHolder.ofFloat(View.ALPHA, 0f));
    }
}
