package app.core;

import android.transition.Fade;
import android.transition.Scene;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows and hides a title view inside its scene root with a fade (a scene per state, whose enter
 * action is a VisibilityRunnable), and gives the focus finder the anchor (the title) and the
 * content group to enter from it. Its plain slots (first..fourth, config, store, executor) carry
 * the parts of a request tag when it is built as such.
 */
public final class FocusFinderHolder {

    /** The view whose visibility the scenes set. */
    public Object targetView;
    public Object anchorView;
    public Object contentGroup;
    public Scene showScene;
    public Scene hideScene;
    public Transition showTransition;
    public Transition hideTransition;

    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object config;
    public Object store;
    public Object executor;

    public FocusFinderHolder(ViewGroup sceneRoot, View titleView) {
        this.targetView = titleView;
        this.anchorView = titleView;
        this.contentGroup = sceneRoot;
        this.showScene = new Scene(sceneRoot);
        this.showScene.setEnterAction(new VisibilityRunnable(this, 0));
        this.hideScene = new Scene(sceneRoot);
        this.hideScene.setEnterAction(new VisibilityRunnable(this, 1));
        this.showTransition = new Fade(Fade.IN).addTarget(titleView);
        this.hideTransition = new Fade(Fade.OUT).addTarget(titleView);
    }

    public FocusFinderHolder(Object first, Object second, Object third, Object fourth,
                             Object config, Object store, Object executor) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.config = config;
        this.store = store;
        this.executor = executor;
    }
}
