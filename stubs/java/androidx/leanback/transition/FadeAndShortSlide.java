// Stand-in for FadeAndShortSlide (androidx.leanback): a visibility transition that fades views and
// slides them a short way. q is the slide distance in pixels (0 = use a(sceneRoot), a quarter of
// the scene root's height).
package androidx.leanback.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewGroup;

public class FadeAndShortSlide extends Visibility {

    public float q;

    public float a(ViewGroup sceneRoot) {
        return this.q > 0 ? this.q : sceneRoot.getHeight() / 4f;
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        view.setTranslationY(a(sceneRoot));
        view.setAlpha(0f);
        return ObjectAnimator.ofPropertyValuesHolder(view,
                android.animation.PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f),
                android.animation.PropertyValuesHolder.ofFloat(View.ALPHA, 1f));
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return ObjectAnimator.ofPropertyValuesHolder(view,
                android.animation.PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, a(sceneRoot)),
                android.animation.PropertyValuesHolder.ofFloat(View.ALPHA, 0f));
    }
}
