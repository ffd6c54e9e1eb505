/*
 * Row callbacks for MovieDetailsFragment. dispatch forwards a clicked item by type: a VideoItem2
 * reports the fragment's current position to onSelectListener, a CastMember goes to
 * onFavoriteListener, and anything else is ignored. accept runs per row item: it resets the view's
 * padding and, by the row item's startTime code 0 to 3, pads the last entry of the matching list
 * and installs a PaddingListener tagged with that code. Exceptions are printed and swallowed.
 */
package app.core;

public final class PaddingItemHandler implements SessionHandle, ErrorCallback {
    public final MovieDetailsFragment owner;

    public PaddingItemHandler(MovieDetailsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void dispatch(ViewHolder itemHolder, Object item, ItemEvent event) {
        try {
            if (item instanceof VideoItem2) {
                if (((VideoItem2) item) != null) {
                    owner.onSelectListener.onSelected(MovieDetailsFragment.currentPosition(owner));
                }
            } else {
                if (!(item instanceof CastMember)) {
                    return;
                }
                if (((CastMember) item) != null) {
                    owner.onFavoriteListener.onResult(((CastMember) item));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void accept(ViewHolder itemHolder, Object item, PopupPresenter rowHolder, Object row) {
        try {
            // Every call first sets padding to top 2 only, so a view given end padding earlier
            // loses it unless the check below applies again.
            rowHolder.view.setPaddingRelative(0, 2, 0, 0);
            // startTime picks the list: 0 trailerList, 1 castList, 2 directorList, 3
            // mediaTextList; any other code leaves the reset padding and sets no key listener.
            if (((BaseItemHolder) row).item.startTime == 0L) {
                try {
                    // End padding of 55 is applied only when the current position is the list's
                    // last index; e.g. position 4 in a 5-item list.
                    if (MovieDetailsFragment.currentPosition(owner) + 1 == owner.trailerList.size()) {
                        rowHolder.view.setPaddingRelative(0, 0, 55, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rowHolder.keyListener = new PaddingListener(this, 0);
            } else if (((BaseItemHolder) row).item.startTime == 1L) {
                try {
                    if (MovieDetailsFragment.currentPosition(owner) + 1 == owner.castList.size()) {
                        rowHolder.view.setPaddingRelative(0, 0, 55, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rowHolder.keyListener = new PaddingListener(this, 1);
            } else if (((BaseItemHolder) row).item.startTime == 2L) {
                try {
                    if (MovieDetailsFragment.currentPosition(owner) + 1 == owner.directorList.size()) {
                        rowHolder.view.setPaddingRelative(0, 0, 55, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rowHolder.keyListener = new PaddingListener(this, 2);
            } else if (((BaseItemHolder) row).item.startTime == 3L) {
                try {
                    if (MovieDetailsFragment.currentPosition(owner) + 1 == owner.mediaTextList.size()) {
                        rowHolder.view.setPaddingRelative(0, 0, 55, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MovieDetailsFragment.currentPosition(owner);
                // Only code 3 also asks onPlayListener to refresh.
                owner.onPlayListener.refresh();
                rowHolder.keyListener = new PaddingListener(this, 3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * variant is not stored; this just runs the one-argument constructor.
     */
    public PaddingItemHandler(MovieDetailsFragment fragment, int variant) {
        this(fragment);
    }
}
