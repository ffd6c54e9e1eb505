/*
 * Manages a view placed in a scene root's overlay for a transition. d removes the view from the
 * overlay. e puts the view back only if it has no parent, and otherwise cancels the transition's
 * animators and notifies its listeners. c clears the saved-overlay tag, removes the view and
 * detaches this listener.
 */
package app.core;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.R;

import java.util.ArrayList;

public final class OverlayRemovalListener extends z13 {

    public final TransitionSet2 transition;
    public final View overlayView;

    public final ViewGroup sceneRoot;
    public final View transitionView;

    /**
     * overlay is the view whose save_overlay_view tag c clears; it can be a different view from
     * transitionView.
     */
    public OverlayRemovalListener(TransitionSet2 transition, final ViewGroup sceneRoot, final View transitionView, final View overlay) {
        this.transition = transition;
        this.sceneRoot = sceneRoot;
        this.transitionView = transitionView;
        this.overlayView = overlay;
    }

    @Override
    public final void d() {
        sceneRoot.getOverlay().remove(transitionView);
    }

    @Override
    public final void e() {
        if (transitionView.getParent() == null) {
            sceneRoot.getOverlay().add(transitionView);
            return;
        }

        // The view is attached elsewhere: cancel the running animators and notify the listeners
        ArrayList<Animator> animators = transition.runningAnimators;
        int numAnimators = animators.size();
        // Counting down means that if cancelling an animator drops it from the end of this list,
        // every remaining index is still visited.
        while (--numAnimators >= 0) {
            animators.get(numAnimators).cancel();
        }

        if (transition.listeners != null && transition.listeners.size() > 0) {
            // A copy is iterated, so a callback that adds or removes listeners does not change the
            // list being looped over.
            @SuppressWarnings("unchecked")
            final ArrayList<TransitionCallback> callbacks
                    = (ArrayList<TransitionCallback>) transition.listeners
                    .clone();
            final int size = callbacks.size();
            for (int i = 0; i < size; ++i) {
                callbacks.get(i).onCancel();
            }
        }
    }

    @Override
    public final void c(final Transition2 transition) {
        overlayView.setTag(R.id.save_overlay_view, null);
        sceneRoot.getOverlay().remove(transitionView);
        // This uses the transition passed in, which shadows the field, so the listener is removed
        // from whichever transition invoked c.
        transition.removeListener(this);
    }
}
