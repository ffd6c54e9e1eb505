/*
 * Handles a click in a headers list by collapsing the expanded host fragment and moving focus to
 * the main fragment's root view. onClick reaches the host through binder.fragment, cast to
 * BrowseHeadersFragment, and its secondaryFragment, and does nothing when that fragment is null.
 */
package app.core;

import android.view.View;

public final class SearchFocusClickListener implements View.OnClickListener
{
    public final ViewHolderBinder binder;
    public final SwipeViewHolder viewHolder;
    
    public SearchFocusClickListener(final ViewHolderBinder binder, final SwipeViewHolder viewHolder) {
        this.binder = binder;
        this.viewHolder = viewHolder;
    }
    
    @Override
    public final void onClick(final View view) {
        final BrowseHeadersFragment headersFragment = (BrowseHeadersFragment)this.binder.fragment;
        final FocusSearchHelper secondaryFragment = headersFragment.secondaryFragment;
        if (secondaryFragment != null) {
            final SwipeViewHolder holder = this.viewHolder;
            final ColorValue colorValue = (ColorValue)holder.value;
            final BaseItemHolder baseItemHolder = (BaseItemHolder)holder.itemHolder;
            final BaseFragment2 host = secondaryFragment.host;
            // Collapsing happens only when toggling is enabled, the host is expanded and no
            // transition is pending, so a click while a transition is pending is ignored.
            if (!host.toggleEnabled || !host.expanded || host.pendingTransition != null) {
                return;
            }
            final BaseFragment mainFragment = host.mainFragment;
            // setExpanded(false) runs before requestFocus, and both are skipped when the main
            // fragment or its root view is null.
            if (mainFragment != null && mainFragment.rootView != null) {
                host.setExpanded(false);
                host.mainFragment.rootView.requestFocus();
            }
        }
    }
}
