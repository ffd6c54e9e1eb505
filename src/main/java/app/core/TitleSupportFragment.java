/*
 * Fragment that keeps a title shown or hidden across recreation and animates it through the show
 * and hide scenes of a FocusFinderHolder with ApiClient.runTransition. titleView must be set
 * before onViewCreated for a transition to be built. Before that, or after onDestroyView clears
 * it, showTitle only records the flag. titleHelper gets true on start and resume and false on
 * pause, and the lifecycle methods set superCalled instead of calling super.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.TitleView;

public class TitleSupportFragment extends BaseFragment {
    public CharSequence title;
    public View titleView;
    public ToggleListener titleHelper;
    public View.OnClickListener titleClickListener;
    public FocusFinderHolder titleTransition;
    public boolean titleShowing = true;

    @Override
    public void onStart() {
        this.superCalled = true;
        ToggleListener listener = this.titleHelper;
        if (listener != null) {
            listener.onToggle(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under titleShow and read back in onViewCreated, so the restored state picks which
        // scene runs first.
        outState.putBoolean("titleShow", this.titleShowing);
    }

    @Override
    public void onResume() {
        this.superCalled = true;
        if (this.titleHelper != null) {
            showTitle(this.titleShowing);
            this.titleHelper.onToggle(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            this.titleShowing = savedInstanceState.getBoolean("titleShow");
        }
        View titleView = this.titleView;
        if (titleView != null && (view instanceof ViewGroup)) {
            this.titleTransition = new FocusFinderHolder((ViewGroup) view, titleView);
            if (this.titleShowing) {
                ApiClient.runTransition(this.titleTransition.showScene, this.titleTransition.showTransition);
            } else {
                ApiClient.runTransition(this.titleTransition.hideScene, this.titleTransition.hideTransition);
            }
        }
    }

    public final void setTitleFlags(int flags) {
        ToggleListener toggleListener = this.titleHelper;
        if (toggleListener != null) {
            // titleHelper must be a TitleSearchFocusListener here; any other ToggleListener throws
            // ClassCastException.
            TitleSearchFocusListener titleSearchFocusListener = (TitleSearchFocusListener) toggleListener;
            TitleView titleView = titleSearchFocusListener.titleView;
            titleView.flags = flags;
            // Bit 2 leaves badge and text to updateBadgeVisibility; without it both are set to 8,
            // View.GONE. The search orb gets 0, visible, only with a search listener and bit 4,
            // otherwise 4, View.INVISIBLE. So flags 6 shows both, and flags 4 hides badge and
            // text.
            if ((flags & 2) == 2) {
                titleView.updateBadgeVisibility();
            } else {
                titleView.mBadgeView.setVisibility(8);
                titleView.mTextView.setVisibility(8);
            }
            int visibility = (titleView.mHasSearchListener && (titleView.flags & 4) == 4) ? 0 : 4;
            titleView.mSearchOrbView.setVisibility(visibility);
        }
        // The title is shown after every flag change, even when titleHelper is null.
        showTitle(true);
    }

    public final void showTitle(boolean show) {
        // An unchanged value returns at once, so no transition reruns for the current state.
        if (show == this.titleShowing) {
            return;
        }
        this.titleShowing = show;
        FocusFinderHolder titleTransitionHelper = this.titleTransition;
        if (titleTransitionHelper != null) {
            if (show) {
                ApiClient.runTransition(titleTransitionHelper.showScene, titleTransitionHelper.showTransition);
            } else {
                ApiClient.runTransition(titleTransitionHelper.hideScene, titleTransitionHelper.hideTransition);
            }
        }
    }

    @Override
    public void onDestroyView() {
        this.superCalled = true;
        this.titleTransition = null;
    }

    @Override
    public void onPause() {
        ToggleListener listener = this.titleHelper;
        if (listener != null) {
            listener.onToggle(false);
        }
        this.superCalled = true;
    }
}
