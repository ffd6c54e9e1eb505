package app.core;

import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleView;

public final class TitleSearchFocusListener extends ToggleListener {
    public final TitleView titleView;

    public TitleSearchFocusListener(TitleView tv) {
        titleView = tv;
    }

    @Override
    public final void onToggle(boolean toggle) {
        SearchOrbView view = this.titleView.mSearchOrbView;
        // mColorAnimationEnabled is true only when the toggle is on and the orb currently holds
        // focus.
        view.mColorAnimationEnabled = toggle && view.hasFocus();
        view.updateColorAnimator();
    }
}
