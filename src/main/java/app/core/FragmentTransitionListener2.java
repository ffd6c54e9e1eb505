/*
 * Handles the end of a fragment transition by clearing the fragment's record of that transition
 * and then either firing the fragment's end event or restoring focus and state on a BaseFragment2.
 * The constructor stores a TransitionHandler as a TransitionCallback, and onTransitionEnd casts it
 * back to read the kind and fragment. The start, cancel, pause and resume callbacks only check
 * that the callback is non-null.
 */
package app.core;

import android.transition.Transition;
import android.view.View;

import java.util.Objects;

public final class FragmentTransitionListener2 implements Transition.TransitionListener {

    public final TransitionCallback callback;

    public FragmentTransitionListener2(TransitionHandler handler) {
        this.callback = handler;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        Objects.requireNonNull(callback);
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        // This cast holds because the constructor only accepts a TransitionHandler.
        TransitionHandler handler = (TransitionHandler) callback;
        int kind = handler.kind;
        TransitionFragment fragment = handler.fragment;
        // Kind 0 takes the plain fragment path. Any other kind treats the fragment as a
        // BaseFragment2, and the cast throws ClassCastException if it is not one.
        switch (kind) {
            case 0:
                // The running transition is cleared before the end event is handled, so the
                // handler sees no transition in progress.
                fragment.runningTransition = null;
                fragment.eventHandler.handle(fragment.transitionEndEvent);
                break;
            default: {
                BaseFragment2 baseFragment2 = (BaseFragment2) fragment;
                baseFragment2.headersTransition = null;
                TaskParameters defaultFragmentBackgroundHelper = baseFragment2.mainFragmentHelper;
                if (defaultFragmentBackgroundHelper != null) {
                    defaultFragmentBackgroundHelper.finishTransition();
                    // Give focus back to the main fragment when headers are hidden
                    if (!baseFragment2.showingHeaders) {
                        BaseFragment headersFragment = baseFragment2.mainFragment;
                        if (headersFragment != null) {
                            View view = headersFragment.rootView;
                            if (view != null && !view.hasFocus()) {
                                view.requestFocus();
                            }
                        }
                    }
                }
                // The headers grid is unfrozen whether or not headers are showing. It takes focus
                // only when showingHeaders is true, which is the opposite of the main-fragment
                // case above.
                BrowseHeadersFragment headersFragment2 = baseFragment2.headersFragment;
                if (headersFragment2 != null) {
                    headersFragment2.unfreezeGrid();
                    if (baseFragment2.showingHeaders) {
                        View titleView = baseFragment2.headersFragment.headersView;
                        if (titleView != null && !titleView.hasFocus()) {
                            titleView.requestFocus();
                        }
                    }
                }
                // afterTransition runs after focus is settled, and then the adapter, if present,
                // is refreshed.
                baseFragment2.afterTransition();
                AbstractCollectionBase adapter = baseFragment2.adapter;
                if (adapter != null) {
                    adapter.refresh();
                }
                break;
            }
        }
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
        Objects.requireNonNull(callback);
    }

    @Override
    public final void onTransitionPause(Transition transition) {
        Objects.requireNonNull(callback);
    }

    @Override
    public final void onTransitionResume(Transition transition) {
        Objects.requireNonNull(callback);
    }
}
