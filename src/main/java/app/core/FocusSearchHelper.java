/*
 * Focus-search hook for a BaseFragment2 that picks the view to receive focus when focus leaves
 * view in a given direction. The checks run in order: a running headers transition, moves to or
 * from the title view, a move toward the headers grid, a move toward the main content, and a final
 * check for direction 130. Any other case returns null. The headers and content directions swap
 * when the view's layout direction is 1 (isRtl).
 */
package app.core;

import android.view.View;

public final class FocusSearchHelper implements ViewFinder, FocusCallback {
    public final BaseFragment2 host;

    public FocusSearchHelper(BaseFragment2 baseFragment2) {
        host = baseFragment2;
    }

    @Override
    public final View findViewAt(View view, int direction) {
        BaseFragment2 fragment = host;
        // While headers are enabled and a headers transition is active, focus stays on the current
        // view.
        if (fragment.headersEnabled && fragment.headersTransition != null) {
            return view;
        }
        // Direction 33 from any view other than the title sends focus to the title; direction 130
        // from a focused title goes to the main root view, or to the headers grid when headers are
        // enabled and shown.
        if (fragment.titleView != null && view != fragment.titleView && direction == 33) {
            return fragment.titleView;
        }
        if (fragment.titleView != null && fragment.titleView.hasFocus() && direction == 130) {
            if (!fragment.headersEnabled || !fragment.headersShown) {
                return fragment.mainFragment.rootView;
            }
            return fragment.headersFragment.gridView;
        }
        boolean isRtl;
        if (ViewCompatHelper.getLayoutDirection(view) == 1) {
            isRtl = true;
        } else {
            isRtl = false;
        }
        // Example: with layout direction 1, headersDirection is 66 and contentDirection is 17;
        // otherwise they are 17 and 66.
        int headersDirection = isRtl ? 66 : 17;
        int contentDirection = isRtl ? 17 : 66;
        if (fragment.headersEnabled && direction == headersDirection) {
            // direction is reused here as a busy flag: 0 when the headers grid has scroll state 0
            // and the main adapter is not scrolling, 1 otherwise.
            if (fragment.headersFragment.gridView.getScrollState() == 0 && !fragment.mainAdapter.isScrolling()) {
                direction = 0;
            } else {
                direction = 1;
            }
            // Jumps to the headers grid only when idle, headers are hidden and rowsAdapter has
            // rows; with an empty rowsAdapter focus stays on view.
            if (direction == 0 && !fragment.headersShown && fragment.rowsAdapter != null && fragment.rowsAdapter.size() != 0) {
                view = fragment.headersFragment.gridView;
            }
            return view;
        }
        if (direction == contentDirection) {
            int busy = 1;
            if (fragment.headersFragment.gridView.getScrollState() == 0) {
                if (!fragment.mainAdapter.isScrolling()) {
                    busy = 0;
                }
            }
            // Content takes focus only when both lists are idle and the main fragment has a root
            // view; otherwise focus stays put.
            if (busy == 0 && fragment.mainFragment != null && fragment.mainFragment.rootView != null) {
                return fragment.mainFragment.rootView;
            }
            return view;
        }
        if (direction == 130 && fragment.headersShown) {
            return view;
        }
        return null;
    }
}
