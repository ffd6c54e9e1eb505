/*
 * Adapts an untyped transition API to Transition2 and TransitionSet: each method casts its Object
 * arguments, then builds, merges or retargets transitions. Target edits walk nested TransitionSets
 * recursively and change only leaf transitions that pass the TransitionBase.hasItems checks.
 * beginDelayedTransition records the scene root as pending, captures start values on a clone and
 * hands the clone to a SceneAttachListener registered for attach and pre-draw events.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.jalvorio.modernz.R;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class TransitionImpl extends TransitionBase {

    @Override
    public final void addTarget(View view, Object transitionObj) {
        if (transitionObj != null) ((Transition2) transitionObj).addTarget(view);
    }

    @Override
    public final void addTargets(Object transitionObj, ArrayList viewList) {
        Transition2 t = (Transition2) transitionObj;
        if (t == null) return;
        if (t instanceof TransitionSet) {
            TransitionSet ts = (TransitionSet) t;
            int count = ts.transitions.size();
            int i = 0;
            while (i < count) {
                // An index outside the current child list yields null, which the recursive call
                // ignores.
                Transition2 child = (i < 0 || i >= ts.transitions.size()) ? null : (Transition2) ts.transitions.get(i);
                addTargets(child, viewList);
                i++;
            }
            return;
        }
        // The two hasItems(null) calls take no transition data, so only targetIds and targets vary
        // this condition from one transition to another.
        if (TransitionBase.hasItems(t.targetIds) && TransitionBase.hasItems(null) && TransitionBase.hasItems(null)
                && TransitionBase.hasItems(t.targets)) {
            int count = viewList.size();
            int i = 0;
            while (i < count) {
                t.addTarget((View) viewList.get(i));
                i++;
            }
        }
    }

    @Override
    public final void beginDelayedTransition(ViewGroup sceneRoot, Object transitionObj) {
        Transition2 transition = (Transition2) transitionObj;
        ArrayList list = SceneTransitions.pendingScenes;
        if (list.contains(sceneRoot)) return;
        WeakHashMap weakHashMap = ViewCompat.sWeakViews;
        if (!ViewLayoutUtils.isLaidOut(sceneRoot)) return;
        list.add(sceneRoot);
        // A null transition falls back to SceneTransitions.defaultTransition; a clone is started,
        // so the caller's object is not run.
        Transition2 clone = (transition != null ? transition : SceneTransitions.defaultTransition).clone();
        // Transitions already running on this root are cancelled before new start values are
        // captured.
        ArrayList arrayList = (ArrayList) SceneTransitions.getRunningTransitions().getOrDefault(sceneRoot, null);
        if (arrayList != null && arrayList.size() > 0) {
            for (Transition2 transition2 : (ArrayList<Transition2>) arrayList) {
                transition2.cancelTransition(sceneRoot);
            }
        }
        if (clone != null) clone.captureValues(sceneRoot, true);
        // The root's current-scene tag is checked and then cleared.
        SceneUtils.checkCurrentScene(sceneRoot.getTag(R.id.transition_current_scene));
        sceneRoot.setTag(R.id.transition_current_scene, null);
        if (clone != null) {
            SceneAttachListener sl = new SceneAttachListener(sceneRoot, clone);
            sceneRoot.addOnAttachStateChangeListener(sl);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(sl);
        }
    }

    @Override
    public final boolean canHandle(Object transitionObj) {
        return transitionObj instanceof Transition2;
    }

    @Override
    public final Object cloneTransition(Object transitionObj) {
        if (transitionObj != null) return ((Transition2) transitionObj).clone();
        return null;
    }

    @Override
    public final Object mergeTransitions(Object inTransitionObj, Object sharedElementTransitionObj, Object outTransitionObj) {
        Transition2 inTransition = (Transition2) inTransitionObj;
        Transition2 sharedElementTransition = (Transition2) sharedElementTransitionObj;
        Transition2 outTransition = (Transition2) outTransitionObj;
        Transition2 overlap = null;
        if (inTransition != null && sharedElementTransition != null) {
            TransitionSet ts = new TransitionSet();
            ts.addTransition(inTransition);
            ts.addTransition(sharedElementTransition);
            ts.playTogether = false;
            overlap = ts;
        } else if (inTransition != null) {
            overlap = inTransition;
        } else if (sharedElementTransition != null) {
            overlap = sharedElementTransition;
        }
        if (outTransition != null) {
            TransitionSet ts = new TransitionSet();
            if (overlap != null) ts.addTransition(overlap);
            ts.addTransition(outTransition);
            return ts;
        }
        return overlap;
    }

    @Override
    public final Object createTransitionSet(Object exitTransitionObj, Object enterTransitionObj, Object sharedElementTransitionObj) {
        TransitionSet ts = new TransitionSet();
        if (exitTransitionObj != null) ts.addTransition((Transition2) exitTransitionObj);
        if (enterTransitionObj != null) ts.addTransition((Transition2) enterTransitionObj);
        if (sharedElementTransitionObj != null) ts.addTransition((Transition2) sharedElementTransitionObj);
        return ts;
    }

    @Override
    public final void addTransitionListener(Object transitionObj, View viewCleared, ArrayList enterViews) {
        ((Transition2) transitionObj).addListener(new ViewSwapTransition(viewCleared, enterViews));
    }

    @Override
    public final void addListenerWithTargets(Object set, Object enteringSwap, ArrayList enteringViews, Object enterTransitionObj, ArrayList additionalTransitionViews, Object sharedElementTransitionObj, ArrayList viewsToKeep) {
        ((Transition2) set).addListener(new ThreeTargetTransition(this, enteringSwap, enteringViews, enterTransitionObj, additionalTransitionViews, sharedElementTransitionObj, viewsToKeep));
    }

    @Override
    public final void setEpicenter(View view, Object transitionObj) {
        // A null view leaves the epicenter unchanged; otherwise the view's on-screen bounds are
        // read now into a new Rect.
        if (view != null) {
            Transition2 transition = (Transition2) transitionObj;
            Rect epicenter = new Rect();
            TransitionBase.getBoundsOnScreen(view, epicenter);
            transition.setEpicenterCallback(new EpicenterCallback(epicenter));
        }
    }

    @Override
    public final void setEpicenterRect(Object transitionObj, Rect rect) {
        if (transitionObj != null) ((Transition2) transitionObj).setEpicenterCallback(new EpicenterCallback(rect));
    }

    @Override
    public final void setTargets(Object transitionObj, View view, ArrayList viewList) {
        TransitionSet set = (TransitionSet) transitionObj;
        ArrayList targetList = set.targets;
        targetList.clear();
        int count = viewList.size();
        for (int i = 0; i < count; i++) {
            TransitionBase.collectViews((View) viewList.get(i), targetList);
        }
        targetList.add(view);
        viewList.add(view);
        addTargets(set, viewList);
    }

    @Override
    public final void replaceTargets(Object transitionObj, ArrayList currentTargets, ArrayList newTargets) {
        TransitionSet transition = (TransitionSet) transitionObj;
        if (transition != null) {
            ArrayList targetList = transition.targets;
            targetList.clear();
            targetList.addAll(newTargets);
            updateTargets(transition, currentTargets, newTargets);
        }
    }

    @Override
    public final Object copyTransition(Object transitionObj) {
        if (transitionObj == null) return null;
        TransitionSet set = new TransitionSet();
        set.addTransition((Transition2) transitionObj);
        return set;
    }

    /**
     * A leaf whose targets equal currentTargets in size and content gets every new target added
     * and then every current one removed. For example, targets [a,b], current [b,a] and new [c]
     * leave [c].
     */
    public final void updateTargets(Object transitionObj, ArrayList currentTargets, ArrayList newTargets) {
        Transition2 transition = (Transition2) transitionObj;
        if (transition instanceof TransitionSet) {
            TransitionSet ts = (TransitionSet) transition;
            int count = ts.transitions.size();
            for (int i = 0; i < count; i++) {
                int i2 = -1;
                if (i >= 0 && i < ts.transitions.size()) i2 = i;
                updateTargets(i2 >= 0 ? (Transition2) ts.transitions.get(i2) : null, currentTargets, newTargets);
            }
            return;
        }
        if (TransitionBase.hasItems(transition.targetIds) && TransitionBase.hasItems(null) && TransitionBase.hasItems(null)) {
            ArrayList list = transition.targets;
            if (list.size() == currentTargets.size() && list.containsAll(currentTargets)) {
                // A null newTargets adds nothing, but the current targets are still removed.
                int size = newTargets == null ? 0 : newTargets.size();
                for (int i = 0; i < size; i++) {
                    transition.addTarget((View) newTargets.get(i));
                }
                int j = currentTargets.size() - 1;
                while (j >= 0) {
                    transition.removeTarget((View) currentTargets.get(j));
                    j--;
                }
            }
        }
    }
}
